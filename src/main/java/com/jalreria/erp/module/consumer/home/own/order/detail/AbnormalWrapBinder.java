/*
 * Binds order detail rows whose header shows either a countdown or an overdue duration. The header
 * fills the order's fixed labels and works out its top-right text from dates. Each goods row
 * renders its property map, and when a check result exists it adds one highlighted line with the
 * check label, the summed amount and the remark; that line's image opens a picture preview. The
 * class is its own provider and binder for DynamicVerticalLayoutCreator: provideParentView stores
 * the inflated binding as the root's tag, and bind casts that tag back, so both must use the same
 * binding type.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hss01248.dialog.ActivityStackManager;
import com.jalreria.erp.AppContext;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutConsumerOrderDetailHeaderItemBinding;
import com.jalreria.erp.databinding.LayoutConsumerOrderDetailItemBinding;
import com.jalreria.erp.databinding.LayoutOrderDetailItemDescriptionReplaceBinding;
import com.jalreria.erp.module.common.image.scanner.ImageDetailActivity;
import com.jalreria.erp.module.common.image.scanner.ImageDetailBean;
import com.jalreria.erp.module.consumer.home.own.order.OrderData;
import com.jalreria.erp.mvp.base.util.ToastUtil;
import com.jalreria.erp.util.DateUtils;
import com.jalreria.erp.util.creator.DynamicDetailLayoutCreator;
import com.jalreria.erp.util.creator.DynamicVerticalLayoutCreator;
import com.jalreria.erp.util.creator.TextCreateFactory;
import com.jalreria.erp.utils.OtherUtil;
import com.x930073498.baseitemlib.BaseAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AbnormalWrapBinder implements WrapBinder, DynamicVerticalLayoutCreator.DataBinder<LinearLayout,GoodsData>, DynamicVerticalLayoutCreator.LayoutProvider<LinearLayout>, View.OnClickListener {

    /**
     * A single list reused across rows by getCreatorList. It is cleared and refilled on each call,
     * so a list handed out earlier changes when the next row is bound.
     */
    private List<GoodsData> data;
    /**
     * Returns early for null data or for a binding of another layout type. Every label is
     * rewritten on each call, so a reused header keeps no stale text.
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
            setAbnormalRightTop(viewBinding.tvTopRight, data);
            viewBinding.tvFirstLeftTitle.setText("收货");
            // Passing the date through %s turns a null received_at into the text "null" rather
            // than an empty label.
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
     * When status is "0" and has_allege is 0, the label shows the time left from now until
     * complete_dissent_at. When status is "0" with any other has_allege, it shows a fixed pending
     * text. For any other status, null included, it shows the time elapsed since expired_at.
     * Example: expired_at 2 days 5 hours ago gives the overdue prefix followed by "2天5小时".
     */
    private void setAbnormalRightTop(TextView tv, OrderData data) {
        String text;
        if ("0".equals(data.getStatus())) {
            if (data.getHas_allege() == 0) {
                // Once complete_dissent_at has passed, the difference is negative, so the
                // countdown label carries the expired text.
                text = getRangeDateString(new Date(), parse(data.getComplete_dissent_at()));
                text = String.format(Locale.CHINA, "异议倒计时：%s", text);
            } else {
                text = "待处理";
            }
        } else {
            Date startDate = parse(data.getExpired_at());
            text = getRangeDateString(startDate, new Date());
            text = String.format(Locale.CHINA, "逾期：%s", text);
        }
        tv.setText(text);
    }

    /**
     * Splits max minus min into whole days plus leftover whole hours and drops the minutes.
     * Example: 26.5 hours gives "1天2小时". Exactly 48 hours gives "2天". Under one hour gives "". A
     * negative difference gives the expired text, and a null date gives "".
     */
    private String getRangeDateString(Date min, Date max) {
        if (min == null || max == null) {
            return "";
        }
        long diff = max.getTime() - min.getTime();
        if (diff < 0) {
            return "已到期";
        }
        // 1000*60*60*24 = 86,400,000 fits in an int, so the multiplication does not overflow
        // before it is widened against the long diff.
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days);
            text.append("天");
        }
        if (hours > 0) {
            text.append(hours);
            text.append("小时");
        }
        return text.toString();
    }

    /**
     * Null or empty text maps to the current time, so a missing date leads to an empty range
     * rather than the null-date path. Non-empty text goes to DateUtils.parseDate; if that returns
     * null, getRangeDateString returns "".
     */
    private Date parse(String date) {
        if (TextUtils.isEmpty(date)) {
            return new Date();
        }
        return DateUtils.parseDate(date);
    }

    /**
     * Ignores null goods and bindings of another layout type. The property map is rendered into
     * llDetail with this instance as layout provider and no separator. When check_type is "0" or
     * the reason is empty, the check area is cleared, so a recycled row does not keep an earlier
     * row's check line.
     */
    @Override
    public void bindDetail(BaseAdapter adapter, GoodsData object, ViewDataBinding binding, int position) {
        if (object == null) {
            return;
        }
        if (binding instanceof LayoutConsumerOrderDetailItemBinding) {
            LayoutConsumerOrderDetailItemBinding viewBinding = ((LayoutConsumerOrderDetailItemBinding) binding);
            viewBinding.image.setOnClickListener((v) -> previewGoodsImage(object));
            DynamicDetailLayoutCreator container = DynamicDetailLayoutCreator.get(viewBinding.getRoot().getContext(), viewBinding.llDetail);
            TextCreateFactory create = TextCreateFactory.getInstance(object.getPropertyMap());
            container.setLayoutProvider(this);
            container.setSeparator("");
            create.create(container);
            viewBinding.tvTitle.setText(String.format(Locale.CHINA, "%s(条码:%s)", object.getTitle(), object.getBar()));
            if ("0".equals(object.getCheck_type())||TextUtils.isEmpty(object.getCheck_reason())) {
                DynamicVerticalLayoutCreator.clear(viewBinding.llCreator);
                return;
            }
            // This instance is passed as the data binder and, through setProvider, also supplies
            // the row views. The one-element list means exactly one check line per goods row.
            DynamicVerticalLayoutCreator<LinearLayout, GoodsData> creator = DynamicVerticalLayoutCreator.get(viewBinding.llCreator, 1, this);
            creator.setProvider(this);
            creator.setUseResize(false);
            creator.create(getCreatorList(object));
        }
    }

    /**
     * Reuses the shared buffer instead of allocating a new list for each row. The returned list
     * always holds just the given goods object.
     */
    private List<GoodsData> getCreatorList(GoodsData object) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        } else {
            this.data.clear();
        }
        this.data.add(object);
        return data;
    }

    /**
     * Depends on provideParentView having stored the description binding as the layout's tag; a
     * layout from any other source would fail the cast. The bottom line, hidden when inflated, is
     * made visible here to show the merchant remark. Both lines use the same highlight colour.
     */
    @Override
    public void bind(DynamicVerticalLayoutCreator<LinearLayout, GoodsData> creator, LinearLayout layout, GoodsData object) {
        LayoutOrderDetailItemDescriptionReplaceBinding binding = (LayoutOrderDetailItemDescriptionReplaceBinding) layout.getTag();
        binding.tvTop.setText(String.format(Locale.CHINA, "%s:￥%s", getCheckTypeDescription(object),getAmount(object)));
        binding.tvTop.setTextColor(ContextCompat.getColor(AppContext.getAppContext(), R.color.design_light_pink));
        binding.tvBottom.setVisibility(View.VISIBLE);
        binding.tvBottom.setText(String.format(Locale.CHINA, "商家备注:%s", object.getCheck_reason()));
        binding.tvBottom.setTextColor(ContextCompat.getColor(AppContext.getAppContext(),R.color.design_light_pink));
        binding.image.setOnClickListener((v)->previewAbnormalPicture(object));
    }

    /**
     * Opens the preview on the topmost activity, starting at the first image. A null or empty list
     * shows a toast instead.
     */
    private void previewAbnormalPicture(GoodsData object) {
        final ArrayList<ImageDetailBean> list = parseImageListFromString(object.getCheck_image_id());
        if (list == null || list.size() == 0) {
            ToastUtil.show("当前商品没有异议图证");
            return;
        }
        ImageDetailActivity.look(ActivityStackManager.getInstance().getTopActivity(), list, list.get(0));
    }

    /**
     * A null check_type gives an empty label. Codes other than "1"
     * and "2" give an empty label.
     */
    private String getCheckTypeDescription(GoodsData object) {
        String check_type = object.getCheck_type();
        switch (check_type == null ? "" : check_type) {
            case "1":
                return "返厂维修";
            case "2":
                return "无法维修";
            default:
                return "";
        }
    }

    /**
     * Adds compensate_amount and overdue_amount after OtherUtil.parseInt converts each to an int.
     * Example: "30" and "5" give "35".
     */
    private String  getAmount(GoodsData data) {
        return String.valueOf(OtherUtil.parseInt(data.getCompensate_amount()) + OtherUtil.parseInt(data.getOverdue_amount()));
    }

    /**
     * Inflates a fresh description row with the image shown and the bottom line hidden. The
     * binding is stored as the root's tag so that bind can reach the views without looking them
     * up.
     */
    @Override
    public LinearLayout provideParentView(Context context, ViewGroup parent, LayoutInflater layoutInflater, int index) {
        LayoutOrderDetailItemDescriptionReplaceBinding binding = LayoutOrderDetailItemDescriptionReplaceBinding.inflate(layoutInflater);
        binding.image.setVisibility(View.VISIBLE);
        binding.tvBottom.setVisibility(View.GONE);
        binding.getRoot().setTag(binding);
        return (LinearLayout) binding.getRoot();
    }

    /**
     * The parent view itself serves as the data view, and provideItemView returns that same view,
     * so each check line is a single inflated layout.
     */
    @Override
    public LinearLayout provideDataView(Context context, View layout, LayoutInflater layoutInflater, int position) {

        return (LinearLayout) layout;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public View provideItemView(Context context, LinearLayout dataView, LayoutInflater layoutInflater, int position) {
        return dataView;
    }
}
