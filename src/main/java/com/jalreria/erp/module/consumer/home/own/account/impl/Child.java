/*
 * Models one bill entry and supplies its six display texts to a three-line list item: the shop
 * name at top left, the bracketed title in the centre, the date at bottom left and the money at
 * top right, with the right centre and right bottom left empty. The money text goes through the
 * StringTransfer when one is set, as Parent does for its children. A click maps the title to a
 * numeric detail type and opens the detail route with that type and the entry id; a title matching
 * no case does nothing.
 */
package com.jalreria.erp.module.consumer.home.own.account.impl;

import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.ActivityStackManager;
import com.jalreria.erp.layout.provider.ThreeLineWithSixTextItemProvider;
import com.jalreria.erp.layout.provider.ThreeLineWithSixTextViewProvider;
import com.jalreria.erp.module.consumer.home.own.deposit.impl.StringTransfer;
import com.jalreria.erp.util.sticky.ChildItemProvider;

public class Child extends ThreeLineWithSixTextViewProvider implements ThreeLineWithSixTextItemProvider {
    private String id;
    private String title;
    private String shop_name;
    private String date;
    private String money;

    /**
     * Optional formatter for the money text; while it is null the raw money string is shown.
     */
    private StringTransfer<Child> transfer;

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(final String shop_name) {
        this.shop_name = shop_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(final String money) {
        this.money = money;
    }

    public void setTransfer(final StringTransfer<Child> transfer) {
        this.transfer = transfer;
    }

    @Override
    public CharSequence provideLeftTop() {
        return shop_name;
    }

    @Override
    public CharSequence provideRightTop() {
        // The transfer receives this whole entry as well as the amount.
        return transfer == null ? money : transfer.transform(this, money);
    }

    @Override
    public CharSequence provideLeftCenter() {
        // String.valueOf turns a null title into the text "null", so the result is never null; a
        // title X shows as [X].
        return "[".concat(String.valueOf(title)).concat("]");
    }

    @Override
    public CharSequence provideLeftBottom() {
        return date;
    }

    @Override
    public CharSequence provideRightCenter() {
        return null;
    }

    @Override
    public CharSequence provideRightBottom() {
        return null;
    }

    @Override
    public String provideId() {
        return id;
    }

    @Override
    public ThreeLineWithSixTextItemProvider provideData() {
        // The entry is its own data source for the item view.
        return this;
    }

    @Override
    public void onItemClick(final ChildItemProvider item, final LinearLayout view) {
        final String title = getTitle();

        // detail page type for the bill title
        int type;

        // A null title matches no case.
        switch (title == null ? "" : title) {
            case "体验商品":
                type = 1;
                break;

            case "还货退保":
                type = 2;
                break;

            case "支付赔付":
                type = 3;
                break;

            case "续享费用":
                type = 4;
                break;

            case "余额提现":
                type = 5;
                break;

            case "逾期费用":
                type = 6;
                break;

            case "归还货值":
                type = 7;
                break;

            default:
                type = -1;
        }

        // Example: a title matching the fifth case gives type 5, so the route gets 5 under
        // KEY_SINGLE_BUNDLE and the id under KEY_MULTIPLE_BUNDLE, and it is started from the top
        // activity on the stack.
        if (type != -1) {
            ARouter.getInstance().build("/module/consumer/home/own/account/detail")
                    .withInt("KEY_SINGLE_BUNDLE", type)
                    .withString("KEY_MULTIPLE_BUNDLE", getId())
                    .navigation(ActivityStackManager.getInstance().getTopActivity());
        }
    }
}
