/*
 * Shows the gem classes already set up and lets the user add or delete one. onResume sets
 * mHttpType and requests the class list, and onUploadFinish routes each response by that field, so
 * every request sets the type just before it is sent. The 新增 button fetches the full gem-name tree
 * once. initData then filters out names whose material_id is already listed, and initStoneLevel
 * fills a popup added through WindowManager one level at a time; confirming a checked leaf opens
 * screen 656 with it. A swipe-out button asks for confirmation, stores the row in vo and sends a
 * delete, which httpDelete later applies to that same row.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.GemClassAdapter;
import com.jalreria.erp.custom.adapter.MetalAdapter;
import com.jalreria.erp.custom.adapter.MySwipeAdapter;
import com.jalreria.erp.custom.view.MySwipeListView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.GemClassVO;
import com.jalreria.erp.vo.InternationalMaterialVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 宝石分类
 */
public class GemClassFragment extends BaseFragment implements MySwipeAdapter.IOnItemRightClickListener {
    private TextView mBtnTopOther;
    private MyTypefaceTextView mTvTitle;
    private MySwipeListView mListView;
    private GemClassAdapter mAdapter;
    private int stoneType;
    private int stoneId;
    private View topLine, bottonLine;
    // 是否可以编辑
    private boolean mCanCheck = false;
    private ArrayList<GemClassVO> mListData = new ArrayList<GemClassVO>();

    /**
     * Item last tapped in the popup, either a parent tapped to drill down or a leaf; confirm
     * proceeds only when it is non-null and checked, and onResume and the top-level back press
     * reset it to null.
     */
    private InternationalMaterialVO currentVarietyRealVO;

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowManagerParams;
    // 网络请求类型
    private final static int HTTP_GET_LISTS = 1;
    private final static int HTTP_DELETE = 2;
    private final static int HTTP_GET_NAME_LISTS = 3;
    private int mHttpType;

    // 右侧滑动的对象
    private GemClassVO vo;

    /**
     * Stays true until a name-list response with at least one entry arrives, so the 新增 button
     * keeps requesting the tree until it is loaded and afterwards reuses interListAll.
     */
    private boolean init = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in mView, so views, adapter and popup are built only on the
        // first call and reused when the fragment's view is recreated.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_vip_grade, container, false);
            initViews();
            initWindow();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        topLine = mView.findViewById(R.id.topLine);
        bottonLine = mView.findViewById(R.id.bottonLine);
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mListView = (MySwipeListView) mView.findViewById(R.id.list);
        // The row's slide width and the width given to the adapter are both 50dp converted to
        // pixels, so the revealed delete button matches how far a row can slide.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity, 50.0F));
        mAdapter = new GemClassAdapter(mBaseFragmentActivity, mListData, this, OtherUtil.dip2px(mBaseFragmentActivity, 50.0F));
        mListView.setAdapter(mAdapter);
        mCanCheck = CacheStaticUtil.getInstall().hasAuthorize(38);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GemClassVO vo = (GemClassVO) parent.getItemAtPosition(position);
                Bundle data = new Bundle();
                data.putSerializable("obj", vo);
                // Opens screen 656 with an existing class under key obj, while the popup confirm
                // opens the same screen with a new name under currentObj.
                startNewFragment(656, data);
            }
        });
    }

    // 宝石名称分类
    private MetalAdapter mWindowAdapter;
    private boolean mIsWindowMangerShow = false; // 是否显示弹出框
    private View mWindowManagerView;
    private ListView mWindowManagerListView;
    private TextView mWindowManagerBtnConfrim;

    private ArrayList<InternationalMaterialVO> interList = new ArrayList<>();// 过滤后的宝石名称
    private ArrayList<InternationalMaterialVO> interListAll = new ArrayList<>();
    private ArrayList<InternationalMaterialVO> mWindowListData = new ArrayList<>();

    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(
                Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        // Copies the activity's full-screen flag so the overlay hides the status bar as the
        // activity does.
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;

        // 初始化弹出界面
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity)
                .inflate(R.layout.fragment_window_manager_base, null);
        TextView tvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
        tvTitle.setText("请选择宝石名称");

        mWindowManagerBtnConfrim = (TextView) mWindowManagerView.findViewById(R.id.btnTopOther);
        // 返回按钮
        mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mWindowListData holds one level, so its first item's pid tells which level is on
                // screen; an empty level simply closes the popup.
                if (mWindowListData.size() > 0) {
                    InternationalMaterialVO vo = mWindowListData.get(0);
                    /**
                     * 如果pid不为0，说明 用户操作的是子级分类的列表
                     * 反之，pid为0，说明用户操作的是一级分类的列表
                     */
                    if (vo.getPid() != 0) {
                        // Going up: with a shown level of pid 7, the loop finds the item with id 7
                        // and shows the level under that item's own pid, i.e. its siblings; if no
                        // such item is in interList the list stays as it is.
                        for (InternationalMaterialVO vo2 : interList) {
                            if (vo2.getId() == vo.getPid()) {
                                initStoneLevel(vo2.getPid());
                                break;
                            }
                        }
                        mWindowAdapter.notifyDataSetChanged();
                    } else {
                        // At the top level, back clears the selection and closes the popup.
                        currentVarietyRealVO = null;
                        openOrCloseWindow();
                    }
                } else {
                    openOrCloseWindow();
                }
            }
        });
        // 确定按钮
        mWindowManagerBtnConfrim.setVisibility(View.VISIBLE);
        mWindowManagerBtnConfrim.setText("确定");
        mWindowManagerBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A parent tapped to drill down becomes currentVarietyRealVO without being
                // checked, and a leaf tapped twice is unchecked, so both cases fall to the prompt.
                if (currentVarietyRealVO != null && currentVarietyRealVO.isCheck()) {
                    stoneType = currentVarietyRealVO.getMaterial_type();
                    stoneId = currentVarietyRealVO.getMaterial_id();

                    Bundle data = new Bundle();
                    data.putSerializable("currentObj", currentVarietyRealVO);
                    startNewFragment(656, data);
                    openOrCloseWindow();
                } else {
                    mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择宝石名称",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPromptUtil.closeDialog();
                                }
                            });
                }
            }
        });

        // 内容
        mWindowManagerListView = (ListView) mWindowManagerView.findViewById(R.id.windowManagerListView);
        mWindowAdapter = new MetalAdapter(mBaseFragmentActivity, mWindowListData);
        mWindowManagerListView.setAdapter(mWindowAdapter);
        mWindowManagerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 弹层所需要显示的条目
                InternationalMaterialVO vo = mWindowListData.get(position);
                // hasChildren comes from initData, so a parent whose children were all filtered
                // out acts as a leaf and can be checked and confirmed itself.
                if (vo.isHasChildren()) {
                    /**
                     * 说明点击的是一级分类，根据分类的id查询其子分类
                     */
                    initStoneLevel(vo.getId());
                } else {
                    /**
                     * 此分类为二级分类
                     */
                    if (vo.isCheck()) {
                        vo.setCheck(false);
                    } else {
                        /**
                         * 弹层ListView中所需要显示的数据中，如果存在被选中的状态的条目，
                         * 则调用完下面的语句，让所有条目全部取消被选中的状态
                         */
                        for (InternationalMaterialVO vo2 : mWindowListData) {
                            vo2.setCheck(false);
                        }
                        vo.setCheck(true);
                    }
                }
                currentVarietyRealVO = vo;
                mWindowAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 过滤出尚未添加的宝石名称，并标记是否含有子分类
     */
    private void initData() {
        // Rebuilt on every popup open from interListAll against the current mListData, so names
        // added since the tree was fetched drop out without a new request.
        interList.clear();

        for (InternationalMaterialVO mVO : interListAll) {
            boolean flag = false;

            for (GemClassVO gVO : mListData) {
                // Example: listed classes with material_id 3 and 9 remove every tree node whose
                // material_id is 3 or 9, parents included.
                if (mVO.getMaterial_id() == gVO.getMaterial_id()) {
                    flag = true;
                }
            }

            if (!flag) {
                interList.add(mVO);
            }
        }


        /**
         *  二级列表中，存在该一级分类的子集数目为0的情况
         */
        for (InternationalMaterialVO vo : interList) {
            // Reset first because the same objects are reused across opens and the filtered set
            // may have changed.
            vo.setHasChildren(false);
            for (InternationalMaterialVO y : interList) {
                if (vo.getId() == y.getPid()) {
                    vo.setHasChildren(true);
                    break;
                }
            }
        }
    }

    /**
     * 取出指定pid下的分类作为弹层数据
     *
     * @param pid 欲显示的分类名称的pid
     */
    private void initStoneLevel(int pid) {
        // Every shown item is unchecked on entry, so after moving between levels a previously
        // chosen leaf is no longer checked and confirm asks for a choice again.
        mWindowListData.clear();
        for (InternationalMaterialVO vo : interList) {
            if (vo.getPid() == pid) {
                vo.setCheck(false);
                mWindowListData.add(vo);
            }
        }
    }

    /**
     * Gson target for the name-tree response: a header and a data array of nodes linked by id and
     * pid, where pid 0 marks the top level.
     */
    private class MaterialVO {
        private String header;
        private ArrayList<InternationalMaterialVO> data;

        public MaterialVO() {
        }

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public ArrayList<InternationalMaterialVO> getData() {
            return data;
        }

        public void setData(ArrayList<InternationalMaterialVO> data) {
            this.data = data;
        }
    }

    /**
     * 打开或关闭弹层
     */
    private void openOrCloseWindow() {
        // mIsWindowMangerShow records whether the view is attached, so add and remove always
        // alternate and the same view is never added twice.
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
    public void onResume() {
        super.onResume();
        // The top button belongs to the activity, so its text, visibility and listener are set
        // again on every resume; it shows only with permission 38, the same code getAction
        // returns.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("新增");
            if (CacheStaticUtil.getInstall().hasAuthorize(38)) {
                mBtnTopOther.setVisibility(View.VISIBLE);
            } else {
                mBtnTopOther.setVisibility(View.GONE);
            }
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On later taps the popup is refiltered and reset to the top level (pid 0)
                    // without a request.
                    if (init) {
                        /**
                         * 初始化弹层的数据时，只请求一次
                         */
                        mHttpType = HTTP_GET_NAME_LISTS;
                        mBaseFragmentActivity.request("", UrlType.SET_GEM_CLASS_REAL_LIST, "数据获取中...");
                    } else {
                        initData();
                        initStoneLevel(0);
                        mWindowAdapter.notifyDataSetChanged();
                        openOrCloseWindow();
                    }
                }
            });
        }
        // Every resume drops the popup selection and reloads the class list, so changes made on
        // screen 656 show on return.
        currentVarietyRealVO = null;
        mHttpType = HTTP_GET_LISTS;
        mBaseFragmentActivity.request("", UrlType.SET_GEM_CLASS_LIST, "数据获取中...");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Removing the overlay here keeps it from staying on screen after this view is gone.
        if (mIsWindowMangerShow) {
            openOrCloseWindow();
        }
        super.onDestroyView();
    }

    @Override
    public void onUploadFinish(String str) {
        // mHttpType is the only record of which request is pending, so a response is handled by
        // the type of the most recently sent request.
        switch (mHttpType) {
            case HTTP_GET_LISTS:
                httpGetLists(str);
                break;
            case HTTP_DELETE:
                httpDelete(str);
                break;
            case HTTP_GET_NAME_LISTS:
                httpGetNameLists(str);
                break;

            default:
                break;
        }
    }

    private void httpGetNameLists(String str) {
        interListAll.clear();
        MaterialVO mVO = JsonUtils.fromJson(str, MaterialVO.class);
        // An empty or unparsed tree leaves init true and the popup closed, showing a prompt
        // instead.
        if (mVO != null && mVO.getData() != null && mVO.getData().size() > 0) {
            interListAll.addAll(mVO.getData());
            initData();
            initStoneLevel(0);
            mWindowAdapter.notifyDataSetChanged();
            openOrCloseWindow();
            init = false;
        } else {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "未找到宝石分类名称");
        }
    }

    private void httpGetLists(String str) {
        List<GemClassVO> list = JsonUtils.fromJson(str, new TypeToken<List<GemClassVO>>() {
        }.getType());
        mListData.clear();
        // A null parse hides the divider lines and leaves the list empty; an empty but valid array
        // keeps them visible.
        if (list != null) {
            mListData.addAll(list);
            topLine.setVisibility(View.VISIBLE);
            bottonLine.setVisibility(View.VISIBLE);
        } else {
            topLine.setVisibility(View.GONE);
            bottonLine.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void httpDelete(String str) {
        @SuppressWarnings("unchecked")
        HashMap<String, Object> map = JsonUtils.fromJson(str, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // A missing "state" key or an unparsed body counts as a failed delete.
        Boolean result = map == null ? null : (Boolean) map.get("state");
        if (result != null && result) {
            // 正确刷新页面
            mListData.remove(vo);
            mAdapter.notifyDataSetChanged();
        } else {
            // The server's msg is shown when present, otherwise the default text.
            String msg = map == null ? null : (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "删除失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    public void onRightClick(View v, int position) {
        // Kept in a field because the delete response arrives later, in httpDelete.
        vo = mListData.get(position);
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该宝石分类", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpType = HTTP_DELETE;
                StringBuffer sb = new StringBuffer();
                // The id is appended as a path segment, e.g. material_id 12 gives /12.
                sb.append(File.separator).append(vo.getMaterial_id());
                mBaseFragmentActivity.request("", UrlType.SET_GEM_CLASS_DELETE, "宝石分类删除中...", sb);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
            }
        });
    }

    @Override
    protected int getAction() {
        // Permission code 38, the same one checked for the 新增 button.
        return 38;
    }

    @Override
    protected String getName() {
        return "宝石分类";
    }
}
