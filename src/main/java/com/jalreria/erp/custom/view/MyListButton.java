/*
 * Shows a row with an optional title, a body text and an arrow, and lets the user pick one
 * BaseSpinnerVO from a list on a wheel shown in a separate window added through WindowManager.
 * Styled attributes set the look in init, and setData fills the list and picks its first entry. A
 * tap builds the popup on first use, hands it the list and the current value, and installs an OK
 * listener that writes the wheel's current item back through setInputValue and then notifies
 * MyListButtonListener. The popup keeps its own copy of the list, which its ArrayWheelAdapter
 * reads, while mIsWMShow records whether the popup view is attached.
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

public class MyListButton extends LinearLayout {

    private Context mContext;
    private ImageView mLeftIcon;
    private ImageView mRightArrow;
    private TextView mTvTitle;
    private TextView mTvBody;
    private View mDivideLine;
    /**
     * Created on the first tap or the first showPopup call, then reused, so its listeners and list
     * copy persist between openings.
     */
    private MyListButtonPopup popup;
    /**
     * Replaced only by non-null values through setInputValue or setInputId and never reset to
     * null, not even when the body text is cleared.
     */
    private BaseSpinnerVO mInputValue;
    /**
     * Null until setData or the first tap. It is separate from the popup's own list, which
     * receives a copy of it.
     */
    private ArrayList<BaseSpinnerVO> mListData = null;
    private MyListButtonListener listener;
    private MyListButtonClickListener onclickListener;
    public MyListButton(Context context) {
        super(context);
        init(context,null);
    }

    public MyListButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public MyListButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    /**
     * Inflating with this as the root attaches the layout to this view and returns this view
     * itself, so the later click listener and background colour apply to the whole control.
     */
    private void init(Context context,AttributeSet attrs)
    {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.custom_mylistbutton,this);
        mTvBody = (TextView) view.findViewById(R.id.tvBody);
        mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
        mDivideLine = view.findViewById(R.id.divide);
        mLeftIcon = (ImageView) view.findViewById(R.id.imgView);
        mRightArrow = (ImageView) view.findViewById(R.id.ivRightArrow);

        TypedArray ta;
        // Without an AttributeSet, as when built from code, only the styleable's defaults are
        // read.
        if(attrs == null)
        {
            ta = mContext.obtainStyledAttributes(R.styleable.MyListButton);
        }
        else
        {
            ta = mContext.obtainStyledAttributes(attrs,R.styleable.MyListButton);
        }

        String title = ta.getString(R.styleable.MyListButton_mylistbtn_title);
        // A missing or empty title hides the title view instead of leaving an empty gap.
        if(TextUtils.isEmpty(title))
            mTvTitle.setVisibility(GONE);
        else
            mTvTitle.setText(title);
        mTvBody.setText(ta.getString(R.styleable.MyListButton_mylistbtn_inner_text));
        boolean isShowDivideLine = ta.getBoolean(R.styleable.MyListButton_mylistbtn_isShowDivideLine,true);
        mDivideLine.setVisibility(isShowDivideLine? VISIBLE: GONE);
        boolean textRight = ta.getBoolean(R.styleable.MyListButton_mylistbtn_inner_text_right_align,false);
        if(textRight)
        {
            mTvBody.setGravity(Gravity.RIGHT);
        }
        boolean isSowArrow = ta.getBoolean(R.styleable.MyListButton_mylistbtn_isShowArrow,true);
        // INVISIBLE rather than GONE keeps the arrow's space, so the body text does not move when
        // the arrow is hidden.
        mRightArrow.setVisibility(isSowArrow? VISIBLE:INVISIBLE);
        boolean textCenter = ta.getBoolean(R.styleable.MyListButton_mylistbtn_inner_text_center_align,false);
        if(textCenter)
        {
            // Replaces the body's layout params with new full-width RelativeLayout params and no
            // rules or margins, which requires its parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0,0,0);
            mTvBody.setLayoutParams(params);
        }
        // -1 marks an unset colour. As an int it is also opaque white 0xFFFFFFFF, so a title
        // colour of that value is not applied.
        int titleColor = ta.getColor(R.styleable.MyListButton_mylistbtn_title_color,-1);
        if(titleColor != -1)
            mTvTitle.setTextColor(titleColor);
        int bodyTextColor = ta.getColor(R.styleable.MyListButton_mylistbtn_innerText_color,-1);
        if(bodyTextColor != -1)
            mTvBody.setTextColor(bodyTextColor);
        int backgroundColor = ta.getColor(R.styleable.MyListButton_mylistbtn_background_color,mContext.getResources().getColor(R.color.white));
        if(backgroundColor != -1)
        {
            mTvTitle.setBackgroundColor(backgroundColor);
            mTvBody.setBackgroundColor(backgroundColor);
            view.setBackgroundColor(backgroundColor);
        }
        // Read as a plain int and passed to setTextSize(float), which uses sp, so a value of 14
        // gives 14sp for both texts.
        int textSize = ta.getInt(R.styleable.MyListButton_mylistbtn_textSize,-1);
        if(textSize != -1)
        {
            mTvBody.setTextSize(textSize);
            mTvTitle.setTextSize(textSize);
        }
        String hint = ta.getString(R.styleable.MyListButton_mylistbtn_inner_hint);
        if(!TextUtils.isEmpty(hint))
            mTvBody.setHint(hint);

        // The icon is set as the background and made visible only when the attribute is present.
        Drawable leftIcon = ta.getDrawable(R.styleable.MyListButton_mylistbtn_left_icon);
        if(leftIcon != null)
        {
            mLeftIcon.setBackground(leftIcon);
            mLeftIcon.setVisibility(VISIBLE);
        }

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(popup == null)
                {
                    popup = new MyListButtonPopup(mContext);
                }
                // Creating an empty list here makes the size check below valid even if setData was
                // never called.
                if(mListData == null)
                    mListData = new ArrayList<BaseSpinnerVO>();
                // With an empty list the window is neither built nor shown, but the OK listener is
                // still set and the click listener still fires.
                if(mListData.size()>0)
                {
                    popup.initWindow();
                    popup.setData(mListData);
                    if(getInputValue() != null)
                        popup.setSelected(getInputValue());
                }
                // A new listener is installed on every tap. It reads the wheel's position only
                // when OK is pressed.
                popup.setOkListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(View view) {
                        setInputValue(popup.getSelected());
                        if(listener != null)
                            listener.onSelected();
                    }
                });
                // Fires on every tap, whether or not a popup was shown.
                if(onclickListener != null)
                    onclickListener.onClick();

            }
        });

        // The TypedArray must be recycled only after all attributes above have been read.
        ta.recycle();

    }

    /**
     * Unlike a tap, this opens the window even when the list is null or empty, and the wheel then
     * shows nothing. It sets no OK listener, so a choice is written back only if an earlier tap
     * installed one.
     */
    public void showPopup()
    {
        if(popup == null)
            popup = new MyListButtonPopup(mContext);
        popup.initWindow();
        popup.setData(mListData);
        if(getInputValue() != null)
            popup.setSelected(getInputValue());
    }

    class MyListButtonPopup {

        private CancelCallback mCancelListener;
        private OnSelectedListener mOkListener;
        private Button mBtnOk;
        private Button mBtnCancel;
        private WindowManager mWindowManager;
        private WindowManager.LayoutParams mWMParams;
        private View mWMView;
        private Context context;
        private WheelView wheelView;
        private ArrayWheelAdapter adapter;
        /**
         * Filled by copying through setData; the adapter reads this same list object.
         */
        private ArrayList<BaseSpinnerVO> mListData = null;
        private boolean mIsWMShow = false;

        public MyListButtonPopup(Context context) {
            this.context = context;
        }

        /**
         * Each call inflates a fresh view, wires it up, and then toggles the window. The toggle
         * adds the view when mIsWMShow is false.
         */
        protected void initWindow()
        {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            mWMParams = new WindowManager.LayoutParams();

            // The context must be a BaseActivity, or the cast throws ClassCastException. The
            // fullscreen flag follows that activity's setting.
            if(((BaseActivity)context).isFullScreen())
                mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;

            mWMParams.format = PixelFormat.RGBA_8888;

            mWMView = LayoutInflater.from(context).inflate(R.layout.custom_mylistbutton_popup, null);

            initView();
            openOrCloseWindow();
        }

        /**
         * Adds or removes mWMView depending on mIsWMShow, then flips the flag. It does nothing
         * until initWindow has fetched the WindowManager.
         */
        private void openOrCloseWindow()
        {
            if (mWindowManager != null) {
                if (mIsWMShow) {
                    try {
                        mWindowManager.removeView(mWMView);
                    } catch (Exception ex) {
                        LogUtil.printGlobalLog(ex.getMessage());
                    }
                } else {
                    mWindowManager.addView(mWMView, mWMParams);
                }
                mIsWMShow = !mIsWMShow;
            }
        }
        protected void initView()
        {
            if(mListData == null)
                mListData = new ArrayList<BaseSpinnerVO>();

            mBtnOk = (Button) mWMView.findViewById(R.id.ok);
            mBtnCancel = (Button) mWMView.findViewById(R.id.cancel);
            wheelView = (WheelView)mWMView.findViewById(R.id.wheelView);
            wheelView.setVisibleItems(5);
            wheelView.setCyclic(false);
            // 100dp is converted to pixels with the outer view's context.
            wheelView.setMinimumHeight(OtherUtil.dip2px(mContext, 100F));
            // The adapter holds mListData itself, not a copy, so later clear and addAll calls in
            // setData show on the wheel.
            adapter = new ArrayWheelAdapter<BaseSpinnerVO>(mListData);
            wheelView.setAdapter(adapter);
            mBtnOk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mOkListener != null)
                        mOkListener.onSelected(view);
                    openOrCloseWindow();
                }
            });
            mBtnCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(mCancelListener != null)
                        mCancelListener.onCancel(view);
                    openOrCloseWindow();
                }
            });
            // Releasing a touch above pop_layout's top closes the window. For example, with the
            // top at 600px, lifting at y=300 closes it and lifting at y=700 does not. Returning
            // true consumes every touch on this view.
            mWMView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    int top = mWMView.findViewById(R.id.pop_layout).getTop();
                    int y = (int) motionEvent.getY();
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        if (y < top) {
                            openOrCloseWindow();
                        }
                    }
                    return true;
                }
            });

        }


        /**
         * Matches by key and stops at the first match. A null value or empty key is ignored, and
         * an unmatched key leaves the wheel where it was.
         */
        public void setSelected(BaseSpinnerVO vo)
        {
            if(vo == null || TextUtils.isEmpty(vo.getKey()))
                return;

            for(int i=0;i<mListData.size();i++)
            {
                if(vo.getKey().equals(mListData.get(i).getKey()))
                {
                    wheelView.setCurrentItem(i);
                    break;
                }
            }
        }

        /**
         * Returns null when the wheel index is out of range, for example on an empty list.
         * setInputValue then ignores it, so the row keeps its old value.
         */
        public BaseSpinnerVO getSelected()
        {
            return adapter.getItemAt(wheelView.getCurrentItem());
        }

        /**
         * A null argument keeps the current contents; otherwise the list is replaced by a shallow
         * copy of the data.
         */
        public void setData(ArrayList<BaseSpinnerVO> data)
        {
            if(mListData == null)
                mListData = new ArrayList<BaseSpinnerVO>();
            if(data != null)
            {
                mListData.clear();
                mListData.addAll(data);
                adapter.setData(mListData);
            }

        }

        public void setOkListener(OnSelectedListener mOkListener) {
            this.mOkListener = mOkListener;
        }

        public void setCancelListener(CancelCallback mCancelListener) {
            this.mCancelListener = mCancelListener;
        }


    }

    /**
     * getItem supplies the wheel's display text from each item's toString, while getItemAt returns
     * the item itself.
     */
    class ArrayWheelAdapter<T> implements WheelAdapter
    {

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

        public void setData(ArrayList<BaseSpinnerVO> data)
        {
            items = data;
        }

        @Override
        public String getItem(int index) {
            // Out-of-range indexes, including any index on an empty list, yield null rather than
            // throwing.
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
            return items.size();
        }

        @Override
        public int getMaximumLength() {
            return length;
        }
    }

    public BaseSpinnerVO getInputValue() {
        return mInputValue;
    }

    /**
     * Null is ignored, so neither the stored value nor the text changes.
     */
    public void setInputValue(BaseSpinnerVO inputValue) {
        if(inputValue != null)
        {
            mInputValue = inputValue;
            mTvBody.setText(inputValue.toString());
        }
    }

    /**
     * Shows the given string at once, then looks for an item whose name equals it and, if found,
     * stores that item and shows its toString. The argument must not be null while the list has
     * entries, because equals is called on it.
     */
    public void setInputValue(String key) {
        mTvBody.setText(key);
        if(mListData != null)
        {
            for(int i=0;i<mListData.size();i++)
            {
                if(key.equals(mListData.get(i).getName()))
                {
                    mInputValue = mListData.get(i);
                    mTvBody.setText(mInputValue.toString());
                    break;
                }
            }
        }

    }

    /**
     * An empty or null id only clears the text and leaves mInputValue as it was. Otherwise the
     * first item with an equal key is stored and shown, and with no match nothing changes.
     */
    public void setInputId(String id) {
        if(TextUtils.isEmpty(id))
        {
            mTvBody.setText("");
        }
        else
        if(mListData != null)
        {
            for(int i=0;i<mListData.size();i++)
            {
                if(id.equals(mListData.get(i).getKey()))
                {
                    mInputValue = mListData.get(i);
                    mTvBody.setText(mInputValue.toString());
                    break;
                }
            }
        }

    }

    /**
     * The list is always cleared, and non-empty data selects its first item. Null or empty data
     * empties the list but keeps the previous mInputValue and text.
     */
    public void setData(ArrayList<BaseSpinnerVO> data)
    {
        if(mListData == null)
            mListData = new ArrayList<BaseSpinnerVO>();
        mListData.clear();
        if(data != null) {
            mListData.addAll(data);
            if(mListData.size()>0)
                setInputValue(mListData.get(0));
        }
    }

    /**
     * Returns the internal list itself, so changes to it affect the next popup. It is null before
     * setData or the first tap.
     */
    public ArrayList<BaseSpinnerVO> getData()
    {
        return mListData;
    }

    public void setHint(String hint)
    {
        mTvBody.setHint(hint);
    }

    public String getTitle() {
        String result = mTvTitle.getText().toString();
        return TextUtils.isEmpty(result)?"":result;
    }

    public void setTitle(String mTitle) {
        if(TextUtils.isEmpty(mTitle))
            mTvTitle.setVisibility(GONE);
        else
        {
            mTvTitle.setText(mTitle);
            mTvTitle.setVisibility(VISIBLE);
        }

    }

    /**
     * Requires the arrow's parent to be a RelativeLayout. It resizes the arrow to 8dp by 5dp with
     * a 4dp left margin and swaps its image for the down arrow.
     */
    public void setRightArrowAsDown()
    {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRightArrow.getLayoutParams();
        params.height = OtherUtil.dip2px(mContext,5F);
        params.width = OtherUtil.dip2px(mContext,8F);
        params.leftMargin = OtherUtil.dip2px(mContext,4F);
        mRightArrow.setLayoutParams(params);
        mRightArrow.setBackgroundResource(R.drawable.myspinner_down);
    }

    /**
     * Called after an OK selection has been written back to this view.
     */
    public void setMyListButtonListener(MyListButtonListener listener)
    {
        this.listener = listener;
    }

    /**
     * Same method name overloaded by parameter type. This listener is called on every tap of the
     * row.
     */
    public void setMyListButtonListener(MyListButtonClickListener listener)
    {
        this.onclickListener = listener;
    }

    /**
     * Used by the popup's Cancel button before it closes the window.
     */
    interface CancelCallback
    {
        void onCancel(View view);
    }

    interface OnSelectedListener
    {
        void onSelected(View view);
    }

    public interface MyListButtonListener
    {
        void onSelected();
    }

    public interface MyListButtonClickListener
    {
        void onClick();
    }

}
