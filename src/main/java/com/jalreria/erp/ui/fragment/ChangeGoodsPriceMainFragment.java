/*
 * Runs a goods price change screen. Staff scan or type a code, matching goods open an edit screen
 * for one item, and pending lines are listed with totals and can be deleted, cleared or saved as a
 * bill that may then be printed. Every server call goes through mBaseFragmentActivity.request
 * right after mHttpType is set, and onUploadFinish later reads mHttpType to pick a handler, so the
 * type set most recently decides how a response is parsed. A list reload always chains a summary
 * request that fills the three totals. A query with several matches opens a floating picker
 * attached through WindowManager.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ChangeGoodsPriceMainAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.RetailWindowAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseLabelPrintFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ChangeGoodsPriceMainVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品调价
 *
 */
public class ChangeGoodsPriceMainFragment extends BaseLabelPrintFragment implements RetailWindowAdapter.IRetailWindowAdapterListener, MySwipeAdapter.IOnItemRightClickListener, ChangeGoodsPriceMainAdapter.IChangeGoodsPriceMainAdapterListener {
    /**
     * Request kinds stored in mHttpType. They share one switch in onUploadFinish with the base
     * class print kinds HTTP_PRINT_PRE, HTTP_TPL and HTTP_PRINT, so a value equal to one of those
     * would not compile as a case label.
     */
    private static final int HTTP_INIT = 1, HTTP_QUERY = 2, HTTP_LIST = 3, HTTP_LOAD_MORE = 4, HTTP_SUMMANY = 5, HTTP_DELETE = 6, HTTP_SAVE = 7;

    private PullToRefreshLayout ptrl;
    private EditText mEtBody;
    private MyTitleTextView mTvTotalNum, mTvTotalSource, mTvTotalNow;
    private Button mBtnClean, mBtnSystemInput;
    private WindowManager mWindowManager;
    private View mWindowManagerView;
    private MySwipeListView mListView;
    private RetailWindowAdapter mWindowAdapter;
    private ChangeGoodsPriceMainAdapter mAdapter;
    private ListView mWindowManagerListView;
    /**
     * Goods shown in the floating picker; httpQuery fills it only when more than one match comes
     * back.
     */
    private ArrayList<RetailGoodsInfoVO> mWindowListData = new ArrayList<RetailGoodsInfoVO>();
    private WindowManager.LayoutParams mWindowManagerParams;
    /**
     * Records whether mWindowManagerView is attached, so openOrCloseWindow knows whether to add or
     * remove it.
     */
    private boolean mIsWindowMangerShow = false;
    private TextView mBtnTopSave, mBtnTopHistory, mWindowManagerTvTitle;
    private Button mWindowManagerBtnConfrim;
    /**
     * Pending price change lines behind mAdapter. A list reload replaces them, load more appends
     * to them, and their count is the offset for the next page.
     */
    private ArrayList<ChangeGoodsPriceMainVO> mListData = new ArrayList<>();
    /**
     * Stays true until the first init response arrives; while it is true, onResume does not reload
     * the list.
     */
    private boolean mInit = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so setup and the init request run only on the first call;
        // later calls return the cached view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_change_goods_price, container, false);
            initViews();
            initWindow();
            initWindowPrint();

            // Set before the request so onUploadFinish routes the answer to the init case, which
            // only clears mInit.
            mHttpType = HTTP_INIT;
            mBaseFragmentActivity.request("", UrlType.CHANGE_GOODS_PRICE_INIT, "...");
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mEtBody = (EditText) mView.findViewById(R.id.etBody);
        mEtBody.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // KEYCODE_HOME is tested alone, so that key acts on both its down and up events,
                // while Enter only acts on ACTION_UP. Returning false lets the EditText still
                // handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_HOME || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                    query();
                    mEtBody.setText("");
                }
                return false;
            }
        });
        mBtnTopSave = mBaseFragmentActivity.getTopOtherButton();
        mBtnTopHistory = mBaseFragmentActivity.getTopOtherButton2();
        mBtnClean = (Button) mView.findViewById(R.id.btnClean);
        mBtnClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing to clear, a prompt is shown and no dialog opens.
                if(mListData.size() == 0){
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "没有数据,不需要清空");
                    return;
                }
                mPromptUtil.showDialog(mBaseFragmentActivity, "是否确认清空当前数据", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        // Confirming re-sends the init request and empties the local list at once,
                        // without waiting for the answer.
                        mHttpType = HTTP_INIT;
                        mBaseFragmentActivity.request("", UrlType.CHANGE_GOODS_PRICE_INIT, "...");
                        mListData.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
            }
        });
        mBtnSystemInput = (Button) mView.findViewById(R.id.btnOpenSystemInput);
        mBtnSystemInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowZxing();
            }
        });
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The same 50dp width, converted to pixels, is given both to the list's right view and to
        // the adapter.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mAdapter = new ChangeGoodsPriceMainAdapter(mBaseFragmentActivity, mListData, this, OtherUtil.dip2px(mBaseFragmentActivity, 50), this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tapped line opens fragment 615 with only the goods id under "goodsId", while a
                // query result opens it with the whole goods object under "obj".
                ChangeGoodsPriceMainVO vo = (ChangeGoodsPriceMainVO) parent.getItemAtPosition(position);
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", vo.getGoods_id());
                startNewFragment(615, bundle);
            }
        });

        //下拉刷新
        ptrl = ((PullToRefreshLayout) mView.findViewById(R.id.refresh_view));
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        mHttpType = HTTP_LIST;
                        Map<String, String> mapParams = new HashMap<String, String>();
                        mapParams.put("start", "0");
                        mBaseFragmentActivity.request(mapParams, UrlType.CHANGE_GOODS_PRICE_LIST, "...");
                        // 千万别忘了告诉控件刷新完毕了哦！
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
                        mHttpType = HTTP_LOAD_MORE;
                        Map<String, String> mapParams = new HashMap<String, String>();
                        // The offset is the number of lines already held. For example, after one
                        // full page of 200 lines the next request sends start "200".
                        mapParams.put("start", "" + mListData.size());
                        mBaseFragmentActivity.request(mapParams, UrlType.CHANGE_GOODS_PRICE_LIST, "...");
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });

        mTvTotalNum = (MyTitleTextView)mView.findViewById(R.id.tvTotalNum);
        mTvTotalSource = (MyTitleTextView)mView.findViewById(R.id.tvTotalSource);
        mTvTotalNow = (MyTitleTextView)mView.findViewById(R.id.tvTotalNow);
    }

    @Override
    public void scanResult(String code) {
        onScan(code);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initWindow() {
        // Builds the floating picker once; openOrCloseWindow attaches it only when needed.
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        // The overlay follows the fullscreen mode of the host activity.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window, null);
        mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindow();
            }
        });
        mWindowManagerBtnConfrim = (Button) mWindowManagerView.findViewById(R.id.btnConfrim);
        mWindowManagerTvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
        mWindowManagerTvTitle.setText("请选择商品");
        // The confirm button is hidden. A selection is reported through onRetailWindowClick, since
        // this fragment is passed to the adapter as its listener.
        mWindowManagerBtnConfrim.setVisibility(View.GONE);
        mWindowManagerListView = (ListView) mWindowManagerView.findViewById(R.id.list);
        mWindowAdapter = new RetailWindowAdapter(mBaseFragmentActivity, mWindowListData, this);
        mWindowManagerListView.setAdapter(mWindowAdapter);
    }

    /**
     * Toggles the overlay and relies on mIsWindowMangerShow matching the real state, because
     * WindowManager throws when adding a view that is already attached or removing one that is
     * not.
     */
    private void openOrCloseWindow() {
        if (mWindowManager != null) {
            if (mIsWindowMangerShow) {
                mWindowManager.removeView(mWindowManagerView);
            } else {
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
            }
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top buttons come from the host activity, so their text and click handlers are set
        // again each time this fragment resumes.
        if (mBtnTopHistory != null) {
            mBtnTopHistory.setVisibility(View.VISIBLE);
            mBtnTopHistory.setText("批量调价");
            mBtnTopHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startNewFragment(614);
                }
            });
        }
        if (mBtnTopSave != null) {
            mBtnTopSave.setVisibility(View.VISIBLE);
            mBtnTopSave.setText("保存");
            mBtnTopSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHttpType = HTTP_SAVE;
                    mBaseFragmentActivity.request("", UrlType.CHANGE_GOODS_PRICE_BILL_SAVE, "...");
                }
            });
        }
        // After the first init answer, every resume reloads the list from offset 0, which through
        // httpList also refreshes the totals.
        if (!mInit) {
            mHttpType = HTTP_LIST;
            Map<String, String> mapParams = new HashMap<String, String>();
            mapParams.put("start", "0");
            mBaseFragmentActivity.request(mapParams, UrlType.CHANGE_GOODS_PRICE_LIST, "...");
        }
    }

    @Override
    public void onScan(String code) {
        // Scanner input takes the same path as typed input: the code is put in the field and query
        // reads it from there.
        mEtBody.setText(code);
        query();
    }

    private void query() {
        String body = mEtBody.getText().toString();
        // Empty input is refused locally with a warning sound, and no request is sent.
        if (TextUtils.isEmpty(body)) {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请扫描或输入查询内容");
            return;
        }
        mHttpType = HTTP_QUERY;
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("bar", body);
        mBaseFragmentActivity.request(mapParams, UrlType.CHANGE_GOODS_PRICE_QUERY, "查询中...");
    }

    @Override
    public void onUploadFinish(String result) {
        // Each handled type is parsed here and then also passed to the base class, either after
        // the switch or inside the print cases. Types not listed here go straight to the base
        // class.
        switch (mHttpType) {
            case HTTP_INIT:
                mInit = false;
                break;
            case HTTP_QUERY:
                httpQuery(result);
                break;
            case HTTP_LIST:
                httpList(result);
                break;
            case HTTP_LOAD_MORE:
                httpLoadMore(result);
                break;
            case HTTP_SUMMANY:
                httpSummany(result);
                break;
            case HTTP_DELETE:
                httpDelete(result);
                break;
            case HTTP_SAVE:
                httpSave(result);
                break;
            // These are request types set by BaseLabelPrintFragment for printing;
            // they go to the print handlers and then to the base class, bypassing this fragment's
            // own cases.
            case HTTP_PRINT_PRE:
                httpPrintPre(result);
                super.onUploadFinish(result);
                return;
            case HTTP_TPL:
                httpTpl(result);
                super.onUploadFinish(result);
                return;
            case HTTP_PRINT:
                httpThisPrint(result);
                super.onUploadFinish(result);
                return;
        }
        super.onUploadFinish(result);
    }

    private void httpSave(String result) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = JsonUtils.fromJson(result, type);
        // The reply is read as a map: "state" gives the outcome, "data" the new bill id and "msg"
        // the failure text.
        boolean isSuccess = (boolean) map.get("state");
        if (isSuccess) {
            final String billId = (String) map.get("data");
            // On success the pending lines and all three totals are cleared before the print
            // question, so the screen is empty whether or not printing is chosen.
            mListData.clear();
            mAdapter.notifyDataSetChanged();
            mTvTotalNum.setInputValue("");
            mTvTotalNow.setInputValue("");
            mTvTotalSource.setInputValue("");
            mPromptUtil.showDialog(mBaseFragmentActivity, "单据保存成功,是否要打印", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    // billId is final so that this listener can hand it to the print flow.
                    startPrint(billId);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                }
            });

        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "单据保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void httpDelete(String result) {
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = JsonUtils.fromJson(result, type);
        boolean isSuccess = (boolean) map.get("state");
        if (isSuccess) {
            // A successful delete reloads from offset 0 instead of removing the row locally, and
            // httpList then chains the summary request, so the totals are refreshed as well.
            mHttpType = HTTP_LIST;
            Map<String, String> mapParams = new HashMap<String, String>();
            mapParams.put("start", "0");
            mBaseFragmentActivity.request(mapParams, UrlType.CHANGE_GOODS_PRICE_LIST, "...");
        } else {
            String msg = (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    private void httpSummany(String result) {
        // If parsing yields null, the totals keep their previous values.
        SummanyVO summanyVO = JsonUtils.fromJson(result, SummanyVO.class);
        if(summanyVO != null){
            mTvTotalNum.setInputValue(summanyVO.getNumber());
            mTvTotalNow.setInputValue(summanyVO.getPriceCurrent());
            mTvTotalSource.setInputValue(summanyVO.getPriceOld());
        }
    }

    private void httpList(String result) {
        List<ChangeGoodsPriceMainVO> list = JsonUtils.fromJson(result, new TypeToken<List<ChangeGoodsPriceMainVO>>() {
        }.getType());
        // A reload replaces the whole list; if parsing yields null, the list stays empty.
        mListData.clear();
        if (list != null) {
            mListData.addAll(list);
            // 200 acts as the page size: a full page enables pull-up loading and a shorter one
            // disables it. For example, 200 rows keeps paging on, while 150 rows ends it.
            if (list.size() >= 200) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        }
        mAdapter.notifyDataSetChanged();
        // The summary request is chained here, so each list reload also refreshes the totals.
        mHttpType = HTTP_SUMMANY;
        mBaseFragmentActivity.request("", UrlType.CHANGE_GOODS_PRICE_SUMMANY, "....");
    }

    private void httpLoadMore(String result) {
        List<ChangeGoodsPriceMainVO> list = JsonUtils.fromJson(result, new TypeToken<List<ChangeGoodsPriceMainVO>>() {
        }.getType());
        // Load more appends without asking for a new summary. A null parse leaves both the list
        // and the pull-up state unchanged.
        if (list != null) {
            mListData.addAll(list);
            if (list.size() >= 200) {
                ptrl.setPullUp(true);
            } else {
                ptrl.setPullUp(false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }


    private void httpQuery(String result) {
        // The field is cleared before the reply is parsed, so the next scan or entry starts empty.
        mEtBody.setText("");
        List<RetailGoodsInfoVO> list = JsonUtils.fromJson(result, new TypeToken<List<RetailGoodsInfoVO>>() {
        }.getType());
        mWindowListData.clear();
        if (list != null && list.size() > 0) {
            mSoundUtils.success();
            // Exactly one match skips the picker and opens the edit screen with the full object.
            if (list.size() == 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj", list.get(0));
                startNewFragment(615, bundle);
            } else {
                // For several matches, the overlay is toggled open and each item's weight, weight
                // unit and offer price are copied into goods_weights, goods_weights_unit and
                // goods_money_c before the list is given to the picker.
                openOrCloseWindow();
                for (RetailGoodsInfoVO retailGoodsInfoVO : list) {
                    retailGoodsInfoVO.setGoods_weights(retailGoodsInfoVO.getGoods_weight());
                    retailGoodsInfoVO.setGoods_weights_unit(retailGoodsInfoVO.getGoods_weight_unit());
                    retailGoodsInfoVO.setGoods_money_c(retailGoodsInfoVO.getPriceValueOffer());
                }
                mWindowListData.addAll(list);
                mWindowAdapter.notifyDataSetChanged();
            }

        } else {
            mSoundUtils.warn();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "没有找到对应数据");
        }
    }

    @Override
    public void onRetailWindowClick(RetailGoodsInfoVO retailGoodsInfoVO) {
        // The overlay is closed before navigating, so the view does not stay attached to the
        // window.
        openOrCloseWindow();
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", retailGoodsInfoVO);
        startNewFragment(615, bundle);
    }

    @Override
    protected int getAction() {
        // Fixed identifier this screen reports to the base class.
        return 613;
    }

    @Override
    protected String getName() {
        return "商品调价";
    }

    @Override
    public String getPrintTpye() {
        // Print type code passed to the base print flow; it is fixed for this screen.
        return "B";
    }

    /**
     * Shape of the summary reply, parsed by JsonUtils in httpSummany. Its getters pass the raw
     * strings through OtherUtil: the count through formatDoubleKeep0 and both prices through
     * formatDoubleKeep2.
     */
    private class SummanyVO {
        private String number;
        private String priceOld;
        private String priceCurrent;

        public SummanyVO() {
        }

        public String getNumber() {
            return OtherUtil.formatDoubleKeep0(number);
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPriceOld() {
            return OtherUtil.formatDoubleKeep2(priceOld);
        }

        public void setPriceOld(String priceOld) {
            this.priceOld = priceOld;
        }

        public String getPriceCurrent() {
            return OtherUtil.formatDoubleKeep2(priceCurrent);
        }

        public void setPriceCurrent(String priceCurrent) {
            this.priceCurrent = priceCurrent;
        }
    }

    @Override
    public void onRightClick(View leftView, final int position) {
        mPromptUtil.showDialog(mBaseFragmentActivity, "确认要删除该数据？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
                ChangeGoodsPriceMainVO vo = mListData.get(position);
                mHttpType = HTTP_DELETE;
                StringBuffer sb = new StringBuffer();
                sb.append(File.separator).append(vo.getGoods_id());
                mBaseFragmentActivity.request("", UrlType.CHANGE_GOODS_PRICE_DELETE, "...",sb);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
            }
        });
    }

    @Override
    public void onPictureClick(ChangeGoodsPriceMainVO vo) {
        Bundle bundle = new Bundle();
        // The image viewer gets the goods id under "goods_id" and goodsNew set to true.
        bundle.putString("goods_id", vo.getGoods_id());
        bundle.putBoolean("goodsNew", true);
        openImageLookActivity(bundle);
    }

    /**
     * Marked with NeedPermission for WRITE_EXTERNAL_STORAGE; onPictureClick calls it with the
     * bundle it built.
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
