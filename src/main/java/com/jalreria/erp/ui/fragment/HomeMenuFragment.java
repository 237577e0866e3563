/*
 * Home screen fragment with three jobs: it builds a menu grid filtered by the user's
 * authorizations, shows the user's avatar, and lets the user replace the avatar through a camera
 * or gallery crop flow. Menu data comes from the cached authorization titles: initMenuData picks
 * the titles, initVaule flattens and filters their menus and decides whether the grid starts with
 * titles or menus, and the adapter renders mListAuthorizeVO, which is padded to a multiple of
 * three. A LOGIN local broadcast reruns this build through updateMenuView. Network replies return
 * through the onUploadFinish overloads, routed either by the static HomeMainActivity.mHttpType set
 * just before a request or by the tab id passed with it. The avatar flow opens a WindowManager
 * overlay, goes through openCropActivity, which PermissionAspect wraps, to CropActivity, then
 * uploads the cropped file and compresses, displays and deletes it.
 */
package com.jalreria.erp.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.baidu.yeying.kit.YeYingManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyMainMenuAdapter;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceButton;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.mvp.base.util.ViewUtil;
import com.jalreria.erp.net.UrlManager;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.CropActivity;
import com.jalreria.erp.ui.FragmentActivity;
import com.jalreria.erp.ui.HomeMainActivity;
import com.jalreria.erp.ui.NotificationMessageActivity;
import com.jalreria.erp.ui.SubMenuActivity;
import com.jalreria.erp.ui.common.BaseFragment;
import com.jalreria.erp.ui.common.BaseFragmentActivity;
import com.jalreria.erp.util.permission.NeedPermission;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.CacheResUtil;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.LogUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AuthInfoUserVO;
import com.jalreria.erp.vo.AuthInfoVO;
import com.jalreria.erp.vo.AuthorizeMenuVO;
import com.jalreria.erp.vo.AuthorizeTitleVO;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.response.ResponseMVVO;
import com.yalantis.crop.UCrop;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.FileBody;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import top.zibin.luban.Luban;

import uk.co.senab.photoview.PhotoView;

/**
 * 主要界面
 *
 */
public class HomeMenuFragment extends BaseFragment {

    private static final String TAG = "HomeMenuFragment";
    private boolean debug = false;

    /**
     * Request identifiers matched in the onUploadFinish callbacks. HTTP_CLEAR_SYSTEM and
     * HTTP_SAVE_AVATAR are stored in HomeMainActivity.mHttpType before their request is sent,
     * while HTTP_LOAD_MV_DS travels with its request as the tab id.
     */
    private static final int HTTP_CLEAR_SYSTEM = 1299;
    private static final int HTTP_LOAD_MV_DS = 1300;
    private static final int HTTP_SAVE_AVATAR = 1301;
    private static final int HTTP_GET_DATA = 1302;

    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;

    private GridView gridView;
    private TextView mTvLocalSelection;
    private MyMainMenuAdapter adapter;
    /**
     * Titles left after initMenuData and the second pass of initVaule; the grid shows them when it
     * is collapsed.
     */
    private ArrayList<AuthorizeTitleVO> mListAuthorizeTitle;
    /**
     * Flat list of every menu that survives initVaule's filters. It only ever receives
     * AuthorizeMenuVO despite its BaseVO element type, which is why later loops cast its items
     * without checks.
     */
    private ArrayList<BaseVO> mListAuthorizeMenuVO = new ArrayList<>();
    /**
     * The list the adapter holds by reference. It is cleared and refilled in place and never
     * reassigned, so notifyDataSetChanged is enough to refresh the grid.
     */
    private ArrayList<BaseVO> mListAuthorizeVO = new ArrayList<>();
    /**
     * True while the grid shows the expanded menu list and false while it shows titles; it starts
     * false, which matches the title layout initVaule uses when there are more than 8 menus.
     */
    private boolean isOpen;
    private MyTypefaceButton menuBtn;
    private MyTypefaceButton btnNotice;
    private MyTypefaceTextView mTvName;
    private MyTypefaceTextView mTvCompanyName;
    private MyTitleTextView mTvShopName;
    private boolean isFrist = true;
    private boolean isAuthorize = false;
    private ImageView imgView;
    private View photoAll;
    private BroadcastReceiver receiver;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static part of openCropActivity's join point once, at class load, so each call
     * only has to add its own arguments in Factory.makeJP.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("HomeMenuFragment.java", HomeMenuFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openCropActivity", "com.jalreria.erp.ui.fragment.HomeMenuFragment",
                        "com.jalreria.erp.ui.common.BaseFragmentActivity:java.lang.String", "mBaseFragmentActivity:actionCamera",
                        "", "void"), 910);
    }

    @Override
    protected int getAction() {
        return 849;
    }

    @Override
    protected String getName() {
        return "主界面";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered here and released in onDestroy, so it lives for the
        // fragment's whole lifetime rather than only while its view exists.
        registerBroadcast();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView is kept when the view is re-created, so this setup runs once per fragment instance
        // and later calls return the same inflated tree.
        if (mView == null) {
            mView = inflater.inflate(R.layout.activity_main, container, false);
            // The order matters. initView fills mListAuthorizeTitle and sets menuBtn and adapter,
            // all of which initVaule uses. initWindowPicture sets photoView, into which showAvatar
            // loads an image.
            initView();
            initVaule();
            loadDS_MV();
            initWindowPicture();
            showAvatar();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    /**
     * 注册广播
     */
    private void registerBroadcast() {
        // Any LOGIN broadcast rebuilds the menu grid and the header texts from the cached session
        // data.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateMenuView();
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("LOGIN"));
    }

    private void initView() {
        // Created before initMenuData, which appends into it; updateMenuView treats a null value
        // here as a sign that the view has not been built yet.
        mListAuthorizeTitle = new ArrayList<>();
        initMenuData();
        gridView = (GridView) mView.findViewById(R.id.gridview);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        menuBtn = (MyTypefaceButton) mView.findViewById(R.id.menuBtn);
        btnNotice = (MyTypefaceButton) mView.findViewById(R.id.btnNotice);
        // The adapter receives mListAuthorizeVO itself, so later in-place edits of that list
        // appear after notifyDataSetChanged.
        adapter = new MyMainMenuAdapter(mBaseFragmentActivity, mListAuthorizeVO);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((a, v, position, id) -> {
            // When ViewUtil.isDoubleClick reports a repeat within 3000 ms, the click is ignored,
            // so a double tap starts only one screen.
            if (ViewUtil.isDoubleClick(v, 3000)) {
                return;
            }
            // Padding cells from fillBlankMenu are plain BaseVO, so they match neither branch and
            // a click on them does nothing.
            Object obj = adapter.getItem(position);
            if (obj instanceof AuthorizeTitleVO) {
                AuthorizeTitleVO title = (AuthorizeTitleVO) obj;
                // Title routing: id "15" navigates through ARouter, id "1" opens FragmentActivity
                // with action 579, and any other title opens SubMenuActivity with its id and
                // title.
                if ("15".equals(title.getId())) {
                    ARouter.getInstance().build("/module/business/home/own/lease").navigation();
                } else if ("1".equals(title.getId())) {
                    Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                    intent.putExtra("action", 579);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mBaseFragmentActivity, SubMenuActivity.class);
                    intent.putExtra("menuId", title.getId());
                    intent.putExtra("menuName", title.getTitle());
                    startActivity(intent);
                }
            } else if (obj instanceof AuthorizeMenuVO) {
                AuthorizeMenuVO authorizeMenuVO = (AuthorizeMenuVO) obj;
                // Menu "181" opens no page. It sets the pending request type to HTTP_CLEAR_SYSTEM,
                // so onUploadFinish passes the reply to httpClearSystem, then sends the
                // cache-clean request.
                if ("181".equals(authorizeMenuVO.getMenuId())) {
                    HomeMainActivity.mHttpType = HTTP_CLEAR_SYSTEM;
                    mBaseFragmentActivity.request("", UrlType.CLEAN_SYSTEM_CACHE, "...");
                    return;
                }
                Intent intent = new Intent(mBaseFragmentActivity, FragmentActivity.class);
                // Every other menu id becomes the FragmentActivity action, so menu ids must be
                // decimal integers; parseInt throws NumberFormatException otherwise.
                intent.putExtra("action", Integer.parseInt(authorizeMenuVO.getMenuId()));
                startActivity(intent);
                mBaseFragmentActivity.writeLogFile(authorizeMenuVO.getMenuId());
            }
        });
        menuBtn.setOnClickListener(view -> {
            // The expanded view is basicData, when present, followed by every flat menu; the
            // collapsed view is the titles. Each branch rebuilds mListAuthorizeVO and pads it
            // before refreshing the adapter.
            isOpen = !isOpen;
            if (isOpen) {
                menuBtn.setBackgroundResource(R.drawable.menu_close);
                mListAuthorizeVO.clear();
                if (basicData != null) {
                    mListAuthorizeVO.add(basicData);
                }
                mListAuthorizeVO.addAll(mListAuthorizeMenuVO);
                fillBlankMenu();
                adapter.notifyDataSetChanged();
            } else {
                menuBtn.setBackgroundResource(R.drawable.menu_open);
                mListAuthorizeVO.clear();
                mListAuthorizeVO.addAll(mListAuthorizeTitle);
                fillBlankMenu();
                adapter.notifyDataSetChanged();
            }
        });
        mView.findViewById(R.id.setting).setOnClickListener(view -> {
            // The settings button uses a shorter 1200 ms repeat guard and navigates through
            // ARouter with action 769.
            boolean flag = ViewUtil.isDoubleClick(view, 1200);
            Log.d(TAG, "ViewUtil: flag=" + flag);
            if (flag) {
                return;
            }
            ARouter.getInstance().build("/ui/fragment")
                    .withInt("action", 769)
                    .navigation();
        });
        mView.findViewById(R.id.layoutNotice).setOnClickListener(view -> {
            Intent intent = new Intent(mBaseFragmentActivity, NotificationMessageActivity.class);
            mBaseFragmentActivity.writeLogFile("9906");
            startActivity(intent);
        });
        mTvName = (MyTypefaceTextView) mView.findViewById(R.id.tvName);
        // Header texts are read once here from SpCacheUtils; updateMenuView reads them again after
        // a LOGIN broadcast.
        mTvName.setText(SpCacheUtils.getEmployeeName());
        mTvCompanyName = (MyTypefaceTextView) mView.findViewById(R.id.tvCompanyName);
        mTvCompanyName.setText(SpCacheUtils.getCompanyName());
        mTvShopName = (MyTitleTextView) mView.findViewById(R.id.tvShopName);
        mTvShopName.setInputTitle(SpCacheUtils.getShopName() + "-");
        mTvShopName.setInputValue(SpCacheUtils.getCompanyCode());
        mTvShopName.setTitleColor(Color.WHITE);
        mTvShopName.setBodyColor(Color.WHITE);
        imgView = (ImageView) mView.findViewById(R.id.photoView);
        photoAll = mView.findViewById(R.id.photoAll);
        // Tapping the avatar shows the picture overlay that initWindowPicture builds.
        imgView.setOnClickListener(view -> openOrCloseWindowPic());
        isAuthorize = SpCacheUtils.hasPms530();
        mView.findViewById(R.id.onlineCustomerView).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The customer-service SDK is set up on every click. Only exceptions thrown by
                // show are caught, and their message is shown in a dialog.
                YeYingManager mYeYingManager = YeYingManager.sharedYYSDK();
                mYeYingManager.initWithToken("YOUR_YEYING_TOKEN", ".baidu.com");
                //设置工具条样式
                mYeYingManager.configTitleBar(null, null, R.drawable.back);

                try {
                    mYeYingManager.show(mBaseFragmentActivity, "online");
                } catch (Exception e) {
                    new AlertDialog.Builder(mBaseFragmentActivity)
                            .setTitle("调用夜莺客服页面失败")
                            .setMessage(e.getMessage())
                            .show();
                }
            }
        });
        // Applies a notice state that may have arrived before this view existed, while btnNotice
        // was still null.
        this.onReceiveMessage(hasMessage);
    }

    /**
     * Filters the authorization menus into mListAuthorizeMenuVO, registers a drawable and a
     * background color in CacheResUtil for each shown item, drops titles with no shown menus, and
     * fills mListAuthorizeVO. It appends to mListAuthorizeVO without clearing it, so it relies on
     * that list starting empty, as it does on the first build and after updateMenuView clears it.
     */
    private void initVaule() {
        // Title colors keyed by title ids "1" to "11"; colorMap.get returns null for any other
        // title id.
        HashMap<String, Integer> colorMap = new HashMap<>();
        colorMap.put("1", Color.parseColor("#f18c48"));
        colorMap.put("2", Color.parseColor("#00adef"));
        colorMap.put("3", Color.parseColor("#58bd32"));
        colorMap.put("4", Color.parseColor("#f8a900"));
        colorMap.put("5", Color.parseColor("#f05d4b"));
        colorMap.put("6", Color.parseColor("#01cf97"));
        colorMap.put("7", Color.parseColor("#f8a657"));
        colorMap.put("8", Color.parseColor("#f883a6"));
        colorMap.put("9", Color.parseColor("#7c5fab"));
        colorMap.put("10", Color.parseColor("#be2034"));
        colorMap.put("11", Color.parseColor("#629ce2"));
        mListAuthorizeMenuVO.clear();
        String packageName = mBaseFragmentActivity.getPackageName();
        Resources res = getResources();
        // shopCount is SpCacheUtils.getShopId() parsed to a long. Several rules below hide or show
        // items depending on whether it is greater than 1.
        long shopCount = OtherUtil.parseLong(SpCacheUtils.getShopId());
        if (mListAuthorizeTitle.size() > 0) {
            for (AuthorizeTitleVO vo11 : mListAuthorizeTitle) {
                // getIdentifier returns 0 when no drawable named menu_item_<id> exists, and that 0
                // is cached as it is.
                int id = res.getIdentifier("menu_item_" + vo11.getId(), "drawable", packageName);
                CacheResUtil.getInstance().addMainMenuDrawableId(vo11.getId(), id);
                CacheResUtil.getInstance().addMenuBackgroundId(vo11.getId(), colorMap.get(vo11.getId()));
                // Title "1" is held aside as basicData and its menus are not flattened; the
                // expanded view puts it in front of the menus.
                if ("1".equals(vo11.getId())) {
                    basicData = vo11;
                } else {
                    // When shopCount is greater than 1, title "13" is skipped together with all of
                    // its menus.
                    if ("13".equals(vo11.getId()) && shopCount > 1) {
                        continue;
                    }
                    ArrayList<AuthorizeMenuVO> menus = vo11.getMenus();
                    if (null != menus) {
                        // This local list shadows the field of the same name, which is why the
                        // merge after the loop has to write this.mListAuthorizeMenuVO.
                        ArrayList<AuthorizeMenuVO> mListAuthorizeMenuVO = new ArrayList<>();
                        for (AuthorizeMenuVO menuVO : menus) {
                            LogUtil.printGlobalLog(vo11.getId() + " " + vo11.getTitle() + " menu:" + menuVO.getMenuId() + " " + menuVO.getMenuName());
                            LogUtil.printGlobalLog(menuVO.getMenuId() + " " + menuVO.getMenuName());
                            // Menus with these ids are always skipped, although the log lines
                            // above still record them.
                            if ("146".equals(menuVO.getMenuId()) || "148".equals(menuVO.getMenuId())
                                    || "157".equals(menuVO.getMenuId())
                                    || "35".equals(menuVO.getMenuId())
                                    || "60".equals(menuVO.getMenuId())
                                    || "64".equals(menuVO.getMenuId())
                                    || "66".equals(menuVO.getMenuId())
                                    || "87".equals(menuVO.getMenuId())
                                    || "183".equals(menuVO.getMenuId())
                                    || "190".equals(menuVO.getMenuId())) {
                                continue;
                            }
                            // The second exclusion list mixes ids that are always dropped with ids
                            // that depend on shopCount or on authorization 458. For example, with
                            // shopCount 3 menu 198 is dropped; with shopCount 1 it is kept and,
                            // below, gets the fixed green background.
                            if ("191".equals(menuVO.getMenuId())
                                    || ("164".equals(menuVO.getMenuId()) && shopCount > 1)// 多门店隐藏
                                    || ("165".equals(menuVO.getMenuId()) && shopCount <= 1)
                                    || ("156".equals(menuVO.getMenuId()) && shopCount > 1)
                                    || ("115".equals(menuVO.getMenuId()))
                                    || "10".equals(menuVO.getMenuId())
                                    || "11".equals(menuVO.getMenuId())
                                    || "37".equals(menuVO.getMenuId())
                                    || "162".equals(menuVO.getMenuId())
                                    || "131".equals(menuVO.getMenuId())
                                    || "42".equals(menuVO.getMenuId())
                                    || "43".equals(menuVO.getMenuId())
                                    || "44".equals(menuVO.getMenuId())
                                    || "45".equals(menuVO.getMenuId())
                                    || "46".equals(menuVO.getMenuId())
                                    || "62".equals(menuVO.getMenuId())
                                    || "195".equals(menuVO.getMenuId())
                                    || "202".equals(menuVO.getMenuId())
                                    || ("201".equals(menuVO.getMenuId()) && shopCount <= 1)
                                    || "203".equals(menuVO.getMenuId())

                                    || "206".equals(menuVO.getMenuId())
                                    || "207".equals(menuVO.getMenuId())
                                    || "208".equals(menuVO.getMenuId())
                                    || "209".equals(menuVO.getMenuId())
                                    || "210".equals(menuVO.getMenuId())

                                    || ("180".equals(menuVO.getMenuId()) && !CacheStaticUtil.getInstall().hasAuthorize(458))
                                    || ("198".equals(menuVO.getMenuId()) && shopCount > 1)
                                    || ("199".equals(menuVO.getMenuId()) && shopCount > 1)
                                    || "15".equals(menuVO.getMenuId())
                                    || "204".equals(menuVO.getMenuId())
                                    || "165".equals(menuVO.getMenuId())
                                    || "164".equals(menuVO.getMenuId())
                                    || "218".equals(menuVO.getMenuId())
                            ) {
                                continue;
                            }
                            // Each kept menu registers the drawable main_item_<menuId> and a
                            // background. Menus 198 and 222 get the same fixed green; every other
                            // menu takes its title's color.
                            id = res.getIdentifier("main_item_" + menuVO.getMenuId(), "drawable", packageName);
                            CacheResUtil.getInstance().addSubMenuDrableId(menuVO.getMenuId(), id);
                            if ("198".equals(menuVO.getMenuId())) {
                                CacheResUtil.getInstance().addSubMenuBackgroundId(menuVO.getMenuId(), Color.parseColor("#58bd32"));
                            } else if ("222".equals(menuVO.getMenuId())) {
                                CacheResUtil.getInstance().addSubMenuBackgroundId(menuVO.getMenuId(), Color.parseColor("#58bd32"));
                            } else {
                                CacheResUtil.getInstance().addSubMenuBackgroundId(menuVO.getMenuId(), colorMap.get(vo11.getId()));
                            }
                            mListAuthorizeMenuVO.add(menuVO);
                        }
                        this.mListAuthorizeMenuVO.addAll(mListAuthorizeMenuVO);
                    }
                }
            }
        }
        // Second pass: a title stays only if at least one of its menus survived into the flat
        // list, or if it is title "1". Titles with null menus are dropped. For example, a title
        // whose only menus are 10 and 11 loses both to the exclusion list and disappears from the
        // collapsed grid.
        if (mListAuthorizeTitle.size() > 0) {
            ArrayList<AuthorizeTitleVO> arrList = new ArrayList<>();
            for (AuthorizeTitleVO vo11 : mListAuthorizeTitle) {
                ArrayList<AuthorizeMenuVO> mListAuthorizeMenuVO = vo11.getMenus();
                if (null != mListAuthorizeMenuVO) {
                    boolean flag = false;
                    for (AuthorizeMenuVO menuVO : mListAuthorizeMenuVO) {
                        for (BaseVO baseVO : this.mListAuthorizeMenuVO) {
                            // This cast holds because the flat list only ever receives
                            // AuthorizeMenuVO.
                            AuthorizeMenuVO vo = (AuthorizeMenuVO) baseVO;
                            if (menuVO.getMenuId().equals(vo.getMenuId())) {
                                flag = true;
                                break;
                            }
                        }
                        // The inner break only ends the scan of the flat list; this second break
                        // stops checking the title's remaining menus once one match is found.
                        if (flag) {
                            break;
                        }
                    }
                    if ("1".equals(vo11.getId())) {// 基础数据特殊处理
                        flag = true;
                    }
                    if (flag) {
                        arrList.add(vo11);
                    }
                }
            }
            // The list is refilled in place rather than reassigned, because menuBtn's click
            // listener reads this same list when collapsing the grid.
            mListAuthorizeTitle.clear();
            mListAuthorizeTitle.addAll(arrList);
        }
        // With more than 8 shown menus the grid starts collapsed, showing titles, and menuBtn
        // stays visible. Otherwise basicData and all menus are shown directly and menuBtn is
        // hidden. With 8 menus and basicData that makes 9 cells; with 9 menus the grid shows
        // titles.
        if (mListAuthorizeMenuVO.size() > 8) {
            mListAuthorizeVO.addAll(mListAuthorizeTitle);
        } else {
            if (basicData != null) {
                mListAuthorizeVO.add(basicData);
            }
            mListAuthorizeVO.addAll(mListAuthorizeMenuVO);
            menuBtn.setVisibility(View.GONE);
        }
        this.fillMyMenu();
        this.fillBlankMenu();
        adapter.notifyDataSetChanged();
    }

    private void fillMyMenu() {
        for (int i = 0; i < mListAuthorizeVO.size(); i++) {
            BaseVO vo = mListAuthorizeVO.get(i);
            if (vo instanceof AuthorizeTitleVO) {
                AuthorizeTitleVO title = (AuthorizeTitleVO) vo;
                if ("5".equals(title.getId())) {
                    break;
                }
            }
        }
    }

    /**
     * 把菜单222放到标题10的位置
     */
    private void fillMyMenu2() {
        AuthorizeMenuVO menuzero = null;
        for (BaseVO baseVO : mListAuthorizeMenuVO) {
            AuthorizeMenuVO vo = (AuthorizeMenuVO) baseVO;
            if ("222".equals(vo.getMenuId())) {
                menuzero = vo;
                break;
            }
        }
        int index = -1;
        boolean flag = false;
        for (int i = 0; i < mListAuthorizeVO.size(); i++) {
            BaseVO vo = mListAuthorizeVO.get(i);
            if (vo instanceof AuthorizeTitleVO) {
                AuthorizeTitleVO title = (AuthorizeTitleVO) vo;
                if ("10".equals(title.getId())) {
                    index = i;
                    ArrayList<AuthorizeMenuVO> list = title.getMenus();
                    if (list == null || list.size() <= 0) {
                        break;
                    }
                    flag = list.size() == 1;
                    break;
                }
            }
        }
        if (index != -1) {
            if (menuzero != null) {
                if (flag) {
                    mListAuthorizeVO.remove(index);
                    mListAuthorizeVO.add(index, menuzero);
                } else {
                    mListAuthorizeVO.add(index + 1, menuzero);
                }
            }
        }
    }

    /**
     * 补齐3的倍数
     */
    private void fillBlankMenu() {
        // Pads the list with empty BaseVO cells up to a multiple of three. For example, 7 items
        // leave remainder 1 and get 2 blanks, giving 9; 9 items or an empty list get none.
        int remainder = mListAuthorizeVO.size() % 3;
        if (remainder != 0) {
            int sizeAdd = 3 - remainder;
            for (int i = 0; i < sizeAdd; i++) {
                mListAuthorizeVO.add(new BaseVO());
            }
        }
    }

    /**
     * Title "1", kept outside the title list so it can be placed first in the expanded menu list;
     * initVaule sets it.
     */
    private AuthorizeTitleVO basicData;

    private void initMenuData() {
        // A null cache leaves mListAuthorizeTitle as it was. This method appends without clearing,
        // so updateMenuView clears the list first.
        ArrayList<AuthorizeTitleVO> mListAuthorizeTitle2 = mCacheStaticUtil.getListAuthorizeTitle();
        if (mListAuthorizeTitle2 != null) {
            for (AuthorizeTitleVO vo11 : mListAuthorizeTitle2) {
                // Titles 9, 12, 13, 15, 16, 17 and 99 are never added; of the rest, only titles
                // with at least one menu are kept.
                if ("9".equals(vo11.getId())
                        || "12".equals(vo11.getId())
                        || "13".equals(vo11.getId())
                        || "15".equals(vo11.getId())
                        || "16".equals(vo11.getId())
                        || "17".equals(vo11.getId())
                        || "99".equals(vo11.getId())) {
                    continue;
                }
                ArrayList<AuthorizeMenuVO> menus = vo11.getMenus();
                if (menus != null && menus.size() != 0) {
                    mListAuthorizeTitle.add(vo11);
                }
            }
        }
    }

    public void updateMenuView() {
        Log.d(TAG, "updateMenuView");
        // The title list is null until initView runs, so a LOGIN broadcast that arrives before the
        // view exists changes nothing.
        if (mListAuthorizeTitle == null) {
            return;
        }
        // Both lists are cleared because initMenuData appends to the title list and initVaule
        // appends to mListAuthorizeVO; without this, grid cells would be duplicated.
        mListAuthorizeTitle.clear();
        initMenuData();
        mListAuthorizeMenuVO.clear();
        mListAuthorizeVO.clear();
        initVaule();
        if (isAuthorize) {
            checkHasData();
        }
        mTvName.setText(SpCacheUtils.getEmployeeName());
        mTvCompanyName.setText(SpCacheUtils.getCompanyName());
        mTvShopName.setInputTitle(SpCacheUtils.getShopName() + "-");
        mTvShopName.setInputValue(SpCacheUtils.getCompanyCode());
    }

    @Override
    public void onUploadFinish(String result) {
        // Replies without a tab id are routed by the static HomeMainActivity.mHttpType, which
        // holds the value set by the most recent request; only the clear-cache and avatar replies
        // are handled.
        switch (HomeMainActivity.mHttpType) {
            case HTTP_CLEAR_SYSTEM:
                httpClearSystem(result);
                break;
            case HTTP_SAVE_AVATAR:
                LogUtil.e("httpseveavatar", "" + imagePath.toString());
                httpSaveAvatar(result);
                break;
            default:
        }
    }

    @Override
    public void onUploadFinish(String result, int httpTabId) {
        // Replies that carry a tab id are routed by that id; loadDS_MV passes HTTP_LOAD_MV_DS.
        switch (httpTabId) {
            case HTTP_LOAD_MV_DS:
                httpLoadMVDS(result);
                break;
            default:
        }
    }

    private void httpSaveAvatar(final String result) {
        LogUtils.e("HTTPSAVEAVATAR", "" + imagePath.toString());
        // Luban compresses the cropped image. If it throws IOException, fileDest stays null and
        // the preview update is skipped, but the server reply is still processed.
        File fileDest = null;
        try {
            fileDest = Luban.with(getActivity()).load(imagePath).get(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (fileDest != null) {
            LogUtils.e(fileDest.getAbsolutePath());
            Glide.with(mBaseFragmentActivity).load(fileDest).apply(RequestOptions.circleCropTransform()).into(imgView);
        }

        // The file at imagePath is deleted after compression, whether or not compression worked.
        if (imagePath != null) {
            File file = new File(imagePath);
            if (file.exists()) {
                file.delete();
            }
        }
        TypeToken<HashMap<String, Object>> type = new TypeToken<HashMap<String, Object>>() {
        };
        // The reply is read as a map with the keys state, msg and data.
        HashMap<String, Object> maps = (HashMap<String, Object>) JsonUtils.fromJson(result, type.getType());
        // Prompt text: 保存头像失败 by default. A failed reply with a msg shows that msg. A successful
        // reply without data shows msg, or 保存头像成功 when msg is empty. A successful reply with data
        // returns early and shows no prompt.
        String msg = "保存头像失败";
        if (maps != null) {
            boolean flag = (boolean) maps.get("state");
            String resultMsg = (String) maps.get("msg");
            if (flag) {
                if (TextUtils.isEmpty(resultMsg)) {
                    resultMsg = "保存头像成功";
                }
                // data holds the new avatar path. It is set on the user from
                // SpCacheUtils.getAuthInfo(), and showAvatar then reloads both image views from
                // getAuthInfo().
                String userAvatar = (String) maps.get("data");
                if (!TextUtils.isEmpty(userAvatar)) {
                    AuthInfoVO authInfoVO = SpCacheUtils.getAuthInfo();
                    if (authInfoVO != null) {
                        AuthInfoUserVO authInfoUserVO = authInfoVO.getUser();
                        if (authInfoUserVO != null) {
                            authInfoUserVO.setUser_avatar(userAvatar);
                        }
                    }
                    showAvatar();
                    return;
                }
                msg = resultMsg;
            } else if (!TextUtils.isEmpty(resultMsg)) {
                msg = resultMsg;
            }
        }
        mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        isFrist = false;
    }

    @Override
    public void onUploadFinishError() {
        switch (HomeMainActivity.mHttpType) {
            case HTTP_SAVE_AVATAR:
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stores the parsed reply in mCacheStaticUtil; a reply that does not parse leaves the earlier
     * cached value in place.
     */
    private void httpLoadMVDS(String result) {
        ResponseMVVO vo = JsonUtils.fromJson(result, ResponseMVVO.class);
        if (vo != null) {
            mCacheStaticUtil.setMVVO(vo);
        }
        if (isAuthorize) {
            checkHasData();
        }
    }

    /**
     * Shows the server's msg, or a default success or failure text chosen by state when msg is
     * empty.
     */
    private void httpClearSystem(String result) {
        TypeToken<HashMap<String, Object>> type = new TypeToken<HashMap<String, Object>>() {
        };
        HashMap<String, Object> maps = (HashMap<String, Object>) JsonUtils.fromJson(result, type.getType());
        boolean flag = (boolean) maps.get("state");
        String msg = (String) maps.get("msg");
        if (flag) {
            if (TextUtils.isEmpty(msg)) {
                msg = "数据校正成功";
            }
        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = "数据校正失败";
            }
        }
        mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
    }

    /**
     * Last notice state received, kept so initView can apply it once the button exists.
     */
    boolean hasMessage;

    /**
     * btnNotice is null before initView runs, so an early call only records the flag.
     */
    public void onReceiveMessage(boolean hasMessasge) {
        this.hasMessage = hasMessasge;
        if (btnNotice != null) {
            if (hasMessasge) {
                btnNotice.setBackgroundResource(R.drawable.main_top_xx_has);
            } else {
                btnNotice.setBackgroundResource(R.drawable.main_top_xx);
            }
        }
    }

    private void checkHasData() {
    }

    /**
     * The tab id HTTP_LOAD_MV_DS routes the reply to onUploadFinish(String, int) and from there to
     * httpLoadMVDS.
     */
    private void loadDS_MV() {
        mBaseFragmentActivity.request("", UrlType.GET_BASE_DS_MV, "", null, HTTP_LOAD_MV_DS);
    }

    private TextView mTvPhotograph;
    private PhotoView photoView;
    private View mTvCancel;
    private View mWMView;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mWMParams;
    /**
     * True while mWMView is attached to the WindowManager; openOrCloseWindowPic flips it on each
     * call that gets past addView or removeView.
     */
    private boolean mIsWMShow = false;

    protected void initWindowPicture() {
        // The overlay is a separate view added to the WindowManager with default-constructed
        // layout params, not a part of mView; it copies the activity's full-screen flag.
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWMParams = new WindowManager.LayoutParams();
        if (mBaseFragmentActivity.isFullScreen()) {
            mWMParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        // RGBA_8888 gives the overlay surface an alpha channel.
        mWMParams.format = PixelFormat.RGBA_8888;
        mWMView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_main_photo, null);
        // Tapping the background or the back area closes the overlay again; the two picture
        // buttons start the crop flow in CAMERA or GALLERY mode.
        mWMView.findViewById(R.id.allView).setOnClickListener(view -> openOrCloseWindowPic());
        mTvPhotograph = (TextView) mWMView.findViewById(R.id.tvPhotograph);
        mTvPhotograph.setOnClickListener(view -> openCropActivity(mBaseFragmentActivity, "CAMERA"));
        mTvLocalSelection = (TextView) mWMView.findViewById(R.id.tvLocalSelection);
        mTvLocalSelection.setOnClickListener(view -> openCropActivity(mBaseFragmentActivity, "GALLERY"));
        mTvCancel = mWMView.findViewById(R.id.layoutTopBack);
        mTvCancel.setOnClickListener(view -> openOrCloseWindowPic());
        // showAvatar loads into photoView, so this method has to run before showAvatar.
        photoView = (PhotoView) mWMView.findViewById(R.id.iv_photo);
    }

    // Body of openCropActivity, run by PermissionAspect once the permissions are granted
    static final void openCropActivity_aroundBody0(HomeMenuFragment fragment, BaseFragmentActivity mActivity, String action,
            JoinPoint joinPoint) {
        Intent intent = new Intent(mActivity, CropActivity.class);
        intent.putExtra("ACTION", action);
        intent.putExtra("fromHomeMenu", true);
        // Starts the crop screen with REQUEST_CODE_UPDATE_PIC, then toggles the overlay. The
        // overlay was open when the button was tapped, so this closes it, and a cancelled crop
        // reopens it in onActivityResult.
        fragment.startActivityForResult(intent, REQUEST_CODE_UPDATE_PIC);
        fragment.openOrCloseWindowPic();
    }

    @NeedPermission(permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void openCropActivity(BaseFragmentActivity mActivity, String action) {
        try {
            // The JoinPoint combines the static part built in ajc$preClinit with this call's
            // target and arguments.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, mActivity, action);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The slot order (fragment, activity, action, join point) must match the indices
            // HomeMenuFragment$AjcClosure1.run reads; the advice decides whether that closure
            // runs.
            Object[] state = {this, mActivity, action, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new HomeMenuFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            // The annotation is read by reflection only while the cache is empty and is reused
            // after that.
            if (annotation == null) {
                annotation = HomeMenuFragment.class
                        .getDeclaredMethod("openCropActivity", BaseFragmentActivity.class, String.class)
                        .getAnnotation(NeedPermission.class);
                ajc$anno$0 = annotation;
            }
            aspect.adviceOnNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, is rethrown unchanged through
            // sneakyThrow, although this method declares no exceptions.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Does nothing until initWindowPicture has set mWindowManager. A failing removeView is only
     * logged and the flag still flips, while an exception from addView propagates before the flag
     * changes.
     */
    public void openOrCloseWindowPic() {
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
     * Request code that onActivityResult matches for the crop screen.
     */
    public static final int REQUEST_CODE_UPDATE_PIC = 1;
    /**
     * Path of the cropped image: set in onActivityResult, uploaded by saveAvatar, then compressed
     * and deleted by httpSaveAvatar.
     */
    String imagePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isFrist = true;
        switch (requestCode) {
            case REQUEST_CODE_UPDATE_PIC:
                // A null data Intent ends handling even for a cancel, so in that case the overlay
                // is not reopened.
                if (data == null) {
                    return;
                }
                if (resultCode == Activity.RESULT_OK) {
                    // UCrop.getOutput returns the cropped image's Uri; its encoded path is decoded
                    // into a plain file path for File and the upload.
                    Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        imagePath = Uri.decode(resultUri.getEncodedPath());
                        if (imagePath != null) {
                            saveAvatar();
                        }
                    } else {
                        mBaseFragmentActivity.showToast("无法剪切选择图片");
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // Reopens the picture overlay, which openCropActivity_aroundBody0 closed when
                    // the crop screen started.
                    openOrCloseWindowPic();
                } else if (resultCode == UCrop.RESULT_ERROR) {
                    // A UCrop.RESULT_ERROR result carries its error in the Intent; its message is
                    // shown when present, otherwise a fixed text is shown.
                    Throwable throwable = UCrop.getError(data);
                    if (throwable != null) {
                        mBaseFragmentActivity.showToast(throwable.getMessage());
                    } else {
                        mBaseFragmentActivity.showToast("无法剪切选择图片");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void saveAvatar() {
        // Marks the pending reply as HTTP_SAVE_AVATAR before sending, so onUploadFinish passes it
        // to httpSaveAvatar.
        HomeMainActivity.mHttpType = HTTP_SAVE_AVATAR;
        HashMap<String, FileBody> fileMap = new HashMap<>();
        File file = new File(imagePath);
        // The multipart part is named avatar with type image/png. If the file no longer exists,
        // nothing is sent and no prompt appears.
        if (file.exists()) {
            ContentType contentType = ContentType.create("image/png");
            fileMap.put("avatar", new FileBody(file, contentType, "avatar"));
            mBaseFragmentActivity.request("", UrlType.USER_AVATAR, null, fileMap);
        }
    }

    private void showAvatar() {
        // Both image views and photoAll are left untouched unless the cached auth info and its
        // user both exist.
        AuthInfoVO authInfoVO = SpCacheUtils.getAuthInfo();
        if (authInfoVO != null) {
            AuthInfoUserVO authInfoUserVO = authInfoVO.getUser();
            if (authInfoUserVO != null) {
                String userAvatar = authInfoUserVO.getUser_avatar();
                if (TextUtils.isEmpty(userAvatar)) {
                    // With no stored avatar, user_sex "0" selects the man drawable and any other
                    // value, including null, selects the woman drawable, in both views.
                    if ("0".equals(authInfoUserVO.getUser_sex())) {
                        Glide.with(this).load(R.drawable.img_sex_man).apply(RequestOptions.circleCropTransform()).into(imgView);
                        imgView.setVisibility(View.VISIBLE);
                        photoAll.setVisibility(View.VISIBLE);
                        Glide.with(this).load(R.drawable.img_sex_man).apply(RequestOptions.circleCropTransform()).into(photoView);
                    } else {
                        Glide.with(this).load(R.drawable.img_sex_woman).apply(RequestOptions.circleCropTransform()).into(imgView);
                        imgView.setVisibility(View.VISIBLE);
                        photoAll.setVisibility(View.VISIBLE);
                        Glide.with(this).load(R.drawable.img_sex_woman).apply(RequestOptions.circleCropTransform()).into(photoView);
                    }
                } else {
                    // With a stored avatar, the header image uses the sex-based drawable as
                    // placeholder and error image, while photoView falls back to set_uer_img.
                    String downloadImgUrl = UrlManager.getDownloadImgUrl("1", "", userAvatar, "");
                    Glide.with(mBaseFragmentActivity).load(downloadImgUrl)
                            .apply(RequestOptions.placeholderOf("0".equals(authInfoUserVO.getUser_sex()) ? R.drawable.img_sex_man : R.drawable.img_sex_woman)
                                    .error("0".equals(authInfoUserVO.getUser_sex()) ? R.drawable.img_sex_man : R.drawable.img_sex_woman)
                                    .apply(RequestOptions.circleCropTransform())).into(imgView);
                    imgView.setVisibility(View.VISIBLE);
                    photoAll.setVisibility(View.VISIBLE);
                    Glide.with(mBaseFragmentActivity).load(downloadImgUrl).apply(RequestOptions.placeholderOf(R.drawable.set_uer_img)
                            .error(R.drawable.set_uer_img).apply(RequestOptions.circleCropTransform())).into(photoView);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after being hidden does not rerun onCreateView, so the avatar is
        // refreshed here instead.
        if (!hidden) {
            this.showAvatar();
        }
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Because T is erased, the cast is unchecked and the original Throwable is thrown as it is;
     * the RuntimeException return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    class ResponseData {
        boolean state;
        ResponseDataDetail data;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public ResponseDataDetail getData() {
            return data;
        }

        public void setData(ResponseDataDetail data) {
            this.data = data;
        }
    }

    class ResponseDataDetail {
        private String rank, money, victory;

        /**
         * Each getter passes the stored string through OtherUtil.formatDoubleKeep0 and then
         * formatNullToZero, so it can return a value different from what the setter stored.
         */
        public String getRank() {
            return OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(rank));
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getMoney() {
            return OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(money));
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getVictory() {
            return OtherUtil.formatNullToZero(OtherUtil.formatDoubleKeep0(victory));
        }

        public void setVictory(String victory) {
            this.victory = victory;
        }
    }
}
