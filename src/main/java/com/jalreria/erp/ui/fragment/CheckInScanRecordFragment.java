/*
 * Shows the recorded check items of one bill, whose id comes from the "BillId" argument, as a
 * paged pull-to-refresh list, and shows an overlay window with summary totals for that bill.
 * onCreateView calls queryList, and showTotal sends the summary request; each records its kind in
 * mHttpType before calling the activity's request. onUploadFinish then uses that tag to hand the
 * response to httpList or httpUpTotal. Both parsers fill lists in place that are shared with their
 * adapters: mListData with CheckInAdapter and mWindowListData with CheckInWindowAdapter. A picture
 * tap goes from onLookPicture to openImageLookActivity, which passes through PermissionAspect
 * before the closure starts ImageLookActivity.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.CheckInAdapter;
import com.jalreria.erp.custom.adapter.CheckInWindowAdapter;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.CheckInWindowVO;
import com.jalreria.erp.vo.db.DbCheckDataVO;
import com.jalreria.erp.vo.db.DbCheckDetailVO;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CheckInScanRecordFragment extends BaseFragment implements CheckInAdapter.ICheckInListener {

    /**
     * Request tags stored in mHttpType. They only need to be distinct from one another so that
     * onUploadFinish can pick the right parser.
     */
    private static final int HTTP_UP_TOTAL = 4;
    private static final int HTTP_LIST = 17;
    private static final int HTTP_LIST_MORE = 18;

    // Join point and cached annotation for the permission check around openImageLookActivity
    private static final JoinPoint.StaticPart OPEN_IMAGE_LOOK_ACTIVITY_PART;
    /**
     * Filled on the first call to openImageLookActivity, so the reflective annotation lookup runs
     * only once per process.
     */
    private static Annotation sOpenImageLookActivityPermission;

    static {
        // Describes the execution of openImageLookActivity(Bundle). A join point is built from it
        // on each call and handed to the permission aspect.
        Factory factory = new Factory("CheckInScanRecordFragment.java", CheckInScanRecordFragment.class);
        OPEN_IMAGE_LOOK_ACTIVITY_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openImageLookActivity",
                        "com.jalreria.erp.ui.fragment.CheckInScanRecordFragment", "android.os.Bundle", "bundle", "", "void"), 455);
    }

    /**
     * Only one tag is held, so the most recent request decides how the next response is parsed.
     */
    private int mHttpType;
    private PullToRefreshLayout ptrl;
    private ListView mListView;
    private CheckInAdapter mAdapter;
    /**
     * The same instance is given to CheckInWindowAdapter, so httpUpTotal clears and refills it in
     * place and never reassigns it.
     */
    private ArrayList<CheckInWindowVO> mWindowListData = new ArrayList<>();

    /**
     * True while the overlay view is attached to the window manager; flipped by
     * openOrCloseWindowShowTotal.
     */
    private boolean mIsWindowMangerShowTotalShow = false;

    private CheckInWindowAdapter mWindowAdapter;
    private Button mWindowManagerShowTotalBtnBack;
    private ListView mWindowManagerShowTotalListView;

    private WindowManager mWindowManagerShowTotal;
    private WindowManager.LayoutParams mWindowManagerShowTotalParams;
    private View mWindowManagerShowTotalView;
    private MyTypefaceTextView mWindowShowTotalNum, mWindowShowTotalWeight, mWindowShowTotalMoney;

    private MyTypefaceTextView mTvTotalNum, mTvTotalWeight, mTvTotalMoney;
    //外部按钮
    private Button mBtnShowTotal;

    private View mBtnTopOther2;
    //提交的ID
    private String mBillId = "";
    //列表数据
    private ArrayList<DbCheckDetailVO> mListData = new ArrayList<>();

    private String mStrUserId = "";

    @Override
    protected String getName() {
        return "已录数据";
    }

    @Override
    protected int getAction() {
        return 1408;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bill id is read again on every view creation, even when the cached mView is reused.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mBillId = bundle.getString("BillId"); //盘点单ID
        }
        // mView survives between onCreateView calls, so the views and the overlay are built only
        // once, while the first page is reloaded every time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_check_in_scan_record, container, false);
            mStrUserId = SpCacheUtils.getEmployeeId();
            initViews();
            initWindowShowTotal();
        }
        queryList(false);
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    /**
     * Sets the tag before sending, because the reply is routed by it. Example: with 100 rows
     * loaded, a load-more sends start=100, while a refresh sends start=0 and httpList later clears
     * the old rows.
     */
    private void queryList(boolean isMore) {
        if (isMore) {
            mHttpType = HTTP_LIST_MORE;
        } else {
            mHttpType = HTTP_LIST;
        }
        HashMap<String, String> map = new HashMap<>();
        if (isMore) {
            map.put("start", mListData.size() + "");
        } else {
            map.put("start", "0");
        }
        // The bill id is sent as an extra path segment; for bill "B1" the suffix is the separator
        // followed by "B1".
        StringBuffer append = new StringBuffer()
                .append(File.separator)
                .append(mBillId);

        mBaseFragmentActivity.request(map, UrlType.DEPOT_CHECK_GOODS_LISTS_V2, "...", append);
    }

    /**
     * The overlay is toggled right after the request is sent, so it can open before the data
     * arrives; httpUpTotal fills it when the reply comes.
     */
    private void showTotal() {
        mHttpType = HTTP_UP_TOTAL;
        HashMap<String, String> param = new HashMap<>();
        param.put("bill", mBillId);
        mBaseFragmentActivity.request(param, UrlType.CHECK_UP_SUMMANY, "统计数据获取中。。。");

        openOrCloseWindowShowTotal();
    }

    /**
     * Builds the overlay once. The FULLSCREEN flag is copied only when the host activity is full
     * screen. The content card is inset by width/18 at the sides and height/8 at the top and
     * bottom; on a 1080x1920 display that is 60 px and 240 px.
     */
    private void initWindowShowTotal() {
        mWindowManagerShowTotal = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerShowTotalParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerShowTotalParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerShowTotalParams.format = PixelFormat.RGBA_8888;
        mWindowManagerShowTotalView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_check_in_total, null);
        View view = mWindowManagerShowTotalView.findViewById(R.id.viewInclude);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // A translucent black backdrop fills the area around the inset card.
        mWindowManagerShowTotalView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#a0000000")));
        int width = mWindowManagerShowTotal.getDefaultDisplay().getWidth();
        int height = mWindowManagerShowTotal.getDefaultDisplay().getHeight();
        layoutParams.leftMargin = width / 18;
        layoutParams.rightMargin = width / 18;
        layoutParams.topMargin = height / 8;
        layoutParams.bottomMargin = height / 8;
        view.setLayoutParams(layoutParams);
        mWindowManagerShowTotalBtnBack = mWindowManagerShowTotalView.findViewById(R.id.btnClose);
        mWindowManagerShowTotalBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowShowTotal();
            }
        });
        mWindowManagerShowTotalListView = mWindowManagerShowTotalView.findViewById(R.id.list);
        mWindowShowTotalNum = mWindowManagerShowTotalView.findViewById(R.id.tvNum);
        mWindowShowTotalWeight = mWindowManagerShowTotalView.findViewById(R.id.tvWeight);
        mWindowShowTotalMoney = mWindowManagerShowTotalView.findViewById(R.id.tvMoney);
        mWindowAdapter = new CheckInWindowAdapter(mBaseFragmentActivity, mWindowListData);
        mWindowManagerShowTotalListView.setAdapter(mWindowAdapter);
    }

    /**
     * Adds the view when the flag is false and removes it when true. Exceptions from either call
     * are caught here, and the flag is flipped in both cases.
     */
    private void openOrCloseWindowShowTotal() {
        if (mWindowManagerShowTotal != null) {
            try {
                if (mIsWindowMangerShowTotalShow) {
                    mWindowManagerShowTotal.removeView(mWindowManagerShowTotalView);
                } else {
                    mWindowManagerShowTotal.addView(mWindowManagerShowTotalView, mWindowManagerShowTotalParams);
                }
            } catch (Exception e) {
            }
            mIsWindowMangerShowTotalShow = !mIsWindowMangerShowTotalShow;
        }
    }

    private void initViews() {
        // Hides the activity's second top button while this fragment's views are built.
        mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();
        mBtnTopOther2.setVisibility(View.INVISIBLE);

        mBtnShowTotal = mView.findViewById(R.id.btnShowTotal);
        mBtnShowTotal.setBackground(OtherUtil.createRoundCornerBorder(Color.parseColor("#b58c20")));
        mBtnShowTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTotal();
            }
        });

        mTvTotalNum = mView.findViewById(R.id.tvTotalNum);
        mTvTotalWeight = mView.findViewById(R.id.tvTotalWeight);
        mTvTotalMoney = mView.findViewById(R.id.tvTotalMoney);

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        // 设置下拉刷新监听器
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！

                        queryList(false);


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
                        queryList(true);


                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 200);
            }
        });

        mListView = mView.findViewById(R.id.list);
        // Passing this as the listener routes picture taps from the rows to onLookPicture.
        mAdapter = new CheckInAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onUploadFinish(String strJson) {
        // Tags with no case here fall through untouched, and super.onUploadFinish runs for every
        // tag.
        switch (mHttpType) {
            case HTTP_UP_TOTAL:
                httpUpTotal(strJson);
                break;
            case HTTP_LIST:
                httpList(false, strJson);
                break;
            case HTTP_LIST_MORE:
                httpList(true, strJson);
                break;
        }
        super.onUploadFinish(strJson);
    }

    @Override
    public void onUploadFinishError() {
        // Only a failed first-page load shows a prompt, whose button just closes it; other
        // failures produce no prompt here.
        switch (mHttpType) {
            case HTTP_LIST:
                mPromptUtil.showPrompts(mBaseFragmentActivity, "获取数据失败", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closePrompt();
                    }
                });
                break;
        }
    }

    /**
     * A refresh (isAdd false) clears the rows before parsing, and a load-more appends. Each server
     * row is copied into a DbCheckDetailVO whose id joins the bill id and goods id, so bill "B1"
     * and goods "G7" give "B1G7".
     */
    private void httpList(boolean isAdd, String strJson) {

        if (!isAdd) {
            mListData.clear();
        }


        ResponseList responseList = JsonUtils.fromJson(strJson, ResponseList.class);
        if (responseList != null) {
            ArrayList<DbCheckDataVO> list = responseList.getList();

            if (list != null) {
                for (DbCheckDataVO dataVO : list
                     ) {
                    DbCheckDetailVO dbCheckDetailVO = new DbCheckDetailVO();
                    dbCheckDetailVO.setUser_id(mStrUserId);
                    dbCheckDetailVO.setGoods_type(dataVO.getGoods_type());
                    dbCheckDetailVO.setId(mBillId + dataVO.getGoods_id());
                    dbCheckDetailVO.setBill_id(mBillId);
                    dbCheckDetailVO.setGoods_id(dataVO.getGoods_id());
                    dbCheckDetailVO.setGoods_name(dataVO.getGoods_name());
                    dbCheckDetailVO.setGoods_bar(dataVO.getGoods_bar());
                    dbCheckDetailVO.setGoods_certificate(dataVO.getGoods_certificate());
                    dbCheckDetailVO.setGoods_gold_weight(dataVO.getGoods_gold_weight());
                    dbCheckDetailVO.setGoods_gold_weight_unit(dataVO.getGoods_gold_weight_unit());
                    dbCheckDetailVO.setGoods_stone_weight(dataVO.getGoods_stone_weight());
                    dbCheckDetailVO.setGoods_stone_weight_unit(dataVO.getGoods_stone_weight_unit());
                    // The offered price is parsed to a double and written back as text, so the
                    // value "12" is stored as "12.0".
                    dbCheckDetailVO.setGoods_money(OtherUtil.parseDouble(dataVO.getPriceValueOffer()) + "");
                    dbCheckDetailVO.setGoods_number(dataVO.getGoods_number());
                    dbCheckDetailVO.setGoods_weights(dataVO.getGoods_weights());
                    dbCheckDetailVO.setGoods_weights_unit(dataVO.getGoods_weights_unit());
                    mListData.add(dbCheckDetailVO);
                }
                // A page of 100 or more rows is treated as full, so pulling up may fetch more; a
                // shorter page disables pull-up.
                if(list.size() >= 100){
                    ptrl.setPullUp(true);
                } else {
                    ptrl.setPullUp(false);
                }
            }


            SummaryVO summary = responseList.getSummary();
            if (summary != null) {
                // Each total is updated only when its value is non-empty, so an empty field keeps
                // the text shown before.
                if(!TextUtils.isEmpty(summary.getNumber())){
                    mTvTotalNum.setText(OtherUtil.formatDoubleKeep0(summary.getNumber()) + "件");
                }
                if(!TextUtils.isEmpty(summary.getWeight())){
                    mTvTotalWeight.setText(OtherUtil.formatDoubleKeep3(summary.getWeight()) + "g");
                }
                if(!TextUtils.isEmpty(summary.getMoney())){
                    mTvTotalMoney.setText("￥" + OtherUtil.formatDoubleKeep2(summary.getMoney()));
                }

            }
        }
        // Runs even when parsing yields nothing, so a cleared list after a refresh is still
        // redrawn.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 验收统计结果
     *
     * @param strJson
     */
    private void httpUpTotal(String strJson) {
        // The reply is a bare JSON array of window rows, not an object like the list response.
        List<CheckInWindowVO> list = JsonUtils.fromJson(strJson, new TypeToken<List<CheckInWindowVO>>() {
        }.getType());
        // Cleared before the null check, so a reply that fails to parse empties the overlay rows
        // but leaves the total texts as they were.
        mWindowListData.clear();
        if (list != null) {
            mWindowListData.addAll(list);

            double num = 0.0, weight = 0.0, money = 0.0;
            for (CheckInWindowVO vo : list
                    ) {
                // Sums the count, weight and money of all rows; two rows with counts "3" and "2"
                // give num 5.0, shown with the 件 suffix.
                num += OtherUtil.parseDouble(vo.getSayCount());
                weight += OtherUtil.parseDouble(vo.getSayWeight());
                money += OtherUtil.parseDouble(vo.getSayMoney());
            }

            mWindowShowTotalNum.setText(OtherUtil.formatDoubleKeep0(num + "") + "件");
            mWindowShowTotalWeight.setText(OtherUtil.formatDoubleKeep3(weight + "") + "g");
            mWindowShowTotalMoney.setText("￥" + OtherUtil.formatDoubleKeep2(money + ""));
        }

        mWindowAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLookPicture(DbCheckDetailVO vo) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", vo.getGoods_id());
        // Goods types "P" and "M" set goodsNew to true; any other type, including null, sets it to
        // false.
        if ("P".equals(vo.getGoods_type())
                || "M".equals(vo.getGoods_type())) {  //盘点的新增商品
            bundle.putBoolean("goodsNew", true);
        } else {
            bundle.putBoolean("goodsNew", false);
        }
        openImageLookActivity(bundle);
    }

    /**
     * Real body of openImageLookActivity, run by the aspect through CheckInScanRecordFragmentOpenImageLookActivityClosure
     * after the permission check.
     */
    static final void openImageLookActivityBody(CheckInScanRecordFragment fragment, Bundle bundle, JoinPoint joinPoint) {
        // Opens the image viewer from the fragment's activity, passing the caller's bundle as the
        // extras.
        Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    // Runs the body through the permission aspect, which checks the annotated permission first
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        // Packs the fragment, the bundle and the join point into the closure state. The aspect
        // decides from the annotation whether to proceed into the closure, which then runs
        // openImageLookActivityBody.
        try {
            JoinPoint joinPoint = Factory.makeJP(OPEN_IMAGE_LOOK_ACTIVITY_PART, this, this, bundle);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, bundle, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new CheckInScanRecordFragmentOpenImageLookActivityClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = sOpenImageLookActivityPermission;
            if (annotation == null) {
                annotation = CheckInScanRecordFragment.class.getDeclaredMethod("openImageLookActivity", Bundle.class)
                        .getAnnotation(NeedPermission.class);
                sOpenImageLookActivityPermission = annotation;
            }
            aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is thrown on unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * 统计实体类
     */
    class SummaryVO {
        String number;
        String weight;
        String money;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    /**
     * 列表返回的实体类
     */
    class ResponseList {
        /**
         * Shape of the list response: a summary object plus an array of DbCheckDataVO rows, either
         * of which may be absent.
         */
        SummaryVO summary;
        ArrayList<DbCheckDataVO> list;

        public ArrayList<DbCheckDataVO> getList() {
            return list;
        }

        public void setList(ArrayList<DbCheckDataVO> list) {
            this.list = list;
        }

        public SummaryVO getSummary() {
            return summary;
        }

        public void setSummary(SummaryVO summary) {
            this.summary = summary;
        }
    }
}
