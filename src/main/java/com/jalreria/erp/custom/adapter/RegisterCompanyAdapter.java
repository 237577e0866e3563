/*
 * Builds each tab's label view for TabAdapter by inflating the item layout through the activity's
 * inflater service and filling tvTabName with the title at the same index of tabsList.
 */
package com.jalreria.erp.custom.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalreria.erp.R;

public class RegisterCompanyAdapter extends TabAdapter {

    /**
     * Kept so that every getView call can reach the layout inflater system service.
     */
    private Activity activity;

    public RegisterCompanyAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.fragment_register_company_item, null);

        TextView tv = (TextView) v.findViewById(R.id.tvTabName);
        tv.setText(tabsList.get(position));
        return tv;
    }
}
