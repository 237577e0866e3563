/*
 * Uploads pending picking mark pictures, one database record per pass, from a worker thread
 * started when the service is created. Each pass queries PickingMarkRecordVO rows with upError
 * "0", takes the first, and gathers that goods id's PickingMarkPictureVO rows into file bodies
 * plus one UpMarkVO. It then posts them to the mark upload endpoint. On status 200, a non-empty
 * list in the response data re-stores the record with upError "1", which drops it out of the
 * query. Otherwise the files and both record kinds for that goods id are deleted. When no pending
 * record is left, the thread stops the service.
 */
package com.jalreria.erp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.db.DBManager;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.HttpUtil;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.utils.DeEncryptUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.PickingUtil;
import com.jalreria.erp.vo.db.PickingMarkPictureVO;
import com.jalreria.erp.vo.db.PickingMarkRecordVO;
import com.jalreria.erp.vo.request.RequestVO;
import com.jalreria.erp.vo.response.BaseResponseRightVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;

/**
 * 上传标记图片的后台线程
 */
public class UpPickingMarkPictureService  extends Service
{
    private   MyThread mMyThread;
    private DBManager mDBManager;
    private PickingUtil mPickingUtil;
    /**
     * Record being uploaded; set by run and read by upload, makeFile and uploadFinish, all on the
     * worker thread.
     */
    private  PickingMarkRecordVO  mUpPickingMarkRecordVO;


    /**
     * Keyed by picture file name, so rows with the same name collapse to one part.
     */
    HashMap<String, FileBody> mMapFiles   = new HashMap<>();




    private   boolean   mIsWait=true;
    @Override
    public void onCreate()
    {
        super.onCreate();
        mDBManager = DBManager.getInstall();
        mPickingUtil=PickingUtil.getInstall();
        if(mMyThread==null)
        {
            mMyThread=new MyThread();
            mMyThread.isRun=true;
            mMyThread.start();
        }

       LogUtil.printGlobalLog("开启拣货标记图片上传");
    }

    /**
     * Start intents carry nothing this service reads; the work comes entirely from the database.
     */
    @Override
    public void onStart(Intent intent, int startId) {

        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LogUtil.printGlobalLog("关闭拣货标记图片上传");
    }


    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }


    /**
     * 上传的专用对象
     */
    class    UpMarkVO
    {
        /**
         * goods carries the record's goods id and shape its picture type name, while makeFile
         * fills plane or section from picture file names.
         */
        private   String   goods;
        private   String   shape;
        private   String    plane;
        private   String  section;


        public UpMarkVO()
        {

        }

        public String getGoods()
        {
            return goods;
        }

        public void setGoods(String goods)
        {
            this.goods = goods;
        }

        public String getShape()
        {
            return shape;
        }

        public void setShape(String shape)
        {
            this.shape = shape;
        }

        public String getPlane()
        {
            return plane;
        }

        public void setPlane(String plane)
        {
            this.plane = plane;
        }

        public String getSection()
        {
            return section;
        }

        public void setSection(String section)
        {
            this.section = section;
        }
    }




    /**
     * Loops until a query finds no pending record, then stops the service.
     */
    class MyThread extends Thread
    {

        public boolean isRun=true;

        public MyThread()
        {

        }

        @Override
        public void run()
        {
            super.run();
            while(isRun)
            {
                try
                {

                    Thread.sleep(50);
                    // Records flagged "1" after a server-reported problem are skipped here, so
                    // they are not sent again.
                    List<PickingMarkRecordVO> list = mDBManager.query(PickingMarkRecordVO.class, "upError","0");
                    // A null or empty result clears isRun, and continue goes straight back to the
                    // loop test, which ends the loop.
                    if (list == null)
                    {
                        isRun=false;
                        LogUtil.printGlobalLog("没有需要上传拣货标记图片");
                        continue;
                    }
                    if (list.size() == 0)
                    {
                        isRun=false;
                        continue;
                    }
                    // Only the first row is handled per pass. After success it is deleted, so the
                    // next pass gets another row; after a failed upload the same row comes back 50
                    // ms later.
                    mUpPickingMarkRecordVO=null;
                    mUpPickingMarkRecordVO=list.get(0);
                    upload();
                    }
                    catch(Exception e)
                    {

                    }
                    }

            stopSelf();
        }


        /**
         * Sends one record: the request wraps the list in a map under key "list".
         */
        private   void  upload()
        {


            ArrayList<UpMarkVO>  list=new ArrayList<>();
            // Cleared so that uploadFinish deletes only this record's files.
            mMapFiles.clear();

            UpMarkVO   upMarkVO=new UpMarkVO();
            upMarkVO.setGoods(mUpPickingMarkRecordVO.getGoodsId());
            upMarkVO.setShape(mUpPickingMarkRecordVO.getPictureTypeName());
            // Fills plane or section on upMarkVO and fills mMapFiles, so it must run before the
            // request is serialised.
            makeFile(mUpPickingMarkRecordVO,upMarkVO);
            list.add(upMarkVO);

            HashMap<String,  Object>  hashMap=new HashMap();
            hashMap.put("list",list);

            try
            {
                 RequestVO  requestVO=new RequestVO(hashMap);
                 String   params=JsonUtils.toJsonIgnoreNull(requestVO);
                 if (SpCacheUtils.isDataDec())//加密
                    {
                      params = DeEncryptUtil.encrypt(params);
                    }


                 // uploadFinish reads the HTTP status from what and the response text from obj.
                 Message  message=HttpUtil.upFile(UrlManager.getUrl(UrlType.PICKING_JEWELLERY_MARK_UP),params,mMapFiles);

                uploadFinish(message);

            }
            catch (Exception e)
            {
                e.printStackTrace();
                LogUtil.printGlobalLog("上传出现错误"+e.toString());
            }

        }


        /**
         * A null message, an empty body or a non-200 status leaves the record untouched with
         * upError "0", so it is sent again.
         */
        private void uploadFinish(Message message)
        {
            if (message == null)
            {
                return;
            }

            String response = (String) message.obj;
            if (TextUtils.isEmpty(response))
            {
                return;
            }
           LogUtil.printGlobalLog("文件上传RESPONSE = " + response);
            //文件正常上传
            if (message.what == 200)
            {
                // data arrives as a generic object, so it is turned back into JSON and parsed as a
                // list of strings.
                BaseResponseRightVO   baseResponseRightVO=JsonUtils.fromJson(response,BaseResponseRightVO.class);
                Object  data=baseResponseRightVO.getData();
                if(data!=null)
                {
                    Type   type=new TypeToken<List<String>>(){}.getType();
                    List<String>  list=(List<String>) JsonUtils.fromJson(JsonUtils.toJson(data), type);

                    if(list!=null&&list.size()>0)   //还有错误，需要修改
                    {


                        // Delete-then-insert by goodsId stores the flag change; the files and
                        // picture rows are kept.
                        mUpPickingMarkRecordVO.setUpError("1");

                        mDBManager.delete(PickingMarkRecordVO.class,"goodsId", mUpPickingMarkRecordVO.getGoodsId());
                        mDBManager.insert(PickingMarkRecordVO.class, mUpPickingMarkRecordVO);
                        return;
                    }

                }


                // Success path: the uploaded files go first, then the record and its picture rows
                // are removed by goods id.
                for (Map.Entry<String, FileBody> temp : mMapFiles.entrySet())
                {
                    File f = temp.getValue().getFile();
                    if (f != null && f.exists())
                    {
                        f.delete();
                    }
                }
                mMapFiles.clear();



                mDBManager.delete(PickingMarkRecordVO.class,"goodsId", mUpPickingMarkRecordVO.getGoodsId());
                //删除图片记录
                mDBManager.delete(PickingMarkPictureVO.class,"goodsId",mUpPickingMarkRecordVO.getGoodsId());

                mUpPickingMarkRecordVO=null;


            }

        }




        /**
         * Every picture row of the goods id becomes a part. A name containing "plane" goes to
         * plane and any other name to section, so with several such rows the last one wins while
         * all files are attached. An exception skips only its own row.
         */
        private   void  makeFile(PickingMarkRecordVO    pickingMarkRecordVO,UpMarkVO    upMarkVO)
        {
            List<PickingMarkPictureVO>    list=mDBManager.query(PickingMarkPictureVO.class,"goodsId", pickingMarkRecordVO.getGoodsId());
            if(list==null)
            {
                return;
            }

            for(PickingMarkPictureVO   pickingMarkPictureVO:list)
            {
                try
                {

                    String pictureName = pickingMarkPictureVO.getPictureName();

                    if (pictureName.contains("plane"))
                    {
                        upMarkVO.setPlane(pictureName);
                    } else
                    {
                        upMarkVO.setSection(pictureName);
                    }
                    // Missing files are not filtered out here; the part is added whatever is on
                    // disk.
                    File file = new File(mPickingUtil.getMarkPath() + File.separator + pictureName);
                    ContentType contentType = ContentType.create("image/jpeg");
                    FileBody fileBody = new FileBody(file, contentType, pictureName);
                    mMapFiles.put(pictureName, fileBody);
                }
                catch(Exception e)
                {

                }

            }
          }



    }



}
