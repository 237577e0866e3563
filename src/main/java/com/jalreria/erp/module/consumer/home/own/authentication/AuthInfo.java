package com.jalreria.erp.module.consumer.home.own.authentication;

/**
 * Answer of account/merchant-auth-info: the fees of merchant and shop authentication, whether the
 * user is authenticated already, the help page, and the merchant on record (null when none).
 */
public class AuthInfo {
    /**
     * Fees arrive as floats. Format them for display rather than compare them exactly, since a fee
     * like 0.1 has no exact float form.
     */
    private float auth_amount;//商户认证费用
    private float auth_shop_amount;//门店认证费用
    /**
     * This is separate from Merchant.legal_person, and nothing here keeps the two in step.
     */
    private String legal_person;//法人姓名
    private String help_url;//帮助页面
    /**
     * A boolean defaults to false, so an answer without this key reads as not authenticated.
     */
    private boolean has_auth;//是否已认证
    private Merchant merchant;

    public float getAuth_amount() {
        return auth_amount;
    }

    public void setAuth_amount(float auth_amount) {
        this.auth_amount = auth_amount;
    }

    public float getAuth_shop_amount() {
        return auth_shop_amount;
    }

    public void setAuth_shop_amount(float auth_shop_amount) {
        this.auth_shop_amount = auth_shop_amount;
    }

    public String getLegal_person() {
        return legal_person;
    }

    public void setLegal_person(String legal_person) {
        this.legal_person = legal_person;
    }

    public String getHelp_url() {
        return help_url;
    }

    public void setHelp_url(String help_url) {
        this.help_url = help_url;
    }

    public boolean isHas_auth() {
        return has_auth;
    }

    public void setHas_auth(boolean has_auth) {
        this.has_auth = has_auth;
    }

    /**
     * Check for null before reading the merchant's title or legal person.
     */
    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    /**
     * The merchant on record: company name and legal person.
     */
    public static class Merchant {
        private String title;//公司名称
        private String legal_person;//法人姓名

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLegal_person() {
            return legal_person;
        }

        public void setLegal_person(String legal_person) {
            this.legal_person = legal_person;
        }
    }
}
