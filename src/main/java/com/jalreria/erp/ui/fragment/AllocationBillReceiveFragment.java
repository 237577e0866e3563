/*
 * Shows an allocation bill to the receiving side and lets the user pick a receiving depot in a
 * WindowManager overlay before confirming receipt. onCreateView reads the bill and a closeActivity
 * flag from the arguments, builds the overlay with initWindowDept and calls sendBillId.
 * afterDownFirstPage then copies the bill's source depot, target depot, receiver and memo into the
 * form. onResume wires the top button, which fills the overlay list once through
 * setReceiveWindowValue and then opens or closes the overlay. The overlay's confirm action calls
 * receiveBill with the chosen depot key, and afterReceiveBill may then close the whole activity.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.WindowManagerSpinner2Adapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.AllocationBillVO;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;

/**
 * 调拨单收货
 *
 */
public class AllocationBillReceiveFragment extends BaseAllocationBillFragment {

    /**
     * Read from the "closeActivity" argument; when true, afterReceiveBill closes the host activity
     * instead of leaving this fragment open.
     */
    private boolean closeActivity = false;

    private MyInputButton mWindowSpinnerInDepot;
    private TextView mWMBtnConfrimDept;

    private Button mWindowBtnConfrim;
    private Button mWindowBtnCancel;

    /**
     * 收货的仓库弹出层
     */
    private WindowManager mWindowManagerDept;
    /**
     * Layout parameters for the depot overlay; FLAG_FULLSCREEN is set only when the host activity
     * is full screen, so the overlay matches it.
     */
    private WindowManager.LayoutParams mWMParamsDept;
    private View mWMViewDept;
    /**
     * Guards setReceiveWindowValue so the depot list is copied into the overlay only on the first
     * tap of the receive button; later taps reuse the same entries and the same selection.
     */
    private boolean initWindowData = false;

    private TextView mWMTvTitleDept;
    private ListView mWMListViewDept;

    private Button mWMBtnBackDept;
    private WindowManagerSpinner2Adapter mWindowAdapterDept;
    private ArrayList<BaseSpinnerVO> mWMListDataDept = new ArrayList<BaseSpinnerVO>();

    /**
     * The depot chosen in the overlay; it stays null until a list item is tapped, and confirm
     * refuses to go on while it is null.
     */
    private BaseSpinnerVO mInDepotVO;

    /**
     * Tracks whether mWMViewDept is attached to the window manager, so openOrCloseWindowDept knows
     * whether to add it or remove it.
     */
    private boolean mIsWMShowDept = false;

    private WindowManager mReceiveWindowManager;
    private WindowManager.LayoutParams mReceiveWindowManagerParams;
    private View mReceiveWindowManagerView;
    
    @Override
    protected int getAction() {
        // 567 is the same code AllocationMainFragment passes to startNewFragment when the current
        // employee is the bill's receiver.
        return 567;
    }

    @Override
    protected String getName() {
        return "调拨单收货";
    }
    
    @Override
    protected void afterDownFirstPage() {
        // Rebuilds the three selections from the downloaded bill rather than from user input,
        // keying each by the bill's id field and showing its name field.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments must be read before super.onCreateView, so the base view setup already
        // sees mAllocationBillVO set, or still null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mAllocationBillVO = (AllocationBillVO) bundle.getSerializable("obj");
            closeActivity = bundle.getBoolean("closeActivity", false);
        }

        super.onCreateView(inflater, container, savedInstanceState);
        // Without a bill there is nothing to show, so the dialog's only action closes this
        // fragment.
        if (mAllocationBillVO == null) {
            mPromptUtil.showDialog(mBaseFragmentActivity, "获取单据信息失败...", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPromptUtil.closeDialog();
                    closeFragment();
                }
            });
        } else {
            billId = mAllocationBillVO.getBill_id();
            // The overlay is built only when a bill is present; with no bill mWindowManagerDept
            // stays null and openOrCloseWindowDept returns at once.
            initWindowDept();
            isShowViewFlowover(true);
            sendBillId();
        }

        return mView;
    }

    /**
     * 收货WindowManager填值
     */
    private void setReceiveWindowValue() {
        if (!initWindowData) {
            initWindowData = true;

            if (receiveVO != null) {
                String status = receiveVO.getOtherInfo();
                ArrayList<BaseSpinnerVO> list = null;
                // A receiver otherInfo of "0" selects the outbound depot list; any other value,
                // including empty or null, selects the inbound list.
                if (!TextUtils.isEmpty(status) && status.equals("0")) {
                    list = listOutHouse;
                } else {
                    list = listInHouse;
                }
                if (list != null) {
                    // 移除 key 为 -1 的项
                    for (BaseSpinnerVO vo : list) {
                        if (vo.getKey().equals("-1")) {
                            list.remove(vo);
                            break;
                        }
                    }
                    // ArrayList.clone makes a shallow copy, so the overlay list holds the same
                    // BaseSpinnerVO objects, and the setSelect calls in the item listener change
                    // them in the source list too.
                    mWMListDataDept.addAll((ArrayList<BaseSpinnerVO>) list.clone());

                    mWindowAdapterDept.notifyDataSetChanged();
                }
            }

        }

    }

    @Override
    protected void flushList() {
        // Goods are requested directly instead of going through the base flushList.
        requestGoods();
    }

    /**
     * 单据发货后执行
     */
    protected void afterSendBill() {
        setViewValue();
    }

    /**
     * 单据收货后执行
     */
    protected void afterReceiveBill() {
        // With closeActivity false the fragment stays open after receipt.
        if (closeActivity) {
            mBaseFragmentActivity.closeActivity();
        }
    }

    protected void initWindowDept() {
        mWindowManagerDept = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsDept = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParamsDept.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWMParamsDept.format = PixelFormat.RGBA_8888;

        mWMViewDept = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_base, null);

        mWMBtnBackDept = (Button) mWMViewDept.findViewById(R.id.btnTopBack);
        mWMBtnBackDept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowDept();
            }
        });
        mWMViewDept.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openOrCloseWindowDept();
            }
        });
        mWMBtnConfrimDept = (TextView) mWMViewDept.findViewById(R.id.btnTopOther);
        mWMBtnConfrimDept.setVisibility(View.VISIBLE);
        mWMBtnConfrimDept.setText("确认");
        mWMBtnConfrimDept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming without a chosen depot only shows a prompt; the overlay stays open so
                // the user can pick one.
                if (mInDepotVO == null) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择收货仓库");
                } else {
                    // The overlay is closed before receiveBill, so it is no longer attached while
                    // the receipt request runs.
                    openOrCloseWindowDept();
                    receiveBill(mInDepotVO.getKey());
                }
            }
        });
        mWMTvTitleDept = (TextView) mWMViewDept.findViewById(R.id.tvTitle);
        mWMTvTitleDept.setText("收货仓库");

        mWMListViewDept = (ListView) mWMViewDept.findViewById(R.id.windowManagerListView);
        mWindowAdapterDept = new WindowManagerSpinner2Adapter(mBaseFragmentActivity, mWMListDataDept);
        mWMListViewDept.setAdapter(mWindowAdapterDept);
        mWMListViewDept.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every entry first leaves only the item just tapped marked as selected.
                for (BaseSpinnerVO temp : mWMListDataDept) {
                    temp.setSelect(false);
                }
                BaseSpinnerVO vo = (BaseSpinnerVO) parent.getItemAtPosition(position);
                vo.setSelect(true);
                mInDepotVO = vo;
                mWindowAdapterDept.notifyDataSetChanged();
            }
        });
    }

    protected void openOrCloseWindowDept() {
        if (mWindowManagerDept == null) {
            return;
        }
        // The flag flips even when removeView throws, so a failed removal is only logged and the
        // next call will try addView.
        if (mIsWMShowDept) {
            try {
                mWindowManagerDept.removeView(mWMViewDept);
            } catch (Exception e) {
                LogUtil.printGlobalLog(e.getMessage());
            }
        } else {
            mWindowManagerDept.addView(mWMViewDept, mWMParamsDept);
        }
        mIsWMShowDept = !mIsWMShowDept;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mBtnTopOther != null && mAllocationBillVO != null) {
            // The receive button is shown for any audit state except "D" (case ignored); for "D"
            // this method leaves the button as the base class set it.
            if (!"D".equalsIgnoreCase(mAllocationBillVO.getBill_audit())) {
                mBtnTopOther.setVisibility(View.VISIBLE);
                mBtnTopOther.setText("收货");
                mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The list must be filled before the first open, otherwise the overlay
                        // would show an empty ListView.
                        setReceiveWindowValue();
                        openOrCloseWindowDept();
                    }
                });
            }
        }

        // The second top button is the one the list screen uses for its record action, and it is
        // hidden here so it cannot be tapped.
        mBaseFragmentActivity.getTopOtherButton2().setVisibility(View.INVISIBLE);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
