/*
 * Screen for filing an appeal against an order: a text field, a grid of up to four photos, and a
 * confirm button. The order id arrives as a route extra. mImages is shared with the grid adapter:
 * a photo taken through the attacher is appended to it, a delete tap removes from it, and a tile
 * tap opens a full-screen preview. On confirm, the number of images picks which presenter upload
 * method receives the text, the order id and the image paths. The presenter reports back through
 * updateState and successfulFinish.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail.appeal;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;

import com.jalreria.erp.R;
import com.jalreria.erp.databinding.ActivityConsumerOrderAbnormalDetailAppealBinding;
import com.jalreria.erp.module.common.image.scanner.ImageDetailActivity;
import com.jalreria.erp.module.common.image.scanner.ImageDetailBean;
import com.jalreria.erp.mvp.base.activity.BaseActivity;
import com.jalreria.erp.util.ImageFile;
import com.jalreria.erp.util.attacher.TakePhotoAttacher;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 申诉页面
 */
@Route(path = "/module/consumer/home/order/abnormal/detail/appeal")
public class ConsumerOrderAbnormalDetailAppealActivity
        extends BaseActivity<ConsumerOrderAbnormalDetailAppealContract.IPresenter, ActivityConsumerOrderAbnormalDetailAppealBinding>
        implements AppealAddImageHolder.OnReleaseImageListener, ConsumerOrderAbnormalDetailAppealContract.IView {
    /**
     * Serves both as the adapter's cap and as the grid's column count, so a full set of tiles fits
     * one row.
     */
    public static final int APPEAL_ADD_IMAGE_MAX = 4;

    // injected by ConsumerOrderAbnormalDetailAppealActivity$$ARouter$$Autowired
    String id;
    /**
     * The capacity only sizes the backing array. The adapter receives this same list object, so
     * its adds and this class's removes act on one list.
     */
    private ArrayList<ImageFile> mImages = new ArrayList<>(APPEAL_ADD_IMAGE_MAX);
    private AppealAddImageAdapter addImageAdapter;
    private TakePhotoAttacher attacher;

    @Override
    protected int provideToolbarNavigationIcon() {
        return R.drawable.ic_back_chevron;
    }

    @Override
    protected int provideToolbarTitleColorResId() {
        return R.color.white;
    }

    @Override
    protected CharSequence provideToolbarTitle() {
        return null;
    }

    @Override
    protected int provideToolbarBackgroundColorId() {
        return R.color.design_light_pink;
    }

    @Override
    protected boolean isARouterInjected() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consumer_order_abnormal_detail_appeal;
    }

    @Override
    protected void initView() {
        super.initView();
        addImageAdapter = new AppealAddImageAdapter(getContext(), mImages, APPEAL_ADD_IMAGE_MAX);
        mViewBinding.toolbar.setTitle("平台申诉");
        //显示布局
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, APPEAL_ADD_IMAGE_MAX);
        mViewBinding.recyclerView.setLayoutManager(gridLayoutManager);
        mViewBinding.recyclerView.setAdapter(addImageAdapter);
        mViewBinding.etText.clearFocus();
        addImageAdapter.setOnReleaseImageListener(this);   //设置监听
        // Each photo result becomes an ImageFile holding the attacher's path and is appended
        // through the adapter, which changes mImages too.
        attacher = TakePhotoAttacher.attach(this, result -> {
            LogUtil.e("Appeal", attacher.getPath(result) + "");
            ImageFile imageFile = new ImageFile();
            imageFile.setPath(attacher.getPath(result));
            addImageAdapter.addData(imageFile);
            addImageAdapter.notifyDataSetChanged();
        });

        mViewBinding.btnConfirm.setOnClickListener(v -> {

            Log.e(TAG + "------", mViewBinding.etText.getText().toString());
            // Empty text only shows a toast, and nothing is sent.
            if (mViewBinding.etText.getText().toString().length() > 0) {
                if (mImages.size() > 0) {
                    Log.e(TAG + "------", mImages.get(0).getPath());
                }
                // The image count picks the presenter method. For example, 2 images call
                // uploadMessageTwo with paths 0 and 1. Sizes 0 to 4 are covered, and
                // Integer.parseInt throws NumberFormatException if id is null or not numeric.
                switch (mImages.size()) {
                    case 0:
                        mPresenter.uploadMessageZero(mViewBinding.etText.getText().toString(),
                                Integer.parseInt(id));
                        break;
                    case 1:
                        mPresenter.uploadMessageOne(mViewBinding.etText.getText().toString(),
                                Integer.parseInt(id), mImages.get(0).getPath());
                        break;
                    case 2:
                        mPresenter.uploadMessageTwo(mViewBinding.etText.getText().toString(),
                                Integer.parseInt(id), mImages.get(0).getPath(), mImages.get(1).getPath());
                        break;
                    case 3:
                        mPresenter.uploadMessageThree(mViewBinding.etText.getText().toString(),
                                Integer.parseInt(id), mImages.get(0).getPath(), mImages.get(1).getPath(), mImages.get(2).getPath());
                        break;
                    case 4:
                        mPresenter.uploadMessageFour(mViewBinding.etText.getText().toString(),
                                Integer.parseInt(id), mImages.get(0).getPath(), mImages.get(1).getPath(), mImages.get(2).getPath(), mImages.get(3).getPath());
                        break;
                }
            } else {
                ToastUtil.getInstall().showToast("请填写申诉内容");
            }
        });
    }

    @Override
    protected void initDataBeforeCreateView() {
        super.initDataBeforeCreateView();
        LogUtil.e("Appeal  id", id + "10086");
    }

    @Override
    protected ConsumerOrderAbnormalDetailAppealContract.IPresenter createPresenter() {
        return new ConsumerOrderAbnormalDetailAppealPresenter(this, new ConsumerOrderAbnormalDetailAppealModel());
    }

    @Override
    protected boolean translucentStatusBar() {
        return true;
    }

    @Override
    public void onAddClick() {
        attacher.takePhoto();
    }

    @Override
    public void onDelClick(ImageFile imageFile, int position) {
        // position is the tile's layout position, which equals the list index for image tiles. The
        // int overload of remove removes by index.
        mImages.remove(position);
        addImageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(int position) {

        // Wraps every current image path in a type-1 preview bean, keeping list order.
        ArrayList<ImageDetailBean> imageDetailBeans = new ArrayList<>();
        for (int i = 0; i < mImages.size(); i++) {
            ImageDetailBean bean = new ImageDetailBean();
            bean.setType(1);
            bean.setPath(mImages.get(i).getPath());
            imageDetailBeans.add(bean);
        }

        // get(position) picks the starting image, which requires position to be less than the
        // number of images.
        ImageDetailActivity.look(this, imageDetailBeans, imageDetailBeans.get(position));
    }

    @Override
    public void updateState(String message) {
        // Prefixing with "" turns a null message into the text "null" instead of failing.
        ToastUtil.getInstall().showToast("" + message);

    }

    @Override
    public void successfulFinish() {
        // Closes the screen once the presenter reports a successful upload.
        finish();
    }
}
