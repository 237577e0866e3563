/*
 * Groups bill entries under one parent and hands a shared money formatter down to each of its
 * children.
 */
package com.jalreria.erp.module.consumer.home.own.account.impl;

import com.jalreria.erp.layout.provider.DefaultProvider;
import com.jalreria.erp.module.consumer.home.own.deposit.impl.StringTransfer;

import java.util.List;

public class Parent extends DefaultProvider.Parent<Child> {
    private StringTransfer<Child> transfer;

    /**
     * Null children are skipped, and the transfer is stored so getList can apply it again later.
     */
    public void addTransfer(final StringTransfer<Child> transfer) {
        this.transfer = transfer;

        if (getChildren() == null) {
            return;
        }

        for (Child child : getChildren()) {
            if (child == null) {
                continue;
            }

            child.setTransfer(transfer);
        }
    }

    public List<Child> getList() {
        // Applying it again here reaches children added after addTransfer was called.
        if (transfer != null) {
            addTransfer(transfer);
        }
        return getChildren();
    }

    @Override
    public List<Child> provideChildren() {
        return getChildren();
    }

    public static void setTransfer(final List<Parent> parents, final StringTransfer<Child> transfer) {
        if (parents == null) {
            return;
        }

        // A null transfer is ignored, so this method cannot clear a transfer that is already set.
        if (transfer == null) {
            return;
        }

        for (Parent parent : parents) {
            if (parent == null) {
                continue;
            }

            parent.addTransfer(transfer);
        }
    }
}
