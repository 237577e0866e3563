/*
 * Uploads each cart's stored photo or video to the server in the background, one cart at a time.
 * onHandleIntent takes the cart list from the intent extra, or from the stored list when the extra
 * is absent, and upload walks it in order. For each cart a saved MediaBean is looked up. Type 1 is
 * sent as a file part. Any other type first fetches a signature, is published through
 * TXUGCPublish, and the returned ids go up as a text field. After the server reports success, the
 * cart's stored entry and local files are removed and the cart leaves the in-memory list.
 */
package com.jalreria.erp.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.cart.bean.CartListResultBean;
import com.jalreria.erp.module.consumer.home.scan.commodity.bean.MediaBean;
import com.jalreria.erp.module.service.serialization.GsonSerializationService;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.util.SharedPreferencesUtils;
import com.tencent.rtmp.ugc.TXRecordCommon;
import com.tencent.rtmp.ugc.TXUGCPublish;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class CartImageAndVideoUploadService extends IntentService {

    private static final String TAG = "UploadService";

    /**
     * Retrofit client for the two endpoints in IService, built once when the service instance is
     * constructed.
     */
    private IService service = RetrofitServiceCreator.getInstance().createRetrofitService(2, IService.class);

    /**
     * Preferences name and key under which saveBeans and loadBeans keep the fallback cart list.
     */
    private static final String SP_KEY = "CartImageAndVideoUploadService";

    private static final String KEY = "KEY";

    /**
     * Created on the first video and reused afterwards; transformPublish replaces its listener on
     * every publish.
     */
    private TXUGCPublish mVideoPublish;

    public CartImageAndVideoUploadService(String name) {
        super(name);
    }

    /**
     * No-argument constructor so Android can instantiate the service; TAG becomes the
     * IntentService worker name.
     */
    public CartImageAndVideoUploadService() {
        this(TAG);
    }

    /**
     * Cart list for the current intent, shared with deleteBean, which removes uploaded carts from
     * it, so it must be assigned before upload runs.
     */
    private List<CartListResultBean.CartsBean> beans;

    @Override
    protected void onHandleIntent(Intent intent) {
        // The extra takes priority, and only a missing extra falls back to the stored list; if
        // both are null nothing is uploaded.
        beans = (ArrayList<CartListResultBean.CartsBean>) intent.getSerializableExtra("KEY_SINGLE_BUNDLE");
        if (beans == null) {
            beans = loadBeans();
        }
        if (beans == null)
            return;
        Log.d(TAG, "onHandleIntent: cartBeans=" + beans);
        // upload subscribes on the io scheduler, so this call returns before the uploads finish.
        upload(beans)
        ;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void upload(List<CartListResultBean.CartsBean> beans) {
        if (beans == null) return;
        // concatMap waits for each cart's inner stream to complete before starting the next, so
        // only one publish uses the shared mVideoPublish and its listener at a time.
        Flowable.fromIterable(beans)
                .concatMap(cartsBean -> {
                    String cartId = cartsBean.getCart_id();
                    // Media is stored per cart id under the name MediaBean; a cart without an
                    // entry yields Flowable.empty() and is skipped without an error.
                    MediaBean bean = SharedPreferencesUtils.loadObject("MediaBean",
                            cartId, null);
                    Log.d(TAG, "upload: bean=" + bean);
                    if (bean == null) return Flowable.empty();
                    CartImageVideoBean data = new CartImageVideoBean();
                    data.cart_id = cartId;
                    // Type 1 needs no signature: its local path goes into image_key and later
                    // becomes a file part. Every other type takes the video branch.
                    if (bean.getType() == 1) {
                        data.image_key = bean.getPath();
                        return Flowable.just(data);
                    }
                    // A null response or a response with null data drops this cart quietly and
                    // moves on to the next one.
                    return service.getSignature().flatMap(signature -> {
                        if (signature == null || signature.getData() == null) {
                            return Flowable.empty();
                        }
                        return transformPublish(bean, signature)
                                .flatMap(txPublishResult -> {
                                    // A nonzero retCode ends this cart with no server upload. With
                                    // retCode 0, videoId v1, cover c.jpg and video u.mp4, the
                                    // field becomes v1||c.jpg||u.mp4.
                                    if (txPublishResult.retCode != 0) return Flowable.empty();
                                    // video id, cover URL and video URL joined by "||"
                                    data.video_file_id = txPublishResult.videoId + "||" + txPublishResult.coverURL + "||" + txPublishResult.videoURL;
                                    // Once the value has been handed downstream, deleteVideo
                                    // removes the local video, the thumbnail and the stored media
                                    // entry, whatever the later server response is.
                                    return Flowable.just(data);
                                }).doAfterNext(cartImageVideoBean -> deleteVideo(bean, data));
                    });

                }).map(cartImageVideoBean -> {
            // Pairs each bean with its request body, and then its server reply, so the subscriber
            // knows which cart a response belongs to; create returns null only for a null bean.
            return Pair.create(cartImageVideoBean, create(cartImageVideoBean));
        }).flatMap(cartImageVideoBeanRequestBodyPair -> service.upload(cartImageVideoBeanRequestBodyPair.second)
                .map(stringMessageStateResultBean -> Pair.create(cartImageVideoBeanRequestBodyPair.first, stringMessageStateResultBean)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cartImageVideoBeanMessageStateResultBeanPair -> {

                            // Only an upload the server accepted removes the cart's files and
                            // entries; a rejected one keeps them.
                            if (cartImageVideoBeanMessageStateResultBeanPair != null
                                    && cartImageVideoBeanMessageStateResultBeanPair.second.getState()) {
                                CartImageVideoBean cartImageVideoBean = cartImageVideoBeanMessageStateResultBeanPair.first;
                                Log.d(TAG, "upload: bean=" + cartImageVideoBean);
                                if (cartImageVideoBean != null) {
                                    // Removal happens only here, after the server reports a
                                    // successful state.
                                    deleteImageAndBean(cartImageVideoBean);
                                }
                            }

                        },
                        throwable -> {
                            // Any error, such as a failed signature or upload request, terminates
                            // the whole stream, so carts after the failing one are not processed
                            // in this run.
                            throwable.printStackTrace();
                        }
                );
    }

    /**
     * Clears everything kept for a finished cart: its stored media entry, the local files named by
     * its fields, and its place in beans.
     */
    private void deleteImageAndBean(CartImageVideoBean cartImageVideoBean) {
        SharedPreferencesUtils.delete(cartImageVideoBean.cart_id);
        delete(cartImageVideoBean.image_key);
        delete(cartImageVideoBean.video_file_id);
        deleteBean(cartImageVideoBean.cart_id);
    }

    /**
     * Video cleanup after a successful publish: the recorded file, its thumbnail and the stored
     * media entry for the cart.
     */
    private void deleteVideo(MediaBean bean, CartImageVideoBean data) {
        delete(bean.getPath());
        delete(bean.getThumbnailPath());
        SharedPreferencesUtils.delete(data.cart_id);
    }

    private void saveBeans(List<CartListResultBean.CartsBean> beans) {
        SharedPreferencesUtils.saveObject(SP_KEY, KEY, beans);
    }

    private List<CartListResultBean.CartsBean> loadBeans() {
        return SharedPreferencesUtils.loadObject(SP_KEY, KEY, null);
    }

    /**
     * Removes only the first cart whose id matches, skipping null entries; cartId is expected to
     * be non-null.
     */
    private void deleteBean(String cartId) {
        if (beans == null) return;

        for (Iterator<CartListResultBean.CartsBean> iterator = beans.iterator(); iterator.hasNext(); ) {
            CartListResultBean.CartsBean cartsBean = iterator.next();
            if (cartsBean != null && cartId.equals(cartsBean.getCart_id())) {
                iterator.remove();
                break;
            }
        }
    }

    private RequestBody create(CartImageVideoBean bean) {
        if (bean == null) return null;
        return createMultiPartBody(bean);
    }

    /**
     * cart_id is always sent. video_file_id is added only when non-empty. The image part is added
     * only when the file exists, so an image whose file is gone sends just cart_id.
     */
    private RequestBody createMultiPartBody(CartImageVideoBean bean) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (!TextUtils.isEmpty(bean.video_file_id)) {
            builder.addFormDataPart("video_file_id", bean.video_file_id);
        }
        builder.addFormDataPart("cart_id", bean.cart_id);

        if (!TextUtils.isEmpty(bean.image_key)) {
            MultipartBody.Part part = createFileMultipart("image_key", bean.image_key);
            if (part != null) {
                builder.addPart(part);
            }
        }
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    private File createFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return null;
        return new File(filePath);
    }

    private MultipartBody.Part createFileMultipart(String description, String filePath) {
        File file = createFile(filePath);
        // The only caller passes a non-empty path, so createFile returns a File here.
        if (!file.exists()) return null;
        return MultipartBody.Part.createFormData(description, file.getName(), createFileBody(file));
    }

    private RequestBody createFileBody(File file) {
        if (file == null || !file.exists()) return null;
        return RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }

    /**
     * Empty paths and missing files are ignored, and the boolean result of File.delete is not
     * checked.
     */
    private void delete(String path) {
        if (TextUtils.isEmpty(path)) return;
        File file = new File(path);
        if (file.exists()) file.delete();
    }

    /**
     * The publish listener is bridged into a BehaviorSubject. The stream emits the first
     * onPublishComplete result, including failed publishes, and then completes.
     */
    private Flowable<TXRecordCommon.TXPublishResult> transformPublish(MediaBean bean, MessageStateResultBean<Signature> signature) {
        // setPublish starts the publish before the listener below is attached to the same
        // uploader.
        setPublish(bean, signature);
        final BehaviorSubject<TXRecordCommon.TXPublishResult> subject = BehaviorSubject.create();
        mVideoPublish.setListener(new TXRecordCommon.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
            }

            @Override
            public void onPublishComplete(TXRecordCommon.TXPublishResult result) {
                subject.onNext(result);
                subject.onComplete();
            }
        });
        // The subject emits at most one result, so the BUFFER strategy holds at most one item.
        return subject.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Builds the publish parameters from the signature response, whose data the caller has already
     * checked for null, and from the media's video and thumbnail paths.
     */
    private void setPublish(MediaBean bean, MessageStateResultBean<Signature> signature) {
        Signature data = signature.getData();
        TXRecordCommon.TXPublishParam param = new TXRecordCommon.TXPublishParam();
        param.secretId = data.getSecret_id();
        param.signature = data.getSignature();
        param.videoPath = bean.getPath();
        param.coverPath = bean.getThumbnailPath();
        if (mVideoPublish == null) {
            mVideoPublish = new TXUGCPublish(getApplicationContext());
        }
        mVideoPublish.publishVideo(param);
    }

    /**
     * getSignature supplies the publish credentials, and upload posts the multipart body built by
     * createMultiPartBody.
     */
    public interface IService {
        @GET("account/third/tx-video-sign")
        Flowable<MessageStateResultBean<Signature>> getSignature();

        @POST("carts/item-image-video")
        Flowable<MessageStateResultBean<String>> upload(@Body RequestBody body);
    }

    /**
     * Per-cart upload payload: upload always sets cart_id and fills either image_key or
     * video_file_id. toString renders it as JSON for the log lines.
     */
    public static class CartImageVideoBean {
        private String cart_id;
        private String image_key;
        private String video_file_id;

        @Override
        public String toString() {
            return GsonSerializationService.getInstance().object2Json(this);
        }

        public String getImage_key() {
            return image_key;
        }

        public void setImage_key(String image_key) {
            this.image_key = image_key;
        }

        public String getVideo_file_id() {
            return video_file_id;
        }

        public void setVideo_file_id(String video_file_id) {
            this.video_file_id = video_file_id;
        }

        public String getCart_id() {
            return cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }
    }

    /**
     * Credentials from getSignature, copied into the TXPublishParam by setPublish.
     */
    public static class Signature {
        private String secret_id;
        private String signature;

        public String getSecret_id() {
            return secret_id;
        }

        public void setSecret_id(String secret_id) {
            this.secret_id = secret_id;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }
    }
}
