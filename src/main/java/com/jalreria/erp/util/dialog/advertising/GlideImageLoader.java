package com.jalreria.erp.util.dialog.advertising;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 用 Glide 把数据（图片资源 id、网址、文件等 Glide 能加载的）显示到弹窗的图片上；点击时交回同一个数据
 */
public class GlideImageLoader implements ImageDataLoader<Object, Object> {

    @Override
    public Object load(ImageView target, Object data) {
        // The load finishes later, so the data itself is returned, not the image, and a click
        // hands back what was shown.
        Glide.with(target).load(data).into(target);
        return data;
    }
}
