package com.jalreria.erp.module.consumer.home.cart.bean;

import android.support.v4.util.Pair;

import com.jalreria.erp.module.consumer.home.cart.common.impl.TestChildItem;
import com.jalreria.erp.module.consumer.home.cart.common.impl.TestParentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart list answer: the cart entries, their fees, the credit amount and whether credit may
 * not be used, and the rent agreement link.
 */
public class CartListResultBean {
    /**
     * The field names are the answer's keys, so renaming a field breaks parsing.
     */
    private List<CartsBean> carts;
    private FeesBean fees;
    /**
     * A missing no_credit reads as false.
     */
    private boolean no_credit;
    private String amount;
    private RentUrlsBean rent_urls;

    public List<CartsBean> getCarts() {
        return carts;
    }

    public void setCarts(List<CartsBean> carts) {
        this.carts = carts;
    }

    public FeesBean getFees() {
        return fees;
    }

    public void setFees(FeesBean fees) {
        this.fees = fees;
    }

    public boolean isNo_credit() {
        return no_credit;
    }

    public void setNo_credit(boolean no_credit) {
        this.no_credit = no_credit;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public RentUrlsBean getRent_urls() {
        return rent_urls;
    }

    public void setRent_urls(RentUrlsBean rent_urls) {
        this.rent_urls = rent_urls;
    }

    /**
     * One good in the cart; it is both the summary row's values and the detail row's pairs.
     */
    public static class CartsBean implements TestParentItem.ValueProvider, TestChildItem.PairsProvider {
        /**
         * Every value, ids and prices included, stays the server's string; nothing here parses or
         * adds them.
         */
        private String id;
        private String gid;
        private String cid;
        private String sid;
        private String bid;
        private String cart_id;
        private String title;
        private String bar;
        private String sale;
        private String rent;
        private String credit;
        private String size;
        private String color;
        private String clarity;
        private String cer;
        private String weight;
        private String gold;
        private String stone;
        private String stone_number;
        private String vstone;
        private String vstone_number;
        private String u_weight;
        private String u_gold;
        private String u_stone;
        private String brand;
        private String brand_name;
        private String s_name;
        /**
         * A missing from_rent reads as 0, which gives the detail menu type.
         */
        private int from_rent;
        /**
         * The rows are transient, so they are left out when the entry is serialized. They are
         * built on first use instead.
         */
        private transient TestParentItem parentItem;
        private transient TestChildItem childItem;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getBid() {
            return bid;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public String getCart_id() {
            return cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBar() {
            return bar;
        }

        public void setBar(String bar) {
            this.bar = bar;
        }

        public String getSale() {
            return sale;
        }

        public void setSale(String sale) {
            this.sale = sale;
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

        public String getStone_number() {
            return stone_number;
        }

        public void setStone_number(String stone_number) {
            this.stone_number = stone_number;
        }

        public String getVstone() {
            return vstone;
        }

        public void setVstone(String vstone) {
            this.vstone = vstone;
        }

        public String getVstone_number() {
            return vstone_number;
        }

        public void setVstone_number(String vstone_number) {
            this.vstone_number = vstone_number;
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

        public String getS_name() {
            return s_name;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }

        public int getFrom_rent() {
            return from_rent;
        }

        public void setFrom_rent(int from_rent) {
            this.from_rent = from_rent;
        }

        /**
         * The summary row, made once and sharing this entry's detail row.
         */
        public TestParentItem getParentItem() {
            // The child is made first through getChildItem, so the summary row and the entry hold
            // the same detail row.
            if (parentItem == null) parentItem = new TestParentItem(getChildItem(), this);
            return parentItem;
        }

        public TestChildItem getChildItem() {
            // Made once per entry, so every caller gets the same detail row and any state it
            // holds.
            if (childItem == null) childItem = new TestChildItem(this);
            return childItem;
        }

        @Override
        public String provideId() {
            // This is the good's id; the cart entry's own id is provideCartId.
            return id;
        }

        @Override
        public String provideCredit() {
            return credit;
        }

        @Override
        public String provideName() {
            return title;
        }

        @Override
        public String provideSalePrice() {
            return sale;
        }

        @Override
        public String provideSharePrice() {
            return rent;
        }

        @Override
        public String provideCartId() {
            // This is the cart entry id, separate from the good's id in provideId.
            return cart_id;
        }

        /**
         * Goods taken from the rent stock (from_rent 1) can not be refined, so they get menu type 0.
         */
        @Override
        public int provideMenuType() {
            // Only from_rent 1 gives type 0; 0, a missing value or anything else gives 1.
            return from_rent == 1 ? 0 : 1;
        }

        @Override
        public List<Pair<String, String>> createPair() {
            // A new list is built on every call: six pairs in a fixed order (bar, weight, gold,
            // stone, vstone, cer). Null values are kept as they are.
            List<Pair<String, String>> pairs = new ArrayList<>();
            pairs.add(Pair.create("条码", bar));
            pairs.add(Pair.create("重量", weight));
            pairs.add(Pair.create("金重", gold));
            pairs.add(Pair.create("主石", stone));
            pairs.add(Pair.create("副石", vstone));
            pairs.add(Pair.create("证书", cer));
            return pairs;
        }
    }

    /**
     * The cart's fees, kept as the server's strings.
     */
    public static class FeesBean {
        /**
         * The fees stay the server's strings and are shown as they come; no sums are made here.
         */
        private String max_credit;
        private String deposit_amount;
        private String rent_amount;
        private String bill_fee;

        public String getMax_credit() {
            return max_credit;
        }

        public void setMax_credit(String max_credit) {
            this.max_credit = max_credit;
        }

        public String getDeposit_amount() {
            return deposit_amount;
        }

        public void setDeposit_amount(String deposit_amount) {
            this.deposit_amount = deposit_amount;
        }

        public String getRent_amount() {
            return rent_amount;
        }

        public void setRent_amount(String rent_amount) {
            this.rent_amount = rent_amount;
        }

        public String getBill_fee() {
            return bill_fee;
        }

        public void setBill_fee(String bill_fee) {
            this.bill_fee = bill_fee;
        }
    }

    /**
     * Link to the rent agreement.
     */
    public static class RentUrlsBean {
        /**
         * The cart page opens this link. When it is empty, the agreement link does nothing.
         */
        private String agreement;

        public String getAgreement() {
            return agreement;
        }

        public void setAgreement(String agreement) {
            this.agreement = agreement;
        }
    }
}
