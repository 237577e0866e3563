/*
 * Callback interface that receives one SearchResultProvider through onSearch.
 */
package com.jalreria.erp.module.business.home.own.lease.document.listener;

import com.jalreria.erp.module.business.home.own.lease.document.provider.SearchResultProvider;

public interface onSearchListener {
    void onSearch(SearchResultProvider result);
}
