/*
 * Enables the login screen's next button only while an EditText is non-empty and the view accepts
 * the phone number. addListener registers a watcher and keeps it in the EditText's tag.
 * removeListener reads the watcher back from that tag to unregister it, so it must follow
 * addListener on the same field.
 */
package com.jalreria.erp.module.common.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EmptyTextWatcher implements TextWatcher {

    private static final String TAG = "EmptyTextWatcher";

    private LoginContract.IView view;

    /**
     * Registration happens in the constructor, so creating an instance is enough to attach it.
     */
    public EmptyTextWatcher(LoginContract.IView view, EditText editText) {
        editText.addTextChangedListener(this);
        this.view = view;
    }

    public static void addListener(EditText editText, LoginContract.IView view) {
        EmptyTextWatcher listener = new EmptyTextWatcher(view, editText);
        editText.setTag(listener);
    }

    public static void removeListener(EditText editText) {
        editText.removeTextChangedListener((TextWatcher) editText.getTag());
        editText.setTag(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length()>0){
            if (view.checkPhoneValidate()){
                view.setNextEnable(true);
            }else {
                view.setNextEnable(false);
            }
        }else {
            view.setNextEnable(false);
        }
    }
}
