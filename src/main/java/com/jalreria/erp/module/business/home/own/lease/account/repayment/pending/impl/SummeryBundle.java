/*
 * Holds the texts, colours and sizes that SummeryItemProvider reads through package-private
 * fields; left and right start as null. Sizes are converted from dp, and the text sizes go to
 * setTextSize. Both colours are resolved from the app context when a bundle is constructed.
 */
package com.jalreria.erp.module.business.home.own.lease.account.repayment.pending.impl;

import android.support.v4.app.ActivityCompat;

import com.jalreria.erp.AppContext;
import com.jalreria.erp.R;

public class SummeryBundle {
    CharSequence left;
    CharSequence right;

    int height = 50;

    int paddingLeft = 12;
    int paddingTop = 5;
    int paddingRight = 8;
    int paddingBottom = 5;

    int leftSize = 16;
    int rightSize = 16;

    int margin = 10;

    int leftColor = ActivityCompat.getColor(AppContext.getAppContext(), R.color.text_color_black);
    int rightColor = ActivityCompat.getColor(AppContext.getAppContext(), R.color.color_light_yellow);
}
