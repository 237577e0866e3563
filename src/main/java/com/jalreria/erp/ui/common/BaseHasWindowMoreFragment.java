/*
 * Gives fragment subclasses five pop-up selection panels (a quality grid, a brand grid, a shop
 * list, a general list and a general grid), each added to and removed from the activity's
 * WindowManager as a separate full-window view. Every panel follows the same cycle: an init method
 * inflates the layout and wires the back and confirm controls and an adapter over a field-held
 * list. The set...Data methods fill that list, set...SelectedData marks preselected entries by
 * key, and openOrClose toggles the view on screen. Confirm closes the panel and hands the
 * adapter's selected list to an empty hook that a subclass overrides. The quality and brand panels
 * share two counters so that multiple choice on one limits the other to a single choice.
 */
package com.jalreria.erp.ui.common;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.WindowManagerGridMoreAdapter;
import com.jalreria.erp.custom.adapter.WindowManagerMoreSpinnerAdapter;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;

/**
 * Implements the list adapter's listener because the shop and general list adapters are given this
 * instance as their click listener.
 */
public abstract class BaseHasWindowMoreFragment extends BaseHasWindowFragment implements WindowManagerMoreSpinnerAdapter.IWMSpinnerMoreAdapterListener {


    /**
     * Quality panel state. mIsWMShowQuality mirrors whether mWMViewQuality is currently attached,
     * and openOrCloseWindowQualityMore chooses between addView and removeView from this flag
     * alone.
     */
    private WindowManager.LayoutParams mWMParamsQuality;
    private WindowManager mWindowManagerQuality;
    private View mWMViewQuality;
    private Button mWMBtnBackQuality;
    private TextView mWMBtnConfrimQuality;
    private TextView mWMTvTitleQuality;
    private GridView mWMListViewQuality;
    private WindowManagerGridMoreAdapter mWindowAdapterQuality;
    private ArrayList<BaseSpinnerVO> mWMListDataQuality = new ArrayList<>();
    private boolean mIsWMShowQuality = false;

    /**
     * Brand panel state, in the same pattern as quality. The data list is created here, so
     * setBrandMoreSpinnerData can fill it before or after initWindowBrandMore.
     */
    private WindowManager.LayoutParams mWMParamsBrand;
    private WindowManager mWindowManagerBrand;
    private View mWMViewBrand;
    private Button mWMBtnBackBrand;
    private TextView mWMBtnConfrimBrand;
    private TextView mWMTvTitleBrand;
    private GridView mWMListViewBrand;
    private WindowManagerGridMoreAdapter mWindowAdapterBrand;
    private ArrayList<BaseSpinnerVO> mWMListDataBrand = new ArrayList<>();
    private boolean mIsWMShowBrand = false;

    /**
     * The shop panel uses a ListView with the list adapter instead of a grid.
     */
    private WindowManager.LayoutParams mWMParamsShop;
    private WindowManager mWindowManagerShop;
    private View mWMViewShop;
    private Button mWMBtnBackShop;
    private TextView mWMBtnConfrimShop;
    private TextView mWMTvTitleShop;
    private ListView mWMListViewShop;
    private WindowManagerMoreSpinnerAdapter mWindowAdapterShop;
    private ArrayList<BaseSpinnerVO> mWMListDataShop = new ArrayList<>();
    private boolean mIsWMShowShop = false;


    /**
     * General list panel. mWMDataType is set by setMoreSpinnerData and handed back in
     * onAfterChooseMore, so one panel can serve several kinds of data.
     */
    private WindowManager.LayoutParams mWMParams;
    private WindowManager mWindowManager;
    private View mWMView;
    private Button mWMBtnBack;
    private TextView mWMBtnConfrim;
    private TextView mWMTvTitle;
    private ListView mWMListView;
    private int mWMDataType;
    private WindowManagerMoreSpinnerAdapter mWindowAdapter;
    private ArrayList<BaseSpinnerVO> mWMListData = new ArrayList<BaseSpinnerVO>();
    private boolean mIsWMShow = false;


    /**
     * General grid panel. mWMDataTypeGrid plays the same role for onAfterChooseMoreGrid.
     */
    private WindowManager.LayoutParams mWMParamsGrid;
    private WindowManager mWindowManagerGrid;
    private View mWMViewGrid;
    private Button mWMBtnBackGrid;
    private TextView mWMBtnConfrimGrid;
    private TextView mWMTvTitleGrid;
    private GridView gridView;
    private int mWMDataTypeGrid;
    private WindowManagerGridMoreAdapter mWindowAdapterGrid;
    private ArrayList<BaseSpinnerVO> mWMListDataGrid = new ArrayList<BaseSpinnerVO>();
    private boolean mIsWMShowGrid = false;

    /**
     * qualityCount is recorded whenever the brand panel is toggled, and brandCount whenever the
     * quality panel is toggled. Once either exceeds 1, the other panel's grid reverts a second
     * selection.
     */
    private int qualityCount;
    private int brandCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Requires mBaseFragmentActivity to be set. Default LayoutParams make an application window
     * filling the screen. FLAG_FULLSCREEN is assigned only when the activity itself is full
     * screen, and RGBA_8888 lets the layout draw translucent pixels.
     */
    protected void initWindowQualityMore() {
        mWindowManagerQuality = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsQuality = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen())
            mWMParamsQuality.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mWMParamsQuality.format = PixelFormat.RGBA_8888;
        // Inflated without a parent, so the root's own layout size attributes are not applied; the
        // size comes from mWMParamsQuality at addView.
        mWMViewQuality = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_grid_more, null);
        mWMBtnBackQuality = (Button) mWMViewQuality.findViewById(R.id.btnTopBack);
        mWMBtnBackQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-passes the stored brandCount, so closing with back leaves the counter as the
                // caller last set it.
                openOrCloseWindowQualityMore(brandCount);
            }
        });
        mWMViewQuality.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowQualityMore(brandCount);
            }
        });
        // The shared header's extra control is shown and relabelled as the confirm button; the
        // other init methods repeat this setup.
        mWMBtnConfrimQuality = (TextView) mWMViewQuality.findViewById(R.id.btnTopOther);
        mWMBtnConfrimQuality.setVisibility(View.VISIBLE);
        mWMBtnConfrimQuality.setText("确定");
        mWMBtnConfrimQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes before calling the hook, so the hook runs with the panel already removed.
                // The hook receives the adapter's own selected list, not a copy.
                openOrCloseWindowQualityMore(brandCount);
                onAfterChooseQualityMore(mWindowAdapterQuality.getSelectedListData());
            }
        });
        mWMTvTitleQuality = (TextView) mWMViewQuality.findViewById(R.id.tvTitle);
        mWMTvTitleQuality.setText("商品材质");
        mWMListViewQuality = (GridView) mWMViewQuality.findViewById(R.id.gridview);
        mWindowAdapterQuality = new WindowManagerGridMoreAdapter(mBaseFragmentActivity, mWMListDataQuality, new WindowManagerGridMoreAdapter.IWMGridMoreAdapterListener() {
            @Override
            public void onWindowGridMoreClick(BaseSpinnerVO item, int position) {
                // The check reads the adapter's selected list at callback time. Example: with
                // brandCount 2 and that list holding 2 entries, the tapped item's flag is cleared,
                // the grid is redrawn and a prompt is shown. With brandCount 1 or 0, any number of
                // qualities may be chosen.
                if (brandCount > 1 && mWindowAdapterQuality.getSelectedListData().size() > 1) {
                    item.setSelect(false);
                    mWindowAdapterQuality.notifyDataSetChanged();
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "品牌已经多选，材质只能单选");
                }
            }
        }, 8);
        mWMListViewQuality.setAdapter(mWindowAdapterQuality);
    }


    /**
     * When init has not run, mWindowManagerQuality is null and the call only stores brandCount. A
     * failing removeView is logged and the flag still flips to closed. A failing addView
     * propagates and leaves the flag unchanged.
     */
    protected void openOrCloseWindowQualityMore(int brandCount) {
        this.brandCount = brandCount;
        if (mWindowManagerQuality != null) {
            if (mIsWMShowQuality) {
                try {
                    mWindowManagerQuality.removeView(mWMViewQuality);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerQuality.addView(mWMViewQuality, mWMParamsQuality);
            }
            mIsWMShowQuality = !mIsWMShowQuality;
        }
    }


    /**
     * 初始化商品品牌窗口
     */
    protected void initWindowBrandMore() {
        // Built like the quality panel from the same grid layout, but with its own view and params
        // so both panels can be attached independently.
        mWindowManagerBrand = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsBrand = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen())
            mWMParamsBrand.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mWMParamsBrand.format = PixelFormat.RGBA_8888;
        mWMViewBrand = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_grid_more, null);
        mWMBtnBackBrand = (Button) mWMViewBrand.findViewById(R.id.btnTopBack);
        mWMBtnBackBrand.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openOrCloseWindowBrandMore(qualityCount);
            }
        });
        mWMViewBrand.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openOrCloseWindowBrandMore(qualityCount);
            }
        });
        mWMBtnConfrimBrand = (TextView) mWMViewBrand.findViewById(R.id.btnTopOther);
        mWMBtnConfrimBrand.setVisibility(View.VISIBLE);
        mWMBtnConfrimBrand.setText("确定");
        mWMBtnConfrimBrand.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openOrCloseWindowBrandMore(qualityCount);
                ArrayList<BaseSpinnerVO> listData = mWindowAdapterBrand.getSelectedListData();
                onAfterChooseBrandMore(listData);
            }
        });
        mWMTvTitleBrand = (TextView) mWMViewBrand.findViewById(R.id.tvTitle);
        mWMTvTitleBrand.setText("商品品牌");
        mWMListViewBrand = (GridView) mWMViewBrand.findViewById(R.id.gridview);
        mWindowAdapterBrand = new WindowManagerGridMoreAdapter(mBaseFragmentActivity, mWMListDataBrand, new WindowManagerGridMoreAdapter.IWMGridMoreAdapterListener() {
            @Override
            public void onWindowGridMoreClick(BaseSpinnerVO item, int position) {
                // Mirror of the quality rule. With qualityCount above 1, a tap that leaves more
                // than one brand selected is reverted and a prompt shown.
                if (qualityCount > 1 && mWindowAdapterBrand.getSelectedListData().size() > 1) {
                    item.setSelect(false);
                    mWindowAdapterBrand.notifyDataSetChanged();
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "材质已经多选，品牌只能单选");
                }
            }
        }, 7);
        mWMListViewBrand.setAdapter(mWindowAdapterBrand);
    }

    /**
     * 展开关闭商品品牌窗口
     */
    protected void openOrCloseWindowBrandMore(int qualityCount) {
        // Same toggle as the quality panel. The argument overwrites qualityCount on every call, so
        // callers pass the current quality selection count both when opening and when closing.
        this.qualityCount = qualityCount;
        if (mWindowManagerBrand != null) {
            if (mIsWMShowBrand) {
                try {
                    mWindowManagerBrand.removeView(mWMViewBrand);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerBrand.addView(mWMViewBrand, mWMParamsBrand);
            }
            mIsWMShowBrand = !mIsWMShowBrand;
        }
    }

    /**
     * 选择商品品牌
     */
    protected void onAfterChooseBrandMore(ArrayList<BaseSpinnerVO> listData) {

    }


    /**
     * 初始化分销门店窗口
     */
    protected void initWindowShopMore() {
        // The shop panel uses the list layout rather than the grid layout.
        mWindowManagerShop = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsShop = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen())
            mWMParamsShop.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mWMParamsShop.format = PixelFormat.RGBA_8888;
        mWMViewShop = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_base_more, null);
        mWMBtnBackShop = (Button) mWMViewShop.findViewById(R.id.btnTopBack);
        mWMBtnBackShop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Passes an empty title, which the toggle ignores, so the title set at init or by
                // an earlier open stays as it is.
                openOrCloseWindowShopMore("");
            }
        });
        mWMViewShop.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openOrCloseWindowShopMore("");
            }
        });
        mWMBtnConfrimShop = (TextView) mWMViewShop.findViewById(R.id.btnTopOther);
        mWMBtnConfrimShop.setVisibility(View.VISIBLE);
        mWMBtnConfrimShop.setText("确定");
        mWMBtnConfrimShop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openOrCloseWindowShopMore("");
                ArrayList<BaseSpinnerVO> listData = mWindowAdapterShop.getSelectedListData();
                onAfterChooseShopMore(listData);
            }
        });
        mWMTvTitleShop = (TextView) mWMViewShop.findViewById(R.id.tvTitle);
        mWMTvTitleShop.setText("分销门店");
        mWMListViewShop = (ListView) mWMViewShop.findViewById(R.id.windowManagerListView);
        // The click listener is this fragment, so item taps reach onWindowSpinnerMoreClick.
        mWindowAdapterShop = new WindowManagerMoreSpinnerAdapter(mBaseFragmentActivity, mWMListDataShop, 6, this, 0);
        mWMListViewShop.setAdapter(mWindowAdapterShop);
    }

    /**
     * 展开关闭分销门店窗口
     */
    protected void openOrCloseWindowShopMore(String title) {
        // Opening with a non-empty title replaces the shown title after the view is attached.
        // Closing ignores the argument.
        if (mWindowManagerShop != null) {
            if (mIsWMShowShop) {
                try {
                    mWindowManagerShop.removeView(mWMViewShop);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                mWindowManagerShop.addView(mWMViewShop, mWMParamsShop);
                if (!TextUtils.isEmpty(title))
                    mWMTvTitleShop.setText(title);
            }
            mIsWMShowShop = !mIsWMShowShop;
        }
    }

    /**
     * 选择关联门店
     */
    protected void onAfterChooseShopMore(ArrayList<BaseSpinnerVO> listData) {

    }


    /**
     * 初始化多选窗口
     */
    protected void initWindowMore() {
        // Same construction as the shop panel, but the confirm hook also receives the type stored
        // by setMoreSpinnerData.
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen())
            mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mWMParams.format = PixelFormat.RGBA_8888;
        mWMView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_base_more, null);
        mWMBtnBack = (Button) mWMView.findViewById(R.id.btnTopBack);
        mWMBtnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openOrCloseWindowMore();
            }
        });
        mWMView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openOrCloseWindowMore();
            }
        });
        mWMBtnConfrim = (TextView) mWMView.findViewById(R.id.btnTopOther);
        mWMBtnConfrim.setVisibility(View.VISIBLE);
        mWMBtnConfrim.setText("确定");
        mWMBtnConfrim.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openOrCloseWindowMore();
                // Unlike the other panels, this hands the hook a shallow clone of the selected
                // list. The hook can keep or reorder its list without touching the adapter's list,
                // while the items themselves stay shared.
                ArrayList<BaseSpinnerVO> listData = (ArrayList<BaseSpinnerVO>) mWindowAdapter.getSelectedListData().clone();
                onAfterChooseMore(listData, mWMDataType);
            }
        });
        mWMTvTitle = (TextView) mWMView.findViewById(R.id.tvTitle);
        // Default title; setMoreSpinnerTitle can replace it later.
        mWMTvTitle.setText("门店");
        mWMListView = (ListView) mWMView.findViewById(R.id.windowManagerListView);
        mWindowAdapter = new WindowManagerMoreSpinnerAdapter(mBaseFragmentActivity, mWMListData, 6, this, 0);
        mWMListView.setAdapter(mWindowAdapter);
    }

    /**
     * Requires initWindowMore to have run, since mWindowAdapter is null before that.
     */
    protected void setWindowMoreType(int type) {
        mWindowAdapter.setWindowType(type);
    }

    /**
     * 展开关闭多选窗口
     */
    protected void openOrCloseWindowMore() {
        // Same toggle pattern as the other panels, without any title or counter handling.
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
     * Appends rather than replaces, so calling twice with the same list shows every entry twice,
     * and data must be non-null. Before init, the list still fills, and the adapter later built
     * over this same list sees the entries.
     */
    protected void setBrandMoreSpinnerData(ArrayList<BaseSpinnerVO> data) {
        if (mWMListDataBrand != null) {
            mWMListDataBrand.addAll(data);
            if (mWindowAdapterBrand != null)
                mWindowAdapterBrand.notifyDataSetChanged();
        }
    }


    /**
     * Appends to the quality list, with the same accumulate-on-repeat behaviour as the brand
     * setter.
     */
    protected void setQualityMoreSpinnerData(ArrayList<BaseSpinnerVO> data) {
        if (mWMListDataQuality != null) {
            mWMListDataQuality.addAll(data);
            if (mWindowAdapterQuality != null)
                mWindowAdapterQuality.notifyDataSetChanged();
        }
    }


    /**
     * Appends to the shop list, with the same accumulate-on-repeat behaviour.
     */
    protected void setShopMoreSpinnerData(ArrayList<BaseSpinnerVO> data) {
        if (mWMListDataShop != null) {
            mWMListDataShop.addAll(data);
            if (mWindowAdapterShop != null)
                mWindowAdapterShop.notifyDataSetChanged();
        }
    }


    /**
     * Requires initWindowBrandMore, because the adapter is read before any null check. The
     * selected list is replaced by the given objects, then each grid item's flag is set by key
     * match. Example: items keyed A, B and C with data keyed B leave only B selected. Every list
     * item needs a non-null key.
     */
    protected void setBrandMoreSelectedData(ArrayList<BaseSpinnerVO> data) {
        if (data != null) {
            mWindowAdapterBrand.getSelectedListData().clear();
            mWindowAdapterBrand.getSelectedListData().addAll(data);
            for (BaseSpinnerVO item : mWMListDataBrand) {
                item.setSelect(false);
                for (BaseSpinnerVO item2 : data) {
                    if (item.getKey().equals(item2.getKey())) {
                        item.setSelect(true);
                        break;
                    }
                }
            }
            if (mWindowAdapterBrand != null)
                mWindowAdapterBrand.notifyDataSetChanged();
        }
    }


    /**
     * Same key-matching preselection for the shop list; requires initWindowShopMore.
     */
    protected void setShopMoreSelectedData(ArrayList<BaseSpinnerVO> data) {
        if (data != null) {
            mWindowAdapterShop.getSelectedListData().clear();
            mWindowAdapterShop.getSelectedListData().addAll(data);
            for (BaseSpinnerVO item : mWMListDataShop) {
                item.setSelect(false);
                for (BaseSpinnerVO item2 : data) {
                    if (item.getKey().equals(item2.getKey())) {
                        item.setSelect(true);
                        break;
                    }
                }
            }
            if (mWindowAdapterShop != null)
                mWindowAdapterShop.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing until initWindowMore has created the title view.
     */
    protected void setMoreSpinnerTitle(String title) {
        if (mWMTvTitle != null)
            mWMTvTitle.setText(title);
    }

    /**
     * Unlike the brand, quality and shop setters, this clears first, so each call replaces the
     * content. The type is stored even when the data is empty.
     */
    protected void setMoreSpinnerData(ArrayList<BaseSpinnerVO> data, int windowManagerDataType) {
        mWMDataType = windowManagerDataType;
        if (mWMListData != null) {
            mWMListData.clear();
            mWMListData.addAll(data);
            if (mWindowAdapter != null)
                mWindowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same key-matching preselection for the general list; requires initWindowMore.
     */
    protected void setMoreSelectedData(ArrayList<BaseSpinnerVO> data) {
        if (data != null) {
            mWindowAdapter.getSelectedListData().clear();
            mWindowAdapter.getSelectedListData().addAll(data);
            for (BaseSpinnerVO item : mWMListData) {
                item.setSelect(false);
                for (BaseSpinnerVO item2 : data) {
                    if (item.getKey().equals(item2.getKey())) {
                        item.setSelect(true);
                        break;
                    }
                }
            }
            if (mWindowAdapter != null)
                mWindowAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 初始化网格多选窗口
     */
    protected void initWindowMoreGrid() {
        // The grid panel starts without a title and uses the adapter constructor without a
        // listener, so no single-choice rule applies here.
        mWindowManagerGrid = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParamsGrid = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen())
            mWMParamsGrid.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mWMParamsGrid.format = PixelFormat.RGBA_8888;
        mWMViewGrid = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_grid_more, null);
        mWMBtnBackGrid = (Button) mWMViewGrid.findViewById(R.id.btnTopBack);
        mWMBtnBackGrid.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openOrCloseWindowMoreGrid();
            }
        });
        mWMViewGrid.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openOrCloseWindowMoreGrid();
            }
        });
        mWMBtnConfrimGrid = (TextView) mWMViewGrid.findViewById(R.id.btnTopOther);
        mWMBtnConfrimGrid.setVisibility(View.VISIBLE);
        mWMBtnConfrimGrid.setText("确定");
        mWMBtnConfrimGrid.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openOrCloseWindowMoreGrid();
                // Passes the adapter's live selected list together with the type last given to
                // setMoreGridData.
                ArrayList<BaseSpinnerVO> listData = mWindowAdapterGrid.getSelectedListData();
                onAfterChooseMoreGrid(listData, mWMDataTypeGrid);
            }
        });
        mWMTvTitleGrid = (TextView) mWMViewGrid.findViewById(R.id.tvTitle);
        gridView = (GridView) mWMViewGrid.findViewById(R.id.gridview);
        mWindowAdapterGrid = new WindowManagerGridMoreAdapter(mBaseFragmentActivity, mWMListDataGrid);
        gridView.setAdapter(mWindowAdapterGrid);
    }

    /**
     * TextUtils.isEmpty treats null as empty, so this overload keeps the current title.
     */
    protected void openOrCloseWindowMoreGrid() {
        openOrCloseWindowMoreGrid(null);
    }

    /**
     * 展开关闭网格多选窗口
     */
    protected void openOrCloseWindowMoreGrid(String title) {
        // Sets any non-empty title before attaching, whereas the shop panel sets it after;
        // otherwise this is the same toggle.
        if (mWindowManagerGrid != null) {
            if (mIsWMShowGrid) {
                try {
                    mWindowManagerGrid.removeView(mWMViewGrid);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                if (mWMTvTitleGrid != null && !TextUtils.isEmpty(title))
                    mWMTvTitleGrid.setText(title);
                mWindowManagerGrid.addView(mWMViewGrid, mWMParamsGrid);
            }
            mIsWMShowGrid = !mIsWMShowGrid;
        }
    }


    /**
     * Empty by default. It receives item taps from the shop and general list adapters, and
     * subclasses may override it.
     */
    @Override
    public void onWindowSpinnerMoreClick(BaseSpinnerVO item, int position) {

    }

    protected void setMoreGridTitle(String title) {
        if (mWMTvTitleGrid != null)
            mWMTvTitleGrid.setText(title);
    }

    /**
     * Replaces the confirm label set at init; does nothing before initWindowMoreGrid.
     */
    protected void setMoreGridConfrim(String str) {
        if (mWMBtnConfrimGrid != null)
            mWMBtnConfrimGrid.setText(str);
    }


    /**
     * Clears, then fills, like setMoreSpinnerData, and stores the type returned later to
     * onAfterChooseMoreGrid.
     */
    protected void setMoreGridData(ArrayList<BaseSpinnerVO> data, int windowManagerDataType) {
        mWMDataTypeGrid = windowManagerDataType;
        if (mWMListDataGrid != null) {
            mWMListDataGrid.clear();
            mWMListDataGrid.addAll(data);
            if (mWindowAdapterGrid != null)
                mWindowAdapterGrid.notifyDataSetChanged();
        }
    }


    /**
     * Key-matching preselection for the grid, where every list item needs a non-null key; requires
     * initWindowMoreGrid.
     */
    protected void setMoreSelectedGridData(ArrayList<BaseSpinnerVO> data) {
        if (data != null) {
            mWindowAdapterGrid.getSelectedListData().clear();
            mWindowAdapterGrid.getSelectedListData().addAll(data);
            for (BaseSpinnerVO item : mWMListDataGrid) {
                item.setSelect(false);
                for (BaseSpinnerVO item2 : data) {
                    if (item.getKey().equals(item2.getKey())) {
                        item.setSelect(true);
                        break;
                    }
                }
            }
            if (mWindowAdapterGrid != null)
                mWindowAdapterGrid.notifyDataSetChanged();
        }
    }


    /**
     * 多选窗口确定后回调
     */
    protected void onAfterChooseMore(ArrayList<BaseSpinnerVO> listData, int windowManagerDataType) {

    }

    /**
     * 选择商品材质
     */
    protected void onAfterChooseQualityMore(ArrayList<BaseSpinnerVO> listData) {

    }

    /**
     * 网格多选窗口确定后回调
     */
    protected void onAfterChooseMoreGrid(ArrayList<BaseSpinnerVO> listData, int windowManagerDataType) {

    }
}
