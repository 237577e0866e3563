/*
 * Shows the list of style classes loaded from the server, lets the user delete one by swiping a
 * row, and lets the user add one by picking a style name from a tree shown in a floating window.
 * Every request goes through the host activity, and its reply comes back to onUploadFinish, which
 * picks the parser from mHttpType, so that field is set right before each request. Loading the
 * list sets init, which makes the next "新增" tap fetch the name tree. After that fetch, later taps
 * reuse the cached names until the list is loaded again. The window keeps only names whose variety
 * id is not already listed and walks them one level at a time by parent id; confirming a checked
 * leaf opens fragment 657 with it.
 */
package com.jalreria.erp.ui.fragment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.adapter.StyleClassAdapter;
import com.jalreria.erp.custom.adapter.StyleRealAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.StyleClassRealVO;
import com.jalreria.erp.vo.StyleClassVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StyleClassFragment extends BaseFragment implements MySwipeAdapter.IOnItemRightClickListener {
    private static final String TAG = "StyleClassFragment";
    private static final int HTTP_GET_LISTS = 1;
    private static final int HTTP_DELETE = 2;
    private static final int HTTP_GET_NAME_LISTS = 3;
    private MySwipeListView mListView;
    private StyleClassAdapter mAdapter;
    /**
     * Result of permission check 38, read once when the views are built.
     */
    private boolean mCanCheck = false;
    private MyTypefaceTextView mTvTitle;
    private ArrayList<StyleClassVO> mListData = new ArrayList<>();
    private TextView mBtnTopOther;
    /**
     * Kind of request in flight; onUploadFinish uses it to choose httpGetLists, httpDelete or
     * httpGetNameLists.
     */
    private int mHttpType;
    /**
     * Row picked for deletion by onRightClick; httpDelete removes this same row from mListData on
     * success.
     */
    private StyleClassVO vo;
    private View topLine;
    private View bottonLine;

    /**
     * 悬浮窗管理
     */
    private WindowManager mWindowManager;
    /**
     * 悬浮窗参数
     */
    private WindowManager.LayoutParams mWindowManagerParams;
    /**
     * 悬浮窗View
     */
    private View mWindowManagerView;
    private Button mWindowManagerBtnBack;
    private TextView mWindowManagerBtnConfrim;
    private ListView mWindowManagerListView;
    private StyleRealAdapter mWindowAdapter;
    /**
     * Tracks whether mWindowManagerView is attached, so openOrCloseWindow knows whether to add it
     * or remove it.
     */
    private boolean mIsWindowMangerShow = false;
    /**
     * Every style name from the last name-list reply, unfiltered.
     */
    private ArrayList<StyleClassRealVO> interListAll = new ArrayList<>();
    /**
     * Names from interListAll whose variety id is not already in mListData; this is the tree the
     * window walks.
     */
    private ArrayList<StyleClassRealVO> interList = new ArrayList<>();
    /**
     * The single level of interList currently shown in the window, backing mWindowAdapter.
     */
    private ArrayList<StyleClassRealVO> mWindowListData = new ArrayList<>();
    /**
     * Last row tapped in the window; confirm only goes on when this is a checked leaf.
     */
    private StyleClassRealVO currentVarietyRealVO;

    private int stoneType;
    private int stoneId;
    /**
     * True after the class list loads, telling the "新增" button to fetch names first;
     * httpGetNameLists clears it after a non-empty reply.
     */
    private boolean init = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mView and reused, so the views and the window are built
        // once even when the fragment view is recreated.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_vip_grade, container, false);
            initViews();
            initWindow();
        }
        Log.d(TAG, "onCreateView: ");
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }


    private void initViews() {
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        topLine = mView.findViewById(R.id.topLine);
        bottonLine = mView.findViewById(R.id.bottonLine);
        mListView = (MySwipeListView) mView.findViewById(R.id.list); // 新建内部listview实现左滑
        // The swipe width and the adapter both use 50dp, so the revealed area matches the row's
        // right view.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mAdapter = new StyleClassAdapter(mBaseFragmentActivity, mListData, this, OtherUtil.dip2px(mBaseFragmentActivity, 50));
        mListView.setAdapter(mAdapter);
        mCanCheck = CacheStaticUtil.getInstall().hasAuthorize(38);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mListView.getLayoutParams();
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        mListView.setLayoutParams(lp);
        // Tapping a row opens fragment 657 with that row stored under "obj".
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                StyleClassVO VO = (StyleClassVO) adapterView.getItemAtPosition(i);
                Bundle arg = new Bundle();
                arg.putSerializable("obj", VO);
                startNewFragment(657, arg);
            }
        });
    }

    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(mBaseFragmentActivity.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        // The window copies the activity's fullscreen flag, so showing it keeps the same
        // fullscreen state.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_base, null);
        TextView title = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
        title.setText("请选择样式名称");
        mWindowManagerBtnBack = (Button) mWindowManagerView.findViewById(R.id.btnTopBack);
        mWindowManagerBtnConfrim = (TextView) mWindowManagerView.findViewById(R.id.btnTopOther);
        // Back walks one level up. The first shown row's pid names the parent, and the parent's
        // own pid picks the level to show. Example: the shown rows have pid 5 and the row with id
        // 5 has pid 0, so initStoneLevel(0) shows the roots again. At root level (pid 0), back
        // clears the selection and closes the window; with nothing shown, it just closes.
        mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mWindowListData.size() > 0) {
                    StyleClassRealVO stoneVariety = mWindowListData.get(0);

                    if (stoneVariety.getPid() != 0) {
                        //取父节点
                        for (StyleClassRealVO temp : interList) {
                            if (temp.getId() == stoneVariety.getPid()) {
                                initStoneLevel(temp.getPid());
                                break;
                            }
                        }
                        // If no row of interList has that id, mWindowListData is left as it was
                        // and only redrawn.
                        mWindowAdapter.notifyDataSetChanged();
                    } else {
                        currentVarietyRealVO = null;
                        openOrCloseWindow();
                    }
                } else {
                    openOrCloseWindow();
                }
            }
        });
        mWindowManagerBtnConfrim.setVisibility(View.VISIBLE);
        mWindowManagerBtnConfrim.setText("确定");
        mWindowManagerBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a checked row passes. Tapping a parent also sets currentVarietyRealVO, but
                // initStoneLevel reset its check, so that case reaches the prompt instead.
                if (currentVarietyRealVO != null && currentVarietyRealVO.isCheck()) {
                    // stoneType and stoneId keep the chosen variety's type and id.
                    stoneType = currentVarietyRealVO.getVariety_type();
                    stoneId = currentVarietyRealVO.getVariety_id();
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("currentObj", currentVarietyRealVO);
                    startNewFragment(657, mBundle);
                    // The window is known to be shown here, so this toggle closes it after the new
                    // fragment is started.
                    openOrCloseWindow();
                } else {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择样式名称", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPromptUtil.closeDialog();
                        }
                    });
                }
            }
        });
        mWindowManagerListView = (ListView) mWindowManagerView.findViewById(R.id.windowManagerListView);
        mWindowAdapter = new StyleRealAdapter(mBaseFragmentActivity, mWindowListData);
        mWindowManagerListView.setAdapter(mWindowAdapter);
        mWindowManagerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                StyleClassRealVO stoneVariety = mWindowListData.get(i);
                // A parent row drills down to its children, and a leaf toggles its check. Checking
                // a leaf first unchecks every row of the level, so at most one row is checked.
                if (stoneVariety.isHasChildren()) {
                    initStoneLevel(stoneVariety.getId());
                } else {
                    if (stoneVariety.isCheck()) {
                        stoneVariety.setCheck(false);
                    } else {
                        for (StyleClassRealVO stone : mWindowListData) {
                            stone.setCheck(false);
                        }
                        stoneVariety.setCheck(true);
                    }
                }
                currentVarietyRealVO = stoneVariety;
                mWindowAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 过滤掉已存在于列表中的样式名称，并标记含子节点的项
     */
    private void initData() {
        // Rebuilt from scratch on each call, so rows added to or removed from the list change what
        // the window offers.
        interList.clear();
        Log.d(TAG, "initData:all data size=");
        int i = 0;
        // A name is dropped when any listed class has the same variety id.
        for (StyleClassRealVO temp : interListAll) {
            boolean isSame = false;
            for (StyleClassVO stone : mListData) {
                if (temp.getVariety_id() == stone.getVariety_id()) {
                    isSame = true;
                    break;
                }
            }
            if (!isSame) {
                Log.d(TAG, "initData: vo" + i + "=" + temp + "\n");
                i++;
                interList.add(temp);
            }
        }

        // The second pass marks a name as a parent when another kept name points to it by pid.
        // Example: keeping A(id 1, pid 0) and B(id 2, pid 1) marks A; if B was dropped because its
        // variety is already listed, this pass does not mark A.
        for (StyleClassRealVO temp1 : interList) {
            for (StyleClassRealVO tem : interList) {
                if (temp1.getId() == tem.getPid()) {
                    temp1.setHasChildren(true);
                    break;
                }
            }
        }
    }

    /**
     * Fills mWindowListData with the rows of interList whose pid equals pid, in interList order,
     * and unchecks each one so a level opens with nothing selected. Callers redraw with
     * notifyDataSetChanged afterwards; pid 0 gives the root level.
     */
    private void initStoneLevel(int pid) {
        mWindowListData.clear();
        int i = 0;
        for (StyleClassRealVO temp : interList) {
            if (temp.getPid() == pid) {
                temp.setCheck(false);
                mWindowListData.add(temp);
                Log.d(TAG, "initStoneLevel: vo" + i + "=" + temp + "\n");
                i++;
            }
        }
    }

    /**
     * 样式名称选择框
     */
    private void openOrCloseWindow() {
        // Does nothing when the WindowManager service was not obtained.
        if (mWindowManager != null) {
            if (mIsWindowMangerShow) {
                mWindowManager.removeView(mWindowManagerView);
            } else {
                mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
            }
            mIsWindowMangerShow = !mIsWindowMangerShow;
        }
    }

    @Override
    public void onDestroyView() {
        // The overlay is attached to the WindowManager rather than the fragment's view, so it is
        // removed here or it would stay on screen after the view is gone.
        if (mIsWindowMangerShow) {
            openOrCloseWindow();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top button belongs to the activity, so its text, its visibility (permission 43) and
        // its listener are set again each time this fragment resumes.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("新增");
            if (CacheStaticUtil.getInstall().hasAuthorize(43)) {
                mBtnTopOther.setVisibility(View.VISIBLE);
            } else {
                mBtnTopOther.setVisibility(View.GONE);
            }
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When init is true, the list was reloaded since the last name fetch, so the
                    // names are fetched again. Otherwise the cached interListAll is filtered
                    // against the current list and shown.
                    if (init) {
                        mHttpType = HTTP_GET_NAME_LISTS;
                        mBaseFragmentActivity.request("", UrlType.SET_STYLE_CLASS_REAL_LIST, "数据获取中...");
                    } else {
                        initData();
                        initStoneLevel(0);
                        mWindowAdapter.notifyDataSetChanged();
                        openOrCloseWindow();
                    }
                }
            });
        }
        // The window selection is dropped and the class list is reloaded on every resume, for
        // example after returning from fragment 657.
        currentVarietyRealVO = null;
        mHttpType = HTTP_GET_LISTS;
        mBaseFragmentActivity.request("", UrlType.SET_STYLE_CLASS_LIST, "数据获取中...");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getAction() {
        return 39;
    }

    @Override
    protected String getName() {
        return "样式分类";
    }

    @Override
    public void onUploadFinish(String result) {
        // Values of mHttpType other than the three constants are ignored.
        switch (mHttpType) {
            case HTTP_GET_LISTS:
                httpGetLists(result);
                break;
            case HTTP_DELETE:
                httpDelete(result);
                break;
            case HTTP_GET_NAME_LISTS:
                httpGetNameLists(result);
                break;
        }
    }

    @Override
    public void onRightClick(View v, int position) {
        // position indexes mListData directly, which matches the adapter built on that same list.
        vo = mListData.get(position);
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除本样式分类", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpType = HTTP_DELETE;

                // The path suffix is the separator plus the variety id; id 15 gives "/15" on
                // Android, where File.separator is "/".
                StringBuffer varietyId = new StringBuffer();
                varietyId.append(File.separator).append(vo.getVariety_id());

                mBaseFragmentActivity.request("", UrlType.SET_STYLE_CLASS_DELETE, "样式分类删除中...", varietyId);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
            }
        });

    }

    private void httpGetNameLists(String result) {
        // Cleared first, so an empty or unparsable reply leaves no names; in that case init keeps
        // its value and a prompt is shown.
        interListAll.clear();
        StyleVO styleVO = JsonUtils.fromJson(result, StyleVO.class);
        if (styleVO != null && styleVO.getData() != null && styleVO.getData().size() > 0) {
            interListAll.addAll(styleVO.getData());
            initData();
            initStoneLevel(0);
            mWindowAdapter.notifyDataSetChanged();
            openOrCloseWindow();
            // Cleared so the next tap reuses these names without a request.
            init = false;
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "未找到样式分类名称");
        }
    }

    private void httpGetLists(String result) {
        List<StyleClassVO> tempList = (List<StyleClassVO>) JsonUtils.fromJson(result, new TypeToken<List<StyleClassVO>>() {
        }.getType());
        // Cleared before the null check, so a reply that fails to parse empties the list and hides
        // both divider lines.
        mListData.clear();
        if (tempList != null) {
            mListData.addAll(tempList);
            Log.d(TAG, "httpGetLists: size=" + tempList.size());
            topLine.setVisibility(View.VISIBLE);
            bottonLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.GONE);
            bottonLine.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
        // Set even when parsing fails, so the next "新增" tap fetches names.
        init = true;
    }

    private void httpDelete(String result) {
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // A reply without "state" gives null here, which counts as a failed delete.
        Boolean state = map == null ? null : (Boolean) map.get("state");
        if (state != null && state) {
            // Removes the row saved by onRightClick through ArrayList.remove(Object), which
            // matches by equals.
            mListData.remove(vo);
            mAdapter.notifyDataSetChanged();
        } else {
            // Shows the server message when there is one, otherwise a fixed failure text.
            String errorMsg = map == null ? null : (String) map.get("msg");
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, errorMsg);
        }
    }


    /**
     * Shape of the name-list reply, a header string plus the data array of style names, filled by
     * JsonUtils from the JSON.
     */
    private class StyleVO {
        private String header;
        private ArrayList<StyleClassRealVO> data;

        public StyleVO() {
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public ArrayList<StyleClassRealVO> getData() {
            return data;
        }

        public void setData(ArrayList<StyleClassRealVO> data) {
            this.data = data;
        }
    }
}
