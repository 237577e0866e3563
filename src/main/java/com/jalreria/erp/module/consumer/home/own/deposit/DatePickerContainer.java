package com.jalreria.erp.module.consumer.home.own.deposit;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutDatePickerStartAndEndDialogSelectBinding;
import com.jalreria.erp.module.util.date.selector.DatePickerLayoutProvider;
import com.jalreria.erp.util.ScreenUtils;
import com.jalreria.erp.utils.DateUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * Holds a start and an end date picked in a bottom-sheet dialog and hands them out as formatted
 * strings for list queries. The dialog is built lazily on the first show and reused after that.
 * The picker's callbacks write into whichever field type selects, and tapping the start or end
 * label switches type. Confirm only notifies the listener, cancel hides the dialog, and delete
 * clears both dates. Each getter first runs calculateCalender, which may swap or move the dates,
 * so reading them can change the stored values.
 */
class DatePickerContainer {
    /**
     * null means the date is unset. The two fields are normalised against each other by
     * calculateCalender.
     */
    private Calendar startTime;
    private Calendar endTime;
    private Context context;
    private OnSelectedListener listener;
    private Dialog dialog;
    /**
     * Chooses which field picker callbacks write into; it starts on the start date, matching the
     * start label selected in create.
     */
    private int type=TYPE_START;
    public void setListener(OnSelectedListener listener) {
        this.listener = listener;

    }

    private static final int TYPE_START=0;
    private static final int TYPE_END=1;
    DatePickerContainer(Context context){
        this.context=context;
    }

    /**
     * Showing an already visible dialog is a no-op, and the same dialog instance is reused across
     * shows.
     */
    void show(){
        if(dialog==null)dialog=create();
        if(dialog.isShowing())return;
        dialog.show();
    }

    /**
     * Only dismisses; the chosen dates are kept for the next query.
     */
    void hide(){
        if(dialog==null)return;
        dialog.dismiss();
    }
    /**
     * Returns "" when no start date is set; the null check goes through getStartTime so the dates
     * are normalised before formatting.
     */
    String getStartTimeString(){
        return getStartTime()==null?"":DateUtils.formatSimpleDate(startTime.getTime());
    }
    String getEndTimeString(){
        return getEndTime()==null?"":DateUtils.formatSimpleDate(endTime.getTime());
    }
    /**
     * Has a side effect: it normalises both fields before returning.
     */
    Calendar getStartTime(){
        calculateCalender();
        return startTime;
    }
    Calendar getEndTime(){
        calculateCalender();
        return endTime;
    }
    /**
     * Resets only the two dates; type and the picker's position stay as they were.
     */
    private void clear(){
        startTime=null;
        endTime=null;
    }
    /**
     * The local dialog shadows the field, and the field check makes the build run only once.
     */
    private Dialog create(){
        BottomSheetDialog dialog;
        LayoutDatePickerStartAndEndDialogSelectBinding binding;
        if(this.dialog==null){
            dialog=new BottomSheetDialog(context);
            this.dialog=dialog;
            binding= DataBindingUtil.inflate(dialog.getLayoutInflater(),R.layout.layout_date_picker_start_and_end_dialog_select,null,false);
            dialog.setContentView(binding.getRoot());
            DatePickerLayoutProvider provider=new DatePickerLayoutProvider();
            // The scroll and select callbacks apply the same update, so the label text and the
            // stored date both follow the picker.
            provider.setScrollListener(calender -> {
                if(type==TYPE_START){
                    binding.tvStartTime.setText(DateUtils.formatSimpleDate(calender.getTime()));
                    startTime=calender;
                }
                else {
                    binding.tvEndTime.setText(DateUtils.formatSimpleDate(calender.getTime()));
                    endTime=calender;
                }
            });
            provider.setListener(c -> {
                if(type==TYPE_START){
                    binding.tvStartTime.setText(DateUtils.formatSimpleDate(c.getTime()));
                    startTime=c;
                }
                else {
                    binding.tvEndTime.setText(DateUtils.formatSimpleDate(c.getTime()));
                    endTime=c;
                }
            });
            ((ViewGroup) binding.getRoot()).addView(provider.provideView(context));

            // Each label gets its own Drawable object, since one instance tracks a single set of
            // bounds and state. The bounds are 1000dp wide and 2dp tall.
            Drawable bottomDrawable=ActivityCompat.getDrawable(context,R.drawable.selector_date_select_activity_text_bottom_drawable_selected);
            bottomDrawable.setBounds(0,0, ScreenUtils.dip2px(1000),ScreenUtils.dip2px(2));
            binding.tvEndTime.setCompoundDrawables(null,null,null,bottomDrawable);
            bottomDrawable=ActivityCompat.getDrawable(context,R.drawable.selector_date_select_activity_text_bottom_drawable_selected);
            bottomDrawable.setBounds(0,0, ScreenUtils.dip2px(1000),ScreenUtils.dip2px(2));
            binding.tvStartTime.setCompoundDrawables(null,null,null,bottomDrawable);
            // Tapping a label makes it the picker's target and marks it selected, which switches
            // which label shows the underline selector state.
            binding.tvEndTime.setOnClickListener(v -> {
                type=TYPE_END;
                binding.tvEndTime.setSelected(true);
                binding.tvStartTime.setSelected(false);
            });
            binding.tvStartTime.setOnClickListener(v -> {
                type=TYPE_START;
                binding.tvStartTime.setSelected(true);
                binding.tvEndTime.setSelected(false);
            });
            binding.btnCancel.setOnClickListener(v -> {
                hide();
            });
            // Does not hide the dialog; the listener is expected to do that.
            binding.btnConfirm.setOnClickListener(v -> {
                if(listener!=null)listener.onSelected();
            });
            // Clears both dates and label texts but leaves the dialog open.
            binding.btnDelete.setOnClickListener(v -> {
                clear();
                binding.tvEndTime.setText("");
                binding.tvStartTime.setText("");
            });
            binding.tvStartTime.setSelected(true);
        }
        return this.dialog;
    }
    /**
     * Normalises the pair. If both are unset, or only the end is set, nothing changes. If only the
     * start is set and it lies after now, it becomes the end and the start becomes unset; for
     * example, a future start alone queries from "" to that date. If both are set in the wrong
     * order they are swapped; for example, start on the 10th and end on the 3rd become start 3rd,
     * end 10th.
     */
    private void calculateCalender(){
        if(startTime==null&&endTime==null)return;
        if(startTime==null)return;
        if(endTime==null){
            if(startTime.compareTo(Calendar.getInstance(Locale.CHINA))>0){
                endTime=startTime;
                startTime=null;
            }
            return;
        }
        if(startTime.compareTo(endTime)>0){
            Calendar calendar=endTime;
            endTime=startTime;
            startTime=calendar;
        }
    }

    /**
     * Implemented by the presenter, which hides the dialog and reloads the list.
     */
    public interface OnSelectedListener {
        /**
         * 点击确定时回调此方法
         */
        void onSelected();
    }
}
