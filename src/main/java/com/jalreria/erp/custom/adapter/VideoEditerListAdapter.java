/*
 * Shows video files as list items, each with a square thumbnail, a formatted duration and a
 * selection mark. The constructor sizes each thumbnail to a quarter of the screen width minus a
 * margin. The inner loader decodes thumbnails off the main thread and keeps the scaled bitmaps in
 * an LRU cache keyed by file path. Each image view is tagged with its path, so a late result for a
 * recycled view is dropped. A tap first reports the video to the listener, then toggles its
 * selection only if the video is 90 seconds or shorter.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.utils.ImageUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.TCUtils;
import com.jalreria.erp.vo.VideoFileInfo;

import java.util.ArrayList;

public class VideoEditerListAdapter extends MyBaseAdapter {
    private MyVideoThumbLoader mVideoThumbLoader;
    private int viewWidth;
    VideoEditerListListener listener;

    public VideoEditerListAdapter(Context context, ArrayList<VideoFileInfo> list, VideoEditerListListener listener) {
        super(context, list);
        this.listener = listener;
        initWidth(context);
        mVideoThumbLoader = new MyVideoThumbLoader();
    }

    private void initWidth(Context context) {
        // The context is cast to Activity, so the adapter must be built with an Activity or this
        // throws ClassCastException.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Example: widthPixels 1080, and dip2px returning 45 for 15dp, gives (1080 - 45) / 4 = 258
        // px per side.
        viewWidth = (dm.widthPixels - OtherUtil.dip2px(context, 15f)) / 4;
    }

    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLif.inflate(R.layout.activity_video_list_item, null);
            holder.ivAvar = (RecyclerImageView) convertView.findViewById(R.id.ivShopAvar);
            holder.tvCheck = (ImageView) convertView.findViewById(R.id.iv_selected);
            holder.duration = (TextView) convertView.findViewById(R.id.tv_duration);
            // The square size is applied only when a view is first inflated; recycled views keep
            // it from then on.
            ViewGroup.LayoutParams para = holder.ivAvar.getLayoutParams();
            para.width = viewWidth;
            para.height = viewWidth;
            holder.ivAvar.setLayoutParams(para);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VideoFileInfo vo = (VideoFileInfo) obj;
        // The duration is in milliseconds, as the 90 * 1000 limit below also assumes, so it is
        // divided by 1000 before formatting.
        holder.duration.setText(TCUtils.formattedTime(vo.getDuration()/1000));
        mVideoThumbLoader.showThumbByAsynctack(vo.getFilePath(), viewWidth, holder.ivAvar);
        if (vo.isSelected()) {
            holder.tvCheck.setVisibility(View.VISIBLE);
        } else {
            holder.tvCheck.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so that the closure holds the item and holder now
        // shown in this view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener fires before the length check, so it is told about videos that
                // cannot be selected too.
                if (listener != null)
                    listener.onDetail(vo);
                // 90 * 1000 = 90000 ms: a 90500 ms video is never toggled, while one of exactly
                // 90000 ms still is.
                if (vo.getDuration() > 90 * 1000)
                    return;
                // Selection lives in the VO, so it survives view recycling; the mark is updated
                // directly without notifyDataSetChanged.
                vo.setSelected(!vo.isSelected());
                if (vo.isSelected()) {
                    holder.tvCheck.setVisibility(View.VISIBLE);
                } else {
                    holder.tvCheck.setVisibility(View.GONE);
                }
            }
        });
        return convertView;
    }

    public interface VideoEditerListListener {
        void onDetail(VideoFileInfo vo);
    }

    class ViewHolder {
        RecyclerImageView ivAvar;
        ImageView tvCheck;
        TextView duration;

    }

    /*此内部类为获取视频第一帧的封面图*/
    class MyVideoThumbLoader {
        private LruCache<String, Bitmap> lruCache;

        public MyVideoThumbLoader() {
            //应用程序最大内存
            int maxMemory = (int) Runtime.getRuntime().maxMemory();
            //给lrucache分配1/4
            int cacheSize = maxMemory / 4;
            lruCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
        }

        //增加到缓存中
        public void addVideoThumbToCache(String path, Bitmap bitmap) {
            if (path != null && bitmap != null) {
                //判断缓存当中没有才添加
                if (getVideoThumbToCache(path) == null) {
                    lruCache.put(path, bitmap);
                }
            }
        }

        //从缓存当中取数据
        public Bitmap getVideoThumbToCache(String path) {
            return lruCache.get(path);
        }
       /* 注意的问题:在item2.mp4在pos为1移出屏幕，重新滚到其显示范围，则getView再次为其拿数据，
       * 但是task1已经为该控件设置了setImageBitmap（item1）,即错位，所以要设置setTag（path），
       * 每次从缓存拿数据判断不为空，就为它设置，就不会错位了。*/

        //根据Path来设置ImageView显示的缩略图
        public void showThumbByAsynctack(String path, int width, ImageView imgView) {
            // An empty path sets no tag and starts no load, so the view keeps whatever image it
            // already had.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            //使用tag的目的防止错位
            imgView.setTag(path);
            //先从缓存中找，找打了就直接设置
            //找到了直接设置
            if (getVideoThumbToCache(path) == null) {
                // On a miss, each bind starts its own task, so scrolling back and forth can start
                // several tasks for one path before the first finishes.
                new MyBobAsynctack(imgView, path, width).execute();
            } else {
                imgView.setImageBitmap(getVideoThumbToCache(path));
            }
        }

        class MyBobAsynctack extends AsyncTask<Void, Void, Bitmap> {
            private ImageView imgView;
            private String path;
            int viewWidth;

            //在构造方法中存参数
            public MyBobAsynctack(ImageView imgView, String path,int viewWidth) {
                this.imgView = imgView;
                this.path = path;
                this.viewWidth = viewWidth;
            }

            @Override
            protected Bitmap doInBackground(Void... params) {
                //获取缩略图
                Bitmap videoThumb = ImageUtil.getVideoThumbnail(path, MediaStore.Images.Thumbnails.MICRO_KIND);
                // The micro thumbnail is resized by ImageUtil to viewWidth by viewWidth before
                // caching; a null result is not cached, because addVideoThumbToCache ignores
                // nulls.
                Bitmap videoThumb2 = ImageUtil.getVideoThumbnail(videoThumb,viewWidth,viewWidth);
                //向缓存中加一份
                addVideoThumbToCache(path, videoThumb2);
                return videoThumb2;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (imgView != null) {
                    //如果在获取这个缩略图的时候，tag的值变了，就说明现在的view产生了复用
                    Object tag = imgView.getTag();
                    // The tag is compared with this task's path because the view may have been
                    // rebound to another video while this task ran.
                    if (tag != null && tag.equals(path)) {
                        imgView.setImageBitmap(bitmap);
                    }
                }
            }
        }

    }
}
