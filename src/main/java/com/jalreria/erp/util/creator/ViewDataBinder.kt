/*
 * Merges ViewProvider, DataBinder and DataProvider into one type, with init overridden as a no-op.
 */
package com.jalreria.erp.util.creator

import android.content.Context
import android.view.View

interface ViewDataBinder<V : View, D> : ViewProvider<V>, DataBinder<V, D>, DataProvider<D> {
    override fun init(context: Context) {}
}
