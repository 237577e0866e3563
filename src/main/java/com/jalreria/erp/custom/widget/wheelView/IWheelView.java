/*
 * Contract for a titled two-button wheel picker that can be shown and preselected, and that
 * reports the chosen text and index.
 */
package com.jalreria.erp.custom.widget.wheelView;

public interface IWheelView {
    void setTvTitle(String title);

    void setTvLeft(String string);

    void setTvRight(String string);

    void dialogShow();

    String getItemString();

    int getIndex();

    void setSelection(int position);
}
