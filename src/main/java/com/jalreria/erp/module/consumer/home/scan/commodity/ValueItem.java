/*
 * A title and value row whose layout depends on isBold. onBindView pushes both strings into the
 * binding by variable id, so setter changes only show on the next bind.
 */
package com.jalreria.erp.module.consumer.home.scan.commodity;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalreria.erp.R;
import com.x930073498.baseitemlib.BaseItem;

public class ValueItem implements BaseItem {


    public String getTitle() {
        return title;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    private boolean isBold;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    private String title;

    @Override
    public void attachToParent(View parent) {

    }

    private String value;

    @Override
    public int getLayoutId() {
        // The flag is read each time the layout id is requested, so setBold must run before the
        // item is laid out to take effect.
        return isBold ? R.layout.layout_commodity_item_with_bold_line : R.layout.layout_commodity_item_with_thin_line;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void onBindView(ViewDataBinding v, int pos) {
        // generated binding variable ids for the title and the value
        v.setVariable(18, title);
        // setVariable returns false and sets nothing when the layout declares no variable with
        // that id, so both layouts need variables under these two ids.
        v.setVariable(19, value);
    }
}
