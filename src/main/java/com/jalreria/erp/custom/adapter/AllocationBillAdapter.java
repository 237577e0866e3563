/*
 * Binds a swipeable allocation bill list that mixes two kinds of rows: summary rows
 * (BaseReportSalesTypeVO, view type 0) and goods rows (RetailGoodsInfoVO, view type 1).
 * initChildView gets a container view for a position. On the first bind it inflates the matching
 * layout into that container and stores a holder as its tag; later binds reuse both. initView or
 * initView1 then fills the holder from the item, and row taps go to IAllocationBillListener.
 * Touches set the swipe width on MySwipeListView. The setters store state that later binds and
 * touches read: audit flag, empty mode, bill and list view.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AllocationBillVO;
import com.jalreria.erp.vo.BaseReportSalesTypeVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.RetailGoodsInfoVO;

import java.util.ArrayList;

public class AllocationBillAdapter extends MySwipeAdapter {

    /**
     * May be null; every callback site checks it at click time, so a null listener leaves taps
     * doing nothing.
     */
    private IAllocationBillListener mListener;

    /**
     * Affects only the background of goods rows. It is separate from the bill's own hasAudit(),
     * which controls swiping.
     */
    private boolean isAudit;
    private boolean showEmpty;
    private ArrayList<BaseVO> mList;
    /**
     * While this is null, the touch listener in initChildView does nothing, so the swipe width is
     * never adjusted.
     */
    private MySwipeListView mListView;
    /**
     * Read only in the touch listener. Null counts as not audited, so goods rows stay swipeable.
     */
    private AllocationBillVO mAllocationBillVO;

    public AllocationBillAdapter(Context context, ArrayList<BaseVO> list,
                                 int rightWidth, IOnItemRightClickListener onItemRightClickListener,
                                 IAllocationBillListener listener) {
        super(context, rightWidth, onItemRightClickListener);
        mList = list;
        mListener = listener;
    }

    public void setAllocationBillVO(AllocationBillVO allocationBillVO) {
        mAllocationBillVO = allocationBillVO;
        // Rebinds the visible rows, although no bind step reads the bill; its audit state only
        // matters on the next touch.
        notifyDataSetChanged();
    }

    public void setListView(MySwipeListView listView) {
        mListView = listView;
    }

    public void setAfterAudit(boolean isAudit) {
        // Does not call notifyDataSetChanged, so row backgrounds change only when rows are next
        // bound.
        this.isAudit = isAudit;
    }

    public boolean isAfterAudit() {
        return isAudit;
    }

    public void setShowEmpty(boolean isShowEmpty) {
        // Like setAfterAudit, this does not trigger a redraw; the change applies when rows are
        // bound again.
        showEmpty = isShowEmpty;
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
        // Ids are just positions, so an item's id changes whenever the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every item that is not a BaseReportSalesTypeVO is later cast to RetailGoodsInfoVO, so
        // the list must hold only these two kinds.
        if (mList.get(position) instanceof BaseReportSalesTypeVO) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values returned by getItemViewType above (0 and 1).
        return 2;
    }

    @Override
    protected void initChildView(View view, final int position) {
        final int viewType = getItemViewType(position);

        ViewHolder holder = null;
        ViewHolder2 holder2 = null;

        ViewGroup parent = (ViewGroup) view;
        int childCount = parent.getChildCount();
        View child = null;

        // An empty container means this position's view has never been filled.
        if (childCount == 0) {
            switch (viewType) {
                case 0:
                    // inflate with a non-null root attaches the layout and returns the root
                    // itself. So child is the container, findViewById searches it, and the tag
                    // ends up on the container.
                    child = LayoutInflater.from(mContext).inflate(
                            R.layout.fragment_allocation_detail_item, parent);
                    holder2 = new ViewHolder2();
                    holder2.tvImage = (ImageView) child.findViewById(R.id.tvImage);
                    holder2.tvName = (TextView) child.findViewById(R.id.tvName);
                    holder2.tvNumber = (TextView) child.findViewById(R.id.tvNumber);
                    holder2.tvWeight = (TextView) child.findViewById(R.id.tvWeight);
                    holder2.tvPrice = (MyTitleTextView) child
                            .findViewById(R.id.tvPrice);
                    child.setTag(holder2);
                    break;
                case 1:
                    child = LayoutInflater.from(mContext).inflate(
                            R.layout.custom_allocation_bill_item, parent);

                    holder = new ViewHolder();
                    holder.tvBar = (MyTitleTextView) child.findViewById(R.id.tvBar);
                    holder.tvName = (MyTitleTextView) child.findViewById(R.id.tvName);
                    holder.tvWeight = (MyTitleTextView) child.findViewById(R.id.tvWeight);
                    holder.tvStoneWeight = (MyTitleTextView) child
                            .findViewById(R.id.tvStoneWeight);
                    holder.tvPrice = (MyTypefaceTextView) child.findViewById(R.id.tvPrice);
                    holder.tvNumber = (MyTypefaceTextView) child.findViewById(R.id.tvNumber);
                    holder.btnError = (Button) child.findViewById(R.id.btnError);
                    child.setTag(holder);
                    break;
                default:
                    break;
            }
        } else {
            // On reuse, the inflated layout is the first child. The holder is read from the
            // container's tag, where the first bind stored it.
            child = parent.getChildAt(0);
            switch (viewType) {
                case 0:
                    holder2 = (ViewHolder2) view.getTag();
                    break;
                case 1:
                    holder = (ViewHolder) view.getTag();
                    break;
                default:
                    break;
            }
        }

        switch (viewType) {
            case 0:
                // A type 1 item that is not a RetailGoodsInfoVO throws ClassCastException at the
                // next case.
                initView1(holder2, (BaseReportSalesTypeVO) getItem(position), child);
                break;
            case 1:
                initView(holder, (RetailGoodsInfoVO) getItem(position), child);
                break;
            default:
                break;
        }

        // Replaced on every bind, so viewType always belongs to the position last bound into this
        // container.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mListView != null) {
                    if ((mAllocationBillVO != null && mAllocationBillVO.hasAudit())
                            || viewType == 0) {// 已审核或汇总行时不允许左滑
                        mListView.setRightViewWidth(0);
                    } else {
                        mListView.setRightViewWidth(mRightWidth);
                    }
                }
                // Returning false leaves the touch unconsumed, so the list still receives it for
                // swiping and clicks.
                return false;
            }
        });
    }

    private void initView(ViewHolder holder, final RetailGoodsInfoVO vo, View view) {
        // The background follows the isAudit flag set by setAfterAudit, not the bill's hasAudit().
        if (isAudit) {
            view.setBackgroundResource(R.color.white);
        } else {
            view.setBackgroundResource(R.color.app_all_blackground);
        }

        // Sale mode "2" shows gold weight plus a separate stone weight. Any other mode, such as
        // "1", shows plain weight and hides the stone line.
        boolean isStyleGoods = "2".equalsIgnoreCase(vo.getGoods_sale_mode());
        if (isStyleGoods) {
            holder.tvWeight.setInputTitle("金重:");
            holder.tvWeight.setInputValue(vo.getGoods_gold_weight()
                    + vo.getGoods_gold_weight_unit());
            holder.tvStoneWeight.setVisibility(View.VISIBLE);
            holder.tvStoneWeight.setInputValue(vo.getGoods_stone_weight()
                    + vo.getGoods_stone_weight_unit());
        } else {
            holder.tvWeight.setInputTitle("重量:");
            // An empty goods id blanks the weight here and the price below, while the name and bar
            // code are still shown.
            if (!TextUtils.isEmpty(vo.getGoods_id())) {
                holder.tvWeight.setInputValue(vo.getGoods_weights()
                        + vo.getGoods_weights_unit());
            } else {
                holder.tvWeight.setInputValue("");
            }
            holder.tvStoneWeight.setVisibility(View.GONE);
        }
        if ("M".equalsIgnoreCase(vo.getGoods_type())) {
            holder.tvNumber.setVisibility(View.VISIBLE);
            // If the number is empty the text is not reset, so a reused row keeps whatever count
            // it showed before.
            if (!TextUtils.isEmpty(vo.getGoods_number())) {
                holder.tvNumber.setText("X" + vo.getGoods_number());
            }
        } else {
            holder.tvNumber.setVisibility(View.GONE);
        }

        if (showEmpty) {
            // INVISIBLE keeps the views' space, so rows keep the same height in empty mode.
            holder.tvBar.setVisibility(View.INVISIBLE);
            holder.tvWeight.setVisibility(View.INVISIBLE);
        } else {
            holder.tvBar.setVisibility(View.VISIBLE);
            holder.tvWeight.setVisibility(View.VISIBLE);
        }

        holder.tvBar.setInputValue(vo.getGoods_bar());
        holder.tvName.setInputValue(vo.getGoods_name());

        // The icon beside the name appears only when there is a name to tap.
        if (!TextUtils.isEmpty(vo.getGoods_name())) {
            holder.tvName.setPromotionImageView(R.drawable.set_user_report);
        } else {
            holder.tvName.setPromotionImageViewGone();
        }

        // Set on every bind so a reused row reports its current item.
        holder.tvName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLookPicture(vo);
                }
            }
        });

        if (!TextUtils.isEmpty(vo.getGoods_id())) {
            // U+FFE5 is the fullwidth yen/yuan sign placed before the amount.
            holder.tvPrice.setText("\uFFE5" + vo.getGoods_money());
        } else {
            holder.tvPrice.setText("");
        }

        holder.btnError.setVisibility("0".equals(vo.getCan_move()) ? View.VISIBLE
                : View.GONE);
        // The whole row is clickable, but onClickError fires only while can_move is "0", the same
        // case that shows btnError.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null && "0".equals(vo.getCan_move())) {
                    mListener.onClickError(vo);
                }
            }
        });
    }

    private void initView1(ViewHolder2 holder, final BaseReportSalesTypeVO vo, View view) {
        // For types 1 to 3 this text is overwritten below. For any other type it stays, and the
        // other fields keep the values from their previous bind.
        holder.tvName.setText(vo.getBrandName());
        switch (vo.getType()) {
            case 1:
                view.setBackgroundResource(R.color.white);
                holder.tvImage.setVisibility(View.GONE);
                String name = vo.getBrandName();
                if (TextUtils.isEmpty(name)) {
                    name = "其它";
                }
                // With a sub-brand, the name becomes two lines and the figures come from the
                // sub-brand totals. For example, an empty brand with sub name "A" reads "其它\nA".
                if (vo.isBrandHasSub()) {
                    name += "\n" + vo.getBrandSubName();
                    holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo
                            .getBrandSubNumber()) + "件");
                    holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo
                            .getBrandSubWeight()) + "g");
                    holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep2(vo
                            .getBrandSubPrice()));
                } else {
                    holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo
                            .getNumber()) + "件");
                    holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo
                            .getWeight()) + "g");
                    holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep2(vo
                            .getPrice()));
                }
                holder.tvName.setText(name);
                // Blue marks brand rows that are expanded or have a sub-brand; setTypeBrand below
                // leaves this color untouched.
                if (vo.isExpand() || vo.isBrandHasSub()) {
                    holder.tvName.setTextColor(Color.parseColor("#00adef"));
                } else {
                    holder.tvName.setTextColor(Color.BLACK);
                }
                setTypeBrand(holder);
                break;
            case 2:
                view.setBackgroundResource(R.color.app_all_blackground);
                holder.tvImage.setVisibility(View.VISIBLE);
                // Class rows show the class name and use the smaller style from setTypeClass.
                holder.tvName.setText(vo.getClassName());
                holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber())
                        + "件");
                holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo.getWeight())
                        + "g");
                holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep2(vo.getPrice()));
                setTypeClass(holder);
                break;
            case 3:
                view.setBackgroundResource(R.color.app_all_blackground);
                holder.tvImage.setVisibility(View.VISIBLE);
                // Style rows use the same layout and sizes as class rows, but show the style name.
                holder.tvName.setText(vo.getStyleName());
                holder.tvNumber.setText(OtherUtil.formatDoubleKeep0(vo.getNumber())
                        + "件");
                holder.tvWeight.setText(OtherUtil.formatDoubleKeep3(vo.getWeight())
                        + "g");
                holder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep2(vo.getPrice()));
                setTypeClass(holder);
                break;
            default:
                break;
        }

        // Every summary row, of any type, reports its item on tap.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemDetailClick(vo);
                }
            }
        });
    }

    /**
     * 如果是分类则设定相应属性
     */
    private void setTypeBrand(ViewHolder2 holder) {
        // Name color is left as initView1 set it. TextView.setTextSize(float) takes sp, so these
        // fields are 14 sp.
        holder.tvName.setTextSize(14);
        holder.tvNumber.setTextColor(Color.BLACK);
        holder.tvNumber.setTextSize(14);
        holder.tvPrice.setTitleSize(14);
        holder.tvPrice.setBodySize(14);
        holder.tvWeight.setTextSize(14);
        holder.tvWeight.setTextColor(Color.BLACK);
    }

    /**
     * 如果是小类，则设定相应属性
     */
    private void setTypeClass(ViewHolder2 holder) {
        // Resets the name to black, which clears any blue left on a reused view by a brand row.
        holder.tvName.setTextColor(Color.BLACK);
        holder.tvName.setTextSize(12);
        holder.tvNumber.setTextColor(Color.BLACK);
        holder.tvNumber.setTextSize(12);
        holder.tvPrice.setTitleSize(12);
        holder.tvPrice.setBodySize(12);
        holder.tvWeight.setTextSize(12);
        holder.tvWeight.setTextColor(Color.BLACK);
    }

    /**
     * Cached views of the goods row layout custom_allocation_bill_item.
     */
    class ViewHolder {
        MyTypefaceTextView tvNumber;
        MyTitleTextView tvName;
        MyTitleTextView tvWeight;
        MyTitleTextView tvStoneWeight;
        MyTitleTextView tvBar;
        MyTypefaceTextView tvPrice;
        Button btnError;
    }

    /**
     * Cached views of the summary row layout fragment_allocation_detail_item.
     */
    class ViewHolder2 {
        TextView tvNumber;
        TextView tvName;
        TextView tvWeight;
        MyTitleTextView tvPrice;
        ImageView tvImage;
    }

    /**
     * onLookPicture fires on a name tap, onClickError only for goods that cannot move, and
     * onItemDetailClick on any summary row tap.
     */
    public interface IAllocationBillListener {
        void onLookPicture(RetailGoodsInfoVO vo);

        void onClickError(RetailGoodsInfoVO vo);

        void onItemDetailClick(BaseReportSalesTypeVO vo);
    }

}
