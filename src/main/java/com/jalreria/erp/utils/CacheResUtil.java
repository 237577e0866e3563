/*
 * Caches drawable resource ids by menu code in four separate maps: icons and backgrounds, each for
 * main menus and for sub menus. One lazily created instance holds the maps for the life of the
 * process. Each add method overwrites any earlier id stored for the same code.
 */
package com.jalreria.erp.utils;

import java.util.HashMap;

public class CacheResUtil {

	private static CacheResUtil instance;
	
	// 保存当前已有的MenuGroup对应的Icon
	private HashMap<String, Integer> mainMenuDrableIds;
	
	// 保存当前子已有的MenuGroup对应的Icon
	private HashMap<String, Integer> subMenuDrableIds;
	
	// 保存当前已有的MenuGroup对应的BackGround图片
	private HashMap<String, Integer> mainMenuBackgroundIds;
		
	// 保存当前子已有的MenuGroup对应的BackGround图片
	private HashMap<String, Integer> subMenuBackgroundIds;
		
	private CacheResUtil() {
		mainMenuDrableIds = new HashMap<String, Integer>();
		subMenuDrableIds = new HashMap<String, Integer>();
		mainMenuBackgroundIds = new HashMap<String, Integer>();
		subMenuBackgroundIds = new HashMap<String, Integer>();
	}
	
	public static CacheResUtil getInstance() {
		if(instance == null) {
			instance = new CacheResUtil();
		}
		return instance;
	}
	
	public void addMenuBackgroundId(String menuCode, int drableBackgroundId) {
		mainMenuBackgroundIds.put(menuCode, drableBackgroundId);
	}
	
	/**
	 * The containsKey check comes first because get returns a null Integer for an unknown code,
	 * and unboxing that into the int return would throw NullPointerException. -1 is the not-found
	 * marker, so callers should test for it before using the id. For example, calling
	 * getMenuBackgroundId("A") before any addMenuBackgroundId("A", ...) gives -1. The three other
	 * getters follow the same rule.
	 */
	public int getMenuBackgroundId(String menuCode) {
		if(mainMenuBackgroundIds.containsKey(menuCode)) {
			return mainMenuBackgroundIds.get(menuCode);
		}
		return -1;
	}

	public void addSubMenuBackgroundId(String menuCode, int drableBackgroundId) {
		subMenuBackgroundIds.put(menuCode, drableBackgroundId);
	}
	
	public int getSubMenuBackgroundId(String menuCode) {
		if(subMenuBackgroundIds.containsKey(menuCode)) {
			return subMenuBackgroundIds.get(menuCode);
		}
		return -1;
	}
	
	public void addMainMenuDrawableId(String menuCode, int resId) {
		mainMenuDrableIds.put(menuCode,  resId);
	}
	
	public int getMainMenuDrawableId(String menuCode) {
		if(mainMenuDrableIds.containsKey(menuCode)) {
			return mainMenuDrableIds.get(menuCode);
		}
		return -1;
	}
	
	public void addSubMenuDrableId(String menuCode, int resId) {
		subMenuDrableIds.put(menuCode, resId);
	}
	
	public int getSubMenuDrableId(String menuCode) {
		if(subMenuDrableIds.containsKey(menuCode)) {
			return subMenuDrableIds.get(menuCode);
		}
		return -1;
	}
	
}
