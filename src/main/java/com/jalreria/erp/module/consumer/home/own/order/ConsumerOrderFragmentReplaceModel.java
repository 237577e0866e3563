/*
 * Fetches one page of orders for a DataType and fills each row of a four-corner item layout.
 * getList hands the request observable, a fixed layout and a binder to transform. For every row,
 * bind routes to per-corner setters that switch on the same type, then sets a click that opens the
 * order detail screen and notifies the optional OnItemClickListener. Colors and text sizes are
 * read once when the model is built and shared by all rows.
 */
package com.jalreria.erp.module.consumer.home.own.order;

import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.ActivityStackManager;
import com.jalreria.erp.AppContext;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutConsumerOrderCommonItemReplaceBinding;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.util.DateUtils;
import com.jalreria.erp.util.TimeUtils;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ConsumerOrderFragmentReplaceModel implements ConsumerOrderFragmentReplaceContract.IModel {

    private static final String TAG = "OrderFragment";
    private ConsumerOrderFragmentReplaceContract.IService service = RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerOrderFragmentReplaceContract.IService.class);
    /**
     * Pink is used by the in-share and abnormal top-right texts, grey by the other setters that
     * set a color; the top-left setter sets no color.
     */
    private int pink = ContextCompat.getColor(AppContext.getAppContext(), R.color.text_color_light_pink_designed);
    private int grey = ContextCompat.getColor(AppContext.getAppContext(), R.color.hint_color_designed);
    /**
     * These sizes go to TextView.setTextSize(float), which reads them as sp.
     */
    private int bigSize = 14;
    private int smallSize = 12;
    private OnItemClickListener listener;

    public ConsumerOrderFragmentReplaceModel() {
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void getList(BaseAdapter adapter, int offset, int type, Rx2RequestListener<List<BaseItem>> listener) {

        // The binder lambda ignores the adapter it is given (adapter1) and forwards the one passed
        // to getList, together with the requested type.
        transform(adapter, data -> {
            return getLayout();
        }, (adapter1, data, binding, position) -> {
            bind(adapter, data, binding, position, type);
        }, service.getList(offset, type), listener);
    }

    /**
     * Texts are set only when binding is the order item binding, while the click handler is set
     * for any binding. For each of the three DataType values every corner setter sets or clears
     * its text, so a recycled row keeps nothing from the order it showed before.
     */
    public void bind(BaseAdapter adapter, OrderData data, ViewDataBinding binding, int position, int type) {
        if (binding instanceof LayoutConsumerOrderCommonItemReplaceBinding) {
            LayoutConsumerOrderCommonItemReplaceBinding itemBinding = (LayoutConsumerOrderCommonItemReplaceBinding) binding;
            TextView leftTop = itemBinding.tvTL;
            TextView rightTop = itemBinding.tvTR;
            TextView leftBottom = itemBinding.tvBL;
            TextView rightBottom = itemBinding.tvBR;
            setLeftTop(leftTop, data, type);
            setRightTop(rightTop, data, type);
            setLeftBottom(leftBottom, data, type);
            setRightBottom(rightBottom, data, type);


        }

        // Navigation is requested before the listener runs, so the listener sees the detail screen
        // already on its way.
        binding.getRoot().setOnClickListener(v -> {
            enterDetail(data, type);
            if (listener != null) {
                listener.onItemClick(type, position, data);
            }
        });
    }

    private void enterDetail(OrderData data, int type) {
        // Sends the list's type and the order id as extras, starting the route from the activity
        // on top of ActivityStackManager's stack.
        ARouter.getInstance().build("/module/consumer/home/own/order/detail")
                .withInt("KEY_SINGLE_BUNDLE", type)
                .withString("KEY_MULTIPLE_BUNDLE", data.getId())
                .navigation(ActivityStackManager.getInstance().getTopActivity());
    }

    private void setLeftTop(TextView tv, OrderData data, int type) {
        CharSequence text = data.getS_name();
        tv.setText(text);
        tv.setTextSize(bigSize);
    }

    private void setRightTop(TextView tv, OrderData data, int type) {
        // A type outside the three DataType values matches no case and leaves the view unchanged;
        // the same holds for the other two corner switches.
        switch (type) {
            case DataType.TYPE_COMPLETION:
                setCompletionRightTop(tv, data);
                break;
            case DataType.TYPE_IN_SHARE:
                setShareRightTop(tv, data);
                break;
            case DataType.TYPE_ABNORMAL:
                setAbnormalRightTop(tv, data);
                break;

        }
    }

    private void setShareRightTop(TextView tv, OrderData data) {
        tv.setTextSize(bigSize);
        tv.setTextColor(pink);
        tv.setText(String.format(Locale.CHINA, "剩余：%s", TimeUtils.formatEndDuration(data.getExpired_at(), 1)));
    }

    private void setCompletionRightTop(TextView tv, OrderData data) {
        tv.setTextColor(grey);
        tv.setTextSize(smallSize);
        CharSequence text;
        // An empty received_at clears the text instead of showing a bare label.
        if (TextUtils.isEmpty(data.getReceived_at())) {
            text = "";
        } else {
            text = String.format(Locale.CHINA, "收货：%s", data.getReceived_at());
        }
        tv.setText(text);
    }

    private void setAbnormalRightTop(TextView tv, OrderData data) {
        CharSequence text;
        // Three cases. Status "0" with has_allege 0 shows a countdown from now to
        // complete_dissent_at. Status "0" with any other has_allege shows the pending label. Any
        // other status, null included, shows the time since expired_at. The inner if/else belongs
        // to the status check, so the last else pairs with the outer if.
        if ("0".equals(data.getStatus()))
            if (data.getHas_allege() == 0) {
                // Now comes first, so once complete_dissent_at has passed the range is negative
                // and the expired label is shown.
                String rangeDateString = getRangeDateString(new Date(), parse(data.getComplete_dissent_at()));
                text = String.format(Locale.CHINA, "异议倒计时：%s", rangeDateString);
            } else
                text = "待处理";
        else {
            // The arguments are in the reverse order here, expired_at first and now second, so the
            // duration counts time since expiry.
            String rangeDateString = getRangeDateString(parse(data.getExpired_at()), new Date());
            text = String.format(Locale.CHINA, "逾期：%s", rangeDateString);
        }
        tv.setText(text);
        tv.setTextColor(pink);
        tv.setTextSize(bigSize);
    }

    private void setLeftBottom(TextView tv, OrderData data, int type) {
        switch (type) {
            case DataType.TYPE_COMPLETION:
                setCompletionLeftBottom(tv, data);
                break;
            case DataType.TYPE_IN_SHARE:
                setShareLeftBottom(tv, data);
                break;
            case DataType.TYPE_ABNORMAL:
                setAbnormalLeftBottom(tv, data);
                break;

        }
    }

    private void setShareLeftBottom(TextView tv, OrderData data) {
        CharSequence text;
        text = String.format(Locale.CHINA, "收货：%s", data.getSend_at());
        tv.setText(text);
        tv.setTextColor(grey);
        tv.setTextSize(smallSize);
    }


    private void setCompletionLeftBottom(TextView tv, OrderData data) {
        tv.setTextColor(grey);
        tv.setTextSize(smallSize);
        CharSequence text;
        if (TextUtils.isEmpty(data.getRent_days())) {
            text = "";
        } else {
            text = String.format(Locale.CHINA, "体验时长：%s天", data.getRent_days());
        }
        tv.setText(text);
    }


    private void setAbnormalLeftBottom(TextView tv, OrderData data) {
        // Abnormal rows show the same bottom-left text as in-share rows.
        setShareLeftBottom(tv, data);
    }


    private void setRightBottom(TextView tv, OrderData data, int type) {
        switch (type) {
            case DataType.TYPE_COMPLETION:
                setCompletionRightBottom(tv, data);
                break;
            case DataType.TYPE_IN_SHARE:
                setShareRightBottom(tv, data);
                break;
            case DataType.TYPE_ABNORMAL:
                setAbnormalRightBottom(tv, data);
                break;

        }
    }

    private void setShareRightBottom(TextView tv, OrderData data) {
        // In-share and abnormal rows show the rent-days text in the bottom-right corner by reusing
        // the completion bottom-left setter.
        setCompletionLeftBottom(tv, data);
    }

    private void setAbnormalRightBottom(TextView tv, OrderData data) {
        setCompletionLeftBottom(tv, data);
    }

    private void setCompletionRightBottom(TextView tv, OrderData data) {
        tv.setTextSize(smallSize);
        tv.setTextColor(grey);
        CharSequence text;
        if (TextUtils.isEmpty(data.getBacked_at())) {
            text = "";
        } else {
            text = String.format(Locale.CHINA, "还货：%s", data.getBacked_at());
        }
        tv.setText(text);
    }

    /**
     * 获取时间差字符串
     */
    private String getRangeDateString(Date dateOne, Date dateTwo) {
        // Returns "" when either date is null, and the expired label when dateTwo is before
        // dateOne. Otherwise it returns whole days and hours from dateOne to dateTwo, dropping
        // minutes: 97,200,000 ms is one day plus 10,800,000 ms, giving "1天3小时". A range under one
        // hour gives "".
        String result = "";
        if (dateOne != null && dateTwo != null) {

            long duration = dateTwo.getTime() - dateOne.getTime();

            if (duration < 0) {
                return "已到期";
            }

            // The per-day product, 86,400,000 ms, fits in int; the division itself is done in
            // long.
            long day = duration / (1000 * 60 * 60 * 24);
            long hour = (duration % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            StringBuilder builder = new StringBuilder();
            if (day > 0) {
                builder.append(day);
                builder.append("天");
            }
            if (hour > 0) {
                builder.append(hour);
                builder.append("小时");
            }
            return builder.toString();
        }
        return result;
    }

    /**
     * An empty string becomes the current time, so a range built from it is close to zero and
     * renders as "".
     */
    private Date parse(String data) {
        if (TextUtils.isEmpty(data))
            return new Date();
        return DateUtils.parseDate(data);
    }

    private int getLayout() {
        return R.layout.layout_consumer_order_common_item_replace;
    }

    /**
     * Receives the row's DataType, its bind-time position and the order.
     */
    public interface OnItemClickListener {
        void onItemClick(@DataType int type, int position, OrderData data);
    }

}
