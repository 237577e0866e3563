/*
 * Base for downloaders: a subclass implements startDownload and the two size queries, and reports
 * progress through the one DownloadListener set by setDownloadListener, which may be null.
 */
package com.jalreria.erp.upgrade;

public abstract class FileDownloader {
    protected DownloadListener mListener;
    public static interface DownloadListener{
        public final static int URL_ERROR = 0;
        public final static int CONNECTING = URL_ERROR+1;
        public final static int CONNECT_ERROR = CONNECTING+1;
        public final static int DOWNLOAD_FINISH = CONNECT_ERROR+1;
        public final static int CREATE_FILE_ERROR = DOWNLOAD_FINISH+1;
        public final static int WRITE_FILE_ERROR = CREATE_FILE_ERROR+1;
        public final static int CREATE_INPUTSTREAME_ERROR = WRITE_FILE_ERROR+1;
        public final static int READ_BUFFER_ERROR = CREATE_INPUTSTREAME_ERROR+1;
        public final static int IO_ERROR = READ_BUFFER_ERROR+1;
        public final static int UNKNOW_FILE_SIZE = IO_ERROR+1;
        /**
         * Adds code 10 for a timeout. Codes 0 to 9 match ApkUpgradeManager.
         */
        public static final int DOWNLOAD_TIMEOUT_STATE = UNKNOW_FILE_SIZE+1;
        public void onStateChange(int stateCode);
        public void onSizeChange(int downloadedSize, int fileSize);
        public void onPreDownload();
        /**
         * There is no result argument, so a caller judges success by comparing getFileSize with
         * getDownloadedSize.
         */
        public void onPostDownload();
    }
    public abstract void startDownload();
    public abstract int getFileSize();
    public abstract int getDownloadedSize();
    public void setDownloadListener(DownloadListener downloadListener){
        this.mListener = downloadListener;
    }
}
