/*
 * Shows recycling materials as a list that mixes title rows and goods rows, choosing layout and
 * styling from each ReclaimerVO's countType. getItemViewType maps countType 0 and 1 to the title
 * layout and every other value to the goods layout, so the list only hands back recycled views of
 * the matching kind. generalView then styles goods rows per countType and sends taps on them to
 * the listener's onChoose. Title rows get no click handler.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReclaimerVO;

import java.util.ArrayList;

public class ReclaimerMainAdapter extends MyBaseAdapter {
    /**
     * View type codes; getItemViewType returns only ITEM_TITLE and ITEM_GOODS.
     */
    private static final int ITEM_TITLE = 0;//标题
    private static final int ITEM_GOODS = 1;//商品
    private static final int ITEM_OLD_GOLD = 2;//回收

    public ReclaimerMainAdapter(Context context,
                                ArrayList<ReclaimerVO> listData, IReclaimerAdapterListener mListener) {
        super(context, listData);
        this.mListener = mListener;
    }

    private IReclaimerAdapterListener mListener;

    /**
     * Two view types for the list's recycler: title rows and goods rows.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        ReclaimerVO tempVO = (ReclaimerVO) getItem(position);

        int type = 0;

        // For example, countType 1 gives a title row, while 2 through 5 and any other value give a
        // goods row.
        int countType = tempVO.getCountType();

        switch (countType) {
            case 0://title
                type = ITEM_TITLE;
                break;
            case 1:
                type = ITEM_TITLE;
                break;
            default:
                type = ITEM_GOODS;
                break;
        }

        return type;
    }

    @Override
    protected View generalView(Object obj, View convertView, ViewGroup arg2) {
        TitleViewHolder mTitleViewHolder = null;// 标题
        ViewHolder mViewHolder = null;// 商品
        NumberViewHolder mNumberViewHolder = null;// 旧金

        ReclaimerVO vo = (ReclaimerVO) obj;

        // The row type is looked up again from mPos, so the holder cast below matches the layout
        // kind the list recycled.
        int type = getItemViewType(mPos);

        if (type == ITEM_TITLE) {// title
            if (convertView == null) {
                mTitleViewHolder = new TitleViewHolder();
                convertView = mLif.inflate(R.layout.report_goods_old_by_material_item_title, null);
                mTitleViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);

                convertView.setTag(mTitleViewHolder);
            } else {
                mTitleViewHolder = (TitleViewHolder) convertView.getTag();
            }
        } else if (type == ITEM_GOODS) {// 商品
            if (convertView == null) {
                mViewHolder = new ViewHolder();
                convertView = mLif.inflate(R.layout.fragment_reclaimer_material_item, null);
                mViewHolder.tvImage = (ImageView) convertView.findViewById(R.id.tvImage);
                mViewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                mViewHolder.tvNumber = (TextView) convertView.findViewById(R.id.tvNumber);
                mViewHolder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
                mViewHolder.layoutGoods = (LinearLayout) convertView.findViewById(R.id.layoutGoods);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
        } else if (type == ITEM_OLD_GOLD) {// 旧金

            if (convertView == null) {
                mNumberViewHolder = new NumberViewHolder();
                convertView = mLif.inflate(R.layout.fragment_reclaimer_number_item, null);

                convertView.setTag(mNumberViewHolder);
            } else {
                mNumberViewHolder = (NumberViewHolder) convertView.getTag();
            }
        }

        int countType = vo.getCountType();

        // Title rows only show the title text; all styling below applies to goods rows.
        if (type == ITEM_TITLE) {//标题
            mTitleViewHolder.tvTitle.setText(vo.getmTitle());
        } else {

            mViewHolder.tvName.setText(vo.getmTitle());

            // Each case sets background, image visibility, colors and sizes explicitly, because a
            // recycled goods row may have been styled for another countType. The default case
            // leaves the previous styling in place.
            switch (countType) {
                case 1:
                    mViewHolder.tvNumber.setText("");
                    mViewHolder.tvMoney.setText("");

                    break;
                // countType 2: white background, no image, black 14sp text, and the weight through
                // formatDoubleKeep2 in the money column with an empty number column.
                case 2:
                    convertView.setBackgroundResource(R.color.white);

                    mViewHolder.tvImage.setVisibility(View.GONE);
                    mViewHolder.tvName.setTextColor(Color.BLACK);
                    mViewHolder.tvNumber.setText("");
                    mViewHolder.tvMoney.setText(OtherUtil.formatDoubleKeep2(vo.getWeight()));
                    mViewHolder.tvMoney.setTextColor(Color.BLACK);

                    mViewHolder.tvName.setTextSize(14);
                    mViewHolder.tvNumber.setTextSize(14);
                    mViewHolder.tvMoney.setTextSize(14);

                    break;
                // countType 3: report background, image shown, 12sp grey number and money text,
                // and the weight in the money column with an empty number column.
                case 3:
                    convertView.setBackgroundResource(R.color.fragment_report_item_bg);

                    mViewHolder.tvImage.setVisibility(View.VISIBLE);
                    mViewHolder.tvName.setTextColor(Color.BLACK);
                    mViewHolder.tvName.setTextSize(12);

                    mViewHolder.tvNumber.setText("");
                    mViewHolder.tvNumber.setTextColor(mContext.getResources().getColor(R.color.lightslategray));
                    mViewHolder.tvNumber.setTextSize(12);

                    mViewHolder.tvMoney.setText(OtherUtil.formatDoubleKeep2(vo.getWeight()));
                    mViewHolder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.lightslategray));
                    mViewHolder.tvMoney.setTextSize(12);

                    break;
                // countType 4: white background, no image, 14sp text, the number through
                // formatDoubleKeep0, and the money in red after a "￥" sign.
                case 4:
                    convertView.setBackgroundResource(R.color.white);

                    mViewHolder.tvImage.setVisibility(View.GONE);
                    mViewHolder.tvName.setTextColor(Color.BLACK);

                    mViewHolder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber()));
                    mViewHolder.tvMoney.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getMoney()));
                    mViewHolder.tvMoney.setTextColor(Color.RED);

                    mViewHolder.tvName.setTextSize(14);
                    mViewHolder.tvNumber.setTextSize(14);
                    mViewHolder.tvMoney.setTextSize(14);

                    break;
                // countType 5: report background, image shown, 12sp text, the certificate in grey
                // in the number column, and red "￥" money.
                case 5:
                    convertView.setBackgroundResource(R.color.fragment_report_item_bg);
                    mViewHolder.tvImage.setVisibility(View.VISIBLE);
                    mViewHolder.tvName.setTextColor(Color.BLACK);
                    mViewHolder.tvName.setTextSize(12);

                    mViewHolder.tvNumber.setText(vo.getCertificate());

                    mViewHolder.tvNumber.setTextColor(mContext.getResources().getColor(R.color.lightslategray));
                    mViewHolder.tvNumber.setTextSize(12);

                    mViewHolder.tvMoney.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getMoney()));

                    mViewHolder.tvMoney.setTextColor(Color.RED);
                    mViewHolder.tvMoney.setTextSize(12);

                    break;
                default:
                    break;
            }
            // The click handler is rebound on each bind so it reports this row's vo. mListener is
            // called without a null check, so the adapter needs a listener before goods rows are
            // tapped.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    mListener.onChoose(vo);
                }
            });
        }
        return convertView;
    }

    // 标题
    class TitleViewHolder {
        TextView tvTitle;
    }

    class ViewHolder {
        ImageView tvImage;
        TextView tvName;
        TextView tvNumber;
        TextView tvMoney;
        LinearLayout layoutGoods;

    }

    // 回收
    class NumberViewHolder {
        ImageView tvImage;
        TextView tvName;
        TextView tvNumber;
        TextView tvMoney;
        LinearLayout layoutGoods;
    }

    /**
     * Receives the ReclaimerVO of the tapped goods row.
     */
    public interface IReclaimerAdapterListener {
        public void onChoose(ReclaimerVO vo);
    }
}
