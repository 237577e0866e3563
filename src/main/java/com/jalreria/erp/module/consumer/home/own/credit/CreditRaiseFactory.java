/*
 * Builds a factory around a given base view through the static create method; the constructor is
 * private and only stores the view.
 */
package com.jalreria.erp.module.consumer.home.own.credit;

import com.jalreria.erp.mvp.base.activity.IBaseView;

public class CreditRaiseFactory {
    private IBaseView baseView;

    public static CreditRaiseFactory create(IBaseView view){
        return new CreditRaiseFactory(view);
    }

    private CreditRaiseFactory(IBaseView view){
        this.baseView = view;
    }
}
