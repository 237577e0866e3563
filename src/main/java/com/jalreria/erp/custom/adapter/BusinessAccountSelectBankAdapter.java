/*
 * Lists bank cards as swipeable rows and lets the user pick one as the default. initChildView
 * fills each row's front view: it inflates the item layout into the view only the first time, and
 * afterwards reuses the first child and the tag. A click clears the default flag on every card in
 * mListData and sets it on the clicked card. It then refreshes the list so the check icon moves,
 * and reports the card to the listener. getDrawable maps a card's icon name to a drawable
 * resource, falling back to a default bank icon.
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
public class BusinessAccountSelectBankAdapter extends MySwipeAdapter {
    /**
     * Receives the chosen card; the same object is passed to the superclass as its
     * item-right-click listener.
     */
    public IBusinessAccountSelectBankListener mListener;
    /**
     * Backs getCount and getItem and is changed in place on clicks. Every element must be a
     * CardVO, or the casts throw ClassCastException.
     */
    private ArrayList<BaseVO> mListData;

    @SuppressWarnings("unchecked")
    public BusinessAccountSelectBankAdapter(Context context, ArrayList<BaseVO> mListData,
                                            IBusinessAccountSelectBankListener listener) {
        // The second argument, dip2px of 0, is passed through to MySwipeAdapter.
        super(context, OtherUtil.dip2px(context, 0), listener);
        this.mListener = listener;
        this.mListData = mListData;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    protected void initChildView(View frontView, final int position) {
        ViewGroup parentView = (ViewGroup) frontView;
        View childView;
        ViewHolder holder;
        // An empty front view means this row has not been filled yet; otherwise the inflated
        // content is child 0.
        if (parentView.getChildCount() == 0) {
            // inflating with a root returns the root itself
            childView = LayoutInflater.from(mContext).inflate(R.layout.fragment_business_account_select_bank_item,
                    parentView);

            holder = new ViewHolder();
            holder.imgView = (ImageView) childView.findViewById(R.id.imgView);
            holder.ivBankLogo = (TextView) childView.findViewById(R.id.ivBankLogo);
            holder.tvBankName = (MyTypefaceTextView) childView.findViewById(R.id.tvBankName);
            childView.setTag(holder);
        } else {
            childView = parentView.getChildAt(0);
            // The holder is read from frontView because the tag was set on the inflated result,
            // which is frontView itself.
            holder = (ViewHolder) frontView.getTag();
        }
        final CardVO card = (CardVO) getItem(position);
        holder.ivBankLogo.setBackgroundResource(getDrawable(card.getIcon()));
        holder.tvBankName.setText(card.getOpen_bank());
        // INVISIBLE rather than GONE keeps the check icon's space, so rows line up whether or not
        // the card is the default.
        if (card.isIs_def())
            holder.imgView.setVisibility(View.VISIBLE);
        else
            holder.imgView.setVisibility(View.INVISIBLE);

        childView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Clearing every flag first makes the toggle below always set true, which leaves
                // exactly one default card. Toggling before clearing would leave no card selected.
                for (BaseVO child : mListData) {
                    CardVO tempD = (CardVO) child;
                    tempD.setIs_def(false);
                }

                card.setIs_def(!card.isIs_def());
                // Requests a rebind of every row so the icon follows the new flags, then hands the
                // card to the listener.
                notifyDataSetChanged();
                mListener.onSelectBank(card);
            }
        });
    }

    /**
     * Looks up the lowercased icon name as a drawable in the app's own package, so "Foo" resolves
     * to a drawable named foo if one exists. getIdentifier returns 0 when nothing matches. That
     * case, a null or empty name, and any exception during lookup all give bankdefaulticon_clear.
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
        // Ids are just positions, so an id follows the position rather than the card when the list
        // changes.
        return arg0;
    }

    /**
     * Adds the selection callback to the swipe adapter's right-click listener.
     */
    public interface IBusinessAccountSelectBankListener extends
            IOnItemRightClickListener {
        void onSelectBank(CardVO card);
    }

    class ViewHolder {
        ImageView imgView;
        TextView ivBankLogo;
        MyTypefaceTextView tvBankName;
    }
}
