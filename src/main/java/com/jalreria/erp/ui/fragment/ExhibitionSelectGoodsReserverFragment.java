/*
 * Shows a two-tab screen: the first tab pages through booking orders and opens one by id when
 * tapped, and the second lists replenishment groups, each as a header row followed by its record
 * rows, where records can be swiped to delete, checked and submitted as a replenishment request.
 * Both tabs share one swipe list view and one pull-to-refresh layout, and the list's adapter is
 * swapped only when a reply for the other tab arrives. Every request sets mHttpType before calling
 * the activity's request, and onUploadFinish routes the reply by that value, so only the latest
 * request's type is remembered. The top bar's other button is claimed in onResume and hidden again
 * in onPause.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ExhSelectGoodsReserverGenerateAdapter;
import com.jalreria.erp.custom.adapter.ExhibitionSelectGoodsReserverAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.custom.view.pullToRefresh.PullToRefreshLayout;
import com.jalreria.erp.custom.view.tagwidget.Tag;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsRecordVO;
import com.jalreria.erp.vo.ExhGoodsReserveGenerateVO;
import com.jalreria.erp.vo.ExhReserverGenerateVO;
import com.jalreria.erp.vo.ExhReserverListResponseVO;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 预订中心：预订单列表与补货申请生成
 */
public class ExhibitionSelectGoodsReserverFragment extends BaseHasWindowMoreFragment implements ExhSelectGoodsReserverGenerateAdapter.IExhibitionSelectGoodsReserverGenerateAdapterListener {

    /**
     * Request kinds stored in mHttpType; onUploadFinish dispatches on them, so each value must
     * stay distinct.
     */
    private static final int HTTP_DELETE_SHOP_ORDER = 5;
    private static final int HTTP_SUBMIT = 6;
    private static final int HTTP_QUERY_SHOP = 7;
    private static final int HTTP_QUERY_SHOP_MORE = 8;
    private static final int HTTP_QUERY_CONSUME = 9;
    private static final int HTTP_QUERY_CONSUME_MORE = 10;

    /**
     * Cached NeedPermission annotation of openImageLookActivity, looked up by reflection on the
     * first call and reused afterwards.
     */
    private static Annotation             needPermissionAnnotation;
    /**
     * Static join point description of openImageLookActivity, filled once by preClinit in the
     * class initializer.
     */
    private static JoinPoint.StaticPart   openImageLookStaticPart;

    /**
     * Single list view used by both tabs; the adapter on it tells which tab's data it currently
     * shows.
     */
    private MySwipeListView mListView;

    private ExhibitionSelectGoodsReserverAdapter mAdapterConsume;
    private ExhSelectGoodsReserverGenerateAdapter mAdapterShop;
    private TextView                      mBtnDel;

    /**
     * Consume tab rows; the item click casts every entry to ExhReserveListVO.
     */
    private ArrayList<BaseVO>             mListDataConsume = new ArrayList<>();
    /**
     * Shop tab rows mixing ExhGoodsReserveGenerateVO headers with the ExhGoodsRecordVO records
     * under each; records are tied to their header through updated_at, which httpQueryShop
     * overwrites with the header id.
     */
    private ArrayList<BaseVO>             mListDataShop = new ArrayList<>();

    private PullToRefreshLayout           ptrl;

    private boolean                       mInit = false;

    ArrayList<Tag>                        mTagsOriginal    = new ArrayList<>();
    ArrayList<BaseSpinnerVO>              tagSelectList    = new ArrayList<>();

    private View                          line1;
    private View                          line2;
    private MyTypefaceTextView            t1;
    private MyTypefaceTextView            t2;
    /**
     * Selected tab: 0 for the consume list, 1 for the shop list; refresh, load-more and item
     * clicks all check it.
     */
    private int                           index            = 0;
    /**
     * Last shop page received; load-more asks for the next one, and httpQueryShop advances it
     * after a load-more reply carrying a list.
     */
    private int                           mPageShop = 1;
    private int                           mPageConsume = 1;
    /**
     * Page size of the consume list, replaced by the server's per_page on each successful reply;
     * 50 until the first one.
     */
    private int                           mPerPageConsume = 50;

    static {
        preClinit();
    }

    // Join point metadata for the permission advice around openImageLookActivity
    private static void preClinit() {
        Factory factory = new Factory("ExhibitionSelectGoodsReserverFragment.java", ExhibitionSelectGoodsReserverFragment.class);
        openImageLookStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openImageLookActivity",
                        "com.jalreria.erp.ui.fragment.ExhibitionSelectGoodsReserverFragment", "android.os.Bundle", "bundle", "",
                        "void"), 544);
    }

    @Override
    protected int getAction() {
        return 1340;
    }

    @Override
    protected String getName() {
        return "预订中心";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and the consume list requested only once; a view kept from an
        // earlier call is returned as is, so coming back to this fragment does not reload the
        // list.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_exhibition_select_goods_reserver, container, false);
            initViews();
            initListConsume(false);

        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // While this fragment is resumed the host's shared button reads as a records button and
        // opens screen 1342; onPause clears it so later screens don't inherit it.
        if (mBtnDel != null) {
            mBtnDel.setText("记录");
            mBtnDel.setVisibility(View.VISIBLE);
            mBtnDel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    startNewFragment(1342);
                }
            });

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnDel != null) {
            mBtnDel.setText("");
            mBtnDel.setVisibility(View.GONE);
        }

    }

    private void initViews() {
        // The button belongs to the host activity rather than this layout, which is why onResume
        // and onPause set it up and tear it down.
        mBtnDel = mBaseFragmentActivity.getTopOtherButton();

        ptrl = (PullToRefreshLayout) mView.findViewById(R.id.refresh_view);
        // Load-more stays off until a reply shows a full page.
        ptrl.setPullUp(false);
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

                // After 500 ms the spinner is closed and, on the consume tab only, page one is
                // requested again; on the shop tab a pull-down only closes the spinner.
                ptrl.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        if (index == 0) {
                            initListConsume(false);
                        }
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {

                // After the same delay the spinner closes and the current tab requests its next
                // page.
                ptrl.postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        if (index == 0) {
                            initListConsume(true);
                        } else if (index == 1) {
                            initListShop(true);
                        }
                    }
                }, 500);

            }
        });

        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // Width in pixels of the swipe-revealed area for shop rows: 50 dp converted for the screen
        // density.
        int width = OtherUtil.dip2px(mBaseFragmentActivity, 50);
        mAdapterConsume = new ExhibitionSelectGoodsReserverAdapter(mBaseFragmentActivity, mListDataConsume);
        mAdapterShop = new ExhSelectGoodsReserverGenerateAdapter(mBaseFragmentActivity, mListDataShop, new MySwipeAdapter.IOnItemRightClickListener() {

            @Override
            public void onRightClick(View v, final int position) {
                // Only record rows can be deleted; a swipe action on a group header does nothing.
                if (mListDataShop.get(position) instanceof ExhGoodsRecordVO) {
                    mPromptUtil.showDialog(mBaseFragmentActivity, "確定要删除？", "是", "否", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            mPromptUtil.closeDialog();
                            mHttpType = HTTP_DELETE_SHOP_ORDER;
                            ExhGoodsRecordVO recordVO = (ExhGoodsRecordVO) mListDataShop.get(position);
                            // The record id is appended as a path segment: id 42 gives
                            // File.separator followed by 42.
                            StringBuffer params = new StringBuffer().append(File.separator).append(recordVO.getId());
                            mBaseFragmentActivity.request("", ".....", UrlType.STY_REPLENISH_APPLY_DELETE, params);
                        }
                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            mPromptUtil.closeDialog();
                        }
                    });

                }

            }
        }, this, width);
        // The consume adapter is attached first, matching the initial index of 0.
        mListView.setAdapter(mAdapterConsume);
        mAdapterShop.setListView(mListView);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Only consume rows open a detail screen here; taps while the shop tab is selected
                // are ignored by this listener.
                if (index == 0) {
                    ExhReserverListResponseVO.ExhReserveListVO vo = (ExhReserverListResponseVO.ExhReserveListVO) mListDataConsume.get(position);
                    Bundle data = new Bundle();
                    data.putLong("bid", vo.getId());
                    startNewFragment(1349, data);
                }
            }
        });

        initTextView();
    }

    private void initTextView() {
        t1 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject1);
        t2 = (MyTypefaceTextView) mView.findViewById(R.id.tvSubject2);
        line1 = mView.findViewById(R.id.lineSubject1);
        line2 = mView.findViewById(R.id.lineSubject2);
        t1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // Selecting a tab sets index first, then restyles both tabs and requests page one;
                // the list keeps its old adapter until the reply arrives.
                index = 0;
                t1.setTextColor(getResources().getColor(R.color.date_button_bg));
                t2.setTextColor(getResources().getColor(R.color.black));
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                initListConsume(false);
            }
        });
        t2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                index = 1;
                t2.setTextColor(getResources().getColor(R.color.date_button_bg));
                t1.setTextColor(getResources().getColor(R.color.black));
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                initListShop(false);
            }

        });
    }

    private void initListShop(boolean isLoadmore)
    {
        if (isLoadmore) {
            // A page holds 50 groups, each listed as its header and its records, so the next page
            // follows the last page that came back (mPageShop) rather than the number of rows.
            mHttpType = HTTP_QUERY_SHOP_MORE;
        } else {
            mPageShop = 1;
            mHttpType = HTTP_QUERY_SHOP;
        }

        HashMap<String, Object> data = new HashMap<>();
        // A first load asks for page 1; load-more asks for mPageShop + 1, and the reply handler
        // stores that advance only when a list comes back.
        data.put("page", isLoadmore ? mPageShop + 1 : mPageShop);

        mBaseFragmentActivity.request(data, "...", UrlType.EXH_STY_REPLENISH_APPLY_MERGE);

    }

    private void initListConsume(boolean isLoadmore) {

        if (isLoadmore) {
            // The next page is derived from the rows held: 100 rows at 50 per page gives page 3;
            // if the count is not a multiple of the page size, mPageConsume keeps its previous
            // value.
            int count = mListDataConsume.size();
            if (count % mPerPageConsume == 0) {
                mPageConsume = (count / mPerPageConsume) + 1;
            }
            mHttpType = HTTP_QUERY_CONSUME_MORE;
        } else {
            mPageConsume = 1;
            mHttpType = HTTP_QUERY_CONSUME;
        }

        HashMap<String, Object> data = new HashMap<>();
        data.put("page",mPageConsume);
        data.put("status","0");

        mBaseFragmentActivity.request(data, "...", UrlType.ORDER_BOOKS);

    }

    @Override
    public void onUploadFinish(final String result) {

        // The base class sees the reply first; the switch then reads mHttpType, so each reply is
        // handled as the most recently started request, and values outside the six kinds are
        // ignored.
        super.onUploadFinish(result);
        switch (mHttpType) {
            case HTTP_DELETE_SHOP_ORDER:
                httpDeleteShopOrder(result);
                break;
            case HTTP_SUBMIT:
                httpSubmit(result);
                break;
            case HTTP_QUERY_SHOP:
                httpQueryShop(result, false);
                break;
            case HTTP_QUERY_SHOP_MORE:
                httpQueryShop(result, true);
                break;
            case HTTP_QUERY_CONSUME:
                httpQueryConsume(result, false);
                break;
            case HTTP_QUERY_CONSUME_MORE:
                httpQueryConsume(result, true);
                break;
        }

    }

    private void httpDeleteShopOrder(final String result)
    {
        // The reply is read as a generic map: state decides success, message is shown on failure
        // with a default text when empty, and a reply without state shows nothing.
        Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result, type);
        if (map.containsKey("state")) {
            boolean state = (Boolean) map.get("state");
            if (state) {
                // A successful delete reloads the shop list from page one, so a group whose last
                // record was removed drops out, since httpQueryShop skips empty groups.
                initListShop(false);
            } else {
                String text = (String) map.get("message");
                if (TextUtils.isEmpty(text)) {
                    text = "删除失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, text);
            }
        }

    }

    private void httpQueryConsume(final String result, boolean isLoadmore) {

        // The consume adapter is attached again only when the shop tab replaced it, so load-more
        // keeps the list where it is.
        if (mListView.getAdapter() != mAdapterConsume) {
            mListView.setAdapter(mAdapterConsume);
        }
        // Consume rows have no swipe area, so the right view width is set to zero.
        mListView.setRightViewWidth(0);
        if (!isLoadmore) {
            // A refresh starts from an empty list; load-more appends to what is there.
            mListDataConsume.clear();
        }
        ExhReserverListResponseVO responseVO = JsonUtils.fromJson(result, ExhReserverListResponseVO.class);
        if (responseVO != null && responseVO.isState()) {
            ExhReserverListResponseVO.ExhReserveListDataVO data = responseVO.getData();
            if (data != null) {
                // The server's per_page replaces the local page size that the next load-more uses
                // to compute its page.
                mPerPageConsume = data.getPer_page();
                ArrayList<ExhReserverListResponseVO.ExhReserveListVO> list = data.getData();
                if (list != null) {
                    // A full page allows load-more and a shorter one disables it; reaching the
                    // server total also disables it, e.g. with total 100 and 50 per page, pull-up
                    // is turned off after the second page even though it was full.
                    if (list.size() == mPerPageConsume) {
                        ptrl.setPullUp(true);
                    } else {
                        ptrl.setPullUp(false);
                    }
                    mListDataConsume.addAll(list);
                }
                if(mListDataConsume.size() == data.getTotal()){
                    ptrl.setPullUp(false);
                }
            }
        }
        // The adapter is notified even when the reply failed, so a list cleared by a refresh shows
        // empty.
        mAdapterConsume.notifyDataSetChanged();

    }

    private void httpQueryShop(final String result, boolean isLoadmore)
    {
        if (mListView.getAdapter() != mAdapterShop) {
            mListView.setAdapter(mAdapterShop);
        }
        if (!isLoadmore) {
            mListDataShop.clear();

        }

        // An empty result leaves the list empty after a refresh and unchanged after load-more.
        if (!TextUtils.isEmpty(result)) {
            ExhReserverGenerateVO  responseVO = JsonUtils.fromJson(result, ExhReserverGenerateVO.class);
            if (responseVO != null && responseVO.isState()) {
                ArrayList<ExhGoodsReserveGenerateVO> list = responseVO.getData();
                if (list != null ) {
                    if (isLoadmore) {
                        // The page counter moves only on load-more replies with a list, so a
                        // failed load-more asks for the same page next time.
                        mPageShop++;
                    }
                    // A page is taken to hold 50 groups: 50 or more groups keep load-more on,
                    // fewer turn it off.
                    if (list.size() >= 50) {
                        ptrl.setPullUp(true);
                    } else {
                        ptrl.setPullUp(false);
                    }
                    for (ExhGoodsReserveGenerateVO vo : list) {
                        ArrayList<ExhGoodsRecordVO> listItem = vo.getList();
                        // Groups with no records are dropped, header included.
                        if (listItem != null && listItem.size() != 0) {
                            mListDataShop.add(vo);
                            for(ExhGoodsRecordVO rvo: listItem) {
                                // Each record's editable quantity number_c starts as the server
                                // number in text, and updated_at is overwritten with the group id
                                // so onGenerateClick can find the group's records.
                                rvo.setNumber_c("" + rvo.getNumber());
                                rvo.setUpdated_at(vo.getId());
                            }
                            mListDataShop.addAll(listItem);

                        }
                    }
                }
            }
        }

        mAdapterShop.notifyDataSetChanged();

    }


    private void httpSubmit(final String result)
    {
        Type type = new TypeToken<HashMap<String, Object>>() {}.getType();
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result, type);
        if (map.containsKey("state")) {
            boolean state = (Boolean) map.get("state");
            if (state) {
                // A successful submit reloads the shop list from page one.
                initListShop(false);
            } else {
                String text = (String) map.get("message");
                if (TextUtils.isEmpty(text)) {
                    text = "提交失败";
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, text);
            }
        }

    }

    @Override
    public void onUploadFinishError() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onItemClick(ExhGoodsRecordVO vo)
    {

    }

    /**
     * Opens the image viewer for the record's goods id, flagged as coming from the shop list,
     * through the permission-checked method.
     */
    @Override
    public void onPictureClick(ExhGoodsRecordVO vo)
    {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", vo.getId());
        bundle.putBoolean("fromshop", true);
        openImageLookActivity(bundle);
    }

    /**
     * Starts the image viewer with the bundle's entries copied into the intent extras, launched
     * from this fragment.
     */
    static final void openImageLookActivityAroundBody(ExhibitionSelectGoodsReserverFragment fragment, Bundle bundle, JoinPoint joinPoint)
    {
        Intent intentPhoto = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
        intentPhoto.putExtras(bundle);
        fragment.startActivity(intentPhoto);
    }

    // The body runs through PermissionAspect, which checks the permission first
    @NeedPermission(permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE })
    public void openImageLookActivity(Bundle bundle)
    {
        try {
            // The join point records this fragment as both this and target, with the bundle as its
            // only argument.
            JoinPoint joinPoint = Factory.makeJP(openImageLookStaticPart, this, this, bundle);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The closure state holds the fragment, the bundle and the join point, in that order,
            // matching the parameters of openImageLookActivityAroundBody.
            Object[] closureState = {this, bundle, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ExhibitionSelectGoodsReserverFragmentOpenImageLookActivityClosure(closureState)
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = needPermissionAnnotation;
            // The annotation is looked up by reflection once and cached in the static field;
            // concurrent first calls would only repeat the same lookup.
            if (annotation == null) {
                annotation = ExhibitionSelectGoodsReserverFragment.class
                        .getDeclaredMethod("openImageLookActivity", Bundle.class).getAnnotation(NeedPermission.class);
                needPermissionAnnotation = annotation;
            }
            aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, is rethrown unchanged through rethrow, so this
            // method needs no throws clause.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onGenerateClick(ExhGoodsReserveGenerateVO vo)
    {
        // Builds config from the checked records of the tapped group, matched by updated_at
        // against the group id, as id-quantity pairs with commas: records 7 with quantity 3 and 9
        // with 5 give 7-3,9-5, after submit cuts the trailing comma. An empty or zero quantity on
        // any checked record stops the build with a prompt.
        final StringBuffer config = new StringBuffer();
        for(BaseVO vo2: mListDataShop) {
            if (vo2 instanceof ExhGoodsRecordVO) {
                ExhGoodsRecordVO vo3 = (ExhGoodsRecordVO) vo2;
                if (vo.getId().equals(vo3.getUpdated_at()) && vo3.isChecked()) {
                    if (TextUtils.isEmpty(vo3.getNumber_c())) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入数量");
                        return;
                    }
                    if ("0".equals(vo3.getNumber_c())) {
                        vo3.setStyle_no("" + vo3.getNumber());
                        mAdapterConsume.notifyDataSetChanged();
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "数量不能为零");
                        return;
                    } else {
                        config.append(vo3.getId());
                        config.append("-");
                        config.append(vo3.getNumber_c());
                        config.append(",");
                    }
                }
            }
        }
        // If nothing in the group is checked, a prompt is shown instead of the memo dialog.
        if(config.length() > 0) {
            final  MyAlertEditTextDialog myDialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
            myDialog.setMessage("备注");
            myDialog.setAsMultEditView();
            myDialog.setConfrimButtonListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                    // mHttpType is set only on confirm, so cancelling leaves the previous type in
                    // place.
                    mHttpType = HTTP_SUBMIT;
                    HashMap<String, Object> param = new HashMap<>();
                    param.put("c_id",vo.getId());
                    param.put("s_uid",SpCacheUtils.getEmployeeId());
                    param.put("memo",myDialog.getEditTextMessage());
                    // The trailing comma is removed; config is non-empty here, so the end index
                    // cannot go negative.
                    param.put("config",config.substring(0,config.length() - 1));

                    mBaseFragmentActivity.request(param, "...", UrlType.EXH_STY_REPLENISH_APPLY_SUBMIT);


                }
            });

            myDialog.setCancelButtonListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    myDialog.dismiss();
                }
            });
            // The memo field is emptied before the dialog is shown.
            myDialog.setEditTextMessage("");
            myDialog.show();
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity,"请选择款号");
        }
    }

    /**
     * Casting to the unchecked type variable lets a checked throwable pass without being declared
     * or wrapped; the method always throws and never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
