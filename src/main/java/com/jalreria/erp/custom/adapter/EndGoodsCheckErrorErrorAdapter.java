/*
 * Renders each EndGoodsCheckErrorErrorVO as a row of title/value fields inside the swipe container
 * that MySwipeAdapter passes to initChildView. The first bind of a container inflates the row
 * layout into it and caches its fields in a ViewHolder tag, and later binds reuse that tag. Each
 * bind writes the name, price, barcode and certificate. It then picks which of the number and
 * weight rows show, and with what titles, from the goods type and sale mode.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.EndGoodsCheckErrorErrorVO;

import java.util.ArrayList;

public class EndGoodsCheckErrorErrorAdapter extends MySwipeAdapter {

    /**
     * Held by reference, not copied, so getCount and getItem always reflect the caller's current
     * list.
     */
    private ArrayList<EndGoodsCheckErrorErrorVO> mList;
    private Context mContext;

    /**
     * Context, rightId and listener all go to MySwipeAdapter; the context is also kept here for
     * inflating rows.
     */
    public EndGoodsCheckErrorErrorAdapter(Context context, ArrayList<EndGoodsCheckErrorErrorVO> list, IOnItemRightClickListener listener, int rightId) {
        super(context, rightId, listener);
        mContext = context;
        mList = list;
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
    protected void initChildView(View view, int position) {

        final EndGoodsCheckErrorErrorVO item = mList.get(position);

        ViewGroup vg = (ViewGroup) view;
        ViewHolder holder;
        // A container with no children has never been inflated, while a filled one already carries
        // the ViewHolder tag set by an earlier bind.
        if (vg.getChildCount() == 0) {
            // 该Item布局第一次显示，需要进行findViewById操作
            holder = new ViewHolder();
            // With vg as root, inflate attaches the layout to vg and returns vg itself, so
            // v.setTag below tags the same view the else branch reads through view.getTag().
            View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_end_goods_check_in_error_error_item, vg);
            holder.tvMoney = (MyTitleTextView) v.findViewById(R.id.tvMoney);
            holder.tvNumber = (MyTitleTextView) v.findViewById(R.id.tvNumber);
            holder.tvWeight = (MyTitleTextView) v.findViewById(R.id.tvWeight);
            holder.tvBarcode = (MyTitleTextView) v.findViewById(R.id.tvBarcode);
            holder.tvName = (MyTitleTextView) v.findViewById(R.id.tvName);
            holder.tvCertificate = (MyTitleTextView) v.findViewById(R.id.tvCertificate);

            // 给convertView设置标签，以缓存该布局内各个子控件
            v.setTag(holder);

        }else{
            View v = vg.getChildAt(0);
            // 子控件已经findviewbyid，获取布局中缓存的各个子控件
            holder = (ViewHolder) view.getTag();
        }

        // Every field is rewritten on each bind because the container may have shown another
        // position before; a skipped field would keep the old item's text.
        holder.tvName.setInputValue(item.getGoods_name());
        holder.tvMoney.setInputValue(item.getGoods_sale());
        holder.tvBarcode.setInputValue(item.getGoods_bar());
        String mCer = item.getGoods_certificate();
        // A certificate with a leading "*" is shown without it, e.g. "*A123" becomes "A123"; a
        // lone "*" is kept as is. An empty certificate clears the field.
        if (!TextUtils.isEmpty(mCer)) {
            if (mCer.startsWith("*") && mCer.length() > 1) {
                mCer = mCer.substring(1, mCer.length());
            }
            holder.tvCertificate.setInputValue(mCer);
        } else {
            holder.tvCertificate.setInputValue("");
        }

        // Type "p" in any case chooses the rows by sale mode, and any other type, null included,
        // shows number and weight. If a "p" item has a mode other than "0", "1" or "2", no
        // visibility, title or value is set, so both rows keep what the container showed last.
        if ("p".equalsIgnoreCase(item.getGoods_type())) {
            // Mode "0" hides the number row and shows only stone weight plus its unit, e.g. "0.5"
            // and "ct" give "0.5ct", or "-" when the weight is empty.
            if ("0".equals(item.getGoods_sale_mode())) {//石重
                holder.tvNumber.setVisibility(View.GONE);
                holder.tvWeight.setVisibility(View.VISIBLE);
                holder.tvWeight.setInputTitle("石重:");
                if (TextUtils.isEmpty(item.getGoods_stone_weight())) {
                    holder.tvWeight.setInputValue("-");
                } else {
                    holder.tvWeight.setInputValue(item.getGoods_stone_weight() + item.getGoods_stone_weight_unit());
                }
            } else if ("1".equals(item.getGoods_sale_mode())) {//金重
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.tvWeight.setVisibility(View.GONE);
                holder.tvNumber.setInputTitle("金重:");
                if (TextUtils.isEmpty(item.getGoods_gold_weight())) {
                    holder.tvNumber.setInputValue("-");
                } else {
                    holder.tvNumber.setInputValue(item.getGoods_gold_weight() + item.getGoods_stone_weight_unit());
                }

            } else if ("2".equals(item.getGoods_sale_mode())) {
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.tvWeight.setVisibility(View.VISIBLE);

                holder.tvNumber.setInputTitle("金重:");
                if (TextUtils.isEmpty(item.getGoods_gold_weight())) {
                    holder.tvNumber.setInputValue("-");
                } else {
                    holder.tvNumber.setInputValue(item.getGoods_gold_weight() + item.getGoods_stone_weight_unit());
                }
                holder.tvWeight.setInputTitle("石重:");
                if (TextUtils.isEmpty(item.getGoods_stone_weight())) {
                    holder.tvWeight.setInputValue("-");
                } else {
                    holder.tvWeight.setInputValue(item.getGoods_stone_weight() + item.getGoods_stone_weight_unit());
                }
            }

        } else {
            // Both rows are made visible again because an earlier "p" bind of this container may
            // have hidden one. Quantity gets "件", e.g. "3" becomes "3件".
            holder.tvWeight.setVisibility(View.VISIBLE);
            holder.tvNumber.setVisibility(View.VISIBLE);
            holder.tvNumber.setInputTitle("数量:");
            if (TextUtils.isEmpty(item.getNumber())) {
                holder.tvNumber.setInputValue("-");
            } else {
                holder.tvNumber.setInputValue(item.getNumber() + "件");
            }
            holder.tvWeight.setInputTitle("重量:");
            if (TextUtils.isEmpty(item.getWeight())) {
                holder.tvWeight.setInputValue("-");
            } else {
                holder.tvWeight.setInputValue(item.getWeight() + item.getGoods_stone_weight_unit());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it changes whenever items are inserted or removed
        // before it.
        return position;
    }

    /**
     * Holds the six fields found once per container, so later binds skip findViewById.
     */
    class ViewHolder {
        MyTitleTextView tvMoney;
        MyTitleTextView tvNumber;
        MyTitleTextView tvWeight;
        MyTitleTextView tvBarcode;
        MyTitleTextView tvName;
        MyTitleTextView tvCertificate;
    }
}
