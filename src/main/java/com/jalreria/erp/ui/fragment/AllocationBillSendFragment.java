/*
 * Shows an allocation bill to the sending side, where an unaudited bill can be saved and an
 * audited one can be reverse-audited. onCreateView takes the bill from the arguments and uses
 * flags held in OtherUtil to decide whether to reload the goods, keep the current state after
 * returning from the goods screen, or send the bill id. onResume sets the top button's label and
 * action from mIsAudit, and afterUnAudit switches the screen back to the editable state. saveBill
 * gathers the selected branch, depot and receiver keys and the memo for the base saveBill.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AllocationBillVO;
import com.jalreria.erp.vo.BaseSpinnerVO;

/**
 * 调拨单发货
 */
public class AllocationBillSendFragment extends BaseAllocationBillFragment {

    /**
     * True when the bill is audited; it chooses the top button's action (reverse audit or save)
     * and whether going back needs a save prompt.
     */
    protected boolean mIsAudit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            mAllocationBillVO = (AllocationBillVO) bundle.getSerializable("obj");
        }

        super.onCreateView(inflater, container, savedInstanceState);

        setWatchBackAction(true);

        if (mAllocationBillVO == null) {
            mPromptUtil.showDialog(mBaseFragmentActivity, "获取单据信息失败...", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    closeFragment();
                }
            });
        } else {
            // When OtherUtil reports that purchase details changed, the goods list is reloaded and
            // the flag is cleared, so the next creation does not reload again.
            if (OtherUtil.isUpdatePurchaseDetail()) {
                // 如果需要动态更新商品信息
                flushList();
                OtherUtil.setUpdatePurchaseDetail(false);
            } else {
                billId = mAllocationBillVO.getBill_id();
                mIsAudit = mAllocationBillVO.hasAudit();
                isShowViewFlowover(mIsAudit);

                // Returning from the goods screen only clears that flag; the bill is not requested
                // again.
                if (OtherUtil.isBackFromLookGoods()) {
                    OtherUtil.setBackFromLookGoods(false);
                } else {
                    boolean update = updateAfterLookGoods();

                    // sendBillId runs only when updateAfterLookGoods reports that it did not
                    // update anything itself.
                    if (!update) {
                        sendBillId();
                    }
                }
            }
        }

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        mBaseFragmentActivity.getTopOtherButton2().setVisibility(View.GONE);

        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            // The label is set only when onResume runs, but the click reads mIsAudit at tap time,
            // which is why afterUnAudit also resets the label itself.
            mBtnTopOther.setText(mIsAudit ? "反审" : "保存");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mIsAudit) {
                        onUnAudit();
                    } else {
                        onSave();
                    }
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getAction() {
        return 566;
    }

    @Override
    protected String getName() {
        return "调货单发货";
    }

    @Override
    protected void flushList() {
        // Once the adapter is in after-audit mode, or the bill's audit state is "N", the base
        // reload is used; otherwise goods are requested directly.
        if (mAdapter.isAfterAudit() || "N".equalsIgnoreCase(mAllocationBillVO.getBill_audit())) {
            mAdapter.setAfterAudit(true);
            super.flushList();
        } else {
            requestGoods();
        }
    }

    private void saveBill() {

        String oinId = "";
        String iinId = "";
        String otherOut = "";
        String otherIn = "";
        String deliverId = "";
        String deliverMemo = "";

        if (outBranchVO != null) {
            oinId = outBranchVO.getKey();
        }
        if (inBranchVO != null) {
            iinId = inBranchVO.getKey();
        }
        if (outHouseVO != null) {
            otherOut = outHouseVO.getKey();
            // A depot key of "-1" is sent as an empty string, so the placeholder entry never
            // reaches the base saveBill as a depot id.
            if (otherOut.equals("-1")) {
                otherOut = "";
            }
        }
        if (inHouseVO != null) {
            otherIn = inHouseVO.getKey();
            if (otherIn.equals("-1")) {
                otherIn = "";
            }
        }
        if (receiveVO != null) {
            deliverId = receiveVO.getKey();
        }
        deliverMemo = spinnerMemo.getInputValue();

        saveBill(true, oinId, iinId, otherOut, otherIn, deliverId, deliverMemo);
    }

    public void onBackPressed() {
        // An audited bill is not edited here, so going back closes the fragment without asking.
        if (mIsAudit) {
            closeFragment();
        } else {
            mPromptUtil.showDialog(mBaseFragmentActivity, "你即将退出调拨界面需要保存吗?", "需要", "不需要", new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 需要
                    mPromptUtil.closeDialog();
                    saveBill();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {// 不需要
                    mPromptUtil.closeDialog();
                    closeFragment();
                }
            });
        }
    }

    @Override
    protected void afterSendBill() {
        setViewValue();
        // flushGoods asks for one extra goods reload after the bill is sent; it is cleared first,
        // so later sends do not reload again.
        if (flushGoods) {
            flushGoods = false;
            flushList();
        }
    }

    @Override
    protected void afterDownFirstPage() {
        outHouseVO = new BaseSpinnerVO();
        String name = mAllocationBillVO.getBill_depot_source_name();
        outHouseVO.setKey(mAllocationBillVO.getBill_depot_source());
        outHouseVO.setName(name);
        mSpinnerOutHouse.setText(name);

        inHouseVO = new BaseSpinnerVO();
        name = mAllocationBillVO.getBill_depot_target_name();
        inHouseVO.setKey(mAllocationBillVO.getBill_depot_target());
        inHouseVO.setName(name);
        mSpinnerInHouse.setText(name);

        receiveVO = new BaseSpinnerVO();
        name = mAllocationBillVO.getBill_receiver_name();
        receiveVO.setKey(mAllocationBillVO.getBill_receiver());
        receiveVO.setName(name);
        mSpinnerReceiver.setInputValue(name);
        
        spinnerMemo.setInputValue(mAllocationBillVO.getBill_memo());
    }

    @Override
    protected void afterUnAudit() {
        mIsAudit = false;
        mAllocationBillVO.setAudit();
        isShowViewFlowover(false);

        if (mBtnTopOther != null) {
            mBtnTopOther.setText("保存");
        }
        // super.flushList is called directly, bypassing this class's flushList, so the reload
        // happens whatever the bill's audit field holds.
        mAdapter.setAfterAudit(true);
        super.flushList();
    }
}
