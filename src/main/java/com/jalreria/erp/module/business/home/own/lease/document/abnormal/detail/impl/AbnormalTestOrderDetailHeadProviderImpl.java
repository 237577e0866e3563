/*
 * Supplies the header text of an abnormal order's detail page. It reuses the common head provider,
 * but shows no store checkers and builds its own time line. provideUnknownTime shows a red
 * countdown when the status is "0" and a return-goods date otherwise. The countdown runs from now
 * to complete_dissent_at and is built through parse and getRangeDateString.
 */
package com.jalreria.erp.module.business.home.own.lease.document.abnormal.detail.impl;

import android.graphics.Color;
import android.support.v4.util.Pair;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.jalreria.erp.module.business.home.own.lease.document.common.detail.impl.TestOrderDetailHeadProviderImpl;
import com.jalreria.erp.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AbnormalTestOrderDetailHeadProviderImpl extends TestOrderDetailHeadProviderImpl {

    /**
     * Always a new empty list, so this header shows no checker rows.
     */
    @Override
    public List<Pair<CharSequence, CharSequence>> provideStoreCheckers() {
        return new ArrayList<>();
    }

    @Override
    public CharSequence provideUnknownTime() {
        return getUnknownString();
    }

    /**
     * Status "0" gives the objection countdown, coloured red across its whole text with the prefix
     * included. Any other status, null included, shows expired_at formatted by the inherited
     * getDateFromString.
     */
    private CharSequence getUnknownString() {
        if ("0".equals(getStatus())) {
            String s = getRangeDateString(new Date(), parse(getComplete_dissent_at()));
            SpannableStringBuilder builder = new SpannableStringBuilder("异议倒计时：" + s);
            builder.setSpan(new ForegroundColorSpan(Color.RED), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        } else {
            return "还货：" + getDateFromString(getExpired_at());
        }
    }

    /**
     * Gives whole days, then leftover whole hours, and leaves out a unit when it is zero. Example:
     * 90,000,000 ms is 1 day (86,400,000) with 3,600,000 ms left, so the result is "1天1小时". Under
     * one hour gives an empty string, a past end gives "已到期", and a null date gives an empty
     * string.
     */
    private String getRangeDateString(Date startDate, Date endDate) {
        if (startDate == null || endDate == null) return "";
        long diff = endDate.getTime() - startDate.getTime();
        if (diff < 0) {
            return "已到期";
        } else {
            long day = diff / (1000 * 60 * 60 * 24);
            long hour = (diff % (1000 * 60 * 60 * 24)) / (60 * 60 * 1000);
            StringBuilder builder = new StringBuilder();
            if (day > 0) {
                builder.append(day).append("天");
            }
            if (hour > 0) {
                builder.append(hour).append("小时");
            }
            return builder.toString();
        }
    }

    /**
     * An empty string maps to the current time, so the countdown comes out empty rather than
     * failing.
     */
    private Date parse(String s) {
        if (TextUtils.isEmpty(s)) return new Date();
        return DateUtils.parseDate(s);
    }
}
