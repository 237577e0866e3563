/*
 * Loads four paged lists for the lease account screens: bills, arrears, deposits and balance. Each
 * method turns a 1-based page number into a row offset and passes the filters to the matching
 * model call. It also passes a listener built by the base presenter's create. The success callback
 * calls either mView.update or mView.getBillFailure, and the error callback calls getBillFailure,
 * always echoing the page back so the view can tell a first load from an append. The page size of
 * 20 is written into both the offset and the "more pages" check, so the two must change together.
 */
package com.jalreria.erp.module.business.home.own.lease.account.bill;

import com.jalreria.erp.mvp.base.activity.BasePresenter;

import java.util.List;

/**
 * Holds no state of its own; mView and mModel come from BasePresenter, and every request is
 * skipped when mModel is null.
 */
public class HomeOwnLeaseAccountBillPresenter extends BasePresenter<HomeOwnLeaseAccountBillContract.IView, HomeOwnLeaseAccountBillContract.IModel>
        implements HomeOwnLeaseAccountBillContract.IPresenter {
    public HomeOwnLeaseAccountBillPresenter(HomeOwnLeaseAccountBillContract.IView v, HomeOwnLeaseAccountBillContract.IModel m) {
        super(v, m);
    }

    @Override
    public void getBills(int page, String keyword, String start_time, String end_time, String schedule_start_time, String schedule_end_time) {
        if (mModel != null) {
            // Offset of the first row of the page, at 20 rows per page: page 1 gives 0 and page 3
            // gives 40.
            int start = page == 1 ? 0 : (page - 1) * 20;
            mModel.getBills(start,
                    keyword,
                    start_time,
                    end_time,
                    schedule_start_time,
                    schedule_end_time,
                    create(resultBean -> {
                                // A missing response is reported with a null message and treated
                                // as a failed load of this page.
                                if (resultBean == null) {
                                    showError(null);
                                    mView.getBillFailure(page);
                                } else {
                                    List result = resultBean.getData();
                                    String msg = resultBean.getMsg();
                                    boolean state = resultBean.getState();
                                    if (result != null) {
                                        // A full page is taken to mean more rows may follow: 20
                                        // rows pass true, and 13 rows pass false so the view stops
                                        // paging.
                                        mView.update(page, result, result.size() == 20);
                                    } else if (state) {
                                        mView.update(page, null, false);
                                    } else {
                                        // No data and a false state shows the server's message and
                                        // reports the page as failed.
                                        showError(msg);
                                        mView.getBillFailure(page);
                                    }
                                }
                            },
                            message -> {
                                showError(message);
                                mView.getBillFailure(page);
                            },
                            () -> {
                            },
                            () -> mView.onCanceled(),
                            false));
        }
    }

    @Override
    public void getArrears(int page, String keyword, String start_time, String end_time, String order_id) {
        // Same flow as getBills, filtered by order_id instead of the schedule time range.
        if (mModel != null) {
            int start = page == 1 ? 0 : (page - 1) * 20;
            mModel.getArrears(start,
                    keyword,
                    start_time,
                    end_time,
                    order_id,
                    create(resultBean -> {
                                if (resultBean == null) {
                                    showError(null);
                                    mView.getBillFailure(page);
                                } else {
                                    List result = resultBean.getData();
                                    String msg = resultBean.getMsg();
                                    boolean state = resultBean.getState();
                                    if (result != null) {
                                        // Same rule as the bill list: exactly 20 rows means
                                        // another page may exist.
                                        mView.update(page, result, result.size() == 20);
                                    } else if (state) {
                                        mView.update(page, null, false);
                                    } else {
                                        showError(msg);
                                        mView.getBillFailure(page);
                                    }
                                }
                            },
                            message -> {
                                showError(message);
                                mView.getBillFailure(page);
                            },
                            () -> {
                            },
                            false));
        }
    }

    @Override
    public void getDeposit(int page, String keyword, String start_time, String end_time, String order_id) {
        // Same flow as getArrears, routed to the deposit endpoint with the same filters.
        if (mModel != null) {
            int start = page == 1 ? 0 : (page - 1) * 20;
            mModel.getDeposit(start,
                    keyword,
                    start_time,
                    end_time,
                    order_id,
                    create(resultBean -> {
                                if (resultBean == null) {
                                    showError(null);
                                    mView.getBillFailure(page);
                                } else {
                                    List result = resultBean.getData();
                                    String msg = resultBean.getMsg();
                                    boolean state = resultBean.getState();
                                    if (result != null) {
                                        // A page of 20 deposits keeps paging on; fewer ends it.
                                        mView.update(page, result, result.size() == 20);
                                    } else if (state) {
                                        mView.update(page, null, false);
                                    } else {
                                        showError(msg);
                                        mView.getBillFailure(page);
                                    }
                                }
                            },
                            message -> {
                                showError(message);
                                mView.getBillFailure(page);
                            },
                            () -> {
                            },
                            false));
        }
    }

    @Override
    public void getBalance(int page, String keyword, String start_time, String end_time, String schedule_start_time, String schedule_end_time) {
        // Same flow and filters as getBills, sent to the balance endpoint, but without the cancel
        // callback.
        if (mModel != null) {
            int start = page == 1 ? 0 : (page - 1) * 20;
            mModel.getBalance(start,
                    keyword,
                    start_time,
                    end_time,
                    schedule_start_time,
                    schedule_end_time,
                    create(resultBean -> {
                                if (resultBean == null) {
                                    showError(null);
                                    mView.getBillFailure(page);
                                } else {
                                    List result = resultBean.getData();
                                    String msg = resultBean.getMsg();
                                    boolean state = resultBean.getState();
                                    if (result != null) {
                                        // A page of 20 balance rows keeps paging on; fewer ends
                                        // it.
                                        mView.update(page, result, result.size() == 20);
                                    } else if (state) {
                                        mView.update(page, null, false);
                                    } else {
                                        showError(msg);
                                        mView.getBillFailure(page);
                                    }
                                }
                            },
                            message -> {
                                showError(message);
                                mView.getBillFailure(page);
                            },
                            () -> {
                            },
                            false));
        }
    }
}
