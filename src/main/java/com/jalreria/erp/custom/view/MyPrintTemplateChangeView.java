/*
 * Shows a print-template background bitmap with image objects laid over it, and lets the user zoom
 * in discrete levels, pan, and tap to pick one object. The caller stores a source bitmap with
 * setSourceBitmap and then calls initDraw. The first onDraw that has data caches the view size,
 * builds each object's bitmap and places the objects on a 10-column by 20-row grid over the
 * background. Zooming, by button or by pinch, goes through scan, which rebuilds the background and
 * object bitmaps from their sources and re-places everything. Dragging shifts the background and
 * every object by the same clamped amount. Selection state is held in the objects and controls the
 * draw order, the red frame and whether the companion view is visible.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView.ScaleType;

import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.MyPrintTemplateDataBandVO;
import com.jalreria.erp.vo.MyPrintTemplateObjectVO;

import java.util.ArrayList;

public class MyPrintTemplateChangeView extends View {

    /**
     * Touch modes: ACTION_DOWN starts DRAG, a second pointer going down switches to ZOOM, and
     * ACTION_UP or the second pointer going up returns to NONE.
     */
    private static final int MODE_NONE  = 0;
    private static final int MODE_ZOOM  = 1;
    private static final int MODE_DRAG  = 2;
    /**
     * Change in pinch distance, in pixels, needed for one zoom step; the reference distance is
     * reset after each step.
     */
    private static final float DOUBLE_MOVE_DIS = 20f;

    public static final int ROW = 20;
    public static final int COLUMN = 10;
    /**
     * Scale factor applied per level: level n gives RADIO raised to the power (n − MID_SCAN).
     */
    public static final float RADIO = 1.111222f;

    public static final float TEXT_RADIO = 1.120f;

    /**
     * Upper zoom level, changed by setMaxScan; it is static, so a change applies to every
     * instance.
     */
    public static int MAX_SCAN = 12;
    /**
     * Equal to MID_SCAN, so with these values the view never shrinks below the source size.
     */
    public static final int MIN_SCAN = 10;

    /**
     * Level at which the scale factor is exactly 1.
     */
    public static int MID_SCAN = 10;

    private Context mContext;

    /**
     * View size, cached by the first onDraw that has data; it stays zero until then, and that zero
     * is what triggers the one-time setup.
     */
    private int mViewWidth = 0;
    private int mViewHeight = 0;

    /**
     * Size of the currently scaled background, used for the grid cell size and to decide which
     * axes can be dragged.
     */
    private int mBgWidth = 0;
    private int mBgHeight = 0;

    // 原始图片
    private Bitmap mSourceBitmap;

    // 显示的图片
    private Bitmap mBitmapBg;

    /**
     * Current zoom level, kept between MIN_SCAN and MAX_SCAN by scanBig and scanSmall.
     */
    private int mCurrentScan = MID_SCAN;
    /**
     * Bands of template objects, held by reference, so the positions and selection set here land
     * on the caller's own objects.
     */
    private ArrayList<MyPrintTemplateDataBandVO> mListData = new ArrayList<MyPrintTemplateDataBandVO>();

    private Paint mPaint;
    private Canvas mCanvas;

    /**
     * Top-left corner of the background in view coordinates; centred by setBgPosition and clamped
     * during drags.
     */
    private int mBgX;
    private int mBgY;

    /**
     * Last pointer position on each axis, updated only for an axis that can currently be dragged.
     */
    private float mMoveLastX = 0;
    private float mMoveLastY = 0;

    /**
     * Position at ACTION_DOWN, compared with ACTION_UP to recognise a tap.
     */
    private float mDownX = 0;
    private float mDownY = 0;

    private float mDisMoveX = 0;
    private float mDisMoveY = 0;

    private int mode;

    /**
     * Finger distance at the last zoom step, used as the reference for the next pinch step.
     */
    private float  mOldDis = 0;

    /**
     * Companion view, shown while an object is selected and hidden when none is.
     */
    private View mViewContral;

    public MyPrintTemplateChangeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MyPrintTemplateChangeView(Context context) {
        super(context);
        init(context);
    }

    public MyPrintTemplateChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * true sets the upper level to 25 and false sets it to 12; the current level is not changed
     * here.
     */
    public void setMaxScan(boolean mIs380) {
        MAX_SCAN = mIs380 ? 25 : 12;
    }

    private void init(Context context) {
        // Clears the will-not-draw flag so that onDraw is called.
        setWillNotDraw(false);
        mContext = context;
        // A single red stroke paint is shared by the bitmap draws and the selection frame.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.RED);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public int getCurrentLevel() {
        return mCurrentScan;
    }

    /**
     * Recycles the old source, stores a mutable RGB_565 copy of pBitmap, then rebuilds everything
     * at the current zoom level. If the copy runs out of memory, a prompt is shown and
     * mSourceBitmap is left null.
     */
    public void setChangeBgBitmap(Bitmap pBitmap, ArrayList<MyPrintTemplateDataBandVO> pList) {
        if (mSourceBitmap != null && !mSourceBitmap.isRecycled()) {
            mSourceBitmap.recycle();
            mSourceBitmap = null;
        }

        mListData = pList;

        try {
            mSourceBitmap = pBitmap.copy(Bitmap.Config.RGB_565, true);
        } catch  (OutOfMemoryError e) {
            System.gc();
            PromptUtil.getInstance().showPrompts(mContext, "硬件性能不足,不能支持图片绘制");
        }

        scan();
    }

    /**
     * Stores a mutable RGB_565 copy of pBitmap together with the companion view. It must run
     * before initDraw, which reads mSourceBitmap without a null check.
     */
    public void setSourceBitmap(Bitmap pBitmap, View pHide) {
        try {
            mSourceBitmap = pBitmap.copy(Bitmap.Config.RGB_565, true);
        } catch  (OutOfMemoryError e) {
            System.gc();
            PromptUtil.getInstance().showPrompts(mContext, "硬件性能不足,不能支持图片绘制");
        }

        mViewContral = pHide;
    }

    public Bitmap getSourceBitmap() {
        return mSourceBitmap;
    }

    /**
     * Builds the background at the source's own size (scale 1, whatever mCurrentScan is), centres
     * it and requests a redraw; the object bitmaps are built later, in onDraw. Only
     * OutOfMemoryError is caught here.
     */
    public void initDraw(ArrayList<MyPrintTemplateDataBandVO> pList) {
        mListData = pList;

        try {
            // Passing the source's own size makes createScaledBitmap produce a same-size ARGB_8888
            // copy.
            mBitmapBg = createScaledBitmap(mSourceBitmap, mSourceBitmap.getWidth(), mSourceBitmap.getHeight(),  ScaleType.FIT_XY);
            mBgWidth = mBitmapBg.getWidth();
            mBgHeight = mBitmapBg.getHeight();

            setBgPosition();

            mCanvas = new Canvas(mBitmapBg);
            draw();
        } catch  (OutOfMemoryError e) {
            PromptUtil.getInstance().showPrompts(mContext, "硬件性能不足,不能支持图片绘制");
        }
    }

    public void scanTextDraw() {
        // Re-runs the full rescale at the current level without changing the level.
        scan();
    }

    public void moveDraw() {
        // Only requests a redraw; no bitmaps or positions are recomputed.
        draw();
    }

    private void draw() {
        invalidate();
    }

    /**
     * Re-places every object from its grid cell, which drops any offset a drag added.
     */
    private void calPos() {
        for (MyPrintTemplateDataBandVO lVo : mListData) {
            ArrayList<MyPrintTemplateObjectVO> lList = lVo.getmListObjectVO();

            if (lList == null) {
                continue;
            }

            for (MyPrintTemplateObjectVO lSubVo : lList) {
                calX(lSubVo);
                calY(lSubVo);
            }
        }
    }

    private void calX(MyPrintTemplateObjectVO pVo) {
        // X = column × (background width / 10) plus the horizontal centring gap. For example, an
        // 800 px background in a 1000 px view at column 3 gives 80 × 3 + 100 = 340. The gap uses
        // integer division, so it can differ from mBgX by one pixel: view 1000 with background 801
        // gives a gap of 99 but mBgX = 100.
        pVo.setX( mBgWidth / 10f * pVo.getColumn() + (mViewWidth - mBgWidth) / 2);
    }

    private void calY(MyPrintTemplateObjectVO pVo) {
        // Same as calX but with 20 rows. For example, a 2000 px background in a 1000 px view at
        // row 5 gives 100 × 5 − 500 = 0.
        pVo.setY(mBgHeight / 20f * pVo.getRow() + (mViewHeight - mBgHeight) / 2);
    }

    /**
     * Rebuilds one object's display bitmap at its source size (scale 1, not the current level);
     * does nothing if the source is missing or recycled.
     */
    public void changeFontPicture(MyPrintTemplateObjectVO lVo) {

        Bitmap lSourceBitmap = lVo.getSourceBitmap();

        if (lSourceBitmap == null || lSourceBitmap.isRecycled()) {
            return;
        }

        Bitmap lScanBitMap = createScaledBitmap(lSourceBitmap, lSourceBitmap.getWidth(), lSourceBitmap.getHeight(), ScaleType.FIT_XY);
        lVo.setBitmap(lScanBitMap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // One-time setup on the first draw that has data, because the view size is only known at
        // that point: build every object's bitmap at source size, centre the background and place
        // the objects on the grid. It runs again only while a cached size is zero.
        if (mListData.size() > 0 && (mViewWidth == 0 || mViewHeight == 0)) {
            mViewWidth = getWidth();
            mViewHeight = getHeight();

            for (MyPrintTemplateDataBandVO lVo : mListData) {
                ArrayList<MyPrintTemplateObjectVO> lList = lVo.getmListObjectVO();

                if (lList == null) {
                    continue;
                }

                for (MyPrintTemplateObjectVO lSubVo : lList) {
                    Bitmap lSourceBitmap = lSubVo.getSourceBitmap();

                    if (lSourceBitmap == null || lSourceBitmap.isRecycled()) {
                        continue;
                    }

                    Bitmap lScanBitMap = createScaledBitmap(lSourceBitmap, lSourceBitmap.getWidth() , lSourceBitmap.getHeight(), ScaleType.FIT_XY);
                    lSubVo.setBitmap(lScanBitMap);
                }
            }

            setBgPosition();
            calPos();
        }

        if (mBitmapBg != null) {
            // The background is drawn first so the objects appear on top of it.
            canvas.drawBitmap(mBitmapBg, mBgX, mBgY, mPaint);
        }

        if (mListData != null && mListData.size() > 0) {

            MyPrintTemplateObjectVO lObjectVo = null;

            for (MyPrintTemplateDataBandVO lVo : mListData) {
                ArrayList<MyPrintTemplateObjectVO> lList = lVo.getmListObjectVO();

                if (lList == null) {
                    continue;
                }

                for (MyPrintTemplateObjectVO lSubVo : lList) {

                    // Mode-1 background objects are never drawn here, even when chosen, because
                    // this check comes before the chosen check.
                    if ( (lSubVo.getMode() == 1) && lSubVo.isBackground()) {
                        continue;
                    }

                    // Chosen objects are held back and drawn last; if more than one is chosen,
                    // only the last one found is drawn.
                    if (lSubVo.isChoose()) {
                        lObjectVo = lSubVo;
                        continue;
                    }

                    Bitmap lBitmap = lSubVo.getBitmap();

                    if (lBitmap == null || lBitmap.isRecycled()) {
                        continue;
                    }

                    // Drawn at its grid position plus the object's own offset for the current
                    // level.
                    canvas.drawBitmap(lBitmap, (lSubVo.getX() + lSubVo.getChangeX(mCurrentScan)), (lSubVo.getY() + lSubVo.getChangeY(mCurrentScan)), mPaint);
                }
            }

            // 选中的对象最后画,并画边框
            if (lObjectVo != null) {
                Bitmap lBitmap = lObjectVo.getBitmap();

                if (lBitmap != null && !lBitmap.isRecycled()) {
                    canvas.drawBitmap(lBitmap, (lObjectVo.getX() + lObjectVo.getChangeX(mCurrentScan)), (lObjectVo.getY() + lObjectVo.getChangeY(mCurrentScan)), mPaint);
                }

                if (lBitmap != null) {
                    // 画边框
                    Rect lRect = new Rect();
                    // The frame runs from 3 px left of and above the bitmap to 4 px right of and
                    // below it: left = x − 3, and right = left + width + 7 = x + width + 4.
                    lRect.left = (int)((lObjectVo.getX() + lObjectVo.getChangeX(mCurrentScan))) - 3;
                    lRect.top = (int)((lObjectVo.getY() + lObjectVo.getChangeY(mCurrentScan))) - 3;
                    lRect.right = lRect.left + lObjectVo.getBitmap().getWidth() + 7;
                    lRect.bottom = lRect.top + lObjectVo.getBitmap().getHeight() + 7;
                    canvas.drawRect(lRect, mPaint);
                }
            }
        }
    }

    /**
     * Centres the background in the view. When the background is larger, the offsets go negative:
     * 1200 px wide in a 1000 px view gives mBgX = −100. Before the view size is cached, this
     * places it at minus half its own size.
     */
    private void setBgPosition() {

        if (mBitmapBg == null) {
            return;
        }

        mBgX = mViewWidth / 2 - mBitmapBg.getWidth() / 2;
        mBgY = mViewHeight / 2 - mBitmapBg.getHeight() / 2;
    }

    /**
     * Moves up one level. At MAX_SCAN it shows a prompt, unless a dialog is already showing, and
     * changes nothing.
     */
    public void scanBig() {
        if (mCurrentScan >= MAX_SCAN) {
            // 最大了
            if (!PromptUtil.getInstance().dialogIsShowing()) {
                PromptUtil.getInstance().showPrompts(mContext, "图片已经放大到最大");
            }

            return;
        }

        mCurrentScan++;
        scan();
    }

    /**
     * Moves down one level. At MIN_SCAN it shows a prompt, unless a dialog is already showing, and
     * changes nothing.
     */
    public void scanSmall() {
        if (mCurrentScan <= MIN_SCAN) {
            if (!PromptUtil.getInstance().dialogIsShowing()) {
                PromptUtil.getInstance().showPrompts(mContext, "图片已经缩放到最小");
            }
            return;
        }

        mCurrentScan--;
        scan();
    }

    /**
     * Rebuilds the background and each live object bitmap from their sources at the current
     * level's scale, then recentres the background and re-places the objects on the grid, which
     * also undoes any drag. Any failure is caught and dropped, so the steps after it, including
     * the redraw, are skipped.
     */
    private void scan() {
        try {
            // The old background is recycled before the new one is allocated, so the two are not
            // held in memory at the same time.
            if (mBitmapBg != null && !mBitmapBg.isRecycled()) {
                mBitmapBg.recycle();
                mBitmapBg = null;
            }

            float lScanRadio = 1;

            // Repeated multiplication or division gives RADIO raised to the level difference. For
            // example, level 12 multiplies twice: 1.111222² ≈ 1.2348, so a 1000 px wide source
            // becomes 1234 px.
            if (mCurrentScan > MID_SCAN) {
                for (int i = MID_SCAN; i < mCurrentScan; i++) {
                    lScanRadio *= RADIO;
                }
            } else {
                for (int i = MID_SCAN; i > mCurrentScan; i--) {
                    lScanRadio /= RADIO;
                }
            }

            int width = mSourceBitmap.getWidth();
            int height = mSourceBitmap.getHeight();
            // Truncating to int, together with the aspect-ratio fitting, can leave sizes a pixel
            // short.
            mBitmapBg = createScaledBitmap(mSourceBitmap, (int) (width * lScanRadio), (int) (height * lScanRadio), ScaleType.FIT_XY);
            mBgWidth = mBitmapBg.getWidth();
            mBgHeight = mBitmapBg.getHeight();

            for (MyPrintTemplateDataBandVO lVo : mListData) {

                ArrayList<MyPrintTemplateObjectVO> lList = lVo.getmListObjectVO();

                if (lList == null) {
                    continue;
                }

                for (MyPrintTemplateObjectVO lSubVo : lList) {

                    // Only objects that already have a live display bitmap are rescaled; the
                    // others stay without one until changeFontPicture builds it.
                    Bitmap lBitmap = lSubVo.getBitmap();
                    if (lBitmap == null || lBitmap.isRecycled()) {
                        continue;
                    }

                    Bitmap lSourceBitmap = lSubVo.getSourceBitmap();

                    int lSourceWidth = lSourceBitmap.getWidth();
                    int lSourceHeight = lSourceBitmap.getHeight();

                    // Recycled before its replacement is built, so both are not held in memory at
                    // once.
                    lBitmap.recycle();

                    Bitmap lScanBitMap = createScaledBitmap(lSourceBitmap, (int) (lSourceWidth * lScanRadio), (int) (lSourceHeight * lScanRadio), ScaleType.FIT_XY);
                    lSubVo.setBitmap(lScanBitMap);
                }
            }

            setBgPosition();
            calPos();
            draw();
        } catch (OutOfMemoryError e) {
            // 内存不足,不能生成图片
        } catch (Exception e) {
            // 不能生成图片
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            // In ZOOM, each move whose finger distance differs from mOldDis by more than 20 px
            // steps one level and moves the reference to that distance. For example, starting from
            // 100 px, a move to 125 zooms in, and a later move to 150 zooms in again, while a move
            // to 140 would not.
            if(mode == MODE_ZOOM){
                if (event.getPointerCount() > 1) {
                    float newDist = spacing(event);
                    if (newDist > mOldDis) {
                        if (newDist - mOldDis > DOUBLE_MOVE_DIS) {
                            scanBig();
                            mOldDis = newDist;
                        }
                    } else {
                        if(mOldDis - newDist > DOUBLE_MOVE_DIS){
                            scanSmall();
                            mOldDis = newDist;
                        }
                    }
                }
            } else if (mode == MODE_DRAG) {
                // Nothing can be panned when the background fits in both directions; an axis that
                // fits is left alone below.
                if (mBgWidth < mViewWidth && mBgHeight < mViewHeight) {
                    return true;
                }

                float lDisX = 0;
                float lDisY = 0;

                boolean lIsDraw = false;
                boolean lIsDrawX = false;
                boolean lIsDrawY = false;

                if (mBgWidth >= mViewWidth) {
                    mDisMoveX = event.getX() - mMoveLastX;
                    mMoveLastX = event.getX();

                    int lLastX = mBgX;
                    // The compound assignment truncates the float delta into the int position,
                    // dropping fractions of a pixel.
                    mBgX += mDisMoveX;

                    // Clamps to the range [viewWidth − bgWidth, 0] so no gap opens at either edge.
                    // For example, with a 1000 px view and a 1200 px background at −100, a +150
                    // move stops at 0, giving lDisX = −100.
                    if (mBgX > 0) {
                        mBgX = 0;
                    }

                    if ( (mViewWidth - mBgWidth) > mBgX) {
                        mBgX = mViewWidth - mBgWidth;
                    }

                    // Old position minus new, so the objects follow the background's actual,
                    // clamped shift.
                    lDisX = (lLastX - mBgX);
                    lIsDraw = true;
                    lIsDrawX = true;
                }

                if (mBgHeight >= mViewHeight) {
                    mDisMoveY = event.getY() - mMoveLastY;
                    mMoveLastY = event.getY();

                    int lLastY = mBgY;
                    mBgY += mDisMoveY;

                    if (mBgY > 0) {
                        mBgY = 0;
                    }

                    if ((mViewHeight - mBgHeight) > mBgY) {
                        mBgY = mViewHeight - mBgHeight;
                    }

                    lDisY = (lLastY - mBgY);
                    lIsDraw = true;
                    lIsDrawY = true;
                }

                if (lIsDraw) {

                    for (MyPrintTemplateDataBandVO lVo : mListData) {
                        ArrayList<MyPrintTemplateObjectVO> lList = lVo.getmListObjectVO();

                        if (lList == null) {
                            continue;
                        }

                        for (MyPrintTemplateObjectVO lSubVo : lList) {
                            if (lIsDrawX) {
                                // Subtracting (old − new) adds the background's shift; in the
                                // example above, x grows by 100.
                                lSubVo.setX(lSubVo.getX() - lDisX);
                            }

                            if (lIsDrawY) {
                                lSubVo.setY(lSubVo.getY() - lDisY);
                            }
                        }

                    }

                    draw();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Every new touch starts as a drag and records the tap origin.
            mode = MODE_DRAG;
            mMoveLastX = event.getX();
            mMoveLastY = event.getY();
            mDownX = mMoveLastX;
            mDownY = mMoveLastY;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Lifting the last finger ends any mode; a tap is then handled as a select or
            // deselect.
            mode = MODE_NONE;

            float lX = event.getX();
            float lY = event.getY();

            // This counts as a tap only if the pointer ends exactly at the recorded down
            // position.
            if ( (lX - mDownX == 0) && (lY - mDownY == 0) ) {

                // lChooseVo is the object to select; lIsRealdy records whether a redraw is needed.
                MyPrintTemplateObjectVO lChooseVo = null;
                boolean lIsRealdy = false;

                for (MyPrintTemplateDataBandVO lVo : mListData) {

                    ArrayList<MyPrintTemplateObjectVO> lList = lVo.getmListObjectVO();

                    if (lList == null) {
                        continue;
                    }

                    // break leaves only this band's list; later bands are still searched, and a
                    // hit there can replace lChooseVo or deselect another object.
                    for (MyPrintTemplateObjectVO lSubVo : lList) {
                        boolean lIsInRect = lSubVo.isInRect(lX, lY, mCurrentScan);

                        if (lIsInRect) {

                            // Tapping the already chosen object deselects it instead of selecting
                            // it again.
                            if (lSubVo.isChoose()) {
                                lSubVo.setChoose(false);
                                lIsRealdy = true;
                                break;
                            }

                            lChooseVo = lSubVo;
                            break;
                        }
                    }
                }

                // Keeps a single selection: clear every object, choose the one that was hit, and
                // show the companion view.
                if (lChooseVo != null) {


                    for (MyPrintTemplateDataBandVO lVo : mListData) {
                        ArrayList<MyPrintTemplateObjectVO> lList = lVo.getmListObjectVO();

                        if (lList == null) {
                            continue;
                        }

                        for (MyPrintTemplateObjectVO lSubVo : lList) {
                            lSubVo.setChoose(false);
                        }
                    }

                    lChooseVo.setChoose(true);
                    if (mViewContral != null) {
                        mViewContral.setVisibility(View.VISIBLE);
                    }
                    lIsRealdy = true;
                } else {

                    // No new selection: the companion view stays visible only if some object is
                    // still chosen. A redraw happens only when the selection changed.
                    boolean lIsClear = false;

                    for (MyPrintTemplateDataBandVO lVo : mListData) {
                        ArrayList<MyPrintTemplateObjectVO> lList = lVo.getmListObjectVO();

                        if (lList == null) {
                            continue;
                        }

                        for (MyPrintTemplateObjectVO lSubVo : lList) {
                            if (lSubVo.isChoose()) {
                                lIsClear = true;
                                break;
                            }
                        }
                    }

                    if (mViewContral != null) {
                        mViewContral.setVisibility(lIsClear ? View.VISIBLE : View.GONE);
                    }
                }

                if (lIsRealdy) {
                    draw();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN) {
            // Two fingers down switches to ZOOM, with the current finger distance as the
            // reference.
            if (event.getPointerCount() > 1) {
                mode = MODE_ZOOM;
                mOldDis = spacing(event);
            }
        } else if (event.getAction() == MotionEvent.ACTION_POINTER_2_UP) {
            // Lifting the second finger ends zooming; the remaining finger does not drag until a
            // new ACTION_DOWN.
            mode = MODE_NONE;
        }
        return true;
    }

    /**
     * Euclidean distance between pointers 0 and 1; requires at least two pointers.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 图片缩放方法
     */
    public static Bitmap createScaledBitmap(Bitmap src, int dstWidth, int dstHeight, ScaleType scaleType) {
        // Copies the source region from calculateSrcRect into a new ARGB_8888 bitmap sized by
        // calculateDstRect, with bitmap filtering. With FIT_XY, the result keeps the source's
        // aspect ratio inside dstWidth × dstHeight. The width and height must come out positive,
        // otherwise Bitmap.createBitmap throws.
        Rect srcR = calculateSrcRect(src.getWidth(), src.getHeight(),dstWidth, dstHeight, scaleType);
        Rect dstR = calculateDstRect(src.getWidth(), src.getHeight(),dstWidth, dstHeight, scaleType);

        Bitmap dst = Bitmap.createBitmap(dstR.width(), dstR.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        canvas.drawBitmap(src, srcR, dstR, new Paint(Paint.FILTER_BITMAP_FLAG));

        return dst;
    }

    /**
     * Only CENTER_CROP crops: it takes the centred part of the source that has the target's aspect
     * ratio. For example, a 400×200 source into 100×100 gives (100, 0, 300, 200). Every other type
     * uses the whole source.
     */
    public static Rect calculateSrcRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScaleType scaleType) {
        if (scaleType == ScaleType.CENTER_CROP) {
            float srcRatio = (float) srcWidth / srcHeight;
            float dstRatio = (float) dstWidth / dstHeight;

            if (srcRatio > dstRatio) {
                int srcRectWidth = (int) (srcHeight * dstRatio);
                int srcRectLeft = (srcWidth - srcRectWidth) / 2;
                return new Rect(srcRectLeft, 0, srcRectLeft + srcRectWidth, srcHeight);
            } else {
                int srcRectHeight = (int) (srcWidth / dstRatio);
                int scrRectTop = (srcHeight - srcRectHeight) / 2;
                return new Rect(0, scrRectTop, srcWidth, scrRectTop + srcRectHeight);
            }
        }
        return new Rect(0, 0, srcWidth, srcHeight);
    }

    /**
     * For FIT_XY, fits the source's aspect ratio inside the target, anchored at the top-left
     * corner. For example, 400×200 into 300×300 gives (0, 0, 300, 150). Every other type fills the
     * whole target.
     */
    public static Rect calculateDstRect(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScaleType scaleType) {
        if (scaleType == ScaleType.FIT_XY) {
            float srcRatio = (float) srcWidth / srcHeight;
            float dstRatio = (float) dstWidth / dstHeight;

            if (srcRatio > dstRatio) {
                int dstRectHeight = (int) (dstWidth / srcRatio);
                return new Rect(0, 0, dstWidth, dstRectHeight);
            } else {
                int dstRectWidth = (int) (dstHeight * srcRatio);
                return new Rect(0, 0, dstRectWidth, dstHeight);
            }
        }
        return new Rect(0, 0, dstWidth, dstHeight);
    }
}
