/*
 * Holds a commodity's raw string fields (ids, prices, weights, stone counts and grading) and
 * adapts them to JewelleryDetailProvider for share views. It exposes the id and title, turns the
 * sale and rent strings into integer strings, wraps photo urls as image providers, and hands a map
 * of labelled attribute values to TextCreateFactory, which produces the name/value pairs. Nearly
 * every field is a string and is passed on as is, so callers may see null for any of them.
 */
package com.jalreria.erp.module.consumer.bean;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.jalreria.erp.module.consumer.home.share.commodity.bean.CreatorSourceProviderImpl;
import com.jalreria.erp.module.consumer.home.share.commodity.provider.CreatorSourceProvider;
import com.jalreria.erp.module.consumer.home.share.commodity.provider.JewelleryDetailProvider;
import com.jalreria.erp.module.consumer.home.share.provider.ImageSourceProvider;
import com.jalreria.erp.mvp.base.IBaseBean;
import com.jalreria.erp.util.creator.TextCreateFactory;
import com.jalreria.erp.utils.OtherUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class CommodityDetail implements IBaseBean, Serializable, JewelleryDetailProvider {


    /**
     * Identifiers are kept as strings. Only id is used by the provider methods, through
     * getObjectId and provideId.
     */
    private String sid;
    private String gid;
    private String cid;
    private String id;
    private String bid;
    private String title;
    private String image_file;
    private String cart_id;
    private String video_file;
    /**
     * rent and sale hold raw price text; provideSharePrice and providePrice turn them into integer
     * strings.
     */
    private String rent;
    private String sale;
    /**
     * Can be null; provideImages treats null differently from an empty list.
     */
    private List<String> photos;
    /**
     * The only numeric field, so it defaults to 0 rather than null.
     */
    private int from_rent;

    private String rented;
    private String weight;
    private String stone_number;
    private String stone_weight;
    private String vstone_weight;
    private String vstone_number;
    private String brand;
    private String brand_name;
    private String size;
    private String color;
    private String clarity;
    private String cer;
    private String credit;

    /**
     * u_weight, u_gold and u_stone go into getValidateResult under their raw field names, unlike
     * the other entries, which get label keys.
     */
    private String bar;
    private String u_weight;
    private String u_gold;
    private String gold_weight;
    private String u_stone;

    public String getS_name() {
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    private String s_name;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }


    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }


    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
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

    public int getFrom_rent() {
        return from_rent;
    }

    public void setFrom_rent(int from_rent) {
        this.from_rent = from_rent;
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

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public List<String> getPhotos() {
        return photos;
    }

    /**
     * Stores the given list itself, so later changes made by the caller show up in provideImages.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public String getGold_weight() {
        return gold_weight;
    }

    public void setGold_weight(String gold_weight) {
        this.gold_weight = gold_weight;
    }

    public String getStone_weight() {
        return stone_weight;
    }

    public void setStone_weight(String stone_weight) {
        this.stone_weight = stone_weight;
    }

    public String getVstone_number() {
        return vstone_number;
    }

    public void setVstone_number(String vstone_number) {
        this.vstone_number = vstone_number;
    }


    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getStone_number() {
        return stone_number;
    }

    public void setStone_number(String stone_number) {
        this.stone_number = stone_number;
    }

    public String getVstone_weight() {
        return vstone_weight;
    }

    public void setVstone_weight(String vstone_weight) {
        this.vstone_weight = vstone_weight;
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

    public String getCer() {
        return cer;
    }

    public void setCer(String cer) {
        this.cer = cer;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getRented() {
        return rented;
    }

    public void setRented(String rented) {
        this.rented = rented;
    }

    public String getU_weight() {
        return u_weight;
    }

    public void setU_weight(String u_weight) {
        this.u_weight = u_weight;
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

    /**
     * Returns the same value as provideId.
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

    /**
     * A null or empty sale gives "0". Otherwise the text goes through OtherUtil.parseInt and back
     * to a string, so "1200" gives "1200".
     */
    @Override
    public String providePrice() {
        return TextUtils.isEmpty(getSale()) ? "0" : String.valueOf(OtherUtil.parseInt(getSale()));
    }

    /**
     * Same rule as providePrice but applied to rent, so a null or empty rent gives "0".
     */
    @Override
    public String provideSharePrice() {
        return TextUtils.isEmpty(getRent()) ? "0" : String.valueOf(OtherUtil.parseInt(getRent()));
    }

    @Override
    public List<ImageSourceProvider> provideImages() {
        // A null photo list yields exactly one default provider. A non-null list yields one
        // provider per non-empty url and no default, so ["a", "", null, "b"] gives two providers
        // and an empty list gives none.
        List<ImageSourceProvider> imageSourceProviders = new ArrayList<>();
        if (getPhotos() == null) {
            imageSourceProviders.add(ImageSourceProvider.createDefaultProvider());
            return imageSourceProviders;
        }
        for (String s : getPhotos()) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            imageSourceProviders.add(ImageSourceProvider.create(s));
        }

        return imageSourceProviders;
    }

    @Override
    public List<Pair<String, String>> provideSource() {
        // Builds a fresh attribute map on each call; the pairs returned come from
        // TextCreateFactory.
        TextCreateFactory textCreateFactory = new TextCreateFactory(getValidateResult());
        return textCreateFactory.get();
    }

    /**
     * Values are copied from the getters as they stand, so any of them may be null. Android's
     * ArrayMap orders entries by key hash, so the order of the put calls here does not by itself
     * fix the order of the pairs.
     */
    private ArrayMap<String, String> getValidateResult() {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("价格", getSale());
        arrayMap.put("金重", getGold_weight());
        arrayMap.put("件重", getWeight());
        arrayMap.put("主石重", getStone_weight());
        arrayMap.put("主石数", getStone_number());
        arrayMap.put("副石重", getVstone_weight());
        arrayMap.put("副石数", getVstone_number());
        arrayMap.put("手寸", getSize());
        arrayMap.put("颜色", getColor());
        arrayMap.put("净度", getClarity());
        arrayMap.put("证书", getCer());
        // These three keys are raw field names rather than labels.
        arrayMap.put("u_stone", getU_stone());
        arrayMap.put("u_gold", getU_gold());
        arrayMap.put("u_weight", getU_weight());
        return arrayMap;
    }

    /**
     * Wraps a name and value in a default source provider through
     * CreatorSourceProviderImpl.createDefault.
     */
    private CreatorSourceProvider create(String name, String value) {
        return CreatorSourceProviderImpl.createDefault(name, value);
    }
}
