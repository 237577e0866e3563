/*
 * Pairs a Bitmap with a picture name, an id and an int mode taken from the MODE_ constants.
 */
package com.jalreria.erp.vo;

import android.graphics.Bitmap;

public class PickingTakePictureGalleryVO extends BaseVO {
	
	/**
	 * 0:添加
	 * 1.设置默认
	 * 2.删除
	 * 3.其他
	 */
	public static final int  MODE_ADD = 0;
	public static final int  MODE_SET = 1;
	public static final int  MODE_DELETE = 2;
	public static final int  MODE_NORMAL =3;
	
	private Bitmap bitmap;
	private String pictureName;
	
	/**
	 * An int field defaults to 0, so a new instance reads as MODE_ADD until setMode is called;
	 * nothing restricts mode to the four constants.
	 */
	private int mode;

	private String pictureId;
	
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	public String getPictureName() {
		return pictureName;
	}
	public void setPictureName(String pictureName) {
		this.pictureName = pictureName;
	}
	public int getMode() {
		return mode;
	}
	public void setMode(int mode) {
		this.mode = mode;
	}
	public String getPictureId() {
		return pictureId;
	}
	public void setPictureId(String pictureId) {
		this.pictureId = pictureId;
	}

}
