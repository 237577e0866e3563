/*
 * Shows the price labels in a swipe list, lets the user delete one through the row's right-hand
 * button, and lets the user add one by picking from the labels not yet listed. One field,
 * mHttpType, records which request was sent last, and onUploadFinish routes the response by it.
 * Every request call must therefore set mHttpType first. Adding goes top button → name list →
 * filtered single-choice window (type 153) → onAfterChoosePublic → save → list reload. Deleting
 * goes onRightClick → confirm dialog → delete request → httpDelete, which removes the stored label
 * from the list locally.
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
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.PriceLabelAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.PriceLabelRealVo;
import com.jalreria.erp.vo.PriceLabelVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 价格标签
 */
public class PriceLabelFragment extends BaseHasWindowFragment
        implements MySwipeAdapter.IOnItemRightClickListener {
    /**
     * Request-kind codes stored in mHttpType so that onUploadFinish knows which parser to call for
     * the response.
     */
    private static final int HTTP_GET_LISTS = 1; //获取价格标签列表
    private static final int HTTP_DELETE = 2; //删除
    private static final int HTTP_GET_NAME_LISTS =3;//获取所有价格标签用于添加标签
    private static final int HTTP_SAVE =4; //添加新标签

    private boolean mCanCheck = false;
    private TextView mBtnTopOther;

    private MySwipeListView mListView;
    private View topLine;
    private View bottonLine;

    /**
     * Passed to the adapter when it is built; it is always refilled in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private ArrayList<PriceLabelVO> mListData = new ArrayList<PriceLabelVO>();
    private PriceLabelAdapter mAdapter;
    /**
     * Set in onRightClick and read both when the delete is confirmed and when the delete response
     * arrives.
     */
    private PriceLabelVO vo;//当前删除的价格标签对象
    
    private int mHttpType;
    private boolean init = true;
    /**
     * Every label from the last name-list response as spinner items, before labels already in the
     * list are filtered out.
     */
    private ArrayList<BaseSpinnerVO> allPrice = new ArrayList<BaseSpinnerVO>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only on the first call; later calls reuse the same view, list and adapter.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_vip_grade, container, false);
            initViews();
        }

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }


    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();


        topLine = mView.findViewById(R.id.topLine);
        bottonLine = mView.findViewById(R.id.bottonLine);
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The 50dp right view width is also passed to the adapter so the swipe distance and the
        // button size agree.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));

        mAdapter = new PriceLabelAdapter(mBaseFragmentActivity, mListData, this, OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mListView.setAdapter(mAdapter);
        mCanCheck = CacheStaticUtil.getInstall().hasAuthorize(40);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The top button belongs to the host activity, so this fragment sets its text, visibility
        // and listener on every resume and clears them in onPause.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("新增");
            if( CacheStaticUtil.getInstall().hasAuthorize(378) ){
                mBtnTopOther.setVisibility(View.VISIBLE);
            }else {
                mBtnTopOther.setVisibility(View.GONE);
            }
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHttpType = HTTP_GET_NAME_LISTS;
                    mBaseFragmentActivity.request("", UrlType.SET_PRICE_LABEL_NAME_LIST, "数据获取中...");
                }
            });
        }
        // The list is reloaded on every resume, not only when the view is first created.
        mHttpType = HTTP_GET_LISTS;
        mBaseFragmentActivity.request("", UrlType.SET_PRICE_LABEL_LIST, "数据获取中...");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("");
            mBtnTopOther.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadFinish(String jsonString) {
        // Only the kind of the most recent request is remembered, so an earlier response handled
        // after a newer request was sent goes to the newer request's parser; unknown codes are
        // ignored.
        switch (mHttpType) {
            case HTTP_GET_LISTS:
                httpGetLists(jsonString);
                break;
            case HTTP_DELETE:
                httpDelete(jsonString);
                break;
            case HTTP_GET_NAME_LISTS:
                httpGetNameLists(jsonString);
                break;
            case HTTP_SAVE:
                httpSave(jsonString);
                break;
            default:
                break;
        }
    }

    /**
     * 保存标签结果
     * @param jsonString
     */
    private void httpSave(String jsonString) {
        HashMap<String, Object> data =
                (HashMap<String, Object>) JsonUtils.fromJson(jsonString, new TypeToken<HashMap<String, Object>>() {
                }.getType());
        // On success the whole list is fetched again instead of inserting the new label locally.
        boolean state = (Boolean) data.get("state");
        if (state) {//保存成功
            mHttpType = HTTP_GET_LISTS;
            mBaseFragmentActivity.request("", UrlType.SET_PRICE_LABEL_LIST, "数据获取中...");
        } else {//保存失败
            String msg = (String) data.get("msg");
            // Falls back to a fixed message when the server gives no msg or an empty one.
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * 获取所有标签用于新增功能
     * @param jsonString
     */
    private void httpGetNameLists(String jsonString ) {
        LogUtil.printGlobalLog( jsonString );
        Type listType = new TypeToken<List<PriceLabelRealVo>>() {}.getType();
        allPrice.clear();
        ArrayList<BaseSpinnerVO> priceDatas = new ArrayList<BaseSpinnerVO>();
        // A null parse result is treated as an empty list, so the window still opens, with no
        // items.
        ArrayList<PriceLabelRealVo> mPriceDatas = (ArrayList<PriceLabelRealVo>) JsonUtils.fromJson( jsonString , listType);
        if( mPriceDatas == null ){
            mPriceDatas = new ArrayList<PriceLabelRealVo>();
        }
        List<BaseSpinnerVO> value = new ArrayList<BaseSpinnerVO>();
        for( PriceLabelRealVo priceVo : mPriceDatas){
            BaseSpinnerVO mVo = new BaseSpinnerVO();
            // The remark is carried in otherInfo and later sent as tagMemo when the chosen label
            // is saved.
            mVo.setKey( priceVo.getId() );
            mVo.setName(priceVo.getTagName());
            mVo.setOtherInfo(priceVo.getRemark());
            value.add( mVo );
        }
        allPrice.addAll( value );
        // 去掉列表中已有的标签
        for(BaseSpinnerVO priceTypeVo : allPrice){
            boolean isHave =false;
            for( PriceLabelVO mVo : mListData ){
                if( priceTypeVo.getName().equals(mVo.getTagName() ) ){
                    isHave =true;
                }
            }
            if( !isHave ){
                priceDatas.add( priceTypeVo );
            }
        }
        // Clears selection flags so the window opens with nothing checked; the items are the same
        // objects held in allPrice.
        for( BaseSpinnerVO vo  :priceDatas ){
            vo.setSelect(false);
        }
        // The same dialog type 153 must be passed to both calls so that the data and the window
        // match.
        setPublicSpinnerData( priceDatas , 153 );
        initWindowPublic( "新增价格标签" , 153 );
    }

    /**
     * 获取价格标签列表
     *
     * @param jsonString
     */
    private void httpGetLists(String jsonString) {
        List<PriceLabelVO> value = (List<PriceLabelVO>) JsonUtils.fromJson(jsonString,
                new TypeToken<List<PriceLabelVO>>() {
                }.getType());
        // The list is cleared before the null check, so a null response empties it and hides both
        // divider lines.
        mListData.clear();

        if (value != null) {
            mListData.addAll(value);
            topLine.setVisibility(View.VISIBLE);
            bottonLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.GONE);
            bottonLine.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除结果
     *
     * @param jsonString
     */
    private void httpDelete(String jsonString) {
        LogUtil.printGlobalLog(jsonString);
        HashMap<String, Object> data =
                (HashMap<String, Object>) JsonUtils.fromJson(jsonString, new TypeToken<HashMap<String, Object>>() {
                }.getType());
        boolean state = (Boolean) data.get("state");
        if (state) {//删除成功
            // Removes the label stored in vo locally instead of reloading the list.
            mListData.remove(vo);
            mAdapter.notifyDataSetChanged();
        } else {//删除失败
            String msg = (String) data.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * 删除
     */
    @Override
    public void onRightClick(View v, int position) {
        // Stored in a field because both the confirm listener and the later delete response need
        // the chosen label.
        vo = mListData.get(position);
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该价格标签", new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //确定删除
                mHttpType = HTTP_DELETE;
                StringBuffer parm = new StringBuffer();
                // The delete URL gets "/" plus the tag id appended (File.separator is "/" on
                // Android).
                parm.append(File.separator).append(vo.getTagId());
                mBaseFragmentActivity.request("", UrlType.SET_PRICE_LABEL_DELETE, "删除中...", parm);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) { //取消删除
                // Cancelling only closes the dialog; mHttpType and vo keep their values.
                mPromptUtil.closeDialog();
            }
        });
    }


    /**
     * 选择价格标签后事件
     */
    @Override
    protected void onAfterChoosePublic(BaseSpinnerVO item, int dialogType) {
        // The chosen item's name and otherInfo become tagName and tagMemo; dialogType is not
        // checked.
        mHttpType = HTTP_SAVE; //保存
        HashMap<String, Object> value = new HashMap<String, Object>();
        value.put("tagName", item.getName());
        value.put("tagMemo", item.getOtherInfo());
        mBaseFragmentActivity.request(value, UrlType.SET_PRICE_LABEL_ADD, "数据保存中...");
    }

    @Override
    protected int getAction() {
        return 126;
    }

    @Override
    protected String getName() {
        return "价格标签";
    }
}
