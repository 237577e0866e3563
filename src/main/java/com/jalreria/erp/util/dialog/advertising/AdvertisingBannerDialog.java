/*
 * Builds a centred dialog with a transparent window that holds a banner view and three buttons,
 * all taken from a data-bound layout inflated in the constructor. The constructor measures the
 * screen and then scales the layout's root evenly, so that its fixed design size of 346 by 500 dp
 * fits a window of 90% of the screen width and height. The root becomes the content view, and the
 * window gets that 90% size, only inside show. Getters hand the views and the binding to callers
 * so they can wire listeners.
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

import com.pelnovik.hezisdk.views.HzSDKBannerView;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutDialogAdvertisingHzBannerBinding;
import com.jalreria.erp.util.ScreenUtils;

public class AdvertisingBannerDialog extends Dialog{
    /**
     * Design size of the content in pixels; getScale compares these values with the dialog size to
     * pick a factor.
     */
    private int height = ScreenUtils.dip2px(500);
    private int width = ScreenUtils.dip2px(346);

    /**
     * 占据屏幕的 90%
     */
    private final float yRadio = 0.9f;
    private final float xRadio = 0.9f;

    /**
     * Width that show gives the window: 90% of the measured screen width, truncated, so a 1080 px
     * screen gives 972.
     */
    private int getDialogWidth() {
        return (int) (screenWidth* xRadio);
    }

    private int getDialogHeight() {
        return (int) (screenHeight* yRadio);
    }

    private HzSDKBannerView bannerView;
    private Button btnNegative;
    private Button btnPositive;
    private Button btnCancel;
    private Drawable icCancel;
    private LayoutDialogAdvertisingHzBannerBinding binding;

    /**
     * Package-private, so only classes in this package can construct it, as AdvertisingUtils does.
     */
    AdvertisingBannerDialog(Context context) {
        super(context);
        binding = LayoutDialogAdvertisingHzBannerBinding.inflate(LayoutInflater.from(context));
        btnCancel = binding.btnCancel;
        btnPositive = binding.btnPositive;
        btnNegative = binding.btnNegative;
        bannerView = binding.banner;

        // The cancel button's background is replaced by this drawable.
        icCancel = ContextCompat.getDrawable(context, R.drawable.ic_guanbi_design);
        ViewCompat.setBackground(btnCancel, icCancel);

        Window window = getWindow();
        if (window != null) {
            // The screen size must be read before resetLayoutSize, because the scale comes from
            // it; if the window has no manager, both sizes stay 0 and every size derived from them
            // is 0.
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
        // Uses the smaller of the two axis ratios so the content fits both ways: with a 1080x1920
        // screen and a design size of 1038x1500 px, x = 972/1038 ≈ 0.936 and y = 1728/1500 =
        // 1.152, so the result is 0.936.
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
        // The float cast comes before the division, so 972/1038 gives about 0.936 instead of the
        // integer 0.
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
        // Scale changes how the root is drawn but not its measured size, so the layout keeps its
        // design dimensions.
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
        // The window size is set after showing, which fixes it at 90% of each screen dimension
        // instead of a size that wraps the content.
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(getDialogWidth(), getDialogHeight());
        }
    }

    private int getSuitableSize(int first, int second) {
        return Math.max(first, second);
    }

    public HzSDKBannerView getBannerView() {
        return bannerView;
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

    public LayoutDialogAdvertisingHzBannerBinding getBinding() {
        return binding;
    }
}
