/*
 * Runs the final confirmation screen of the one-key clear: the user requests a verification code,
 * enters it with the login password, and submits a clear of the shops and data groups passed in as
 * arguments. The verify-code request starts a 60-second countdown, driven by a Timer whose task
 * posts message 1099 to mHandler each second, and handleFMessage updates the text until the button
 * returns. Submission is a chain of requests: each success response names a step, and httpSubmit
 * resends that step, moves to the next one, or stops at step 20. mHttpType is the one shared flag
 * that tells onUploadFinish which handler parses the next response.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 一键清零
 *
 */
public class InitSystemFragment extends BaseFragment {

    private MyEditText mTvVerifyCode;//验证码
    private MyEditText mTvPsw;//密码
    private Button mBtnVarifyCode;//按钮-获取验证码
    private TextView mTvVarifyCode;//按钮-获取验证码倒计时文本

    private final static int HTTP_VERIFYCODE = 1; //获取验证码
    private final static int HTTP_SUBMIT = 2;//提交数据

    /**
     * Set just before each request; only one type is kept, so the last request sent decides how
     * the next response is parsed.
     */
    private int mHttpType;

    private TextView mBtnTopOther;//提交按钮

    /**
     * Progress text for each clearing step, filled by initHintMsg with keys 1 to 20; step 0 has no
     * entry.
     */
    private HashMap<Integer,String> hintMap = new HashMap<>();

    /**
     * Replaced with a new Timer whenever a countdown starts, because a cancelled Timer cannot
     * schedule again; null after a pause or after the countdown ends.
     */
    private Timer mTimer=new Timer();

    /**
     * Seconds left on the countdown; reset to 60 by timerTask and lowered by one on each tick.
     */
    private int mTimeSecond=60;

    /**
     * Comma-separated ids received from the arguments and sent unchanged as the types and shops
     * parameters.
     */
    private String data_id;
    private String shop_id;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Arguments are read on every view creation, while the view and the hint map are built
        // only the first time, because mView is kept once inflated.
        Bundle bundle = getArguments();
        if (bundle != null) {
            shop_id = bundle.getString("shop_id");
            data_id = bundle.getString("data_id");
            LogUtil.printGlobalLog("shop_id:"+shop_id+"  data_id: "+data_id);
        }
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_init_system, container, false);
            initViews();
            initHintMsg();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected int getAction() {
        // Action id of this screen; InitSystemMainFragment opens it by passing the same 1638 to
        // startNewFragment.
        return 1638;
    }

    /**
     * 初始化各个控件
     *
     */
    private void initViews() {
        // 3.初始化top栏目
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();

        // 4.初始化页面
        // 4.1.验证码
        mTvVerifyCode = (MyEditText) mView.findViewById(R.id.tvVarifyCode);
        mTvPsw = (MyEditText) mView.findViewById(R.id.tvPsw);

        // 6.1.获取验证码
        mBtnVarifyCode = (Button) mView.findViewById(R.id.btnVerifyCode);
        mBtnVarifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVaterifyCode();
            }
        });
        mTvVarifyCode = (TextView) mView.findViewById(R.id.tvVerifyCode);
    }

    @Override
    protected String getName() {
        return "一键清零";
    }

    /**
     * 请求获取验证码
     *
     */
    private void onVaterifyCode() {
        mHttpType = HTTP_VERIFYCODE;
        mBaseFragmentActivity.request("", UrlType.INIT_SYSTEM_CODE, "...");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A countdown stopped by onPause, which nulls the timer, is restarted only if the
        // countdown text is still showing.
        if (mTimer == null && mTvVarifyCode != null && mTvVarifyCode.getVisibility() == View.VISIBLE) {
            int remaining = mTimeSecond;
            mTimer = new Timer();
            // timerTask resets the counter to 60, so the saved value is written back and the
            // countdown continues where it stopped, e.g. 42 stays 42.
            timerTask();
            mTimeSecond = remaining;
        }
        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setText("提交");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.isEmpty(data_id)){
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择要删除的数据");
                        return;
                    }
                    if (TextUtils.isEmpty(mTvVerifyCode.getInputValue())) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入验证码");
                        return;
                    }

                    // Step 0 starts the chain: no step parameter is sent and the generic progress
                    // text is shown.
                    onSubmit(0);
                }
            });
        }
    }

    private void onSubmit(int step){
        // Looks up the text for the step, e.g. step 4 shows the stock-return message; step 0 or
        // any step without a key falls back to the generic text.
        String progressMsg = hintMap.get(step);
        if (TextUtils.isEmpty(progressMsg)) {
            progressMsg="清除中...";
        }

        mPromptUtil.showProgressDialog(mBaseFragmentActivity, progressMsg,
                true, -1L);



        mHttpType = HTTP_SUBMIT;
        HashMap<String, String> param = new HashMap<>();
        param.put("shops", shop_id);//店铺
        param.put("types", data_id);//数据
        param.put("verify", mTvVerifyCode.getInputValue());//验证码
        param.put("pwd", mTvPsw.getInputValue());//登录密码
        // The step field is added only for step 1 and above, so the first request differs from
        // later ones only by its missing step.
        if(step>0) {
            param.put("step", step+"");//步骤
        }
        mBaseFragmentActivity.request(param, UrlType.INIT_SYSTEM_SUBMIT, "");
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.GONE);
            mBtnTopOther.setText("");
        }
        // When the timer is already null, after the countdown ended or an earlier pause, the
        // NullPointerException from cancel is caught and ignored.
        try{
            mTimer.cancel();
            mTimer=null;
        }catch(Exception e){

        }
    }

    /**
     * 处理结果，实现本方法，并在其中设置数据
     *
     * @param response
     */
    @Override
    public void onUploadFinish(String response) {
        switch (mHttpType) {
            case HTTP_VERIFYCODE:// 获取验证码
                httpVarifyCode(response);
                break;
            case HTTP_SUBMIT://提交数据
                httpSubmit(response);
                break;
        }
    }


    @Override
    public void onUploadFinishError() {
        // A failed verify-code request shows nothing; only a failed submit closes the progress
        // dialog and tells the user.
        if(mHttpType == HTTP_SUBMIT){
            mPromptUtil.closeProgressDialog();
            mPromptUtil.showPrompts(mBaseFragmentActivity, "数据清除出错");
        }
    }

    /**
     * 处理清零提交结果
     *
     * @param response
     */

    private void httpSubmit(String response) {
        // Closed first in every outcome; the next onSubmit call opens a new dialog for the
        // following step.
        mPromptUtil.closeProgressDialog();
        ResponseClear responseClear = JsonUtils.fromJson(response, ResponseClear.class);
        String message = null;
        // A null parse result, a false state or a missing data object all fall through to the
        // prompt below, which uses the server msg when there is one.
        if(responseClear!=null){
            if(!responseClear.isState()){
                //失败
                message = responseClear.getMsg();
            }else{
                //清零成功
                ResponseData data = responseClear.getData();
                if(data!=null) {
                    int step = data.getStep();
                    // Step 20 is the last one: the success dialog's button closes both this
                    // fragment and its activity.
                    if(step ==20){
                        //全部操作完成
                        mPromptUtil.showDialog(mBaseFragmentActivity,"数据已清除",new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPromptUtil.closeDialog();
                                closeFragment();
                                mBaseFragmentActivity.closeActivity();
                            }
                        });
                    }else {
                        // Loop true repeats the same step; e.g. step 5 is resent as 5 until the
                        // server reports loop false, and then step 6 follows.
                        if(data.isLoop()){
                            onSubmit(step);
                        }else{
                            onSubmit(step+1);
                        }
                    }
                    // Returning here means the failure prompt below is reached only when no step
                    // data came back.
                    return;
                }
            }
        }
        String msg = message;
        if(TextUtils.isEmpty(msg)){
            msg = "数据清除失败";
        }
        mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
    }

    /**
     * 处理获取的验证码
     *
     * @param response
     */
    private void httpVarifyCode(String response) {
        // The response is parsed into a generic map; state must be present as a boolean, since
        // unboxing a missing value throws, and msg is read only when state is false.
        HashMap<String, Object> resultMap = (HashMap<String, Object>) JsonUtils.fromJson(response,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        if ((Boolean) resultMap.get("state")) {
            // Hiding the button while the countdown text shows also blocks a second code request
            // until the countdown ends.
            mBtnVarifyCode.setVisibility(View.GONE);
            mTvVarifyCode.setVisibility(View.VISIBLE);
            try{//为防止调用两次本timerTask方法,先取消再启动
                // A cancelled Timer cannot be reused, so a new one is always created before
                // scheduling.
                if(mTimer !=null){
                    mTimer.cancel();
                }
                mTimer=new Timer();
                timerTask();
            }catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }else{
            String message = (String) resultMap.get("msg");
            if(TextUtils.isEmpty(message)){
                message="获取验证码失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, message);
        }
    }

    @Override
    protected void handleFMessage(Message msg) {
        switch (msg.what) {
            case 1099:
                // The first tick runs at once, so the text starts at 59, and the button returns
                // when the 60th tick reaches 0, about 59 seconds after the request.
                mTimeSecond--;
                if (mTimeSecond <= 0) {
                    // 倒计时结束，恢复获取验证码按钮
                    mBtnVarifyCode.setVisibility(View.VISIBLE);
                    mTvVarifyCode.setVisibility(View.GONE);
                    try{
                        mTimer.cancel();//取消定时
                        mTimer=null;
                    }catch(Exception e){

                    }
                }else{
                    mTvVarifyCode.setText("倒计时:" + mTimeSecond + "s");
                }
                break;
        }

    }

    public void timerTask(){
        // Resets the counter, then schedules a task that runs at once and every 1000 ms on the
        // Timer thread; it only posts message 1099, so all view changes happen in handleFMessage.
        mTimeSecond =60;
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1099);
            }
        }, 0,1000);
    }



    private void initHintMsg() {
        // Keys are the step numbers the server returns, and onSubmit shows the text for the step
        // it is about to send.
        hintMap.put(1,"清除会员业务数据");
        hintMap.put(2,"清除会员资料");
        hintMap.put(3,"清除入库及明细");
        hintMap.put(4,"清除退库及明细");
        hintMap.put(5,"清除调拨及明细");
        hintMap.put(6,"清除盘点及明细");
        hintMap.put(7,"清除损溢及明细");
        hintMap.put(8,"清除商品调价明细");
        hintMap.put(9,"清除底货盘点");
        hintMap.put(10,"清除其他商品调拨明细");

        hintMap.put(11,"清除旧料出库数据");
        hintMap.put(12,"清除销售及明细");
        hintMap.put(13,"清除旧料交接及明细");
        hintMap.put(14,"清除客户存料及明细");
        hintMap.put(15,"清除旧料库存");
        hintMap.put(16,"清除交班记录");
        hintMap.put(17,"清除销售收款及明细");
        hintMap.put(18,"清除临时商品资料");
        hintMap.put(19,"清除无库存商品资料");
        hintMap.put(20,"清除库存数据");


    }




    /**
     * Holds the submit response as read by JsonUtils.fromJson: state tells success, msg carries
     * the error text and data the step details.
     */
    class ResponseClear{
        boolean state;
        String msg;
        ResponseData data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public ResponseData getData() {
            return data;
        }

        public void setData(ResponseData data) {
            this.data = data;
        }
    }

    /**
     * Step number from the server and whether that step must be sent again.
     */
    class ResponseData{
        int step;
        boolean loop;

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public boolean isLoop() {
            return loop;
        }

        public void setLoop(boolean loop) {
            this.loop = loop;
        }
    }
}
