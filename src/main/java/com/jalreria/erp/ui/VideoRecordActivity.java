/*
 * Hold-to-record camera screen. onCreateBody starts the preview. Pressing the record image starts
 * a TXUGCRecord session and releasing it stops the session, and onRecordProgress drives the
 * progress display and a 30-second cap. A successful onRecordComplete opens the preview activity,
 * and an OK result from that activity is passed back to this screen's caller before it finishes.
 * onCreate and openVideoPreviewActivity never run their bodies directly: each wraps the real body
 * in a closure and hands it, with a join point built in preClinit, to PermissionAspect, so the
 * body runs only if the aspect proceeds. mTXCameraRecord is shared by all of these; closeCamera
 * nulls it and startRecord re-creates it on demand.
 */
package com.jalreria.erp.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.BeautyDialogFragment;
import com.jalreria.erp.custom.view.LoadingCircleView;
import com.jalreria.erp.ui.common.BaseActivity;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.TCUtils;
import com.tencent.rtmp.ugc.TXRecordCommon;
import com.tencent.rtmp.ugc.TXUGCRecord;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

@NeedPermission(permissions =
        {Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO})
public class VideoRecordActivity extends BaseActivity implements View.OnClickListener,
        BeautyDialogFragment.OnBeautyParamsChangeListener, TXRecordCommon.ITXVideoRecordListener {
    // Cached @NeedPermission annotation of openVideoPreviewActivity, passed to the permission aspect
    private static Annotation sOpenPreviewAnnotation;
    // Join points routed through the permission aspect
    private static JoinPoint.StaticPart ON_CREATE_JP = null;
    private static JoinPoint.StaticPart OPEN_PREVIEW_JP = null;

    LinearLayout layoutBottom;
    LinearLayout layoutRecording;
    TextView tvSeconds;
    LoadingCircleView btnRecording;
    TXCloudVideoView mVideoView;
    ImageView liveRecord;

    // True only between a startRecord whose start call returned 0 and the next stopRecord or
    // failed completion; ACTION_UP stops a recording only while this is set.
    boolean mRecording = false;
    AudioManager.OnAudioFocusChangeListener mOnAudioFocusListener;
    AudioManager mAudioManager;

    private TXUGCRecord mTXCameraRecord = null;
    private long mStartRecordTimeStamp = 0;

    private BeautyDialogFragment mBeautyDialogFragment;
    // The same instance is handed to the beauty dialog, which edits it and reports through
    // onBeautyParamsChange; onCreateBody also reads it for the initial beauty depth.
    private BeautyDialogFragment.BeautyParams mBeautyParams = new BeautyDialogFragment.BeautyParams();
    private boolean mFlashOn    = false;
    // The first preview opens with isFront false; the switch-camera button flips this and passes
    // the new value to switchCamera.
    private boolean mFront      = false;
    // Holds the last result from onRecordComplete; startPreview and openVideoPreviewBody read its
    // fields, so it must be set before the preview screen is launched.
    TXRecordCommon.TXRecordResult mTXRecordResult = null;

    static {
        preClinit();
    }

    // Runs once at class load and builds the static join-point descriptions for the two methods
    // routed through PermissionAspect; onCreate and openVideoPreviewActivity pass them to
    // Factory.makeJP on every call.
    private static void preClinit() {
        Factory factory = new Factory("VideoRecordActivity.java", VideoRecordActivity.class);
        ON_CREATE_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jalreria.erp.ui.VideoRecordActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 61);
        OPEN_PREVIEW_JP = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "openVideoPreviewActivity", "com.jalreria.erp.ui.VideoRecordActivity", "", "",
                        "", "void"), 284);
    }

    @Override
    protected int getActivityCode() {
        return 0;
    }

    @Override
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    // Lets the static onCreateBody reach BaseActivity.onCreate, which a static method cannot call
    // with super.
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The activity, bundle and join point are packed in the order
            // VideoRecordOnCreateClosure.run unpacks them; layout and camera set-up happen only if
            // the aspect proceeds with the closure.
            JoinPoint joinPoint = Factory.makeJP(ON_CREATE_JP, this, this, savedInstanceState);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            aspect.adviceOnActivityCreate(new VideoRecordOnCreateClosure(new Object[]{this, savedInstanceState, joinPoint})
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the aspect or body throws, checked or not, leaves this method unwrapped.
            throw rethrow(throwable);
        }
    }

    // Holds the real onCreate work. The window flags keep the screen on while filming, then the
    // beauty dialog, camera preview and touch handler are wired. The preview must start after
    // mVideoView is found, because it renders into that view.
    static final void onCreateBody(final VideoRecordActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity.setContentView(R.layout.activity_video_record);

        activity.mBeautyDialogFragment = new BeautyDialogFragment();
        activity.mBeautyDialogFragment.setBeautyParamsListner(activity.mBeautyParams, activity);

        // The application context is tried first; the activity itself is the fallback if that
        // yields null.
        activity.mTXCameraRecord = TXUGCRecord.getInstance(activity.getApplicationContext());
        if (activity.mTXCameraRecord == null) {
            activity.mTXCameraRecord = TXUGCRecord.getInstance(activity);
        }

        activity.mVideoView = (TXCloudVideoView) activity.findViewById(R.id.video_view);
        // The served LiteAV view has no enableHardwareDecode (decoding is set on TXLivePlayer);
        // the camera preview shown here decodes nothing.
        TXRecordCommon.TXUGCSimpleConfig simpleConfig = new TXRecordCommon.TXUGCSimpleConfig();
        simpleConfig.videoQuality = 1;
        simpleConfig.isFront = activity.mFront;
        activity.mTXCameraRecord.startCameraSimplePreview(simpleConfig, activity.mVideoView);
        // Applies the initial beauty and whitening levels from mBeautyParams so the preview
        // matches the dialog's starting values.
        activity.mTXCameraRecord.setBeautyDepth(activity.mBeautyParams.mBeautyProgress, activity.mBeautyParams.mWhiteProgress);
        activity.layoutRecording = (LinearLayout)activity.findViewById(R.id.layoutRecording);
        activity.btnRecording = (LoadingCircleView) activity.findViewById(R.id.btnRecording);
        activity.tvSeconds = (TextView)activity.findViewById(R.id.tvSeconds);
        activity.layoutBottom = (LinearLayout)activity.findViewById(R.id.layoutBottom);
        activity.liveRecord = (ImageView)activity.findViewById(R.id.record);
        activity.liveRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int event = motionEvent.getAction();

                switch (event) {
                    case MotionEvent.ACTION_DOWN: {
                        // The recording layout is shown before starting; if startRecord fails, it
                        // hides the layout again itself.
                        activity.showRecordingView(true);
                        activity.startRecord();
                        // Consuming ACTION_DOWN is what makes Android deliver the matching
                        // ACTION_UP to this listener.
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        // Skipped when the start failed, or when recording already ended at the
                        // 30-second cap or on audio focus loss.
                        if (activity.mRecording) {
                            activity.stopRecord(true);
                        }
                        return true;
                    }

                    // Moves and all other actions are left unconsumed.
                    default:
                        return false;
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the foreground ends any recording and releases audio focus; the preview itself
        // is released only by closeCamera.
        stopRecord(false);
    }

    @Override
    protected void onDestroy() {
        // closeCamera nulls what it releases, so calling it again here after close, back or a
        // returned result does nothing more.
        closeCamera();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close: {
                closeCamera();
                finish();
                break;
            }

            case R.id.btn_switch_camera: {
                // Flipped first so that switchCamera receives the new side.
                mFront = !mFront;
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.switchCamera(mFront);
                }
                break;
            }

            case R.id.btn_beauty: {
                Bundle bundle = new Bundle();
                try {
                    // Toggles the dialog: tapping while it is attached dismisses it; failures to
                    // show or dismiss are only logged.
                    if (mBeautyDialogFragment.isAdded()) {
                        mBeautyDialogFragment.dismiss();
                    } else {
                        mBeautyDialogFragment.show(getFragmentManager(), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    // The listener is detached first, so recorder callbacks stop reaching this activity while the
    // preview and recording stop. Both fields are then nulled, so repeated calls skip them.
    void closeCamera() {
        if (mTXCameraRecord != null) {
            mTXCameraRecord.setVideoRecordListener(null);
            mTXCameraRecord.stopCameraPreview();
            mTXCameraRecord.stopRecord();
            mTXCameraRecord = null;
        }
        if (mVideoView != null) {
            mVideoView.onDestroy();
            mVideoView = null;
        }
    }

    @Override
    public void onBackPressed() {
        closeCamera();
        super.onBackPressed();
    }

    private void switchRecord() {
        if (mRecording) {
            stopRecord(true);
        } else {
            startRecord();
        }
    }

    private void showTooShortToast() {
    }

    // Stops the recorder if one exists, and in every case resets the flag, the layout and audio
    // focus.
    final void stopRecord(boolean stopRecord) {
        if (mTXCameraRecord != null) {
            mTXCameraRecord.stopRecord();
        }

        mRecording = false;
        showRecordingView(false);
        abandonAudioFocus();
    }

    // layoutBottom and layoutRecording are not null-checked, so this must run only after
    // onCreateBody has found them. Entering recording mode also resets the circle to 0 and clears
    // the seconds label.
    final void showRecordingView(boolean showRecording)
    {
        if (showRecording) {
            if ( btnRecording != null) {
                btnRecording.setProgerss(0);
            }
            if (tvSeconds != null) {
                tvSeconds.setText("");
            }
            layoutBottom.setVisibility(View.GONE);
            layoutRecording.setVisibility(View.VISIBLE);
        }
        else {
            layoutBottom.setVisibility(View.VISIBLE);
            layoutRecording.setVisibility(View.GONE);
        }
    }

    // This activity is registered as listener before starting so that progress and completion
    // arrive here. A non-zero return shows the code in a toast, removes the listener and resets
    // the view. A return of 0 sets the flag and start time and requests audio focus.
    final void startRecord() {
        if (mTXCameraRecord == null) {
            mTXCameraRecord = TXUGCRecord.getInstance(getApplicationContext());
        }
        mTXCameraRecord.setVideoRecordListener(this);
        int result = mTXCameraRecord.startRecord();
        if (result != 0) {
            Toast.makeText(getApplicationContext(), "录制失败，错误码：" + result, Toast.LENGTH_SHORT).show();
            mTXCameraRecord.setVideoRecordListener(null);
            mTXCameraRecord.stopRecord();
            showRecordingView(false);
        } else {
            mRecording = true;
            mStartRecordTimeStamp = System.currentTimeMillis();
            requestAudioFocus();
        }
    }

    // Rechecks the result code so the preview opens only for a successful recording.
    void startPreview() {
        if (mTXRecordResult != null
                && mTXRecordResult.retCode == TXRecordCommon.RECORD_RESULT_OK) {
            openVideoPreviewActivity();
        }
    }

    @NeedPermission(permissions =
            {Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO})
    private void openVideoPreviewActivity()
    {
        // Uses the same routing as onCreate: the intent launch in openVideoPreviewBody runs only
        // if PermissionAspect proceeds. The @NeedPermission instance is looked up by reflection on
        // the first call and reused from sOpenPreviewAnnotation afterwards.
        try {
            JoinPoint joinPoint = Factory.makeJP(OPEN_PREVIEW_JP, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint =
                    new VideoRecordOpenPreviewClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = sOpenPreviewAnnotation;
            if (annotation == null) {
                annotation = VideoRecordActivity.class.getDeclaredMethod("openVideoPreviewActivity")
                        .getAnnotation(NeedPermission.class);
                sOpenPreviewAnnotation = annotation;
            }
            aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Forwards the result code, message, video path and cover path to the preview screen; request
    // code 1099 is matched in onActivityResult.
    static final void openVideoPreviewBody(VideoRecordActivity activity, JoinPoint joinPoint)
    {
        Intent intent = new Intent(activity.getApplicationContext(), VideoPreviewActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("result", activity.mTXRecordResult.retCode);
        intent.putExtra("descmsg", activity.mTXRecordResult.descMsg);
        intent.putExtra("path", activity.mTXRecordResult.videoPath);
        intent.putExtra("coverpath", activity.mTXRecordResult.coverPath);
        intent.putExtra("play_type", true);
        activity.startActivityForResult(intent, 1099);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the preview request closes the camera and hands the preview's data
        // back to this activity's caller; any other result leaves this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 1099) {
            closeCamera();
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onBeautyParamsChange(BeautyDialogFragment.BeautyParams params, int key) {
        // Keys 1 and 2 both re-apply beauty and whitening together from params, and key 5 swaps in
        // the filter bitmap chosen by mFilterIdx; other keys are ignored.
        switch (key) {
            case 1:
            case 2: {
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setBeautyDepth(params.mBeautyProgress, params.mWhiteProgress);
                }
            }
            break;
            case 5: {
                if (mTXCameraRecord != null) {
                    mTXCameraRecord.setFilter(TCUtils.getFilterBitmap(getResources(), params.mFilterIdx));
                }
            }
            break;
        }
    }

    @Override
    public void onRecordEvent(int event, Bundle param) {
    }

    @Override
    public void onRecordProgress(long millisecond) {
        // Maps elapsed time onto a 0 to 100 circle: 15000 ms gives 50, and 30000 ms gives 100.
        float record = (float) millisecond / 300;
        if (btnRecording != null) {
            btnRecording.setProgerss((int) record);
        }
        if (tvSeconds != null) {
            // Shows whole seconds: 15999 ms displays as 15s.
            tvSeconds.setText((int)millisecond / 1000 + "s");
        }

        // Ends a recording at 30 seconds even while the button is still held.
        if(millisecond >= 30000) {
            stopRecord(true);
        }
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        // Stored before the check because startPreview and openVideoPreviewBody read it.
        mTXRecordResult = result;
        // Any other code is a failure; the view resets and no preview opens.
        if (result.retCode != TXRecordCommon.RECORD_RESULT_OK) {
            mRecording = false;
            showRecordingView(false);
            Toast.makeText(getApplicationContext(), "录制失败，原因：" + mTXRecordResult.descMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        // The preview screen is launched first, and the recording layout is hidden afterwards.
        startPreview();
        showRecordingView(false);

    }

    // The manager and listener are created once and reused, so abandonAudioFocus can release focus
    // with the same listener instance.
    private void requestAudioFocus() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        }

        if (mOnAudioFocusListener == null) {
            mOnAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    try {
                        // Permanent and transient loss both detach the listener before stopping,
                        // so this activity gets no completion callback and no preview opens.
                        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                            mTXCameraRecord.setVideoRecordListener(null);
                            stopRecord(false);
                        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                            mTXCameraRecord.setVideoRecordListener(null);
                            stopRecord(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }
        try {
            // Requests lasting focus on the music stream; a failure is only logged and recording
            // continues.
            mAudioManager.requestAudioFocus(mOnAudioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void abandonAudioFocus() {
        try {
            // Does nothing if focus was never requested.
            if (mAudioManager != null && mOnAudioFocusListener != null) {
                mAudioManager.abandonAudioFocus(mOnAudioFocusListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The unchecked cast to T lets any Throwable, checked ones included, propagate as it is. The
    // RuntimeException return type only lets callers write throw rethrow(...) so the branch
    // visibly ends there.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
