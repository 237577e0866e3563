/*
 * Renders one category row of the rental statistics list and expands or collapses it in place
 * inside the adapter's shared data list. Tapping a collapsed row replaces its parent brand row
 * with this row followed by its style rows, and tells the brand to drop its other children.
 * Tapping an expanded row puts the brand back and removes this row and its style rows. Expansion
 * state is shared with the brand through its isExpanded flag, and expanding also collapses the
 * first other expanded row it finds. setBrand and setAdapter must be called before any click,
 * since expand and collapse use both.
 */
package com.jalreria.erp.module.business.home.own.lease.statics.detail.impl;

import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.ObjectsCompat;
import android.view.View;

import com.hss01248.dialog.ScreenUtil;
import com.jalreria.erp.AppContext;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding;
import com.jalreria.erp.util.ScreenUtils;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import java.util.Arrays;
import java.util.List;

/**
 * 经营概况->出租数据统计->种类 条目
 */
public class StaticsTypeItemImpl implements BaseItem, View.OnClickListener {
	private static final String TAG = "StaticsTypeItemImpl";
	private StaticsBrandItemImpl brand;
	private List<StaticsStyleItemImpl> variety;
	private String cls_name;
	private String number;
	private String weight;
	private String cost;
	private String sale;
	/**
	 * transient keeps the adapter reference and the expand flag out of serialization, so both
	 * exist only as runtime view state.
	 */
	private transient BaseAdapter adapter;
	transient boolean isExpand = false;

	public boolean isExpand() {
		return isExpand;
	}

	public void setBrand(StaticsBrandItemImpl brand) {
		this.brand = brand;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	public List<StaticsStyleItemImpl> getVariety() {
		return variety;
	}

	public void setVariety(List<StaticsStyleItemImpl> variety) {
		this.variety = variety;
	}

	public String getCls_name() {
		return cls_name;
	}

	public void setCls_name(String cls_name) {
		this.cls_name = cls_name;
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
	public void attachToParent(View parent) {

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
	public void onBindView(ViewDataBinding mViewDataBinding, int dataVariableId) {
		ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding binding = (ItemFragmentStaticsRentLeaseOwnHomeBusinessLayoutBinding) mViewDataBinding;
		// The listener is set on every bind, so a reused view always routes taps to the item
		// currently bound to it.
		binding.getRoot().setOnClickListener(this);
		if (this.isExpand) {
			binding.getRoot().setBackgroundColor(Color.WHITE);
			// Expanded rows show the brand name above the category name, so brand must be set
			// before an expanded row is bound.
			binding.tvLeftTop.setText(brand.getBrand_name());
			binding.tvLeftTop.setVisibility(View.VISIBLE);
			binding.tvLeftBottom.setCompoundDrawables(null, null, null, null);
			binding.tvLeftBottom.setCompoundDrawablePadding(ScreenUtils.dip2px(2f));
		} else {
			binding.getRoot().setBackgroundColor(COLOR_GREY);
			binding.tvLeftTop.setVisibility(View.GONE);
			// setCompoundDrawables draws with the drawable's existing bounds, so the 8dp square
			// must be set first or the icon would not appear.
			textDrawable.setBounds(0, 0, ScreenUtil.dip2px(8f), ScreenUtil.dip2px(8f));
			binding.tvLeftBottom.setCompoundDrawables(textDrawable, null, null, null);
			binding.tvLeftBottom.setCompoundDrawablePadding(ScreenUtils.dip2px(2f));
		}
		binding.tvLeftBottom.setText(getCls_name());
		binding.tvLeftBottom.setVisibility(View.VISIBLE);
		// Values are shown as received; a null field prints as "null" followed by its unit.
		binding.tvCenterTop.setText(number + "件");
		binding.tvLeftTop.setTextColor(TEXT_BLUE);
		binding.tvCenterBottom.setText(weight + "克");
		binding.tvRightTop.setText("￥" + sale);
		binding.tvRightBottom.setText("成本:￥" + cost);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		StaticsTypeItemImpl item = (StaticsTypeItemImpl) o;
		// Equality covers brand and the five display values but not variety, adapter or isExpand,
		// so an expanded and a collapsed copy with the same values are equal. indexOf, remove and
		// the not-this check in collapseOthers all compare rows this way.
		return ObjectsCompat.equals(brand, item.brand)
				&& ObjectsCompat.equals(cls_name, item.cls_name)
				&& ObjectsCompat.equals(number, item.number)
				&& ObjectsCompat.equals(weight, item.weight)
				&& ObjectsCompat.equals(cost, item.cost)
				&& ObjectsCompat.equals(sale, item.sale);
	}

	@Override
	public int hashCode() {
		// Hashes the same six fields that equals compares, keeping the two consistent.
		return hash(brand, cls_name, number, weight, cost, sale);
	}

	private int hash(Object... values) {
		return Arrays.hashCode(values);
	}

	/**
	 * Resolved per instance at construction from the application context, so they are ready before
	 * any bind uses them.
	 */
	private final int COLOR_GREY = ActivityCompat.getColor(AppContext.getAppContext(), R.color.fragment_report_item_bg);
	private final int TEXT_BLUE = ActivityCompat.getColor(AppContext.getAppContext(), R.color.text_blue1);
	private final Drawable textDrawable = ActivityCompat.getDrawable(AppContext.getAppContext(), R.drawable.report_item_img);

	@Override
	public void onClick(View v) {
		if (isExpand) {
			collapse(true);
		} else {
			expand();
		}
	}

	/**
	 * Example: with [brand, this, other], getIndex gives 1. Removing brand leaves [this, other],
	 * and the style rows go in at index 1, right after this row. Taking the index before the
	 * removal is what places the children after this row when the brand came first.
	 */
	private void expand() {
		isExpand = true;
		// The brand is marked closed because its row leaves the list while this category takes its
		// place.
		brand.isExpanded = false;
		int index = getIndex();
		List<BaseItem> list = adapter.getData();
		list.remove(brand);
		list.addAll(index, getVariety());
		if (brand != null) {
			brand.removeExcept(this);
		}
		collapseOthers();
	}

	/**
	 * Collapses at most one other row: the first brand or category in the list, other than a row
	 * equal to this one, whose expand flag is set. Returns quietly when no adapter is attached.
	 */
	private void collapseOthers() {
		if (getData() == null) {
			return;
		}

		// first other item that is currently expanded
		BaseItem item = null;
		for (BaseItem item1 : getData()) {
			if (item1 != null
					&& !item1.equals(this)
					&& (item1 instanceof StaticsBrandItemImpl && ((StaticsBrandItemImpl) item1).isExpanded
					|| item1 instanceof StaticsTypeItemImpl && ((StaticsTypeItemImpl) item1).isExpand)) {
				item = item1;
				break;
			}
		}
		if (item == null) {
			return;
		}
		if (item instanceof StaticsBrandItemImpl) {
			((StaticsBrandItemImpl) item).collapse();
		} else {
			((StaticsTypeItemImpl) item).collapse(false);
		}
	}

	private int getIndex() {
		// Matches by equals, so it returns the first content-equal row, or -1 if there is none.
		return adapter.getData().indexOf(this);
	}

	/**
	 * Reverses expand. Example: [this, s1, s2, x] at index 0 becomes [brand, this, s1, s2, x]
	 * after the add, then [brand, x] once this row and its style rows are removed. With
	 * expandBrand true, the brand is reopened through resetExpand. With false, it stays closed and
	 * the list is handed back through adapter.setData.
	 */
	public void collapse(boolean expandBrand) {
		isExpand = false;
		int index = getIndex();
		List<BaseItem> list = adapter.getData();
		// The brand is inserted before this row is removed, so it takes over this row's position.
		list.add(index, brand);
		list.remove(this);
		list.removeAll(getVariety());
		if (expandBrand) {
			brand.isExpanded = true;
			brand.resetExpand();
		} else {
			brand.isExpanded = false;
			adapter.setData(list);
		}
	}

	private List<BaseItem> getData() {
		// Returns null instead of throwing when no adapter has been attached.
		if (adapter == null) {
			return null;
		}
		return adapter.getData();
	}

	public StaticsBrandItemImpl getBrand() {
		return brand;
	}
}
