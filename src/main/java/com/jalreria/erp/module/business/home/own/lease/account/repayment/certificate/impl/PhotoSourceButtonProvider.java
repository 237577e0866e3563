/*
 * Builds the block that offers two photo sources: a white vertical LinearLayout, bundle.height dp
 * tall with bundle.horizontalMargin dp side padding, with a top and a bottom button centred in it.
 * createButton makes each button. The top and bottom methods then give it a background, title, id
 * and listener from the ButtonSourceBundle passed to the constructor. A null drawable falls back
 * to R.drawable.custom_corners_next_color_primary_bg_hollow. provideData returns that same bundle.
 */
package com.jalreria.erp.module.business.home.own.lease.account.repayment.certificate.impl;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.attacher.ViewDataBinder;

public class PhotoSourceButtonProvider implements ViewDataBinder<LinearLayout, ButtonSourceBundle> {

    private ButtonSourceBundle bundle;

    public PhotoSourceButtonProvider(ButtonSourceBundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public ButtonSourceBundle provideData() {
        return bundle;
    }

    @Override
    public LinearLayout provideView(Context context, ViewGroup parent) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(bundle.height));
        linearLayout.setLayoutParams(linearParam);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(ScreenUtils.dip2px(bundle.horizontalMargin), 0, ScreenUtils.dip2px(bundle.horizontalMargin), 0);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setBackgroundColor(Color.WHITE);
        createTopButton(context, linearLayout);
        createBottomButton(context, linearLayout);
        return linearLayout;
    }

    private void createTopButton(Context context, LinearLayout linearLayout) {
        // createButton adds the button to the layout itself, so the top button must be created
        // before the bottom one to keep their order.
        Button button = createButton(context, linearLayout);

        ViewCompat.setBackground(button, bundle.topDrawable == null ? ActivityCompat.getDrawable(context, R.drawable.custom_corners_next_color_primary_bg_hollow) : bundle.topDrawable);
        button.setText(bundle.topTitle);
        // The ids R.id.btnTop and R.id.btnBottom let the screen find these buttons in onBind.
        button.setId(R.id.btnTop);
        // A null bundle.topListener leaves the button without a click listener unless one is set
        // later by id.
        button.setOnClickListener(bundle.topListener);
    }

    private Button createButton(Context context, LinearLayout linearLayout) {
        AppCompatButton button = new AppCompatButton(context);
        // With the default height of 140 dp, each button is 0.3 × 140 = 42 dp tall with 14 dp
        // margins above and below, so two buttons take 2 × (42 + 14 + 14) = 140 dp and fill the
        // block. The height is scaled after converting to pixels and the margins before, so
        // rounding can make them differ by a pixel.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.dip2px(bundle.height) * 0.3f));
        param.setMargins(0, ScreenUtils.dip2px(bundle.height * 0.1f), 0, ScreenUtils.dip2px(bundle.height * 0.1f));
        button.setLayoutParams(param);
        linearLayout.addView(button);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private void createBottomButton(Context context, LinearLayout linearLayout) {
        Button button = createButton(context, linearLayout);

        ViewCompat.setBackground(button, bundle.bottomDrawable == null ? ActivityCompat.getDrawable(context, R.drawable.custom_corners_next_color_primary_bg_hollow) : bundle.bottomDrawable);
        button.setText(bundle.bottomTitle);
        button.setId(R.id.btnBottom);
        button.setOnClickListener(bundle.bottomListener);
    }

    @Override
    public void bind(LinearLayout view, ButtonSourceBundle data) {

    }
}
