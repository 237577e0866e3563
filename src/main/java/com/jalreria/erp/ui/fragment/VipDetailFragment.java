package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.VipVO;
import com.jalreria.erp.vo.response.ResponseVipQueryVO;

import java.io.File;

/**
 * 客户详情: the member passed under "obj" (only its memberId is needed) is loaded, shown and can
 * be edited; its balance, integral, consumption and transaction records and its password are
 * opened from here.
 */
public class VipDetailFragment extends VipAddFragment {

    /**
     * Shares mHttpType with the parent, so it must differ from HTTP_DOWN_VIPGRADE (1) and
     * HTTP_SAVE (2).
     */
    private static final int HTTP_DETAIL = 3; // 客户详情

    private MyInputButton mTvCode; // 客户编号
    private MyInputButton mTvMoney; // 余额
    private MyInputButton mTvIntegral; // 积分
    private MyInputButton mTvConsumption; // 累计消费

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_detail;
    }

    @Override
    protected void initViews() {
        // Read before the parent builds the form. Without "obj", mVipVO stays the parent's empty
        // member.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getSerializable("obj") != null) {
            mVipVO = (VipVO) bundle.getSerializable("obj");
        }
        super.initViews();

        mTvCode = (MyInputButton) mView.findViewById(R.id.mibVipCode);
        mTvCode.setTitle("客户编号");
        mTvMoney = (MyInputButton) mView.findViewById(R.id.mibVipMoney);
        mTvMoney.setTitle("余额");
        // These listeners read mVipVO when clicked, so once the detail reply has replaced it they
        // pass the loaded member's id.
        mTvMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRecords("view1");
            }
        });
        mTvIntegral = (MyInputButton) mView.findViewById(R.id.mibVipIntegral);
        mTvIntegral.setTitle("积分");
        mTvIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRecords("view2");
            }
        });
        mTvConsumption = (MyInputButton) mView.findViewById(R.id.mibVipConsumption);
        mTvConsumption.setTitle("累计消费");
        mTvConsumption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRecords("view3");
            }
        });

        MyInputButton records = (MyInputButton) mView.findViewById(R.id.mibVipRecords);
        records.setTitle("交易记录");
        records.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // Passes the whole member object, while the other screens get only its id.
                b.putSerializable("obj", mVipVO);
                startNewFragment(661, b);
            }
        });
        MyInputButton password = (MyInputButton) mView.findViewById(R.id.mibVipPassword);
        password.setTitle("修改密码");
        password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("memberId", mVipVO.getMemberId());
                startNewFragment(628, b);
            }
        });
    }

    /**
     * Opens the member's balance ("view1"), integral ("view2") or consumption records.
     */
    private void openRecords(String viewType) {
        Bundle b = new Bundle();
        b.putString("vipId", mVipVO.getMemberId());
        b.putString("viewType", viewType);
        startNewFragment(1281, b);
    }

    /**
     * With the grades in the form, the member itself is loaded, e.g. "/123" for member 123.
     */
    @Override
    protected void onAfterGradeList() {
        // Loaded only after the grades are in, so setViewsValue can select the member's grade in a
        // filled list.
        mHttpType = HTTP_DETAIL;
        StringBuffer append = new StringBuffer().append(File.separator).append(mVipVO.getMemberId());
        mBaseFragmentActivity.request("", UrlType.VIP_LIST_DETAIL, "客户信息获取中...", append);
    }

    @Override
    public void onUploadFinish(String result) {
        // Detail replies are handled here; grade and save replies go to the parent.
        if (mHttpType == HTTP_DETAIL) {
            httpDetailFinish(result);
        } else {
            super.onUploadFinish(result);
        }
    }

    private void httpDetailFinish(String result) {
        ResponseVipQueryVO response = JsonUtils.fromJson(result, ResponseVipQueryVO.class);
        // On any failure the form stays as built and no message is shown.
        if (response != null && response.isState() && response.getData() != null) {
            // Replacing mVipVO means a later save starts from the server's member, keeping its id
            // and the fields not on the form.
            mVipVO = response.getData();
            mTvCode.setInputValue(mVipVO.getMemberCode());
            mTvMoney.setInputValue(OtherUtil.formatNullToZero(mVipVO.getMemberMoney()));
            mTvIntegral.setInputValue(OtherUtil.formatNullToZero(mVipVO.getMemberIntegral()));
            mTvConsumption.setInputValue(OtherUtil.formatNullToZero(mVipVO.getMemberConsumption()));
            setViewsValue(mVipVO);
        }
    }

    @Override
    protected void requestSave(VipVO vo) {
        // Same path form as the detail load, e.g. "/123" for member 123.
        StringBuffer append = new StringBuffer().append(File.separator).append(vo.getMemberId());
        mBaseFragmentActivity.request(vo, UrlType.VIP_LIST_UPDATE, "客户信息更新中...", append);
    }

    @Override
    protected int getAction() {
        return 625;
    }

    @Override
    protected String getName() {
        return "客户详情";
    }
}
