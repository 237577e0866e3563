/*
 * Shows one leased-goods group as a list with a totals bar below it, using only values handed over
 * as navigation extras. The generated injector fills data, name, weight, sale and number from the
 * intent. updateView binds every GoodsItemImpl through bindData into a single row layout, then
 * attaches a bottom bar built by createBottomLayout. provideTitle and getSummeryString format the
 * injected strings, and no presenter or model takes part.
 */
package com.jalreria.erp.module.business.home.own.lease.statics.detail.goods;

import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutItemActivityGoodsStaticsLeaseOwnHomeBusinessBinding;
import com.jalreria.erp.module.business.home.own.lease.statics.detail.impl.GoodsItemImpl;
import com.jalreria.erp.mvp.base.activity.BaseDynamicRecyclerActivity;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.attacher.LinearLayoutAttacher;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItemWrapper;

import java.util.List;

/*自有数据租赁review*/
@Route(path = "/module/business/home/own/lease/statics/detail/goods")
public class BusinessHomeOwnLeaseStaticsDetailGoodsActivity extends BaseDynamicRecyclerActivity<BusinessHomeOwnLeaseStaticsDetailGoodsContract.IPresenter> implements BusinessHomeOwnLeaseStaticsDetailGoodsContract.IView {
    /**
     * One adapter per screen; updateView gives it to the RecyclerView, and BaseItemWrapper fills
     * it with the wrapped goods.
     */
    private BaseAdapter adapter = new BaseAdapter();

    /**
     * Keys must match the ones used when navigating here; a missing string extra leaves its field
     * null.
     */
    @Autowired(name = "KEY_SINGLE_BUNDLE")
    List<GoodsItemImpl> data;
    @Autowired(name = "KEY_MULTIPLE_BUNDLE")
    String name;
    @Autowired(name = "KEY_TRIPLE_BUNDLE")
    String weight;
    @Autowired(name = "KEY_FOURFOLD_BUNDLE")
    String sale;
    @Autowired(name = "KEY_FIVEFOLD_BUNDLE")
    String number;



    @Override
    public void updateView() {
        // An empty or missing list shows the empty state and skips building the totals bar.
        if (data==null||data.size()==0) {
            isEmpty();
            return;
        }

        Log.d(TAG, "updateView:data="+data);
        // Pull-to-refresh is turned off because there is nothing to reload; the list comes
        // entirely from the intent.
        mViewBinding.refreshLayout.setEnabled(false);
        mViewBinding.recyclerView.setAdapter(adapter);
        // Every position uses the same row layout, and each row's binding is filled by bindData.
        BaseItemWrapper.warpAndSet(data,
                integer -> {
                    return R.layout.layout_item_activity_goods_statics_lease_own_home_business;
                }, (adapter1, baseItem, binding, position) -> {
                    bindData(baseItem, binding);
                }, adapter);
        mViewBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mViewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The container is cleared first, so a repeated call replaces the totals bar instead of
        // stacking a second one.
        LinearLayoutAttacher attacher = new LinearLayoutAttacher(mViewBinding.container);
        attacher.clear();
        attacher.attachNext((context, attacher1) -> createBottomLayout());

        notEmpty();

    }

    @Override
    protected CharSequence provideTitle() {
        // A null name yields the literal text "null" before the suffix.
        return name + "明细";
    }

    @Override
    protected BusinessHomeOwnLeaseStaticsDetailGoodsContract.IPresenter createPresenter() {
        // The screen has no presenter; all its data arrives through the injected fields.
        return null;
    }


    /**
     * Casts to the binding of the one row layout updateView assigns. Each date field is cleared
     * when its value is empty, so a recycled row never shows the previous item's date.
     */
    private void bindData(GoodsItemImpl baseItem, ViewDataBinding requireBinding) {
        final LayoutItemActivityGoodsStaticsLeaseOwnHomeBusinessBinding binding = (LayoutItemActivityGoodsStaticsLeaseOwnHomeBusinessBinding) requireBinding;
        binding.tvLeftTop.setText(String.format("条码：%s", baseItem.getBar()));
        if (!TextUtils.isEmpty(baseItem.getCreated_at())) {
            binding.tvRightTop.setText(String.format("租货：%s", baseItem.getCreated_at()));
        } else {
            binding.tvRightTop.setText("");
        }
        binding.tvCenter.setText(String.format("品名：%s", baseItem.getTitle()));
        binding.tvLeftBottom.setText(String.format("零售价：￥%s", baseItem.getSale()));
        if (!TextUtils.isEmpty(baseItem.getBacked_at())) {
            binding.tvRightBottom.setText(String.format("还货：%s", baseItem.getBacked_at()));
        } else {
            binding.tvRightBottom.setText("");
        }
    }

    /**
     * The title is added before the value, so "合计：" sits at the left and the summary fills the
     * rest of the row.
     */
    private LinearLayout createBottomLayout() {
        LinearLayout parent = createParent();
        createTitleTextView(parent);
        createValueTextView(parent);
        return parent;
    }

    private void createValueTextView(LinearLayout parent) {
        final AppCompatTextView textView = new AppCompatTextView(getContext());
        // Zero width with weight 1 lets this view take all the space left after the title, and END
        // gravity right-aligns the summary.
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        textView.setGravity(Gravity.END);
        textView.setTextSize(18);
        textView.setTextColor(ActivityCompat.getColor(getContext(), R.color.text_color_black));
        textView.setText(getSummeryString());
        parent.addView(textView);
    }

    private void createTitleTextView(LinearLayout parent) {
        final AppCompatTextView textView = new AppCompatTextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(18);
        textView.setTextColor(ActivityCompat.getColor(getContext(), R.color.text_color_black));
        textView.setText("合计：");
        parent.addView(textView);
    }

    private LinearLayout createParent() {
        LinearLayout ll = new LinearLayout(getContext());
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ll.setBackgroundColor(Color.WHITE);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setPadding(ScreenUtils.dip2px(20), ScreenUtils.dip2px(10), ScreenUtils.dip2px(20), ScreenUtils.dip2px(10));
        ll.setOrientation(LinearLayout.HORIZONTAL);
        return ll;
    }

    private String getSummeryString() {
        // Example: number "3", weight "12.5" and sale "800" give "3件12.5g￥800"; a missing extra
        // shows as "null".
        return number + "件" + weight + "g￥" + sale;
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        // Returns true; nothing is fetched, so the view can be built from the injected fields
        // right away.
        return true;
    }

    @Override
    protected boolean isARouterInjected() {
        // Returns true, matching the @Autowired fields this class declares.
        return true;
    }
}
