/*
 * Drives a swipe list that mixes summary rows (ExhGoodsReserveGenerateVO) with selectable goods
 * records (ExhGoodsRecordVO) used to generate orders. MySwipeAdapter calls initChildView with a
 * container for each position. initChildView inflates into the container or reuses it, binds with
 * initView2 or initView, and adds a touch listener. That listener sets the swipe list's right-view
 * width to 0 for summary rows and to mRightWidth for goods rows, so only goods rows can reveal the
 * right-side panel. A tap on a goods row toggles its checked flag, and edits to the quantity field
 * are written back into its record. setListView must be called before any row is touched.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.ExhGoodsRecordVO;
import com.jalreria.erp.vo.ExhGoodsReserveGenerateVO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ExhSelectGoodsReserverGenerateAdapter extends MySwipeAdapter {

    IExhibitionSelectGoodsReserverGenerateAdapterListener mListener;
    /**
     * The adapter keeps the caller's list reference, so changes the caller makes to that list show
     * up after notifyDataSetChanged.
     */
    ArrayList<BaseVO> mListData;
    /**
     * Stays null until setListView is called, and the touch listener in initChildView dereferences
     * it.
     */
    private MySwipeListView listView;

    public ExhSelectGoodsReserverGenerateAdapter(Context context, ArrayList<BaseVO> mListData, IOnItemRightClickListener mListener2, IExhibitionSelectGoodsReserverGenerateAdapterListener mListener, int mRightWidth) {
        super(context, mRightWidth, mListener2);
        this.mListener = mListener;
        this.mListData = mListData;
    }

    public void setListView(MySwipeListView listView) {
        this.listView = listView;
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
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is a summary row. Every other item is cast to ExhGoodsRecordVO in initView, so
        // the list may hold only these two classes.
        if (mListData.get(position) instanceof ExhGoodsReserveGenerateVO) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    protected void initChildView(View view, final int position) {
        View rightView = null;
        ViewHolder holder = null;
        ViewHolder2 holder2 = null;
        int type = getItemViewType(position);
        ViewGroup vg = (ViewGroup) view;
        // An empty container means this is its first use. inflate with a non-null root attaches
        // the layout to vg and returns vg itself, so rightView.setTag puts the holder on the
        // container, which is why the reuse branch reads view.getTag().
        if (vg.getChildCount() == 0) {
            if (type == 0) {
                rightView = LayoutInflater.from(mContext).inflate(R.layout.fragment_exhibition_select_goods_reserver_generate_item, vg);
                holder2 = new ViewHolder2();
                holder2.tvGenerateOrder = (TextView) rightView.findViewById(R.id.tvGenerateOrder);
                holder2.tvExhibition = (MyTitleTextView) rightView.findViewById(R.id.tvExhibition);
                rightView.setTag(holder2);
            } else if (type == 1) {
                rightView = LayoutInflater.from(mContext).inflate(R.layout.fragment_exhibition_select_goods_reserver_generate_item2, vg);
                holder = new ViewHolder();
                holder.imgView = (ImageView) rightView.findViewById(R.id.imgView);
                holder.imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                holder.tvName = (MyTitleTextView) rightView.findViewById(R.id.tvName);
                holder.tvPrice = (MyTitleTextView) rightView.findViewById(R.id.tvPrice);
                holder.tvExhPrice = (MyTitleTextView) rightView.findViewById(R.id.tvExhPrice);
                holder.tvDiscount = (MyTitleTextView) rightView.findViewById(R.id.tvDiscount);
                holder.tvBrand= (MyTitleTextView) rightView.findViewById(R.id.tvBrand);
                holder.tvApply = (MyTitleTextView) rightView.findViewById(R.id.tvApply);
                holder.tvStyle = (MyTitleTextView) rightView.findViewById(R.id.tvStyle);
                holder.tvGoldWeight = (MyTitleTextView) rightView.findViewById(R.id.tvGoldWeight);
                holder.tvStoneWeight = (MyTitleTextView) rightView.findViewById(R.id.tvStoneWeight);
                holder.tvApplyer = (MyTitleTextView) rightView.findViewById(R.id.tvApplyer);
                holder.tvMemo = (MyTitleTextView) rightView.findViewById(R.id.tvMemo);
                holder.tvNumber = (EditText) rightView.findViewById(R.id.tvNumber);
                holder.tvCheckBox = (MyTypefaceTextView) rightView.findViewById(R.id.tvCheckBox);
                rightView.setTag(holder);
            }

        } else {
            // Reuse assumes the container was filled earlier with the layout for this same type,
            // which the two-entry view type count keeps in place.
            if (type == 0) {
                rightView = vg.getChildAt(0);
                holder2 = (ViewHolder2) view.getTag();
            } else if (type == 1) {
                rightView = vg.getChildAt(0);
                holder = (ViewHolder) view.getTag();
            }
        }

        if (type == 0) {
            initView2(holder2, getItem(position));
        } else if (type == 1) {
            initView(holder, getItem(position), rightView);
        }

        // The width is set when a touch starts, before the swipe list measures the swipe. For
        // example, touching a summary row sets the width to 0 so no right panel can be dragged
        // out, and touching a goods row restores mRightWidth. Returning view.onTouchEvent keeps
        // the view's normal touch handling, including clicks.
        rightView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (getItem(position) instanceof ExhGoodsReserveGenerateVO) {
                    listView.setRightViewWidth(0);
                } else {
                    listView.setRightViewWidth(mRightWidth);
                }
                return view.onTouchEvent(event);
            }
        });

    }

    class ViewHolder {
        MyTitleTextView tvName, tvPrice, tvGoldWeight, tvStoneWeight,
                tvApply, tvStyle, tvApplyer, tvMemo,
                tvExhPrice, tvDiscount, tvBrand;
        MyTypefaceTextView tvCheckBox;
        ImageView imgView;
        EditText tvNumber;
        /**
         * Kept in the holder so the next bind of this recycled view can remove it.
         */
        TextWatcher numberWatcher;
    }

    class ViewHolder2 {
        MyTitleTextView tvExhibition;
        TextView tvGenerateOrder;
    }

    private void initView(ViewHolder holder, Object obj, View view) {
        final ExhGoodsRecordVO vo = (ExhGoodsRecordVO) obj;
        holder.tvName.setInputValue(vo.getName());
        // When shelves is "1", an empty end value is passed for price, weights and exhibition
        // price. Otherwise start and end are both passed. The weight units come from the record
        // itself rather than fixed strings.
        if ("1".equals(vo.getShelves())) {
            holder.tvPrice.setInputValue(OtherUtil.generateText(vo.getS_m(), "", "元"));
            holder.tvGoldWeight.setInputValue(OtherUtil.generateText(vo.getS_g(), "", vo.getG_unit()));
            holder.tvStoneWeight.setInputValue(OtherUtil.generateText(vo.getS_s(), "", vo.getS_unit()));
            holder.tvExhPrice.setInputValue(OtherUtil.generateText(vo.getE_s_m(), "", "元"));
        } else {
            holder.tvPrice.setInputValue(OtherUtil.generateText(vo.getS_m(), vo.getE_m(), "元"));
            holder.tvGoldWeight.setInputValue(OtherUtil.generateText(vo.getS_g(), vo.getE_g(), vo.getG_unit()));
            holder.tvStoneWeight.setInputValue(OtherUtil.generateText(vo.getS_s(), vo.getE_s(), vo.getS_unit()));
            holder.tvExhPrice.setInputValue(OtherUtil.generateText(vo.getE_s_m(), vo.getE_e_m(), "元"));
        }
        // getNumber is appended without being parsed.
        holder.tvApply.setInputValue(vo.getNumber() + "件");
        if (holder.numberWatcher != null) {
            holder.tvNumber.removeTextChangedListener(holder.numberWatcher);
        }
        // This setText runs while no watcher is attached, so binding never calls setNumber_c
        // itself.
        holder.tvNumber.setText(vo.getNumber_c());
        String styleInput = "";
        // Same rule as elsewhere: "name-no" when both parts are present, otherwise whichever part
        // is present. When the name is empty, style_no is used even if it is also empty.
        if (TextUtils.isEmpty(vo.getStyle_name())) {
            styleInput = vo.getStyle_no();
        } else if (TextUtils.isEmpty(vo.getStyle_no())) {
            styleInput = vo.getStyle_name();
        } else {
            styleInput = vo.getStyle_name() + "-" + vo.getStyle_no();
        }
        holder.tvStyle.setInputValue(styleInput);
        holder.tvApplyer.setInputValue(vo.getApplier());
        holder.tvMemo.setInputValue(vo.getMemo());
        holder.tvBrand.setInputValue(vo.getBrandsName());
        holder.tvDiscount.setInputValue(OtherUtil.generateText(vo.getS_sd(), vo.getE_sd(), "折"));

        String photo = vo.getPhoto();
        if (TextUtils.isEmpty(photo)) {
            Picasso.with(mContext)
                    .load(R.drawable.diamond_no_picture)
                    .config(Bitmap.Config.RGB_565)
                    .tag(mContext)
                    .into(holder.imgView);
        } else {
            // The URL comes from UrlManager. The no-picture drawable covers both loading and
            // failure, and the empty-photo branch above loads it directly.
            String mImgUrl = UrlManager.getDownloadImgUrl("1", "", photo, "240");
            Picasso.with(mContext)
                    .load(mImgUrl)
                    .placeholder(R.drawable.diamond_no_picture)
                    .error(R.drawable.diamond_no_picture)
                    .config(Bitmap.Config.RGB_565)
                    .tag(mContext)
                    .into(holder.imgView);
        }

        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPictureClick(vo);
                }
            }
        });

        // Each bind removes the previous watcher before setText and adds one for the current VO,
        // so a recycled view only writes into the record it is bound to.
        holder.numberWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change stores the whole field text as a string in the record, without
                // checking that it is a number. An empty field stores an empty string.
                vo.setNumber_c(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        holder.tvNumber.addTextChangedListener(holder.numberWatcher);


        // The checkbox look is taken from the record on every bind, so recycled views cannot keep
        // a stale checked state.
        if (vo.isChecked()) {
            holder.tvCheckBox.setBackgroundResource(R.drawable.checkbox_press2);
        } else {
            holder.tvCheckBox.setBackgroundResource(R.drawable.checkbox_normal2);
        }

        // The listener is called before the flag is toggled, so it sees the old state. For
        // example, tapping an unchecked row calls onItemClick while isChecked() is false, then
        // sets it to true. notifyDataSetChanged then rebinds the visible rows so the checkbox
        // redraws.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(vo);
                }
                vo.setChecked(!vo.isChecked());
                notifyDataSetChanged();
            }
        });
    }

    private void initView2(ViewHolder2 holder2, Object obj) {
        final ExhGoodsReserveGenerateVO vo = (ExhGoodsReserveGenerateVO) obj;
        // The title is the summary's title followed by a fixed suffix, and the value is its
        // getNumber.
        holder2.tvExhibition.setInputTitle(vo.getTitle() + "需订购款号：");
        holder2.tvExhibition.setInputValue("" + vo.getNumber());
        // Generating an order is left to the listener, which receives the whole summary record.
        holder2.tvGenerateOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onGenerateClick(vo);
                }
            }
        });
    }

    /**
     * Unlike the consume detail listener, onPictureClick here receives the goods record type that
     * this list binds.
     */
    public interface IExhibitionSelectGoodsReserverGenerateAdapterListener {
        void onGenerateClick(ExhGoodsReserveGenerateVO vo);

        void onItemClick(ExhGoodsRecordVO vo);

        void onPictureClick(ExhGoodsRecordVO vo);
    }
}
