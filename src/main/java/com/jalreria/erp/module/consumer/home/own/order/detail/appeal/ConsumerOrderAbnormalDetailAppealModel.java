/*
 * Sends a consumer's appeal on an abnormal order, made of a description, an order id and optional
 * images, to the server through a Retrofit service. Each fixed-count overload takes 0 to 4 image
 * paths, tries to compress each with Luban and wraps it as a multipart part named image_1 to
 * image_4. It then hands the matching service call to the listener. The map-based upload instead
 * builds one multipart form in which each map key names a part and each value is a file path.
 * Every call goes through the single service created in the constructor.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail.appeal;

import com.jalreria.erp.AppContext;
import com.jalreria.erp.module.bean.MessageStateResultBean;
import com.jalreria.erp.net.http.RetrofitServiceCreator;
import com.jalreria.erp.net.http.Rx2RequestListener;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class ConsumerOrderAbnormalDetailAppealModel implements ConsumerOrderAbnormalDetailAppealContract.IModel {

    /**
     * Created once per model and shared by every upload method below, so no method sets up its own
     * client.
     */
    private ConsumerOrderAbnormalDetailAppealContract.IService service;

    public ConsumerOrderAbnormalDetailAppealModel() {
        // The creator is called with 2 as its first argument; every request from this model uses
        // the service built here.
        service = RetrofitServiceCreator.getInstance().createRetrofitService(2, ConsumerOrderAbnormalDetailAppealContract.IService.class);
    }

    @Override
    public void print(String allege_desc, int order_id, Rx2RequestListener<MessageStateResultBean<String>> listener) {
        // With no images, only the description and order id are passed; listener.create receives
        // the service's return value, so the listener handles the request and its result.
        listener.create(service.uploadAppealFilesWithPartsZero(allege_desc,order_id));
    }

    @Override
    public void print(String allege_desc, int order_id, String file1, Rx2RequestListener<MessageStateResultBean<String>> listener) {
        File file1_temp = new File(file1);
        // Compression runs only when the path exists on disk; a path that does not exist is still
        // passed on unchanged to the request body below.
        if (file1_temp.exists()) {
            try {
                //压缩
                file1_temp = Luban.with(AppContext.getAppContext()).load(file1_temp).get(file1);
            } catch (Exception e) {
                // If Luban throws, file1_temp still points at the original file, so the appeal is
                // sent with the uncompressed image instead of failing.
                e.printStackTrace();
            }
        }
        //解析file
        RequestBody temp = null;
        // The body reads whichever File survived the step above, either the compressed output or
        // the original, and that file's name becomes the uploaded filename.
        temp = RequestBody.create(MediaType.parse("application/otcet-stream"), file1_temp);
        // The part name is fixed by position: the first path is always sent as image_1.
        MultipartBody.Part image_1 = MultipartBody.Part.createFormData("image_1", file1_temp.getName(), temp);
        listener.create(service.uploadAppealFilesWithPartsOne(allege_desc,order_id,image_1));
    }

    @Override
    public void print(String allege_desc, int order_id, String file1, String file2, Rx2RequestListener<MessageStateResultBean<String>> listener) {
        File file1_temp = new File(file1);
        // Each path is compressed on its own, so a failure on file1 leaves file2's compression
        // unaffected, and the reverse.
        if (file1_temp.exists()) {
            try {
                //压缩
                file1_temp = Luban.with(AppContext.getAppContext()).load(file1_temp).get(file1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File file2_temp = new File(file2);
        if (file2_temp.exists()) {
            try {
                //压缩
                file2_temp = Luban.with(AppContext.getAppContext()).load(file2_temp).get(file2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //解析file
        RequestBody temp = null;
        temp = RequestBody.create(MediaType.parse("application/otcet-stream"), file1_temp);
        RequestBody temp2 = null;
        temp2 = RequestBody.create(MediaType.parse("application/otcet-stream"), file2_temp);
        // Order of the paths maps directly to image_1 and image_2, so swapping the arguments swaps
        // which image the server sees first.
        MultipartBody.Part image_1 = MultipartBody.Part.createFormData("image_1", file1_temp.getName(), temp);
        MultipartBody.Part image_2 = MultipartBody.Part.createFormData("image_2", file2_temp.getName(), temp2);
        listener.create(service.uploadAppealFilesWithPartsTwo(allege_desc,order_id,image_1,image_2));
    }

    @Override
    public void print(String allege_desc, int order_id, String file1, String file2, String file3, Rx2RequestListener<MessageStateResultBean<String>> listener) {
        File file1_temp = new File(file1);
        if (file1_temp.exists()) {
            try {
                //压缩
                file1_temp = Luban.with(AppContext.getAppContext()).load(file1_temp).get(file1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File file2_temp = new File(file2);
        if (file2_temp.exists()) {
            try {
                //压缩
                file2_temp = Luban.with(AppContext.getAppContext()).load(file2_temp).get(file2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File file3_temp = new File(file3);
        // The same exists-then-compress step as for the first two paths; a failure here falls back
        // to the original file3.
        if (file3_temp.exists()) {
            try {
                //压缩
                file3_temp = Luban.with(AppContext.getAppContext()).load(file3_temp).get(file3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //解析file
        RequestBody temp = null;
        temp = RequestBody.create(MediaType.parse("application/otcet-stream"), file1_temp);
        RequestBody temp2 = null;
        temp2 = RequestBody.create(MediaType.parse("application/otcet-stream"), file2_temp);
        RequestBody temp3 = null;
        temp3 = RequestBody.create(MediaType.parse("application/otcet-stream"), file3_temp);
        MultipartBody.Part image_1 = MultipartBody.Part.createFormData("image_1", file1_temp.getName(), temp);
        MultipartBody.Part image_2 = MultipartBody.Part.createFormData("image_2", file2_temp.getName(), temp2);
        MultipartBody.Part image_3 = MultipartBody.Part.createFormData("image_3", file3_temp.getName(), temp3);
        // Three parts are passed to the three-image service method; the part count must match the
        // overload chosen.
        listener.create(service.uploadAppealFilesWithPartsThree(allege_desc,order_id,image_1,image_2,image_3));
    }

    @Override
    public void print(String allege_desc, int order_id, String file1, String file2, String file3, String file4, Rx2RequestListener<MessageStateResultBean<String>> listener) {
        File file1_temp = new File(file1);
        if (file1_temp.exists()) {
            try {
                //压缩
                file1_temp = Luban.with(AppContext.getAppContext()).load(file1_temp).get(file1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File file2_temp = new File(file2);
        if (file2_temp.exists()) {
            try {
                //压缩
                file2_temp = Luban.with(AppContext.getAppContext()).load(file2_temp).get(file2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File file3_temp = new File(file3);
        if (file3_temp.exists()) {
            try {
                //压缩
                file3_temp = Luban.with(AppContext.getAppContext()).load(file3_temp).get(file3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        File file4_temp = new File(file4);
        // The fourth path goes through the same fallback: compressed if possible, otherwise
        // original.
        if (file4_temp.exists()) {
            try {
                //压缩
                file4_temp = Luban.with(AppContext.getAppContext()).load(file4_temp).get(file4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //解析file
        RequestBody temp = null;
        temp = RequestBody.create(MediaType.parse("application/otcet-stream"), file1_temp);
        RequestBody temp2 = null;
        temp2 = RequestBody.create(MediaType.parse("application/otcet-stream"), file2_temp);
        RequestBody temp3 = null;
        temp3 = RequestBody.create(MediaType.parse("application/otcet-stream"), file3_temp);
        RequestBody temp4 = null;
        temp4 = RequestBody.create(MediaType.parse("application/otcet-stream"), file4_temp);
        MultipartBody.Part image_1 = MultipartBody.Part.createFormData("image_1", file1_temp.getName(), temp);
        MultipartBody.Part image_2 = MultipartBody.Part.createFormData("image_2", file2_temp.getName(), temp2);
        MultipartBody.Part image_3 = MultipartBody.Part.createFormData("image_3", file3_temp.getName(), temp3);
        MultipartBody.Part image_4 = MultipartBody.Part.createFormData("image_4", file4_temp.getName(), temp4);
        // The four parts go to the four-image service method in positional order image_1 to
        // image_4.
        listener.create(service.uploadAppealFilesWithPartsFour(allege_desc,order_id,image_1,image_2,image_3,image_4));

    }

    //Map<key,value>  value -->file path
    @Override
    public void uploadAppealFilesWithParts(String allege_desc, int order_id, Map<String, String> map, Rx2RequestListener<MessageStateResultBean<String>> listener) {

        // The form type makes the body a multipart form. The two text fields are added before any
        // image, so they are always present even when no image part survives.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addPart(create("allege_desc", allege_desc));
        builder.addPart(create("order_id", order_id));
        // A null map sends a form holding only the description and order id.
        if (map != null) {
            Set<Map.Entry<String, String>> sets = map.entrySet();
            for (Map.Entry<String, String> set : sets) {
                // Entries missing a key or value are skipped. For example {"image_1":
                // "/sdcard/a.jpg"} yields a part named image_1 built from that path.
                if (set == null || set.getValue() == null || set.getKey() == null) continue;
                MultipartBody.Part part = compressImage(set.getKey(), set.getValue());
                // A null part means compression failed or produced no file; that one image is
                // dropped and the rest of the upload continues.
                if (part == null) continue;
                builder.addPart(part);
            }
        }

        listener.create(service.uploadAppealFilesWithParts(builder.build()));
    }

    //压缩图片
    private MultipartBody.Part compressImage(String name, String filePath) {
        try {
            // ignoreBy(400) sets Luban's size threshold in KB, below which an image is left
            // uncompressed. Only IOException is caught here, so other exceptions reach the caller.
            File file = Luban.with(AppContext.getAppContext()).ignoreBy(400).get(filePath);
            if (file.exists()) {
                // The part is built from the compressed file's path under the caller's key, not
                // from the original path.
                return createStringMultipart(name, file.getPath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null tells uploadAppealFilesWithParts to leave this entry out.
        return null;
    }
}
