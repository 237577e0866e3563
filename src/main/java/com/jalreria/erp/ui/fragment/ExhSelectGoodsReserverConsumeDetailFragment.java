/*
 * Shows one reservation bill chosen by the "bid" argument: a header of member and delivery
 * details, a list where each group entry is followed by its goods, and a top button that sends the
 * bill id with EXH_BOOK_TO_ORDER. Every reply reaches onUploadFinish, which routes it by
 * mHttpType, the tag set just before the matching request. List replies fill mListDataShop and
 * call setBook, which also decides whether the button is offered, and a successful booking reply
 * reloads page one to refresh that state. Tapping a goods picture opens an image viewer through a
 * permission aspect.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ExhSelectGoodsReserverConsumeDetailAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsRecordVO;
import com.jalreria.erp.vo.ExhGoodsReserveGenerateVO;
import com.jalreria.erp.vo.ReserveExhInfoVO;
import com.jalreria.erp.vo.ReserveQueryGoodsVO;
import com.jalreria.erp.vo.ReserveQueryMemberVO;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ExhSelectGoodsReserverConsumeDetailFragment extends BaseHasWindowFragment implements
        ExhSelectGoodsReserverConsumeDetailAdapter.IExhSelectGoodsReserverConsumeDetailListener {

    /**
     * Request tags stored in mHttpType and matched in onUploadFinish; they only need to differ
     * from one another.
     */
    private static final int HTTP_LIST_HANDLED_MORE = 4;
    private static final int HTTP_LIST_HANDLED = 2;
    private static final int HTTP_BOOK_TO_ORDER = 1;

    /**
     * NeedPermission annotation of openImageLookActivity, looked up by reflection on the first
     * call and reused afterwards.
     */
    private static Annotation openImageLookAnnotation;
    /**
     * Static description of the openImageLookActivity execution, built once in initJoinPoints and
     * combined into a fresh join point on each call.
     */
    private static JoinPoint.StaticPart openImageLookJoinPoint;

    static {
        initJoinPoints();
    }

    MyTypefaceTextView tvName, tvPhone;
    MyTitleTextView tvBillNumber, tvOrderMoney, tvConsult, tvApplyDate, tvPickType, tvPickDate, tvAddress, tvMemo;
    PullToRefreshLayout mRelayout;
    private TextView mBtnTopOther;
    private ExhSelectGoodsReserverConsumeDetailAdapter mAdapterShop;
    private MySwipeListView mListView;

    // 页数
    private int mPageShop;
    //每页数据量
    private int mPerPage = 50;
    // 列表数据源
    private ArrayList<BaseVO> mListDataShop = new ArrayList<>();
    /**
     * Tag of the most recent request only; each new request overwrites it before its reply
     * arrives.
     */
    private int mHttpType;
    /**
     * Bill id; stays 0 without arguments or a "bid" key, and is sent both as the list path suffix
     * and as "b_id".
     */
    long bid;

    ReserveQueryMemberVO memberVO;
    /**
     * Set by setBook from the bill status; onResume attaches the button's click listener only
     * while it is false.
     */
    boolean alreadyReserver = false;

    /**
     * Builds the static join point for executions of the public openImageLookActivity(Bundle)
     * method, which Factory.makeJP later pairs with the target and argument.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ExhSelectGoodsReserverConsumeDetailFragment.java",
                ExhSelectGoodsReserverConsumeDetailFragment.class);
        openImageLookJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openImageLookActivity",
                        "com.jalreria.erp.ui.fragment.ExhSelectGoodsReserverConsumeDetailFragment", "android.os.Bundle", "bundle",
                        "", "void"), 327);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bid = bundle.getLong("bid", 0);
        }

        // The view is kept in mView, so views are bound and page one is requested only the first
        // time; bid above is still re-read on every call.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_exh_sg_order_consume_detail, container, false);
            initViews();
            initListHandled(false);
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {

        // The top button comes from the host activity, so this fragment sets its label here and
        // shows or hides it in onResume, onPause and setBook.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mBtnTopOther.setText("一键预订");
        initTopView();

        mRelayout = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        mRelayout.setPullUp(false);
        // Pull-down refresh does not reload anything; it only reports the refresh as finished
        // after 10 ms.
        mRelayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                mRelayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }, 10);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

                // Load-more reports completion after one second and then requests the next page
                // through initListHandled(true).
                mRelayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        initListHandled(true);
                    }
                }, 1000);
            }
        });
        mListView = (MySwipeListView) mView.findViewById(R.id.list);

        mListView.setRightViewWidth(0);
        mListView.setCalHeight(true);
        mAdapterShop = new ExhSelectGoodsReserverConsumeDetailAdapter(mBaseFragmentActivity, mListDataShop, this);
        mListView.setAdapter(mAdapterShop);
    }

    private void initTopView() {
        tvName = (MyTypefaceTextView) mView.findViewById(R.id.tvName);
        tvPhone = (MyTypefaceTextView) mView.findViewById(R.id.tvPhone);
        tvBillNumber = (MyTitleTextView) mView.findViewById(R.id.tvBillNumber);
        tvOrderMoney = (MyTitleTextView) mView.findViewById(R.id.tvOrderMoney);
        tvConsult = (MyTitleTextView) mView.findViewById(R.id.tvConsult);
        tvApplyDate = (MyTitleTextView) mView.findViewById(R.id.tvApplyDate);
        tvPickType = (MyTitleTextView) mView.findViewById(R.id.tvPickType);
        tvPickDate = (MyTitleTextView) mView.findViewById(R.id.tvPickDate);
        tvAddress = (MyTitleTextView) mView.findViewById(R.id.tvAddress);
        tvMemo = (MyTitleTextView) mView.findViewById(R.id.tvMemo);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The listener is attached only while alreadyReserver is false; a later list reply can
        // still change the button's visibility in setBook.
        if (null != mBtnTopOther && !alreadyReserver) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHttpType = HTTP_BOOK_TO_ORDER;
                    HashMap<String, String> param = new HashMap<>();
                    param.put("b_id", bid + "");
                    mBaseFragmentActivity.request(param, "...", UrlType.EXH_BOOK_TO_ORDER);
                }
            });
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The button is shared through the host activity, so it is hidden whenever this fragment
        // pauses.
        if (null != mBtnTopOther) {
            mBtnTopOther.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getAction() {
        return 1349;
    }

    @Override
    protected String getName() {
        return "单据详情";
    }

    @Override
    public void onItemClick(ExhGoodsRecordVO entity) {

    }

    @Override
    public void onGenerateClick(ExhGoodsReserveGenerateVO shopCardVO) {

    }

    @Override
    public void onUploadFinish(String json) {
        // Routes by the tag of the latest request; any other tag drops the reply.
        switch (mHttpType) {
            case HTTP_LIST_HANDLED:
                httpListShop(json, false);
                break;
            case HTTP_LIST_HANDLED_MORE:
                httpListShop(json, true);
                break;
            case HTTP_BOOK_TO_ORDER:
                httpBook2Order(json);
                break;
        }
    }

    /**
     * Parses the reply as a generic map; on success page one is reloaded so setBook refreshes the
     * header and button, otherwise the server's "msg" or a fixed failure text is shown.
     */
    private void httpBook2Order(String json) {
        HashMap<String, Object> hashMap = JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // A missing reply or a missing or non-boolean "state" counts as a failure.
        boolean state = null != hashMap && Boolean.TRUE.equals(hashMap.get("state"));
        if (state) {
            initListHandled(false);
        } else {
            String msg = null != hashMap ? (String) hashMap.get("msg") : null;
            if (TextUtils.isEmpty(msg)) {
                msg = "预订失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    /**
     * A fresh load uses page 1; load-more advances only when the list size is a multiple of
     * mPerPage, e.g. 50 entries give page 2, 100 give page 3, while 73 keep the previous page.
     * Group entries count toward the size as well as goods.
     */
    private void initListHandled(boolean more) {
        if (more) {
            int count = mListDataShop.size();
            if (count % mPerPage == 0) {
                mPageShop = count / mPerPage + 1;
            }
        } else {
            mPageShop = 1;
        }
        queryList(true, mPageShop);
    }

    private void queryList(boolean isShop, int page) {
        // Any page above 1 gets the load-more tag, so its reply is appended instead of replacing
        // the list.
        mHttpType = isShop ? HTTP_LIST_HANDLED : HTTP_LIST_HANDLED;
        if (page > 1) {
            mHttpType = isShop ? HTTP_LIST_HANDLED_MORE : HTTP_LIST_HANDLED_MORE;
        }

        // The bill id becomes a path suffix, e.g. bid 42 gives "/42" since File.separator is "/"
        // on Android.
        StringBuffer sb = new StringBuffer();
        sb.append(File.separator);
        sb.append(bid);
        mBaseFragmentActivity.request("", "获取单据列表...", UrlType.G3_ORDER_BOOK, sb);

    }

    /**
     * A fresh load clears first, so an empty, unparsable or failed reply leaves an empty list;
     * memberVO and the header are replaced by every successful reply with data, load-more pages
     * included.
     */
    private void httpListShop(String json, boolean more) {
        if (!more) mListDataShop.clear();
        if (!TextUtils.isEmpty(json)) {
            ReserveExhInfoVO vo = JsonUtils.fromJson(json, ReserveExhInfoVO.class);
            if (null != vo && vo.isState()) {
                ReserveExhInfoVO.MainDataVO data = vo.getData();
                if (null != data) {
                    memberVO = data.getBook();
                    ArrayList<ReserveExhInfoVO.MainListVO> rows = data.getList();
                    setBook();
                    if (null != rows) {
                        // Each group with goods adds its group entry then its goods, and groups
                        // with null or no goods are skipped: A (2 goods), B (none), C (1) yield A,
                        // a1, a2, C, c1.
                        for (ReserveExhInfoVO.MainListVO entity : rows) {
                            ArrayList<ReserveQueryGoodsVO> entities = entity.getRows();
                            if (null != entities && entities.size() != 0) {
                                mListDataShop.add(entity);
                                mListDataShop.addAll(entities);
                            }
                        }
                    }
                }
            }
        }
        mAdapterShop.notifyDataSetChanged();
    }

    /**
     * Fills the header from memberVO and updates alreadyReserver; does nothing while memberVO is
     * null.
     */
    private void setBook() {
        if (null != memberVO) {
            tvName.setText(memberVO.getMemberName());
            tvPhone.setText(memberVO.getMemberMobile());
            // The name gives way to the anonymous label when empty, or when it equals a non-empty
            // mobile, e.g. name "123" with mobile "123".
            if (!TextUtils.isEmpty(memberVO.getMemberName())) {
                if (!TextUtils.isEmpty(memberVO.getMemberMobile())
                        && memberVO.getMemberName().equals(memberVO.getMemberMobile())) {
                    tvName.setText("匿名");
                }
            } else {
                tvName.setText("匿名");
            }
            tvBillNumber.setInputValue(memberVO.getCode());
            tvOrderMoney.setInputValue("￥" + memberVO.getDeposit());
            tvConsult.setInputValue(memberVO.getUser_name());
            tvApplyDate.setInputValue(DateUtils.getFormatTime2(memberVO.getCreated_at()));
            // Delivery mode "1" selects the self-pickup label; any other value, null included,
            // selects home delivery, and mode "1" also ends with an empty address below.
            tvPickType.setInputValue("1".equals(memberVO.getDelivery_mode()) ? "自提" : "送货上门");
            tvPickDate.setInputValue(DateUtils.getFormatTime2(memberVO.getDelivery_at()));
            // Commas are removed, e.g. "A,B,C" becomes "ABC"; an empty address leaves the field's
            // earlier value in place.
            if (!TextUtils.isEmpty(memberVO.getDelivery_address())){
                String s = memberVO.getDelivery_address().replace(",", "");
                tvAddress.setInputValue(s);
            }
            if ("1".equals(memberVO.getDelivery_mode())) {
                tvAddress.setInputValue("");
            }
            tvMemo.setInputValue(memberVO.getMemo());
            // Status "1" marks the bill reserved: the button is hidden and onResume will not
            // reattach its listener; any other status shows it again.
            if ("1".equals(memberVO.getStatus())) {
                mBtnTopOther.setVisibility(View.GONE);
                alreadyReserver = true;
            } else {
                mBtnTopOther.setVisibility(View.VISIBLE);
                alreadyReserver = false;
            }
        }
    }

    @Override
    public void onPictureClick(ReserveQueryGoodsVO entity) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", entity.getG_id());
        bundle.putBoolean("fromshop", true);
        openImageLookActivity(bundle);
    }

    /**
     * Starts ImageLookActivity from the host activity with the given extras; it runs only when the
     * closure's run method calls it.
     */
    static final void openImageLookActivityBody(ExhSelectGoodsReserverConsumeDetailFragment fragment,
            Bundle bundle, JoinPoint joinPoint) {
        Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    // The body runs through PermissionAspect, which checks the storage permission first.
    @NeedPermission(permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openImageLookActivity(Bundle bundle) {
        // A join point for this execution, a closure holding the arguments and the cached
        // annotation are handed to the aspect's advice, which receives the closure that runs
        // openImageLookActivityBody.
        try {
            // The state array order (fragment, bundle, join point) must match the casts in
            // ExhSelectGoodsReserverConsumeDetailFragmentOpenImageLookActivityClosure.run.
            JoinPoint joinPoint = Factory.makeJP(openImageLookJoinPoint, this, this, bundle);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, bundle, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ExhSelectGoodsReserverConsumeDetailFragmentOpenImageLookActivityClosure(state)
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = openImageLookAnnotation;
            if (annotation == null) {
                annotation = ExhSelectGoodsReserverConsumeDetailFragment.class
                        .getDeclaredMethod("openImageLookActivity", Bundle.class).getAnnotation(NeedPermission.class);
                openImageLookAnnotation = annotation;
            }
            aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Throws its argument through an erased generic cast, so checked exceptions pass without a
     * throws clause; the RuntimeException return type only lets callers write throw rethrow(...),
     * since it never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
