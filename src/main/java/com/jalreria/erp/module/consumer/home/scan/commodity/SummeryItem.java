/*
 * Binds a commodity summary row with a title, sale price, experience fee and credit deduction,
 * each formatted from strings set beforehand. The setters do not touch the view, so values must be
 * set before onBindView runs.
 */
package com.jalreria.erp.module.consumer.home.scan.commodity;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutCommoditySummeryItemBinding;
import com.jalreria.erp.util.helper.CharSequenceHelper;
import com.x930073498.baseitemlib.BaseItem;

import java.util.Locale;

public class SummeryItem implements BaseItem {

    private String sale;
    private String title;
    private String feeExperience;
    private String feeCredit;

    public void setSale(String sale) {
        this.sale = sale;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFeeExperience(String feeExperience) {
        this.feeExperience = feeExperience;
    }

    public void setFeeCredit(String feeCredit) {
        this.feeCredit = feeCredit;
    }

    @Override
    public void attachToParent(View parent) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_commodity_summery_item;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void onBindView(ViewDataBinding view, int pos) {
        if (view instanceof LayoutCommoditySummeryItemBinding) {
            LayoutCommoditySummeryItemBinding binding = (LayoutCommoditySummeryItemBinding) view;
            binding.tvTitle.setText(title);
            binding.tvSale.setText(getSaleString());
            binding.tvFeeExperience.setText(getExperienceFeeString());
            binding.tvCredit.setText(getCreditString());
        }
    }

    private CharSequence getSaleString() {
        // A null or empty sale shows ￥0; otherwise the value gets a currency prefix, e.g. "12.5"
        // becomes "￥12.5".
        return TextUtils.isEmpty(sale) ? "￥0" : String.format(Locale.CHINA, "￥%s", sale);
    }

    private CharSequence getExperienceFeeString() {
        // An empty fee is replaced with "0" in the field itself, so it stays "0" afterwards. The
        // label span is grey and the amount span pink, e.g. "30" gives "体验费: ￥30元".
        if (TextUtils.isEmpty(feeExperience))feeExperience="0";
        return CharSequenceHelper.createSpan(R.color.design_light_grey,"体验费: ")
                .append(CharSequenceHelper.createSpan(R.color.text_color_light_pink_designed,String.format(Locale.CHINA,"￥%s元",feeExperience)));
    }

    private String getCreditString() {
        // Uses the same defaulting as the experience fee, writing "0" back into the field; "5"
        // gives "信用抵扣: ￥5" as plain text without spans.
        if (TextUtils.isEmpty(feeCredit))feeCredit="0";
        return String.format(Locale.CHINA, "信用抵扣: ￥%s", feeCredit);
    }
}
