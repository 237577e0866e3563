/*
 * Turns an OrderDetailData into adapter items and supplies the shared view plumbing for them. wrap
 * yields one header item followed by one item per goods entry, each tied to a fixed layout id and
 * to the bindHeader or bindDetail method that implementers write. The interface also serves as the
 * layout provider for DynamicDetailLayoutCreator: it inflates a parent row and weighted cells that
 * keep their binding in the view tag, and it reads the title and value views back from that tag.
 * Default helpers call the store after a confirm dialog and parse comma-separated media strings
 * into ImageDetailBean lists for the image viewer.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hss01248.dialog.ActivityStackManager;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutConsumerOrderDetailCreatorItemParentItemBinding;
import com.jalreria.erp.module.common.image.scanner.ImageDetailActivity;
import com.jalreria.erp.module.common.image.scanner.ImageDetailBean;
import com.jalreria.erp.module.consumer.home.own.order.OrderData;
import com.jalreria.erp.mvp.base.util.ToastUtil;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.util.creator.DynamicDetailLayoutCreator;
import com.jalreria.erp.utils.OtherUtil;
import com.x930073498.baseitemlib.BaseAdapter;
import com.x930073498.baseitemlib.BaseItem;
import com.x930073498.baseitemlib.BaseItemWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装binder
 */
public interface WrapBinder extends DynamicDetailLayoutCreator.LayoutProvider {
    /**
     * Returns null for null input. Otherwise the header item is always at index 0, even when
     * getBill is null, and goods keep their list order, so two goods give three items; a null or
     * empty goods list leaves only the header.
     */
    default List<BaseItem> wrap(OrderDetailData orderDetailData) {
        if (orderDetailData == null) return null;
        List<BaseItem> list = new ArrayList<>();
        list.add(BaseItemWrapper.warp(orderDetailData.getBill(),
                (item) -> getHeaderLayoutId(), this::bindHeader, null));

        if (orderDetailData.getGoods() != null && !orderDetailData.getGoods().isEmpty()) {
            list.addAll(BaseItemWrapper.warpList(orderDetailData.getGoods(), (item) -> getDetailLayoutId(), this::bindDetail, null));
        }
        return list;
    }

    default int getHeaderLayoutId() {
        return R.layout.layout_consumer_order_detail_header_item;
    }

    default int getDetailLayoutId() {
        return R.layout.layout_consumer_order_detail_item;
    }

    void bindHeader(BaseAdapter adapter, OrderData data, ViewDataBinding binding, int position);

    void bindDetail(BaseAdapter adapter, GoodsData data, ViewDataBinding binding, int position);

    @Override
    default LinearLayout provideParent(Context context, ViewGroup parent, LayoutInflater inflater, int position) {
        // Inflated against parent only for its layout params, and not attached to it.
        return (LinearLayout) inflater.inflate(R.layout.layout_consumer_order_detail_creator_parent_item, parent, false);
    }

    @Override
    default ViewGroup provideItem(Context context, LinearLayout parent, LayoutInflater inflater, int position) {
        LayoutConsumerOrderDetailCreatorItemParentItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_consumer_order_detail_creator_item_parent_item, parent, false);
        // The tag lets provideTitle and provideValue reach tvTop and tvBottom without a view
        // lookup.
        binding.getRoot().setTag(binding);

        // even positions take the wider column, odd positions the narrower one
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.getRoot().getLayoutParams();
        // Width 0 lets the weights split the row, so positions 2 and 3 sharing a row get 70 and 30
        // percent of it.
        params.width = 0;
        if (position % 2 == 0)
            params.weight = 0.7f;
        else
            params.weight = 0.3f;
        // The params object is changed in place, so a relayout is requested for the change to
        // apply.
        binding.getRoot().requestLayout();
        return (ViewGroup) binding.getRoot();
    }

    @Override
    default TextView provideTitle(Context context, ViewGroup parent, int position) {
        // The tag must be null or this binding class, or the cast throws; with no tag the view is
        // found by id.
        LayoutConsumerOrderDetailCreatorItemParentItemBinding binding = (LayoutConsumerOrderDetailCreatorItemParentItemBinding) parent.getTag();
        if (binding == null) return parent.findViewById(R.id.tvTop);
        return binding.tvTop;
    }

    @Override
    default TextView provideValue(Context context, ViewGroup parent, int position) {
        LayoutConsumerOrderDetailCreatorItemParentItemBinding binding = (LayoutConsumerOrderDetailCreatorItemParentItemBinding) parent.getTag();
        if (binding == null) return parent.findViewById(R.id.tvBottom);
        return binding.tvBottom;
    }

    /**
     * Confirming opens the dialer through call, and the second button does nothing further. The
     * dialog is attached to the top activity from ActivityStackManager.
     */
    default void showCallDialog(Context context, final String phone) {

        StyledDialog.buildIosAlert("提示", "是否拨打门店电话？", new MyDialogListener() {
            @Override
            public void onFirst() {
                call(phone);
            }

            @Override
            public void onSecond() {

            }
        })
                .setActivity(ActivityStackManager.getInstance().getTopActivity())
                .show();
    }

    default void call(String phone) {
        OtherUtil.doCallPhone(ActivityStackManager.getInstance().getTopActivity(), phone);
    }

    /**
     * Returns null for an empty string, otherwise a list that may be empty: "a,,b" gives two
     * beans, while "," gives none.
     */
    default ArrayList<ImageDetailBean> parseImageListFromString(String url) {
        if (TextUtils.isEmpty(url)) return null;
        String[] split = url.split(",");
        ArrayList<ImageDetailBean> list = new ArrayList<>();
        for (String s : split) {
            if (TextUtils.isEmpty(s)) continue;
            ImageDetailBean bean = parseImageFromPath(s);
            if (bean == null) continue;
            list.add(bean);
        }
        return list;

    }

    default ImageDetailBean parseImageFromPath(String url) {
        if (TextUtils.isEmpty(url)) return null;
        url = url.replaceAll(",", "");
        ImageDetailBean bean = new ImageDetailBean();
        // "a||thumbnail||path" is used directly, anything else is resolved as a download url
        String[] split = url.split("\\|\\|");
        // String.split drops trailing empty parts, so "x||t.jpg||" yields two parts and goes to
        // the download branch, while "x||t.jpg||p.jpg" gives path p.jpg and thumbnail t.jpg.
        if (split.length == 3) {
            bean.setPath(split[2]);
            bean.setThumbnailPath(split[1]);
            bean.setType(0);
            if (split[2] == null) return null;
        } else {
            // Path and thumbnail share the one resolved URL.
            String downloadImgUrl = UrlManager.getDownloadImgUrl("1", null, url, "");
            bean.setPath(downloadImgUrl);
            bean.setThumbnailPath(downloadImgUrl);
            bean.setType(1);
        }
        return bean;
    }

    default void previewGoodsImage(GoodsData data) {
        if (data == null) return;
        // A non-empty image_file wins even if it parses to nothing, so "," shows the toast without
        // trying video_file.
        String url = TextUtils.isEmpty(data.getImage_file()) ? data.getVideo_file() : data.getImage_file();
        ArrayList<ImageDetailBean> list = parseImageListFromString(url);
        if (list == null || list.size() == 0) {
            ToastUtil.show("当前商品没有详情图片或者视频");
            return;
        }
        // The viewer opens on the first parsed entry.
        ImageDetailActivity.look(ActivityStackManager.getInstance().getTopActivity(), list, list.get(0));
    }
}
