/*
 * Provides one selectable dialog row with an icon, text filling the middle and a radio indicator
 * on the right, all styled from an IconTextRadioBundle. provideView builds the row from the
 * bundle's sizes and colours. bind fills in the icon and text and sets the radio from the bundle's
 * check flag. setChecked only updates the bundle, so a row shows its new state after the next
 * bind, which is why the dialog rebinds its list after each click. A value of -1 marks an unset
 * colour, and negative image sizes pass through unchanged.
 */
package com.jalreria.erp.util.dialog.bottom.items;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.util.ScreenUtils;

public class DefaultIconTextSingleItemProvider implements CheckViewProvider<LinearLayout, DefaultIconTextSingleItemProvider.IconTextRadioBundle> {

    private static final int DEFAULT_IMAGE_SIZE = 30;
    private static final int HORIZONTAL_PADDING = 13;
    private static final int VERTICAL_PADDING = 0;
    private static final int DEFAULT_TEXT_SIZE = 18;
    private static final int DEFAULT_TEXT_PADDING = 5;
    private static final int DEFAULT_HEIGHT = 50;
    private static final int DEFAULT_RADIO_SIZE = 20;
    private IconTextRadioBundle bundle;
    /**
     * Holds the radio of the row most recently created or bound; each new row built or bound from
     * this provider replaces it.
     */
    private RadioButton button;

    /**
     * A null bundle leaves the field unset. The bundle's tag is set to this provider here and
     * later replaced by the radio button when createRadio runs.
     */
    public DefaultIconTextSingleItemProvider(IconTextRadioBundle bundle) {
        if (bundle != null) {
            this.bundle = bundle;
            bundle.setTag(this);
        }
    }

    @Override
    public IconTextRadioBundle provideData() {
        return bundle;
    }

    @Override
    public void bind(LinearLayout linearLayout, IconTextRadioBundle freightBundle) {
        linearLayout.setClickable(true);
        ((ImageView) linearLayout.findViewById(R.id.image)).setImageDrawable(freightBundle.icon);
        ((TextView) linearLayout.findViewById(R.id.tv)).setText(freightBundle.text);
        button = linearLayout.findViewById(R.id.radio);
        // The radio ignores touches so they fall to the clickable row instead.
        button.setClickable(false);
        button.setChecked(bundle.isCheck);
    }

    @Override
    public LinearLayout provideView(Context context, ViewGroup parent) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dip2px(bundle.height)));
        layout.setPadding(ScreenUtils.dip2px(bundle.leftPadding),
                ScreenUtils.dip2px(bundle.topPadding),
                ScreenUtils.dip2px(bundle.rightPadding),
                ScreenUtils.dip2px(bundle.bottomPadding));
        // -1 is also the ARGB value of opaque white, so passing white selects the default, which
        // is white as well.
        layout.setBackgroundColor(bundle.backgroundColor == -1? ActivityCompat.getColor(context, R.color.white):bundle.backgroundColor);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        createImage(context,layout);
        createText(context, layout);
        createRadio(context,layout);
        return layout;
    }

    private void createImage(Context ctx, LinearLayout parent) {
        AppCompatImageView imageView = new AppCompatImageView(ctx);
        imageView.setId(R.id.image);
        // Negative sizes are layout constants such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) and
        // are kept as they are. Positive ones, such as the default 30, go through
        // ScreenUtils.dip2px.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(bundle.imageWidth < 0 ? bundle.imageWidth : ScreenUtils.dip2px(bundle.imageWidth),
                bundle.imageHeight < 0 ? bundle.imageHeight : ScreenUtils.dip2px(bundle.imageHeight)));
        parent.addView(imageView);
    }

    private void createText(Context ctx, LinearLayout parent) {
        AppCompatTextView textView = new AppCompatTextView(ctx);
        textView.setId(R.id.tv);
        textView.setPadding(ScreenUtils.dip2px(bundle.textLeftPadding), 0, 0, 0);
        // Zero width with weight 1 lets the text take all the width left after the icon and the
        // radio.
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        textView.setTextSize(bundle.textSize);
        // Passing opaque white, which is -1, therefore gives the black default text colour.
        textView.setTextColor(bundle.textColor == -1?ActivityCompat.getColor(ctx, R.color.text_color_black):bundle.textColor);
        parent.addView(textView);
    }

    private void createRadio(Context ctx, LinearLayout parent) {
        AppCompatRadioButton button = new AppCompatRadioButton(ctx);
        button.setId(R.id.radio);
        button.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.dip2px(bundle.radioSize),
                ScreenUtils.dip2px(bundle.radioSize)));
        // The radio's own button drawable is made transparent. Its background, a selector resource
        // unless bundle.radioDrawable is set, is then the only visible indicator.
        button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (bundle != null) {
            bundle.setTag(button);
        }
        this.button = button;
        ViewCompat.setBackground(button,bundle.radioDrawable==null?ActivityCompat.getDrawable(ctx, R.drawable.selector_consumer_payment_method):bundle.radioDrawable);
        parent.addView(button);
    }

    @Override
    public void setChecked(boolean checked) {
        if (bundle != null) {
            bundle.setCheck(checked);
        }
    }

    @Override
    public boolean isChecked() {
        return false;
    }


    /**
     * Mutable styling and state for one row. Size and colour changes show only in row views
     * created afterwards, while isCheck is read on every bind.
     */
    public static class IconTextRadioBundle {
        private int height = DEFAULT_HEIGHT;
        private int backgroundColor = -1;
        private CharSequence text;
        private Drawable icon;
        private int imageHeight = DEFAULT_IMAGE_SIZE;
        private int imageWidth = DEFAULT_IMAGE_SIZE;
        private int leftPadding = HORIZONTAL_PADDING;
        private int rightPadding = HORIZONTAL_PADDING;
        private int topPadding = VERTICAL_PADDING;
        private int bottomPadding = VERTICAL_PADDING;
        private int textSize = DEFAULT_TEXT_SIZE;
        private int textLeftPadding = DEFAULT_TEXT_PADDING;
        private int textColor = -1;
        private int radioSize = DEFAULT_RADIO_SIZE;
        private Drawable radioDrawable;
        /**
         * Written by the provider's setChecked and read by bind.
         */
        private boolean isCheck = false;
        /**
         * Set to the provider on construction, then to the row's radio button once the row view is
         * built.
         */
        private Object tag;

        public IconTextRadioBundle(CharSequence text, Drawable icon) {
            this.text = text;
            this.icon = icon;
        }

        public void setText(CharSequence text) {
            this.text = text;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setImageHeight(int imageHeight) {
            this.imageHeight = imageHeight;
        }

        public void setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
        }

        public void setLeftPadding(int leftPadding) {
            this.leftPadding = leftPadding;
        }

        public void setRightPadding(int rightPadding) {
            this.rightPadding = rightPadding;
        }

        public void setTopPadding(int topPadding) {
            this.topPadding = topPadding;
        }

        public void setBottomPadding(int bottomPadding) {
            this.bottomPadding = bottomPadding;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public void setTextLeftPadding(int textLeftPadding) {
            this.textLeftPadding = textLeftPadding;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public void setRadioDrawable(Drawable drawable) {
            this.radioDrawable = drawable;
        }

        public void setRadioSize(int radioSize) {
            this.radioSize = radioSize;
        }

        public static IconTextRadioBundle createDefault(CharSequence text, Drawable icon){
            return new IconTextRadioBundle(text, icon);
        }

        public Drawable getIcon() {
            return icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public boolean isCheck() {
            return isCheck;
        }

        /**
         * Returns the bundle for chaining whether or not the flag changed.
         */
        public IconTextRadioBundle setCheck(boolean check) {
            if (check == isCheck) {
                return this;
            }
            isCheck = check;
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }
    }
}
