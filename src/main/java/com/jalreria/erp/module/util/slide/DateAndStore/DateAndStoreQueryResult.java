/*
 * Carries a date-and-store query between the panel and its caller. It holds a date type matching
 * the spinner position, optional start and end date strings, and the chosen stores, which
 * getShopId and getShopeName flatten into comma-joined strings.
 */
package com.jalreria.erp.module.util.slide.DateAndStore;

import android.support.annotation.IntDef;
import android.util.Log;

import com.jalreria.erp.module.business.home.own.lease.document.store.provider.StoreProvider;
import com.jalreria.erp.module.util.slide.ResultProvider;
import com.jalreria.erp.provider.SerializeProvider;

import java.util.List;

/**
 * 日期和门店查询数据
 */
public class DateAndStoreQueryResult implements ResultProvider, SerializeProvider {

    private static final String TAG = "DateAndStoreQueryResult";

    /**
     * These values double as spinner positions; type 0 means no date range, and the link provider
     * then clears both dates.
     */
    public static final int QUERY_DATE_TYPE_ALL = 0;
    public static final int QUERY_DATE_TYPE_SHARE = 1;
    public static final int QUERY_DATE_TYPE_RETURN = 2;

    @IntDef({QUERY_DATE_TYPE_ALL, QUERY_DATE_TYPE_SHARE, QUERY_DATE_TYPE_RETURN})
    @interface Type{}

    private String dateStart;
    private String dateEnd;
    private List<StoreProvider> storeProviders;
    /**
     * Defaults to 0, so a fresh result opens with spinner position 0.
     */
    private int dateType = QUERY_DATE_TYPE_ALL;


    /**
     * Joins the ids of real stores with commas, skipping null entries and any whose uniqueCheck is
     * true, so [unique entry, id 3, id 7] gives "3,7". A null list gives an empty string.
     */
    public String getShopId(){
        StringBuilder builder = new StringBuilder();
        if(storeProviders == null)
            return "";

        for(int i = 0; i < storeProviders.size(); i ++){
            StoreProvider provider = storeProviders.get(i);
            if(provider == null || provider.uniqueCheck()) continue;
            if(i != storeProviders.size() - 1) {
                builder.append(provider.provideId());
                builder.append(",");
            }else {
                builder.append(provider.provideId());
            }
        }

        Log.d(TAG, "getShopId: builder=" + builder);

        return builder.toString();
    }

    /**
     * Same walk as getShopId, joining titles instead of ids.
     */
    public String getShopeName(){
        StringBuilder builder = new StringBuilder();
        if(storeProviders == null)
            return "";

        for(int i = 0; i < storeProviders.size(); i ++){
            StoreProvider provider = storeProviders.get(i);
            if(provider == null || provider.uniqueCheck()) continue;
            if(i != storeProviders.size() - 1) {
                builder.append(provider.provideTitle());
                builder.append(",");
            }else {
                builder.append(provider.provideTitle());
            }
        }

        Log.d(TAG, "getShopId: builder=" + builder);

        return builder.toString();
    }



    public String getDateStart() {
        return dateStart;
    }

    public void setDateStart(String dateStart) {
        this.dateStart = dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public List<StoreProvider> getStores() {
        return storeProviders;
    }

    public void setStores(List<StoreProvider> storeProviders) {
        this.storeProviders = storeProviders;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(@Type int dateType) {
        this.dateType = dateType;
    }

    /**
     * Delegates to string(), which this class gets through SerializeProvider.
     */
    @Override
    public String toString() {
        return string();
    }
}
