package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class has no ORMLite annotations, so it is never stored as a table row.
 */
public class SmsManagerTemplateBodyVO extends BaseVO implements Serializable {
    private String name;
    private int code;
    /**
     * params is a separate int from the configure list; nothing here keeps the two counts in step.
     */
    private int params;
    /**
     * Spelled desription, like its getter and setter; a rename changes the bean property name too.
     */
    private String desription;
    /**
     * configure is null until set, so check it before iterating.
     */
    private ArrayList<SmsTemplateParamsVO> configure;
    private int client_id;
    private int id;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getParams() {
        return params;
    }

    public void setParams(int params) {
        this.params = params;
    }

    public String getDesription() {
        return desription;
    }

    public void setDesription(String desription) {
        this.desription = desription;
    }

    public ArrayList<SmsTemplateParamsVO> getConfigure() {
        return configure;
    }

    public void setConfigure(ArrayList<SmsTemplateParamsVO> configure) {
        this.configure = configure;
    }

    public int getClient_id() {
        return client_id;
    }

    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
