/*
 * Keeps a process-wide registry of open Activity instances keyed by task id. Screens add and
 * remove themselves, and returning to login finishes every registered screen except the one under
 * 849, then clears the in-memory company code and operator employee through SpCacheUtils.
 */
package com.jalreria.erp.utils;

import android.app.Activity;

import com.jalreria.erp.module.common.SpCacheUtils;

import java.util.HashMap;
import java.util.Set;

/**
 * 用于保存已经创建的Activity的管理类，用来在登录时销毁创建的界面
 */
public class ActivityManager {
	private static ActivityManager mActivityManager;

	private HashMap<Integer, Activity> mHashMap;

	private ActivityManager() {
		mHashMap = new HashMap<Integer, Activity>();
	}
	
	public static ActivityManager getInstall() {
		if(mActivityManager == null) {
			mActivityManager = new ActivityManager();
		}
		return mActivityManager;
	}
	
	public void addActivity(int taskId, Activity mActivity) {
		mHashMap.put(taskId, mActivity);
	}
	
	public void deleteActivity(int taskId) {
		mHashMap.remove(taskId);
	}
	
	public boolean containsActivity(int taskId) {
		return mHashMap.containsKey(taskId);
	}
	
	public void backToLoginActivity() {
		try {
			Set<Integer> mSet = mHashMap.keySet();
			for(Integer taskId : mSet) {
				// 849 对应的界面保留，其余全部关闭
				if(849 != taskId) {
					Activity mActivity = mHashMap.get(taskId);
					// Finished activities stay in the map until deleteActivity removes them. Any
					// exception, such as a null Activity stored under a key, ends the loop and
					// skips the two resets below without notice.
					mActivity.finish();
				}
			}
			SpCacheUtils.setTempCompanyCode("");
			SpCacheUtils.setOprEmployee("");
		} catch(Exception e) {}
	}
	
}
