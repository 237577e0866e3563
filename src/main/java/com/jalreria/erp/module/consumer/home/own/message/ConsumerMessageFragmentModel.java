/*
 * Fetches a page of consumer messages, either notifications or advertisements, from the remote
 * service and turns each response into adapter items bound to their row layouts. getMessage picks
 * the request by type. The chosen fetch builds an Observable that screens the response, wraps the
 * data list with a layout chooser and a bind callback, and hands the stream to the list listener.
 * The bind callbacks run later as rows are bound: tapping a notification row emits its bean into
 * the click listener, and tapping an advertising row that has a URL opens the web page through the
 * router.
 */
package com.jalreria.erp.module.consumer.home.own.message;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutItemAdvertisingFragmentMessageConsumerBinding;
import com.jalreria.erp.databinding.LayoutItemNotificationFragmentMessageConsumerBinding;
import com.jalreria.erp.module.consumer.home.own.message.bean.AdvertisingBean;
import com.jalreria.erp.module.consumer.home.own.message.bean.NotificationBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;
import com.x930073498.baseitemlib.BaseItemWrapper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ConsumerMessageFragmentModel implements ConsumerMessageFragmentContract.IModel {
    private static final String TAG = "MessageFragmentModel";

    /**
     * Assigned once in the constructor and shared by both fetches.
     */
    private ConsumerMessageFragmentContract.IService service;

    public ConsumerMessageFragmentModel() {
        service = RetrofitServiceCreator.getInstance().createRetrofitService(2,
                ConsumerMessageFragmentContract.IService.class);
    }

    @SuppressWarnings({"unchecked", "ConstantConditions"})
    @Override
    public void getMessage(int type, int page, BaseAdapter adapter,
                           Rx2RequestListener<List<BaseItem>> stringObservableEngine,
                           Rx2RequestListener<NotificationBean> clickEngine) {
        // Type 1 loads notifications and type 2 loads advertisements; any other value makes no
        // request and calls neither listener, so the caller gets neither data nor an error.
        switch (type) {
            case 1:
                getNotification(page, adapter, stringObservableEngine, clickEngine);
                break;
            case 2:
                getAdvertising(page, adapter, stringObservableEngine);
                break;
            default:
                break;
        }
    }

    private void getNotification(int page, BaseAdapter adapter, Rx2RequestListener<List<BaseItem>> stringObservableEngine,
                                 Rx2RequestListener<NotificationBean> clickEngine) {
        // The page value is passed through unchanged; the presenter sends an item offset here, not
        // a page number.
        Observable<List<BaseItem>> data = service.getNotification(page)
                .flatMap(data1 -> {
                    // Each early exit reports the error to the listener and then ends the stream
                    // with no item.
                    if (data1 == null) {
                        stringObservableEngine.onError("获取数据失败");
                        return Observable.<List<BaseItem>>empty();
                    }
                    // Only a null list paired with a non-empty message counts as a server error; a
                    // null list with no message falls through to the wrapping step below.
                    if (data1.getData() == null && !TextUtils.isEmpty(data1.getMsg())) {
                        stringObservableEngine.onError(data1.getMsg());
                        return Observable.<List<BaseItem>>empty();
                    }
                    // warpList pairs every bean with the fixed notification row layout and a bind
                    // callback that carries clickEngine, so taps reach the listener given to
                    // getMessage; a null list becomes an empty one, e.g. a response with data null
                    // and msg empty yields a successful page of zero items.
                    return Observable.<List<BaseItem>>just(BaseItemWrapper.warpList(data1.getData() == null ? new ArrayList<>() : data1.getData(),
                            data33 -> R.layout.layout_item_notification_fragment_message_consumer,
                            (BaseAdapter.OnBindViewEngine<NotificationBean>) (adapter1, item, viewDataBind, position) ->
                                    bindNotificationData(adapter1, item, viewDataBind, position, clickEngine), adapter));
                });
        // Copies the wrapped list into a fresh ArrayList before it reaches the listener.
        Observable<List<BaseItem>> dt = data.map(ArrayList::new);
        // The Retrofit request runs only when the listener subscribes to this stream.
        stringObservableEngine.create((dt));
    }

    private void getAdvertising(int page, BaseAdapter adapter, Rx2RequestListener<List<BaseItem>> stringObservableEngine) {
        // Screens the response with the same two early exits as the notification fetch, then wraps
        // the list with the advertising row layout; no click listener is passed because these rows
        // open their page through the router.
        Observable<List<BaseItem>> data = service.getAdvertising(page)
                .flatMap(data1 -> {
                    if (data1 == null) {
                        stringObservableEngine.onError("获取数据失败");
                        return Observable.<List<BaseItem>>empty();
                    }
                    if (data1.getData() == null && !TextUtils.isEmpty(data1.getMsg())) {
                        stringObservableEngine.onError(data1.getMsg());
                        return Observable.<List<BaseItem>>empty();
                    }
                    return Observable.<List<BaseItem>>just(BaseItemWrapper.warpList(data1.getData() == null ? new ArrayList<>() : data1.getData(),
                            data33 -> R.layout.layout_item_advertising_fragment_message_consumer,
                            (BaseAdapter.OnBindViewEngine<AdvertisingBean>) this::bindAdvertisingData, adapter));
                });
        Observable<List<BaseItem>> dt = data.map((ArrayList::new));
        stringObservableEngine.create((dt));
    }

    private void goToUrl(AdvertisingBean rulesBean) {
        ARouter.getInstance()
                .build("/module/consumer/home/own/message/advertising")
                .withObject("KEY_SINGLE_BUNDLE", rulesBean)
                .navigation();
    }

    private void bindNotificationData(BaseAdapter adapter, NotificationBean item, ViewDataBinding viewDataBind, int position, Rx2RequestListener<NotificationBean> clickEngine) {
        // A null bean leaves the row's views as an earlier bind set them.
        if (item == null) {
            return;
        }
        // The cast holds because warpList gave this callback only the notification row layout.
        LayoutItemNotificationFragmentMessageConsumerBinding binding = (LayoutItemNotificationFragmentMessageConsumerBinding) viewDataBind;
        binding.tvTime.setText(item.getSend_at());
        binding.tvTitle.setText(item.getTitle());
        binding.tvDescription.setText(item.getContent());
        // A non-empty read time marks the message as read; INVISIBLE rather than GONE keeps the
        // unread marker's space, so the row layout does not shift.
        if (!TextUtils.isEmpty(item.getRead_at())) {
            binding.image.setVisibility(View.INVISIBLE);
        } else {
            binding.image.setVisibility(View.VISIBLE);
        }
        // Each tap emits the bean into clickEngine, which the presenter turns into a read-state
        // push with type 0.
        binding.getRoot().setOnClickListener(view -> clickEngine.create(Observable.just(item)));
    }

    private void bindAdvertisingData(BaseAdapter adapter, AdvertisingBean item, ViewDataBinding viewDataBind, int position) {
        if (item == null) {
            return;
        }
        LayoutItemAdvertisingFragmentMessageConsumerBinding binding = (LayoutItemAdvertisingFragmentMessageConsumerBinding) viewDataBind;
        // Only items with a URL are clickable and show llClick; the else branch clears the
        // listener and hides llClick, so a row bound earlier to a linked item does not keep that
        // handler.
        if (!TextUtils.isEmpty(item.getUrl())) {
            binding.getRoot().setOnClickListener(view -> goToUrl(item));
            binding.llClick.setVisibility(View.VISIBLE);
        } else {
            binding.getRoot().setOnClickListener(null);
            binding.llClick.setVisibility(View.GONE);
        }
        binding.tvTime.setText(item.getSend_at());
        binding.tvTitle.setText(item.getTitle());
        binding.tvDescription.setVisibility(View.VISIBLE);
        binding.tvDescription.setText(item.getDescription());
        // Without an image, the whole card is hidden, not just the ImageView; with one, Glide
        // loads the image path center-cropped into it.
        if (item.getImage() != null) {
            binding.imageCardView.setVisibility(View.VISIBLE);
            Glide.with(binding.image)
                    .load(item.getImage().getPath())
                    .apply(RequestOptions.centerCropTransform())
                    .into(binding.image);
        } else {
            binding.imageCardView.setVisibility(View.GONE);
        }
    }
}
