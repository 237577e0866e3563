/*
 * Implements the upgrade manager as a lazily created singleton. It queries a server for update
 * info over HTTP POST and hands APK downloads to a MultithreadDownloader. queryApkInfo gathers the
 * installed app's version code, package name and version name, then runs the POST on a new
 * QueryThread so the caller isn't blocked. That thread parses the JSON reply and finishes in a
 * finally block that calls onPostQuery. downloadApk wraps the caller's DownloadApkListener so that
 * progress is forwarded unchanged and the end of a download becomes a true or false result.
 */
package com.jalreria.erp.upgrade;

import android.content.Context;
import android.util.Log;

import com.jalreria.erp.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class MutiThreadUpgradeManager extends ApkUpgradeManager{
    private Context mContext;
    /**
     * Both timeouts are in milliseconds, so 10 * 1000 allows 10 seconds to connect and 10 seconds
     * of socket inactivity.
     */
    private static final int CONNECTION_TIMEOUT 	= 10 * 1000;//连接超时时间
    private static final int SOCKET_TIMEOUT 		= 10 * 1000;//传输超时时间
    /**
     * getInstance is synchronized, so concurrent first calls still build only one instance.
     */
    private static MutiThreadUpgradeManager sInstance;
    private final String TAG = "ApkManagerMutiThreadImp";
    /**
     * Defaults to one download thread, and setThreadNum keeps the value at 1 or more.
     */
    private int mThreadNum = 1;
    // Form fields posted to the upgrade query URL
    private class QueryRequestVO{
        private String avCode;
        private String avPackage ;
        private String avNum;
        private String imei;
        private String ip;
        private String port;
        public String getAvPackage() {
            return avPackage;
        }
        public void setAvPackage(String avPackage) {
            this.avPackage = avPackage;
        }
        public String getAvCode() {
            return avCode;
        }
        public void setAvCode(String avCode) {
            this.avCode = avCode;
        }
        public String getImei() {
            return imei;
        }
        public void setImei(String imei) {
            this.imei = imei;
        }
        public String getAvNum() {
            return avNum;
        }
        public void setAvNum(String avNum) {
            this.avNum = avNum;
        }
        public String getIp() {
            return ip;
        }
        public void setIp(String ip) {
            this.ip = ip;
        }
        public String getPort() {
            return port;
        }
        public void setPort(String port) {
            this.port = port;
        }
    }

    MutiThreadUpgradeManager(Context context){
        mContext = context;
    }

    public static synchronized MutiThreadUpgradeManager getInstance(Context context){
        if (sInstance == null){
            sInstance = new MutiThreadUpgradeManager(context);
        }
        return sInstance;
    }


    @Override
    public void queryApkInfo(String mUrl) {
        ApkUtils kit = new ApkUtils(mContext);
        // Without package info nothing is sent. The listener gets onPostQuery(null) at once, with
        // no onPreQuery before it, and no thread starts.
        if(kit.getPackageInfo() == null){
            if(mQueryApkListener != null){
                mQueryApkListener.onPostQuery(null);
            }
            return;
        }
        QueryRequestVO requeVO = new QueryRequestVO();
        requeVO.setAvCode(String.valueOf(kit.getVersionCode()));
        requeVO.setAvPackage(kit.getPackageName());
        // port is sent as an empty string, and imei and ip are not assigned here.
        requeVO.setPort("");
        requeVO.setAvNum(kit.getPackageInfo().versionName);
        QueryThread queryThread = new QueryThread(mUrl ,requeVO);
        // onPreQuery runs on the calling thread before start(), so it always comes before that
        // thread's onPostQuery.
        if(mQueryApkListener != null){
            mQueryApkListener.onPreQuery();
        }
        queryThread.start();
    }

    @Override
    public void downloadApk(String downLoadPath, String saveFullName) {
        // mThreadNum is read at this point, so a later setThreadNum affects only downloads started
        // afterwards.
        MultithreadDownloader downloader = new MultithreadDownloader(downLoadPath, mThreadNum, saveFullName);
        if(mpDownloadApkListener != null){
            downloader.setDownloadListener(new FileDownloader.DownloadListener() {
                @Override
                public void onStateChange(int i) {
                    mpDownloadApkListener.onStateChange(i);
                }

                @Override
                public void onSizeChange(int i, int i1) {
                    mpDownloadApkListener.onSizeChange(i,i1);
                }

                @Override
                public void onPreDownload() {
                    mpDownloadApkListener.onPreDownload();
                }

                @Override
                public void onPostDownload() {
                    // Success needs a known positive size that was fully received. For example, a
                    // size of 2048 with 2048 downloaded gives true, and 2048 with 1024 gives
                    // false. A size of 0 also gives false, even though 0 equals 0.
                    if(downloader.getFileSize() > 0 && downloader.getFileSize() ==  downloader.getDownloadedSize()){
                        mpDownloadApkListener.onPostDownload(true);
                    }else{
                        mpDownloadApkListener.onPostDownload(false);
                    }
                }
            });
        }
        downloader.startDownload();
    }

    /**
     * Each query gets its own thread. mResponse stays null unless a 200 reply is parsed, and the
     * finally block hands it to the listener either way.
     */
    private class QueryThread extends Thread{
        private String mUrl;
        private QueryRequestVO mRequestVO;
        QueryResponseMsg mResponse;
        QueryThread(String mUrl,QueryRequestVO requestVO){
            this.mUrl = mUrl;
            this.mRequestVO = requestVO;
        }
        @Override
        public void run() {
            HttpEntity entity = null;
            try {
                BasicHttpParams httpParameters = new BasicHttpParams();
                HttpConnectionParams.setConnectionTimeout(httpParameters,CONNECTION_TIMEOUT);
                HttpConnectionParams.setSoTimeout(httpParameters, SOCKET_TIMEOUT);
                HttpClient httpClient = new DefaultHttpClient(httpParameters);
                HttpPost post = new HttpPost(mUrl);
                List<NameValuePair> list = new ArrayList<NameValuePair>();
                list.add(new BasicNameValuePair("avPackage", mRequestVO.getAvPackage()));
                list.add(new BasicNameValuePair("avCode", mRequestVO.getAvCode()));
                list.add(new BasicNameValuePair("imei", mRequestVO.getImei()));
                list.add(new BasicNameValuePair("ip", mRequestVO.getIp()));
                list.add(new BasicNameValuePair("port", mRequestVO.getPort()));
                list.add(new BasicNameValuePair("avNum", mRequestVO.getAvNum()));
                post.setEntity(new UrlEncodedFormEntity(list, HTTP.UTF_8));
                HttpResponse response = httpClient.execute(post);
                Log.d(TAG,"Http post:"+EntityUtils.toString(post.getEntity()));
                entity = response.getEntity();
                // The body is read into a string before the status is checked, so the reply is
                // logged whatever its status.
                String rspMsg = EntityUtils.toString(entity);
                Log.d(TAG,rspMsg);
                // Only a 200 status leads to parsing; any other status leaves mResponse null.
                if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
                    if (entity != null) {
                        entity.consumeContent();
                    }
                    httpClient.getConnectionManager().shutdown();
                    // The connection can be shut down first because rspMsg already holds the whole
                    // body.
                    mResponse = JsonUtils.fromJson(rspMsg,QueryResponseMsg.class);
                }
            } catch (Exception e) {
                // Any failure, such as a timeout or a JSON error, is only printed. The finally
                // block still reports mResponse, which is null if parsing never finished.
                e.printStackTrace();
            }finally {
                if(mQueryApkListener != null){
                    // This runs on the background thread, so a listener that touches views must
                    // move to the UI thread itself.
                    mQueryApkListener.onPostQuery(mResponse);
                }
            }
        }
    }

    public int getThreadNum() {
        return mThreadNum;
    }

    public void setThreadNum(int threadNum) {
        // Values of zero or below are ignored, leaving the previous count in place.
        if(threadNum > 0){
            this.mThreadNum = threadNum;
        }
    }

    }
