/*
 * Turns a string map of item attributes into an ordered list of label/value pairs for a detail
 * display. get clears the list and runs validate, which reads fixed keys in the order of its check
 * calls and adds a pair only for non-empty values. Weight and stone values that parse to zero are
 * dropped, and unit suffixes come from the U_ keys in the same map. getProperty converts the pairs
 * to PropertyPair, and create hands them to a DynamicDetailLayoutCreator.
 */
package com.jalreria.erp.util.creator;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.jalreria.erp.module.consumer.home.own.order.detail.PropertyPair;
import com.jalreria.erp.utils.OtherUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TextCreateFactory {

    /**
     * These are keys in the input map, not display labels, and each holds a unit suffix. U_STONE
     * serves both the main and the vice stone.
     */
    public static final String U_STONE = "u_stone";
    public static final String U_GOLD = "u_gold";
    public static final String U_WEIGHT = "u_weight";

    private Map<String, String> map = new ArrayMap<>();
    /**
     * The list is rebuilt in place on every get and returned directly, so a later get or create
     * also clears lists handed out earlier.
     */
    private List<Pair<String, String>> data = new ArrayList<>();

    private TextCreateFactory() {

    }

    /**
     * Keeps the given map reference. A null map makes every get return an empty list.
     */
    public TextCreateFactory(Map<String, String> map) {
        this.map = map;
    }

    /**
     * Returns the one shared Holder instance with its map replaced, so all callers share both the
     * map and the pair list. Each call changes what earlier holders of the instance see.
     */
    public static TextCreateFactory getInstance(Map<String, String> map) {
        TextCreateFactory factory = Holder.INSTANCE;
        factory.map = map;
        return factory;
    }

    /**
     * Refreshes the pairs before handing them on; a null creator still refreshes them.
     */
    public void create(DynamicDetailLayoutCreator creator) {
        get();
        createInternal(creator);
    }

    public List<Pair<String, String>> get() {
        if (data == null) {
            data = new ArrayList<>();
        }
        data.clear();
        validate();

        return data;
    }

    /**
     * get never returns null here, so the null branch is not taken. Null pairs are skipped, and a
     * new list is built on each call.
     */
    public List<PropertyPair> getProperty() {
        List<Pair<String, String>> pairList = get();

        if (pairList == null) {
            return null;
        }

        List<PropertyPair> propertyPairs = new ArrayList<>();

        for (Pair<String, String> pair : pairList) {
            PropertyPair propertyPair = trans(pair);

            if (propertyPair == null) {
                continue;
            }
            propertyPairs.add(propertyPair);
        }

        return propertyPairs;
    }

    private PropertyPair trans(Pair<String, String> pair) {
        if (pair == null) {
            return null;
        }

        return PropertyPair.create(pair.first, pair.second);
    }

    private void createInternal(DynamicDetailLayoutCreator creator) {
        if (creator == null) {
            return;
        }

        creator.create(data);
    }

    /**
     * The order of these calls sets the order of rows in the output.
     */
    private void validate() {
        if (map == null) {
            return;
        }
        checkBarcode();
        checkPrice();
        checkSize();
        checkTotalWeight();
        checkGoldWeight();
        checkStone();
        checkViceStone();
        checkColor();
        checkPurity();
        checkCertificate();
        checkName();
    }

    private void checkBarcode() {
        String barcode = map.get("条码");
        checkBarcode(barcode);
    }

    private void checkName() {
        String name = map.get("名称");
        checkName(name);
    }

    /**
     * Adds up to two pairs, each labelled with the same key used for the lookup.
     */
    private void checkCertificate() {
        String 证书 = map.get("证书");
        checkCertificate("证书", 证书);
        String 证书号 = map.get("证书号");
        checkCertificate("证书号", 证书号);
    }

    private void checkPurity() {
        String 宝石净度 = map.get("宝石净度");
        checkPurity("宝石净度", 宝石净度);

        String 净度 = map.get("净度");
        checkPurity("净度", 净度);
    }

    private void checkColor() {
        String 宝石颜色 = map.get("宝石颜色");
        checkColor("宝石颜色", 宝石颜色);

        String 颜色 = map.get("颜色");
        checkColor("颜色", 颜色);
    }

    private void checkViceStone() {
        String 副石重 = map.get("副石重");
        checkViceStone(副石重);
    }

    private void checkStone() {
        String 主石重 = map.get("主石重");
        checkStone(主石重);
    }

    private void checkGoldWeight() {
        String 金重 = map.get("金重");
        checkGoldWeight(金重);
    }

    private void checkTotalWeight() {
        String 件重 = map.get("件重");
        checkTotalWeight(件重);
    }

    private void checkSize() {
        String 手寸 = map.get("手寸");
        checkSize(手寸);
    }

    private void checkPrice() {
        String 价格 = map.get("价格");
        checkPrice("价格", 价格);

        String 商品价格 = map.get("商品价格");
        checkPrice("商品价格", 商品价格);
    }

    /**
     * The row shows the number from OtherUtil.parseInt as a decimal string, not the raw text. A
     * parsed zero omits the row.
     */
    private void checkPrice(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        long price = OtherUtil.parseInt(value);

        if (price == 0) {
            return;
        }

        data.add(Pair.create(key, String.valueOf(price)));
    }

    private void checkName(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        data.add(Pair.create("名称", value));
    }

    private void checkBarcode(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        data.add(Pair.create("条码", value));
    }

    /**
     * Example: "件重" = "2.5" with U_WEIGHT = "g" gives ("件重", "2.5g"). "0.00" parses to 0.0 and
     * "abc" falls back to 0.0, so neither adds a row.
     */
    private void checkTotalWeight(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        if (parse(value) == 0.0D) {
            return;
        }

        String postfix = map.get(U_WEIGHT);

        if (!TextUtils.isEmpty(postfix)) {
            value += postfix;
        }
        data.add(Pair.create("件重", value));
    }

    private void checkGoldWeight(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        if (parse(value) == 0.0D) {
            return;
        }

        String postfix = map.get(U_GOLD);

        if (!TextUtils.isEmpty(postfix)) {
            value += postfix;
        }

        data.add(Pair.create("金重", value));
    }

    private void checkSize(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        data.add(Pair.create("手寸", value));
    }

    /**
     * The output label "主石" differs from the lookup key "主石重". Example: "0.3" with U_STONE = "ct"
     * gives "0.3ct", and "/" plus the "主石数" text is appended only when that count parses above 1.
     */
    private void checkStone(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        if (parse(value) == 0.0D) {
            return;
        }

        String stoneNum = map.get("主石数");
        String postfix = map.get(U_STONE);

        if (!TextUtils.isEmpty(postfix)) {
            value += postfix;
        }

        if (!TextUtils.isEmpty(stoneNum) && OtherUtil.parseInt(stoneNum) > 1) {
            value += ("/" + stoneNum);
        }

        data.add(Pair.create("主石", value));
    }


    private void checkViceStone(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        if (parse(value) == 0.0D) {
            return;
        }

        String stoneNum = map.get("副石数");
        String postfix = map.get(U_STONE);


        if (!TextUtils.isEmpty(postfix)) {
            value += postfix;
        }


        // Unlike the main stone, a count that parses to exactly 1 is appended too, giving a suffix
        // such as "/1".
        if (!TextUtils.isEmpty(stoneNum) && OtherUtil.parseInt(stoneNum) >= 1) {
            value += ("/" + stoneNum);
        }

        data.add(Pair.create("副石", value));
    }

    private void checkColor(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        data.add(Pair.create(key, value));
    }

    private void checkPurity(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        data.add(Pair.create(key, value));
    }

    private void checkCertificate(String key, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        data.add(Pair.create(key, value));
    }

    /**
     * Any failure, including a null input, becomes 0.0, so malformed numbers are dropped like
     * zeros by the weight and stone checks.
     */
    private Double parse(String number) {
        try {
            return Double.parseDouble(number);
        } catch (Exception e) {
            return 0.0D;
        }
    }

    /**
     * The instance is created when this class is first used, by the private constructor. Its map
     * is an empty ArrayMap until getInstance replaces it.
     */
    static class Holder {
        static TextCreateFactory INSTANCE = new TextCreateFactory();
    }

}
