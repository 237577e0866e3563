/*
 * Renders each allocation summary row in a list: generalView reuses or inflates a row view, caches
 * its child views in a ViewHolder tag, then fills them from one AllocationSumVO. The current shop
 * id and both text colors are read once in the constructor, so every row is judged against the
 * shop that was current when the adapter was built. Tapping a row hands its AllocationSumVO to the
 * optional listener.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.AllocationSumVO;

import java.util.ArrayList;

public class ReportSumAllotAdapter extends MyBaseAdapter{

    /**
     * Resolved once from resources so binding a row does no resource lookup; yellow marks rows
     * received by this shop, blue the rest.
     */
    private int colorBlue,colorYellow;
    /**
     * Cached shop id; a null value sends every row to the sent branch.
     */
    private String shopId;

    public ReportSumAllotAdapter(Context context, ArrayList<AllocationSumVO> vectors,ReportSumAllotAdapterListener listener) {
        super(context, vectors);
        this.listener=listener;
        Resources resources = context.getResources();
        colorBlue = resources.getColor(R.color.blue1);
        colorYellow = resources.getColor(R.color.date_button_bg);
        shopId= SpCacheUtils.getShopId();
    }

    /**
     * May be null; the click handler checks before calling it.
     */
    private ReportSumAllotAdapterListener listener;

    public interface ReportSumAllotAdapterListener{
        void onclick(AllocationSumVO vo);
    }

    @Override
    protected View generalView(Object model, View convertView, ViewGroup parent) {

        ViewHolder mHolder = null;
        // Only a fresh inflate builds a ViewHolder; a recycled view brings its holder back through
        // its tag.
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.report_type_sum_allot_item,
                    null);
            mHolder = new ViewHolder();
            mHolder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            mHolder.tvType = (TextView) convertView.findViewById(R.id.tvType);
            mHolder.tvBillTime2 = (MyTitleTextView) convertView.findViewById(R.id.tvBillTime2);
            mHolder.tvBillTime3 = (MyTitleTextView) convertView.findViewById(R.id.tvBillTime3);
            mHolder.tvMemo = (MyTitleTextView) convertView.findViewById(R.id.tvMemo);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        final AllocationSumVO vo = (AllocationSumVO) model;
        mHolder.tvName.setInputTitle(vo.getBill_code());
        // The usual flag "0" shows the abnormal label; any other value, null included, clears it,
        // which a recycled row needs.
        if ("0".equals(vo.getUsual())) {
            mHolder.tvName.setInputValue("异常");
        } else {
            mHolder.tvName.setInputValue("");
        }

        // Direction is judged from this shop's side: if the bill's incoming shop equals the cached
        // shop id the row reads as received, otherwise as sent. For example, shop id "12",
        // bill_shop_in "12" and bill_count 5 give the yellow text "收货:5件".
        if(shopId!=null && shopId.equals(vo.getBill_shop_in())){
            mHolder.tvType.setTextColor(colorYellow);
            mHolder.tvType.setText("收货:"+vo.getBill_count()+"件");
        }else{
            mHolder.tvType.setTextColor(colorBlue);
            mHolder.tvType.setText("发货:"+vo.getBill_count()+"件");
        }

        // times starting with "0000" are unset and shown empty
        if(TextUtils.isEmpty(vo.getBill_time2()) || !vo.getBill_time2().startsWith("0000")){
            mHolder.tvBillTime2.setInputValue(DateUtils.getFormatTime(vo.getBill_time2()));
        }else{
            mHolder.tvBillTime2.setInputValue("");
        }

        // Same rule as bill_time2, applied to the second time column.
        if(TextUtils.isEmpty(vo.getBill_time3()) || !vo.getBill_time3().startsWith("0000")){
            mHolder.tvBillTime3.setInputValue(DateUtils.getFormatTime(vo.getBill_time3()));
        }else{
            mHolder.tvBillTime3.setInputValue("");
        }
        mHolder.tvMemo.setInputValue(vo.getMemo());
        // A new listener is set on each bind so a recycled view reports the item it now shows, not
        // the one it was built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onclick(vo);
                }

            }
        });

        return convertView;
    }

    class ViewHolder {
        MyTitleTextView tvName;
        TextView tvType;
        MyTitleTextView tvBillTime2;
        MyTitleTextView tvBillTime3;
        MyTitleTextView tvMemo;
    }



}
