/*
 * Shows a web page in an AgentWebFragment placed in the activity's container. The URL comes from
 * the launching intent's "url_key" extra. Unless "noAuth" is set, and only when cached SSO and
 * auth info both exist, the access token and company id are appended as query parameters. Key
 * presses go to the fragment first, and activity results are forwarded to UMShareAPI.
 */
package com.jalreria.erp.yx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.jalreria.erp.R;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.yx.agentWeb.AgentWebFragment;
import com.umeng.socialize.UMShareAPI;

public class YxBrowserActivity extends AppCompatActivity {


    private AgentWebFragment mAgentWebFragment;
    private FrameLayout mFrameLayout;
    private FragmentManager mFragmentManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agent_web_common);
        mFrameLayout = findViewById(R.id.container_framelayout);
        mFragmentManager = getSupportFragmentManager();
        Bundle mBundle = new Bundle();
        // Passes the prepared URL to the fragment under the same "url_key" name the intent used.
        mBundle.putString("url_key", getUrl());
        mAgentWebFragment = AgentWebFragment.getInstance(mBundle);
        FragmentTransaction mTransaction = mFragmentManager
                .beginTransaction();
        mTransaction.add(R.id.container_framelayout, mAgentWebFragment);
        mTransaction.commit();
    }

    private String getUrl() {
        String content = getIntent().getStringExtra("url_key");
        if (TextUtils.isEmpty(content)) {
            // finish() does not stop onCreate, so the fragment is still created with this empty or
            // null URL before the activity closes.
            finish();
            return content;
        }

        if (getIntent().getBooleanExtra("noAuth", false)) {
            return content;
        } else {
            if (SpCacheUtils.getSsoInfo() != null && SpCacheUtils.getAuthInfo() != null) {
                // Picks the separator from whether a query already exists, e.g. "page?a=1" becomes
                // "page?a=1&_sign=T&_cid=C", while "page" becomes "page?_sign=T&_cid=C".
                if (content.contains("?")) {
                    content += "&";
                } else {
                    content += "?";
                }
                return content + "_sign=" + SpCacheUtils.getSsoInfo().getAccess_token() + "&_cid=" + SpCacheUtils.getAuthInfo().getCompany().getId();
            } else {
                return content;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mAgentWebFragment != null) {
            // Keys the fragment does not consume, such as back with no web history, get the
            // default handling.
            if (!mAgentWebFragment.onFragmentKeyDown(keyCode, event)) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
