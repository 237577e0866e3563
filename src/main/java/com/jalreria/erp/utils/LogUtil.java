package com.jalreria.erp.utils;

import android.util.Log;

import com.jalreria.erp.AppContext;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * 日志：d/i/w/e 只在调试版输出到 logcat；printGlobalLog 输出到 logcat，调试版同时追加到
 * 当天的日志文件（应用缓存目录 log/yyyy-MM-dd.log），deleteRedundancy 只留最近几天的文件。
 */
public class LogUtil {

    private static final String TAG = "GlobalLog";
    private static final String LOG_DIR = "log";

    /**
     * String.valueOf lets a null message print as "null".
     */
    public static void d(String tag, String msg) {
        if (GlobalUtil.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (GlobalUtil.DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (GlobalUtil.DEBUG) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (GlobalUtil.DEBUG) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, Throwable e) {
        if (GlobalUtil.DEBUG) {
            Log.e(tag, String.valueOf(e), e);
        }
    }

    /**
     * 异常一律记下（发行版也记）
     */
    public static void logE(String tag, Throwable e) {
        // Not gated on DEBUG, so release builds log it too.
        Log.e(tag, String.valueOf(e), e);
    }

    public static void printGlobalLog(String msg) {
        Log.i(TAG, String.valueOf(msg));
        if (GlobalUtil.DEBUG) {
            writeFile(msg);
        }
    }

    /**
     * Synchronized so lines written from several threads do not interleave in the same file.
     */
    private static synchronized void writeFile(String msg) {
        File dir = getLogDir();
        if (dir == null) {
            return;
        }
        Date now = new Date();
        // Locale.CHINA keeps the digits ASCII, so file names sort by date in deleteRedundancy.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now);
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(now);
        // true opens the file in append mode; each call opens and closes it.
        try (FileWriter writer = new FileWriter(new File(dir, day + ".log"), true)) {
            writer.write(time + " " + msg + "\n");
        } catch (Exception e) {
            Log.e(TAG, "write log failed", e);
        }
    }

    /**
     * 只保留最新的 keepCount 个日志文件
     */
    public static synchronized void deleteRedundancy(int keepCount) {
        File dir = getLogDir();
        File[] files = dir == null ? null : dir.listFiles();
        // A keepCount of 0 deletes every file.
        if (files == null || files.length <= keepCount) {
            return;
        }
        // The file names are dates, so name order is age order.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return o2.getName().compareTo(o1.getName());
            }
        });
        // Sorted newest first, so everything from index keepCount on is older than the files kept.
        for (int i = keepCount; i < files.length; i++) {
            files[i].delete();
        }
    }

    private static File getLogDir() {
        // Before AppContext is set, nothing is written and nothing is deleted.
        if (AppContext.getAppContext() == null) {
            return null;
        }
        File dir = new File(AppContext.getAppContext().getCacheDir(), LOG_DIR);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }
}
