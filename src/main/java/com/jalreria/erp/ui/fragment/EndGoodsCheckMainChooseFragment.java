/*
 * Form screen that adds or edits one ledger row made of a class, a number, a weight and a money
 * value. onCreateView reads an optional EndGoodsCheckMainVO under "obj", and its presence switches
 * the screen into update mode, prefills the fields and locks the class button. The class is picked
 * through the shared window grid, whose callback onAfterChooseClass stores the choice in classVo.
 * The Save button installed in onResume sends the add or update request and records which one in
 * mHttpType, so onUploadFinish can route the reply to httpAddOrUpdate.
 */
package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyEditText;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.net.UrlType;
import com.jalreria.erp.ui.common.BaseHasWindowFragment;
import com.jalreria.erp.utils.JsonUtils;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseSpinnerVO;
import com.jalreria.erp.vo.EndGoodsCheckMainVO;
import com.jalreria.erp.vo.db.GoodsClassVO;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新增，编辑
 */
public class EndGoodsCheckMainChooseFragment extends BaseHasWindowFragment
{

    /**
     * Set in onCreateView when an entry was passed in; it chooses the request URL, the title and
     * whether the fields are prefilled.
     */
    private boolean mIsUpdate = false;

    private EndGoodsCheckMainVO mEndGoodsCheckMainVO;

    private TextView mBtnTopOther;
    private TextView mBtnTopOther2;

    private MyEditText mTvNumber;
    private MyEditText mTvWeight;
    private MyEditText mTvMoney;
    private MyInputButton mBtnClasses;

    /**
     * Selected class; only its key is sent, and a null value blocks saving. In update mode it is
     * built from the matching cached class; otherwise only the grid choice sets it.
     */
    private BaseSpinnerVO classVo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Arguments are read on every onCreateView, but initViews runs only while mView is null,
        // so the prefill and the class lookup happen once per fragment instance.
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            mEndGoodsCheckMainVO = (EndGoodsCheckMainVO) bundle.getSerializable("obj");
        }
        if (mEndGoodsCheckMainVO != null)
        {
            mIsUpdate = true;
        }
        if (mView == null)
        {
            mView = inflater.inflate(R.layout.fragment_end_goods_check_main_choose, container, false);
            initViews();
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    private void initViews()
    {
        initWindowGrid();
        mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
        mBtnTopOther2 = mBaseFragmentActivity.getTopOtherButton2();

        mTvNumber = (MyEditText) mView.findViewById(R.id.tvNumber);
        mTvWeight = (MyEditText) mView.findViewById(R.id.tvWeight);
        mTvMoney = (MyEditText) mView.findViewById(R.id.tvMoney);
        mBtnClasses = (MyInputButton) mView.findViewById(R.id.btnClasses);
        mBtnClasses.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The grid is refilled with all goods classes on each click and the current choice
                // is passed as the selection, so reopening shows the earlier pick.
                setWindowGridData(mCacheStaticUtil.getAllGoodsClassSpinnerData());
                setGridSelectedData(classVo);
                openOrCloseWindowGrid("分类", 5);
            }
        });
        // The cached class list is only used in update mode, to find the name that belongs to the
        // entry's class id.
        ArrayList<GoodsClassVO> listAll = mCacheStaticUtil.getGoodsClass();
        if (mIsUpdate)
        {
            mTvNumber.setInputValue(mEndGoodsCheckMainVO.getNumber());
            mTvWeight.setInputValue(mEndGoodsCheckMainVO.getWeights());
            mTvMoney.setInputValue(mEndGoodsCheckMainVO.getMoney());
            GoodsClassVO itemClassVo;
            // Linear scan that stops at the first class whose id equals the entry's; if none
            // matches, classVo stays null and Save is refused with a prompt.
            for (int q = 0; q < listAll.size(); q++)
            {
                try
                {
                    // If getClasse_id() returns null, equals throws; the catch lets the scan go on
                    // to the next item instead of aborting.
                    itemClassVo = listAll.get(q);
                    if (itemClassVo.getClasse_id().equals(mEndGoodsCheckMainVO.getClasse_id()))
                    {
                        // Only the key is set on the spinner item; the name goes straight to the
                        // button. The button is disabled because the list screen also addresses a
                        // row by class id alone, so the class must not change during an edit.
                        classVo = new BaseSpinnerVO();
                        classVo.setKey(itemClassVo.getClasse_id());
                        mBtnClasses.setInputValue(itemClassVo.getClasse_name());
                        mBtnClasses.setEnable(false);
                        break;
                    }
                }
                catch (Exception e)
                {
                    // 跳过数据不完整的分类
                }
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The top buttons belong to the host activity and are shared between fragments, so each
        // resume resets them: the second is hidden and the first becomes Save with this screen's
        // listener.
        if (mBtnTopOther2 != null)
        {
            mBtnTopOther2.setVisibility(View.GONE);
        }
        if (mBtnTopOther != null)
        {
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setText("保存");
            mBtnTopOther.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (classVo == null)
                    {
                        mPromptUtil.showPrompts(mBaseFragmentActivity, "请选择分类");
                        return;
                    }
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("cls", classVo.getKey());
                    // Empty inputs are sent as zero via formatNullToZero; no shop id is sent, so
                    // cls is the only key in the request.
                    params.put("number", OtherUtil.formatNullToZero(mTvNumber.getInputValue()));
                    params.put("weights", OtherUtil.formatNullToZero(mTvWeight.getInputValue()));
                    params.put("money", OtherUtil.formatNullToZero(mTvMoney.getInputValue()));
                    if (mIsUpdate)
                    {
                        // The tag is set before the request so that onUploadFinish handles the
                        // reply as an update.
                        mHttpType = HTTP_UPDATE;
                        mBaseFragmentActivity.request(params, UrlType.ENDGOODSCHECK_MAINCHOOSE_UPDATE, "...");
                    }
                    else
                    {
                        mHttpType = HTTP_ADD;
                        mBaseFragmentActivity.request(params, UrlType.ENDGOODSCHECK_MAINCHOOSE_ADD, "...");
                    }
                }
            });
        }
    }

    @Override
    protected String getName()
    {
        // The title follows the mode set in onCreateView.
        if (mIsUpdate)
        {
            return "修改台账";
        }
        return "新增台账";
    }

    /**
     * Tag of the pending request for onUploadFinish; with no request sent yet it is 0 and a reply
     * is ignored.
     */
    private int mHttpType;
    private static final int HTTP_ADD = 1;
    private static final int HTTP_UPDATE = 2;

    @Override
    public void onUploadFinish(String json)
    {
        switch (mHttpType)
        {
            case HTTP_ADD:
                httpAddOrUpdate(json, true);
                break;
            case HTTP_UPDATE:
                httpAddOrUpdate(json, false);
                break;
            default:
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private void httpAddOrUpdate(String json, boolean isAdd)
    {
        // The reply is parsed into a generic map; "state" has to hold a JSON boolean, because it
        // is cast and unboxed directly.
        HashMap<String, Object> result = (HashMap<String, Object>) JsonUtils.fromJson(json, new TypeToken<HashMap<String, Object>>()
        {
        }.getType());
        boolean state = (Boolean) result.get("state");
        if (state)
        {
            // On success the fragment closes only after the user dismisses the dialog, and the
            // list screen then reloads on its own resume.
            mPromptUtil.showDialog(mBaseFragmentActivity, isAdd ? "新增成功" : "更新成功", new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mPromptUtil.closeDialog();
                    closeFragment();
                }
            });
        }
        else
        {
            // On failure the server's msg is shown, with a local text as fallback when msg is
            // missing or empty.
            String msg = (String) result.get("msg");
            if (TextUtils.isEmpty(msg))
            {
                msg = isAdd ? "新增失败" : "更新失败";
            }
            mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
        }
    }

    @Override
    protected void onAfterChooseClass(BaseSpinnerVO vo)
    {
        // Called by the base window grid once a class is chosen; the whole item is kept for its
        // key and its name is shown on the button.
        classVo = vo;
        mBtnClasses.setInputValue(vo.getName());
    }

    @Override
    protected int getAction()
    {
        // 520 is also the number the list screen passes to startNewFragment when it opens this
        // form for adding or editing.
        return 520;
    }

}
