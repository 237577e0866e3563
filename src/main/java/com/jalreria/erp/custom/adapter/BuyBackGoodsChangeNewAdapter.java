/*
 * Shows a list of buy-back and exchange entries that mixes two row layouts. Entries whose
 * huan_type is "-1" become brand title rows, and all others become detail rows. getItemViewType
 * splits the entries, and generalView inflates or reuses the matching layout and holder. It then
 * fills the detail row according to huan_type (0 to 3), and for type 0 also according to the mode.
 * For huan_type 3 a button lets the owner act on the entry through
 * IBuyBackGoodsChangeNewAdapterListener.onSaveMaterial.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BuyBackGoodsChangeNewListVO;

import java.util.ArrayList;

public class BuyBackGoodsChangeNewAdapter extends MyBaseAdapter {

    /**
     * Receives the save-material tap from huan_type 3 rows.
     */
    private IBuyBackGoodsChangeNewAdapterListener mListener;

    public BuyBackGoodsChangeNewAdapter(Context context, ArrayList<BuyBackGoodsChangeNewListVO> contents,IBuyBackGoodsChangeNewAdapterListener listener) {
        super(context, contents);
        mListener = listener;
    }

    public interface IBuyBackGoodsChangeNewAdapterListener{
        void onSaveMaterial(BuyBackGoodsChangeNewListVO vo);
    }

    /**
     * Must agree with getItemViewType, which only returns 0 or 1, so the list hands back recycled
     * views of the right layout.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // "-1".equals(...) is false for null, so an entry with no huan_type falls into the detail
        // layout (type 1).
        BuyBackGoodsChangeNewListVO vo = (BuyBackGoodsChangeNewListVO) getItem(position);
        if("-1".equals(vo.getHuan_type())){
            return 0;
        }else{
            return 1;
        }
    }

    @Override
    protected View generalView(Object o, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        final ViewHolder2 mHolder2;
        View view = null;
        // The inherited mPos field decides the layout, so it has to point at the same item as o.
        // Because views are recycled per type, the tag on convertView is always the holder type
        // that matches.
        int viewType = getItemViewType(mPos);
        if (viewType == 0) {
            if (convertView != null) {
                mHolder2 = (ViewHolder2) convertView.getTag();
                mHolder =null;
            }else{
                mHolder2 = new ViewHolder2();
                view = mLif.inflate(R.layout.fragment_buy_back_goods_change_new_item_title, null);
                mHolder2.tvTitle = (TextView) view.findViewById(R.id.tvTitle);

                view.setTag(mHolder2);
                convertView = view;
                mHolder = null;
            }
        } else if (viewType == 1) {
            if (convertView != null) {
                mHolder = (ViewHolder) convertView.getTag();
                mHolder2 =null;
            }else{
                mHolder = new ViewHolder();
                view = mLif.inflate(R.layout.fragment_buy_back_goods_change_new_item, null);
                mHolder.btnAdd = (Button) view.findViewById(R.id.btnAdd);
                mHolder.tvMoney = (MyTypefaceTextView) view.findViewById(R.id.tvMoney);
                mHolder.tvWeight = (MyTitleTextView) view.findViewById(R.id.tvWeight);
                mHolder.tvSeiko = (MyTitleTextView) view.findViewById(R.id.tvSeiko);
                mHolder.tvTitle = (MyTypefaceTextView) view.findViewById(R.id.tvTitle);
                mHolder.tvBarcode = (MyTitleTextView) view.findViewById(R.id.tvBarcode);
                view.setTag(mHolder);
                convertView = view;
                mHolder2 =null;
            }
        } else {
            mHolder = null;
            mHolder2 =null;
        }

        final BuyBackGoodsChangeNewListVO vo = (BuyBackGoodsChangeNewListVO) o;
        switch (viewType) {
            case 0:
                mHolder2.tvTitle.setText(vo.getBrandName());
                break;
            case 1:

                // The money line gets a "￥" prefix only when a value exists. Otherwise it is
                // cleared so a recycled row does not show an old amount.
                if (!TextUtils.isEmpty(vo.getMoney())) {
                    mHolder.tvMoney.setText("￥" + vo.getMoney());
                } else {
                    mHolder.tvMoney.setText("");
                }
                // Weight is filled in as a default before the huan_type branches. Type 0 in mode N
                // replaces it with the discount rate.
                mHolder.tvWeight.setInputTitle("重量:");
                mHolder.tvWeight.setInputValue(vo.getWeights() + "g");
                mHolder.tvBarcode.setInputValue(vo.getGoods_bar());

                // The button is hidden by default. Only huan_type 3 entries whose type is B or S
                // make it visible again.
                mHolder.btnAdd.setVisibility(View.INVISIBLE);

                int huanType = OtherUtil.parseInt(vo.getHuan_type());
                // huan_type 0 splits on mode. Mode N shows the barcode, list price and discount
                // rate, while mode S hides the barcode and titles the row with brand plus
                // condition. Any other mode leaves the fields as set above.
                if (huanType == 0) {
                    if ("N".equalsIgnoreCase(vo.getMode())) {
                        mHolder.tvBarcode.setVisibility(View.VISIBLE);
                        mHolder.tvBarcode.setInputTitle("条码:");
                        mHolder.tvSeiko.setInputTitle("标价:");
                        if (!TextUtils.isEmpty(vo.getPrice())) {
                            mHolder.tvSeiko.setInputValue("￥" + vo.getPrice());
                        }
                        mHolder.tvWeight.setInputTitle("折扣率:");
                        mHolder.tvWeight.setInputValue(vo.getDiscount());

                        mHolder.tvTitle.setText(vo.getGoods_name());
                    } else if ("S".equalsIgnoreCase(vo.getMode())) {
                        mHolder.tvBarcode.setVisibility(View.GONE);
                        mHolder.tvSeiko.setInputTitle("单价:");
                        if (!TextUtils.isEmpty(vo.getPrice())) {
                            mHolder.tvSeiko.setInputValue("￥" + vo.getPrice());
                        }

                        mHolder.tvTitle.setText(vo.getGoods_brand_name() + vo.getGoods_condition_name());
                    }
                } else if (huanType == 1) {
                    mHolder.tvBarcode.setVisibility(View.GONE);
                    mHolder.tvSeiko.setInputTitle("兑换工费:");
                    if (!TextUtils.isEmpty(vo.getPrice())) {
                        mHolder.tvSeiko.setInputValue(vo.getPrice());
                    }
                    mHolder.tvTitle.setText(vo.getBrand_name() + vo.getMaterial_aliases());
                } else if (huanType == 2) {
                    mHolder.tvBarcode.setVisibility(View.VISIBLE);
                    mHolder.tvBarcode.setInputTitle("条码:");
                    mHolder.tvSeiko.setInputTitle("精工:");
                    if (!TextUtils.isEmpty(vo.getSeikoPri())) {
                        mHolder.tvSeiko.setInputValue("￥" + vo.getSeikoPri());
                    }
                    mHolder.tvTitle.setText(vo.getBrandName() + vo.getGoods_name());
                } else if (huanType == 3) {
                    mHolder.btnAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.onSaveMaterial(vo);
                        }
                    });
                    if ("B".equalsIgnoreCase(vo.getType())) {
                        mHolder.btnAdd.setVisibility(View.VISIBLE);
                        mHolder.btnAdd.setText("存料");
                        mHolder.btnAdd.setEnabled(true);

                        // The brand and the material alias are joined and empty parts are skipped.
                        // For example, brand "A" with no alias gives the title "A".
                        StringBuffer sb = new StringBuffer();
                        if (!TextUtils.isEmpty(vo.getBrand_name())) {
                            sb.append(vo.getBrand_name());
                        }
                        if (!TextUtils.isEmpty(vo.getMaterial_aliases())) {
                            sb.append(vo.getMaterial_aliases());
                        }
                        mHolder.tvTitle.setText(sb);

                    } else if ("S".equalsIgnoreCase(vo.getType())) {
                        mHolder.btnAdd.setVisibility(View.VISIBLE);
                        mHolder.btnAdd.setText("已存料");
                        mHolder.btnAdd.setEnabled(false);

                        StringBuffer sb = new StringBuffer();
                        if (!TextUtils.isEmpty(vo.getBrand_name())) {
                            sb.append(vo.getBrand_name());
                        }
                        if (!TextUtils.isEmpty(vo.getMaterial_aliases())) {
                            sb.append(vo.getMaterial_aliases());
                        }
                        mHolder.tvTitle.setText(sb);
                    } else if("N".equalsIgnoreCase(vo.getType())){
                        if(!TextUtils.isEmpty(vo.getOld_name())){
                            mHolder.tvTitle.setText(vo.getOld_name());
                        }
                    }
                    // Type 3 reuses the barcode field for the old labor price, changing its title,
                    // whatever the type letter.
                    mHolder.tvBarcode.setVisibility(View.VISIBLE);
                    mHolder.tvBarcode.setInputTitle("回购工费:");
                    mHolder.tvBarcode.setInputValue(vo.getOld_labor_price());
                    mHolder.tvSeiko.setInputTitle("单价:");
                    if (!TextUtils.isEmpty(vo.getPrice())) {
                        mHolder.tvSeiko.setInputValue(vo.getPrice());
                    }
                }
                break;
        }

        // On a fresh inflate, convertView was set to the new view above, so both paths return the
        // filled row.
        return convertView;
    }

    class ViewHolder {
        Button btnAdd; //存料
        MyTitleTextView tvBarcode, tvWeight, tvSeiko;
        MyTypefaceTextView tvMoney,tvTitle;
    }

    class ViewHolder2{
        TextView tvTitle;
    }
}
