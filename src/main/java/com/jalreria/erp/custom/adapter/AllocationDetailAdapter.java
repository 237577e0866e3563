/*
 * Binds a plain ListView of allocation details made of summary rows (BaseReportSalesTypeVO, view
 * type 0) and goods rows (AllocationRecordWindowVO, view type 1). getView uses the convertView
 * pattern: it inflates a layout and caches a holder in its tag on first use, otherwise reads the
 * holder back. It then hands the holder to initView1 or initView2. Summary row taps and goods name
 * taps go to IAllocationDetailAdapterListener. When the adapter is built with isBack true, tapping
 * a goods row instead toggles a choose flag stored on the item.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AllocationRecordWindowVO;
import com.jalreria.erp.vo.BaseReportSalesTypeVO;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;

/**
 * 调拨列表Adapter
 */
public class AllocationDetailAdapter extends BaseAdapter {

    private LayoutInflater lif;

    private ArrayList<BaseVO> listData;// 数据
    /**
     * May be null. Summary taps then do nothing, and goods names get no icon or tap action.
     */
    private IAllocationDetailAdapterListener mListener;// 回调
    /**
     * Fixed at construction; when true, goods rows show a checkbox and row taps toggle selection.
     */
    private boolean mIsBack = false;
    private int queryCondition;

    public AllocationDetailAdapter(Context context, ArrayList<BaseVO> list,
                                   IAllocationDetailAdapterListener listener, boolean isBack) {
        listData = list;
        lif = LayoutInflater.from(context);
        mListener = listener;
        mIsBack = isBack;
    }

    public void setQuery(String query) {
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text, so
        // callers must pass digits.
        queryCondition = Integer.parseInt(query);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever items move.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every other item is later cast to AllocationRecordWindowVO, so the list must hold only
        // these two kinds.
        if (listData.get(position) instanceof BaseReportSalesTypeVO) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make ListView hand back a convertView of the same type, which makes the
        // tag casts below safe.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ViewHolder2 holder2 = null;

        int type = getItemViewType(position);

        switch (type) {
            case 0: // 调拨分类求和

                if (convertView == null) {
                    // With a null root, the inflated view is returned detached and the ListView
                    // attaches it.
                    convertView = lif.inflate(R.layout.fragment_allocation_detail_item, null);
                    holder = new ViewHolder();
                    holder.tvImage = (ImageView) convertView.findViewById(R.id.tvImage);
                    holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                    holder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
                    holder.tvWeight = (TextView) convertView.findViewById(R.id.tvWeight);
                    holder.tvPrice = (MyTitleTextView) convertView.findViewById(R.id.tvPrice);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                initView1(holder, (BaseReportSalesTypeVO) listData.get(position), convertView);
                break;
            case 1: // 商品明细
                if (convertView == null) {
                    holder2 = new ViewHolder2();
                    convertView = lif.inflate(R.layout.custom_allocation_record_window_item, null);
                    holder2.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
                    holder2.tvNumber = (MyTitleTextView) convertView.findViewById(R.id.tvNumber);
                    holder2.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
                    holder2.tvMoney = (MyTitleTextView) convertView.findViewById(R.id.tvMoney);
                    holder2.tvBarcode = (MyTitleTextView) convertView.findViewById(R.id.tvBarcode);
                    holder2.imgView = (ImageView) convertView.findViewById(R.id.imgView);
                    // Hidden once at creation; no bind step shows it again.
                    holder2.tvNumber.setVisibility(View.GONE);
                    convertView.setTag(holder2);
                } else {
                    holder2 = (ViewHolder2) convertView.getTag();
                }

                // A type 1 item that is not an AllocationRecordWindowVO throws ClassCastException
                // here.
                initView2(holder2, (AllocationRecordWindowVO) listData.get(position), convertView);
                break;

            default:
                break;
        }

        return convertView;
    }

    /**
     * 列表统计内容
     */
    private void initView1(ViewHolder holder, final BaseReportSalesTypeVO vo, View convertView) {
        // 设置公用字段值
        holder.tvName.setText(vo.getBrandName());
        // No default case: any other type keeps the text, colors and background from the view's
        // previous bind.
        switch (vo.getType()) {
            case 1:// 品牌分类
                convertView.setBackgroundResource(R.color.white);
                holder.tvImage.setVisibility(View.GONE);
                String name = vo.getBrandName();
                if (TextUtils.isEmpty(name)) {// 有可能品牌为空
                    name = "其它";
                }
                if (vo.isBrandHasSub()) {
                    name = name + "\n" + vo.getBrandSubName();
                    holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo
                            .getBrandSubNumber()) + "件");
                    holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo
                            .getBrandSubWeight()) + "g");
                    // Prices here go through formatDoubleKeep0, the same formatter used for piece
                    // counts.
                    holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep0(vo
                            .getBrandSubPrice()));
                } else {
                    holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo
                            .getNumber()) + "件");
                    holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo
                            .getWeight()) + "g");
                    holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep0(vo
                            .getPrice()));
                }
                holder.tvName.setText(name);
                if (vo.isExpand() || vo.isBrandHasSub()) {
                    holder.tvName.setTextColor(Color.parseColor("#00adef"));
                } else {
                    holder.tvName.setTextColor(Color.BLACK);
                }
                setTypeBrand(holder);
                break;
            case 2:// 大类分类
                // Class and style rows share one background that differs from the white brand
                // rows.
                convertView.setBackgroundResource(R.color.fragment_report_item_bg);
                holder.tvImage.setVisibility(View.VISIBLE);
                holder.tvName.setText(vo.getClassName());
                holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber())
                        + "件");
                holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo.getWeight())
                        + "g");
                holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep0(vo.getPrice()));
                setTypeClass(holder);
                break;
            case 3:// 款号分类
                convertView.setBackgroundResource(R.color.fragment_report_item_bg);
                holder.tvImage.setVisibility(View.VISIBLE);
                holder.tvName.setText(vo.getStyleName());
                holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber())
                        + "件");
                holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo.getWeight())
                        + "g");
                holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep0(vo.getPrice()));
                setTypeClass(holder);
                break;
        }

        // The listener is checked at tap time, so a null listener makes the tap a no-op.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemDetailClick(vo);
                }
            }
        });

    }

    /**
     * 商品明细列表
     */
    private void initView2(ViewHolder2 holder2, final AllocationRecordWindowVO vo, View convertView) {
        holder2.tvName.setInputValue(vo.getGoods_name());
        convertView.setBackgroundResource(R.color.fragment_report_item_bg);

        // The listener is fixed for the adapter's life, so all goods rows agree on whether the
        // icon and tap action appear.
        if (mListener != null) {
            holder2.tvName.setPromotionImageView(R.drawable.set_user_report);
            holder2.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onLookPicture(vo);
                }
            });
        }

        // Java string concatenation turns a null weight or unit into the text "null".
        holder2.tvWeight.setInputValue(vo.getGoods_weights() + vo.getGoods_weights_unit());
        holder2.tvMoney.setInputValue(vo.getGoods_money());
        holder2.tvBarcode.setInputValue(vo.getGoods_bar());

        // Returns mode: the checkbox image mirrors vo.isChoose() on every bind, so the choice
        // survives view reuse.
        if (mIsBack) {
            holder2.imgView.setVisibility(View.VISIBLE);
            holder2.imgView.setBackgroundResource(vo.isChoose() ? R.drawable.checkbox_press : R.drawable.checkbox_normal);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag lives on the item itself, so callers can read the selection
                    // straight from the list.
                    vo.setChoose(!vo.isChoose());
                    // Updates the image directly instead of calling notifyDataSetChanged, so only
                    // this row redraws.
                    holder2.imgView.setBackgroundResource(vo.isChoose() ? R.drawable.checkbox_press : R.drawable.checkbox_normal);
                }
            });
        } else {
            // Outside returns mode no row click listener is set, so a reused view keeps none
            // because mIsBack never changes.
            holder2.imgView.setVisibility(View.GONE);
        }
    }

    /**
     * 如果是分类则设定相应属性
     */
    private void setTypeBrand(ViewHolder holder) {
        // Name color is left as initView1 set it. TextView.setTextSize(float) takes sp, so these
        // fields are 14 sp.
        holder.tvName.setTextSize(14);
        holder.tvNumber.setTextColor(Color.BLACK);
        holder.tvNumber.setTextSize(14);
        holder.tvPrice.setTitleSize(14);
        holder.tvPrice.setBodySize(14);
        holder.tvWeight.setTextSize(14);
        holder.tvWeight.setTextColor(Color.BLACK);
    }

    /**
     * 如果是小类，则设定相应属性
     */
    private void setTypeClass(ViewHolder holder) {
        // Resets the name to black, which clears blue left on a reused view by a brand row.
        holder.tvName.setTextColor(Color.BLACK);
        holder.tvName.setTextSize(12);
        holder.tvNumber.setTextColor(Color.BLACK);
        holder.tvNumber.setTextSize(12);
        holder.tvPrice.setTitleSize(12);
        holder.tvPrice.setBodySize(12);
        holder.tvWeight.setTextSize(12);
        holder.tvWeight.setTextColor(Color.BLACK);
    }

    /**
     * 内部类
     */
    class ViewHolder {
        /**
         * Views of the summary layout fragment_allocation_detail_item.
         */
        TextView tvNumber;
        TextView tvName;
        TextView tvWeight;
        MyTitleTextView tvPrice;
        ImageView tvImage;
    }

    /**
     * 内部类
     */
    class ViewHolder2 {
        /**
         * Views of the goods layout custom_allocation_record_window_item.
         */
        MyTitleTextView tvName;
        MyTitleTextView tvNumber;
        MyTitleTextView tvWeight;
        MyTitleTextView tvMoney;
        MyTitleTextView tvBarcode;
        ImageView imgView;
    }

    /**
     * 回调接口
     */
    public interface IAllocationDetailAdapterListener {
        /**
         * Called when a goods name is tapped, and only if a listener was given.
         */
        void onLookPicture(AllocationRecordWindowVO vo);

        void onItemDetailClick(BaseReportSalesTypeVO vo);
    }

}
