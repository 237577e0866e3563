/*
 * Builds a centred dialog with a transparent window that shows an image and three buttons, all
 * taken from a data-bound layout inflated in the constructor. The constructor reads the screen
 * size and scales the layout's root evenly, so its 346 by 500 dp design size fits a window of 90%
 * of the screen on each axis. The root is attached as the content view, and the window is sized,
 * only in show. AdvertisingUtils reaches the views through the getters to load the image and wire
 * the buttons.
 */
package com.jalreria.erp.util.dialog.advertising;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutDialogAdvertisingBinding;
import com.jalreria.erp.util.ScreenUtils;

public class AdvertisingDialog extends Dialog{
    /**
     * Design size of the content in pixels, which getScale measures against the dialog's width and
     * height.
     */
    private int height = ScreenUtils.dip2px(500);
    private int width = ScreenUtils.dip2px(346);

    /**
     * 占据屏幕的 90%
     */
    private final float yRadio = 0.9f;
    private final float xRadio = 0.9f;

    private int getDialogWidth() {
        return (int) (screenWidth* xRadio);
    }

    /**
     * Height that show gives the window: 90% of the screen height, truncated, so a 1280 px screen
     * gives 1152.
     */
    private int getDialogHeight() {
        return (int) (screenHeight* yRadio);
    }

    private ImageView imageView;
    private Button btnNegative;
    private Button btnPositive;
    private Button btnCancel;
    private Drawable icCancel;
    private LayoutDialogAdvertisingBinding binding;

    /**
     * Package-private, so only classes in this package can create the dialog.
     */
    AdvertisingDialog(Context context) {
        super(context);
        binding = LayoutDialogAdvertisingBinding.inflate(LayoutInflater.from(context));
        btnCancel = binding.btnCancel;
        btnPositive = binding.btnPositive;
        btnNegative = binding.btnNegative;
        imageView = binding.image;

        icCancel = ContextCompat.getDrawable(context, R.drawable.ic_guanbi_design);
        ViewCompat.setBackground(btnCancel, icCancel);

        Window window = getWindow();
        if (window != null) {
            // Must run before resetLayoutSize, since the scale depends on screenWidth and
            // screenHeight; without a window manager both stay 0.
            getScreenSize(window);
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setGravity(Gravity.CENTER);

            resetLayoutSize();
        }
    }


    private int getLayoutHeight() {
        return (int) (height * getScale());
    }

    private int getLayoutWidth() {
        return (int) (width * getScale());
    }


    /**
     * 自适应 Dialog 中 Content View 的大小
     *
     * @return 自适应系数
     */
    private float getScale() {
        // Taking the minimum keeps the content inside both limits: with a 720x1280 screen and a
        // design size of 692x1000 px, x = 648/692 ≈ 0.936 and y = 1152/1000 = 1.152, so the result
        // is 0.936.
        float xScale = getScale(width, getDialogWidth());
        float yScale = getScale(height, getDialogHeight());
        return getScale(xScale, yScale);
    }

    /**
     * 获取第二个参数比第一个参数大多少
     *
     * @param src 原始值
     * @param to  自适应值
     * @return 自适应比率
     */
    private float getScale(int src, int to) {
        // Casting before dividing keeps the fraction, so 648/692 is about 0.936 and not 0.
        return (float) to / src * 1.0f
                ;
    }

    /**
     * 获取较小的缩放系数
     *
     * @param s1 缩放系数一
     * @param s2 缩放系数二
     * @return 较小的缩放系数
     */
    private float getScale(float s1, float s2) {
        return Math.min(s1, s2);
    }

    /**
     * 重设内容的大小
     */
    private void resetLayoutSize() {
        float scale = getScale();
        // Scaling affects drawing only, not measurement, so the root keeps its design size inside
        // the window.
        binding.getRoot().setScaleX(scale);
        binding.getRoot().setScaleY(scale);
    }

    /**
     * 屏幕宽度
     */
    private int screenWidth;
    /**
     * 屏幕高度
     */
    private int screenHeight;

    /**
     * 获取屏幕宽高
     */
    private void getScreenSize(Window window) {
        WindowManager windowManager = window.getWindowManager();
        if (windowManager == null) {
            return;
        }
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenHeight = point.y;
        screenWidth = point.x;
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
    }

    @Override
    public void show() {
        super.show();
        // The content is attached after super.show(), and the 90% window size is applied last, so
        // it replaces the window's wrapping size.
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(getDialogWidth(), getDialogHeight());
        }
    }

    private int getSuitableSize(int first, int second) {
        return Math.max(first, second);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public Button getBtnNegative() {
        return btnNegative;
    }

    public Button getBtnPositive() {
        return btnPositive;
    }

    public Button getBtnCancel() {
        return btnCancel;
    }

    public LayoutDialogAdvertisingBinding getBinding() {
        return binding;
    }
}
