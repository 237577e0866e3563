/*
 * Uploads taken pictures for pending picking records, one database record per pass, from a worker
 * thread started when the service is created. Each pass takes the first PickingTakePictureRecordVO
 * with upError "0" and turns every PickingTakePicturePictureVO row for its goods id into an
 * UpPictureVO. It attaches a file only for rows whose mode is not 2 and posts the list to the
 * take-picture endpoint. On status 200, a non-empty list in the response data re-stores the record
 * with upError "1"; otherwise its files and both record kinds are deleted. The loop stops the
 * service once no pending record remains.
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
import com.jalreria.erp.vo.db.PickingTakePicturePictureVO;
import com.jalreria.erp.vo.db.PickingTakePictureRecordVO;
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
 * 上传拍照照片的后台服务,上传一个单子的所有照片
 */
public class UpPickingTakePictureService extends Service
{
    private   MyThread mMyThread;
    private DBManager mDBManager;
    private PickingUtil mPickingUtil;
    /**
     * Record being uploaded; set by run and read by upload, makeFile and uploadFinish on the
     * worker thread.
     */
    private PickingTakePictureRecordVO mUpPickingTakePictureRecordVO=null;


    /**
     * Keyed by picture file name; rows sharing a name end up as one part.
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

        LogUtil.printGlobalLog("开启拣货拍照图片上传");
    }

    /**
     * Start intents carry nothing used here; pending work is read from the database.
     */
    @Override
    public void onStart(Intent intent, int startId) {



        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        LogUtil.printGlobalLog("关闭拣货拍照图片上传");
    }


    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * One request entry per picture row: goods id, mode, picture id and file name. An entry with
     * mode 2 has no matching file part.
     */
    class    UpPictureVO
    {
        private   String   goods;
        private   String   pictureName;
        private   int  mode;
        private   String   picture;


        public UpPictureVO()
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


        public String getPictureName()
        {
            return pictureName;
        }

        public void setPictureName(String pictureName)
        {
            this.pictureName = pictureName;
        }

        public int getMode()
        {
            return mode;
        }

        public void setMode(int mode)
        {
            this.mode = mode;
        }

        public String getPicture()
        {
            return picture;
        }

        public void setPicture(String picture)
        {
            this.picture = picture;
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
                    // Rows flagged "1" after a server-reported problem are left out, so only
                    // records not yet rejected are tried.
                    List<PickingTakePictureRecordVO> list = mDBManager.query(PickingTakePictureRecordVO.class, "upError","0");
                    // Both cases clear isRun, and continue goes back to the loop test, ending the
                    // loop.
                    if (list == null)
                    {
                        LogUtil.printGlobalLog("没有需要上传拣货拍照图片");
                        isRun=false;
                        continue;
                    }
                    if (list.size() == 0)
                    {
                        isRun=false;
                        LogUtil.printGlobalLog("没有需要上传拣货拍照图片");
                        continue;
                    }
                    // After success the row is deleted and the next pass gets another. After a
                    // failed upload the same row is picked again 50 ms later.
                    mUpPickingTakePictureRecordVO=null;
                    mUpPickingTakePictureRecordVO=list.get(0);
                    upload();

                }
                catch(Exception e)
                {

                }

            }


            stopSelf();
        }


        /**
         * Unlike the mark upload, the list is passed to RequestVO directly, not wrapped in a map.
         */
        private   void  upload()
        {


            ArrayList<UpPictureVO>  list=new ArrayList<>();
            // Cleared so that uploadFinish deletes only this record's files.
            mMapFiles.clear();

            makeFile(mUpPickingTakePictureRecordVO,list);


            try
            {
                 RequestVO  requestVO=new RequestVO(list);
                 String   params=JsonUtils.toJsonIgnoreNull(requestVO);

                // Logged before encryption, so the log holds the plain JSON.
                LogUtil.printGlobalLog("拍照图片文件请求 = " + params);

                if (SpCacheUtils.isDataDec())//加密
                    {
                      params = DeEncryptUtil.encrypt(params);
                    }

                 Message  message=HttpUtil.upFile(UrlManager.getUrl(UrlType.PICKING_TAKE_PICTURE_UP),params,mMapFiles);

                uploadFinish(message);

            }
            catch (Exception e)
            {
                e.printStackTrace();
                LogUtil.printGlobalLog("上传出现错误"+e.toString());
            }

        }


        /**
         * A null message, an empty body or a non-200 status leaves the record with upError "0", so
         * it is sent again.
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
           LogUtil.printGlobalLog("拍照图片文件上传RESPONSE = " + response);
            //文件正常上传
            if (message.what == 200)
            {
                BaseResponseRightVO   baseResponseRightVO=JsonUtils.fromJson(response,BaseResponseRightVO.class);
                Object data=baseResponseRightVO.getData();
                if(data!=null)
                {
                    // data is turned back into JSON and parsed as UpPictureVO entries. Any entry
                    // at all means the server reported a problem.
                    Type   type=new TypeToken<List<UpPictureVO>>(){}.getType();
                    List<UpPictureVO> list=(List<UpPictureVO>) JsonUtils.fromJson(JsonUtils.toJson(data), type);

                    if(list!=null&&list.size()>0)   //还有错误，需要修改
                    {
                       // Delete-then-insert by goodsId stores the "1" flag; the picture rows and
                       // files are kept.
                       mUpPickingTakePictureRecordVO.setUpError("1");

                        mDBManager.delete(PickingTakePictureRecordVO.class,
                                "goodsId", mUpPickingTakePictureRecordVO.getGoodsId());
                        mDBManager.insert(PickingTakePictureRecordVO.class, mUpPickingTakePictureRecordVO);
                            return;
                       }

                }


                // Success path: the attached files are deleted, then the record and its picture
                // rows by goods id. Mode 2 rows have no file, so nothing on disk is touched for
                // them.
                for (Map.Entry<String, FileBody> temp : mMapFiles.entrySet())
                {
                    File f = temp.getValue().getFile();
                    if (f != null && f.exists())
                    {
                        f.delete();
                    }
                }
                mMapFiles.clear();



                mDBManager.delete(PickingTakePictureRecordVO.class,"goodsId", mUpPickingTakePictureRecordVO.getGoodsId());
                //删除图片记录
                mDBManager.delete(PickingTakePicturePictureVO.class,"goodsId",mUpPickingTakePictureRecordVO.getGoodsId());

                mUpPickingTakePictureRecordVO=null;


            }

        }




        /**
         * Adds the entry to the list before the mode test, so mode 2 rows are still described to
         * the server. An exception skips only the rest of its own row.
         */
        private   void  makeFile(PickingTakePictureRecordVO recordVo, ArrayList<UpPictureVO> list)
        {
            List<PickingTakePicturePictureVO>   ItemList=mDBManager.query(PickingTakePicturePictureVO.class,
                    "goodsId", recordVo.getGoodsId());
            if(ItemList==null)
            {
                return;
            }


            for(PickingTakePicturePictureVO   takePicturePictureVO:ItemList)
            {
                try
                {

                    String pictureName = takePicturePictureVO.getPictureName();
                    UpPictureVO  upPictureVO=new UpPictureVO();
                    upPictureVO.setGoods(recordVo.getGoodsId());
                    upPictureVO.setMode(takePicturePictureVO.getMode());
                    upPictureVO.setPicture(takePicturePictureVO.getPictureId());
                    upPictureVO.setPictureName(takePicturePictureVO.getPictureName());
                    list.add(upPictureVO);

                    // Skipping here means no part is added to mMapFiles for this row.
                    if(takePicturePictureVO.getMode()==2)
                    {  //空图片
                       continue;
                    }

                    // The file is not checked for existence; the part is built from the path
                    // alone.
                    File file = new File(mPickingUtil.getTakePicturePath() + File.separator + pictureName);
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
