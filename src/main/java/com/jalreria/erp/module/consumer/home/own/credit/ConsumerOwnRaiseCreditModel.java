/*
 * Builds one RxJava Flowable per verification step and passes it to the caller's
 * Rx2RequestListener.create rather than returning it. Network steps go through a Retrofit IService
 * created once in the constructor and shared by every method. The JSON steps wrap their fields in
 * a Gson JsonObject and turn it into a RequestBody with create, while the face step sends a
 * multipart body. init does the liveness licence registration inside the stream, so nothing
 * happens until that stream is subscribed.
 */
package com.jalreria.erp.module.consumer.home.own.credit;

import android.content.Context;

import com.google.gson.JsonObject;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.util.ConUtil;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.consumer.home.own.credit.bean.ResultBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

public class ConsumerOwnRaiseCreditModel implements ConsumerOwnRaiseCreditContract.IModel {

    private static final String TAG = "RaiseCreditModel";
    private ConsumerOwnRaiseCreditContract.IService service;

    public ConsumerOwnRaiseCreditModel() {
        service = RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerOwnRaiseCreditContract.IService.class);
    }

    /**
     * 初始化
     */
    @Override
    public void init(Context context, Rx2RequestListener<Boolean> listener) {
        // map defers the UUID lookup and the licence request until subscription. The stream always
        // emits true once the lambda returns, and an exception thrown inside map surfaces as a
        // stream error.
        listener.create(Flowable.just(true)
                .map(aBoolean -> {
                    String uuid = ConUtil.getUUIDString(context);
                    Manager manager = new Manager(context);
                    LivenessLicenseManager licenseManager = new LivenessLicenseManager(context);
                    manager.registerLicenseManager(licenseManager);
                    manager.takeLicenseFromNetwork(uuid);
                    return true;
                })
        );
    }

    /**
     * 第零步（获取实名认证进度）
     */
    @Override
    public void toStep0(Rx2RequestListener<MessageStateResultBean<ResultBean>> listener) {
        listener.create(service.getStepInfo());
    }

    /**
     * 第一步
     */
    @Override
    public void toStep1(String name, String idCode, Rx2RequestListener<MessageStateResultBean<ResultBean>> listener) {
        // For example, name 张三 with an ID string produces {"realname":"张三","idcard":"<ID>"};
        // idCode is captured from the parameter rather than carried through the stream.
        Flowable<JsonObject> mFlowable = Flowable.just(name)
                .map(s -> {
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("realname", s);
                    jsonObject.addProperty("idcard", idCode);
                    return jsonObject;
                });

        Flowable<RequestBody> mapFlowable = mFlowable.map(this::create);

        // flatMap issues the POST only after the body has been built, which happens on
        // subscription.
        listener.create(mapFlowable.flatMap(requestBody -> service.validate(requestBody)));
    }

    /**
     * 第二步
     */
    @Override
    public void getStep2Url(Rx2RequestListener<MessageStateResultBean<ResultBean>> listener) {
        listener.create(service.getStep2Url());
    }

    /**
     * 第二步结果
     */
    @Override
    public void checkStep2Result(String s, String params, Rx2RequestListener<MessageStateResultBean<ResultBean>> listener) {
        // Follows the same pattern as toStep1 with the keys sign and params, written with
        // anonymous Function classes.
        Flowable<JsonObject> mFlowable = Flowable.just(s)
                .map(new Function<String, JsonObject>() {
                    @Override
                    public JsonObject apply(String s) throws Exception {
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("sign", s);
                        jsonObject.addProperty("params", params);
                        return jsonObject;
                    }
                });
        Flowable<RequestBody> requestBodyFlowable = mFlowable.map(new Function<JsonObject, RequestBody>() {
            @Override
            public RequestBody apply(JsonObject jsonObject) throws Exception {
                return create(jsonObject);
            }
        });
        listener.create(requestBodyFlowable.flatMap(new Function<RequestBody, Publisher<MessageStateResultBean<ResultBean>>>() {
            @Override
            public Publisher<MessageStateResultBean<ResultBean>> apply(RequestBody requestBody) throws Exception {
                return service.checkStep2Result(requestBody);
            }
        }));
    }

    /**
     * 第三步
     */
    @Override
    public void checkStep3Result(byte[] bytes, String delta, Rx2RequestListener<MessageStateResultBean<ResultBean>> listener) {
        // Unlike the other steps, the parts are built right away during this call, before any
        // subscription. The image goes under the part name image, together with a text part named
        // delta.
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(createStringMultipart("delta", delta));
        parts.add(createByteMultipart("image", bytes));
        listener.create(service.checkStep3Result(createMultipartBody(parts)));
    }
}
