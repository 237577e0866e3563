/*
 * Loads one page of orders for the fragment. Offset, query type, paging and title come from a
 * FragmentPresenter helper built from this presenter, the model and the view. This class turns the
 * model's result into list updates and chooses between the empty state and the list.
 */
package com.jalreria.erp.module.consumer.home.own.order;

import com.jalreria.erp.mvp.base.fragment.BasePresenter;
import com.jalreria.erp.util.loadmore.PageData;
import com.x930073498.baseitemlib.BaseItem;

public class ConsumerOrderFragmentReplacePresenter extends BasePresenter<ConsumerOrderFragmentReplaceContract.IView, ConsumerOrderFragmentReplaceContract.IModel> implements ConsumerOrderFragmentReplaceContract.IPresenter {

    private FragmentPresenter presenter;

    public ConsumerOrderFragmentReplacePresenter(ConsumerOrderFragmentReplaceContract.IView iView, ConsumerOrderFragmentReplaceContract.IModel iModel) {
        super(iView, iModel);
        this.presenter = new FragmentPresenter(this, iModel, iView);
    }


    @Override
    public String getTitle() {
        return presenter.getTitle();
    }

    @Override
    public void setViews() {
        mView.initRecycler();
    }

    @Override
    public void pullData(int pageNum, PageData<BaseItem> last) {
        // With no model, nothing is requested and the view is not updated.
        if (mModel != null) {
            int offset = presenter.calculateOffsetWithPage(pageNum);
            int type = presenter.getQueryType();
            mModel.getList(mView.getAdapter(), offset, type, create(data -> {
                mView.updateList(pageNum, data, presenter.hasMore(data));
                // Only the first page (pageNum 0 or 1) can show the empty state; an empty later
                // page keeps the rows already loaded visible.
                if (pageNum <= 1 && (data == null || data.isEmpty()))
                    mView.showEmpty();
                else
                    mView.showList();
            }, throwable -> {
                mView.updateListFailure(pageNum);
                // A failed first page shows the empty state; a failed later page leaves the list
                // shown.
                if (pageNum <= 1)
                    mView.showEmpty();
                else
                    mView.showList();
            }));
        }
    }

}
