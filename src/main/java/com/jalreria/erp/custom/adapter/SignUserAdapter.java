/*
 * Binds employee records to sign-user rows showing name, phone and role. Each row is inflated once
 * and its three title views are cached in a ViewHolder kept as the row tag, so a recycled row is
 * only refilled with the new employee's values.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.db.EmployeeVO;

import java.util.ArrayList;

public class SignUserAdapter extends MyBaseAdapter {

    public SignUserAdapter(Context context, ArrayList<EmployeeVO> mList) {
        super(context, mList);
    }

    @Override
    protected View generalView(Object vo, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and lookups happen only when no recycled row is passed in; otherwise the
        // holder saved in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLif.inflate(R.layout.fragment_sign_user_item, null);
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.tvRole = (MyTitleTextView) convertView.findViewById(R.id.tvRole);
            holder.tvTel = (MyTitleTextView) convertView.findViewById(R.id.tvTel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EmployeeVO emp = (EmployeeVO) vo;
        holder.tvName.setInputValue(emp.getUser_name());
        holder.tvTel.setInputValue(emp.getUser_tel());
        holder.tvRole.setInputValue(emp.getRoleName());
        return convertView;
    }

    class ViewHolder {
        MyTitleTextView tvName;
        MyTitleTextView tvTel;
        MyTitleTextView tvRole;
    }
}
