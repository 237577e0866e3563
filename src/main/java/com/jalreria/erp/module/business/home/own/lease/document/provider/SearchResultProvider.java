/*
 * Empty marker type passed to onSearchListener.onSearch; it declares no members.
 */
package com.jalreria.erp.module.business.home.own.lease.document.provider;

public interface  SearchResultProvider{
}
