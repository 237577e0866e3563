/*
 * AppCompatButton subclass with no behavior of its own: all three constructors call init, which is
 * empty, so it acts like a plain AppCompat button until init sets something.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class MyTypefaceButton extends AppCompatButton {

    public MyTypefaceButton(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MyTypefaceButton(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context);
    }

    public MyTypefaceButton(Context context){
        super(context);
        init(context);
    }

    private void init(Context context) {
    }
}
