/*
 * Loads the pending old-material records for the current mode from the server on every resume. It
 * fills two summary lists, one by count and one by weight, and lets the user hand all pending
 * records over to a receiver who confirms with a password. The confirm button groups the detail
 * records by material into a dialog, and the dialog's confirm button posts every record id. Both
 * requests go through the host activity and come back through onUploadFinish, which uses mHttpType
 * to tell which response arrived; a successful hand-over calls the activity's exitApp.
 */
package com.jalreria.erp.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.PayMaterialMainDetailNumberAdapter;
import com.jalreria.erp.custom.adapter.PayMaterialMainDetailWeightAdapter;
import com.jalreria.erp.custom.adapter.PayMaterialWindowAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.PayMaterialMainDetailVO;
import com.jalreria.erp.vo.PayMaterialMainTotalVO;
import com.jalreria.erp.vo.PayMaterialWindowVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 旧料交班主页
 */

public class PayMaterialMainPeopleFragment extends BaseFragment {
    /**
     * Top-bar button borrowed from the host activity; onResume relabels and shows it, and onPause
     * blanks and hides it again.
     */
    private TextView mBtnTopOther;
    /**
     * Request codes stored in mHttpType before each request so onUploadFinish can route the
     * response to the matching handler.
     */
    private final static int HTTP_GET_TOTAL = 1;//获取合计
    private final static int HTTP_GET_NOT_HAND_DATA_UP = 2;//上传旧料接收人与密码
    private TextView mTvTitleByWeight, mTvTitleByNumber;
    private ListView mListViewWeight, mListViewNum;
    /**
     * Backs the weight adapter and is filled from the per-material weight totals (oldMatSumByWgt),
     * not from the detail records.
     */
    private ArrayList<PayMaterialMainTotalVO> mListDataNotWeight = new ArrayList<>();
    private PayMaterialMainDetailNumberAdapter mAdapterNotNum;
    private PayMaterialMainDetailWeightAdapter mAdapterNotWeight;
    /**
     * Backs the count adapter; it is filled from the same oldByNum list as mListDataDetailNum.
     */
    private ArrayList<PayMaterialMainDetailVO> mListDataNotNum = new ArrayList<>();//退货+不按克重.金料
    /**
     * Detail records by weight and by count; the confirm button groups them by material, and the
     * dialog sends their ids.
     */
    private ArrayList<PayMaterialMainDetailVO> mListDataDetailWeight = new ArrayList<>();
    private ArrayList<PayMaterialMainDetailVO> mListDataDetailNum = new ArrayList<>();
    private Button mBtnConfrim;
    /**
     * Holds only the most recent request code, so it must be set before each request is sent.
     */
    private int mHttpType;
    private ArrayList<EditText> mListEditText = new ArrayList<>();
    private Dialog dialog;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowManagerParams;
    private PayMaterialWindowAdapter mWindowAdapter;
    private ListView mWindowListView;
    private ArrayList<PayMaterialWindowVO> mWindowListData = new ArrayList<>();
    private EditText mWindowEtPsw, mWindowEtReceiver;
    /**
     * Keyed by old_material and rebuilt on each confirm tap; each entry carries the summed weight
     * and money for that material.
     */
    private HashMap<String,PayMaterialWindowVO> mWindowMap=new HashMap<>();
    private Button mWindowBtnConfrim,mWindowBtnCancel;
    private boolean mIsWindowMangerShow=false;
    /**
     * Sent as the justShop parameter on both requests and passed as "type" to the records page.
     */
    private int mType=1;//1铺货的旧料进入，2挂柜的旧料进入

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once; later calls reuse mView, so the dialog and
        // listeners are not created twice.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_pay_material_main, container, false);
            initViews();
            initWindow();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mTvTitleByWeight = (TextView) mView.findViewById(R.id.tvTitleByWeight);
        mTvTitleByNumber = (TextView) mView.findViewById(R.id.tvTitleByNumber);
        mListViewWeight = (ListView) mView.findViewById(R.id.listWeight);
        mListViewNum = (ListView) mView.findViewById(R.id.listNum);
        mAdapterNotNum = new PayMaterialMainDetailNumberAdapter(mBaseFragmentActivity, mListDataNotNum);
        mAdapterNotWeight = new PayMaterialMainDetailWeightAdapter(mBaseFragmentActivity, mListDataNotWeight);
        mListViewNum.setAdapter(mAdapterNotNum);
        mListViewWeight.setAdapter(mAdapterNotWeight);
        //确认交料按钮
        mBtnConfrim = (Button) mView.findViewById(R.id.btnConfrim);
        mBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared first so a second tap does not add the same records onto the totals from
                // the previous tap.
                mWindowMap.clear();
                // The first record of a material creates its entry with the record's strings as
                // they are; later records of that material add to it. For example, material A with
                // weights "2.5" and "1.5" and money "100" and "50" ends as weight "4.0" and money
                // "150.0".
                for (PayMaterialMainDetailVO vo : mListDataDetailNum) {
                    String old_material = vo.getOld_material();
                    PayMaterialWindowVO windowBean = mWindowMap.get(old_material);
                    if(windowBean==null){
                        windowBean=new PayMaterialWindowVO();
                        windowBean.setId(old_material);
                        windowBean.setName(vo.getMaterial_aliases());
                        windowBean.setWeight(vo.getOld_weight());
                        windowBean.setMoney(vo.getOld_money());
                        mWindowMap.put(old_material,windowBean);
                    }else{
                        // The sums are rebuilt from strings via OtherUtil.parseDouble and stored
                        // back as double text, so a summed entry always has a decimal part such as
                        // "4.0".
                        double weightSum = OtherUtil.parseDouble(vo.getOld_weight()) + OtherUtil.parseDouble(windowBean.getWeight());
                        double moneySum = OtherUtil.parseDouble(vo.getOld_money()) + OtherUtil.parseDouble(windowBean.getMoney());
                        windowBean.setWeight(weightSum+"");
                        windowBean.setMoney(moneySum+"");
                    }
                }
                // Weight records merge into the same map, so a material that appears in both
                // detail lists is shown as one combined entry.
                for (PayMaterialMainDetailVO vo : mListDataDetailWeight) {
                    String old_material = vo.getOld_material();
                    PayMaterialWindowVO windowBean = mWindowMap.get(old_material);
                    if(windowBean==null){
                        windowBean=new PayMaterialWindowVO();
                        windowBean.setId(old_material);
                        windowBean.setName(vo.getMaterial_aliases());
                        windowBean.setWeight(vo.getOld_weight());
                        windowBean.setMoney(vo.getOld_money());
                        mWindowMap.put(old_material,windowBean);
                    }else{
                        double weightSum = OtherUtil.parseDouble(vo.getOld_weight()) + OtherUtil.parseDouble(windowBean.getWeight());
                        double moneySum = OtherUtil.parseDouble(vo.getOld_money()) + OtherUtil.parseDouble(windowBean.getMoney());
                        windowBean.setWeight(weightSum+"");
                        windowBean.setMoney(moneySum+"");
                    }
                }
                // With no detail records at all, the dialog is not opened and the user is asked to
                // pick material.
                if(mWindowMap.size()==0){
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择要交料的旧料");
                    return;
                }
                mWindowListData.clear();
                // HashMap iteration order is unspecified, so the dialog rows may appear in any
                // order.
                for(Map.Entry<String,PayMaterialWindowVO> entry:mWindowMap.entrySet()){
                    mWindowListData.add(entry.getValue());
                }
                mWindowAdapter.notifyDataSetChanged();
                dialog.show();
            }
        });
    }

    private void initWindow(){
        // The dialog is built once and then shown and dismissed repeatedly; its fields and list
        // outlive each showing.
        dialog=new Dialog(mBaseFragmentActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置定义无标题
        //允许弹窗获取焦点并弹出输入法
        dialog.getWindow().clearFlags( WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //设置虚拟键盘显示模式
        dialog.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dialog.setContentView(R.layout.fragment_window_pay_material);

        mWindowBtnConfrim = (Button) dialog.findViewById(R.id.btnConfrim);
        mWindowBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Receiver and password are both required; an empty field shows a prompt and keeps
                // the dialog open without sending anything.
                String receiver=mWindowEtReceiver.getText().toString();
                if(TextUtils.isEmpty(receiver)){
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "旧料接收人不能为空");
                    return;
                }
                String psw=mWindowEtPsw.getText().toString();
                if(TextUtils.isEmpty(psw)){
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "旧料接收人密码不能为空");
                    return;
                }
                // Sends the id of every pending record from both detail lists, not only the
                // grouped materials shown in the dialog.
                ArrayList<String> olds=new ArrayList<>();
                for (PayMaterialMainDetailVO vo : mListDataDetailNum) {
                    olds.add(vo.getOld_id());
                }
                for (PayMaterialMainDetailVO vo : mListDataDetailWeight) {
                    olds.add(vo.getOld_id());
                }
                // The dialog is dismissed and both fields are blanked before the request, so the
                // next showing starts empty.
                dialog.dismiss();
                mWindowEtPsw.setText("");
                mWindowEtReceiver.setText("");
                // Set before request so onUploadFinish passes the reply to httpGetNotHandDataUp.
                mHttpType = HTTP_GET_NOT_HAND_DATA_UP;
                HashMap<String, Object> params = new HashMap<>();
                params.put("justShop",mType+"");
                params.put("receiver",receiver);
                params.put("password",psw);
                params.put("olds",olds);
                mBaseFragmentActivity.request(params, UrlType.PAY_MATERIAL_LOAD_NOT_HAND_UP, "交料中...");
            }
        });
        mWindowBtnCancel = (Button) dialog.findViewById(R.id.btnCancel);
        mWindowBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        mWindowEtReceiver = (EditText) dialog.findViewById(R.id.etReceive);
        mWindowEtPsw = (EditText) dialog.findViewById(R.id.etPsw);
        OtherUtil.setEditTextCursor(mWindowEtReceiver);
        OtherUtil.setEditTextCursor(mWindowEtPsw);

        mListEditText.add(mWindowEtReceiver);
        mListEditText.add(mWindowEtPsw);

        mWindowListView= (ListView) dialog.findViewById(R.id.list);
        // The grouped list stays hidden, yet its adapter is still filled and refreshed on every
        // confirm tap.
        mWindowListView.setVisibility(View.GONE);
        mWindowAdapter=new PayMaterialWindowAdapter(mBaseFragmentActivity,mWindowListData);
        mWindowListView.setAdapter(mWindowAdapter);

    }

    /**
     * Asks for the pending records of the current mode; the reply is handled by httpGetTotal.
     */
    private void getNotHandData() {
        mHttpType = HTTP_GET_TOTAL;
        HashMap<String, Object> params = new HashMap<>();
        params.put("justShop",mType+"");
        mBaseFragmentActivity.request(params, UrlType.PAY_MATERIAL_LOAD_NOT_HAND, "数据加载中...");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the lists when the user comes back from the records
        // page.
        getNotHandData();
        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setText("交料记录");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle args=new Bundle();
                    args.putInt("type",mType);
                    // Opens the page registered under 531 with the current mode, so the records
                    // shown match this page's mode.
                    startNewFragment(531,args);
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
    public void onUploadFinish(String result) {
        // Any other value of mHttpType is ignored, so the response is dropped.
        switch (mHttpType) {
            case HTTP_GET_TOTAL:
                httpGetTotal(result);
                break;
            case HTTP_GET_NOT_HAND_DATA_UP:
                httpGetNotHandDataUp(result);
                break;
        }
    }

    private void httpGetTotal(String result) {
        // A progress dialog is shown while the lists are rebuilt and closed at the end of this
        // method.
        mPromptUtil.showProgressDialog(mBaseFragmentActivity, "...");
        ResponseTotalVO responseTotalVO = JsonUtils.fromJson(result, ResponseTotalVO.class);
        // If the reply cannot be parsed, the lists keep their old contents, but titles and
        // adapters are still refreshed below.
        if (responseTotalVO != null) {
            // All four lists are cleared before refilling, so missing arrays in the reply leave
            // the matching list empty rather than stale.
            mListDataNotNum.clear();
            mListDataNotWeight.clear();
            mListDataDetailNum.clear();
            mListDataDetailWeight.clear();
            // oldByNum feeds both the count adapter and the count detail list, so the displayed
            // rows and the submitted records stay the same.
            if (responseTotalVO.getOldByNum() != null) {
                mListDataNotNum.addAll(responseTotalVO.getOldByNum());
            }
            if (responseTotalVO.getOldMatSumByWgt() != null) {
                mListDataNotWeight.addAll(responseTotalVO.getOldMatSumByWgt());
            }

            if (responseTotalVO.getOldByNum() != null) {
                mListDataDetailNum.addAll(responseTotalVO.getOldByNum());
            }
            if (responseTotalVO.getOldByWgt() != null) {
                mListDataDetailWeight.addAll(responseTotalVO.getOldByWgt());
            }
        }
        // A section title is shown only when its list has rows.
        if (mListDataNotNum.size() > 0) {
            mTvTitleByNumber.setVisibility(View.VISIBLE);
        } else {
            mTvTitleByNumber.setVisibility(View.GONE);
        }
        if (mListDataNotWeight.size() > 0) {
            mTvTitleByWeight.setVisibility(View.VISIBLE);
        } else {
            mTvTitleByWeight.setVisibility(View.GONE);
        }
        mAdapterNotNum.notifyDataSetChanged();
        mAdapterNotWeight.notifyDataSetChanged();
        OtherUtil.setListViewHeight(mListViewNum);
        OtherUtil.setListViewHeight(mListViewWeight);

        mPromptUtil.closeProgressDialog();
    }

    private void httpGetNotHandDataUp(String result) {
        // Parsed as a generic map, so state arrives as a Boolean from a JSON boolean and msg as a
        // string.
        HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        Boolean state = map == null ? null : (Boolean) map.get("state");
        // A missing map, a missing state or false all count as failure.
        if (Boolean.TRUE.equals(state)) {
            mBaseFragmentActivity.exitApp();
        } else {
            // Falls back to a default failure text when the server gives no message.
            String msg = map == null ? null : (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "交料失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * Gson target for the pending-records reply; field names must match the JSON keys. This class
     * reads only oldByWgt, oldByNum and oldMatSumByWgt.
     */
    public class ResponseTotalVO {
        private ArrayList<PayMaterialMainDetailVO> oldByWgt;//按克重,金料
        private ArrayList<PayMaterialMainDetailVO> oldByNum;//退货+不按克重.金料
        private ArrayList<PayMaterialMainTotalVO> oldMatSumByWgt;//按克重总计,金料
        private ArrayList<PayMaterialMainTotalVO> oldMatSumByNum;//退货+不按克重总计。金料
        private ArrayList<PayMaterialMainDetailVO> oldNoTrade;//不能交易旧料

        public ArrayList<PayMaterialMainDetailVO> getOldByWgt() {
            return oldByWgt;
        }

        public void setOldByWgt(ArrayList<PayMaterialMainDetailVO> oldByWgt) {
            this.oldByWgt = oldByWgt;
        }

        public ArrayList<PayMaterialMainDetailVO> getOldByNum() {
            return oldByNum;
        }

        public void setOldByNum(ArrayList<PayMaterialMainDetailVO> oldByNum) {
            this.oldByNum = oldByNum;
        }

        public ArrayList<PayMaterialMainTotalVO> getOldMatSumByWgt() {
            return oldMatSumByWgt;
        }

        public void setOldMatSumByWgt(ArrayList<PayMaterialMainTotalVO> oldMatSumByWgt) {
            this.oldMatSumByWgt = oldMatSumByWgt;
        }

        public ArrayList<PayMaterialMainTotalVO> getOldMatSumByNum() {
            return oldMatSumByNum;
        }

        public void setOldMatSumByNum(ArrayList<PayMaterialMainTotalVO> oldMatSumByNum) {
            this.oldMatSumByNum = oldMatSumByNum;
        }

        public ArrayList<PayMaterialMainDetailVO> getOldNoTrade() {
            return oldNoTrade;
        }

        public void setOldNoTrade(ArrayList<PayMaterialMainDetailVO> oldNoTrade) {
            this.oldNoTrade = oldNoTrade;
        }
    }

    @Override
    protected int getAction() {
        return 138;
    }

    @Override
    protected String getName() {
        // Title text for this page, the same text as the class comment.
        return "旧料交班";
    }

}
