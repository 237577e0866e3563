/*
 * Lists price types with pull-to-refresh and swipe-to-delete, and adds several types at once
 * through a multi-select grid window. Responses are routed by mHttpType, as each request call sets
 * it first. Each list load chains a second request for the selectable type names, which fills
 * priceList. Add, update and delete successes all reload the list, so priceList is rebuilt after
 * each change too. Clicking the top button shows priceList in the grid under dialog type 97. The
 * confirmed selection comes back through onAfterChooseMoreGrid and is sent as one save request.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.PriceTypeAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.PriceTypeVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ClassName: PriceTypeFragment
 * Function: 价格类型
 */
public class PriceTypeFragment extends BaseHasWindowMoreFragment implements MySwipeAdapter.IOnItemRightClickListener {
    /**
     * Request-kind codes stored in mHttpType; onUploadFinish switches on them to pick the response
     * parser.
     */
    private static final int HTTP_GET_LISTS = 1;
    private static final int HTTP_ADD = 2;
    private static final int HTTP_DELETE = 3;
    private static final int HTTP_UPDATE = 4;
    private static final int HTTP_GET_NAME_LISTS =17; //获取可以进行选择的名称列表

    private PriceTypeAdapter mAdapter;
    private TextView mBtnTopOther;
    private ArrayList<PriceTypeVO> mListData = new ArrayList<PriceTypeVO>();
    private MySwipeListView mListView;

    private PullToRefreshLayout ptrl;

    private int mHttpType;
    //选择价格信息
    private ArrayList<BaseSpinnerVO> priceList = new ArrayList<BaseSpinnerVO>();
    /**
     * Holds a copy of the last confirmed grid selection; it is cleared before each use.
     */
    private ArrayList<BaseSpinnerVO> mChoosePrice = new ArrayList< BaseSpinnerVO>();

    /**
     * Gson fills this type from the name-list response by field name: id, priceName and remark.
     */
    private class PriceTypeNameVO {
        private int id;
        private String priceName;
        private String remark;

        public int getId() {
            return id;
        }
        public void setId(int id) {
            this.id = id;
        }
        public String getPriceName() {
            return priceName;
        }
        public void setPriceName(String priceName) {
            this.priceName = priceName;
        }
        public String getRemark() {
            return remark;
        }
        public void setRemark(String remark) {
            this.remark = remark;
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, the grid window and the first list request are set up only on the first
        // inflation; later calls reuse mView.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_branch_main, container,
                    false);
            initViews();
            initWindowMoreGrid();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }


    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        mListView = (MySwipeListView) mView.findViewById(R.id.list);


        // Without authorization 25 the width stays 0, so swiping reveals no delete button. With
        // it, 50dp is used for both the list and the adapter.
        int editViewWidth = 0;//默认没有编辑权限
        if( CacheStaticUtil.getInstall().hasAuthorize( 25 ) ){
            editViewWidth = 50;
        }
        mListView.setRightViewWidth( OtherUtil.dip2px(mBaseFragmentActivity, editViewWidth ) );
        mAdapter = new PriceTypeAdapter(mBaseFragmentActivity, mListData, this, OtherUtil.dip2px(mBaseFragmentActivity, editViewWidth ));
        mAdapter.setListView( mListView );
        mListView.setAdapter(mAdapter);

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        mHttpType = HTTP_GET_LISTS;
                        mBaseFragmentActivity.request("", UrlType.SYSTEM_PRICE_LIST, "部门数据获取中...");
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }


        });


        // The first list load happens here, so it runs only when the view is first inflated, not
        // on each resume.
        mHttpType = HTTP_GET_LISTS;
        mBaseFragmentActivity.request("", UrlType.SYSTEM_PRICE_LIST, "部门数据获取中...");
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mBtnTopOther != null) {
            mBaseFragmentActivity.setTopOtherButtonValue("新增");
            if( CacheStaticUtil.getInstall().hasAuthorize( 23 ) ){
                mBtnTopOther.setVisibility(View.VISIBLE);
            }else {
                mBtnTopOther.setVisibility(View.GONE);
            }

            // If the name-list response has not yet arrived, priceList is still empty and the
            // window shows no choices.
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //点击新增
                    setMoreGridTitle("新增价格类型");
                    setMoreGridConfrim("保存");
                    setMoreGridData(priceList, 97 );
                    openOrCloseWindowMoreGrid();
                }
            });

        }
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
        // Only the most recent request kind is remembered; unknown codes are ignored.
        switch (mHttpType) {
            case HTTP_GET_LISTS:
                httpGetLists(jsonString);
                break;
            case HTTP_ADD:
                httpAdd(jsonString);
                break;
            case HTTP_UPDATE:
                httpUpdate(jsonString);
                break;
            case HTTP_DELETE:
                httpDelete(jsonString);
                break;
            case HTTP_GET_NAME_LISTS:
                httpGetNameLists( jsonString );
                break;
            default:
                break;
        }
    }

    private void httpGetLists(String jsonString) {
        List<PriceTypeVO> value = (List<PriceTypeVO>) JsonUtils.fromJson(jsonString,
                new TypeToken<List<PriceTypeVO>>() {
                }.getType());

        mListData.clear();
        if (value != null) {
            mListData.addAll(value);
        }
        mAdapter.notifyDataSetChanged();
        //获取可选择的价格类型名称
        mHttpType = HTTP_GET_NAME_LISTS;
        mBaseFragmentActivity.request("", UrlType.SYSTEM_PRICE_LIST_NAME, "");
    }

    private void httpGetNameLists( String jsonString ){
        List<PriceTypeNameVO> value = (List<PriceTypeNameVO>) JsonUtils.fromJson(jsonString,
                new TypeToken<List<PriceTypeNameVO>>() {
                }.getType());
        // Cleared before refilling, so a null response leaves the add window with no choices.
        priceList.clear();
        if ( value != null) {
            for( PriceTypeNameVO vo : value ){
                // The int id is turned into a string with +"", for example 5 becomes "5".
                BaseSpinnerVO data = new BaseSpinnerVO( 0 , vo.getPriceName() , vo.getId()+"" , "");
                priceList.add( data );
            }
        }
    }



    private void httpAdd(String jsonString) {
        HashMap<String, Object> data = (HashMap<String, Object>) JsonUtils.fromJson(jsonString, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // Success reloads the list, which in turn reloads the names; failure shows the server's
        // msg or a default.
        boolean state = (Boolean) data.get("state");
        if (state) {//保存成功
            mHttpType = HTTP_GET_LISTS;
            mBaseFragmentActivity.request("", UrlType.SYSTEM_PRICE_LIST, "价格类型数据获取中...");
        } else {//保存失败
            String msg = (String) data.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "新增失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void httpUpdate(String jsonString) {
        HashMap<String, Object> data = (HashMap<String, Object>) JsonUtils.fromJson(jsonString, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (Boolean) data.get("state");
        if (state) {//保存成功
            mHttpType = HTTP_GET_LISTS;
            mBaseFragmentActivity.request("", UrlType.SYSTEM_PRICE_LIST, "价格类型数据获取中...");
        } else {//保存失败
            String msg = (String) data.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "修改失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void httpDelete(String jsonString) {
        HashMap<String, Object> data = (HashMap<String, Object>) JsonUtils.fromJson(jsonString, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        boolean state = (Boolean) data.get("state");
        if (state) {//删除成功
            mHttpType = HTTP_GET_LISTS;
            mBaseFragmentActivity.request("", UrlType.SYSTEM_PRICE_LIST, "价格类型数据获取中...");
        } else {//删除失败
            String msg = (String) data.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }


    @Override
    public void onRightClick(View v, int position) {
        PriceTypeVO vo = mListData.get(position);
        // The type with priceId "1" is refused on the client with a prompt, and no request is
        // sent.
        if( "1".equals( vo.getPriceId() ) ){
            mPromptUtil.showPrompts( mBaseFragmentActivity , "该价格类型不能删除" );
            return ;
        }
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该价格类型", new View.OnClickListener() {
            @Override
            public void onClick(View v) {  //确定删除
                mHttpType = HTTP_DELETE;
                StringBuffer parm = new StringBuffer();
                // The delete URL gets "/" plus the price id appended; vo is a local captured by
                // the listener, so each dialog keeps its own row.
                parm.append(File.separator).append(vo.getPriceId());
                mBaseFragmentActivity.request("", UrlType.SYSTEM_PRICE_DELETE, "删除中...", parm);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) { //取消删除
                mPromptUtil.closeDialog();
            }
        });
    }




    /**
     * 选择完毕价格类型后
     */
    @Override
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> grids, int dialogType) {
        // Only the add window (type 97) is handled; other dialog types do nothing.
        if( dialogType == 97 ){  //新增价格类型
            mChoosePrice.clear();
            mChoosePrice.addAll( grids );
            // An empty selection only prompts the user, and no request is sent.
            if( mChoosePrice.size() == 0 ){
                mPromptUtil.showPrompts( mBaseFragmentActivity, "请选择新增价格类型");
                return ;
            }
            ArrayList<PriceTypeVO> mChooseType = new ArrayList<PriceTypeVO>();
            // Each selected item becomes a PriceTypeVO with priceId taken from the spinner key and
            // the name copied. All of them go in one request under "lists".
            for( BaseSpinnerVO spinner : mChoosePrice ){
                PriceTypeVO vo = new PriceTypeVO();
                vo.setPriceId( spinner.getKey() );
                vo.setPriceName( spinner.getName() );
                mChooseType.add( vo );
            }
            mHttpType = HTTP_ADD;
            HashMap<String,Object> hashMap = new HashMap<String, Object>();
            hashMap.put( "lists" , mChooseType );
            mBaseFragmentActivity.request( hashMap, UrlType.SYSTEM_PRICE_SAVE , "删除中...");
        }
    }

    @Override
    protected int getAction() {
        return 36;
    }

    @Override
    protected String getName() {
        return "价格类型";
    }

}
