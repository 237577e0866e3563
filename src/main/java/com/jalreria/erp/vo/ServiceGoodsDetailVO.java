/*
 * Same pairing as ServiceGoodsDetail2VO but built on ServiceGoodsVO, so the service's price reads
 * back through OtherUtil.formatDoubleKeep2.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceGoodsDetailVO extends BaseVO implements Serializable {

	private static final long serialVersionUID = -5887165757820242841L;

	private ServiceGoodsVO service;
	/**
	 * The same list object is stored and returned, so a caller's later changes to it show here;
	 * null until set.
	 */
	private ArrayList<ServiceGoodsQualityVO> quality;

	public ServiceGoodsVO getService() {
		return service;
	}

	public void setService(ServiceGoodsVO service) {
		this.service = service;
	}

	public ArrayList<ServiceGoodsQualityVO> getQuality() {
		return quality;
	}

	public void setQuality(ArrayList<ServiceGoodsQualityVO> quality) {
		this.quality = quality;
	}

}
