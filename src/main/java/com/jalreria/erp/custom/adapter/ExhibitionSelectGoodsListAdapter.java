/*
 * Feeds a list of exhibition entries in which each entry becomes either a header row or a row of
 * one, two, three or four goods images, chosen by how many goods it holds. getItemViewType sorts
 * each item into one of five row kinds. generalView inflates the matching layout and its holder on
 * first use, or reuses the holder tagged on a recycled view, and then hands off to the initView
 * method for that kind. Tile sizes come from the screen width, measured once in the constructor.
 * Every image load goes through initViewChild, which also routes taps on a tile to the listener,
 * and each tap reaches the listener only when it is not null.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsListVO;
import com.jalreria.erp.vo.ImageVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 现场选品列表
 *
 */
public class ExhibitionSelectGoodsListAdapter extends MyBaseAdapter {

    /**
     * Screen width in pixels, used for both edges of the square tile in one-image rows.
     */
    private int viewWidth;
    /**
     * Receives taps on header text and tiles; it may be null, and every callback site checks for
     * that.
     */
    private IExhibitionSelectGoodsListAdapterListener mListener;
    /**
     * Edge of a square tile when two fit side by side; rows of four or more goods also use it.
     */
    private int viewWidth2;
    /**
     * Edge of a square tile when three fit side by side.
     */
    private int viewWidth3;

    /**
     * The context must be an Activity because initWidth casts it to reach the window manager; any
     * other context throws ClassCastException here.
     */
    public ExhibitionSelectGoodsListAdapter(Context context, ArrayList<BaseVO> list, IExhibitionSelectGoodsListAdapterListener listener) {
        super(context, list);
        this.mListener = listener;
        initWidth(context);
    }

    /**
     * Measures the display once, subtracting 2 or 4 dp before dividing. With widthPixels 1080 and
     * dip2px returning 6 and 12, viewWidth2 is (1080 - 6) / 2 = 537 and viewWidth3 is (1080 - 12)
     * / 3 = 356, with integer division dropping any remainder.
     */
    private void initWidth(Context context) {
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        viewWidth = dm.widthPixels;
        viewWidth2 = (dm.widthPixels - OtherUtil.dip2px(context, 2)) / 2;
        viewWidth3 = (dm.widthPixels - OtherUtil.dip2px(context, 4)) / 3;
    }

    /**
     * Must equal the number of distinct values getItemViewType returns (0 to 4), because ListView
     * keeps one recycle pool per type and only passes generalView a view from the same type's
     * pool.
     */
    @Override
    public int getViewTypeCount() {
        return 5;
    }

    /**
     * Type 0 is a header row, meaning an item with no goods and a non-empty id. Types 1, 2 and 3
     * match exactly that many goods, and any larger count, for example 7, gives type 4. Items that
     * are not ExhGoodsListDataVO, are null, or have neither goods nor an id also fall through to
     * 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (mListData.get(position) instanceof ExhGoodsListVO.ExhGoodsListDataVO) {
            ExhGoodsListVO.ExhGoodsListDataVO dataVO = (ExhGoodsListVO.ExhGoodsListDataVO) mListData.get(position);
            if (dataVO != null) {
                if (dataVO.getGoods() == null || dataVO.getGoods().size() <= 0) {
                    if (!TextUtils.isEmpty(dataVO.getId())) {
                        return 0;
                    }
                } else {
                    if (dataVO.getGoods().size() == 1) {
                        return 1;
                    } else if (dataVO.getGoods().size() == 2) {
                        return 2;
                    } else if (dataVO.getGoods().size() == 3) {
                        return 3;
                    } else {
                        return 4;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Reads the row kind from mPos rather than from obj, so obj must be the item at that position.
     * Only the holder for this type gets set; the others stay null, and their initView is never
     * called. obj is cast to ExhGoodsListDataVO for every type.
     */
    @Override
    protected View generalView(Object obj, View view, ViewGroup parent) {
        final int type = getItemViewType(mPos);
        View convertView = view;
        ViewHolder holder = null;
        ViewHolder1 holder1 = null;
        ViewHolder2 holder2 = null;
        ViewHolder3 holder3 = null;
        ViewHolder4 holder4 = null;
        // A fresh view gets its holder built and stored as the tag, so later recycles skip the
        // findViewById lookups.
        if (convertView == null) {
            switch (type) {
                case 0: {
                    convertView = mLif.inflate(R.layout.fragment_exhibition_select_goods_list_item_title, null);
                    holder = new ViewHolder();
                    holder.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
                    holder.tvTime = (MyTypefaceTextView) convertView.findViewById(R.id.tvTime);
                    holder.tvOpenExhibition = (MyTypefaceTextView) convertView.findViewById(R.id.tvOpenExhibition);
                    convertView.setTag(holder);
                    break;
                }
                case 1: {
                    convertView = mLif.inflate(R.layout.fragment_exhibition_select_goods_list_item1, null);
                    holder1 = new ViewHolder1();
                    holder1.ivAvar1 = (ImageView) convertView.findViewById(R.id.ivAvar1);
                    holder1.tvPlay = (MyTypefaceTextView) convertView.findViewById(R.id.tvPlay);
                    holder1.ivAvar1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    convertView.setTag(holder1);
                    break;
                }
                case 2: {
                    convertView = mLif.inflate(R.layout.fragment_exhibition_select_goods_list_item2, null);
                    holder2 = new ViewHolder2();
                    holder2.ivAvar1 = (ImageView) convertView.findViewById(R.id.ivAvar1);
                    holder2.ivAvar2 = (ImageView) convertView.findViewById(R.id.ivAvar2);
                    holder2.tvPlay1 = (MyTypefaceTextView) convertView.findViewById(R.id.tvPlay1);
                    holder2.tvPlay2 = (MyTypefaceTextView) convertView.findViewById(R.id.tvPlay2);
                    holder2.ivAvar1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    holder2.ivAvar2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    convertView.setTag(holder2);
                    break;
                }
                case 3: {
                    convertView = mLif.inflate(R.layout.fragment_exhibition_select_goods_list_item3, null);
                    holder3 = new ViewHolder3();
                    holder3.ivAvar1 = (ImageView) convertView.findViewById(R.id.ivAvar1);
                    holder3.ivAvar2 = (ImageView) convertView.findViewById(R.id.ivAvar2);
                    holder3.ivAvar3 = (ImageView) convertView.findViewById(R.id.ivAvar3);
                    holder3.tvPlay1 = (MyTypefaceTextView) convertView.findViewById(R.id.tvPlay1);
                    holder3.tvPlay2 = (MyTypefaceTextView) convertView.findViewById(R.id.tvPlay2);
                    holder3.tvPlay3 = (MyTypefaceTextView) convertView.findViewById(R.id.tvPlay3);
                    holder3.ivAvar1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    holder3.ivAvar2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    holder3.ivAvar3.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    convertView.setTag(holder3);
                    break;
                }
                case 4: {
                    convertView = mLif.inflate(R.layout.fragment_exhibition_select_goods_list_item4, null);
                    holder4 = new ViewHolder4();
                    holder4.ivAvar1 = (ImageView) convertView.findViewById(R.id.ivAvar1);
                    holder4.ivAvar2 = (ImageView) convertView.findViewById(R.id.ivAvar2);
                    holder4.ivAvar3 = (ImageView) convertView.findViewById(R.id.ivAvar3);
                    holder4.ivAvar4 = (ImageView) convertView.findViewById(R.id.ivAvar4);
                    holder4.tvPlay1 = (MyTypefaceTextView) convertView.findViewById(R.id.tvPlay1);
                    holder4.tvPlay2 = (MyTypefaceTextView) convertView.findViewById(R.id.tvPlay2);
                    holder4.tvPlay3 = (MyTypefaceTextView) convertView.findViewById(R.id.tvPlay3);
                    holder4.tvPlay4 = (MyTypefaceTextView) convertView.findViewById(R.id.tvPlay4);
                    holder4.ivAvar1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    holder4.ivAvar2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    holder4.ivAvar3.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    holder4.ivAvar4.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    convertView.setTag(holder4);
                    break;
                }
            }
        } else {
            // A recycled view comes from this type's pool, so its tag is the holder class that
            // matches the type.
            switch (type) {
                case 0: {
                    holder = (ViewHolder) convertView.getTag();
                    break;
                }
                case 1: {
                    holder1 = (ViewHolder1) convertView.getTag();
                    break;
                }
                case 2: {
                    holder2 = (ViewHolder2) convertView.getTag();
                    break;
                }
                case 3: {
                    holder3 = (ViewHolder3) convertView.getTag();
                    break;
                }
                case 4: {
                    holder4 = (ViewHolder4) convertView.getTag();
                    break;
                }
            }
        }
        // Binding runs on every call, whether the view is fresh or recycled, so each setter must
        // overwrite whatever the previous item left behind.
        final ExhGoodsListVO.ExhGoodsListDataVO vo = (ExhGoodsListVO.ExhGoodsListDataVO) obj;
        switch (type) {
            case 0: {
                initView(holder, vo);
                break;
            }
            case 1: {
                initView1(holder1, vo);
                break;
            }
            case 2: {
                initView2(holder2, vo);
                break;
            }
            case 3: {
                initView3(holder3, vo);
                break;
            }
            case 4: {
                initView4(holder4, vo);
                break;
            }
        }
        return convertView;
    }

    /**
     * Views of a header row (type 0).
     */
    class ViewHolder {
        MyTypefaceTextView tvName;
        MyTypefaceTextView tvTime;
        MyTypefaceTextView tvOpenExhibition;
    }

    /**
     * Views of a one-image row; tvPlay belongs to ivAvar1.
     */
    class ViewHolder1 {
        MyTypefaceTextView tvPlay;
        ImageView ivAvar1;
    }

    /**
     * Views of a two-image row; each tvPlayN belongs to the ivAvarN with the same index.
     */
    class ViewHolder2 {
        ImageView ivAvar1;
        ImageView ivAvar2;
        MyTypefaceTextView tvPlay1;
        MyTypefaceTextView tvPlay2;
    }

    /**
     * Views of a three-image row, paired by index in the same way.
     */
    class ViewHolder3 {
        ImageView ivAvar1;
        ImageView ivAvar2;
        ImageView ivAvar3;
        MyTypefaceTextView tvPlay1;
        MyTypefaceTextView tvPlay2;
        MyTypefaceTextView tvPlay3;
    }

    /**
     * Views of a row for four or more goods; only four image and tvPlay pairs exist, so any goods
     * past the fourth have nowhere to show.
     */
    class ViewHolder4 {
        ImageView ivAvar1;
        ImageView ivAvar2;
        ImageView ivAvar3;
        ImageView ivAvar4;
        MyTypefaceTextView tvPlay1;
        MyTypefaceTextView tvPlay2;
        MyTypefaceTextView tvPlay3;
        MyTypefaceTextView tvPlay4;
    }

    /**
     * Fills a header row and attaches fresh click listeners on each bind, so a recycled row
     * reports the item it now shows. Tapping the name calls onViewCard, and tapping
     * tvOpenExhibition calls onClickExhibition.
     */
    private void initView(final ViewHolder holder, final ExhGoodsListVO.ExhGoodsListDataVO vo) {
        holder.tvName.setText(vo.getName());
        holder.tvTime.setText(DateUtils.fromToday2(vo.getTime()));
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onViewCard(vo);
                }
            }
        });
        holder.tvOpenExhibition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClickExhibition(vo);
                }
            }
        });

    }

    /**
     * Uses the full screen width and the "480" size string, while multi-image rows use "240"; the
     * size only reaches the server URL branch of initViewChild.
     */
    private void initView1(final ViewHolder1 holder1, final ExhGoodsListVO.ExhGoodsListDataVO vo) {
        ArrayList<ImageVO> goods = vo.getGoods();
        if (goods != null && goods.size() > 0) {
            initViewChild(holder1.ivAvar1, holder1.tvPlay, viewWidth, "480", goods.get(0));
        }
    }

    /**
     * The exact-count check repeats what type 2 already guarantees; with any other count nothing
     * in the row is bound.
     */
    private void initView2(final ViewHolder2 holder2, final ExhGoodsListVO.ExhGoodsListDataVO vo) {
        ArrayList<ImageVO> goods = vo.getGoods();
        if (goods != null && goods.size() == 2) {
            initViewChild(holder2.ivAvar1, holder2.tvPlay1, viewWidth2, "240", goods.get(0));
            initViewChild(holder2.ivAvar2, holder2.tvPlay2, viewWidth2, "240", goods.get(1));
        }
    }

    private void initView3(final ViewHolder3 holder3, final ExhGoodsListVO.ExhGoodsListDataVO vo) {
        ArrayList<ImageVO> goods = vo.getGoods();
        if (goods != null && goods.size() == 3) {
            initViewChild(holder3.ivAvar1, holder3.tvPlay1, viewWidth3, "240", goods.get(0));
            initViewChild(holder3.ivAvar2, holder3.tvPlay2, viewWidth3, "240", goods.get(1));
            initViewChild(holder3.ivAvar3, holder3.tvPlay3, viewWidth3, "240", goods.get(2));
        }
    }

    /**
     * Binds the first four goods only and sizes them with viewWidth2, the two-across width, not a
     * quarter of the screen.
     */
    private void initView4(final ViewHolder4 holder4, final ExhGoodsListVO.ExhGoodsListDataVO vo) {
        ArrayList<ImageVO> goods = vo.getGoods();
        if (goods != null && goods.size() > 3) {
            initViewChild(holder4.ivAvar1, holder4.tvPlay1, viewWidth2, "240", goods.get(0));
            initViewChild(holder4.ivAvar2, holder4.tvPlay2, viewWidth2, "240", goods.get(1));
            initViewChild(holder4.ivAvar3, holder4.tvPlay3, viewWidth2, "240", goods.get(2));
            initViewChild(holder4.ivAvar4, holder4.tvPlay4, viewWidth2, "240", goods.get(3));
        }
    }

    /**
     * Resolves one image in one of three ways. An empty file id shows the built-in no-picture
     * drawable and hides tvPlay. An id that splits on "||" into exactly three parts shows tvPlay
     * and loads its middle part. Any other id is passed whole to UrlManager.getDownloadImgUrl
     * along with the size. Every load is resized to a width-by-width square.
     */
    private void initViewChild(ImageView imgIv, MyTypefaceTextView tvPlay, final int width, String size, final ImageVO goods) {
        String fieldId = goods.getFile_id();
        if (TextUtils.isEmpty(fieldId)) {
            tvPlay.setVisibility(View.GONE);
            Picasso.with(mContext).load(R.drawable.diamond_no_picture).resize(width, width).config(Bitmap.Config.RGB_565).tag(mContext).into(imgIv);
        } else {
            // a three-part "||"-separated id carries the image url in its middle part
            String[] ids = fieldId.split("\\|\\|");
            if (ids != null && ids.length == 3) {
                tvPlay.setVisibility(View.VISIBLE);
                String url = ids[1];
                // RGB_565 stores two bytes per pixel instead of four. Tagging with mContext groups
                // these requests so Picasso can pause, resume or cancel them by that tag.
                Picasso.with(mContext).load(url).placeholder(R.drawable.diamond_no_picture).error(R.drawable.diamond_no_picture).resize(width, width).config(Bitmap.Config.RGB_565).tag(mContext).into(imgIv);
            } else {
                tvPlay.setVisibility(View.GONE);
                String url = UrlManager.getDownloadImgUrl("1", "", fieldId, size);
                Picasso.with(mContext).load(url).placeholder(R.drawable.diamond_no_picture).error(R.drawable.diamond_no_picture).resize(width, width).config(Bitmap.Config.RGB_565).tag(mContext).into(imgIv);
            }
        }
        // The listener is replaced on each bind, so a recycled tile reports the goods it now
        // shows.
        imgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onViewGoods(goods);
                }
            }
        });
    }

    /**
     * Callbacks the hosting screen implements; the adapter holds one instance and skips every
     * callback when it is null.
     */
    public interface IExhibitionSelectGoodsListAdapterListener {

        /**
         * Called when the tvOpenExhibition text of a header row is tapped.
         */
        public void onClickExhibition(ExhGoodsListVO.ExhGoodsListDataVO vo);

        /**
         * Called when the name of a header row is tapped.
         */
        public void onViewCard(ExhGoodsListVO.ExhGoodsListDataVO vo);

        /**
         * Called with the single goods entry whose tile image was tapped.
         */
        public void onViewGoods(ImageVO vo);

    }
}
