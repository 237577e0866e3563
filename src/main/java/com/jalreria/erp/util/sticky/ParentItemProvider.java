/*
 * A bindable header item that also supplies the child rows grouped under it.
 */
package com.jalreria.erp.util.sticky;

import android.view.View;

import java.util.List;

public interface ParentItemProvider<P extends View, PD, ITEM extends ChildItemProvider> extends ChildItemProvider<P, PD> {
    List<ITEM> provideChildren();
}
