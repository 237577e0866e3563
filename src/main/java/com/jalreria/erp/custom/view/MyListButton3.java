/*
 * A form row that shows a title and a body text and, when tapped, opens a popup window with three
 * wheels over three lists of BaseSpinnerVO. Confirming the popup writes the three wheel choices
 * back as the row's stored values and body text. setData fills the three lists held by the row.
 * The popup reads the second and third lists directly from the row, while the first is copied into
 * the popup on each tap. The popup is added to the WindowManager as its own window, so the Context
 * given to the row must be a BaseActivity.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.WheelView.WheelAdapter;
import com.jalreria.erp.custom.view.WheelView.WheelView;
import com.jalreria.erp.ui.common.BaseActivity;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;

/**
 * -----------------------------------------------------------------
 * 自定义ListButton View
 * 单选控件
 * 适用于获取少量已知数据的控件
 * -----------------------------------------------------------------
 */
public class MyListButton3 extends LinearLayout {

    private Context mContext;

    private ImageView mLeftIcon;

    private ImageView mRightArrow;

    private TextView mTvBody;

    private TextView mTvTitle;

    private View mDivideLine;

    /**
     * Current selections, one per wheel; null until something is chosen, and kept when a later
     * call passes null or an unmatched key.
     */
    private BaseSpinnerVO mInputValue;
    private BaseSpinnerVO mInputValue2;
    private BaseSpinnerVO mInputValue3;

    /**
     * Source lists for the three wheels; they stay null until setData, the tap handler (first list
     * only) or the popup's initView creates them.
     */
    private ArrayList<BaseSpinnerVO> mListData = null;
    private ArrayList<BaseSpinnerVO> mListData2 = null;
    private ArrayList<BaseSpinnerVO> mListData3 = null;

    /**
     * Created lazily on the first tap and reused afterward, though its window view is inflated
     * again on every tap.
     */
    private MyListButtonPopup popup;

    public MyListButton3(Context context) {
        super(context);
        init(context, null);
    }

    public MyListButton3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyListButton3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Inflates the row layout into this view, applies the styled attributes, and installs the tap
     * handler that opens the popup. With no AttributeSet it still reads the styleable defaults, so
     * each getter below falls back to its default value.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        View v = LayoutInflater.from(mContext).inflate(R.layout.custom_mylistbutton, this);
        mTvBody = (TextView) v.findViewById(R.id.tvBody);
        mTvTitle = (TextView) v.findViewById(R.id.tvTitle);
        mDivideLine = v.findViewById(R.id.divide);
        mLeftIcon = (ImageView) v.findViewById(R.id.imgView);
        mRightArrow = (ImageView) v.findViewById(R.id.ivRightArrow);

        TypedArray ta = null;
        if (attrs == null) {
            ta = mContext.obtainStyledAttributes(R.styleable.MyListButton);
        } else {
            ta = mContext.obtainStyledAttributes(attrs, R.styleable.MyListButton);
        }

        // Attribute indices below refer to R.styleable.MyListButton
        String title = ta.getString(10);
        // An empty or absent title hides the title view entirely rather than leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
        }

        String body = ta.getString(1);
        mTvBody.setText(body);

        // The divider and the arrow are shown when their attributes are absent; a hidden arrow is
        // INVISIBLE rather than GONE, so the body keeps its space.
        boolean divide = ta.getBoolean(7, true);
        mDivideLine.setVisibility(divide ? View.VISIBLE : View.GONE);

        boolean alignright = ta.getBoolean(3, false);
        if (alignright) {
            mTvBody.setGravity(Gravity.RIGHT);
        }

        boolean showArrow = ta.getBoolean(8, true);
        mRightArrow.setVisibility(showArrow ? View.VISIBLE : View.INVISIBLE);

        // Replacing the layout params drops any rules and margins from the inflated layout,
        // letting the body span the full width of its parent.
        boolean bodyFillSpace = ta.getBoolean(6, false);
        if (bodyFillSpace) {
            RelativeLayout.LayoutParams LL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LL.setMargins(0, 0, 0, 0);
            mTvBody.setLayoutParams(LL);
        }

        // Colors use -1 as the not-set marker, so an absent attribute leaves the inflated color in
        // place.
        int titleColor = ta.getColor(11, -1);
        if (titleColor != -1) {
            mTvTitle.setTextColor(titleColor);
        }


        int color2 = ta.getColor(2, -1);
        if (color2 != -1) {
            mTvBody.setTextColor(color2);
        }

        // When set, the color at index 0 paints the title, the body and the whole row background
        // alike.
        int color = ta.getColor(0, -1);
        if (color != -1) {
            mTvTitle.setBackgroundColor(color);
            mTvBody.setBackgroundColor(color);
            v.setBackgroundColor(color);
        }


        // The integer goes through TextView.setTextSize(float), which reads it in sp, and is
        // applied to both title and body.
        int size = ta.getInt(9, -1);
        if (size != -1) {
            mTvBody.setTextSize(size);
            mTvTitle.setTextSize(size);
        }

        String hint = ta.getString(5);
        if (!TextUtils.isEmpty(hint)) {
            mTvBody.setHint(hint);
        }

        // The drawable becomes the left image's background, and only then is the image made
        // visible.
        Drawable iconId = ta.getDrawable(4);
        if (iconId != null) {
            mLeftIcon.setBackground(iconId);
            mLeftIcon.setVisibility(View.VISIBLE);
        }

        // On each tap this builds the popup window, loads the first list, moves each wheel to its
        // stored value, and registers the OK callback that copies the three wheel choices back.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup == null) {
                    popup = new MyListButtonPopup(mContext);
                }
                if (mListData == null) {
                    mListData = new ArrayList<>();
                }
                // initWindow must run before setData and the setSelected calls, because it creates
                // the wheels and adapters they use.
                popup.initWindow();
                popup.setData(mListData);
                if (getInputValue() != null) {
                    popup.setSelected(getInputValue());
                }
                if (getInputValue2() != null) {
                    popup.setSelected2(getInputValue2());
                }
                if (getInputValue3() != null) {
                    popup.setSelected3(getInputValue3());
                }
                popup.setOkListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(View view) {
                        // The popup closes itself after this callback returns. A wheel over an
                        // empty list yields null, which setInputValue skips, so the old value
                        // stays.
                        setInputValue(popup.getSelected(), popup.getSelected2(), popup.getSelected3());
                        if (listener != null) {
                            listener.onSelected();
                        }
                    }
                });
            }
        });

        ta.recycle();
    }

    /**
     * Optional callback, fired only after OK has stored the new values.
     */
    private MyListButtonListener listener;

    public interface MyListButtonListener {
        void onSelected();
    }

    public BaseSpinnerVO getInputValue() {
        return mInputValue;
    }

    public BaseSpinnerVO getInputValue2() {
        return mInputValue2;
    }

    public BaseSpinnerVO getInputValue3() {
        return mInputValue3;
    }

    /**
     * Null arguments leave the matching stored value as it was and add nothing to the text.
     * Example: items whose toString gives "A", null and "C" show the fixed prefix followed by
     * "AC", and the old second value is kept.
     */
    public void setInputValue(BaseSpinnerVO item, BaseSpinnerVO item2, BaseSpinnerVO item3) {
        String index = "";

        if (item != null) {
            mInputValue = item;
            index = mInputValue.toString();
        }
        if (item2 != null) {
            mInputValue2 = item2;
            index = index + mInputValue2.toString();
        }
        if (item3 != null) {
            mInputValue3 = item3;
            index = index + mInputValue3.toString();
        }
        mTvBody.setText("每月" + index);
    }

    /**
     * Looks up each key in its own list and stores the first match. If all three keys are empty,
     * the body text is cleared but the stored values are kept. A key with no match, or a list that
     * is still null, leaves that stored value unchanged and adds no text. For example, keys that
     * match only in lists one and three show the prefix plus those two items.
     */
    public void setInputId(String item, String item2, String item3) {
        if (TextUtils.isEmpty(item) && TextUtils.isEmpty(item2) && TextUtils.isEmpty(item3)) {
            mTvBody.setText("");
        } else {
            String index = "";
            if (mListData != null) {
                for (int i = 0; i < mListData.size(); i++) {
                    // The break keeps the first match when keys repeat within a list.
                    if (item != null && item.equals(mListData.get(i).getKey())) {
                        mInputValue = mListData.get(i);
                        index = mInputValue.toString();
                        break;
                    }
                }
            }
            if (mListData2 != null) {
                for (int i = 0; i < mListData2.size(); i++) {
                    if (item2 != null && item2.equals(mListData2.get(i).getKey())) {
                        mInputValue2 = mListData2.get(i);
                        index = index + mInputValue2.toString();
                        break;
                    }
                }
            }
            if (mListData3 != null) {
                for (int i = 0; i < mListData3.size(); i++) {
                    if (item3 != null && item3.equals(mListData3.get(i).getKey())) {
                        mInputValue3 = mListData3.get(i);
                        index = index + mInputValue3.toString();
                        break;
                    }
                }
            }
            mTvBody.setText("每月" + index);
        }
    }

    /**
     * 设置列表数据
     */
    public void setData(ArrayList<BaseSpinnerVO> list, ArrayList<BaseSpinnerVO> list2, ArrayList<BaseSpinnerVO> list3) {
        if (mListData == null) {
            mListData = new ArrayList<>();
        }
        if (mListData2 == null) {
            mListData2 = new ArrayList<>();
        }
        if (mListData3 == null) {
            mListData3 = new ArrayList<>();
        }
        mListData.clear();
        mListData2.clear();
        mListData3.clear();
        if (list == null || list2 == null || list3 == null) {
            return;
        }
        mListData.addAll(list);
        mListData2.addAll(list2);
        mListData3.addAll(list3);
        if (mListData.size() > 0 && mListData2.size() > 0 && mListData3.size() > 0) {
            setInputValue(mListData.get(0), list2.get(0), list3.get(0));
        }
    }

    /**
     * 设置Hint,在初始没有选择值时显示
     */
    public void setHint(String hint) {
        mTvBody.setHint(hint);
    }

    /**
     * 获取标题内容
     */
    public String getTitle() {
        // Returns "" rather than null when the title is empty.
        String title = mTvTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            return "";
        } else {
            return title;
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // Unlike init, this also makes the title visible again when a non-empty title follows an
        // empty one.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setMyListButtonListener(MyListButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Popup with three wheels. The call order is: construct it, call initWindow (which inflates
     * the view, builds the wheels and adapters and shows the window), then setData and the
     * setSelected calls, then read the getSelected calls from the OK callback.
     */
    class MyListButtonPopup {
        private WindowManager mWindowManager;
        private WindowManager.LayoutParams mWMParams;
        private View mWMView;

        private Button mBtnOk;
        private Button mBtnCancel;

        private WheelView wheelView;
        private ArrayWheelAdapter adapter;
        private WheelView wheelView2;
        private ArrayWheelAdapter adapter2;
        private WheelView wheelView3;
        private ArrayWheelAdapter adapter3;

        private OnSelectedListener mOkListener;
        private CancelCallback mCancelListener;

        /**
         * Copy of the row's first list for wheel one; wheels two and three use the row's own
         * second and third lists.
         */
        private ArrayList<BaseSpinnerVO> mListData = null;

        private Context context;

        /**
         * Records whether mWMView is currently added, so openOrCloseWindow knows whether to add it
         * or remove it.
         */
        private boolean mIsWMShow = false;

        /**
         * Each call builds new LayoutParams and inflates a new view, then shows it. The context is
         * cast to BaseActivity, so any other Context throws ClassCastException.
         */
        protected void initWindow() {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            mWMParams = new WindowManager.LayoutParams();

            if (((BaseActivity) context).isFullScreen()) {
                mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }

            mWMParams.format = PixelFormat.RGBA_8888;

            mWMView = LayoutInflater.from(context).inflate(R.layout.custom_mylistbutton_popup3, null);

            initView();
            openOrCloseWindow();
        }

        /**
         * Toggles the window: it removes the view if shown and adds it otherwise, then flips the
         * flag. A failed removal is only logged, and the flag still flips to hidden.
         */
        private void openOrCloseWindow() {
            if (mWindowManager != null) {
                if (mIsWMShow) {
                    try {
                        mWindowManager.removeView(mWMView);
                    } catch (Exception e) {
                        LogUtil.printGlobalLog(e.getMessage());
                    }
                } else {
                    mWindowManager.addView(mWMView, mWMParams);
                }
                mIsWMShow = !mIsWMShow;
            }
        }

        public MyListButtonPopup(Context context) {
            this.context = context;
        }

        /**
         * The popup has no fields named mListData2 or mListData3, so these checks create the row's
         * lists. Adapters two and three therefore hold the same list objects that the row's
         * setData fills.
         */
        protected void initView() {
            if (mListData == null) {
                mListData = new ArrayList<>();
            }
            if (mListData2 == null) {
                mListData2 = new ArrayList<>();
            }
            if (mListData3 == null) {
                mListData3 = new ArrayList<>();
            }

            mBtnOk = (Button) mWMView.findViewById(R.id.ok);
            mBtnCancel = (Button) mWMView.findViewById(R.id.cancel);

            // 初始化并设置一个WheelView组件
            WheelView wheel;
            wheelView = wheel = (WheelView) mWMView.findViewById(R.id.wheelView);
            // 设置该WheelView显示5项
            wheel.setVisibleItems(5);
            // 设置WheelView不循环滚动
            wheel.setCyclic(false);
            wheel.setMinimumHeight(OtherUtil.dip2px(mContext, 100));
            // 创建ArrayWheelAdapter作数据源
            adapter = new ArrayWheelAdapter(mListData);
            // 向该WheelView添加数据
            wheel.setAdapter(adapter);

            wheelView2 = wheel = (WheelView) mWMView.findViewById(R.id.wheelView2);
            wheel.setVisibleItems(5);
            wheel.setCyclic(false);
            wheel.setMinimumHeight(OtherUtil.dip2px(mContext, 100));
            adapter2 = new ArrayWheelAdapter(mListData2);
            wheel.setAdapter(adapter2);

            wheelView3 = wheel = (WheelView) mWMView.findViewById(R.id.wheelView3);
            wheel.setVisibleItems(5);
            wheel.setCyclic(false);
            wheel.setMinimumHeight(OtherUtil.dip2px(mContext, 100));
            adapter3 = new ArrayWheelAdapter(mListData3);
            wheel.setAdapter(adapter3);

            mBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOkListener != null) {
                        mOkListener.onSelected(v);
                    }
                    // The callback runs first, so it can still read the wheels before the window
                    // is removed.
                    openOrCloseWindow();
                }
            });
            mBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCancelListener != null) {
                        mCancelListener.onCancel(v);
                    }
                    openOrCloseWindow();
                }
            });
            // Touches that reach the root view are always consumed; an ACTION_UP above the top of
            // pop_layout closes the window.
            mWMView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int layoutTop = mWMView.findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // 轻触layout以上部分才退出
                        if (y < layoutTop) {
                            openOrCloseWindow();
                        }
                    }
                    return true;
                }
            });
        }

        /**
         * Moves wheel one to the first item whose key equals vo's key. A null vo, an empty key or
         * no match leaves the wheel where it is.
         */
        public void setSelected(BaseSpinnerVO vo) {
            if (vo == null || TextUtils.isEmpty(vo.getKey())) {
                return;
            }
            for (int i = 0; i < mListData.size(); i++) {
                if (vo.getKey().equals(mListData.get(i).getKey())) {
                    wheelView.setCurrentItem(i);
                    return;
                }
            }
        }

        /**
         * Same as setSelected, for wheel two over the row's second list.
         */
        public void setSelected2(BaseSpinnerVO vo) {
            if (vo == null || TextUtils.isEmpty(vo.getKey())) {
                return;
            }
            for (int i = 0; i < mListData2.size(); i++) {
                if (vo.getKey().equals(mListData2.get(i).getKey())) {
                    wheelView2.setCurrentItem(i);
                    return;
                }
            }
        }

        /**
         * Same as setSelected, for wheel three over the row's third list.
         */
        public void setSelected3(BaseSpinnerVO vo) {
            if (vo == null || TextUtils.isEmpty(vo.getKey())) {
                return;
            }
            for (int i = 0; i < mListData3.size(); i++) {
                if (vo.getKey().equals(mListData3.get(i).getKey())) {
                    wheelView3.setCurrentItem(i);
                    return;
                }
            }
        }

        /**
         * Returns null when the wheel's index lies outside the list, as it does for an empty list.
         */
        public BaseSpinnerVO getSelected() {
            int index = wheelView.getCurrentItem();
            return adapter.getItemAt(index);
        }

        public BaseSpinnerVO getSelected2() {
            int index = wheelView2.getCurrentItem();
            return adapter2.getItemAt(index);
        }

        public BaseSpinnerVO getSelected3() {
            int index = wheelView3.getCurrentItem();
            return adapter3.getItemAt(index);
        }

        /**
         * A null list leaves the current contents untouched; otherwise the contents are replaced
         * and the adapter points at that same list.
         */
        public void setData(ArrayList<BaseSpinnerVO> list) {
            if (mListData == null) {
                mListData = new ArrayList<>();
            }
            if (list != null) {
                mListData.clear();
                mListData.addAll(list);
                adapter.setData(mListData);
            }
        }

        /**
         * Here mListData2 is the row's field, so replacing it also changes the row's data.
         */
        public void setData2(ArrayList<BaseSpinnerVO> list) {
            if (mListData2 == null) {
                mListData2 = new ArrayList<>();
            }
            if (list != null) {
                mListData2.clear();
                mListData2.addAll(list);
                adapter2.setData(mListData2);
            }
        }

        public void setOkListener(OnSelectedListener listener) {
            mOkListener = listener;
        }

        public void setCancelListener(CancelCallback listener) {
            mCancelListener = listener;
        }
    }

    interface OnSelectedListener {
        void onSelected(View v);
    }

    interface CancelCallback {
        void onCancel(View v);
    }

    /**
     * Wheel adapter over a BaseSpinnerVO list, which it keeps by reference; each label is the
     * item's toString. The type parameter T is not used.
     */
    class ArrayWheelAdapter<T> implements WheelAdapter {
        /**
         * Used as the maximum length when none is given; getMaximumLength returns it unchanged.
         */
        public static final int DEFAULT_LENGTH = -1;

        private ArrayList<BaseSpinnerVO> items;
        private int length;

        public ArrayWheelAdapter(ArrayList<BaseSpinnerVO> items, int length) {
            this.items = items;
            this.length = length;
        }

        public ArrayWheelAdapter(ArrayList<BaseSpinnerVO> items) {
            this(items, DEFAULT_LENGTH);
        }

        public void setData(ArrayList<BaseSpinnerVO> data) {
            items = data;
        }

        /**
         * An out-of-range index gives null instead of throwing.
         */
        @Override
        public String getItem(int index) {
            if (index >= 0 && index < items.size()) {
                return items.get(index).toString();
            }
            return null;
        }

        public BaseSpinnerVO getItemAt(int index) {
            if (index >= 0 && index < items.size()) {
                return items.get(index);
            }
            return null;
        }

        @Override
        public int getItemsCount() {
            // A null list counts as zero items.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getMaximumLength() {
            return length;
        }
    }
}
