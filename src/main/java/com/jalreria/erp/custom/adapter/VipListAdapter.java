/*
 * Binds member rows for a swipe list whose right panel holds phone, SMS and a third action. The
 * panel is 100dp wide, plus 50dp when authorization 209 is granted; setListView passes that width
 * to the MySwipeListView. Each row has a left container holding a separately inflated child view
 * that shows the member photo, grade, name, integral and a phone number. The photo is decoded from
 * the member's photo path during the bind. The panel buttons forward the bound VO to the matching
 * listener method.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.ImageDownLoaderUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.VipVO;

import java.util.ArrayList;

/**
 * 会员列表适配器
 **/
public class VipListAdapter extends MyBaseAdapter {
    private IVIPDetailAdapterListener mListener;
    private int rightViewWidth;
    private boolean hasRight;
    private ArrayList<VipVO> mList;

    public VipListAdapter(Context context, ArrayList<VipVO> list, IVIPDetailAdapterListener listener) {
        super(context, list);
        mListener = listener;
        // Example: if dip2px maps 1dp to 2px, itemWidth is 100 px and the base width is 200 px;
        // with authorization 209 the panel is 300 px.
        int itemWidth = OtherUtil.dip2px(mContext, 50);
        rightViewWidth = OtherUtil.dip2px(mContext,100);
        hasRight = CacheStaticUtil.getInstall().hasAuthorize(209);
        if (hasRight)
            rightViewWidth += itemWidth;
    }

    public void setListView(MySwipeListView listView) {
        listView.setRightViewWidth(rightViewWidth);
    }

    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {
        final VipVO vo = (VipVO) obj;
        ViewHolderChild holder;
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.fragment_vip_list_right_item, parent, false);
            holder = new ViewHolderChild();
            holder.item_left = convertView.findViewById(R.id.item_left);
            holder.item_right = convertView.findViewById(R.id.item_right);
            // In this layout the views with ids item_right_discount and item_right_credit serve as
            // the phone and SMS buttons.
            holder.item_right_load = convertView.findViewById(R.id.item_right_discount);
            holder.item_right_scrap = convertView.findViewById(R.id.item_right_credit);
            holder.item_right_txt = (TextView) convertView.findViewById(R.id.item_right_txt);
            // The child is added only into an empty container; holder.childView is null here, so
            // generateChildView inflates a new child.
            if (((ViewGroup) holder.item_left).getChildCount() == 0) {
                //动态添加子view(布局信息自定义)
                holder.childView = generateChildView(vo, holder.childView);
                //指定child view布局
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                holder.item_left.setLayoutParams(llp);
                holder.childView.setLayoutParams(llp);
                ((ViewGroup) holder.item_left).addView(holder.childView);
            }
            convertView.setTag(holder);
        } else {
            // A recycled row keeps its child view, which is only refilled with the new member's
            // data.
            holder = (ViewHolderChild) convertView.getTag();
            //刷新子view数据
            generateChildView(vo, holder.childView);
        }
        // The right panel width is reapplied on every bind from the value fixed in the
        // constructor.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(rightViewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.item_right.setLayoutParams(llp);
        // Listeners are replaced on every bind so that each one captures the member now shown in
        // this row.
        holder.item_right_load.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onItemPhone(vo);
            }
        });
        holder.item_right_scrap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onItemSMS(vo);
            }
        });
        holder.item_right_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onItemRight(vo);
            }
        });
        return convertView;
    }

    //动态添加childview（需要开发者自定义）
    protected View generateChildView(VipVO vo, View childView) {
        // Inflates the member layout with no parent when childView is null and stores its holder
        // in the tag; otherwise it reuses that holder. It then fills every field and returns the
        // view.
        ViewHolder holder;
        if (childView == null) {
            childView = LayoutInflater.from(mContext).inflate(R.layout.custom_vip_list_item, null);
            holder = new ViewHolder();
            holder.vipPhoto = (ImageView) childView.findViewById(R.id.vipPhoto);
            holder.tvGrade = (MyTitleTextView) childView.findViewById(R.id.tvGrade);
            holder.tvName = (MyTitleTextView) childView.findViewById(R.id.tvName);
            holder.tvIntegal = (MyTitleTextView) childView.findViewById(R.id.tvIntegral);
            holder.tvPhone = (MyTitleTextView) childView.findViewById(R.id.tvPhone);
            childView.setTag(holder);
        } else {
            holder = (ViewHolder) childView.getTag();
        }

        // The image view is cleared first, so with no photo path, or when loading fails, a
        // recycled row does not keep the previous photo.
        holder.vipPhoto.setImageDrawable(null);
        if (!TextUtils.isEmpty(vo.getMemberPhoto())) {
            try {
                // The photo is decoded on the calling thread during the bind; any exception is
                // swallowed and leaves the cleared image.
                Bitmap photo = ImageDownLoaderUtil.lessenUriImage(vo.getMemberPhoto());
                holder.vipPhoto.setImageBitmap(photo);
            } catch (Exception e) {
            }
        }
        holder.tvGrade.setInputValue(vo.getMemberTypeName());
        holder.tvName.setInputValue(vo.getMemberName());
        holder.tvIntegal.setInputValue(vo.getMemberIntegral());
        // The mobile number is preferred; the other phone field is shown when the mobile is null
        // or empty.
        String phone = vo.getMemberMobile();
        if (TextUtils.isEmpty(phone))
            holder.tvPhone.setInputValue(vo.getMemberPhone());
        else
            holder.tvPhone.setInputValue(phone);
        return childView;
    }

    /**
     * 设置：会员管理适配器接口
     **/
    public interface IVIPDetailAdapterListener {
        void onItemPhone(VipVO vo);

        void onItemSMS(VipVO vo);

        void onItemRight(VipVO vo);
    }

    class ViewHolder {
        ImageView vipPhoto;
        MyTitleTextView tvGrade, tvName, tvIntegal, tvPhone;
    }

    /**
     * Holds the row's left and right containers, the three panel buttons and the injected child
     * view for reuse on recycling.
     */
    class ViewHolderChild {
        View item_left;
        View item_right;
        View item_right_load;
        View item_right_scrap;
        TextView item_right_txt;
        View childView;
    }
}
