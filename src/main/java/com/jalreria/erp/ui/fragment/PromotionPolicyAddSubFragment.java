package com.jalreria.erp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalreria.erp.R;
import com.jalreria.erp.config.PolicyConfig;
import com.jalreria.erp.custom.adapter.PromotionPolicyAddSubAdapter;
import com.jalreria.erp.module.user.promotion.PromotionPolicyAddSubAsContract;
import com.jalreria.erp.module.user.promotion.PromotionPolicyAddSubAsPresenter;
import com.jalreria.erp.module.user.promotion.entity.PolicyData;
import com.jalreria.erp.ui.common.BaseHasWindowMoreFragment;
import com.jalreria.erp.vo.PromotionPolicySubVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销政策内容: adds a policy row to the promotion being edited (or edits the one passed under
 * "obj"). The form lives in PromotionPolicyAddSubAsPresenter; the row is handed back to the
 * promotion screen through CacheStaticUtil's PromotionPolicySubVO.
 */
public class PromotionPolicyAddSubFragment extends BaseHasWindowMoreFragment implements PromotionPolicyAddSubAsContract.IView,
        PromotionPolicyAddSubAdapter.IPolicyAdapterListener {

    /**
     * The type passed to initWindowNote, so onAfterChooseNote can tell the policy-name note from
     * any other note.
     */
    private static final int NOTE_POLICY_NAME = 1; // 政策名称

    private TextView mBtnTopOther;
    private PromotionPolicyAddSubAdapter mAdapter;
    private List<PolicyData> mListData = new ArrayList<>();
    private PromotionPolicyAddSubAsContract.IPresenter mPresenter;
    /** The row being edited, or null for a new one. */
    private PromotionPolicySubVO mSubVO;
    /**
     * The row whose name note is open, or -1 when none is. It is set when the name row is tapped,
     * so the typed note lands in that row.
     */
    private int mNotePosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view, adapter and presenter are built once. The "obj" argument is read only on this
        // first pass, so a recreated view keeps the form as it was.
        if (mView == null) {
            Bundle args = getArguments();
            if (args != null) {
                mSubVO = (PromotionPolicySubVO) args.getSerializable("obj");
            }
            mView = inflater.inflate(R.layout.fragment_promotion_policy_add_sub, container, false);
            mBtnTopOther = mBaseFragmentActivity.getTopOtherButton();
            RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(mBaseFragmentActivity));
            mAdapter = new PromotionPolicyAddSubAdapter(mBaseFragmentActivity, mListData, this);
            recyclerView.setAdapter(mAdapter);

            mPresenter = new PromotionPolicyAddSubAsPresenter(this);
            // An edited row fills the form from its own values; a new row starts from the
            // presenter's defaults.
            if (mSubVO != null) {
                mPresenter.setData(mSubVO);
            } else {
                mPresenter.initData();
            }
        }
        super.onCreateView(inflater, container, savedInstanceState);
        return mView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The top button belongs to the activity, so its label and listener are set again each
        // time this screen resumes.
        if (mBtnTopOther != null) {
            mBtnTopOther.setText("确定");
            mBtnTopOther.setVisibility(View.VISIBLE);
            mBtnTopOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSave();
                }
            });
        }
    }

    /**
     * The row keeps its sp_line when edited, so the promotion screen replaces it; the form's
     * name, 促销政策, 政策类型 and 优惠政策 ids are written into it.
     */
    private void onSave() {
        // When editing, fields the form does not cover keep the values the row arrived with.
        PromotionPolicySubVO vo = mSubVO != null ? mSubVO : new PromotionPolicySubVO();
        for (PolicyData data : mListData) {
            // Header rows and rows without a title are skipped. The null check is also needed
            // because a switch on a null String throws a NullPointerException.
            if (data.isHeader() || data.getData().getTitle() == null) {
                continue;
            }
            PolicyData.PolicyInfo info = data.getData();
            // A title that matches no case is ignored. If several rows share a title, the last one
            // wins.
            switch (info.getTitle()) {
                case PolicyConfig.title_zhengchemingcheng:
                    vo.setContext(info.getValue());
                    break;
                case PolicyConfig.title_cuxiaozhengce:
                    vo.setSp_mode(info.getId());
                    break;
                case PolicyConfig.title_zhengceleixing:
                    vo.setSp_sub_type(info.getId());
                    break;
                case PolicyConfig.body_youhuizhengche:
                    vo.setSp_type(info.getId());
                    break;
            }
        }
        // The check reads the name the loop just wrote, so an empty name row blocks the save. When
        // editing with no name row, the earlier name counts.
        if (TextUtils.isEmpty(vo.getContext())) {
            mPromptUtil.showPrompts(mBaseFragmentActivity, "请输入政策名称");
            return;
        }
        mCacheStaticUtil.setPromotionPolicySubVO(vo);
        closeFragment();
    }

    @Override
    public void onPolicySelect(int position, PolicyData.PolicyInfo info) {
        // The name row opens a free-text note. Every other row opens the presenter's choice
        // dialog, seeded with its current id.
        if (PolicyConfig.title_zhengchemingcheng.equals(info.getTitle())) {
            mNotePosition = position;
            initWindowNote(info.getTitle(), info.getValue(), NOTE_POLICY_NAME);
        } else {
            mPresenter.openSelectDialog(info.getTitle(), info.getId());
        }
    }

    @Override
    protected void onAfterChooseNote(String note, int type) {
        // The stored position is checked against the list because rows can be added or removed
        // after it was recorded.
        if (type == NOTE_POLICY_NAME && mNotePosition >= 0 && mNotePosition < mListData.size()) {
            mListData.get(mNotePosition).getData().setValue(note);
            mAdapter.notifyItemChanged(mNotePosition);
        }
    }

    @Override
    public void onPolicyAdd() {
        mPresenter.addPolicyItem();
    }

    @Override
    public void onPolicyRemove(int position) {
        mPresenter.removePolicyItem(position);
    }

    @Override
    public List<PolicyData> getAdapterData() {
        return mListData;
    }

    @Override
    public void updateItem(List<PolicyData> data) {
        // The adapter holds this same list, so it is refilled in place rather than replaced.
        mListData.clear();
        mListData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void insertItem(int position) {
        // This only notifies the adapter; the row must already be in mListData at position.
        mAdapter.notifyItemInserted(position);
    }

    @Override
    public void removeItem(int position) {
        mAdapter.notifyItemRemoved(position);
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to its activity.
        return isAdded();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(mBaseFragmentActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMsgDialog(String msg) {
        mPromptUtil.showPrompts(mBaseFragmentActivity, msg);
    }

    @Override
    protected int getAction() {
        return 1319;
    }

    @Override
    protected String getName() {
        return "促销政策内容";
    }
}
