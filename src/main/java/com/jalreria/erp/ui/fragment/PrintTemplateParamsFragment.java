/*
 * Runs a screen that binds print-template fields to each of 30 numbered columns. On first creation
 * it requests the saved column rows, then the field options for each of five categories, and
 * merges the rows into a 30-row list. Tapping a row opens an overlay input window; tapping a
 * category there opens a second overlay with a grid of that category's options, and tapping an
 * option fills that category's slot. Confirm sends a save request, and on success the edited row
 * is updated in place. Every response arrives through onUploadFinish, which routes it by the
 * shared mHttpType, so only one request may be pending at a time.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.PrintTemplateParamsAdapter;
import com.jalreria.erp.custom.adapter.PrintTemplateParamsFieldAdapter;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.PrintTemplateParamsFieldVO;
import com.jalreria.erp.vo.PrintTemplateParamsVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Row taps from the list adapter arrive in onAdapterClick, and option taps from the grid adapter
 * arrive in onPrintTemplateParamsFieldAdapter; both adapters receive this fragment as their
 * listener.
 */
public class PrintTemplateParamsFragment extends BaseFragment implements
        PrintTemplateParamsAdapter.IPrintTemplateParamsAdapterListener,
        PrintTemplateParamsFieldAdapter.IPrintTemplateParamsFieldAdapterListener {
    /**
     * Request tags. Each request stores its tag in mHttpType just before it is sent, and
     * onUploadFinish uses the stored value to pick the handler, so starting a new request also
     * changes where the next response goes.
     */
    private final static int HTTP_LIST = 1;
    private final static int HTTP_FILEDS = 2;
    private final static int HTTP_SAVE = 3;

    private int mHttpType;

    private ListView mListView;

    private WindowManager mWindowManagerInput;
    private WindowManager.LayoutParams mWindowManagerParamsInput;
    private View mWindowManagerViewInput;
    /**
     * These controls live in the input overlay, not in the fragment's own layout, so they exist
     * only after initWindowInput has run.
     */
    private MyTypefaceTextView mWMInputBtnCancel, mWMInputBtnConfrim;// 取消、添加
    private MyInputButton mWMInputBtnName, mWMBtnNew, mWMBtnOld, mWMBtnOther, mWMBtnService, mWMBtnBook;
    /**
     * One of these values is stored in mChooseWindowType when a category button is tapped, so the
     * grid tap handler knows which of the five slots to fill.
     */
    private static final int CHOOSE_WINDOW_NEW = 1;
    private static final int CHOOSE_WINDOW_OLD = 2;
    private static final int CHOOSE_WINDOW_OTHER = 3;
    private static final int CHOOSE_WINDOW_SERVICE = 4;
    private static final int CHOOSE_WINDOW_BOOK = 5;
    private int mChooseWindowType;

    /**
     * The choose overlay is a second, separate window stacked over the input overlay and holding
     * the option grid.
     */
    private WindowManager mWindowManagerChoose;
    private WindowManager.LayoutParams mWindowManagerParamsChoose;
    private View mWindowManagerViewChoose;
    private MyTypefaceTextView mWMChooseTvName;
    private LinearLayout mWMChooseBtnCancel;// 返回
    private GridView mWMChooseGridView;

    /**
     * The 30 rows shown by mAdapter, filled once by generalData; rows are edited in place, so a
     * notifyDataSetChanged call is enough to show changes.
     */
    private ArrayList<PrintTemplateParamsVO> mListData = new ArrayList<>();

    private PrintTemplateParamsAdapter mAdapter;

    /**
     * These flags record whether each overlay is currently attached to its WindowManager; the
     * toggle methods read them to choose between addView and removeView, so they must stay in step
     * with the real window state.
     */
    private boolean mIsWindowMangerShowInput = false;
    private boolean mIsWindowMangerShowChoose = false;


    /**
     * mParamsVO is the row being edited and is the same object held in mListData. mListDown holds
     * the rows parsed from the list response.
     */
    private PrintTemplateParamsVO mParamsVO;
    private ArrayList<PrintTemplateParamsVO> mListDown;

    /**
     * mFiledListData is the one list the grid adapter displays; each category button refills it
     * from one of the five category lists. addAll copies references, so a choose flag set through
     * the grid also changes the object in the category list.
     */
    private ArrayList<PrintTemplateParamsFieldVO> mFiledListData = new ArrayList<>();
    private ArrayList<PrintTemplateParamsFieldVO> mFiledListDataNew = new ArrayList<>();
    private ArrayList<PrintTemplateParamsFieldVO> mFiledListDataOld = new ArrayList<>();
    private ArrayList<PrintTemplateParamsFieldVO> mFiledListDataOther = new ArrayList<>();
    private ArrayList<PrintTemplateParamsFieldVO> mFiledListDataService = new ArrayList<>();
    private ArrayList<PrintTemplateParamsFieldVO> mFiledListDataBook = new ArrayList<>();

    /**
     * The option currently selected for each category, or null for none. A null slot is left out
     * of the save request and is stored as an empty key and name after a successful save.
     */
    private PrintTemplateParamsFieldVO mFieldNewVO, mFieldOldVO, mFieldOtherVO, mFieldServiceVO, mFieldBookVO;

    private PrintTemplateParamsFieldAdapter mFiledAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once and kept in mView, so both overlays and the first list request
        // are set up only on the first call, not each time the view is recreated.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_print_template_params,
                    container, false);

            initViews();
            initWindowInput();
            initWindowChoose();
            mHttpType = HTTP_LIST;
            mBaseFragmentActivity.request("", UrlType.PRINT_TEMPLATE_PARAMS_LIST, "...");
        }
        super.onCreateView(inflater, container, savedInstanceState);

        return mView;
    }

    private void initViews() {
        mListView = (ListView) mView.findViewById(R.id.list);
        mAdapter = new PrintTemplateParamsAdapter(mBaseFragmentActivity, mListData, this);
        mListView.setAdapter(mAdapter);

    }

    /**
     * Builds one row for each column number from 1 to 30, using the saved row when one exists and
     * otherwise a blank row carrying only the number. For example, if only column 5 was saved,
     * rows 1 to 4 and 6 to 30 are blank and row 5 is the server object. It appends without
     * clearing mListData, so every call adds another 30 rows.
     */
    private void generalData() {
        for (int i = 1; i < 31; i++) {
            PrintTemplateParamsVO vo = queryData(i);
            if (vo == null) {
                vo = new PrintTemplateParamsVO();
                vo.setCol(i + "");
            }
            mListData.add(vo);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first saved row whose col parses to the given number. It
     * returns null when mListDown is null or when no row matches.
     */
    private PrintTemplateParamsVO queryData(int col) {
        PrintTemplateParamsVO vo;
        if (mListDown != null) {
            for (int i = 0; i < mListDown.size(); i++) {
                vo = mListDown.get(i);
                if (OtherUtil.parseInt(vo.getCol()) == col) {
                    return vo;
                }
            }
        }
        return null;
    }

    /**
     * 初始化输入窗口
     */
    private void initWindowInput() {
        // The overlay is attached directly through the activity's WindowManager. It copies the
        // full-screen flag when the activity is full screen and uses RGBA_8888. The layout is
        // inflated with a null parent because addView attaches it later.
        mWindowManagerInput = (WindowManager) mBaseFragmentActivity
                .getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsInput = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsInput.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsInput.format = PixelFormat.RGBA_8888;
        mWindowManagerViewInput = LayoutInflater.from(mBaseFragmentActivity).inflate(
                R.layout.fragment_window_print_template_params, null);

        mWMInputBtnCancel = (MyTypefaceTextView) mWindowManagerViewInput
                .findViewById(R.id.tvCancel);
        // Cancel only toggles the window; because it is open at that point, this closes it and
        // runs the reset in openOrCloseWindowInput.
        mWMInputBtnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openOrCloseWindowInput();
            }
        });

        mWMInputBtnConfrim = (MyTypefaceTextView) mWindowManagerViewInput
                .findViewById(R.id.tvConfrim);
        // Builds the save request. col is always sent, each category key is sent only if that slot
        // has a selection, and mode is always an empty string. For example, with only the new slot
        // set to key k the map is {col, newly=k, mode=""}. The reply is handled by httpSave.
        mWMInputBtnConfrim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mParamsVO == null) {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "获取列对象数据失败");
                    return;
                }

                mHttpType = HTTP_SAVE;
                HashMap<String, Object> params = new HashMap<>();
                params.put("col", mParamsVO.getCol());
                if (mFieldNewVO != null) {
                    params.put("newly", mFieldNewVO.getKey());
                }
                if (mFieldOldVO != null) {
                    params.put("old", mFieldOldVO.getKey());
                }
                if (mFieldOtherVO != null) {
                    params.put("other", mFieldOtherVO.getKey());
                }
                if (mFieldServiceVO != null) {
                    params.put("service", mFieldServiceVO.getKey());
                }
                if (mFieldBookVO != null) {
                    params.put("book", mFieldBookVO.getKey());
                }
                params.put("mode", "");
                mBaseFragmentActivity.request(params, UrlType.PRINT_TEMPLATE_PARAMS_SAVE, "...");

            }
        });

        // This button has no click handler; it only shows the column title set in onAdapterClick.
        mWMInputBtnName = (MyInputButton) mWindowManagerViewInput
                .findViewById(R.id.btnName);

        mWMBtnNew = (MyInputButton) mWindowManagerViewInput
                .findViewById(R.id.btnNew);
        // Each category button follows the same steps: set the chooser title, copy that category's
        // options into the shared grid list, refresh the grid, record the category in
        // mChooseWindowType, then open the chooser. The record must be set before any grid tap
        // arrives.
        mWMBtnNew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mWMChooseTvName.setText("请选择新品绑定字段");
                mFiledListData.clear();
                mFiledListData.addAll(mFiledListDataNew);
                mFiledAdapter.notifyDataSetChanged();

                mChooseWindowType = CHOOSE_WINDOW_NEW;
                openOrCloseWindowChoose();
            }
        });
        mWMBtnOld = (MyInputButton) mWindowManagerViewInput
                .findViewById(R.id.btnOld);
        mWMBtnOld.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mWMChooseTvName.setText("请选择旧料绑定字段");
                mFiledListData.clear();
                mFiledListData.addAll(mFiledListDataOld);
                mFiledAdapter.notifyDataSetChanged();

                mChooseWindowType = CHOOSE_WINDOW_OLD;
                openOrCloseWindowChoose();
            }
        });
        mWMBtnOther = (MyInputButton) mWindowManagerViewInput
                .findViewById(R.id.btnOther);
        mWMBtnOther.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mWMChooseTvName.setText("请选择其它绑定字段");
                mFiledListData.clear();
                mFiledListData.addAll(mFiledListDataOther);
                mFiledAdapter.notifyDataSetChanged();

                mChooseWindowType = CHOOSE_WINDOW_OTHER;
                openOrCloseWindowChoose();
            }
        });
        mWMBtnService = (MyInputButton) mWindowManagerViewInput
                .findViewById(R.id.btnService);
        mWMBtnService.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mWMChooseTvName.setText("请选择服务绑定字段");
                mFiledListData.clear();
                mFiledListData.addAll(mFiledListDataService);
                mFiledAdapter.notifyDataSetChanged();

                mChooseWindowType = CHOOSE_WINDOW_SERVICE;
                openOrCloseWindowChoose();
            }
        });
        mWMBtnBook = (MyInputButton) mWindowManagerViewInput
                .findViewById(R.id.btnBook);
        mWMBtnBook.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mWMChooseTvName.setText("请选择服务绑定字段");
                mFiledListData.clear();
                mFiledListData.addAll(mFiledListDataBook);
                mFiledAdapter.notifyDataSetChanged();

                mChooseWindowType = CHOOSE_WINDOW_BOOK;
                openOrCloseWindowChoose();
            }
        });
    }

    /*** 打开/关闭新增窗口 */
    private void openOrCloseWindowInput() {
        if (mWindowManagerInput != null) {
            if (mIsWindowMangerShowInput) {
                mWMBtnNew.setInputValue("");
                mWMBtnOld.setInputValue("");
                mWMBtnOther.setInputValue("");
                mWMBtnService.setInputValue("");
                mWMBtnBook.setInputValue("");
                for (PrintTemplateParamsFieldVO vo : mFiledListDataNew) {
                    vo.setChoose(false);
                }
                for (PrintTemplateParamsFieldVO vo : mFiledListDataOld) {
                    vo.setChoose(false);
                }
                for (PrintTemplateParamsFieldVO vo : mFiledListDataOther) {
                    vo.setChoose(false);
                }
                for (PrintTemplateParamsFieldVO vo : mFiledListDataService) {
                    vo.setChoose(false);
                }
                for (PrintTemplateParamsFieldVO vo : mFiledListDataBook) {
                    vo.setChoose(false);
                }
                mWindowManagerInput.removeView(mWindowManagerViewInput);
            } else {
                mWindowManagerInput.addView(mWindowManagerViewInput,
                        mWindowManagerParamsInput);

            }
            // The flag flips only after the WindowManager call, and only when a WindowManager
            // exists, so a null manager leaves the state unchanged.
            mIsWindowMangerShowInput = !mIsWindowMangerShowInput;
        }
    }

    /**
     * Same window setup as the input overlay. The grid adapter is bound to mFiledListData once, so
     * refilling that list and notifying the adapter is the only way the grid content changes.
     */
    private void initWindowChoose() {
        mWindowManagerChoose = (WindowManager) mBaseFragmentActivity
                .getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParamsChoose = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParamsChoose.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParamsChoose.format = PixelFormat.RGBA_8888;
        mWindowManagerViewChoose = LayoutInflater.from(mBaseFragmentActivity).inflate(
                R.layout.fragment_window_print_template_params_choose, null);

        mWMChooseBtnCancel = (LinearLayout) mWindowManagerViewChoose
                .findViewById(R.id.layoutTopBack);
        mWMChooseBtnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back area closes the chooser without changing any selection.
                openOrCloseWindowChoose();
            }
        });

        mWMChooseTvName = (MyTypefaceTextView) mWindowManagerViewChoose.findViewById(R.id.tvTitle);
        mWMChooseGridView = (GridView) mWindowManagerViewChoose.findViewById(R.id.gridview);
        mFiledAdapter = new PrintTemplateParamsFieldAdapter(mBaseFragmentActivity, mFiledListData, this);
        mWMChooseGridView.setAdapter(mFiledAdapter);
    }

    /**
     * 打开/关闭选择窗口
     */
    private void openOrCloseWindowChoose() {
        // Toggles the chooser with the same flag pattern as openOrCloseWindowInput.
        if (mWindowManagerChoose != null) {
            if (mIsWindowMangerShowChoose) {
                mWindowManagerChoose.removeView(mWindowManagerViewChoose);
            } else {
                mWindowManagerChoose.addView(mWindowManagerViewChoose,
                        mWindowManagerParamsChoose);
            }
            mIsWindowMangerShowChoose = !mIsWindowMangerShowChoose;
        }
    }


    /**
     * Opens the input window, then preloads each category from the tapped row. For each non-empty
     * key it builds a new option object holding the row's key and name, shows that name on the
     * category button, and marks the option in that category's list whose key is equal. The
     * preloaded slot object is not the list element, but it carries the same key, so a save with
     * no changes sends the saved key back. An option with a null key throws inside the try block
     * and is skipped.
     */
    @Override
    public void onAdapterClick(PrintTemplateParamsVO vo) {
        mParamsVO = vo;
        openOrCloseWindowInput();

        if (mParamsVO != null) {
            // Each slot is reset to null first, so an empty key on this row leaves no selection
            // left over from the previous row.
            mFieldNewVO = null;
            if (!TextUtils.isEmpty(mParamsVO.getNewly())) {
                mFieldNewVO = new PrintTemplateParamsFieldVO();
                mFieldNewVO.setKey(mParamsVO.getNewly());
                mFieldNewVO.setName(mParamsVO.getNewly_name());
                mWMBtnNew.setInputValue(mParamsVO.getNewly_name());
                PrintTemplateParamsFieldVO vo1;
                for (int i = 0; i < mFiledListDataNew.size(); i++) {
                    vo1 = mFiledListDataNew.get(i);
                    try {
                        if (vo1.getKey().equals(mFieldNewVO.getKey())) {
                            vo1.setChoose(true);
                            break;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            mFieldOldVO = null;
            if (!TextUtils.isEmpty(mParamsVO.getOld())) {
                mFieldOldVO = new PrintTemplateParamsFieldVO();
                mFieldOldVO.setKey(mParamsVO.getOld());
                mFieldOldVO.setName(mParamsVO.getOld_name());
                mWMBtnOld.setInputValue(mParamsVO.getOld_name());
                PrintTemplateParamsFieldVO vo1;
                for (int i = 0; i < mFiledListDataOld.size(); i++) {
                    vo1 = mFiledListDataOld.get(i);
                    try {
                        if (vo1.getKey().equals(mFieldOldVO.getKey())) {
                            vo1.setChoose(true);
                            break;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            mFieldOtherVO = null;
            if (!TextUtils.isEmpty(mParamsVO.getOther())) {
                mFieldOtherVO = new PrintTemplateParamsFieldVO();
                mFieldOtherVO.setKey(mParamsVO.getOther());
                mFieldOtherVO.setName(mParamsVO.getOther_name());
                mWMBtnOther.setInputValue(mParamsVO.getOther_name());
                PrintTemplateParamsFieldVO vo1;
                for (int i = 0; i < mFiledListDataOther.size(); i++) {
                    vo1 = mFiledListDataOther.get(i);
                    try {
                        if (vo1.getKey().equals(mFieldOtherVO.getKey())) {
                            vo1.setChoose(true);
                            break;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            mFieldServiceVO = null;
            if (!TextUtils.isEmpty(mParamsVO.getService())) {
                mFieldServiceVO = new PrintTemplateParamsFieldVO();
                mFieldServiceVO.setKey(mParamsVO.getService());
                mFieldServiceVO.setName(mParamsVO.getService_name());
                mWMBtnService.setInputValue(mParamsVO.getService_name());
                PrintTemplateParamsFieldVO vo1;
                for (int i = 0; i < mFiledListDataService.size(); i++) {
                    vo1 = mFiledListDataService.get(i);
                    try {
                        if (vo1.getKey().equals(mFieldServiceVO.getKey())) {
                            vo1.setChoose(true);
                            break;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            mFieldBookVO = null;
            if (!TextUtils.isEmpty(mParamsVO.getBook())) {
                mFieldBookVO = new PrintTemplateParamsFieldVO();
                mFieldBookVO.setKey(mParamsVO.getBook());
                mFieldBookVO.setName(mParamsVO.getBook_name());
                mWMBtnBook.setInputValue(mParamsVO.getBook_name());
                PrintTemplateParamsFieldVO vo1;
                for (int i = 0; i < mFiledListDataBook.size(); i++) {
                    vo1 = mFiledListDataBook.get(i);
                    try {
                        if (vo1.getKey().equals(mFieldBookVO.getKey())) {
                            vo1.setChoose(true);
                            break;
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // The title is the prefix plus the raw col string; for example, col "7" gives the
            // prefix followed by 7.
            mWMInputBtnName.setTitle("列" + mParamsVO.getCol());
        }

    }

    @Override
    public void onDestroyView() {
        // Both overlays are attached to the WindowManager rather than to the fragment's view, so
        // they are removed here when shown; otherwise they would stay attached after the view is
        // destroyed. The chooser is closed first because it sits above the input window.
        if (mIsWindowMangerShowChoose) {
            openOrCloseWindowChoose();
        }
        if (mIsWindowMangerShowInput) {
            openOrCloseWindowInput();
        }
        super.onDestroyView();
    }

    @Override
    protected String getName() {
        return "质保单明细列绑定";
    }

    @Override
    protected int getAction() {
        return 848;
    }

    @Override
    public void onUploadFinish(String resultJson) {
        switch (mHttpType) {
            case HTTP_LIST:
                httpList(resultJson);
                break;
            case HTTP_FILEDS:
                httpFileds(resultJson);
                break;
            case HTTP_SAVE:
                httpSave(resultJson);
                break;
        }
    }

    /**
     * Parses the saved rows, then chains the field-options request right away; mHttpType is
     * switched before the rows are built, so the next response goes to httpFileds. A null parse
     * result becomes an empty list, which makes all 30 rows blank.
     */
    private void httpList(String resultJson) {
        mListDown = JsonUtils.fromJson(resultJson, new TypeToken<ArrayList<PrintTemplateParamsVO>>() {
        }.getType());
        mHttpType = HTTP_FILEDS;
        mBaseFragmentActivity.request("", UrlType.PRINT_TEMPLATE_PARAMS_FILEDS, "...");

        if (mListDown == null) {
            mListDown = new ArrayList<>();
        }
        generalData();
    }

    /**
     * Appends each category's options when that array is present; a missing array or a null parse
     * leaves that category's list unchanged. The lists are never cleared here, so they are
     * expected to be filled once.
     */
    private void httpFileds(String resultJson) {
        ResponseFiledsVO vo = JsonUtils.fromJson(resultJson, ResponseFiledsVO.class);
        if (vo != null) {
            if (vo.getNewly() != null) {
                mFiledListDataNew.addAll(vo.getNewly());
            }
            if (vo.getOld() != null) {
                mFiledListDataOld.addAll(vo.getOld());
            }
            if (vo.getOther() != null) {
                mFiledListDataOther.addAll(vo.getOther());
            }
            if (vo.getService() != null) {
                mFiledListDataService.addAll(vo.getService());
            }
            if (vo.getBook() != null) {
                mFiledListDataBook.addAll(vo.getBook());
            }
        }
    }

    /**
     * Reads the boolean "state" from the reply. When it is true, each slot is copied into the
     * edited row as key and name, with empty strings for empty slots. The list is then refreshed
     * and the input window closed, which also clears all choose flags. When it is false, the
     * reply's "msg" is shown, or a default message if that is empty, and the window stays open.
     */
    private void httpSave(String resultJson) {
        HashMap<String, Object> params = JsonUtils.fromJson(resultJson, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        if ((boolean) params.get("state")) {
            if (mParamsVO != null) {
                if (mFieldNewVO != null) {
                    mParamsVO.setNewly(mFieldNewVO.getKey());
                    mParamsVO.setNewly_name(mFieldNewVO.getName());
                } else {
                    mParamsVO.setNewly("");
                    mParamsVO.setNewly_name("");
                }
                if (mFieldOldVO != null) {
                    mParamsVO.setOld(mFieldOldVO.getKey());
                    mParamsVO.setOld_name(mFieldOldVO.getName());
                } else {
                    mParamsVO.setOld("");
                    mParamsVO.setOld_name("");
                }
                if (mFieldOtherVO != null) {
                    mParamsVO.setOther(mFieldOtherVO.getKey());
                    mParamsVO.setOther_name(mFieldOtherVO.getName());
                } else {
                    mParamsVO.setOther("");
                    mParamsVO.setOther_name("");
                }
                if (mFieldServiceVO != null) {
                    mParamsVO.setService(mFieldServiceVO.getKey());
                    mParamsVO.setService_name(mFieldServiceVO.getName());
                } else {
                    mParamsVO.setService("");
                    mParamsVO.setService_name("");
                }
                if (mFieldBookVO != null) {
                    mParamsVO.setBook(mFieldBookVO.getKey());
                    mParamsVO.setBook_name(mFieldBookVO.getName());
                } else {
                    mParamsVO.setBook("");
                    mParamsVO.setBook_name("");
                }
            }
            mAdapter.notifyDataSetChanged();
            openOrCloseWindowInput();
        } else {
            String msg = (String) params.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "保存数据失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }


    /**
     * Tapping a marked option unmarks it. Tapping any other option first unmarks every option in
     * the shared list, so at most one option stays marked. For example, tapping A and then B
     * leaves only B marked; tapping B again leaves none marked and sets the slot to null. The
     * chooser closes after every tap.
     */
    @Override
    public void onPrintTemplateParamsFieldAdapter(PrintTemplateParamsFieldVO vo) {
        if (vo.isChoose()) {
            vo.setChoose(false);
        } else {
            for (PrintTemplateParamsFieldVO vo2 : mFiledListData) {
                vo2.setChoose(false);
            }
            vo.setChoose(true);
        }
        mFiledAdapter.notifyDataSetChanged();

        // The slot keeps the list element itself, so later flag changes on that element, such as
        // the reset when the input window closes, affect the same object.
        switch (mChooseWindowType) {
            case CHOOSE_WINDOW_NEW:
                if (vo.isChoose()) {
                    mFieldNewVO = vo;
                    mWMBtnNew.setInputValue(vo.getName());
                } else {
                    mFieldNewVO = null;
                    mWMBtnNew.setInputValue("");
                }
                break;
            case CHOOSE_WINDOW_OLD:
                if (vo.isChoose()) {
                    mFieldOldVO = vo;
                    mWMBtnOld.setInputValue(vo.getName());
                } else {
                    mFieldOldVO = null;
                    mWMBtnOld.setInputValue("");
                }
                break;
            case CHOOSE_WINDOW_OTHER:
                if (vo.isChoose()) {
                    mFieldOtherVO = vo;
                    mWMBtnOther.setInputValue(vo.getName());
                } else {
                    mFieldOtherVO = null;
                    mWMBtnOther.setInputValue("");
                }
                break;
            case CHOOSE_WINDOW_SERVICE:
                if (vo.isChoose()) {
                    mFieldServiceVO = vo;
                    mWMBtnService.setInputValue(vo.getName());
                } else {
                    mFieldServiceVO = null;
                    mWMBtnService.setInputValue("");
                }
                break;
            case CHOOSE_WINDOW_BOOK:
                if (vo.isChoose()) {
                    mFieldBookVO = vo;
                    mWMBtnBook.setInputValue(vo.getName());
                } else {
                    mFieldBookVO = null;
                    mWMBtnBook.setInputValue("");
                }
                break;
        }

        openOrCloseWindowChoose();
    }

    /**
     * Shape of the field-options reply for JsonUtils: one option array for each of the keys newly,
     * old, other, service and book. A key missing from the reply leaves its field null, which
     * httpFileds checks before adding.
     */
    private class ResponseFiledsVO {
        private ArrayList<PrintTemplateParamsFieldVO> newly;
        private ArrayList<PrintTemplateParamsFieldVO> old;
        private ArrayList<PrintTemplateParamsFieldVO> other;
        private ArrayList<PrintTemplateParamsFieldVO> service;
        private ArrayList<PrintTemplateParamsFieldVO> book;

        public ResponseFiledsVO() {
        }

        public ArrayList<PrintTemplateParamsFieldVO> getNewly() {
            return newly;
        }

        public void setNewly(ArrayList<PrintTemplateParamsFieldVO> newly) {
            this.newly = newly;
        }

        public ArrayList<PrintTemplateParamsFieldVO> getOld() {
            return old;
        }

        public void setOld(ArrayList<PrintTemplateParamsFieldVO> old) {
            this.old = old;
        }

        public ArrayList<PrintTemplateParamsFieldVO> getOther() {
            return other;
        }

        public void setOther(ArrayList<PrintTemplateParamsFieldVO> other) {
            this.other = other;
        }

        public ArrayList<PrintTemplateParamsFieldVO> getService() {
            return service;
        }

        public void setService(ArrayList<PrintTemplateParamsFieldVO> service) {
            this.service = service;
        }

        public ArrayList<PrintTemplateParamsFieldVO> getBook() {
            return book;
        }

        public void setBook(ArrayList<PrintTemplateParamsFieldVO> book) {
            this.book = book;
        }
    }

}
