/*
 * Shows the quality options of one service goods item passed under "obj" and opens the price
 * negotiation screen for the chosen one. Without that item, a dialog reports the failure and
 * closes the fragment instead of building the list. initViews binds the adapter to mListData and
 * then requests the service's detail; onUploadFinish routes the reply by mHttpType to
 * httpOwnDetail, which refills that same list. A tap merges the quality row with the parent
 * service fields into one object and passes it on under "objQuality".
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ServiceGoodsQualityAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.ServiceGoodsDetailVO;
import com.jalreria.erp.vo.ServiceGoodsQualityModifyVO;
import com.jalreria.erp.vo.ServiceGoodsQualityVO;
import com.jalreria.erp.vo.ServiceGoodsVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 服务品质列表
 */
public class ServiceGoodsQualityListFragment extends BaseHasWindowFragment {

    private static final int HTTP_SAVE = 1;
    private static final int HTTP_OWN_DETAIL = 3;


    /**
     * The parent service is non-null whenever initViews runs, so the click handler reads it
     * without a check.
     */
    private ServiceGoodsVO vo;

    private int mHttpType;

    private ListView mListView;
    /**
     * Passed to the adapter at construction, then only cleared and refilled in place, each time
     * followed by notifyDataSetChanged.
     */
    private ArrayList<ServiceGoodsQualityVO> mListData = new ArrayList<>();
    private ServiceGoodsQualityAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle data = getArguments();
        if (data != null) {
            vo = (ServiceGoodsVO) data.getSerializable("obj");
        }
        // Binding and the detail request run only on the first view creation; when mView is
        // reused, the arguments are re-read but the list is not reloaded.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_service_goods_list, container, false);
            if (vo != null) {
                initViews();
            } else {
                mPromptUtil.showDialog(mBaseFragmentActivity, "获取服务失败", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mPromptUtil.closeDialog();
                        closeFragment();
                    }
                });
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected String getName() {
        return "服务品质";
    }

    @Override
    protected int getAction() {
        return 834;
    }

    private void initViews() {
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new ServiceGoodsQualityAdapter(mBaseFragmentActivity, mListData);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ServiceGoodsQualityVO item = (ServiceGoodsQualityVO) parent.getItemAtPosition(position);
                // The quality fields come from the tapped row, and the service-level code, names,
                // price, price flag and memo come from vo. This lets the next screen show the
                // combined code and fall back from alias to name.
                ServiceGoodsQualityModifyVO modifyVo = new ServiceGoodsQualityModifyVO();
                modifyVo.setService_id(item.getService_id());
                modifyVo.setService_ext_code(item.getService_ext_code());
                modifyVo.setService_ext_name(item.getService_ext_name());
                modifyVo.setService_ext_price(item.getService_ext_price());
                modifyVo.setService_ext_price_flag(item.getService_ext_price_flag());

                modifyVo.setService_code(vo.getService_code());
                modifyVo.setService_name(vo.getService_name());
                modifyVo.setService_alias_name(vo.getService_alias_name());
                modifyVo.setService_price(vo.getService_price());
                modifyVo.setService_price_flag(vo.getService_price_flag());
                modifyVo.setService_memo(vo.getService_memo());

                Bundle data = new Bundle();
                data.putSerializable("objQuality", modifyVo);
                // 832 is the action returned by ServiceModifyGoodsPriceFragment.getAction, which
                // reads the "objQuality" key set here.
                startNewFragment(832, data);
            }
        });

        HashMap<String, String> params = new HashMap<>();
        if (vo != null) {
            params.put("service_id", vo.getService_id());
        }
        // mHttpType is set before the request so that onUploadFinish sends the reply to
        // httpOwnDetail.
        mHttpType = HTTP_OWN_DETAIL;
        mBaseFragmentActivity.request(params, UrlType.GOODS_GSERVICE_OWN_DETAIL, "服务商品获取中...");
    }

    @Override
    public void onUploadFinish(String result) {
        switch (mHttpType) {
            case HTTP_SAVE:
                httpSave(result);
                break;
            case HTTP_OWN_DETAIL:
                httpOwnDetail(result);
                break;
        }
    }

    /**
     * 详情（获取品质列表）
     */
    private void httpOwnDetail(String result) {
        ServiceGoodsDetailVO detailVO = JsonUtils.fromJson(result, ServiceGoodsDetailVO.class);
        // A reply that parses to null leaves the current rows untouched. A parsed reply with no
        // quality array empties the list, e.g. two shown rows become zero.
        if (detailVO != null) {
            ArrayList<ServiceGoodsQualityVO> quality = detailVO.getQuality();
            mListData.clear();
            if (quality != null) {
                mListData.addAll(quality);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads a JSON object whose boolean "state" picks success. On success the fragment closes once
     * the dialog is dismissed; otherwise "msg" is shown, or the default failure text when msg is
     * empty or missing.
     */
    private void httpSave(String result) {
        HashMap<String, Object> hashMap = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>(){}.getType());
        boolean state = (boolean) hashMap.get("state");
        if (state) {
            mPromptUtil.showDialog(mBaseFragmentActivity, "保存成功", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPromptUtil.closeDialog();
                    closeFragment();
                }
            });
        } else {
            String msg = (String) hashMap.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }
}
