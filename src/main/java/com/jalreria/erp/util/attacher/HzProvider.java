/*
 * Adds the Hz lifecycle hooks to a Navi component. initHzProvider copies useHz(), false unless
 * overridden, into the attacher before calling init, so components stay opted out by default.
 */
package com.jalreria.erp.util.attacher;

public interface HzProvider extends NaviComponentAttacherProvider{
    default HzAttatcher getHzAttacher() {
        return NaviComponentAttacherProvider.getAttacher(HzAttatcher.class, this);
    }

    default void initHzProvider() {
        getHzAttacher().setUseHz(useHz());
        getHzAttacher().init();
    }

    default boolean useHz() {
        return false;
    }
}
