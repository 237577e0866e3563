/*
 * Overlay that switches a paired content view between a loading state, a failure state with an
 * icon, message and retry text, and the content itself. setContentView must be called before any
 * show or hide method, since each of them changes mContentView's visibility. A retry click is
 * passed to the listener set through setOnTryAgainClickListener.
 */
package com.jalreria.erp.custom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalreria.erp.R;

public class LoadView extends FrameLayout {
    private final String TAG = "LoadView";
    private Context mContext;
    private TextView mTvTryAgain;
    private TextView mTvTryAgain2;
    private ImageView mIvFail;
    private ProgressBar mProgress;
    private View.OnClickListener onTryAgainClickListener;
    private View mContentView;

    public LoadView(Context context) {
        super(context);
        mContext = context;
        initView(mContext);
    }

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(mContext);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_load, this, true);
        mIvFail = (ImageView) findViewById(R.id.mTvFail);
        mTvTryAgain = (TextView) findViewById(R.id.mTvTryAgain);
        mTvTryAgain2 = (TextView) findViewById(R.id.mTvTryAgain2);
        mProgress = (ProgressBar) findViewById(R.id.mProgress);

        // Only mTvTryAgain2 is clickable; the listener field is read at click time, so
        // setOnTryAgainClickListener may be called before or after this.
        mTvTryAgain2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "mIvFail====onClick");
                if (onTryAgainClickListener != null) {
                    Log.e(TAG, "mIvFail====onTryAgainClickListener");
                    onTryAgainClickListener.onClick(v);
                }
            }
        });
    }

    public void setOnTryAgainClickListener(OnClickListener onTryAgainClickListener) {
        this.onTryAgainClickListener = onTryAgainClickListener;
    }

    public void showFail(String tx) {
        setVisibility(VISIBLE);
        mIvFail.setVisibility(VISIBLE);
        mTvTryAgain.setText(tx);
        mTvTryAgain.setVisibility(VISIBLE);
        mTvTryAgain2.setVisibility(VISIBLE);
        mProgress.setVisibility(GONE);
        mContentView.setVisibility(GONE);
        // The icon is chosen by exact match on the message text; any other text leaves the image
        // set by an earlier call or by the layout.
        if(tx.equals("开了点小差，请点击刷新")) {
            mIvFail.setImageResource(R.mipmap.other_err);
        } else if(tx.equals("网断了哟！请重新连接")) {
            mIvFail.setImageResource(R.mipmap.net_err);
        }
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        mProgress.setVisibility(VISIBLE);
        mIvFail.setVisibility(GONE);
        mTvTryAgain.setVisibility(GONE);
        mTvTryAgain2.setVisibility(GONE);
        mContentView.setVisibility(GONE);
    }

    public void showContent() {
        // The fade-in runs only when the overlay is showing, so calling this again while it is
        // hidden does nothing and does not replay the animation.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            mContentView.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.gradually_in));
            mContentView.setVisibility(VISIBLE);
        }

    }

    public void setContentView(View contentView) {
        this.mContentView = contentView;
    }

    public void showFail(String tx, boolean isTryAgain) {
        setVisibility(VISIBLE);
        mIvFail.setVisibility(VISIBLE);
        mTvTryAgain.setText(tx);
        // mTvTryAgain carries the message itself, so passing false hides the message along with
        // the retry text, leaving only the icon.
        mTvTryAgain.setVisibility(isTryAgain ? VISIBLE : GONE);
        mTvTryAgain2.setVisibility(isTryAgain ? VISIBLE : GONE);
        mProgress.setVisibility(GONE);
        mContentView.setVisibility(GONE);
    }

    /**
     * The overlay and any failure views keep their current visibility; only the spinner and the
     * content are hidden.
     */
    public void hideLoading() {
        mProgress.setVisibility(GONE);
        mContentView.setVisibility(GONE);
    }
}
