/*
 * Removes a text view's left padding while it holds text and restores it when the text is empty.
 * The static attach installs at most one watcher per view, found through the R.id.tag_single tag.
 * The instance attach records the view's four paddings as they are at that moment, and
 * afterTextChanged reapplies them.
 */
package com.jalreria.erp.module.consumer.home.own.authentication;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.jalreria.erp.R;

public class AreaTextWatcher implements TextWatcher {
    private TextView textView;
    private int leftPadding = 0;
    private int topPadding = 0;
    private int rightPadding = 0;
    private int BottomPadding = 0;

    private AreaTextWatcher(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: a view attached with left padding 40 shows text at 0 and goes back to 40 once
        // cleared; the other three sides always keep their recorded values.
        if (s.length() > 0)
            textView.setPadding(0, topPadding, rightPadding, BottomPadding);
        else
            textView.setPadding(leftPadding, topPadding, rightPadding, BottomPadding);
    }

    private void attach() {
        textView.addTextChangedListener(this);
        // Paddings are read after the listener is added, so they are the values the view has at
        // attach time.
        leftPadding = textView.getPaddingLeft();
        topPadding = textView.getPaddingTop();
        rightPadding = textView.getPaddingRight();
        BottomPadding = textView.getPaddingBottom();
    }

    public static void attach(TextView textView) {
        AreaTextWatcher watcherExists = ((AreaTextWatcher) textView.getTag(R.id.tag_single));
        // A second attach on the same view returns here, so the listener is never added twice.
        if (watcherExists != null)
            return;
        AreaTextWatcher watcher = new AreaTextWatcher(textView);
        textView.setTag(R.id.tag_single, watcher);
        watcher.attach();
    }
}
