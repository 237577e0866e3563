package com.jalreria.erp.mvp.base;

import android.content.Context;

/**
 * 提供界面的 Context
 */
public interface ContextProvider {
    Context getContext();
}
