/*
 * One row of the deposit-detail list, which serves as both the data bean (id, title, shop_name,
 * date, money) and the ChildItemProvider that builds and fills its own view. provideView inflates
 * the row binding and stores it as the root's tag. bind reads that tag back and writes the four
 * corner texts from the DetailItemProvider methods, so bind only works on views created by
 * provideView. provideData returns the instance itself, so view and data come from the same
 * object.
 */
package com.jalreria.erp.module.business.home.own.lease.account.deposit.detail.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.databinding.LayoutItemDepositDetailBinding;
import com.jalreria.erp.module.business.home.own.lease.account.deposit.detail.provider.DetailItemProvider;
import com.jalreria.erp.util.sticky.ChildItemProvider;

public class DepositDetailItemProviderImpl implements ChildItemProvider<LinearLayout, DetailItemProvider>,
        DetailItemProvider {

    private int id;

    private String title;

    private String shop_name;

    private String date;

    /**
     * Stored as a whole number and shown with a sign prefix by getRightBottom.
     */
    private int money;

    @Override
    public void bind(LinearLayout target, DetailItemProvider data) {
        // A null view or null data makes bind do nothing.
        if (target == null ||
                data == null) {
            return;
        }
        // This relies on the tag set in provideView; a view carrying another tag fails here or on
        // the next line.
        LayoutItemDepositDetailBinding binding = (LayoutItemDepositDetailBinding) target.getTag();
        binding.tvLeftBottom.setText(data.provideLeftBottom());
        binding.tvLeftTop.setText(data.provideLeftTop());
        binding.tvRightBottom.setText(data.provideRightBottom());
        binding.tvRightTop.setText(data.provideRightTop());
        // The click passes this provider and the row view to onItemClick, which does nothing in
        // this class.
        target.setOnClickListener(v -> onItemClick(this, target));
    }

    @Override
    public LinearLayout provideView(Context context, ViewGroup parent) {
        // attachToParent is false, so the caller decides where the row is added.
        LayoutItemDepositDetailBinding parentViewBinding = LayoutItemDepositDetailBinding.inflate(LayoutInflater.from(context), parent, false);
        parentViewBinding.parent.setTag(parentViewBinding);
        // The cast assumes the layout's root is a LinearLayout.
        return (LinearLayout) parentViewBinding.getRoot();
    }

    @Override
    public DetailItemProvider provideData() {
        return this;
    }

    @Override
    public void onItemClick(ChildItemProvider provider, LinearLayout target) {

    }

    /**
     * Corner layout: the title is top-left, the shop name top-right, the date bottom-left and the
     * signed amount bottom-right.
     */
    @Override
    public CharSequence provideLeftTop() {
        return getTitle();
    }

    @Override
    public CharSequence provideRightTop() {
        return getShop_name();
    }

    @Override
    public CharSequence provideLeftBottom() {
        return getDate();
    }

    @Override
    public CharSequence provideRightBottom() {
        return getRightBottom();
    }

    /**
     * The sign comes from the title: with money 200, "退还" gives "-200", "存入" gives "+200", and any
     * other title gives an empty string.
     */
    private CharSequence getRightBottom() {
        // A switch on a null String throws NullPointerException, so title must be set before the
        // row is bound.
        switch (title) {
            case "退还":
                return "-" + getMoney();
            case "存入":
                return "+" + getMoney();
        }
        return "";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }
}
