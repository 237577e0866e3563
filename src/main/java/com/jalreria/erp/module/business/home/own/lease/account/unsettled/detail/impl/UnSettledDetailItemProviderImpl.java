/*
 * Holds one account detail entry (two titles, shop, date, amount, balance and frozen balance) and
 * also draws it as a list row. provideView inflates the row layout and keeps its binding as the
 * view tag. bind then copies the six position texts of a DetailItemProvider into that row and
 * wires a click to onItemClick. provideData returns the object itself, so one instance is both the
 * row's data and its view source, and its fields must be set before bind reads them.
 */
package com.jalreria.erp.module.business.home.own.lease.account.unsettled.detail.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.databinding.LayoutItemUnsettledDetailBinding;
import com.jalreria.erp.module.business.home.own.lease.account.unsettled.detail.provider.DetailItemProvider;
import com.jalreria.erp.util.sticky.ChildItemProvider;

public class UnSettledDetailItemProviderImpl implements DetailItemProvider, ChildItemProvider<LinearLayout, DetailItemProvider> {
    private int id;
    private String title_start;
    private String title_end;
    private String shop_name;
    private String date;
    private int money;
    private int balance;
    private int balance_freeze;


    @Override
    public LinearLayout provideView(Context context, ViewGroup parent) {
        LayoutItemUnsettledDetailBinding binding = LayoutItemUnsettledDetailBinding.inflate
                (LayoutInflater.from(context), parent, false);
        // The binding is stored as the tag so bind can get the TextViews back without lookups;
        // bind reads the tag from the view it is handed, so that view must be the one returned
        // here.
        binding.parent.setTag(binding);
        return (LinearLayout) binding.getRoot();
    }


    @Override
    public void bind(LinearLayout view, DetailItemProvider data) {
        // A null view or null data leaves the row as it was, with no texts and no click listener
        // set.
        if (view == null || data == null) {
            return;
        }
        LayoutItemUnsettledDetailBinding binding = (LayoutItemUnsettledDetailBinding) view.getTag();
        binding.tvLeftBottom.setText(data.provideLeftBottom());
        binding.tvLeftTop.setText(data.provideLeftTop());
        binding.tvRightBottom.setText(data.provideRightBottom());
        binding.tvRightTop.setText(data.provideRightTop());
        binding.tvLeftCenter.setText(data.provideLeftCenter());
        binding.tvRightCenter.setText(data.provideRightCenter());
        //添加点击事件
        view.setOnClickListener(v -> onItemClick(UnSettledDetailItemProviderImpl.this, view));
    }

    @Override
    public DetailItemProvider provideData() {
        return this;
    }

    @Override
    public void onItemClick(ChildItemProvider self, LinearLayout view) {

    }

    @Override
    public CharSequence provideLeftTop() {


        // String concatenation turns a null title into the text "null"; for example, start "A"
        // with end unset gives "A → null".
        return title_start + " → " + title_end;
    }

    @Override
    public CharSequence provideRightTop() {

        return getShop_name();
    }

    @Override
    public CharSequence provideLeftCenter() {
        return "账户余额：" + getBalance();
    }

    @Override
    public CharSequence provideRightCenter() {

        return getDate();
    }

    @Override
    public CharSequence provideLeftBottom() {
        return "未结金额：" + getBalance_freeze();
    }

    @Override
    public CharSequence provideRightBottom() {

        return getRightBottom();

    }

    /**
     * The sign depends on where "账户余额" sits. As title_start it gives "-", so money 500 shows
     * "-500". As title_end, or in any other pair, it gives "+", shown as "+500". title_start must
     * be non-null, and title_end must be too when title_start doesn't match, or a
     * NullPointerException is thrown.
     */
    private CharSequence getRightBottom() {
        if (title_start.equalsIgnoreCase("账户余额")) {
            return "-" + getMoney();
        } else if (title_end.equalsIgnoreCase("账户余额")) {
            return "+" + getMoney();
        } else if (title_end.equalsIgnoreCase("提现") && title_start.equalsIgnoreCase("账户余额")) {
            return "-" + getMoney();
        } else {
            return "+" + getMoney();
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle_start() {
        return title_start;
    }

    public void setTitle_start(String title_start) {
        this.title_start = title_start;
    }

    public String getTitle_end() {
        return title_end;
    }

    public void setTitle_end(String title_end) {
        this.title_end = title_end;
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

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getBalance_freeze() {
        return balance_freeze;
    }

    public void setBalance_freeze(int balance_freeze) {
        this.balance_freeze = balance_freeze;
    }
}
