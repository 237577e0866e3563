/*
 * Binds brand rows in a swipe list. Each row shows an image, name, code, price, class, stock and,
 * when the cached authorization check passes, an average cost. The constructor works out an image
 * size from the screen width and reads the authorization flag once, so both stay fixed for the
 * adapter's life. initChildView fills the empty row container on first use and reuses the holder
 * stored in its tag afterwards. Images load from a remote URL, with a second URL tried on failure,
 * or from a local placeholder when there is no file id; picture taps go to
 * IOtherBrandAdapterListener with the row's data.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.OtherBrandListVO;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * @功能 其他模块主页适配器
 */
public class OtherBrandMainAdapter extends MySwipeAdapter {

    /** 容器 */
    private Context mContext;
    /** 数据存储 */
    private ArrayList<OtherBrandListVO> mList;
    /** 监听 */
    private IOtherBrandAdapterListener mListener;
    /** 显示平摊成本 */
    private boolean showAverageCost;

    /** 图片的显示大小 */
    private int viewWidth;

    /**
     * 构造函数
     *
     * @param mContext      上下文对象
     * @param mList         数据源
     * @param rightListener SwipeItem按钮的按钮监听
     * @param mListener     监听
     * @param swipeId       SwipeLayout的id
     */
    public OtherBrandMainAdapter(Context mContext, ArrayList<OtherBrandListVO> mList,
                                 IOnItemRightClickListener rightListener, IOtherBrandAdapterListener mListener, int swipeId) {
        super(mContext, swipeId, rightListener);

        this.mContext = mContext;
        this.mList = mList;
        this.mListener = mListener;
        // 初始化宽度
        initWidth(mContext);

                                    /* 权限判断 */

        // 平摊价
        showAverageCost = CacheStaticUtil.getInstall().hasAuthorize(447);
    }

    /**
     * 初始化图片显示的宽度
     *
     * @param context 上下文对象
     */
    private void initWidth(Context context) {
        // The context is cast to Activity to reach its window manager, so building this adapter
        // with a non-Activity context throws ClassCastException.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        display.getMetrics(mDisplayMetrics);
        // Half of the screen width after subtracting 25 dp, in pixels, using integer division; for
        // example, a 1080-pixel screen where dip2px gives 75 yields (1080 - 75) / 2 = 502. It is
        // used only to size the local placeholder image.
        viewWidth = (mDisplayMetrics.widthPixels - OtherUtil.dip2px(context, 25)) / 2;
    }

    /**
     * 数据源大小
     *
     * @return 数据源大小size
     */
    @Override
    public int getCount() {
        // The caller's list is held rather than copied, so getCount and getItem see the caller's
        // later changes once the list is refreshed.
        return mList.size();
    }

    /**
     * @param position 位置
     * @return 获取数据实体
     */
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * 初始化Item布局
     *
     * @param child    Item布局
     * @param position 位置
     */
    @Override
    protected void initChildView(View child, int position) {
        // 获取实体
        final OtherBrandListVO mVO = mList.get(position);
        // 孩子布局
        ViewGroup layout = (ViewGroup) child;
        // 视图持有者
        ViewHolder holder;
        /* 初始化布局 */
        if (layout.getChildCount() == 0) {
            // 导入布局
            child = LayoutInflater.from(mContext).inflate(R.layout.fragment_other_brand_list_item, layout);
            // 获取view
            holder = new ViewHolder();
            // The views are looked up only when the row is first inflated, and FIT_CENTER is set
            // here, so it applies to every image later loaded into this view.
            holder.imgView = (ImageView) child.findViewById(R.id.imgView);
            holder.imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.tvName = (MyTitleTextView) child.findViewById(R.id.tvName);
            holder.tvCode = (MyTitleTextView) child.findViewById(R.id.tvCode);
            holder.tvAverage = (MyTitleTextView) child.findViewById(R.id.tvAverage);
            holder.tvClass = (MyTitleTextView) child.findViewById(R.id.tvClass);
            holder.tvSctok = (MyTitleTextView) child.findViewById(R.id.tvSctok);
            holder.tvMoney = ((TextView) (child.findViewById(R.id.tvMoney)));
            // 存储holder
            child.setTag(holder);
        } else {
            // A row that already has children was bound before and carries the holder that was set
            // in its tag when it was first inflated.
            holder = (ViewHolder) child.getTag();
        }

                                    /* 赋值 */

        // 品牌名
        holder.tvName.setInputValue(mVO.getName());
        // 价格
        holder.tvMoney.setText("￥" + mVO.getPrice());
        // 品牌编号
        holder.tvCode.setInputValue(mVO.getCode());
        // 有平摊价权限
        if (showAverageCost) {
            // showAverageCost is read once in the constructor, so every row of this adapter takes
            // the same branch, and a change in permission takes effect only for a new adapter.
            holder.tvAverage.setVisibility(View.VISIBLE);
            holder.tvAverage.setInputValue("￥" + mVO.getAverage_cost());
        } else {
            holder.tvAverage.setVisibility(View.GONE);
        }
        // 品牌集合
        holder.tvClass.setInputValue(mVO.getGoods_class());
        // 库存
        holder.tvSctok.setInputValue(mVO.getGoods_stock());
        // 图片获取
        if (!TextUtils.isEmpty(mVO.getFile_id())) {
            // 拼接url地址
            String url = UrlManager.getDownloadImgUrl(mVO.getImg_src(),
                    mVO.getGroup_name(),
                    mVO.getFile_id(),
                    "240");

            // holder is not final, so a final copy is taken for the error callback, which must
            // load the second URL into the same ImageView.
            final ViewHolder finalHolder = holder;
            // 加载图片
            Picasso.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.diamond_no_picture)
                    .error(R.drawable.diamond_no_picture)
                    .tag(mContext)
                    .into(holder.imgView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // A successful load is only logged and changes nothing else.
                            LogUtil.printGlobalLog("成功");
                        }

                        // If the first URL fails, a second one is built from the same fields with
                        // an empty last argument and loaded with a different placeholder and the
                        // RGB_565 bitmap config. If that also fails, its placeholder stays and
                        // there is no further retry.
                        @Override
                        public void onError() {
                            // 拼接url地址
                            String url = UrlManager.getDownloadImgUrl(mVO.getImg_src(),
                                    mVO.getGroup_name(),
                                    mVO.getFile_id(), "");

                            // Tagging every request with the context lets Picasso pause, resume or
                            // cancel all of this screen's image loads as one group.
                            Picasso.with(mContext)
                                    .load(url)
                                    .placeholder(R.drawable.img_add_blank)
                                    .error(R.drawable.img_add_blank)
                                    .config(Bitmap.Config.RGB_565)
                                    .tag(mContext)
                                    .into(finalHolder.imgView);
                        }
                    });
        } else {
            // With no file id, the local no-picture drawable is scaled to a square of viewWidth
            // and center-cropped, which also replaces any image left over in a recycled row.
            Picasso.with(mContext)
                    .load(R.drawable.diamond_no_picture)
                    .resize(viewWidth, viewWidth)
                    .centerCrop()
                    .into(holder.imgView);
        }

        // 图片监听
        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new listener is set on each bind, so a recycled ImageView reports the item it
                // now shows, captured here as the final mVO.
                mListener.onPictureClick(mVO);
            }
        });
    }

    /**
     * 获取Item的id
     *
     * @param position 位置
     * @return 该位置的item的id
     */
    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids do not stay with an item when items are added,
        // removed or reordered.
        return position;
    }

    /**
     * 内部类提高效率
     */
    class ViewHolder {
        /* 图片 */
        ImageView imgView;
        /* 品牌名 */
        MyTitleTextView tvName;
        /* 标价 */
        TextView tvMoney;
        /* 品牌编号 */
        MyTitleTextView tvCode;
        /* 平摊价 */
        MyTitleTextView tvAverage;
        /* 集合 */
        MyTitleTextView tvClass;
        /* 库存 */
        MyTitleTextView tvSctok;
    }

    /**
     * 监听
     */
    public interface IOtherBrandAdapterListener {
        /**
         * 图片点击
         * @param vo 数据实体
         */
        void onPictureClick(OtherBrandListVO vo);
    }

}
