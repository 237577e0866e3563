/*
 * Shows one goods-delivery bill in a mode chosen by the boolean flags from the arguments, loads
 * its header and grouped goods list, and offers audit, dissent and reverse actions on the
 * activity's shared top buttons. Every request records its kind in mHttpType before calling
 * mBaseFragmentActivity.request, and onUploadFinish uses that field to route the reply to the
 * matching http* handler. A detail reply starts the goods-group query, then fills the top buttons,
 * header and totals. Successful actions change the mode flags and refresh the header and buttons,
 * then query the detail again. A WindowManager overlay shows the summary totals and is toggled
 * open or closed.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ExhSendGoodsDetailAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.VerticalScrollView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.DeliverGoodsGroupVO;
import com.jalreria.erp.vo.DeliverGoodsPendingVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the adapter's listener so that a tap on a goods group row calls onItemClick here.
 */
public class ExhSendGoodsDetailFragment extends BaseFragment implements ExhSendGoodsDetailAdapter.IExhSendGoodsDetailListener {

    /**
     * Detail for every mode except complete; the complete mode parses into completeVO instead.
     * setDetailData and setTotalData read whichever one matches the current flags.
     */
    DeliverGoodsPendingVO detailVO;
    CompleteVO completeVO;
    private ExhSendGoodsDetailAdapter mAdapter;
    /**
     * The adapter holds this same list, so replies are cleared and refilled into it in place
     * rather than replaced.
     */
    private ArrayList<DeliverGoodsGroupVO> mListData = new ArrayList<>();
    /**
     * Sent as a "/id" path segment or as the "id" header. In notice mode a complete-bill reply
     * overwrites it with that bill's id.
     */
    String billId;

    /**
     * Mode flags. The if/else chains in this class test them in the order ready, verify, complete,
     * demurrer, so the first true flag wins. Every transition after load sets exactly one of them.
     */
    private boolean isFromVerify;
    private boolean isFromReady;
    private boolean isFromComplete;
    private boolean isFromDemurrer;
    /**
     * Set when opened with "isFromNotice". The bill's status field then decides the mode, and
     * closing this fragment also closes the activity.
     */
    boolean isFromNotice;
    private VerticalScrollView scrollview;
    MyTypefaceTextView tvTotalNumber;
    MyTypefaceTextView tvTotalMoney;
    MyTypefaceTextView tvTotalDetail;
    /**
     * Set after the first goods reply is parsed. Later detail refreshes after an action then skip
     * the goods query and keep the current list.
     */
    boolean hasLoadGoodsList = false;

    MyTypefaceTextView tvBillNumber;
    MyTitleTextView tvBuySeri;
    MyTitleTextView tvVerifyPeople;
    MyTitleTextView tvVerfyDate;
    MyTitleTextView tvDepotPeople;
    MyTitleTextView tvDepotDate;
    MyTitleTextView tvDepot;
    MyTitleTextView tvShop;
    MyTitleTextView tvVerifyMemo;
    MyTitleTextView tvDepotMemo;

    LinearLayout layoutDepotPeople;
    LinearLayout layoutDepot;

    /**
     * Request kinds stored in mHttpType. Only the latest one is remembered, so a reply is always
     * routed by the last request issued.
     */
    private static final int HTTP_DETAIL = 1;
    private static final int HTTP_GOODS_GROUP = 2;
    private static final int HTTP_BILL_AUDIT = 3;
    private static final int HTTP_BILL_UN_AUDIT = 4;
    private static final int HTTP_BILL_DISSENT = 5;
    private static final int HTTP_BILL_UN_DISSENT = 6;
    /**
     * Written by each query method just before it sends. queryGoodsGroup is called from within
     * httpDetail, so the next reply is read as goods data.
     */
    private int mHttpType;

    private ListView mListView;
    private TextView mBtnTopOther;
    private TextView mBtnTopOther2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the activity holds a Boolean true, it is cleared so that it fires only once, and
        // this fragment closes. It also closes the activity if it is in notice mode.
        Object objCallBack = mBaseFragmentActivity.getFragmentObj();
        if (objCallBack != null && objCallBack instanceof Boolean) {
            if (((boolean) objCallBack) == true) {
                mBaseFragmentActivity.setFragmentObj(null);
                closeFragment();
                if (isFromNotice) {
                    mBaseFragmentActivity.closeActivity();
                }
            }
        }
        // The inflated view is kept across view recreation, so arguments are read and the detail
        // is queried only on the first pass.
        if (mView == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                isFromVerify = bundle.getBoolean("isFromVerify", false);
                isFromReady = bundle.getBoolean("isFromReady", false);
                isFromComplete = bundle.getBoolean("isFromComplete", false);
                isFromDemurrer = bundle.getBoolean("isFromDemurrer", false);
                isFromNotice = bundle.getBoolean("isFromNotice", false);
                billId = bundle.getString("bill_id", "");
            }
            mView = inflater.inflate(R.layout.fragment_exh_send_goods_detail, container, false);
            // Notice mode starts in verify mode until the detail reply's status selects the real
            // mode.
            if (isFromNotice) {
                isFromVerify = true;
            }
            initViews();
            initWindowTotal();
            queryDetail();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        // These buttons belong to the host activity and are shared with other fragments, which is
        // why onResume and onPause set them up and hide them again.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();
        scrollview = (VerticalScrollView) mView.findViewById(R.id.scrollview);
        tvTotalNumber = (MyTypefaceTextView) mView.findViewById(R.id.tvTotalNumber);
        tvTotalMoney = (MyTypefaceTextView) mView.findViewById(R.id.tvTotalMoney);
        tvTotalDetail = (MyTypefaceTextView) mView.findViewById(R.id.tvTotalDetail);
        tvTotalDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowTotal();
            }
        });
        tvBillNumber = (MyTypefaceTextView) mView.findViewById(R.id.tvBillNumber);
        tvBuySeri = (MyTitleTextView) mView.findViewById(R.id.tvBuySeri);
        tvVerifyPeople = (MyTitleTextView) mView.findViewById(R.id.tvVerifyPeople);
        tvVerfyDate = (MyTitleTextView) mView.findViewById(R.id.tvVerfyDate);
        tvDepotPeople = (MyTitleTextView) mView.findViewById(R.id.tvDepotPeople);
        tvDepotDate = (MyTitleTextView) mView.findViewById(R.id.tvDepotDate);
        tvDepot = (MyTitleTextView) mView.findViewById(R.id.tvDepot);
        tvShop = (MyTitleTextView) mView.findViewById(R.id.tvShop);
        tvDepotMemo = (MyTitleTextView) mView.findViewById(R.id.tvDepotMemo);
        tvVerifyMemo = (MyTitleTextView) mView.findViewById(R.id.tvVerifyMemo);
        layoutDepotPeople = (LinearLayout) mView.findViewById(R.id.layoutDepotPeople);
        layoutDepot = (LinearLayout) mView.findViewById(R.id.layoutDepot);

        mListView = (ListView) mView.findViewById(R.id.base_list);
        // Passing this fragment as the listener routes row taps to onItemClick.
        mAdapter = new ExhSendGoodsDetailAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);
        // Runs after every header view has been looked up, because it changes their visibility and
        // titles.
        initHeadView();
    }

    /**
     * 根据状态判断填入的头部信息
     */
    private void initHeadView() {
        // Resets the mode-specific rows to hidden first, so that a call after a mode change does
        // not leave rows from the previous mode visible.
        tvVerifyMemo.setVisibility(View.GONE);
        tvBuySeri.setVisibility(View.GONE);
        layoutDepotPeople.setVisibility(View.GONE);
        layoutDepot.setVisibility(View.GONE);
        // Ready shows the audit memo row. Complete shows the purchase serial, depot people and
        // depot rows. Verify and demurrer only retitle the shared rows.
        if (isFromReady) {
            tvVerifyMemo.setVisibility(View.VISIBLE);
            tvVerifyPeople.setInputTitle("审核人:");
            tvVerfyDate.setInputTitle("审核日期:");
            tvDepotMemo.setInputTitle("发货备注:");
        } else if (isFromVerify) {
            tvVerifyPeople.setInputTitle("发货人:");
            tvVerfyDate.setInputTitle("发货日期:");
            tvDepotMemo.setInputTitle("发货备注:");
        } else if (isFromComplete) {
            tvBuySeri.setVisibility(View.VISIBLE);
            layoutDepotPeople.setVisibility(View.VISIBLE);
            layoutDepot.setVisibility(View.VISIBLE);
            tvVerifyPeople.setInputTitle("审核人:");
            tvVerfyDate.setInputTitle("审核日期:");
            tvDepotMemo.setInputTitle("入库备注:");
        } else if (isFromDemurrer) {
            tvVerifyPeople.setInputTitle("发货人:");
            tvVerfyDate.setInputTitle("发货日期:");
            tvDepotMemo.setInputTitle("发货备注:");
        }
    }

    /**
     * Copies the current mode's VO into the header. If that VO has not arrived yet it returns
     * without changes, so calling it early is harmless.
     */
    private void setDetailData() {
        if (isFromReady) {
            if (detailVO == null) {
                return;
            }
            tvBillNumber.setText(detailVO.getCode());
            tvVerifyPeople.setInputValue(detailVO.getAudit_user_name());
            // Ready mode shows the audit user and received time in the shared rows, whereas verify
            // and demurrer show the sender and sent time.
            tvVerfyDate.setInputValue(DateUtils.getFormatTime(detailVO.getReceived_at()));
            tvDepotMemo.setInputValue(detailVO.getMemo());
            tvVerifyMemo.setInputValue(detailVO.getA_memo());
        } else if (isFromVerify) {
            if (detailVO == null) {
                return;
            }
            tvBillNumber.setText(detailVO.getCode());
            tvVerifyPeople.setInputValue(detailVO.getUser_name());
            tvDepotMemo.setInputValue(detailVO.getMemo());
            tvVerfyDate.setInputValue(DateUtils.getFormatTime(detailVO.getSended_at()));
        } else if (isFromComplete) {
            if (completeVO == null) {
                return;
            }
            // The complete mode reads from completeVO, whose time1/user1 fill the depot rows and
            // time2/user2 fill the audit rows.
            tvBillNumber.setText(completeVO.getBill_code());
            tvVerifyPeople.setInputValue(completeVO.getBill_user2_name());
            tvDepotMemo.setInputValue(completeVO.getBill_memo());
            tvVerfyDate.setInputValue(DateUtils.getFormatTime(completeVO.getBill_time2()));
            tvBuySeri.setInputValue(completeVO.getBill_purchase_serial());
            tvDepotPeople.setInputValue(completeVO.getBill_user1_name());
            tvDepotDate.setInputValue(DateUtils.getFormatTime(completeVO.getBill_time1()));
            tvDepot.setInputValue(completeVO.getDepot_name());
            tvShop.setInputValue(completeVO.getShop_name());
        } else if (isFromDemurrer) {
            if (detailVO == null) {
                return;
            }
            tvBillNumber.setText(detailVO.getCode());
            tvVerifyPeople.setInputValue(detailVO.getUser_name());
            tvVerfyDate.setInputValue(DateUtils.getFormatTime(detailVO.getSended_at()));
            tvDepotMemo.setInputValue(detailVO.getMemo());
        }
    }

    private void initTopBtn() {
        // Both buttons are hidden and the title is refreshed before any permission check, so a
        // failed check leaves no button visible.
        mBtnTopOther.setVisibility(View.GONE);
        mBtnTopOther2.setVisibility(View.GONE);
        mBaseFragmentActivity.setInfoValue(getName());
        if (isFromReady) {
            // Ready mode's button requires permission code 60. The other three modes check code
            // 514.
            if (!mCacheStaticUtil.hasAuthorize(60)) {
                return;
            }
            mBtnTopOther.setText("一键入库");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("billId", billId);
                    // Opens the next screen, action 1354, with this bill's id under "billId".
                    startNewFragment(1354, bundle);
                }
            });
        } else if (isFromVerify) {
            if (!mCacheStaticUtil.hasAuthorize(514)) {
                return;
            }
            mBtnTopOther.setText("审核");
            mBtnTopOther2.setText("有异议");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther2.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Audit first asks for a multi-line memo. Only the confirm button sends
                    // auditBill, with whatever text was entered.
                    final MyAlertEditTextDialog myDialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
                    myDialog.setMessage("审核备注");
                    myDialog.setAsMultEditView();
                    myDialog.setConfrimButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                            String memo = myDialog.getEditTextMessage();
                            auditBill(memo);
                        }
                    });
                    myDialog.setCancelButtonListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    });
                    // Clears the memo so each opening of the dialog starts empty.
                    myDialog.setEditTextMessage("");
                    myDialog.show();

                }
            });
            mBtnTopOther2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dissentBill();
                }
            });
        } else if (isFromComplete) {
            if (!mCacheStaticUtil.hasAuthorize(514)) {
                return;
            }
            // Reverse audit is offered only when bill_audit equals "Y", ignoring case. A null
            // completeVO shows no button.
            if (completeVO != null && "Y".equalsIgnoreCase(completeVO.getBill_audit())) {
                mBtnTopOther.setText("反审");
                mBtnTopOther.setVisibility(View.VISIBLE);
                mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unAuditBill();
                    }
                });
            }
        } else if (isFromDemurrer) {
            if (!mCacheStaticUtil.hasAuthorize(514)) {
                return;
            }
            mBtnTopOther.setText("反审");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unDissentBill();
                }
            });
        }
    }

    private void queryDetail() {
        // Set before sending, so the reply is handled by httpDetail.
        mHttpType = HTTP_DETAIL;
        StringBuffer sb = new StringBuffer();
        // Builds the path suffix from the separator and the id, for example billId "42" gives
        // "/42".
        sb.append(File.separator).append(billId);
        // Complete mode uses the purchase-bill endpoint, and in notice mode it adds the header
        // is_send=1. All other modes use the send-bill detail endpoint.
        if (isFromComplete) {
            if (isFromNotice) {
                HashMap mapHead = new HashMap<>();
                mapHead.put("is_send", "1");
                mBaseFragmentActivity.request(mapHead, UrlType.PURCHASE_P_BUY_BILL, "...", sb);
            } else {
                mBaseFragmentActivity.request("", UrlType.PURCHASE_P_BUY_BILL, "...", sb);
            }
        } else {
            mBaseFragmentActivity.request("", "...", UrlType.SEND_BILL_DETAIL, sb);
        }
    }


    private void queryGoodsGroup(String billId) {
        mHttpType = HTTP_GOODS_GROUP;
        // Complete mode asks by path suffix and gets back a bare list. The other modes send the id
        // as a header and get back a state/data wrapper, which httpGoodsGroup handles to match.
        if (isFromComplete) {
            StringBuffer sb = new StringBuffer();
            sb.append(File.separator).append(billId);
            mBaseFragmentActivity.request("", UrlType.PURCHASE_P_BUY_BILL_LIST_GROUP, "...", sb);
        } else {
            HashMap mapHead = new HashMap<>();
            mapHead.put("id", billId);
            mBaseFragmentActivity.request(mapHead, "...", UrlType.SEND_BILL_LISTS_GROUP);
        }
    }

    /**
     * 审核
     */
    private void auditBill(String memo) {
        // Sends the bill id, the cached employee id and name, and the memo from the audit dialog.
        mHttpType = HTTP_BILL_AUDIT;
        HashMap mapHead = new HashMap<>();
        mapHead.put("id", billId);
        mapHead.put("uid", SpCacheUtils.getEmployeeId());
        mapHead.put("uName", SpCacheUtils.getEmployeeName());
        mapHead.put("memo", memo);
        mBaseFragmentActivity.request(mapHead, "...", UrlType.SEND_BILL_AUDIT);
    }

    /**
     * 反审
     */
    private void unAuditBill() {
        mHttpType = HTTP_BILL_UN_AUDIT;
        StringBuffer sb = new StringBuffer();
        sb.append(File.separator).append(billId);
        // Reverse audit uses the purchase endpoint with the id in the path, unlike the
        // header-based send-bill actions.
        mBaseFragmentActivity.request("", UrlType.PURCHASE_PBUY_UN_AUDIT, "...", sb);
    }

    /**
     * 异议
     */
    private void dissentBill() {
        // Same headers as audit, but without a memo.
        mHttpType = HTTP_BILL_DISSENT;
        HashMap mapHead = new HashMap<>();
        mapHead.put("id", billId);
        mapHead.put("uid", SpCacheUtils.getEmployeeId());
        mapHead.put("uName", SpCacheUtils.getEmployeeName());
        mBaseFragmentActivity.request(mapHead, "...", UrlType.SEND_BILL_DISSENT);
    }

    /**
     * 反异议
     */
    private void unDissentBill() {
        mHttpType = HTTP_BILL_UN_DISSENT;
        HashMap mapHead = new HashMap<>();
        mapHead.put("id", billId);
        mapHead.put("uid", SpCacheUtils.getEmployeeId());
        mapHead.put("uName", SpCacheUtils.getEmployeeName());
        mBaseFragmentActivity.request(mapHead, "...", UrlType.SEND_BILL_UN_DISSENT);
    }

    @Override
    public void onUploadFinish(String ret) {
        super.onUploadFinish(ret);
        switch (mHttpType) {
            case HTTP_DETAIL:
                httpDetail(ret);
                break;
            case HTTP_GOODS_GROUP:
                httpGoodsGroup(ret);
                break;
            case HTTP_BILL_AUDIT:
                httpAuditBill(ret);
                break;
            case HTTP_BILL_UN_AUDIT:
                httpUnAudit(ret);
                break;
            case HTTP_BILL_DISSENT:
                httpDissentBill(ret);
                break;
            case HTTP_BILL_UN_DISSENT:
                httpUndissentBill(ret);
                break;
        }
    }

    @Override
    public void onUploadFinishError() {
        // Only the two query failures show a dialog, and dismissing it closes the fragment. Failed
        // action requests show nothing here.
        switch (mHttpType) {
            case HTTP_DETAIL:
                mPromptUtil.showDialog(mBaseFragmentActivity, "查询详情失败，请重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        closeFragment();
                    }
                });
                break;
            case HTTP_GOODS_GROUP:
                mPromptUtil.showDialog(mBaseFragmentActivity, "查询商品详情失败，请重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        closeFragment();
                    }
                });
                break;
        }
    }

    /**
     * Complete mode parses a bare CompleteVO. Other modes parse a wrapper and continue only when
     * state is true. Any parse failure or false state falls through to the failure prompt at the
     * end.
     */
    private void httpDetail(String ret) {
        if (isFromComplete) {
            CompleteVO detailVO = JsonUtils.fromJson(ret, CompleteVO.class);
            if (detailVO != null) {
                if (isFromNotice) {
                    // In notice mode the id the screen opened with may not be the purchase bill's
                    // id, so the one from the reply replaces it before the goods query.
                    billId = detailVO.getBill_id();
                }
                if (!hasLoadGoodsList) {
                    queryGoodsGroup(billId);
                }
                // Stored before the UI calls, because initTopBtn, setDetailData and setTotalData
                // all read the field rather than the local variable.
                this.completeVO = detailVO;
                initTopBtn();
                setDetailData();
                setTotalData();
                return;
            }
        } else {
            ResponseDetail responseDetail = JsonUtils.fromJson(ret, ResponseDetail.class);
            if (responseDetail != null && responseDetail.isState()) {
                detailVO = responseDetail.getData();
                if (isFromNotice && detailVO != null) {
                    // In notice mode the status string picks the mode: "1" verify, "2" ready, "3"
                    // complete, "4" demurrer. Any other value keeps the current flags.
                    if ("3".equals(detailVO.getStatus())) {
                        isFromVerify = false;
                        isFromReady = false;
                        isFromComplete = true;
                        isFromDemurrer = false;
                        // Status "3" needs the complete-bill shape, so the detail is queried again
                        // through the purchase endpoint. The goods query and UI fill wait for that
                        // second reply.
                        queryDetail();
                        return;
                    } else if ("2".equals(detailVO.getStatus())) {
                        isFromVerify = false;
                        isFromReady = true;
                        isFromComplete = false;
                        isFromDemurrer = false;
                    } else if ("1".equals(detailVO.getStatus())) {
                        isFromVerify = true;
                        isFromReady = false;
                        isFromComplete = false;
                        isFromDemurrer = false;
                    } else if ("4".equals(detailVO.getStatus())) {
                        isFromVerify = false;
                        isFromReady = false;
                        isFromComplete = false;
                        isFromDemurrer = true;
                    }
                }
                if (!hasLoadGoodsList) {
                    queryGoodsGroup(billId);
                }
                initTopBtn();
                setDetailData();
                setTotalData();
                return;
            }
        }
        // Reached when the JSON did not parse, or the wrapper's state was false.
        mPromptUtil.showPrompts(mBaseFragmentActivity, "查询详情失败");
    }

    private void httpGoodsGroup(String ret) {
        // The bare-list parse in complete mode marks the list loaded and replaces the rows even
        // when the result is null, leaving the list empty. In other modes a false state leaves the
        // old rows in place.
        if (isFromComplete) {
            List<DeliverGoodsGroupVO> listData = JsonUtils.fromJson(ret, new TypeToken<List<DeliverGoodsGroupVO>>() {
            }.getType());
            hasLoadGoodsList = true;
            mListData.clear();
            if (listData != null) {
                mListData.addAll(listData);
            }
            mAdapter.notifyDataSetChanged();
            // Resizes the ListView to fit its rows after the data changes.
            OtherUtil.setListViewHeight(mListView);
        } else {
            ResponseGoods responseGoods = JsonUtils.fromJson(ret, ResponseGoods.class);
            if (responseGoods != null && responseGoods.isState()) {
                hasLoadGoodsList = true;
                ArrayList<DeliverGoodsGroupVO> list = responseGoods.getData();
                mListData.clear();
                if (list != null) {
                    mListData.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
                OtherUtil.setListViewHeight(mListView);
            }
        }
    }

    /**
     * 审核
     */
    private void httpAuditBill(String ret) {
        // Action replies are parsed as a generic map. A missing "state" key shows no prompt at
        // all. A false state shows the server's "msg", or the default text when msg is empty.
        HashMap<String, Object> map = JsonUtils.fromJson(ret, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (map == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "审核失败");
            return;
        }
        String defaultMsg = "审核失败";
        if (map.containsKey("state")) {
            boolean state = (boolean) map.get("state");
            if (state) {
                // A successful audit moves the bill to ready mode. The buttons and header are
                // rebuilt and the detail is queried again, while the goods list is kept.
                isFromReady = true;
                isFromVerify = false;
                isFromComplete = false;
                isFromDemurrer = false;
                initTopBtn();
                initHeadView();
                queryDetail();
            } else {
                String msg = (String) map.get("msg");
                if (!TextUtils.isEmpty(msg)) {
                    defaultMsg = msg;
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, defaultMsg);
            }
        }
    }

    /**
     * 异议
     */
    private void httpDissentBill(String ret) {
        HashMap<String, Object> map = JsonUtils.fromJson(ret, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (map == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "异议失败");
            return;
        }
        String defaultMsg = "异议失败";
        if (map.containsKey("state")) {
            boolean state = (boolean) map.get("state");
            if (state) {
                // A successful dissent moves the bill to demurrer mode and refreshes the same way
                // as audit.
                isFromReady = false;
                isFromVerify = false;
                isFromComplete = false;
                isFromDemurrer = true;
                initTopBtn();
                initHeadView();
                queryDetail();
            } else {
                String msg = (String) map.get("msg");
                if (!TextUtils.isEmpty(msg)) {
                    defaultMsg = msg;
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, defaultMsg);
            }
        }
    }

    /**
     * 反审
     */
    private void httpUnAudit(String ret) {
        HashMap<String, Object> map = JsonUtils.fromJson(ret, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (map == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "反审失败");
            return;
        }
        String defaultMsg = "反审失败";
        if (map.containsKey("state")) {
            boolean state = (boolean) map.get("state");
            if (state) {
                // A successful reverse audit closes the fragment instead of refreshing, and also
                // closes the activity in notice mode.
                closeFragment();
                if (isFromNotice) {
                    mBaseFragmentActivity.closeActivity();
                }
            } else {
                String msg = (String) map.get("msg");
                if (!TextUtils.isEmpty(msg)) {
                    defaultMsg = msg;
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, defaultMsg);
            }
        }
    }

    /**
     * 反异议
     */
    private void httpUndissentBill(String ret) {
        // Uses the same failure text as reverse audit.
        HashMap<String, Object> map = JsonUtils.fromJson(ret, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if (map == null) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "反审失败");
            return;
        }
        String defaultMsg = "反审失败";
        if (map.containsKey("state")) {
            boolean state = (boolean) map.get("state");
            if (state) {
                // A successful reverse dissent returns the bill to verify mode and refreshes.
                isFromReady = false;
                isFromVerify = true;
                isFromComplete = false;
                isFromDemurrer = false;
                initTopBtn();
                initHeadView();
                queryDetail();
            } else {
                String msg = (String) map.get("msg");
                if (!TextUtils.isEmpty(msg)) {
                    defaultMsg = msg;
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, defaultMsg);
            }
        }
    }

    @Override
    public void onItemClick(DeliverGoodsGroupVO vo) {
        // Opens action 1355 with the current complete flag, the bill id, and the tapped group as a
        // Serializable "obj".
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromComplete", isFromComplete);
        bundle.putString("billId", billId);
        bundle.putSerializable("obj", vo);
        startNewFragment(1355, bundle);
    }


    @Override
    protected String getName() {
        // Title for the activity, checked in the same flag order as the other chains. It falls
        // back to the demurrer title when no earlier flag is set.
        if (isFromReady) {
            return "入库数据待入详情";
        } else if (isFromVerify) {
            return "入库数据待审详情";
        } else if (isFromComplete) {
            return "展厅发货完成详情";
        }
        return "入库数据异议详情";
    }

    @Override
    protected int getAction() {
        // Action code 1353 identifies this screen.
        return 1353;
    }


    @Override
    public void onResume() {
        // Rebuilds the shared top buttons each time the fragment returns to the foreground,
        // because onPause hid them.
        super.onResume();
        initTopBtn();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the activity's shared buttons, so fragments shown afterwards do not inherit this
        // screen's buttons or listeners.
        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.GONE);
        }
        if (mBtnTopOther2 != null) {
            mBtnTopOther2.setVisibility(View.GONE);
        }
    }

    /**
     * Wrapper for the non-complete goods reply. Its field names are the JSON keys the parser
     * fills.
     */
    class ResponseGoods {
        boolean state;
        ArrayList<DeliverGoodsGroupVO> data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public ArrayList<DeliverGoodsGroupVO> getData() {
            return data;
        }

        public void setData(ArrayList<DeliverGoodsGroupVO> data) {
            this.data = data;
        }
    }

    /**
     * Wrapper for the non-complete detail reply: a state flag plus one DeliverGoodsPendingVO.
     */
    class ResponseDetail {
        boolean state;
        DeliverGoodsPendingVO data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public DeliverGoodsPendingVO getData() {
            return data;
        }

        public void setData(DeliverGoodsPendingVO data) {
            this.data = data;
        }
    }

    /**
     * Shape of the complete-mode detail reply. The parser fills it by field name, and the getters
     * for totals and money pass the raw strings through OtherUtil formatting.
     */
    class CompleteVO {
        String bill_id;
        String bill_number_total;
        String bill_weight_total;
        String bill_audit;
        String bill_code;
        String bill_memo;

        String bill_time1;
        String bill_time2;

        String bill_user1_name;
        String bill_user2_name;
        String bill_purchase_serial;

        String shop_name;
        String depot_name;
        String s_memo;
        String money;


        /**
         * Supplies the totals that setTotalData shows in complete mode.
         */
        DeliverGoodsPendingVO.DeliverGoodsSummaryVO summary;

        public String getBill_code() {
            return bill_code;
        }

        public void setBill_code(String bill_code) {
            this.bill_code = bill_code;
        }

        public String getBill_memo() {
            return bill_memo;
        }

        public void setBill_memo(String bill_memo) {
            this.bill_memo = bill_memo;
        }

        public String getBill_id() {
            return bill_id;
        }

        public void setBill_id(String bill_id) {
            this.bill_id = bill_id;
        }

        /**
         * Returns the stored string passed through OtherUtil.formatDoubleKeep0 rather than raw.
         * The weight and money getters do the same with Keep3 and Keep2.
         */
        public String getBill_number_total() {
            return OtherUtil.formatDoubleKeep0(bill_number_total);
        }

        public void setBill_number_total(String bill_number_total) {
            this.bill_number_total = bill_number_total;
        }

        public String getBill_weight_total() {
            return OtherUtil.formatDoubleKeep3(bill_weight_total);
        }

        public void setBill_weight_total(String bill_weight_total) {
            this.bill_weight_total = bill_weight_total;
        }

        public String getBill_time1() {
            return bill_time1;
        }

        public void setBill_time1(String bill_time1) {
            this.bill_time1 = bill_time1;
        }

        public String getBill_time2() {
            return bill_time2;
        }

        public void setBill_time2(String bill_time2) {
            this.bill_time2 = bill_time2;
        }

        public String getBill_user1_name() {
            return bill_user1_name;
        }

        public void setBill_user1_name(String bill_user1_name) {
            this.bill_user1_name = bill_user1_name;
        }

        public String getBill_user2_name() {
            return bill_user2_name;
        }

        public void setBill_user2_name(String bill_user2_name) {
            this.bill_user2_name = bill_user2_name;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getDepot_name() {
            return depot_name;
        }

        public void setDepot_name(String depot_name) {
            this.depot_name = depot_name;
        }

        public String getS_memo() {
            return s_memo;
        }

        public void setS_memo(String s_memo) {
            this.s_memo = s_memo;
        }

        public String getMoney() {
            return OtherUtil.formatDoubleKeep2(money);
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getBill_purchase_serial() {
            return bill_purchase_serial;
        }

        public void setBill_purchase_serial(String bill_purchase_serial) {
            this.bill_purchase_serial = bill_purchase_serial;
        }

        public DeliverGoodsPendingVO.DeliverGoodsSummaryVO getSummary() {
            return summary;
        }

        public void setSummary(DeliverGoodsPendingVO.DeliverGoodsSummaryVO summary) {
            this.summary = summary;
        }

        /**
         * Compared with "Y", ignoring case, in initTopBtn to decide whether reverse audit is
         * offered.
         */
        public String getBill_audit() {
            return bill_audit;
        }

        public void setBill_audit(String bill_audit) {
            this.bill_audit = bill_audit;
        }
    }

    double weightTotalNumber;
    double weightTotalWeight;

    //----------------------------------------总金额查看弹框处理--------------------------------------------------
    private WindowManager.LayoutParams mWMParamsTotal;
    private WindowManager mWindowManagerTotal;
    private View mWMViewTotal;
    /**
     * Tracks whether the overlay is currently added to the window manager, so each toggle knows
     * whether to add or remove it.
     */
    private boolean mIsWMShowTotal = false;
    private MyTypefaceButton mWindowBtnCancelTotal;
    private View viewIncludeTotal;

    private LinearLayout layoutCost;
    private MyTitleTextView tvCostGold;
    private MyTitleTextView tvCostStone;
    private MyTitleTextView tvCostFee;
    private MyTitleTextView tvCostGoldStone;
    private MyTitleTextView tvCostTotal;

    private MyTitleTextView tvTotalGold;
    private MyTitleTextView tvTotalStone;
    private MyTitleTextView ttvTotalNumber;
    private MyTitleTextView tvTotalWeight;
    private MyTitleTextView tvTotalPrice;

    /**
     * Builds the totals overlay once, when the fragment's view is first created. It is added to
     * the window manager only when openOrCloseWindowTotal is called.
     */
    private void initWindowTotal() {
        mWindowManagerTotal = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsTotal = new WindowManager.LayoutParams();
        // Copies the activity's fullscreen state so the overlay matches it.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsTotal.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsTotal.format = PixelFormat.RGBA_8888;
        // Inflated with no parent because the window manager, not this layout, will host it.
        mWMViewTotal = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_exh_send_goods_detail_total, null);
        View allLayout = mWMViewTotal.findViewById(R.id.allLayout);
        viewIncludeTotal = mWMViewTotal.findViewById(R.id.viewInclude);

        mWindowBtnCancelTotal = (MyTypefaceButton) viewIncludeTotal.findViewById(R.id.btnClose);
        mWindowBtnCancelTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowTotal();
            }
        });

        // A tap on the outer layout closes the overlay, as the close button does.
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOrCloseWindowTotal();
            }
        });
        layoutCost = (LinearLayout) viewIncludeTotal.findViewById(R.id.layoutCost);
        tvCostGold = (MyTitleTextView) viewIncludeTotal.findViewById(R.id.tvCostGold);
        tvCostStone = (MyTitleTextView) viewIncludeTotal.findViewById(R.id.tvCostStone);
        tvCostFee = (MyTitleTextView) viewIncludeTotal.findViewById(R.id.tvCostFee);
        tvCostGoldStone = (MyTitleTextView) viewIncludeTotal.findViewById(R.id.tvCostGoldStone);
        tvCostTotal = (MyTitleTextView) viewIncludeTotal.findViewById(R.id.tvCostTotal);

        tvTotalGold = (MyTitleTextView) viewIncludeTotal.findViewById(R.id.tvTotalGold);
        tvTotalStone = (MyTitleTextView) viewIncludeTotal.findViewById(R.id.tvTotalStone);
        ttvTotalNumber = (MyTitleTextView) viewIncludeTotal.findViewById(R.id.tvTotalNumber);
        tvTotalWeight = (MyTitleTextView) viewIncludeTotal.findViewById(R.id.tvTotalWeight);
        tvTotalPrice = (MyTitleTextView) viewIncludeTotal.findViewById(R.id.tvTotalPrice);
        // The cost breakdown rows are shown only with permission code 515. They are filled either
        // way.
        if (mBaseFragmentActivity.mCacheStaticUtil.hasAuthorize(515)) {
            layoutCost.setVisibility(View.VISIBLE);
        } else {
            layoutCost.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the overlay when it is hidden and removes it when shown. Nothing happens if the window
     * manager was never set up.
     */
    private void openOrCloseWindowTotal() {
        if (mWindowManagerTotal != null) {
            if (mIsWMShowTotal) {
                try {
                    mWindowManagerTotal.removeView(mWMViewTotal);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }

            } else {
                mWindowManagerTotal.addView(mWMViewTotal, mWMParamsTotal);
            }
            // The flag flips even when removal threw, so the next call will try to add the view
            // again.
            mIsWMShowTotal = !mIsWMShowTotal;
        }
    }

    /**
     * Picks the summary from completeVO in complete mode and from detailVO otherwise. It returns
     * if that VO is missing and leaves the text unchanged when the summary is null.
     */
    private void setTotalData() {
        DeliverGoodsPendingVO.DeliverGoodsSummaryVO vo = null;
        if (isFromComplete) {
            if (completeVO == null) {
                return;
            }
            vo = completeVO.getSummary();
        } else {
            if (detailVO == null) {
                return;
            }
            vo = detailVO.getSummary();
        }
        if (vo != null) {
            // An empty count shows "0件" rather than just the unit.
            if (TextUtils.isEmpty(vo.getNumber())) {
                tvTotalNumber.setText("0件");
            } else {
                tvTotalNumber.setText(vo.getNumber() + "件");
            }
            // The money fields get a "￥" prefix and the weights get a "g" suffix. The overlay's
            // number row shows the raw count without a unit.
            tvTotalMoney.setText("￥" + vo.getMoney());
            tvCostGold.setInputValue("￥" + vo.getGoldMon());
            tvCostStone.setInputValue("￥" + vo.getStoneMon());
            tvCostGoldStone.setInputValue("￥" + vo.getSeikoMon());
            tvCostTotal.setInputValue("￥" + vo.getCost());
            tvTotalGold.setInputValue("￥" + vo.getgWgt());
            tvTotalStone.setInputValue(vo.getsWgt() + "g");
            ttvTotalNumber.setInputValue(vo.getNumber());
            tvTotalWeight.setInputValue(vo.getWeights() + "g");
            tvTotalPrice.setInputValue("￥" + vo.getMoney());
        }
    }
}
