/*
 * Lets the user add a new metal class or edit an existing one, using a form with an alias field,
 * two yes/no flags and an optional material picked from an overlay list. Arguments passed in at
 * creation decide the mode and prefill the form. The picker is a view added straight to the
 * WindowManager and shows one level at a time of a flat material list whose items are linked by
 * pid. The Save button in the top bar builds a parameter map and sends an add or update request.
 * The reply comes back through onUploadFinish, which dispatches on the mHttpType set just before
 * that request.
 */
package com.jalreria.erp.ui.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MetalAdapter;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.GemClassVO;
import com.jalreria.erp.vo.InternationalMaterialVO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 金属分类添加/更新窗口
 */
public class MetalClassAddFragment extends BaseHasWindowFragment {


    private MyInputButton mTvRealName;// 金属分类实际名称
    private MyEditText mTvMetalName;// 金属分类名称
    private ToggleButton tbOldMaterial;// 是否为古材料
    private ToggleButton tbAnchor;// 是否为锚点

    /**
     * True while mWindowManagerView is attached to the WindowManager, so openOrCloseWindow knows
     * whether to remove it or add it.
     */
    private boolean mIsWindowMangerShow = false;
    private boolean mIsEdit = false;    //是否为编辑状态

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWindowManagerParams;
    private MetalAdapter mWindowAdapter;
    private ListView mWindowManagerListView;
    private View mWindowManagerView;
    private TextView mWindowManagerBtnConfrim;

    private static final int HTTP_SAVE = 1;
    private static final int HTTP_GET_LISTS = 2;

    /**
     * Set just before a request is sent and read in onUploadFinish to pick the parser for the
     * reply, so it must match the request that is in flight.
     */
    private int mHttpType;

    private GemClassVO metalClassVO;

    private String material_old = "0";   //古材料标记
    private String material_anchor = "0";  //锚点标记
    private TextView mBtnTopOther;
    private MyTypefaceTextView mTvTitle;
    private InternationalMaterialVO currentVarietyRealVO;

    /**
     * Full flat list of materials from the list reply; parents and children are linked by getId()
     * and getPid().
     */
    private ArrayList<InternationalMaterialVO> interList = new ArrayList<>();
    /**
     * Backing list of mWindowAdapter, holding only the level being shown; it is refilled in place
     * so the adapter keeps the same list object.
     */
    private ArrayList<InternationalMaterialVO> mWindowListData = new ArrayList<>();
    /**
     * Set only from a confirmed leaf in the picker and not read again in this class.
     */
    private int stoneType;
    private int stoneId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // "obj" is the record to edit, and its presence switches on edit mode; "currentObj" is a
        // material that has already been picked.
        Bundle bundle = getArguments();
        if (bundle != null) {
            metalClassVO = (GemClassVO) bundle.getSerializable("obj");
            currentVarietyRealVO = (InternationalMaterialVO) bundle.getSerializable("currentObj");
        }

        if (metalClassVO != null) {
            mIsEdit = true;
        }

        // The view is inflated and wired only once and then reused, so the listeners and the
        // prefill are not run again when the view is recreated.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_metal_class_add, container, false);
            initViews();
            initWindow();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        mTvRealName = (MyInputButton) mView.findViewById(R.id.tvRealName);
        mTvMetalName = (MyEditText) mView.findViewById(R.id.tvMetalName);
        tbOldMaterial = (ToggleButton) mView.findViewById(R.id.tbOldMaterial);
        // The flags are kept as the strings "1" and "0" because the save map sends them in that
        // form.
        tbOldMaterial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    material_old = "1";
                } else {
                    material_old = "0";
                }
            }
        });
        tbAnchor = (ToggleButton) mView.findViewById(R.id.tbAnchor);
        tbAnchor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    material_anchor = "1";
                } else {
                    material_anchor = "0";
                }
            }
        });

        if (metalClassVO != null) {
            mTvRealName.setInputValue(metalClassVO.getMaterial_name());
            mTvMetalName.setInputValue(metalClassVO.getMaterial_aliases());
            material_old = metalClassVO.getMaterial_old();
            material_anchor = metalClassVO.getMaterial_anchor();
            // setChecked fires the listener only when the checked state changes, so after this
            // point the flag follows the toggle as "1" or "0".
            if ("0".equals(metalClassVO.getMaterial_old())) {
                tbOldMaterial.setChecked(false);
            } else {
                tbOldMaterial.setChecked(true);
            }

            if ("0".equals(metalClassVO.getMaterial_anchor())) {
                tbAnchor.setChecked(false);
            } else {
                tbAnchor.setChecked(true);
            }

        }
        // A material passed in as "currentObj" overrides the record's name and alias, and both
        // fields get the material's name.
        if (currentVarietyRealVO != null) {
            mTvRealName.setInputValue(currentVarietyRealVO.getMaterial_name());
            mTvMetalName.setInputValue(currentVarietyRealVO.getMaterial_name());
        }
    }

    private void initWindow() {
        // The picker is added as a separate window instead of to the fragment's layout, so it has
        // to be removed by hand (see onDestroyView).
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;

        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_base, null);
        TextView tvTitle = (TextView) mWindowManagerView.findViewById(R.id.tvTitle);
        tvTitle.setText("请选择金属别名");
        mWindowManagerBtnConfrim = (TextView) mWindowManagerView.findViewById(R.id.btnTopOther);
        // The back button climbs one level in the picker, and it closes the picker only at the top
        // level or when the list is empty.
        mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mWindowListData.size() > 0) {
                    InternationalMaterialVO tempVO = mWindowListData.get(0);
                    // A first item with pid 0 means the top level is shown. Otherwise the code
                    // finds the parent whose id equals that pid and shows the parent's siblings.
                    // For example, items with pid 7 under parent 7 (pid 2) go back to the items
                    // with pid 2.
                    if (tempVO.getPid() != 0) {
                        // 返回上一级列表
                        for (InternationalMaterialVO vo : interList) {
                            if (vo.getId() == tempVO.getPid()) {
                                initStoneLevel(vo.getPid());
                                break;
                            }
                        }
                        mWindowAdapter.notifyDataSetChanged();
                    } else {
                        // Leaving from the top level drops the current pick, so a later Save falls
                        // back to the edited record's material fields.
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
            public void onClick(View paramView) {
                // currentVarietyRealVO is also set by a click on a parent row or on an unchecked
                // row, so isCheck() makes sure only a checked leaf fills the alias field. The
                // picker closes either way.
                if (currentVarietyRealVO != null && currentVarietyRealVO.isCheck()) {
                    stoneType = currentVarietyRealVO.getMaterial_type();
                    stoneId = currentVarietyRealVO.getMaterial_id();
                    mTvMetalName.setInputValue(currentVarietyRealVO.getMaterial_name());
                }
                openOrCloseWindow();
            }
        });

        mWindowManagerListView = (ListView) mWindowManagerView.findViewById(R.id.windowManagerListView);
        mWindowAdapter = new MetalAdapter(mBaseFragmentActivity, mWindowListData);
        mWindowManagerListView.setAdapter(mWindowAdapter);
        mWindowManagerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                InternationalMaterialVO stoneVO = mWindowListData.get(position);
                // A row with children drills down a level. A leaf row toggles, and at most one
                // leaf is checked because the others are cleared first.
                if (stoneVO.isHasChildren()) {
                    initStoneLevel(stoneVO.getId());
                } else {
                    if (stoneVO.isCheck()) {
                        stoneVO.setCheck(false);
                    } else {
                        for (InternationalMaterialVO vo : mWindowListData) {
                            vo.setCheck(false);
                        }
                        stoneVO.setCheck(true);
                    }
                }
                // This runs for every click, including a click that opens a level or unchecks a
                // row, so it holds the last row clicked and not always a selection.
                currentVarietyRealVO = stoneVO;
                mWindowAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Shows the children of pid and clears their check marks, so a selection does not carry over
     * between levels. pid 0 shows the top level.
     */
    private void initStoneLevel(int pid) {
        mWindowListData.clear();
        for (InternationalMaterialVO vo : interList) {
            if (vo.getPid() == pid) {
                vo.setCheck(false);
                mWindowListData.add(vo);
            }
        }
    }

    /**
     * Calls alternate between adding and removing the overlay. If there is no WindowManager,
     * nothing happens and the flag stays unchanged.
     */
    private void openOrCloseWindow() {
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
        // The top-bar button belongs to the activity and is shared, so its text and click listener
        // are set again each time this fragment resumes.
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        if (mBtnTopOther != null) {
            Log.e("Meteal.Add.onResume", "settext");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setText("保存");
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String materialAliases = mTvMetalName.getInputValue();
                    // An empty alias stops the save with a prompt, and no request is sent.
                    if (TextUtils.isEmpty(materialAliases)) {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入金属分类名称");
                        return;
                    }

                    // Must be set before request() so the asynchronous reply is handled by
                    // httpSave.
                    mHttpType = HTTP_SAVE;

                    HashMap map = new HashMap();
                    map.put("material_aliases", materialAliases);
                    map.put("material_old", material_old);
                    map.put("material_anchor", material_anchor);

                    // Material identity fields come from the picked material when there is one.
                    // Otherwise the fields of the record being edited, if any, are sent again
                    // unchanged.
                    if (currentVarietyRealVO != null) {
                        map.put("material_name", currentVarietyRealVO.getMaterial_name());
                        map.put("material_id", currentVarietyRealVO.getMaterial_id());
                        map.put("material_type", currentVarietyRealVO.getMaterial_type());
                        map.put("material_condition", currentVarietyRealVO.getMaterial_condition());
                        map.put("material_type_sub", currentVarietyRealVO.getMaterial_type_sub());
                    } else if (metalClassVO != null) {
                        map.put("material_name", metalClassVO.getMaterial_name());
                        map.put("material_id", metalClassVO.getMaterial_id());
                        map.put("material_type", metalClassVO.getMaterial_type());
                        map.put("material_condition", metalClassVO.getMaterial_condition());
                        map.put("material_type_sub", metalClassVO.getMaterial_type_sub());
                    }


                    // An add posts to SET_METAL_CLASS_ADD. An update posts to
                    // SET_METAL_CLASS_UPDATE with the edited record's material_id added as a path
                    // suffix, for example "/12" for id 12.
                    if (!mIsEdit) {
                        mBaseFragmentActivity.request(map, UrlType.SET_METAL_CLASS_ADD, "数据保存中...");
                    } else {
                        int id = metalClassVO.getMaterial_id();
                        StringBuffer params = new StringBuffer().append(File.separator).append(id + "");
                        mBaseFragmentActivity.request(map, UrlType.SET_METAL_CLASS_UPDATE, "数据保存中...", params);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBtnTopOther != null) {
            Log.e("Meteal.Add.onPause", "settext");
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the overlay window before the view goes away, so it is not left attached to the
        // activity's window after the fragment has left.
        if (mIsWindowMangerShow) {
            openOrCloseWindow();
        }
        super.onDestroyView();
    }

    @Override
    protected String getName() {
        if (!mIsEdit) {
            return "新增金属分类";
        } else {
            return "编辑金属分类";
        }
    }


    @Override
    public void onUploadFinish(String result) {
        // Any other mHttpType value ignores the reply.
        switch (mHttpType) {
            case HTTP_SAVE:
                httpSave(result);
                break;
            case HTTP_GET_LISTS:
                httpGetLists(result);
                break;
            default:
                break;
        }
    }

    private void httpGetLists(String result) {
        MaterialVO materialVO = JsonUtils.fromJson(result, MaterialVO.class);

        // The list is replaced and not merged. mWindowListData is not refreshed here, so the
        // picker shows the new data only after the next initStoneLevel.
        interList.clear();
        interList.addAll(materialVO.getData());
        // 标记含有子级的材料
        for (InternationalMaterialVO vo : interList) {
            // The check compares every pair, so n items take n² steps. For example, item id 5 is
            // marked as soon as some item has pid 5, and the inner loop stops at the first such
            // child.
            for (InternationalMaterialVO vo2 : interList) {
                if (vo.getId() == vo2.getPid()) {
                    vo.setHasChildren(true);
                    break;
                }
            }
        }
    }

    private void httpSave(String result) {
        HashMap<String, Object> hashMap = (HashMap<String, Object>) JsonUtils.fromJson(result, new TypeToken<HashMap<String, Object>>() {
        }.getType());

        // The reply is read as a generic map, and its "state" value is cast straight to Boolean.
        boolean state = (Boolean) hashMap.get("state");
        if (state) {
            closeFragment();
        } else {
            String msg = (String) hashMap.get("msg");
            // A failed save with no "msg" shows the default text "保存失败".
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    protected int getAction() {
        return 659;
    }

    /**
     * Gson target for the list reply, where "data" is the flat material list that httpGetLists
     * copies into interList.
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
}
