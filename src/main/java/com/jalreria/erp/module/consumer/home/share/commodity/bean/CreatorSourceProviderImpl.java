package com.jalreria.erp.module.consumer.home.share.commodity.bean;

import com.jalreria.erp.module.consumer.home.share.commodity.provider.CreatorSourceProvider;

/**
 * One key/value row of a good's detail list.
 */
public class CreatorSourceProviderImpl implements CreatorSourceProvider {
    private String key;
    private String value;

    /**
     * This returns the interface type. A null key or value is stored as given.
     */
    public static CreatorSourceProvider createDefault(String key, String value) {
        CreatorSourceProviderImpl provider = new CreatorSourceProviderImpl();
        provider.setKey(key);
        provider.setValue(value);
        return provider;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }
}
