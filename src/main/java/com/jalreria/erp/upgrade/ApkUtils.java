package com.jalreria.erp.upgrade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * 安装下载好的新版本 apk
 */
public class ApkUtils {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private final Context mContext;

    public ApkUtils(Context context) {
        mContext = context;
    }

    /**
     * 本应用的包信息；查不到时为 null
     */
    public PackageInfo getPackageInfo() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public String getPackageName() {
        return mContext.getPackageName();
    }

    /**
     * 交给系统安装界面；文件不存在时不做什么
     */
    public static void install(Context context, String apkPath) {
        File apk = new File(apkPath);
        if (!apk.exists()) {
            return;
        }
        // Made readable by all users, not only the owner, so the installer, which runs as another
        // app, can open the file.
        apk.setReadable(true, false);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because context may be a non-Activity Context, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(Uri.fromFile(apk), APK_MIME_TYPE);
        context.startActivity(intent);
    }
}
