/*
 * Serializable list item for an order summary that also handles clicks. Its static factory maps a
 * type number to one of four concrete providers and stamps that number on the result with setType,
 * so the provider keeps the type it was built for.
 */
package com.jalreria.erp.module.business.home.own.lease.document.common.provider;

import android.view.View;

import com.jalreria.erp.module.business.home.own.lease.document.abnormal.impl.AbnormalTestOrderSummeryItemProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.document.completion.impl.CompletionTestOrderSummeryItemProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.document.share.impl.ShareTestOrderSummeryItemProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.provider.OrderSummeryProvider;
import com.jalreria.erp.module.business.home.own.lease.remand.impl.RemandTestOrderSummeryItemProviderImpl;
import com.x930073498.baseitemlib.BaseItem;

import java.io.Serializable;

public interface OrderSummeryItemProvider extends OrderSummeryProvider, BaseItem, Serializable, View.OnClickListener {
    /**
     * Type 0 gives the share provider, 1 completion, 2 abnormal and 4 remand; any other value,
     * including 3, leaves provider null, skips setType and returns null, so callers must check the
     * result.
     */
    static OrderSummeryItemProvider create(int type) {
        OrderSummeryItemProvider provider = null;
        switch (type) {
            case 0:
                provider = new ShareTestOrderSummeryItemProviderImpl();
                break;
            case 1:
                provider = new CompletionTestOrderSummeryItemProviderImpl();
                break;
            case 2:
                provider = new AbnormalTestOrderSummeryItemProviderImpl();
                break;
            case 4:

                provider = new RemandTestOrderSummeryItemProviderImpl();
                break;
        }

        if (provider != null)
            provider.setType(type);
        return provider;

    }
}
