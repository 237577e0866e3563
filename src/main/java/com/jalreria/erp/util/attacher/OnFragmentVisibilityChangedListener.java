/*
 * Callback interface that receives a fragment's visibility as a boolean.
 */
package com.jalreria.erp.util.attacher;

/**
 * fragment可见性的监听
 * <p>
 * 默认支持viewpager
 */
public interface OnFragmentVisibilityChangedListener {
    void onFragmentVisibilityChanged(boolean visible);
}
