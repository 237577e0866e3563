/*
 * Holds the list of SearchGood items that a search response carries, read and written through the
 * ResultProvider getter and setter.
 */
package com.jalreria.erp.module.consumer.home.scan.bean;

import com.jalreria.erp.module.provider.ResultProvider;

import java.util.List;

/**
 * 搜索结果
 * <p>
 */

public class SearchResult implements ResultProvider<List<SearchGood>> {

    private List<SearchGood> data;

    @Override
    public List<SearchGood> getData() {
        return data;
    }

    @Override
    public void setData(List<SearchGood> data) {
        this.data = data;
    }
}
