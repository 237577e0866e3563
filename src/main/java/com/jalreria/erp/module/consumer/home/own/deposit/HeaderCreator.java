/*
 * Inflates the month header view for the deposit list's sticky headers as a binding holder;
 * position is unused, so every group gets the same layout.
 */
package com.jalreria.erp.module.consumer.home.own.deposit;

import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.adapter.StickyBaseAdapter;
import com.jalreria.erp.util.sticky.StickyHolder;

public class HeaderCreator implements StickyBaseAdapter.HeaderCreator {
    @Override
    public StickyHolder createHeader(ViewGroup parent, long position) {
        return StickyHolder.createBindingHolder(R.layout.layout_consumer_deposit_detail_list_header_item,parent);
    }
}
