/*
 * Shows a showroom's live figures: follow and order counters, plus three short lists of reserved,
 * distributed and hot goods, each filled with at most four rows per reply. The view is built once.
 * initViews wires every control and ends by sending one request. onUploadFinish passes the JSON
 * reply, by mHttpType, to httpInfo, which parses it into BaseMianVO and hands its DataVO to
 * setData. setData copies the counters into the title views and appends rows to the three backing
 * lists the adapters were built on. When a list is missing or empty, it hides that ListView and
 * shows a placeholder text instead. Taps on the list rows, several layout entries and the shared
 * top button open other pages by action number.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.DisplayReserveAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ExhGoodsInfoVO;

import java.util.ArrayList;

/** 展厅实时信息
 */
public class DisplayInFormationFragment extends BaseFragment {
    // 网络请求类型 获取实时信息
    private static final int                        HTTP_INFO  = 0x0011;
    /**
     * Follow and order counter views; initViews finds them and paints them white, and setData
     * fills them from the follow and order parts of the reply.
     */
    private MyTitleTextView                             mTotalFollowNumber;
    private MyTitleTextView                             mYearFollowNumber;
    private MyTitleTextView                             mWeekFollowNumber;
    private MyTitleTextView                             mDayFollowNumber;
    private MyTitleTextView                             mTotalOrder;
    private MyTitleTextView                             mYearOrder;
    private MyTitleTextView                             mWeekOrder;
    private MyTitleTextView                             mDayOrder;
    private MyTitleTextView                             mUnfinishedOrder;
    private TextView                                mReserveText;
    private TextView                                mDistributionText;
    private TextView                                hotText;
    private ListView                                mReserveList;
    private DisplayReserveAdapter                    mAdapterReserve;
    /**
     * Each list below is shared with its DisplayReserveAdapter and is only appended to, so the
     * adapter keeps seeing the same instance.
     */
    private ArrayList<ExhGoodsInfoVO>                 mListDataReserve = new ArrayList<>();
    private ListView                                mDistributionList;
    private DisplayReserveAdapter                    mAdapterDistribution;
    private ArrayList<ExhGoodsInfoVO>                 mListDataDistribution = new ArrayList<>();
    private ListView                                hotList;
    private DisplayReserveAdapter                    mAdapterHot;
    private ArrayList<ExhGoodsInfoVO>                 mListDataHot = new ArrayList<>();
    /**
     * Set to HTTP_INFO just before the request in initViews, so onUploadFinish can tell that a
     * reply belongs to the statistics call.
     */
    private int                                     mHttpType;
    /**
     * The host activity's shared top button; its text and listener are set again in onResume
     * because other fragments reuse it.
     */
    private TextView                                mTopButton;
    private LinearLayout                            tvSmsTemp1;
    private LinearLayout                            tvSmsTemp2;
    private LinearLayout                            tvSmsTemp4;
    private LinearLayout                            tvSmsTemp5;
    LinearLayout                                    layoutHot;

    // 数据
    private class DataVO {
        /**
         * Parsed from the reply's data object: follow and order feed the counters, o_list and
         * d_list feed the reserve and distribution lists, and hots feeds the hot list.
         */
        private DetailVO                             follow;
        private DetailVO                             order;
        private DetailVO                             dist;
        private ArrayList<ExhGoodsInfoVO>             o_list;
        private ArrayList<ExhGoodsInfoVO>             d_list;
        private ArrayList<HotVO>                      hots;

        public DetailVO getFollow() {
            return follow;
        }

        public void setFollow(DetailVO follow) {
            this.follow = follow;
        }

        public DetailVO getOrder() {
            return order;
        }

        public void setOrder(DetailVO order) {
            this.order = order;
        }

        public DetailVO getDist() {
            return dist;
        }

        public void setDist(DetailVO dist) {
            this.dist = dist;
        }

        public ArrayList<ExhGoodsInfoVO> getO_list() {
            return o_list;
        }

        public void setO_list(ArrayList<ExhGoodsInfoVO> o_list) {
            this.o_list = o_list;
        }

        public ArrayList<ExhGoodsInfoVO> getD_list() {
            return d_list;
        }

        public void setD_list(ArrayList<ExhGoodsInfoVO> d_list) {
            this.d_list = d_list;
        }

        public ArrayList<HotVO> getHots() {
            return hots;
        }

        public void setHots(ArrayList<HotVO> hots) {
            this.hots = hots;
        }
    }

    // 数量明细
    private class DetailVO {
        /**
         * Counts are kept as strings and passed to the title views without conversion.
         */
        private String total;
        private String month;
        private String week;
        private String day;
        private String wait; // 未完成

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getWait() {
            return wait;
        }

        public void setWait(String wait) {
            this.wait = wait;
        }
    }

    private class HotVO {
        /**
         * One hot entry; setData copies its style_no and hot count into an ExhGoodsInfoVO, so the
         * hot list can use the same adapter type as the other two lists.
         */
        long hot;
        String style_no;
        String name;

        public long getHot() {
            return hot;
        }

        public void setHot(long hot) {
            this.hot = hot;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStyle_no() {
            return style_no;
        }

        public void setStyle_no(String style_no) {
            this.style_no = style_no;
        }
    }

    // _json基类
    private class BaseMianVO {
        /**
         * Top level of the reply: a state flag and the data object, of which httpInfo only uses
         * data.
         */
        private boolean state;
        private DataVO       data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public DataVO getData() {
            return data;
        }

        public void setData(DataVO data) {
            this.data = data;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the view and runs initViews, so the statistics request is
        // sent once per fragment instance and later calls reuse the filled view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_display_information_main, container, false);
            initViews();
        }
        // 添加基础控件
        super.onCreateView(inflater, container, savedInstanceState);
        // 返回视图
        return mView;
    }

    private void setData(DataVO data) {
        // Each block runs only when that part of the reply is present, so a missing follow or
        // order object leaves those counters as they were.
        if (data.getFollow() != null) {
            mTotalFollowNumber.setInputValue(data.getFollow().getTotal());
            mYearFollowNumber.setInputValue(data.getFollow().getMonth());
            mWeekFollowNumber.setInputValue(data.getFollow().getWeek());
            mDayFollowNumber.setInputValue(data.getFollow().getDay());
        }
        if (data.getOrder() != null) {
            mTotalOrder.setInputValue(data.getOrder().getTotal());
            mYearOrder.setInputValue(data.getOrder().getMonth());
            mWeekOrder.setInputValue(data.getOrder().getWeek());
            mDayOrder.setInputValue(data.getOrder().getDay());
            // Only the order block has a wait value, which is shown in the unfinished-order view.
            mUnfinishedOrder.setInputValue(data.getOrder().getWait());
        }

        // Reserve list: a null or empty list hides the ListView and shows mReserveText. More than
        // three items copies the first four, so 10 items give 4 rows, while 1 to 3 items are all
        // copied.
        if (data.getO_list() != null) {
            if (data.getO_list().size() == 0) {
                mReserveList.setVisibility(View.GONE);
                mReserveText.setVisibility(View.VISIBLE);
            } else if (data.getO_list().size() > 3) {
                for (int i = 0; i < 4; i++) {
                    ExhGoodsInfoVO vo = data.getO_list().get(i);
                    mListDataReserve.add(vo);
                }
                mAdapterReserve.notifyDataSetChanged();
            } else {
                mListDataReserve.addAll(data.getO_list());
                mAdapterReserve.notifyDataSetChanged();
            }
        } else {
            mReserveList.setVisibility(View.GONE);
            mReserveText.setVisibility(View.VISIBLE);
        }
        // Called on every branch, including the hidden-list one, after this list's rows have been
        // set.
        OtherUtil.setListViewHeight(mReserveList);
        // Distribution list follows the same rules as the reserve list: hidden with
        // mDistributionText shown when null or empty, otherwise at most the first four items.
        if (data.getD_list() != null) {
            if (data.getD_list().size() == 0) {
                mDistributionList.setVisibility(View.GONE);
                mDistributionText.setVisibility(View.VISIBLE);
            } else if (data.getD_list().size() > 3) {
                for (int i = 0; i < 4; i++) {
                    ExhGoodsInfoVO vo = data.getD_list().get(i);
                    mListDataDistribution.add(vo);
                }
                mAdapterDistribution.notifyDataSetChanged();
            } else {
                mListDataDistribution.addAll(data.getD_list());
                mAdapterDistribution.notifyDataSetChanged();
            }
        } else {
            mDistributionList.setVisibility(View.GONE);
            mDistributionText.setVisibility(View.VISIBLE);
        }
        OtherUtil.setListViewHeight(mDistributionList);
        if (data.getHots() != null) {
            if (data.getHots().size() == 0) {
                hotList.setVisibility(View.GONE);
                hotText.setVisibility(View.VISIBLE);
            } else {
                // Caps the hot rows at four, so 7 entries give 4 rows and 2 entries give 2; this
                // matches what the two branches above do for the other lists.
                int size = (data.getHots().size() > 4) ? 4 : data.getHots().size();
                for (int i = 0; i < size; i++) {
                    // Each HotVO becomes a new ExhGoodsInfoVO holding the style number and the hot
                    // count as text, so a count of 25 is stored as "25".
                    ExhGoodsInfoVO vo = new ExhGoodsInfoVO();
                    HotVO hotVO =  data.getHots().get(i);
                    vo.setStyle_no(hotVO.getStyle_no());
                    vo.setNumber(""+hotVO.getHot());
                    mListDataHot.add(vo);
                }
                mAdapterHot.notifyDataSetChanged();
            }
        } else {
            hotList.setVisibility(View.GONE);
            hotText.setVisibility(View.VISIBLE);
        }
        OtherUtil.setListViewHeight(hotList);
    }

    // 获取组件
    private void initViews() {
        // Sets the shared top button's label right away; onResume sets it again along with its
        // listener.
        mTopButton = mBaseFragmentActivity.getTopOtherButton();
        mTopButton.setText("经营情况");
        mTotalFollowNumber = (MyTitleTextView) mView.findViewById(R.id.totalFollowNumber);
        mYearFollowNumber = (MyTitleTextView) mView.findViewById(R.id.yearFollowNumber);
        mWeekFollowNumber = (MyTitleTextView) mView.findViewById(R.id.weekFollowNumber);
        mDayFollowNumber = (MyTitleTextView) mView.findViewById(R.id.dayFollowNumber);
        // setMyTitleColor paints both title and body white on each counter view.
        setMyTitleColor(mTotalFollowNumber);
        setMyTitleColor(mYearFollowNumber);
        setMyTitleColor(mWeekFollowNumber);
        setMyTitleColor(mDayFollowNumber);
        mTotalOrder = (MyTitleTextView) mView.findViewById(R.id.totalOrder);
        mYearOrder = (MyTitleTextView) mView.findViewById(R.id.yearOrder);
        mWeekOrder = (MyTitleTextView) mView.findViewById(R.id.weekOrder);
        mDayOrder = (MyTitleTextView) mView.findViewById(R.id.dayOrder);
        mUnfinishedOrder = (MyTitleTextView) mView.findViewById(R.id.unfinishedOrder);
        setMyTitleColor(mTotalOrder);
        setMyTitleColor(mYearOrder);
        setMyTitleColor(mWeekOrder);
        setMyTitleColor(mDayOrder);
        setMyTitleColor(mUnfinishedOrder);

        mReserveText = (TextView) mView.findViewById(R.id.reserveText);
        mDistributionText = (TextView) mView.findViewById(R.id.distributionText);
        hotText = (TextView) mView.findViewById(R.id.hotText);

        mReserveList = (ListView) mView.findViewById(R.id.reserveList);
        mAdapterReserve = new DisplayReserveAdapter(mBaseFragmentActivity, mListDataReserve);
        mReserveList.setAdapter(mAdapterReserve);
        // Every row opens page 1332 with isReserve true; the tapped position is not passed on, so
        // all rows lead to the same page.
        mReserveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isReserve", true);
                startNewFragment(1332, bundle);
            }
        });

        mDistributionList = (ListView) mView.findViewById(R.id.distributionList);
        mAdapterDistribution = new DisplayReserveAdapter(mBaseFragmentActivity, mListDataDistribution);
        mDistributionList.setAdapter(mAdapterDistribution);
        // Same as the reserve list, but with isReserve false.
        mDistributionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isReserve", false);
                startNewFragment(1332, bundle);
            }
        });

        hotList = (ListView) mView.findViewById(R.id.hotList);
        mAdapterHot = new DisplayReserveAdapter(mBaseFragmentActivity, mListDataHot);
        // Switched into hot mode before the adapter is attached, for the rows built from HotVO
        // entries.
        mAdapterHot.setShowHot(true);
        hotList.setAdapter(mAdapterHot);
        // Rows open page 1332 with isHot true, while the layoutHot entry below passes isHot false.
        hotList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHot", true);
                startNewFragment(1332, bundle);
            }
        });

        tvSmsTemp1 = (LinearLayout) mView.findViewById(R.id.tvSmsTemp1);
        tvSmsTemp1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens action 1331, the number the followed-showroom page returns from getAction.
                startNewFragment(1331);
            }
        });
        tvSmsTemp2 = (LinearLayout) mView.findViewById(R.id.tvSmsTemp2);
        tvSmsTemp2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startNewFragment(1333);
            }
        });
        // tvSmsTemp4 and tvSmsTemp5 open the same page as the reserve and distribution rows, with
        // isReserve true and false respectively.
        tvSmsTemp4 = (LinearLayout) mView.findViewById(R.id.tvSmsTemp4);
        tvSmsTemp4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isReserve", true);
                startNewFragment(1332, bundle);
            }
        });
        tvSmsTemp5 = (LinearLayout) mView.findViewById(R.id.tvSmsTemp5);
        tvSmsTemp5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isReserve", false);
                startNewFragment(1332, bundle);
            }
        });
        layoutHot = (LinearLayout) mView.findViewById(R.id.layoutHot);
        layoutHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHot", false);
                startNewFragment(1332, bundle);
            }
        });

        // 获取统计信息
        mHttpType = HTTP_INFO;
        // Sends an empty parameter string; onUploadFinish handles a reply only while mHttpType is
        // still HTTP_INFO.
        mBaseFragmentActivity.request("", "实时信息...", UrlType.EXH_OUTLINE_TIME);
    }

    // 重载网络结果方法
    @Override
    public void onUploadFinish(final String json) {
        if (mHttpType == HTTP_INFO) {
            httpInfo(json);
        }
    }

    // 解析实时信息
    private void httpInfo(String json) {
        // A parse failure or a reply without data leaves the screen unchanged, and no prompt is
        // shown.
        BaseMianVO vo = JsonUtils.fromJson(json, BaseMianVO.class);
        if (vo != null && vo.getData() != null) {
            setData(vo.getData());
        }
    }

    private void setMyTitleColor(MyTitleTextView view) {
        // Both the title text and the value text are set to "#FFFFFF".
        view.setTitleColor(Color.parseColor("#FFFFFF"));
        view.setBodyColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on each resume restores this fragment's label, visibility and listener on the
        // shared button, which then opens page 1376.
        if (mTopButton != null) {
            mTopButton.setVisibility(View.VISIBLE);
            mTopButton.setText("经营情况");
            LogUtils.e("经营情况");
            mTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 打开经营情况
                    startNewFragment(1376);
                }
            });
        }
    }

    @Override
    protected int getAction() {
        return 200;
    }

    @Override
    protected String getName() {
        return "实时信息";
    }
}
