/*
 * Employee picker list that takes all of its behaviour from BaseEmployeeAdapter and only supplies
 * its own row layout.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.util.ArrayList;

/**
 * 营业员选择 列表适配器
 */
public class EmployeeWindowAdapter extends BaseEmployeeAdapter {

    public EmployeeWindowAdapter(Context context, ArrayList<EmployeeVO> mList) {
        super(context, mList);
    }

    @Override
    public int generalView() {
        // Changing this resource changes the look of the picker rows only.
        return R.layout.fragment_employee_window_item;
    }

}
