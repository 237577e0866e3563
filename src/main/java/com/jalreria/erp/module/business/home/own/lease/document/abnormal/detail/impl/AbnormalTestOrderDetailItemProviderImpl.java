/*
 * Renders each abnormal order line with an extra description block: the damage check result, its
 * reason and a tappable picture preview. onBindView fills the llCreator container through
 * DynamicVerticalLayoutCreator. Provider inflates the block and stores its binding as the view
 * tag, and Binder reads that tag back to set the texts and the click handler. The item feeds
 * itself to the creator through a one-element list built in the constructor.
 */
package com.jalreria.erp.module.business.home.own.lease.document.abnormal.detail.impl;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hss01248.dialog.ActivityStackManager;
import com.jalreria.erp.databinding.LayoutConsumerOrderCompleteDetailChildItemBinding;
import com.jalreria.erp.databinding.LayoutOrderDetailItemDescriptionBinding;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.impl.TestOrderDetailItemProviderImpl;
import com.jalreria.erp.module.common.image.scanner.ImageDetailActivity;
import com.jalreria.erp.module.common.image.scanner.ImageDetailBean;
import com.jalreria.erp.mvp.base.util.ToastUtil;
import com.jalreria.erp.util.creator.DynamicVerticalLayoutCreator;

import java.util.ArrayList;
import java.util.List;

public class AbnormalTestOrderDetailItemProviderImpl extends TestOrderDetailItemProviderImpl {

    /**
     * Transient, so Java serialization skips them; onBindView creates them on first bind.
     */
    private transient Provider provider;

    private transient Binder binder;

    /**
     * Holds only this item, added by the constructor, because the creator takes a list.
     */
    private List<AbnormalTestOrderDetailItemProviderImpl> data = new ArrayList<>();

    public AbnormalTestOrderDetailItemProviderImpl() {
        super();
        data.add(this);
    }

    @Override
    public void onBindView(ViewDataBinding binding, int position) {
        super.onBindView(binding, position);
        if (provider == null) {
            provider = new Provider();
        }
        if (binder == null) {
            binder = new Binder();
        }
        LayoutConsumerOrderCompleteDetailChildItemBinding childItemBinding = (LayoutConsumerOrderCompleteDetailChildItemBinding) binding;
        // A check type of "0" or an empty reason shows no description block, so the container is
        // cleared instead of filled.
        if ("0".equals(getCheck_type()) || TextUtils.isEmpty(getCheck_reason())) {
            DynamicVerticalLayoutCreator.clear(childItemBinding.llCreator);
        } else {
            DynamicVerticalLayoutCreator<LinearLayout, AbnormalTestOrderDetailItemProviderImpl> creator = DynamicVerticalLayoutCreator.get(childItemBinding.llCreator, 1, binder);
            creator.setProvider(provider);
            creator.create(data);
        }
    }

    public static class Binder implements DynamicVerticalLayoutCreator.DataBinder<LinearLayout, AbnormalTestOrderDetailItemProviderImpl> {

        private static final String[] types = {"完好", "返厂维修", "无法维修"};

        private static final String prefixTop = "验收定损：";

        private static final String prefixBottom = "定损说明：";

        /**
         * Turns the numeric check type into a label by index: "1" gives 返厂维修 and "2" gives 无法维修.
         * Empty, non-numeric or out-of-range values such as "5" fall back to the first label after
         * the exception is printed.
         */
        private String getTypeString(String type) {
            if (TextUtils.isEmpty(type)) return types[0];
            try {
                int i = Integer.parseInt(type);
                return types[i];
            } catch (Exception e) {
                e.printStackTrace();
            }
            return types[0];
        }

        @Override
        public void bind(DynamicVerticalLayoutCreator<LinearLayout, AbnormalTestOrderDetailItemProviderImpl> creator, LinearLayout view, AbnormalTestOrderDetailItemProviderImpl impl) {
            // The view must come from Provider.provideParentView, which stores this binding as its
            // tag.
            LayoutOrderDetailItemDescriptionBinding binding = (LayoutOrderDetailItemDescriptionBinding) view.getTag();
            binding.tvTop.setText(prefixTop + getTypeString(impl.getCheck_type()));
            binding.tvBottom.setText(prefixBottom + impl.getCheck_reason());
            binding.image.setOnClickListener(v -> {
                previewPicture(impl);
            });
        }

        /**
         * Opens the image viewer on the topmost activity, starting at the first image; a null or
         * empty list shows a toast instead.
         */
        private void previewPicture(AbnormalTestOrderDetailItemProviderImpl impl) {
            ArrayList<ImageDetailBean> images = parseImageListFromString(impl.getCheck_image_id());
            if (images != null && images.size() != 0) {
                ImageDetailActivity.look(ActivityStackManager.getInstance().getTopActivity(), images, images.get(0));
            } else {
                ToastUtil.show("当前商品没有异议图证");
            }
        }
    }

    public static class Provider implements DynamicVerticalLayoutCreator.LayoutProvider<LinearLayout> {

        /**
         * Overwritten by each inflate; the binding Binder actually uses travels as the root view's
         * tag.
         */
        private LayoutOrderDetailItemDescriptionBinding binding;

        /**
         * Inflates one description block per call, makes its image visible and tags the root with
         * its binding for Binder.bind.
         */
        @Override
        public LinearLayout provideParentView(Context context, ViewGroup container, LayoutInflater inflater, int position) {
            binding = LayoutOrderDetailItemDescriptionBinding.inflate(inflater);
            binding.image.setVisibility(View.VISIBLE);
            binding.getRoot().setTag(binding);
            return (LinearLayout) binding.getRoot();
        }

        /**
         * Returns the parent view itself, as provideItemView does, so all three roles share one
         * LinearLayout.
         */
        @Override
        public LinearLayout provideDataView(Context context, View itemView, LayoutInflater inflater, int position) {
            return (LinearLayout) itemView;
        }

        @Override
        public View provideItemView(Context context, LinearLayout view, LayoutInflater inflater, int position) {
            return view;
        }
    }
}
