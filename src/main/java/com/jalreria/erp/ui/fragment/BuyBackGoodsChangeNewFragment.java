/*
 * Runs a trade-in exchange screen: on first creation it requests a table of old and new queues
 * plus an item list, and tapping a table cell opens a dialog for editing that cell's weight and
 * seiko values. Confirming the dialog writes the values back to the cell and requests a
 * recalculation, and each reply rebuilds the sectioned item list and its running total. The single
 * field mHttpType records which request was sent last, and onUploadFinish routes every reply by
 * it, so each request sets that field before calling request. Back press asks for confirmation,
 * sends a give-up request and then closes both the fragment and its host activity.
 */
package com.jalreria.erp.ui.fragment;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BuyBackGoodsChangeNewAdapter;
import com.jalreria.erp.custom.view.MyTableButton;
import com.jalreria.erp.custom.view.MyTableView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BuyBackGoodsChangeNewListVO;
import com.jalreria.erp.vo.BuyBackGoodsChangeNewTableVO;
import com.jalreria.erp.vo.BuyBackGoodsChangeNewTradeVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 以旧换新
 */
public class BuyBackGoodsChangeNewFragment extends BaseHasWindowFragment
        implements MyTableView.IMyTableViewListener, BuyBackGoodsChangeNewAdapter.IBuyBackGoodsChangeNewAdapterListener {

    /**
     * Request codes stored in mHttpType just before each request; onUploadFinish reads the latest
     * value, so a reply is handled as if it answered the most recent request.
     */
    private static final int HTTP_LIST_TABLE = 1;
    private static final int HTTP_CAL = 2;
    private static final int HTTP_STORE = 3;
    private static final int HTTP_STORE_LIST = 4;
    private static final int HTTP_GIVE_UP = 5;

    ScrollView mScrollView;

    private ListView mListView;
    private MyTitleTextView mTotalMoney;

    private MyTableView mMyTableView;

    /**
     * Backing list shared with mAdapter; every response handler clears it and httpData refills it
     * with section header rows (huan_type "-1") followed by their items.
     */
    private ArrayList<BuyBackGoodsChangeNewListVO> mListData = new ArrayList<>();

    private BuyBackGoodsChangeNewAdapter mAdapter;

    private int mHttpType;

    //屏幕宽度
    private int mScreenWidht = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept, so setup, the dialog build and the initial list
        // request run only on first creation, not when the fragment's view is recreated.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_buy_back_goods_change_new, container, false);
            initViews();
            initWindow();
            mHttpType = HTTP_LIST_TABLE;
            Map<String, Object> params = new HashMap<>();
            // The "isV2" flag is sent with both the list request here and the recalculation
            // request from the dialog.
            params.put("isV2", "Y");
            mBaseFragmentActivity.request(params, UrlType.BUY_BACK_CHANGE_NEW_LIST, "商品数据获取中...");
        }
        setWatchBackAction(true);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private Button mBtnConfrim;

    private void initViews() {
        mScrollView = (ScrollView) mView.findViewById(R.id.scrollView);
        // The screen width is kept only to pass to the table view in httpTableList.
        mScreenWidht = mBaseFragmentActivity.getWindowManager().getDefaultDisplay().getWidth();
        mMyTableView = (MyTableView) mView.findViewById(R.id.tableView);
        mMyTableView.setListener(this);

        mListView = (ListView) mView.findViewById(R.id.listView);
        mAdapter = new BuyBackGoodsChangeNewAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);

        mBtnConfrim = (Button) mView.findViewById(R.id.btnConfrim);
        mBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the fragment registered under action 588, passing the three flags shown.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isRetail", false);
                bundle.putBoolean("closeTwo", true);
                bundle.putBoolean("isBuyBack", true);
                BuyBackGoodsChangeNewFragment.this.startNewFragment(588, bundle);
            }
        });
        mTotalMoney = (MyTitleTextView) mView.findViewById(R.id.money);
    }

    private Dialog weightChangeDialog;

    private Button mWindowBtnConfrim;

    private RelativeLayout mWindowBtnCancelView;

    private Button btnCancel1;

    /**
     * Builds the weight dialog once; openOrCloseWindow later refills and shows this same instance
     * for whichever table cell was tapped.
     */
    private void initWindow() {
        weightChangeDialog = new Dialog(mBaseFragmentActivity);
        weightChangeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题
        // Clearing these flags and requesting a visible soft input lets the keyboard appear for
        // the dialog's edit fields; the transparent background leaves the layout's own drawing
        // visible.
        weightChangeDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        weightChangeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Drawable drawable = new ColorDrawable(0x00000000);
        weightChangeDialog.getWindow().setBackgroundDrawable(drawable);
        weightChangeDialog.setContentView(R.layout.fragment_window_buy_back_goods_change_new);
        btnCancel1 = (Button) weightChangeDialog.findViewById(R.id.btnCancel1);
        btnCancel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightChangeDialog.dismiss();
            }
        });

        mWindowBtnConfrim = (Button) weightChangeDialog.findViewById(R.id.btnConfrim);
        mWindowBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getInputText is used instead of the raw text because a still-focused field keeps
                // its previous value in the hint. For example, with a shown maximum of 5.000, an
                // entry of 5.2 is rejected with a prompt and the dialog stays open.
                double weight = OtherUtil.parseDouble(getInputText(mWindowEtWeight, mHintWeight));
                if (weight > OtherUtil.parseDouble(mWindowTvNewWeight.getText().toString())) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "置换重量不能大于最大可兑重量");
                    return;
                }
                // The values must be written into the chosen cell before getRequestConfig is read
                // below, otherwise the recalculation would be sent with the old weight and seiko;
                // weight + "" turns 3 into "3.0".
                mChooseTableButton.setWeightAndSeiko(weight + "", OtherUtil.parseDouble(getInputText(mWindowEtSeiko, mHintSeiko)) + "");
                weightChangeDialog.dismiss();
                mHttpType = HTTP_CAL;
                Map<String, Object> params = new HashMap<>();
                params.put("config", mMyTableView.getRequestConfig());
                params.put("isV2", "Y");
                mBaseFragmentActivity.request(params, UrlType.BUY_BACK_CHANGE_NEW_CAL, "数据刷新中。。。");
            }
        });


        mWindowEtWeight = (EditText) weightChangeDialog.findViewById(R.id.etWeight);
        mWindowEtSeiko = (EditText) weightChangeDialog.findViewById(R.id.etSeiko);
        OtherUtil.setEditTextCursor(mWindowEtSeiko);
        OtherUtil.setEditTextCursor(mWindowEtWeight);
        mWindowTvNewWeight = (MyTypefaceTextView) weightChangeDialog.findViewById(R.id.tvNewMaxWeight);

        // Focus handling: on gaining focus the current text moves into the hint and the field is
        // cleared, so typing replaces it. On losing focus with nothing typed, the hint is copied
        // back as text, and the original hint is restored either way. For example, text "3.0"
        // becomes hint "3.0"; leaving untouched restores "3.0", typing "2" keeps "2".
        mHintWeight = mWindowEtWeight.getHint().toString();//将hint内容保存起来
        mWindowEtWeight.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//获得焦点，将text内容移到hint上并清空text
                    String text = mWindowEtWeight.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        mWindowEtWeight.setHint(text);
                        mWindowEtWeight.setText("");
                    } else {
                        mWindowEtWeight.setHint(mHintWeight);
                    }
                } else {
                    // 没有获得焦点
                    // text为空且hint不是原始hint时，将hint内容恢复到text上
                    if (TextUtils.isEmpty(mWindowEtWeight.getText().toString()) && !TextUtils.isEmpty(mWindowEtWeight.getHint())
                            && !mWindowEtWeight.getHint().toString().equals(mHintWeight)) {
                        mWindowEtWeight.setText(mWindowEtWeight.getHint());
                    }
                    mWindowEtWeight.setHint(mHintWeight);
                }
            }
        });

        // Same focus behaviour as the weight field, applied to the seiko field with its own saved
        // original hint.
        mHintSeiko = mWindowEtSeiko.getHint().toString();//将hint内容保存起来
        mWindowEtSeiko.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {//获得焦点，将text内容移到hint上并清空text
                    String text = mWindowEtSeiko.getText().toString();
                    if (!TextUtils.isEmpty(text)) {
                        mWindowEtSeiko.setHint(text);
                        mWindowEtSeiko.setText("");
                    } else {
                        mWindowEtSeiko.setHint(mHintSeiko);
                    }
                } else {
                    // 没有获得焦点
                    // text为空且hint不是原始hint时，将hint内容恢复到text上
                    if (TextUtils.isEmpty(mWindowEtSeiko.getText().toString()) && !TextUtils.isEmpty(mWindowEtSeiko.getHint())
                            && !mWindowEtSeiko.getHint().toString().equals(mHintSeiko)) {
                        mWindowEtSeiko.setText(mWindowEtSeiko.getHint());
                    }
                    mWindowEtSeiko.setHint(mHintSeiko);
                }
            }
        });
    }

    String mHintSeiko;
    String mHintWeight;

    /**
     * Returns the value the user effectively sees: when the text is empty and the hint differs
     * from the original, the hint holds the previous value moved there by the focus listener. For
     * example, an empty focused field with hint "3.0" yields "3.0", while an empty field showing
     * the original hint yields the empty text.
     */
    private String getInputText(EditText et, String originalHint) {
        String text = et.getText().toString();
        if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(et.getHint())
                && !et.getHint().toString().equals(originalHint)) {
            return et.getHint().toString();
        }
        return text;
    }

    private EditText mWindowEtWeight;
    private EditText mWindowEtSeiko;
    private MyTypefaceTextView mWindowTvNewWeight;

    /**
     * Only fills and shows the dialog; it never dismisses it. The maximum shown is the smaller of
     * the two surplus values, kept to three decimals, for example 4.5 and 3.2 show 3.2; when they
     * are equal the qie value is used, which is the same number.
     */
    private void openOrCloseWindow(double weight, double seiko, double currentSurplusQie, double currentSurplusMin) {
        if (currentSurplusQie > currentSurplusMin) {
            mWindowTvNewWeight.setText(OtherUtil.formatDoubleKeep3(currentSurplusMin + ""));
        } else {
            mWindowTvNewWeight.setText(OtherUtil.formatDoubleKeep3(currentSurplusQie + ""));
        }
        mWindowEtWeight.setText(weight + "");
        mWindowEtSeiko.setText(seiko + "");
        weightChangeDialog.show();
    }

    /**
     * On success the table view gets the queues and trade data, and the list is cleared and
     * rebuilt from the scaler part. On failure a dialog shows the server message, and dismissing
     * it closes the fragment and its activity.
     */
    private void httpTableList(String result) {
        ResponseListVO vo = JsonUtils.fromJson(result, ResponseListVO.class);
        if (vo.isState()) {
            ResponseDataVO data = vo.getData();
            mMyTableView.setData(data.getOldQue(), data.getNewQue(), data.getTrade(), mScreenWidht);
            mListData.clear();
            httpData(data.getScaler());
        } else {
            mPromptUtil.showDialog(mBaseFragmentActivity, vo.getMsg(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    closeFragment();
                }
            });
        }
    }

    /**
     * A failed recalculation shows the server message, or a fallback when it is empty, and closes
     * the screen when the prompt is clicked, so the user never stays on stale totals.
     */
    private void httpCal(String result) {
        ResponseCalVO vo = JsonUtils.fromJson(result, ResponseCalVO.class);
        if (vo.isState()) {
            mListData.clear();
            httpData(vo.getData());
        }else{
            String msg = vo.getMsg();
            if(TextUtils.isEmpty(msg)){
                msg = "更新失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeFragment();
                }
            });
        }
    }

    /**
     * The store reply is read as a generic map rather than a response class. On success it chains
     * a second request (HTTP_STORE_LIST) whose reply rebuilds the list; on failure it only prompts
     * and leaves the list as it was.
     */
    private void httpStore(String result) {
        HashMap<String,Object> resultMap = JsonUtils.fromJson(result,new TypeToken<HashMap<String,Object>>(){}.getType());
        boolean state = (Boolean)resultMap.get("state");
        if(state){
            mHttpType = HTTP_STORE_LIST;
            mBaseFragmentActivity.request("", UrlType.BUY_BACK_CHANGE_NEW_STORE_LIST, "商品数据获取中...");
        }else{
            String msg = (String) resultMap.get("msg");
            if (TextUtils.isEmpty(msg)){
                msg = "旧料存放失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity,msg);
        }
    }

    /**
     * The store-list reply is parsed directly as a ScalerVO with no state/msg wrapper; httpData
     * accepts a null result and then just refreshes the empty list and total.
     */
    private void httpStoreList(String result){
        ScalerVO vo = JsonUtils.fromJson(result, new TypeToken<ScalerVO>(){}.getType());
        mListData.clear();
        httpData(vo);
    }

    /**
     * Reply dispatcher; codes other than the five listed are ignored. A give-up reply closes the
     * screen whatever its content.
     */
    @Override
    public void onUploadFinish(String result) {
        switch (mHttpType) {
            case HTTP_LIST_TABLE:
                httpTableList(result);
                break;
            case HTTP_CAL:
                httpCal(result);
                break;
            case HTTP_STORE:
                httpStore(result);
                break;
            case HTTP_STORE_LIST:
                httpStoreList(result);
                break;
            case HTTP_GIVE_UP:
                closeFragment();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The first listener confirms giving up and sends the give-up request, whose reply closes
        // the screen; the second only dismisses the dialog, keeping the exchange open.
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否放弃兑换？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
                mHttpType = HTTP_GIVE_UP;
                mBaseFragmentActivity.request("", UrlType.TRADE_GIVE_UP_TRADE, "商品数据获取中...");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
            }
        });
    }

    @Override
    public void closeFragment() {
        super.closeFragment();
        mBaseFragmentActivity.closeActivity();
    }

    /**
     * Appends, never clears, so callers clear mListData first. Sections go in a fixed order,
     * nList, lList, sList, oList, tagging items "0" to "3"; each non-empty section gets a labelled
     * header row first, and null or empty sections get none. For example, two nList items and one
     * oList item give five rows: header, two items, header, one item.
     */
    private void httpData(ScalerVO vo) {
        if (vo != null) {
            ArrayList<BuyBackGoodsChangeNewListVO> list = vo.getnList();
            if (list != null && list.size() > 0) {
                for (BuyBackGoodsChangeNewListVO bbgcnlVo : list) {
                    bbgcnlVo.setHuan_type("0");
                }
                BuyBackGoodsChangeNewListVO bbgcnlVo = new BuyBackGoodsChangeNewListVO();
                bbgcnlVo.setBrandName("新购商品");
                bbgcnlVo.setHuan_type("-1");
                mListData.add(bbgcnlVo);
                mListData.addAll(list);
            }

            list = vo.getlList();
            if (list != null && list.size() > 0) {
                for (BuyBackGoodsChangeNewListVO bbgcnlVo : list) {
                    bbgcnlVo.setHuan_type("1");
                }
                BuyBackGoodsChangeNewListVO bbgcnlVo = new BuyBackGoodsChangeNewListVO();
                bbgcnlVo.setBrandName("旧品工费");
                bbgcnlVo.setHuan_type("-1");
                mListData.add(bbgcnlVo);
                mListData.addAll(list);
            }

            list = vo.getsList();
            if (list != null && list.size() > 0) {
                for (BuyBackGoodsChangeNewListVO bbgcnlVo : list) {
                    bbgcnlVo.setHuan_type("2");
                }
                BuyBackGoodsChangeNewListVO bbgcnlVo = new BuyBackGoodsChangeNewListVO();
                bbgcnlVo.setBrandName("新品精工");
                bbgcnlVo.setHuan_type("-1");
                mListData.add(bbgcnlVo);
                mListData.addAll(list);
            }

            list = vo.getoList();
            if (list != null && list.size() > 0) {
                for (BuyBackGoodsChangeNewListVO bbgcnlVo : list) {
                    bbgcnlVo.setHuan_type("3");
                }
                BuyBackGoodsChangeNewListVO bbgcnlVo = new BuyBackGoodsChangeNewListVO();
                bbgcnlVo.setBrandName("剩余旧料");
                bbgcnlVo.setHuan_type("-1");
                mListData.add(bbgcnlVo);
                mListData.addAll(list);
            }
        }
        mAdapter.notifyDataSetChanged();
        // The list view's height is recalculated after the data change, and the enclosing scroll
        // view is moved back to the top before the total is recomputed.
        OtherUtil.setListViewHeight(mListView);
        mScrollView.fullScroll(View.FOCUS_UP);
        updateMoney();
    }

    /**
     * Adds each row's money rounded to two decimals, except rows in section "3", which are
     * subtracted unless their type is "S" (case-insensitive), which are skipped. Header rows take
     * the adding branch. For example, 1000.00 new, 50.00 fee, 300.00 remaining old and an "S" row
     * of 80.00 total 750.00.
     */
    private void updateMoney() {
        double money = 0;
        for (BuyBackGoodsChangeNewListVO voL : mListData) {
            if ("3".equals(voL.getHuan_type())) {
                if ("S".equalsIgnoreCase(voL.getType())) {
                    continue;
                }
                money -= OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(voL.getMoney()));
            }else{
                money += OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(voL.getMoney()));
            }
        }
        mTotalMoney.setInputValue(OtherUtil.formatDoubleKeep2(money+""));
    }

    /**
     * Cell last tapped in the table; the dialog's confirm button writes the edited weight and
     * seiko into it.
     */
    private MyTableButton mChooseTableButton;

    /**
     * Table callback: remembers the tapped cell and opens the dialog with its current values and
     * the two surplus limits.
     */
    @Override
    public void onMyTableViewClick(MyTableButton view, double currentSurplusQie, double currentSurplusMin) {
        mChooseTableButton = view;
        openOrCloseWindow(view.getWeight(), view.getSeiko(), currentSurplusQie, currentSurplusMin);
    }

    /**
     * Adapter callback for storing material: sends the row's line and old identifiers, and the
     * reply is handled by httpStore.
     */
    @Override
    public void onSaveMaterial(BuyBackGoodsChangeNewListVO vo) {
        mHttpType = HTTP_STORE;
        Map<String,Object> params = new HashMap<>();
        params.put("line",vo.getHuan_line());
        params.put("old",vo.getHuan_old());
        mBaseFragmentActivity.request(params, UrlType.BUY_BACK_STORE_MATERIAL, "旧料存放中...");
    }

    @Override
    protected int getAction() {
        // Action code reported to the base fragment class.
        return 589;
    }

    @Override
    protected String getName() {
        return "以旧换新";
    }


    /**
     * Gson target for the initial list reply: success flag, message and the data block.
     */
    class ResponseListVO {
        private boolean state;
        private String msg;
        private ResponseDataVO data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public ResponseDataVO getData() {
            return data;
        }

        public void setData(ResponseDataVO data) {
            this.data = data;
        }
    }

    /**
     * Data block of the list reply: the two queues and trade entries go to the table view, and
     * scaler feeds the item list.
     */
    private class ResponseDataVO {
        private ArrayList<BuyBackGoodsChangeNewTableVO> oldQue;
        private ArrayList<BuyBackGoodsChangeNewTableVO> newQue;
        private ScalerVO scaler;
        private ArrayList<BuyBackGoodsChangeNewTradeVO> trade;

        public ArrayList<BuyBackGoodsChangeNewTableVO> getOldQue() {
            return oldQue;
        }

        public void setOldQue(ArrayList<BuyBackGoodsChangeNewTableVO> oldQue) {
            this.oldQue = oldQue;
        }

        public ArrayList<BuyBackGoodsChangeNewTableVO> getNewQue() {
            return newQue;
        }

        public void setNewQue(ArrayList<BuyBackGoodsChangeNewTableVO> newQue) {
            this.newQue = newQue;
        }

        public ScalerVO getScaler() {
            return scaler;
        }

        public void setScaler(ScalerVO scaler) {
            this.scaler = scaler;
        }

        public ArrayList<BuyBackGoodsChangeNewTradeVO> getTrade() {
            return trade;
        }

        public void setTrade(ArrayList<BuyBackGoodsChangeNewTradeVO> trade) {
            this.trade = trade;
        }
    }

    /**
     * Gson target for the recalculation reply; same envelope as ResponseListVO, but data is the
     * item lists directly.
     */
    class ResponseCalVO {
        private boolean state;
        private String msg;
        private ScalerVO data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public ScalerVO getData() {
            return data;
        }

        public void setData(ScalerVO data) {
            this.data = data;
        }
    }

    /**
     * The four item lists that httpData turns into the new, fee, seiko and remaining-old sections,
     * in that order.
     */
    class ScalerVO {
        private ArrayList<BuyBackGoodsChangeNewListVO> nList;
        private ArrayList<BuyBackGoodsChangeNewListVO> lList;
        private ArrayList<BuyBackGoodsChangeNewListVO> sList;
        private ArrayList<BuyBackGoodsChangeNewListVO> oList;

        public ArrayList<BuyBackGoodsChangeNewListVO> getnList() {
            return nList;
        }

        public void setnList(ArrayList<BuyBackGoodsChangeNewListVO> nList) {
            this.nList = nList;
        }

        public ArrayList<BuyBackGoodsChangeNewListVO> getlList() {
            return lList;
        }

        public void setlList(ArrayList<BuyBackGoodsChangeNewListVO> lList) {
            this.lList = lList;
        }

        public ArrayList<BuyBackGoodsChangeNewListVO> getsList() {
            return sList;
        }

        public void setsList(ArrayList<BuyBackGoodsChangeNewListVO> sList) {
            this.sList = sList;
        }

        public ArrayList<BuyBackGoodsChangeNewListVO> getoList() {
            return oList;
        }

        public void setoList(ArrayList<BuyBackGoodsChangeNewListVO> oList) {
            this.oList = oList;
        }
    }
}
