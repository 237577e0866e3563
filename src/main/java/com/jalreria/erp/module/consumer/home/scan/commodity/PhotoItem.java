/*
 * Shows one media slot in a list: either a camera prompt or a center-cropped preview of the
 * MediaBean's file, with a play overlay for any type other than 1. Taps are forwarded to an
 * OnCameraListener. onBindView keeps the binding and calls bind(), which sets visibility from
 * itemClickable and isEmpty(). setBean re-runs bind() once a binding exists. itemClickable must be
 * set before binding, because listeners are only attached inside onBindView.
 */
package com.jalreria.erp.module.consumer.home.scan.commodity;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutItemTakePhotoAndDisplayPictureBinding;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.MediaBean;
import com.x930073498.baseitemlib.BaseItem;

import java.io.File;

public class PhotoItem implements BaseItem {

    private boolean itemClickable = true;


    /**
     * True for a missing bean, a null or empty path, or a path whose file no longer exists on
     * disk, so a deleted file brings the camera prompt back.
     */
    public boolean isEmpty() {
        return bean == null || TextUtils.isEmpty(bean.getPath()) ||( !new File(bean.getPath()).exists());
    }

    public interface OnCameraListener {
        void onCamera();
    }

    public void setListener(OnCameraListener listener) {
        this.listener = listener;
    }

    private OnCameraListener listener;

    public void setItemClickable(boolean itemClickable) {
        this.itemClickable = itemClickable;
    }

    public MediaBean getBean() {
        return bean;
    }

    public void setBean(MediaBean bean) {
        this.bean = bean;
        // Before the first onBindView the binding is null, so a bean set that early is only shown
        // when the item is bound.
        if (binding != null) {
            bind();
        }
    }

    private MediaBean bean;

    @Override
    public void attachToParent(View parent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_item_take_photo_and_display_picture;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    private LayoutItemTakePhotoAndDisplayPictureBinding binding;

    @Override
    public void onBindView(ViewDataBinding v, int pos) {
        if (v instanceof LayoutItemTakePhotoAndDisplayPictureBinding) {
            binding = (LayoutItemTakePhotoAndDisplayPictureBinding) v;
            bind();
            // Listeners are attached only while clickable, and clearing the flag later does not
            // remove listeners already set.
            if (itemClickable) {
                binding.image.setOnClickListener((vv) -> takePhoto());
                binding.btnActionCamera.setOnClickListener(view -> takePhoto());
            }
        }
    }

    private void bind() {
        if (itemClickable) {
            if (bean == null|| bean.getType() == 1)
                binding.ivPlay.setVisibility(View.GONE);
             else
                binding.ivPlay.setVisibility(View.VISIBLE);
            // A clickable slot with no usable file shows the camera prompt and hides the image
            // view.
            if (isEmpty()) {
                binding.llActionCamera.setVisibility(View.VISIBLE);
                binding.image.setVisibility(View.GONE);
            } else {
                binding.llActionCamera.setVisibility(View.GONE);
                binding.image.setVisibility(View.VISIBLE);
                displayImage();
            }
        } else {
            // A non-clickable slot always shows the image view and never the camera prompt, even
            // when empty; displayImage then loads nothing for a null bean.
            if (bean != null&&bean.getType() != 1)
                binding.ivPlay.setVisibility(View.VISIBLE);
            else
                binding.ivPlay.setVisibility(View.GONE);
            binding.llActionCamera.setVisibility(View.GONE);
            binding.image.setVisibility(View.VISIBLE);
            displayImage();
        }
    }

    private void displayImage() {
        if (bean==null)return;
        // Loads the full file with the thumbnail path as a separate thumbnail request, so the
        // smaller image can appear first; requests are scoped to the root view.
        Glide.with(binding.getRoot())
                .load(bean.getPath())
                .thumbnail(Glide.with(binding.getRoot())
                .load(bean.getThumbnailPath()))
                .apply(RequestOptions.centerCropTransform())
                .into(binding.image);
    }

    private void takePhoto() {
        if (listener != null) listener.onCamera();
    }
}
