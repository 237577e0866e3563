/*
 * Prepares the date-and-store query panel before first use. It fills the spinner from a string
 * array, shows today's date in both date rows, selects spinner position 0 and pushes both date
 * rows far off to the right, so they start hidden.
 */
package com.jalreria.erp.module.util.slide.DateAndStore;

import android.databinding.DataBindingUtil;
import android.view.View;
import android.widget.ArrayAdapter;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutDateAndStoreQueryContentBinding;
import com.jalreria.erp.module.util.slide.ContentViewInitializer;
import com.jalreria.erp.module.util.slide.SlideAttacher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateAndStoreContentViewInitializer implements ContentViewInitializer {

    @Override
    public void initContent(SlideAttacher attacher, View view) {
        // Reads the binding already attached to the view, so the view must have been inflated
        // through data binding; otherwise this is null.
        LayoutDateAndStoreQueryContentBinding binding = DataBindingUtil.getBinding(view);

        binding.llDateFrom.setTag(Calendar.getInstance(Locale.CHINA));

        binding.llDateTo.setTag(Calendar.getInstance(Locale.CHINA));

        binding.spinner.setAdapter(new ArrayAdapter<String>(attacher.getContext(),
                R.layout.support_simple_spinner_dropdown_item, attacher.getContext().getResources().getStringArray(R.array.dialog_query_rent_statics_lease_own_home_business_date_type)));

        binding.tvDateFrom.setText(getTodayDateString());

        binding.tvDateTo.setText(getTodayDateString());

        binding.spinner.setSelection(0);

        // An offset of 10000 keeps the rows out of sight until switchStyle in the link provider
        // animates them between 2000 and 0.
        binding.llDateTo.setTranslationX(10000);

        binding.llDateFrom.setTranslationX(10000);

    }

    private String getTodayDateString(){

        Calendar calendar = Calendar.getInstance(Locale.CHINA);

        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
