/*
 * Shows the appeal's chosen images in a grid and adds one trailing "add" tile while fewer than
 * mMaxCount images are present. The image list is the caller's own list, held by reference, so
 * changes made outside show up after notifyDataSetChanged. getItemCount decides whether the add
 * slot exists, and getItemViewType marks that slot. onBindViewHolder then switches each recycled
 * holder between its add and cover states and hands it the shared click listener.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail.appeal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jalreria.erp.R;
import com.jalreria.erp.util.ImageFile;

import java.util.ArrayList;
import java.util.List;

public class AppealAddImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Same list object the caller passed in; addData, refresh and clear change it in place.
     */
    private List<ImageFile> mImageFiles;
    private static final int ADD_IMAGE_TYPE = 0;
    private static final int NORMAL_IMAGE_TYPE = 1;
    /**
     * Kept here and passed to every holder as it is bound, because holders are created without
     * one.
     */
    private AppealAddImageHolder.OnReleaseImageListener onReleaseImageListener;
    /**
     * Cap that controls whether the add tile is shown. When it equals 4, the tile-sizing branch in
     * onBindViewHolder also runs.
     */
    private int mMaxCount;

    public AppealAddImageAdapter(Context mContext, List<ImageFile> mImageFiles, int mMaxCount) {
        this.mContext = mContext;
        this.mImageFiles = mImageFiles;
        this.mMaxCount = mMaxCount;
    }

    public void setOnReleaseImageListener(AppealAddImageHolder.OnReleaseImageListener onReleaseImageListener) {
        this.onReleaseImageListener = onReleaseImageListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types use one layout; the type only decides which half is made visible later.
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_item_appeal_add_image, parent, false);
        AppealAddImageHolder viewHolder = new AppealAddImageHolder(v);
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot at index size exists only when getItemCount added it. For example, with 2
        // images and a cap of 4 there are 3 items, and position 2 is the add tile.
        if (mImageFiles.size() == 0 || position == mImageFiles.size()) //判断是否要填充一个item能添加进来
            return ADD_IMAGE_TYPE;
        return NORMAL_IMAGE_TYPE;
    }

    public boolean isEmpty() {
        return mImageFiles.isEmpty();
    }

    /**
     * Overwritten on every bind, so it only refers to the holder bound most recently.
     */
    private AppealAddImageHolder imageHolder;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        // Turns 30dp into pixels; this amount is taken off the screen width before dividing it
        // among the tiles.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, mContext.getResources().getDisplayMetrics());
        imageHolder = (AppealAddImageHolder) holder;
        View view = imageHolder.getItemView();
        // Makes each tile square at a quarter of the remaining width. For example, on a 1080px
        // screen at density 3, 30dp is 90px, giving (1080-90)/4 = 247px per side.
        if (mMaxCount == 4) {
            ViewGroup.LayoutParams para;
            para = view.getLayoutParams();
            para.height = (width - padding) / 4;
            para.width = (width - padding) / 4;
            view.setLayoutParams(para);
            view.setPadding(10, 20, 10, 20);
        }
        // Set again on each bind because a recycled holder may still carry no listener.
        imageHolder.setOnReleaseImageListener(onReleaseImageListener);
        switch (getItemViewType(position)) {
            case ADD_IMAGE_TYPE:
                imageHolder.showAdd();
                break;
            case NORMAL_IMAGE_TYPE:
                ImageFile imageFile = mImageFiles.get(position);
                imageHolder.setData(imageFile);
                imageHolder.showCover();
                break;
        }


    }

    @Override
    public int getItemCount() {
        // With a cap of 4, 3 images give 4 items (3 plus the add tile), while 4 images give 4
        // items with no add tile.
        return mImageFiles.size() < mMaxCount ? mImageFiles.size() + 1 : mImageFiles.size();
    }

    /**
     * Appends everything and redraws the whole grid. The add tile disappears once the size reaches
     * mMaxCount.
     */
    public void addData(ArrayList<ImageFile> list) {
        mImageFiles.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(ImageFile list) {
        mImageFiles.add(list);
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the same list, so the caller's reference still points to the shown data.
     */
    public void refresh(ArrayList<ImageFile> images) {
        mImageFiles.clear();
        mImageFiles.addAll(images);
        notifyDataSetChanged();
    }

    /**
     * Does not notify the grid, so the screen changes only after a later notifyDataSetChanged.
     */
    public void clear() {
        mImageFiles.clear();
    }
}
