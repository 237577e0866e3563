package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.EndGoodsCheckInDetailAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MyListButton;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.EndGoodsCheckDetailVO;
import com.jalreria.erp.vo.EndGoodsCheckInDetailVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description:底货清点详情 (editable): the goods counted into one ledger-count bill, page by page,
 * with the bill totals; while the count is open (check flag not 1) a counted line can be swiped
 * away. The read-only twin is EndGoodsCheckViewFragment (586).
 */
public class EndGoodsCheckInFragment extends BaseHasWindowFragment implements MySwipeAdapter.IOnItemRightClickListener {
    /**
     * One type field serves three requests. Each sender sets it just before its request, and
     * onUploadFinish dispatches on it.
     */
    private static final int HTTP_DETAIL_LIST = 3;
    private static final int HTTP_DETAIL_SUMMANY = 5;
    private static final int HTTP_DETAIL_DELETE = 6;
    private int mHttpType;

    private MySwipeListView mDetailListView;
    private EndGoodsCheckInDetailAdapter mDetailAdapter;
    private ArrayList<EndGoodsCheckInDetailVO> mDetailListData = new ArrayList<EndGoodsCheckInDetailVO>();
    private int mCurrentPage = 1;
    /**
     * This stays 0 until the first summary reply, so before then the next button stops at once.
     */
    private int mTotalPage = 0;
    private View mBtnDetailPrePage, mBtnDetailNextPage;
    private MyListButton mSpinnerPage, mTvDetailPage;

    // 显示总数
    private MyTitleTextView mTvDetailTotalNumCurrent, mTvDetailTotalWeightCurrent, mTvDetailTotalMoneyCurrent,
            mTvDetailTotalNum, mTvDetailTotalWeight, mTvDetailTotalMoney;

    private EndGoodsCheckDetailVO mEndGoodsCheckDetailVO;

    private String mBillId = "";

    /**
     * This is decided from the arguments before the views are built. The adapter takes it in its
     * constructor, and it also selects how the page totals are summed.
     */
    private boolean mIsMaterial = false;

    // 物品分类id, passed by EndGoodsCheckDetailFragment
    private String mClsId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments are read before inflation because initDetailViews already needs mIsMaterial.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mEndGoodsCheckDetailVO = (EndGoodsCheckDetailVO) bundle.getSerializable("obj");
            mClsId = bundle.getString("clsId", "");
            if (mEndGoodsCheckDetailVO != null) {
                String isMaterial = mEndGoodsCheckDetailVO.getIsMaterial();
                // Only the exact string "1" marks a material bill. A null, empty or any other
                // value keeps the non-material layout and totals.
                if (!TextUtils.isEmpty(isMaterial) && isMaterial.equals("1")) {
                    mIsMaterial = true;
                }

                mBillId = mEndGoodsCheckDetailVO.getBill_id();
            }
        }

        // Views are inflated and the summary loaded only once. When the fragment's view is
        // recreated, the existing mView and its data are kept.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_end_goods_check_in_goods_list, container, false);
            initDetailViews();
            // The summary is loaded first because it supplies the record count that the paging
            // depends on.
            loadSummany();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initDetailViews() {
        mDetailListView = (MySwipeListView) mView.findViewById(R.id.list);

        // The same 50dp width goes to the list and to the adapter, so the swipe distance matches
        // the delete button.
        int rightViewWidth = OtherUtil.dip2px(mBaseFragmentActivity, 50);
        mDetailListView.setRightViewWidth(rightViewWidth);
        mDetailAdapter = new EndGoodsCheckInDetailAdapter(mBaseFragmentActivity, mDetailListData, this, mIsMaterial, rightViewWidth);
        mDetailListView.setAdapter(mDetailAdapter);

        // 上一页
        mBtnDetailPrePage = (View) mView.findViewById(R.id.btnPrePage);
        mBtnDetailPrePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paging stops at the bounds with a toast instead of requesting a page that does
                // not exist.
                if (mCurrentPage <= 1) {
                    mBaseFragmentActivity.showToast("当前已经是第一页");
                    return;
                }
                // The page changes before the request because loadPageData sends mCurrentPage. The
                // label is updated at once, before the reply arrives.
                mCurrentPage--;
                loadPageData();
                // The pager label shows "current/total", for example "2/3".
                BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, mCurrentPage + "/" + mTotalPage, "mCurrentPage", "");
                mTvDetailPage.setInputValue(baseSpinnerVO);
            }
        });
        // 下一页
        mBtnDetailNextPage = (View) mView.findViewById(R.id.btnNextPage);
        mBtnDetailNextPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentPage >= mTotalPage) {
                    mBaseFragmentActivity.showToast("当前已经是最后一页");
                    return;
                }
                mCurrentPage++;
                loadPageData();
                BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, mCurrentPage + "/" + mTotalPage, "mCurrentPage", "");
                mTvDetailPage.setInputValue(baseSpinnerVO);
            }
        });
        // 每页条数
        mSpinnerPage = (MyListButton) mView.findViewById(R.id.spinnerPage);
        ArrayList<BaseSpinnerVO> listPageData = new ArrayList<BaseSpinnerVO>();
        // Each entry's key is the page size itself. It is sent as "move" and parsed as an int for
        // paging.
        listPageData.add(new BaseSpinnerVO(0, "5", "5", ""));
        listPageData.add(new BaseSpinnerVO(1, "10", "10", ""));
        listPageData.add(new BaseSpinnerVO(2, "20", "20", ""));
        listPageData.add(new BaseSpinnerVO(3, "50", "50", ""));
        mSpinnerPage.setData(listPageData);
        mSpinnerPage.setMyListButtonListener(new MyListButton.MyListButtonListener() {
            @Override
            public void onSelected() {
                // Changing the page size reloads the summary, so the page count is recomputed and
                // the view returns to page 1.
                loadSummany();
            }
        });
        // The page size defaults to 20. This must be set before the first summary response, which
        // reads this key to compute pages.
        mSpinnerPage.setInputValue(new BaseSpinnerVO(2, "20", "20", ""));

        // 当前页数
        mTvDetailPage = (MyListButton) mView.findViewById(R.id.tvPage);
        // 当前页合计
        mTvDetailTotalNumCurrent = (MyTitleTextView) mView.findViewById(R.id.tvTotalNumCurrent);
        mTvDetailTotalWeightCurrent = (MyTitleTextView) mView.findViewById(R.id.tvTotalWeightCurrent);
        mTvDetailTotalMoneyCurrent = (MyTitleTextView) mView.findViewById(R.id.tvTotalMoneyCurrent);

        // 总计信息
        mTvDetailTotalNum = (MyTitleTextView) mView.findViewById(R.id.tvTotalNum);
        mTvDetailTotalWeight = (MyTitleTextView) mView.findViewById(R.id.tvTotalWeight);
        mTvDetailTotalMoney = (MyTitleTextView) mView.findViewById(R.id.tvTotalMoney);
    }

    private void loadPageData() {
        mHttpType = HTTP_DETAIL_LIST;

        HashMap<String, String> params = new HashMap<>();
        params.put("bill_id", mBillId);
        // Pages are 1-based. mCurrentPage is 0 only when there are no records, and then the bounds
        // checks and the summary handler send no list request.
        params.put("page", mCurrentPage + "");
        // "move" carries the page size key taken from the page size spinner.
        params.put("move", mSpinnerPage.getInputValue().getKey());

        mBaseFragmentActivity.request(params, UrlType.ENDGOODSCHECK_IN_GOODS_LIST, "...");
    }

    private void loadSummany() {
        // Setting the type here means any earlier request still pending is routed as a summary.
        mHttpType = HTTP_DETAIL_SUMMANY;
        HashMap<String, String> params = new HashMap<>();
        params.put("bill_id", mBillId);

        mBaseFragmentActivity.request(params, UrlType.ENDGOODSCHECK_IN_GOODS_LIST_SUMMANY, "...");
    }

    @Override
    public void onUploadFinish(String result) {
        // There is a single mHttpType shared by both requests, so the response is routed by
        // whichever request was sent last. This is why the summary handler chains the list request
        // instead of firing both at once.
        switch (mHttpType) {
            case HTTP_DETAIL_LIST:
                httpDetailList(result);
                break;
            case HTTP_DETAIL_SUMMANY:
                httpDetailSummany(result);
                break;
            case HTTP_DETAIL_DELETE:
                httpDelete(result);
                break;
        }
    }

    @Override
    public void onRightClick(View v, int position) {
        // The row is taken at swipe time. The delete uses this goods_id even if the list is
        // reloaded before the user confirms.
        final EndGoodsCheckInDetailVO vo = mDetailListData.get(position);
        mPromptUtil.showDialog(mBaseFragmentActivity, "确认要删除该条数据?", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPromptUtil.closeDialog();
                // The type is set only when the user confirms, so cancelling leaves routing with
                // the previous request.
                mHttpType = HTTP_DETAIL_DELETE;
                HashMap<String, String> params = new HashMap<>();
                params.put("bill_id", mBillId);
                params.put("goods_id", vo.getGoods_id());
                mBaseFragmentActivity.request(params, UrlType.ENDGOODSCHECK_IN_GOODS_DELETE, "...");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPromptUtil.closeDialog();
            }
        });
    }

    /**
     * A successful delete reloads the totals and then the page, so both match the server.
     */
    private void httpDelete(String result) {
        HashMap<String, Object> map = JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // Only a boolean true "state" counts as success. A missing key or a value of another type
        // shows the error prompt.
        if (map != null && Boolean.TRUE.equals(map.get("state"))) {
            // The summary reply resets to page 1 and reloads that page, so after a delete the view
            // returns to the first page.
            loadSummany();
        } else {
            // A null map or an empty msg falls back to the generic "删除失败" text.
            String msg = map == null ? null : (String) map.get("msg");
            mPromptUtil.showPrompts(mBaseFragmentActivity, TextUtils.isEmpty(msg) ? "删除失败" : msg);
        }
    }

    private void httpDetailSummany(String result) {
        // If the summary JSON fails to parse, nothing on screen is updated and no page is
        // requested.
        DetailSummanyVO summanyVO = JsonUtils.fromJson(result, DetailSummanyVO.class);
        if (summanyVO != null) {
            // Server totals are shown with 0, 2 and 3 decimals for pieces, money and grams
            // respectively.
            mTvDetailTotalNum.setInputValue("" + OtherUtil.formatDoubleKeep0((OtherUtil.parseDouble(summanyVO.getNumber()) + "")) + "件");
            mTvDetailTotalMoney.setInputValue("￥" + OtherUtil.formatDoubleKeep2(OtherUtil.parseDouble(summanyVO.getMoney()) + ""));
            mTvDetailTotalWeight.setInputValue("" + OtherUtil.formatDoubleKeep3(OtherUtil.parseDouble(summanyVO.getGold()) + "") + "g");

            // Both counters are reset before recomputing. If the page size key parses to 0, they
            // stay 0, no list is requested and the pager is left unchanged.
            mCurrentPage = 0;
            mTotalPage = 0;
            int pageNum = OtherUtil.parseInt(mSpinnerPage.getInputValue().getKey());
            // pageNum is the chosen page size (5, 10, 20 or 50), and countNum is the total record
            // count from the summary response.
            int countNum = OtherUtil.parseInt(summanyVO.getCount());
            if (pageNum != 0) {
                // The total page count rounds up, so 45 records at 20 per page give 45/20 = 2, and
                // the remainder 5 adds a third page.
                mTotalPage = countNum / pageNum;
                if (countNum % pageNum != 0)
                    mTotalPage++;

                // With zero records, both mTotalPage and mCurrentPage stay 0, so the pager reads
                // "0/0" and the previous and next buttons both stop at their bounds.
                mCurrentPage = mTotalPage;
                if (mTotalPage > 0)
                    mCurrentPage = 1;

                // 初始化页数
                ArrayList<BaseSpinnerVO> listPageData = new ArrayList<BaseSpinnerVO>();
                for (int i = 1; i <= mTotalPage; i++) {
                    listPageData.add(new BaseSpinnerVO(0, i + "", i + "", ""));
                }
                // Page entries run from 1 to mTotalPage, with label and key both equal to the
                // number. With no records the list is empty.
                mTvDetailPage.setData(listPageData);

                BaseSpinnerVO baseSpinnerVO = new BaseSpinnerVO(0, mCurrentPage + "/" + mTotalPage, mCurrentPage + "", "");
                mTvDetailPage.setInputValue(baseSpinnerVO);

                // The first page is requested only after the page count is known, because the list
                // handler reads mCurrentPage and the page size to number rows.
                loadPageData();
            }
        }
    }

    /**
     * This is the summary response. Its getters return formatted strings rather than the raw
     * fields, except count, which is used for paging.
     */
    class DetailSummanyVO {
        /**
         * Field names follow the reply's JSON keys.
         */
        private String gold;//总克重:
        private String money;//总克重货款:
        private String number;//总件数:
        private String count;//总单数:

        public DetailSummanyVO() {
        }

        public String getGold() {
            // The getter already formats the value to 3 decimals, and the caller parses and
            // formats it again.
            return OtherUtil.formatDoubleKeep3(gold);
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getMoney() {
            return OtherUtil.formatDoubleKeep2(money);
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getNumber() {
            return OtherUtil.formatDoubleKeep0(number);
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    private void httpDetailList(String result) {
        // The list reply is a bare JSON array of rows, not wrapped in a state/data object.
        java.lang.reflect.Type type = new TypeToken<List<EndGoodsCheckInDetailVO>>() {
        }.getType();
        List<EndGoodsCheckInDetailVO> listData = JsonUtils.fromJson(result, type);
        // The list is cleared before refilling, so an empty or unparsable response leaves an empty
        // page with zero totals.
        mDetailListData.clear();
        if (listData != null && listData.size() > 0) {
            // Rows are copied in reverse order, so the last item of the server's page is shown
            // first.
            for (int i = listData.size() - 1; i >= 0; i--) {
                mDetailListData.add(listData.get(i));
            }
        }
        // The adapter receives the current page and page size, so row positions can be offset
        // across pages.
        mDetailAdapter.setPage(mCurrentPage, OtherUtil.parseInt(mSpinnerPage.getInputValue().getKey()));
        mDetailAdapter.notifyDataSetChanged();

        double totalNumDouble = 0;
        double totalWeightDouble = 0;
        double totalMoneyDouble = 0;
        // Material bills sum each row's number and weight fields and leave the money total at 0.
        // Other bills count one piece per row and sum the sale price and gold weight.
        if (mIsMaterial) {
            for (EndGoodsCheckInDetailVO detailVO : mDetailListData) {
                totalNumDouble += OtherUtil.parseDouble(detailVO.getNumber());
                totalWeightDouble += OtherUtil.parseDouble(detailVO.getWeight());
            }
        } else {
            for (EndGoodsCheckInDetailVO detailVO : mDetailListData) {
                // In a non-material bill each row is one piece, so the page's piece count equals
                // its row count.
                totalNumDouble++;
                totalMoneyDouble += OtherUtil.parseDouble(detailVO.getGoods_sale());
                totalWeightDouble += OtherUtil.parseDouble(detailVO.getGoods_gold_weight());
            }
        }

        // These totals cover only the rows on the current page, separate from the overall totals
        // shown from the summary.
        mTvDetailTotalNumCurrent.setInputValue(OtherUtil.formatDoubleKeep0("" + totalNumDouble) + "件");
        mTvDetailTotalWeightCurrent.setInputValue(OtherUtil.formatDoubleKeep3("" + totalWeightDouble) + "g");
        mTvDetailTotalMoneyCurrent.setInputValue("￥" + OtherUtil.formatDoubleKeep2("" + totalMoneyDouble));
    }

    @Override
    protected int getAction() {
        return 530;
    }

    @Override
    protected String getName() {
        return "底货清点";
    }
}
