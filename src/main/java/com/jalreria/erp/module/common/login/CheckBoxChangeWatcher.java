/*
 * Keeps the login screen's next button tied to the checkbox. addChangeListener registers a watcher
 * on binding.checkbox, and each toggle re-evaluates whether the button is enabled.
 */
package com.jalreria.erp.module.common.login;

import android.widget.CompoundButton;

import com.jalreria.erp.databinding.ActivityLoginLayoutBinding;

public class CheckBoxChangeWatcher implements CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "CheckBoxChangeWatcher";
    private ActivityLoginLayoutBinding binding;
    private LoginContract.IView view;

    private CheckBoxChangeWatcher(ActivityLoginLayoutBinding binding, LoginContract.IView view) {
        this.binding = binding;
        this.view = view;
    }

    private void addListener() {
        binding.checkbox.setOnCheckedChangeListener(this);
    }

    public static void addChangeListener(ActivityLoginLayoutBinding binding, LoginContract.IView view) {
        new CheckBoxChangeWatcher(binding, view).addListener();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Next is enabled only when the box is checked and the view reports a valid phone number.
        // Unchecking always disables it, and checking the box with an invalid number still leaves
        // it disabled.
        if (isChecked) {
            if (view.checkPhoneValidate()) {
                binding.btnNext.setEnabled(true);
            } else {
                binding.btnNext.setEnabled(false);
            }
        } else {
            binding.btnNext.setEnabled(false);
        }
    }

    public boolean isChecked() {
        return binding.checkbox.isChecked();
    }
}
