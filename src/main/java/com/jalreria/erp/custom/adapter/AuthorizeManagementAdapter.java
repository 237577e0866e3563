/*
 * Shows permission menus, each row holding a title, a select-all toggle and a grid of permission
 * checkboxes run by a nested adapter over that menu's permissions. The toggle's state is a Boolean
 * view tag, and changeStatus shows it as the background. Each bind recomputes the toggle from the
 * permissions, so the tag exists before any click. Permissions flagged isIs_role cannot be
 * cleared: the grid refuses and redraws, and the toggle skips them. Accepted checkbox changes come
 * back through MyCheckListener, which refreshes the toggle.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyCheckBoxView;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.PromptUtil;
import com.jalreria.erp.vo.AuthorizeManagementSecondVO;
import com.jalreria.erp.vo.AuthorizeManagementThirdVO;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;

public class AuthorizeManagementAdapter extends MyBaseAdapter
{
    public AuthorizeManagementAdapter(Context context, ArrayList<AuthorizeManagementSecondVO> listData)
    {
        super(context, listData);
    }


    @Override
    protected View generalView(Object vo, View convertView, ViewGroup parent)
    {
        final AuthorizeManagementSecondVO myVo = (AuthorizeManagementSecondVO) vo;
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLif.inflate(R.layout.fragment_power_management_item, null);
            holder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            holder.ckSelectAll = (MyTypefaceTextView) convertView.findViewById(R.id.ckSelectAll);
            holder.mGridView = (GridView) convertView.findViewById(R.id.mGridView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setInputValue(myVo.getMenuName());
        holder.ckSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Negates the state that changeStatus stored. A null permission list returns
                // before the grid adapter is cast, since a null adapter was bound for that case.
                boolean isCheck = ! (boolean) holder.ckSelectAll.getTag();
                if (myVo.getPermissions() == null)
                    return;
                for(AuthorizeManagementThirdVO third : myVo.getPermissions()) {
                    // 注意将角色V选择的不改变其选中状态
                    if (!third.isIs_role())
                        third.setSelected(isCheck);
                }
                AuthorizeManagementThirdAdapter adapter = (AuthorizeManagementThirdAdapter) holder.mGridView.getAdapter();
                adapter.notifyDataSetChanged();

                // Unchecking while role permissions exist keeps those permissions selected.
                // Example: permissions [role, plain] with the toggle on; the click clears plain,
                // isSelectAll is then false, the toggle turns off and the prompt appears. If all
                // permissions are role ones, isSelectAll stays true and the toggle stays on, but
                // the prompt still appears.
                if (adapter.hasRole() && !isCheck) {
                    // 未成功改变全选，必须取消其下所有勾选；如果成功改变，则不变
                    if (!adapter.isSelectAll())
                        changeStatus(holder.ckSelectAll, isCheck);

                    // 存在角色权限
                    PromptUtil.getInstance().showPrompts(mContext,"职位权限在员工权限中不能被取消");
                } else {
                    changeStatus(holder.ckSelectAll, isCheck);
                }
            }
        });

        if (myVo.getPermissions() != null) {
            // Built anew on each bind. Its callback sets the toggle to isSelectAll, so one cleared
            // checkbox turns the toggle off and checking the last one turns it on.
            final AuthorizeManagementThirdAdapter powerThirdAdapter = new AuthorizeManagementThirdAdapter(mContext, myVo.getPermissions());
            powerThirdAdapter.setCheckedChangedListener(new MyCheckListener() {
                @Override
                public void onCheckedChanged() {
                    boolean isCheck = powerThirdAdapter.isSelectAll();
                    changeStatus(holder.ckSelectAll, isCheck);
                }
            });
            holder.mGridView.setAdapter(powerThirdAdapter);
        } else {
            holder.mGridView.setAdapter(null);
        }

        // The toggle starts on only if all permissions are selected. A null or empty list leaves
        // it on, while isSelectAll would give false for an empty list.
        boolean isALlSelect = true;
        if (myVo.getPermissions() != null) {
            for(AuthorizeManagementThirdVO item : myVo.getPermissions()) {
                if (!item.getSelected()) {
                    isALlSelect = false;
                    break;
                }
            }
        }
        changeStatus(holder.ckSelectAll,isALlSelect);
        return convertView;
    }

    class ViewHolder {
        MyTitleTextView tvName;
        MyTypefaceTextView ckSelectAll;
        GridView mGridView;
    }

    class ViewHolderThird {
        MyCheckBoxView pmsName;
    }

    public class AuthorizeManagementThirdAdapter extends MyBaseAdapter {
        private MyCheckListener listener;

        public AuthorizeManagementThirdAdapter(Context mContext, ArrayList<AuthorizeManagementThirdVO> list) {
            super(mContext, list);
        }

        public void setCheckedChangedListener(MyCheckListener listener) {
            this.listener = listener;
        }

        /**
         * Gives true for a non-empty list with every permission selected. The scan stops at the
         * first unselected permission.
         */
        public boolean isSelectAll() {
            boolean res = true;
            for(BaseVO vo : mListData) {
                AuthorizeManagementThirdVO myVo = (AuthorizeManagementThirdVO) vo;
                if (!myVo.getSelected()) {
                    res = false;
                    break;
                }
            }
            if (mListData.size() == 0) res = false;
            return res;
        }

        /**
         * Gives true as soon as one role permission is found, and false for an empty list.
         */
        public boolean hasRole() {
            boolean res = false;
            for(BaseVO vo : mListData) {
                AuthorizeManagementThirdVO myVo = (AuthorizeManagementThirdVO) vo;
                if (myVo.isIs_role()) {
                    res = true;
                    break;
                }
            }
            if (mListData.size() == 0) res = false;
            return res;
        }

        @Override
        protected View generalView(Object vo, View convertView, ViewGroup parent) {
            final AuthorizeManagementThirdVO myVo = (AuthorizeManagementThirdVO) vo;
            final ViewHolderThird holder;
            if (convertView == null) {
                holder = new ViewHolderThird();

                convertView = mLif.inflate(R.layout.fragment_power_management_third_item, null);
                holder.pmsName = (MyCheckBoxView) convertView.findViewById(R.id.cbName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderThird) convertView.getTag();
            }

            holder.pmsName.setText(myVo.getPmsName());
            holder.pmsName.setChecked(myVo.getSelected());
            // Clearing a role permission is refused: the prompt names it, its flag stays true, and
            // notifyDataSetChanged redraws the checkbox as checked. Any other change is saved in
            // the item first, so the listener's isSelectAll sees it.
            holder.pmsName.setOnCheckedChangeListener(new MyCheckBoxView.MyCheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    // 注意取消勾选的时候的职位V的限制
                    if (myVo.isIs_role() && !isChecked) {
                        PromptUtil.getInstance().showPrompts(mContext,"不能取消该员工所属职位上的权限：" + myVo.getPmsName());
                        notifyDataSetChanged();
                    } else {
                        myVo.setSelected(isChecked);
                        if (listener != null)
                            listener.onCheckedChanged();
                    }
                }
            });

            return convertView;
        }

        /**
         * Sets every permission, role ones included, to the given state and then redraws the grid.
         * Unlike the select-all click, it skips no role items and calls no listener, so the row's
         * toggle is not refreshed by this method.
         */
        public void changeCheckedStatus(boolean isChecked) {
            for(BaseVO vo: mListData) {
                ((AuthorizeManagementThirdVO)vo).setSelected(isChecked);
            }
            notifyDataSetChanged();
        }
    }

    public interface MyCheckListener {
        void onCheckedChanged();
    }

    /**
     * The tag and the background change together here. The toggle's click handler negates this
     * tag.
     */
    private void changeStatus(MyTypefaceTextView view, boolean isChecked) {
        view.setTag(isChecked);
        if (isChecked)
            view.setBackgroundResource(R.drawable.checkbox_press2);
        else
            view.setBackgroundResource(R.drawable.checkbox_normal2);
    }
}
