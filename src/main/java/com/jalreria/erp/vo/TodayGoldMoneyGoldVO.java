package com.jalreria.erp.vo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Each instance is one material, brand and tag group. The ids material, brand and tag sit beside
 * their display names brandName, materialName and tag_name, which mix camelCase and snake_case
 * exactly as their getters do.
 */
public class TodayGoldMoneyGoldVO extends BaseVO implements Serializable {
    private String material;
    private String brand;
    private String tag;
    private String brandName;
    private String materialName;
    private String tag_name;
    /**
     * sales is null until set, so check it before iterating.
     */
    private ArrayList<PriceVO> sales;

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public ArrayList<PriceVO> getSales() {
        return sales;
    }

    public void setSales(ArrayList<PriceVO> sales) {
        this.sales = sales;
    }

    /**
     * This nested class is static, so it is built without an outer instance. price, sell and back
     * are text with no format enforced, so parse them before any arithmetic.
     */
    public static class PriceVO extends BaseVO implements Serializable {
        private String price;
        private String sell;
        private String back;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSell() {
            return sell;
        }

        public void setSell(String sell) {
            this.sell = sell;
        }

        public String getBack() {
            return back;
        }

        public void setBack(String back) {
            this.back = back;
        }
    }

}
