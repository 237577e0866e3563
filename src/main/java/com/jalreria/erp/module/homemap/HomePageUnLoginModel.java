/*
 * Model with no state or methods beyond its base interface.
 */
package com.jalreria.erp.module.homemap;

public class HomePageUnLoginModel implements HomePageUnLoginContract.IModel {
    public HomePageUnLoginModel() {
    }
}
