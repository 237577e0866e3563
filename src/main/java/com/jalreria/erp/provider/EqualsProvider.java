package com.jalreria.erp.provider;

import java.util.Arrays;

/**
 * equals/hashCode 的辅助：按字段比较（可为 null）和按字段求散列
 */
public interface EqualsProvider {

    default boolean equals(Object a, Object b) {
        // Two nulls are equal; a null never equals a non-null.
        return a == b || (a != null && a.equals(b));
    }

    default int hash(Object... values) {
        // The same values in the same order give the same hash, so order matters.
        return Arrays.hashCode(values);
    }
}
