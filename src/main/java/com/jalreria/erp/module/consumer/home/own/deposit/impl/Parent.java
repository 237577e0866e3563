/*
 * Holds a group of Child rows and passes one shared money formatter to each of them, so their
 * right-hand text is reformatted. The formatter is stored, so getList can apply it again to
 * children added later.
 */
package com.jalreria.erp.module.consumer.home.own.deposit.impl;

import com.jalreria.erp.layout.provider.DefaultProvider;

import java.util.List;

public class Parent extends DefaultProvider.Parent<Child> {

    private StringTransfer<Child> transfer;

    /**
     * The formatter is stored, then set on each current child; passing null clears the formatter
     * on the current children.
     */
    public void addChildMoneyTransfer(StringTransfer<Child> transfer) {
        this.transfer = transfer;
        if (getChildren() != null) {
            for (Child mChild : getChildren()) {
                mChild.setTransfer(transfer);
            }
        }
    }

    /**
     * Applies the stored formatter again before returning, so children added after
     * addChildMoneyTransfer get it too; with no formatter, the children are left unchanged.
     */
    public List<Child> getList() {
        if (getChildren() != null) {
            for (Child mChild : getChildren()) {
                if (transfer != null) mChild.setTransfer(this.transfer);
            }
        }
        return getChildren();
    }


    @Override
    public List<Child> provideChildren() {
        return getChildren();
    }


    /**
     * Does nothing when either the list or the formatter is null.
     */
    public static void addTransfer(List<Parent> parentList, StringTransfer<Child> transfer) {
        if (parentList != null && transfer != null) {
            for (Parent t : parentList) {
                t.addChildMoneyTransfer(transfer);
            }
        }
    }

}
