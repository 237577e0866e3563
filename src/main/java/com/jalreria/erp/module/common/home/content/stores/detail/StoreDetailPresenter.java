/*
 * Drives the store-detail screen. Loading the detail updates the view, turns the comma-separated
 * brand string into colored tag items, and on completion checks the share alert and works out the
 * booking button state. Booking sends the store id and marks the button booked on success. The
 * alert dialog links to a web page or opens a share panel with the view's share URL.
 */
package com.jalreria.erp.module.common.home.content.stores.detail;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalreria.erp.R;
import com.jalreria.erp.databinding.LayoutActivityCommonDetailStoreDetailBrandItemBinding;
import com.jalreria.erp.globle.ClientStateContainer;
import com.jalreria.erp.module.common.home.content.BaseHomePageContentModel;
import com.jalreria.erp.module.common.home.content.StoreDetail;
import com.jalreria.erp.mvp.base.activity.BasePresenter;
import com.jalreria.erp.util.dialog.advertising.AdvertisingUtils;
import com.jalreria.erp.util.dialog.advertising.Option;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.x930073498.baseitemlib.BaseItemWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StoreDetailPresenter extends BasePresenter<StoreDetailContract.IView, StoreDetailContract.IModel> implements StoreDetailContract.IPresenter {
    private StoreDetail storeDetailBean;
    /**
     * Color resources for brand tags. currentColorIndex holds the last pick, starting at -1 so the
     * first draw is always accepted.
     */
    private int[] brandColors = new int[]{
            R.color.text_color_purple_designed,
            R.color.text_color_blue_bright_designed,
            R.color.text_color_golden_designed,
    };
    private int currentColorIndex = -1;

    public StoreDetailPresenter(StoreDetailContract.IView view, StoreDetailContract.IModel model) {
        super(view, model);
    }

    /**
     * Draws random indexes until one differs from the previous pick. With three colors,
     * consecutive tags never share a color: after index 1, only 0 or 2 can come next.
     */
    private int getBrandColor() {
        int index = -1;
        do {
            index = new Random().nextInt(brandColors.length);
        } while (index == currentColorIndex);

        currentColorIndex = index;
        return ContextCompat.getColor(mView.getContext(), brandColors[index]);
    }

    @Override
    public void getStoreDetail() {

        if (mModel != null) {
            // On success, stores the bean first so the completion callback can read it, then
            // builds brand items bound to the brand layout.
            mModel.getStoreDetail(mView.getStoreId(), create(storeDetailBean -> {
                mView.updateStoreDetail(storeDetailBean);
                this.storeDetailBean = storeDetailBean;
                List<BrandBean> brandBeans = transform(storeDetailBean);
                mView.updateBrands(BaseItemWrapper.toBaseItem(brandBeans,
                        brandBean -> R.layout.layout_activity_common_detail_store_detail_brand_item,
                        (adapter, brandBean, binding, position) -> {
                            LayoutActivityCommonDetailStoreDetailBrandItemBinding binding2 = (LayoutActivityCommonDetailStoreDetailBrandItemBinding) binding;
                            binding2.tvName.setText(brandBean.getName());
                            binding2.tvName.setTextColor(brandBean.getColor());
                        }, mView.getBrandAdapter()));

            }, error -> {
            }, () -> {
                // Runs after success, so the field is set. If loading produced no detail, the
                // field stays null and getGuideSteps returns early.
                checkAlert();
                getGuideSteps(storeDetailBean);
            }));
        }
    }

    /**
     * Decides the booking button. Non-consumers and a missing step result hide it. A booked store
     * shows a disabled booked label. Otherwise the book label is enabled only when the user is
     * credited and the store is authorized; for example, credited but unauthorized gives a
     * disabled button.
     */
    public void getGuideSteps(StoreDetail storeDetail) {
        if (storeDetail == null) return;
        if (!ClientStateContainer.isConsumer()) {
            mView.hideButton();
            return;
        }
        BaseHomePageContentModel contentModel = new BaseHomePageContentModel();
        contentModel.getGuideStep(create(bean -> {
            if (bean == null) {
                mView.hideButton();
            } else {
                if (bean.isBooked()) {
                    mView.showButton("已预约", false);
                } else {
                    if (!bean.isCredited()) {
                        mView.showButton("预约", false);
                    } else if (bean.isCredited() && !bean.isBooked()) {
                        if (storeDetail.isAuthorized()) {
                            mView.showButton("预约", true);
                        } else {
                            mView.showButton("预约", false);
                        }
                    }
                }
            }
        }));
    }


    @Override
    public void bookStore() {
        if (mModel != null) {
            mModel.bookStore(mView.getStoreId(), create(isSuccess -> {
                mView.updateBookState(isSuccess);
                // Only success changes the button, leaving it disabled with the booked label.
                if (isSuccess) {
                    mView.showButton("已预约", false);
                }

            }));
        }

    }


    @Override
    public void checkAlert() {
        // The view approves only when the alert was requested and a share URL exists.
        if (mView.isShouldAlert()) {
            alert();
        }
    }

    private void alert() {
        // Tapping the dialog's link opens the web route with that link. The positive button,
        // labeled for sharing, calls share, and the dialog dismisses itself and shows a cancel
        // option.
        AdvertisingUtils.show(mView.getActivity(), R.drawable.dialog_bg_04, "868ba80712", (dialog, view, position, link) -> {
            ARouter.getInstance()
                    .build("/module/common/web")
                    .withString("KEY_SINGLE_BUNDLE", link)
                    .navigation(mView.getContext());
            return true;

        }, null, dialog -> share(), Option.create().setPositiveText("分享").setCancelVisible(true).setAutoDismiss(true));
    }

    private void share() {
        // Shares the view's URL as a web page with a fixed title and description to QQ, WeChat,
        // WeChat Moments or SMS.
        UMWeb web = new UMWeb(mView.getShareUrl());
        web.setTitle("克拉钻 周周送");//标题
        web.setDescription("百万美饰免费拿！\n下载注册即送万元美饰大礼包！");//描述
        new ShareAction(mView.getActivity())
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS)
                .open();
    }

    private void getTitleLine(int page, int pageSize) {
        if (mModel != null) {
            mModel.getHeadLines(page, pageSize, mView.getHeadLineAdapter(), create(headLines -> mView.updateHeadLines(headLines)));
        }
    }

    private List<BrandBean> transform(StoreDetail storeDetailBean) {
        // Returns null when there is no detail or no brand string.
        if (storeDetailBean == null) return null;
        String brand = storeDetailBean.getBrands();
        if (brand == null) return null;
        // Empty pieces are skipped, so "A,,B" gives two tags, A and B, each with its own color.
        String[] brands = brand.split(",");
        List<BrandBean> list = new ArrayList<>();
        for (String s : brands) {
            if (!TextUtils.isEmpty(s)) {
                BrandBean brandBean = new BrandBean();
                brandBean.setName(s);
                brandBean.setColor(getBrandColor());
                list.add(brandBean);
            }
        }
        return list;

    }

}
