/*
 * Contract for one section of the detail screen: it is inflated into a ViewStub, filled with
 * name/value pairs, and then shown or hidden.
 */
package com.jalreria.erp.module.consumer.home.own.account.detail;

import android.view.ViewStub;

import com.jalreria.erp.module.consumer.home.own.order.detail.PropertyPair;

import java.util.List;

public interface Layout {

    void inflate(ViewStub viewStub);

    void create(List<PropertyPair> list);

    void show();

    void hide();

}
