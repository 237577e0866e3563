/*
 * Provides the LoginProvider entry point for a username-based login, holding the next-step
 * presenter, shared LoginPresenter, view and model.
 */
package com.jalreria.erp.module.common.login;

import android.util.Log;

public class BusinessLoginPresenter implements LoginProvider{

    private static final String TAG = "BusinessLoginPresenter";
    private LoginContract.IModel model;
    private LoginContract.IView view;
    private LoginPresenter presenter;
    private OnNextPresenter nextPresenter;

    /**
     * Stores the four collaborators as given and logs a debug line when created.
     */
    public BusinessLoginPresenter(OnNextPresenter next,LoginPresenter presenter, LoginContract.IView view, LoginContract.IModel model) {
        this.nextPresenter = next;
        this.presenter = presenter;
        this.view = view;
        this.model = model;
        Log.d(TAG, "BusinessLoginPresenter: ");
    }


    @Override
    public void login(String username) {
    }
}
