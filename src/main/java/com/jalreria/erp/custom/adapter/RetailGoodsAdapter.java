/*
 * Builds swipeable rows for a list of retail sale or return entries: each row nests the parent
 * adapter's item view in a left pane and adds a right pane of one or two action buttons that a
 * swipe reveals. For service goods, gift goods, regular goods and reserver entries it sizes the
 * right pane, wires delete and click (and, for regular goods, onGift) to the inherited listener,
 * and on touch tells the shared MySwipeListView how far the row may slide. setListView must be
 * called before rows are touched, since every touch handler calls listView.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.RetailGiftGoodsVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;
import com.jalreria.erp.vo.RetailServiceGoodsVO;
import com.jalreria.erp.vo.SGReserverVO;

import java.util.ArrayList;

/**
 * 零售销售/退货商品列表适配器
 *
 */
public class RetailGoodsAdapter extends MyRetailOrReturnGoodsBaseAdapter {

    /**
     * Shared swipe list whose reveal width is reset on each touch of a row; null until setListView
     * is called.
     */
    private MySwipeListView listView;
    /**
     * Width for a single button, half of rightViewWidth by integer division, e.g. 200 gives 100
     * and 201 also gives 100.
     */
    private int oneMenuWidth;
    /**
     * Full reveal width, used only when a regular goods row shows both of its buttons.
     */
    private int rightViewWidth;

    public RetailGoodsAdapter(Context context, ArrayList<BaseVO> list, MyRetailOrReturnGoodsAdapterListener listener, int rightViewWidth) {
        super(context, list, listener);
        this.rightViewWidth = rightViewWidth;
        this.oneMenuWidth = rightViewWidth / 2;
    }

    public void setListView(MySwipeListView listView) {
        this.listView = listView;
    }

    @Override
    protected View generalView(Object obj, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A new row inflates the outer swipe layout and nests a freshly built child view inside
        // item_left; a recycled row reuses both.
        if (view == null) {
            LayoutInflater l = LayoutInflater.from(mContext);
            view = l.inflate(R.layout.fragment_retail_goods_item_child, parent, false);
            holder = new ViewHolder();
            holder.item_left = view.findViewById(R.id.item_left);
            holder.item_right = view.findViewById(R.id.item_right);
            holder.item_right_txt0 = (TextView) view.findViewById(R.id.item_right_txt0);
            holder.item_right_txt = (TextView) view.findViewById(R.id.item_right_txt);

            //通过动态布局的方法,加载item子layout的内容
            if (((ViewGroup) holder.item_left).getChildCount() == 0) {
                // holder.childView is still null here, so the parent class gets no view to recycle
                // and builds the child item view itself.
                holder.childView = super.generalView(obj, holder.childView, parent);
                // Both the pane and the nested child are set to MATCH_PARENT so the child fills
                // the whole left pane.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                holder.item_left.setLayoutParams(params);
                holder.childView.setLayoutParams(params);
                ((ViewGroup) holder.item_left).addView(holder.childView);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            // Rebinds the already nested child view to the new entry instead of nesting another
            // one; this relies on the tag set when the row was inflated.
            super.generalView(obj, holder.childView, parent);
        }
        //服务商品
        if (obj instanceof RetailServiceGoodsVO) {
            final RetailServiceGoodsVO vo = (RetailServiceGoodsVO) obj;
            // Service goods show only the delete button, so the right pane is one button wide.
            holder.item_right_txt0.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(oneMenuWidth, LayoutParams.MATCH_PARENT);
            holder.item_right.setLayoutParams(params);

            // 为删除设置点击事件
            holder.item_right_txt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDelete(vo);
                    }
                }
            });

            // Sets the list's reveal width before the swipe is handled, then passes the event to
            // the view's own handling so its click listener still fires.
            holder.item_left.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    listView.setRightViewWidth(oneMenuWidth);
                    return v.onTouchEvent(event);
                }
            });

            holder.item_left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(vo);
                    }
                }
            });

            //赠品
        } else if (obj instanceof RetailGiftGoodsVO) {
            final RetailGiftGoodsVO vo = (RetailGiftGoodsVO) obj;
            // Gift goods also show only the delete button.
            holder.item_right_txt0.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(oneMenuWidth, LayoutParams.MATCH_PARENT);
            holder.item_right.setLayoutParams(params);

            // 为删除设置点击事件
            holder.item_right_txt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDelete(vo);
                    }
                }
            });

            holder.item_left.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    listView.setRightViewWidth(oneMenuWidth);
                    return v.onTouchEvent(event);
                }
            });

            holder.item_left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(vo);
                    }
                }
            });

            //在维存料或者是赠品时,不能做还料
        } else if (obj instanceof RetailGoodsInfoVO) {
            final RetailGoodsInfoVO vo = (RetailGoodsInfoVO) obj;

            // hasGift comes from the parent class; the onGift button appears only when it is set
            // and the entry is not old material and neither its gift mode nor its back mode is
            // "1".
            if (hasGift) {
                //不为在维存料,并且此商品不为赠品时，才显示还料按钮
                if (!vo.isOldMaterial() && !"1".equals(vo.getGoods_gift_mode()) && !"1".equals(vo.getGoods_back_mode())) {
                    holder.item_right_txt0.setVisibility(View.VISIBLE);
                } else {
                    holder.item_right_txt0.setVisibility(View.GONE);
                }
            } else {
                holder.item_right_txt0.setVisibility(View.GONE);
            }

            LinearLayout.LayoutParams params = null;
            // The width follows the visibility just chosen: with rightViewWidth 200, an eligible
            // item gets 200 for two buttons, any other gets 100.
            if (holder.item_right_txt0.getVisibility() == View.VISIBLE) {
                params = new LinearLayout.LayoutParams(rightViewWidth, LayoutParams.MATCH_PARENT);
            } else {
                params = new LinearLayout.LayoutParams(oneMenuWidth, LayoutParams.MATCH_PARENT);
            }
            holder.item_right.setLayoutParams(params);

            // 为还料设置点击事件
            holder.item_right_txt0.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onGift(vo);
                    }
                }
            });

            // 为删除设置点击事件
            holder.item_right_txt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDelete(vo);
                    }
                }
            });

            holder.item_left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(vo);
                    }
                }
            });

            // 按本项显示的按钮数设置列表右侧滑出宽度
            holder.item_left.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Repeats the visibility rule above so the swipe distance matches the pane
                    // width; a change to one condition must be made in both places.
                    if (hasGift) {
                        //不为在维存料,并且此商品不为赠品时，才显示还料按钮
                        if (!vo.isOldMaterial() && !"1".equals(vo.getGoods_gift_mode()) && !"1".equals(vo.getGoods_back_mode())) {
                            listView.setRightViewWidth(rightViewWidth);
                        } else {
                            listView.setRightViewWidth(oneMenuWidth);
                        }
                    } else {
                        listView.setRightViewWidth(oneMenuWidth);
                    }
                    return v.onTouchEvent(event);
                }
            });

            //收款单
        } else if (obj instanceof SGReserverVO) {
            final SGReserverVO vo = (SGReserverVO) obj;

            // Reserver entries show only the delete button.
            holder.item_right_txt0.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(oneMenuWidth, LayoutParams.MATCH_PARENT);
            holder.item_right.setLayoutParams(params);

            // 为删除设置点击事件
            holder.item_right_txt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDelete(vo);
                    }
                }
            });

            holder.item_left.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    listView.setRightViewWidth(oneMenuWidth);
                    return v.onTouchEvent(event);
                }
            });

            holder.item_left.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onClick(vo);
                    }
                }
            });
        }
        // For an entry of any other type, the row keeps whatever pane width and listeners it had
        // from an earlier binding.
        return view;
    }

    @Override
    protected int getResourceLayoutId() {
        // Returns the layout id the parent class asks for; generalView here inflates the child row
        // layout itself.
        return R.layout.fragment_retail_goods_item;
    }

    /**
     * Keeps the nested child view so a recycled row can rebind it in place.
     */
    private class ViewHolder {
        View childView;

        View item_left;
        View item_right;
        TextView item_right_txt0;
        TextView item_right_txt;
    }
}
