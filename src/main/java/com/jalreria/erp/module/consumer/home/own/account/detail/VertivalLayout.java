/*
 * Adds calls that show or hide the top and bottom dividers to Layout.
 */
package com.jalreria.erp.module.consumer.home.own.account.detail;

public interface VertivalLayout extends Layout {
    void hiddenTopDivider();

    void showTopDivider();

    void hiddenBottomDivider();

    void showBottomDivider();
}
