/*
 * Shows the goods lines of an allocation bill as swipeable rows with name, total price, deliver
 * number, code, class name and a thumbnail loaded by Picasso. An empty image field loads the
 * bundled no-picture drawable. Otherwise the field is split on semicolons into three parts, which
 * UrlManager turns into a download URL. tvAvaPrice is hidden when a row is created, and nothing in
 * this adapter shows it again.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.OtherGoodsClassVO;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

public class OtherAllocationBillAddAdapter extends MySwipeAdapter {

    private Context mContext;
    private ArrayList<OtherGoodsClassVO> mList;
    private int viewWidth;

    public OtherAllocationBillAddAdapter(Context context, ArrayList<OtherGoodsClassVO> list, IOnItemRightClickListener li, int width) {
        super(context, width, li);
        this.mContext = context;
        this.mList = list;
        // 80dp converted to pixels once; it sets the square size of the placeholder load below.
        viewWidth = OtherUtil.dip2px(context, 80.0F);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void initChildView(View convertView, int position) {
        final OtherGoodsClassVO vo = mList.get(position);
        ViewGroup parent = (ViewGroup) convertView;
        View childView;
        ViewHolder holder;
        if (parent.getChildCount() == 0) {
            childView = LayoutInflater.from(mContext).inflate(R.layout.fragment_other_allocation_bill_add_item, parent);
            holder = new ViewHolder();
            holder.ivAvatar = childView.findViewById(R.id.ivAvatar);
            // Set only when the row is created; recycled rows keep this scale type.
            holder.ivAvatar.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.tvName = childView.findViewById(R.id.tvName);
            holder.tvPrice = childView.findViewById(R.id.tvPrice);
            holder.tvAvaPrice = childView.findViewById(R.id.tvAvaPrice);
            holder.tvNumber = childView.findViewById(R.id.tvNumber);
            holder.tvSerialNumber = childView.findViewById(R.id.tvSerialNumber);
            holder.tvClass = childView.findViewById(R.id.tvClass);
            holder.tvAvaPrice.setVisibility(View.GONE);

            childView.setTag(holder);
        } else {
            childView = parent.getChildAt(0);
            holder = (ViewHolder) convertView.getTag();
        }


        holder.tvName.setInputValue(vo.getName());
        holder.tvPrice.setInputValue(vo.getTotal_price());
        holder.tvNumber.setInputValue(vo.getDeliver_number());
        holder.tvSerialNumber.setInputValue(vo.getCode());
        holder.tvClass.setInputValue(vo.getClass_name());
        String url = vo.getUrl();
        // TextUtils.isEmpty treats null and empty alike, and both load the placeholder resized to
        // a viewWidth square, center-cropped and decoded as RGB_565 (2 bytes per pixel instead of
        // 4 for ARGB_8888).
        if (TextUtils.isEmpty(url)) {
            RequestCreator creator = Picasso.with(mContext).load(R.drawable.diamond_no_picture);
            creator.resize(viewWidth, viewWidth)
                    .centerCrop()
                    .config(Bitmap.Config.RGB_565)
                    .into(holder.ivAvatar);
        } else {
            // The field must split into exactly three parts: a;b;c gives three and loads, while
            // a;b gives two and loads nothing, leaving the image view with what it showed before.
            String[] str = url.split(";");
            if (str != null && str.length == 3) {
                String u = UrlManager.getDownloadImgUrl(str[0], str[1], str[2], "240");
                // The no-picture drawable is shown while loading and on error. Tagging with
                // mContext lets Picasso pause or cancel these requests by that context. No resize
                // is applied here, so the FIT_CENTER scale type decides how the image fits.
                Picasso.with(mContext).load(u).placeholder(R.drawable.diamond_no_picture).error(R.drawable.diamond_no_picture).config(Bitmap.Config.RGB_565).tag(mContext).into(holder.ivAvatar);
            }
        }
    }

    class ViewHolder {
        MyTitleTextView tvName, tvPrice, tvNumber, tvSerialNumber, tvClass, tvAvaPrice;
        ImageView ivAvatar;
    }
}
