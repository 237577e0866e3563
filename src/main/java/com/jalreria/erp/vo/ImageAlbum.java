/*
 * Groups a named album with its list of serializable picture entries and a stored count. The count
 * is set on its own and is never derived from imageList, so callers must keep the two in step.
 * imageList is null until set.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageAlbum extends BaseVO implements Serializable{

	private static final long serialVersionUID = -6158971936319642848L;
	
	/**
	 * These fields are package-private, so other classes in com.jalreria.erp.vo can read or change
	 * them directly without the accessors.
	 */
	String albumName;
	ArrayList<SerializablePictureName> imageList;
	int count;
	public String getAlbumName() {
		return albumName;
	}
	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}
	/**
	 * Returns the stored list itself, so changes made through the returned list show up in this
	 * album.
	 */
	public ArrayList<SerializablePictureName> getImageList() {
		return imageList;
	}
	public void setImageList(ArrayList<SerializablePictureName> imageList) {
		this.imageList = imageList;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
}
