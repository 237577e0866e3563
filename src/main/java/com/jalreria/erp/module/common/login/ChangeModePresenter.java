/*
 * Lets a non-production build switch, before login, between develop mode and offline test mode
 * through an iOS-style single-choice dialog. attach creates a presenter bound to a view, and
 * changeMode shows the dialog. The chosen item sets the Mode, the persisted offline flag and the
 * in-memory GlobalUtil.OFFLINE_MODE together, then shows a toast with the result.
 */
package com.jalreria.erp.module.common.login;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.jalreria.erp.globle.Mode;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.utils.GlobalUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 切换模式，在登录前，可以选择线下测试模式，以及开发模式
 */
public class ChangeModePresenter {

    private LoginContract.IView view;
    private String[] modeTitles = new String[]{"开发模式", "线下测试模式"};
    private static final boolean onlyMode = false;
    private ChangeModePresenter(LoginContract.IView view) {
        this.view = view;
    }

    public void changeMode() {
        // Production builds never show the dialog, so the mode cannot be changed there.
        if (Mode.isProduct()){
            return;
        }
        StyledDialog.buildIosSingleChoose(new ArrayList<>(Arrays.asList(modeTitles)), new MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence s, int i) {
                // Item indexes follow modeTitles: 0 is develop mode with offline off, 1 is offline
                // test mode with offline on.
                switch (i) {
                    case 0:
                        Mode.setMode(Mode.MODE_DEVELOP);
                        SpCacheUtils.setOfflineMode(false);
                        GlobalUtil.OFFLINE_MODE = false;
                        view.showToast("已选择开发模式");
                        break;
                    case 1:
                        Mode.setMode(Mode.MODE_TEST);
                        SpCacheUtils.setOfflineMode(true);
                        GlobalUtil.OFFLINE_MODE = true;
                        view.showToast("已选择线下测试模式");
                        break;
                }
                // Runs after the switch for any click, so it sees the mode that was just set.
                Mode.pushMode();
            }
        }).show();
    }

    public static ChangeModePresenter attach(LoginContract.IView view){
        return new ChangeModePresenter(view) ;
    }


}
