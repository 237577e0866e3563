/*
 * Fetches the company size options, shows them in a grid and moves to the next step once one is
 * picked. onCreateView reads the token and sends one request the first time the view is built.
 * onUploadFinish passes the reply to httpDownCompany, which replaces mListData and refreshes the
 * grid. A tap reported through onChoose marks that option alone as chosen and opens the next
 * screen at once, passing its id and the token.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.InitBaseInfoCompanyAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.InitBaseInfoCompanyVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InitBaseInfoCompanyFragment extends BaseFragment implements InitBaseInfoCompanyAdapter.IInitBaseInfoCompanyAdapterListener{
    /**
     * Tags the single request so onUploadFinish parses the reply as a company list.
     */
    private static final int DOWN_COMPANY=1;
    private GridView mGridView;
    private ArrayList<InitBaseInfoCompanyVO> mListData = new ArrayList<>();
    private InitBaseInfoCompanyAdapter mAdapter;
    private int mHttpType;
    private TextView mBtnTopOther;
    private String mToken;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and the request run only while mView is null, so coming back to this screen
        // keeps the loaded list.
        if (mView == null) {
            Bundle bundle = getArguments();
            if(bundle!=null){
                mToken = bundle.getString("token");
            }
            mView = inflater.inflate(R.layout.fragment_init_base_info_company, container, false);
            initViews();
            mHttpType = DOWN_COMPANY;
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", mToken);
            mBaseFragmentActivity.request(map, UrlType.INIT_BASEINFO_COMPANY, "...");
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews(){
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mGridView = (GridView) mView.findViewById(R.id.gridView);
        mAdapter=new InitBaseInfoCompanyAdapter(mBaseFragmentActivity,mListData,this);
        mGridView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("下一步");
            // The button is set up but left hidden on this screen; choosing an option navigates
            // through onChoose instead.
            mBtnTopOther.setVisibility(View.GONE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 means nothing chosen; if several were marked the last one in the list
                    // would win, but onChoose leaves at most one marked.
                    int companyId=-1;
                    for(InitBaseInfoCompanyVO vo :mListData){
                        if(vo.isChoose()){
                            companyId=vo.getId();
                        }
                    }
                    if(companyId==-1){
                        mPromptUtil.showPrompts(mBaseFragmentActivity,"请选择公司规模");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("companyId",companyId);
                    bundle.putString("token",mToken);
                    startNewFragment(645,bundle);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared top button is hidden and cleared on leaving.
        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.GONE);
            mBtnTopOther.setText("");
        }
    }

    @Override
    public void onUploadFinish(String result) {
        if(mHttpType==DOWN_COMPANY){
            httpDownCompany(result);
        }
    }

    private void httpDownCompany(String result) {
        // The reply is read as a bare JSON array of options through a Gson TypeToken; a null
        // result leaves the grid empty.
        List<InitBaseInfoCompanyVO> list = (List<InitBaseInfoCompanyVO>) JsonUtils.fromJson(result, new TypeToken<List<InitBaseInfoCompanyVO>>() {
        }.getType());
        mListData.clear();
        if(list!=null){
            mListData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getAction() {
        return 646;
    }

    @Override
    protected String getName() {
        return "选择规模";
    }

    @Override
    public void onChoose(InitBaseInfoCompanyVO vo) {
        // Unmarking every option first leaves exactly one marked; the grid is redrawn before
        // moving on, so it shows the choice when the user comes back.
        for(InitBaseInfoCompanyVO vos:mListData){
            vos.setChoose(false);
        }
        vo.setChoose(true);
        mAdapter.notifyDataSetChanged();
        Bundle bundle = new Bundle();
        bundle.putInt("companyId",vo.getId());
        bundle.putString("token",mToken);
        startNewFragment(645,bundle);
    }
}
