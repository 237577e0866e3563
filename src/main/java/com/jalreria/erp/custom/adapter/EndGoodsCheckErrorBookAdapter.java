/*
 * Shows the stocktake difference report, with one row per product class. Each row shows the book
 * count, amount and weight recorded before the stocktake, the counted real values, and the
 * difference between them. A missing value shows as "-". A difference is shown only when both of
 * the values it needs are present.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.EndGoodsCheckErrorBookVO;

import java.util.ArrayList;

/**
 * 盘存差异列表 的列表适配器
 */
public class EndGoodsCheckErrorBookAdapter extends MyBaseAdapter {

    public EndGoodsCheckErrorBookAdapter(Context context, ArrayList<EndGoodsCheckErrorBookVO> mList) {
        super(context, mList);
    }

    @Override
    protected View generalView(Object object, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // A new row is inflated only when no recycled view is given; otherwise the holder
            // saved in its tag is reused.
            convertView = mLif.inflate(R.layout.fragment_end_goods_check_in_error_book_item, null);
            holder.tvBookMoney = (MyTitleTextView) convertView.findViewById(R.id.tvBookMoney);
            holder.tvBookNumber = (MyTitleTextView) convertView.findViewById(R.id.tvBookNumber);
            holder.tvBookWeight = (MyTitleTextView) convertView.findViewById(R.id.tvBookWeight);
            holder.tvReallyMoney = (MyTitleTextView) convertView.findViewById(R.id.tvReallyMoney);
            holder.tvReallyNumber = (MyTitleTextView) convertView.findViewById(R.id.tvReallyNumber);
            holder.tvReallyWeight = (MyTitleTextView) convertView.findViewById(R.id.tvReallyWeight);
            holder.tvDifferenceMoney = (MyTitleTextView) convertView.findViewById(R.id.tvDifferenceMoney);
            holder.tvDifferenceNumber = (MyTitleTextView) convertView.findViewById(R.id.tvDifferenceNumber);
            holder.tvDifferenceWeight = (MyTitleTextView) convertView.findViewById(R.id.tvDifferenceWeight);
            holder.tvName = (MyTypefaceTextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EndGoodsCheckErrorBookVO vo = (EndGoodsCheckErrorBookVO) object;
        //类型
        holder.tvName.setText(vo.getClasse_name());
        //盘点前数量
        if (TextUtils.isEmpty(vo.getbNumber())) {
            // Book values come from the b-prefixed getters, and real values from getNumber,
            // getMoney and getGold.
            holder.tvBookNumber.setInputValue("-");
        } else {
            holder.tvBookNumber.setInputValue(vo.getbNumber() + "件");
        }
        //盘点前金额
        if (TextUtils.isEmpty(vo.getbMoney())) {
            holder.tvBookMoney.setInputValue("-");
        } else {
            holder.tvBookMoney.setInputValue("￥" + vo.getbMoney());
        }
        //盘点前重量
        if (TextUtils.isEmpty(vo.getbWeights())) {
            holder.tvBookWeight.setInputValue("-");
        } else {
            holder.tvBookWeight.setInputValue(vo.getbWeights() + "g");
        }
        //真实数量
        if (TextUtils.isEmpty(vo.getNumber())) {
            holder.tvReallyNumber.setInputValue("-");
        } else {
            holder.tvReallyNumber.setInputValue(vo.getNumber() + "件");
        }
        //真实金额
        if (TextUtils.isEmpty(vo.getMoney())) {
            holder.tvReallyMoney.setInputValue("-");
        } else {
            holder.tvReallyMoney.setInputValue("￥" + vo.getMoney());
        }
        //真实重量
        if (TextUtils.isEmpty(vo.getGold())) {
            holder.tvReallyWeight.setInputValue("-");
        } else {
            // The real weight comes from getGold, which is the value compared with the book weight
            // below.
            holder.tvReallyWeight.setInputValue(vo.getGold() + "g");
        }
        // Differences are book minus real, so a positive value means less was found than recorded,
        // e.g. book "10" and real "8" give 2.0.
        double differenceNumberDouble = OtherUtil.parseDouble(vo.getbNumber()) - OtherUtil.parseDouble(vo.getNumber());
        double differenceWeightDouble = OtherUtil.parseDouble(vo.getbWeights()) - OtherUtil.parseDouble(vo.getGold());
        double differenceMoneyDouble = OtherUtil.parseDouble(vo.getbMoney()) - OtherUtil.parseDouble(vo.getMoney());
        //差异数量
        if (TextUtils.isEmpty(vo.getbNumber()) || TextUtils.isEmpty(vo.getNumber())) {
            holder.tvDifferenceNumber.setInputValue("-");
        } else {
            // The number is turned back into a string with "" appended before formatting, because
            // the format helpers take strings.
            String differenceNumber = OtherUtil.formatDoubleKeep0(differenceNumberDouble + "");
            holder.tvDifferenceNumber.setInputValue(differenceNumber + "件");
        }
        //差异重量
        if (TextUtils.isEmpty(vo.getbWeights()) || TextUtils.isEmpty(vo.getGold())) {
            holder.tvDifferenceWeight.setInputValue("-");
        } else {
            // Weight differences use formatDoubleKeep3 and money differences use
            // formatDoubleKeep2, matching how weight and money are shown elsewhere.
            String differenceWeight = OtherUtil.formatDoubleKeep3(differenceWeightDouble + "");
            holder.tvDifferenceWeight.setInputValue(differenceWeight + "g");
        }
        //差异金额
        if (TextUtils.isEmpty(vo.getbMoney()) || TextUtils.isEmpty(vo.getMoney())) {
            holder.tvDifferenceMoney.setInputValue("-");
        } else {
            String differenceMoney = OtherUtil.formatDoubleKeep2(differenceMoneyDouble + "");
            holder.tvDifferenceMoney.setInputValue("￥" + differenceMoney);
        }
        return convertView;
    }

    class ViewHolder {
        //头标题
        MyTypefaceTextView tvName;
        //盘点前金额
        MyTitleTextView tvBookMoney;
        //盘点前数量
        MyTitleTextView tvBookNumber;
        //盘点前重量
        MyTitleTextView tvBookWeight;
        //真实金额
        MyTitleTextView tvReallyMoney;
        //真实数量
        MyTitleTextView tvReallyNumber;
        //真实重量
        MyTitleTextView tvReallyWeight;
        //差异金额
        MyTitleTextView tvDifferenceMoney;
        //差异数量
        MyTitleTextView tvDifferenceNumber;
        //差异重量
        MyTitleTextView tvDifferenceWeight;
    }
}
