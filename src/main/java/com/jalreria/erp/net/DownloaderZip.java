/*
 * Downloads a zip file with resume support, then unpacks it and loads picture records from it.
 * download() checks for a 200 reply, stores the file name and size in the DownMainVO row and
 * preallocates the local file. downAndUpZip() then reads the saved byte offset from the database,
 * requests the rest with a Range header and writes each chunk at that offset. It persists progress
 * and sends a handler message after every chunk, marks the row finished, unzips the file and
 * inserts the GoodsPictureVO records parsed from the XML file that shares the zip's name.
 * Exceptions propagate to the caller.
 */
package com.jalreria.erp.net;

import android.os.Handler;
import android.os.Message;

import com.jalreria.erp.db.DBManager;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.SDFileUtil;
import com.jalreria.erp.utils.ZipUtil;
import com.jalreria.erp.vo.db.DownMainVO;
import com.jalreria.erp.vo.db.GoodsPictureVO;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class DownloaderZip {

    /**
     * getContentLength() gives -1 when the server sends no length, which is why preallocation is
     * guarded.
     */
    private int fileLen;// 文件大小
    private long done;// 已下载大小
    private DownMainVO mDownMainVO;
    private DBManager mDBManager;

    private Handler handler;

    public DownloaderZip(DownMainVO downMainVO, Handler handler) {
        this.mDownMainVO = downMainVO;

        this.mDBManager = DBManager.getInstall();
        this.handler = handler;
    }

    /**
     * 下载文件
     */
    public void download() throws Exception {
        String url = mDownMainVO.getUrl();
        URL dUrl = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) dUrl
                .openConnection();
        connection.setConnectTimeout(300000);
        // Any other status returns quietly: nothing is stored and no message reaches the handler.
        if (connection.getResponseCode() == 200) {// 200
            fileLen = connection.getContentLength();

            // Keeps the text after the last slash, e.g. ".../pics.zip" gives "pics.zip".
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            File fileTemp = new File(SDFileUtil.getInstall().getFilePath(),
                    fileName);
            RandomAccessFile randomAccessFile = new RandomAccessFile(fileTemp,
                    "rws");
            // Preallocates the full size, when known, so later chunks can be written at any offset.
            if (fileLen >= 0) {
                randomAccessFile.setLength(fileLen);
            }

            mDownMainVO.setFileName(fileName);
            mDownMainVO.setSize(fileLen);
            randomAccessFile.close();
            // Name and size are saved before transfer so the row describes the file even if the
            // download stops midway.
            mDBManager.update(DownMainVO.class, mDownMainVO);

            downAndUpZip(dUrl, url, fileTemp, fileLen);
        }
    }

    /**
     * 下载并解压文件
     */
    private void downAndUpZip(URL url, String sUrl, File fileTemp, int fileLength)
            throws Exception {
        // Progress comes from the stored row, matched by URL, so a rerun continues from the bytes
        // already saved.
        done = ((DownMainVO) mDBManager.queryForFirst(DownMainVO.class, "url",
                sUrl)).getDone();
        mDownMainVO.setDone(done);
        int startPos = (int) mDownMainVO.getDone();//开始位置
        HttpURLConnection httpURLConnection = (HttpURLConnection) url
                .openConnection();
        httpURLConnection.setReadTimeout(3 * 1000);
        // For done 262144 and length 1000000 this sends "bytes=262144-1000000".
        httpURLConnection.setRequestProperty("Range", "bytes=" + startPos + "-"
                + fileLength);
        RandomAccessFile randomAccessFile = new RandomAccessFile(fileTemp,
                "rws");
        // Seeking to the resume offset makes new bytes follow those already on disk.
        randomAccessFile.seek(startPos);
        int len = 0;
        // Evaluates to 262144 bytes, a 256 KB buffer.
        byte[] buffer = new byte[1024 * 1024 * 1 / 4];
        InputStream is = httpURLConnection.getInputStream();
        while ((len = is.read(buffer)) != -1) {
            randomAccessFile.write(buffer, 0, len);
            done += len;
            mDownMainVO.setDone(mDownMainVO.getDone() + len);
            LogUtil.printGlobalLog(mDownMainVO.getFileName() + fileLen + ("done = " + mDownMainVO.getDone()));
            // Saving after every chunk keeps the stored offset current, so an interruption loses
            // at most one chunk.
            mDBManager.update(DownMainVO.class, mDownMainVO);
            // 发送
            Message message = new Message();
            // what=1 is progress; the running byte total travels under the "done" key.
            message.what = 1;
            message.getData().putLong("done", done);
            handler.sendMessage(message);

        }

        is.close();
        randomAccessFile.close();
        // 下载完成
        mDownMainVO.setState(1);
        mDBManager.update(DownMainVO.class, mDownMainVO);
        Message message = new Message();
        message.what = 2;
        message.getData().putLong("done", done);
        handler.sendMessage(message);

        // The path is joined by plain concatenation, so it relies on getFilePath() ending with a
        // separator.
        ZipUtil.upZipFile(
                new File(SDFileUtil.getInstall().getFilePath()
                        + mDownMainVO.getFileName()),
                SDFileUtil.getInstall().getFilePath());

        // Expects the archive to hold an XML file of the same base name, e.g. pics.zip yields
        // pics.xml.
        String fileName = mDownMainVO.getFileName().replace(".zip", ".xml");
        InputStream in = new FileInputStream(
                new File(SDFileUtil.getInstall().getFilePath() + fileName));
        ArrayList<GoodsPictureVO> list = OtherUtil.parseGoodsPictureXML(in);
        in.close();
        DBManager.getInstall().insert(GoodsPictureVO.class, list);
    }

}
