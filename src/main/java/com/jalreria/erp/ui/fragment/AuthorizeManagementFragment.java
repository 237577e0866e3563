/*
 * Shows the non-default permissions of the selected menus passed in the arguments as tabbed lists,
 * and posts the chosen permissions to the server on save. onCreateView reads mode, modeValue and
 * the permission tree from the arguments. parseData then copies each selected menu's non-default
 * permissions into powerList and builds one ListView page per titled group. The top button calls
 * saveData, which puts the default permissions from the full argument tree and every ticked
 * permission in powerList into menuList and sends them. onUploadFinish routes the reply by
 * mHttpType; a successful save passes true to setFragmentObj and closes the fragment.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.AuthorizeManagementAdapter;
import com.jalreria.erp.custom.adapter.MyNormalPagerAdapter;
import com.jalreria.erp.custom.adapter.ScrollTabsAdapter;
import com.jalreria.erp.custom.view.ScrollTabView;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.vo.AuthorizeManagementFristVO;
import com.jalreria.erp.vo.AuthorizeManagementSecondVO;
import com.jalreria.erp.vo.AuthorizeManagementThirdVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 权限设置
 *
 */
public class AuthorizeManagementFragment extends BaseFragment {
    /**
     * Request kinds stored in mHttpType so that onUploadFinish can tell which reply it received.
     */
    private static final int HTTP_GET_POWER = 1;// 获取权限列表
    private static final int HTTP_EMPLOYEE_DELETE = 3;// 删除员工
    private static final int HTTP_DATA_SAVE = 4;// 保存权限

    private TextView mBtnTopOther;
    /**
     * Kind of the latest request, read by onUploadFinish to pick a handler; saveData sets it to
     * HTTP_DATA_SAVE before it sends.
     */
    private int mHttpType;
    /**
     * Read from the arguments and sent unchanged with the save request, together with modeValue.
     */
    private String mode;
    private String modeValue;

    // ScrollTabsAdapter
    private ScrollTabView scrollTabsView;
    private ViewPager mViewPager;
    private ScrollTabsAdapter tabsAdapter;
    private MyNormalPagerAdapter mPageAdapter;
    /**
     * One page view per tab, appended by initPowerView in the same order as the titles added to
     * tabsAdapter.
     */
    private ArrayList<View> listView = new ArrayList<View>();
    /**
     * Tree shown in the tabs: either the copies made by parseData or the list parsed by
     * httpGetPowerLists. saveData reads the getSelected flags from these objects, which are the
     * ones handed to the page adapters.
     */
    private List<AuthorizeManagementFristVO> powerList;
    /**
     * Menu and permission id pairs sent as cfgs; rebuilt on each saveData call.
     */
    private ArrayList<MenuVo> menuList = new ArrayList<MenuVo>();

    /**
     * Full tree from the arguments. findDefaultPermission reads it directly, so default
     * permissions are saved even though the tabs never show them.
     */
    private ArrayList<AuthorizeManagementFristVO> mPowerFirstList;

    /**
     * One cfgs entry of the save request, pairing a menu id with a permission id.
     */
    class MenuVo {
        public String menuId, pmsId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mView survives view recreation, so the arguments are read and the tabs built only on the
        // first call.
        if (mView == null) {
            mView = inflater.inflate(
                    R.layout.fragment_power_management, container, false);
            Bundle savedData = getArguments();
            if (savedData != null) {
                mode = savedData.getString("mode");
                modeValue = savedData.getString("modeValue");
                // The obj argument must be an ArrayList of AuthorizeManagementFristVO, or this
                // cast fails.
                mPowerFirstList = (ArrayList<AuthorizeManagementFristVO>) savedData
                        .getSerializable("obj");
            }
            // initViews must run first because parseData uses tabsAdapter, scrollTabsView and
            // mViewPager, and may call saveData.
            initViews();
            parseData();
        }

        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews() {
        scrollTabsView = (ScrollTabView) mView.findViewById(R.id.tabs);
        tabsAdapter = new ScrollTabsAdapter(mBaseFragmentActivity);
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mViewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Inflates one page holding a ListView bound to the given menus and appends it to listView, so
     * the order of calls sets the page order.
     */
    private void initPowerView(ArrayList<AuthorizeManagementSecondVO> list) {
        View powerView = LayoutInflater.from(mBaseFragmentActivity).inflate(
                R.layout.fragment_power_management_listview, null);
        listView.add(powerView);
        ListView appList = (ListView) powerView
                .findViewById(R.id.employeeList);
        appList.setAdapter(new AuthorizeManagementAdapter(mBaseFragmentActivity, list));
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
        }
    };

    @Override
    protected String getName() {
        return "设置权限";
    }

    @Override
    protected int getAction() {
        return 515;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The top button belongs to the activity, so its text and click handler are set again each
        // time this fragment resumes.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("保存");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveData();
                }
            });
        }
    }

    /**
     * Gathers entries from two sources. First come the default permissions (isDef "1") of every
     * selected menu in the argument tree, then every permission whose getSelected is true in
     * powerList. Example: a selected menu with default permission A and a ticked shown permission
     * B yields two entries, (menu, A) and (menu, B).
     */
    private void saveData() {
        mHttpType = HTTP_DATA_SAVE;
        // Cleared first so that repeated saves do not send duplicate entries.
        menuList.clear();
        findDefaultPermission();
        if (powerList != null) {
            for (int i = 0; i < powerList.size(); i++) {
                if (powerList.get(i).getMenus() != null)
                    findSelectData(powerList.get(i).getMenus());
            }
        }
        // When no selected menu has a default permission and nothing is ticked, a toast is shown
        // and no request is made.
        if (menuList.size() == 0) {
            mBaseFragmentActivity.showToast("没有权限数据，无法保存.");
            return;
        }

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mode", mode);
        params.put("modeValue", modeValue);
        params.put("cfgs", menuList);
        mBaseFragmentActivity.request(params, UrlType.SET_GOLDANDLABOR_POWER_SET, "权限数据设置中...");
    }

    /**
     * 取出已选菜单中的非默认权限生成页签，没有可显示的权限时直接保存
     */
    private void parseData() {
        // Without the argument tree nothing is built, and powerList stays null.
        if (mPowerFirstList == null)
            return;
        powerList = new ArrayList<AuthorizeManagementFristVO>();

        // Copies only what the tabs should show. A group is kept if it has at least one selected
        // menu with at least one permission whose isDef is not "1". The shown objects are new
        // instances, separate from mPowerFirstList.
        for (AuthorizeManagementFristVO firstVo : mPowerFirstList) {
            ArrayList<AuthorizeManagementSecondVO> menus = firstVo
                    .getMenus();
            if (menus != null) {
                ArrayList<AuthorizeManagementSecondVO> list = new ArrayList<AuthorizeManagementSecondVO>();
                for (AuthorizeManagementSecondVO secondVo : menus) {
                    if (secondVo.isSelected()) {
                        ArrayList<AuthorizeManagementThirdVO> permissions = secondVo
                                .getPermissions();
                        ArrayList<AuthorizeManagementThirdVO> list1 = new ArrayList<AuthorizeManagementThirdVO>();
                        if (permissions != null) {
                            for (AuthorizeManagementThirdVO thirdVo : permissions) {
                                // Default permissions are left out of the tabs;
                                // findDefaultPermission adds them at save time instead.
                                if (!"1".equals(thirdVo.getIsDef())) {
                                    AuthorizeManagementThirdVO newThirdVo = new AuthorizeManagementThirdVO();
                                    newThirdVo.setIsDef(thirdVo.getIsDef());
                                    newThirdVo.setPmsId(thirdVo.getPmsId());
                                    newThirdVo.setPmsName(thirdVo.getPmsName());
                                    newThirdVo.setSelected(thirdVo.getSelected());
                                    newThirdVo.setIs_role(thirdVo.isIs_role());
                                    list1.add(newThirdVo);
                                }
                            }
                        }
                        // A selected menu whose permissions are all default, or that has none,
                        // gets no row.
                        if (list1.size() > 0) {
                            AuthorizeManagementSecondVO newSecondVo = new AuthorizeManagementSecondVO();
                            newSecondVo.setMenuId(secondVo.getMenuId());
                            newSecondVo.setMenuName(secondVo.getMenuName());
                            newSecondVo.setPermissions(list1);
                            newSecondVo.setIs_role(secondVo.isIs_role());
                            newSecondVo.setSelected(secondVo.isSelected());
                            list.add(newSecondVo);
                        }
                    }
                }
                if (list.size() > 0) {
                    AuthorizeManagementFristVO newFirstVo = new AuthorizeManagementFristVO();
                    newFirstVo.setId(firstVo.getId());
                    newFirstVo.setTitle(firstVo.getTitle());
                    newFirstVo.setMenus(list);
                    powerList.add(newFirstVo);
                }
            }
        }

        ArrayList<String> mListTitles = new ArrayList<String>();
        listView.clear();
        // Groups with an empty title get neither a tab nor a page, so titles and pages stay paired
        // by index.
        if (powerList.size() > 0) {
            for (int i = 0; i < powerList.size(); i++) {
                if (!TextUtils.isEmpty(powerList.get(i).getTitle())) {
                    tabsAdapter.add(powerList.get(i).getTitle());
                    if (powerList.get(i).getMenus() != null) {
                        initPowerView(powerList.get(i).getMenus());
                    } else {
                        initPowerView(new ArrayList<AuthorizeManagementSecondVO>());
                    }
                }
            }

            scrollTabsView.setAdapter(tabsAdapter);
            mPageAdapter = new MyNormalPagerAdapter(listView, mListTitles);
            mViewPager.setAdapter(mPageAdapter);
            scrollTabsView.setViewPager(mViewPager);
        } else {
            // Every selected menu has only default permissions, so there is nothing to choose and
            // the save is sent straight away.
            saveData();
        }
    }

    /**
     * 查找默认选中的权限
     */
    private void findDefaultPermission() {
        // Walks the argument tree rather than powerList, because powerList holds no default
        // permissions.
        for (AuthorizeManagementFristVO firstVo : mPowerFirstList) {
            ArrayList<AuthorizeManagementSecondVO> menus = firstVo
                    .getMenus();
            if (menus != null) {
                for (AuthorizeManagementSecondVO secondVo : menus) {
                    if (secondVo.isSelected()) {
                        ArrayList<AuthorizeManagementThirdVO> permissions = secondVo
                                .getPermissions();
                        if (permissions != null) {
                            for (AuthorizeManagementThirdVO thirdVo : permissions) {
                                if ("1".equals(thirdVo.getIsDef())) {
                                    MenuVo menuVo = new MenuVo();
                                    menuVo.menuId = secondVo.getMenuId();
                                    menuVo.pmsId = thirdVo.getPmsId();
                                    menuList.add(menuVo);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 查找所选的数据
     */
    private void findSelectData(ArrayList<AuthorizeManagementSecondVO> list) {
        // Adds one entry per ticked permission of each menu; the menu's own selected flag is not
        // checked here.
        for (int i = 0; i < list.size(); i++) {
            AuthorizeManagementSecondVO currentVO = list.get(i);
            ArrayList<AuthorizeManagementThirdVO> permissions = currentVO.getPermissions();
            if (permissions != null) {
                for (int j = 0; j < permissions.size(); j++) {
                    AuthorizeManagementThirdVO child = permissions
                            .get(j);
                    if (child.getSelected()) {
                        MenuVo menuVo = new MenuVo();
                        menuVo.menuId = currentVO.getMenuId();
                        menuVo.pmsId = child.getPmsId();
                        menuList.add(menuVo);
                    }
                }
            }
        }
    }

    @Override
    public void onUploadFinish(String json) {
        // Every reply for this fragment arrives here, so the stored request kind decides how the
        // JSON is read.
        switch (mHttpType) {
            case HTTP_GET_POWER:
                httpGetPowerLists(json);
                break;
            case HTTP_DATA_SAVE:
                httpDataSave(json);
                break;

            default:
                break;
        }
    }

    /**
     * 获取权限列表
     */
    private void httpGetPowerLists(String json) {
        // Replaces powerList with the server's list and rebuilds the tabs and pages from it in the
        // same way as parseData.
        powerList = JsonUtils.fromJson(json,
                new TypeToken<List<AuthorizeManagementFristVO>>() {
                }.getType());

        ArrayList<String> mListTitles = new ArrayList<String>();
        listView.clear();
        if (powerList != null) {
            for (int i = 0; i < powerList.size(); i++) {
                if (!TextUtils.isEmpty(powerList.get(i).getTitle())) {
                    tabsAdapter.add(powerList.get(i).getTitle());
                    if (powerList.get(i).getMenus() != null) {
                        initPowerView(powerList.get(i).getMenus());
                    } else {
                        initPowerView(new ArrayList<AuthorizeManagementSecondVO>());
                    }
                }
            }
        }

        scrollTabsView.setAdapter(tabsAdapter);
        mPageAdapter = new MyNormalPagerAdapter(listView, mListTitles);
        mViewPager.setAdapter(mPageAdapter);
        scrollTabsView.setViewPager(mViewPager);
    }

    /**
     * 处理保存数据
     */
    private void httpDataSave(String json) {
        HashMap<String, Object> map = JsonUtils.fromJson(json,
                new TypeToken<HashMap<String, Object>>() {
                }.getType());
        // The state value is cast to Boolean, so the reply must carry state as a JSON boolean.
        if ((Boolean) map.get("state")) {
            // 成功，关闭页面
            setFragmentObj(true);
            closeFragment();
        } else {
            // Falls back to a generic failure text when msg is missing or empty.
            String msg = (map.get("msg") == null) ? "" : (String) map.get("msg");
            if (TextUtils.isEmpty(msg)) {
                msg = "保存失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }
}
