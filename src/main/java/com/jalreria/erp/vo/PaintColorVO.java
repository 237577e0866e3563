/*
 * Adds an int colorValue to BaseSpinnerVO; it reads 0 until setColorValue is called.
 */
package com.jalreria.erp.vo;

/**
 * 出 - 彩绘颜色的实体数据
 */
public class PaintColorVO extends BaseSpinnerVO {

	private int colorValue;		//颜色值
	
	public int getColorValue() {
		return colorValue;
	}
	public void setColorValue(int colorValue) {
		this.colorValue = colorValue;
	}
	
}
