/*
 * Shows recovery report detail lines as swipeable rows whose menu width is OtherUtil.dip2px of 50.
 * For each row, initChildView fills a name, a price badge and four pairs of labelled cells,
 * choosing labels and values by getOld_sale_mode(). Mode 0 shows bill, original tag price,
 * certificate, original sale price, labor and recovery price, with a red badge reading "按件". Mode
 * 1 shows bill, unit price, labor, weight in grams, loss percentage and recovery price, with a
 * blue badge reading "按重". One listener object serves both the inherited right-menu clicks and the
 * picture requests from the name.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.OldReportDetailDetailVO;

import java.util.ArrayList;

/**
 * Rows come from MySwipeAdapter; this class only fills their content.
 */
public class OldReportDetailDetailAdapter extends MySwipeAdapter {
    private ArrayList<OldReportDetailDetailVO> mList;
    /**
     * The same object also goes to the superclass as its right-click listener.
     */
    private IOldDetailAdapterListener mListener;

    private Drawable drawableRed;
    private Drawable drawableBlue;

    public OldReportDetailDetailAdapter(Context context,
                                        ArrayList<OldReportDetailDetailVO> list,
                                        IOldDetailAdapterListener listener) {
        // Menu width is the result of OtherUtil.dip2px for 50; the listener fills both listener
        // roles.
        super(context, OtherUtil.dip2px(context, 50.0F), listener);
        mList = list;
        mListener = listener;

        //初始化每一个holder时都是存在一定资源消耗的，这样减少重复创建
        drawableRed = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#F05D4B"));
        drawableBlue = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#00aded"));
    }

    @Override
    public int getCount() {
        // An empty list gives no rows.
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
    protected void initChildView(View parentView, int viewCount) {
        ViewGroup viewGroup = (ViewGroup) parentView;
        ViewHolder holder = null;
        // The first bind inflates the layout into parentView; later binds reuse the child and read
        // the holder from parentView's tag.
        if (viewGroup.getChildCount() == 0) {
            // inflate with a root returns the root itself, so the tag lands on parentView
            View childView = LayoutInflater.from(mContext).inflate(R.layout.fragment_return_old_report_detail_item, viewGroup);
            holder = new ViewHolder();

            holder.tvName = (MyTitleTextView) childView.findViewById(R.id.tvName);
            holder.tvMoney = (TextView) childView.findViewById(R.id.tvMoney);

            holder.tv2_1 = (MyTitleTextView) childView.findViewById(R.id.tv2_1);
            holder.tv2_2 = (MyTitleTextView) childView.findViewById(R.id.tv2_2);

            holder.tv3_1 = (MyTitleTextView) childView.findViewById(R.id.tv3_1);
            holder.tv3_2 = (MyTitleTextView) childView.findViewById(R.id.tv3_2);

            holder.tv4_1 = (MyTitleTextView) childView.findViewById(R.id.tv4_1);
            holder.tv4_2 = (MyTitleTextView) childView.findViewById(R.id.tv4_2);

            holder.tv5_1 = (MyTitleTextView) childView.findViewById(R.id.tv5_1);
            holder.tv5_2 = (MyTitleTextView) childView.findViewById(R.id.tv5_2);

            childView.setTag(holder);
        } else {
            View childView = viewGroup.getChildAt(0);
            holder = (ViewHolder) parentView.getTag();
        }

        // getItem returns Object, so the cast to the detail record type is needed.
        final OldReportDetailDetailVO vo = (OldReportDetailDetailVO) getItem(viewCount);


        holder.tvName.setInputValue(vo.getOld_name());
        holder.tvName.setPromotionImageView(R.drawable.set_user_report);
        // A new listener is set on each bind so that it captures this record.
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onLookPicture(vo);
            }
        });
        // For modes 0 and 1 this price text is replaced by the badge label below; only other modes
        // keep it.
        holder.tvMoney.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getOld_money()));

        // A mobile of "0" counts as absent and shows as blank.
        if (!TextUtils.isEmpty(vo.getMember_mobile())
                && !"0".equals(vo.getMember_mobile())) {
            holder.tv5_1.setInputValue(vo.getMember_mobile());
        } else {
            holder.tv5_1.setInputValue("");
        }

        holder.tv5_2.setInputValue(vo.getSeller_main_name());

        // Sale modes other than 0 and 1 match no case, so the cells keep their earlier titles and
        // values.
        switch (vo.getOld_sale_mode()) {
            case 0:
                holder.tv2_1.setInputTitle("单据:");
                holder.tv2_1.setInputValue(vo.getBill_code());

                holder.tv2_2.setInputTitle("原标价:");
                holder.tv2_2.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getOld_original_smoney()));

                holder.tv3_1.setInputTitle("证书:");
                // An empty certificate shows an empty string.
                if (TextUtils.isEmpty(vo.getOld_certificate())) {
                    holder.tv3_1.setInputValue("");
                } else {
                    holder.tv3_1.setInputValue(vo.getOld_certificate());
                }

                holder.tv3_2.setInputTitle("原售价:");
                holder.tv3_2.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getOld_original_money()));

                holder.tv4_1.setInputTitle("工费:");
                holder.tv4_1.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getOld_labor_money()));

                holder.tv4_2.setInputTitle("回收价:");
                holder.tv4_2.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getOld_money()));

                // By-piece rows replace the price with a label on the shared red rounded
                // background.
                holder.tvMoney.setText("按件");
                holder.tvMoney.setBackground(drawableRed);
                break;
            case 1:

                holder.tv2_1.setInputTitle("单据:");
                holder.tv2_1.setInputValue(vo.getBill_code());

                holder.tv2_2.setInputTitle("单价:");
                holder.tv2_2.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getOld_price()));

                holder.tv3_1.setInputTitle("工费:");
                holder.tv3_1.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getOld_labor_money()));

                holder.tv3_2.setInputTitle("重量:");
                // Weight is shown with three decimals followed by "g".
                holder.tv3_2.setInputValue(OtherUtil.formatDoubleKeep3(vo.getOld_weights()) + "g");

                holder.tv4_1.setInputTitle("损耗率:");
                // The loss rate is shown with two decimals followed by "%".
                holder.tv4_1.setInputValue(OtherUtil.formatDoubleKeep2(vo.getOld_loss()) + "%");

                holder.tv4_2.setInputTitle("回收价:");
                holder.tv4_2.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getOld_money()));

                // By-weight rows use the shared blue rounded background.
                holder.tvMoney.setText("按重");
                holder.tvMoney.setBackground(drawableBlue);
                break;
        }
    }

    /**
     * Holds the views of one row's content; the layout pairs them by rows 2 to 5, left and right.
     */
    class ViewHolder {
        MyTitleTextView tvName;
        TextView tvMoney;
        MyTitleTextView tv2_1;
        MyTitleTextView tv2_2;
        MyTitleTextView tv3_1;
        MyTitleTextView tv3_2;
        MyTitleTextView tv4_1;
        MyTitleTextView tv4_2;
        MyTitleTextView tv5_1;
        MyTitleTextView tv5_2;
    }

    /**
     * Extends the right-click interface, so one object handles both menu clicks and picture
     * requests.
     */
    public interface IOldDetailAdapterListener extends MySwipeAdapter.IOnItemRightClickListener {
        void onLookPicture(OldReportDetailDetailVO vo);
    }
}
