package com.jalreria.erp.yx.agentWeb;

import android.app.Activity;

import com.just.agentweb.AgentWebUIControllerImplBase;

/**
 * 自定义 AgentWeb 的 UI（弹框、错误页），绑定到所在的 Activity
 */
public class UIController extends AgentWebUIControllerImplBase {

    /**
     * Sets the base class's activity so dialogs attach to this Activity.
     */
    public UIController(Activity activity) {
        this.activity = activity;
    }
}
