/*
 * Shows one cached menu group as a grid of tiles and opens the entry the user taps. onCreate
 * passes setup to PermissionAspect through SubMenuOnCreateClosure, and doOnCreate then builds the
 * grid. initVaule finds the cached group whose id equals the menuId extra, drops excluded menu ids
 * and pads the list to a multiple of three. onItemClick opens a screen for the entry, or for the
 * cache-clearing entry sends a request whose reply reaches onUploadFinish. onUploadFinish uses
 * mHttpType to route that reply to httpClearSystem.
 */
package com.jalreria.erp.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MyMainMenuAdapter;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.mvp.base.util.ViewUtil;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseActivity;
import com.jalreria.erp.util.permission.PermissionAspect;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.AuthorizeMenuVO;
import com.jalreria.erp.vo.AuthorizeTitleVO;
import com.jalreria.erp.vo.BaseVO;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 子菜单界面，如：客户
 */
public class SubMenuActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Null until initVaule finds a cached group with the requested id; if none matches, the title
     * and the grid stay empty.
     */
    private AuthorizeTitleVO mTitleVO;// 标题
    private ArrayList<AuthorizeTitleVO> mListAuthorizeTitle;
    private MyTypefaceTextView mTitleView;
    private GridView gridView;
    /**
     * Typed as BaseVO so that blank BaseVO padding items can sit beside AuthorizeMenuVO entries;
     * onItemClick ignores anything that is not an AuthorizeMenuVO.
     */
    private ArrayList<BaseVO> mListAuthorizeMenuVO = new ArrayList<BaseVO>();
    private MyMainMenuAdapter mainMenuadapter;
    /**
     * Tag stored in mHttpType before the cache-clear request, so onUploadFinish knows to parse the
     * reply with httpClearSystem.
     */
    private static final int HTTP_CLEAR_SYSTEM = 17;
    /**
     * Built once per class load and used by every onCreate call to make its JoinPoint.
     */
    private static JoinPoint.StaticPart sOnCreateStaticPart;

    /**
     * Set only by onItemClick just before a request; until then it stays 0, a value onUploadFinish
     * ignores.
     */
    private int mHttpType;

    static {
        Factory factory = new Factory("SubMenuActivity.java", SubMenuActivity.class);
        sOnCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.jalreria.erp.ui.SubMenuActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 50);
    }

    @Override
    protected int getActivityCode() {
        return 850;
    }

    @Override
    protected int getOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(sOnCreateStaticPart, this, this, savedInstanceState);
            // The array order must match what SubMenuOnCreateClosure.run reads: activity, Bundle,
            // JoinPoint.
            Object[] state = {this, savedInstanceState, joinPoint};
            // 由权限切面包裹实际的创建逻辑
            PermissionAspect.aspectOf().adviceOnActivityCreate(
                    new SubMenuOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * setContentView must come before initView, and initView before initVaule, because initVaule
     * fills and notifies the adapter that initView creates.
     */
    void doOnCreate(Bundle savedInstanceState, JoinPoint joinPoint) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_menu);
        initView();
        initVaule();
    }

    /**
     * The back key does nothing; only the menuBack button closes this screen.
     */
    @Override
    public void onBackPressed() {
    }

    private void initView() {
        mTitleView = (MyTypefaceTextView) findViewById(R.id.menuTitle);
        gridView = (GridView) findViewById(R.id.gridview);
        // A transparent selector hides the default pressed highlight on grid cells.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // 主界面菜单适配器
        mainMenuadapter = new MyMainMenuAdapter(SubMenuActivity.this, mListAuthorizeMenuVO);
        gridView.setAdapter(mainMenuadapter);

        // 返回
        findViewById(R.id.menuBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        gridView.setOnItemClickListener(this);
    }

    /**
     * 初始化数据
     */
    private void initVaule() {
        // Cleared first so that a repeated call replaces entries instead of appending to them.
        mListAuthorizeMenuVO.clear();
        Intent intent = getIntent();
        String menuId = intent.getStringExtra("menuId");
        // Without a menuId, or with no cached group whose id equals it, mTitleVO stays null and
        // only the emptied grid is refreshed.
        if (!TextUtils.isEmpty(menuId)) {
            mListAuthorizeTitle = mCacheStaticUtil.getListAuthorizeTitle();
            if(mListAuthorizeTitle.size()>0){
                for (AuthorizeTitleVO authorizeTitleVO : mListAuthorizeTitle) {
                    if (menuId.equals(authorizeTitleVO.getId())) {// 判断本地缓存的标题Id和点击的标题Id一致，那就是相同的
                        mTitleVO = authorizeTitleVO;
                        break;
                    }
                }
            }
        }
        if (mTitleVO != null) {
            mTitleView.setText(mTitleVO.getTitle());
            ArrayList<AuthorizeMenuVO> listAuthorizeMenuVO = mTitleVO.getMenus();
            // 过滤不显示的菜单
            long shopId = OtherUtil.parseLong(SpCacheUtils.getShopId());
            if (listAuthorizeMenuVO != null) {
                // Kept entries collect here in their original order and are added to the shared
                // list in one addAll after the loop.
                ArrayList<AuthorizeMenuVO> mTempListData = new ArrayList<AuthorizeMenuVO>();
                // An id compared on its own is always dropped, while a few are dropped only under
                // a condition: 201 only when shopId < 2, 138 only when
                // SpCacheUtils.getHandWithOld() returns "1", and 180 only when hasAuthorize(458)
                // is false.
                for (AuthorizeMenuVO authorizeMenuVO : listAuthorizeMenuVO) {
                    //套餐
                    if ("146".equals(authorizeMenuVO.getMenuId()) ||
                            //退货单
                            "148".equals(authorizeMenuVO.getMenuId()) ||
                            //拣货单生成送货单
                            "157".equals(authorizeMenuVO.getMenuId()) ||
                            //盘点单
                            "35".equals(authorizeMenuVO.getMenuId()) ||
                            //进车申请、申请退货
                            "60".equals(authorizeMenuVO.getMenuId()) ||
                            "64".equals(authorizeMenuVO.getMenuId()) ||
                            //月结帐单
                            "66".equals(authorizeMenuVO.getMenuId()) ||
                            //商户交接单
                            "87".equals(authorizeMenuVO.getMenuId()) ||
                            //分拣补货单
                            "183".equals(authorizeMenuVO.getMenuId()) ||
                            //门店质检单
                            "190".equals(authorizeMenuVO.getMenuId()) ||
                            //门店大仓
                            "191".equals(authorizeMenuVO.getMenuId()) ||
                            //商户加批价
                            (("164".equals(authorizeMenuVO.getMenuId())&&(shopId>1)) ||
                                    //后台货位调整、冻结
                            ("165".equals(authorizeMenuVO.getMenuId()))&&(shopId<2)) ||
                            //diy套餐
                            ("156".equals(authorizeMenuVO.getMenuId())&&(shopId>1)) ||
                            //条码箱激活
                            "115".equals(authorizeMenuVO.getMenuId()) ||
                            //客户收货签名
                            (("138".equals(authorizeMenuVO.getMenuId())&&
                                    (!TextUtils.isEmpty(SpCacheUtils.getHandWithOld())&&SpCacheUtils.getHandWithOld().equals("1")))) ||
                            //收货单
                            "10".equals(authorizeMenuVO.getMenuId()) ||
                            //批量换标
                            "11".equals(authorizeMenuVO.getMenuId()) ||
                            //采购清单
                            "37".equals(authorizeMenuVO.getMenuId()) ||
                            //加工采购单
                            "162".equals(authorizeMenuVO.getMenuId()) ||
                            //商品盘入
                            "131".equals(authorizeMenuVO.getMenuId()) ||
                            //地址管理
                            "42".equals(authorizeMenuVO.getMenuId()) ||
                            //行政级别
                            "43".equals(authorizeMenuVO.getMenuId()) ||
                            //仓库管理
                            "44".equals(authorizeMenuVO.getMenuId()) ||
                            //货位类型
                            "45".equals(authorizeMenuVO.getMenuId()) ||
                            //商品类目
                            "46".equals(authorizeMenuVO.getMenuId()) ||
                            //叫货设置
                            "62".equals(authorizeMenuVO.getMenuId()) ||
                            //菜品营养
                            "198".equals(authorizeMenuVO.getMenuId()) ||
                            //热量统计
                            "195".equals(authorizeMenuVO.getMenuId()) ||
                            //统计分析
                            "202".equals(authorizeMenuVO.getMenuId()) ||
                            //微信支付配置
                            ("201".equals(authorizeMenuVO.getMenuId())&&(shopId<2)) ||
                            //批量导入图片：需要对应权限
                            ("180".equals(authorizeMenuVO.getMenuId())&&!CacheStaticUtil.getInstall().hasAuthorize(458)) ||
                            //叫货订单汇总
                            ("198".equals(authorizeMenuVO.getMenuId())&&(shopId>1)) ||
                            //冷冻商品管理
                            "222".equals(authorizeMenuVO.getMenuId()) ||
                            //叫货订单
                            ("199".equals(authorizeMenuVO.getMenuId())&&(shopId>1)) ||
                            "203".equals(authorizeMenuVO.getMenuId()) ||
                            "206".equals(authorizeMenuVO.getMenuId()) ||
                            "207".equals(authorizeMenuVO.getMenuId()) ||
                            "208".equals(authorizeMenuVO.getMenuId()) ||
                            "209".equals(authorizeMenuVO.getMenuId()) ||
                            "210".equals(authorizeMenuVO.getMenuId()) ||
                            "228".equals(authorizeMenuVO.getMenuId()) ||
                            "204".equals(authorizeMenuVO.getMenuId()) ||

                            ("165".equals(authorizeMenuVO.getMenuId())) ||
                            ("164".equals(authorizeMenuVO.getMenuId())) ||
                            //主订单
                            ("218".equals(authorizeMenuVO.getMenuId()))
                            ) {
                        // 屏蔽
                    } else {
                        mTempListData.add(authorizeMenuVO);
                    }
                }
                mListAuthorizeMenuVO.addAll(mTempListData);
            }
            // 补齐，使每行都有三个
            fillBlankMenu();
        }
        // Runs even when no group was found, so the grid always shows the current, possibly empty,
        // list.
        mainMenuadapter.notifyDataSetChanged();
    }

    @Override
    public void onUploadFinish(String responseContent) {
        // 清理系统缓存
        switch (mHttpType) {
            case HTTP_CLEAR_SYSTEM:
                httpClearSystem(responseContent);
                break;
        }
    }

    /**
     * 清理系统缓存
     *
     * @param responseContent
     */
    @SuppressWarnings("unchecked")
    private void httpClearSystem(String responseContent) {
        // Expects a JSON object with a Boolean "state" and an optional String "msg"; an empty or
        // missing msg is replaced by a default success or failure text, so {"state":true} shows
        // the success text.
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        HashMap<String, Object> map = (HashMap<String, Object>) JsonUtils.fromJson(responseContent, type);
        boolean state = (Boolean) map.get("state");
        String msg = (String) map.get("msg");
        if (state) {
            if (TextUtils.isEmpty(msg)) {
                msg = "数据校正成功";
            }
        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = "数据校正失败";
            }
        }
        mPrompUtil.showPrompts(this, msg);
    }

    /**
     * 补齐菜单，使每行都有三个
     */
    private void fillBlankMenu() {
        // Example: 7 entries give 7 % 3 = 1, so 2 blank BaseVO items are added for a total of 9; 6
        // or 0 entries give 0 and nothing is added.
        int sise = mListAuthorizeMenuVO.size() % 3;
        if (sise != 0) {
            for (int i = 0; i < 3 - sise; i++) {
                mListAuthorizeMenuVO.add(new BaseVO());
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns early when ViewUtil.isDoubleClick(view, 500) reports true, so a flagged repeat
        // tap neither opens a screen nor sends a request.
        if (ViewUtil.isDoubleClick(view, 500)) {
            return;
        }
        Object object = mainMenuadapter.getItem(position);
        // Blank BaseVO padding cells fail this check, so tapping them does nothing.
        if (object instanceof AuthorizeMenuVO) {
            AuthorizeMenuVO authorizeMenuVO = (AuthorizeMenuVO) object;
            // 批量拍照
            Intent intent;
            // Entry 130 opens the picker screen, 181 sends the cache-clear request and returns
            // without logging or starting an activity, and every other entry opens
            // FragmentActivity with its id as the int extra "action".
            if ("130".equals(authorizeMenuVO.getMenuId())) {
                intent = new Intent(SubMenuActivity.this, GoodsImgPickMenuActivity.class);
            } else  {
                if("181".equals(authorizeMenuVO.getMenuId())){//清理系统缓存
                    // Set before the request so that onUploadFinish routes the reply to
                    // httpClearSystem.
                    mHttpType=HTTP_CLEAR_SYSTEM;
                    request("", UrlType.CLEAN_SYSTEM_CACHE, "...");
                    return;
                }
                // 发送更新Action
                intent = new Intent(SubMenuActivity.this, FragmentActivity.class);
                // The menu id must be a decimal integer, since parseInt throws on anything else;
                // for example "46" becomes action 46.
                intent.putExtra("action", Integer.parseInt(authorizeMenuVO.getMenuId()));// 发送动作
            }
            // Logged only for entries that open a screen, after the intent is chosen and before it
            // starts.
            writeLogFile(authorizeMenuVO.getMenuId());
            startActivity(intent);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
