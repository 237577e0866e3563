/*
 * Shows the metal classes loaded from the server, lets the user delete one through a
 * swipe-revealed right button, and opens a floating window for choosing a metal name to add as a
 * new class. All three requests share one reply callback, so the mHttpType field must be set just
 * before each request; onUploadFinish then sends the reply to the matching parser. The window's
 * tree comes from the names list: initData drops names that are already classes, initStoneLevel
 * shows the children of one parent id, and the back button climbs one level. The name list is
 * fetched on the first use of the top button only, and later openings rebuild from the cached
 * copy.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.adapter.MetalAdapter;
import com.jalreria.erp.custom.adapter.MetalClassAdapter;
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
import java.util.Iterator;
import java.util.List;

public class MetalClassFragment extends BaseFragment implements MySwipeAdapter.IOnItemRightClickListener {

    /**
     * Request kinds stored in mHttpType so the single reply callback knows how to parse the
     * result.
     */
    private final static int HTTP_GET_LISTS=1;
    private final static int HTTP_DELETE=2;
    private final static int HTTP_GET_NAME_LISTS=3;
    private int mHttpType;
    private TextView mBtnTopOther;
    private View topLine;
    private MyTypefaceTextView mTvTitle;
    private View bottonLine;
    private MySwipeListView mListView;
    private boolean mCanCheck=false;
    private MetalClassAdapter mAdapter;
    private ArrayList<GemClassVO>mListData=new ArrayList<>();
    /**
     * Row picked for deletion by onRightClick, kept here because httpDelete runs later and removes
     * this same object when the server confirms.
     */
    private GemClassVO vo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mView survives view recreation, so inflation and creation of the floating window happen
        // only once per fragment instance.
        if(mView==null) {
            mView = inflater.inflate(R.layout.fragment_vip_grade, container, false);
            initViews();
            initWindow();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    protected int getAction() {
        return 123;
    }

    @Override
    protected String getName() {
        return "金属分类";
    }

    private void initViews(){
        mBtnTopOther=mBaseFragmentActivity.getTopOtherButton();
        topLine=mView.findViewById(R.id.topLine);
        bottonLine=mView.findViewById(R.id.bottonLine);



        mListView=(MySwipeListView)mView.findViewById(R.id.list);
        // The swipe list and the adapter both get the same 50dp width, so the revealed right-side
        // button and the swipe distance match.
        mListView.setRightViewWidth(OtherUtil.dip2px(mBaseFragmentActivity,50));
        mAdapter=new MetalClassAdapter(mBaseFragmentActivity,mListData,this,OtherUtil.dip2px(mBaseFragmentActivity,50));
        mListView.setAdapter(mAdapter);
        mCanCheck= CacheStaticUtil.getInstall().hasAuthorize(38);
        // A tap on a class row passes that GemClassVO under the key "obj" to fragment 659.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GemClassVO vo=(GemClassVO)parent.getItemAtPosition(position);
                Bundle bundle=new Bundle();
                bundle.putSerializable("obj",vo);
                startNewFragment(659,bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top button belongs to the activity and is shared with other fragments, so its label,
        // visibility and listener are set again on every resume.
        if(mBtnTopOther!=null) {
            Log.e("MetealClass resume","settext");
            mBtnTopOther.setText("新增");
            if(CacheStaticUtil.getInstall().hasAuthorize(38)) {
                mBtnTopOther.setVisibility(View.VISIBLE);
            }
            else {
                mBtnTopOther.setVisibility(View.GONE);
            }
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // init stays true until a names reply with at least one entry arrives, so an
                    // empty or failed reply causes a new fetch on the next tap. The window is
                    // opened right away in both branches, before any reply.
                    if(init) {
                        mHttpType = HTTP_GET_NAME_LISTS;
                        mBaseFragmentActivity.request("", UrlType.SET_METAL_CLASS_REAL_LIST, "数据获取中...");
                    }else {
                        // Rebuilds from the cached names against the current class list, so
                        // classes added since the last opening are left out, and shows the root
                        // level again.
                        initData();
                        initStoneLevel(Pid);
                        mWindowAdapter.notifyDataSetChanged();
                    }
                    openOrCloseWindow();
                }
            });
        }
        // Clears any selection left from an earlier visit, then reloads the class list on every
        // resume.
        currentVarietyRealVO = null;
        mHttpType=HTTP_GET_LISTS;
        mBaseFragmentActivity.request("", UrlType.SET_METAL_CLASS_LIST, "数据获取中...");
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mBtnTopOther!=null) {
            Log.e("MetealClass.onPause", "!=null");
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The window is attached to the WindowManager, not to this fragment's views, so it has to
        // be removed here or it would stay on screen.
        if (mIsWindowMangerShow) {
            openOrCloseWindow();
        }
        super.onDestroyView();
    }

    @Override
    public void onUploadFinish(String result) {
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

    private void httpGetNameLists(String result) {
        // Root Pid is the id of the first entry whose pid is 0; if no entry has pid 0, Pid keeps
        // its earlier value. Example: entries {id 5, pid 0} and {id 7, pid 5} give Pid 5, and the
        // window shows entry 7 unless it is already a class.
        MaterialVO vo=JsonUtils.fromJson(result,MaterialVO.class);
        // Cleared before the check so that an empty reply leaves no stale names behind.
        interListAll.clear();
        if(vo!=null&&vo.getData()!=null&&vo.getData().size()>0){
            interListAll.addAll(vo.getData());

            for (InternationalMaterialVO intervo:interListAll){
                if(intervo.getPid()==0){
                    Pid=intervo.getId();
                    break;
                }
            }
            initData();
            initStoneLevel(Pid);
            mWindowAdapter.notifyDataSetChanged();
            init=false;
        }else{
            mPromptUtil.showPrompts(mBaseFragmentActivity,"未找到金属分类名称");
        }
    }
    private void httpGetLists(String result){
        List<GemClassVO> list= JsonUtils.fromJson(result, new TypeToken<List<GemClassVO>>(){}.getType());
        mListData.clear();
        // A null list from parsing hides both divider lines, while an empty but non-null list
        // still shows them.
        if(list!=null){
            mListData.addAll(list);
            topLine.setVisibility(View.VISIBLE);
            bottonLine.setVisibility(View.VISIBLE);

        }else{
            topLine.setVisibility(View.GONE);
            bottonLine.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void  httpDelete(String result){
        HashMap<String,Object> map=JsonUtils.fromJson(result, new TypeToken<HashMap<String,Object>>(){}.getType());
        // A reply without a boolean "state", or one that does not parse, counts as a failed delete.
        Boolean state=map==null?null:(Boolean)map.get("state");
        if(state!=null&&state){
            mListData.remove(vo);
            mAdapter.notifyDataSetChanged();
        }else {
            // The server's "msg" is shown when present, otherwise a default failure text.
            String msg=map==null?null:(String)map.get("msg");
            msg=TextUtils.isEmpty(msg)?"删除失败":msg;
            mPromptUtil.showPrompts(mBaseFragmentActivity,msg);
        }

    }

    @Override
    public void onRightClick(View v, int position) {
        // Confirming sends the class's material id as a path suffix made from File.separator,
        // which is "/" on Android; id 12 gives "/12".
        vo=mListData.get(position);
        mPromptUtil.showDialog(mBaseFragmentActivity, "是否删除该金属分类", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHttpType=HTTP_DELETE;
                StringBuffer buffer=new StringBuffer().append(File.separator).append(vo.getMaterial_id());
                mBaseFragmentActivity.request("", UrlType.SET_METAL_CLASS_DELETE, "分类删除中...",buffer);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptUtil.closeDialog();
            }
        });
    }

    private WindowManager.LayoutParams mWindowManagerParams;
    private WindowManager mWindowManager;
    private View mWindowManagerView;

    private android.widget.Button mWindowManagerBtnBack;
    private TextView mWindowManagerBtnConfrim;
    private ListView mWindowManagerListView;
    private MetalAdapter mWindowAdapter;
    /**
     * openOrCloseWindow flips this flag on each call, so it must match whether the view is
     * actually attached.
     */
    private boolean mIsWindowMangerShow=false;
    /**
     * Every name from the server; interList holds those not yet used as classes, and
     * mWindowListData holds the one level on screen.
     */
    private ArrayList<InternationalMaterialVO> interListAll=new ArrayList<>();

    private ArrayList<InternationalMaterialVO> interList=new ArrayList<>();
    private ArrayList<InternationalMaterialVO> mWindowListData = new ArrayList<>();
    /**
     * Last item tapped in the window, either a parent or a leaf; confirm accepts it only while it
     * is checked.
     */
    private InternationalMaterialVO currentVarietyRealVO;
    private int stoneType;
    private int stoneId;
    private int Pid;
    private boolean init=true;
    private void initWindow() {
        mWindowManager = (WindowManager) mBaseFragmentActivity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManagerParams = new WindowManager.LayoutParams();
        // The window copies the activity's full-screen state and uses an RGBA_8888 surface.
        if(mBaseFragmentActivity.isFullScreen()) {
            mWindowManagerParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }
        mWindowManagerParams.format = PixelFormat.RGBA_8888;
        mWindowManagerView = LayoutInflater.from(mBaseFragmentActivity).inflate(R.layout.fragment_window_manager_base, null);
        TextView tvTitle=(TextView) mWindowManagerView.findViewById(R.id.tvTitle);
        tvTitle.setText("请选择金属名称");
        mWindowManagerBtnBack=(android.widget.Button) mWindowManagerView.findViewById(R.id.btnTopBack);
        mWindowManagerBtnConfrim=(TextView) mWindowManagerView.findViewById(R.id.btnTopOther);
        mWindowManagerView.findViewById(R.id.layoutTopBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back climbs one level by finding the parent of the first shown item and showing
                // that parent's siblings. Example: root 5, shown items with pid 7, and item 7
                // having pid 5 lead back to the children of 5. At the root level it clears the
                // selection and closes; if the parent is not in interList, the list stays as it
                // is.
                if(mWindowListData.size()>0){
                    InternationalMaterialVO vo = mWindowListData.get(0);
                    if(vo.getPid()!=Pid){
                        for(InternationalMaterialVO vo2:interList){
                            if(vo2.getId()==vo.getPid()){
                                initStoneLevel(vo2.getPid());
                                break;
                            }
                        }
                        mWindowAdapter.notifyDataSetChanged();
                        return;
                    }
                    currentVarietyRealVO = null;
                    openOrCloseWindow();
                }else {
                    openOrCloseWindow();
                }
            }
        });
        mWindowManagerBtnConfrim.setVisibility(View.VISIBLE);
        mWindowManagerBtnConfrim.setText("确定");
        mWindowManagerBtnConfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a checked leaf passes; a tapped parent is never checked because
                // initStoneLevel clears the flags. The choice goes to fragment 659 under
                // "currentObj".
                if (currentVarietyRealVO != null && currentVarietyRealVO.isCheck()) {
                    stoneType = currentVarietyRealVO.getMaterial_type();
                    stoneId=currentVarietyRealVO.getMaterial_id();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("currentObj", currentVarietyRealVO);
                    startNewFragment(659,bundle);
                    openOrCloseWindow();
                    return;
                }
                mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择金属名称", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPromptUtil.closeDialog();
                    }
                });
            }
        });
        mWindowManagerListView = (ListView) mWindowManagerView.findViewById(R.id.windowManagerListView);
        mWindowAdapter = new MetalAdapter(mBaseFragmentActivity, mWindowListData);
        mWindowManagerListView.setAdapter(mWindowAdapter);
        mWindowManagerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InternationalMaterialVO vo = mWindowListData.get(position);
                // A parent opens its children, while a leaf toggles, and checking one leaf
                // unchecks the others on this level, so at most one stays checked.
                if(vo.isHasChildren()){
                    initStoneLevel(vo.getId());
                }else {
                    if (vo.isCheck()) {
                        vo.setCheck(false);
                    } else {
                        for (InternationalMaterialVO layerVO:mWindowListData)
                            layerVO.setCheck(false);
                        vo.setCheck(true);
                    }
                }
                currentVarietyRealVO = vo;
                mWindowAdapter.notifyDataSetChanged();
            }
        });
    }
    // Keeps the materials not yet in the class list and marks those that have children
    private void initData() {
        interList.clear();
        // Names are matched to existing classes by material_id.
        for (InternationalMaterialVO vo:interListAll) {
            boolean flag=false;
            for(GemClassVO varietyClass:mListData){
                if(vo.getMaterial_id()==varietyClass.getMaterial_id()){
                    flag=true;
                }
            }
            if(!flag){
                interList.add(vo);
            }
        }
        // hasChildren only looks inside interList, so a name whose children have all become
        // classes counts as a leaf and can be checked. Example: if 7's only child 9 is already a
        // class, 7 has no children here.
        for(int a = 0 ; a <interList.size();a++){
            InternationalMaterialVO vo= interList.get(a);
            vo.setHasChildren(false);
            for(InternationalMaterialVO materialVO : interList){
                if(vo.getId()==materialVO.getPid()){
                    vo.setHasChildren(true);
                    break;
                }
            }
        }
    }
    /**
     * Check flags live on the shared objects in interList, so they are reset for each shown item
     * and every level opens with nothing selected.
     */
    private void initStoneLevel(int level) {
        mWindowListData.clear();
        for (InternationalMaterialVO vo:interList) {
            if(vo.getPid()==level){
                vo.setCheck(false);
                mWindowListData.add(vo);
            }
        }
    }
    private void openOrCloseWindow() {
        // Without a WindowManager the call does nothing and the flag stays unchanged.
        if (mWindowManager == null) {
            return;
        }
        if (mIsWindowMangerShow) {
            mWindowManager.removeView(mWindowManagerView);
        } else {
            mWindowManager.addView(mWindowManagerView, mWindowManagerParams);
        }
        mIsWindowMangerShow = !mIsWindowMangerShow;
    }

    /**
     * Shape of the names reply: a header and the list of names; httpGetNameLists reads only data.
     */
    private class MaterialVO{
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
