/*
 * Holds a commodity's detail as string fields and adapts them to the detail and share provider
 * interfaces. The id serves as both object id and provider id, the title as the name, the sale as
 * the price and the rent as the share price. Images are a single placeholder entry. provideSource
 * turns the measurable attributes into label and value pairs through TextCreateFactory.
 */
package com.jalreria.erp.module.consumer.home.scan.commodity.bean;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import com.jalreria.erp.R;
import com.jalreria.erp.module.consumer.home.share.commodity.provider.JewelleryDetailProvider;
import com.jalreria.erp.module.consumer.home.share.provider.ImageSourceProvider;
import com.jalreria.erp.module.consumer.home.share.provider.ShareJewelleryProvider;
import com.jalreria.erp.mvp.base.IBaseBean;
import com.jalreria.erp.util.creator.TextCreateFactory;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetail implements JewelleryDetailProvider,ShareJewelleryProvider,IBaseBean {
    private String bar;
    private String color;
    private String cer;
    private String cls;
    private String id;
    private String cid;
    private String sid;
    private String gold;
    private String brand;
    private String rent;
    private String stone;
    private String title;
    private String credit;
    private String vstone;
    private String weight;
    private String u_gold;
    private String u_stone;
    private String clarity;
    private String size;
    private String u_weight;
    private String sale;
    private String stone_number;
    private String vstone_number;

    /**
     * The photo list is stored alongside the other fields, but provideImages does not read it.
     */
    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    private List<String> photos;

    /**
     * getObjectId, provideId and getId all return the same id field.
     */
    @Override
    public String getObjectId() {
        return getId();
    }

    @Override
    public String provideId() {
        return getId();
    }

    @Override
    public String provideName() {
        return getTitle();
    }

    @Override
    public String providePrice() {
        return getSale();
    }

    /**
     * Returns no URL; the image shown comes from provideImages, which carries only a placeholder
     * drawable.
     */
    @Override
    public String provideImageUrl() {
        return null;
    }

    /**
     * The share price is the rent value, while providePrice reports the sale value.
     */
    @Override
    public String provideSharePrice() {
        return getRent();
    }

    @Override
    public List<ImageSourceProvider> provideImages() {
        // Always returns a one-element list: a default provider with a null URL and the camera
        // placeholder drawable as its holder.
        List<ImageSourceProvider>sources=new ArrayList<>();
        ImageSourceProvider.DefaultImageProvider provider= ImageSourceProvider.createDefaultProvider();
         provider.setUrl(null);
         provider.setHolder(R.drawable.bg_image_camera_place_holder);
         sources.add(provider);
        return sources;
    }

    /**
     * Both the share tag and the play icon are always off for this bean.
     */
    @Override
    public boolean shouldShowShareTag() {
        return false;
    }

    @Override
    public boolean shouldShowPlayIcon() {
        return false;
    }

    @Override
    public List< Pair< String, String > > provideSource() {
       // Builds label-to-value entries, with Chinese labels for most fields and raw field names
       // for the last three; getters that return null put null values. Android's ArrayMap keeps
       // keys ordered by hash code, so iteration order need not match the order of these put
       // calls.
       ArrayMap<String,String>source=new ArrayMap<>();
       source.put("条码",getBar());
       source.put("金重",getGold());
       source.put("件重",getWeight());
       source.put("主石重",getStone());
       source.put("主石数",getStone_number());
       source.put("副石重",getVstone());
        source.put("副石数",getVstone_number());
        source.put("手寸",getSize());
        source.put("颜色",getColor());
        source.put("净度",getClarity());
        source.put("证书",getCer());
        source.put("u_stone",getU_stone());
        source.put("u_gold",getU_gold());
        source.put("u_weight",getU_weight());
        // TextCreateFactory turns the map into the label and value pairs that this method returns.
        return new TextCreateFactory(source).get();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sale backs providePrice.
     */
    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    /**
     * Shown under the 条码 label in provideSource.
     */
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

    /**
     * u_weight, u_gold and u_stone appear in provideSource under their own field names as keys.
     */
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

    /**
     * Rent backs provideSharePrice.
     */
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
}
