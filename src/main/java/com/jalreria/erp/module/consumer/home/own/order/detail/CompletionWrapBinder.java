/*
 * Binds order detail rows that show the receipt date in the header's top-right corner. The header
 * labels match those of the abnormal binder, but there is no date arithmetic. Each goods row shows
 * its title, an image that opens the goods preview, and its property map rendered into llDetail.
 * The class sets itself as the click listener on each goods row's root view.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.jalreria.erp.databinding.LayoutConsumerOrderDetailHeaderItemBinding;
import com.jalreria.erp.databinding.LayoutConsumerOrderDetailItemBinding;
import com.jalreria.erp.module.consumer.home.own.order.OrderData;
import com.jalreria.erp.util.creator.DynamicDetailLayoutCreator;
import com.jalreria.erp.util.creator.TextCreateFactory;
import com.x930073498.baseitemlib.BaseAdapter;

import java.util.Locale;

public class CompletionWrapBinder implements WrapBinder, View.OnClickListener {
    /**
     * Returns early for null data or for a binding of another layout type. Otherwise every header
     * label is set on each call, so a reused view shows no stale values.
     */
    @Override
    public void bindHeader(BaseAdapter adapter, OrderData data, ViewDataBinding binding, int position) {
        if (data == null) {
            return;
        }
        if (binding instanceof LayoutConsumerOrderDetailHeaderItemBinding) {
            LayoutConsumerOrderDetailHeaderItemBinding viewBinding = ((LayoutConsumerOrderDetailHeaderItemBinding) binding);
            viewBinding.llCall.setOnClickListener((v) -> showCallDialog(binding.getRoot().getContext(),data.getS_mobile()));
            viewBinding.tvTopLeft.setText(data.getS_name());
            setCompletionRightTop(viewBinding.tvTopRight, data);
            viewBinding.tvFirstLeftTitle.setText("收货");
            viewBinding.tvFirstLeftValue.setText(String.format(Locale.CHINA, "%s", data.getReceived_at()));
            viewBinding.tvFirstRightTitle.setText("体验时长");
            viewBinding.tvFirstRightValue.setText(String.format(Locale.CHINA, "%s天", data.getRent_days()));
            viewBinding.tvSecondLeftTitle.setText("保证金额");
            viewBinding.tvSecondLeftValue.setText(String.format(Locale.CHINA, "￥%s", data.getDeposit_amount()));
            viewBinding.tvSecondRightTitle.setText("体验金额");
            viewBinding.tvSecondRightValue.setText(String.format(Locale.CHINA, "￥%s", data.getRent_amount()));
            viewBinding.tvThirdLeftTitle.setText("单费");
            viewBinding.tvThirdLeftValue.setText(String.format(Locale.CHINA, "￥%s", data.getBill_fee()));
            viewBinding.tvThirdRightTitle.setText("信用垫付");
            viewBinding.tvThirdRightValue.setText(String.format(Locale.CHINA, "￥%s", data.getSale_amount()));
            viewBinding.tvForthLeftTitle.setText("单号");
            viewBinding.tvForthLeftValue.setText(data.getCode());
            viewBinding.tvForthRightTitle.setText("订单");
            viewBinding.tvForthRightValue.setText(data.getCreated_at());
        }
    }

    /**
     * Does nothing for a null view and clears the text for null data. Otherwise it shows the
     * receive prefix and received_at, where a null date becomes "null" through %s.
     */
    private void setCompletionRightTop(TextView tv, OrderData data) {
        if (tv == null) {
            return;
        }
        if (data == null) {
            tv.setText("");
            return;
        }
        tv.setText(String.format(Locale.CHINA, "收货:%s", data.getReceived_at()));
    }

    /**
     * Renders the property map into llDetail with this instance as layout provider and an empty
     * separator. The row's root view is then bound to this class's onClick. Unlike the title and
     * image, nothing here depends on the goods' check fields.
     */
    @Override
    public void bindDetail(BaseAdapter adapter, GoodsData object, ViewDataBinding binding, int position) {
        if (binding instanceof LayoutConsumerOrderDetailItemBinding) {
            LayoutConsumerOrderDetailItemBinding viewBinding = ((LayoutConsumerOrderDetailItemBinding) binding);
            viewBinding.tvTitle.setText(String.format(Locale.CHINA, "%s(条码:%s)", object.getTitle(), object.getBar()));
            viewBinding.image.setOnClickListener((v)->previewGoodsImage(object));
            DynamicDetailLayoutCreator container = DynamicDetailLayoutCreator.get(viewBinding.getRoot().getContext(), viewBinding.llDetail);
            TextCreateFactory create = TextCreateFactory.getInstance(object.getPropertyMap());
            container.setLayoutProvider(this);
            container.setSeparator("");
            create.create(container);
            viewBinding.tvTitle.setText(String.format(Locale.CHINA, "%s(条码:%s)", object.getTitle(), object.getBar()));
            viewBinding.getRoot().setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
