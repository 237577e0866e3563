/*
 * Shows a four-tile menu for sorting goods images: two tiles open a camera screen and two open a
 * gallery screen, each passing a queryByBarcode flag that is true for the barcode tiles and false
 * for the style tiles. onCreate and openGoodsImgPickCameraActivity hold no logic of their own.
 * Each packs its arguments and a join point into a state array, wraps it in a closure and hands it
 * to PermissionAspect. The real steps live in onCreateBody and openGoodsImgPickCameraActivityBody,
 * which run only when the closure's run is called. The static join point parts these calls need
 * are built once in the static initializer.
 */
package com.jalreria.erp.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyImageView;
import com.jalreria.erp.ui.common.BaseFragmentActivity;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 商品图片分拣菜单页
 */
public class GoodsImgPickMenuActivity extends BaseFragmentActivity {
    protected int getActivityCode() { return 130; }

    protected int getOrientation() { return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; }

    /**
     * Tile containers that receive the clicks; the MyImageView fields below are only the icons
     * drawn inside them.
     */
    RelativeLayout layoutBarcode2Camera;
    RelativeLayout layoutBarcode2Gallery;

    RelativeLayout layoutStyle2Camera;
    RelativeLayout layoutStyle2Gallery;

    MyImageView imgBarcode2Camera;
    MyImageView imgBarcode2Gallery;
    MyImageView imgStyle2Camera;
    MyImageView imgStyle2Gallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Builds the runtime join point from the static part made in preClinit, with this as
            // both this and target and the bundle as its one argument.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // Slot order must match the casts in GoodsImgPickMenuActivityOnCreateClosure.run:
            // activity, bundle, join point.
            Object[] state = {this, savedInstanceState, joinPoint};
            // super.onCreate, the layout and initView are reached only through the closure's run,
            // via onCreateBody, so creation depends on the advice invoking it.
            aspect.adviceOnActivityCreate(
                    new GoodsImgPickMenuActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice leaves unchanged; writing throw here lets Java's flow
            // rules see that this catch never falls through.
            throw rethrow(throwable);
        }
    }

    /**
     * Must run after setContentView, because every findViewById here searches that layout; a
     * missing id would give null and fail at the first setter.
     */
    private void initView() {
        findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText("图片分拣");

        imgBarcode2Camera = (MyImageView) findViewById(R.id.imgBarcode2Camera);
        // Each icon gets its own solid background colour; camera tiles share the scan image and
        // gallery tiles share the gallery image.
        imgBarcode2Camera.setBackgroundColor(Color.parseColor("#00adef"));
        imgBarcode2Camera.setImageResource(R.drawable.check_in_scan);
        imgBarcode2Gallery = (MyImageView) findViewById(R.id.imgBarcode2Gallery);
        imgBarcode2Gallery.setBackgroundColor(Color.parseColor("#f05d4b"));
        imgBarcode2Gallery.setImageResource(R.drawable.gallery);

        imgStyle2Camera = (MyImageView) findViewById(R.id.imgStyle2Camera);
        imgStyle2Camera.setBackgroundColor(Color.parseColor("#58bd32"));
        imgStyle2Camera.setImageResource(R.drawable.check_in_scan);
        imgStyle2Gallery = (MyImageView) findViewById(R.id.imgStyle2Gallery);
        imgStyle2Gallery.setBackgroundColor(Color.parseColor("#629ce2"));
        imgStyle2Gallery.setImageResource(R.drawable.gallery);

        layoutBarcode2Camera = (RelativeLayout) findViewById(R.id.layoutBarcode2Camera);
        layoutBarcode2Camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Barcode tile opens the camera screen with the flag true, going through the
                // annotated method and its permission path rather than starting the activity
                // directly.
                openGoodsImgPickCameraActivity(true);
            }
        });

        layoutBarcode2Gallery = (RelativeLayout) findViewById(R.id.layoutBarcode2Gallery);
        layoutBarcode2Gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery tiles start GoodsImgPickGalleryActivity at once, with no permission
                // step, and differ only in the flag.
                Intent intent = new Intent(GoodsImgPickMenuActivity.this, GoodsImgPickGalleryActivity.class);
                intent.putExtra("queryByBarcode", true);
                startActivity(intent);
            }
        });

        layoutStyle2Camera = (RelativeLayout) findViewById(R.id.layoutStyle2Camera);
        layoutStyle2Camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGoodsImgPickCameraActivity(false);
            }
        });

        layoutStyle2Gallery = (RelativeLayout) findViewById(R.id.layoutStyle2Gallery);
        layoutStyle2Gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsImgPickMenuActivity.this, GoodsImgPickGalleryActivity.class);
                intent.putExtra("queryByBarcode", false);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 拍摄照片
     */
    @NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openGoodsImgPickCameraActivity(boolean queryByBarcode) {
        try {
            // The NeedPermission annotation lists CAMERA and WRITE_EXTERNAL_STORAGE; the aspect
            // receives the closure plus that annotation instead of the body running here.
            JoinPoint joinPoint = Factory.makeJP(openCameraJoinPoint, this, this,
                    Conversions.booleanObject(queryByBarcode));
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // Boxed with Conversions.booleanObject because the state array holds Objects; the
            // closure unboxes slot 1 with Conversions.booleanValue.
            Object[] state = {this, Conversions.booleanObject(queryByBarcode), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint =
                    new GoodsImgPickMenuActivityOpenCameraClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = needPermissionAnnotation;
            // The annotation is found by reflection on the first tap and kept in the static field,
            // so later taps skip getDeclaredMethod.
            if (annotation == null) {
                annotation = GoodsImgPickMenuActivity.class
                        .getDeclaredMethod("openGoodsImgPickCameraActivity", boolean.class)
                        .getAnnotation(NeedPermission.class);
                needPermissionAnnotation = annotation;
            }
            aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    //--------------------------切面编程--------------------------------------------------
    static final void onCreateBody(GoodsImgPickMenuActivity target, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Goes through superOnCreate because a static method cannot use super on the target.
        target.superOnCreate(savedInstanceState);
        // The layout and listeners are set up on every creation, including a recreation from
        // saved state.
        if (savedInstanceState == null) {
            // A null bundle means a first creation, so the transaction and animation setup are
            // skipped when the activity is recreated.
            target.mFragmentTransaction = target.mFragmentManager.beginTransaction();
            target.setAnimation();
        }

        target.setContentView(R.layout.fragment_goods_img_pick_menu);

        target.initView();
    }

    /**
     * Gives the static onCreateBody a way to reach the superclass onCreate for the target.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    static final void openGoodsImgPickCameraActivityBody(GoodsImgPickMenuActivity target, boolean queryByBarcode, JoinPoint joinPoint) {
        // Reached only through the camera closure's run; starts the camera screen carrying the
        // barcode-or-style flag.
        Intent intent = new Intent(target, GoodsImgPickCameraActivity.class);
        intent.putExtra("queryByBarcode", queryByBarcode);
        target.startActivity(intent);
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Returns RuntimeException only so callers can write throw rethrow(t); the unchecked cast
        // to T lets a checked throwable pass without a throws clause, and the method never returns
        // normally.
        throw (T) thrown;
    }

    //--------------------------切面逻辑--------------------------------------------------
    private static JoinPoint.StaticPart onCreateJoinPoint = null;
    /**
     * Static parts for the two method executions, set in preClinit and used by every
     * Factory.makeJP call, so they must exist before the first onCreate.
     */
    private static JoinPoint.StaticPart openCameraJoinPoint = null;
    /**
     * Cache of the NeedPermission annotation on openGoodsImgPickCameraActivity; null until the
     * first camera tap fills it.
     */
    private static Annotation needPermissionAnnotation;

    private static void preClinit() {
        Factory factory = new Factory("GoodsImgPickMenuActivity.java", GoodsImgPickMenuActivity.class);
        // Each signature gives the method name, declaring class, parameter type, parameter name
        // and return type for its join point.
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jalreria.erp.ui.GoodsImgPickMenuActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 34);
        openCameraJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openGoodsImgPickCameraActivity", "com.jalreria.erp.ui.GoodsImgPickMenuActivity", "boolean", "value", "", "void"), 109);
    }

    static {
        // Runs once at class load, before any instance exists, so both join point parts are ready
        // for the first onCreate.
        preClinit();
    }
}
