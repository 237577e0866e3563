/*
 * Shows a web page inside a fragment: getInstance stores the arguments, onCreateView inflates a
 * LinearLayout root, and onViewCreated builds an AgentWeb in that root and loads the URL read from
 * the arguments. The fragment's resume, pause and destroy-view callbacks are forwarded to the web
 * lifecycle, and a host can pass key presses through onFragmentKeyDown. mAgentWeb is null until
 * the view exists, so each user checks it first.
 */
package com.jalreria.erp.yx.agentWeb;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalreria.erp.R;
import com.just.agentweb.AgentWeb;

/**
 * 通用网页 Fragment：打开参数 url_key 给出的网址，返回键先在网页内后退
 */
public class AgentWebFragment extends Fragment {

    public static final String URL_KEY = "url_key";

    protected AgentWeb mAgentWeb;

    /**
     * A null bundle leaves the fragment with no arguments.
     */
    public static AgentWebFragment getInstance(Bundle bundle) {
        AgentWebFragment agentFragment = new AgentWebFragment();
        if (bundle != null) {
            agentFragment.setArguments(bundle);
        }
        return agentFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root must be a LinearLayout, because onViewCreated casts it to one.
        return inflater.inflate(R.layout.fragment_agentweb_no_toolbar, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The chain ends in go(getUrl()), so loading starts as soon as the view is created.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent((LinearLayout) view, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 2)
                .setAgentWebWebSettings(new CustomSettings(getActivity()))
                .setWebChromeClient(new CommonWebChromeClient())
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
                .setAgentWebUIController(new UIController(getActivity()))
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .useMiddlewareWebChrome(new MiddlewareChromeClient())
                .createAgentWeb()
                .ready()
                .go(getUrl());
    }

    public String getUrl() {
        // Missing arguments and a missing key both give an empty string, never null.
        String url = getArguments() == null ? null : getArguments().getString(URL_KEY);
        return url == null ? "" : url;
    }

    /**
     * 返回键交给网页处理，网页已无可后退时返回 false
     */
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        // Also false before the view, and so the web, exists.
        return mAgentWeb != null && mAgentWeb.handleKeyEvent(keyCode, event);
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) {
            // Tied to the view's lifetime: a recreated view builds a new AgentWeb in
            // onViewCreated.
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }
}
