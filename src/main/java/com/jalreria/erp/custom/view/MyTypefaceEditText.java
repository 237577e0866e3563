/*
 * AppCompatEditText subclass with no behavior of its own: all three constructors call init, which
 * is empty, so it acts like a plain AppCompat edit text until init sets something.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class MyTypefaceEditText extends AppCompatEditText {

    public MyTypefaceEditText(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MyTypefaceEditText(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public MyTypefaceEditText(Context context){
        super(context);
        init(context);
    }

    private void init(Context context) {
    }
}
