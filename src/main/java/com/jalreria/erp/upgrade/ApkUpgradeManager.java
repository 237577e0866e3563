/*
 * Defines the contract for asking a server about a newer APK and downloading it, with results
 * reported through two listener interfaces. createApkManager returns the shared
 * MutiThreadUpgradeManager singleton, so both listener fields live on one object, and setting a
 * listener replaces it for every caller. The usual order is to register a QueryApkListener, call
 * queryApkInfo and read the QueryResponseMsg, then register a DownloadApkListener and call
 * downloadApk. The integer codes passed to onStateChange are the constants declared at the top.
 */
package com.jalreria.erp.upgrade;

import android.content.Context;

public abstract class ApkUpgradeManager {
    /**
     * The state codes run consecutively from 0 (URL_ERROR) to 9 (UNKNOW_FILE_SIZE), each one more
     * than the previous. They equal the same-named codes in FileDownloader.DownloadListener, whose
     * values downloadApk forwards unchanged.
     */
    public static final int URL_ERROR = 0;
    public static final int CONNECTING = URL_ERROR + 1;
    public static final int CONNECT_ERROR = CONNECTING + 1;
    public static final int DOWNLOAD_FINISH = CONNECT_ERROR + 1;
    public static final int CREATE_FILE_ERROR = DOWNLOAD_FINISH + 1;
    public static final int WRITE_FILE_ERROR = CREATE_FILE_ERROR + 1;
    public static final int CREATE_INPUTSTREAME_ERROR = WRITE_FILE_ERROR + 1;
    public static final int READ_BUFFER_ERROR = CREATE_INPUTSTREAME_ERROR + 1;
    public static final int IO_ERROR = READ_BUFFER_ERROR + 1;
    public static final int UNKNOW_FILE_SIZE = IO_ERROR + 1;
    /**
     * onPreQuery fires on the caller's thread just before the request thread starts, and
     * onPostQuery fires when the query ends.
     */
    public static interface QueryApkListener{
        public void onPreQuery();
        /**
         * response is null when package info can't be read, when the server status isn't 200, or
         * when the request or parsing throws.
         */
        public void onPostQuery(QueryResponseMsg response);
    }

    /**
     * The implementation relays these callbacks from a FileDownloader.DownloadListener.
     */
    public static interface DownloadApkListener{
        public void onStateChange(int state);
        public void onSizeChange(int downloadedSize, int fileSize);
        public void onPreDownload();
        /**
         * result is true only when the reported file size is positive and equals the downloaded
         * size.
         */
        public void onPostDownload(boolean result);
    }

    /**********************************upgrade拼装所用********************************************/

    public class QueryResponseMsg {
        /**
         * Filled in from the server's JSON reply by the query thread.
         */
        private int result;
        private UpdateResponseVO vo;

        public int getResult(){
            return result;
        }
        public void setResult(int result){
            this.result = result;
        }
        public UpdateResponseVO getVo(){
            return vo;
        }
        public void setVo(UpdateResponseVO vo){
            this.vo = vo;
        }

        /**
         * This is an inner class, so each instance belongs to an enclosing QueryResponseMsg. It
         * carries the reply's update details through plain getters and setters.
         */
        public class UpdateResponseVO{
            private int avCode;
            private String avPackage;
            private String avNum;
            private int taskType;
            private int minVersionCode;
            private String tvNums;
            private String avMd5;
            private String avFile;
            private int avFlag;
            private String amCd;
            private String avOs;
            private long avDttm;
            private String avAuthor;
            private String avName;
            private String avDesc;
            private String minVersion;

            public int getAvCode() {
                return avCode;
            }
            public void setAvCode(int avCode) {
                this.avCode = avCode;
            }
            public String getAvPackage() {
                return avPackage;
            }
            public void setAvPackage(String avPackage) {
                this.avPackage = avPackage;
            }
            public String getAvNum() {
                return avNum;
            }
            public void setAvNum(String avNum) {
                this.avNum = avNum;
            }
            public int getTaskType() {
                return taskType;
            }
            public void setTaskType(int taskType) {
                this.taskType = taskType;
            }
            public String getTvNums() {
                return tvNums;
            }
            public void setTvNums(String tvNums) {
                this.tvNums = tvNums;
            }
            public String getAvMd5() {
                return avMd5;
            }
            public void setAvMd5(String avMd5) {
                this.avMd5 = avMd5;
            }
            public int getAvFlag() {
                return avFlag;
            }
            public void setAvFlag(int avFlag) {
                this.avFlag = avFlag;
            }
            public String getAmCd() {
                return amCd;
            }
            public void setAmCd(String amCd) {
                this.amCd = amCd;
            }
            public String getAvDesc() {
                return avDesc;
            }
            public void setAvDesc(String avDesc) {
                this.avDesc = avDesc;
            }
            public String getAvOs() {
                return avOs;
            }
            public void setAvOs(String avOs) {
                this.avOs = avOs;
            }
            public long getAvDttm() {
                return avDttm;
            }
            public void setAvDttm(long avDttm) {
                this.avDttm = avDttm;
            }
            public String getAvAuthor() {
                return avAuthor;
            }
            public void setAvAuthor(String avAuthor) {
                this.avAuthor = avAuthor;
            }
            public String getAvName() {
                return avName;
            }
            public void setAvName(String avName) {
                this.avName = avName;
            }
            public String getAvFile() {
                return avFile;
            }
            public void setAvFile(String avFile) {
                this.avFile = avFile;
            }
            public String getMinVersion() {
                return minVersion;
            }
            public void setMinVersion(String minVersion) {
                this.minVersion = minVersion;
            }
            public int getMinVersionCode() {
                return minVersionCode;
            }
            public void setMinVersionCode(int minVersionCode) {
                this.minVersionCode = minVersionCode;
            }

        }
    }
    /***********************************************************************************************/

    protected QueryApkListener mQueryApkListener;
    /**
     * Either listener may be null. The implementation checks before each callback, so an unset
     * listener simply receives nothing.
     */
    protected DownloadApkListener mpDownloadApkListener;
    /**
     * Callers obtain instances through createApkManager rather than by construction.
     */
    protected ApkUpgradeManager(){
    }
    /**
     * The context is used only on the first call, when the singleton is built, and is ignored
     * after that.
     */
    public static ApkUpgradeManager createApkManager(Context context){
        return MutiThreadUpgradeManager.getInstance(context);
    }
    /**
     * This call doesn't return a result. The outcome arrives through the query listener.
     */
    public abstract void queryApkInfo(String mUrl);
    /**
     * Both strings are passed straight to the downloader together with the configured thread
     * count.
     */
    public abstract void downloadApk(String downLoadPath, String saveFullName);
    public void setQueryApkListener(QueryApkListener queryApkListener){
        this.mQueryApkListener = queryApkListener;
    }
    public void setDownloadApkListener(DownloadApkListener downloadApkListener){
        this.mpDownloadApkListener = downloadApkListener;
    }
}
