/*
 * Binds goods-check detail items into swipe containers supplied by MySwipeAdapter, in one of two
 * layouts chosen at construction by the isMaterial flag. initChildView inflates the row into an
 * empty container and tags it with a ViewHolder, or reuses the tag of a filled one. It then writes
 * the name, barcode and price. Non-material rows show the certificate and pick weight rows by sale
 * mode. Material rows reuse the certificate row for quantity and the number row for weight. The
 * list is typed as BaseVO, but every element is cast to EndGoodsCheckInDetailVO when bound.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.EndGoodsCheckInDetailVO;

import java.util.ArrayList;

public class EndGoodsCheckInDetailAdapter extends MySwipeAdapter {

    /**
     * Held by reference and read directly by getCount, getItem and each bind.
     */
    protected ArrayList<? extends BaseVO> mListData;
    /**
     * Set only in the constructor, so one adapter instance always uses the same layout rules.
     */
    private boolean mIsMaterial;

    /**
     * Both start at 1 and change only through setPage.
     */
    private int mPage = 1;
    private int mPageSize = 1;

    public EndGoodsCheckInDetailAdapter(Context context, ArrayList<? extends BaseVO> arrayList, IOnItemRightClickListener listener, boolean isMaterial, int rightId) {
        super(context, rightId, listener);
        mListData = arrayList;
        mIsMaterial = isMaterial;
    }

    /**
     * 设置分页数据
     *
     * @param page     当前页
     * @param pageSize 分页大小
     */
    public void setPage(int page, int pageSize) {
        // Only stores the two values; it does not redraw the list.
        mPage = page;
        mPageSize = pageSize;
    }

    @Override
    protected void initChildView(View view, int position) {
        ViewGroup vg = (ViewGroup) view;
        ViewHolder holder;
        // An empty container has never been inflated, while a filled one already carries the tag
        // set below.
        if (vg.getChildCount() == 0) {
            // 该Item布局第一次显示，需要进行findViewById操作
            holder = new ViewHolder();
            // Inflating with vg as root attaches the layout to vg, and the fields are found inside
            // it.
            View v = LayoutInflater.from(mContext).inflate(R.layout.fragment_end_goods_check_in_detail_item, vg);
            holder.tvMoney = (MyTitleTextView) v.findViewById(R.id.tvMoney);
            holder.tvNumber = (MyTitleTextView) v.findViewById(R.id.tvNumber);
            holder.tvWeight = (MyTitleTextView) v.findViewById(R.id.tvWeight);
            holder.tvName = (MyTitleTextView) v.findViewById(R.id.tvName);
            holder.tvBarcode = (MyTitleTextView) v.findViewById(R.id.tvBarcode);
            holder.tvCertificate = (MyTitleTextView) v.findViewById(R.id.tvCertificate);

            // 给convertView设置标签，以缓存该布局内各个子控件
            view.setTag(holder);
        }else{
            View v = vg.getChildAt(0);
            // 子控件已经findviewbyid，获取布局中缓存的各个子控件
            holder = (ViewHolder) view.getTag();
        }


        // Throws ClassCastException if the list holds any other BaseVO subtype.
        EndGoodsCheckInDetailVO vo = (EndGoodsCheckInDetailVO) mListData.get(position);
        holder.tvName.setInputValue(vo.getGoods_name());
        holder.tvBarcode.setInputValue(vo.getGoods_bar());
        holder.tvMoney.setInputValue(vo.getGoods_sale());
        // 非材料显示证书和按销售方式显示重量，材料显示数量和重量
        if (!mIsMaterial) {
            // The certificate title is reset on each bind, since the same row shows quantity in
            // material mode.
            holder.tvCertificate.setInputTitle("证书:");
            holder.tvCertificate.setInputValue(vo.getGoods_certificate());
            // Mode "0" shows only the weight row, with a fixed "g" suffix, e.g. "3.2" becomes
            // "3.2g", or "-" when empty.
            if ("0".equals(vo.getGoods_sale_mode())) {
                holder.tvNumber.setVisibility(View.GONE);
                holder.tvWeight.setVisibility(View.VISIBLE);
                holder.tvWeight.setInputTitle("重量:");
                if (TextUtils.isEmpty(vo.getWeight())) {
                    holder.tvWeight.setInputValue("-");
                } else {
                    holder.tvWeight.setInputValue(vo.getWeight() + "g");
                }
            } else if("1".equals(vo.getGoods_sale_mode())){
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.tvWeight.setVisibility(View.GONE);
                holder.tvNumber.setInputTitle("金重:");
                if (TextUtils.isEmpty(vo.getGoods_gold_weight())) {
                    holder.tvNumber.setInputValue("-");
                } else {
                    holder.tvNumber.setInputValue(vo.getGoods_gold_weight() + vo.getGoods_stone_weight_unit());
                }

            } else if("2".equals(vo.getGoods_sale_mode())){
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.tvWeight.setVisibility(View.VISIBLE);

                holder.tvNumber.setInputTitle("金重:");
                if (TextUtils.isEmpty(vo.getGoods_gold_weight())) {
                    holder.tvNumber.setInputValue("-");
                } else {
                    holder.tvNumber.setInputValue(vo.getGoods_gold_weight() + vo.getGoods_stone_weight_unit());
                }
                holder.tvWeight.setInputTitle("石重:");
                if (TextUtils.isEmpty(vo.getGoods_stone_weight())) {
                    holder.tvWeight.setInputValue("-");
                } else {
                    holder.tvWeight.setInputValue(vo.getGoods_stone_weight() + vo.getGoods_stone_weight_unit());
                }
            }
        } else {

            // Material rows relabel the certificate row as quantity ("4" becomes "4件"), hide the
            // weight row, and show the weight with "g" in the number row.
            holder.tvCertificate.setInputTitle("数量:");
            holder.tvWeight.setVisibility(View.GONE);
            holder.tvNumber.setVisibility(View.VISIBLE);
            holder.tvNumber.setInputTitle("重量:");

            if (TextUtils.isEmpty(vo.getNumber())) {
                holder.tvCertificate.setInputValue("-");
            } else {
                holder.tvCertificate.setInputValue(vo.getNumber() + "件");
            }

            if (TextUtils.isEmpty(vo.getWeight())) {
                holder.tvNumber.setInputValue("-");
            } else {
                holder.tvNumber.setInputValue(vo.getWeight() + "g");
            }
        }
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it shifts when earlier items are added or removed.
        return position;
    }

    class ViewHolder {
        MyTitleTextView tvMoney;
        MyTitleTextView tvNumber;
        MyTitleTextView tvWeight;
        MyTitleTextView tvName;
        MyTitleTextView tvBarcode;
        MyTitleTextView tvCertificate;
    }
}
