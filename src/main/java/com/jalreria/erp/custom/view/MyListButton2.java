/*
 * A two-column picker row: a LinearLayout that shows a title and a body text built from one item
 * per column, and on tap opens a bottom window with two WheelViews. Tapping the row lazily creates
 * a MyListButtonPopup, rebuilds its window, copies the first list into it and preselects the
 * stored pair. Pressing OK reads the current item of each wheel back into setInputValue and then
 * notifies the MyListButtonListener. The second wheel reads the enclosing button's mListData2
 * directly, so setData here feeds both columns.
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
 * 采用底部弹出window的双列选择器
 * 类似ios的选择器
 */
public class MyListButton2 extends LinearLayout{

    /**
     * Called with no arguments after OK has stored the new pair; callers read the choice through
     * getInputValue and getInputValue2.
     */
    public interface MyListButtonListener{
        public void onSelected();
    }
    
    private TextView mTvBody;
    private TextView mTvTitle;
    private View mDivideLine;    //显示分隔线
    private ImageView mLeftIcon;
    private ImageView mRightArrow;
    
    private Context mContext;
    private MyListButtonPopup popup;
    
    private MyListButtonListener listener;
    
    /**
     * Last chosen item of the first column; setInputValue only replaces it with non-null values,
     * so it can outlive a cleared body text.
     */
    private BaseSpinnerVO mInputValue;
    
    private BaseSpinnerVO mInputValue2;
    
    /**
     * Source list for the first wheel; null until setData or the first tap creates it.
     */
    private ArrayList<BaseSpinnerVO> mListData = null;
    
    /**
     * Besides matching ids in setInputId, this list is the live backing list of the popup's second
     * wheel.
     */
    private ArrayList<BaseSpinnerVO> mListData2 = null;
    
    public MyListButton2(Context context) {
        super(context);
        init(context, null);
    }

    public MyListButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyListButton2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        
        this.mContext = context;
        
        //设置model文件
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout and returns this, so mView is the widget
        // itself and the background and click listener below cover the whole row.
        View mView = mInflater.inflate(R.layout.custom_mylistbutton, this);
        
        //绑定控件
        mTvBody = (TextView)mView.findViewById(R.id.tvBody);
        mTvTitle = (TextView)mView.findViewById(R.id.tvTitle);
        mDivideLine = (View)mView.findViewById(R.id.divide);
        mLeftIcon = (ImageView)mView.findViewById(R.id.imgView);
        mRightArrow = (ImageView)mView.findViewById(R.id.ivRightArrow);
        
        // Without attrs only theme defaults apply, so a row built in code starts with every option
        // at its default value.
        TypedArray array;
        if (attrs == null) {
            array = mContext.obtainStyledAttributes(R.styleable.MyListButton);
        } else {
            array = mContext.obtainStyledAttributes(attrs, R.styleable.MyListButton);
        }
        
        //设置标题
        String title = array.getString(10);
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
        }
        
        //设置默认值
        String text = array.getString(1);
        mTvBody.setText(text);
        
        //设置分隔线
        boolean isShowDivideLine = array.getBoolean(7, true);
        mDivideLine.setVisibility(isShowDivideLine ? View.VISIBLE : View.GONE);
        
        //设置文本居右
        boolean isRight = array.getBoolean(3, false);
        if (isRight) {
            mTvBody.setGravity(Gravity.RIGHT);
        }
        
        //是否显示右方的箭头
        boolean arrowIsInvisible = array.getBoolean(8, true);
        if(arrowIsInvisible) {
            mRightArrow.setVisibility(View.VISIBLE);
        } else {
            mRightArrow.setVisibility(View.INVISIBLE);
        }
        
        //设置正文布局，去掉边距
        boolean isSigLine = array.getBoolean(6, false);
        if(isSigLine) {
            //设置布局样式
            RelativeLayout.LayoutParams linLp =
                new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            //边距
            linLp.setMargins(0, 0, 0, 0);
            //设置到正文
            mTvBody.setLayoutParams(linLp);
        }
        
        //设置标题文字颜色
        int textColor = array.getColor(11, -1);
        if(textColor != -1) {
            mTvTitle.setTextColor(textColor);
        }
        
        //设置正文文字颜色
        textColor = array.getColor(2, -1);
        if(textColor != -1) {
            mTvBody.setTextColor(textColor);
        }
        
        //设置背景颜色
        int background = array.getColor(0, -1);
        if(background != -1) {
            mTvTitle.setBackgroundColor(background);
            mTvBody.setBackgroundColor(background);
            mView.setBackgroundColor(background);
        }
        
        //设置字的大小
        int textsize = array.getInt(9, -1);
        if (textsize != -1) {
            mTvBody.setTextSize(textsize);
            mTvTitle.setTextSize(textsize);
        }
        
        //设置默认的提示
        String defaultValue = array.getString(5);
        if (!TextUtils.isEmpty(defaultValue)) {
            mTvBody.setHint(defaultValue);
        }
        
        //设置左方icon
        Drawable icon = array.getDrawable(4);
        if (icon != null) {
            mLeftIcon.setBackground(icon);
            mLeftIcon.setVisibility(View.VISIBLE);
        }
        
        mView.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // The popup object is reused across taps, so its copied first list persists
                // between openings.
                if (popup == null) {
                    popup = new MyListButtonPopup(mContext);
                }
                if(mListData == null){
                    mListData = new ArrayList<BaseSpinnerVO>();
                }
                // Each tap builds a fresh window view and adapters, then shows it, so data and
                // selection must be pushed after this call.
                popup.initWindow();
                popup.setData(mListData);
                if (getInputValue() != null) {
                    popup.setSelected(getInputValue());
                }
                if (getInputValue2() != null) {
                    popup.setSelected2(getInputValue2());
                }
                // Registered anew on every tap; it runs before the window closes, so the wheels
                // still hold the user's choice.
                popup.setOkListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(View view) {
                        setInputValue(popup.getSelected(), popup.getSelected2());
                        if (listener != null) {
                            listener.onSelected();
                        }
                    }
                });
            }
        });

        // Must come after every attribute read above; the TypedArray may not be used once
        // recycled.
        array.recycle();
    }

    public BaseSpinnerVO getInputValue() {
        return mInputValue;
    }
    
    public BaseSpinnerVO getInputValue2() {
        return mInputValue2;
    }

    /**
     * The body joins the two items' toString with two spaces, e.g. items A and B give "A  B"; if
     * the first is null the body is just "B" while mInputValue keeps its old item.
     */
    public void setInputValue(BaseSpinnerVO inputValue, BaseSpinnerVO inputValue2) {
        String bodyvalue = "";
        if(inputValue != null){
            mInputValue = inputValue;
            bodyvalue = mInputValue.toString() + "  "; 
        }
        if(inputValue2 != null){
            mInputValue2 = inputValue2;
            bodyvalue += mInputValue2.toString();
        }
        mTvBody.setText(bodyvalue);
    }
    
    /**
     * Looks up each id by key in the matching list and keeps the first match; an id not found is
     * left out of the body and leaves its stored value unchanged.
     */
    public void setInputId(String id, String id2) {
        String body= "";
        // Both empty only clears the text; the stored values stay as they were.
        if(TextUtils.isEmpty(id) && TextUtils.isEmpty(id2)){
            mTvBody.setText(body);
        }else{
            if(id != null && mListData != null){
                for(int i=0;i<mListData.size();i++){
                    if(id.equals(mListData.get(i).getKey())){
                        mInputValue = mListData.get(i);
                        body = mInputValue.toString() + "  ";
                        break;
                    }
                }
                
            }
            if(id2 != null && mListData2 != null){
                for(int i=0;i<mListData2.size();i++){
                    if(id2.equals(mListData2.get(i).getKey())){
                        mInputValue2 = mListData2.get(i);
                        body += mInputValue2.toString();
                        break;
                    }
                }
            }
            mTvBody.setText(body);
        }
    }
    
    /**
     * Both lists are cleared first, so passing null for either one leaves both columns empty.
     */
    public void setData(ArrayList<BaseSpinnerVO> listData, ArrayList<BaseSpinnerVO> listData2) {
        if (mListData == null) {
            mListData = new ArrayList<BaseSpinnerVO>();
        }
        if (mListData2 == null) {
            mListData2 = new ArrayList<BaseSpinnerVO>();
        }
        mListData.clear();
        mListData2.clear();
        if (listData == null || listData2 == null) {
            return;
        }
        mListData.addAll(listData);
        mListData2.addAll(listData2);
        // Preselects the first item of each list, so with A,B and X,Y the body shows "A  X".
        if(mListData.size()>0 && mListData2.size()>0){
            setInputValue(mListData.get(0), listData2.get(0));
        }
    }

    public void setHint(String hint) {
        mTvBody.setHint(hint);
    }

    /**
     * Returns "" rather than an empty CharSequence's text when no title is set.
     */
    public String getTitle() {
        String title = mTvTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        return title;
    }
    
    public void setTitle(String title) {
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
     * Owns the bottom window: initWindow inflates the view, initView wires the wheels and buttons,
     * and openOrCloseWindow adds or removes the view with the WindowManager.
     */
    class MyListButtonPopup {
        
        /**
         * Shadows the outer first list; there is no second list field here, so mListData2 below
         * refers to the enclosing button's list.
         */
        private ArrayList<BaseSpinnerVO> mListData = null;
        private WheelView wheelView;
        private WheelView wheelView2;

        private ArrayWheelAdapter adapter;
        private ArrayWheelAdapter adapter2;
        private Context context;
        public MyListButtonPopup(Context context) {
            this.context = context;
        }
        
        /**确定按钮回调**/
        private OnSelectedListener mOkListener;
        /**取消按钮回调**/
        private CancelCallback mCancelListener;
        /**是否已经加载在WindowManager**/
        private boolean mIsWMShow = false;
        /**弹出层视图**/
        private View mWMView;
        /**弹出层布局管理器**/
        private WindowManager.LayoutParams mWMParams;
        /**按钮**/
        private Button mBtnOk;
        private Button mBtnCancel;
        /**管理器**/
        private WindowManager mWindowManager;
        
        /**弹出层的初始化**/
        protected void initWindow() {

            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            //设置参数
            mWMParams = new WindowManager.LayoutParams();
            // The context must be a BaseActivity or this cast throws; fullscreen is copied so the
            // window does not bring back the status bar.
            if (((BaseActivity) context).isFullScreen()) {
                mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;// 全屏模式
            }
            mWMParams.format = PixelFormat.RGBA_8888;

            // Inflated with no parent because the view is attached straight to the WindowManager
            // rather than to a view tree.
            mWMView = LayoutInflater.from(context).inflate(R.layout.custom_mylistbutton_popup2, null);

            initView();

            openOrCloseWindow();
        }
        
        /**弹出层展开和隐藏**/
        private void openOrCloseWindow() {
            if (mWindowManager != null) {
                if (mIsWMShow) {
                    try {
                        mWindowManager.removeView(mWMView);
                    } catch (Exception e) {
                        // A failed remove is only logged, and the flag below still flips to
                        // hidden.
                        LogUtil.printGlobalLog(e.getMessage());
                    }
                } else {
                    mWindowManager.addView(mWMView, mWMParams);
                }
                mIsWMShow = !mIsWMShow;
            }
        }
        
        protected void initView() {
            if (mListData == null) {
                mListData = new ArrayList<BaseSpinnerVO>();
            }
            // Creates the outer button's second list if it is still null, so the adapter below
            // never wraps null.
            if (mListData2 == null) {
                mListData2 = new ArrayList<BaseSpinnerVO>();
            }
            mBtnOk = (Button)mWMView.findViewById(R.id.ok);
            mBtnCancel = (Button)mWMView.findViewById(R.id.cancel);
            
            wheelView = (WheelView) mWMView.findViewById(R.id.wheelView);
            wheelView.setVisibleItems(5);
            wheelView.setCyclic(false);
            wheelView.setMinimumHeight(OtherUtil.dip2px(mContext, 100));
            adapter = new ArrayWheelAdapter(mListData);
            wheelView.setAdapter(adapter);
            
            wheelView2 = (WheelView) mWMView.findViewById(R.id.wheelView2);
            wheelView2.setVisibleItems(5);
            wheelView2.setCyclic(false);
            wheelView2.setMinimumHeight(OtherUtil.dip2px(mContext, 100));
            // The adapter wraps the outer list itself, so later changes to mListData2 show in this
            // wheel without copying.
            adapter2 = new ArrayWheelAdapter(mListData2);
            wheelView2.setAdapter(adapter2);
            
            mBtnOk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback runs before the window closes, so getSelected still reads the
                    // wheels' current positions.
                    if (mOkListener != null) {
                        mOkListener.onSelected(view);
                    }
                    openOrCloseWindow();
                }
            });
            mBtnCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mCancelListener != null) {
                        mCancelListener.onCancel(view);
                    }
                    openOrCloseWindow();
                }
            });
            //点击弹出布局上方的区域时隐藏弹出层
            mWMView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    //比较点击位置与弹出布局的顶部位置
                    int height = mWMView.findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            openOrCloseWindow();
                        }
                    }
                    // Consuming every touch keeps touches from reaching views behind the window
                    // while it is shown.
                    return true;
                }
            });
        }

        /**
         * Moves the first wheel to the first item whose key matches; a null value, an empty key or
         * no match leaves the wheel where it is.
         */
        public void setSelected(BaseSpinnerVO value) {
            if (value == null || TextUtils.isEmpty(value.getKey())) {
                return;
            }
            for (int i = 0; i < mListData.size(); i++) {
                if (value.getKey().equals(mListData.get(i).getKey())) {
                    wheelView.setCurrentItem(i);
                    return;
                }
            }
        }
        
        public void setSelected2(BaseSpinnerVO value) {
            if (value == null || TextUtils.isEmpty(value.getKey())) {
                return;
            }
            for (int i = 0; i < mListData2.size(); i++) {
                if (value.getKey().equals(mListData2.get(i).getKey())) {
                    wheelView2.setCurrentItem(i);
                    return;
                }
            }
        }
        
        /**
         * Returns null when the wheel index is outside the list, e.g. with an empty list, and
         * setInputValue then keeps the old first value.
         */
        public BaseSpinnerVO getSelected() {
            return adapter.getItemAt(wheelView.getCurrentItem());
        }
        
        public BaseSpinnerVO getSelected2() {
            return adapter2.getItemAt(wheelView2.getCurrentItem());
        }
        
        /**
         * Copies into the popup's own list, which the adapter already wraps, so the adapter sees
         * the new items; a null argument keeps the old ones.
         */
        public void setData(ArrayList<BaseSpinnerVO> listData) {
            if (mListData == null) {
                mListData = new ArrayList<BaseSpinnerVO>();
            }
            if (listData != null) {
                mListData.clear();
                mListData.addAll(listData);
                adapter.setData(mListData);
            }
        }
        
        /**
         * Copies into the enclosing button's second list, the one the second wheel shows.
         */
        public void setData2(ArrayList<BaseSpinnerVO> listData) {
            if (mListData2 == null) {
                mListData2 = new ArrayList<BaseSpinnerVO>();
            }
            if (listData != null) {
                mListData2.clear();
                mListData2.addAll(listData);
                adapter2.setData(mListData2);
            }
        }
        
        /**
         * 设置确定按钮回调
         * @param listener
         */
        public void setOkListener(OnSelectedListener listener) {
            mOkListener = listener;
        }
        
        /**
         * 设置取消按钮回调
         * @param listener
         */
        public void setCancelListener(CancelCallback listener) {
            mCancelListener = listener;
        }

        
    }
    

    
    /**
     * Serves BaseSpinnerVO items to a WheelView, showing each item's toString text; the type
     * parameter is not used by any member.
     */
    class ArrayWheelAdapter<T> implements WheelAdapter {
        public static final int DEFAULT_LENGTH = -1;

        private ArrayList<BaseSpinnerVO> items;
        /**
         * Reported through getMaximumLength; DEFAULT_LENGTH of -1 is what both popup wheels get.
         */
        private int length; // max items length

        /**
         * Constructor
         * @param items the items
         * @param length the max items length
         */
        public ArrayWheelAdapter(ArrayList<BaseSpinnerVO> items, int length) {
            this.items = items;
            this.length = length;
        }

        /**
         * Contructor
         * @param items the items
         */
        public ArrayWheelAdapter(ArrayList<BaseSpinnerVO> items) {
            this(items, DEFAULT_LENGTH);
        }

        public void setData(ArrayList<BaseSpinnerVO> items) {
            this.items = items;
        }
        
        /**
         * Out-of-range indexes give null instead of throwing.
         */
        @Override
        public String getItem(int index) {
            if (index >= 0 && index < items.size()) {
                BaseSpinnerVO item = items.get(index);
                return item.toString();
            }
            return null;
        }
        
        public BaseSpinnerVO getItemAt(int index) {
            if (index >= 0 && index < items.size()) {
                BaseSpinnerVO item = items.get(index);
                return item;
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
    
    /**
     * 确定按钮回调
     */
    interface OnSelectedListener {
        void onSelected(View view);
    }
    
    /**
     * 取消按钮回调
     */
    interface CancelCallback {
        void onCancel(View view);
    }
    

}
