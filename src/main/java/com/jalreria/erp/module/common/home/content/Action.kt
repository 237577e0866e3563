/*
 * Declares a single callback that receives a TabLayout tab together with an integer index.
 */
package com.jalreria.erp.module.common.home.content

import android.support.design.widget.TabLayout

interface Action {

    fun onAction(tab: TabLayout.Tab, index: Int)
}
