/*
 * Supplies OldMaterialVO records to MySwipeAdapter, which calls initChildView to fill each row's
 * content view. Taps on the right-side menu go to the IOnItemRightClickListener handed to the
 * superclass, while taps on the item name go to IOldMaterialAdapterListener as picture requests.
 * The list is kept by reference, not copied, so count and items always read the caller's current
 * list. Each bind writes every field, the flag image included, so recycled rows show no leftovers
 * from an earlier record.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.OldMaterialVO;

import java.util.ArrayList;

/**
 * Row structure and the swipe menu come from MySwipeAdapter; this subclass only supplies the data
 * and fills the content view.
 */
public class OldMaterialMainAdapter extends MySwipeAdapter {
    private Context mContext;
    private ArrayList<OldMaterialVO> mList;
    private MySwipeAdapter.IOnItemRightClickListener mRightListener;
    private IOldMaterialAdapterListener mListener;

    public OldMaterialMainAdapter(Context context, ArrayList<OldMaterialVO> list,
                                  MySwipeAdapter.IOnItemRightClickListener listener, int rightViewWidth,
                                  IOldMaterialAdapterListener imglistener) {
        // The menu width and the right-click listener go to MySwipeAdapter, which handles the
        // swipe menu.
        super(context, rightViewWidth, listener);

        mContext = context;
        mList = list;
        // Receives the record whose name was tapped.
        mListener = imglistener;
    }

    @Override
    public int getCount() {
        // An empty list yields no rows; a null list would throw here.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    protected void initChildView(View parentView, int viewCount) {
        // viewCount is used directly as the list index of the record to show.
        final OldMaterialVO vo = mList.get(viewCount);
        View childView = null;
        ViewGroup viewGroup = (ViewGroup) parentView;
        ViewHolder holder = null;
        // The first bind inflates the layout into parentView; later binds reuse that child and
        // read the holder back from parentView's tag.
        if (viewGroup.getChildCount() == 0) {
            // inflate with a root returns the root itself, so the tag lands on parentView
            childView = LayoutInflater.from(mContext).inflate(R.layout.custom_old_material_main_item, viewGroup);
            holder = new ViewHolder();

            holder.tvName = (MyTitleTextView) childView.findViewById(R.id.tvName);
            holder.tvTime = (MyTitleTextView) childView.findViewById(R.id.tvTime);
            holder.tvWeight = (MyTitleTextView) childView.findViewById(R.id.tvWeight);
            holder.tvMoney = (MyTitleTextView) childView.findViewById(R.id.tvMoney);
            holder.tvPhone = (MyTitleTextView) childView.findViewById(R.id.tvPhone);
            holder.tvSign = (MyTitleTextView) childView.findViewById(R.id.tvSign);
            holder.imgView = (ImageView) childView.findViewById(R.id.imgFlag);

            childView.setTag(holder);
        } else {
            childView = viewGroup.getChildAt(0);
            holder = (ViewHolder) parentView.getTag();
        }

        // 设置数据
        holder.tvName.setInputValue(vo.getOld_name());
        holder.tvName.setPromotionImageView(R.drawable.set_user_report);
        // Each bind sets a new listener so that it captures the current record.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onLookPicture(vo);
            }
        });
        holder.tvWeight.setInputValue(vo.getOld_weight() + vo.getOld_weight_unit());

        // Values of at least 10 characters show their first 10, so an exactly 10-character value
        // shows whole.
        if (!TextUtils.isEmpty(vo.getOld_time_log())
                && vo.getOld_time_log().length() >= 10) {
            String str = vo.getOld_time_log().substring(0, 10);
            holder.tvTime.setInputValue(str);
        }

        holder.tvMoney.setInputValue(vo.getOld_money());

        // Member name is preferred, then mobile, then "-".
        if (!TextUtils.isEmpty(vo.getMemberName())) {
            holder.tvPhone.setInputValue(vo.getMemberName());
        } else if (!TextUtils.isEmpty(vo.getMemberMobile())) {
            holder.tvPhone.setInputValue(vo.getMemberMobile());
        } else {
            holder.tvPhone.setInputValue("-");
        }

        // Shop and user are joined with "-" only when both are non-empty.
        StringBuffer buf = new StringBuffer();

        if (!TextUtils.isEmpty(vo.getShop_name())) {
            buf.append(vo.getShop_name());
        }

        if (!TextUtils.isEmpty(vo.getUser_name())) {
            if (buf.length() > 0) {
                buf.append("-");
            }
            buf.append(vo.getUser_name());
        }

        holder.tvSign.setInputValue(buf.toString());

        String state = vo.getOld_state();

        // States other than L, C, N, S and B show no flag image.
        holder.imgView.setBackgroundResource(0);
        if (!TextUtils.isEmpty(state)) {

            if (state.equals("L")) {
                holder.imgView.setBackgroundResource(R.drawable.flag_old_material_l);
            } else if (state.equals("C")) {
                holder.imgView.setBackgroundResource(R.drawable.flag_old_material_c);
            } else if (state.equals("N")) {
                holder.imgView.setBackgroundResource(R.drawable.flag_old_material_n);
            } else if (state.equals("S")) {
                holder.imgView.setBackgroundResource(R.drawable.flag_old_material_s);
            } else if (state.equals("B")) {
                holder.imgView.setBackgroundResource(R.drawable.flag_old_material_b);
            }

        }
    }

    /**
     * Cached views of one row's content, kept in the tag of its container.
     */
    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvTime;
        MyTitleTextView tvWeight;
        MyTitleTextView tvMoney;
        MyTitleTextView tvPhone;
        MyTitleTextView tvSign;
        ImageView imgView;
    }

    public interface IOldMaterialAdapterListener {
        /**
         * Receives the record whose name was tapped, so its picture can be shown.
         */
        void onLookPicture(OldMaterialVO vo);
    }
}
