package com.jalreria.erp.module.common.login;

/**
 * The login page's next step, handed to the business and consumer login providers.
 */
public interface OnNextPresenter {
    /**
     * On the login page this checks the terms box, then acts on the current step.
     */
    void onNext();
}
