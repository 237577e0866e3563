/*
 * Shows the whole gallery in a grid and returns the single image the user taps, tagged with a
 * place id taken from the pictureId extra. onCreate runs its body through PermissionAspect advice.
 * That body sets the layout, binds the adapter to mListData with this activity as its listener,
 * reads pictureId and starts LoadImagTask. When the task finishes, mListData holds every gallery
 * image. onClickItem, the adapter listener method, then ends the screen with the tapped image as
 * the result.
 */
package com.jalreria.erp.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.GalleryPreviewOneAdapter;
import com.jalreria.erp.ui.common.BaseActivity;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.ImageUtil;
import com.jalreria.erp.vo.SerializablePictureName;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GalleryPreviewOneActivity extends BaseActivity implements GalleryPreviewOneAdapter.IGalleryPreviewOneAdapterListener {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * 相册数据
     */
    private ArrayList<SerializablePictureName> mListData = new ArrayList<SerializablePictureName>();
    private ArrayList<SerializablePictureName> mSelectPictureNames = new ArrayList<SerializablePictureName>();   //已选的信息
    private GridView mGridView;

    private GalleryPreviewOneAdapter mAdapter;

    /**
     * 图片放置位置
     */
    private int pictureId;

    static {
        ajc$preClinit();
    }

    // Builds the join point description used by the permission aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("GalleryPreviewOneActivity.java", GalleryPreviewOneActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jalreria.erp.ui.GalleryPreviewOneActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 37);
    }

    /**
     * Real body of onCreate. The adapter must exist before initData starts the task that notifies
     * it.
     */
    static final void onCreate_aroundBody0(GalleryPreviewOneActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_gallery_preview);
        activity.initView();
        activity.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.adviceOnActivityCreate(new GalleryPreviewOneActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private void initView() {
        findViewById(R.id.menuBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        // Confirm is hidden and its handler does nothing. Tapping an image is what returns a
        // result.
        findViewById(R.id.menuConfirm).setVisibility(View.INVISIBLE);
        findViewById(R.id.menuConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        mGridView = (GridView) findViewById(R.id.gridview);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The third argument registers this activity as the listener whose onClickItem receives
        // the tapped image.
        mAdapter = new GalleryPreviewOneAdapter(this, mListData, this);
        mGridView.setAdapter(mAdapter);

    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 21 when absent. onClickItem maps any value outside 21 to 24 back to 21.
            pictureId = intent.getIntExtra("pictureId", 21);

        }

        // Starts after initView, so the adapter is ready when onPostExecute notifies it.
        new LoadImagTask().execute();
    }


    class LoadImagTask extends AsyncTask<Void, Void, ArrayList<SerializablePictureName>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mPrompUtil.showProgressDialog(GalleryPreviewOneActivity.this, "图片加载中...");
        }

        @Override
        protected ArrayList<SerializablePictureName> doInBackground(Void... voids) {
            // On a worker thread, clears each image's selected flag, then for a name match in
            // mSelectPictureNames sets it and copies the cover flag.
            ArrayList<SerializablePictureName> images = ImageUtil.getGallery(GalleryPreviewOneActivity.this);
            for (SerializablePictureName img : images) {
                img.setSelected(false);
                for (SerializablePictureName selectimg : mSelectPictureNames) {
                    if (selectimg.getPictureName().equals(img.getPictureName())) {
                        img.setSelected(true);
                        img.setIs_cover(selectimg.getIs_cover());
                        break;
                    }
                }
            }
            return images;
        }

        @Override
        protected void onPostExecute(ArrayList<SerializablePictureName> s) {
            super.onPostExecute(s);
            // Refills mListData in place, so the list object held since initView stays the same.
            mListData.clear();
            mListData.addAll(s);
            mAdapter.notifyDataSetChanged();
            mPrompUtil.closeProgressDialog();
        }

    }

    /**
     * Same screen code as GalleryPreviewActivity.
     */
    @Override
    protected int getActivityCode() {
        return 860;
    }

    /**
     * Empty, so the back key is ignored and only menuBack leaves without a result.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Empty, so view state is not restored.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    protected int getOrientation() {
        return Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Only 21, 22, 23 and 24 pass through unchanged. Any other pictureId, such as 7, is stored as
     * 21. The tapped item itself is changed before it goes into the result.
     */
    @Override
    public void onClickItem(SerializablePictureName serializablePictureName) {
        Intent intent = new Intent();
        if (this.pictureId == 21) {
            serializablePictureName.setPicturePlaceId(21);
        } else if (this.pictureId == 22){
            serializablePictureName.setPicturePlaceId(22);
        }else if (this.pictureId == 23){
            serializablePictureName.setPicturePlaceId(23);
        }else if (this.pictureId == 24){
            serializablePictureName.setPicturePlaceId(24);
        }else {
            serializablePictureName.setPicturePlaceId(21);
        }
        // Sent as a single object under selectedImgs, whereas GalleryPreviewActivity sends a list
        // under the same key.
        intent.putExtra("selectedImgs", serializablePictureName);
        setResult(Activity.RESULT_OK, intent);
        closeActivity();
    }

    // Throws any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The erased cast lets the original throwable escape undeclared.
        throw (T) thrown;
    }

    /**
     * Lets the static onCreate body reach BaseActivity.onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
