package com.jalreria.erp.custom.view.WheelView;

/**
 * Items of a WheelView.
 */
public interface WheelAdapter {
    /**
     * The number of items; getItem takes indexes 0 to this minus one.
     */
    int getItemsCount();

    /** The text of the item at index, or null outside the items. */
    String getItem(int index);

    /** The longest item text expected, -1 when not known. */
    int getMaximumLength();
}
