/*
 * Supplies the list-row text for an abnormal order, using the same time line as the abnormal
 * detail header. While the status is "0" it shows a red countdown to complete_dissent_at;
 * otherwise it shows the return-goods date from expired_at. It also reports fragment type 2.
 */
package com.jalreria.erp.module.business.home.own.lease.document.abnormal.impl;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.jalreria.erp.module.business.home.own.lease.document.common.impl.TestOrderSummeryItemProviderImpl;
import com.jalreria.erp.util.DateUtils;

import java.util.Date;

public class AbnormalTestOrderSummeryItemProviderImpl extends TestOrderSummeryItemProviderImpl {

    /**
     * 2 matches the status value for which the list model loads this class through
     * getAbnormalList.
     */
    @Override
    public int provideFragmentType() {
        return 2;
    }

    @Override
    public CharSequence provideUnknownTime() {
        return getUnknownString();
    }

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
     * Example: an end 25.5 hours away is 91,800,000 ms, which gives 1 day plus 1 leftover hour,
     * "1天1小时". Minutes are dropped, so 30 minutes alone gives an empty string.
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
     * Empty input becomes now, which makes the difference about zero and the countdown empty.
     */
    private Date parse(String s) {
        if (TextUtils.isEmpty(s)) return new Date();
        return DateUtils.parseDate(s);
    }
}
