/*
 * Groups five dictionary lists for stone attributes, each filled in through its setter and read
 * back as the same list object.
 */
package com.jalreria.erp.vo;

import java.util.ArrayList;

/**
 * 裸钻信息字典
 * 
 */
public class DictionaryStoneMainVo {
	/**
	 * All five lists share the DictionaryStoneShapeVo element type, and each stays null until its
	 * setter is called.
	 */
	private ArrayList<DictionaryStoneShapeVo> shape; // 形状
	private ArrayList<DictionaryStoneShapeVo> color; // 颜色
	private ArrayList<DictionaryStoneShapeVo> clear; // 净度
	private ArrayList<DictionaryStoneShapeVo> cut; // 切工
	private ArrayList<DictionaryStoneShapeVo> cerType; // 证书类型

	public ArrayList<DictionaryStoneShapeVo> getShape() {
		// These getters return the stored list itself, so any change a caller makes to it also
		// shows up in this object.
		return shape;
	}

	public void setShape(ArrayList<DictionaryStoneShapeVo> shape) {
		this.shape = shape;
	}

	public ArrayList<DictionaryStoneShapeVo> getColor() {
		return color;
	}

	public void setColor(ArrayList<DictionaryStoneShapeVo> color) {
		this.color = color;
	}

	public ArrayList<DictionaryStoneShapeVo> getClear() {
		return clear;
	}

	public void setClear(ArrayList<DictionaryStoneShapeVo> clear) {
		this.clear = clear;
	}

	public ArrayList<DictionaryStoneShapeVo> getCut() {
		return cut;
	}

	public void setCut(ArrayList<DictionaryStoneShapeVo> cut) {
		this.cut = cut;
	}

	public ArrayList<DictionaryStoneShapeVo> getCerType() {
		return cerType;
	}

	public void setCerType(ArrayList<DictionaryStoneShapeVo> cerType) {
		this.cerType = cerType;
	}

}
