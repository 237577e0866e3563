/*
 * Binds GiftListVO items to product cards for a two-column list: name, code, class, stock and a
 * price prefixed with ￥, plus an image. When the item has no file id, the image is the no-picture
 * drawable. Otherwise a URL built by UrlManager is loaded, and if that fails the callback retries
 * once with a URL built with an empty last argument. The cost field is filled on every bind but
 * hidden from view.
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
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.GiftListVO;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GiftGoodsSaleAdapter extends MyBaseAdapter {
    /**
     * 图片显示宽度
     */
    private int viewWidth;

    /**
     * 正常的构造函数
     *
     * @param context
     */
    public GiftGoodsSaleAdapter(Context context, ArrayList<GiftListVO> list) {
        super(context, list);
        initWidth(context);
    }

    /**
     * The context must be an Activity for the cast. The screen width minus 25 dp is halved with
     * integer division for two columns. For example, 1080 pixels with dip2px returning 75 gives
     * (1080 - 75) / 2 = 502.
     */
    private void initWidth(Context context) {
        Activity activity = (Activity) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        viewWidth = (width - OtherUtil.dip2px(context, 25)) / 2;
    }

    class ViewHolder {
        public MyTitleTextView tvName;// 产品名称
        public MyTitleTextView tvCode;// 编码
        public MyTitleTextView tvAverage;// 成本 但是赠送的我们不会显示这个
        public MyTitleTextView tvClass;// 分类
        public MyTitleTextView tvSctok;// 库存
        public TextView tvMoney; // 零售价或赠送
        public ImageView imgView;
    }

    @Override
    protected View generalView(Object obj, View view, ViewGroup parent) {
        ViewHolder holder ;
        if (view == null) {
            view = mLif.inflate(R.layout.fragment_other_brand_list_item, null);
            holder = new GiftGoodsSaleAdapter.ViewHolder();
            holder.imgView = (ImageView) view.findViewById(R.id.imgView);
            holder.imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
            holder.tvCode = (MyTitleTextView) view.findViewById(R.id.tvCode);
            holder.tvAverage = (MyTitleTextView) view.findViewById(R.id.tvAverage);
            holder.tvClass = (MyTitleTextView) view.findViewById(R.id.tvClass);
            holder.tvSctok = (MyTitleTextView) view.findViewById(R.id.tvSctok);
            holder.tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            // Hidden only when the view is created; nothing in this class makes it visible again,
            // so recycled views stay hidden too.
            holder.tvAverage.setVisibility(View.GONE);
            view.setTag(holder);
        } else {
            holder = (GiftGoodsSaleAdapter.ViewHolder) view.getTag();
        }
        final GiftListVO vo = (GiftListVO) obj;
        holder.tvName.setInputValue(vo.getName());
        // The price goes through formatDoubleKeep0 while the hidden cost below goes through
        // formatDoubleKeep2, so the two amounts are formatted by different helpers.
        holder.tvMoney.setText("￥" + OtherUtil.formatDoubleKeep0(vo.getPrice()));
        holder.tvCode.setInputValue(vo.getCode());

        String average = "￥" + OtherUtil.formatDoubleKeep2(vo.getAverage_cost());
        holder.tvAverage.setInputValue(average);

        holder.tvClass.setInputValue(vo.getClass_name());

        holder.tvSctok.setInputValue(vo.getStock());
        // 图片Logo
        String url = UrlManager.getDownloadImgUrl(vo.getImg_src(), vo.getGroup_name(),
                vo.getFile_id(), "240");
        // The URL is built before this check but used only when a file id exists. Only this
        // placeholder path resizes to viewWidth. The network loads leave scaling to the image
        // view's FIT_CENTER scale type.
        if (TextUtils.isEmpty(vo.getFile_id())) {
            Picasso.with(mContext).load(R.drawable.diamond_no_picture) //
                    .resize(viewWidth, viewWidth) //
                    .centerCrop() //
                    .tag(mContext) //
                    .into(holder.imgView); // 会把指定的图片转换成Target，并且将Target设置为弱引用。
        } else {
            // The anonymous Callback captures this final copy so onError can start the fallback
            // load into the same image view.
            final ViewHolder finalHolder = holder;
            Picasso.with(mContext).load(url) //
                    .placeholder(R.drawable.diamond_no_picture) // 占位图片
                    .error(R.drawable.diamond_no_picture) // 加载失败图片
                    .tag(mContext) //
                    .into(holder.imgView, new Callback() {
                        @Override
                        public void onSuccess() {
                            LogUtil.printGlobalLog("成功");
                        }

                        @Override
                        public void onError() {
                            // The fallback request uses RGB_565 and has no callback, so a second
                            // failure just leaves the error drawable in place.
                            Picasso.with(mContext).load(UrlManager
                                    .getDownloadImgUrl(vo.getImg_src(), vo.getGroup_name(),
                                            vo.getFile_id(), "")) //
                                    .placeholder(R.drawable.diamond_no_picture) // 占位图片
                                    .error(R.drawable.diamond_no_picture) // 加载失败图片
                                    .config(Bitmap.Config.RGB_565) //
                                    .tag(mContext) //
                                    .into(finalHolder.imgView); // 会把指定的图片转换成Target，并且将Target设置为弱引用。
                        }
                    });
        }
        return view;
    }

}
