package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.OrderDetailNewAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.DisplayOrderDetailNewVO;
import com.jalreria.erp.vo.DisplayOrderStateNewVO;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DisplayOrderDetailNewFragment extends BaseFragment implements
        OrderDetailNewAdapter.IOderDetailNewAdapterListener {

    private static final int HTTP_QUERY_BILL_LIST = 2;
    private static final int HTTP_ORDER_STATUS = 18;// 完成掉货，拒绝掉货
    private static final int HTTP_RECOVERY = 19;// 恢复订货
    private static final int HTTP_ABANDONED = 20;// 彻底弃货
    private static final int HTTP_WITHDRAW = 21;// 下架
    private String OrderId;
    private ImageView mImgPhone, mImgSms;
    private DisplayOrderStateNewVO OderNewVo;
    private TextView mTvName, mTvMobile;
    private int mHttpType;
    private ArrayList<DisplayOrderDetailNewVO> mListData = new ArrayList<>();
    private OrderDetailNewAdapter mAdapter;
    private MySwipeListView mListView;
    private boolean isHandle;

    @Override
    protected int getAction() {
        return 1335;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            OderNewVo = (DisplayOrderStateNewVO) bundle.getSerializable("obj");
            if (OderNewVo != null) {
                // Stored as a string because it is used both in URL paths and as a form field.
                OrderId = "" + OderNewVo.getId();
            }
            isHandle = bundle.getBoolean("isHandle", false);
        }

        // The view is inflated once and reused when the fragment is recreated, so initViews and
        // the first data load run only on first creation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_order_detail_new_main,
                    container, false);
            initViews();
            setWatchBackAction(true);

        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected String getName() {
        return "订单详情";
    }

    private class NeedOffVO {
        private boolean need_off;

        public NeedOffVO() {}

        public boolean isNeed_off() {
            return need_off;
        }

        public void setNeed_off(boolean need_off) {
            this.need_off = need_off;
        }
    }

    private class StatusResultVO {
        private boolean state;
        private NeedOffVO data;
        private String msg;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public NeedOffVO getData() {
            return data;
        }

        public void setData(NeedOffVO data) {
            this.data = data;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public StatusResultVO() {}
    }

    private void initViews() {
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        mAdapter = new OrderDetailNewAdapter(mBaseFragmentActivity, mListData, this, isHandle);
        mAdapter.setListView(mListView);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DisplayOrderDetailNewVO detailVO = (DisplayOrderDetailNewVO) adapterView
                        .getItemAtPosition(i);
                Bundle bundle = new Bundle();
                // Opens the goods screen for the tapped item, flagged as coming from a
                // reservation.
                bundle.putString("goods_id", "" + detailVO.getId());
                bundle.putBoolean("fromReserver", true);
                startNewFragment(1336, bundle);
            }
        });
        mTvName = (TextView) mView.findViewById(R.id.tvName);
        // initViews assumes the "obj" argument was present; without it OderNewVo is null and this
        // throws.
        String usernames = OderNewVo.getS_u_name();
        mTvName.setText(usernames);

        mTvMobile = (TextView) mView.findViewById(R.id.tvMobile);
        mTvMobile.setText(OderNewVo.getS_u_mobile());


        mImgPhone = (ImageView) mView.findViewById(R.id.imgPhone);
        mImgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTel(OderNewVo.getS_u_mobile());
            }
        });

        mImgSms = (ImageView) mView.findViewById(R.id.imgSms);
        mImgSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUtil.doSendSMSTo(mBaseFragmentActivity,
                        OderNewVo.getS_u_mobile());
            }
        });
        getOrderData();
    }

    @NeedPermission(permissions = Manifest.permission.CALL_PHONE)
    private void onTel(String mobile) {
        // 经权限切面检查后再执行拨号
        try {
            // The call is routed through PermissionAspect, which checks CALL_PHONE and runs
            // dialTel through the closure only when the advice proceeds. The comment-free body
            // therefore never dials directly.
            JoinPoint joinPoint = Factory.makeJP(onTelJoinPoint, this, this, mobile);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, mobile, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new DisplayOrderDetailNewFragment$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648);
            Annotation annotation = onTelAnnotation;
            // The annotation is looked up by reflection once and cached in a static field for
            // later calls.
            if (annotation == null) {
                annotation = DisplayOrderDetailNewFragment.class.getDeclaredMethod("onTel", String.class)
                        .getAnnotation(NeedPermission.class);
                onTelAnnotation = annotation;
            }
            aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static JoinPoint.StaticPart onTelJoinPoint;
    private static Annotation onTelAnnotation;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DisplayOrderDetailNewFragment.java", DisplayOrderDetailNewFragment.class);
        // The signature strings must match onTel exactly: the private modifier is "2", the
        // parameter is String and the return is void. Otherwise the aspect sees a wrong join
        // point.
        onTelJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onTel", "com.jalreria.erp.ui.fragment.DisplayOrderDetailNewFragment", "java.lang.String", "mobile", "", "void"), 185);
    }

    static final void dialTel(DisplayOrderDetailNewFragment fragment, String mobile, JoinPoint joinPoint) {
        // Checks run in order. First a ready SIM is required, then a non-empty all-digit number. A
        // number with "+" or spaces is rejected.
        if (!fragment.isCanUseSim()) {
            PromptUtil.getInstance().showPrompts(fragment.mBaseFragmentActivity,
                    "请确认sim卡是否插入");
        } else if (TextUtils.isEmpty(mobile) || !TextUtils.isDigitsOnly(mobile)) {
            fragment.mPromptUtil.showPrompts(
                    fragment.mBaseFragmentActivity, "请检查手机号是否正确");
        } else {
            // ACTION_CALL dials at once without the dialer UI, which is why CALL_PHONE is
            // required.
            Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                    + mobile));
            fragment.startActivity(intentPhone);
        }
    }

    /**
     * Generic sneaky throw: checked Throwables from the advice escape without wrapping; the return
     * type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public boolean isCanUseSim() {
        try {
            TelephonyManager mgr = (TelephonyManager)mBaseFragmentActivity.getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure, including a missing service, is treated as no usable SIM.
            return TelephonyManager.SIM_STATE_READY == mgr.getSimState();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Status "0" marks an unhandled item; when one remains, leaving needs confirmation.
        boolean isContainDeal = false;
        if (mListData.size() > 0) {
            for (DisplayOrderDetailNewVO vo : mListData) {
                if ("0".equals(vo.getStatus())) {
                    isContainDeal = true;
                    break;
                }
            }
        }
        if (isContainDeal) {
            mPromptUtil.showDialog(mBaseFragmentActivity, "有款号未处理，是否退出？",
                    "是", "否", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                            closeFragment();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                        }
                    });
        } else {
            closeFragment();
        }
    }

    /**
     * 获取列表数据
     */
    private void getOrderData() {
        mHttpType = HTTP_QUERY_BILL_LIST;
        StringBuffer sb = new StringBuffer();
        // Request path is "/" plus the order id, for example id 57 gives "/57". OrderId stays null
        // when no "obj" argument was given.
        sb.append(File.separator).append(OrderId);
        mBaseFragmentActivity.request("", "查询中...",
                UrlType.EXH_ORDER, sb);

    }

    @Override
    public void onUploadFinish(String result) {
        super.onUploadFinish(result);
        // mHttpType records only the last request sent, so a reply is routed by whichever request
        // went out most recently; every request must set it before calling request().
        // HTTP_RECOVERY and HTTP_ABANDONED have no case here, so their replies would be ignored.
        switch (mHttpType) {
            case HTTP_QUERY_BILL_LIST:
                // 查询订货列表返回
                httpList(result);
                break;
            case HTTP_ORDER_STATUS:
                // 完成订货，拒绝订货返回
                listsStatus(result);
                break;
            case HTTP_WITHDRAW:
                // 下架
                httpWidthDraw(result);
                break;
        }
    }

    private void listsStatus(String result) {
        // mXiajiaId is set only by the complete path, so after a refusal that asks for withdrawal
        // it still holds the id from the last completed item, or null if none was completed.
        StatusResultVO mResult = JsonUtils.fromJson(
                result, StatusResultVO.class);
        if (mResult != null && mResult.isState()) {
            if (mResult.getData() != null && mResult.getData().isNeed_off()) {
                mPromptUtil.showDialog(mBaseFragmentActivity, "是否下架该商品", "确认", "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm handler does not close the dialog itself; the withdraw reply
                        // then reloads the list through httpWidthDraw.
                        mHttpType = HTTP_WITHDRAW;
                        StringBuffer url_tail = new StringBuffer();
                        url_tail.append(File.separator).append(mXiajiaId);
                        mBaseFragmentActivity.request("", "款式商品下架",
                                UrlType.STY_WITHDRAW, url_tail);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                        getOrderData();
                    }
                });
            } else {
                getOrderData();
            }

        } else {
            // This branch is also reached when mResult is null, and in that case mResult.getMsg()
            // throws.
            String errorHint;
            if (TextUtils.isEmpty(mResult.getMsg())) {
                errorHint = "处理失败";
            } else {
                errorHint = mResult.getMsg();
            }

            mPromptUtil.showPrompts(mBaseFragmentActivity, errorHint);
        }
    }
    private void httpWidthDraw(String result) {
        HashMap<String, Object> mWithDrawInfo = (HashMap<String, Object>) JsonUtils.fromJson(
                result,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());

        // Unboxing assumes the reply always contains a boolean "state"; a missing key or an
        // unparseable reply throws here. The list is reloaded whether or not withdrawal succeeded.
        boolean isOk = (Boolean) mWithDrawInfo.get("state");
        if (!isOk) {
            String errorHint = (String) mWithDrawInfo.get("msg");
            if (TextUtils.isEmpty(errorHint)) {
                errorHint = "下架失败";
            }
            mBaseFragmentActivity.showToast(errorHint);
        }
        getOrderData();
    }
    /**
     * 掉货列表返回
     *
     */
    private void httpList(String result) {
        BaseMainVO mResult = JsonUtils.fromJson(
                result, BaseMainVO.class);
        // The list is cleared before parsing, so a failed or empty reply leaves the screen empty
        // instead of keeping stale rows.
        mListData.clear();
        if (mResult != null && mResult.getData() != null) {
            // An item with status "0" is still unhandled. If every item is handled and the screen
            // is not in isHandle mode, the user is told the document is finished and the fragment
            // closes. An empty data list also counts as finished.
            boolean isFinished = true;
            for (DisplayOrderDetailNewVO vo : mResult.getData()) {
                if ("0".equals(vo.getStatus())) {
                    isFinished = false;
                    break;
                }
            }
            mListData.addAll(mResult.getData());
            if (isFinished && !isHandle) {
                mPromptUtil.showPrompts(mBaseFragmentActivity, "单据已处理完毕",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                                closeFragment();
                            }
                        });
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemComplete(DisplayOrderDetailNewVO vo) {
        final MyAlertEditTextDialog myDialog = new MyAlertEditTextDialog(
                mBaseFragmentActivity, true);
        myDialog.setTitle("备注");
        myDialog.setHint("请输入备注信息");
        myDialog.setCancelButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.setConfrimButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                mHttpType = HTTP_ORDER_STATUS;
                // Remembered so that a later "need_off" reply knows which goods to withdraw.
                mXiajiaId = vo.getId();
                HashMap<String, String> map = new HashMap<>();
                map.put("o_id", OrderId);
                map.put("g_id", vo.getId());
                // Status "1" completes the item and "2" refuses it; both replies are handled by
                // listsStatus.
                map.put("status", "1");
                map.put("memo", myDialog.getEditTextMessage());
                mBaseFragmentActivity.request(map, "同意...",
                        UrlType.EXH_ORDER_REC_STATUS);
            }
        });
        myDialog.show();
    }

    private String mXiajiaId;

    @Override
    public void onItemRefuse(DisplayOrderDetailNewVO vo) {
        final MyAlertEditTextDialog myDialog = new MyAlertEditTextDialog(
                mBaseFragmentActivity, true);
        myDialog.setTitle("备注");
        myDialog.setHint("请输入备注信息");
        myDialog.setCancelButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.setConfrimButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                mHttpType = HTTP_ORDER_STATUS;
                HashMap<String, String> map = new HashMap<>();
                map.put("o_id", OrderId);
                map.put("g_id", vo.getId());
                map.put("status", "2");
                map.put("memo", myDialog.getEditTextMessage());
                mBaseFragmentActivity.request(map, "同意...",
                        UrlType.EXH_ORDER_REC_STATUS);
            }
        });
        myDialog.show();
    }

    @Override
    public void onItemDetail(DisplayOrderDetailNewVO vo) {

    }

    private class BaseMainVO {

        private boolean state;
        private ArrayList<DisplayOrderDetailNewVO> data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public ArrayList<DisplayOrderDetailNewVO> getData() {
            return data;
        }

        public void setData(ArrayList<DisplayOrderDetailNewVO> data) {
            this.data = data;
        }

    }

}
