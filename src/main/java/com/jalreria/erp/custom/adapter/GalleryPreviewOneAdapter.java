/*
 * Binds a list of SerializablePictureName items to square thumbnail cells for a four-across grid.
 * Each image is loaded from a local file with Picasso, and a check mark is shown on selected
 * items. The cell size is computed once in the constructor from the screen width. generalView then
 * reuses that size for both the image view's layout params and Picasso's resize, so the decoded
 * bitmap matches the cell. Taps go to the listener passed to the constructor, along with the row's
 * item.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.SerializablePictureName;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class GalleryPreviewOneAdapter extends MyBaseAdapter {
    /**
     * 图片显示宽度
     */
    private int viewWidth;

    private IGalleryPreviewOneAdapterListener mListener;

    public interface IGalleryPreviewOneAdapterListener {
        void onClickItem(SerializablePictureName vo);
    }

    class ViewHolder {
        RecyclerImageView ivAvar;

        MyTypefaceTextView tvCheck;
    }

    public GalleryPreviewOneAdapter(Context context, ArrayList<SerializablePictureName> list, IGalleryPreviewOneAdapterListener listener) {
        super(context, list);
        mListener = listener;
        initWidth(context);
    }

    /**
     * The context must be an Activity or the cast throws ClassCastException. The screen width
     * minus 15 dp of spacing is split into four columns with integer division. For example, a
     * 1080-pixel screen where dip2px returns 45 gives (1080 - 45) / 4 = 258.
     */
    private void initWidth(Context context) {
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        viewWidth = (width - OtherUtil.dip2px(context, 15)) / 4;
    }

    @Override
    protected View generalView(Object obj, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mLif.inflate(R.layout.activity_gallery_preview_item, null);
            holder.ivAvar = (RecyclerImageView) view.findViewById(R.id.ivShopAvar);
            holder.tvCheck = (MyTypefaceTextView) view.findViewById(R.id.tvCheck);
            // The size is applied only when the view is first inflated; recycled views keep it
            // because viewWidth never changes.
            ViewGroup.LayoutParams lps = holder.ivAvar.getLayoutParams();
            lps.width = viewWidth;
            lps.height = viewWidth;
            holder.ivAvar.setLayoutParams(lps);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final SerializablePictureName vo = (SerializablePictureName) obj;
        // NO_STORE keeps these thumbnails out of Picasso's memory cache. RGB_565 uses half the
        // bitmap memory of ARGB_8888. Tagging with mContext lets the requests be paused or
        // cancelled as a group.
        Picasso.with(mContext).load(new File(vo.getThumbnailPath())).noFade() //
                .memoryPolicy(MemoryPolicy.NO_STORE) //
                .placeholder(R.drawable.diamond_no_picture)   //
                .error(R.drawable.diamond_no_picture)  // 加载失败图片
                .resize(viewWidth, viewWidth)  //
                .centerCrop()   //
                .config(Bitmap.Config.RGB_565) //
                .tag(mContext)   //
                .into(holder.ivAvar); // 会把指定的图片转换成Target，并且将Target设置为弱引用。
        // getSelected returns a Boolean, so null is checked first and treated like false.
        if (vo.getSelected() != null && vo.getSelected()) {
            holder.tvCheck.setVisibility(View.VISIBLE);
        } else {
            holder.tvCheck.setVisibility(View.GONE);
        }
        // Reattached on every bind so a recycled view reports the item it shows now, not the one
        // it was inflated for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickItem(vo);
            }
        });
        return view;
    }

}
