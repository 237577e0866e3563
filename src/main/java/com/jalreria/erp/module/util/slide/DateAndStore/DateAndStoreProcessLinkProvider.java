/*
 * Wires the date-and-store query panel each time the slide panel opens. link loads the previous
 * result, or a fresh one, and hooks up the title bar, spinner, store row and date rows. The
 * spinner slides the date rows in or out, each date row opens a bottom-sheet picker, and the store
 * row starts a store-picking activity that answers through a ResultReceiver. Query writes the date
 * type, stores and ordered dates into the result, puts it on the content view's tag and closes the
 * drawer, where the collector reads it. Calendars, selected stores and the store list live in
 * fields kept across opens.
 */
package com.jalreria.erp.module.util.slide.DateAndStore;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutDateAndStoreQueryContentBinding;
import com.jalreria.erp.module.business.home.own.lease.document.store.BusinessHomeOwnLeaseDocumentStoreActivity;
import com.jalreria.erp.module.business.home.own.lease.document.store.impl.StoreProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.document.store.impl.UniqueStoreProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.document.store.provider.StoreProvider;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.module.util.date.selector.DatePickerLayoutProvider;
import com.jalreria.erp.module.util.slide.ProcessLinkProvider;
import com.jalreria.erp.module.util.slide.ResultCallback;
import com.jalreria.erp.module.util.slide.SlideAttacher;
import com.jalreria.erp.util.creator.LayoutProvider;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.ShopVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateAndStoreProcessLinkProvider implements ProcessLinkProvider<DateAndStoreQueryResult> {

    private static final String TAG = "ProcessLinkProvider";
    /**
     * TYPE_FROM and TYPE_TO tell showDatePickerDialog, through dateType, which of the two date
     * rows opened it.
     */
    private final int TYPE_FROM = 1;
    private final int TYPE_TO = 2;
    /**
     * Spinner position last handled by switchStyle. It equals a DateAndStoreQueryResult date type
     * and starts at 0, matching the initial spinner selection.
     */
    private int queryDateType;
    /**
     * Stores picked so far; the store activity's reply replaces them, and Query copies them into
     * the result.
     */
    private List<StoreProvider> selectedStoreProviders;
    private ResultReceiver receiver;

    /**
     * Store choices built once by getStores and reused on every later open.
     */
    private List<StoreProvider> storeProviders;
    private int dateType = TYPE_FROM;

    /**
     * The result being edited. When the attacher passes one in, it is the same object Query stored
     * before, so Query changes it in place.
     */
    private DateAndStoreQueryResult result;

    /**
     * Picker values. When the date range is built, the query uses these calendars, not the text
     * shown.
     */
    private Calendar calendarFrom = Calendar.getInstance(Locale.CHINA);
    private Calendar calendarTo = Calendar.getInstance(Locale.CHINA);

    /**
     * Builds a fresh receiver on each link call so that it updates the current binding. The reply
     * bundle carries the new selection under KEY_SINGLE_BUNDLE, and a null bundle leaves the
     * selection unchanged.
     */
    private void initReceiver(LayoutDateAndStoreQueryContentBinding binding){

        receiver = new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                super.onReceiveResult(resultCode, resultData);
                if(resultData != null){
                    selectedStoreProviders = (List<StoreProvider>) resultData.getSerializable("KEY_SINGLE_BUNDLE");
                    setStoreTitle(binding);
                }
            }
        };
    }

    /**
     * Joins the selected titles with commas into the store row, so titles A and B give "A,B". Null
     * entries are skipped, and a null selection leaves the row's text as it was.
     */
    private void setStoreTitle(LayoutDateAndStoreQueryContentBinding binding){
        if(selectedStoreProviders == null) return;
        StringBuilder builder = new StringBuilder();

        for(int i = 0; i < selectedStoreProviders.size(); i ++){
            StoreProvider provider = selectedStoreProviders.get(i);
            if(provider == null) continue;

            if(i != selectedStoreProviders.size() - 1) {
                builder.append(provider.provideTitle());
                builder.append(",");
            }else {
                builder.append(provider.provideTitle());
            }

            binding.tvStore.setText(builder);
        }
    }

    @Override
    public void link(SlideAttacher attacher, View archerView, View contentView, ViewGroup parent, DateAndStoreQueryResult result, ResultCallback<DateAndStoreQueryResult> callback) {
        //重置状态
        contentView.setTag(null);

        // A null result, as on the first open, starts from a default with date type 0 and no
        // stores or dates.
        if(result != null) {
            this.result = result;
        } else {
            this.result = new DateAndStoreQueryResult();
        }

        selectedStoreProviders = this.result.getStores();

        LayoutDateAndStoreQueryContentBinding binding = DataBindingUtil.getBinding(contentView);
        // The receiver must exist before the store row can be clicked, because
        // openStoreSelectDialog hands it to the activity.
        initReceiver(binding);
        setStoreTitle(binding);

        binding.drTitleBar.btnCancel.setOnClickListener(v -> {
            //取消
            contentView.setTag(null);
            attacher.dismiss();
        });

        binding.drTitleBar.btnQuery.setOnClickListener(v -> {
            //查询
            this.result.setDateType(queryDateType);
            this.result.setStores(selectedStoreProviders);
            this.checkDateQueryValidate();
            contentView.setTag(this.result);
            attacher.dismiss();
        });

        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position is taken as the date type.
                switchStyle(binding, position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Log.d(TAG, "link: dateType=" + this.result.getDateType());
        // Restores the spinner to the saved date type.
        binding.spinner.setSelection(this.result.getDateType());

        // Saved date strings take priority; without them, the current calendar values are shown.
        if(!TextUtils.isEmpty(this.result.getDateStart())){
            binding.tvDateFrom.setText(this.result.getDateStart());
        }else {
            binding.tvDateFrom.setText(DateUtils.formatSimpleDate(calendarFrom.getTime()));
        }

        if(!TextUtils.isEmpty(this.result.getDateEnd())){
            binding.tvDateTo.setText(this.result.getDateEnd());
        }else {
            binding.tvDateTo.setText(DateUtils.formatSimpleDate(calendarTo.getTime()));
        }

        // The store dialog is seeded with the stores last committed by Query, not with any newer
        // unsaved selection.
        binding.llStore.setOnClickListener(v -> {
            //仅门店id为"1"时可选择门店
            if(!"1".equals(SpCacheUtils.getShopId()))
                return;
            openStoreSelectDialog(attacher.getContext(), this.result.getStores());
        });

        binding.llDateFrom.setOnClickListener(v -> {
            dateType = TYPE_FROM;
            showDatePickerDialog(binding, v.getContext());
        });

        binding.llDateTo.setOnClickListener(v -> {
            dateType = TYPE_TO;
            showDatePickerDialog(binding, v.getContext());
        });

    }

    /**
     * Records the new spinner position and slides the date rows only when switching to or from
     * type 0. Moving to 0 slides both rows from 0 out to 2000; moving away from 0 slides them from
     * 2000 back to 0; switching between 1 and 2 leaves them in place. For example, with
     * queryDateType 0 and type 1, shouldAnimate is true and the rows slide in.
     */
    private void switchStyle(LayoutDateAndStoreQueryContentBinding binding, int type){
        if(!shouldAnimate(type)){
            this.queryDateType = type;
            return;
        }

        this.queryDateType = type;

        if(type == 0) {
            moveView(binding.llDateFrom, 0, 2000);
            moveView(binding.llDateTo, 0, 2000);
        }else{
            moveView(binding.llDateFrom, 2000, 0);
            moveView(binding.llDateTo, 2000, 0);
        }
    }

    /**
     * Animates the view's translationX property from start to end over 500 ms.
     */
    private void moveView(View view, float start, float end){

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "TranslationX", start, end);

        animator.setDuration(500);

        animator.start();

    }

    /**
     * Shows a cancelable bottom sheet that holds an OK/cancel bar above a date picker, for the row
     * chosen by dateType.
     */
    private void showDatePickerDialog(LayoutDateAndStoreQueryContentBinding binding, Context context){

        BottomSheetDialog dialog = new BottomSheetDialog(context);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        boolean isFrom = true;

        if(dateType == TYPE_FROM) {
            isFrom = true;
        }else {
            isFrom = false;
        }

        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setDatePickerLayoutCreator(binding, dialog, linearLayout, isFrom);

        dialog.setContentView(linearLayout);

        dialog.show();
    }

    /**
     * Fills the sheet through LinearLayoutCreator. First comes a two-button bar whose OK copies
     * the picked calendar into the matching text, then a DatePickerLayoutProvider seeded with
     * calendarFrom or calendarTo. Each picker change replaces that calendar field at once, while
     * the text only changes on OK.
     */
    private void setDatePickerLayoutCreator(LayoutDateAndStoreQueryContentBinding binding, BottomSheetDialog dialog, LinearLayout linearLayout, boolean isFrom){

        LinearLayoutCreator creator = LinearLayoutCreator.get(linearLayout);
        creator.addItem((LayoutProvider<View>) context -> LayoutInflater.from(context).inflate(R.layout.layout_two_text_height_40dp_item, linearLayout, false)).onBind((view, provider) -> {
            view.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());

            view.findViewById(R.id.ok).setOnClickListener(v -> {
                dialog.dismiss();
                setDate(binding, isFrom);
            });

        });

        creator.addItem(new DatePickerLayoutProvider()).onBind((view, provider) -> {

            provider.setListener(calendar -> {
                if(isFrom){
                    calendarFrom = calendar;
                }else{
                    calendarTo = calendar;
                }
            });

            provider.setCalendar((isFrom ? calendarFrom: calendarTo));
        });


        creator.create();
    }

    /**
     * Uses DateUtils.formatSimpleDate, the same format link uses when the panel opens.
     */
    private void setDate(LayoutDateAndStoreQueryContentBinding binding, boolean isFrom){

        if(isFrom)
            binding.tvDateFrom.setText(DateUtils.formatSimpleDate(calendarFrom.getTime()));
        else
            binding.tvDateTo.setText(DateUtils.formatSimpleDate(calendarTo.getTime()));
    }


    //检测时间是否合法
    private void checkDateQueryValidate(){
        // Type 0 clears both dates, so no range is sent. Otherwise the two calendars are put in
        // order: From on day 10 and To on day 3 give compareTo below 0, so start becomes day 3 and
        // end day 10. Equal or already ordered calendars are kept as they are.
        if(queryDateType == 0) {
            this.result.setDateEnd(null);
            this.result.setDateStart(null);
            return;
        }

        int i = calendarTo.compareTo(calendarFrom);

        String f1 = DateUtils.formatSimpleDate(calendarFrom.getTime());

        String f2 = DateUtils.formatSimpleDate(calendarTo.getTime());

        if(i < 0){
            result.setDateEnd(f1);
            result.setDateStart(f2);
        }else {
            result.setDateStart(f1);
            result.setDateEnd(f2);
        }

    }

    /**
     * Starts the store activity with the committed selection, the full choice list, and the
     * receiver that brings the new selection back.
     */
    private void openStoreSelectDialog(Context context, List<StoreProvider> selected){

        BusinessHomeOwnLeaseDocumentStoreActivity.startActivity(context, selected, getStores(), receiver);

    }

    /**
     * Builds the choice list once: a UniqueStoreProviderImpl first, then one StoreProviderImpl per
     * non-null cached ShopVO carrying its shop id and name. A null shop list yields only the first
     * entry.
     */
    private List<StoreProvider> getStores(){
        if(storeProviders != null){
            return storeProviders;
        }

        ArrayList<ShopVO> shopVOS = CacheStaticUtil.getInstall().getShop();

        StoreProviderImpl provider;

        storeProviders = new ArrayList<>();

        storeProviders.add(new UniqueStoreProviderImpl());

        if(shopVOS != null){
            for(ShopVO shopVO : shopVOS){
                if(shopVO == null) continue;
                provider = new StoreProviderImpl();
                provider.setId(shopVO.getShop_id());
                provider.setName(shopVO.getShop_name());
                storeProviders.add(provider);
            }
        }

        return storeProviders;
    }

    /**
     * 两者不同且其中一个为0时返回true，否则返回false
     */
    private boolean shouldAnimate(int dateType){

        // The parameter shadows the dateType field and is compared with the last handled position.
        // For example, 0 to 2 or 2 to 0 returns true, while 1 to 2 returns false.
        if(dateType == queryDateType) return false;

        if( dateType == 0 || queryDateType == 0){
            return true;
        }

        return false;

    }

}
