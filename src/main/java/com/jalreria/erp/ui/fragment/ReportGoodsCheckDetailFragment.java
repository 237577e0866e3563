/*
 * Lists the stock-check detail rows for one brand, class and style group taken from a report. The
 * arguments bundle supplies the group object and the filter strings. Each onResume requests the
 * rows again, and the reply is parsed into mListData, which the adapter shares. sMode decides
 * which value column header is shown and which fields appear in the popup. The adapter reports a
 * chosen row through its listener, and openOrCloseVipInfoWindow builds the popup lazily and fills
 * it from that row each time it opens.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReportGoodsCheckDetailAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.ReportGoodsCheckDetailVO;
import com.jalreria.erp.vo.ReportGoodsCheckVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 盘点明细
 */
public class ReportGoodsCheckDetailFragment extends BaseFragment implements ReportGoodsCheckDetailAdapter.IReportGoodsCheckDetailAdapterListener {
    private ListView mListView;
    private ReportGoodsCheckDetailAdapter mAdapter;
    /**
     * The same list instance is given to the adapter, so httpList refreshes it in place and then
     * calls notifyDataSetChanged.
     */
    private ArrayList<ReportGoodsCheckDetailVO> mListData = new ArrayList<>();
    /**
     * The row most recently reported by the adapter. The popup shows it each time it opens.
     */
    private ReportGoodsCheckDetailVO mReportGoodsCheckDetailVO;
    private ReportGoodsCheckVO mReportGoodsCheckVO;

    private View mGoodsCheckWindowManagerView;
    private WindowManager.LayoutParams mGoodsCheckWindowManagerParams;
    private WindowManager mGoodsCheckWindowManager;
    /**
     * True while the popup is attached. It is flipped after every add or remove.
     */
    private boolean mGoodsCheckIsWindowMangerShow = false;
    private MyTitleTextView mGoodsCheckTvName, mGoodsCheckTvBarcode, mGoodsCheckTvCertificate, mGoodsCheckTvWeight, mGoodsCheckTvMoney;
    private MyTypefaceButton mGoodsCheckBtnClose;

    /**
     * The filter strings come from the arguments and are sent unchanged in the detail request.
     */
    private String dStart = "";
    private String dEnd = "";
    private String shop;
    private String sMode;
    private TextView tvMomey;
    private String bMode;

    private static final int HTTP_LIST = 1;
    /**
     * Set before each request so onUploadFinish parses only the list reply.
     */
    private int mHttpType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments are read on every call, before the inflate check, because initViews needs
        // sMode for the column header.
        Bundle args = getArguments();
        if (args != null) {
            mReportGoodsCheckVO = (ReportGoodsCheckVO) args.getSerializable("obj");
            dStart = args.getString("dStart");
            dEnd = args.getString("dEnd");
            shop = args.getString("shop");
            sMode = args.getString("sMode");
            bMode = args.getString("bMode");
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_report_goods_check_detail, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void flushList() {
        mHttpType = HTTP_LIST;
        // The brand, class and style ids come from the group object, so the "obj" argument must be
        // present before the first resume.
        HashMap map = new HashMap();
        map.put("sMode", sMode);
        map.put("shop", shop);
        map.put("brand", mReportGoodsCheckVO.getBrandId());
        map.put("class", mReportGoodsCheckVO.getClassId());

        map.put("variety", mReportGoodsCheckVO.getStyleId());
        map.put("bMode", bMode);
        map.put("dStart", dStart);
        map.put("dEnd", dEnd);
        mBaseFragmentActivity.request(map, UrlType.REPORT_GOODS_CHECK_DETAIL, "...");
    }

    private void initViews() {
        tvMomey = (TextView) mView.findViewById(R.id.tvMomey);
        // Modes "0" and "2" share one header and mode "1" has another. Any other value keeps the
        // text from the layout.
        if ("0".equals(sMode) || "2".equals(sMode)) {
            tvMomey.setText("市值");
        } else if ("1".equals(sMode)) {
            tvMomey.setText("金重");
        }
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new ReportGoodsCheckDetailAdapter(mBaseFragmentActivity, mListData, this, sMode);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the rows again on every resume, so returning to this screen reloads them.
        flushList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected String getName() {
        // The brand name is added in front only when it is not null. A null group object gives a
        // generic title.
        if (mReportGoodsCheckVO != null) {
            if (mReportGoodsCheckVO.getBrandName() == null) {
                return mReportGoodsCheckVO.getClassName() + mReportGoodsCheckVO.getStyleName() + "明细";
            } else {
                return mReportGoodsCheckVO.getBrandName() + mReportGoodsCheckVO.getClassName() + mReportGoodsCheckVO.getStyleName() + "明细";
            }

        } else {
            return "盘点结果明细";
        }
    }

    @Override
    public void onUploadFinish(String result) {
        if (mHttpType == HTTP_LIST) {
            httpList(result);
        }
    }

    private void httpList(String result) {
        // If the parse returns null, the list is still cleared, so no rows from an earlier reply
        // remain.
        List<ReportGoodsCheckDetailVO> list = (List<ReportGoodsCheckDetailVO>) JsonUtils.fromJson(result, new TypeToken<List<ReportGoodsCheckDetailVO>>() {
        }.getType());
        mListData.clear();
        if (list != null) {
            mListData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReportGoodsCheckDetail(ReportGoodsCheckDetailVO obj) {
        // This only records the row. The popup opens separately through openOrCloseVipInfoWindow.
        this.mReportGoodsCheckDetailVO = obj;
    }

    private void initVipInfoWindow() {
        // The popup is built on the first call only. Later calls reuse the same views and params.
        if (mGoodsCheckWindowManagerView == null) {
            mGoodsCheckWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
            mGoodsCheckWindowManagerParams = new WindowManager.LayoutParams();
            if (mBaseFragmentActivity.isFullScreen()) {
                mGoodsCheckWindowManagerParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }
            mGoodsCheckWindowManagerParams.format = PixelFormat.RGBA_8888;

            LayoutInflater factory = LayoutInflater.from(mBaseFragmentActivity);
            mGoodsCheckWindowManagerView = factory.inflate(R.layout.fragment_window_report_goods_check_detail, null);//视图
            View viewInclude = mGoodsCheckWindowManagerView.findViewById(R.id.viewInclude);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // The margins centre a box a third of the screen high and three fifths wide. For
            // example, 1080x1920 gives top and bottom margins of 640 and left and right margins of
            // 216, leaving a 648x640 box.
            int width = mGoodsCheckWindowManager.getDefaultDisplay().getWidth();
            int hight = mGoodsCheckWindowManager.getDefaultDisplay().getHeight();
            params.topMargin = hight / 3;
            params.bottomMargin = params.topMargin;
            params.leftMargin = width / 5;
            params.rightMargin = params.leftMargin;
            viewInclude.setLayoutParams(params);

            mGoodsCheckBtnClose = (MyTypefaceButton) mGoodsCheckWindowManagerView.findViewById(R.id.btnClose);
            mGoodsCheckBtnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrCloseVipInfoWindow();
                }
            });

            mGoodsCheckTvName = (MyTitleTextView) mGoodsCheckWindowManagerView.findViewById(R.id.tvName);
            mGoodsCheckTvWeight = (MyTitleTextView) mGoodsCheckWindowManagerView.findViewById(R.id.tvWeight);
            mGoodsCheckTvMoney = (MyTitleTextView) mGoodsCheckWindowManagerView.findViewById(R.id.tvMoney);
            mGoodsCheckTvBarcode = (MyTitleTextView) mGoodsCheckWindowManagerView.findViewById(R.id.tvBarcode);
            mGoodsCheckTvCertificate = (MyTitleTextView) mGoodsCheckWindowManagerView.findViewById(R.id.tvCertificate);
        }
    }

    /**
     * Copies the row into the popup fields. Mode "0" hides weight and mode "1" hides money. Mode
     * "2" shows both, and it is the only mode that makes a hidden field visible again.
     */
    private void showWindowVipInfo(ReportGoodsCheckDetailVO obj) {
        mGoodsCheckTvName.setInputValue(obj.getGoods_name());
        mGoodsCheckTvName.setPromotionImageView(R.drawable.set_user_report);
        mGoodsCheckTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mGoodsCheckTvBarcode.setInputValue(obj.getGoods_bar());
        mGoodsCheckTvCertificate.setInputValue(obj.getGoods_certificate());
        mGoodsCheckTvWeight.setInputValue(obj.getWeight());
        mGoodsCheckTvMoney.setInputValue(obj.getMoney());
        if ("0".equals(sMode)) {
            mGoodsCheckTvWeight.setVisibility(View.GONE);
        } else if ("1".equals(sMode)) {
            mGoodsCheckTvMoney.setVisibility(View.GONE);
        } else if ("2".equals(sMode)) {
            mGoodsCheckTvWeight.setVisibility(View.VISIBLE);
            mGoodsCheckTvMoney.setVisibility(View.VISIBLE);
        }
    }

    protected void openOrCloseVipInfoWindow() {

        // Builds the popup first so the WindowManager and views exist before they are toggled. The
        // fields are filled right after the view is added.
        initVipInfoWindow();

        if (mGoodsCheckWindowManager != null) {
            if (mGoodsCheckIsWindowMangerShow) {
                mGoodsCheckWindowManager.removeView(mGoodsCheckWindowManagerView);
            } else {
                mGoodsCheckWindowManager.addView(mGoodsCheckWindowManagerView, mGoodsCheckWindowManagerParams);
                showWindowVipInfo(mReportGoodsCheckDetailVO);
            }
            mGoodsCheckIsWindowMangerShow = !mGoodsCheckIsWindowMangerShow;
        }
    }

    @Override
    protected int getAction() {
        return 545;
    }
}
