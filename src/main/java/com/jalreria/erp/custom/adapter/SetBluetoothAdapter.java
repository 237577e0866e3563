/*
 * Shows Bluetooth devices as swipeable rows backed by the list passed in. The count and items come
 * from that list, and each item's id is its position. initChildView fills the container it is
 * given: on the first use it inflates the item layout into the container, then reuses the holder
 * from the container's tag. It shows the name or a placeholder and the MAC address. It then sets
 * the right-hand action text from the device's bond state.
 */
package com.jalreria.erp.custom.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;

import java.util.ArrayList;

public class SetBluetoothAdapter extends MySwipeAdapter {

    private ArrayList<BluetoothDevice> mListData = new ArrayList<BluetoothDevice>();

    private ISetBluetoothAdapterListener mListener;

    /**
     * The caller's list itself is kept, not a copy, so the count and items follow that list.
     */
    public SetBluetoothAdapter(Context mContext, ArrayList<BluetoothDevice> mListData, IOnItemRightClickListener listener, int mRightWidth) {
        super(mContext, mRightWidth, listener);
        this.mContext = mContext;
        this.mListData = mListData;
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    protected void initChildView(View convertView, int position) {

        ViewHolder vh = null;
        // An empty container has not been filled yet. Because inflate attaches the layout to the
        // given root and returns that root, the tag is set on the container.
        if(((ViewGroup)convertView).getChildCount()==0){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_set_bluetooth_item,(ViewGroup)convertView);
            vh = new ViewHolder();
            vh.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            vh.tvMac = (MyTitleTextView) convertView.findViewById(R.id.tvMac);
            convertView.setTag(vh);
        }else{
            // the holder is stored on the container itself
            vh = (ViewHolder) convertView.getTag();
        }

        final BluetoothDevice vo = mListData.get(position);
        String name = vo.getName();
        // isEmpty covers both null and "", and either case is replaced by a fixed placeholder
        // label.
        if(TextUtils.isEmpty(name)){
            name = "未知名称";
        }
        vh.tvName.setInputValue(name);
        vh.tvMac.setInputValue(vo.getAddress());
        // Unbonded devices get the pairing label; any other bond state gets the connect label.
        if (vo.getBondState() == BluetoothDevice.BOND_NONE){
            setRightText("配对");
        }else{
            setRightText("连接");
        }

    }

    class ViewHolder {
        MyTitleTextView tvName, tvMac;
    }

    public interface ISetBluetoothAdapterListener {
        void onBluetoothClick(BluetoothDevice vo);
    }

}
