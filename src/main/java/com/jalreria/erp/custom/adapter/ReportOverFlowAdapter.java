/*
 * Fills swipeable rows for overflow bills, showing bill code, audit state, shop, depot, applicant,
 * time and auditor. initChildView receives a row container from the swipe base class, inflates the
 * item layout into it on first use, and only refills it on later calls. A tap opens the bill
 * detail through IReportOverFlowListener. A touch sets how wide the right-side panel may open on
 * the list view supplied by setListView, based on a permission read at construction and the bill's
 * audit flag.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReportOverFlowBillVO;

import java.util.ArrayList;

public class ReportOverFlowAdapter extends MySwipeAdapter {
    public interface IReportOverFlowListener {
        void onDetail(ReportOverFlowBillVO data);
    }

    /**
     * Called on every row tap without a null check.
     */
    public IReportOverFlowListener mListener;
    private ArrayList<ReportOverFlowBillVO> mList;
    /**
     * Stays null until setListView is called; while it is null the touch handler leaves the panel
     * width as it is.
     */
    private MySwipeListView mListView;
    private boolean hasRightDel;

    private Drawable drawableAudit, drawableUnAudit;

    public ReportOverFlowAdapter(Context context,
                                 ArrayList<ReportOverFlowBillVO> list, int rightWidth,
                                 IOnItemRightClickListener listener, IReportOverFlowListener l) {
        super(context, rightWidth, listener);
        this.mList = list;
        this.mListener = l;

        // Permission check for code 260, read once here; the touch handler below uses this stored
        // result rather than asking again.
        hasRightDel = CacheStaticUtil.getInstall().hasAuthorize(260);

        // Both badge backgrounds are built once and shared by every row instead of being created
        // on each bind.
        drawableAudit = OtherUtil.createRoundCornerShapeDrawable(context.getResources().getColor(R.color.blue1));
        drawableUnAudit = OtherUtil.createRoundCornerShapeDrawable(context.getResources().getColor(R.color.red1));
    }

    public void setListView(MySwipeListView mListView) {
        this.mListView = mListView;
    }

    class ViewHolder {
        MyTitleTextView tvName;
        MyTypefaceTextView tvType;
        MyTitleTextView tvShop;
        MyTitleTextView tvDepot;
        MyTitleTextView tvApplyUser;
        MyTitleTextView tvTime;
        MyTitleTextView tvAuditUser;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    protected void initChildView(View view, int position) {
        ViewGroup parent = (ViewGroup) view;
        ReportOverFlowAdapter.ViewHolder holder = null;
        // An empty container has not been filled yet. inflate with a root attaches the layout and
        // returns the root itself, so the holder is tagged on the container, which is why the
        // reuse branch reads the tag from parent.
        if (parent.getChildCount() == 0) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.fragment_report_overflow_item, parent);
            holder = new ReportOverFlowAdapter.ViewHolder();
            holder.tvName = (MyTitleTextView) view.findViewById(R.id.tvName);
            holder.tvType = (MyTypefaceTextView) view.findViewById(R.id.tvType);
            holder.tvShop = (MyTitleTextView) view.findViewById(R.id.tvShop);
            holder.tvDepot = (MyTitleTextView) view.findViewById(R.id.tvDepot);
            holder.tvApplyUser = (MyTitleTextView) view.findViewById(R.id.tvApplyUser);
            holder.tvTime = (MyTitleTextView) view.findViewById(R.id.tvTime);
            holder.tvAuditUser = (MyTitleTextView) view.findViewById(R.id.tvAuditUser);
            view.setTag(holder);
        } else {
            view = parent.getChildAt(0);
            holder = (ReportOverFlowAdapter.ViewHolder) parent.getTag();
        }

        final ReportOverFlowBillVO vo = (ReportOverFlowBillVO) getItem(position);
        holder.tvName.setInputValue(vo.getBill_code());
        // Only "N" (in any case) shows the pending badge in red; every other value, including
        // null, shows the audited badge in blue.
        if ("N".equalsIgnoreCase(vo.getBill_audit())) {
            holder.tvType.setText("待审");
            holder.tvType.setBackground(drawableUnAudit);
        } else {
            holder.tvType.setText("已审");
            holder.tvType.setBackground(drawableAudit);
        }
        holder.tvShop.setInputValue(vo.getShop_name());
        holder.tvDepot.setInputValue(vo.getDepot_name());
        holder.tvApplyUser.setInputValue(vo.getBill_user1_name());
        // Parse and format errors are swallowed, and the time field is left unchanged on this
        // bind.
        try {
            holder.tvTime.setInputValue(DateUtils.getFormatedDateTime(DateUtils.DATETIME_SIMPLE, DateUtils.parseDateTime(vo.getBill_time1())));
        } catch (Exception e) {

        }
        holder.tvAuditUser.setInputValue(vo.getBill_user2_name());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mListener.onDetail(vo);
            }
        });

        // The panel width is set to mRightWidth only when permission 260 is held and the bill is
        // not marked "Y"; otherwise it is set to 0. Returning false leaves the event unconsumed,
        // so click and swipe handling still receive it.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mListView != null) {
                    if (hasRightDel && !"Y".equalsIgnoreCase(vo.getBill_audit())) {
                        mListView.setRightViewWidth(mRightWidth);
                    } else {
                        mListView.setRightViewWidth(0);
                    }
                }
                return false;
            }
        });
    }
}
