/*
 * Declares the contract for the presenter-driven deposit screen. The view exposes fine-grained
 * setters so the presenter can configure the two tabs, the recycler and the refresh layout, and
 * returns an anchor view for tab-related UI. The model delivers a List of BaseItem to its
 * listener, while the service returns a wrapped List of ListResult as an Observable, so a model
 * implementation has to map one into the other. The service uses the same report/deposit GET and
 * query names as the other deposit contract.
 */
package com.jalreria.erp.module.consumer.home.own.deposit;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.mvp.base.IBaseModel;
import com.jalreria.erp.mvp.base.activity.IBasePresenter;
import com.jalreria.erp.mvp.base.activity.IBaseView;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.util.loadmore.IDataSwapper;
import com.jalreria.erp.util.loadmore.LoadMoreHelper;
import com.x930073498.baseitemlib.BaseItem;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConsumerDepositReplaceContract {

    interface IView extends IBaseView {

        void setLeftTabTitle(CharSequence stringId);

        void setRightTabTitle(CharSequence stringId);

        void setLeftTabTitleColor(int colorId);

        void setRightTabTitleColor(int colorId);

        void setLeftTabDrawableColor(int colorId);

        void setRightTabDrawableColor(int colorId);

        /**
         * Both listener setters take no handler; the view forwards clicks to onClickLeftTab and
         * onClickRightTab itself.
         */
        void setLeftTabListener();

        void setRightTabListener();

        /**
         * Any number of item decorations may be passed, nulls included; the view skips nulls.
         */
        void setRecycler(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager,
                         RecyclerView.ItemAnimator animator, RecyclerView.ItemDecoration... itemDecorations);

        <T> void setRefreshLayout(LoadMoreHelper.AsyncDataLoader<T> loader, IDataSwapper<T> swapper);

        <T> void updateList(List<T> data, int page, boolean hasMore);

        /**
         * Reports which page failed to load.
         */
        void loadFailure(int page);

        void refreshData();

        /**
         * Returns the view that the presenter can anchor tab-related UI to.
         */
        View getTabAnchorView();
    }

    interface IModel extends IBaseModel {

        /**
         * Takes an offset like the service, not a page number.
         */
        void queryData(int offset, int type, int bType, String start, String end, Rx2RequestListener<List<BaseItem>> listener);
    }

    interface IService {

        @GET("report/deposit")
        Observable<MessageStateResultBean<List<ListResult>>> queryData(@Query("offset") int offset, @Query("type") int type, @Query("b_type") int bType, @Query("start") String start, @Query("end") String end);
    }

    interface IPresenter extends IBasePresenter<IView, IModel> {

        /**
         * Called once from the view's initView to make the presenter configure every part of the
         * view.
         */
        void setViews();

        void onClickLeftTab();

        void onClickRightTab();

        /**
         * Invoked from the calendar menu item.
         */
        void pickDate();
    }
}
