/*
 * A compound check box made of an inflated layout: a TextView whose background shows the checked
 * or unchecked drawable, next to a body TextView holding the label. init reads the MyCheckBox
 * styled attributes for the body text size, body color, image size, single-line, bold, both
 * drawables and the starting state. It then adds the inflated view as this layout's child. Tapping
 * that view toggles the state, swaps the drawable and notifies the listener. setChecked changes
 * the state and the drawable without notifying.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;

public class MyCheckBoxView extends LinearLayout {

    private Context context;
    private TextView mTvTitle, mTvBody;
    private Drawable checkedImage, uncheckedImage;
    private boolean checked = false;
    private MyCheckedChangeListener listener;


    public MyCheckBoxView(Context context) {
        super(context);
        init(context, null);
    }

    public MyCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyCheckBoxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setOnCheckedChangeListener(MyCheckedChangeListener listener) {
        this.listener = listener;
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.custom_my_checkbox, null, false);
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mTvBody = (TextView) view.findViewById(R.id.tvBody);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MyCheckBox);
        // Styled values are read by raw index into R.styleable.MyCheckBox, so these indexes depend
        // on the attribute order in that declaration. -1 marks an unset size.
        int bodySize = array.getInt(1, -1);
        if (bodySize != -1) {
            // The one-argument setTextSize treats the value as scaled pixels.
            mTvBody.setTextSize(bodySize);
        }
        int imageSize = array.getInt(4, -1);
        if (imageSize != -1) {
            LayoutParams mlp = (LayoutParams) mTvTitle.getLayoutParams();
            // Height and width get the same converted value, so the image area stays square.
            mlp.height = OtherUtil.dip2px(context, imageSize);
            mlp.width = OtherUtil.dip2px(context, imageSize);
            mTvTitle.setLayoutParams(mlp);
        }
        // As a color int, -1 is opaque white, so a white body color set in XML is read as unset
        // and the layout's own color stays.
        int bodyColor = array.getColor(0, -1);
        if (bodyColor != -1) {
            mTvBody.setTextColor(bodyColor);
        }
        boolean singleLine = array.getBoolean(6, false);
        if (singleLine) {

            mTvBody.setSingleLine(true);

        }

        boolean isBold = array.getBoolean(7, false);
        if (isBold) {
            mTvBody.getPaint().setFakeBoldText(true);
        }

        // Both drawables are read before setChecked below, which chooses between them. A missing
        // drawable leaves the current background in place.
        checkedImage = array.getDrawable(3);
        uncheckedImage = array.getDrawable(5);
        setChecked(array.getBoolean(2, false));
        array.recycle();

        // The listener is attached to the inflated child rather than to this LinearLayout, so the
        // whole row is the tap target. The listener field is read at tap time.
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View clickedView) {
                checked = !checked;
                if (checked) {
                    if (checkedImage != null) {
                        mTvTitle.setBackground(checkedImage);
                    }
                } else {
                    if (uncheckedImage != null) {
                        mTvTitle.setBackground(uncheckedImage);
                    }
                }
                if (listener != null) {
                    listener.onCheckedChanged(checked);
                }
            }
        });
        addView(view);
    }

    public void setText(String text) {
        mTvBody.setText(text);
    }

    public void setText(SpannableStringBuilder text) {
        mTvBody.setText(text);
    }

    public String getInputValue() {
        return mTvBody.getText().toString();
    }

    /**
     * Storing a new image does not redraw the view; it appears on the next setChecked call or tap.
     */
    public void setCheckedImage(Drawable checkedImage) {
        this.checkedImage = checkedImage;
    }

    public void setUncheckedImage(Drawable uncheckedImage) {
        this.uncheckedImage = uncheckedImage;
    }

    /**
     * This uses the same -1 "unset" rule as the XML attribute, and the size is passed through
     * OtherUtil.dip2px as in init.
     */
    public void setImageSize(int imageSize) {
        if (imageSize != -1) {
            LayoutParams mlp = (LayoutParams) mTvTitle.getLayoutParams();
            mlp.height = OtherUtil.dip2px(context, imageSize);
            mlp.width = OtherUtil.dip2px(context, imageSize);
            mTvTitle.setLayoutParams(mlp);
        }
    }

    /**
     * Unlike a tap, this never calls the listener, so changes made in code do not come back as
     * callbacks.
     */
    public void setChecked(boolean isChecked) {
        checked = isChecked;
        if (isChecked) {
            if (checkedImage != null) {
                mTvTitle.setBackground(checkedImage);
            }
        } else {
            if (uncheckedImage != null) {
                mTvTitle.setBackground(uncheckedImage);
            }
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setBodySize(int bodySize) {
        mTvBody.setTextSize(bodySize);
    }

    public void setBodyColor(int bodyColor) {
        // 0, which is fully transparent, counts as no color and is ignored.
        if (bodyColor != 0) {
            mTvBody.setTextColor(bodyColor);
        }
    }

    public interface MyCheckedChangeListener {

        public void onCheckedChanged(boolean isChecked);
    }
}
