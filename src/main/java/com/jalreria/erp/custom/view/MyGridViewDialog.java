/*
 * Modal dialog that shows a grid of choices and reports the one tapped. The dialog's items list is
 * shared by reference with its inner adapter. Each setdata overload mutates that list, pads it
 * with blank BaseVO cells to a multiple of three, and asks the adapter to redraw. A tap on a real
 * cell is handled inside the adapter: it dismisses the dialog, records the selected position and
 * calls back into the dialog, which passes the position and item to the OnSelectListener. onCreate
 * sizes the window once the dialog is shown.
 */
package com.jalreria.erp.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;
import java.util.List;

public class MyGridViewDialog extends Dialog{


    public interface OnSelectListener{
         void onSelect(int position, Object bean);
    }

    /**
     * The same list object is handed to the adapter, so changes made here are what the grid
     * displays.
     */
    private List<Object> items = new ArrayList<Object>();
    private View mView;
    private GridView gridView;
    private MySpinnerAdapter adapter;
    private Context mContext;
    private OnSelectListener mOnSelectListener;
    private Button mBtnCancel;
    private TextView viewTitle;
    private Button mBtnConfrim;

    public MyGridViewDialog(Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.custom_alert_dialog_gridview, null);
        viewTitle = (TextView) mView.findViewById(R.id.tvTitle);
        gridView = (GridView) mView.findViewById(R.id.gridview);
        // The two drawables are the backgrounds for selected and unselected cells.
        adapter = new MySpinnerAdapter(context, items, R.drawable.img_grid_select,R.drawable.img_grid_unselect);
        adapter.setTextSize(14);
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyPopupGridView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(mOnSelectListener!=null){
                    // Only fires for BaseSpinnerVO and String cells; the adapter ignores taps on
                    // padding cells.
                    mOnSelectListener.onSelect(position,items.get(position));
                }
            }
        });
        mBtnCancel = (Button) mView.findViewById(R.id.btnCancel);
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(mView);
        //获取屏宽
        WindowManager manager = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
        Display display = manager.getDefaultDisplay();
        //设置dialog的宽度为屏幕宽度的90%
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Example: on a 1080-pixel-wide display the dialog becomes 972 pixels wide. The plain
        // assignment to flags replaces any flags the window already had with FLAG_DIM_BEHIND
        // alone.
        p.width = (int) (display.getWidth() * 0.9);
        p.alpha = 1.0f; // 透明度
        p.dimAmount = 0.5F;
        p.gravity = Gravity.CENTER_HORIZONTAL;
        p.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        this.getWindow().setAttributes(p);
    }


    public void setTitle(String title) {
        this.viewTitle.setText(title);
    }

    /**
     * 修改默认选中状态
     * @param index
     */

    public void setSelectedPosition(int index) {
        // Passing -1 stores "no selection" but does not refresh the grid, because the adapter only
        // notifies for in-range positions.
        this.adapter.setSelectedPosition(index);
    }
    /**
     * Replaces the contents and keeps the current selection as it is.
     */
    public void setdata(List<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        fillBlankMenu();
        this.adapter.notifyDataSetChanged();
    }
    /**
     * An ArrayList<BaseSpinnerVO> argument picks this overload over the List<Object> one. This
     * overload also resets the selection to none.
     */
    public void setdata(ArrayList<BaseSpinnerVO> items) {
        this.items.clear();
        this.items.addAll(items);
        fillBlankMenu();
        setSelectedPosition(-1);
        this.adapter.notifyDataSetChanged();
    }
    /**
     * Appends each string to the current list without clearing it. A null array adds no strings,
     * but padding is still recomputed.
     */
    public void setdata(String[] items) {
        if(items!=null){
            for (String item : items) {
                this.items.add(item);
            }
        }

        fillBlankMenu();
        this.adapter.notifyDataSetChanged();
    }

    public void setNumColumns(int num) {
        this.gridView.setNumColumns(num);
    }

    public void hideCancelBtn() {
        mBtnCancel.setVisibility(View.GONE);
    }

    public void setExtraHeight() {
        // The cast requires the grid's parent in the dialog layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
        params.bottomMargin = OtherUtil.dip2px(mContext, 30);
        gridView.setLayoutParams(params);
    }

    private void fillBlankMenu(){

         // Padding always targets a multiple of three, whatever column count setNumColumns sets.
         // Example: 7 items leave a remainder of 1, so 2 blank BaseVO cells are added to make 9; 6
         // items get none.
         int blankSize = items.size() % 3;

         if(blankSize>0){
             blankSize = 3 - blankSize;
             for (int i =0; i< blankSize;i++){
                 BaseVO vo = new BaseVO();
                 this.items.add(vo);
             }
         }
    }


    public void setOnSelectListener(OnSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    /**
     * Renders each item as a TextView, highlights selectedPos, and routes all cell taps through
     * one shared click listener that reads the position from the view tag.
     */
    class MySpinnerAdapter extends ArrayAdapter<Object> {

        private List<Object> mListData = new ArrayList<>();
        private Context mContext;
        private int selectedPos = -1;
        private MyPopupGridView.OnItemClickListener mOnItemClickListener;
        private View.OnClickListener onClickListener;
        private float textSize;
        private Drawable selectedDrawble;
        private int normalDrawbleId;

        /**
         * mListData keeps the caller's list reference rather than a copy, which is what ties it to
         * the dialog's items.
         */
        public MySpinnerAdapter(Context context, List<Object> objects , int selectedImgId,int normalImgId) {
            super(context, R.string.no_data, objects);
            this.mContext = context;
            this.mListData = objects;
            this.selectedDrawble = context.getResources().getDrawable(selectedImgId);
            this.normalDrawbleId = normalImgId;
            init();
        }

        /**
         * super receives the array for ArrayAdapter's own storage, while the strings are copied
         * into mListData, which getView and the click handler read.
         */
        public MySpinnerAdapter(Context context, String[] objects , int selectedImgId,int normalImgId) {
            super(context, R.string.no_data, objects);
            this.mContext = context;
            this.selectedDrawble = context.getResources().getDrawable(selectedImgId);
            this.normalDrawbleId = normalImgId;
            init();
            for (String s : objects) {
                mListData.add(s);
            }

        }
        private void init() {
            onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is set in getView, so it holds the position of the cell that was
                    // drawn.
                    int position = (int) v.getTag();
                    if(mListData.get(position)instanceof BaseSpinnerVO||mListData.get(position)instanceof String){
                        // The dialog closes before the selection is stored and the listeners run.
                        dismiss();
                        selectedPos = ((Integer) v.getTag()).intValue();
                        setSelectedPosition(selectedPos);
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(v, selectedPos);
                        }
                    }

                }
            };
        }

        public void setSelectedPosition(int pos) {
            selectedPos = pos;
            // Out-of-range values, including -1, are stored without a redraw.
            if (mListData != null && pos < mListData.size() && pos > -1) {
                notifyDataSetChanged();
            }
        }

        public void setSelectedPositionNoNotify(int pos) {
            selectedPos = pos;
            if (mListData != null && pos < mListData.size()) {
            }
        }

        public int getSelectedPosition() {
            int pos = -1;
            // A stored position past the end of the list reads back as -1. Other values, including
            // negatives, are returned as stored.
            if (mListData != null && selectedPos < mListData.size()) {
                pos = selectedPos;
            }
            return pos;
        }

        public void setTextSize(float size){
            this.textSize = size;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            TextView textView;
            // Views are recycled, so every visual property below is set for each position, not
            // only when the view is inflated.
            if (convertView == null) {
                textView = (TextView) LayoutInflater.from(mContext)
                        .inflate(R.layout.custom_myspinner_item, parent, false);
            } else {
                textView = (TextView) convertView;
            }
            textView.setTag(position);
            String value = "";
            if(mListData!=null&&position < mListData.size()) {
                if(mListData.get(position)instanceof BaseSpinnerVO||mListData.get(position)instanceof String){
                    value = mListData.get(position).toString();
                    textView.setVisibility(View.VISIBLE);
                }else if(mListData.get(position)instanceof BaseVO){
                    // Padding cells are hidden. Recycled views are made visible again on the
                    // BaseSpinnerVO and String branch.
                    textView.setVisibility(View.GONE);
                }

            }
            textView.setText(value);
            // The size is in sp. textSize stays 0 until setTextSize is called, which the dialog
            // does with 14.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
            if (selectedPos == position) {
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                textView.setBackgroundDrawable(selectedDrawble);
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.mytitletextview_black_color));
                textView.setBackgroundDrawable(mContext.getResources().getDrawable(normalDrawbleId));
            }

            // The padding values are raw pixels.
            textView.setPadding(10, 0, 10, 0);

            textView.setOnClickListener(onClickListener);
            return textView;
        }

        public void setOnItemClickListener(MyPopupGridView.OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }
    }
}
