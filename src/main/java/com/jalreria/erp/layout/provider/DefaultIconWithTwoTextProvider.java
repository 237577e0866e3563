/*
 * Builds a horizontal row from a DefaultIconWithTwoTextBundle: an icon, a weighted center label
 * and a right-hand label, which bind then fills. provideView creates the views with ids image, tv
 * and tvRight and converts the bundle's dp sizes to pixels. bind finds the icon and the center
 * label by id, but writes the right text through the tvRight field kept from the most recently
 * created row. At construction the bundle is tagged with this provider, and later with the right
 * TextView.
 */
package com.jalreria.erp.layout.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.layout.bundle.DefaultIconWithTwoTextBundle;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.attacher.ViewDataBinder;
import com.jalreria.erp.util.creator.LayoutProvider;

public class DefaultIconWithTwoTextProvider implements ViewDataBinder<LinearLayout, DefaultIconWithTwoTextBundle>, LayoutProvider<LinearLayout> {
    private DefaultIconWithTwoTextBundle bundle;
    private TextView tvRight;

    public DefaultIconWithTwoTextProvider(DefaultIconWithTwoTextBundle bundle) {
        // A null bundle leaves the field unset and untagged; provideView reads the bundle
        // throughout.
        if (null != bundle) {
            this.bundle = bundle;
            bundle.setTag(this);
        }
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public DefaultIconWithTwoTextBundle provideData() {
        return bundle;
    }

    @Override
    public void bind(LinearLayout linearLayout, DefaultIconWithTwoTextBundle defaultIconWithTwoTextBundle) {
        // Makes the row take taps even though no click listener is set here.
        linearLayout.setClickable(true);

        ImageView image = linearLayout.findViewById(R.id.image);
        image.setImageDrawable(defaultIconWithTwoTextBundle.getIcon());

        TextView tv = linearLayout.findViewById(R.id.tv);
        tv.setText(defaultIconWithTwoTextBundle.getCenterText());

        // Uses the field rather than a lookup in linearLayout, so the right label written is that
        // of the newest created row, and its text comes from the stored bundle, not the bind
        // argument.
        final TextView tvRight = this.tvRight;
        // The field is null until provideView has run, and then only the icon and center text are
        // set.
        if (null != tvRight) {
            tvRight.setText(bundle.getRightText());
        }
    }

    @Override
    public LinearLayout provideView(Context context, ViewGroup boxAide) {
        LinearLayout linearLayout = new LinearLayout(context);
        // Bundle height is in dp, e.g. 50dp becomes 150px at density 3.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(bundle.getHeight())));
        // All four paddings are dp values, converted the same way as the height.
        linearLayout.setPadding(ScreenUtils.dip2px(bundle.getLeftPadding()), ScreenUtils.dip2px(bundle.getTopPadding()), ScreenUtils.dip2px(bundle.getRightPadding()), ScreenUtils.dip2px(bundle.getBottomPadding()));
        // A value of -1 means unset and falls back to the white resource. Since -1 is also opaque
        // white as an ARGB int, an explicit white takes that same path.
        linearLayout.setBackgroundColor(bundle.getBackgroundColor()==-1? ActivityCompat.getColor(context, R.color.white):bundle.getBackgroundColor());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // CENTER vertically centers each child in the row; horizontally, the weighted center label
        // absorbs the spare width.
        linearLayout.setGravity(Gravity.CENTER);
        // The order of creation sets the left-to-right order: icon, then center label, then right
        // label.
        createImage(context, linearLayout);
        createText(context, linearLayout);
        createRightText(context, linearLayout);

        return linearLayout;
    }

    private void createRightText(Context context, LinearLayout linearLayout) {
        TextView tvRight = new AppCompatTextView(context);
        tvRight.setId(R.id.tvRight);
        tvRight.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Replaces the provider tag set in the constructor, so from here on the bundle's tag is
        // this TextView.
        bundle.setTag(tvRight);
        // Kept for bind; each provideView call overwrites it with the newest row's label.
        this.tvRight = tvRight;

        //text
        tvRight.setTextSize(bundle.getRightTextSize());
        // A color of 0 means unset and falls back to the light black resource. The size goes to
        // setTextSize unconverted, which treats it as sp.
        tvRight.setTextColor(bundle.getRightTextColor()==0?ActivityCompat.getColor(context, R.color.text_color_light_black):bundle.getRightTextColor());
        //drawable
        Drawable rightDrawable = bundle.getRightTextLeftDrawable();
        // Compound drawables need explicit bounds; here the icon is 15dp square, for example 45px
        // at density 3.
        rightDrawable.setBounds(0, 0, ScreenUtils.dip2px(15), ScreenUtils.dip2px(15));
        tvRight.setCompoundDrawables(rightDrawable, null, null, null);

        linearLayout.addView(tvRight);
    }

    private void createText(Context context, LinearLayout linearLayout) {
        TextView tv = new AppCompatTextView(context);
        tv.setId(R.id.tv);
        // Only left padding is applied, to separate the label from the icon.
        tv.setPadding(ScreenUtils.dip2px(bundle.getTextLeftPadding()), 0, 0, 0);
        // A width of 0 with weight 1 makes this label take all the width left over after the icon
        // and the right label.
        tv.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        tv.setTextSize(bundle.getCenterTextSize());
        // A color of 0 means unset and falls back to the black resource.
        tv.setTextColor(bundle.getCenterTextColor()==0? ActivityCompat.getColor(context, R.color.text_color_black):bundle.getCenterTextColor());
        linearLayout.addView(tv);
    }

    private void createImage(Context context, LinearLayout linearLayout) {
        ImageView image = new AppCompatImageView(context);
        image.setId(R.id.image);
        // Negative sizes pass through unchanged, so MATCH_PARENT (-1) and WRAP_CONTENT (-2) work.
        // Non-negative sizes are dp; for example, 24 becomes 72px at density 3.
        image.setLayoutParams(new LinearLayout.LayoutParams(bundle.getImageWidth()<0?bundle.getImageWidth():ScreenUtils.dip2px(bundle.getImageWidth()), bundle.getImageHeight()<0?bundle.getImageHeight():ScreenUtils.dip2px(bundle.getImageHeight())));
        linearLayout.addView(image);
    }

    @Override
    public LinearLayout provideView(Context context) {
        return provideView(context, null);
    }
}
