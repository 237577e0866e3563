/*
 * Lists Bluetooth devices whose names start with the BLUETOOTH_NAME prefix and lets the user bond
 * with or connect to one through a row's right-side action. onCreate passes the real setup to
 * PermissionAspect inside a closure. doOnCreate then builds the list, registers mReceiver, and
 * either asks the system to enable Bluetooth or calls search directly. search seeds the list with
 * matching bonded devices and starts discovery, and mReceiver appends matching unbonded devices as
 * they are found. mReceiver also closes the progress dialog when discovery ends and connects a
 * device once its bond completes. mListData is shared by the adapter, search, the receiver and
 * onRightClick.
 */
package com.jalreria.erp.ui;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.SetBluetoothAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.ui.common.BaseFragmentActivity;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.OtherUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Gets right-side row clicks through IOnItemRightClickListener, since initViews passes this
 * activity to the adapter as that listener.
 */
public class SetBluetoothActivity extends BaseFragmentActivity implements MySwipeAdapter.IOnItemRightClickListener {
    private MySwipeListView mListView;
    private SetBluetoothAdapter mAdapter;
    /**
     * Passed to mAdapter in initViews; search and mReceiver change this same instance instead of
     * replacing it, then notify the adapter.
     */
    private ArrayList<BluetoothDevice> mListData = new ArrayList<>();
    /**
     * Null when the device has no Bluetooth; search is only reached through paths where initViews
     * found it non-null.
     */
    private BluetoothAdapter mBluethoothAdapter;
    /**
     * Request code that onActivityResult checks to tell the enable-Bluetooth reply apart from
     * other results.
     */
    private static final int REQUEST_ENABLE_BT = 1;
    /**
     * Prefix a device name must start with to be listed, for bonded devices in search and for
     * discovered ones in mReceiver; devices with an empty or null name are skipped.
     */
    private static final String BLUETOOTH_NAME = "CT";
    /**
     * Describes onCreate once per class load; each onCreate call pairs it with the instance and
     * Bundle to make a fresh JoinPoint.
     */
    private static JoinPoint.StaticPart sOnCreateStaticPart;

    static {
        Factory factory = new Factory("SetBluetoothActivity.java", SetBluetoothActivity.class);
        sOnCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jalreria.erp.ui.SetBluetoothActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 60);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the enable request is handled: if the user turns Bluetooth on, the scan starts; if
        // the user refuses, nothing runs and the list stays empty with no progress dialog.
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                    //用户允许当前操作
                    search();
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected int getActivityCode() {
        return 852;
    }

    @Override
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Packs the activity, the saved state and a new JoinPoint in the order
     * SetBluetoothOnCreateClosure.run reads them (0 activity, 1 Bundle, 2 JoinPoint), then passes
     * the closure to PermissionAspect's advice; super.onCreate and all setup only happen in
     * doOnCreate, which that closure's run calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(sOnCreateStaticPart, this, this, savedInstanceState);
            Object[] state = {this, savedInstanceState, joinPoint};
            // 由权限切面包裹实际的创建逻辑
            PermissionAspect.aspectOf().adviceOnActivityCreate(
                    new SetBluetoothOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or unchecked, is rethrown unchanged.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * super.onCreate runs first, then setContentView, which must come before initViews because
     * initViews looks up views by id.
     */
    void doOnCreate(Bundle savedInstanceState, JoinPoint joinPoint) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_bluetooth);
        initViews();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);//搜索
        filter.setPriority(Integer.MAX_VALUE);
        filter.addAction(BluetoothDevice.ACTION_FOUND);  //获得扫描结果
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);//绑定状态改变
        filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // 用BroadcastReceiver来取得搜索结果
        registerReceiver(mReceiver, filter);
        // The discovery-finished action reaches the same receiver through a second filter; one
        // unregisterReceiver call in onDestroy removes both registrations.
        IntentFilter filter2 = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter2);
    }
    /**
     * The back key does nothing; the screen closes only through menuBack or the no-Bluetooth and
     * no-device dialogs, each of which calls closeActivity.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * After building the list, takes one of three paths: with no Bluetooth hardware a dialog
     * closes the screen, with Bluetooth off the system is asked to enable it and work continues in
     * onActivityResult, and with Bluetooth on search runs at once.
     */
    private void initViews() {
        findViewById(R.id.menuBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        mListView = findViewById(R.id.list);
        // The list's right-view width and the adapter get the same value, 50 dp converted to
        // pixels.
        mListView.setRightViewWidth(OtherUtil.dip2px(this, 50));
        mAdapter = new SetBluetoothAdapter(this, mListData, this, OtherUtil.dip2px(this, 50));
        mListView.setAdapter(mAdapter);
        mBluethoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluethoothAdapter == null) {
            mPrompUtil.showDialog(this, "该设备没有蓝牙", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPrompUtil.closeDialog();
                    closeActivity();
                }
            });
        } else {
            if (!mBluethoothAdapter.isEnabled()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, REQUEST_ENABLE_BT);
            } else {
                search();
            }
        }
    }

    /**
     * Clears earlier results, shows the progress dialog that mReceiver closes on
     * ACTION_DISCOVERY_FINISHED, adds the bonded devices whose names match, and starts discovery.
     */
    private void search() {
        mListData.clear();
        mPrompUtil.showProgressDialog(this, "蓝牙设备搜索中...");
        Set<BluetoothDevice> bondedDevices = mBluethoothAdapter.getBondedDevices();
        if (bondedDevices.size() > 0) {
            for (BluetoothDevice device : bondedDevices) {
                if (!TextUtils.isEmpty(device.getName()) && device.getName().startsWith(BLUETOOTH_NAME)) {
                    mListData.add(device);
                }
            }
        }
        // A running discovery is cancelled first, so startDiscovery begins a new scan for this
        // call.
        if (mBluethoothAdapter.isDiscovering()) {
            mBluethoothAdapter.cancelDiscovery();
        }
        mBluethoothAdapter.startDiscovery();
    }

    /**
     * Unregisters the mReceiver registered in doOnCreate, so broadcasts no longer change the list
     * after the activity is gone.
     */
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    /**
     * Handles three actions: ACTION_FOUND appends an unbonded device whose name matches the
     * prefix, DISCOVERY_FINISHED closes the progress dialog and shows a closing dialog if the list
     * is empty, and BOND_STATE_CHANGED connects a device that reached BOND_BONDED.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(BluetoothDevice.ACTION_FOUND)) {//获得扫描结果
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Bonded devices are skipped here because search already added the matching ones
                // from getBondedDevices.
                if (bluetoothDevice.getBondState() != BluetoothDevice.BOND_BONDED) {//不是已绑定的
                    if (TextUtils.isEmpty(bluetoothDevice.getName())) {
                        return;
                    }
                    if (!bluetoothDevice.getName().startsWith(BLUETOOTH_NAME)) {
                        return;
                    }
                    mListData.add(bluetoothDevice);
                    mAdapter.notifyDataSetChanged();
                }
            } else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {  //扫描完成
                mPrompUtil.closeProgressDialog();
                // The count includes bonded matches from search, so the no-device dialog only
                // appears when neither source produced a device.
                if(mListData.size()==0){
                    mPrompUtil.showDialog(SetBluetoothActivity.this, "没有找到蓝牙枪", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPrompUtil.closeDialog();
                            closeActivity();
                        }
                    });
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {//绑定状态改变
                BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // When a bond completes, for example one started by onRightClick's createBond, the
                // device is connected at once without another tap.
                if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {//已绑定
                    mChatService.connect(bluetoothDevice);
                }
            }
            // Every broadcast this receiver gets, including the scan-mode and adapter-state ones
            // that have no branch, refreshes the list view.
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onRightClick(View v, int position) {
        BluetoothDevice item = mListData.get(position);
        int bondState = item.getBondState();
        switch (bondState) {
            case BluetoothDevice.BOND_NONE:
                try {
                    // createBond is called through reflection and any exception is only printed;
                    // when bonding proceeds, its result comes back later as
                    // ACTION_BOND_STATE_CHANGED in mReceiver.
                    Method method = BluetoothDevice.class.getMethod("createBond");
                    method.invoke(item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case BluetoothDevice.BOND_BONDING:
                break;
            case BluetoothDevice.BOND_BONDED:
                mChatService.connect(item);
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
