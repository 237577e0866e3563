/*
 * Hides a TextView's hint while it has focus and puts it back when focus leaves. watch saves the
 * current hint in the R.id.tag_single tag and installs the listener, which reads that tag back.
 */
package com.jalreria.erp.module.consumer.home.scan.appending;

import android.view.View;
import android.widget.TextView;

import com.jalreria.erp.R;

public class TextFocusChangeListener implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!(v instanceof TextView))
            return;
        CharSequence hint = (CharSequence) v.getTag(R.id.tag_single);
        // Views never passed through watch have no saved hint, so they are left alone.
        if (hint == null)
            return;
        if (hasFocus) {
            ((TextView) v).setHint("");
        } else {
            ((TextView) v).setHint(hint);
        }
    }

    public static void watch(TextView textView) {
        textView.setTag(R.id.tag_single, textView.getHint());
        textView.setOnFocusChangeListener(new TextFocusChangeListener());
    }
}
