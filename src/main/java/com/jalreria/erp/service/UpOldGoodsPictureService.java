/*
 * Uploads up to four JPEG photos for each queued id to the buy-back picture endpoint, from a
 * started Service with one worker thread. onStartCommand pushes the intent's "id" extra into a
 * shared queue. The worker started in onCreate peeks at the head id, renames fixed-name captures
 * in the picture directory to id-plus-index names, builds a JSON description and multipart file
 * bodies, and posts them through HttpUtil.upFile. The head is removed when no picture is found or
 * when the upload returns a Message, and the files are deleted only on status 200 with a non-empty
 * body. Once the queue is empty the thread calls stopSelf.
 */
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
import com.jalreria.erp.vo.request.RequestVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;

public class UpOldGoodsPictureService extends Service {
    /**
     * Created once in onCreate; after its loop ends it stops the whole service.
     */
    private   MyThread   mMyThread;
    /**
     * Filled by onStartCommand on the main thread and drained by MyThread; every access
     * synchronizes on the queue itself.
     */
    private   Queue<String> queue = new LinkedList<>();
    /**
     * Form part name to file body for the id being uploaded; rebuilt on each upload pass and read
     * by deleteAllPic, all on the worker thread.
     */
    private   HashMap<String, FileBody>   mMapFiles   = new HashMap<>();
    /**
     * Always ends with a separator, so file names are appended directly.
     */
    private  String   mFilePath;
    /**
     * Only a temporary for the extra read in onStartCommand.
     */
    private  String   id;
    @Override
    public void onCreate()
    {
        super.onCreate();

        mFilePath=PickingUtil.getInstall().getBuyBackGoodsPicturePath()+File.separator;


        // onCreate runs once per service instance, so this check only keeps a second worker from
        // starting.
        if(mMyThread==null)
        {
            mMyThread=new MyThread();
            mMyThread.start();
        }

        LogUtil.printGlobalLog("开启旧品图片上传");
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The system passes a null intent when it restarts a sticky service, and then there is no
        // id to queue.
        if (intent == null)
        {
            return super.onStartCommand(intent, flags, startId);
        }
        // A missing extra yields null, which LinkedList accepts; the worker would then look for
        // files such as "null0.jpg".
        id=intent.getStringExtra("id");

        synchronized (queue) { queue.offer(id); }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LogUtil.printGlobalLog("关闭旧品图片上传");

    }

    /**
     * Called only after a 200 response, so it removes the renamed files just sent for the current
     * id.
     */
    private   void deleteAllPic()
    {
        for (Map.Entry<String, FileBody> temp : mMapFiles.entrySet())
        {
            File f = temp.getValue().getFile();
            if (f != null && f.exists())
            {
                f.delete();
            }
        }

    }


    class MyThread extends Thread
    {

        public MyThread()
        {

        }

        @Override
        public void run()
        {
            super.run();
            try
            {
                // If the queue is still empty after this 50 ms pause, the loop body never runs and
                // the service stops at once.
                Thread.sleep(50);
                // upload removes the head only on a known outcome; when upFile returns null the
                // same id stays at the head and is tried again on the next pass.
                while(!isQueueEmpty())
                {
                    upload();
                }
            } catch (Exception e)
            {
            }

            // Runs after the queue drains or after an exception leaves the loop.
            stopSelf();
        }

        private boolean isQueueEmpty()
        {
            // onStartCommand offers on the main thread while this thread reads, so both lock the
            // queue.
            synchronized (queue)
            {
                return queue.isEmpty();
            }
        }

        private void upload()
        {


            try
            {
                // Clearing stops files from the previous id being re-sent or deleted again.
                mMapFiles.clear();

                String oldId;
                // peek rather than poll keeps the id queued until the upload outcome is known.
                synchronized (queue) { oldId=queue.peek(); }

                LogUtil.printGlobalLog("查询未上传的旧品图片,单号："+ oldId);
                ArrayList<UpBitmapVO>  list=new ArrayList<>();
                // Each slot prefers the fresh fixed-name capture and otherwise falls back to a
                // file already renamed on an earlier pass; for id "A12", idfrontpic.jpg becomes
                // A120.jpg and is sent as part "idFront" with index "0".
                String   pictureName=mFilePath+"idfrontpic.jpg";

                File   file1=new File(pictureName);
                if(!file1.exists()) file1=new File(mFilePath+oldId+"0.jpg");
                if(file1.exists())
                {
                    String   newName=mFilePath+oldId+"0.jpg";


                    // Once renamed, the fixed name is free again, and a retry for the same id
                    // finds the file through the fallback above.
                    file1.renameTo(new File(newName));


                    file1=new File(newName);

                    UpBitmapVO   upBitmapVO=new UpBitmapVO();
                    upBitmapVO.setIndex("0");
                    upBitmapVO.setOld_id(oldId);
                    upBitmapVO.setPictureName("idFront");
                    list.add(upBitmapVO);

                    ContentType contentType = ContentType.create("image/jpeg");
                    FileBody fileBody = new FileBody(file1, contentType, "idFront");
                    mMapFiles.put("idFront", fileBody);
                }


                 // Same pattern for the back picture: slot index 1, part name "idBack".
                 pictureName=mFilePath+"idbackpic.jpg";
                file1=new File(pictureName);
                if(!file1.exists()) file1=new File(mFilePath+oldId+"1.jpg");
                if(file1.exists())
                {
                    String   newName=mFilePath+oldId+"1.jpg";
                    file1.renameTo(new File(newName));
                    file1=new File(newName);

                    UpBitmapVO   upBitmapVO=new UpBitmapVO();
                    upBitmapVO.setIndex("1");
                    upBitmapVO.setOld_id(oldId);
                    upBitmapVO.setPictureName("idBack");
                    list.add(upBitmapVO);

                    ContentType contentType = ContentType.create("image/jpeg");
                    FileBody fileBody = new FileBody(file1, contentType, "idBack");
                    mMapFiles.put("idBack", fileBody);
                }

                 // Slot index 2, part name "custom".
                 pictureName=mFilePath+"custompic.jpg";
                file1=new File(pictureName);
                if(!file1.exists()) file1=new File(mFilePath+oldId+"2.jpg");
                if(file1.exists())
                {
                    String   newName=mFilePath+oldId+"2.jpg";
                    file1.renameTo(new File(newName));
                    file1=new File(newName);

                    UpBitmapVO   upBitmapVO=new UpBitmapVO();
                    upBitmapVO.setIndex("2");
                    upBitmapVO.setOld_id(oldId);
                    upBitmapVO.setPictureName("custom");
                    list.add(upBitmapVO);

                    ContentType contentType = ContentType.create("image/jpeg");
                    FileBody fileBody = new FileBody(file1, contentType, "custom");
                    mMapFiles.put("custom", fileBody);
                }
                // Slot index 3, part name "goods".
                pictureName=mFilePath+"goodspic.jpg";
                file1=new File(pictureName);
                if(!file1.exists()) file1=new File(mFilePath+oldId+"3.jpg");
                if(file1.exists())
                {
                    String   newName=mFilePath+oldId+"3.jpg";
                    file1.renameTo(new File(newName));
                    file1=new File(newName);

                    UpBitmapVO   upBitmapVO=new UpBitmapVO();
                    upBitmapVO.setIndex("3");
                    upBitmapVO.setOld_id(oldId);
                    upBitmapVO.setPictureName("goods");
                    list.add(upBitmapVO);

                    ContentType contentType = ContentType.create("image/jpeg");
                    FileBody fileBody = new FileBody(file1, contentType, "goods");
                    mMapFiles.put("goods", fileBody);
                }


                // Both collections grow together, so this means no picture exists; the id is
                // dropped without a network call.
                if(list.size()==0||mMapFiles.size()==0)
                {
                    synchronized (queue) { queue.remove(); }
                    return;
                }


                // Each entry names its multipart part and index, so the request can match parts to
                // this id.
                RequestVO requestVO = new RequestVO(list);

                String param = JsonUtils.toJsonIgnoreNull(requestVO);
                // Only the JSON param is encrypted here; the file map is passed on unchanged.
                if (SpCacheUtils.isDataDec())//加密
                {
                    param = DeEncryptUtil.encrypt(param);
                }

                Message message = HttpUtil.upFile(UrlManager.getUrl(UrlType.BUY_BACK_UP_PICTURE), param, mMapFiles);
               uploadFinish(message);
            }
            catch (Exception e)
            {

            }
        }

        /**
         * A null message leaves the head queued for a retry. Any other message removes it, even on
         * a non-200 status, so such ids are not retried and their <id>N.jpg files stay on disk.
         */
        private void uploadFinish(Message message)
        {
            if (message == null)
            {
                return;
            }
            synchronized (queue) { queue.remove(); }
            String response = (String) message.obj;
            if (TextUtils.isEmpty(response))
            {
                return;
            }
            LogUtil.printGlobalLog("旧品图片文件上传RESPONSE = " + response);
            //文件正常上传
            if (message.what == 200)
            {
                deleteAllPic();


            }


        }

    }


    /**
     * One entry per picture found: index equals the digit in the file name, and pictureName equals
     * the multipart part name.
     */
    private   class  UpBitmapVO
    {
        private    String  old_id;
        private    String  index;
        private    String  pictureName;

        public UpBitmapVO()
        {

        }

        public String getOld_id()
        {
            return old_id;
        }

        public void setOld_id(String old_id)
        {
            this.old_id = old_id;
        }

        public String getIndex()
        {
            return index;
        }

        public void setIndex(String index)
        {
            this.index = index;
        }

        public String getPictureName()
        {
            return pictureName;
        }

        public void setPictureName(String pictureName)
        {
            this.pictureName = pictureName;
        }
    }


}
