package com.jalreria.erp.module.business.home.own.lease.document.common.impl;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.BusinessHomeOwnLeaseDocumentCommonDetailActivity;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.common.BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment;
import com.jalreria.erp.module.business.home.own.lease.document.common.provider.OrderSummeryItemProvider;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.BusinessHomeOwnLeaseRemandDetailActivity;
import com.jalreria.erp.util.ScreenUtils;

/**
 * One lease document of merchant/orders as a list row; the subclass for each list tells the time
 * shown last. A tap opens the document's detail.
 */
public class TestOrderSummeryItemProviderImpl implements OrderSummeryItemProvider {

    /**
     * Which list the row belongs to; onClick picks the detail screen by it.
     */
    private int type;
    private String id;// 订单id
    private String code;// 订单号
    private String s_name;// 店铺名称
    private String customer_name;
    private String rent_days;// 租赁天数
    private String created_at;// 开单时间
    private String received_at;// 收货时间
    private String expired_at;// 到期时间
    private String backed_at;// 归还时间
    private String complete_dissent_at;// 完成或异议时间
    private String status;

    @Override
    public int provideFragmentType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String provideOrderId() {
        return id;
    }

    @Override
    public String provideOrderCode() {
        return code;
    }

    @Override
    public String providePeriod() {
        return rent_days;
    }

    @Override
    public String provideStoreName() {
        return s_name;
    }

    @Override
    public String provideConsumer() {
        return customer_name;
    }

    @Override
    public CharSequence provideUnknownTime() {
        // The last line of the row; here it is the expiry date.
        return getDateFromString(expired_at);
    }

    @Override
    public String provideReceivingTime() {
        return "收货：" + getDateFromString(received_at);
    }

    @Override
    public String provideOrderCreateTime() {
        return "开单：" + getDateFromString(created_at);
    }

    /**
     * The date part (first ten characters) of a server time such as "2019-02-08 10:00:00".
     */
    public String getDateFromString(String source) {
        // A missing time shows as empty text, and a string shorter than a date is shown whole.
        if (source == null) {
            return "";
        }
        if (source.length() < 10) {
            return source;
        }
        // Keeps only the first ten characters, the date part.
        return source.substring(0, 10);
    }

    public String getExpired_at() {
        return expired_at;
    }

    public String getBacked_at() {
        return backed_at;
    }

    public String getComplete_dissent_at() {
        return complete_dissent_at;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_business_home_own_lease_document_common_contract_list_item;
    }

    @Override
    public int getVariableId() {
        // -1 means no data binding variable; onBindView fills the row by hand.
        return -1;
    }

    /**
     * The row's layout is an empty vertical LinearLayout; its text lines are added on first bind.
     */
    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        ViewGroup root = (ViewGroup) binding.getRoot();
        // Five lines, one TextView each, in this order.
        CharSequence[] lines = {
                provideOrderCode(),
                provideStoreName() + "  " + provideConsumer(),
                "时段：" + providePeriod() + "天",
                provideOrderCreateTime() + "  " + provideReceivingTime(),
                provideUnknownTime()
        };
        // Recycled rows already hold five TextViews and are reused. Only a fresh row, or one with
        // a different child count, is rebuilt.
        if (root.getChildCount() != lines.length) {
            root.removeAllViews();
            // Each line gets 4dp of vertical and 12dp of horizontal padding.
            int padding = ScreenUtils.dip2px(4);
            for (int i = 0; i < lines.length; i++) {
                TextView line = new TextView(root.getContext());
                line.setPadding(padding * 3, padding, padding * 3, padding);
                root.addView(line);
            }
        }
        for (int i = 0; i < lines.length; i++) {
            ((TextView) root.getChildAt(i)).setText(lines[i]);
        }
        // A tap anywhere on the row opens the detail.
        root.setOnClickListener(this);
    }

    @Override
    public void attachToParent(View itemView) {

    }

    /**
     * Remands open the remand detail; the other lists open the common detail in their mode
     * (share 0, completion 2, abnormal 1).
     */
    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // Types 0, 1 and 2 open the common detail and 4 the remand detail. Any other type opens
        // nothing.
        switch (provideFragmentType()) {
            case 0:
                BusinessHomeOwnLeaseDocumentCommonDetailActivity.startActivity(context, BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_IN_SHARE, this);
                break;
            case 1:
                BusinessHomeOwnLeaseDocumentCommonDetailActivity.startActivity(context, BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_COMPLETION, this);
                break;
            case 2:
                BusinessHomeOwnLeaseDocumentCommonDetailActivity.startActivity(context, BusinessHomeOwnLeaseDocumentCommonDetailCommonFragment.TYPE_ABNORMAL, this);
                break;
            case 4:
                BusinessHomeOwnLeaseRemandDetailActivity.startActivity(context, this);
                break;
        }
    }
}
