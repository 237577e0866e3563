package com.jalreria.erp.module.consumer.home.own.bean;

/**
 * The consumer's own page data: authorization and quota, unread notice count, the account
 * figures, the member's points and the rent rule links.
 */
public class ConsumerOwnData {
    /**
     * If the answer omits them, authorized defaults to false and un_read_notify to 0, so a missing
     * count shows as no unread notices.
     */
    private boolean authorized;
    /**
     * This is a string, not a number. Parse it before comparing it with any account figure.
     */
    private String auth_max;
    private int un_read_notify;
    /**
     * The nested objects stay null when the answer omits them. Reading the rules link needs config
     * and its rent_urls both non-null.
     */
    private AccountBean account;
    private MemberBean member;
    private ConfigBean config;

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public String getAuth_max() {
        return auth_max;
    }

    public void setAuth_max(String auth_max) {
        this.auth_max = auth_max;
    }

    public int getUn_read_notify() {
        return un_read_notify;
    }

    public void setUn_read_notify(int un_read_notify) {
        this.un_read_notify = un_read_notify;
    }

    public AccountBean getAccount() {
        return account;
    }

    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    /**
     * Account figures, kept as the server's strings.
     */
    public static class AccountBean {
        /**
         * Every figure is the server's string, in the server's format. Parse before any
         * arithmetic, and expect null for a missing key.
         */
        private String balance;
        private String deposit;
        private String renting_amount;
        private String credit_balance;
        private String credit_amount;

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getRenting_amount() {
            return renting_amount;
        }

        public void setRenting_amount(String renting_amount) {
            this.renting_amount = renting_amount;
        }

        public String getCredit_balance() {
            return credit_balance;
        }

        public void setCredit_balance(String credit_balance) {
            this.credit_balance = credit_balance;
        }

        public String getCredit_amount() {
            return credit_amount;
        }

        public void setCredit_amount(String credit_amount) {
            this.credit_amount = credit_amount;
        }
    }

    /**
     * The member's points.
     */
    public static class MemberBean {
        /**
         * Points are a string here, while IntegralBean carries each change as an int.
         */
        private String integral;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }

    /**
     * Server settings for the own page.
     */
    public static class ConfigBean {
        private RentUrlsBean rent_urls;

        public RentUrlsBean getRent_urls() {
            return rent_urls;
        }

        public void setRent_urls(RentUrlsBean rent_urls) {
            this.rent_urls = rent_urls;
        }
    }

    /**
     * Links to the rent rules page.
     */
    public static class RentUrlsBean {
        /**
         * This stays null when the server sends no rules link.
         */
        private String rules;

        public String getRules() {
            return rules;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }
    }
}
