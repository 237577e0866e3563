/*
 * Shows hand-over check rows, each with a name plus stock and sales count, weight and money, and
 * reports a tapped row to a listener. The type given to the constructor decides which name field
 * of the entry fills the name column.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.RetailHandOverCheckVO;

import java.util.ArrayList;

/**
 * 移交核对
 *
 */
public class RetailHandOverCheckAdapter extends MyBaseAdapter {

    public interface IRetailHandOverCheckAdapterListener {
        void onListViewItemClick(RetailHandOverCheckVO item);
    }

    class ViewHolder {
        TextView tvName;
        TextView tvStockNumber;
        TextView tvStockWeight;
        TextView tvStockMoney;
        TextView tvSaleNumber;
        TextView tvSaleWeight;
        TextView tvSaleMoney;
    }

    //类型,1:品牌 2：仓库 3：分类 4：品名
    private int mType;

    /**
     * Must be non-null whenever rows can be tapped, because the click handler calls it directly.
     */
    private IRetailHandOverCheckAdapterListener mListener;

    public RetailHandOverCheckAdapter(Context context, ArrayList<? extends BaseVO> list, int type, IRetailHandOverCheckAdapterListener listener) {
        super(context, list);
        this.mType = type;
        this.mListener = listener;
    }

    @Override
    protected View generalView(Object obj, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = mLif.inflate(R.layout.fragment_retail_handover_check_item, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) view.findViewById(R.id.tvName);
            holder.tvStockNumber = (TextView) view.findViewById(R.id.tvStockNumber);
            holder.tvStockWeight = (TextView) view.findViewById(R.id.tvStockWeight);
            holder.tvStockMoney = (TextView) view.findViewById(R.id.tvStockMoney);
            holder.tvSaleNumber = (TextView) view.findViewById(R.id.tvSaleNumber);
            holder.tvSaleWeight = (TextView) view.findViewById(R.id.tvSaleWeight);
            holder.tvSaleMoney = (TextView) view.findViewById(R.id.tvSaleMoney);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every item is cast to RetailHandOverCheckVO, so the list may hold only that type.
        final RetailHandOverCheckVO vo = (RetailHandOverCheckVO) obj;

        // Any type other than 1 to 4 leaves tvName untouched, so a recycled row keeps its previous
        // name.
        switch (mType) {
            case 1:
                holder.tvName.setText(vo.getBrand_name());
                break;
            case 2:
                holder.tvName.setText(vo.getDepot_name());
                break;
            case 3:
                holder.tvName.setText(vo.getClasse_name());
                break;
            case 4:
                holder.tvName.setText(vo.getVariety_name());
                break;
        }
        holder.tvStockNumber.setText(vo.getCurrent());
        // Weight gets a "g" suffix and money a "￥" prefix, e.g. weights "12.5" shows "12.5g"; a
        // null value shows as "null" through string concatenation.
        holder.tvStockWeight.setText(vo.getWeights() + "g");
        holder.tvStockMoney.setText("￥"+vo.getMoney());

        holder.tvSaleNumber.setText(vo.getSell());
        holder.tvSaleWeight.setText(vo.getsWeight() + "g");
        holder.tvSaleMoney.setText("￥"+vo.getsMoney());

        // Replaced on each bind so the click reports the entry now in this row.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onListViewItemClick(vo);
            }
        });
        return view;
    }
}
