/*
 * Data for one row, giving its title and date as left-hand text and its money as right-hand text
 * to the position-text layout provider. The money text passes through an optional StringTransfer,
 * which Parent sets. equals compares all four string fields, while hashCode uses only id, so equal
 * children always share a hash code.
 */
package com.jalreria.erp.module.consumer.home.own.deposit.impl;

import android.util.Log;
import android.widget.LinearLayout;

import com.jalreria.erp.layout.provider.LayoutIsoscelesPositionTextItemChildProvider;
import com.jalreria.erp.provider.SerializeProvider;
import com.jalreria.erp.util.sticky.ChildItemProvider;

public class Child extends LayoutIsoscelesPositionTextItemChildProvider implements SerializeProvider {
    private static final String TAG = "Child";
    private String id;
    private String title;
    private String date;
    private String money;
    /**
     * When this is null, provideRight returns the raw money string.
     */
    private StringTransfer<Child> transfer;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Child child = (Child) o;

        if (title != null ? !title.equals(child.title) : child.title != null) return false;
        if (date != null ? !date.equals(child.date) : child.date != null) return false;
        if (money != null ? !money.equals(child.money) : child.money != null) return false;
        return id != null ? id.equals(child.id) : child.id == null;
    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setTransfer(StringTransfer<Child> transfer) {
        this.transfer = transfer;
    }

    @Override
    public CharSequence provideLeftTop() {
        return title;
    }

    @Override
    public CharSequence provideLeftBottom() {
        return date;
    }

    @Override
    public CharSequence provideRight() {
        return transfer != null ? transfer.transform(this, money) : money;
    }

    @Override
    public String provideId() {
        return id;
    }

    @Override
    public void onItemClick(ChildItemProvider baseItemProvider, LinearLayout layout) {
        Log.d(TAG, "onItemClick: getTitle" + getTitle());
    }

    @Override
    public String toString() {
        return string();
    }


}
