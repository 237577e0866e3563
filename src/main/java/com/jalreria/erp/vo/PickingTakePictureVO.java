/*
 * Holds one goods item's text fields, a price offer, photo and tag lists, and a list of gallery
 * entries queued for deletion. goods_weight and priceValueOffer are formatted through OtherUtil on
 * read; other fields return as set. The deletion list starts empty, grows through
 * addDeleteGalleryVO and is read back through either getDeleteList or getmListDeleteGalleryVO,
 * which return the same list object.
 */
package com.jalreria.erp.vo;

import com.jalreria.erp.utils.OtherUtil;

import java.util.ArrayList;

/**
 * 进 - 进货任务中拍照/相册的实体数据
 */
public class PickingTakePictureVO extends BaseVO {
	private String goods_id;
	private String goods_bar;
	private String goods_name;
	private String goods_weight;
	private String goods_weight_unit;
	
	private boolean isEdit;
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getGoods_bar() {
		return goods_bar;
	}
	public void setGoods_bar(String goods_bar) {
		this.goods_bar = goods_bar;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	
	private String priceValueOffer;
	
	public String getPriceValueOffer() {
		return OtherUtil.formatDoubleKeep2(priceValueOffer);
	}
	public void setPriceValueOffer(String priceValueOffer) {
		this.priceValueOffer = priceValueOffer;
	}

	public ArrayList<PickingTakePictureGalleryVO> getmListDeleteGalleryVO() {
		return mListDeleteGalleryVO;
	}
	public void setmListDeleteGalleryVO(
			ArrayList<PickingTakePictureGalleryVO> mListDeleteGalleryVO) {
		this.mListDeleteGalleryVO = mListDeleteGalleryVO;
	}
	
	/**
	 * Initialized at construction so add calls work at once; setmListDeleteGalleryVO may replace
	 * it, including with null.
	 */
	private ArrayList<PickingTakePictureGalleryVO> mListDeleteGalleryVO =new ArrayList<PickingTakePictureGalleryVO>();

	
	
	
	public String getGoods_weight() {
		return OtherUtil.formatDoubleKeep3(goods_weight);
	}
	
	public void setGoods_weight(String goods_weight) {
		this.goods_weight = goods_weight;
	}
	public String getGoods_weight_unit() {
		return goods_weight_unit;
	}
	public void setGoods_weight_unit(String goods_weight_unit) {
		this.goods_weight_unit = goods_weight_unit;
	}
	public boolean isEdit() {
		return isEdit;
	}
	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}
	public void addDeleteGalleryVO(PickingTakePictureGalleryVO mGalleryVO){
		
		// Recreates the list when a setter has set it to null, so adding never fails on a null
		// list; a null argument is still added as an element.
		if(mListDeleteGalleryVO==null){
			mListDeleteGalleryVO = new ArrayList<PickingTakePictureGalleryVO>();
		}
		mListDeleteGalleryVO.add(mGalleryVO);
	}
	
	/**
	 * Returns the live list, not a copy, so callers that change it change this object's state.
	 */
	public ArrayList<PickingTakePictureGalleryVO> getDeleteList() {
		return mListDeleteGalleryVO;
	}
	//图片
	private ArrayList<PhotosVO> photos;
	//标签
	private ArrayList<GoodsTagVO> tags;
	
	public ArrayList<PhotosVO> getPhotos() {
		return photos;
	}
	public void setPhotos(ArrayList<PhotosVO> photos) {
		this.photos = photos;
	}
	public ArrayList<GoodsTagVO> getTags() {
		return tags;
	}
	public void setTags(ArrayList<GoodsTagVO> tags) {
		this.tags = tags;
	}
	
	/**
	 * Declared as a non-static inner class, so each PhotosVO needs an enclosing
	 * PickingTakePictureVO instance to be created.
	 */
	public class PhotosVO {
		private String id;
		private String url;
		private String name;
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		
	}
	  
}
