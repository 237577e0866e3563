package com.jalreria.erp.module.common.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Enables Next while the typed phone number is valid.
 */
public class PhoneNumberTextWatcher implements TextWatcher {

    private LoginContract.IView view;

    /**
     * The only way in is addTextWatcher, so every watcher is attached to an edit text as soon as
     * it is made.
     */
    private PhoneNumberTextWatcher(LoginContract.IView view) {
        this.view = view;
    }

    public static void addTextWatcher(LoginContract.IView view, EditText editText) {
        // Each call adds one more watcher, so calling this twice on one field runs the check twice
        // per edit.
        editText.addTextChangedListener(new PhoneNumberTextWatcher(view));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit, including deletions and pastes, so Next follows the text as
        // it stands.
        view.setNextEnable(view.checkPhoneValidate());
    }
}
