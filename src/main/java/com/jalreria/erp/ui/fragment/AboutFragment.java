package com.jalreria.erp.ui.fragment;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.upgrade.ApkUtils;

/**
 * 关于：应用名称与当前版本（设置 → 关于）
 */
public class AboutFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated and filled once; later onCreateView calls return the cached mView,
        // so initViews never reruns.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_about, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        TextView tvAppName = (TextView) mView.findViewById(R.id.tvAppName);
        TextView tvVersion = (TextView) mView.findViewById(R.id.tvVersion);
        tvAppName.setText(R.string.app_name);
        ApkUtils kit = new ApkUtils(mBaseFragmentActivity);
        PackageInfo info = kit.getPackageInfo();
        // Without package info (e.g. the package is not installed) no version is shown.
        if (info != null) {
            tvVersion.setText("版本号：" + info.versionName);
        }
    }

    @Override
    protected int getAction() {
        return 771;
    }

    @Override
    protected String getName() {
        return "关于";
    }
}
