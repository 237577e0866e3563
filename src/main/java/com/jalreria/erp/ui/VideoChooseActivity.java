/*
 * Screen that lists the device's videos in a grid and returns the one the user taps to its caller.
 * onCreate hands control to PermissionAspect's around advice, which runs onCreateBody through
 * VideoChooseActivity$AjcClosure1. onCreateBody builds the grid and adapter over mListData, then
 * 800 ms later starts LoadImagTask, which queries the videos off the main thread and refills that
 * same list. A tap on a video of at most 90 seconds ends the activity with the chosen
 * VideoFileInfo as its result.
 */
package com.jalreria.erp.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.GridView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.VideoEditerListAdapter;
import com.jalreria.erp.ui.common.BaseActivity;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.ImageUtil;
import com.jalreria.erp.vo.VideoFileInfo;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 选择视频
 */
public class VideoChooseActivity extends BaseActivity {
    /**
     * Filled once by the static initializer; onCreate passes it to Factory.makeJP, so it is set
     * before any instance can be created.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private static final String TAG = VideoChooseActivity.class.getSimpleName();
    private GridView mGridView;
    /**
     * Shared by the adapter and LoadImagTask; the list object is only cleared and refilled, never
     * replaced, so the adapter keeps pointing at the live data.
     */
    private ArrayList<VideoFileInfo> mListData = new ArrayList<>();
    private VideoEditerListAdapter mAdapter;
    private Handler mHandler;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("VideoChooseActivity.java", VideoChooseActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.jalreria.erp.ui.VideoChooseActivity", "android.os.Bundle",
                        "icicle", "", "void"), 49);
    }

    // Runs onCreate through the around advice of PermissionAspect
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order activity, Bundle, join point must match the indices read back in
            // VideoChooseActivity$AjcClosure1.run.
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.adviceOnActivityCreate(new VideoChooseActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the advice, checked or not, is rethrown unchanged without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    void onCreateBody(final Bundle savedInstanceState, JoinPoint joinPoint) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        mHandler = new Handler();
        init();
        // init has already attached the adapter, so the grid stays empty for 800 ms and until
        // LoadImagTask delivers its list.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new LoadImagTask().execute();
            }
        }, 800);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        findViewById(R.id.menuBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        mGridView = (GridView) findViewById(R.id.gridview);
        // ColorDrawable(0) is fully transparent, so a pressed cell shows no selector highlight.
        mGridView.setSelector(new ColorDrawable(0));
        mAdapter = new VideoEditerListAdapter(this, mListData, new VideoEditerListAdapter.VideoEditerListListener() {
            @Override
            public void onDetail(VideoFileInfo data) {
                // Duration is in milliseconds: 90000 ms is accepted, 90001 ms shows the toast and
                // the screen stays open.
                if (data.getDuration() > 90 * 1000) {
                    showToast("请选择小于90秒的视频");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("RESULT_DATA", data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mGridView.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request 1099 is passed on to this activity's own caller,
        // closing this screen; all other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 1099) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected int getActivityCode() {
        return 861;
    }

    @Override
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T hides a checked exception from the compiler, while at runtime
        // the original Throwable is thrown; the RuntimeException return type lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }

    class LoadImagTask extends AsyncTask<Void, Void, ArrayList<VideoFileInfo>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mPrompUtil.showProgressDialog(VideoChooseActivity.this, "加载中...", true, -1L);
        }

        @Override
        protected ArrayList<VideoFileInfo> doInBackground(Void... params) {
            // Runs on a worker thread and only returns the list; mListData is touched solely in
            // onPostExecute on the main thread.
            return ImageUtil.getAllVideo(VideoChooseActivity.this);
        }

        @Override
        protected void onPostExecute(ArrayList<VideoFileInfo> result) {
            super.onPostExecute(result);
            mListData.clear();
            mListData.addAll(result);
            mAdapter.notifyDataSetChanged();
            mPrompUtil.closeProgressDialog();
        }

    }

}
