/*
 * Shows a credit score screen built entirely in code, using a score and description injected from
 * the intent. updateView styles the toolbar and content so the activity background drawable shows
 * through, then attaches one container. That container holds a 240dp circle, then either an
 * animated score count with its description or an unrated prompt, then a footer line. The toolbar
 * background is fully transparent while the screen is started and is set back to backgroundAlpha
 * when it stops.
 */
package com.jalreria.erp.module.consumer.home.own.credit.marking;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutDynamicBaseWithToolBarBinding;
import com.jalreria.erp.mvp.base.activity.BaseDynamicActivity;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.util.attacher.FrameLayoutAttacher;
import com.trello.navi2.Event;

@Route(path = "/module/consumer/home/own/credit/marking")
public class MarkingActivity extends BaseDynamicActivity<MarkingContract.IPresenter> implements MarkingContract.IView {

    /**
     * Package-private so the generated injector in this package can assign it. A value above 0
     * chooses the score layout, and 0 or below chooses the unrated one.
     */
    int score = 0;
    /**
     * Default text that the generated injector overwrites, with null when the extra is absent.
     */
    String description = "信用优秀";
    String noScoreDescription = "未评分";
    private String promptDescription = "暂不支持共享业务    x";
    private String mark = "——— 因为信用 所以简单 ———";
    private String toast;
    /**
     * 255 is fully opaque; onStop writes it back to the toolbar background.
     */
    int backgroundAlpha = 255;

    @Override
    protected void onStop() {
        super.onStop();
        // Undoes the transparency set in onStart, leaving the toolbar background opaque once this
        // screen is no longer started.
        mViewBinding.toolbar.toolbar.getBackground().setAlpha(backgroundAlpha);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the toolbar turns see-through again each time the screen comes
        // back.
        mViewBinding.toolbar.toolbar.getBackground().setAlpha(0);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void updateView() {
        Log.d(TAG, "updateView: score=" + score);
        FrameLayout v = findContentView();
        // When no content view is found, the background drawable is skipped and the rest still
        // runs.
        if (v != null) {
            v.setBackgroundResource(R.drawable.bg_mark_activity);
        }
        mViewBinding.toolbar.toolbar.setNavigationIcon(R.drawable.icon_return_back);
        mViewBinding.toolbar.tvTitle.setTextColor(Color.WHITE);
        // A transparent container lets the activity background set above show behind the built
        // views.
        mViewBinding.container.setBackgroundColor(Color.TRANSPARENT);
        attachView();
        notEmpty();
    }

    /**
     * FrameLayoutAttacher calls the lambda with a context and takes the returned container.
     * Children are added in drawing order, so each later view draws over the earlier ones: the
     * circle, then the score or unrated layer, then the footer text.
     */
    private void attachView() {
        new FrameLayoutAttacher(mViewBinding.tvEmpty)
                .attachNext((c, rootView) -> {
                    FrameLayout cotainer = new FrameLayout(c);
                    cotainer.setBackgroundColor(Color.TRANSPARENT);
                    cotainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                    createCircleImage(c, cotainer);
                    // For example, score 0 (the default with no extra) gives the unrated layout,
                    // while score 650 gives the animated count.
                    if (score > 0) {
                        createScoreLayout(c, cotainer);
                    } else {
                        createNoScoreLayout(c, cotainer);
                    }
                    createMaskText(c, cotainer);
                    return cotainer;
                });
    }


    /**
     * This 240dp square placed 50dp from the top is the frame both score layers copy, so their
     * sizes and margins must stay equal to it to sit over the circle.
     */
    private void createCircleImage(Context c, FrameLayout cotainer) {
        AppCompatImageView view = new AppCompatImageView(c);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.dip2px(240), ScreenUtils.dip2px(240));
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, ScreenUtils.dip2px(50), 0, 0);
        view.setLayoutParams(params);
        view.setImageDrawable(ContextCompat.getDrawable(c, R.drawable.bg_circle_marking_activity));
        cotainer.addView(view);
    }

    /**
     * Builds a box the same size and position as the circle, holding a prompt badge and then a
     * large label drawn over it.
     */
    private void createNoScoreLayout(Context c, FrameLayout cotainer) {
        FrameLayout layout = new FrameLayout(c);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtils.dip2px(240), ScreenUtils.dip2px(240));
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, ScreenUtils.dip2px(50), 0, 0);
        createNoScoreCover(c, layout);
        createNoScoreText(c, layout);
        layout.setLayoutParams(params);
        cotainer.addView(layout);
    }

    /**
     * The label fills the whole 240dp box and centres its text, so it lands in the middle of the
     * circle.
     */
    private void createNoScoreText(Context c, FrameLayout layout) {
        AppCompatTextView view = new AppCompatTextView(c);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        view.setText(noScoreDescription);
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setTextColor(ContextCompat.getColor(c, R.color.colorPrimary));
        // Single-argument setTextSize is in sp, unlike the margins, which are converted from dp
        // with dip2px.
        view.setTextSize(30);
        view.setGravity(Gravity.CENTER);
        layout.addView(view);
    }

    /**
     * A wrap-content badge pinned 60dp below the top of the box and centred horizontally.
     */
    private void createNoScoreCover(Context c, FrameLayout layout) {
        AppCompatTextView view = new AppCompatTextView(c);
        ViewCompat.setBackground(view, ContextCompat.getDrawable(c, R.drawable.bg_prompt_marking_activity));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, ScreenUtils.dip2px(60), 0, 0);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(params);
        view.setText(promptDescription);
        view.setTextColor(Color.WHITE);
        view.setTextSize(12);
        view.setPadding(ScreenUtils.dip2px(20), ScreenUtils.dip2px(5), ScreenUtils.dip2px(20), ScreenUtils.dip2px(15));
        view.setGravity(Gravity.CENTER);
        layout.addView(view);
    }

    /**
     * A vertical column holding the count above the description, centred inside the same 240dp
     * frame as the circle.
     */
    private void createScoreLayout(Context c, FrameLayout cotainer) {
        LinearLayout layCanin = new LinearLayout(c);
        layCanin.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams paramsLay = new FrameLayout.LayoutParams(ScreenUtils.dip2px(240), ScreenUtils.dip2px(240));
        paramsLay.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        paramsLay.setMargins(0, ScreenUtils.dip2px(50), 0, 0);
        layCanin.setLayoutParams(paramsLay);
        createScoreText(c, layCanin);
        layCanin.setGravity(Gravity.CENTER);
        // With centred gravity, 10dp of bottom padding lifts the pair upward by half that, 5dp.
        layCanin.setPadding(0, 0, 0, ScreenUtils.dip2px(10));
        createDescriptionText(c, layCanin);
        cotainer.addView(layCanin);
    }

    /**
     * Counts the shown number up from 0 to score over 2500 ms.
     */
    private void createScoreText(Context c, LinearLayout layCanin) {
        AppCompatTextView tvOrgRight = new AppCompatTextView(c);
        LinearLayout.LayoutParams paramsTv = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsTv.gravity = Gravity.CENTER;
        tvOrgRight.setLayoutParams(paramsTv);
        tvOrgRight.setTextColor(ActivityCompat.getColor(c, R.color.colorPrimary));
        tvOrgRight.setTextSize(47);
        // ofInt yields whole numbers, so for score 700 the text runs 0, …, 700, and each frame
        // writes the current value as text.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, score);
        valueAnimator.setDuration(2500);
        valueAnimator.addUpdateListener(animation -> tvOrgRight.setText(String.valueOf(animation.getAnimatedValue())));
        // Cancels a count still running at destroy, so the update listener stops writing into a
        // discarded view.
        addListener(Event.DESTROY, event -> {
            if (valueAnimator.isRunning()) {
                valueAnimator.cancel();
            }
        });
        valueAnimator.start();
        layCanin.addView(tvOrgRight);
    }

    private void createDescriptionText(Context c, LinearLayout layCanin) {
        AppCompatTextView tvDescription = new AppCompatTextView(c);
        LinearLayout.LayoutParams paramsTvDescription = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramsTvDescription.gravity = Gravity.CENTER;
        tvDescription.setLayoutParams(paramsTvDescription);
        tvDescription.setTextColor(ActivityCompat.getColor(c, R.color.colorPrimary));
        tvDescription.setTextSize(18);
        // Goes through getDescription, which turns the two listed levels and null into an empty
        // line.
        tvDescription.setText(getDescription());
        layCanin.addView(tvDescription);
    }

    /**
     * Returns an empty line for the two listed levels and the given text for anything else; a null
     * description gives an empty line.
     */
    private String getDescription() {
        if (description == null) {
            return "";
        }
        // Switching on a null String throws NullPointerException, which is why null returns first;
        // matching uses equals, so it is exact.
        switch (description) {
            case "信用中等":
                return "";
            case "信用较差":
                return "";
            default:
                return description;
        }
    }

    private void createMaskText(Context c, FrameLayout cotainer) {
        AppCompatTextView frontText = new AppCompatTextView(c);
        FrameLayout.LayoutParams frontLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frontLp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        frontText.setGravity(Gravity.CENTER);
        // 320dp places the footer 30dp below the circle's bottom edge (50 + 240 = 290dp).
        frontLp.setMargins(0, ScreenUtils.dip2px(320), 0, 0);
        frontText.setLayoutParams(frontLp);
        frontText.setTextColor(Color.WHITE);
        frontText.setTextSize(15);
        frontText.setText(mark);
        cotainer.addView(frontText);
    }

    @Override
    protected CharSequence provideTitle() {
        return "信用共享";
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        return true;
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected MarkingContract.IPresenter createPresenter() {
        // No presenter; the screen only displays the injected values.
        return null;
    }

    @Override
    protected boolean needScroll() {
        return false;
    }

}
