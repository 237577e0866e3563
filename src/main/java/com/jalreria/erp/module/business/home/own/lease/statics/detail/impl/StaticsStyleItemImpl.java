/*
 * Represents one variety row under an expanded type in the same statistics list, and opens the
 * goods detail screen when tapped. onBindView reuses the brand row layout but shows tvLeftBottom
 * with a small drawable and a grey background, the reverse of what StaticsBrandItemImpl sets.
 * onClick sends the variety's goods list and totals under the keys the detail activity's injector
 * reads. Before a click, setType must link this row to its type, and that type must be linked to
 * its brand.
 */
package com.jalreria.erp.module.business.home.own.lease.statics.detail.impl;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.ObjectsCompat;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.AppContext;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding;
import com.jalreria.erp.util.ScreenUtils;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import java.util.Arrays;
import java.util.List;

/*自有數據租賃首頁*/
public class StaticsStyleItemImpl implements BaseItem, View.OnClickListener {
    private final static String TAG="StaticsStyleItemImpl";
    /**
     * The color and the drawable below are resolved once per instance from the application
     * context.
     */
    private int COLOR_GREY=ActivityCompat.getColor(AppContext.getAppContext(), R.color.fragment_report_item_bg);
    private transient BaseAdapter adapter;
    /**
     * Transient like adapter; this back link supplies the brand and type names for the detail
     * title and is compared in equals.
     */
    private transient StaticsTypeItemImpl type;
    private List<GoodsItemImpl> goods;
    private String variety_name;
    private String number;
    private String weight;
    private String cost;
    private String sale;

    private Drawable textDrawable=ActivityCompat.getDrawable(AppContext.getAppContext(), R.drawable.report_item_img);
    public StaticsTypeItemImpl getType() {
        return type;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void setType(StaticsTypeItemImpl type) {
        this.type = type;
    }

    public List<GoodsItemImpl> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsItemImpl> goods) {
        this.goods = goods;
    }

    public String getVariety_name() {
        return variety_name;
    }

    public void setVariety_name(String variety_name) {
        this.variety_name = variety_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    @Override
    public void attachToParent(View parentView) {

    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        final ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding dataBinding = (ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding) binding;
        dataBinding.getRoot().setOnClickListener(this);
        // The drawable is sized to 8dp square on each bind because setCompoundDrawables draws only
        // drawables with explicit bounds.
        textDrawable.setBounds(0, 0,ScreenUtils.dip2px(8), ScreenUtils.dip2px(8));
        dataBinding.tvLeftBottom.setCompoundDrawables(textDrawable, null, null, null);
        dataBinding.tvLeftBottom.setCompoundDrawablePadding(ScreenUtils.dip2px(2));
        // Hiding tvLeftTop and showing tvLeftBottom undoes the brand row's settings on a recycled
        // view.
        dataBinding.tvLeftTop.setVisibility(View.GONE);
        dataBinding.tvLeftBottom.setVisibility(View.VISIBLE);
        dataBinding.tvLeftBottom.setText(variety_name);
        dataBinding.tvCenterTop.setText(number + "件");
        dataBinding.tvCenterBottom.setText(weight + "克");
        dataBinding.tvRightTop.setText("￥" + sale);
        dataBinding.tvRightBottom.setText("成本:￥" + cost);
        // The grey background on llParent sets variety rows apart from the white brand rows.
        dataBinding.llParent.setBackgroundColor(COLOR_GREY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fragment_statics_rent_lease_own_home_business_layout;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StaticsStyleItemImpl that = (StaticsStyleItemImpl) o;

        // Compares the parent type and the displayed strings; goods and adapter are left out.
        return ObjectsCompat.equals(type, that.type) &&
                ObjectsCompat.equals(variety_name, that.variety_name) &&
                ObjectsCompat.equals(number, that.number) &&
                ObjectsCompat.equals(weight, that.weight) &&
                ObjectsCompat.equals(cost, that.cost) &&
                ObjectsCompat.equals(sale, that.sale);
    }

    @Override
    public int hashCode() {

        return hash(type, variety_name, number, weight, cost, sale, adapter);
    }

    private int hash(Object... values) {
        return Arrays.hashCode(values);
    }

    @Override
    public void onClick(View v) {
        // withObject goes through ARouter's SerializationService, matching the parse in the
        // injector; the other extras are plain strings. Example: brand "A", type "B" and variety
        // "C" send "ABC", which the detail screen shows as "ABC明细". A NullPointerException follows
        // if the type or its brand was never set.
        ARouter.getInstance().build("/module/business/home/own/lease/statics/detail/goods")
                .withObject("KEY_SINGLE_BUNDLE",goods)
                .withString("KEY_MULTIPLE_BUNDLE",getType().getBrand().getBrand_name()+getType().getCls_name()+variety_name)
                .withString("KEY_TRIPLE_BUNDLE",weight)
                .withString("KEY_FOURFOLD_BUNDLE",sale)
                .withString("KEY_FIVEFOLD_BUNDLE",number)
                .navigation();
    }
}
