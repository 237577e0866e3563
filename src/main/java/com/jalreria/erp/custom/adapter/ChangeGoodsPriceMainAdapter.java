/*
 * Binds each price-adjustment entry of a caller-supplied list into a swipeable row, showing goods
 * name, barcode and the old and current values of two prices. The parent swipe adapter gets the
 * context, right-menu width and right-click listener, and calls initChildView to fill each row's
 * content container. Taps on the name field are forwarded with the row's entry to the
 * IChangeGoodsPriceMainAdapterListener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.ChangeGoodsPriceMainVO;

import java.util.ArrayList;

/**
 * @declaration : 调价的适配器
 */
public class ChangeGoodsPriceMainAdapter extends MySwipeAdapter {

    /**
     * Held by reference, not copied; getCount and getItem read it on each call, so they see the
     * caller's current contents.
     */
    private ArrayList<ChangeGoodsPriceMainVO> mList;
    private IChangeGoodsPriceMainAdapterListener mListener;

    private Context mContext;

    public ChangeGoodsPriceMainAdapter(Context context, ArrayList<ChangeGoodsPriceMainVO> list,
                                       IOnItemRightClickListener listener, int rightMenuWidth,
                                       IChangeGoodsPriceMainAdapterListener ls) {
        super(context, rightMenuWidth, listener);
        mContext = context;
        mList = list;
        // Must be non-null before any name field is tapped, because the click handler calls it
        // without a check.
        mListener = ls;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an entry's id changes when entries before it are inserted or
        // removed.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    protected void initChildView(View view, int position) {
        final ChangeGoodsPriceMainVO vo = mList.get(position);
        ViewHolder viewHolder = null;
        ViewGroup vgItem = (ViewGroup) view;
        // An empty container means the row has not been filled yet. Inflating with vgItem as root
        // attaches the layout and returns vgItem itself, so the tag is set on the container and
        // the else branch finds it on later binds.
        if (vgItem.getChildCount() == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.custom_change_goods_price_main_item, vgItem);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
            viewHolder.tvBar = (MyTitleTextView) view.findViewById(R.id.tvBarcode);
            viewHolder.tvSeikoSource = (MyTitleTextView) view.findViewById(R.id.tvSeikoSource);
            viewHolder.tvSeikoNow = (MyTitleTextView) view.findViewById(R.id.tvSeikoNow);
            viewHolder.tvPriceSource = (MyTitleTextView) view.findViewById(R.id.tvPriceSource);
            viewHolder.tvPriceNow = (MyTitleTextView) view.findViewById(R.id.tvPriceNow);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvBar.setInputValue(vo.getGoods_bar());
        viewHolder.tvName.setInputValue(vo.getGoods_name());
        viewHolder.tvName.setPromotionImageView(R.drawable.set_user_report);
        // The listener is replaced on every bind so that a reused row reports the entry it shows
        // now, not the one it showed before.
        viewHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPictureClick(vo);
            }
        });
        viewHolder.tvSeikoSource.setInputValue("￥" + vo.getSeikoOld());
        viewHolder.tvSeikoNow.setInputValue("￥" + vo.getSeikoCurrent());
        viewHolder.tvPriceSource.setInputValue("￥" + vo.getPriceOld());
        viewHolder.tvPriceNow.setInputValue("￥" + vo.getPriceCurrent());
    }

    public interface IChangeGoodsPriceMainAdapterListener {
        void onPictureClick(ChangeGoodsPriceMainVO vo);
    }

    class ViewHolder {
        MyTitleTextView tvName, tvBar, tvSeikoSource, tvSeikoNow, tvPriceSource, tvPriceNow;
    }
}
