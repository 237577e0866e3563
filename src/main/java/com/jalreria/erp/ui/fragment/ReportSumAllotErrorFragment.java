/*
 * Shows the goods list for one receiving/shipping exception, looked up by the allot and hand ids
 * taken from the fragment arguments. onCreateView reads those ids, sets up the list and adapter
 * once, and sends the request. The response arrives in onUploadFinish, which refills the shared
 * mListData and refreshes the adapter. Tapping a row opens action 50 for that goods item. The
 * adapter's picture callback builds a bundle and calls openImageLookActivity, which hands a join
 * point and closure to PermissionAspect advice; performOpenImageLookActivity runs when that advice
 * proceeds.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.ReportSumAllotErrorAdapter;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.ImageLookActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.RetailGoodsInfoVO;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 收货发货异常
 */
public class ReportSumAllotErrorFragment extends BaseFragment implements ReportSumAllotErrorAdapter.ReportSumAllotErrorListener {

    private ListView mListView;
    /**
     * The same instance is handed to the adapter in initViews, so responses refill it in place
     * rather than replacing it.
     */
    private ArrayList<RetailGoodsInfoVO> mListData = new ArrayList<RetailGoodsInfoVO>();
    private ReportSumAllotErrorAdapter mAdapter;

    /**
     * Both stay null when the fragment has no arguments, and are then sent as null map values by
     * getData.
     */
    private String allotId;
    private String handId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mView is kept across view recreation, so inflation, argument reading and the request
        // happen only on the first call; later calls return the cached view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_report_sum_allot_error, container, false);

            Bundle arg = getArguments();
            if (arg != null) {
                allotId = arg.getString("allot_id");
                handId = arg.getString("hand_id");
            }

            initViews();
            getData();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new ReportSumAllotErrorAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position indexes mListData directly, and the tapped row's goods id is passed
                // under key "id".
                bundle.putString("id", mListData.get(position).getGoods_id());
                startNewFragment(50, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("hand_id",handId);
        map.put("allot_id",allotId);
        // The result is delivered asynchronously to onUploadFinish; the string is the loading
        // message shown meanwhile.
        mBaseFragmentActivity.request(map, UrlType.REPORT_SELL_HAND_ALLOT_UNUSUAL_DETAIL, "数据获取中...");
    }

    @Override
    public void onUploadFinish(String response) {
        // The response is parsed as a JSON array of RetailGoodsInfoVO; a null parse result leaves
        // the list empty rather than keeping stale rows.
        List<RetailGoodsInfoVO> objList = (List<RetailGoodsInfoVO>) JsonUtils.fromJson(response, new TypeToken<List<RetailGoodsInfoVO>>() {}.getType());
        mListData.clear();
        if (objList != null) {
            mListData.addAll(objList);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onLookPicture(RetailGoodsInfoVO item) {
        Bundle args = new Bundle();
        args.putString("goods_id", item.getGoods_id());
        // Goods type "P" or "M" sets goodsNew to true; any other type, including null, sets it to
        // false.
        if ("P".equals(item.getGoods_type()) || "M".equals(item.getGoods_type())) {
            args.putBoolean("goodsNew", true);
        } else {
            args.putBoolean("goodsNew", false);
        }
        openImageLookActivity(args);
    }

    /**
     * openImageLookActivity 的切点
     */
    private static JoinPoint.StaticPart openImageLookActivityJoinPoint = null;

    /**
     * 初始化JoinPoint
     */
    private static void initJoinPoints() {
        // Describes the execution of openImageLookActivity(Bundle); the static initializer builds
        // it once, before any instance can call the method.
        Factory factory = new Factory("ReportSumAllotErrorFragment.java", ReportSumAllotErrorFragment.class);
        openImageLookActivityJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openImageLookActivity", "com.jalreria.erp.ui.fragment.ReportSumAllotErrorFragment", "android.os.Bundle", "bundle", "", "void"), 128);
    }

    static {
        initJoinPoints();
    }

    /**
     * This is the real body of openImageLookActivity: it starts ImageLookActivity with the bundle
     * as extras, and is reached only through the closure's run.
     */
    static final void performOpenImageLookActivity(ReportSumAllotErrorFragment fragment, Bundle bundle,
            JoinPoint joinPoint) {
        Intent intent = new Intent(fragment.mBaseFragmentActivity, ImageLookActivity.class);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    /**
     * PermissionAspect receives this annotation's permission; the method body itself never starts
     * the activity directly.
     */
    @NeedPermission(permissions = Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void openImageLookActivity(Bundle bundle) {
        try {
            // This per-call join point records this fragment as both this and target, with the
            // bundle as the argument.
            JoinPoint joinPoint = Factory.makeJP(openImageLookActivityJoinPoint, this, this, bundle);
            // Closure state order is fragment, bundle, join point;
            // ReportSumAllotErrorFragmentOpenImageLookActivityClosure.run reads the same indexes.
            ReportSumAllotErrorFragmentOpenImageLookActivityClosure closure = new ReportSumAllotErrorFragmentOpenImageLookActivityClosure(new Object[]{this, bundle, joinPoint});
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // Proceeding on this join point invokes the closure's run, which calls
            // performOpenImageLookActivity.
            ProceedingJoinPoint proceedingJoinPoint = closure.linkClosureAndJoinPoint(69648);
            // The annotation is looked up reflectively on the first call and cached in a static
            // field for later calls.
            Annotation annotation = cachedPermissionAnnotation;
            if (annotation == null) {
                annotation = ReportSumAllotErrorFragment.class.getDeclaredMethod("openImageLookActivity", Bundle.class).getAnnotation(NeedPermission.class);
                cachedPermissionAnnotation = annotation;
            }

            aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Any Throwable from the advice or the reflective lookup, checked ones included, is
            // rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    private static Annotation cachedPermissionAnnotation;

    @Override
    protected int getAction() {
        // 840 is the code ReportSumAllotFragment passes to startNewFragment to open this screen.
        return 840;
    }

    @Override
    protected String getName() {
        return "收货发货异常";
    }

    // 不做包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T erases to Throwable, the cast is unchecked and the exception escapes without
        // being wrapped; the RuntimeException return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
