/*
 * Supplies the six texts and the click routing for one account bill row, choosing labels, amounts
 * and the detail screen from the row's title string. The constructor passes the object to its own
 * inherited setData, so one instance is both the view provider and its data. The left column shows
 * the shop name, the bracketed title and the date. The right column comes from getRightTop and
 * getRightBottom. Amounts are plain ints, and a label appears only when the chosen amount is above
 * zero. A click switches on the same title and opens a detail route, passing provideId.
 */
package com.jalreria.erp.module.business.home.own.lease.account.bill.impl;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.layout.provider.ThreeLineWithSixTextItemProvider;
import com.jalreria.erp.layout.provider.ThreeLineWithSixTextViewProvider;
import com.jalreria.erp.util.sticky.ChildItemProvider;

@SuppressWarnings("rawtypes")
public class ThreeLineWithSixTextItemProviderImpl extends ThreeLineWithSixTextViewProvider implements ThreeLineWithSixTextItemProvider {
    /**
     * Row identifier. provideId turns it into the string sent as KEY_MULTIPLE_BUNDLE, and for the
     * "预支" title a value of 1 picks the headquarter route.
     */
    private int id;
    private int order_id;
    /**
     * Defaults to 1, so unless it is set, the "定损"/"理赔" and "出租"/"续租" rows prefer the unsettled
     * amount over the balance on the right top.
     */
    private int rent_day = 1;
    /**
     * Drives every switch in this class. It must be set before the row is rendered or clicked,
     * because switching on a null String throws NullPointerException.
     */
    private String title;

    private String shop_name;

    private String date;
    private int balance_freeze;//未结算
    /**
     * Shown on the right top for "收货" and on the right bottom for "出租".
     */
    private int deposit;
    private int balance;//余额
    private int arrears;//欠款
    private int repayment;//还款

    public ThreeLineWithSixTextItemProviderImpl() {
        setData(this);
    }

    public int getRent_day() {
        return rent_day;
    }

    public void setRent_day(int rent_day) {
        this.rent_day = rent_day;
    }

    /**
     * Picks the right-top label per title, and any path that finds no positive amount falls
     * through to the empty string. Example with rent_day 1, balance_freeze 0 and balance 50: "出租"
     * skips the unsettled branch and shows the balance of 50. "定损" returns empty, because it
     * checks the balance only when rent_day is 0 or below.
     */
    protected CharSequence getRightTop() {
        switch (getTitle()) {
            case "定损":
            case "理赔":
            {
                // Unlike the rent branch below, a positive rent_day with no unsettled amount does
                // not fall back to the balance.
                if (rent_day > 0) {
                    if (balance_freeze > 0) {
                        return golden("未结算:" + plusGolden(String.valueOf(balance_freeze)));
                    }
                } else {
                    if (balance > 0) {
                        return golden("余额:" + plusGolden(String.valueOf(balance)));
                    }
                }
            }
            break;
            case "出租":
            case "续租":
                // Any non-zero rent_day, negatives included, lets a positive unsettled amount win;
                // otherwise the balance is tried next.
                if (rent_day != 0 && balance_freeze > 0) {
                    return golden("未结算:" + plusGolden(String.valueOf(balance_freeze)));
                }
                if (balance > 0) {
                    return golden("余额:" + plusGolden(String.valueOf(balance)));
                }
                break;
            // From here on the titles use black with minusBlack instead of the golden styling used
            // above.
            case "提现": {
                if (balance > 0) {
                    return black("余额:" + minusBlack(String.valueOf(balance)));
                }
            }
            break;
            case "结算":
                if (balance_freeze > 0) {
                    return black("未结算:" + minusBlack(String.valueOf(balance_freeze)));
                }
                break;
            case "收货":
                if (deposit > 0) {
                    return black("押金:" + minusBlack(String.valueOf(deposit)));
                }
                break;
            case "还款":
                // Repayment and arrears are wrapped in black twice and get no plus or minus
                // helper.
                if (repayment > 0) {
                    return black("还款:" + black(String.valueOf(repayment)));
                }
                break;
            case "预支":
                if (arrears > 0) {
                    return black("欠款:" + black(String.valueOf(arrears)));
                }
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Only "出租" (deposit) and "结算" (balance) have a second right-hand amount. Every other title,
     * or a zero or negative amount, gives an empty string.
     */
    protected CharSequence getRightBottom() {
        switch (getTitle()) {
            case "出租": {
                if (deposit > 0) {
                    return golden("押金:" + plusGolden(String.valueOf(deposit)));
                }
            }
            break;
            case "结算": {
                if (balance > 0) {
                    return golden("余额:" + plusGolden(String.valueOf(balance)));
                }
            }
            break;
            default:
                break;
        }
        return "";
    }

    @Override
    public CharSequence provideLeftTop() {
        return getShop_name();
    }

    @Override
    public CharSequence provideRightTop() {
        return getRightTop();
    }

    @Override
    public CharSequence provideLeftCenter() {
        // String concatenation shows a null title as "[null]" here instead of failing.
        return "[" + getTitle() + "]";
    }

    @Override
    public CharSequence provideRightCenter() {
        // The right-centre slot is always empty for these rows.
        return "";
    }

    @Override
    public CharSequence provideLeftBottom() {
        return getDate();
    }

    @Override
    public CharSequence provideRightBottom() {
        return getRightBottom();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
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

    /**
     * This is the same id that onItemClick sends to each detail screen.
     */
    @Override
    public String provideId() {
        return String.valueOf(getId());
    }

    public int getBalance_freeze() {
        return balance_freeze;
    }

    public void setBalance_freeze(int balance_freeze) {
        this.balance_freeze = balance_freeze;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getArrears() {
        return arrears;
    }

    public void setArrears(int arrears) {
        this.arrears = arrears;
    }

    public int getRepayment() {
        return repayment;
    }

    public void setRepayment(int repayment) {
        this.repayment = repayment;
    }

    /**
     * Each recognised title opens its own detail route, with a transaction path under
     * KEY_SINGLE_BUNDLE and the row id under KEY_MULTIPLE_BUNDLE. Titles not listed open no route
     * from the switch.
     */
    @Override
    public void onItemClick(ChildItemProvider provider, LinearLayout layout) {
        switch (getTitle()) {
            case "提现":
                ARouter.getInstance().build("/module/business/home/own/lease/account/detail/withdraw")
                        .withString("KEY_SINGLE_BUNDLE", "merchant/report/transactions/withdraw")
                        .withString("KEY_MULTIPLE_BUNDLE", provideId()).navigation();
                break;
            case "出租":
                ARouter.getInstance().build("/module/business/home/own/lease/account/detail/lease")
                        .withString("KEY_SINGLE_BUNDLE", "merchant/report/transactions/rent")
                        .withString("KEY_MULTIPLE_BUNDLE", provideId()).navigation();
                break;
            case "定损":
                // The current right-top text is also sent as KEY_TRIPLE_BUNDLE, and it may be
                // empty when no positive amount applies. "理赔" does the same.
                ARouter.getInstance().build("/module/business/home/own/lease/account/detail/assessment")
                        .withString("KEY_SINGLE_BUNDLE", "merchant/report/transactions/compensate")
                        .withString("KEY_MULTIPLE_BUNDLE", provideId()).withString("KEY_TRIPLE_BUNDLE", getRightTop().toString()).navigation();
                break;
            case "续租":
                ARouter.getInstance().build("/module/business/home/own/lease/account/detail/relet")
                        .withString("KEY_SINGLE_BUNDLE", "merchant/report/transactions/re-rent")
                        .withString("KEY_MULTIPLE_BUNDLE", provideId()).navigation();
                break;
            case "结算":
                ARouter.getInstance().build("/module/business/home/own/lease/account/detail/balance")
                        .withString("KEY_SINGLE_BUNDLE", "merchant/report/transactions/settle")
                        .withString("KEY_MULTIPLE_BUNDLE", provideId()).navigation();
                break;
            case "收货":
                ARouter.getInstance().build("/module/business/home/own/lease/account/detail/receive")
                        .withString("KEY_SINGLE_BUNDLE", "merchant/report/transactions/receive")
                        .withString("KEY_MULTIPLE_BUNDLE", provideId()).navigation();
                break;
            case "理赔":
                ARouter.getInstance().build("/module/business/home/own/lease/account/detail/claims")
                        .withString("KEY_SINGLE_BUNDLE", "merchant/report/transactions/pay-compensate")
                        .withString("KEY_MULTIPLE_BUNDLE", provideId()).withString("KEY_TRIPLE_BUNDLE", getRightTop().toString()).navigation();
                break;
            case "还款":
                ARouter.getInstance().build("/module/business/home/own/lease/account/detail/repayment")
                        .withString("KEY_SINGLE_BUNDLE", "6")
                        .withString("KEY_MULTIPLE_BUNDLE", provideId()).navigation();
                break;
            case "预支": {
                if (id == 1) {
                    //总部
                    ARouter.getInstance().build("/module/business/home/own/lease/account/detail/advance/headquarter")
                            .withString("KEY_SINGLE_BUNDLE", "merchant/report/transactions/withdraw")
                            .withString("KEY_MULTIPLE_BUNDLE", provideId()).navigation();
                } else {
                    //门店
                    ARouter.getInstance().build("/module/business/home/own/lease/account/detail/advance/store")
                            .withString("KEY_SINGLE_BUNDLE", "merchant/report/transactions/withdraw")
                            .withString("KEY_MULTIPLE_BUNDLE", provideId()).navigation();
                }
            }
            break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(null)) {
            ARouter.getInstance().build("/module/business/home/own/lease/account/bill/detail")
                    .withString("KEY_SINGLE_BUNDLE", null).withString("KEY_MULTIPLE_BUNDLE", String.valueOf(id)).navigation();
        }
    }
}
