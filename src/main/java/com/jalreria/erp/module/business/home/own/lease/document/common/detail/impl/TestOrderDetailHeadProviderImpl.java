/*
 * Abstract base for the header block of a lease order detail screen: it holds the order's fields
 * as strings set through its setters and binds them into the head item layout. onBindView fills
 * two dynamic areas through DynamicDetailLayoutCreator, the first from provideMoney and the second
 * from provideStoreCheckers, with this object as layout provider for both. It then writes the
 * customer, creation time, order code, receiving time, store name and provideUnknownTime into
 * fixed text views. The provideParent, provideItem, provideTitle and provideValue hooks build each
 * label/value row, and provideTitle and provideValue find their text views through the tag that
 * provideItem stores. Fields should be set before binding, because the display methods read them
 * directly.
 */
package com.jalreria.erp.module.business.home.own.lease.document.common.detail.impl;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutBusinessHomeOwnLeaseDocumentDetailHeadItemBinding;
import com.jalreria.erp.databinding.LayoutOrderDetailHeadFullLayoutProviderBinding;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.provider.OrderDetailHeadProvider;
import com.jalreria.erp.util.creator.DynamicDetailLayoutCreator;

import java.util.ArrayList;
import java.util.List;

public abstract class TestOrderDetailHeadProviderImpl implements OrderDetailHeadProvider {

    /**
     * Screen type stored by setType and handed back by provideFragmentType; nothing else in this
     * class reads it.
     */
    private int type;
    private String code;// 订单号
    private String id;// 订单id
    private String cid;// 顾客ID
    private String sid;// 店铺ID
    private String customer_name;
    private String customer_mobile;// 客户手机号码
    private String u_name;// 营业员姓名
    private String s_name;// 店铺名称
    private String s_mobile;// 店铺电话
    private String c_name;// 顾客姓名
    private String rent_days;// 时长(租赁天数)
    private String rent_amount;// 时长商品共享金额(租金)(租赁总金额)
    private String deposit_amount;// 保证金
    private String charge_amount;// 窗口充值总额
    private String balance_amount;// 租金余额
    private String bill_fee;// 账单费用
    private String goods_credit;// 商品抵押物
    private String expired_at;// 逾期时间/到期时间
    private String send_at;// 发货时间
    private String backed_at;// 顾客归还时间
    private String received_at;// 店铺收货时间
    private String created_at;// 订单创建时间
    private String sold_at;// 商品售出时间
    private String sale_amount;// 购买价（总计）(平台垫款)
    private String complete_dissent_at;//完成或异议时间
    private String status;

    public String getSale_amount() {
        return sale_amount;
    }

    public void setSale_amount(String sale_amount) {
        this.sale_amount = sale_amount;
    }

    public String getCustomer_mobile() {

        return customer_mobile;
    }

    public void setCustomer_mobile(String customer_mobile) {
        this.customer_mobile = customer_mobile;
    }


    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getComplete_dissent_at() {
        return complete_dissent_at;
    }

    public void setComplete_dissent_at(String complete_dissent_at) {
        this.complete_dissent_at = complete_dissent_at;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getS_mobile() {
        return s_mobile;
    }

    public void setS_mobile(String s_mobile) {
        this.s_mobile = s_mobile;
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        // The cast assumes the binding was inflated from the layout named by getLayoutId; any
        // other binding type throws ClassCastException here.
        LayoutBusinessHomeOwnLeaseDocumentDetailHeadItemBinding realBinding = (LayoutBusinessHomeOwnLeaseDocumentDetailHeadItemBinding) binding;
        // The money rows go into llDynamic and the second list into llDynamicGood; each creator
        // gets the same colour, text size 12 and this object as provider before create() is
        // called.
        DynamicDetailLayoutCreator creator = DynamicDetailLayoutCreator.get(realBinding.llDynamic);
        Context context = binding.getRoot().getContext();
        creator.setTextColor(ActivityCompat.getColor(context, R.color.text_color_more_light_black));
        creator.setLayoutProvider(this);
        creator.setTextSize(12);
        creator.create(provideMoney());

        DynamicDetailLayoutCreator creatorSecond = DynamicDetailLayoutCreator.get(realBinding.llDynamicGood);
        creatorSecond.setLayoutProvider(this);
        creatorSecond.setTextSize(12);
        creatorSecond.setTextColor(ActivityCompat.getColor(context, R.color.text_color_more_light_black));
        creatorSecond.create(provideStoreCheckers());

        // Shows the consumer name followed by the mobile in parentheses; string concatenation
        // turns an unset name or mobile into the text null, so a set name with no mobile gives
        // name(null).
        realBinding.tvConsumer.setText(provideConsumer() + "(" + getCustomer_mobile() + ")");
        realBinding.tvOrderCreate.setText(provideOrderCreateTime());
        realBinding.tvOrderId.setText(provideOrderCode());
        realBinding.tvReceiving.setText(provideReceivingTime());
        realBinding.tvStoreName.setText(provideStoreName());
        realBinding.tvUnknown.setText(provideUnknownTime());
    }

    @Override
    public List<Pair<CharSequence, CharSequence>> provideMoney() {
        List<Pair<CharSequence, CharSequence>> pairs = new ArrayList<>();
        pairs.add(Pair.create("时长", providePeriod() + "天"));
        pairs.add(Pair.create("单费", "￥" + getBill_fee()));
        pairs.add(Pair.create("共享金额", "￥" + getRent_amount()));
        pairs.add(Pair.create("保证金额", "￥" + getDeposit_amount()));
        pairs.add(Pair.create("平台垫付", "￥" + getSale_amount()));
        return pairs;
    }

    @Override
    public void attachToParent(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_business_home_own_lease_document_detail_head_item;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int provideFragmentType() {
        return type;
    }

    /**
     * Uses customer_name, not c_name, so setC_name does not change the displayed consumer.
     */
    @Override
    public String provideConsumer() {
        return getCustomer_name();
    }

    /**
     * Prefixes the raw created_at string with a label; no trimming to the date part through
     * getDateFromString happens here, and the receiving time below is built the same way.
     */
    @Override
    public String provideOrderCreateTime() {
        return "订单：" + getCreated_at();
    }

    @Override
    public String provideReceivingTime() {
        return "收货：" + getReceived_at();
    }

    @Override
    public String providePeriod() {
        return getRent_days();
    }

    @Override
    public String provideStoreName() {
        return getS_name();
    }

    /**
     * Returns the internal order id, while provideOrderCode returns the order number that
     * onBindView shows in tvOrderId.
     */
    @Override
    public String provideOrderId() {
        return getId();
    }

    @Override
    public String provideOrderCode() {
        return getCode();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }


    @Override
    public LinearLayout provideParent(Context context, ViewGroup viewGroup, LayoutInflater inflater, int position) {
        return (LinearLayout) inflater.inflate(R.layout.layout_order_detail_head_sigle_layout_provider, viewGroup, false);
    }

    @Override
    public ViewGroup provideItem(Context context, LinearLayout parent, LayoutInflater inflater, int position) {
        LayoutOrderDetailHeadFullLayoutProviderBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.layout_order_detail_head_full_layout_provider, parent, false);
        binding.getRoot().setTag(binding);
        LinearLayout layout = (LinearLayout) binding.getRoot();
        if (position % 2 == 0) {
            layout.setGravity(Gravity.START);
        } else {
            layout.setGravity(Gravity.END);
        }
        return layout;
    }

    @Override
    public TextView provideTitle(Context context, ViewGroup parent, int position) {
        // A row not built by provideItem carries no binding tag, so the lookup falls back to
        // findViewById for tvTitle; a tag holding some other type would fail the cast.
        LayoutOrderDetailHeadFullLayoutProviderBinding binding = (LayoutOrderDetailHeadFullLayoutProviderBinding) parent.getTag();
        if (binding == null) {
            return parent.findViewById(R.id.tvTitle);
        }
        return binding.tvTitle;
    }

    @Override
    public TextView provideValue(Context context, ViewGroup parent, int position) {
        // Same tag-or-search lookup as provideTitle, here for tvValue.
        LayoutOrderDetailHeadFullLayoutProviderBinding binding = (LayoutOrderDetailHeadFullLayoutProviderBinding) parent.getTag();
        if (binding == null) {
            return parent.findViewById(R.id.tvValue);
        }
        return binding.tvValue;
    }

    public String getC_name() {
        return c_name;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public String getS_name() {
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public String getRent_days() {
        return rent_days;
    }

    public void setRent_days(String rent_days) {
        this.rent_days = rent_days;
    }

    public String getExpired_at() {
        return expired_at;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

    public String getBacked_at() {
        return backed_at;
    }

    public void setBacked_at(String backed_at) {
        this.backed_at = backed_at;
    }

    public String getDeposit_amount() {
        return deposit_amount;
    }

    public void setDeposit_amount(String deposit_amount) {
        this.deposit_amount = deposit_amount;
    }


    public String getBill_fee() {
        return bill_fee;
    }

    public void setBill_fee(String bill_fee) {
        this.bill_fee = bill_fee;
    }

    public String getRent_amount() {
        return rent_amount;
    }

    public void setRent_amount(String rent_amount) {
        this.rent_amount = rent_amount;
    }

    public String getGoods_credit() {
        return goods_credit;
    }

    public void setGoods_credit(String goods_credit) {
        this.goods_credit = goods_credit;
    }

    public String getSend_at() {
        return send_at;
    }

    public void setSend_at(String send_at) {
        this.send_at = send_at;
    }

    public String getReceived_at() {
        return received_at;
    }

    public void setReceived_at(String received_at) {
        this.received_at = received_at;
    }

    public String getSold_at() {
        return sold_at;
    }

    public void setSold_at(String sold_at) {
        this.sold_at = sold_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getBalance_amount() {
        return balance_amount;
    }

    public void setBalance_amount(String balance_amount) {
        this.balance_amount = balance_amount;
    }

    public String getCharge_amount() {
        return charge_amount;
    }

    /**
     * Returns the first ten characters of a string, which is the date part when the value starts
     * with a yyyy-MM-dd style date. Null gives an empty string and anything shorter than ten
     * characters comes back whole. For example, a 19-character value of date, space and time
     * yields its first 10 characters, while a 7-character value is returned unchanged.
     */
    public String getDateFromString(String source) {
        if (source == null) {
            return "";
        }
        if (source.length() < 10) {
            //长度小于日期格式的长度，防止substring越界
            return source;
        }
        //取前10个字符作为日期
        return source.substring(0, 10);
    }

    public void setCharge_amount(String charge_amount) {
        this.charge_amount = charge_amount;
    }


    /**
     * Backing field for getCustomer_id and setCustomer_id, declared after the methods that use it,
     * which Java permits; it is separate from cid, which has its own accessors.
     */
    private String customer_id;// 顾客ID
}
