/*
 * Lists the device's image albums and opens a preview of the tapped album, then passes the
 * preview's result back to its own caller. onCreate and openGalleryPreviewActivity wrap their real
 * bodies in closures and hand them to PermissionAspect advice, which decides when to run them. The
 * onCreate body sets the layout, initView binds the list to an adapter over mListData, and
 * initData reads maxSelect and starts LoadImagTask, which refills mListData on the UI thread. A
 * RESULT_OK from the preview is forwarded unchanged before this screen closes.
 */
package com.jalreria.erp.ui;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.GalleryAlbumAdapter;
import com.jalreria.erp.ui.common.BaseActivity;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.ImageUtil;
import com.jalreria.erp.vo.ImageAlbum;

import java.lang.annotation.Annotation;
import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class GalleryAlbumActivity extends BaseActivity {
    // Cached @NeedPermission annotation of openGalleryPreviewActivity
    private static Annotation ajc$anno$0;
    /**
     * Set once by ajc$preClinit in the static initializer, before any instance exists, and reused
     * for every join point made here.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    /**
     * 相册数据
     */
    private ArrayList<ImageAlbum> mListData = new ArrayList<ImageAlbum>();

    /**
     * Built in initView over mListData, so changing that list and calling notifyDataSetChanged is
     * how the rows update.
     */
    private GalleryAlbumAdapter mAdapter;

    private ListView mGridView;

    /**
     * 最大选择数量
     */
    private int maxSelect;

    static {
        ajc$preClinit();
    }

    // Builds the join point descriptions used by the permission aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("GalleryAlbumActivity.java", GalleryAlbumActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jalreria.erp.ui.GalleryAlbumActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 36);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openGalleryPreviewActivity", "com.jalreria.erp.ui.GalleryAlbumActivity", "int",
                "position", "", "void"), 68);
    }

    /**
     * Real body of onCreate, reached only through GalleryAlbumActivity$AjcClosure1.run. initView
     * must come before initData, because the task that initData starts updates the adapter that
     * initView creates.
     */
    static final void onCreate_aroundBody0(GalleryAlbumActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot use super, so it calls the instance helper super$onCreate.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_gallery_album);
        activity.initView();
        activity.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The slot order here must match the casts in GalleryAlbumActivity$AjcClosure1.run.
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.adviceOnActivityCreate(new GalleryAlbumActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ passes checked throwables through unchanged instead of wrapping them.
            throw rethrow$(throwable);
        }
    }

    private void initView(){
        findViewById(R.id.menuBack).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
        mGridView = findViewById(R.id.listView);
        mAdapter = new GalleryAlbumAdapter(this ,mListData );
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the row position, which indexes mListData directly.
                openGalleryPreviewActivity(i);
            }
        });
    }

    /**
     * Real body of openGalleryPreviewActivity. position must be a valid index into mListData, or
     * ArrayList.get throws IndexOutOfBoundsException. It sends maxSelect and the album's image
     * list with request code 100, but onActivityResult checks only resultCode.
     */
    static final void openGalleryPreviewActivity_aroundBody2(GalleryAlbumActivity activity, int position, JoinPoint joinPoint) {
        Intent intent = new Intent(activity, GalleryPreviewActivity.class);
        intent.putExtra("maxSelect", activity.maxSelect);
        intent.putExtra("selectedImgs", activity.mListData.get(position).getImageList());
        activity.startActivityForResult(intent, 100);
    }

    /**
     * 打开相册预览
     */
    @NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openGalleryPreviewActivity(int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, Conversions.intObject(position));
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(position), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new GalleryAlbumActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648);
            // The NeedPermission annotation is found by reflection on the first call and cached in
            // the static field for later calls.
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = GalleryAlbumActivity.class.getDeclaredMethod("openGalleryPreviewActivity", int.class)
                        .getAnnotation(NeedPermission.class);
                ajc$anno$0 = annotation;
            }
            // The advice gets the closure together with the annotation, which lists CAMERA and
            // WRITE_EXTERNAL_STORAGE.
            aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    private void initData(){
        Intent intent  = getIntent();
        if(intent != null){
            intent.hasExtra("selectedImgs");
            // Defaults to 1 when the caller sent no maxSelect extra.
            maxSelect = intent.getIntExtra("maxSelect", 1);
        }
        // Albums load off the UI thread, so mListData stays empty until onPostExecute runs.
        new LoadImagTask().execute();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is forwarded. Any other result from the preview leaves this screen open.
        if(resultCode == RESULT_OK){
            setResult(RESULT_OK, data);
            closeActivity();
        }
    }

    class LoadImagTask extends AsyncTask<Void, Void, ArrayList<ImageAlbum>>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mPrompUtil.showProgressDialog(GalleryAlbumActivity.this, "图片加载中...");
        }

        @Override
        protected ArrayList<ImageAlbum> doInBackground(Void... voids) {
            // Runs on a worker thread, so it must not touch views or mListData.
            ArrayList<ImageAlbum> albums = ImageUtil.getAlbumList( GalleryAlbumActivity.this);
            return albums;
        }

        @Override
        protected void onPostExecute(ArrayList<ImageAlbum> s) {
            super.onPostExecute(s);
            // Refills mListData in place, so the list object given to the adapter in initView
            // stays the same.
            mListData.clear();
            mListData.addAll(s);
            mAdapter.notifyDataSetChanged();
            mPrompUtil.closeProgressDialog();
        }

    }

    /**
     * Screen code 861 for BaseActivity. Both preview screens return 860.
     */
    @Override
    protected int getActivityCode() {
        return 861;
    }

    /**
     * Empty, so the system back key does nothing here and the menuBack button is the only way out.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Empty, so the base class does not restore view state.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState){
    }

    @Override
    protected int getOrientation() {
        return Configuration.ORIENTATION_PORTRAIT;
    }

    // Throws any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates as it is.
        throw (T) thrown;
    }

    /**
     * Lets the static onCreate body reach BaseActivity.onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
