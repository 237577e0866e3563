package com.jalreria.erp.module.common.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a phone number as 3-4-4 digits, e.g. "138-0013-8000"; the page reads the number back
 * without the "-" flags.
 */
public class PhoneNumberFlagWatcher implements TextWatcher {

    private EditText editText;
    private boolean formatting;

    /**
     * Only built through addListener.
     */
    private PhoneNumberFlagWatcher(EditText editText) {
        this.editText = editText;
    }

    public static void addListener(EditText editText) {
        editText.addTextChangedListener(new PhoneNumberFlagWatcher(editText));
    }

    static String format(CharSequence text) {
        // Non-digits, including old dashes, are dropped and at most 11 digits are kept. For
        // example "13800138000" gives "138-0013-8000" and "1380" gives "138-0".
        String digits = text.toString().replaceAll("[^0-9]", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length() && i < 11; i++) {
            if (i == 3 || i == 7) {
                builder.append('-');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText below fires this callback again; the flag stops the loop.
        if (formatting) return;
        String formatted = format(s);
        // Text that is already formatted stops here, which also ends the second pass.
        if (formatted.equals(s.toString())) return;
        formatting = true;
        editText.setText(formatted);
        // The cursor goes to the end, even after an edit in the middle.
        editText.setSelection(formatted.length());
        formatting = false;
    }
}
