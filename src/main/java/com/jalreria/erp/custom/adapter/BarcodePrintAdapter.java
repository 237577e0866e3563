/*
 * Shows a swipeable list of goods entries, binding each entry's name, barcode and price from a
 * list kept by reference. Each row's content is inflated into the container view passed to
 * initChildView. Taps on the name are sent to the listener as picture clicks.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.BarcodePrintVO;

import java.util.ArrayList;

public class BarcodePrintAdapter extends MySwipeAdapter
{
    private Context mContext;
    private ArrayList<BarcodePrintVO> mList;
    private IBarcodePrintAdapterListener mListener;

    public BarcodePrintAdapter(Context mContext, ArrayList<BarcodePrintVO> mList, IOnItemRightClickListener l, int resRightId, IBarcodePrintAdapterListener l1) {
        super(mContext, resRightId, l);
        this.mContext = mContext;
        this.mList = mList;
        this.mListener = l1;
    }

    @Override
    protected void initChildView(View convertView, int position) {
        final BarcodePrintAdapter.ViewHolder holder;
        final BarcodePrintVO vo = mList.get(position);
        View mViewChild = convertView;
        // An empty container means a new row: the layout is inflated into it. Because inflate with
        // a root returns that root, the holder is tagged on the container itself, where later
        // binds look for it.
        if (((ViewGroup)mViewChild).getChildCount() == 0) {
            //如果没有的话，实例化view
            mViewChild = LayoutInflater.from(mContext).inflate(R.layout.custom_barcode_print_item, (ViewGroup)mViewChild);
            holder = new BarcodePrintAdapter.ViewHolder();
            holder.tvName = (MyTitleTextView) mViewChild.findViewById(R.id.tvName);
            holder.tvBarcode = (MyTitleTextView) mViewChild.findViewById(R.id.tvBarcode);
            holder.tvMoney = (MyTitleTextView) mViewChild.findViewById(R.id.tvMoney);
            mViewChild.setTag(holder);
        } else {
            holder = (BarcodePrintAdapter.ViewHolder)mViewChild.getTag();
        }

        // The barcode text is goods_bar, then an arrow and bar when bar is non-empty. For example,
        // goods_bar 6901 with bar 7788 gives 6901→7788, and an empty bar gives just 6901.
        StringBuffer sb = new StringBuffer();
        sb.append(vo.getGoods_bar());
        if (!TextUtils.isEmpty(vo.getBar()))
         sb.append("→").append(vo.getBar());
        holder.tvBarcode.setInputValue(sb.toString());
        holder.tvName.setInputValue(vo.getGoods_name());
        holder.tvName.setPromotionImageView(R.drawable.set_user_report);
        // The listener is replaced on every bind, so a recycled row reports the item it now shows.
        // mListener must be non-null by the time of a tap.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPictureClick(vo);
            }
        });
        holder.tvMoney.setInputValue(vo.getPrice());
    }

    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvBarcode;
        MyTitleTextView tvMoney;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    /**
     * Ids are row positions, so an entry's id changes when entries before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface IBarcodePrintAdapterListener {
        void onPictureClick(BarcodePrintVO barcodePrintVO);
    }
}
