/*
 * An event payload whose nullable flag shows (true), hides (false) or leaves unchanged (null) the
 * red point on the own tab.
 */
package com.jalreria.erp.module.consumer.home;

public class Tag {
    private Boolean shouldShowOwnRedPoint = null;

    public Boolean isShouldShowOwnRedPoint() {
        return shouldShowOwnRedPoint;
    }

    public void setShouldShowOwnRedPoint(Boolean shouldShowOwnRedPoint) {
        this.shouldShowOwnRedPoint = shouldShowOwnRedPoint;
    }
}
