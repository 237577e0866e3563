/*
 * Fetches one page of deposit records from a remote service and turns them into list rows whose
 * amount carries a sign and colour chosen by the record's title. The public queryData chains the
 * raw request from the protected overload through checkMessageBean, then flattens the month groups
 * with ListResult::toList. It then wraps every record in a BaseItem bound to the divider row
 * layout. The title-to-sign map is built once per query and read by every row binder of that
 * result.
 */
package com.jalreria.erp.module.consumer.home.own.deposit;

import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutIsoscelesPositionTextItemDesignedWithDividerBinding;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.x930073498.baseitemlib.BaseItem;
import com.x930073498.baseitemlib.BaseItemWrapper;

import io.reactivex.Observable;

import java.util.List;
import java.util.Locale;

public class ConsumerDepositReplaceModel implements ConsumerDepositReplaceContract.IModel{
    /**
     * Maps a record title to the sign put before its amount. Titles not in the map get null from
     * get, and isGreen(null) is false, so such rows are coloured pink.
     */
    protected ArrayMap<String,String> createSymbols(){
        ArrayMap<String,String> map=new ArrayMap<>();
        map.put("共享业务","+");
        map.put("体验业务","+");
        map.put("还货退保","-");
        return map;
    }

    /**
     * Only builds and returns the HTTP request; the overriding overload below adds result checking
     * and the conversion to rows.
     */
    protected Observable<MessageStateResultBean<List<ListResult>>> queryData(int offset, int feeType, int businessState, String startTime, String endTime){
        return RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerDepositReplaceContract.IService.class).queryData(offset,feeType,businessState,startTime,endTime);
    }

    @Override
    public void queryData(int offset, int feeType, int businessState, String startTime, String endTime, Rx2RequestListener<List<BaseItem>> listener) {
        // Built once here and captured by the binder lambda, so every row of this result reads the
        // same map.
        ArrayMap<String, String> symbols = createSymbols();
        listener.create(
                checkMessageBean(queryData(offset, feeType, businessState, startTime, endTime), listener)
                .map(ListResult::toList)
                .map(lst-> BaseItemWrapper.toBaseItem(lst, data -> R.layout.layout_isosceles_position_text_item_designed_with_divider,
                        (adapter, data, binding, position) -> {
                            // Rows without data keep whatever the recycled view last showed.
                            if(data==null)return;
                            if(binding instanceof LayoutIsoscelesPositionTextItemDesignedWithDividerBinding){
                                LayoutIsoscelesPositionTextItemDesignedWithDividerBinding binding1= (LayoutIsoscelesPositionTextItemDesignedWithDividerBinding) binding;
                                binding1.tvLeftBottom.setText(data.getDate());
                                binding1.tvLeftTop.setText(data.getTitle());
                                // The amount text is the sign followed by the money value. For
                                // example, title "还货退保" with money 50 shows "-50".
                                binding1.tvRight.setText(String.format(Locale.CHINA,"%s%s",symbols.get(data.getTitle()),data.getMoney()));
                                // Only "-" rows (returns) are green; "+" rows and titles with no
                                // sign are pink.
                                if(isGreen(symbols.get(data.getTitle())))binding1.tvRight.setTextColor(ContextCompat.getColor(binding1.tvLeftBottom.getContext(),R.color.text_color_green_designed));
                                else binding1.tvRight.setTextColor(ContextCompat.getColor(binding1.tvLeftBottom.getContext(),R.color.text_color_light_pink_designed));
                            }
                        },null))
        );
    }
    /**
     * True only for the exact "-" string; null or "+" give false.
     */
    private boolean isGreen(String symbol){
        return "-".equals(symbol);
    }
}
