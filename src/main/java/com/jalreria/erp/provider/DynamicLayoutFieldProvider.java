package com.jalreria.erp.provider;

import android.support.v4.util.Pair;

import java.util.List;

/**
 * The label/value pairs a dynamic detail layout shows, in order.
 */
public interface DynamicLayoutFieldProvider {

    /**
     * Each pair is label first, value second; list order is display order.
     */
    List<Pair<String, String>> providePairs();
}
