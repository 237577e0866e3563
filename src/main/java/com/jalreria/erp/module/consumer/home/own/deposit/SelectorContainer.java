/*
 * Manages one drop-down popup that shows either a business-type list or a fee-type list, built
 * lazily from the presenter's name lists into a single shared RecyclerView adapter. toggle opens
 * the requested list, or closes the popup when that same list is already showing. Tapping a row
 * checks it, stores its index as businessType or feeType, and closes the popup. On dismiss the
 * listener gets the chosen name and the current selector type, but only if a different row was
 * picked since the last toggle. Row taps read the type field that toggle sets, so they always
 * update the list that toggle last opened.
 */
package com.jalreria.erp.module.consumer.home.own.deposit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.PopupWindowCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.PopupWindow;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutConsumerOwnDepositTypeSelectorItemBinding;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;
import com.x930073498.baseitemlib.BaseItemWrapper;

import java.util.List;

/**
 * 选择器管理者
 */
public class SelectorContainer implements PopupWindow.OnDismissListener{
    private static final String TAG = "SelectorContainer";
    /**
     * Selector last passed to toggle; getName and transformType use it to decide which list a tap
     * or dismissal belongs to.
     */
    private int type = SelectorType.TYPE_NONE;
    private PopupWindow popupWindow;
    private Context context;
    private View anchor;
    /**
     * Shared by both lists; setData swaps which list is displayed, so switching lists reuses the
     * same window and RecyclerView.
     */
    private BaseAdapter adapter;
    private ConsumerDepositReplacePresenter presenter;

    /**
     * Currently checked business row; set to the first row when the list is built, then to each
     * newly tapped row.
     */
    private CheckItem businessCheckedItem;

    private List<BaseItem> businessTypes;

    private CheckItem feeCheckedItem;
    private List<BaseItem> feeTypes;
    private OnTypeSelectedListener listener;
    /**
     * Index of the checked business row; stays 0 until a different row is tapped.
     */
    private int businessType=0;
    /**
     * Set when a tap picks a row other than the checked one, reset by every toggle; onDismiss
     * reports only when it is true.
     */
    private boolean hasChange=false;

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Colors are resolved once here because the row binders read them on every bind.
     */
    public SelectorContainer(ConsumerDepositReplacePresenter presenter,Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
        this.presenter=presenter;
        colorBlack = ContextCompat.getColor(context, R.color.colorTextG4);
        colorPink = ContextCompat.getColor(context, R.color.text_color_light_pink_designed);
        colorPopBackground = ContextCompat.getColor(context, R.color.black_overlay);

    }

    /**
     * Opening, closing and switching lists all go through this method; hasChange is cleared first,
     * so a close caused here reports nothing to the listener.
     */
    void toggle(@SelectorType int type) {
        hasChange=false;
        // Runs before the show methods because they return early when no window exists.
        createPopVWindow();
        // The same type while showing closes the popup; a different type while showing only swaps
        // the adapter data, because the show methods skip showAsDropDown when the popup is already
        // up.
        if (this.type == type && isShowing()) {
            close();
        } else {
            switch (type) {
                case SelectorType.TYPE_NONE:
                    close();
                    break;
                case SelectorType.TYPE_BUSINESS:
                    showBusiness();
                    break;
                case SelectorType.TYPE_FEE:
                    showFee();
                    break;

            }
        }
        // Assigned after showing, but before any row can be tapped, so later taps and onDismiss
        // see the new selector.
        this.type = type;
        if (popupWindow!=null){
            // The view holding the content view is made clickable and closes the popup on tap;
            // this is set again on every toggle.
            ViewParent viewParent = popupWindow.getContentView().getParent();
            if (viewParent instanceof View){
                View parent = (View) viewParent;
                parent.setClickable(true);
                Log.d(TAG, "toggle: parent="+parent.getClass());
                parent.setOnClickListener(v -> {
                    close();
                });
            }
        }
    }

    private void close() {
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    private void showBusiness() {
        if (popupWindow == null) return;
        createBusinessTypes();
        adapter.setData(businessTypes);
        if (!popupWindow.isShowing())
            PopupWindowCompat.showAsDropDown(this.popupWindow, anchor, 0, 0, Gravity.BOTTOM);
    }


    private void showFee() {
        if (popupWindow == null) return;
        createFeeTypes();
        adapter.setData(feeTypes);
        if (!popupWindow.isShowing())
            PopupWindowCompat.showAsDropDown(this.popupWindow, anchor, 0, 0, Gravity.BOTTOM);
    }


    int getBusinessType() {
        return businessType;
    }
    private int feeType=0;
     int getFeeType() {
        return feeType;
    }

    /**
     * The window is built once, with focus, outside touch and the overlay color, so taps outside
     * the popup or on the content root dismiss it.
     */
    private void createPopVWindow() {
        if (popupWindow == null) {
            PopupWindow window = popupWindow = new PopupWindow(context);
            View view = LayoutInflater.from(context).inflate(R.layout.layout_recycler_with_frame_layout, null);
            window.setContentView(view);
            popupWindow.setOnDismissListener(this);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(colorPopBackground));
            // Matching the parent in both directions lets the overlay background spread past the
            // list itself.
            popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setOnClickListener(v->{
                close();
            });
            adapter = new BaseAdapter();
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

        }
    }


    /**
     * Built only on first use; later calls keep the same rows and checked state.
     */
    private void createBusinessTypes() {
        if (businessTypes == null) {
            List<CheckItem> list = CheckItem.create(presenter.businessTypeName);
            businessTypes = BaseItemWrapper.toBaseItem(list,
                    provider -> R.layout.layout_consumer_own_deposit_type_selector_item, (adapter1, provider, binding, layout) -> {
                        if (binding instanceof LayoutConsumerOwnDepositTypeSelectorItemBinding) {
                            binding.getRoot().setOnClickListener(v -> {
                              // Tapping the already-checked row only closes the popup, so
                              // hasChange stays false and the listener is not called.
                              if (!provider.equals(businessCheckedItem)){
                                  hasChange=true;
                                  // Updates the check marks through CheckItem.check, remembers the
                                  // row and stores its index via transformType.
                                  CheckItem.check(list, provider);
                                  businessCheckedItem=provider;
                                  transformType(list, provider);
                              }
                                close();
                            });
                            LayoutConsumerOwnDepositTypeSelectorItemBinding adm= (LayoutConsumerOwnDepositTypeSelectorItemBinding) binding;
                           adm.tv.setText(provider.getName());
                            // A checked row gets pink text and a visible image; others get black
                            // text and an invisible image that still keeps its space.
                            if (provider.isChecked()){
                                adm.tv.setTextColor(colorPink);
                                adm.image.setVisibility(View.VISIBLE);
                            }else {
                                adm.tv.setTextColor(colorBlack);
                                adm.image.setVisibility(View.INVISIBLE);
                            }
                        }
                    }, adapter);
            // The first row starts checked; if CheckItem.create returns an empty list, get(0)
            // throws.
            businessCheckedItem = list.get(0);
            businessCheckedItem.setChecked(true);
        }
    }


    /**
     * Same scheme as createBusinessTypes, using the fee names and feeCheckedItem.
     */
    private void createFeeTypes() {
        if (feeTypes == null) {
            List<CheckItem> list = CheckItem.create(presenter.feeTypeName);
            feeTypes = BaseItemWrapper.toBaseItem(list,
                    provider -> R.layout.layout_consumer_own_deposit_type_selector_item, (adapter1, provider, binding, layout) -> {
                        if (binding instanceof LayoutConsumerOwnDepositTypeSelectorItemBinding) {
                            binding.getRoot().setOnClickListener(v -> {
                                if (!provider.equals(feeCheckedItem)){
                                    hasChange=true;
                                CheckItem.check(list, provider);
                                feeCheckedItem =provider;
                                transformType(list,provider);
                                }
                                close();
                            });
                            LayoutConsumerOwnDepositTypeSelectorItemBinding adm= (LayoutConsumerOwnDepositTypeSelectorItemBinding) binding;
                            adm.tv.setText(provider.getName());
                            if (provider.isChecked()){
                                adm.tv.setTextColor(colorPink);
                                adm.image.setVisibility(View.VISIBLE);
                            }else {
                                adm.tv.setTextColor(colorBlack);
                                adm.image.setVisibility(View.INVISIBLE);
                            }
                        }
                    }, adapter);
            feeCheckedItem = list.get(0);
            feeCheckedItem.setChecked(true);
        }
    }

    private int colorBlack;
    private int colorPink;
    private int colorPopBackground;

    boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    @Override
    public void onDismiss() {
        if (!hasChange)return;
        if (listener!=null){
            listener.onTypeSelected(getName(),type);
        }
    }

    /**
     * Returns the checked row's name for the current selector, or an empty string for TYPE_NONE.
     */
    private String getName() {
        String name="";
        switch (type){
            case SelectorType.TYPE_BUSINESS:
                name=businessCheckedItem.getName();
                break;
            case SelectorType.TYPE_FEE:
                name=feeCheckedItem.getName();
                break;
        }
        return name;
    }

    /**
     * Any type other than TYPE_BUSINESS, TYPE_NONE included, writes feeType; for example, tapping
     * the third fee row sets feeType to 2.
     */
    protected void transformType(List<CheckItem> list, CheckItem provider) {
        switch (type){
            case SelectorType.TYPE_BUSINESS:
                businessType=list.indexOf(provider);
                break;
            default:
                feeType=list.indexOf(provider);
                break;
        }
    }

    public interface OnTypeSelectedListener{
         void onTypeSelected(String name,int type);
    }
}
