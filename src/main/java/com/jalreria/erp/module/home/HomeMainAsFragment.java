package com.jalreria.erp.module.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.base.BaseFragment;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.widget.LoadView;
import com.jalreria.erp.custom.widget.MyRecyclerView;
import com.jalreria.erp.module.common.CarouselAdapter;
import com.jalreria.erp.vo.ExhGoodsRecordVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * ERP 首页：顶部轮播图，下面是商品列表（登录后先库存后热销，未登录只有热销）
 */
public class HomeMainAsFragment extends BaseFragment<HomeMainAsPresenter> implements HomeMainAsContract.IView {

    /**
     * These views are not assigned in this class. They must be set before initView runs, since
     * initView and initData use them directly.
     */
    MyTypefaceButton btnNotice;
    MyTypefaceTextView tvNotice;
    LinearLayout layoutNotice;
    MyTypefaceButton btnClasses;
    MyTypefaceTextView tvClasses;
    LinearLayout layoutClasses;
    LinearLayout viewSearch;
    RelativeLayout layoutSearch;
    LoadView mLoadView;
    MyRecyclerView recyclerView;
    SmartRefreshLayout mSwipeRefreshLayout;
    ImageView mIvBackToTop;
    FrameLayout mContentView;

    private ViewPager viewPager;
    private LinearLayout layoutPoint;
    private CarouselAdapter<String> carouselAdapter;
    private CarouselAdapter.setOnClick<String> carouselOnClick;
    /**
     * The adapter reads this list directly. Change it only on the main thread, and notify the
     * adapter after each change.
     */
    private List<Object> goodsList = new ArrayList<>();
    private GoodsAdapter goodsAdapter = new GoodsAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_main_as;
    }

    @Override
    protected void beforeInit() {
    }

    @Override
    protected HomeMainAsPresenter initPresenter() {
        return new HomeMainAsPresenter(this);
    }

    @Override
    protected void initView() {
        // getView() must be non-null here, so this runs only after the root view exists.
        viewPager = getView().findViewById(R.id.viewPager);
        layoutPoint = getView().findViewById(R.id.layoutPoint);
        // The content view must be registered before initData calls showLoading, so that
        // showContent and showFail have a view to switch to.
        mLoadView.setContentView(mContentView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.setBackToTopBtn(mIvBackToTop);
    }

    @Override
    protected void initData() {
        // The loading page stays until updateGoodsAdapter shows content or getDataError shows the
        // fail page.
        mLoadView.showLoading();
        presenter.getAdvertisingData();
        presenter.getGoodsData(false);
    }

    @Override
    protected void initListener() {
        mSwipeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reset runs before fetching so that the first page is requested again. Fetching first
            // would load at the old offset and append to the wrong place.
            presenter.reset();
            presenter.getAdvertisingData();
            presenter.getGoodsData(false);
        });
        // Load-more keeps the offsets and appends to the current list.
        mSwipeRefreshLayout.setOnLoadmoreListener(refreshLayout -> presenter.getGoodsData(true));
        mLoadView.setOnTryAgainClickListener(v -> {
            // A retry resets the offsets the same way as a pull refresh, and first brings back the
            // loading page.
            mLoadView.showLoading();
            presenter.reset();
            presenter.getAdvertisingData();
            presenter.getGoodsData(false);
        });
    }

    @Override
    protected void onClickView(View v) {
    }

    @Override
    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public LinearLayout getPointLayout() {
        return layoutPoint;
    }

    @Override
    public void setCarouseOnClick(CarouselAdapter.setOnClick<String> listener) {
        // The listener is kept because the adapter may not exist yet. It is attached when
        // updateAdvertisingAdapter first builds the adapter.
        carouselOnClick = listener;
        if (carouselAdapter != null) {
            carouselAdapter.addOnClick(listener);
        }
    }

    @Override
    public void updateAdvertisingAdapter(List<String> images) {
        // An empty list keeps the current banner, and on the first load it leaves the adapter
        // unbuilt and the banner unstarted.
        if (images.isEmpty()) {
            return;
        }
        boolean first = carouselAdapter == null;
        if (first) {
            carouselAdapter = new CarouselAdapter<>(getActivity(), images);
            carouselAdapter.addOnClick(carouselOnClick);
            viewPager.setAdapter(carouselAdapter);
            // The carousel opens at index 1 with no scroll animation, before the banner starts.
            viewPager.setCurrentItem(1, false);
            // This is called only when the adapter is first built, so later refreshes update the
            // images without starting the banner again.
            presenter.startBanner();
        } else {
            carouselAdapter.updateAdapter(images);
        }
    }

    @Override
    public void updateGoodsAdapter(boolean isLoadMore, List<Object> goods) {
        // A fresh load clears the list first. For example, 10 items followed by a refresh
        // returning 10 leaves 10, but a load-more returning 10 leaves 20.
        if (!isLoadMore) {
            goodsList.clear();
        }
        goodsList.addAll(goods);
        goodsAdapter.notifyDataSetChanged();
        // Both finish calls always run, because this one method ends a first load, a refresh and a
        // load-more alike.
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadmore();
        mLoadView.showContent();
    }

    @Override
    public void setIsLoadMore(boolean isLoadMore) {
        mSwipeRefreshLayout.setEnableLoadmore(isLoadMore);
    }

    @Override
    public void getDataError(String message) {
        mSwipeRefreshLayout.finishRefresh();
        mSwipeRefreshLayout.finishLoadmore();
        // The fail page is shown only when nothing is listed. With items on screen, a toast
        // reports the error and keeps them visible.
        if (goodsList.isEmpty()) {
            mLoadView.showFail(message);
        } else {
            showToast(message);
        }
    }

    /**
     * 商品名一行一个：库存商品和热销商品都按名字列出
     */
    private class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The root of simple_list_item_1 is a TextView, which the cast in onBindViewHolder
            // relies on.
            View item = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object goods = goodsList.get(position);
            // Any item that is neither VO type shows as an empty row.
            String name = goods instanceof ExhGoodsRecordVO ? ((ExhGoodsRecordVO) goods).getName()
                    : goods instanceof ReserveQueryGoodsVO ? ((ReserveQueryGoodsVO) goods).getName() : "";
            ((TextView) holder.itemView).setText(name);
        }

        @Override
        public int getItemCount() {
            return goodsList.size();
        }
    }
}
