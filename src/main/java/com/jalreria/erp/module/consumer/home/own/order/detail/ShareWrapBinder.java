/*
 * Fills the two row types built by WrapBinder.wrap. The header row shows the store name, remaining
 * time, receipt time, day count, deposit, rent, bill fee, credit amount, order code and creation
 * time. Each GoodsData gets one goods row with a title carrying the bar code and a property grid
 * that TextCreateFactory builds from GoodsData.getPropertyMap into DynamicDetailLayoutCreator.
 * This binder is passed as that creator's layout provider, so the inherited WrapBinder defaults
 * shape the cells, and the call button and goods image reuse WrapBinder's dialog and preview
 * helpers.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.jalreria.erp.databinding.LayoutConsumerOrderDetailHeaderItemBinding;
import com.jalreria.erp.databinding.LayoutConsumerOrderDetailItemBinding;
import com.jalreria.erp.module.consumer.home.own.order.OrderData;
import com.jalreria.erp.util.TimeUtils;
import com.jalreria.erp.util.creator.DynamicDetailLayoutCreator;
import com.jalreria.erp.util.creator.TextCreateFactory;
import com.x930073498.baseitemlib.BaseAdapter;

import java.util.Locale;

public class ShareWrapBinder implements WrapBinder, View.OnClickListener {
    @Override
    public void bindHeader(BaseAdapter adapter, OrderData data, ViewDataBinding binding, int position) {
        // With null data or a different binding class nothing is touched, so the row keeps
        // whatever text it showed before.
        if (data == null) return;
        if (binding instanceof LayoutConsumerOrderDetailHeaderItemBinding) {
            LayoutConsumerOrderDetailHeaderItemBinding headerBinding = (LayoutConsumerOrderDetailHeaderItemBinding) binding;
            // The lambda reads the store phone only when tapped, from the data captured at bind
            // time.
            headerBinding.llCall.setOnClickListener(v -> showCallDialog(binding.getRoot().getContext(), data.getS_mobile()));


            headerBinding.tvTopLeft.setText(data.getS_name());
            setShareRightTop(headerBinding.tvTopRight, data);

            headerBinding.tvFirstLeftTitle.setText("收货");
            headerBinding.tvFirstLeftValue.setText(String.format(Locale.CHINA, "%s", data.getReceived_at()));


            headerBinding.tvFirstRightTitle.setText("体验时长");
            // String.format prints a null argument for %s as the text null, so a missing day count
            // shows as null天, while a deposit of 200 shows as ￥200.
            headerBinding.tvFirstRightValue.setText(String.format(Locale.CHINA, "%s天", data.getRent_days()));


            headerBinding.tvSecondLeftTitle.setText("保证金额");
            headerBinding.tvSecondLeftValue.setText(String.format(Locale.CHINA, "￥%s", data.getDeposit_amount()));


            headerBinding.tvSecondRightTitle.setText("体验金额");
            headerBinding.tvSecondRightValue.setText(String.format(Locale.CHINA, "￥%s", data.getRent_amount()));


            headerBinding.tvThirdLeftTitle.setText("单费");
            headerBinding.tvThirdLeftValue.setText(String.format(Locale.CHINA, "￥%s", data.getBill_fee()));


            headerBinding.tvThirdRightTitle.setText("信用垫付");
            headerBinding.tvThirdRightValue.setText(String.format(Locale.CHINA, "￥%s", data.getSale_amount()));


            headerBinding.tvForthLeftTitle.setText("单号");
            headerBinding.tvForthLeftValue.setText(data.getCode());


            headerBinding.tvForthRightTitle.setText("订单");
            headerBinding.tvForthRightValue.setText(data.getCreated_at());

        }

    }

    /**
     * A null view is ignored, and null data clears the text instead of leaving stale content.
     */
    private void setShareRightTop(TextView view, OrderData data) {
        if (view == null) return;
        if (data == null) {
            view.setText("");
            return;
        }

        view.setText(String.format(Locale.CHINA, "剩余:%s", TimeUtils.formatEndDuration(data.getExpired_at(), 1)));
    }

    @Override
    public void bindDetail(BaseAdapter adapter, GoodsData data, ViewDataBinding binding, int position) {
        if (binding instanceof LayoutConsumerOrderDetailItemBinding) {
            LayoutConsumerOrderDetailItemBinding itemBinding = (LayoutConsumerOrderDetailItemBinding) binding;


            itemBinding.tvTitle.setText(String.format(Locale.CHINA, "%s(条码:%s)", data.getTitle(), data.getBar()));


            // Preview uses image_file first and falls back to video_file, as handled in
            // WrapBinder.previewGoodsImage.
            itemBinding.image.setOnClickListener(v -> previewGoodsImage(data));

            // The creator targets llDetail. The provider and the empty separator are set before
            // create runs, so the cells it builds come from this binder's provide methods.
            DynamicDetailLayoutCreator creator = DynamicDetailLayoutCreator.get(itemBinding.getRoot().getContext(), itemBinding.llDetail);
            TextCreateFactory instance = TextCreateFactory.getInstance(data.getPropertyMap());
            creator.setLayoutProvider(this);
            creator.setSeparator("");
            instance.create(creator);
            itemBinding.tvTitle.setText(String.format(Locale.CHINA, "%s(条码:%s)", data.getTitle(), data.getBar()));
            itemBinding.getRoot().setOnClickListener(this);

        }
    }

    @Override
    public void onClick(View v) {
    }
}
