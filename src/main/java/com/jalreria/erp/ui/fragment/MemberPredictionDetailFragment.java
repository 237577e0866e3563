/*
 * Shows the member list for one prediction row (birthdays when the mode is "0", anniversaries when
 * it is "1") and lets staff open a member, open a record page, call, text or add a note to a
 * member. onCreateView reads the filter arguments and calls getData, which asks the host activity
 * for the list. Both list loads and note saves come back through the single onUploadFinish
 * callback, so mHttpType must be set just before each request to say how the reply is parsed. A
 * successful note triggers getData again, which switches mHttpType back to list mode.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MemberPredictionDetailAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.MemberPredictionDetailVO;
import com.jalreria.erp.vo.MemberPredictionVO;
import com.jalreria.erp.vo.VipVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预计过生日
 */
public class MemberPredictionDetailFragment extends BaseHasWindowMoreFragment implements MemberPredictionDetailAdapter.IMemberDetailAdapterListener {
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * pointing at the same object.
     */
    private ArrayList<MemberPredictionDetailVO> mListData = new ArrayList<MemberPredictionDetailVO>();
    private MemberPredictionDetailAdapter mAdapter;
    /**
     * Mode flag from the arguments: it picks the adapter variant and the page title, and is sent
     * to the server as "mode".
     */
    private String birthday;
    private String shopId;
    private String typeId;
    private String mStart;
    private String mEnd;
    private ListView mListView;
    private MemberPredictionVO memberVo;
    /**
     * 获取数据列表
     */
    private static final int HTTP_GET_LISTS = 1;
    /**
     * Which request is in flight: HTTP_GET_LISTS or HTTP_LABLE. It is read by onUploadFinish to
     * route the reply.
     */
    private int mHttpType;
    /**
     * 标记
     */
    private static final int HTTP_LABLE = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is cached, so arguments are read and views wired only on the first call; a
        // later call reuses mView and only reloads data.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_member_prediction_detail, container, false);
            Bundle bunlde = getArguments();
            if (bunlde != null) {
                birthday = bunlde.getString("birthday");
                shopId = bunlde.getString("shop");
                typeId = bunlde.getString("type");
                mStart = bunlde.getString("start");
                mEnd = bunlde.getString("end");
                memberVo = (MemberPredictionVO) bunlde.getSerializable("obj");
            }
            initViews();
            initWindowMoreGrid();
        }
        // Runs on every onCreateView, so the list is fetched again whenever the view is handed
        // back out.
        getData();
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        mListView = (ListView) mView.findViewById(R.id.list);
        // Mode "0" gives adapter variant 1 and mode "1" gives variant 2.
        if ("0".equals(birthday)) {
            mAdapter = new MemberPredictionDetailAdapter(mBaseFragmentActivity, mListData, this, 1);
        } else if ("1".equals(birthday)) {
            mAdapter = new MemberPredictionDetailAdapter(mBaseFragmentActivity, mListData, this, 2);
        }
        mListView.setAdapter(mAdapter);
        // 设置点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the member id is copied into a new VipVO before opening page 625 with it.
                MemberPredictionDetailVO detailVo = (MemberPredictionDetailVO) parent.getItemAtPosition(position);
                VipVO vo = new VipVO();
                vo.setMemberId(detailVo.getId());
                Bundle bunlde = new Bundle();
                bunlde.putSerializable("obj", vo);
                startNewFragment(625, bunlde);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Set before the request so the shared callback parses the reply as a list.
        mHttpType = HTTP_GET_LISTS;
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("mode", birthday);
        paramsMap.put("type", typeId);
        paramsMap.put("dStart", mStart);
        paramsMap.put("dEnd", mEnd);
        paramsMap.put("shop", shopId);
        mBaseFragmentActivity.request(paramsMap, UrlType.MEMBER_DATA_PREDICTION_DETAIL, "数据获取中...");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected String getName() {
        // Any mode other than "0" gets the anniversary title, even though the adapter is only
        // built for "0" and "1".
        if ("0".equals(birthday)) {
            return memberVo.getTitle() + "生日列表";
        } else {
            return memberVo.getTitle() + "纪念日列表";
        }
    }

    @Override
    public void onUploadFinish(String result) {
        // Replies to any other mHttpType value are ignored.
        switch (mHttpType) {
            case HTTP_GET_LISTS:
                httpGetLists(result);
                break;
            case HTTP_LABLE:
                httpLable(result);
                break;
        }
    }

    private void httpLable(String result) {
        HashMap<String, Object> baseRespVo = (HashMap<String, Object>) JsonUtils.fromJson(result,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        // The reply is parsed as a generic map; "state" true shows a success prompt and reloads
        // the list, which resets mHttpType.
        boolean state = (Boolean) baseRespVo
                .get("state");
        if (state) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "标记成功");
            getData();
        } else {
            String msg = (String) baseRespVo.get("msg");
            // Falls back to a fixed failure text when the server gives no message.
            if (TextUtils.isEmpty(msg)) {
                msg = "标记失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void httpGetLists(String result) {
        List<MemberPredictionDetailVO> predictions = (List<MemberPredictionDetailVO>) JsonUtils.fromJson(result, new TypeToken<List<MemberPredictionDetailVO>>() {
        }.getType());
        // The old rows are cleared even when parsing yields null, so a failed load leaves an empty
        // list.
        mListData.clear();
        if (predictions != null) {
            for (MemberPredictionDetailVO vo : predictions) {
                if (!TextUtils.isEmpty(vo.getMobile())) {
                    // Numbers longer than 10 characters are cut to their first 11, for example
                    // "12345678901xy" becomes "12345678901"; an 11-character number is unchanged.
                    if (vo.getMobile().length() > 10) {
                        vo.setMobile(vo.getMobile().substring(0, 11));
                    }
                }
            }
            mListData.addAll(predictions);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRecord(MemberPredictionDetailVO vo) {
        Bundle bundle = new Bundle();
        // Only the member id is passed to page 1320.
        bundle.putString("memberId", vo.getId());
        startNewFragment(1320, bundle);
    }

    /**
     * 设备sim卡判断
     */
    public boolean isCanUseSim() {
        try {
            TelephonyManager mgr = (TelephonyManager) mBaseFragmentActivity.getSystemService(Context.TELEPHONY_SERVICE);
            return TelephonyManager.SIM_STATE_READY == mgr.getSimState();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public void onPhone(final MemberPredictionDetailVO vo) {
        // The call is made only after the user confirms; "否" just closes the dialog.
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否给该客户打电话", "是", "否", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPromptUtil.closeDialog();
                onTel(vo);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPromptUtil.closeDialog();
            }
        });
    }

    /**
     * Marked as needing the CALL_PHONE permission; without a ready SIM it shows a prompt and
     * returns before building the intent.
     */
    @NeedPermission(permissions = Manifest.permission.CALL_PHONE)
    private void onTel(final MemberPredictionDetailVO vo) {
        if (!isCanUseSim()) {
            PromptUtil.getInstance().showPrompts(mBaseFragmentActivity,
                    "请确认sim卡是否插入");
            return;
        }
        // ACTION_CALL with a tel: URI dials at once, using the number as trimmed in httpGetLists.
        String uri = "tel:" + vo.getMobile();
        Intent intent = new Intent(android.content.Intent.ACTION_CALL,
                Uri.parse(uri));
        startActivity(intent);
        mPromptUtil.closeDialog();
    }

    @Override
    public void onSms(final MemberPredictionDetailVO vo) {
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否给该客户发短信", "是", "否", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On a missing SIM the prompt is shown and the confirm dialog stays open.
                if (!isCanUseSim()) {
                    PromptUtil.getInstance().showPrompts(mBaseFragmentActivity,
                            "请确认sim卡是否插入");
                    return;
                }
                // The texting itself is delegated to OtherUtil.
                OtherUtil.doSendSMSTo(mBaseFragmentActivity, vo.getMobile());
                mPromptUtil.closeDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPromptUtil.closeDialog();
            }
        });
    }

    @Override
    public void onLable(final MemberPredictionDetailVO vo) {
        // Builds a multi-line input dialog; confirming sends its text as the note for this member.
        final MyAlertEditTextDialog myDialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
        myDialog.setTitle("标注");
        myDialog.setAsMultEditView();
        myDialog.setHint("请输入标注信息");
        myDialog.setCancelButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.setConfrimButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                HashMap<String, Object> paramsMap = new HashMap<String, Object>();
                String memo = myDialog.getEditTextMessage();
                paramsMap.put("memo", memo);
                // Switched before the request so onUploadFinish sends the reply to httpLable.
                mHttpType = HTTP_LABLE;
                StringBuffer extUrl = new StringBuffer();
                // The member id is appended to the endpoint as an extra path part, for example id
                // 42 adds "/42".
                extUrl.append(File.separator).append(vo.getId());
                mBaseFragmentActivity.request(paramsMap, UrlType.MEMBER_MREPORT_FLAG_PREDICTION_RECORD, "标注信息", extUrl);
            }
        });
        myDialog.show();
    }

    @Override
    protected int getAction() {
        // Fixed action code returned to the base fragment.
        return 1328;
    }

}
