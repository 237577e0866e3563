package com.jalreria.erp.provider;

/**
 * An item that can be selected or not.
 */
public interface SelectStatusProvider {

    void setSelected(boolean isSelected);

    boolean isSelected();
}
