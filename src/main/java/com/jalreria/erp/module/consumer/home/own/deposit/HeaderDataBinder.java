/*
 * Writes a row's month into its sticky header text. A row is skipped when it or the holder is
 * null, when the wrapped data is null, or when the holder has no binding. Any BaseItemWrapper
 * reaching here must wrap a Data record, because the cast throws otherwise.
 */
package com.jalreria.erp.module.consumer.home.own.deposit;

import com.jalreria.erp.adapter.StickyBaseAdapter;
import com.jalreria.erp.databinding.LayoutConsumerDepositDetailListHeaderItemBinding;
import com.jalreria.erp.util.sticky.StickyHolder;
import com.x930073498.baseitemlib.BaseItem;
import com.x930073498.baseitemlib.BaseItemWrapper;

import java.util.List;

public class HeaderDataBinder implements StickyBaseAdapter.HeaderDataBinder {

    @Override
    public void bind(StickyHolder stickyHolder, int i, long adapterId, BaseItem baseItem, List<? extends BaseItem> list) {
        if(baseItem==null||stickyHolder==null)return;
        if(baseItem instanceof BaseItemWrapper){
            Data data= (Data) ((BaseItemWrapper) baseItem).getData();
            if(data==null)return;
            // Holders created without data binding are left unset, since the text view is only
            // reachable through the binding.
            if(!stickyHolder.hasBinding())return;
            if(stickyHolder.getBinding() instanceof LayoutConsumerDepositDetailListHeaderItemBinding)((LayoutConsumerDepositDetailListHeaderItemBinding) stickyHolder.getBinding()).tv.setText(data.getMonth());
        }
    }
}
