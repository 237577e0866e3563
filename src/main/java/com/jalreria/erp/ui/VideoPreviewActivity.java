/*
 * Full-screen player that previews a local or remote video and lets the user publish or discard
 * it. onCreate goes through PermissionAspect's around advice into onCreateBody, which reads the
 * path, coverpath, type and play_type extras, shows the cover, sets up the TXLivePlayer and starts
 * playback. The flags mVideoPlay, mVideoPause and mAutoPause are shared by onClick, the lifecycle
 * callbacks and onPlayEvent so that user pauses and automatic pauses do not undo each other.
 * Publishing hands the paths back to the caller, while deleting removes the local files first for
 * a type 1 local preview.
 */
package com.jalreria.erp.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalreria.erp.R;
import com.jalreria.erp.ui.common.BaseActivity;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.squareup.picasso.Picasso;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoPreviewActivity extends BaseActivity implements View.OnClickListener, ITXLivePlayListener {

    public static final String TAG = "VideoPreviewActivity";
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    /**
     * 1 (the default) shows the publish bar; any other value hides it and lets taps on the video
     * toggle the back bar.
     */
    int type;
    RelativeLayout publishLayout;
    ImageView mStartPreview;
    ImageView mImageViewBg;

    /**
     * mVideoPlay is true from a successful startPlay until stopPlay; mVideoPause marks a pause
     * made by the user; mAutoPause marks a pause made by onPause that onResume must undo.
     */
    boolean mVideoPlay  = false;
    boolean mVideoPause = false;
    boolean mAutoPause  = false;

    private TXLivePlayer       mTXLivePlayer     = null;
    private TXCloudVideoView   mTXCloudVideoView = null;
    private TXLivePlayConfig   mTXPlayConfig     = null;
    /**
     * Time of the last progress event let through in onPlayEvent, used to throttle those events.
     */
    private long               mTrackingTouchTS  = 0;
    private boolean            mStartSeek        = false;
    private String             mCoverImagePath;
    private String             mVideoPath;
    ImageView                  record_publish;
    LinearLayout layoutTopBack;
    /**
     * True plays mVideoPath as a local file, false as an http or https URL.
     */
    private boolean playLocal    = false;
    /**
     * Starts false, so the back bar is hidden after setup until a tap on the video shows it.
     */
    private boolean showBackBtn  = false;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("VideoPreviewActivity.java", VideoPreviewActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jalreria.erp.ui.VideoPreviewActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 61);
    }

    // Runs onCreate through the around advice of PermissionAspect
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.adviceOnActivityCreate(new VideoPreviewActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    void onCreateBody(Bundle savedInstanceState, JoinPoint joinPoint) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on, and turns it on, while this window is shown, so playback is not cut
        // off by the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_preview);

        mVideoPath = getIntent().getStringExtra("path");
        mCoverImagePath = getIntent().getStringExtra("coverpath");
        type = getIntent().getIntExtra("type", 1);
        // A missing play_type extra treats the path as a local file.
        playLocal = getIntent().getBooleanExtra("play_type", true);
        publishLayout = (RelativeLayout) findViewById(R.id.publishLayout);
        layoutTopBack = (LinearLayout) findViewById(R.id.layoutTopBack);
        mStartPreview = (ImageView) findViewById(R.id.record_preview);
        mImageViewBg = (ImageView) findViewById(R.id.cover);
        mStartPreview.setVisibility(View.GONE);
        record_publish = (ImageView) findViewById(R.id.record_publish);
        // The cover is loaded through a File for type 1 or local playback, and as a URI string for
        // remote playback.
        if (type == 1) {
            if (!TextUtils.isEmpty(mCoverImagePath)) {
                Picasso.with(this)
                        .load(new File(mCoverImagePath))
                        .into(mImageViewBg);
            }
        } else {
            layoutTopBack.setVisibility(View.VISIBLE);
            publishLayout.setVisibility(View.GONE);
            if (playLocal) {
                if (!TextUtils.isEmpty(mCoverImagePath)) {
                    Picasso.with(this)
                            .load(new File(mCoverImagePath))
                            .into(mImageViewBg);
                }
            }else{
                if (!TextUtils.isEmpty(mCoverImagePath)) {
                    Picasso.with(this)
                            .load(mCoverImagePath)
                            .into(mImageViewBg);
                }
            }
        }
        // showBackBtn is still false here, so the back bar always ends hidden after setup, even
        // when the branch above made it visible.
        if(!showBackBtn) {
            layoutTopBack.setVisibility(View.GONE);
        }
        mTXLivePlayer = new TXLivePlayer(this);
        mTXPlayConfig = new TXLivePlayConfig();
        mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.video_view);
        mTXCloudVideoView.disableLog(false);

        // For type 1 taps do nothing; otherwise each tap flips the bar, so the first tap shows it
        // and the second hides it.
        mTXCloudVideoView.setOnClickListener(view ->  {
            if (type != 1) {
                showBackBtn = !showBackBtn;
                if(showBackBtn){
                    layoutTopBack.setVisibility(View.VISIBLE);
                }else{
                    layoutTopBack.setVisibility(View.GONE);
                }
            }
        });
        // Called last because startPlay needs the player, config and video view created just
        // above.
        startPlay();
    }

    @Override
    public void onClick(View view) {
        // record_preview starts playback if nothing is playing, otherwise flips between pause and
        // resume; record_delete and layoutTopBack both go through deleteVideo.
        switch (view.getId()) {
            case R.id.record_preview:
                if (mVideoPlay) {
                    if (mVideoPause) {
                        mTXLivePlayer.resume();
                        mStartPreview.setBackgroundResource(R.drawable.record_pause);
                        mVideoPause = false;
                    } else {
                        mTXLivePlayer.pause();
                        mStartPreview.setBackgroundResource(R.drawable.record_start);
                        mVideoPause = true;
                    }
                } else {
                    startPlay();
                }
                break;
            case R.id.record_delete:
            case R.id.layoutTopBack:
                deleteVideo();
                break;
            case R.id.record_publish:
                startPublish();
                break;
        }
    }

    private boolean startPlay() {
        // The pause icon is set up front and reset to the start icon below if playback fails to
        // begin.
        mStartPreview.setBackgroundResource(R.drawable.record_pause);
        mTXLivePlayer.setPlayerView(mTXCloudVideoView);
        mTXLivePlayer.setPlayListener(this);

        boolean bHWDecode = false;
        // Hardware decoding is switched off, so the player decodes in software.
        mTXLivePlayer.enableHardwareDecode(bHWDecode);
        mTXLivePlayer.setRenderRotation(TXLiveConstants.RENDER_ROTATION_PORTRAIT);
        mTXLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);

        mTXLivePlayer.setConfig(mTXPlayConfig);
        int result = -1;
        Log.d(TAG, "startPlay: enter this line ---playLocal="+playLocal);
        if(playLocal){
            result = mTXLivePlayer.startPlay(mVideoPath, TXLivePlayer.PLAY_TYPE_LOCAL_VIDEO);
        }else{
            if (mVideoPath.startsWith("http://") || mVideoPath.startsWith("https://")) {
                int playType = -1;
                if (mVideoPath.contains(".flv"))
                    playType = TXLivePlayer.PLAY_TYPE_VOD_FLV;
                else if (mVideoPath.contains(".m3u8"))
                    playType = TXLivePlayer.PLAY_TYPE_VOD_HLS;
                else if (mVideoPath.toLowerCase().contains(".mp4"))
                    playType = TXLivePlayer.PLAY_TYPE_VOD_MP4;
                else {
                    Toast.makeText(getApplicationContext(), "播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
                    return false;
                }
                result =mTXLivePlayer.startPlay(mVideoPath, playType);
            }else {
                Toast.makeText(getApplicationContext(), "播放地址不合法，点播目前仅支持flv,hls,mp4播放方式!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // A result of 0 means playback started; any other code restores the start icon and leaves
        // mVideoPlay false, so the next record_preview tap tries again.
        if (result != 0) {
            mStartPreview.setBackgroundResource(R.drawable.record_start);
            return false;
        }
        mVideoPlay = true;
        return true;
    }

    /**
     * The file's name is used as both title and display name, and the same timestamp as both added
     * and modified time.
     */
    private static ContentValues initCommonContentValues(File file) {
        ContentValues values = new ContentValues();
        long current = System.currentTimeMillis();
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, current);
        values.put(MediaStore.MediaColumns.DATE_ADDED, current);
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        return values;
    }

    private void downloadRecord() {
        // Moves the video into a txrtmp folder on external storage, adds a video/mp4 row to
        // MediaStore and asks for a media scan; finish runs whether the file existed or any step
        // threw.
        File file = new File(mVideoPath);
        if (file.exists()) {
            try {
                File desFile = new File(Environment.getExternalStorageDirectory()
                        + File.separator + "txrtmp" + File.separator + file.getName());
                // mkdirs creates the whole missing folder chain.
                if (!desFile.getParentFile().exists()) {
                    desFile.getParentFile().mkdirs();
                }
                file.renameTo(desFile);

                ContentValues values = initCommonContentValues(file);
                values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                ContentResolver resolver = getContentResolver();
                resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

                updateMediaDataBase(desFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    private void updateMediaDataBase(String filePath) {
        // Below API 19 a MEDIA_MOUNTED broadcast with a file URI requests a rescan; from 19 on
        // only this path is scanned, with a null MIME type and an empty completion callback.
        if (Build.VERSION.SDK_INT < 19) {
            // 通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + filePath)));
        } else {
            MediaScannerConnection.scanFile(this, new String[]{filePath}, null, (path, uri) -> {
            });
        }
    }

    private void deleteVideo() {
        // Only a type 1 local preview deletes its video and cover files; in every case the
        // activity finishes without setting a result.
        if (type == 1 && playLocal) {
            if (!TextUtils.isEmpty(mVideoPath)) {
                File file = new File(mVideoPath);
                if (file.exists()) {
                    file.delete();
                }
            }
            if (!TextUtils.isEmpty(mCoverImagePath)) {
                File file = new File(mCoverImagePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        finish();
    }

    private void startPublish() {
        // Returns the same path and coverpath it was started with, marked RESULT_OK, so the caller
        // can publish them.
        Intent intent = new Intent();
        intent.putExtra("path", mVideoPath);
        intent.putExtra("coverpath", mCoverImagePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTXCloudVideoView.onResume();
        // Resumes only what onPause paused; a pause made by the user stays in place, because
        // onPause skips playback that is already paused.
        if (mVideoPlay && mAutoPause) {
            mTXLivePlayer.resume();
            mAutoPause = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mTXCloudVideoView.onPause();
        // mAutoPause is set only when playback was running, which tells onResume to resume it.
        if (mVideoPlay && !mVideoPause) {
            mTXLivePlayer.pause();
            mAutoPause = true;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTXCloudVideoView.onDestroy();
        // stopPlay(true) removes the listener before stopping, so no events reach the destroyed
        // activity, and clears the last frame.
        stopPlay(true);
    }

    protected void stopPlay(boolean clearLastFrame) {
        if (mTXLivePlayer != null) {
            // The listener is removed first, so stopping does not call back into onPlayEvent.
            mTXLivePlayer.setPlayListener(null);
            mTXLivePlayer.stopPlay(clearLastFrame);
            mVideoPlay = false;
        }
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS) {
            if (mStartSeek) {
                return;
            }
            int progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS);
            int duration = param.getInt(TXLiveConstants.EVT_PLAY_DURATION);

            long curTS = System.currentTimeMillis();

            // handle progress events at most every 500 ms
            if (Math.abs(curTS - mTrackingTouchTS) < 500) {
                return;
            }
            mTrackingTouchTS = curTS;
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            showToast("预览失败");
        } else if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // At the end, local videos loop by stopping and starting again, while remote videos
            // stop and show the start icon so a tap can replay them.
            stopPlay(false);
            if (playLocal) {
                startPlay();
            } else {
                mStartPreview.setBackgroundResource(R.drawable.record_start);
            }
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    @Override
    protected int getActivityCode() {
        return 862;
    }

    @Override
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
