/*
 * Shows a ranking of employees for a period picked by four tabs (week, month, season, year) and a
 * scope taken from the RankingBrandVO argument, with the signed-in user's own row pinned in a
 * header above the list. Tab clicks, onResume and pull-up loads all call initDataList, which
 * stores in mHttpType whether the request is a fresh load or a next page and then sends the query.
 * onUploadFinish reads that field so that listsMemberFinish either replaces or extends
 * mMemberListData, the list the adapter draws from. Tapping an avatar in the list or in the header
 * toggles a full-screen overlay window, added through WindowManager, that shows the enlarged
 * photo.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.RankingLatestAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.RecyclerImageView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.utils.ImageUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.RankingBrandVO;
import com.jalreria.erp.vo.RankingEmployeeVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;

public class RankingLatestFragment extends BaseFragment {
    public static final int REQUEST_CODE_UPDATE_PIC = 1;

    /**
     * Request kinds stored in mHttpType. HTTP_LIST asks for the first page and replaces the list;
     * HTTP_LIST_MORE asks from the current list size and appends to it.
     */
    private static final int HTTP_LIST = 1;
    private static final int HTTP_LIST_MORE = 2;

    private MySwipeListView mListView;
    private RankingLatestAdapter memberAdapter;
    private PullToRefreshLayout ptrl;
    private MyTypefaceTextView t1, t2, t3, t4;
    private View line1, line2, line3, line4;

    View layoutCurrent;
    RecyclerImageView ivAvar;
    TextView tvName, tvMoney, tvNumber;

    /**
     * Pixel sizes set once in initCurrentUserView: viewWidth for the square header avatar, width
     * and height for the top-three rank badge.
     */
    private int viewWidth, width, height;
    /**
     * Read from the "obj" argument. Its bid picks the ranking scope and its title names the page.
     * initDataList dereferences it, so callers must supply the argument.
     */
    RankingBrandVO detailVO;
    String employee_id;

    /**
     * Set by initDataList just before each request and read by onUploadFinish to route the
     * response.
     */
    private int mHttpType;
    /**
     * Selected period tab, 0 to 3, which initDataList maps to week, month, season or year.
     */
    private int index = 0;

    /**
     * Rows shown below the header. They are given to the adapter at construction and changed only
     * in listsMemberFinish, which then calls notifyDataSetChanged.
     */
    private ArrayList<RankingEmployeeVO> mMemberListData = new ArrayList<>();

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWMParams;
    private View mWMView;
    /**
     * Flips after every add or remove attempt in openOrCloseWindowPic, so it decides which branch
     * the next call takes.
     */
    private boolean mIsWMShow = false; // 图片展现窗口是否显示
    private View mTvCancel;
    PhotoView photoView;
    String imagePath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read on every call, even when the view below is reused.
        Bundle bundle = getArguments();
        if (bundle != null) {
            detailVO = (RankingBrandVO) bundle.get("obj");
            employee_id = bundle.getString("employee_id");
        }

        // mView is kept across calls, so the layout, listeners and overlay window are built only
        // on the first call. Later calls return the same view tree.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_ranking_latest, container, false);
            initViews();
            initWindowPicture();
        }

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // Tapping a row's avatar passes that row to openOrCloseWindowPic, which opens the overlay
        // with its photo.
        memberAdapter = new RankingLatestAdapter(mBaseFragmentActivity, mMemberListData, new RankingLatestAdapter.IRankingLatestAdapterListener() {
            @Override
            public void onItemDetail(RankingEmployeeVO goodsVO) {
                openOrCloseWindowPic(goodsVO);
            }
        });
        mListView.setAdapter(memberAdapter);
        // A scope id of "-3" switches the adapter to member mode. setCurrentUser also checks
        // isShowMember, so the value is then shown as a new-member count instead of an amount.
        if (detailVO != null && "-3".equals(detailVO.getBid())) {
            memberAdapter.setShowMember(true);
        }

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        //设置刷新事件
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 10);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        initDataList(index, true);
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 0);
            }
        });
        initTextView();
        initCurrentUserView();
    }

    private void initTextView() {
        t1 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
        t2 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);
        t3 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject3);
        t4 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject4);
        line1 = mView.findViewById(R.id.lineSubject1);
        line2 = mView.findViewById(R.id.lineSubject2);
        line3 = mView.findViewById(R.id.lineSubject3);
        line4 = mView.findViewById(R.id.lineSubject4);
        // Each of the four tabs sets index, highlights its own label and underline, and dims the
        // other three. It then reloads from offset 0, so the list is replaced rather than
        // extended.
        t1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index = 0;
                t1.setTextColor(getResources().getColor(R.color.date_button_bg));
                t2.setTextColor(getResources().getColor(R.color.black));
                t3.setTextColor(getResources().getColor(R.color.black));
                t4.setTextColor(getResources().getColor(R.color.black));
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                initDataList(index, false);
            }
        });
        t2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index = 1;
                t2.setTextColor(getResources().getColor(R.color.date_button_bg));
                t1.setTextColor(getResources().getColor(R.color.black));
                t3.setTextColor(getResources().getColor(R.color.black));
                t4.setTextColor(getResources().getColor(R.color.black));
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.VISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.INVISIBLE);
                initDataList(index, false);

            }
        });
        t3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index = 2;
                t3.setTextColor(getResources().getColor(R.color.date_button_bg));
                t1.setTextColor(getResources().getColor(R.color.black));
                t2.setTextColor(getResources().getColor(R.color.black));
                t4.setTextColor(getResources().getColor(R.color.black));
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.VISIBLE);
                line4.setVisibility(View.INVISIBLE);
                initDataList(index, false);

            }
        });
        t4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index = 3;
                t4.setTextColor(getResources().getColor(R.color.date_button_bg));
                t1.setTextColor(getResources().getColor(R.color.black));
                t2.setTextColor(getResources().getColor(R.color.black));
                t3.setTextColor(getResources().getColor(R.color.black));
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.INVISIBLE);
                line3.setVisibility(View.INVISIBLE);
                line4.setVisibility(View.VISIBLE);
                initDataList(index, false);
            }
        });
    }

    private void initCurrentUserView() {
        // Sizes come from OtherUtil.dip2px for 60, 20 and 27. The avatar uses the first for both
        // sides, and the rank badge uses the other two.
        viewWidth = OtherUtil.dip2px(mBaseFragmentActivity, 60);
        width = OtherUtil.dip2px(mBaseFragmentActivity, 20);
        height = OtherUtil.dip2px(mBaseFragmentActivity, 27);
        layoutCurrent = mView.findViewById(R.id.layoutCurrent);
        layoutCurrent.setBackgroundColor(mBaseFragmentActivity.getResources().getColor(R.color.app_all_blackground));
        ivAvar = (RecyclerImageView) mView.findViewById(R.id.ivShopAvar);
        tvName = (TextView) mView.findViewById(R.id.tvName);
        tvMoney = (TextView) mView.findViewById(R.id.tvMoney);
        tvNumber = (TextView) mView.findViewById(R.id.tvNumber);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivAvar.getLayoutParams();
        params.width = viewWidth;
        params.height = viewWidth;
        params.gravity = Gravity.CENTER_VERTICAL;
        ivAvar.setLayoutParams(params);
    }

    /**
     * Fills the header row from the self entry of the response, or from the fallback row built in
     * listsMemberFinish.
     */
    private void setCurrentUser(final RankingEmployeeVO vo) {
        // When the title equals the mobile number, the anonymous label is shown instead of the
        // title. Either way the phone number follows in brackets, as formatted by the adapter.
        if (vo.getU_title().equals(vo.getMobile())) {
            tvName.setText("匿名(" + memberAdapter.generatePhone(vo.getMobile()) + ")");
        } else {
            tvName.setText(vo.getU_title() + "(" + memberAdapter.generatePhone(vo.getMobile()) + ")");
        }

        // Member mode labels the value as a new-member count; otherwise it gets a yuan sign. An
        // empty value is shown as 0 in both modes.
        if (memberAdapter.isShowMember()) {
            if (!TextUtils.isEmpty(vo.getMoney())) {
                tvMoney.setText("新增会员：" + vo.getMoney());
            } else {
                tvMoney.setText("新增会员：0");
            }
        } else {
            if (!TextUtils.isEmpty(vo.getMoney())) {
                tvMoney.setText("￥" + vo.getMoney());
            } else {
                tvMoney.setText("￥0");
            }
        }


        // Ranks "1" to "3" get a fixed-size badge drawable and no text. Any other rank, such as
        // "7" or the fallback "未知", is shown as text at wrap-content size with the background
        // cleared. Every branch resets the layout params because the same view is reused across
        // loads.
        if ("1".equals(vo.getRank())) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvNumber.getLayoutParams();
            params.width = width;
            params.height = height;
            tvNumber.setLayoutParams(params);
            tvNumber.setText("");
            tvNumber.setBackgroundResource(R.drawable.number_1);
        } else if ("2".equals(vo.getRank())) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvNumber.getLayoutParams();
            params.width = width;
            params.height = height;
            tvNumber.setLayoutParams(params);
            tvNumber.setText("");
            tvNumber.setBackgroundResource(R.drawable.number_2);
        } else if ("3".equals(vo.getRank())) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvNumber.getLayoutParams();
            params.width = width;
            params.height = height;
            tvNumber.setLayoutParams(params);
            tvNumber.setText("");
            tvNumber.setBackgroundResource(R.drawable.number_3);
        } else {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvNumber.getLayoutParams();
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            tvNumber.setLayoutParams(params);
            tvNumber.setText(vo.getRank());
            tvNumber.setBackground(null);
        }
        // With no photo, the default picture is chosen by sex: 0 selects the man drawable and any
        // other value the woman drawable.
        if (TextUtils.isEmpty(vo.getPhoto())) {
            Picasso.with(mBaseFragmentActivity)
                    .load(vo.getSex() == 0 ? R.drawable.img_sex_man :
                            R.drawable.img_sex_woman)
                    .config(Bitmap.Config.RGB_565).tag(mBaseFragmentActivity).into(ivAvar);
        } else {
            // With a photo, the URL from UrlManager is loaded at viewWidth square, with the
            // sex-based default as placeholder and error image. The result is then passed through
            // ImageUtil.getCircleBitmap.
            String ImgUrlThumbnail = UrlManager.getDownloadImgUrl("1", "", vo.getPhoto(), "");
            Picasso.with(mBaseFragmentActivity)
                    .load(ImgUrlThumbnail).placeholder(vo.getSex() == 0 ? R.drawable.img_sex_man :
                    R.drawable.img_sex_woman).error(vo.getSex() == 0 ? R.drawable.img_sex_man :
                    R.drawable.img_sex_woman).resize(viewWidth, viewWidth)
                    .config(Bitmap.Config.RGB_565).tag(mBaseFragmentActivity).transform(new Transformation() {

                @Override
                public String key() {
                    return "square";
                }

                @Override
                public Bitmap transform(Bitmap source) {
                    // Picasso requires a transformation that returns a new bitmap to recycle the
                    // source, and forbids recycling when the source itself is returned.
                    Bitmap bitmap = ImageUtil.getCircleBitmap(source);
                    if (bitmap != source) {
                        source.recycle();
                    }
                    return bitmap;
                }
            }).into(ivAvar);
        }

        // The listener is set again on each load so that the overlay shows the latest self entry.
        ivAvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowPic(vo);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the selected tab from offset 0 every time the fragment resumes, replacing the
        // list.
        initDataList(index, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected String getName() {
        // The page title is the scope's title, or the fallback label when there is no argument or
        // its title is empty.
        return detailVO != null && !TextUtils.isEmpty(detailVO.getB_title()) ? detailVO.getB_title() : "排名";
    }

    @Override
    public void onUploadFinish(String json) {
        // Responses arriving under any other mHttpType value are ignored.
        switch (mHttpType) {
            case HTTP_LIST:
                listsMemberFinish(json, false);
                break;
            case HTTP_LIST_MORE:
                listsMemberFinish(json, true);
                break;
        }
    }

    private void initDataList(int index, boolean isActivity) {
        // isActivity true means a next-page request.
        if (isActivity) {
            mHttpType = HTTP_LIST_MORE;
        } else {
            mHttpType = HTTP_LIST;
        }
        Map<String, String> params = new HashMap<String, String>();
        // An index outside 0 to 3 sends no time parameter.
        switch (index) {
            case 0:
                params.put("time", "week");
                break;
            case 1:
                params.put("time", "month");
                break;
            case 2:
                params.put("time", "season");
                break;
            case 3:
                params.put("time", "year");
                break;
        }
        // For a next page, the offset is the number of rows already held, e.g. 40 after two full
        // pages; a fresh load sends 0.
        params.put("offset", isActivity ? mMemberListData.size() + "" : "0");
        params.put("uid", employee_id);
        // Negative scope ids select fixed scopes: "-1" company, "-2" platform, "-3" member. Any
        // other id, e.g. "12", is sent as a brand filter together with its bid.
        if ("-1".equals(detailVO.getBid())) {
            params.put("type", "company");
        } else if ("-2".equals(detailVO.getBid())) {
            params.put("type", "platform");
        } else if ("-3".equals(detailVO.getBid())) {
            params.put("type", "member");
        } else {
            params.put("type", "brand");
            params.put("bid", detailVO.getBid());
        }
        mBaseFragmentActivity.request(params, "单据获取中...", UrlType.RANK_LIST);
    }


    private void listsMemberFinish(String json, boolean isActivity) {
        // The list is cleared before the parse result is checked, so a fresh load whose response
        // fails to parse leaves an empty list.
        BaseMemberVO baseVO = JsonUtils.fromJson(json, BaseMemberVO.class);
        if (!isActivity) {
            mMemberListData.clear();
        }
        if (baseVO != null) {
            if (baseVO.isState()) {
                BaseMemberDataVO baseMemberDataVO = baseVO.getData();
                if (baseMemberDataVO != null) {
                    RankingEmployeeVO employeeSelfVO = baseMemberDataVO.getSelf();
                    // Without a self entry, the header row is built from the cached employee name
                    // and id with rank "未知", which setCurrentUser shows as plain text.
                    if (employeeSelfVO == null) {
                        employeeSelfVO = new RankingEmployeeVO();
                        employeeSelfVO.setU_title(SpCacheUtils.getEmployeeName());
                        employeeSelfVO.setUid(OtherUtil.parseLong(SpCacheUtils.getEmployeeId()));
                        employeeSelfVO.setRank("未知");
                    }
                    setCurrentUser(employeeSelfVO);
                    ArrayList<RankingEmployeeVO> othersList = baseMemberDataVO.getOthers();
                    // A page of 20 or more rows may be followed by more, so pull-up stays enabled.
                    // A shorter or empty page turns it off.
                    if (othersList != null && othersList.size() > 0) {
                        mMemberListData.addAll(othersList);
                        if (othersList.size() >= 20) {
                            ptrl.setPullUp(true);
                        } else {
                            ptrl.setPullUp(false);
                        }
                    } else {
                        ptrl.setPullUp(false);
                    }
                }
            } else {
                // On a failed state, the server message is shown, or a default text when it is
                // empty. The list keeps what it held after the clear above.
                String msg = baseVO.getMessage();
                if (TextUtils.isEmpty(msg)) {
                    msg = "获取数据失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, msg);

            }
        }
        memberAdapter.notifyDataSetChanged();
        // Pull-up is also turned off once 100 rows are held, e.g. after five full pages of 20,
        // whatever the size of the last page.
        if (mMemberListData.size() >= 100) {
            ptrl.setPullUp(false);
        }
        // Only a fresh load scrolls back to the top; appended pages keep the current scroll
        // position.
        if (mMemberListData.size() > 0 && !isActivity) {
            mListView.setSelection(0);
        }
    }

    @Override
    protected int getAction() {
        return 1371;
    }

    //查看图片大图
    public void onLookPicture(BaseVO vo) {
        // Callers must pass a ReserveQueryGoodsVO; any other BaseVO subtype fails this cast. The
        // two flags and the goods id are the extras the image viewer receives.
        ReserveQueryGoodsVO info = (ReserveQueryGoodsVO) vo;
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("goodsNew", true);
        mBundle.putBoolean("reserveQuery", true);
        mBundle.putString("goods_id", info.getB_id());
        openImageLookActivity(mBundle);
    }

    /**
     * The annotation names WRITE_EXTERNAL_STORAGE as the permission this call needs. The bundle is
     * passed on unchanged as intent extras.
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle mBundle) {
        Intent intent = new Intent(mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    protected void initWindowPicture() {
        try {
            // Builds the overlay once: the window params, the photo layout and its close handlers.
            // Any exception is only printed, so the overlay may be left partly built, and a null
            // mWindowManager makes openOrCloseWindowPic do nothing.
            mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);

            mWMParams = new WindowManager.LayoutParams();
            // The full-screen flag follows the host activity so the overlay matches it.
            if (mBaseFragmentActivity.isFullScreen()) {
                mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }
            mWMParams.format = PixelFormat.RGBA_8888;

            // 窗口的布局样式
            mWMView = LayoutInflater.from(mBaseFragmentActivity).inflate(
                    R.layout.fragment_window_main_photo, null);

            // Both the whole area and the back area close the window. They pass null because the
            // close path never reads the row; only the open path does.
            mWMView.findViewById(R.id.allView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrCloseWindowPic(null);
                }
            });
            mWMView.findViewById(R.id.bottomView).setVisibility(View.GONE);
            mTvCancel = mWMView.findViewById(R.id.layoutTopBack);
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openOrCloseWindowPic(null);
                }
            });
            photoView = (PhotoView) mWMView.findViewById(R.id.iv_photo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示或关闭头像大图窗口
     **/
    public void openOrCloseWindowPic(RankingEmployeeVO vo) {
        try {
            if (mWindowManager != null) {
                // Toggles the window: remove it when shown, otherwise load the photo and add it. A
                // failed remove is logged and the flag still flips, so the next call tries to add.
                if (mIsWMShow) {
                    try {
                        mWindowManager.removeView(mWMView);
                    } catch (Exception e) {
                        LogUtil.printGlobalLog(e.getMessage());
                    }
                } else {
                    loadPic(vo);
                    mWindowManager.addView(mWMView, mWMParams);
                }
                mIsWMShow = !mIsWMShow;
            }

        } catch (Exception e) {
            // If the first attempt throws before the flag flips, the same branch is tried once
            // more. An exception thrown here is not caught.
            if (mWindowManager != null) {
                if (mIsWMShow) {
                    try {
                        mWindowManager.removeView(mWMView);
                    } catch (Exception e1) {
                        LogUtil.printGlobalLog(e1.getMessage());
                    }
                } else {
                    loadPic(vo);
                    mWindowManager.addView(mWMView, mWMParams);
                }
                mIsWMShow = !mIsWMShow;
            }
        }
    }

    /**
     * Loads the same way as the header avatar but without resize or tag, so the PhotoView gets the
     * full image. vo must be non-null.
     */
    private void loadPic(final RankingEmployeeVO vo) {
        if (TextUtils.isEmpty(vo.getPhoto())) {
            Picasso.with(mBaseFragmentActivity)
                    .load(vo.getSex() == 0 ? R.drawable.img_sex_man :
                            R.drawable.img_sex_woman)
                    .config(Bitmap.Config.RGB_565).into(photoView);
        } else {
            String ImgUrlThumbnail = UrlManager.getDownloadImgUrl("1", "", vo.getPhoto(), "");
            Picasso.with(mBaseFragmentActivity)
                    .load(ImgUrlThumbnail).placeholder(vo.getSex() == 0 ? R.drawable.img_sex_man :
                    R.drawable.img_sex_woman).error(vo.getSex() == 0 ? R.drawable.img_sex_man :
                    R.drawable.img_sex_woman)
                    .config(Bitmap.Config.RGB_565).transform(new Transformation() {

                @Override
                public String key() {
                    return "square";
                }

                @Override
                public Bitmap transform(Bitmap source) {
                    Bitmap bitmap = ImageUtil.getCircleBitmap(source);
                    if (bitmap != source) {
                        source.recycle();
                    }
                    return bitmap;
                }
            }).into(photoView);
        }

    }

    /**
     * Response envelope parsed by JsonUtils: state marks success, message holds the text shown on
     * failure, and data holds the ranking.
     */
    private class BaseMemberVO {
        /**
         * state : true
         * message :
         * data : {}
         */

        private boolean state;
        private String message;
        private BaseMemberDataVO data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public BaseMemberDataVO getData() {
            return data;
        }

        public void setData(BaseMemberDataVO data) {
            this.data = data;
        }
    }

    /**
     * Ranking payload: self fills the header row and others are added to the list. Either may be
     * missing, and listsMemberFinish handles both cases.
     */
    public static class BaseMemberDataVO {
        RankingEmployeeVO self;
        ArrayList<RankingEmployeeVO> others;

        public RankingEmployeeVO getSelf() {
            return self;
        }

        public void setSelf(RankingEmployeeVO self) {
            this.self = self;
        }

        public ArrayList<RankingEmployeeVO> getOthers() {
            return others;
        }

        public void setOthers(ArrayList<RankingEmployeeVO> others) {
            this.others = others;
        }
    }
}
