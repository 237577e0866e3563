/*
 * Adds a memo to one shop. The shop id comes from the fragment arguments, and the top "保存" button
 * starts the save. onRequest rejects an empty memo, hides the keyboard and posts shop_id and memo.
 * The reply is routed through mHttpType to httpRequest, which closes the fragment on success or
 * shows the server message.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.ShopVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 门店备注新增
 */
public class ShopMemoAddFragment extends BaseFragment {
    private TextView mBtnConfrim;//保存上传按钮
    private EditText mEtMemo;//备注

    private int mHttpType;
    private static final int HTTP_REQUEST = 2;
    /**
     * Read from the "shopId" argument; it stays null when there are no arguments or the key is
     * missing, and is then sent as null.
     */
    private String shopId;//门店Id
    @Override
    protected String getName() {
        return "新增销售备注";
    }

    @Override
    protected int getAction() {
        return 517;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view and the arguments are read only on the first onCreateView, so later calls reuse
        // both.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_shop_memo_add, container, false);
            Bundle bundle = getArguments();
            if (bundle != null){
                shopId = bundle.getString("shopId");
            }
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mEtMemo = (EditText) mView.findViewById(R.id.etNote);//备注

        // Takes over the activity's shared top button and relabels it, so its earlier click
        // listener is replaced while this fragment is shown.
        mBtnConfrim = mBaseFragmentActivity.getTopOtherButton();
        mBaseFragmentActivity.setTopOtherButtonValue("保存");
        mBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRequest();
            }
        });

        //拼装当前的门店列表信息
        ArrayList<BaseSpinnerVO> shopList = new ArrayList<>();
        ArrayList<ShopVO> list = mCacheStaticUtil.getShop();
        if (list != null) {
            for (ShopVO vo : list) {
                BaseSpinnerVO shopVO = new BaseSpinnerVO();
                shopVO.setKey(vo.getShop_id());
                shopVO.setName(vo.getShop_name());
                shopList.add(shopVO);
            }
        }

    }



    //点击上传
    private void onRequest() {
        String memo = mEtMemo.getText().toString();
        // Empty input only shows a prompt; no request is made and mHttpType is left unchanged.
        if (TextUtils.isEmpty(memo)) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入备注");
            return;
        }
        mBaseFragmentActivity.hideSoftInputWindow(mEtMemo);
        mHttpType = HTTP_REQUEST;
        HashMap<String, String> map = new HashMap<>();
        map.put("shop_id", shopId);
        map.put("memo", memo);
        //发送网络请求
        mBaseFragmentActivity.request(map, UrlType.SYSTEM_DICTIONARY_SHOP_MEMO_ADD, "数据保存中...");
    }

    @Override
    public void onUploadFinish(String json) {
        switch (mHttpType) {
            case HTTP_REQUEST://备注保存返回值
                httpRequest(json);
                break;
        }
    }

    //返回结果
    private void httpRequest(String json) {
        HashMap<String, Object> result = JsonUtils.fromJson(
                json, new TypeToken<HashMap<String, Object>>() {
                }.getType());
        // "state" is unboxed straight from the parsed map. A false value shows the server message,
        // or 保存失败 when there is none.
        boolean state = (Boolean) result.get("state");
        if (state) {
            mBaseFragmentActivity.closeCurrentFragment();
        } else {
            String msg = (String) result.get("msg");
            msg = (TextUtils.isEmpty(msg) ? "保存失败" : msg);
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

}
