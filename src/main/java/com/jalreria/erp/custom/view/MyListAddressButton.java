/*
 * A form field that shows a province, city and district as one line of text, and lets the user
 * pick them from three linked wheels in a popup window. Clicking the field loads provinces from
 * CacheStaticUtil with parent id 0, fills the first province's cities and that city's districts,
 * and opens MyListButtonPopup with the wheels set to the saved indices. Turning the province wheel
 * reloads the cities and the districts, and turning the city wheel reloads the districts.
 * Confirming saves the three wheel positions, writes the joined names into the body text and
 * notifies MyListButtonListener. Callers can also preset the selection without the popup by
 * loading lists with setXData and then calling setInputXId or getXIdByName.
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
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;

public class MyListAddressButton extends LinearLayout {
    private View mDivideLine;
    private ImageView mLeftIcon;
    private ImageView mRightArrow;
    private TextView mTvBody;
    private TextView mTvTitle;
    /**
     * Kept so that the click handler can build the popup later; the popup's initWindow casts this
     * context to BaseActivity.
     */
    private Context mContext;
    /**
     * Null until setInputValue is first called; after that getInputValue returns it instead of
     * joining the three names below.
     */
    private String mInputValue;
    /**
     * Names recorded by setInputXId and setCityData/setDistrictData; they start empty so that
     * joining them before any selection gives "".
     */
    private String mProvinceValue = "";
    private String mCityValue = "";
    private String mDistrictValue = "";
    /**
     * Widget-side copies of the area lists; they are emptied and refilled in place, so the lists
     * returned by getXData follow later changes.
     */
    private ArrayList<BaseSpinnerVO> mListProvince = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mListCity = new ArrayList<>();
    private ArrayList<BaseSpinnerVO> mListDistrict = new ArrayList<>();
    /**
     * Created on the first click and reused afterwards; once it exists, the getXValue methods read
     * from its wheels rather than from the saved indices.
     */
    private MyListButtonPopup popup;
    /**
     * Positions in the matching lists, set by the OK handler, setInputXId and getXIdByName, and
     * used both to restore the wheels and by the getXValue fallbacks. All start at 0.
     */
    private int mSelectedProvince, mSelectedCity, mSelectedDistrict;
    private MyListButtonListener listener;

    public MyListAddressButton(Context context) {
        super(context);
        init(context, null);
    }

    public MyListAddressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyListAddressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * All three constructors share this method: it inflates the layout into this view, applies the
     * styleable attributes, and installs the click handler that opens the popup.
     */
    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        // Passing this view as the root attaches the inflated layout as a child, and the returned
        // layout is this widget itself, so its click and background settings apply to the whole
        // field.
        View layout = LayoutInflater.from(context).inflate(R.layout.custom_mylistbutton, MyListAddressButton.this);
        mTvBody = (TextView) layout.findViewById(R.id.tvBody);
        mTvTitle = (TextView) layout.findViewById(R.id.tvTitle);
        mDivideLine = layout.findViewById(R.id.divide);
        mLeftIcon = (ImageView) layout.findViewById(R.id.imgView);
        mRightArrow = (ImageView) layout.findViewById(R.id.ivRightArrow);

        // Without an AttributeSet, only theme defaults for the MyListButton styleable are read.
        // The array has to be recycled, which happens at the end of this method after every
        // attribute has been read.
        TypedArray a = null;
        if (attrs == null) {
            a = mContext.obtainStyledAttributes(R.styleable.MyListButton);
        } else {
            a = mContext.obtainStyledAttributes(attrs, R.styleable.MyListButton);
        }

        // 设置标题和内容
        String title = a.getString(10);
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
        }
        mTvBody.setText(a.getString(1));

        // 设置分割线
        boolean showLine = a.getBoolean(7, true);
        mDivideLine.setVisibility(showLine ? View.VISIBLE : View.GONE);

        // 设置内容居右
        boolean alignRight = a.getBoolean(3, false);
        if (alignRight) {
            mTvBody.setGravity(Gravity.RIGHT);
        }

        // 设置右边的箭头
        boolean showRightArrow = a.getBoolean(8, true);
        // INVISIBLE rather than GONE keeps the arrow's space, so the body text lays out the same
        // width either way.
        mRightArrow.setVisibility(showRightArrow ? View.VISIBLE : View.INVISIBLE);

        // 按钮内容充满整个控件
        boolean fillParent = a.getBoolean(6, false);
        if (fillParent) {
            // These are RelativeLayout params, so they only work if the body's parent in the
            // inflated layout is a RelativeLayout. Zero margins let the text span the full width.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            mTvBody.setLayoutParams(layoutParams);
        }

        // 改变title颜色
        int titleColor = a.getColor(11, -1);
        if (titleColor != -1) {
            mTvTitle.setTextColor(titleColor);
        }

        // 改变内容颜色
        int bodyColor = a.getColor(2, -1);
        if (bodyColor != -1) {
            mTvBody.setTextColor(bodyColor);
        }

        // 改变背景颜色
        int bgColor = a.getColor(0, -1);
        if (bgColor != -1) {
            mTvTitle.setBackgroundColor(bgColor);
            mTvBody.setBackgroundColor(bgColor);
            layout.setBackgroundColor(bgColor);
        }

        // 改变字体大小
        int textSize = a.getInt(9, -1);
        if (textSize != -1) {
            mTvBody.setTextSize(textSize);
            mTvTitle.setTextSize(textSize);
        }

        // 设置提示文字
        String hint = a.getString(5);
        if (!TextUtils.isEmpty(hint)) {
            mTvBody.setHint(hint);
        }

        // 设置左侧的自定义图片
        Drawable image = a.getDrawable(4);
        // Set as the background, so the drawable stretches to the image view's bounds. The icon is
        // shown only when a drawable is given.
        if (image != null) {
            mLeftIcon.setBackground(image);
            mLeftIcon.setVisibility(View.VISIBLE);
        }

        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup object is reused, but initWindow below inflates a fresh view and adds
                // it to the window on every click.
                if (popup == null) {
                    popup = new MyListButtonPopup(mContext);
                }
                // Provinces are reloaded from the cache on every click, and any list given earlier
                // through setProvinceData is replaced.
                setProvinceData(CacheStaticUtil.getInstall().getAreaByParentId(mContext, 0));
                if (mListProvince == null) {
                    mListProvince = new ArrayList<>();
                }
                if (mListCity == null) {
                    mListCity = new ArrayList<>();
                }
                if (mListDistrict == null) {
                    mListDistrict = new ArrayList<>();
                }
                // Has to run before the setPop*Data calls, because initView creates the province
                // adapter that setPopProvinceData uses and finds the wheels that the other two
                // setters use.
                popup.initWindow();
                popup.setPopProvinceData(mListProvince);
                // Only the first province's cities and the first city's districts are loaded here.
                // With no provinces, the city and district wheels keep whatever adapter they had
                // before, or none.
                mListCity.clear();
                if (mListProvince.size() > 0) {
                    mListCity.addAll(CacheStaticUtil.getInstall().getAreaByParentId(mContext,
                            mListProvince.get(0).getId()));
                    popup.setPopCityData(mListCity);
                }
                mListDistrict.clear();
                if (mListCity.size() > 0) {
                    mListDistrict.addAll(CacheStaticUtil.getInstall().getAreaByParentId(
                            mContext, mListCity.get(0).getId()));
                    popup.setPopDistrictData(mListDistrict);
                }
                // Order matters: the province listener resets the city wheel and the city listener
                // resets the district wheel, so setting the outer wheel first stops the saved
                // inner indices from being overwritten if setCurrentItem raises those listeners.
                popup.mViewProvince.setCurrentItem(mSelectedProvince);
                popup.mViewCity.setCurrentItem(mSelectedCity);
                popup.mViewDistrict.setCurrentItem(mSelectedDistrict);

                // A new OK listener is set on each click and replaces the previous one. The
                // popup's button calls it before closing the window.
                popup.setOkListener(new OnSelectedListener() {

                    @Override
                    public void onSelected(View v) {
                        if (popup != null) {
                            if (popup.mViewProvince != null) {
                                mSelectedProvince = popup.mViewProvince.getCurrentItem();
                            }
                            if (popup.mViewCity != null) {
                                mSelectedCity = popup.mViewCity.getCurrentItem();
                            }
                            if (popup.mViewDistrict != null) {
                                mSelectedDistrict = popup.mViewDistrict.getCurrentItem();
                            }
                            // The three names are joined with no separator, for example "A" + "B"
                            // + "C" gives "ABC". A missing selection adds an empty name.
                            setInputValue(nameOf(popup.getProvinceSelected())
                                    + nameOf(popup.getCitySelected())
                                    + nameOf(popup.getDistrictSelected()));
                            // Called after the text is updated, so a listener can read
                            // getInputValue and the getXValue results straight away.
                            if(listener != null){
                                listener.onSelected();
                            }
                        }
                    }
                });
            }
        });

        a.recycle();
    }

    /**
     * Before any setInputValue call, this joins the names kept by setInputXId. For example,
     * provinces "A" and city "B" give "AB". Afterwards the stored text wins, even if a later
     * setInputXId changed only the shown text.
     */
    public String getInputValue() {
        if (mInputValue != null) {
            return mInputValue;
        }
        return mProvinceValue + mCityValue + mDistrictValue;
    }

    /**
     * If the input text is exactly "全部", an empty BaseSpinnerVO comes back. Otherwise the popup's
     * current wheel position is used once the popup exists, and before that the saved index in the
     * widget's list, with an empty VO for an empty list. The fallback relies on mSelectedProvince
     * lying inside the list. The two methods below work the same way.
     */
    public BaseSpinnerVO getProvinceValue() {
        if ("全部".equals(mInputValue)) {
            return new BaseSpinnerVO();
        }
        if (popup != null) {
            return popup.getProvinceSelected();
        }
        if(mListProvince.size() == 0){
            return new BaseSpinnerVO();
        }
        return mListProvince.get(mSelectedProvince);
    }

    public BaseSpinnerVO getCityValue() {
        if ("全部".equals(mInputValue)) {
            return new BaseSpinnerVO();
        }
        if (popup != null) {
            return popup.getCitySelected();
        }
        if(mListCity.size() == 0){
            return new BaseSpinnerVO();
        }
        return mListCity.get(mSelectedCity);
    }

    public BaseSpinnerVO getDistrictValue() {
        if ("全部".equals(mInputValue)) {
            return new BaseSpinnerVO();
        }
        if (popup != null) {
            return popup.getDistrictSelected();
        }
        if(mListDistrict.size() == 0){
            return new BaseSpinnerVO();
        }
        return mListDistrict.get(mSelectedDistrict);
    }

    /**
     * Sets both the stored value and the body text, so getInputValue returns exactly what is
     * shown.
     */
    public void setInputValue(String value) {
        this.mInputValue = value;
        mTvBody.setText(mInputValue);
    }

    /**
     * Turns a missing wheel selection into an empty name, so the joined address still forms a
     * string.
     */
    private static String nameOf(BaseSpinnerVO vo) {
        return vo == null ? "" : vo.getName();
    }

    /**
     * Matches the id against each province id as text, for example "5" matches id 5, and stops at
     * the first match, recording its name and index. An empty id clears only the shown text and
     * keeps the saved name and index. An id that matches nothing changes nothing.
     */
    public void setInputProvinceId(String provinceId) {
        if (TextUtils.isEmpty(provinceId)) {
            mTvBody.setText("");
        } else {
            if (mListProvince != null) {
                for (int i = 0; i < mListProvince.size(); i++) {
                    if (provinceId.equals("" + mListProvince.get(i).getId())) {
                        mProvinceValue = mListProvince.get(i).getName();
                        mSelectedProvince = i;
                        mTvBody.setText(mProvinceValue);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reads mProvinceValue, so call setInputProvinceId first. The city list must already be loaded
     * through setCityData. The text shows province plus city, for example "A" + "B" = "AB".
     */
    public void setInputCityId(String cityId) {
        if (TextUtils.isEmpty(cityId)) {
            mTvBody.setText("");
        } else {
            if (mListCity != null) {
                for (int i = 0; i < mListCity.size(); i++) {
                    if (cityId.equals("" + mListCity.get(i).getId())) {
                        mCityValue = mListCity.get(i).getName();
                        mSelectedCity = i;
                        mTvBody.setText(mProvinceValue + mCityValue);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same lookup for districts. The text joins all three saved names, so the province and city
     * should be set before this.
     */
    public void setInputDistrictId(String districtId) {
        if (TextUtils.isEmpty(districtId)) {
            mTvBody.setText("");
        } else {
            if (mListDistrict != null) {
                for (int i = 0; i < mListDistrict.size(); i++) {
                    if (districtId.equals("" + mListDistrict.get(i).getId())) {
                        mDistrictValue = mListDistrict.get(i).getName();
                        mSelectedDistrict = i;
                        mTvBody.setText(mProvinceValue + mCityValue + mDistrictValue);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Copies the entries into the existing list instead of keeping the caller's list. Unlike
     * setCityData, it does not change the shown text or any saved name.
     */
    public void setProvinceData(ArrayList<? extends BaseSpinnerVO> list) {
        if (mListProvince == null) {
            mListProvince = new ArrayList<>();
        }
        mListProvince.clear();
        if (list != null) {
            mListProvince.addAll(list);
        }
    }

    /**
     * 按 key 查找省份，记下其位置并返回省份名称
     */
    public String getProvinceIdByName(String provinceName) {
        // The match is made on getKey, not on the name. A null argument, or no match, returns ""
        // and leaves the saved index as it was.
        if (mListProvince == null || provinceName == null) {
            return "";
        }
        for (int i = 0; i < mListProvince.size(); i++) {
            BaseSpinnerVO temp = mListProvince.get(i);
            if (provinceName.equals(temp.getKey())) {
                mSelectedProvince = i;
                return temp.getName();
            }
        }
        return "";
    }

    /**
     * Same key lookup over the city list. The first matching entry sets mSelectedCity and returns
     * its name.
     */
    public String getCityIdByName(String cityName) {
        if (mListCity == null || cityName == null) {
            return "";
        }
        for (int i = 0; i < mListCity.size(); i++) {
            BaseSpinnerVO temp = mListCity.get(i);
            if (cityName.equals(temp.getKey())) {
                mSelectedCity = i;
                return temp.getName();
            }
        }
        return "";
    }

    /**
     * Same key lookup over the district list, recording mSelectedDistrict on the first match.
     */
    public String getDistrictIdByName(String distrcitName) {
        if (mListDistrict == null || distrcitName == null) {
            return "";
        }
        for (int i = 0; i < mListDistrict.size(); i++) {
            BaseSpinnerVO temp = mListDistrict.get(i);
            if (distrcitName.equals(temp.getKey())) {
                mSelectedDistrict = i;
                return temp.getName();
            }
        }
        return "";
    }

    /**
     * Besides replacing the list, this preselects the first city's name and writes province plus
     * city into the text through setInputValue. That makes mInputValue non-null, so getInputValue
     * returns that text from now on. An empty or null list leaves the text unchanged.
     */
    public void setCityData(ArrayList<? extends BaseSpinnerVO> list) {
        if (mListCity == null) {
            mListCity = new ArrayList<>();
        }
        mListCity.clear();
        if (list != null) {
            mListCity.addAll(list);
            if (mListCity.size() > 0) {
                mCityValue = mListCity.get(0).getName();
                setInputValue(mProvinceValue + mCityValue);
            }
        }
    }

    /**
     * Likewise preselects the first district and shows all three names. The saved
     * mSelectedDistrict is not reset here.
     */
    public void setDistrictData(ArrayList<? extends BaseSpinnerVO> list) {
        if (mListDistrict == null) {
            mListDistrict = new ArrayList<>();
        }
        mListDistrict.clear();
        if (list != null) {
            mListDistrict.addAll(list);
            if (mListDistrict.size() > 0) {
                mDistrictValue = mListDistrict.get(0).getName();
                setInputValue(mProvinceValue + mCityValue + mDistrictValue);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so later setXData calls and clicks change what the caller
     * holds.
     */
    public ArrayList<? extends BaseSpinnerVO> getProvinceData() {
        return mListProvince;
    }

    public ArrayList<? extends BaseSpinnerVO> getCityData() {
        return mListCity;
    }

    public ArrayList<? extends BaseSpinnerVO> getDistrictData() {
        return mListDistrict;
    }

    public void setHint(String hint) {
        mTvBody.setHint(hint);
    }

    /**
     * Hands back "" rather than null when the title text is empty.
     */
    public String getTitle() {
        String title = mTvTitle.getText().toString();
        return TextUtils.isEmpty(title) ? "" : title;
    }

    /**
     * Showing the title again is explicit, because an empty title in the XML or an earlier call
     * sets it to GONE.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(title);
            mTvTitle.setVisibility(View.VISIBLE);
        }
    }
    
    public void setMyListButtonListener(MyListButtonListener listener){
        this.listener = listener;
    }

    /**
     * Called with no arguments after the user confirms in the popup and the text has been updated.
     */
    public interface MyListButtonListener{
        public void onSelected();
    }

    /**
     * Adapter for a wheel backed by a list of BaseSpinnerVO items.
     */
    class ArrayWheelAdapter<T> implements WheelAdapter {

        /**
         * The default length for adapter items
         */
        public static final int DEFAULT_LENGTH = -1;
        /**
         * Keeps a reference, not a copy, so clearing or refilling the list also changes what the
         * wheel shows.
         */
        private ArrayList<BaseSpinnerVO> items;
        /**
         * Returned as the maximum item length. DEFAULT_LENGTH (-1) is passed when no length is
         * given.
         */
        private int length;

        /**
         * Constructor
         *
         * @param items the items
         * @param length the max items length
         */
        public ArrayWheelAdapter(ArrayList<BaseSpinnerVO> items, int length) {
            this.items = items;
            this.length = length;
        }

        /**
         * Constructor Creates a new ArrayWheelAdapter wit DEFAULT_LENGTH
         *
         * @param items the items
         */
        public ArrayWheelAdapter(ArrayList<BaseSpinnerVO> items) {
            this(items, DEFAULT_LENGTH);
        }

        /**
         * Replaces the reference. The popup passes its own list, so after the first call this only
         * reassigns the same list.
         */
        public void setData(ArrayList<BaseSpinnerVO> items) {
            this.items = items;
        }

        /**
         * The wheel shows each VO's toString() and gets null outside the range.
         */
        @Override
        public String getItem(int index) {
            if (index >= 0 && index < items.size()) {
                return items.get(index).toString();
            }
            return null;
        }

        /**
         * Gives back the VO object itself, with null for out-of-range positions, including any
         * position when the list is empty. The popup's getXSelected methods rely on this.
         */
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
    
    /**
     * Owns the overlay window with the three wheels and the OK and Cancel buttons. mIsWMShow
     * records whether the current view is attached, and openOrCloseWindow flips it.
     */
    class MyListButtonPopup {
        private Context context;
        private WindowManager mWindowManager;
        private WindowManager.LayoutParams mWMParams;
        private View mWMView;
        private Button mBtnOk;
        private Button mBtnCancel;

        private WheelView mViewProvince;
        private ArrayWheelAdapter adapterProvince;
        private ArrayList<BaseSpinnerVO> mListDataProvince = new ArrayList<>();

        private WheelView mViewCity;
        private ArrayWheelAdapter adapterCity;
        private ArrayList<BaseSpinnerVO> mListDataCity = new ArrayList<>();

        private WheelView mViewDistrict;
        private ArrayWheelAdapter adapterDistrict;
        private ArrayList<BaseSpinnerVO> mListDataDistrict = new ArrayList<>();

        private boolean mIsWMShow = false;

        private OnSelectedListener mOkListener;
        private CancelCallback mCancelListener;

        public MyListButtonPopup(Context context) {
            this.context = context;
        }

        /**
         * Precondition: the context must be a BaseActivity, or the cast throws. Each call inflates
         * a new view, rebuilds the wheels through initView, and then toggles the window, which
         * adds the view when mIsWMShow is false.
         */
        protected void initWindow() {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            mWMParams = new WindowManager.LayoutParams();
            if (((BaseActivity) context).isFullScreen()) {
                mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }
            mWMParams.format = PixelFormat.RGBA_8888;
            mWMView = LayoutInflater.from(context).inflate(R.layout.custom_mylistaddressbutton_popup, null);

            initView();

            openOrCloseWindow();
        }

        /**
         * The same method opens and closes the window depending on mIsWMShow. An exception from
         * removeView is only logged and the flag still flips. An exception from addView
         * propagates, and the flag stays false.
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

        /**
         * Only the province wheel gets an adapter here. The city and district wheels get theirs
         * from setPopCityData/setPopDistrictData or from the change handlers, and until then
         * getCitySelected and getDistrictSelected return null.
         */
        protected void initView() {
            if (mListDataProvince == null) {
                mListDataProvince = new ArrayList<BaseSpinnerVO>();
            }
            if (mListDataCity == null) {
                mListDataCity = new ArrayList<BaseSpinnerVO>();
            }
            if (mListDataDistrict == null) {
                mListDataDistrict = new ArrayList<BaseSpinnerVO>();
            }

            mBtnOk = (Button) mWMView.findViewById(R.id.ok);
            mBtnCancel = (Button) mWMView.findViewById(R.id.cancel);

            // 生成后的省列表
            mViewProvince = (WheelView) mWMView.findViewById(R.id.viewProvince);
            mViewProvince.setVisibleItems(5);
            mViewProvince.setCyclic(false);
            adapterProvince = new ArrayWheelAdapter(mListDataProvince);
            mViewProvince.setAdapter(adapterProvince);

            // Turning the province wheel reloads the cities and then the districts of the first
            // city, which keeps the three wheels consistent.
            mViewProvince.addChangingListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    updateCities(newValue);
                }
            });
            mViewCity = (WheelView) mWMView.findViewById(R.id.viewCity);
            mViewCity.setVisibleItems(5);
            mViewCity.setCyclic(false);
            // The district wheel has no listener of its own, because the district is the last
            // level.
            mViewCity.addChangingListener(new WheelView.OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    updateAreas(newValue);
                }
            });
            mViewDistrict = (WheelView) mWMView.findViewById(R.id.viewDistrict);
            mViewDistrict.setVisibleItems(5);
            mViewDistrict.setCyclic(false);
            // These lookups read mContext from the enclosing widget and add to the lists without
            // clearing them first. On a fresh popup the province list is still empty, so nothing
            // is added.
            if (mListDataProvince.size() > 0) {
                mListDataCity.addAll(CacheStaticUtil.getInstall().getAreaByParentId(mContext,
                        mListDataProvince.get(0).getId()));
            }
            if (mListDataCity.size() > 0) {
                mListDataDistrict.addAll(CacheStaticUtil.getInstall().getAreaByParentId(mContext,
                        mListDataCity.get(0).getId()));
            }

            // 确认
            mBtnOk.setOnClickListener(new OnClickListener() {
                // The OK callback runs before the window closes, so it can still read the wheels'
                // positions.
                @Override
                public void onClick(View v) {
                    if (mOkListener != null) {
                        mOkListener.onSelected(v);
                    }
                    openOrCloseWindow();
                }
            });

            // 关闭popWin
            mBtnCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCancelListener != null) {
                        mCancelListener.onCancel(v);
                    }
                    openOrCloseWindow();
                }
            });

            // 关闭popWin
            mWMView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // A tap that ends above the top of pop_layout, in the dimmed area, closes the
                    // popup. Y is measured in the root view's coordinates.
                    int layoutTop = mWMView.findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < layoutTop) {
                            openOrCloseWindow();
                        }
                    }
                    // Returning true consumes every touch on the root view, so touches do not
                    // reach whatever lies behind the overlay.
                    return true;
                }
            });
        }

        /**
         * The city wheel resets to 0 and the districts follow the first city. get() throws if
         * newValue is outside the province list. An empty city list empties the districts.
         */
        private void updateCities(int newValue) {
            BaseSpinnerVO provinceVO = mListDataProvince.get(newValue);
            mListDataCity.clear();
            mListDataCity.addAll(CacheStaticUtil.getInstall().getAreaByParentId(mContext,
                    provinceVO.getId()));
            adapterCity = new ArrayWheelAdapter(mListDataCity);
            mViewCity.setAdapter(adapterCity);
            mViewCity.setCurrentItem(0);

            if (mListDataCity.size() > 0) {
                updateAreas(0);
            } else {
                mListDataDistrict.clear();
                adapterDistrict = new ArrayWheelAdapter(mListDataDistrict);
                mViewDistrict.setAdapter(adapterDistrict);
            }
        }

        /**
         * get() throws if newValue is outside the city list. A new adapter is built each time and
         * the district wheel goes back to its first entry.
         */
        private void updateAreas(int newValue) {
            BaseSpinnerVO cityVO = mListDataCity.get(newValue);
            mListDataDistrict.clear();
            mListDataDistrict
                    .addAll(CacheStaticUtil.getInstall().getAreaByParentId(mContext, cityVO.getId()));
            adapterDistrict = new ArrayWheelAdapter(mListDataDistrict);
            mViewDistrict.setAdapter(adapterDistrict);
            mViewDistrict.setCurrentItem(0);
        }

        /**
         * adapterProvince is created in initView, so this must not be called before initWindow.
         */
        public BaseSpinnerVO getProvinceSelected() {
            return adapterProvince.getItemAt(mViewProvince.getCurrentItem());
        }

        /**
         * Null until a city adapter has been set. It is also null when the wheel position has no
         * item.
         */
        public BaseSpinnerVO getCitySelected() {
            return adapterCity == null ? null : adapterCity.getItemAt(mViewCity.getCurrentItem());
        }

        public BaseSpinnerVO getDistrictSelected() {
            return adapterDistrict == null ? null
                    : adapterDistrict.getItemAt(mViewDistrict.getCurrentItem());
        }

        /**
         * With a null list, the province list ends up empty and the adapter, which shares the same
         * list object, shows nothing.
         */
        public void setPopProvinceData(ArrayList<BaseSpinnerVO> list) {
            if (mListDataProvince == null) {
                mListDataProvince = new ArrayList<>();
            }
            mListDataProvince.clear();
            if (list != null) {
                mListDataProvince.addAll(list);
                adapterProvince.setData(mListDataProvince);
            }
        }

        /**
         * Unlike the province setter, this builds a new adapter and attaches it to the wheel. A
         * null list leaves the old adapter on the now-cleared list.
         */
        public void setPopCityData(ArrayList<BaseSpinnerVO> list) {
            if (mListDataCity == null) {
                mListDataCity = new ArrayList<>();
            }
            mListDataCity.clear();
            if (list != null) {
                mListDataCity.addAll(list);
                adapterCity = new ArrayWheelAdapter(mListDataCity);
                mViewCity.setAdapter(adapterCity);
            }
        }

        /**
         * Same pattern for districts. A null list empties the existing data without replacing the
         * adapter.
         */
        public void setPopDistrictData(ArrayList<BaseSpinnerVO> list) {
            if (mListDataDistrict == null) {
                mListDataDistrict = new ArrayList<>();
            }
            mListDataDistrict.clear();
            if (list != null) {
                mListDataDistrict.addAll(list);
                adapterDistrict = new ArrayWheelAdapter(mListDataDistrict);
                mViewDistrict.setAdapter(adapterDistrict);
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
     * Internal callback from the popup's OK button to the widget, which receives the clicked
     * button view.
     */
    interface OnSelectedListener {
        void onSelected(View v);
    }

    /**
     * Cancel counterpart. The widget shown here never sets one, so cancelling only closes the
     * window.
     */
    interface CancelCallback {
        void onCancel(View v);
    }

}
