/*
 * Shows an exchange summary that the server computes for a given discount, lists its items under
 * section headers, and totals them. The first request, with discount "0", is sent on first
 * inflation; the discount dialog resends the same request with the entered value times ten. Each
 * reply goes through onUploadFinish to httpCal, which rebuilds the list in httpData and recomputes
 * the total in updateMoney. httpData tags items by section with type "0" to "4" and headers with
 * "-1", and updateMoney's signs depend on those tags. A back press asks for confirmation, sends a
 * give-up request, and once it replies closes both the fragment and its activity.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.PieceChangeAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.PieceChangeVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 钱换钱
 *
 */
public class PieceChangeFragment extends BaseFragment {

    private static final int HTTP_LIST = 2;
    private static final int HTTP_GIVE_UP = 5; //放弃交易
    /**
     * Set before each request; onUploadFinish reads it to decide how to handle the reply.
     */
    private int mHttpType;

    private ListView mListView;
    private PieceChangeAdapter mAdapter;
    private ArrayList<PieceChangeVO> mListData = new ArrayList<PieceChangeVO>();

    private MyTitleTextView mTotalMoney;
    private Button mBtnConfrim;

    private TextView mTvDiscount;
    private TextView mTvNoDiscount;
    private MyAlertEditTextDialog mDiscountDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_piece_change, container, false);
            initViews();
            initDialog();
            mHttpType = HTTP_LIST;
            HashMap<String, String> params = new HashMap<>();
            // The first load sends discount "0"; the dialog later sends ten times the entered
            // value.
            params.put("discount", "0");
            mBaseFragmentActivity.request(params, UrlType.SELLER_V2_TRADE_MONEY, "商品数据获取中...");
        }
        setWatchBackAction(true);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListView = (ListView) mView.findViewById(R.id.listView);
        mAdapter = new PieceChangeAdapter(mBaseFragmentActivity, mListData);
        mListView.setAdapter(mAdapter);

        mBtnConfrim = (Button) mView.findViewById(R.id.btnConfrim);
        mBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isRetail", false);
                bundle.putBoolean("closeTwo", true);
                bundle.putBoolean("isBuyBack", true);
                startNewFragment(588, bundle);
            }
        });
        mTotalMoney = (MyTitleTextView) mView.findViewById(R.id.money);
        mTvDiscount = (TextView) mView.findViewById(R.id.tvDiscount);
        mTvDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only when the total, after formatDoubleKeep2 and parseDouble,
                // is zero or more; a total of -5.00 keeps it closed.
                if (OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(mTotalMoney.getInputValue())) >= 0) {
                    mDiscountDialog.show();
                }
            }
        });
        mTvNoDiscount = (TextView) mView.findViewById(R.id.tvNoDiscount);
    }

    private void initDialog() {
        mDiscountDialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
        mDiscountDialog.setTitle("提示");
        mDiscountDialog.setInfoMessage("请输入相关折扣");
        mDiscountDialog.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mDiscountDialog.setConfrimButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before validation, so rejected input means reopening it.
                mDiscountDialog.dismiss();
                double dis = OtherUtil.parseDouble(mDiscountDialog.getEditTextMessage());
                // Values strictly between 0 and 10 are accepted and sent times ten, e.g. 8.5
                // becomes "85.0". The label then shows the typed text followed by "折".
                if (dis > 0 && dis < 10) {
                    mTvDiscount.setText(mDiscountDialog.getEditTextMessage());
                    mTvNoDiscount.setVisibility(View.VISIBLE);
                    mTvNoDiscount.setText("折");
                    mHttpType = HTTP_LIST;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("discount", (dis * 10.0f) + "");
                    mBaseFragmentActivity.request(params, UrlType.SELLER_V2_TRADE_MONEY, "商品数据获取中...");
                } else if (dis == 10) {
                    mTvDiscount.setText("无折扣");
                    mTvNoDiscount.setVisibility(View.GONE);
                    mTvNoDiscount.setText("");
                    mHttpType = HTTP_LIST;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("discount", (dis * 10.0f) + "");
                    mBaseFragmentActivity.request(params, UrlType.SELLER_V2_TRADE_MONEY, "商品数据获取中...");
                } else
                    mBaseFragmentActivity.showToast("折扣超过范围");
            }
        });
    }

    @Override
    public void onUploadFinish(String jsonStr) {
        // Replies for codes not listed here are ignored.
        switch (mHttpType) {
            case HTTP_LIST:
                httpCal(jsonStr);
                break;
            case HTTP_GIVE_UP:
                closeFragment();
                break;
        }
    }

    private void httpCal(String jsonStr) {
        ResponseListVO vo = JsonUtils.fromJson(jsonStr, ResponseListVO.class);
        // On a false state the list is left unchanged and the server message is shown, or a
        // default prompt if the message is empty.
        if (vo.isState()) {
            // The list is cleared only on success, so a failed recalculation keeps the previous
            // rows and total.
            mListData.clear();
            httpData(vo.getData());
        } else {
            String message = vo.getMsg();
            if (TextUtils.isEmpty(message)) message = "不具备钱换钱条件";
            mPromptUtil.showPrompts(mBaseFragmentActivity, message);
        }
    }

    private void httpData(ResponseDataVO dataVO) {
        // Each non-empty section is preceded by a header item of type "-1"; null or empty sections
        // add nothing. For example, rel with 2 items and only nList with 1 item gives header, 2
        // items, header, 1 item, which is 5 rows.
        ArrayList<PieceChangeVO> rel = dataVO.getRel();
        if (rel != null && rel.size() > 0) {
            for (PieceChangeVO vo : rel) {
                // Type "0" rows are displayed but not counted by updateMoney.
                vo.setType("0");
            }

            PieceChangeVO vo = new PieceChangeVO();
            vo.setOld_name("新旧兑换");
            vo.setType("-1");
            mListData.add(vo);
            mListData.addAll(rel);
        }
        // After rel, sections are appended in the fixed order lList, iList, nList, oList; a null
        // list object skips all four.
        ScalerVO list = dataVO.getList();
        if (list != null) {
            ArrayList<PieceChangeVO> lList = list.getlList();
            if (lList != null && lList.size() > 0) {
                for (PieceChangeVO vo : lList) {
                    vo.setType("1");
                }
                PieceChangeVO vo = new PieceChangeVO();
                vo.setOld_name("旧品工费");
                vo.setType("-1");
                mListData.add(vo);
                mListData.addAll(lList);
            }
            ArrayList<PieceChangeVO> iList = list.getiList();
            if (iList != null && iList.size() > 0) {
                for (PieceChangeVO vo : iList) {
                    vo.setType("2");
                }
                PieceChangeVO vo = new PieceChangeVO();
                vo.setOld_name("旧品增值");
                vo.setType("-1");
                mListData.add(vo);
                mListData.addAll(iList);
            }
            ArrayList<PieceChangeVO> nList = list.getnList();
            if (nList != null && nList.size() > 0) {
                for (PieceChangeVO vo : nList) {
                    vo.setType("3");
                }
                PieceChangeVO vo = new PieceChangeVO();
                vo.setOld_name("新购新品");
                vo.setType("-1");
                mListData.add(vo);
                mListData.addAll(nList);
            }
            ArrayList<PieceChangeVO> oList = list.getoList();
            if (oList != null && oList.size() > 0) {
                for (PieceChangeVO vo : oList) {
                    vo.setType("4");
                }
                PieceChangeVO vo = new PieceChangeVO();
                vo.setOld_name("回收旧料");
                vo.setType("-1");
                mListData.add(vo);
                mListData.addAll(oList);
            }
        }
        mAdapter.notifyDataSetChanged();
        updateMoney();
    }

    /**
     * Each item's money is passed through formatDoubleKeep2 and parseDouble. Types "1" and "3"
     * add, "2" and "4" subtract, and headers and "0" are skipped. For example, lList 100, iList
     * 30, nList 500 and oList 200 give 100 - 30 + 500 - 200 = 370, which formatDoubleKeep3 then
     * formats.
     */
    private void updateMoney() {
        double money = 0;
        for (PieceChangeVO vo : mListData) {
            if ("1".equals(vo.getType())) {
                double m = OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(vo.getMoney()));
                money += m;
            } else if ("2".equals(vo.getType())) {
                double n = OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(vo.getMoney()));
                money -= n;
            } else if ("3".equals(vo.getType())) {
                double other = OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(vo.getMoney()));
                money += other;
            } else if ("4".equals(vo.getType())) {
                double q = OtherUtil.parseDouble(OtherUtil.formatDoubleKeep2(vo.getMoney()));
                money -= q;
            }
        }
        mTotalMoney.setInputValue(OtherUtil.formatDoubleKeep3(money + ""));
    }

    @Override
    public void onBackPressed() {
        // The first listener confirms giving up and sends the give-up request, whose reply closes
        // the screen; the second only dismisses the dialog.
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

    @Override
    protected int getAction() {
        return 660;
    }

    @Override
    protected String getName() {
        return "钱换钱";
    }

    /**
     * Top-level reply of the trade-money request: a success flag, the data sections, and a message
     * used when the flag is false.
     */
    class ResponseListVO {
        private boolean state;
        private ResponseDataVO data;
        private String msg;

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
     * Payload with rel and the four-section ScalerVO, both read by httpData.
     */
    private class ResponseDataVO {
        private ArrayList<PieceChangeVO> rel;
        private ScalerVO list;

        public ArrayList<PieceChangeVO> getRel() {
            return rel;
        }

        public void setRel(ArrayList<PieceChangeVO> rel) {
            this.rel = rel;
        }

        public ScalerVO getList() {
            return list;
        }

        public void setList(ScalerVO list) {
            this.list = list;
        }
    }

    /**
     * The four sections are read by httpData, which tags lList with "1", iList with "2", nList
     * with "3" and oList with "4".
     */
    class ScalerVO {
        private ArrayList<PieceChangeVO> lList;
        private ArrayList<PieceChangeVO> iList;
        private ArrayList<PieceChangeVO> nList;
        private ArrayList<PieceChangeVO> oList;

        public ArrayList<PieceChangeVO> getnList() {
            return nList;
        }

        public void setnList(ArrayList<PieceChangeVO> nList) {
            this.nList = nList;
        }

        public ArrayList<PieceChangeVO> getlList() {
            return lList;
        }

        public void setlList(ArrayList<PieceChangeVO> lList) {
            this.lList = lList;
        }

        public ArrayList<PieceChangeVO> getiList() {
            return iList;
        }

        public void setsList(ArrayList<PieceChangeVO> iList) {
            this.iList = iList;
        }

        public ArrayList<PieceChangeVO> getoList() {
            return oList;
        }

        public void setoList(ArrayList<PieceChangeVO> oList) {
            this.oList = oList;
        }
    }

}
