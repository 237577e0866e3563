/*
 * Lets the user attach a payment proof image for a lease repayment. initView shows progress, calls
 * updateView and hides progress from a count-down task, and registers a TakePhotoAttacher whose
 * result sets path and refreshes the preview. updateView lays out transfer-account text rows and
 * an ImageProvider preview in llParent. It then attaches a PhotoSourceButtonProvider block to
 * container, whose two buttons pick from the gallery or take a photo. The path field drives the
 * preview: loadPicture renders it with Glide and deletePicture clears it.
 */
package com.jalreria.erp.module.business.home.own.lease.account.repayment.certificate;

import android.graphics.Color;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalreria.erp.R;
import com.jalreria.erp.module.business.home.own.lease.account.repayment.certificate.impl.ButtonSourceBundle;
import com.jalreria.erp.module.business.home.own.lease.account.repayment.certificate.impl.ImageProvider;
import com.jalreria.erp.module.business.home.own.lease.account.repayment.certificate.impl.PhotoSourceButtonProvider;
import com.jalreria.erp.mvp.base.activity.BaseDynamicActivity;
import com.jalreria.erp.util.attacher.LinearLayoutAttacher;
import com.jalreria.erp.util.attacher.TakePhotoAttacher;
import com.jalreria.erp.util.creator.LinearLayoutCreator;
import com.jalreria.erp.util.creator.SimpleLayoutCreatorHelper;

/**
 * Business Home Lease Repayment 租赁 还款 上传凭证
 */
@Route(path = "/module/business/home/own/lease/account/repayment/certificate")
public class BusinessHomeOwnLeaseAccountRepaymentCertificateActivity extends BaseDynamicActivity<BusinessHomeOwnLeaseAccountRepaymentCertificateContract.IPresenter> implements BusinessHomeOwnLeaseAccountRepaymentCertificateContract.IView {

    /**
     * Used by takePhoto and selectPhoto; inside updateView a local LinearLayoutAttacher of the
     * same name hides this field.
     */
    private TakePhotoAttacher attacher;
    /**
     * Set only in the ImageProvider onBind callback; until then loadPicture does nothing.
     */
    private ImageView imageView;
    /**
     * File path of the chosen picture, or null when none is chosen or it was deleted.
     */
    private String path;

    @Override
    protected CharSequence provideSingleMenu() {
        return "提交";
    }

    @Override
    protected void onSingleMenuItemClick(MenuItem item) {
        super.onSingleMenuItemClick(item);
    }

    @Override
    protected CharSequence provideTitle() {
        return "上传凭证";
    }

    @Override
    protected BusinessHomeOwnLeaseAccountRepaymentCertificateContract.IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        // Progress is shown on subscription and dismissed after updateView in the second callback;
        // isImmediatelyUpdateView returns false for this screen, and this callback is the call to
        // updateView that initView makes.
        runCountDownTask(2000, 1, subscription -> {
            showProgress();
        }, time -> {
            updateView();
            dismissProgress();
        });
        // The result is turned into a file path by the attacher stored in the field, then shown
        // through loadPicture.
        attacher = TakePhotoAttacher.attach(this, result -> {
            path = attacher.getPath(result);
            loadPicture();
        });
    }

    @Override
    public void updateView() {
        LinearLayoutCreator linearLayoutCreator = LinearLayoutCreator.get(mViewBinding.llParent);
        SimpleLayoutCreatorHelper creator = SimpleLayoutCreatorHelper.create(linearLayoutCreator, getContext());
        creator.initDefault();
        creator.addDefaultDivider();
        creator.addSingleTitle("开户账户：", 15);
        creator.addSingleTitle("开户行：中国民生银行XX支行", 15);
        creator.addSingleTitle("户名：成都金企", 15);
        creator.addSingleTitle("账号：464514514511451452145", 15);
        creator.addSingleTitle("注：转账金额必须等于还款金额，否则无法通过审核", 14, Color.RED);
        creator.addDefaultRegion();


        // -----上传图片部分
        linearLayoutCreator.addItem(new ImageProvider()).onBind(view -> {
            imageView = view.findViewById(R.id.image);
            view.<Button>findViewById(R.id.button).setOnClickListener(v -> deletePicture());
        });
        creator.build();

        // Works on mViewBinding.container, not llParent, so the photo-source buttons are kept
        // apart from the rows built above.
        LinearLayoutAttacher attacher = new LinearLayoutAttacher(mViewBinding.container);
        // The attacher is cleared before attachNext so that a repeated updateView starts from an
        // empty attacher.
        attacher.clear();
        // The bundle is created with null listeners, so the buttons are wired here in onBind
        // through the ids btnTop and btnBottom.
        attacher.attachNext(new PhotoSourceButtonProvider(new ButtonSourceBundle())).onBind(v -> {
            v.findViewById(R.id.btnTop).setOnClickListener(v1 -> selectPhoto());
            v.findViewById(R.id.btnBottom).setOnClickListener(v1 -> takePhoto());
        });

        // Shows any path chosen earlier now that imageView exists.
        loadPicture();

        notEmpty();
    }

    private void takePhoto() {
        // Both photo actions do nothing while the field is still null.
        if(attacher != null) {
            attacher.takePhoto();
        }
    }

    private void selectPhoto() {
        if(attacher != null) {
            attacher.pickFromGallery();
        }
    }

    private void deletePicture() {
        // Glide gets a null model and treats it as a failed load, so the preview no longer shows
        // the old image.
        path = null;
        loadPicture();
    }

    private void loadPicture() {
        if(imageView != null) {
            // centerCropTransform fills the fixed-height preview and crops what does not fit.
            Glide.with(getContext()).load(path).apply(RequestOptions.centerCropTransform()).into(imageView);
        }
    }

    @Override
    protected boolean isImmediatelyUpdateView() {
        return false;
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

}
