/*
 * Bundles one ServiceGoods2VO with its list of ServiceGoodsQualityVO entries. Both are held by
 * reference and returned exactly as set.
 */
package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceGoodsDetail2VO extends BaseVO implements Serializable {

	private static final long serialVersionUID = 1397003386221223089L;

	private ServiceGoods2VO service;
	/**
	 * Null until set, and nothing here checks that each entry's service_id matches the service's
	 * id.
	 */
	private ArrayList<ServiceGoodsQualityVO> quality;

	public ServiceGoods2VO getService() {
		return service;
	}

	public void setService(ServiceGoods2VO service) {
		this.service = service;
	}

	public ArrayList<ServiceGoodsQualityVO> getQuality() {
		return quality;
	}

	public void setQuality(ArrayList<ServiceGoodsQualityVO> quality) {
		this.quality = quality;
	}

}
