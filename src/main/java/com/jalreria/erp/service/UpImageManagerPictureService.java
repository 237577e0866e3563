package com.jalreria.erp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.HttpUtil;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.utils.DeEncryptUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.vo.SerializablePictureName;
import com.jalreria.erp.vo.request.RequestVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;

/**
 * 图片管理的后台上传：每次启动上传一个商品（条码或款号）的图片，上传中的编码留在队列里，队列空了结束服务
 */
public class UpImageManagerPictureService extends Service
{
    /**
     * Static so the set of codes still uploading outlives any one instance and can be read through
     * getUploadQueue.
     */
    private static final Queue<String> sUploadQueue = new ConcurrentLinkedQueue<>();

    public static Queue<String> getUploadQueue()
    {
        return sUploadQueue;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId)
    {
        // A null intent carries nothing to upload; the service stops only if no upload thread is
        // still running.
        if (intent == null)
        {
            if (sUploadQueue.isEmpty())
            {
                stopSelf();
            }
            return START_NOT_STICKY;
        }
        // The code is goods_id when queryByBarcode is true, else style_number.
        final String code = intent.getBooleanExtra("queryByBarcode", false)
                ? intent.getStringExtra("goods_id") : intent.getStringExtra("style_number");
        // String.valueOf here and on removal makes both use the same string; a missing code is
        // queued as "null".
        sUploadQueue.add(String.valueOf(code));
        new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    upload(intent);
                }
                finally
                {
                    // remove drops one occurrence, so a code started twice stays queued until both
                    // uploads finish.
                    sUploadQueue.remove(String.valueOf(code));
                    // Only the thread that empties the queue stops the service.
                    if (sUploadQueue.isEmpty())
                    {
                        stopSelf();
                    }
                }
            }
        }.start();
        return START_NOT_STICKY;
    }

    /**
     * 与前台上传相同的请求：图片名去掉后缀，视频作为 goods_video 一起提交
     */
    private void upload(Intent intent)
    {
        try
        {
            String filePath = PickingUtil.getInstall().getManagePicturePath();
            ArrayList<SerializablePictureName> pictureNameList = (ArrayList<SerializablePictureName>) intent.getSerializableExtra("upload");
            ArrayList<SerializablePictureName> names = new ArrayList<>();
            HashMap<String, FileBody> mapFiles = new HashMap<>();
            if (pictureNameList != null)
            {
                for (SerializablePictureName name : pictureNameList)
                {
                    // Cut at the first dot, so "IMG_1.jpg" gives "IMG_1"; a name with no dot
                    // throws, is caught below, and nothing is sent.
                    String tempName = name.getPictureName().substring(0, name.getPictureName().indexOf("."));
                    names.add(new SerializablePictureName(tempName, name.getIs_cover()));
                    // The part name equals the stripped name, so it matches the entry in the
                    // upload list.
                    mapFiles.put(tempName, new FileBody(new File(filePath + File.separator + name.getPictureName()),
                            ContentType.create("image/jpeg"), tempName));
                }
            }
            String video = intent.getStringExtra("video");
            if (!TextUtils.isEmpty(video))
            {
                // The video goes as a list entry with no file part, never as a cover.
                SerializablePictureName vo = new SerializablePictureName("goods_video", "0");
                vo.setVideo(video);
                names.add(vo);
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("goods_id", intent.getStringExtra("goods_id"));
            map.put("supplier_id", intent.getStringExtra("supplier_id"));
            map.put("style_number", intent.getStringExtra("style_number"));
            map.put("brand_id", intent.getStringExtra("brand_id"));
            map.put("delete", intent.getSerializableExtra("delete"));
            map.put("label", intent.getSerializableExtra("label"));
            map.put("upload", names);
            ArrayList<Object> list = new ArrayList<>();
            list.add(map);
            String json = JsonUtils.toJsonIgnoreNull(new RequestVO(list));
            // The JSON is encrypted only when data encryption is on.
            if (SpCacheUtils.isDataDec())
            {
                json = DeEncryptUtil.encrypt(json);
            }
            Message message = HttpUtil.upFile(UrlManager.getUrl(UrlType.IMAGE_SORT_GOODS_PHOTO), json, mapFiles);
            // Local files are deleted only after a 200 reply; on any other result they stay on
            // disk.
            if (message != null && message.what == 200)
            {
                for (FileBody body : mapFiles.values())
                {
                    body.getFile().delete();
                }
            }
        }
        catch (Exception e)
        {
            LogUtil.printGlobalLog("图片上传出现错误" + e.toString());
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
