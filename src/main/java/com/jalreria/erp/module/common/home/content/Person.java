/*
 * A map marker for a person. It shows the big location icon when selected and the small one
 * otherwise.
 */
package com.jalreria.erp.module.common.home.content;

import com.jalreria.erp.R;

public class Person extends MarkerBean {
    @Override
    public int getDrawableId() {
        return isSelected() ? R.drawable.ic_location_big : R.drawable.ic_location_small;
    }
}
