/*
 * Handles the data side of checking a list of items for damage. Each public method builds a
 * Flowable and hands it to the given Rx2RequestListener through create. Damage results fetched by
 * getDescription are merged into the item list by parseData. checkData and checkStatus inspect
 * that list, clear resets it, and deletePicture removes local image files. submit turns every item
 * into a JSON reason plus compressed image parts keyed by the dot-stripped file name, and posts
 * them all in one request through the Retrofit service built in the constructor.
 */
package com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance;

import android.support.v4.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalreria.erp.AppContext;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.module.business.home.own.lease.document.common.detail.impl.TestOrderDetailItemProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.impl.DamageResult;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.impl.TestJewelrySummeryItemProviderImpl;
import com.jalreria.erp.module.business.home.own.lease.remand.detail.acceptance.provider.ImageProvider;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import io.reactivex.Flowable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * @Description: 待验收——验收Model
 */

public class BusinessHomeOwnLeaseRemandDetailAcceptanceModel implements BusinessHomeOwnLeaseRemandDetailAcceptanceContract.IModel {

    private static final String TAG = "AcceptanceModel";

    private BusinessHomeOwnLeaseRemandDetailAcceptanceContract.IService service;

    public BusinessHomeOwnLeaseRemandDetailAcceptanceModel() {
        // Built once per model instance; getDescription and submit both go through this service.
        service = RetrofitServiceCreator.getInstance().createRetrofitService(2, BusinessHomeOwnLeaseRemandDetailAcceptanceContract.IService.class);
    }

    @Override
    public void initData(TestOrderDetailItemProviderImpl data, List<TestJewelrySummeryItemProviderImpl> list) {
    }

    @Override
    public void getDescription(String id, Rx2RequestListener<MessageStateResultBean<List<DamageResult>>> listener) {
        // This method does not subscribe itself; it only passes the service Flowable on to the
        // listener.
        Flowable<MessageStateResultBean<List<DamageResult>>> flowable = service.getDescription(id);
        listener.create(flowable);
    }

    @Override
    public void parseData(List<DamageResult> list, List<TestJewelrySummeryItemProviderImpl> originData, Rx2RequestListener<List<TestJewelrySummeryItemProviderImpl>> listener) {
        // With no original items the result emits nothing at all, not even an empty list; with no
        // damage results the original list is passed through unchanged.
        if (originData == null) {
            listener.create(Flowable.empty());
        } else {
            if (list == null) {
                listener.create(Flowable.just(originData));
            } else {
                // Cold source over the original items, so each damage result re-subscribes to it
                // and scans the whole list.
                Flowable<TestJewelrySummeryItemProviderImpl> flowable = Flowable.fromIterable(originData);
                // Only items matched by some result's item_id reach the output, so unmatched items
                // are dropped and an item matched by two results appears twice. Example: results
                // for ids A and C over items A, B, C give a list holding A and C, each with its
                // result set.
                listener.create(Flowable.fromIterable(list)
                        .flatMap(result -> flowable.filter(data -> data.getId().equals(result.getItem_id()))
                                .map(data -> {
                                    // Mutates the original item in place, so the caller's own list
                                    // also carries the result.
                                    data.setResult(result);
                                    return data;
                                }))
                        .<List<TestJewelrySummeryItemProviderImpl>>collect(ArrayList::new, List::add)
                        .toFlowable());
            }
        }
    }

    @Override
    public void submit(String orderId, List<TestJewelrySummeryItemProviderImpl> list, Rx2RequestListener<MessageStateResultBean<String>> listener) {
        // Per item: build the reason JSON, pair it with its existing images, compress those
        // images, then turn each compressed file into a part named by its key. concatMap keeps
        // item order, so reasons and parts follow the input list.
        listener.create(Flowable.fromIterable(list)
                .flatMap(impl ->
                        mapProvider(createJSon(impl), mapImage(impl.getImages())))
                .concatMap(pair -> compress(pair.second)
                        .map(result -> Pair.create(pair.first, result)))
                .concatMap(pair -> Flowable.fromIterable(pair.second)
                        .map(data -> createPart(data.second, data.first))
                        .toList()
                        .toFlowable()
                        .map(result -> Pair.create(pair.first, result)))
                .toList()
                .toFlowable()
                .flatMap(result -> {
                    // All reasons go into one form field named reasons as a JSON array, and every
                    // image part is sent alongside it in a single request.
                    JsonObject jsonObject = new JsonObject();
                    JsonArray array = new JsonArray();
                    List<MultipartBody.Part> parts = new ArrayList<>();
                    for (Pair<JsonObject, List<MultipartBody.Part>> pair : result) {
                        array.add(pair.first);
                        parts.addAll(pair.second);
                    }
                    jsonObject.add("reasons", array);
                    MultipartBody.Part part = MultipartBody.Part.createFormData("reasons", null, create(array));
                    return service.submit(orderId, part, parts);
                }));
    }

    @Override
    public void deletePicture(ImageProvider provider, Rx2RequestListener<Boolean> listener) {
        // Reports true when the file is already gone or was deleted, so deleting the same picture
        // twice still succeeds.
        listener.create(Flowable.just(provider)
                .map(ImageProvider::getPath)
                .map(File::new)
                .map(file -> !file.exists() || file.delete()));
    }

    @Override
    public void checkData(List<TestJewelrySummeryItemProviderImpl> list, Rx2RequestListener<Integer> listener) {
        listener.create(Flowable.just(list)
                .flatMap(result -> {
                    // Finds the first non-null item with a non-zero status that lacks images or
                    // damage descriptions; -1 means no such item is incomplete. Example: statuses
                    // 0, then 2 with images but no descriptions, then 1 give position 1.
                    int position = -1;
                    for (int i = 0; i < result.size(); i++) {
                        TestJewelrySummeryItemProviderImpl impl = result.get(i);
                        if (impl != null) {
                            if (impl.getStatus() != 0) {
                                if (isEmpty(impl.getImages()) || isEmpty(impl.getDamageDes())) {
                                    position = i;
                                    break;
                                }
                            }
                        }
                    }
                    return Flowable.just(position);
                }));
    }

    @Override
    public void checkStatus(List<TestJewelrySummeryItemProviderImpl> list, Rx2RequestListener<Boolean> listener) {
        // Emits true only when no item has a non-zero status; an empty list also gives true
        // because the count is 0.
        listener.create(Flowable.fromIterable(list)
                .filter(data -> data.getStatus() != 0)
                .count()
                .map(result -> result == 0)
                .toFlowable()
        );
    }

    @Override
    public void clear(List<TestJewelrySummeryItemProviderImpl> list, Rx2RequestListener<Boolean> listener) {
        listener.create(Flowable.just(list)
                .map(result -> {
                    // Calls clear on items in order until one returns false; later items are then
                    // not cleared and the result stays false. Example: results true, false for the
                    // first two items leave the third untouched and report false.
                    if (result == null || result.size() == 0) {
                        return true;
                    } else {
                        boolean finish = true;
                        for (TestJewelrySummeryItemProviderImpl impl : result) {
                            if (finish) {
                                finish = impl.clear();
                            } else {
                                finish = false;
                            }
                        }
                        return finish;
                    }
                }));
    }

    private boolean isEmpty(Collection<?> list) {
        return list == null || list.size() == 0;
    }

    private Flowable<List<Pair<String, File>>> compress(List<Pair<String, ImageProvider>> entities) {
        // Luban compresses each image synchronously inside map, and take(1) keeps only the first
        // output file under the source image's key. A compression exception ends the whole submit
        // chain with an error.
        return Flowable.fromIterable(entities)
                .map(data -> Pair.create(data.first, data.second.getPath()))
                .map(pair -> Pair.create(pair.first, Luban.with(AppContext.getAppContext()).load(pair.second).get()))
                .concatMap(result -> Flowable.fromIterable(result.second)
                        .map(data -> Pair.create(result.first, data))
                        .take(1))
                .toList()
                .toFlowable();
    }

    private Flowable<List<Pair<String, ImageProvider>>> mapImage(List<? extends ImageProvider> entities) {
        // A null image list becomes an empty list, so an item without images still yields exactly
        // one pair in mapProvider.
        if (entities == null) {
            return Flowable.just(new ArrayList<>());
        } else {
            return Flowable.fromIterable(entities)
                    .filter(entity -> new File(entity.getPath()).exists())
                    .map(entity -> {
                        File file = new File(entity.getPath());
                        // The key is the file name with every dot removed, for example "a.jpg"
                        // becomes "ajpg". The same key is used for image_key and for the part
                        // name. Missing files are skipped, so the list holds only existing files.
                        return Pair.<String, ImageProvider>create(file.getName().replaceAll("\\.", ""), entity);
                    })
                    .toList()
                    .toFlowable();
        }
    }

    private Flowable<Pair<JsonObject, List<Pair<String, ImageProvider>>>> mapProvider(Flowable<JsonObject> flowable, Flowable<List<Pair<String, ImageProvider>>> rightFlowable) {
        // Both sources emit once here, so the result is a single pair of the item's JSON and its
        // image list.
        return flowable.concatMap(leftParam -> rightFlowable.map(rightParam -> Pair.create(leftParam, rightParam)));
    }

    private Flowable<JsonObject> createJSon(TestJewelrySummeryItemProviderImpl data) {
        JsonObject jsonObject = new JsonObject();
        // check_type carries the raw status; status 0 gets a fixed reason text, any other status
        // the comma-joined damage descriptions.
        jsonObject.addProperty("item_id", data.getId());
        jsonObject.addProperty("check_type", data.getStatus());
        if (data.getStatus() == 0) {
            jsonObject.addProperty("check_reason", "完好");
        } else {
            jsonObject.addProperty("check_reason", createCheckReason(data.getDamageDes()));
        }
        // image_key is left out entirely when the item has no image list, but is an empty string
        // when none of its files exist.
        if (data.getImages() != null)
            jsonObject.addProperty("image_key", createImageJson(new ArrayList<>(data.getImages())));
        return Flowable.just(jsonObject);
    }

    /**
     * Joins the dot-stripped names of existing files with commas, the same keys mapImage uses as
     * part names. Example: a.jpg and b.png give ajpg,bpng.
     */
    private String createImageJson(List<ImageProvider> list) {
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            ImageProvider provider = list.get(i);
            if (provider != null) {
                File file = new File(provider.getPath());
                if (file.exists()) {
                    if (i == list.size() - 1) {
                        sb.append(file.getName().replaceAll("\\.", ""));
                    } else {
                        sb.append(file.getName().replaceAll("\\.", ""));
                        sb.append(",");
                    }
                }
            }
        }
        return sb.toString();
    }

    /**
     * Example: scratch and dent give scratch,dent; an empty or null list gives an empty string.
     */
    private String createCheckReason(List<String> list) {
        if (list == null) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i == list.size() - 1) {
                    sb.append(list.get(i));
                } else {
                    sb.append(list.get(i));
                    sb.append(",");
                }
            }
            return sb.toString();
        }
    }

    private MultipartBody.Part createPart(File file, String name) {
        // The key serves as both field name and filename, and the body is the compressed file, not
        // the original.
        return MultipartBody.Part.createFormData(name, name, RequestBody.create(MediaType.parse("multipart/form-data"), file));
    }
}
