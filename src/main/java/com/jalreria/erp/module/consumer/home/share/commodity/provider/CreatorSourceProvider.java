/*
 * Turns a list of key/value providers into either an ordered list of pairs or an ArrayMap. Both
 * helpers return an empty container for a null list and skip null entries, so callers always get a
 * non-null result.
 */
package com.jalreria.erp.module.consumer.home.share.commodity.provider;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;

import java.util.ArrayList;
import java.util.List;

public interface CreatorSourceProvider {
    String getKey();

    String getValue();

    void setKey(String key);

    void setValue(String value);

    /**
     * Keeps input order and keeps duplicate keys, one pair per non-null provider; for example two
     * providers with key "a" yield two pairs.
     */
    static List<Pair<String, String>> createPairs(List<CreatorSourceProvider> list) {
        List<Pair<String, String>> sources = new ArrayList<>();
        if (list == null) return sources;
        for (CreatorSourceProvider provider : list) {
            if (provider == null) {
                continue;
            }
            sources.add(Pair.create(provider.getKey(), provider.getValue()));
        }
        return sources;
    }

    /**
     * Unlike createPairs, a later provider with the same key overwrites the earlier value, so the
     * map can hold fewer entries than the list.
     */
    static ArrayMap<String, String> createMap(List<CreatorSourceProvider> list) {
        ArrayMap<String, String> sources = new ArrayMap<>();
        if (list == null) return sources;
        for (CreatorSourceProvider provider : list) {
            if (provider == null) {
                continue;
            }
            sources.put(provider.getKey(), provider.getValue());
        }
        return sources;
    }
}
