/*
 * Binds DisplayOrderStateVO items into a swipeable list whose rows show a name, a price and gold
 * and stone weights built from paired values with a unit, an update time, a number, a name from
 * getS_u_name and a memo. Taps go two ways through IOrderAdapterListener: the imgView area reports
 * onImageClick and the rest of the row reports onItemClick. New rows are inflated into the swipe
 * container and reuse a tagged holder, the same way as in the other MySwipeAdapter subclasses.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.DisplayOrderStateVO;

import java.util.ArrayList;

public class OrderStateAdapter extends MySwipeAdapter {

    /**
     * Set in the constructor and used by initChildView to get a LayoutInflater.
     */
    private Context mContext;
    private ArrayList<DisplayOrderStateVO> mList;

    private IOrderAdapterListener mListener;

    /**
     * adapterListener must not be null once rows can be tapped, because both click handlers call
     * it without a check.
     */
    public OrderStateAdapter(Context context, ArrayList<DisplayOrderStateVO> list, int rightWidth, IOnItemRightClickListener listener, IOrderAdapterListener adapterListener) {
        super(context, rightWidth, listener);
        this.mListener = adapterListener;
        this.mContext = context;
        this.mList = list;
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
        final DisplayOrderStateVO vo = mList.get(position);
        ViewGroup parent = (ViewGroup) convertView;
        View childView;
        ViewHolder holder;
        // No child yet means a new row; inflate with parent as root returns parent, so the holder
        // is tagged on convertView and read back from it when the row is reused.
        if (parent.getChildCount() == 0) {
            childView = LayoutInflater.from(mContext).inflate(R.layout.custom_order_state_item, parent);
            holder = new ViewHolder();
            holder.tvNumber = childView.findViewById(R.id.tvNumber);
            holder.imgCard = childView.findViewById(R.id.imgCard);
            holder.imgView = childView.findViewById(R.id.imgView);
            holder.tvName = childView.findViewById(R.id.tvName);
            holder.tvPrice = childView.findViewById(R.id.tvPrice);
            holder.tvTime = childView.findViewById(R.id.tvTime);
            holder.tvGoldWeight = childView.findViewById(R.id.tvGoldWeight);
            holder.tvStoneWeight = childView.findViewById(R.id.tvStoneWeight);
            holder.tvApple = childView.findViewById(R.id.tvApple);
            holder.tvNote = childView.findViewById(R.id.tvNote);
            childView.setTag(holder);
        } else {
            childView = parent.getChildAt(0);
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(vo.getC_name());
        // generateText receives the paired getS_ and getE_ values plus a unit suffix: 元 for price,
        // g for both the gold and stone weights.
        holder.tvPrice.setInputValue(OtherUtil.generateText(vo.getS_m(), vo.getE_m(), "元"));
        holder.tvTime.setInputValue(vo.getUpdated_at());
        holder.tvGoldWeight.setInputValue(OtherUtil.generateText(vo.getS_g(), vo.getE_g(), "g"));
        holder.tvStoneWeight.setInputValue(OtherUtil.generateText(vo.getS_s(), vo.getE_s(), "g"));
        holder.tvApple.setInputValue(vo.getS_u_name());
        holder.tvNumber.setInputValue(vo.getNum());
        holder.tvNote.setInputValue(vo.getMemo());

        // imgView has its own click listener, so taps on it are consumed there and reach
        // onImageClick instead of the row's onItemClick.
        holder.imgView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onImageClick(vo);
            }
        });
        childView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mListener.onItemClick(vo);
            }
        });
    }


    class ViewHolder {
        MyTitleTextView tvNumber, tvPrice, tvGoldWeight, tvStoneWeight, tvApple, tvNote, tvTime;
        MyTypefaceTextView tvName;
        ImageView imgCard;
        LinearLayout imgView;
    }

    public interface IOrderAdapterListener {
        void onImageClick(DisplayOrderStateVO vo);

        void onItemClick(DisplayOrderStateVO vo);
    }
}
