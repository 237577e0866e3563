/*
 * Copies the current shop, employee, device, member card and push client ID from SpCacheUtils at
 * construction, so each new instance reflects the cache at that moment.
 */
package com.jalreria.erp.vo.request;

import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.vo.VipVO;

public class RequestSessionsVO {
    /**
     * 门店ID
     */
    private String shop;
    /**
     * 员工ID
     */
    private String user;
    /**
     * 设备
     */
    private String device;
    /**
     * 会员卡ID
     */
    private String client;
    /**
     * 个推ID
     */
    private String gt_client;

    public RequestSessionsVO() {
        this.shop = SpCacheUtils.getShopId();
        this.user = SpCacheUtils.getEmployeeId();
        this.device = SpCacheUtils.getAndroidId();
        VipVO vipCard = SpCacheUtils.getPayCardVip();
        // When the cache holds no paying member card, client is set to the string "0" instead of
        // null.
        if(vipCard!=null) {
            this.client = vipCard.getMemberId();
        } else {
            this.client = "0";
        }
        this.gt_client = SpCacheUtils.getClientID();
    }
}
