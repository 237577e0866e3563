/*
 * Holds one arrears detail record (title, shop, date, amount, total owed) and renders it as a row
 * with four texts. The same object serves as the row data (DetailItemProvider) and as its view
 * factory and binder (ChildItemProvider); provideData returns the object itself. provideView
 * inflates the layout and stores its binding as the root's tag, and bind later reads that tag to
 * fill the four corners. For this reason, bind needs a view made by provideView.
 */
package com.jalreria.erp.module.business.home.own.lease.account.arrears.detail.impl;

import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutItemDepositDetailBinding;
import com.jalreria.erp.module.business.home.own.lease.account.arrears.detail.provider.DetailItemProvider;
import com.jalreria.erp.util.sticky.ChildItemProvider;

public class TwoLineWithFourTextItemProvider implements DetailItemProvider, ChildItemProvider<LinearLayout, DetailItemProvider> {
    /**
     * All values are kept as the strings they were set with; the text builders below concatenate
     * them unchanged.
     */
    private String id;
    private String title;
    private String shop_name;
    private String date;
    private String money;
    private String credit_money;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCredit_money() {
        return credit_money;
    }

    public void setCredit_money(String credit_money) {
        this.credit_money = credit_money;
    }

    @Override
    public CharSequence provideLeftTop() {
        // Example: title "还款" and shop "A" give "还款 → A". A null shop name shows as "null" because
        // of string concatenation.
        return getTitle() + " → " + getShop_name();
    }

    @Override
    public CharSequence provideRightTop() {
        return getDate();
    }

    @Override
    public CharSequence provideLeftBottom() {
        // The total owed is shown after the label "总欠金额：". For example, "300" becomes "总欠金额：300".
        return "总欠金额：" + getCredit_money();
    }

    @Override
    public CharSequence provideRightBottom() {
        return getMoney();
    }

    @Override
    public void bind(LinearLayout linearLayout, DetailItemProvider item) {
        // A null view or item leaves the row unchanged.
        if (linearLayout == null || item == null) {
            return;
        }
        // The tag must be the binding set in provideView; any other view fails here.
        LayoutItemDepositDetailBinding tag = (LayoutItemDepositDetailBinding) linearLayout.getTag();
        // The texts come from the item argument, not from this object, so one provider can bind
        // rows for other records.
        tag.tvLeftBottom.setText(item.provideLeftBottom());
        tag.tvLeftTop.setText(item.provideLeftTop());
        tag.tvRightBottom.setText(item.provideRightBottom());
        tag.tvRightTop.setText(item.provideRightTop());

        // Each bind replaces the view's click listener. The listener passes this provider to
        // onItemClick, which has an empty body.
        linearLayout.setOnClickListener(v -> this.onItemClick(this, linearLayout));
    }

    @Override
    public LinearLayout provideView(Context context, ViewGroup parent) {
        // attachToRoot is false, so the caller decides when the row is added to its parent.
        LayoutItemDepositDetailBinding binding = LayoutItemDepositDetailBinding.inflate(LayoutInflater.from(context), parent, false);
        // The binding is stored as a tag so that bind can reach the text views without looking
        // them up again.
        binding.parent.setTag(binding);
        // The date text colour is set once here, at creation, rather than on each bind.
        binding.tvRightTop.setTextColor(ActivityCompat.getColor(context, R.color.text_color_light_black));
        return (LinearLayout) binding.getRoot();
    }

    @Override
    public void onItemClick(ChildItemProvider provider, LinearLayout view) {
    }

    @Override
    public DetailItemProvider provideData() {
        return this;
    }
}
