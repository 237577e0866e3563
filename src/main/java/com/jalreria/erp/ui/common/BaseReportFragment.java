/*
 * Shows three report pages (by weight, by piece count and other) in a ViewPager under a shared
 * header of totals, and turns each flat report into a collapsible brand, class and style tree. A
 * subclass supplies the cost permission and a hook that runs after setup, then passes rows to
 * setWeightDataValue, setNumberDataValue or setOtherDataValue. Each of these rebuilds that page's
 * grouping maps, sums totals up the tree, shows only the brand rows and refreshes the page's
 * adapter. Row clicks come back through the three adapter listener methods, which rebuild the
 * visible list to open a brand or a class, or pass a style row to an overridable hook. Page swipes
 * and radio buttons keep each other in step, and the selected page index decides which report's
 * totals the header shows.
 */
package com.jalreria.erp.ui.common;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.BaseReportNumberAdapter;
import com.jalreria.erp.custom.adapter.BaseReportOtherAdapter;
import com.jalreria.erp.custom.adapter.BaseReportWeightAdapter;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.VerticalScrollView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseReportVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 报表统计 按数量、重量、其他
 */
public abstract class BaseReportFragment extends BaseHasWindowFragment implements BaseReportWeightAdapter.IReportWeightAdapterListener, BaseReportNumberAdapter.IReportNumberAdapterListener, BaseReportOtherAdapter.IReportOtherAdapterListener {
    //重量
    private ArrayList<BaseReportVO> mListDataTotalWeight = new ArrayList<>();
    //件数
    private  ArrayList<BaseReportVO> mListDataTotalNumber =new ArrayList<>();
    //其它
    private  ArrayList<BaseReportVO> mListDataTotalOther =new ArrayList<>();

    //重量报表
    private ArrayList<BaseReportVO> mWeightListData = new ArrayList<>();
    /**
     * Brand rows (type 1) for the weight report, one per distinct brand id in input order. Every
     * rebuild of the visible weight list starts from these rows.
     */
    private ArrayList<BaseReportVO> mWeightListBrand = new ArrayList<>();
    /**
     * Brand id to its class rows (type 2). These rows are inserted below a brand when that brand
     * is expanded.
     */
    private HashMap<String,ArrayList<BaseReportVO>> mapWeightClass = new HashMap<>();
    /**
     * Style key to the input rows (type 3) that carry that key. These rows are inserted below a
     * brand when one of its class rows is clicked.
     */
    private HashMap<String,ArrayList<BaseReportVO>> mapWeightStyle = new HashMap<>();
    /**
     * Brand ids that already have a brand row, so a brand seen again in later input rows is not
     * added twice.
     */
    private Set<String> setWeightBrand =new HashSet<>();
    /**
     * Style keys that already have a class row. The set spans all brands, so a key first seen
     * under one brand gets no class row under another brand.
     */
    private Set<String> setWeightClass =new HashSet<>();
    /**
     * Reads mWeightListData directly, so that list is changed in place and the adapter is then
     * notified; it is never swapped for a new list.
     */
    private BaseReportWeightAdapter mAdapterWeight;

    //件数报表
    private  ArrayList<BaseReportVO> mNumberListData = new ArrayList<>();
    /**
     * Same roles as the weight fields above, for the piece-count report on page 1.
     */
    private ArrayList<BaseReportVO> mNumberListBrand = new ArrayList<>();
    private HashMap<String,ArrayList<BaseReportVO>> mapNumberClass = new HashMap<>();
    private HashMap<String,ArrayList<BaseReportVO>> mapNumberStyle = new HashMap<>();
    private Set<String> setNumberBrand =new HashSet<>();
    private Set<String> setNumberClass =new HashSet<>();
    /**
     * Protected, so subclasses can reach the piece-count adapter.
     */
    protected BaseReportNumberAdapter mAdapterNumber;

    //其它报表
    private  ArrayList<BaseReportVO> mOtherListData = new ArrayList<>();
    /**
     * Same roles as the weight fields above, for the other report on page 2.
     */
    private ArrayList<BaseReportVO> mOtherListBrand = new ArrayList<>();
    private HashMap<String,ArrayList<BaseReportVO>> mapOtherClass = new HashMap<>();
    private HashMap<String,ArrayList<BaseReportVO>> mapOtherStyle = new HashMap<>();
    private Set<String> setOtherBrand =new HashSet<>();
    private Set<String> setOtherClass =new HashSet<>();
    private BaseReportOtherAdapter mAdapterOther;


    //页眉
    private View mViewReport;
    /**
     * Header views, found in initViews. They stay null until onCreateView has run, which is why
     * every header setter checks for null first.
     */
    private TextView mTvTotalMoney;
    private TextView mTvTotalWeight;
    private TextView mTvTotalNumber;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private TextView mTvTitleNumber;
    private TextView mTvTitleWeight;
    private TextView mTvTitleMoney;
    //viewPager展示
    private ViewPager mViewPager;
    /**
     * One ListView per page. Its height is set from its content after each change, and the pager
     * copies that height.
     */
    private ListView mListViewWeight;
    private ListView mListViewNumber;
    private ListView mListViewOther;
    /**
     * Page roots for pages 0, 1 and 2, each inflated separately from the same layout, so each page
     * has its own base_list.
     */
    private View mViewWeght;
    private View mViewNumber;
    private View mViewOther;
    private MyNormalPagerAdapter mPageAdapter;
    /**
     * Day-level date pattern offered to subclasses.
     */
    protected SimpleDateFormat format= new SimpleDateFormat("yyyy-MM-dd");
    private RadioGroup rgGroup;
    private RadioButton mRbWeight;
    private RadioButton mRbNumber;
    private RadioButton mRbOther;
    private VerticalScrollView scrollview;
    /**
     * Cost label, filled by setTotalCostValue with the raw cost sum of the selected page's input
     * rows.
     */
    MyTitleTextView tvCostCount;
    /**
     * Row that holds the start and end time; isHideTime shows or hides it.
     */
    private View mLayoutTopTime;
    /**当前选中哪项报表*/
    protected int pagerNumber=0;
    private boolean isRequest=false;
    /**
     * Cached totals for the weight report. They are reset to zero on each setWeightDataValue call,
     * so onPageSelected can show them again without recomputing.
     */
    private double weightTotalNumber;
    private double weightTotalWeight;
    private double weightTotalMoney;

    /**
     * Cached totals for the piece-count report; here the money total is the sum of prices, not
     * costs.
     */
    private double numberTotalMoney;
    private double numberTotalNumber;
    private double numberTotalWeight;

    /**
     * Cached totals for the other report; here too the money total is the sum of prices.
     */
    private double otherTotalMoney;
    private double otherTotalNumber;
    private double otherTotalWeight;

    /**
     * The layout is inflated only while mView is null, so initViews and initEnd run once per
     * fragment instance. Later calls return the same view tree with its adapters and data intact.
     * The superclass result is not used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.base_fragment_report_main, container, false);
            initViews();
            // Runs after every view and adapter exists, so a subclass can start loading data and
            // call the data setters from here.
            initEnd();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }
    /**
     * Binds the header and pager views, wires the radio group and the pager to each other, and
     * then builds the three list pages.
     */
    private void initViews(){
        scrollview= (VerticalScrollView) mView.findViewById(R.id.scrollview);
        rgGroup = (RadioGroup) mView.findViewById(R.id.rgGroup);
        mRbWeight = (RadioButton) mView.findViewById(R.id.rbWeight);
        mRbNumber = (RadioButton) mView.findViewById(R.id.rbNumber);
        mRbOther = (RadioButton) mView.findViewById(R.id.rbOther);
        // Each radio id maps to a page index: rbWeight to 0, rbNumber to 1, rbOther to 2.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.rbWeight){
                    mViewPager.setCurrentItem(0);
                }else if(checkedId==R.id.rbNumber){
                    mViewPager.setCurrentItem(1);
                }else if(checkedId==R.id.rbOther){
                    mViewPager.setCurrentItem(2);
                }
            }
        });
        tvCostCount = (MyTitleTextView) mView.findViewById(R.id.tvCostCount);

        mViewReport = mView.findViewById(R.id.viewReport);
        mLayoutTopTime = mViewReport.findViewById(R.id.layoutTopTime);
        mTvTotalMoney = (TextView) mViewReport.findViewById(R.id.tvMoney);
        mTvTotalWeight = (TextView) mViewReport.findViewById(R.id.tvWeight);
        mTvTotalNumber = (TextView) mViewReport.findViewById(R.id.tvNumber);
        mTvStartTime = (TextView) mViewReport.findViewById(R.id.tvStartTime);
        mTvEndTime = (TextView) mViewReport.findViewById(R.id.tvEndTime);
        mTvTitleNumber = (TextView) mViewReport.findViewById(R.id.tvTitleNumber);
        mTvTitleWeight = (TextView) mViewReport.findViewById(R.id.tvTitleWeight);
        mTvTitleMoney = (TextView) mViewReport.findViewById(R.id.tvTitleMoney);

        mViewPager= (ViewPager) mView.findViewById(R.id.viewPager);
        // Three separate inflations of one layout give three independent view trees. They are
        // later attached by the pager adapter, so no parent is given here.
        mViewWeght = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.base_fragment_report_list_main,null);
        mViewNumber = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.base_fragment_report_list_main,null);
        mViewOther = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.base_fragment_report_list_main,null);
        ArrayList<View> list = new ArrayList<>();
        ArrayList<String> list1 = new ArrayList<>();
        list.add(mViewWeght);
        list.add(mViewNumber);
        list.add(mViewOther);
        // The order of the page list fixes the page indexes (0 weight, 1 piece count, 2 other),
        // which the radio listener, onPageSelected and pagerNumber all rely on.
        mPageAdapter = new MyNormalPagerAdapter(list,list1);
        mViewPager.setAdapter(mPageAdapter);
        //滑动事件
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                // For the newly shown page, this checks its radio button, records its index in
                // pagerNumber, fills the header from that report's cached totals, runs the
                // subclass style hook and recomputes the cost label from the page's raw rows. The
                // pager height is not changed here.
                if(i==0){//重量报表
                    mRbWeight.setChecked(true);
                    pagerNumber=0;
                    setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(weightTotalWeight)));
                    setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(weightTotalNumber)));
                    setMoneyValue(OtherUtil.formatDoubleKeep2(String.valueOf(weightTotalMoney)));
                    changeStyleWeight();
                    setTotalCostValue(mListDataTotalWeight);
                }else if(i==1) {//件数报表
                    mRbNumber.setChecked(true);
                    pagerNumber=1;
                    setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(numberTotalWeight)));
                    setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(numberTotalNumber)));
                    setMoneyValue(OtherUtil.formatDoubleKeep2(String.valueOf(numberTotalMoney)));
                    changeStyleNumber();
                    setTotalCostValue(mListDataTotalNumber);
                }else if(i==2){//其它报表
                    mRbOther.setChecked(true);
                    pagerNumber=2;
                    setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(otherTotalWeight)));
                    setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(otherTotalNumber)));
                    setMoneyValue(OtherUtil.formatDoubleKeep2(String.valueOf(otherTotalMoney)));
                    changeStyleOther();
                    setTotalCostValue(mListDataTotalOther);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Runs after the pager and its pages exist, because each init method looks up base_list
        // inside a page root.
        initWeightView();
        initNumberView();
        initOtherView();
    }
    /**
     * The adapter receives the mNumberListData reference itself, so later data calls must clear
     * and refill that list rather than replace it. Cost display is fixed from hasCostAuthority
     * when the adapter is created.
     */
    private void initNumberView(){
        mListViewNumber = (ListView) mViewNumber.findViewById(R.id.base_list);
        mAdapterNumber = new BaseReportNumberAdapter(mBaseFragmentActivity,mNumberListData,this);
        mListViewNumber.setAdapter(mAdapterNumber);
        mAdapterNumber.setShowCost(hasCostAuthority());
    }
    private void initWeightView(){
        mListViewWeight = (ListView) mViewWeght.findViewById(R.id.base_list);
        mAdapterWeight = new BaseReportWeightAdapter(mBaseFragmentActivity,mWeightListData,this);
        mListViewWeight.setAdapter(mAdapterWeight);
        mAdapterWeight.setShowCost(hasCostAuthority());
    }
    private void initOtherView(){
        mListViewOther = (ListView) mViewOther.findViewById(R.id.base_list);
        mAdapterOther = new BaseReportOtherAdapter(mBaseFragmentActivity,mOtherListData,this);
        mListViewOther.setAdapter(mAdapterOther);
        mAdapterOther.setShowCost(hasCostAuthority());
    }

    /**
     * Asked once for each of the three adapters while the views are being created. Its answer
     * decides whether the rows show cost.
     */
    public abstract boolean hasCostAuthority();
    //开始时间
    public void setStartTimeValue(String value){
        // Calls made before onCreateView are dropped, because the view is still null. The first
        // value also makes the view visible.
        if(mTvStartTime!=null) {
            if (mTvStartTime.getVisibility() != View.VISIBLE) {
                mTvStartTime.setVisibility(View.VISIBLE);
            }
            mTvStartTime.setText(value);
        }
    }
    //结束时间
    public void setEndTimeValue(String value){
        if(mTvEndTime!=null) {
            if (mTvEndTime.getVisibility() != View.VISIBLE) {
                mTvEndTime.setVisibility(View.VISIBLE);
            }
            mTvEndTime.setText(value);
        }
    }
    //件数title
    public void setNumberTitleValue(String value){
        if(mTvTitleNumber!=null) {
            if (mTvTitleNumber.getVisibility() != View.VISIBLE) {
                mTvTitleNumber.setVisibility(View.VISIBLE);
            }
            mTvTitleNumber.setText(value);
        }
    }
    //页眉件数
    public void setNumberValue(String value){
        if(mTvTotalNumber!=null) {
            if (mTvTotalNumber.getVisibility() != View.VISIBLE) {
                mTvTotalNumber.setVisibility(View.VISIBLE);
            }
            mTvTotalNumber.setText(value);
        }
    }
    //页眉重量title
    public void setWeightTitleValue(String value){
        if(mTvTitleWeight!=null) {
            if (mTvTitleWeight.getVisibility() != View.VISIBLE) {
                mTvTitleWeight.setVisibility(View.VISIBLE);
            }
            mTvTitleWeight.setText(value);
        }
    }
    //页眉重量
    public void setWeightValue(String value){
        // Only the exact string "0.000" is shown as "0"; any other zero form is passed through
        // unchanged.
        if("0.000".equals(value)){
            value="0";
        }
        if(mTvTotalWeight!=null) {
            if (mTvTotalWeight.getVisibility() != View.VISIBLE) {
                mTvTotalWeight.setVisibility(View.VISIBLE);
            }
            mTvTotalWeight.setText(value);
        }
    }
    //页眉金额title
    public void setMoneyTitleValue(String value){
        if(mTvTitleMoney!=null) {
            if (mTvTitleMoney.getVisibility() != View.VISIBLE) {
                mTvTitleMoney.setVisibility(View.VISIBLE);
            }
            mTvTitleMoney.setText(value);
        }
    }
    //页眉金额value
    public void setMoneyValue(String value){
        if(mTvTotalMoney!=null) {
            if (mTvTotalMoney.getVisibility() != View.VISIBLE) {
                mTvTotalMoney.setVisibility(View.VISIBLE);
            }
            mTvTotalMoney.setText(value);
        }
    }
    //设置各条报表等产品总共成本价
    public void setTotalCostValue(List<BaseReportVO> list){
        // A null list leaves the label as it was; an empty list shows a zero sum.
        if(list==null){
            return;
        }
        // Sums the cost of every raw input row through OtherUtil.parseDouble, not the brand totals
        // from the tree, so it stays independent of which rows are expanded.
        double costs=0.0;
        for(BaseReportVO obj: list){
            costs += OtherUtil.parseDouble(obj.getCosts());
        }
        if(tvCostCount!=null) {
            // The currency sign is added in front of the two-decimal figure.
            tvCostCount.setInputValue("\uffe5"+OtherUtil.formatDoubleKeep2(""+costs));
        }
    }
    /**设置report对象*/
    public void setWeightDataValue(List<BaseReportVO> list){
        // All weight state is cleared before the null check. A null list therefore empties the
        // backing list and zeroes the totals, but it returns without notifying the adapter or
        // touching the header.
        mListDataTotalWeight.clear();
        mWeightListData.clear();
        mWeightListBrand.clear();
        mapWeightClass.clear();
        mapWeightStyle.clear();
        setWeightClass.clear();
        setWeightBrand.clear();
        weightTotalNumber =0.0;
        weightTotalWeight =0.0;
        weightTotalMoney =0.0;
        if(list==null){
            return;
        }
        // Only the row references are copied. The setType and setPrice calls below therefore
        // change the caller's own objects.
        mListDataTotalWeight.addAll(list);
        //遍历循环 取出有大整类  大分组
        for(BaseReportVO temp: mListDataTotalWeight){
            //取出大整类
            if(!setWeightBrand.contains(temp.getBrandId())){
                setWeightBrand.add(temp.getBrandId());
                // A new brand row carries only the brand id and name. Its weight, number and costs
                // are filled in by the summing loop below.
                BaseReportVO brand = new BaseReportVO();
                brand.setBrandId(temp.getBrandId());
                brand.setBrandName(temp.getBrandName());
                brand.setType(1);
                mWeightListBrand.add(brand);
            }
            //保存对应大整类 对应的大分组
            if(mapWeightClass.containsKey(temp.getBrandId())){
                // Class rows are keyed by style key. For example, rows (B,K1), (B,K1), (B,K2) give
                // brands [B], class map B→[class K1, class K2] and style map K1→[row1,row2],
                // K2→[row3].
                if(!setWeightClass.contains(temp.getStyleKey())){
                    setWeightClass.add(temp.getStyleKey());
                    BaseReportVO brandClass = new BaseReportVO();
                    brandClass.setBrandId(temp.getBrandId());
                    brandClass.setBrandName(temp.getBrandName());
                    brandClass.setClassId(temp.getClassId());
                    brandClass.setClassName(temp.getClassName());
                    brandClass.setType(2);
                    mapWeightClass.get(temp.getBrandId()).add(brandClass);
                }

            }else{
                // On the first row of a brand, a list is always put for that brand. If the style
                // key was already recorded under another brand, the list stays empty and the brand
                // shows no class rows.
                ArrayList<BaseReportVO>  listClass= new ArrayList<>();
                if(!setWeightClass.contains(temp.getStyleKey())){
                    setWeightClass.add(temp.getStyleKey());
                    BaseReportVO brandClass = new BaseReportVO();
                    brandClass.setBrandId(temp.getBrandId());
                    brandClass.setBrandName(temp.getBrandName());
                    brandClass.setClassId(temp.getClassId());
                    brandClass.setClassName(temp.getClassName());
                    brandClass.setType(2);
                    listClass.add(brandClass);
                }
                mapWeightClass.put(temp.getBrandId(), listClass);
            }
            //保存对应大整类 对应的分组的 款号
            if(mapWeightStyle.containsKey(temp.getStyleKey())){
                // Every input row becomes a type 3 style row and is appended under its style key
                // in input order.
                temp.setType(3);
                mapWeightStyle.get(temp.getStyleKey()).add(temp);
            }else{
                temp.setType(3);
                ArrayList<BaseReportVO> listStyle = new ArrayList<>();
                listStyle.add(temp);
                mapWeightStyle.put(temp.getStyleKey(),listStyle);
            }
        }
        //循环合计数量  重量等
        for(BaseReportVO temp :mWeightListBrand){
            // The second pass sums each brand's classes, and each class's style rows, in the order
            // they were collected.
            ArrayList<BaseReportVO> listClass = mapWeightClass.get(temp.getBrandId());
            double weight=0.0;
            int number=0;
            double money=0.0;
            if(listClass!=null){
                for(BaseReportVO tempClass: listClass){
                    // Each class row finds its style rows through its own getStyleKey(), although
                    // the row carries only the brand and class fields copied above.
                    ArrayList<BaseReportVO> listStyle = mapWeightStyle.get(tempClass.getStyleKey());
                    double classWeight=0.0;
                    int classNumber=0;
                    double classMoney=0.0;
                    if(listStyle!=null){
                        for(BaseReportVO tempStyle: listStyle){
                            // Weight is formatted and then parsed back. stringToDouble turns a
                            // null or unparsable value into 0.0, so one bad row does not stop the
                            // sum.
                            classWeight+=stringToDouble(OtherUtil.formatDoubleKeep3(tempStyle.getWeight()));
                            // The running count is cast to int after each row, so any fraction a
                            // row still carries after formatting is dropped.
                            classNumber=(int)(classNumber+stringToDouble(OtherUtil.formatDoubleKeep0(tempStyle.getNumber())));
                            // Raw costs are summed without formatting. For example, costs "10",
                            // "5" and "abc" under K1 give 15.0, because "abc" counts as 0.0.
                            classMoney += stringToDouble(tempStyle.getCosts());

                        }
                    }
                    // Totals are stored as strings built from the double, for example "15.0", so
                    // each class row shows its own subtotal.
                    tempClass.setWeight(""+classWeight);
                    tempClass.setNumber(classNumber+"");
                    tempClass.setCosts(classMoney+"");

                    weight+=classWeight;
                    number+=classNumber;
                    money+=classMoney;
                }
            }
            // Grand totals are sums over every brand. In this report the money total comes from
            // costs.
            weightTotalNumber+=number;
            weightTotalWeight+=weight;
            weightTotalMoney+=money;
            temp.setWeight(""+weight);
            temp.setNumber(number+"");
            temp.setCosts(""+money);
        }

        if (pagerNumber == 0) {
            setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(weightTotalWeight)));
            setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(weightTotalNumber)));
            setMoneyValue(OtherUtil.formatDoubleKeep2(String.valueOf(weightTotalMoney)));
        }
        // The visible list starts with brand rows only. These are fresh objects, so no brand is
        // expanded after new data arrives.
        mWeightListData.addAll(mWeightListBrand);
        if(mAdapterWeight!=null) {
            mAdapterWeight.notifyDataSetChanged();
        }
        // The ListView sits inside a vertical scroll view, so its height is set to fit its
        // content. The pager height is then copied from it so the whole page scrolls as one. The
        // header and the pager follow a report only while its page is shown: a report that comes
        // for another page is kept for onPageSelected, which shows its totals when it is selected.
        OtherUtil.setListViewHeight(mListViewWeight);
        //重置ViewPager的高度
        if (pagerNumber == 0) {
            ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
            params.height=mListViewWeight.getLayoutParams().height;
            mViewPager.setLayoutParams(params);
        }
        // After each rebuild the page returns to the top.
        scrollviewPost();
    }
    /**
     * The scroll is posted to the view's queue rather than run at once, so it runs after the
     * current call and the height changes made in it have returned.
     */
    private void scrollviewPost(){
        scrollview.post(new Runnable() {
            @Override
            public void run() {
                scrollview.smoothScrollTo(0, 0);
            }
        });

    }
    /**
     * Builds the piece-count tree the same way as setWeightDataValue, except that counts stay
     * fractional, prices are summed as the money total and each style row's price string is
     * rewritten.
     */
    public void setNumberDataValue(List<BaseReportVO> list){
        mNumberListBrand.clear();
        mNumberListData.clear();
        mListDataTotalNumber.clear();
        mapNumberClass.clear();
        mapNumberStyle.clear();
        setNumberClass.clear();
        setNumberBrand.clear();
        numberTotalMoney =0.0;
        numberTotalNumber =0.0;
        numberTotalWeight =0.0;
        if(list==null){
            return;
        }
        mListDataTotalNumber.addAll(list);
        //遍历循环 取出有大整类  大分组
        for(BaseReportVO temp: mListDataTotalNumber){
            //取出大整类
            if(!setNumberBrand.contains(temp.getBrandId())){
                setNumberBrand.add(temp.getBrandId());
                BaseReportVO brand = new BaseReportVO();
                brand.setBrandId(temp.getBrandId());
                brand.setBrandName(temp.getBrandName());
                brand.setType(1);
                mNumberListBrand.add(brand);
            }
            //保存对应大整类 对应的大分组
            if(mapNumberClass.containsKey(temp.getBrandId())){
                if(!setNumberClass.contains(temp.getStyleKey())){
                    setNumberClass.add(temp.getStyleKey());
                    BaseReportVO brandClass = new BaseReportVO();
                    brandClass.setBrandId(temp.getBrandId());
                    brandClass.setBrandName(temp.getBrandName());
                    brandClass.setClassId(temp.getClassId());
                    brandClass.setClassName(temp.getClassName());
                    brandClass.setType(2);
                    mapNumberClass.get(temp.getBrandId()).add(brandClass);
                }

            }else{
                ArrayList<BaseReportVO>  listClass= new ArrayList<>();
                if(!setNumberClass.contains(temp.getStyleKey())){
                    setNumberClass.add(temp.getStyleKey());
                    BaseReportVO brandClass = new BaseReportVO();
                    brandClass.setBrandId(temp.getBrandId());
                    brandClass.setBrandName(temp.getBrandName());
                    brandClass.setClassId(temp.getClassId());
                    brandClass.setClassName(temp.getClassName());
                    brandClass.setType(2);
                    listClass.add(brandClass);
                }
                mapNumberClass.put(temp.getBrandId(), listClass);
            }
            //保存对应大整类 对应的分组的 款号
            if(mapNumberStyle.containsKey(temp.getStyleKey())){
                temp.setType(3);
                mapNumberStyle.get(temp.getStyleKey()).add(temp);
            }else{
                temp.setType(3);
                ArrayList<BaseReportVO> listStyle = new ArrayList<>();
                listStyle.add(temp);
                mapNumberStyle.put(temp.getStyleKey(),listStyle);
            }
        }
        //循环合计数量  重量等
        for(BaseReportVO temp :mNumberListBrand){
            ArrayList<BaseReportVO> listClass = mapNumberClass.get(temp.getBrandId());
            double weight=0.0;
            // Unlike the weight report, counts here are kept as doubles and are not truncated.
            double number=0.0;
            double price=0.0;
            double costs=0.0;
            if(listClass!=null){
                for(BaseReportVO tempClass: listClass){
                    ArrayList<BaseReportVO> listStyle = mapNumberStyle.get(tempClass.getStyleKey());
                    double classWeight=0.0;
                    double classNumber=0.0;
                    double classPrice=0.0;
                    double classCosts=0.0;
                    if(listStyle!=null){
                        for(BaseReportVO tempStyle: listStyle){
                            classWeight+=stringToDouble(OtherUtil.formatDoubleKeep3(tempStyle.getWeight()));
                            classNumber+=stringToDouble(OtherUtil.formatDoubleKeep0(tempStyle.getNumber()));
                            // Price is the money figure for this report, summed raw like costs.
                            classPrice += stringToDouble(tempStyle.getPrice());
                            classCosts += stringToDouble(tempStyle.getCosts());
                            // Rewrites each style row's price in parsed form. For example "12"
                            // becomes "12.0", and "" or null becomes "0.0".
                            tempStyle.setPrice(""+stringToDouble(tempStyle.getPrice()));
                        }
                    }
                    tempClass.setWeight(""+classWeight);
                    tempClass.setNumber(""+classNumber);
                    // Class and brand prices are stored two-decimal formatted through OtherUtil,
                    // while weight, number and costs stay as raw double strings.
                    tempClass.setPrice(OtherUtil.formatDoubleKeep2(""+classPrice));
                    tempClass.setCosts(""+classCosts);

                    weight+=classWeight;
                    number+=classNumber;
                    price+=classPrice;
                    costs+=classCosts;
                }
            }
            // The header money here is the sum of prices. The weight report uses costs instead.
            numberTotalMoney +=price;
            numberTotalNumber +=number;
            numberTotalWeight +=weight;
            temp.setWeight(""+weight);
            temp.setNumber(""+number);
            temp.setPrice(OtherUtil.formatDoubleKeep2(""+price));
            temp.setCosts(costs+"");
        }
        if (pagerNumber == 1) {
            setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(numberTotalWeight)));
            setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(numberTotalNumber)));
            setMoneyValue(OtherUtil.formatDoubleKeep2(String.valueOf(numberTotalMoney)));
        }
        mNumberListData.addAll(mNumberListBrand);
        if(mAdapterNumber!=null) {
            mAdapterNumber.notifyDataSetChanged();
        }
        OtherUtil.setListViewHeight(mListViewNumber);
        //重置ViewPager的高度
        if (pagerNumber == 1) {
            ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
            params.height=mListViewNumber.getLayoutParams().height;
            mViewPager.setLayoutParams(params);
        }
        scrollviewPost();
    }
    /**
     * Builds the other report's tree like setNumberDataValue. The differences are that counts are
     * truncated to int as in the weight report, and empty style names are replaced before
     * grouping.
     */
    public void setOtherDataValue(List<BaseReportVO> list){
        mOtherListData.clear();
        mOtherListBrand.clear();
        mListDataTotalOther.clear();
        mapOtherClass.clear();
        mapOtherStyle.clear();
        setOtherClass.clear();
        setOtherBrand.clear();

        otherTotalMoney =0.0;
        otherTotalNumber =0.0;
        otherTotalWeight =0.0;
        if(list==null){
            return;
        }
        mListDataTotalOther.addAll(list);
        //遍历循环 取出有大整类  大分组
        for(BaseReportVO temp: mListDataTotalOther){
            //取出大整类
            if(!setOtherBrand.contains(temp.getBrandId())) {
                setOtherBrand.add(temp.getBrandId());
                BaseReportVO brand = new BaseReportVO();
                brand.setBrandId(temp.getBrandId());
                brand.setBrandName(temp.getBrandName());
                brand.setType(1);
                mOtherListBrand.add(brand);
            }
                //保存对应大整类 对应的大分组
                if(mapOtherClass.containsKey(temp.getBrandId())){
                    if(!setOtherClass.contains(temp.getStyleKey())){
                        setOtherClass.add(temp.getStyleKey());
                        BaseReportVO brandClass = new BaseReportVO();
                        brandClass.setBrandId(temp.getBrandId());
                        brandClass.setBrandName(temp.getBrandName());
                        brandClass.setClassId(temp.getClassId());
                        brandClass.setClassName(temp.getClassName());
                        brandClass.setType(2);
                        mapOtherClass.get(temp.getBrandId()).add(brandClass);
                    }

                }else{
                    ArrayList<BaseReportVO>  listClass= new ArrayList<>();
                    if(!setOtherClass.contains(temp.getStyleKey())) {
                        setOtherClass.add(temp.getStyleKey());
                        BaseReportVO brandClass = new BaseReportVO();
                        brandClass.setBrandId(temp.getBrandId());
                        brandClass.setBrandName(temp.getBrandName());
                        brandClass.setClassId(temp.getClassId());
                        brandClass.setClassName(temp.getClassName());
                        brandClass.setType(2);
                        listClass.add(brandClass);
                    }
                    mapOtherClass.put(temp.getBrandId(), listClass);
                }
                //保存对应大整类 对应的分组的 款号,款号名为空时写入“其他”
                if(mapOtherStyle.containsKey(temp.getStyleKey())){
                    // Both branches rename and retype the row the same way; they differ only in
                    // whether the style list already exists.
                    if(TextUtils.isEmpty(temp.getStyleName())){
                        temp.setStyleName("其他");
                    }
                    temp.setType(3);
                    mapOtherStyle.get(temp.getStyleKey()).add(temp);
                }else{
                    if(TextUtils.isEmpty(temp.getStyleName())){
                        temp.setStyleName("其他");
                    }
                    temp.setType(3);
                    ArrayList<BaseReportVO> listStyle = new ArrayList<>();
                    listStyle.add(temp);
                    mapOtherStyle.put(temp.getStyleKey(),listStyle);
                }

        }

        //循环合计数量  重量等
        for(BaseReportVO temp :mOtherListBrand){
            ArrayList<BaseReportVO> listClass = mapOtherClass.get(temp.getBrandId());
            double weight=0.0;
            // Counts are truncated to int after each row, as in the weight report.
            int number=0;
            double price=0.0;
            double costs=0.0;
            if(listClass!=null){
                for(BaseReportVO tempClass: listClass){
                    ArrayList<BaseReportVO> listStyle = mapOtherStyle.get(tempClass.getStyleKey());
                    double classWeight=0.0;
                    int classNumber=0;
                    double classPrice=0.0;
                    double classCosts=0.0;
                    if(listStyle!=null){
                        for(BaseReportVO tempStyle: listStyle){
                            classWeight+=stringToDouble(OtherUtil.formatDoubleKeep3(tempStyle.getWeight()));
                            classNumber=(int)(classNumber+stringToDouble(OtherUtil.formatDoubleKeep0(tempStyle.getNumber())));
                            classPrice += stringToDouble(tempStyle.getPrice());
                            classCosts += stringToDouble(tempStyle.getCosts());
                            tempStyle.setPrice(""+stringToDouble(tempStyle.getPrice()));
                        }
                    }
                    tempClass.setWeight(""+classWeight);
                    tempClass.setNumber(""+classNumber);
                    tempClass.setPrice(OtherUtil.formatDoubleKeep2(""+classPrice));
                    tempClass.setCosts(""+classCosts);

                    weight+=classWeight;
                    number+=classNumber;
                    price+=classPrice;
                    costs+=classCosts;
                }
            }
            // The header money for this report is the sum of prices.
            otherTotalMoney +=price;
            otherTotalNumber +=number;
            otherTotalWeight +=weight;
            temp.setWeight(""+weight);
            temp.setNumber(""+number);
            temp.setPrice(OtherUtil.formatDoubleKeep2(""+price));
            temp.setCosts(costs+"");
        }
        if (pagerNumber == 2) {
            setWeightValue(OtherUtil.formatDoubleKeep3(String.valueOf(otherTotalWeight)));
            setNumberValue(OtherUtil.formatDoubleKeep0(String.valueOf(otherTotalNumber)));
            setMoneyValue(OtherUtil.formatDoubleKeep2(String.valueOf(otherTotalMoney)));
        }
        mOtherListData.addAll(mOtherListBrand);
        if(mAdapterOther!=null) {
            mAdapterOther.notifyDataSetChanged();
        }
        OtherUtil.setListViewHeight(mListViewOther);
        //重置ViewPager的高度
        if (pagerNumber == 2) {
            ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
            params.height=mListViewOther.getLayoutParams().height;
            mViewPager.setLayoutParams(params);
        }
        scrollviewPost();
    }
    //重量回调
    @Override
    public void onItemWeightClick(BaseReportVO bean) {
        // The row type set while building the tree decides the action: 1 toggles a brand, 2 opens
        // a class, 3 goes to the subclass hook.
        switch (bean.getType()){
            case 1://大整类
                //展开收缩大整类 里面的数据
                mWeightListData.clear();
                mWeightListData.addAll(mWeightListBrand);
                int brandPos = getWeightBrandPos(bean);
                // The clicked row is the brand row object itself, so its expand flag holds the
                // current state.
                if(!bean.isExpand()){
                    //重置所有大整类的收缩状态
                    repeatWeightBrandData();
                    if(brandPos < mWeightListData.size()){
                        BaseReportVO classVO = mWeightListData.get(brandPos);
                        classVO.setExpand(true);
                        List<BaseReportVO> list = mapWeightClass.get(classVO.getBrandId());
                        if(list!=null){
                            mWeightListData.addAll((brandPos + 1), list);
                        }
                    }
                }else{
                    // Collapsing leaves only the brand rows, because the list was already reset
                    // above.
                    if(brandPos < mWeightListData.size()){
                        mWeightListData.get(brandPos).setExpand(false);
                    }
                }
                mAdapterWeight.notifyDataSetChanged();
                break;
            case 2://大分组
                //展开收缩大分组 里面的数据
                mWeightListData.clear();
                repeatWeightBrandData();
                mWeightListData.addAll(mWeightListBrand);
                // The class row carries the brand id, so the lookup finds the brand that owns it.
                int classPos = getWeightBrandPos(bean);
                if(classPos < mWeightListData.size()){
                    BaseReportVO classVO = mWeightListData.get(classPos);
                    classVO.setBrandHasSub(true);
                    classVO.setBrandSubName(bean.getClassName());
                    classVO.setBrandSubPrice(bean.getPrice());
                    classVO.setBrandSubCost(bean.getCosts());
                    classVO.setBrandSubNumber(bean.getNumber());
                    classVO.setBrandSubWeight(bean.getWeight());
                }
                List<BaseReportVO> list = mapWeightStyle.get(bean.getStyleKey());
                if(list!=null){
                    // The style rows go right after their brand. For example, with brands [A,B]
                    // and a class of B clicked, the list becomes [A, B, style rows...].
                    mWeightListData.addAll((classPos + 1), list);
                }
                mAdapterWeight.notifyDataSetChanged();
                break;

            case 3:
                // Style rows change nothing here; subclasses may override the hook to act on them.
                onAfterStyleWeight(bean);
                break;
        }
        //重新设置listview的高度
        OtherUtil.setListViewHeight(mListViewWeight);
        //重置ViewPager的高度
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        // The resize runs after every click, whatever its type, because clicks come only from the
        // page on screen.
        params.height=mListViewWeight.getLayoutParams().height;
        mViewPager.setLayoutParams(params);
        scrollviewPost();
    }

    /**点开款号*/
    protected void onAfterStyleWeight(BaseReportVO vo){
    }
    //其它回调
    @Override
    public void onItemOtherClick(BaseReportVO bean) {
        // Same expand and collapse logic as onItemWeightClick, applied to the other report's
        // lists, maps and adapter.
        switch (bean.getType()){
            case 1:
                //展开收缩大整类 里面的数据
                mOtherListData.clear();
                mOtherListData.addAll(mOtherListBrand);
                int brandPos = getOtherBrandPos(bean);
                if(!bean.isExpand()){
                    //重置所有大整类的收缩状态
                    repeatOtherBrandData();
                    if(brandPos < mOtherListData.size()){
                        BaseReportVO classVO = mOtherListData.get(brandPos);
                        classVO.setExpand(true);
                        List<BaseReportVO> list = mapOtherClass.get(classVO.getBrandId());
                        if(list!=null){
                            mOtherListData.addAll((brandPos + 1), list);
                        }
                    }
                }else{
                    if(brandPos < mOtherListData.size()){
                        mOtherListData.get(brandPos).setExpand(false);
                    }
                }
                mAdapterOther.notifyDataSetChanged();
                break;
            case 2:
                //展开收缩大分组 里面的数据
                mOtherListData.clear();
                repeatOtherBrandData();
                mOtherListData.addAll(mOtherListBrand);
                int classPos = getOtherBrandPos(bean);
                if(classPos < mOtherListData.size()){
                    BaseReportVO classVO = mOtherListData.get(classPos);
                    classVO.setBrandHasSub(true);
                    classVO.setBrandSubName(bean.getClassName());
                    classVO.setBrandSubPrice(bean.getPrice());
                    classVO.setBrandSubCost(bean.getCosts());
                    classVO.setBrandSubNumber(bean.getNumber());
                    classVO.setBrandSubWeight(bean.getWeight());
                }
                List<BaseReportVO> list = mapOtherStyle.get(bean.getStyleKey());
                if(list!=null){
                    mOtherListData.addAll((classPos + 1), list);
                }
                mAdapterOther.notifyDataSetChanged();
                break;

            case 3:
                onAfterStyleOther(bean);
                break;
        }
        //重新设置listview的高度
        OtherUtil.setListViewHeight(mListViewOther);
        //重置ViewPager的高度
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        params.height=mListViewOther.getLayoutParams().height;
        mViewPager.setLayoutParams(params);
        scrollviewPost();
    }

    /**点开款号*/
    protected void onAfterStyleOther(BaseReportVO vo){
    }
    //件数回调
    @Override
    public void onItemNumberClick(BaseReportVO bean) {
        // Same expand and collapse logic as onItemWeightClick, applied to the piece-count report.
        switch (bean.getType()){
            case 1:
                //展开收缩大整类 里面的数据
                mNumberListData.clear();
                mNumberListData.addAll(mNumberListBrand);
                int brandPos = getNumberBrandPos(bean);
                if(!bean.isExpand()){
                    //重置所有大整类的收缩状态
                    repeatNumberBrandData();
                    if(brandPos < mNumberListData.size()){
                        BaseReportVO classVO = mNumberListData.get(brandPos);
                        classVO.setExpand(true);
                        List<BaseReportVO> list = mapNumberClass.get(classVO.getBrandId());
                        if(list!=null){
                            mNumberListData.addAll((brandPos + 1), list);
                        }
                    }
                }else{
                    if(brandPos < mNumberListData.size()){
                        mNumberListData.get(brandPos).setExpand(false);
                    }
                }
                mAdapterNumber.notifyDataSetChanged();
                break;
            case 2:
                //展开收缩大分组 里面的数据
                mNumberListData.clear();
                repeatNumberBrandData();
                mNumberListData.addAll(mNumberListBrand);
                int classPos = getNumberBrandPos(bean);
                if(classPos < mNumberListData.size()){
                    BaseReportVO classVO = mNumberListData.get(classPos);
                    classVO.setBrandHasSub(true);
                    classVO.setBrandSubName(bean.getClassName());
                    classVO.setBrandSubNumber(bean.getNumber());
                    classVO.setBrandSubPrice(bean.getPrice());
                    classVO.setBrandSubCost(bean.getCosts());
                    classVO.setBrandSubWeight(bean.getWeight());
                }
                List<BaseReportVO> list = mapNumberStyle.get(bean.getStyleKey());
                if(list!=null){
                    mNumberListData.addAll((classPos + 1), list);
                }
                mAdapterNumber.notifyDataSetChanged();
                break;

            case 3:
                onAfterStyleNumber(bean);
                break;
        }
        //重新设置listview的高度
        OtherUtil.setListViewHeight(mListViewNumber);
        //重置ViewPager的高度
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        params.height=mListViewNumber.getLayoutParams().height;
        mViewPager.setLayoutParams(params);
        scrollviewPost();
    }

    /**点开款号*/
    protected void onAfterStyleNumber(BaseReportVO vo){
    }
    //获取大整类选中的position
    private int getWeightBrandPos(BaseReportVO bean){
        // Linear search by brand id that skips null rows and ids. For example, with brands
        // [A,B,C], a bean of B gives 1. An unknown or null id falls back to 0, which callers then
        // check against the list size.
        int pos=0;
        int length = mWeightListBrand.size();
        for(int i=0;i<length;i++){
            if(mWeightListBrand.get(i)!=null){
                if(mWeightListBrand.get(i).getBrandId()!=null) {
                    if (mWeightListBrand.get(i).getBrandId().equals(bean.getBrandId())) {
                        pos = i;
                        break;
                    }
                }
            }
        }
        return pos;
    }
    //重置所有的大整类展开收缩制
    private void repeatWeightBrandData(){
        // Clears both the expanded and the has-sub state, so no brand still shows an earlier class
        // summary.
        for(BaseReportVO vo:mWeightListBrand){
            vo.setExpand(false);
            vo.setBrandHasSub(false);
        }
    }
    //获取大整类选中的position
    private int getNumberBrandPos(BaseReportVO bean){
        // Same search as getWeightBrandPos, over the piece-count brand rows.
        int pos=0;
        int length = mNumberListBrand.size();
        for(int i=0;i<length;i++){
            if(mNumberListBrand.get(i)!=null){
                if(mNumberListBrand.get(i).getBrandId()!=null) {
                    if (mNumberListBrand.get(i).getBrandId().equals(bean.getBrandId())) {
                        pos = i;
                        break;
                    }
                }
            }
        }
        return pos;
    }
    //重置所有的大整类展开收缩制
    private void repeatNumberBrandData(){
        // Clears the expanded and has-sub state on every piece-count brand row.
        for(BaseReportVO vo:mNumberListBrand){
            vo.setExpand(false);
            vo.setBrandHasSub(false);
        }
    }
    //获取大整类选中的position
    private int getOtherBrandPos(BaseReportVO bean){
        // Same search as getWeightBrandPos, over the other report's brand rows.
        int pos=0;
        int length = mOtherListBrand.size();
        for(int i=0;i<length;i++){
            if(mOtherListBrand.get(i)!=null){
                if(mOtherListBrand.get(i).getBrandId()!=null) {
                    if (mOtherListBrand.get(i).getBrandId().equals(bean.getBrandId())) {
                        pos = i;
                        break;
                    }
                }
            }
        }
        return pos;
    }
    //重置所有的大整类展开收缩制
    private void repeatOtherBrandData(){
        // Clears the expanded and has-sub state on every brand row of the other report.
        for(BaseReportVO vo:mOtherListBrand){
            vo.setExpand(false);
            vo.setBrandHasSub(false);
        }
    }
    //初始化完成后调用
    protected abstract void initEnd();
    /**
     * Hooks that onPageSelected calls after it has filled the header for the newly selected page.
     */
    protected void changeStyleWeight(){}
    protected void changeStyleOther(){}
    protected void changeStyleNumber(){}
    /**
     * Returns 0.0 for null, empty or non-numeric text, because any parse exception is caught. For
     * example, "abc" gives 0.0 and "3.5" gives 3.5.
     */
    public double stringToDouble(String str){
        double value=0.0;
        try {
            value = Double.parseDouble(str);
        } catch (Exception e) {
           value=0.0;
        }
        return value;
    }
    public void isHideTime(boolean isHide){
        // Needs onCreateView to have run first, because the time row is looked up only in
        // initViews.
        if(isHide){
            mLayoutTopTime.setVisibility(View.GONE);
        }else{
            mLayoutTopTime.setVisibility(View.VISIBLE);
        }
    }
}
