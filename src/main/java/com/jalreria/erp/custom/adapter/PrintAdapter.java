/*
 * Lists print servers as rows and puts the printers belonging to each server inside that row.
 * MyBaseAdapter holds the server list and calls generalView for each item; addView then filters
 * the printer list by server id and builds one sub-row per printer with a colour badge for its
 * state. With isSetPage true, each server row also shows an operation menu whose entries depend on
 * the server's device version, and a chosen entry is routed by id to a matching
 * IPrintAdapterListener callback. Tapping a printer sub-row reports that printer through
 * onPrintCheck.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyPopupButtonView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.PrintServerVO;
import com.jalreria.erp.vo.PrintVO;

import java.util.ArrayList;

public class PrintAdapter extends MyBaseAdapter {

    private ArrayList<PrintVO> mListPrint;
    /**
     * Chosen once in the constructor: true shows the arrow and operation menu and builds the menu
     * entries; false hides both.
     */
    private boolean mIsSetPage = false;

    public IPrintAdapterListener mListener;
    /**
     * The badge drawables are built once per adapter and shared by every printer sub-row that
     * shows the same state.
     */
    private Drawable drawableBule;//默认的drawable
    private Drawable drawableRed;//默认的drawable
    private Drawable drawableGray;//默认的drawable
    private Drawable drawableGreen;//默认的drawable
    private Drawable drawableYellow;//默认的drawable

    class ViewHolder {
        LinearLayout layoutMore;
        TextView tvName;
        ImageView ivRightArrow;
        MyPopupButtonView mBtnOperate;
    }

    //代表我们的主逻辑展示的处理
    @Override
    protected View generalView(Object item, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mLif.inflate(R.layout.fragment_print_server_item, null);
            mHolder.layoutMore = (LinearLayout) convertView.findViewById(R.id.layoutMore);
            mHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            mHolder.ivRightArrow = (ImageView) convertView.findViewById(R.id.ivRightArrow);
            mHolder.mBtnOperate = (MyPopupButtonView) convertView.findViewById(R.id.btnPopup);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder holder = mHolder;
        // Items come from the server list given to the base class, so each item is a PrintServerVO
        // even though mListPrint holds PrintVOs.
        final PrintServerVO vo = (PrintServerVO) item;
        // The IP is the default title; for device version 1 it is replaced below by socket
        // address, token suffix and online state.
        mHolder.tvName.setText(vo.getIp());
        // Rebuilt on every bind so a recycled row never keeps printers from the server it showed
        // before.
        addView(vo, mHolder.layoutMore);
        // Device version 0 offers delete, 1 may offer bind and shows the detailed title, and any
        // other value gets only shutdown and reboot.
        int printServerType = OtherUtil.parseInt(vo.getDevice_version());
        if (mIsSetPage) {
            mHolder.ivRightArrow.setVisibility(View.VISIBLE);
            mHolder.mBtnOperate.setVisibility(View.VISIBLE);

            ArrayList<BaseSpinnerVO> listData = new ArrayList<>();
            if (printServerType == 0) {
                listData.add(new BaseSpinnerVO(2, "删除", "2", ""));
            } else if (printServerType == 1) {
                // Bind is offered only while the server lacks a host or has a shop id or user id
                // that parses to zero or less.
                if (TextUtils.isEmpty(vo.getHost()) || OtherUtil.parseInt(vo.getShop_id()) <= 0 || OtherUtil.parseInt(vo.getUser_id()) <= 0) {
                    listData.add(new BaseSpinnerVO(3, "绑定", "3", ""));
                }
                String mac = vo.getToken();
                // Only the last four characters of the token are shown, in parentheses: "A1B2C3D4"
                // becomes "(C3D4)". A token of four or fewer characters is appended unchanged.
                if (!TextUtils.isEmpty(mac) && mac.length() > 4) {
                    int macLength = mac.length();
                    mac = "(" + mac.substring(macLength - 4, macLength) + ")";
                }

                String onLineStr = "";
                int onLine = OtherUtil.parseInt(vo.getOnline());
                // Any nonzero online value counts as online, so "1" and "2" both get " 在线".
                if (onLine != 0) {
                    onLineStr = " 在线";
                } else {
                    onLineStr = " 离线";
                }
                mHolder.tvName.setText(vo.getSocket_ip() + ":" + vo.getSocket_port() + mac + onLineStr);
            }
            // Shutdown and reboot are added in every set-page row after the version-specific
            // entries, so each entry's id, not its place in the menu, selects the action.
            listData.add(new BaseSpinnerVO(0, "关机", "0", ""));
            listData.add(new BaseSpinnerVO(1, "重启", "1", ""));
            mHolder.mBtnOperate.setData(listData);
        } else {
            mHolder.ivRightArrow.setVisibility(View.GONE);
            mHolder.mBtnOperate.setVisibility(View.GONE);
            if (printServerType == 1) {
                String mac = vo.getToken();
                if (!TextUtils.isEmpty(mac) && mac.length() > 4) {
                    int macLength = mac.length();
                    mac = "(" + mac.substring(macLength - 4, macLength) + ")";
                }

                String onLineStr = "";
                int onLine = OtherUtil.parseInt(vo.getOnline());
                if (onLine != 0) {
                    onLineStr = " 在线";
                } else {
                    onLineStr = " 离线";
                }
                mHolder.tvName.setText(vo.getSocket_ip() + ":" + vo.getSocket_port() + mac + onLineStr);
            }

        }
        // Set again on every bind so the callback gets the server now in this row; holder is a
        // final copy so the anonymous class can read the button's selection.
        mHolder.mBtnOperate.setMyButtonListener(new MyPopupButtonView.MyButtonListener() {
            @Override
            public void onSelected() {
                BaseSpinnerVO mSpinnerVO = holder.mBtnOperate.getSelectedValue();
                if (mSpinnerVO != null) {
                    int index = mSpinnerVO.getId();
                    // The ids match those given when the menu was built: 0 shutdown, 1 reboot, 2
                    // delete, 3 bind; any other id does nothing.
                    switch (index) {
                        case 0:
                            mListener.onPrintShutdown(vo);
                            break;
                        case 1:
                            mListener.onPrintReboot(vo);
                            break;
                        case 2:
                            mListener.onPrintDelete(vo);
                            break;
                        case 3:
                            mListener.onPrintBind(vo);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        return convertView;
    }

    public PrintAdapter(Context context, ArrayList<PrintVO> listPrint, IPrintAdapterListener listener, ArrayList<PrintServerVO> listServer, boolean isSetPage) {
        // The server list is the adapter's item list, while the printer list is only read by
        // addView to fill each server row.
        super(context, listServer);
        mListener = listener;
        mListPrint = listPrint;
        mIsSetPage = isSetPage;

        drawableBule = createRoundCornerShapeDrawable(Color.parseColor("#00aded"));//蓝色
        drawableRed = createRoundCornerShapeDrawable(Color.parseColor("#f05d4b"));//红
        drawableGray = createRoundCornerShapeDrawable(Color.parseColor("#b9b5b6"));//灰
        drawableGreen = createRoundCornerShapeDrawable(Color.parseColor("#58bd32"));//绿
        drawableYellow = createRoundCornerShapeDrawable(Color.parseColor("#f8a900"));//黄
    }

    private void addView(PrintServerVO server, LinearLayout layoutMore) {
        // Cleared first because the same LinearLayout is reused when the row view is recycled.
        layoutMore.removeAllViews();
        for (PrintVO vo : mListPrint) {
            try {
                // Printers are matched to the server by equal id strings; a printer whose
                // comparison throws, for example one with no server id, is left out of the row.
                if (vo.getServer_id().equals(server.getId())) {
                    layoutMore.addView(generalView(vo));
                }
            } catch (Exception e) {
            }
        }
    }

    private View generalView(final PrintVO vo) {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.fragment_print_item, null);
        ImageView imgView = (ImageView) layout.findViewById(R.id.imgView);
        TextView tvName = (TextView) layout.findViewById(R.id.tvName);
        TextView tvType = (TextView) layout.findViewById(R.id.tvType);
        // The checkbox image follows isChoose at bind time; the click only reports the printer, so
        // the state changes on screen only after the data changes and the list binds again.
        imgView.setBackgroundResource(vo.isChoose() ? R.drawable.checkbox_press : R.drawable.checkbox_normal);
        tvName.setText(vo.getName());
        tvType.setText(vo.getStateHint());
        // Five known state texts each pick a badge colour; any other text gets the yellow badge
        // and is shown as "其他" in place of the raw state.
        if ("空闲".equals(vo.getStateHint())) {
            tvType.setBackground(drawableGreen);
        } else if ("离线".equals(vo.getStateHint())) {
            tvType.setBackground(drawableGray);
        } else if ("未知".equals(vo.getStateHint())) {
            tvType.setBackground(drawableYellow);
        } else if ("预热".equals(vo.getStateHint())) {
            tvType.setBackground(drawableBule);
        } else if ("停止".equals(vo.getStateHint())) {
            tvType.setBackground(drawableRed);
        } else {
            tvType.setBackground(drawableYellow);
            tvType.setText("其他");
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onPrintCheck(vo);
            }
        });
        return layout;
    }

    public ShapeDrawable createRoundCornerShapeDrawable(int color) {
        // Eight values give an x and y radius for each of the four corners, so every corner is
        // rounded by 8 pixels. With a null inset the shape is a filled rounded rectangle in the
        // given colour.
        float[] r = {8, 8, 8, 8, 8, 8, 8, 8};
        RoundRectShape roundRectShape = new RoundRectShape(r, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(color);
        return shapeDrawable;
    }

    public interface IPrintAdapterListener {
        public void onPrintShutdown(PrintServerVO server);//关机

        public void onPrintReboot(PrintServerVO server);//重启

        public void onPrintDelete(PrintServerVO server);//删除

        public void onPrintBind(PrintServerVO server);//绑定

        public void onPrintCheck(PrintVO vo);//选中
    }
}
