/*
 * Mutable holder for one goods line of an order detail, with every value kept as a raw string:
 * ids, title and bar code, specification values such as weights, stone counts, size, color,
 * clarity and certificate, the u_ values, rent and credit, media references, and check and
 * compensation fields. Nothing is parsed or validated, and setters store whatever they get,
 * including null. getPropertyMap copies fourteen of these fields under display labels into a map.
 * The instance form keeps that map in a field and refills it on each call, which is how
 * ShareWrapBinder feeds the property grid of a goods row.
 */
package com.jalreria.erp.module.consumer.home.own.order.detail;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsData {

    private String gid;
    private String title;
    private String sale;
    private String bar;
    private String size;
    private String weight;
    private String gold;
    private String stone;
    private String vstone;
    private String stone_number;
    private String vstone_number;
    private String color;
    private String clarity;
    private String cls;
    private String cer;
    private String u_gold;
    private String u_stone;
    private String u_weight;
    private String brand;
    private String cid;
    private String sid;
    private String rent;
    private String credit;
    private String id;
    private String cart_id;
    /**
     * Read by WrapBinder.previewGoodsImage, which prefers it over video_file whenever it is
     * non-empty and splits it on commas into separate media entries; each entry is either three
     * ||-separated parts or a value turned into a download URL.
     */
    private String image_file;
    /**
     * Used for preview only when image_file is null or empty, and parsed with the same comma and
     * || rules.
     */
    private String video_file;
    /**
     * Several fields are declared per line, but each still has its own getter and setter below,
     * and none of them goes into the property map.
     */
    private String check_type, check_reason, check_description, check_image_id;
    private String compensate_amount, overdue_amount;

    /**
     * Returns null when data is null, so callers must null-check before iterating; a non-null
     * argument gets a new list on every call.
     */
    public static List<PropertyPair> createPropertyPairs(GoodsData data) {
        if (data == null) return null;
        List<PropertyPair> list = new ArrayList<>();
        return list;
    }

    /**
     * Passes this, so it never takes the null branch of the static form.
     */
    public List<PropertyPair> createPropertyPairs() {
        return createPropertyPairs(this);
    }

    /**
     * For non-null data this builds a fresh map every time, because it passes null as the target.
     */
    public static Map<String, String> getPropertyMap(GoodsData data) {
        return getPropertyMap(data, null);
    }

    /**
     * Writes into the given map when one is passed, otherwise into a new ArrayMap, and returns
     * that same map. Keys already present are overwritten, and any other keys the caller put there
     * stay. Null fields are stored as null values rather than skipped, so a goods line with no
     * color still yields a 颜色 entry whose value is null. ArrayMap orders entries by key hash, so
     * the order of the puts does not set iteration order for the default map.
     */
    public static Map<String, String> getPropertyMap(GoodsData data, Map<String, String> propertyMap) {
        if (data == null) return null;
        if (propertyMap == null)
            propertyMap = new ArrayMap<>();
        // The Chinese keys are the display titles, while the last three entries use the raw field
        // names as keys instead.
        propertyMap.put("价格", data.getSale());
        propertyMap.put("金重", data.getGold());
        propertyMap.put("件重", data.getWeight());
        propertyMap.put("主石重", data.getStone());
        propertyMap.put("主石数", data.getStone_number());
        propertyMap.put("副石重", data.getVstone());
        propertyMap.put("副石数", data.getVstone_number());
        propertyMap.put("手寸", data.getSize());
        propertyMap.put("颜色", data.getColor());
        propertyMap.put("净度", data.getClarity());
        propertyMap.put("证书", data.getCer());
        propertyMap.put("u_stone", data.getU_stone());
        propertyMap.put("u_gold", data.getU_gold());
        propertyMap.put("u_weight", data.getU_weight());
        return propertyMap;
    }

    /**
     * Cache for the instance getPropertyMap. It starts null, so the first call allocates it and
     * later calls reuse and refill the same object.
     */
    private Map<String, String> propertyMap;

    /**
     * Returns the cached map itself, not a copy, so changes a caller makes to it carry into the
     * next call. Every call re-reads the fields, so setColor("D") followed by getPropertyMap()
     * gives 颜色 -> D in the same map object.
     */
    public Map<String, String> getPropertyMap() {
        propertyMap = getPropertyMap(this, propertyMap);
        return propertyMap;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getBar() {
        return bar;
    }

    public void setBar(String bar) {
        this.bar = bar;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getStone() {
        return stone;
    }

    public void setStone(String stone) {
        this.stone = stone;
    }

    public String getVstone() {
        return vstone;
    }

    public void setVstone(String vstone) {
        this.vstone = vstone;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getClarity() {
        return clarity;
    }

    public void setClarity(String clarity) {
        this.clarity = clarity;
    }

    public String getCls() {
        return cls;
    }

    public void setCls(String cls) {
        this.cls = cls;
    }

    public String getCer() {
        return cer;
    }

    public void setCer(String cer) {
        this.cer = cer;
    }

    public String getU_weight() {
        return u_weight;
    }

    public void setU_weight(String u_weight) {
        this.u_weight = u_weight;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getU_gold() {
        return u_gold;
    }

    public void setU_gold(String u_gold) {
        this.u_gold = u_gold;
    }

    public String getU_stone() {
        return u_stone;
    }

    public void setU_stone(String u_stone) {
        this.u_stone = u_stone;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStone_number() {
        return stone_number;
    }

    public void setStone_number(String stone_number) {
        this.stone_number = stone_number;
    }

    public String getVstone_number() {
        return vstone_number;
    }

    public void setVstone_number(String vstone_number) {
        this.vstone_number = vstone_number;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getImage_file() {
        return image_file;
    }

    public void setImage_file(String image_file) {
        this.image_file = image_file;
    }

    public String getVideo_file() {
        return video_file;
    }

    public void setVideo_file(String video_file) {
        this.video_file = video_file;
    }

    public String getCheck_type() {
        return check_type;
    }

    public void setCheck_type(String check_type) {
        this.check_type = check_type;
    }

    public String getCheck_reason() {
        return check_reason;
    }

    public void setCheck_reason(String check_reason) {
        this.check_reason = check_reason;
    }

    public String getCheck_description() {
        return check_description;
    }

    public void setCheck_description(String check_description) {
        this.check_description = check_description;
    }

    public String getCheck_image_id() {
        return check_image_id;
    }

    public void setCheck_image_id(String check_image_id) {
        this.check_image_id = check_image_id;
    }

    public String getCompensate_amount() {
        return compensate_amount;
    }

    public void setCompensate_amount(String compensate_amount) {
        this.compensate_amount = compensate_amount;
    }

    public String getOverdue_amount() {
        return overdue_amount;
    }

    public void setOverdue_amount(String overdue_amount) {
        this.overdue_amount = overdue_amount;
    }
}
