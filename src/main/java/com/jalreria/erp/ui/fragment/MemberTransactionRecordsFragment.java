/*
 * Shows one member's transaction history in one of three modes chosen by the "viewType" argument:
 * "view1" lists recharge records, "view2" lists points records, and any other value shows a
 * two-page pager of consumption records. Each down* method stores the request kind in mHttpType
 * and then sends a request keyed by memberId. When the reply arrives, onUploadFinish uses that
 * kind to pick the matching http* parser, which appends the rows to its list and refreshes the
 * adapter. The consumption mode chains two requests: handling the sales-document reply starts the
 * class consumption request. Replies are routed only by the last kind set, so requests here go out
 * one at a time.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ConsumptionRecord1Adapter;
import com.jalreria.erp.custom.adapter.ConsumptionRecordAdapter;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.adapter.RechargeRecordAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.Consumption1VO;
import com.jalreria.erp.vo.RechargeaRecordVO;
import com.jalreria.erp.vo.SaleDocumentsVO;
import com.jalreria.erp.vo.response.ResponsePreSaleOrSaleSurveyVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 会员充值消费记录
 */
public class MemberTransactionRecordsFragment extends BaseFragment {

    private RechargeRecordAdapter rechargeRecordAdapter; //充值记录适配器
    /**
     * The recharge and points lists both use this adapter class and differ only in the last
     * constructor argument, which is 1 for recharge and 0 for points.
     */
    private RechargeRecordAdapter integealRecordAdapter; //积分记录适配器
    private ConsumptionRecordAdapter consumptionRecordAdapter2; //消费记录适配器
    private ConsumptionRecord1Adapter consumptionRecordAdapter1; //消费记录适配器
    /**
     * Each data list is handed to its adapter once and afterwards only appended to, so new rows
     * appear after notifyDataSetChanged; nothing here ever clears them.
     */
    private ArrayList<RechargeaRecordVO> rechargeList = new ArrayList<RechargeaRecordVO>(); //充值数据
    private ArrayList<RechargeaRecordVO> integralList = new ArrayList<RechargeaRecordVO>(); //积分数据
    private ArrayList<Consumption1VO> consumptionList1 = new ArrayList<Consumption1VO>(); //消费数据
    private ArrayList<SaleDocumentsVO> consumptionList2 = new ArrayList<SaleDocumentsVO>(); //消费数据
    /**
     * Read from the arguments on the first onCreateView. vipId is sent as memberId in every
     * request, and viewType picks both the mode and the title. With no arguments both stay null,
     * which selects the consumption mode.
     */
    private String vipId;
    private String viewType;

    private ViewPager mViewPager;
    private MyNormalPagerAdapter mPageAdapter; //滑动页的适配器
    /**
     * Holds exactly the two consumption pages added in initViews; its size also sets how many page
     * dots initCirclePoint creates.
     */
    private ArrayList<View> listView = new ArrayList<View>(); //滑动的视图组
    private ImageView[] imageViews; //小圆点视图
    private ImageView imageView; //小圆点视图
    private LinearLayout linear02; //线性布局，定义小圆点的位置
    private View mViewVipConsumption1;
    private View mViewVipConsumption2;
    private View frameView;

    private ListView rechargeListView; //充值记录
    private ListView integralListView; //积分记录
    private ListView consumptionListView1; //消费记录
    private ListView consumptionListView2; //消费记录

    /**
     * Kind of the request sent last; onUploadFinish reads it to choose a parser.
     */
    private int mHttpType;
    private static final int HTTP_DOWN_RECHARGE = 1; // 下载充值记录
    private static final int HTTP_DOWN_CONSUMPTION = 2; // 下载消费记录
    private static final int HTTP_DOWN_INTEGRAL = 3; // 下载积分记录
    private static final int HTTP_DOWN_CONSUMPTION_CLASS = 4; // 下载消费记录(班级)

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and kept in mView, so arguments are read, views wired and the
        // first download started only on the first call; later calls return the same view without
        // reloading.
        if (mView == null) {
            // 得到参数
            Bundle bundle = getArguments();
            if (bundle != null) {
                vipId = bundle.getString("vipId");
                viewType = bundle.getString("viewType");
            }

            mView = inflater.inflate(R.layout.fragment_member_transaction_record, container, false);
            initViews();
            mBaseFragmentActivity.getTopOtherButton().setVisibility(View.GONE);
        }

        super.onCreateView(inflater, container, savedInstanceState);

        return mView;
    }

    /**
     * <p>初始化视图
     */
    private void initViews() {
        mBaseFragmentActivity.getTopTitleTextView();
        frameView = mView.findViewById(R.id.frameView);
        linear02 = (LinearLayout) mView.findViewById(R.id.viewGroup);
        mViewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        // Each pager page inflates its own copy of the same list layout, so both pages contain a
        // view with id recordListView, and each must be looked up from its own page view.
        mViewVipConsumption1 = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_transaction_record_listview, null);
        mViewVipConsumption2 = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_transaction_record_listview, null);
        ArrayList<String> checkedList = new ArrayList<String>();
        listView.add(mViewVipConsumption1);
        listView.add(mViewVipConsumption2);
        mPageAdapter = new MyNormalPagerAdapter(listView, checkedList);
        mViewPager.setAdapter(mPageAdapter);
        // The listener handles only positions 0 and 1 and indexes imageViews[0] and [1], so it
        // relies on the pager holding exactly the two pages above and on initCirclePoint having
        // filled imageViews.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // 设置当前页面
                if (position == 0) {
                    // For page 0 the first dot gets point_unfocused and the second point_focused,
                    // the same pattern initCirclePoint sets at start; page 1 swaps them.
                    imageViews[0].setBackgroundResource(R.drawable.point_unfocused);
                    imageViews[1].setBackgroundResource(R.drawable.point_focused);
                } else if (position == 1) {
                    imageViews[0].setBackgroundResource(R.drawable.point_focused);
                    imageViews[1].setBackgroundResource(R.drawable.point_unfocused);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 充值记录
        initVipRechargeViews();
        // 消费记录
        initVipConsumptionViews();
        // 积分记录
        initVipIntegralViews();

        // 初始化圆点
        initCirclePoint();

        // 不同的视图
        if ("view1".equals(viewType)) {
            downRecharge();
            rechargeListView.setVisibility(View.VISIBLE);
            integralListView.setVisibility(View.GONE);
            frameView.setVisibility(View.GONE);
        } else if ("view2".equals(viewType)) {
            downIntegral();
            rechargeListView.setVisibility(View.GONE);
            integralListView.setVisibility(View.VISIBLE);
            frameView.setVisibility(View.GONE);
        } else {
            downConsumption2();
            rechargeListView.setVisibility(View.GONE);
            integralListView.setVisibility(View.GONE);
            frameView.setVisibility(View.VISIBLE);
        }
    }

    /*=============================================================================
     * 充值记录
     *===========================================================================*/

    private void initVipRechargeViews() {
        // The recharge and points lists are looked up in the fragment's own layout, not in a pager
        // page.
        rechargeListView = (ListView) mView.findViewById(R.id.recordListView1);
        rechargeRecordAdapter = new RechargeRecordAdapter(mBaseFragmentActivity, rechargeList, 1);
        rechargeListView.setAdapter(rechargeRecordAdapter);
    }

    /*=============================================================================
     * 消费记录
     *===========================================================================*/

    private void initVipConsumptionViews() {
        consumptionListView1 = (ListView) mViewVipConsumption1.findViewById(R.id.recordListView);
        consumptionRecordAdapter1 = new ConsumptionRecord1Adapter(mBaseFragmentActivity, consumptionList1);
        consumptionListView1.setAdapter(consumptionRecordAdapter1);

        consumptionListView2 = (ListView) mViewVipConsumption2.findViewById(R.id.recordListView);
        consumptionRecordAdapter2 = new ConsumptionRecordAdapter(mBaseFragmentActivity, consumptionList2);
        consumptionListView2.setAdapter(consumptionRecordAdapter2);
        // Only the second page, the sales documents, reacts to taps; the class consumption page
        // has no click handler.
        consumptionListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SaleDocumentsVO saleDocumentsVO = (SaleDocumentsVO) parent.getItemAtPosition(position);
                String type = saleDocumentsVO.getType();
                // Rows whose type is "-1" are not opened.
                if ("-1".equals(type)) {
                    return;
                }
                // 点击查看详情
                ResponsePreSaleOrSaleSurveyVO resVO = new ResponsePreSaleOrSaleSurveyVO();
                // Copies the bill code, amount, id, date, member name, mobile and main seller name
                // into the detail object; its other fields stay unset.
                resVO.setBill_code(saleDocumentsVO.getBill_code());
                resVO.setBill_money(saleDocumentsVO.getBill_money());
                resVO.setBill_id(saleDocumentsVO.getBill_id());

                resVO.setBill_time1(saleDocumentsVO.getBill_date());
                resVO.setMemberName(saleDocumentsVO.getMember_name());
                resVO.setMemberMobile(saleDocumentsVO.getMemberMobile());
                resVO.setBill_user1_name(saleDocumentsVO.getSeller_main_name());
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj", resVO);
                bundle.putBoolean("isVip", true);
                // Opens the detail screen with id 594, passing the object under "obj" and "isVip"
                // as true.
                startNewFragment(594, bundle);
            }
        });
    }

    /*=============================================================================
     * 积分记录
     *===========================================================================*/

    private void initVipIntegralViews() {
        integralListView = (ListView) mView.findViewById(R.id.recordListView2);
        integealRecordAdapter = new RechargeRecordAdapter(mBaseFragmentActivity, integralList, 0);
        integralListView.setAdapter(integealRecordAdapter);
    }

    /**
     * 初始化圆点
     */
    private void initCirclePoint() {
        // One dot per pager page; with the two pages this makes dots 0 and 1.
        imageViews = new ImageView[listView.size()];
        for (int i = 0; i < listView.size(); i++) {
            imageView = new ImageView(mBaseFragmentActivity);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Margins are in pixels, so each dot gets 10 px on each side.
            mParams.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(mParams);

            imageViews[i] = imageView;
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.point_unfocused);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.point_focused);
            }

            linear02.addView(imageViews[i]);
        }
    }

    /*=============================================================================
     * 数据下载上传
     *===========================================================================*/

    @Override
    public void onUploadFinish(String data) {
        // Dispatches by the last request kind; any other value matches no case, and the reply is
        // dropped.
        switch (mHttpType) {
            case HTTP_DOWN_RECHARGE: { // 下载充值记录
                httpDownRecharge(data);
                break;
            }
            case HTTP_DOWN_CONSUMPTION: { // 下载消费记录
                httpDownConsumption2(data);
                break;
            }
            case HTTP_DOWN_INTEGRAL: { // 下载积分记录
                httpDownIntegral(data);
                break;
            }
            case HTTP_DOWN_CONSUMPTION_CLASS: { // 下载消费记录(班级)
                httpDownConsumption1(data);
                break;
            }
        }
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
    protected int getAction() {
        return 1281;
    }

    @Override
    protected String getName() {
        // Uses the same viewType test as initViews: "view1" and "view2" get their own titles, and
        // any other value, including null, gets the consumption title.
        if ("view1".equals(viewType)) {
            return "客户余额";
        } else if ("view2".equals(viewType)) {
            return "客户积分";
        } else {
            return "客户消费";
        }
    }

    /*=============================================================================
     * 接收消息
     *===========================================================================*/

    /**
     * 解析充值记录数据
     *
     */
    private void httpDownRecharge(String data) {
        // The anonymous TypeToken subclass keeps the generic type, so the parse is given the full
        // List<RechargeaRecordVO> type.
        Type type = new TypeToken<List<RechargeaRecordVO>>() {
        }.getType();
        List<RechargeaRecordVO> listVO = JsonUtils.fromJson(data, type);
        // A null parse result leaves the list unchanged, but the adapter is still notified.
        if (listVO != null) {
            // 查询到数据
            rechargeList.addAll(listVO);
        }
        rechargeRecordAdapter.notifyDataSetChanged();
    }

    /**
     * 解析消费记录数据(班级)
     *
     */
    private void httpDownConsumption1(String data) {
        Type type = new TypeToken<List<Consumption1VO>>() {
        }.getType();
        List<Consumption1VO> listVO = JsonUtils.fromJson(data, type);
        if (listVO != null) {
            // 查询到数据
            consumptionList1.addAll(listVO);
        }
        consumptionRecordAdapter1.notifyDataSetChanged();
    }

    /**
     * 解析消费记录数据
     *
     */
    private void httpDownConsumption2(String data) {
        Type type = new TypeToken<List<SaleDocumentsVO>>() {
        }.getType();
        List<SaleDocumentsVO> listVO = JsonUtils.fromJson(data, type);
        if (listVO != null) {
            // 查询到数据
            consumptionList2.addAll(listVO);
        }
        consumptionRecordAdapter2.notifyDataSetChanged();

        // 继续加载另一项
        downConsumption1();
    }

    /**
     * 解析积分记录数据
     *
     */
    private void httpDownIntegral(String data) {
        Type type = new TypeToken<List<RechargeaRecordVO>>() {
        }.getType();
        List<RechargeaRecordVO> listVO = JsonUtils.fromJson(data, type);
        if (listVO != null) {
            // 查询到数据
            integralList.addAll(listVO);
        }
        integealRecordAdapter.notifyDataSetChanged();
    }

    /*=============================================================================
     * 发送消息,请求服务器数据
     *===========================================================================*/

    /**
     * <p>充值记录
     */
    private void downRecharge() {
        // Set before the request so the reply is routed to httpDownRecharge.
        mHttpType = HTTP_DOWN_RECHARGE;

        Map<String, String> map = new HashMap<String, String>();
        map.put("memberId", vipId);

        mBaseFragmentActivity.request(map, UrlType.VIP_RECHARGE_RECORDS, "充值记录下载...");
    }

    /**
     * <p>消费记录(班级)
     */
    private void downConsumption1() {
        mHttpType = HTTP_DOWN_CONSUMPTION_CLASS;

        Map<String, String> map = new HashMap<String, String>();
        map.put("memberId", vipId);

        mBaseFragmentActivity.request(map, UrlType.VIP_CONSUMPTION_RECORDS_CLASS, "消费记录下载...");
    }

    /**
     * <p>消费记录
     */
    private void downConsumption2() {
        mHttpType = HTTP_DOWN_CONSUMPTION;

        Map<String, String> map = new HashMap<String, String>();
        map.put("memberId", vipId);
        // Only the sales-document consumption request adds "no-ts-limit" = "Y".
        map.put("no-ts-limit", "Y");

        mBaseFragmentActivity.request(map, UrlType.VIP_CONSUMPTION_RECORDS, "消费记录下载...");
    }

    /**
     * <p>积分记录
     */
    private void downIntegral() {
        // Set before the request so the reply is routed to httpDownIntegral.
        mHttpType = HTTP_DOWN_INTEGRAL;

        Map<String, String> map = new HashMap<String, String>();
        map.put("memberId", vipId);

        mBaseFragmentActivity.request(map, UrlType.VIP_INTEGRAL_RECORDS, "积分记录下载...");
    }
}
