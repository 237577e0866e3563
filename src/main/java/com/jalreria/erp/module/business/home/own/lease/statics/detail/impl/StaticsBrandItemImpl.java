/*
 * Represents one brand summary row in an expandable statistics list held by a shared BaseAdapter.
 * Clicking the row toggles it. expand inserts the brand's StaticsTypeItemImpl children right after
 * it and then collapses one other expanded brand or type; collapse removes those children again.
 * Each list change goes through getData and is pushed back with adapter.setData. Row positions are
 * found with indexOf, so equals on the display fields decides which row is this brand. setAdapter
 * must be called first; without an adapter, expand and collapse change only the flag.
 */
package com.jalreria.erp.module.business.home.own.lease.statics.detail.impl;

import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.ObjectsCompat;
import android.view.View;

import com.jalreria.erp.AppContext;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding;
import com.jalreria.erp.util.ScreenUtils;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*自有数据租赁首页*/
public class StaticsBrandItemImpl implements BaseItem, View.OnClickListener {
    private final static String TAG = "StaticsBrandItemImpl";

    /**
     * Transient, as is isExpanded, so serializers that honor the keyword skip this UI state and
     * fill only the data fields.
     */
    private transient BaseAdapter adapter;
    private List<StaticsTypeItemImpl> cls;
    private String brand_name;
    private String number;
    private String weight;
    private String cost;
    private String sale;
    /**
     * Resolved once per instance from the application context, not on each bind.
     */
    private final int COLOR_BLACK = ActivityCompat.getColor(AppContext.getAppContext(), R.color.text_color_black);

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Set while this brand's type rows are meant to be shown; onClick reads it to choose between
     * expand and collapse.
     */
    transient boolean isExpanded = false;

    public List<StaticsTypeItemImpl> getCls() {
        return cls;
    }

    public void setCls(List<StaticsTypeItemImpl> cls) {
        this.cls = cls;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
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

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    @Override
    public void attachToParent(View parentView) {

    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        final ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding dataBinding = (ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding) binding;
        // The layout is shared with StaticsStyleItemImpl, which adds a drawable to tvLeftBottom
        // and shows it. This row clears that drawable and padding and hides tvLeftBottom, so a
        // recycled view does not keep them.
        dataBinding.getRoot().setOnClickListener(this);
        dataBinding.tvLeftBottom.setCompoundDrawables(null, null, null, null);
        dataBinding.tvLeftBottom.setCompoundDrawablePadding(ScreenUtils.dip2px(0));
        dataBinding.tvLeftTop.setText(brand_name);
        dataBinding.tvLeftTop.setTextColor(COLOR_BLACK);
        dataBinding.tvCenterTop.setText(number + "件");
        dataBinding.tvCenterBottom.setText(weight + "克");
        dataBinding.tvRightTop.setText("￥" + sale);
        dataBinding.tvRightBottom.setText("成本:￥" + cost);
        dataBinding.tvLeftBottom.setVisibility(View.GONE);
        dataBinding.tvLeftTop.setVisibility(View.VISIBLE);
        dataBinding.getRoot().setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onClick(View v) {
        if (isExpanded) {
            collapse();
        } else {
            expand();
        }


    }

    /**
     * Returns -1 when there is no adapter or list. Otherwise it uses indexOf, which relies on
     * equals, so the first brand with the same name and totals wins.
     */
    private int getIndex() {
        if (adapter == null) return -1;
        final List data = adapter.getData();
        if (data == null) return -1;
        return data.indexOf(this);
    }

    public void expand() {
        // The flag is set before the checks below, so it stays true even when no rows are
        // inserted.
        isExpanded = true;
        final int index = getIndex();
        if (index < 0) return;
        if (getCls() == null || getCls().isEmpty()) return;
        List<BaseItem> data = getData();
        if (data == null) return;
        // Example: this brand at index 2 with three types places them at 3, 4 and 5, pushing every
        // later row down by three.
        data.addAll(index + 1, getCls());

        adapter.setData(data);

        // Runs after the insertion; collapseOthers skips items equal to this one, so this brand
        // stays open.
        collapseOthers();
    }

    // collapses the first other expanded brand or type item
    private void collapseOthers() {
        // The search stops at the first match in list order, so any further expanded items stay
        // open.
        if (getData() == null) return;
        BaseItem baseItem = null;
        for (BaseItem item : getData()) {
            if (item == null) continue;
            if (item.equals(this)) continue;
            if (item instanceof StaticsBrandItemImpl && ((StaticsBrandItemImpl) item).isExpanded) {
                baseItem = item;
                break;
            } else if (item instanceof StaticsTypeItemImpl && ((StaticsTypeItemImpl) item).isExpand) {
                baseItem = item;
                break;
            }
        }

        if (baseItem == null) return;
        if (baseItem instanceof StaticsBrandItemImpl) {
            ((StaticsBrandItemImpl) baseItem).collapse();
        } else {
            ((StaticsTypeItemImpl) baseItem).collapse(false);
        }
    }

    /**
     * Returns whatever list the adapter holds, or null; callers change it and then pass it back
     * through setData.
     */
    private List<BaseItem> getData() {
        if (adapter == null) return null;
        final List<BaseItem> data = adapter.getData();
        if (data == null) return null;
        return data;
    }

    public void collapse() {
        isExpanded = false;
        final List<BaseItem> data = getData();
        // removeAll drops every list element equal to one of the brand's types, so matching
        // depends on StaticsTypeItemImpl.equals.
        if (data == null || getCls() == null) return;
        data.removeAll(getCls());
        adapter.setData(data);
    }


    /**
     * Keeps only typeItem among this brand's types. Example: types [A, B, C] with typeItem B
     * removes A and C; if typeItem is not among them, all three are removed.
     */
    public void removeExcept(StaticsTypeItemImpl typeItem) {
        if (getCls() == null || getCls().size() == 0) return;
        final ArrayList<StaticsTypeItemImpl> needRemove = new ArrayList<>(getCls());
        needRemove.remove(typeItem);
        final List<BaseItem> data = getData();
        if (data == null) return;
        data.removeAll(needRemove);
        adapter.setData(data);
    }

    /**
     * Runs expand again, inserting the type rows after this brand's current index.
     */
    public void resetExpand() {
        expand();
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
        // Equality uses only the brand name and the four totals; cls, adapter and isExpanded are
        // ignored, and hashCode hashes the same five fields.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StaticsBrandItemImpl that = (StaticsBrandItemImpl) o;

        return ObjectsCompat.equals(brand_name, that.brand_name) &&
                ObjectsCompat.equals(number, that.number) &&
                ObjectsCompat.equals(weight, that.weight) &&
                ObjectsCompat.equals(cost, that.cost) &&
                ObjectsCompat.equals(sale, that.sale);
    }

    @Override
    public int hashCode() {

        return hash(brand_name, number, weight, cost, sale);
    }

    private int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
