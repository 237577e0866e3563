package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Flat holder where counts, ids and times are all Strings. amount must be parsed before
 * arithmetic, and apply_time is not checked against any format.
 */
public class ShopReplenishmentRecordVO extends BaseVO implements Serializable {
    private boolean checkBox;
    private String amount;
    private String goods_id;
    private String id;
    /**
     * goods_number and style_number are text, so leading zeros survive and ordering is by
     * characters: "10" sorts before "9".
     */
    private String goods_number;
    private String memo;
    private String style_number;
    private String goods_name;
    private String interval;
    private String supplier_name;
    private String apply_time;
    private String goods_sale_mode;
    private String status;
    private String photos;
    private String style_photos;

    /**
     * checkBox is a primitive boolean, false on a new instance, exposed as bean property
     * "checkBox" through isCheckBox.
     */
    public boolean isCheckBox() {
        return checkBox;
    }

    public void setCheckBox(boolean checkBox) {
        this.checkBox = checkBox;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getStyle_number() {
        return style_number;
    }

    public void setStyle_number(String style_number) {
        this.style_number = style_number;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getApply_time() {
        return apply_time;
    }

    public void setApply_time(String apply_time) {
        this.apply_time = apply_time;
    }

    public String getGoods_sale_mode() {
        return goods_sale_mode;
    }

    public void setGoods_sale_mode(String goods_sale_mode) {
        this.goods_sale_mode = goods_sale_mode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * photos and style_photos each hold one String. If several pictures are packed into it,
     * splitting them is left to the caller.
     */
    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getStyle_photos() {
        return style_photos;
    }

    public void setStyle_photos(String style_photos) {
        this.style_photos = style_photos;
    }
}
