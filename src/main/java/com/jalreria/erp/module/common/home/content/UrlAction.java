/*
 * Tab action that opens a fixed URL on the in-app web page route. It attaches an Authorization
 * header built from the cached login data when that data exists.
 */
package com.jalreria.erp.module.common.home.content;

import android.support.design.widget.TabLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hss01248.dialog.ActivityStackManager;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.vo.LoginSsoVo;

import java.util.HashMap;
import java.util.Map;

public class UrlAction implements Action {
    private String url;
    private String title;

    /**
     * Title stays null unless setTitle is called, and it is passed to the web page as is.
     */
    public UrlAction(String url) {
        this.url = url;
    }

    public UrlAction setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onAction(TabLayout.Tab tab, int index) {
        LoginSsoVo ssoVo = SpCacheUtils.getSsoInfo();
        Map<String,String> headerMap=new HashMap<>();
        if (ssoVo != null) {
            // The header is token type plus a space plus access token, for example "Bearer abc";
            // when no login is cached the map goes out empty.
            headerMap.put("Authorization", ssoVo.getToken_type() + " " + ssoVo.getAccess_token());
        }

        // Navigation starts from the top activity in the stack rather than from the tab's own
        // context.
        ARouter.getInstance()
                .build("/module/common/web")
                .withString("KEY_TITLE", title)
                .withString("KEY_SINGLE_BUNDLE", url)
                .withObject("KEY_HEADER",headerMap)
                .navigation(ActivityStackManager.getInstance().getTopActivity());
    }
}
