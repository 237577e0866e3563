/*
 * Shows a square floating badge (an image or GIF with a close button at its top right) inside a
 * caller-supplied parent, which the user can drag, tap to open a configured URL, or close. Callers
 * set limits with setBounds, build the view with show, then attach it with placeAt. placeAt reads
 * the config and parentView stored by show, and drag clamping reads the maxY and screenWidth
 * stored by setBounds. After placement, delayed runnables on one shared Handler reveal the badge,
 * snap it to the nearer side edge, slide it half off screen and fade it, and touch events cancel
 * or reschedule them. currentPos is shared by the touch listener, the runnables and moveToEdge,
 * and serves as the badge's left/top.
 */
package com.pelnovik.hezisdk.views;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnovik.hezisdk.core.ActionRouter;
import com.pelnovik.hezisdk.core.FloatConfig;
import com.pelnovik.hezisdk.device.ScreenMetrics;
import com.pelnovik.hezisdk.listener.HzSDKListener;
import com.pelnovik.hezisdk.utils.DisplayUtil;
import com.pelnovik.hezisdk.utils.ImageLoader;
import com.pelnovik.hezisdk.utils.LogUtil2;
import com.pelnovik.hezisdk.views.gif.HzSDKGifImageView;

public class HzSDKViewFloat extends HzSDKTriggerView {
    public Context context;
    /**
     * Side of the square content in pixels; it stays 0 until show sets it, and every layout, snap
     * and slide offset is computed from it.
     */
    private int floatSize = 0;
    private ViewGroup parentView;

    public HzSDKViewFloat(Context context) {
        super(context);
        this.context = context;
    }

    private PointF currentPos;
    private PointF downPos;
    /**
     * Subtracted from every raw touch Y and set by setBounds; it also acts as the top threshold
     * above which a dragged badge is pinned to y 0.
     */
    private int touchOffsetY;
    /**
     * Lowest Y used when clamping a drag, derived in setBounds from the screen height.
     */
    private int maxY;
    private int screenWidth;
    /**
     * Static, so it is computed once in show and shared by all instances; at twice the platform's
     * scaled touch slop, it separates a tap from a drag.
     */
    private static int touchSlop;
    private ImageView closeButton;
    private View contentView;
    private FloatConfig config;
    HzSDKListener listener;
    private RelativeLayout floatLayout;
    /**
     * placeAt creates only one of these two params, chosen by the parent's type; applyMargins
     * checks frameParams first to know which one is live.
     */
    FrameLayout.LayoutParams frameParams;
    RelativeLayout.LayoutParams relativeParams;
    /**
     * 设置touchupboder
     * @parem touchOffsetTop :0 无偏移
     */
    public void setBounds(int touchOffsetY, int touchOffsetTop) {
        this.touchOffsetY = touchOffsetY;
        // With a 1920 px screen, touchOffsetTop 0 and touchOffsetY 72, maxY becomes 1848; this
        // must run before touches arrive, or maxY and screenWidth stay 0.
        this.maxY = ScreenMetrics.height - touchOffsetTop - touchOffsetY;
        this.screenWidth = ScreenMetrics.width;
    }

    /**
     * Builds the hidden floating layout without attaching it; placeAt adds it to parent. config is
     * read here without a null check.
     */
    public void show(ViewGroup parent, HzSDKListener listener, Bitmap bitmap, FloatConfig config) {
        this.parentView = parent;
        this.config=config;
        this.listener=listener;
        if (bitmap != null) {
            // The larger bitmap side is halved and treated as dp, so a 160x120 bitmap gives
            // dpToPx(80).
            if (bitmap.getHeight()>=bitmap.getWidth()){
                floatSize = DisplayUtil.dpToPx(bitmap.getHeight()/2);
            }else{
                floatSize= DisplayUtil.dpToPx(bitmap.getWidth()/2);
            }
        }
        // A missing bitmap, or one whose larger side is under 2 px so the halving gives 0, falls
        // back to 80 dp.
        if (floatSize == 0){
            floatSize = DisplayUtil.dpToPx(80);
        }
        // For "gif" the view plays config.imageSource, and the passed bitmap only sets the size.
        if(!TextUtils.isEmpty(config.fileType)&&config.fileType.equals("gif")){
            //显示gif
            contentView = new HzSDKGifImageView(this.context);
            ((HzSDKGifImageView)contentView).setGifResource(config.imageSource);
        }else {
            contentView = new ImageView(this.context);
            if (bitmap != null) {
                ((ImageView)contentView).setImageBitmap(bitmap);
            }
        }
        contentView.setId(3);
        if (touchSlop == 0) {
            touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop() * 2;
        }

        // Starts GONE so the delayed reveal in placeAt can scale and fade it in from nothing.
        floatLayout = new RelativeLayout(getContext());
        floatLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(this.floatSize, this.floatSize);
        contentView.setLayoutParams(relativeLayoutParams);
        floatLayout.addView(contentView);

        int buttonSize = DisplayUtil.dpToPx(20);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        // The 20 dp close button sits over the top-right corner of the content, and tapping it
        // runs onDismiss.
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton = new ImageView(getContext());
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDismiss();
            }
        });
        closeButton.setLayoutParams(lp);
        Bitmap bitmap1= ImageLoader.getInstance(getContext()).loadBitmap("hdhz_small_close.png");
        if(bitmap1!=null){
            closeButton.setImageBitmap(bitmap1);
        }
        floatLayout.addView(closeButton, lp);
        this.currentPos = new PointF();
        this.downPos = new PointF();

        // currentPos and downPos must exist before bindTouch, because the listener writes into
        // them on every event.
        bindTouch();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        this.parentView.removeView(floatLayout);
        DisplayUtil.releaseView(this.floatLayout);
    }

    /**
     * Attaches the layout at pos and schedules its timed behaviour; any exception, such as from a
     * null config, is logged and swallowed. The layout is floatSize wide and floatSize plus 8 dp
     * tall, with its left and top margins at pos.
     */
    public void placeAt(PointF pos) {
        currentPos = pos;
        try {
            if (context == null || parentView == null) {
                return;
            }
            // FrameLayout parents get FrameLayout params; every other parent gets RelativeLayout
            // params.
            if (this.parentView instanceof FrameLayout) {
                frameParams = new FrameLayout.LayoutParams(floatSize, floatSize + DisplayUtil.dpToPx(8));
                frameParams.setMargins((int) pos.x, (int) pos.y, (int) pos.x + floatSize,
                        (int) pos.y + floatSize);
                parentView.addView(floatLayout, frameParams);
            } else {
                relativeParams = new RelativeLayout.LayoutParams(floatSize, floatSize+DisplayUtil.dpToPx(8));
                relativeParams.setMargins((int) pos.x, (int) pos.y, (int) pos.x + floatSize,
                        (int) pos.y + floatSize);
                parentView.addView(floatLayout, relativeParams);
            }
            // autoHideSeconds 0 disables auto-removal, while 5, for example, removes the layout
            // after 5000 ms.
            if(config.autoHideSeconds!=0) {
                // Remove the floating view after the configured number of seconds
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        parentView.removeView(floatLayout);
                    }
                }, config.autoHideSeconds * 1000);
            }
            // After 200 ms the layout becomes visible and grows from scale 0 and alpha 0 to full
            // size and opacity over 800 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    floatLayout.setVisibility(View.VISIBLE);
                    AnimatorSet animSet = new AnimatorSet();
                    animSet.playTogether(
                            ObjectAnimator.ofFloat(floatLayout, "ScaleX", 0f, 1.0f),
                            ObjectAnimator.ofFloat(floatLayout, "ScaleY", 0f, 1.0f),
                            ObjectAnimator.ofFloat(floatLayout, "alpha", 0f, 1f)
                    );
                    animSet.setDuration(800)
                            .start();
                }
            },200);

            // The fade starts at 3000 ms, after the reveal has ended at 1000 ms, and halves the
            // alpha.
            if(config.autoFade) {
                //隐藏
                handler.postDelayed(fadeRunnable, 3000);
            }
            // Draggable badges with positionType from 2 to 83 also snap to an edge at 3000 ms,
            // other draggable ones only slide, and non-draggable ones slide only when positionType
            // is outside that range; the 4000 ms slide always requires autoSlide.
            if (config.draggable) {
                if(config.positionType>1&&config.positionType<=83){
                    handler.postDelayed(snapRunnable, 3000);
                    if(config.autoSlide) {
                        handler.postDelayed(slideRunnable, 4000);
                    }
                }else{
                    if(config.autoSlide) {
                        handler.postDelayed(slideRunnable, 4000);
                    }
                }
            } else {
                if(!(config.positionType>1&&config.positionType<=83)){
                    if(config.autoSlide) {
                        handler.postDelayed(slideRunnable, 4000);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil2.log("floatView",e.getMessage()+"");
        }

    }

    /**
     * Animates the left edge to the nearer side: on a 1080 px screen with floatSize 200, x 700
     * ends at 880 and x 300 ends at 0. Each frame calls layout directly, and only the final frame
     * writes the margins, so the next layout pass keeps the badge where the animation ended.
     */
    Runnable snapRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentPos.x>ScreenMetrics.width/2) {
                ValueAnimator anim = ValueAnimator.ofInt((int) currentPos.x, ScreenMetrics.width-floatSize);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        // Update UI
                        int nowVal = (int) animation.getAnimatedValue();
                        floatLayout.layout(nowVal, (int) currentPos.y,
                                nowVal + floatSize,
                                (int) currentPos.y + floatSize);
                        // The equality test works because the animator's last frame delivers its
                        // exact end value.
                        if (nowVal == ScreenMetrics.width-floatSize) {
                            applyMargins(nowVal, (int) currentPos.y,
                                    nowVal + floatSize,
                                    (int) currentPos.y + floatSize);
                        }
                    }
                });
                anim.setDuration(400);
                anim.start();
            }else{
                ValueAnimator anim = ValueAnimator.ofInt((int) currentPos.x, 0);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {

                        // Update UI
                        int nowVal = (int) animation.getAnimatedValue();
                        floatLayout.layout(nowVal, (int) currentPos.y,
                                nowVal + floatSize,
                                (int) currentPos.y + floatSize);
                        if (nowVal == 0) {
                            applyMargins(nowVal, (int) currentPos.y,
                                    nowVal + floatSize,
                                    (int) currentPos.y + floatSize);
                        }
                    }
                });
                anim.setDuration(400);
                anim.start();
            }
        }
    };
    /**
     * Fades to half opacity over 400 ms; a tap on the faded badge then restores it instead of
     * opening the URL.
     */
    Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            ObjectAnimator alphaAnim =
                    ObjectAnimator.ofFloat(floatLayout, "alpha", 1.0f, 0.5f);
            alphaAnim.setDuration(400).start();
        }
    };

    /**
     * Shifts the badge by half its width toward its side: left when x is at most half the screen
     * width, otherwise right, so half of it leaves the screen. With autoFade it then fades
     * immediately, and a later drag undoes both.
     */
    Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            // Move half out
            if (currentPos.x<=ScreenMetrics.width/2){
                ObjectAnimator moveHalfAnim =
                        ObjectAnimator.ofFloat(floatLayout, "TranslationX", 0.0f, -floatSize/2);
                moveHalfAnim.setDuration(400).start();
            }else{
                ObjectAnimator moveHalfAnim =
                        ObjectAnimator.ofFloat(floatLayout, "TranslationX", 0.0f, +floatSize/2);
                moveHalfAnim.setDuration(400).start();
            }
            if(config.autoFade){
                handler.post(fadeRunnable);
            }

        }
    };

    private void bindTouch() {
        floatLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // currentPos is overwritten on every event, so on ACTION_UP it holds the release
                // point.
                currentPos.x = motionEvent.getRawX();
                currentPos.y = motionEvent.getRawY() - touchOffsetY;
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downPos.x = motionEvent.getRawX();
                        downPos.y = motionEvent.getRawY() - touchOffsetY;
                        // A new touch cancels the pending slide and fade, while the snap stays
                        // queued until movement exceeds the slop.
                        handler.removeCallbacks(slideRunnable);
                        handler.removeCallbacks(fadeRunnable);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Movement within touchSlop on both axes is ignored, so jitter during a
                        // tap neither cancels the snap nor moves the badge.
                        if(Math.abs(downPos.x-currentPos.x)< touchSlop && Math.abs(currentPos.y-downPos.y)<touchSlop){
                        }else{
                            handler.removeCallbacks(snapRunnable);
                            // Undoes a fade or half-slide before following the finger. Either one
                            // resets both.
                            if (floatLayout.getAlpha() != 1f || floatLayout.getTranslationX() != 0f) {
                                floatLayout.setAlpha(1f);
                                floatLayout.setTranslationX(0.0f);
                            }
                            // While dragging, layout is called directly and the params are
                            // untouched, so the position lasts only until the next layout pass;
                            // ACTION_UP writes the margins.
                            if (config.draggable) {
                                moveToEdge(false);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Drag ended
                        if (!((Math.abs(downPos.x-currentPos.x)< touchSlop) && (Math.abs(currentPos.y-downPos.y)<touchSlop))){
                            if(config.draggable) {
                                moveToEdge(true);
                                // These clamps run after moveToEdge has written the margins, so
                                // they only change the currentPos later read by snapRunnable and
                                // slideRunnable. For example, with a 1080 px screen and floatSize
                                // 200, a release at x 150 becomes x 100, and the snap then moves
                                // the badge from 100 to 0.
                                if(currentPos.y+floatSize<=touchOffsetY){
                                    currentPos.y = 0;
                                }
                                if(currentPos.y+floatSize>=maxY){
                                    currentPos.y = maxY-floatSize/2;
                                }

                                if(currentPos.x+floatSize>screenWidth){
                                    currentPos.x =screenWidth-floatSize;
                                }
                                if(currentPos.x<=floatSize){
                                    currentPos.x =floatSize/2;
                                }
                                // The snap is skipped only when x is exactly 0 or exactly
                                // screenWidth minus half of floatSize.
                                if(currentPos.x!=0 && currentPos.x!=(screenWidth-floatSize/2)) {
                                    handler.post(snapRunnable);
                                }
                                // For a dragged badge, a fade only follows through slideRunnable,
                                // 3000 ms after release.
                                if(config.autoSlide){
                                    handler.postDelayed(slideRunnable,3000);
                                }
                            }else{
                                // A non-draggable badge stays in place and only fades again, 3000
                                // ms after release.
                                if(config.autoFade){
                                    handler.postDelayed(fadeRunnable, 3000);
                                }
                            }
                        } else {
                            // A tap on a faded badge only wakes it, restoring full opacity and
                            // undoing the half slide.
                            if(floatLayout.getAlpha()!=1f){
                                floatLayout.setAlpha(1f);
                                floatLayout.setTranslationX(0.0f);
                            }else {
                                if (config.url != null) {
                                    if(listener!=null){
                                        // When a listener is present, its dismissWithTrigger
                                        // result decides whether the layout is removed; without
                                        // one, the layout is always removed. ActionRouter opens
                                        // config.url in both cases, even when the listener returns
                                        // false.
                                        boolean canJump = listener.dismissWithTrigger(true,HzSDKViewFloat.this);
                                        if(canJump){
                                            //移除试图
                                            parentView.removeView(floatLayout);
                                            //移除线程
                                            handler.removeCallbacks(slideRunnable);
                                            handler.removeCallbacks(fadeRunnable);
                                        }
                                    }else{
                                        //移除试图
                                        parentView.removeView(floatLayout);
                                        //移除线程
                                        handler.removeCallbacks(slideRunnable);
                                        handler.removeCallbacks(fadeRunnable);
                                    }

                                    //跳转
                                    ActionRouter.getInstance().open(context, config.url, listener);
                                } else {
                                    LogUtil2.log("url","url is null");
                                }
                            }
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Computes the badge rectangle from currentPos. It is pinned flush to the right edge when it
     * would overflow, centred on maxY when it reaches the bottom, and set to y 0 when it lies
     * above touchOffsetY. For example, with screen 1080, floatSize 200, maxY 1700 and position
     * (950, 1600), the result is left 880, right 1080, top 1600, bottom 1800.
     */
    private void moveToEdge(boolean animated) {
        int leftMargin;
        int rightMargin;
        int topMargin;
        int bottomMargin;
        // Whenever the badge lies above touchOffsetY, currentPos.y itself is reset to 0, so later
        // snap frames also use y 0.
        if (((this.currentPos.x + this.floatSize) >= this.screenWidth)) {
            if ((this.currentPos.y >= (this.maxY - this.floatSize))) {
                leftMargin = this.screenWidth - this.floatSize;
                rightMargin = this.screenWidth;
                topMargin = this.maxY - (this.floatSize / 2);
                bottomMargin = this.maxY + (this.floatSize / 2);
            } else if (((this.currentPos.y + this.floatSize) <= this.touchOffsetY)) {
                this.currentPos.y = 0;
                leftMargin = this.screenWidth - this.floatSize;
                rightMargin = this.screenWidth;
                topMargin = (int) this.currentPos.y;
                bottomMargin = ((int) this.currentPos.y) + this.floatSize;
            } else {
                leftMargin = this.screenWidth - this.floatSize;
                rightMargin = this.screenWidth;
                topMargin = (int) this.currentPos.y;
                bottomMargin = ((int) this.currentPos.y) + this.floatSize;
            }
        } else if ((this.currentPos.y  >= (this.maxY - this.floatSize))) {
            leftMargin = (int) this.currentPos.x;
            rightMargin = ((int) this.currentPos.x) + this.floatSize;
            topMargin = this.maxY - (this.floatSize / 2);
            bottomMargin = this.maxY + (this.floatSize / 2);
        } else {
            if (((this.currentPos.y + this.floatSize) <= this.touchOffsetY)) {
                this.currentPos.y = 0;
                leftMargin = (int) this.currentPos.x;
                rightMargin = ((int) this.currentPos.x) + this.floatSize;
                topMargin = (int) this.currentPos.y;
                bottomMargin = ((int) this.currentPos.y) + this.floatSize;
            } else {
                leftMargin = (int) this.currentPos.x;
                rightMargin = ((int) this.currentPos.x) + this.floatSize;
                topMargin = (int) this.currentPos.y;
                bottomMargin = ((int) this.currentPos.y) + this.floatSize;
            }
        }

        // The animated mode only edits the layout params, which apply on the next layout pass; the
        // other mode moves the view at once without changing them.
        if (animated) {
            applyMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        } else {
            floatLayout.layout(leftMargin, topMargin, rightMargin, bottomMargin);
        }
    }

    /**
     * placeAt must have run first, because this writes into whichever params placeAt attached;
     * setMargins alone does not request a new layout.
     */
    private void applyMargins(int left, int top, int right, int buttom) {
        if (frameParams != null) {
            frameParams.setMargins(left, top, right, buttom);
        } else {
            relativeParams.setMargins(left, top, right, buttom);
        }
    }

    /**
     * Created during construction, so it posts to that thread's Looper, and every runnable in this
     * class runs there.
     */
    Handler handler = new Handler();

}
