/*
 * Shows bank cards as swipeable rows, each with a bank icon, a bank name, a tail-number
 * description and a check mark on the default card. initChildView builds a row's content inside
 * the front view on first use and reuses the cached holder afterwards. Tapping a row makes that
 * card the only default in mListData, refreshes the list and passes the card to onSelectCard.
 * getDrawable resolves icon names to drawables and falls back to a default icon.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.CardVO;

import java.util.ArrayList;

/**
 * 文件描述：适配器
 */
public class BusinessAccountSelectCardAdapter extends MySwipeAdapter {
    /**
     * Gets the selected card through onSelectCard, and is also handed to MySwipeAdapter as its
     * right-click listener.
     */
    public IBusinessAccountSelectCardListener mListener;
    /**
     * Data source for getCount and getItem. The click handler rewrites the CardVO flags in place,
     * and any non-CardVO element would fail the casts.
     */
    private ArrayList<BaseVO> mListData;

    @SuppressWarnings("unchecked")
    public BusinessAccountSelectCardAdapter(Context context, ArrayList<BaseVO> mListData,
                                            IBusinessAccountSelectCardListener listener) {
        // dip2px of 50 is handed to MySwipeAdapter, where the select-bank adapter passes 0.
        super(context, OtherUtil.dip2px(context, 50), listener);
        this.mListener = listener;
        this.mListData = mListData;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    protected void initChildView(View frontView, int position) {
        ViewGroup parentView = (ViewGroup) frontView;
        View childView;
        ViewHolder holder;
        // The first call for a row finds frontView empty and inflates into it. Later calls reuse
        // child 0 and the holder kept in frontView's tag.
        if (parentView.getChildCount() == 0) {
            // inflating with a root returns the root itself
            childView = LayoutInflater.from(mContext).inflate(R.layout.fragment_business_account_select_card_item,
                    parentView);

            holder = new ViewHolder();
            holder.imgView = (ImageView) childView.findViewById(R.id.imgView);
            holder.ivBankLogo = (TextView) childView.findViewById(R.id.ivBankLogo);
            holder.tvBankName = (MyTypefaceTextView) childView.findViewById(R.id.tvBankName);
            holder.tvBankDes = (MyTypefaceTextView) childView.findViewById(R.id.tvBankDes);
            childView.setTag(holder);
        } else {
            childView = parentView.getChildAt(0);
            holder = (ViewHolder) frontView.getTag();
        }
        final CardVO card = (CardVO) getItem(position);
        holder.ivBankLogo.setBackgroundResource(getDrawable(card.getIcon()));
        holder.tvBankName.setText(card.getOpen_bank());
        // The description reads 尾号 + bank_no + 储蓄卡, so bank_no "1234" gives 尾号1234储蓄卡. bank_no is
        // shown as given, without any truncation.
        holder.tvBankDes.setText("尾号" + card.getBank_no() + "储蓄卡");
        // The check mark is hidden with INVISIBLE, so its space is kept and the text does not
        // shift.
        if (card.isIs_def())
            holder.imgView.setVisibility(View.VISIBLE);
        else
            holder.imgView.setVisibility(View.INVISIBLE);

        // A new listener is set on every bind because a recycled row's card changes with its
        // position.
        childView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // All flags are reset before the toggle, so the clicked card is false at that
                // point. The toggle therefore always sets it true, and exactly one card is default
                // even if it already was.
                for (BaseVO child : mListData) {
                    CardVO tempD = (CardVO) child;
                    tempD.setIs_def(false);
                }

                card.setIs_def(!card.isIs_def());
                // Asks the list to rebind every row so the check mark moves, then tells the
                // listener which card was chosen.
                notifyDataSetChanged();
                mListener.onSelectCard(card);
            }
        });
    }

    /**
     * Resolves a drawable whose name is the icon lowercased, so "Foo" becomes foo, from this app's
     * package. A missing resource (id 0), a null or empty icon, or an exception during lookup
     * returns bankdefaulticon_clear.
     */
    int getDrawable(String icon){
        if (!TextUtils.isEmpty(icon)) {
            String packageName = mContext.getPackageName();
            Resources r = mContext.getResources();
            int resId = 0;
            try {
                resId = r.getIdentifier(icon.toLowerCase(), "drawable", packageName);
                if (resId != 0){
                    return resId;
                } else {
                    return R.drawable.bankdefaulticon_clear;
                }
            } catch (Exception e) {
                return R.drawable.bankdefaulticon_clear;
            }
        } else {
            return R.drawable.bankdefaulticon_clear;
        }
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int arg0) {
        // Returns the position as the id, with no link to the card itself.
        return arg0;
    }

    public interface IBusinessAccountSelectCardListener extends
            IOnItemRightClickListener {
        void onSelectCard(CardVO card);
    }

    class ViewHolder {
        ImageView imgView;
        TextView ivBankLogo;
        MyTypefaceTextView tvBankName;
        MyTypefaceTextView tvBankDes;
    }
}
