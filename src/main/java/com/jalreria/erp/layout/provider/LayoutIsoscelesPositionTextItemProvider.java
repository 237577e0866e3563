/*
 * Joins ChildItemProvider over LinearLayout views with ItemProvider, so one object both builds a
 * row and supplies its texts.
 */
package com.jalreria.erp.layout.provider;

import android.widget.LinearLayout;

import com.jalreria.erp.util.sticky.ChildItemProvider;

public interface LayoutIsoscelesPositionTextItemProvider extends ChildItemProvider<LinearLayout, ItemProvider>, ItemProvider {
}
