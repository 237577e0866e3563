/*
 * Holds what PhotoSourceButtonProvider reads to build its two buttons: block height and side
 * padding in dp, titles, optional backgrounds and click listeners.
 */
package com.jalreria.erp.module.business.home.own.lease.account.repayment.certificate.impl;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ButtonSourceBundle {

    int height = 140;
    int horizontalMargin = 30;

    CharSequence topTitle = "图库选取";
    CharSequence bottomTitle = "拍照上传";

    Drawable topDrawable;
    Drawable bottomDrawable;

    View.OnClickListener topListener;
    View.OnClickListener bottomListener;

}
