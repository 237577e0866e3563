/*
 * Gives each list row a sticky-header group id taken from its record's month, so consecutive rows
 * of the same month share one header. A row that is not a wrapped Data record, or that has no
 * month, gets -1.
 */
package com.jalreria.erp.module.consumer.home.own.deposit;

import android.text.TextUtils;

import com.jalreria.erp.adapter.StickyBaseAdapter;
import com.x930073498.baseitemlib.BaseItem;
import com.x930073498.baseitemlib.BaseItemWrapper;

import java.util.List;

public class GroupIdTransfer implements StickyBaseAdapter.GroupIdTransfer{
    private static final String TAG = "GroupIdTransfer";

    @Override
    public long transform(int i, BaseItem baseItem, List<? extends BaseItem> list) {
        if(baseItem==null)return -1;
        if(baseItem instanceof BaseItemWrapper){
            Object obj=((BaseItemWrapper) baseItem).getData();
            if(obj==null)return -1;
            if(obj instanceof Data){
                String month=((Data) obj).getMonth();
                if(TextUtils.isEmpty(month))return -1;
                // The hash is widened to long before abs, so Integer.MIN_VALUE maps to 2147483648
                // instead of staying negative.
                return Math.abs((long) month.hashCode());
            }
        }
        return -1;
    }
}
