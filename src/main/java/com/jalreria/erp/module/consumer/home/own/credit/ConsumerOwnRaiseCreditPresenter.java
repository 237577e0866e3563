/*
 * Drives a multi-step credit-raise flow: identity details (step 1), an authorization URL (step 2),
 * a liveness check (step 3), ending on a scored page. Each public method asks the model for a
 * result, then reads its state flag, data and curr_step to pick which view callbacks run and which
 * step to call next. A single response can therefore skip ahead several steps. The flow starts
 * with init, which loads the model and then calls toStep0 to resume wherever the server reports.
 * Failures go through showError plus a per-step failure callback on the shared view.
 */
package com.jalreria.erp.module.consumer.home.own.credit;

import android.text.TextUtils;

import com.jalreria.erp.module.consumer.home.own.credit.bean.ResultBean;
import com.jalreria.erp.mvp.base.activity.BasePresenter;

public class ConsumerOwnRaiseCreditPresenter extends BasePresenter<ConsumerOwnRaiseCreditContract.IView, ConsumerOwnRaiseCreditContract.IModel> implements ConsumerOwnRaiseCreditContract.IPresenter {
    public ConsumerOwnRaiseCreditPresenter(ConsumerOwnRaiseCreditContract.IView mView, ConsumerOwnRaiseCreditContract.IModel model) {
        super(mView, model);
    }

    @Override
    public void init() {
        // Model calls here and in the step methods are guarded by this null check; with no model,
        // no view callback happens.
        if (mModel != null) {
            // toStep0 runs only after the model's init callback fires; the string it receives is
            // ignored.
            mModel.init(mView.getContext(), create(s -> {
                toStep0();
            }));
        }
    }

    @Override
    public void toStep0() {
        if (mModel != null) {
            // create receives a success handler, an error-string handler, an empty third handler
            // and false; the error handler marks step 0 failed but keeps the screen open.
            mModel.toStep0(create(result -> {
                // At step 0 a null result closes the screen, whereas the later steps only report a
                // failure.
                if (result == null) {
                    mView.showNetError();
                    mView.finishActivity();
                } else if (result.getState()) {
                    ResultBean data = result.getData();
                    if (data == null) {
                        showError(result.getMsg());
                        mView.onStep0Failure();
                    } else {
                        // Name and ID fields are refreshed only when both are non-empty, so a
                        // partial response never blanks them.
                        if (!TextUtils.isEmpty(data.getRealname()) && !TextUtils.isEmpty(data.getIdcard())) {
                            mView.update(data.getRealname(), data.getIdcard());
                        }
                        // curr_step N means step N is done and N+1 comes next: 0 opens step 0, 1
                        // fetches the step-2 URL, 2 starts liveness, 4 shows the score. Any other
                        // value, such as 3, is a failure.
                        if (data.getCurr_step() == 0) {
                            mView.onStep0Success();
                            mView.onNext();
                            mView.onStep0();
                        } else if (data.getCurr_step() == 1) {
                            mView.onStep1Success();
                            mView.onNext();
                            getStep2Url();
                        } else if (data.getCurr_step() == 2) {
                            mView.onStep2Success();
                            mView.onNext();
                            toStep3();
                        } else if (data.getCurr_step() == 4) {
                            mView.onStep3Success();
                            mView.onNext();
                            mView.goToMarkedPage(data.getScore(), data.getScore_level());
                            mView.finishActivity();
                        } else {
                            mView.onStep0Failure();
                            showError(result.getMsg());
                        }
                    }
                } else {
                    // Even with a false state, a non-null data sends the user to the scored page
                    // with its score and level.
                    if (result.getData() != null) {
                        mView.onNext();
                        mView.goToMarkedPage(result.getData().getScore(), result.getData().getScore_level());
                        mView.finishActivity();
                    } else {
                        showError(result.getMsg());
                        mView.onStep0Failure();
                        mView.finishActivity();
                    }

                }
            }, s -> {
                showError(s);
                mView.onStep0Failure();
            }, () -> {

            }, false));
        }
    }

    @Override
    public void toStep1(String realname, String idCard) {
        if (mModel != null) {
            // Same handler shape as toStep0, but every failure keeps the screen open on step 1.
            mModel.toStep1(realname, idCard, create(result -> {
                if (result == null) {
                    mView.showNetError();
                    mView.onStep1Failure();
                } else if (result.getState()) {
                    if (result.getData() != null) {
                        ResultBean data = result.getData();
                        if (!TextUtils.isEmpty(data.getRealname()) && !TextUtils.isEmpty(data.getIdcard())) {
                            mView.update(data.getRealname(), data.getIdcard());
                        }
                        // Step 1 has just been submitted, so curr_step 0 is not handled here and
                        // falls through to the failure branch.
                        if (data.getCurr_step() == 1) {
                            mView.onStep1Success();
                            mView.onNext();
                            getStep2Url();
                        } else if (data.getCurr_step() == 2) {
                            mView.onStep2Success();
                            mView.onNext();
                            toStep3();
                        } else if (data.getCurr_step() == 4) {
                            mView.onStep3Success();
                            mView.onNext();
                            mView.goToMarkedPage(data.getScore(), data.getScore_level());
                            mView.finishActivity();
                        } else {
                            mView.onStep1Failure();
                            showError(result.getMsg());
                        }
                    } else {
                        // A null message makes showError show only the network-error view.
                        showError(null);
                        mView.onStep1Failure();
                    }
                } else {
                    // 根据data是否为空判断是否应该跳转到拒停页
                    if (result.getData() == null) {
                        // showError also shows the network-error view, so this path shows it
                        // twice.
                        mView.showNetError();
                        showError(result.getMsg());
                        mView.onStep1Failure();
                    } else {
                        if (!TextUtils.isEmpty(result.getData().getRealname()) && !TextUtils.isEmpty(result.getData().getIdcard())) {
                            mView.update(result.getData().getRealname(), result.getData().getIdcard());
                        }
                        // When authorization is stopped the user goes to the unmarking page; the
                        // optional message dialog is requested after finishActivity.
                        if (result.getData().isAuth_stopped()) {
                            mView.onNext();
                            mView.goToUnmarkingPage();
                            mView.finishActivity();
                            if (!TextUtils.isEmpty(result.getMsg())) {
                                mView.showMsgDialog(result.getMsg());
                            }
                        } else {
                            mView.onStep1Failure();
                            showError(result.getMsg());
                        }
                    }
                }
            }, s -> {
                showError(s);
                mView.onStep1Failure();
            }, () -> {

            }, false));
        }
    }

    @Override
    public void getStep2Url() {
        if (mModel != null) {
            mModel.getStep2Url(create(result -> {
                if (result == null) {
                    mView.showNetError();
                    mView.onStep2Failure();
                } else {
                    ResultBean data = result.getData();
                    String msg = result.getMsg();
                    // A false state fails step 2 without inspecting data.
                    if (!result.getState()) {
                        showError(msg);
                        mView.onStep2Failure();
                    } else {
                        if (data == null) {
                            mView.showNetError();
                            mView.onStep2Failure();
                        } else {
                            if (!TextUtils.isEmpty(data.getRealname()) && !TextUtils.isEmpty(data.getIdcard())) {
                                mView.update(data.getRealname(), data.getIdcard());
                            }
                            // The URL is handed to the view only when the server confirms step 2
                            // and returns a non-empty auth URL; e.g. curr_step 1 with a URL still
                            // fails.
                            if (data.getCurr_step() != 2 || TextUtils.isEmpty(data.getZm_auth_url())) {
                                showError(msg);
                                mView.onStep2Failure();
                            } else {
                                mView.onNext();
                                mView.onStep2(data.getZm_auth_url());
                            }
                        }
                    }
                }
            }, s -> {
                showError(s);
                mView.onStep2Failure();
            }, () -> {

            }, false));
        }
    }

    /**
     * 成功则跳转3，失败则停留在2显示失败界面
     */
    @Override
    public void checkStep2Result(String id, String name) {
        if (mModel != null) {
            // The id and name are passed to the model unchanged.
            mModel.checkStep2Result(id, name, create(result -> {
                if (result == null) {
                    mView.showNetError();
                    mView.onStep2Failure();
                } else {
                    boolean state = result.getState();
                    String msg = result.getMsg();
                    ResultBean data = result.getData();
                    if (state) {
                        if (data == null) {
                            showError(msg);
                            mView.onStep2Failure();
                        } else {
                            if (data.getCurr_step() == 2) {
                                // A step-2 result advances only with a positive zm_score; 0 or
                                // below keeps the user on step 2 with the message.
                                if (data.getZm_score() > 0) {
                                    mView.onStep2Success();
                                    mView.onNext();
                                    toStep3();
                                } else {
                                    showError(msg);
                                    mView.onStep2Failure();
                                }
                            }
                        }
                    } else {
                        // A stopped authorization leaves the flow for the unmarking page even
                        // though state is false.
                        if (data != null && data.isAuth_stopped()) {
                            mView.onNext();
                            mView.goToUnmarkingPage();
                            mView.finishActivity();
                        } else {
                            mView.onStep2Failure();
                            showError(msg);
                        }
                    }
                }
            }, s -> {
                mView.onStep2Failure();
                showError(s);
            }, () -> {

            }, false));
        }
    }

    @Override
    public void toStep3() {
        // Step 3 only asks the view to start liveness capture; no model call or null check is
        // involved.
        mView.onLiveness();
    }

    @Override
    public void checkStep3Result(byte[] image, String picSeq) {
        if (mModel != null) {
            mModel.checkStep3Result(image, picSeq, create(result -> {
                // onStep3 is called before any branching, so it runs for null, failed and
                // successful results alike.
                mView.onStep3();
                if (result == null) {
                    mView.showNetError();
                    mView.onStep3Failure();
                } else {
                    ResultBean data = result.getData();
                    boolean state = result.getState();
                    String msg = result.getMsg();
                    if (state) {
                        if (data == null) {
                            showError(msg);
                            mView.onStep3Failure();
                        } else {
                            // Only curr_step 4 completes the flow; the view is advanced before the
                            // score page opens and the screen closes.
                            if (data.getCurr_step() == 4) {
                                mView.onNext();
                                mView.onStep3Success();
                                mView.goToMarkedPage(data.getScore(), data.getScore_level());
                                mView.finishActivity();
                            } else {
                                mView.onStep3Failure();
                                showError(msg);
                            }
                        }
                    } else {
                        // A false state fails step 3 whatever data holds.
                        mView.onStep3Failure();
                        showError(result.getMsg());
                    }
                }
            }, s -> {
                showError(s);
                mView.onStep3Failure();
            }, () -> {

            }, false));
        }
    }

    @Override
    protected void showError(String str) {
        // Null or empty text shows only the network-error view; otherwise the message dialog
        // appears too, so every failure path ends with the network-error view.
        if (TextUtils.isEmpty(str)) {
            mView.showNetError();
        } else {
            mView.showMsgDialog(str);
            mView.showNetError();
        }
    }
}
