/*
 * Builds every picker and form as an OverlayWindow, which adds its view to the activity's
 * WindowManager or removes it through one toggle. Each window copies the list it is given, but the
 * copies hold the same item objects. Selection flags set through select therefore show in every
 * window holding those items after a notify. A pick travels from the adapter's listener, which
 * closes the window, to an onAfterChoose hook that subclasses override. The member query marks
 * itself in mHttpType so onUploadFinish can recognise its response.
 */
package com.jalreria.erp.ui.common;

import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyBaseAdapter;
import com.jalreria.erp.custom.adapter.WindowManagerGrid2MoreAdapter;
import com.jalreria.erp.custom.adapter.WindowManagerLabelPrintAdapter;
import com.jalreria.erp.custom.view.MyAlertEditTextDialog;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.vo.BarcodePrintWindowVO;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.db.DepotVO;
import com.jalreria.erp.vo.db.EmployeeVO;
import com.jalreria.erp.vo.ShopVO;
import com.jalreria.erp.vo.VipVO;
import com.jalreria.erp.vo.response.ResponseVipQueryVO;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Base for fragments that pick values in windows added straight to the WindowManager: one shared
 * single-choice grid whose type code says which onAfterChoose* callback gets the pick, a list of
 * "public" pickers kept by type code, named pickers (class, type, wifi, SMS template, quality,
 * colour, grade, price, unit, job, branch, label printer and template), the report query forms,
 * the note input and the member (VIP) card query. Every window keeps its own shown flag, which is
 * the only record of whether its view is attached; each init must run before its open.
 */
public abstract class BaseHasWindowFragment extends BaseFragment implements WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener {

    /**
     * Routes the response of the last request sent by this fragment. Subclasses set it before each
     * request; the values below 0 are this class's own.
     */
    protected int mHttpType;
    /**
     * onUploadFinish matches only this value and then resets mHttpType to 0, so a later response
     * sent without a new code is not taken for the member query.
     */
    private static final int HTTP_QUERY_VIP = -0x7101;

    /** Grid type codes that pass a pick to a named callback. */
    private static final int GRID_SHOP = 3;
    /**
     * Grid codes and public list keys are separate numberings: 5 here is a grid type passed to
     * openOrCloseWindowGrid, while PUBLIC_CLASS, also 5, keys mPublicData.
     */
    private static final int GRID_CLASS = 5;
    private static final int GRID_BRAND = 7;
    private static final int GRID_QUALITY = 8;
    private static final int GRID_COLOR = 9;
    private static final int GRID_STYLE = 16;
    private static final int GRID_DEPOT = 33;
    private static final int GRID_SUPPLIER = 34;
    private static final int GRID_EMPLOYEE = 53;
    private static final int GRID_GRADE = 54;
    private static final int GRID_OTHER = 152;
    /** Public list keys of the class and type pickers, used by setCurrentValueByKey. */
    private static final int PUBLIC_CLASS = 5;
    private static final int PUBLIC_TYPE = 85;

    /**
     * Created by initWindowGrid with this fragment as its listener, so its picks arrive in
     * onWindowGrid2MoreClick.
     */
    private ChooseWindow mWindowGrid;
    private ChooseWindow mWindowPublic;
    /**
     * Type code of the last list stored by setPublicSpinnerData; setPublicSelectData works on that
     * list.
     */
    private int mPublicType;
    /**
     * Copies of the lists handed in, keyed by type code; the class and type pickers also take keys
     * 5 and 85 from here.
     */
    private HashMap<Integer, ArrayList<BaseSpinnerVO>> mPublicData = new HashMap<Integer, ArrayList<BaseSpinnerVO>>();
    private ChooseWindow mWindowClass;
    private ChooseWindow mWindowType;
    private ChooseWindow mWindowWifi;
    /**
     * Kept so that a list set before initWindowWifi still shows once the window exists.
     */
    private List<BaseSpinnerVO> mWifiData;
    private ChooseWindow mWindowSmsTemplate;
    /**
     * Exposed so subclasses can refresh the template grid after changing the list they passed in;
     * it is replaced whenever that list is swapped in.
     */
    protected WindowManagerGrid2MoreAdapter mWindowAdapterSmsTemplate;
    private ChooseWindow mWindowQuality;
    private ChooseWindow mWindowColor;
    private ChooseWindow mWindowGrade;
    private ChooseWindow mWindowPrice;
    private ChooseWindow mWindowUnit;
    private ChooseWindow mWindowJob;
    private ChooseWindow mWindowBranch;
    private LabelWindow mWindowLabelPrint;
    private LabelWindow mWindowLabelTemplate;

    private FormWindow mWindowReportShop;
    private FormWindow mWindowReportSaleShop;
    private FormWindow mWindowReportEmployee;
    private FormWindow mWindowBarcodePrint;
    private FormWindow mWindowQueryByWeight;
    private FormWindow mWindowQueryByNumber;
    private FormWindow mWindowQueryBySeiko;
    /**
     * Grids that form choice rows create on first tap; no other field holds them, so onDestroyView
     * finds and removes them through this list.
     */
    private final ArrayList<ChooseWindow> mFormChoiceWindows = new ArrayList<ChooseWindow>();

    // ---------------------------------------------------------------- shared grid

    /**
     * 初始化单选网格窗口
     */
    protected void initWindowGrid() {
        // Empty title: the first open needs a non-empty title, otherwise the title view keeps the
        // layout's own text.
        mWindowGrid = new ChooseWindow("", this);
    }

    protected void setWindowGridData(List<BaseSpinnerVO> list) {
        // Before initWindowGrid the call is ignored and the list is lost, so init has to come
        // first.
        if (mWindowGrid != null) {
            mWindowGrid.setData(list);
        }
    }

    /**
     * Marks the item with the same key as selected; null clears the selection.
     */
    protected void setGridSelectedData(BaseSpinnerVO selected) {
        if (mWindowGrid != null) {
            // A null value passes a null key, which clears every mark, since select matches only a
            // non-null key.
            mWindowGrid.selectKey(selected == null ? null : selected.getKey());
        }
    }

    /**
     * 展开关闭单选网格窗口. The type is handed back with the pick to onWindowGrid2MoreClick; a
     * null title keeps the last one.
     */
    protected void openOrCloseWindowGrid(String title, int type) {
        if (mWindowGrid != null) {
            // The type is set even when the call closes the grid; the pick handler below closes
            // with 0, which does no harm because the pick's type was already passed in.
            mWindowGrid.setGridType(type);
            mWindowGrid.openOrClose(title);
        }
    }

    /**
     * A pick in the shared grid closes it and goes to the callback its type names. Subclasses with
     * their own types handle those first and pass the rest here.
     */
    @Override
    public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
        // Closing is done by toggling, so this relies on the grid being shown when a pick arrives.
        openOrCloseWindowGrid(null, 0);
        switch (type) {
            case GRID_SHOP:
                onAfterChooseShop(vo);
                break;
            case GRID_CLASS:
                onAfterChooseClass(vo);
                break;
            case GRID_BRAND:
                onAfterChooseBrand(vo);
                break;
            case GRID_QUALITY:
                onAfterChooseQuality(vo);
                break;
            case GRID_COLOR:
                onAfterChooseColor(vo);
                break;
            case GRID_STYLE:
                onAfterChooseStyle(vo);
                break;
            case GRID_DEPOT:
                onAfterChooseDepot(vo);
                break;
            case GRID_SUPPLIER:
                onAfterChooseSupplier(vo);
                break;
            case GRID_EMPLOYEE:
                onAfterChooseEmployee(vo);
                break;
            case GRID_GRADE:
                onAfterChooseGrade(vo);
                break;
            case GRID_OTHER:
                onAfterChooseOther(vo);
                break;
            default:
                // A code not listed above, such as a subclass's own 100, reaches
                // onWindowSpinnerClick unchanged.
                onWindowSpinnerClick(vo, type);
                break;
        }
    }

    /**
     * A pick in the shared grid opened with a subclass's own type, for subclasses that take their
     * picks here.
     */
    public void onWindowSpinnerClick(BaseSpinnerVO vo, int type) {
    }

    // ---------------------------------------------------------------- public pickers by type code

    /**
     * Stores the list shown by the public picker for this type code.
     */
    protected void setPublicSpinnerData(List<BaseSpinnerVO> list, int type) {
        // The list is copied, so later changes to the caller's list leave the stored one alone; a
        // null list stores an empty list rather than nothing.
        ArrayList<BaseSpinnerVO> data = new ArrayList<BaseSpinnerVO>();
        if (list != null) {
            data.addAll(list);
        }
        mPublicData.put(type, data);
        // Remembered even when the public window shows another type, so setPublicSelectData always
        // works on the list stored last.
        mPublicType = type;
        // The open window is refreshed only if it currently shows this type code; another code's
        // list waits until initWindowPublic switches to it.
        if (mWindowPublic != null && mWindowPublic.mType == type) {
            mWindowPublic.setData(data);
        }
    }

    /**
     * Selects the item of the last stored public list that has the key of this value.
     */
    protected void setPublicSelectData(BaseSpinnerVO selected) {
        // Example: after storing lists 5 and then 85, this marks items in list 85, whatever the
        // public window shows.
        ArrayList<BaseSpinnerVO> data = mPublicData.get(mPublicType);
        if (data != null) {
            select(data, selected == null ? null : selected.getKey());
        }
    }

    /**
     * Selects the item with this key in the list kept for the type code, and returns its name
     * ("" when the key is not in the list).
     */
    protected String setCurrentValueByKey(String key, int type) {
        ArrayList<BaseSpinnerVO> data = mPublicData.get(type);
        if (data == null) {
            return "";
        }
        // The class and type windows hold copies of these lists whose items are the same objects,
        // so the flags set here show in them after the notifies below.
        BaseSpinnerVO vo = select(data, key);
        if (mWindowPublic != null && mWindowPublic.mType == type) {
            mWindowPublic.notifyDataSetChanged();
        }
        if (mWindowClass != null && type == PUBLIC_CLASS) {
            mWindowClass.notifyDataSetChanged();
        }
        if (mWindowType != null && type == PUBLIC_TYPE) {
            mWindowType.notifyDataSetChanged();
        }
        // With duplicate keys every match is marked, but the name of the first one is returned.
        return vo == null ? "" : vo.getName();
    }

    /**
     * Opens the public picker with the list stored for the type code; the pick goes to
     * onAfterChoosePublic with the same code.
     */
    protected void initWindowPublic(String title, final int type) {
        // Created once and reused for every type code; later calls only swap its data, type and
        // title.
        if (mWindowPublic == null) {
            mWindowPublic = new ChooseWindow(title, new WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener() {
                @Override
                public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
                    openOrCloseWindowPublic();
                    onAfterChoosePublic(vo, type);
                }
            });
        }
        ArrayList<BaseSpinnerVO> data = mPublicData.get(type);
        // An unknown code opens an empty grid; a later setPublicSpinnerData for the same code
        // fills it, because the window's type then matches.
        if (data == null) {
            data = new ArrayList<BaseSpinnerVO>();
            mPublicData.put(type, data);
        }
        mWindowPublic.setData(data);
        // Also stored as mType, which setPublicSpinnerData and setCurrentValueByKey compare
        // against before refreshing this window.
        mWindowPublic.setGridType(type);
        // When the window is already shown only the title changes, so a second call switches lists
        // in place instead of closing it.
        if (mWindowPublic.mShow) {
            mWindowPublic.setTitle(title);
        } else {
            mWindowPublic.openOrClose(title);
        }
    }

    protected void openOrCloseWindowPublic() {
        if (mWindowPublic != null) {
            mWindowPublic.openOrClose(null);
        }
    }

    // ---------------------------------------------------------------- note input

    /**
     * 备注输入. Shows the value for editing; the confirmed text goes to onAfterChooseNote with
     * the type.
     */
    protected void initWindowNote(String title, String value, final int type) {
        // A new dialog is built on every call and no field keeps it; the type is only carried
        // through to the callback.
        final MyAlertEditTextDialog dialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
        dialog.show();
        dialog.setTitle(title);
        dialog.setAsMultEditView();
        dialog.setEditTextMessage(value == null ? "" : value);
        dialog.setConfrimButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String note = dialog.getEditTextMessage();
                dialog.dismiss();
                // The soft keyboard is hidden through the tapped button once the dialog is gone,
                // before the callback runs.
                mBaseFragmentActivity.hideSoftInputWindow(v);
                onAfterChooseNote(note, type);
            }
        });
    }

    // ---------------------------------------------------------------- named pickers

    /**
     * 初始化商品分类窗口; its list is also public list 5 for setCurrentValueByKey.
     */
    protected void initWindowClass(String title) {
        // An empty or null title falls back to 商品分类.
        mWindowClass = new ChooseWindow(TextUtils.isEmpty(title) ? "商品分类" : title, new WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener() {
            @Override
            public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
                openOrCloseWindowClass();
                onAfterChooseClass(vo);
            }
        });
        // Init and data may come in either order: a list stored earlier is picked up here, and one
        // stored later reaches the window through setClassSpinnerData.
        ArrayList<BaseSpinnerVO> data = mPublicData.get(PUBLIC_CLASS);
        if (data != null) {
            mWindowClass.setData(data);
        }
    }

    protected void setClassSpinnerData(List<BaseSpinnerVO> list) {
        // Stored first as public list 5 and then copied into the window, so setCurrentValueByKey
        // with type 5 marks items this window shows.
        setPublicSpinnerData(list, PUBLIC_CLASS);
        if (mWindowClass != null) {
            mWindowClass.setData(mPublicData.get(PUBLIC_CLASS));
        }
    }

    protected void openOrCloseWindowClass() {
        if (mWindowClass != null) {
            mWindowClass.openOrClose(null);
        }
    }

    /**
     * 初始化类型窗口; its list is also public list 85 for setCurrentValueByKey.
     */
    protected void initWindowType() {
        // Starts with an empty title, so openOrCloseWindowType needs a title the first time it
        // opens.
        mWindowType = new ChooseWindow("", new WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener() {
            @Override
            public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
                openOrCloseWindowType(null);
                // Picks in this window go to onAfterChooseSmsType, not to onAfterChoosePublic.
                onAfterChooseSmsType(vo);
            }
        });
        ArrayList<BaseSpinnerVO> data = mPublicData.get(PUBLIC_TYPE);
        if (data != null) {
            mWindowType.setData(data);
        }
    }

    protected void setTypeSpinnerData(List<BaseSpinnerVO> list) {
        setPublicSpinnerData(list, PUBLIC_TYPE);
        if (mWindowType != null) {
            mWindowType.setData(mPublicData.get(PUBLIC_TYPE));
        }
    }

    protected void openOrCloseWindowType(String title) {
        if (mWindowType != null) {
            mWindowType.openOrClose(title);
        }
    }

    /**
     * 初始化打印机WIFI窗口
     */
    protected void initWindowWifi() {
        mWindowWifi = new ChooseWindow("选择WIFI", new WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener() {
            @Override
            public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
                openOrCloseWindowWifi();
                onAfterChooseWifi(vo);
            }
        });
        // The window copies the kept list, so edits the caller makes to it afterwards show only
        // after initWindowWifi or setWifiSpinnerData runs again.
        if (mWifiData != null) {
            mWindowWifi.setData(mWifiData);
        }
    }

    protected void setWifiSpinnerData(List<BaseSpinnerVO> list) {
        mWifiData = list;
        if (mWindowWifi != null) {
            mWindowWifi.setData(list);
        }
    }

    protected void openOrCloseWindowWifi() {
        if (mWindowWifi != null) {
            mWindowWifi.openOrClose(null);
        }
    }

    /**
     * 初始化短信模板窗口
     */
    protected void initWindowSmsTemplate() {
        mWindowSmsTemplate = new ChooseWindow("短信模板", new WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener() {
            @Override
            public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
                openOrCloseWindowSmsTemplate();
                onAfterChooseSmsTemplate(vo);
            }
        });
        // Points at the adapter over the window's own list until setSmsTemplateSpinnerData swaps
        // in the caller's list.
        mWindowAdapterSmsTemplate = mWindowSmsTemplate.mAdapter;
    }

    /**
     * The list is kept as given, so later changes to it show after notifyDataSetChanged on
     * mWindowAdapterSmsTemplate.
     */
    protected void setSmsTemplateSpinnerData(ArrayList<BaseSpinnerVO> list) {
        if (mWindowSmsTemplate != null) {
            // useData builds a new adapter over the caller's list itself, so the field must be
            // reassigned, or notifies would reach the discarded adapter.
            mWindowSmsTemplate.useData(list);
            mWindowAdapterSmsTemplate = mWindowSmsTemplate.mAdapter;
        }
    }

    protected void openOrCloseWindowSmsTemplate() {
        if (mWindowSmsTemplate != null) {
            mWindowSmsTemplate.openOrClose(null);
        }
    }

    protected void initWindowQuality() {
        mWindowQuality = new ChooseWindow("商品材质", new WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener() {
            @Override
            public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
                openOrCloseWindowQuality();
                onAfterChooseQuality(vo);
            }
        });
    }

    /**
     * Unlike the class and wifi pickers, nothing is kept before init: a list set before
     * initWindowQuality is dropped. The same holds for the colour, grade, price, unit, job, branch
     * and label pickers below.
     */
    protected void setQualitySpinnerData(List<BaseSpinnerVO> list) {
        if (mWindowQuality != null) {
            mWindowQuality.setData(list);
        }
    }

    protected void openOrCloseWindowQuality() {
        if (mWindowQuality != null) {
            mWindowQuality.openOrClose(null);
        }
    }

    protected void initWindowColor() {
        mWindowColor = new ChooseWindow("商品成色", new WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener() {
            @Override
            public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
                openOrCloseWindowColor();
                onAfterChooseColor(vo);
            }
        });
    }

    protected void setColorSpinnerData(List<BaseSpinnerVO> list) {
        if (mWindowColor != null) {
            mWindowColor.setData(list);
        }
    }

    protected void openOrCloseWindowColor() {
        if (mWindowColor != null) {
            mWindowColor.openOrClose(null);
        }
    }

    protected void initWindowGrade() {
        mWindowGrade = new ChooseWindow("客户级别", new WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener() {
            @Override
            public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
                // Passing null while closing leaves the title as it was.
                openOrCloseWindowGrade(null);
                onAfterChooseGrade(vo);
            }
        });
    }

    protected void setGradeSpinnerData(List<BaseSpinnerVO> list) {
        if (mWindowGrade != null) {
            mWindowGrade.setData(list);
        }
    }

    /**
     * The title applies only when the call opens the window, and only if it is non-empty.
     */
    protected void openOrCloseWindowGrade(String title) {
        if (mWindowGrade != null) {
            mWindowGrade.openOrClose(title);
        }
    }

    protected void initWindowPrice() {
        mWindowPrice = new ChooseWindow("销售价格", new WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener() {
            @Override
            public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
                openOrCloseWindowPrice();
                onAfterChoosePrice(vo);
            }
        });
    }

    protected void setPriceSpinnerData(List<BaseSpinnerVO> list) {
        if (mWindowPrice != null) {
            mWindowPrice.setData(list);
        }
    }

    protected void openOrCloseWindowPrice() {
        if (mWindowPrice != null) {
            mWindowPrice.openOrClose(null);
        }
    }

    /**
     * The title is used as given; a null or empty one leaves the layout's text in place.
     */
    protected void initWindowUnit(String title) {
        mWindowUnit = new ChooseWindow(title, new WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener() {
            @Override
            public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
                openOrCloseWindowUnit();
                onAfterChooseUnit(vo);
            }
        });
    }

    protected void setUnitSpinnerData(List<BaseSpinnerVO> list) {
        if (mWindowUnit != null) {
            mWindowUnit.setData(list);
        }
    }

    protected void openOrCloseWindowUnit() {
        if (mWindowUnit != null) {
            mWindowUnit.openOrClose(null);
        }
    }

    protected void initWindowJob(String title) {
        mWindowJob = new ChooseWindow(title, new WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener() {
            @Override
            public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
                openOrCloseWindowJob();
                onAfterChooseJob(vo);
            }
        });
    }

    protected void setJobSpinnerData(List<BaseSpinnerVO> list) {
        if (mWindowJob != null) {
            mWindowJob.setData(list);
        }
    }

    protected void openOrCloseWindowJob() {
        if (mWindowJob != null) {
            mWindowJob.openOrClose(null);
        }
    }

    protected void initWindowBranch(String title) {
        mWindowBranch = new ChooseWindow(title, new WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener() {
            @Override
            public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
                openOrCloseWindowBranch();
                onAfterChooseBranch(vo);
            }
        });
    }

    protected void setBranchSpinnerData(List<BaseSpinnerVO> list) {
        if (mWindowBranch != null) {
            mWindowBranch.setData(list);
        }
    }

    protected void openOrCloseWindowBranch() {
        if (mWindowBranch != null) {
            mWindowBranch.openOrClose(null);
        }
    }

    /**
     * 初始化条码打印机选择窗口
     */
    protected void initWindowLabelPrint() {
        // Label picks come through the label adapter's own listener and carry a
        // BarcodePrintWindowVO instead of a BaseSpinnerVO.
        mWindowLabelPrint = new LabelWindow("条码打印机", new WindowManagerLabelPrintAdapter.IWMLabelPrintAdapterListener() {
            @Override
            public void onWindowLabelPrintClick(BarcodePrintWindowVO vo, int type) {
                openOrCloseWindowLabelPrint();
                onAfterChooseLabelPrint(vo);
            }
        });
    }

    /**
     * The list is copied into the window, so later changes by the caller need another call.
     */
    protected void setLabelPrintSpinnerData(ArrayList<BarcodePrintWindowVO> list) {
        if (mWindowLabelPrint != null) {
            mWindowLabelPrint.setData(list);
        }
    }

    protected void openOrCloseWindowLabelPrint() {
        if (mWindowLabelPrint != null) {
            mWindowLabelPrint.openOrClose();
        }
    }

    /**
     * 初始化标签模板选择窗口
     */
    protected void initWindowLabelTemplate() {
        mWindowLabelTemplate = new LabelWindow("打印模板", new WindowManagerLabelPrintAdapter.IWMLabelPrintAdapterListener() {
            @Override
            public void onWindowLabelPrintClick(BarcodePrintWindowVO vo, int type) {
                openOrCloseWindowLabelTemplate();
                onAfterChooseLabelTemplate(vo);
            }
        });
    }

    protected void setLabelTemplateSpinnerData(ArrayList<BarcodePrintWindowVO> list) {
        if (mWindowLabelTemplate != null) {
            mWindowLabelTemplate.setData(list);
        }
    }

    protected void openOrCloseWindowLabelTemplate() {
        if (mWindowLabelTemplate != null) {
            mWindowLabelTemplate.openOrClose();
        }
    }

    // ---------------------------------------------------------------- report query forms

    /**
     * Two shops and a date range; confirm gives onAfterChooseReportDepot(first, second, start, end, 0).
     * Unless canChoose, the first shop is the login shop and cannot be changed.
     */
    protected void initWindowReportShop(String firstTitle, String secondTitle, boolean canChoose) {
        // All three initWindowReportShop overloads store into mWindowReportShop, so the last one
        // called decides what openOrCloseWindowReportShop shows.
        mWindowReportShop = new FormWindow("查询条件");
        // Starts on the login shop; with canChoose false the button is disabled, and that value is
        // what confirm passes.
        final FormChoice first = mWindowReportShop.addChoice(firstTitle, shopSpinnerData(false), loginShop(), canChoose);
        // No initial value: the button reads 全部, and confirm passes null until a shop is picked.
        final FormChoice second = mWindowReportShop.addChoice(secondTitle, shopSpinnerData(false), null, true);
        // Both dates start at today as yyyy-MM-dd and are handed on as typed, trimmed.
        final EditText start = mWindowReportShop.addText("开始日期", today());
        final EditText end = mWindowReportShop.addText("结束日期", today());
        mWindowReportShop.setOnConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportShop();
                // The last argument is always 0 from this form.
                onAfterChooseReportDepot(first.mValue, second.mValue, text(start), text(end), 0);
            }
        });
    }

    /**
     * Depot and shop with a date range; confirm gives onAfterChooseReportDepot(depot, shop, start,
     * end, 0). The depot row shows only with a title; withAllShops puts "全部门店" (key "-1")
     * first in the shop list.
     */
    protected void initWindowReportShop(String depotTitle, String shopTitle, String windowTitle, boolean canChooseDepot,
                                        boolean canChooseShop, boolean withAllShops) {
        mWindowReportShop = new FormWindow(windowTitle);
        // Without a depot title there is no depot row, and the callback's first value is null.
        final FormChoice depot = TextUtils.isEmpty(depotTitle) ? null
                : mWindowReportShop.addChoice(depotTitle, depotSpinnerData(SpCacheUtils.getShopId()), null, canChooseDepot);
        // With withAllShops the list starts with 全部门店 (key "-1"), but the initial value is still
        // the login shop.
        final FormChoice shop = mWindowReportShop.addChoice(shopTitle, shopSpinnerData(withAllShops), loginShop(), canChooseShop);
        final EditText start = mWindowReportShop.addText("开始日期", today());
        final EditText end = mWindowReportShop.addText("结束日期", today());
        mWindowReportShop.setOnConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportShop();
                onAfterChooseReportDepot(depot == null ? null : depot.mValue, shop.mValue, text(start), text(end), 0);
            }
        });
    }

    /**
     * Check report form: shop, depot, date range, brand and class ids and the report type ("1"
     * profit, "2" loss); confirm gives onAfterChooseSaleShop(shop, depot, start, end, brand, class,
     * type). Unless canChooseShop, the shop is the login shop.
     */
    protected void initWindowReportShop(boolean canChooseShop, boolean canChooseDepot) {
        // Shares mWindowReportSaleShop with initWindowReportSaleShop; whichever init ran last is
        // the form that opens.
        mWindowReportSaleShop = new FormWindow("盘点查询");
        final FormChoice shop = mWindowReportSaleShop.addChoice("分销门店", shopSpinnerData(false), loginShop(), canChooseShop);
        // The depot row is enabled when either flag is set, so a screen that may choose shops may
        // also choose depots.
        final FormChoice depot = mWindowReportSaleShop.addChoice("查询仓库", depotSpinnerData(SpCacheUtils.getShopId()), null, canChooseDepot || canChooseShop);
        final EditText start = mWindowReportSaleShop.addText("开始日期", today());
        final EditText end = mWindowReportSaleShop.addText("结束日期", today());
        final FormChoice brand = mWindowReportSaleShop.addChoice("商品品牌", mCacheStaticUtil.getAllGoodsBrandSpinnerData(), null, true);
        final FormChoice clazz = mWindowReportSaleShop.addChoice("商品分类", mCacheStaticUtil.getAllGoodsClassSpinnerData(), null, true);
        // Starts on key "1", and a pick can only replace it with another listed item, so confirm
        // passes "1" or "2".
        final FormChoice type = mWindowReportSaleShop.addChoice("盘点类型", spinnerData(new String[]{"1", "盘盈"}, new String[]{"2", "盘亏"}),
                spinner("1", "盘盈"), true);
        mWindowReportSaleShop.setOnConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportSaleShop();
                // Brand and class start null, and key turns null into "", so confirm passes "" for
                // them until one is picked.
                onAfterChooseSaleShop(shop.mValue, depot.mValue, text(start), text(end), key(brand.mValue), key(clazz.mValue), key(type.mValue));
            }
        });
    }

    /**
     * Sale report form: shop, dates, times and "0" by bill or "1" by detail; confirm gives
     * onAfterChooseSaleShop(shop, null, dStart, dEnd, tStart, tEnd, mode). Unless canChooseShop,
     * the shop is the login shop.
     */
    protected void initWindowReportSaleShop(boolean canChooseShop) {
        mWindowReportSaleShop = new FormWindow("销售查询");
        final FormChoice shop = mWindowReportSaleShop.addChoice("分销门店", shopSpinnerData(false), loginShop(), canChooseShop);
        final EditText dStart = mWindowReportSaleShop.addText("开始日期", today());
        final EditText dEnd = mWindowReportSaleShop.addText("结束日期", today());
        // The times default to the whole day, 00:00 to 23:59, and like the dates are passed on as
        // typed.
        final EditText tStart = mWindowReportSaleShop.addText("开始时间", "00:00");
        final EditText tEnd = mWindowReportSaleShop.addText("结束时间", "23:59");
        final FormChoice mode = mWindowReportSaleShop.addChoice("查询方式", spinnerData(new String[]{"0", "按单"}, new String[]{"1", "明细"}),
                spinner("0", "按单"), true);
        mWindowReportSaleShop.setOnConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportSaleShop();
                // The second argument is always null here; the times fill the value1 and value2
                // slots and the mode key fills value3.
                onAfterChooseSaleShop(shop.mValue, null, text(dStart), text(dEnd), text(tStart), text(tEnd), key(mode.mValue));
            }
        });
    }

    protected void openOrCloseWindowReportShop() {
        if (mWindowReportShop != null) {
            mWindowReportShop.openOrClose();
        }
    }

    protected void openOrCloseWindowReportSaleShop() {
        if (mWindowReportSaleShop != null) {
            mWindowReportSaleShop.openOrClose();
        }
    }

    /**
     * Employee and shop with a date range; confirm gives onAfterChooseReportDepot(employee, shop,
     * start, end, 0). Only shop "1" may query other shops.
     */
    protected void initWindowReportEmployee() {
        mWindowReportEmployee = new FormWindow("员工查询");
        ArrayList<BaseSpinnerVO> employees = new ArrayList<BaseSpinnerVO>();
        // 全部员工 has key "", comes first and is the initial value, so the list always holds at least
        // this entry and get(0) below always finds it.
        employees.add(spinner("", "全部员工"));
        ArrayList<EmployeeVO> list = mCacheStaticUtil.getEmployee();
        if (list != null) {
            for (EmployeeVO vo : list) {
                employees.add(spinner(vo.getUser_id(), vo.getUser_name()));
            }
        }
        final FormChoice employee = mWindowReportEmployee.addChoice("查询员工", employees, employees.get(0), true);
        // The shop row is enabled only when the login shop id is "1".
        final FormChoice shop = mWindowReportEmployee.addChoice("分销门店", shopSpinnerData(false), loginShop(),
                "1".equals(SpCacheUtils.getShopId()));
        final EditText start = mWindowReportEmployee.addText("开始日期", today());
        final EditText end = mWindowReportEmployee.addText("结束日期", today());
        mWindowReportEmployee.setOnConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportEmployee();
                onAfterChooseReportDepot(employee.mValue, shop.mValue, text(start), text(end), 0);
            }
        });
    }

    protected void openOrCloseWindowReportEmployee() {
        if (mWindowReportEmployee != null) {
            mWindowReportEmployee.openOrClose();
        }
    }

    /**
     * 条码打印单据查询: date range, client and bill code.
     */
    protected void initWindowBarcodePrint() {
        mWindowBarcodePrint = new FormWindow("单据查询");
        // No choice rows here: all four values are text, trimmed and possibly empty.
        final EditText start = mWindowBarcodePrint.addText("开始日期", today());
        final EditText end = mWindowBarcodePrint.addText("结束日期", today());
        final EditText client = mWindowBarcodePrint.addText("客户", "");
        final EditText code = mWindowBarcodePrint.addText("单号", "");
        mWindowBarcodePrint.setOnConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowBarcodePrint();
                onAfterChooseBarcodePrint(text(start), text(end), text(client), text(code));
            }
        });
    }

    protected void openOrCloseWindowBarcodePrint() {
        if (mWindowBarcodePrint != null) {
            mWindowBarcodePrint.openOrClose();
        }
    }

    protected void initWindowReportQueryByWeight() {
        mWindowQueryByWeight = new FormWindow("按重量查询");
        final EditText name = mWindowQueryByWeight.addText("商品名称", "");
        final EditText goodsId = mWindowQueryByWeight.addText("款号", "");
        final EditText barcode = mWindowQueryByWeight.addText("条码", "");
        final EditText certificate = mWindowQueryByWeight.addText("证书号", "");
        // Weight, ring and seiko bounds are plain text fields; they reach the callback as typed,
        // trimmed.
        final EditText minWeight = mWindowQueryByWeight.addText("最小重量", "");
        final EditText maxWeight = mWindowQueryByWeight.addText("最大重量", "");
        final EditText minRing = mWindowQueryByWeight.addText("最小圈口", "");
        final EditText maxRing = mWindowQueryByWeight.addText("最大圈口", "");
        final EditText minSeiko = mWindowQueryByWeight.addText("工费", "");
        mWindowQueryByWeight.setOnConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportQueryByWeight();
                afterReportQueryByWeightClick(text(name), text(goodsId), text(barcode), text(certificate), text(minWeight),
                        text(maxWeight), text(minRing), text(maxRing), text(minSeiko));
            }
        });
    }

    protected void openOrCloseWindowReportQueryByWeight() {
        if (mWindowQueryByWeight != null) {
            mWindowQueryByWeight.openOrClose();
        }
    }

    protected void initWindowReportQueryByNumber() {
        mWindowQueryByNumber = new FormWindow("按件数查询");
        // The price tag row starts at 全部 with a null value, which reaches the callback as null
        // until a tag is picked.
        final FormChoice priceTag = mWindowQueryByNumber.addChoice("价格标签", mCacheStaticUtil.getAllPrintTplBaseSpinnerVO(), null, true);
        final EditText goodsId = mWindowQueryByNumber.addText("款号", "");
        final EditText barcode = mWindowQueryByNumber.addText("条码", "");
        final EditText certificate = mWindowQueryByNumber.addText("证书号", "");
        final EditText minPrice = mWindowQueryByNumber.addText("最低售价", "");
        final EditText maxPrice = mWindowQueryByNumber.addText("最高售价", "");
        final EditText minStone = mWindowQueryByNumber.addText("最小石重", "");
        final EditText maxStone = mWindowQueryByNumber.addText("最大石重", "");
        mWindowQueryByNumber.setOnConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportQueryByNumber();
                afterReportQueryByNumberClick(priceTag.mValue, text(goodsId), text(barcode), text(certificate), text(minPrice),
                        text(maxPrice), text(minStone), text(maxStone));
            }
        });
    }

    protected void openOrCloseWindowReportQueryByNumber() {
        if (mWindowQueryByNumber != null) {
            mWindowQueryByNumber.openOrClose();
        }
    }

    protected void initWindowReportQueryBySeiko() {
        mWindowQueryBySeiko = new FormWindow("按工费查询");
        // Same pattern as the other query forms: confirm closes the window first, then hands over
        // the trimmed texts in row order.
        final EditText goodsId = mWindowQueryBySeiko.addText("款号", "");
        final EditText barcode = mWindowQueryBySeiko.addText("条码", "");
        final EditText certificate = mWindowQueryBySeiko.addText("证书号", "");
        final EditText minPrice = mWindowQueryBySeiko.addText("最低工费", "");
        final EditText maxPrice = mWindowQueryBySeiko.addText("最高工费", "");
        final EditText minGold = mWindowQueryBySeiko.addText("最小金重", "");
        final EditText maxGold = mWindowQueryBySeiko.addText("最大金重", "");
        mWindowQueryBySeiko.setOnConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowReportQueryBySeiko();
                afterReportQueryBySeikoClick(text(goodsId), text(barcode), text(certificate), text(minPrice), text(maxPrice),
                        text(minGold), text(maxGold));
            }
        });
    }

    protected void openOrCloseWindowReportQueryBySeiko() {
        if (mWindowQueryBySeiko != null) {
            mWindowQueryBySeiko.openOrClose();
        }
    }

    // ---------------------------------------------------------------- member card

    /**
     * 会员卡查询. Asks for the card or mobile number; isDialog is passed on to queryVip.
     */
    protected void showVipInfo(final boolean isDialog) {
        // A new dialog per call, prefilled with the stored pay card member's mobile when there is
        // one.
        final MyAlertEditTextDialog dialog = new MyAlertEditTextDialog(mBaseFragmentActivity, true);
        dialog.show();
        dialog.setTitle("会员卡");
        dialog.setHint("请输入会员卡号或手机号");
        VipVO vip = SpCacheUtils.getPayCardVip();
        if (vip != null && !TextUtils.isEmpty(vip.getMemberMobile())) {
            dialog.setEditTextMessage(vip.getMemberMobile());
        }
        dialog.setConfrimButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = dialog.getEditTextMessage();
                // An empty entry shows a prompt and leaves the dialog open for another try.
                if (TextUtils.isEmpty(code)) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入会员卡号或手机号");
                    return;
                }
                dialog.dismiss();
                queryVip(code, isDialog);
            }
        });
    }

    /**
     * Queries the member by card or mobile ("0000" clears the card). The answer is stored as the
     * pay card member, the screen is told through onUpdateAfterPayCard when it accepts pay cards,
     * and then through onGetVipPayCard.
     */
    protected void queryVip(String code, boolean isDialog) {
        // Set before sending so onUploadFinish can tell this response apart from the subclass's
        // own.
        mHttpType = HTTP_QUERY_VIP;
        // The code becomes a single path parameter; for example, code 123 is passed on as "/123".
        StringBuffer param = new StringBuffer().append(File.separator).append(code);
        mBaseFragmentActivity.request("", UrlType.VIP_QUERY, "客户信息查询中...", param);
    }

    /**
     * Called after the pay card member has changed; SpCacheUtils.getPayCardVip holds it.
     */
    protected void onGetVipPayCard() {
    }

    @Override
    public void onUploadFinish(String result) {
        if (mHttpType == HTTP_QUERY_VIP) {
            // Reset before handling, so a later response without a fresh code is not treated as a
            // member query.
            mHttpType = 0;
            ResponseVipQueryVO response = JsonUtils.fromJson(result, ResponseVipQueryVO.class);
            if (response != null && response.isState()) {
                // The old member is read before the new one is stored, so onUpdateAfterPayCard
                // receives both.
                VipVO oldVip = SpCacheUtils.getPayCardVip();
                if (prePayCard()) {
                    onUpdateAfterPayCard(oldVip, response.getData());
                }
                // Only a response with a true state changes the stored member; a failed or
                // unparsable one leaves it and skips both callbacks.
                SpCacheUtils.setPayCardVip(response.getData());
                onGetVipPayCard();
            }
        }
        // Always passed on to the base class, also after the member query was handled.
        super.onUploadFinish(result);
    }

    // ---------------------------------------------------------------- callbacks

    protected void onAfterChooseShop(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseShopIn(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseShopOut(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseDepot(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseDeptIn(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseDeptOut(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseEmployee(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseSupplier(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseClass(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseBrand(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseQuality(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseColor(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseStyle(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseGrade(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseOther(BaseSpinnerVO vo) {
    }

    protected void onAfterChoosePrice(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseUnit(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseJob(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseBranch(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseWifi(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseSmsTemplate(BaseSpinnerVO vo) {
    }

    protected void onAfterChooseSmsType(BaseSpinnerVO vo) {
    }

    protected void onAfterChoosePublic(BaseSpinnerVO vo, int type) {
    }

    protected void onAfterChooseNote(String note, int type) {
    }

    protected void onAfterChooseLabelPrint(BarcodePrintWindowVO vo) {
    }

    protected void onAfterChooseLabelTemplate(BarcodePrintWindowVO vo) {
    }

    protected void onAfterChooseBarcodePrint(String timeStart, String timeEnd, String client, String code) {
    }

    /**
     * From the forms in this class, type is always 0 and second may be null.
     */
    protected void onAfterChooseReportDepot(BaseSpinnerVO first, BaseSpinnerVO second, String startDate, String endDate, int type) {
    }

    /**
     * From the check form, second is the depot and value1 to value3 are the brand, class and type
     * keys; from the sale form, second is null and they are the two times and the mode key.
     */
    public void onAfterChooseSaleShop(BaseSpinnerVO first, BaseSpinnerVO second, String dStart, String dEnd, String value1,
                                      String value2, String value3) {
    }

    protected void afterReportQueryByWeightClick(String goodsName, String goodsId, String barcode, String certificate, String minWeight,
                                                 String maxWeight, String minRingSize, String maxRingSize, String minSeiko) {
    }

    protected void afterReportQueryByNumberClick(BaseSpinnerVO priceTag, String goodsId, String barcode, String certificate,
                                                 String minPrice, String maxPrice, String stoneWeightMin, String stoneWeightMax) {
    }

    protected void afterReportQueryBySeikoClick(String goodsId, String barcode, String certificate, String seikoMinPrice,
                                                String seikoMaxPrice, String seikoGoldWeightMin, String seikoGoldWeightMax) {
    }

    @Override
    public void onDestroyView() {
        // Windows added to the WindowManager outlive the fragment's view, so the shown ones are
        // removed here.
        ChooseWindow[] chooses = {mWindowGrid, mWindowPublic, mWindowClass, mWindowType, mWindowWifi, mWindowSmsTemplate,
                mWindowQuality, mWindowColor, mWindowGrade, mWindowPrice, mWindowUnit, mWindowJob, mWindowBranch};
        for (ChooseWindow w : chooses) {
            // Only shown windows are toggled, because toggling one that is not attached would add
            // it instead.
            if (w != null && w.mShow) {
                w.openOrClose(null);
            }
        }
        // Grids opened from form rows are closed here too, since they live only in this list.
        for (ChooseWindow w : mFormChoiceWindows) {
            if (w.mShow) {
                w.openOrClose(null);
            }
        }
        FormWindow[] forms = {mWindowReportShop, mWindowReportSaleShop, mWindowReportEmployee, mWindowBarcodePrint,
                mWindowQueryByWeight, mWindowQueryByNumber, mWindowQueryBySeiko};
        for (FormWindow w : forms) {
            if (w != null && w.mShow) {
                w.openOrClose();
            }
        }
        for (LabelWindow w : new LabelWindow[]{mWindowLabelPrint, mWindowLabelTemplate}) {
            if (w != null && w.mShow) {
                w.openOrClose();
            }
        }
        // super runs last, after every window has been taken off the WindowManager.
        super.onDestroyView();
    }

    // ---------------------------------------------------------------- helpers

    private static BaseSpinnerVO select(ArrayList<BaseSpinnerVO> data, String key) {
        // Every other item's mark is cleared and a null key clears all; for example, keys A, B, A
        // with key "A" mark the first and third items and return the first.
        BaseSpinnerVO found = null;
        for (BaseSpinnerVO vo : data) {
            boolean match = key != null && key.equals(vo.getKey());
            vo.setSelect(match);
            if (match && found == null) {
                found = vo;
            }
        }
        return found;
    }

    private static BaseSpinnerVO spinner(String key, String name) {
        BaseSpinnerVO vo = new BaseSpinnerVO();
        vo.setKey(key);
        vo.setName(name);
        return vo;
    }

    /**
     * Each array is {key, name}; elements after the second are ignored.
     */
    private static ArrayList<BaseSpinnerVO> spinnerData(String[]... keyNames) {
        ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
        for (String[] keyName : keyNames) {
            list.add(spinner(keyName[0], keyName[1]));
        }
        return list;
    }

    private static String key(BaseSpinnerVO vo) {
        // A null choice, shown as 全部, becomes "".
        return vo == null ? "" : vo.getKey();
    }

    private static String text(EditText editText) {
        // Surrounding spaces are dropped, so a field holding only spaces gives "".
        return editText.getText().toString().trim();
    }

    private static String today() {
        // A new formatter per call gives the current day as a four-digit year, month and day
        // joined by dashes.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private BaseSpinnerVO loginShop() {
        // Read from the cache each time, so the value follows the login shop at the moment the
        // form is built.
        return spinner(SpCacheUtils.getShopId(), SpCacheUtils.getShopName());
    }

    private ArrayList<BaseSpinnerVO> shopSpinnerData(boolean withAll) {
        ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
        if (withAll) {
            // Key "-1" marks the all-shops entry, apart from the real shop ids that follow.
            list.add(spinner("-1", "全部门店"));
        }
        ArrayList<ShopVO> shops = mCacheStaticUtil.getShop();
        if (shops != null) {
            for (ShopVO shop : shops) {
                list.add(spinner(shop.getShop_id(), shop.getShop_name()));
            }
        }
        return list;
    }

    private ArrayList<BaseSpinnerVO> depotSpinnerData(String shopId) {
        ArrayList<BaseSpinnerVO> list = new ArrayList<BaseSpinnerVO>();
        // The all-depots entry has key "", so a null form value and this entry give the same key
        // through key().
        list.add(spinner("", "全部仓库"));
        ArrayList<DepotVO> depots = mCacheStaticUtil.getDepotByShopId(shopId);
        if (depots != null) {
            for (DepotVO depot : depots) {
                list.add(spinner(depot.getDepot_id(), depot.getDepot_name()));
            }
        }
        return list;
    }

    private WindowManager.LayoutParams windowParams() {
        // The default parameters make an application window that fills the screen.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            // Copies the activity's full-screen mode, so showing a window does not bring the
            // status bar back.
            params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        params.format = PixelFormat.RGBA_8888;
        return params;
    }

    /**
     * One window attached to or removed from the activity's WindowManager. The flag flips even if
     * removeView throws, so it always reads "not shown" after a close attempt.
     */
    private abstract class OverlayWindow {
        /**
         * Both fields are set when the window object is built, so windows can only be created once
         * mBaseFragmentActivity is set.
         */
        final WindowManager mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        /**
         * Each window gets its own parameter object, so adding one never changes another's.
         */
        final WindowManager.LayoutParams mParams = windowParams();
        View mView;
        TextView mTvTitle;
        /**
         * The only record of whether mView is attached; both removal and adding depend on it being
         * right.
         */
        boolean mShow;

        /**
         * The view must contain btnTopBack, layoutTopBack and tvTitle, which is why FormWindow
         * gives its hand-built views those ids.
         */
        void setUp(View view, String title) {
            mView = view;
            View.OnClickListener close = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle closes here, since back can only be tapped while the window is
                    // shown.
                    openOrCloseWindow(null);
                }
            };
            view.findViewById(R.id.btnTopBack).setOnClickListener(close);
            view.findViewById(R.id.layoutTopBack).setOnClickListener(close);
            mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
            setTitle(title);
        }

        void setTitle(String title) {
            // An empty or null title keeps the previous one.
            if (!TextUtils.isEmpty(title)) {
                mTvTitle.setText(title);
            }
        }

        /**
         * The title is changed only when opening, and only for a non-empty title.
         */
        void openOrCloseWindow(String title) {
            if (mShow) {
                try {
                    // A failing removal is only logged; the flag below still flips to not shown.
                    mWindowManager.removeView(mView);
                } catch (Exception e) {
                    LogUtil.printGlobalLog(e.getMessage());
                }
            } else {
                setTitle(title);
                // Adding is skipped while shown, so the same view is never added twice; if addView
                // throws, mShow stays false.
                mWindowManager.addView(mView, mParams);
            }
            mShow = !mShow;
        }
    }

    /**
     * Single-choice grid of BaseSpinnerVO; a tap selects the item and tells the listener.
     */
    private class ChooseWindow extends OverlayWindow {
        /**
         * The window's own copy of the data; setData fills it, and the adapter shows it unless
         * useData was given another list.
         */
        final ArrayList<BaseSpinnerVO> mData = new ArrayList<BaseSpinnerVO>();
        /** The list the adapter shows: mData, or the caller's own list for the SMS templates. */
        ArrayList<BaseSpinnerVO> mShown;
        WindowManagerGrid2MoreAdapter mAdapter;
        final WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener mListener;
        /**
         * Kept so that an adapter rebuilt by useData starts with the same type.
         */
        int mType;

        ChooseWindow(String title, WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener listener) {
            mListener = listener;
            setUp(LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_grid_more, null), title);
            mView.findViewById(R.id.btnTopOther).setVisibility(View.GONE);
            // A new window starts on its own empty list.
            useData(mData);
        }

        void useData(ArrayList<BaseSpinnerVO> data) {
            mShown = data;
            // A new adapter each time, built over the list itself rather than a copy.
            mAdapter = new WindowManagerGrid2MoreAdapter(mBaseFragmentActivity, data, mListener);
            mAdapter.setGridType(mType);
            ((AbsListView) mView.findViewById(R.id.gridview)).setAdapter(mAdapter);
        }

        void setData(List<BaseSpinnerVO> list) {
            // Skipping the copy when handed mData itself avoids clearing the list before reading
            // it, which would leave it empty.
            if (list != mData) {
                mData.clear();
                if (list != null) {
                    mData.addAll(list);
                }
            }
            // Switches back from a caller's list, as set for the SMS templates, to the window's
            // own.
            if (mShown != mData) {
                useData(mData);
            }
            mAdapter.notifyDataSetChanged();
        }

        void selectKey(String key) {
            // Works on the list currently shown, whether it is the window's own or the caller's.
            select(mShown, key);
            mAdapter.notifyDataSetChanged();
        }

        void notifyDataSetChanged() {
            mAdapter.notifyDataSetChanged();
        }

        void setGridType(int type) {
            mType = type;
            mAdapter.setGridType(type);
        }

        void openOrClose(String title) {
            openOrCloseWindow(title);
        }
    }

    /**
     * Single-choice list of label printers or templates.
     */
    private class LabelWindow extends OverlayWindow {
        /**
         * Copy of the last list given; the adapter is built once over it.
         */
        final ArrayList<BarcodePrintWindowVO> mData = new ArrayList<BarcodePrintWindowVO>();
        final MyBaseAdapter mAdapter;

        LabelWindow(String title, WindowManagerLabelPrintAdapter.IWMLabelPrintAdapterListener listener) {
            setUp(LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_base_more, null), title);
            mView.findViewById(R.id.btnTopOther).setVisibility(View.GONE);
            // mAdapter stays the same for the window's life, so setData only refills mData and
            // notifies.
            mAdapter = new WindowManagerLabelPrintAdapter(mBaseFragmentActivity, mData, 0, listener);
            ((AbsListView) mView.findViewById(R.id.windowManagerListView)).setAdapter(mAdapter);
        }

        void setData(ArrayList<BarcodePrintWindowVO> list) {
            mData.clear();
            if (list != null) {
                mData.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
        }

        void openOrClose() {
            openOrCloseWindow(null);
        }
    }

    /**
     * A choice row of a form: shows the chosen name and opens its own grid when it may change.
     */
    private class FormChoice {
        /**
         * null means nothing has been picked yet; the button then reads 全部.
         */
        BaseSpinnerVO mValue;
    }

    /**
     * Query form built in code: a title bar with back and confirm, then labelled rows.
     */
    private class FormWindow extends OverlayWindow {
        final LinearLayout mRows;
        View.OnClickListener mOnConfirm;

        /**
         * The view is built in code, but it uses the same ids as the inflated layouts, so setUp
         * wires back and title the same way.
         */
        FormWindow(String title) {
            LinearLayout root = new LinearLayout(mBaseFragmentActivity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xFFFFFFFF);
            LinearLayout bar = new LinearLayout(mBaseFragmentActivity);
            // The bar carries layoutTopBack, so a tap on any part of it not covered by a child
            // also closes the form.
            bar.setId(R.id.layoutTopBack);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            Button back = new Button(mBaseFragmentActivity);
            back.setId(R.id.btnTopBack);
            back.setText("返回");
            bar.addView(back);
            TextView tvTitle = new TextView(mBaseFragmentActivity);
            tvTitle.setId(R.id.tvTitle);
            tvTitle.setGravity(Gravity.CENTER);
            bar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView confirm = new TextView(mBaseFragmentActivity);
            confirm.setId(R.id.btnTopOther);
            confirm.setText("确定");
            confirm.setPadding(24, 24, 24, 24);
            // Confirm does not close the form by itself; each listener passed to setOnConfirm
            // closes it before calling back.
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A form with no confirm listener yet ignores the tap.
                    if (mOnConfirm != null) {
                        mOnConfirm.onClick(v);
                    }
                }
            });
            bar.addView(confirm);
            root.addView(bar);
            mRows = new LinearLayout(mBaseFragmentActivity);
            mRows.setOrientation(LinearLayout.VERTICAL);
            root.addView(mRows);
            setUp(root, title);
        }

        void setOnConfirm(View.OnClickListener onConfirm) {
            mOnConfirm = onConfirm;
        }

        /**
         * Rows are appended in call order, so the order of the add calls is the order on screen.
         */
        private LinearLayout row(String label) {
            LinearLayout row = new LinearLayout(mBaseFragmentActivity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView tv = new TextView(mBaseFragmentActivity);
            tv.setText(label);
            tv.setPadding(24, 16, 24, 16);
            row.addView(tv);
            mRows.addView(row);
            return row;
        }

        EditText addText(String label, String value) {
            EditText et = new EditText(mBaseFragmentActivity);
            et.setText(value);
            // The label doubles as the hint shown when the field is emptied.
            et.setHint(label);
            row(label).addView(et, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return et;
        }

        FormChoice addChoice(final String label, final List<BaseSpinnerVO> data, BaseSpinnerVO value, boolean canChoose) {
            final FormChoice choice = new FormChoice();
            choice.mValue = value;
            final Button button = new Button(mBaseFragmentActivity);
            button.setText(value == null ? "全部" : value.getName());
            // A disabled button never opens its grid, so the initial value is what confirm passes.
            button.setEnabled(canChoose);
            row(label).addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            button.setOnClickListener(new View.OnClickListener() {
                // The grid is made on the first tap and kept in this listener, so reopening keeps
                // its list and marks.
                private ChooseWindow mWindow;

                @Override
                public void onClick(View v) {
                    if (mWindow == null) {
                        mWindow = new ChooseWindow(label, new WindowManagerGrid2MoreAdapter.IWMGrid2MoreAdapterListener() {
                            @Override
                            public void onWindowGrid2MoreClick(BaseSpinnerVO vo, int type) {
                                mWindow.openOrClose(null);
                                choice.mValue = vo;
                                button.setText(vo.getName());
                            }
                        });
                        // The data is copied once here; changes to the source list after the first
                        // tap do not show.
                        mWindow.setData(data);
                        // Registered so onDestroyView can remove it if it is still shown.
                        mFormChoiceWindows.add(mWindow);
                    }
                    // Marks the current value before opening; a null value gives key "", which
                    // marks an all entry with key "" such as 全部仓库 or 全部员工.
                    mWindow.selectKey(key(choice.mValue));
                    mWindow.openOrClose(null);
                }
            });
            return choice;
        }

        void openOrClose() {
            openOrCloseWindow(null);
        }
    }
}
