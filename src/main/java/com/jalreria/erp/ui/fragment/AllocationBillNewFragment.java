package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 新增调拨单: the send screen for a bill that does not exist yet. billId stays "0" until the server
 * hands back the id of the bill it created; goods are scanned or picked before the bill is saved.
 */
public class AllocationBillNewFragment extends BaseAllocationBillFragment {

    /**
     * True until the first view is built, so the default sending unit is set and the goods list
     * loaded only once; coming back from the scan or goods screens keeps what was chosen.
     */
    private boolean mFirstCreate = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super builds the shared bill view before the new-bill defaults are applied over it.
        super.onCreateView(inflater, container, savedInstanceState);

        // Back presses are routed to onBackPressed so the new bill can prompt to save.
        setWatchBackAction(true);

        if (mFirstCreate) {
            mFirstCreate = false;
            isShowViewFlowover(false);
            // The sending unit defaults to the first unit this user may send from (its own shop,
            // or the first shop for head office).
            if (listOutBranch.size() > 0) {
                // Set only when the list is non-empty; otherwise no sending unit is chosen and
                // initOutHouse and initBranchEmployee are not run.
                outBranchVO = listOutBranch.get(0);
                mSpinnerOutBranch.setText(outBranchVO.getName());
                initOutHouse(outBranchVO);
                initBranchEmployee(outBranchVO);
            }
            flushList();
        } else {
            // Later builds call updateAfterLookGoods instead of resetting the unit and reloading
            // the list.
            updateAfterLookGoods();
        }

        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The second top button is the activity's, so it is hidden again on every resume, and
        // mBtnTopOther is turned into 保存 each time.
        mBaseFragmentActivity.getTopOtherButton2().setVisibility(View.GONE);

        if (mBtnTopOther != null) {
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setText("保存");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onSave();
                }
            });
        }
    }

    /**
     * Both answers close the dialog first; 需要 saves without closing the screen, 不需要 closes it
     * unsaved.
     */
    public void onBackPressed() {
        mPromptUtil.showDialog(mBaseFragmentActivity, "你即将退出调拨界面需要保存吗?", "需要", "不需要", new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 需要
                mPromptUtil.closeDialog();
                onSave();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 不需要
                mPromptUtil.closeDialog();
                closeFragment();
            }
        });
    }

    @Override
    protected void afterSendBill() {
        // A failed send that created the bill asks for its info with flushGoods set; the goods
        // list is then loaded under the new id.
        if (flushGoods) {
            flushGoods = false;
            flushList();
        }
    }

    @Override
    protected int getAction() {
        // Must match the code AllocationMainFragment uses for its new-bill button.
        return 565;
    }

    @Override
    protected String getName() {
        return "新增调货单";
    }
}
