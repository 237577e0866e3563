/*
 * Shows the images of one album in a grid and returns the ones the user marks, as a list under
 * selectedImgs. onCreate runs its body through PermissionAspect advice by way of a closure. That
 * body sets the layout, initView binds the grid to an adapter over mListData, and initData copies
 * the incoming selectedImgs into mSelectPictureNames and then into mListData. The confirm button
 * returns every item whose selected flag is set. LoadImagTask can rebuild the list from the whole
 * gallery, keeping marks and cover flags by matching picture names.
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
import com.jalreria.erp.custom.adapter.GalleryPreviewAdapter;
import com.jalreria.erp.ui.common.BaseActivity;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.ImageUtil;
import com.jalreria.erp.vo.SerializablePictureName;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GalleryPreviewActivity extends BaseActivity {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * 相册数据
     */
    private ArrayList<SerializablePictureName> mListData = new ArrayList<SerializablePictureName>();
    /**
     * Images handed in by the caller. initData fills it, and LoadImagTask matches against it by
     * picture name.
     */
    private ArrayList<SerializablePictureName> mSelectPictureNames = new ArrayList<SerializablePictureName>();   //已选的信息
    private GridView mGridView;

    private GalleryPreviewAdapter mAdapter;

    /**
     * 最大选择数量
     */
    private int maxSelect;

    static {
        ajc$preClinit();
    }

    // Builds the join point description used by the permission aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("GalleryPreviewActivity.java", GalleryPreviewActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jalreria.erp.ui.GalleryPreviewActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 34);
    }

    /**
     * Real body of onCreate. initView must run before initData, because initData calls
     * setMaxSelect and notifyDataSetChanged on mAdapter.
     */
    static final void onCreate_aroundBody0(GalleryPreviewActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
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
            aspect.adviceOnActivityCreate(new GalleryPreviewActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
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
        findViewById(R.id.menuConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local list hides the field of the same name, so the field keeps the
                // incoming selection.
                ArrayList<SerializablePictureName> mSelectPictureNames = new ArrayList<SerializablePictureName>();
                // Keeps the order of mListData. If no item is marked, the result is an empty list.
                for (SerializablePictureName img : mListData) {
                    if (img.getSelected()) {
                        mSelectPictureNames.add(img);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("selectedImgs", mSelectPictureNames);
                // GalleryAlbumActivity starts this screen and forwards this RESULT_OK and intent
                // unchanged.
                setResult(Activity.RESULT_OK, intent);
                closeActivity();
            }
        });
        mGridView = (GridView) findViewById(R.id.gridview);
        // A transparent selector hides the grid's default press highlight.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new GalleryPreviewAdapter(this, mListData);
        mGridView.setAdapter(mAdapter);

    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without a selectedImgs extra the selection is left as it was, which is empty on
            // first creation.
            if (intent.hasExtra("selectedImgs")) {
                mSelectPictureNames.clear();
                // Unchecked cast. A null extra leaves the selection empty.
                ArrayList<SerializablePictureName> mList = (ArrayList<SerializablePictureName>) intent.getSerializableExtra("selectedImgs");
                if (mList != null) {
                    mSelectPictureNames.addAll(mList);
                }
            }
            // Defaults to 1 when no maxSelect is sent.
            maxSelect = intent.getIntExtra("maxSelect", 1);
        }
        // Needs mAdapter, so initView must already have run.
        mAdapter.setMaxSelect(maxSelect);
        mListData.clear();
        // The grid shows exactly the images passed in: an album of 5 images gives 5 cells.
        mListData.addAll(mSelectPictureNames);
        mAdapter.notifyDataSetChanged();
    }


    class LoadImagTask extends AsyncTask<Void, Void, ArrayList<SerializablePictureName>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mPrompUtil.showProgressDialog(GalleryPreviewActivity.this, "图片加载中...");
        }

        @Override
        protected ArrayList<SerializablePictureName> doInBackground(Void... voids) {
            // Each gallery image is first unmarked, then compared by name with each passed-in
            // image. On the first match it is marked and takes that image's cover flag. With 100
            // images and 5 selected, this is at most 500 comparisons.
            ArrayList<SerializablePictureName> images = ImageUtil.getGallery(GalleryPreviewActivity.this);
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
            // Refills mListData in place, so the list object given to the adapter stays the same.
            mListData.clear();
            mListData.addAll(s);
            mAdapter.notifyDataSetChanged();
            mPrompUtil.closeProgressDialog();
        }

    }

    @Override
    protected int getActivityCode() {
        return 860;
    }

    /**
     * Empty, so the back key is ignored. menuBack closes the screen without setting a result.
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
