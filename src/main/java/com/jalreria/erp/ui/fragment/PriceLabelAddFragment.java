/*
 * Creates a new price label or renames an existing one; when the "obj" argument holds a label, the
 * screen is in edit mode. The host's top button becomes Save while the screen is shown. It checks
 * that the name is not empty and posts tagName with an empty tagMemo. With no label it goes to the
 * add endpoint; otherwise it goes to the update endpoint with the label's tag id added to the
 * path. The response's "state" flag either shows a success dialog that closes the screen or
 * prompts with the server message.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.PriceLabelVO;

import java.io.File;
import java.util.HashMap;

//新增、编辑价格标签
public class PriceLabelAddFragment extends BaseFragment {
    private TextView mBtnTopOther;//保存按钮
    private MyEditText mTvPriceLabelName;//价格名称
    private PriceLabelVO priceLabelVO;//传递而来的信息
    /**
     * True only when a label was passed in; it chooses both the endpoint and the title.
     */
    private boolean mIsEdit = false;//是否编辑
    private int mHttpType;
    private static final int HTTP_SAVE=1;//保存

    /**
     * Edit mode is worked out again from the arguments on every call, but the view and its
     * pre-filled name are built only the first time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            //判断是否编辑
            priceLabelVO = (PriceLabelVO) bundle.getSerializable("obj");
            if (priceLabelVO != null) {
                //编辑
                mIsEdit = true;
            }
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_price_label_add, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * In edit mode the name field starts with the existing tag name.
     */
    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        mTvPriceLabelName = (MyEditText) mView.findViewById(R.id.tvPriceLabelName);
        //如果是编辑  则进行信息呈现
        if (priceLabelVO != null) {
            mTvPriceLabelName.setInputValue(priceLabelVO.getTagName());
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("保存");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty name stops here with a prompt, and no request is sent.
                    String name = mTvPriceLabelName.getInputValue();
                    if (TextUtils.isEmpty(name)) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入价格名称");
                    }else {
                        mHttpType = HTTP_SAVE;
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("tagName",name);
                        params.put("tagMemo","");
                        if (!mIsEdit) {
                            //新增
                            mBaseFragmentActivity.request(params, UrlType.SET_PRICE_LABEL_ADD, "数据保存中...");
                        }else {
                            //编辑
                            String tagId = priceLabelVO.getTagId();
                            // The update path is the separator plus the tag id, for example "/12"
                            // for tag id 12; the tag name goes in the params.
                            StringBuffer url = new StringBuffer().append(File.separator)
                                    .append(tagId);
                            mBaseFragmentActivity.request(params, UrlType.SET_PRICE_LABEL_UPDATE, "数据保存中...", url);
                        }
                    }

                }
            });


        }
    }

    /**
     * Clears and hides the shared top button so other fragments on the host do not keep the Save
     * label.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }

    }
    @Override
    protected String getName() {
        if (!mIsEdit) {
            return "新增价格标签";
        }else {
            return "编辑价格标签";
        }
    }

    /**
     * HTTP_SAVE is the only request this screen sends, so any other mHttpType is ignored.
     */
    @Override
    public void onUploadFinish(String response) {
        if (mHttpType == HTTP_SAVE) {
            httpSave(response);
        }
    }

    /**
     * On success the dialog's click closes the dialog first and then the fragment. On failure the
     * server "msg" is shown, or a default text when it is empty.
     */
    private void httpSave(String response) {
        HashMap<String, Object> returnJson = JsonUtils.fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
        boolean state = (boolean) returnJson.get("state");
        if (state) {//成功
            mPromptUtil.showDialog(mBaseFragmentActivity, "保存成功", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    closeFragment();
                }
            });
        } else {//失败
            String msg = (String) returnJson.get("msg");
            msg = TextUtils.isEmpty(msg) ? "保存失败" : msg;
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    protected int getAction() {
        return 649;
    }

}
