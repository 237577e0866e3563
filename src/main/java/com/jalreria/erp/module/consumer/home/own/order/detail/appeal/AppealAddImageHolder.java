/*
 * Holds one grid tile, which shows either an "add" panel or a cover image with a delete button.
 * The constructor binds the tile's child views first, and only then attaches click handlers to
 * them. Each handler forwards to the OnReleaseImageListener the adapter sets on each bind. A tap
 * on the whole tile sends its layout position, the add panel sends an add request, and the delete
 * button sends the bound file and position. setData loads the file's path into the cover view with
 * Glide.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail.appeal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalreria.erp.util.ImageFile;
import com.jalreria.erp.util.KnifeUtil;

public class AppealAddImageHolder extends RecyclerView.ViewHolder {


    public AppealAddImageHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
        mContext = itemView.getContext();
        // Fills mAddLayout, mDeleteView and the other view fields. This must run before
        // initListener, which dereferences them.
        KnifeUtil.bindTarget(this, itemView);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        // Converts 36dp to pixels for the current screen density.
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, mContext.getResources().getDisplayMetrics());
        initListener();
    }

    private Context mContext;
    private int width;
    private int padding;

    private View mItemView;

    public View getItemView() {
        return mItemView;
    }

    /**
     * Set only through setData, which the adapter calls just for image tiles; the delete callback
     * passes it back.
     */
    private ImageFile mImageFile;

    // bound by AppealAddImageHolder_ViewBinding
    ImageView mAddView;
    ImageView mCoverView;
    ImageView mDeleteView;
    FrameLayout mAddLayout;
    FrameLayout mCoverLayout;
    FrameLayout mRootLayout;

    private void initListener() {
        // Every handler checks for a null listener, so taps before the adapter assigns one are
        // ignored. For image tiles the layout position equals the index in the adapter's list.
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReleaseImageListener != null) {
                    Log.e("AppealAddHolder", "当前这个图片是第几个 ： " + getLayoutPosition());
                    onReleaseImageListener.onClick(getLayoutPosition());
                }
            }
        });
        // Separate handler on the add panel, so a tap on it raises onAddClick rather than the
        // tile-wide onClick.
        mAddLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReleaseImageListener != null)
                    onReleaseImageListener.onAddClick();
            }
        });
        // Reports which image to delete by both its file and its current layout position.
        mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReleaseImageListener != null)
                    onReleaseImageListener.onDelClick(mImageFile, getLayoutPosition());
            }
        });
    }

    private OnReleaseImageListener onReleaseImageListener;

    public void setOnReleaseImageListener(OnReleaseImageListener onReleaseImageListener) {
        this.onReleaseImageListener = onReleaseImageListener;
    }

    /**
     * This and showAdd always set the two panels to opposite visibility; a recycled holder needs
     * one of them on every bind.
     */
    public void showCover() {
        mAddLayout.setVisibility(View.GONE);
        mCoverLayout.setVisibility(View.VISIBLE);
    }

    public void showAdd() {
        mAddLayout.setVisibility(View.VISIBLE);
        mCoverLayout.setVisibility(View.GONE);
    }

    public void setData(ImageFile imageFile) {
        this.mImageFile = imageFile;
        // Loads the file's path asynchronously into the cover view, scoped to this holder's
        // context.
        Glide.with(mContext).load(imageFile.getPath()).into(mCoverView);
    }

    /**
     * Callbacks for the three tappable areas of a tile: the add panel, the delete button, and the
     * tile itself.
     */
    public interface OnReleaseImageListener {
        void onAddClick();

        void onDelClick(ImageFile imageFile, int position);

        void onClick(int position);
    }
}
