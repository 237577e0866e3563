package com.jalreria.erp.vo;

import java.io.Serializable;

public class PushMessageVO extends BaseVO implements Serializable {
    private String id;
    private String status;
    /**
     * params is a raw String here, unlike PushMessageChildVO, where params is a typed object, so
     * parsing is left to callers.
     */
    private String params;
    private String data_id;
    private String push_type;
    private String title;
    private String message;
    private String time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getData_id() {
        return data_id;
    }

    public void setData_id(String data_id) {
        this.data_id = data_id;
    }

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Events 1000 and up (推广通知, 到期提醒, 订单逾期 ...) belong to the consumer module.
     */
    public static boolean isConsumerEvent(int event) {
        // The boundary is inclusive: 999 gives false and 1000 gives true. 0 and negative codes
        // give false.
        return event >= 1000;
    }
}
