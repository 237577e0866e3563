// Stand-in for BaseItemLib (com.x930073498.baseitemlib), written from the project's calls:
// one row of a BaseAdapter, bound through data binding.
package com.x930073498.baseitemlib;

import android.databinding.ViewDataBinding;
import android.view.View;

public interface BaseItem {
    /**
     * Layout resource inflated for this row; rows with the same layout share view holders.
     */
    int getLayoutId();

    /**
     * Binding variable that receives the item itself; an id no layout declares sets nothing.
     */
    int getVariableId();

    /**
     * Called on every bind; binding is null when the layout is not a data-binding layout.
     */
    void onBindView(ViewDataBinding viewDataBinding, int position);

    /**
     * Called with the row's view each time the item is bound to it.
     */
    void attachToParent(View itemView);
}
