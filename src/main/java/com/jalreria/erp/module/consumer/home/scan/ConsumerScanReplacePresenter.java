/*
 * Drives a barcode scanning screen, turning scan input into a provider list, a goods lookup or
 * navigation, and tying the camera preview and sound pool to the screen's lifecycle. getStoreList
 * fetches providers once and pushes them into the view. getGoodList queries goods for a chosen
 * provider and routes the view to a detail page, a list, an add-good page or back to scanning.
 * That choice depends on whether the reply is null, empty, single or multiple, and on the
 * provider's level or isG3 flag. onResume, onPause and onDestroy start, stop and release the
 * camera, while startScan restarts it only after the view holds a store provider.
 */
package com.jalreria.erp.module.consumer.home.scan;

import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.module.consumer.home.scan.bean.SearchGood;
import com.jalreria.erp.module.consumer.home.scan.provider.StoreProvider;
import com.jalreria.erp.mvp.base.activity.BasePresenter;
import com.jalreria.erp.net.http.Rx2RequestListener;
import com.jalreria.erp.utils.PromptUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class ConsumerScanReplacePresenter
        extends BasePresenter<ConsumerScanReplaceContract.IView, ConsumerScanReplaceContract.IModel>
        implements ConsumerScanReplaceContract.IPresenter{

    private static final String TAG = "ConsumerScanPresenter";

    /**
     * True while a provider request is in flight, so repeated calls during loading are ignored.
     */
    private boolean isGetStoreList = false;
    /**
     * Set after the first successful load and never cleared by this class, so every later
     * getStoreList call does nothing.
     */
    private boolean getStoreSuccess = false;


    public ConsumerScanReplacePresenter(ConsumerScanReplaceContract.IView view,
                                        ConsumerScanReplaceContract.IModel model) {
        super(view, model);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void getStoreList(String  cid, String sid, String keyword) {
        // Both flags must be false: one guards against overlapping requests, the other against
        // reloading an already loaded list.
        if (!isGetStoreList && !getStoreSuccess) {
            mView.showProgress();
            if (mModel != null) {
                isGetStoreList = true;
                mModel.getStoreList(cid, sid, keyword, new Rx2RequestListener<List<StoreProvider>>(mView) {
                    @Override
                    public void onSuccess(List<StoreProvider> data) {
                        mView.dismissProgress();
                        mView.update(data);
                        isGetStoreList = false;
                        getStoreSuccess = true;
                    }

                    @Override
                    public void onError(String message) {
                        mView.dismissProgress();
                        // Clearing both flags on error lets a later call retry the request.
                        isGetStoreList = false;
                        getStoreSuccess = false;
                    }
                });
            }
        }
    }

    @Override
    public void getGoodList(StoreProvider provider, String cid, String sid, String qr, String price, String gid) {

        mView.showProgress();
        if (mModel != null) {
            mModel.getGoodList(cid, sid, qr, price, gid, new Rx2RequestListener<List<SearchGood>>(mView) {
                @Override
                public void onSuccess(List<SearchGood> data) {
                    mView.dismissProgress();
                    // A null reply is handled apart from an empty list. Providers whose level
                    // equals either of the two listed values go to the add-good page with the
                    // scanned qr and price; others get a not-found message.
                    if (data == null){
                        Log.d(TAG, "onSuccess: level="+provider.provideLevel());
                        if("丙".equals(provider.provideLevel())||"丁".equals(provider.provideLevel()))
                        {
                            mView.goToAppendingGoodPage(provider, qr, price);
                        }else
                            {
                            if (!TextUtils.isEmpty(qr)) {
                                mView.showToast("未搜索到商品" + qr + "的信息。");

                            } else {
                                mView.continueScan();
                                mView.showToast("该商品不存在！");
                            }
                        }

                        return;
                    }
                    // An empty list sends non-G3 providers to the add-good page, while G3
                    // providers only see a message and return to scanning.
                    if (data.size() == 0) {
                        if (!provider.isG3()) {
                            mView.goToAppendingGoodPage(provider, qr, price);
                        } else {
                            if (!TextUtils.isEmpty(qr)) {
                                mView.showToast("未搜索到商品" + qr + "的信息。");
                                mView.continueScan();
                            } else {
                                mView.showToast("该商品不存在！");
                                mView.continueScan();
                            }
                        }
                    } else {
                        // A single match opens its detail directly; several matches open a list to
                        // choose from.
                        if (data.size() == 1) {
                            mView.enterToDetail(data.get(0));
                        } else {
                            mView.enterToList(data);
                        }

                    }
                }

                @Override
                public void onError(String message) {
                    mView.dismissProgress();
                    // The level is URL-decoded as UTF-8 before comparison, so a percent-encoded
                    // level still matches; if decoding throws, the raw level is compared.
                    String decode=provider.provideLevel();
                    try {
                        decode= URLDecoder.decode(decode,"utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    if ("丙".equals(decode)||"丁".equals(decode))
                    {
                        mView.goToAppendingGoodPage(provider,qr, price);
                    }else
                    if (message != null) {
                        PromptUtil.getInstance().showDialog(mView.getContext(), message, view -> {
                            mView.continueScan();
                            PromptUtil.getInstance().closeDialog();
                        });
                    } else {
                        // Without a server message, a non-empty qr gets the same kind of dialog
                        // naming the code, and an empty qr gets a toast plus an immediate scan
                        // restart.
                        if (!TextUtils.isEmpty(qr)) {
                            PromptUtil.getInstance().showDialog(mView.getContext(), "未搜索到商品" + qr + "的信息。", view -> {
                                mView.continueScan();
                                PromptUtil.getInstance().closeDialog();
                            });

                        } else {
                            mView.showToast("该商品不存在！");

                            mView.continueScan();
                        }
                    }
                }
            });
        }

    }

    @Override
    public void setStore(StoreProvider provider) {
        // The provider is handed straight back to the view without any request.
        mView.onStoreUpload(provider);
    }

    @Override
    public void onResume() {
        //启动相机
        if (mView.getCameraPreview() != null) {
            // The view is registered as scan callback on every resume before starting, so results
            // reach it after the preview is restarted.
            mView.getCameraPreview().setScanCallback(mView);
            mView.getCameraPreview().start();
        }
        mView.getScanView().onResume();
    }

    @Override
    public void onPause() {
        //停止相机
        if (mView.getCameraPreview() != null) {
            mView.getCameraPreview().stop();
        }
        mView.getScanView().onPause();
    }

    @Override
    public void onDestroy() {
        //停止相机
        if (mView.getCameraPreview() != null) {
            // Flash is switched off before stopping so the torch does not stay lit after the
            // screen is gone.
            mView.getCameraPreview().setFlash(false);
            mView.getCameraPreview().stop();
        }
        if (mView.getSoundPool() != null) {
            // The sound pool is released only here, so the view must not play sounds after
            // onDestroy.
            mView.getSoundPool().release();
        }
    }

    @Override
    public void startScan() {
        // Scanning only restarts once a store provider has been chosen; otherwise the camera is
        // left as it is.
        if (mView.getStoreProvider() == null) {
            return;
        }
        if (mView.getCameraPreview() != null) {
            mView.getCameraPreview().setScanCallback(mView);
            mView.getCameraPreview().start();
        }
    }

}
