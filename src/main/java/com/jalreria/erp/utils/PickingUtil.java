/*
 * Builds, once per process, a fixed tree of picture and log directories under fromaihbj/picking.
 * The tree sits on external storage when it is mounted and in the app cache directory otherwise.
 * The private constructor builds every path string, wraps it in a File and creates the directory
 * with mkdirs if it is absent. getInstall creates the single instance lazily, so the first call
 * triggers all directory creation. The getters only return the stored strings, and deleteFile
 * removes a given path if it exists.
 */
package com.jalreria.erp.utils;

import android.os.Environment;

import com.jalreria.erp.AppContext;

import java.io.File;

public class PickingUtil {
	/**
	 * Holds the lone instance; it stays null until getInstall is first called.
	 */
	private static PickingUtil mPickingUtil;
	/**
	 * Starts empty but is overwritten by the constructor with the mark directory path.
	 */
	private String mFilePathMark = "";
	private File mFileMark;
	// 存放TakePicture拍照路径
	private String mFilePathTakePicture;
	private File mFileTakePicture;
	// 用于存放新建货品时拍照
	private String mFilePathCreateGoodsPicture;
	private File mFileCreateGoodsPicture;
	// 用于存放回购货品时拍照
	private String mFilePathBuyBackGoodsPicture;
	private File mFileBuyBackGoodsPicture;
	// 用于存放展示的拍照
	private String mFilePathDisplayPicture;
	private File mFileDisplayPicture;
	// 用于存放首页图的拍照
	private String mFilePathDisplayHomePicture;
	private File mFileDisplayHomePicture;
	// 商品中心拍照
	private String mFilePathManagePicture;
	private File mFileManagePicture;

	private String mFilePathPicture;
	private File mFilePicture;

	/**
	 * Paired with mFilePathManagerLog, which despite its name is the File for the operationLog
	 * directory.
	 */
	private String mFilePathOperationLog;
	private File mFilePathManagerLog;

	private PickingUtil() {
		String rootPath;
		// The storage root is chosen once. Any state other than MEDIA_MOUNTED, including
		// read-only, sends every directory to the cache dir, and later mounting does not move them
		// because the instance is cached.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			rootPath = Environment.getExternalStorageDirectory().toString();
		} else {
			rootPath = AppContext.getAppContext().getCacheDir().getPath();
		}
		mFilePathMark = rootPath + File.separator + "fromaihbj"
				+ File.separator + "picking" + File.separator + "mark";
		mFileMark = new File(mFilePathMark);
		// mkdirs also creates the missing fromaihbj and picking parents; its result is not
		// checked, so the getters return the path either way.
		if (!mFileMark.exists()) {
			mFileMark.mkdirs();
		}

		mFilePathTakePicture = rootPath + File.separator + "fromaihbj"
				+ File.separator + "picking" + File.separator + "takepicture";
		mFileTakePicture = new File(mFilePathTakePicture);
		if (!mFileTakePicture.exists()) {
			mFileTakePicture.mkdirs();
		}

		mFilePathCreateGoodsPicture = rootPath + File.separator + "fromaihbj"
				+ File.separator + "picking" + File.separator + "creategoods";
		mFileCreateGoodsPicture = new File(mFilePathCreateGoodsPicture);
		if (!mFileCreateGoodsPicture.exists()) {
			mFileCreateGoodsPicture.mkdirs();
		}

		mFilePathBuyBackGoodsPicture = rootPath + File.separator + "fromaihbj"
				+ File.separator + "picking" + File.separator + "buybackgoods";
		mFileBuyBackGoodsPicture = new File(mFilePathBuyBackGoodsPicture);
		if (!mFileBuyBackGoodsPicture.exists()) {
			mFileBuyBackGoodsPicture.mkdirs();
		}

		mFilePathDisplayPicture = rootPath + File.separator + "fromaihbj"
				+ File.separator + "picking" + File.separator + "display";
		mFileDisplayPicture = new File(mFilePathDisplayPicture);
		
		mFilePathDisplayHomePicture = rootPath + File.separator + "fromaihbj"
				+ File.separator + "picking" + File.separator + "displayHome";
		mFileDisplayHomePicture = new File(mFilePathDisplayHomePicture);
		// The display directory is created only here, after the home path is built; each mkdirs
		// call is independent, so this order has no effect.
		if (!mFileDisplayPicture.exists()) {
			mFileDisplayPicture.mkdirs();
		}
		
		if (!mFileDisplayHomePicture.exists()) {
			mFileDisplayHomePicture.mkdirs();
		}
		mFilePathManagePicture = rootPath + File.separator + "fromaihbj"
				+ File.separator + "picking" + File.separator + "managePic";
		mFileManagePicture = new File(mFilePathManagePicture);
		if (!mFileManagePicture.exists()) {
			mFileManagePicture.mkdirs();
		}

		// Uses the same managePic segment as the manage path, so getPicturePath and
		// getManagePicturePath return equal strings and this mkdirs finds the directory already
		// present.
		mFilePathPicture = rootPath + File.separator + "fromaihbj"
				+ File.separator + "picking" + File.separator + "managePic";
		mFilePicture = new File(mFilePathPicture);
		if (!mFilePicture.exists()) {
			mFilePicture.mkdirs();
		}
		mFilePathOperationLog = rootPath + File.separator + "fromaihbj"
				+ File.separator + "picking" + File.separator + "operationLog";
		mFilePathManagerLog = new File(mFilePathOperationLog);

		if (!mFilePathManagerLog.exists()) {
			mFilePathManagerLog.mkdirs();
		}
	}

	/**
	 * The first call runs the constructor and its directory creation; every later call returns
	 * that same instance and its paths.
	 */
	public static PickingUtil getInstall() {
		if (mPickingUtil == null) {
			mPickingUtil = new PickingUtil();
		}
		return mPickingUtil;
	}

	public String getMarkPath() {
		return mFilePathMark;
	}

	public String getTakePicturePath() {
		return mFilePathTakePicture;
	}

	public String getCreateGoodsPicturePath() {
		return mFilePathCreateGoodsPicture;
	}

	public String getBuyBackGoodsPicturePath() {
		return mFilePathBuyBackGoodsPicture;
	}

	public String getManagePicturePath() {
		return mFilePathManagePicture;
	}
	public String getPicturePath(){
		return mFilePathPicture;
	}

	public String getManageLogPath() {
		return mFilePathOperationLog;
	}
	
	public String getmFilePathDisplayPicture(){
		return mFilePathDisplayPicture;
	}
	
	public String getmFilePathDisplayHomePicture() {
		return mFilePathDisplayHomePicture;
	}

	/**
	 * 删除文件
	 */
	public void deleteFile(String path) {
		// A missing path is ignored; File.delete removes only files and empty directories and its
		// result is discarded.
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}
	
}
