/*
 * Declares an ARouter provider that builds a view of type V for a given Context, with init doing
 * nothing by default.
 */
package com.jalreria.erp.util.creator

import android.content.Context
import android.view.View

import com.alibaba.android.arouter.facade.template.IProvider

interface ViewProvider<V : View> : IProvider {
    fun provideView(context: Context): V
    override fun init(context: Context) {}
}
