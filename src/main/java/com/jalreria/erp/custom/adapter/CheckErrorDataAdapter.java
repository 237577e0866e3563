/*
 * Shows entries found during bill validation as list rows and lets the user choose, per entry,
 * whether it is added, replaced or removed. Each bind writes the entry's fields into a recycled or
 * newly inflated row. It then sets the radio group from the entry's merge type and installs a
 * listener that writes the user's choice back into that same entry as a string code. The entries
 * therefore hold the chosen codes; the adapter keeps no other state.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.CheckErrorDataVO;

import java.util.ArrayList;

/**
 * @declaration : 码单校验时长秤合并码单里面的内容
 */
public class CheckErrorDataAdapter extends MyBaseAdapter {

    public CheckErrorDataAdapter(Context context, ArrayList<CheckErrorDataVO> list) {
        super(context, list);
    }

    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            convertView = mLif.inflate(R.layout.custom_check_error_data_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
            viewHolder.tvBarcode = (MyTitleTextView) convertView.findViewById(R.id.tvBarcode);
            viewHolder.tvInfo = (MyTitleTextView) convertView.findViewById(R.id.tvInfo);
            viewHolder.rbAdd = (RadioButton) convertView.findViewById(R.id.rbAdd);
            viewHolder.rbReplace = (RadioButton) convertView.findViewById(R.id.rbReplace);
            viewHolder.rbRemove = (RadioButton) convertView.findViewById(R.id.rbRemove);
            viewHolder.rgMode = (RadioGroup) convertView.findViewById(R.id.rgMode);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Cast without a check, so each item must be a CheckErrorDataVO.
        final CheckErrorDataVO vo = (CheckErrorDataVO) item;
        viewHolder.tvName.setInputValue(vo.getGoods_name());
        viewHolder.tvBarcode.setInputValue(vo.getGoods_bar());
        // Type "M" entries, matched case-insensitively, show count and weight together plus what
        // was already entered, and offer Add; for example goods_number 2, goods_weights 5.3 and
        // unit g give 2件/5.3g. Other types show weight alone and hide Add.
        if ("M".equalsIgnoreCase(vo.getGoods_type())) {
            String numberAndWeight = vo.getGoods_number()+"件/"+vo.getGoods_weights()+vo.getGoods_weights_unit();
            viewHolder.tvWeight.setInputValue(numberAndWeight);

            String currentDataText = vo.getcNum()+"件/"+vo.getcWgt() + vo.getcWgtUnit();
            viewHolder.tvInfo.setInputValue("〖"+vo.getEmployee()+"〗已录入"+currentDataText);
            viewHolder.rbAdd.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvWeight.setInputValue(vo.getGoods_weights()+vo.getGoods_weights_unit());
            viewHolder.tvInfo.setInputValue("〖"+vo.getEmployee()+"〗已录入");
            viewHolder.rbAdd.setVisibility(View.GONE);
        }
        // Merge type codes map to buttons: 1 checks Add, 2 Replace, 3 Remove, and 0 unchecks all
        // three; any other parsed value changes nothing here.
        int goodsMergeType = OtherUtil.parseInt(vo.getMergeType());
        // The listener is detached first because the setChecked calls below would otherwise fire
        // the previous listener. On a recycled row that listener belongs to the entry shown
        // before, so it would write this entry's code into that other entry.
        viewHolder.rgMode.setOnCheckedChangeListener(null);
        switch (goodsMergeType) {
            case 1:
                viewHolder.rbAdd.setChecked(true);
                break;
            case 2:
                viewHolder.rbReplace.setChecked(true);
                break;
            case 3:
                viewHolder.rbRemove.setChecked(true);
                break;
            case 0:
                viewHolder.rbAdd.setChecked(false);
                viewHolder.rbRemove.setChecked(false);
                viewHolder.rbReplace.setChecked(false);
                break;
            default:
                break;
        }
        // Button ids map back to the same codes used above, so a choice round-trips: Add 1,
        // Replace 2, Remove 3. Ids outside these three leave the stored code untouched.
        viewHolder.rgMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbAdd:
                        vo.setMergeType("1");
                        break;
                    case R.id.rbRemove:
                        vo.setMergeType("3");
                        break;
                    case R.id.rbReplace:
                        vo.setMergeType("2");
                        break;
                    default:
                        break;
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        MyTitleTextView tvName, tvWeight, tvBarcode, tvInfo;
        RadioGroup rgMode;
        RadioButton rbAdd, rbReplace, rbRemove;
    }
}
