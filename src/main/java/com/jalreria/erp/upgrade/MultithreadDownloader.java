/*
 * Downloads one URL into a local file by splitting it into contiguous byte ranges, each fetched
 * with an HTTP Range request by its own worker on a fixed thread pool. startDownload launches a
 * DownloadTask thread that reads the content length, sizes the blocks, submits one
 * FileDownloadThread per block and then polls the workers to report progress. Workers write into
 * the same file through separate RandomAccessFile handles at their own offsets. They share the
 * volatile mHasError flag, which stops the other workers and suppresses the finish notification.
 */
package com.jalreria.erp.upgrade;

import android.util.Log;

import com.jalreria.erp.utils.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MultithreadDownloader extends FileDownloader {
    private String urlStr;
    private int fileSize;
    private int downloadedSize;
    private  String fileName;
    /**
     * Shared by all workers and the coordinator. A worker sets it on seek, read, write, timeout or
     * close failure; it then ends every worker's read loop at its next check and keeps
     * DOWNLOAD_FINISH from being sent.
     */
    private volatile boolean mHasError;
    private final int CONNECTION_TIMEOUT = 20 * 1000;
    private final int READ_TIMEOUT = 20 * 1000;
    /**
     * Whole-transfer limit per worker in milliseconds, measured from when its input stream opens.
     * It is checked only between reads, so a stalled read can overrun it by up to the read
     * timeout.
     */
    private final int DOWNLOAD_TIMEOUT = 180 * 1000;
    private int mConnectTimeout = CONNECTION_TIMEOUT;
    private int mReadTimeout = READ_TIMEOUT;
    private final String Tag = MultithreadDownloader.class.getName();
    private final boolean LOGD = true;
    private final int MAX_THREAD = 10;
    private int threadNum = 5;
    private ExecutorService mExecutor;
    /**
     * A threadNum above MAX_THREAD is capped at 10 for the block count; a value of zero or less is
     * kept as given.
     */
    public MultithreadDownloader(String urlStr,int threadNum,String fileName){
        this.urlStr = urlStr;
        this.threadNum = threadNum;
        this.fileName = fileName;
        if (threadNum > 0 ){
            this.threadNum = threadNum <= MAX_THREAD ? threadNum : MAX_THREAD;
        }
        // The pool is shut down once the first download has submitted its workers, so each
        // instance serves a single download; the executor rejects any later submit.
        mExecutor = Executors.newFixedThreadPool(threadNum);
    }
    @Override
    public void startDownload() {
        mHasError = false;
        if (mListener != null){
            mListener.onPreDownload();
        }
        // The work runs on a separate thread, so this returns at once; progress and outcome arrive
        // only through the listener.
        new DownloadTask().start();
    }

    @Override
    public int getFileSize() {
        return fileSize;
    }

    @Override
    public int getDownloadedSize() {
        return downloadedSize;
    }

    private class DownloadTask extends Thread{
        @Override
        public void run() {
            downloadedSize = 0;
            URL url = null;
            URLConnection conn = null;
            int conNum = threadNum;//开发线程数
            FileDownloadThread[] fds = new FileDownloadThread[conNum];
            try {
                LogUtil.printGlobalLog("downurl = "+urlStr);
                url = new URL(urlStr);
            } catch (MalformedURLException e1) {
                if(LOGD){
                    Log.d(Tag, e1.toString());
                }
                // A malformed URL skips all network work but still reaches onPostDownload below.
                notiyStateChange(FileDownloader.DownloadListener.URL_ERROR);
                url = null;
            }
            if(url != null){
                try {
                    notiyStateChange(FileDownloader.DownloadListener.CONNECTING);
                    conn = url.openConnection();
                    conn.setConnectTimeout(mConnectTimeout);
                    conn.setReadTimeout(mReadTimeout);
                } catch (Exception e) {
                    if(LOGD){
                        Log.d(Tag, e.toString());
                    }
                    notiyStateChange(FileDownloader.DownloadListener.CONNECT_ERROR);
                    conn = null;
                }
                if(conn != null){
                    // getContentLength returns -1 when the server sends no length. Without a
                    // positive size the blocks cannot be computed, so nothing is downloaded.
                    fileSize = conn.getContentLength();
                    if(fileSize <= 0){
                        notiyStateChange(FileDownloader.DownloadListener.UNKNOW_FILE_SIZE);
                    }else{
                        File file = new File(fileName);
                        // Any earlier file is removed so bytes beyond the new size do not survive;
                        // workers recreate it when they open it in rw mode.
                        if(file.exists()){
                            file.delete();
                        }
                        int[] block = allcateBlock(fileSize,threadNum);
                        int startPos = 0;
                        int i=0;
                        for(i=0; i< block.length ;i++){
                            // Range ends are inclusive, and each start is the previous end plus
                            // one. For a 10-byte file and 3 threads, blocks [4,3,3] give ranges
                            // 0-3, 4-6 and 7-9.
                            FileDownloadThread fdt = new FileDownloadThread(url, file, startPos, startPos+block[i] - 1);
                            startPos += block[i];
                            fdt.setName("Thread" + i);
                            mExecutor.submit(fdt);
                            fds[i] = fdt;
                        }
                        // shutdown lets the submitted workers run on but refuses new tasks;
                        // isTerminated turns true once every worker has returned.
                        mExecutor.shutdown();
                        boolean finished = false;
                        while(finished == false){
                            finished = true;
                            downloadedSize = 0;
                            for(i=0; i< conNum; i++){
                                downloadedSize += fds[i].getDownloadSize();
                                // A worker counts as done when it has set its finished flag or the
                                // pool has terminated. The loop repeats until every slot is done;
                                // fds and block are both sized by threadNum.
                                if((!fds[i].isFinished()) && (!mExecutor.isTerminated())){
                                    finished = false;
                                }
                            }
                            // Progress is pushed about every 400 ms, and the last pass reports the
                            // final sum before the loop exits.
                            notiySizeChange(downloadedSize);
                            try{
                                this.sleep(400);
                            }catch(InterruptedException ex){
                                if(LOGD){
                                    Log.d(Tag, ex.toString());
                                }
                            }
                        }
                        // A worker that fails reports its own state code, so the finish code goes
                        // out only when no worker set mHasError.
                        if(!mHasError){
                            notiyStateChange(FileDownloader.DownloadListener.DOWNLOAD_FINISH);
                        }
                    }
                }
            }
            // Called on every path, including URL, connect and unknown-size failures.
            if (mListener != null){
                mListener.onPostDownload();
            }
        }
    }
    /**
     * Fetches one inclusive byte range and writes it at the same offset in the shared file. Each
     * early return sets mFinished so the coordinator's poll does not wait on this worker.
     */
    private class FileDownloadThread extends Thread {
        private static final int BUFFER_SIZE = 1024*10;
        private URL url;
        private File file;
        private int startPosition;
        private int endPosition;
        private int curPosition;
        private boolean mFinished;
        /**
         * Bytes counted toward this block, excluding any read past endPosition. The coordinator
         * reads it while this thread runs.
         */
        private int downloadSize;

        public FileDownloadThread(URL url, File file, int startPosition,
                                  int endPosition) {
            this.url = url;
            this.file = file;
            this.startPosition = startPosition;
            this.curPosition = startPosition;
            this.endPosition = endPosition;
        }
        @Override
        public void run() {
            BufferedInputStream bis = null;
            RandomAccessFile fos = null;
            byte[] buf = new byte[BUFFER_SIZE];
            URLConnection con = null;
            try {
                con = url.openConnection();
                con.setReadTimeout(mReadTimeout);
            } catch (IOException e1) {
                if(LOGD){
                    Log.d(Tag, e1.toString());
                }
                notiyStateChange(FileDownloader.DownloadListener.CONNECT_ERROR);
                con = null;
                mFinished = true;
                Log.d(Tag, "File Download thread finish");
                return;
            }
            con.setAllowUserInteraction(true);
            // The stream is written from startPosition without checking the response, so the block
            // holds the right bytes only if the server honours Range.
            con.setRequestProperty("Range", "bytes=" + startPosition + "-"
                    + endPosition);
            try {
                // Each worker opens its own handle on the same file, and rw mode creates the file
                // if absent. Blocks never overlap, so writes land in separate regions.
                fos = new RandomAccessFile(file, "rw");
            } catch (FileNotFoundException e1) {
                Log.d(Tag, e1.toString());
                notiyStateChange(FileDownloader.DownloadListener.CREATE_FILE_ERROR);
                mFinished = true;
                Log.d(Tag, "File Download thread finish");
                return;
            }
            try {
                // Seeking past the current end is allowed; the worker for the earlier block fills
                // the gap later.
                fos.seek(startPosition);
            } catch (IOException e1) {
                Log.d(Tag, e1.toString());
                notiyStateChange(FileDownloader.DownloadListener.WRITE_FILE_ERROR);
                mFinished = true;
                mHasError = true;
                Log.d(Tag, "File Download thread finish");
                return;
            }
            try {
                bis = new BufferedInputStream(con.getInputStream());
            } catch (IOException e1) {
                Log.d(Tag, e1.toString());
                notiyStateChange(FileDownloader.DownloadListener.CREATE_INPUTSTREAME_ERROR);
                mFinished = true;
                Log.d(Tag, "File Download thread finish");
                return;
            }
            int len = 0;
            long start = System.currentTimeMillis();
            // Stops when the offset reaches endPosition, at end of stream, or as soon as any
            // worker has set mHasError.
            while (curPosition < endPosition && !mHasError) {
                if ((System.currentTimeMillis() - start ) > DOWNLOAD_TIMEOUT) {
                    notiyStateChange(DownloadListener.DOWNLOAD_TIMEOUT_STATE);
                    mFinished = true;
                    mHasError = true;
                    Log.d(Tag, "DOWNLOAD TIMEOUT!");
                    break;
                }
                try {
                    len = bis.read(buf, 0, BUFFER_SIZE);
                    if(len == -1){
                        break;
                    }
                } catch (IOException e) {
                    mFinished = true;
                    mHasError = true;
                    notiyStateChange(FileDownloader.DownloadListener.READ_BUFFER_ERROR);
                    Log.d(Tag, e.toString());
                    break;
                }
                try {
                    fos.write(buf, 0, len);
                } catch (IOException e) {
                    mFinished = true;
                    mHasError = true;
                    notiyStateChange(FileDownloader.DownloadListener.WRITE_FILE_ERROR);
                    Log.d(Tag, e.toString());
                    break;
                }
                curPosition = curPosition + len;
                // When the last read runs past the range end, only bytes up to endPosition count.
                // For range 0-9 and a 10-byte read, curPosition becomes 10, so 10 - (10 - 9) + 1 =
                // 10 bytes are added.
                if (curPosition > endPosition) {
                    downloadSize += len - (curPosition - endPosition) + 1;
                } else {
                    downloadSize += len;
                }
            }
            // Set before closing so the coordinator sees this block as done even if closing fails.
            mFinished = true;
            try{
                bis.close();
                fos.close();
            }catch(IOException ex){
                mFinished = true;
                mHasError = true;
                notiyStateChange(FileDownloader.DownloadListener.IO_ERROR);
                if(LOGD){
                    Log.d(Tag, ex.toString());
                }
            }
            Log.d(Tag, "File Download thread finish");
        }
        public boolean isFinished() {
            return mFinished;
        }
        public int getDownloadSize() {
            return downloadSize;
        }
    }


    /**
     * Splits allSize into threadNum sizes that differ by at most one, giving one remainder byte
     * each to the first blocks. 10 bytes over 3 gives 3 with remainder 1, so [4,3,3]. The sizes
     * always sum to allSize, and threadNum must be positive.
     */
    private int[] allcateBlock(int allSize,int threadNum){
        int blockSize = allSize/threadNum;
        int tmpSize = allSize % threadNum;
        int[] block = new int[threadNum];
        for(int i=0; i<block.length ; i++){
            if(tmpSize > 0){
                block[i] = blockSize +  1;
                tmpSize--;
            }else{
                block[i] = blockSize;
            }
        }
        return block;
    }
    /**
     * Called from the coordinator and from worker threads, so listener callbacks may arrive on any
     * of them, even at the same time.
     */
    private void notiyStateChange(int errcode){
        if (mListener != null){
            mListener.onStateChange(errcode);
        }
    }
    /**
     * Reports the summed progress together with the total taken from the content length.
     */
    private void notiySizeChange(int downloadedSize){
        if(LOGD){
            Log.d(Tag, "downloadedSize:"+downloadedSize);
            Log.d(Tag, "fileSize:"+fileSize);
        }
        if (mListener != null){
            mListener.onSizeChange(downloadedSize, fileSize);
        }
    }
}
