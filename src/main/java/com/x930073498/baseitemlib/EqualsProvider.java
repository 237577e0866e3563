/*
 * Default helpers for equals and hashCode that tolerate null arguments.
 */
package com.x930073498.baseitemlib;

import android.support.v4.util.ObjectsCompat;

import java.util.Arrays;

public interface EqualsProvider {
    default int hash(Object... values) {
        // Elements are combined in order, so swapping arguments changes the hash.
        return Arrays.hashCode(values);
    }

    default boolean equals(Object o, Object o2) {
        return ObjectsCompat.equals(o, o2);
    }
}
