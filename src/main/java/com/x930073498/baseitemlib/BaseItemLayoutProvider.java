/*
 * Chooses a layout per item, so one adapter can mix layouts.
 */
package com.x930073498.baseitemlib;

public interface BaseItemLayoutProvider<T> {
    int provideLayout(T t);

}
