/*
 * Shows a list of permission groups, each row holding a title, a select-all toggle and a grid of
 * menu checkboxes run by a nested adapter over that group's menus. The toggle keeps its on/off
 * state as a Boolean in its view tag, and changeStatus shows that state as its background. Each
 * bind ends by recomputing the toggle from the menus, so the tag is set before any click reads it.
 * Menus flagged isIs_role cannot be unchecked: the grid refuses the change and the toggle leaves
 * them alone. Accepted checkbox changes reach the row through MyCheckedListener, which refreshes
 * the toggle.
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
import com.jalreria.erp.vo.AuthorizeManagementFristVO;
import com.jalreria.erp.vo.AuthorizeManagementSecondVO;
import com.jalreria.erp.vo.BaseVO;

import java.util.ArrayList;

public class AuthorizeManagement1Adapter extends MyBaseAdapter
{
    public AuthorizeManagement1Adapter(Context context, ArrayList<AuthorizeManagementFristVO> listData)
    {
        super(context, listData);
    }


    @Override
    protected View generalView(Object vo, View convertView, ViewGroup parent)
    {
        final AuthorizeManagementFristVO myVo = (AuthorizeManagementFristVO) vo;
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

        holder.tvName.setInputValue(myVo.getTitle());
        holder.ckSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the state that changeStatus last stored, so the cast depends on every bind
                // having set the tag. A null menu list returns before the grid adapter is cast,
                // because for that case a null adapter was bound.
                boolean isCheck = ! (boolean) holder.ckSelectAll.getTag();
                if (myVo.getMenus() == null)
                    return;
                for(AuthorizeManagementSecondVO second : myVo.getMenus()) {
                    // 注意将角色V选择的不改变其选中状态
                    if (!second.isIs_role())
                        second.setSelected(isCheck);
                }
                AuthorizeManagementSecondAdapter adapter = (AuthorizeManagementSecondAdapter) holder.mGridView.getAdapter();
                adapter.notifyDataSetChanged();

                // Unchecking leaves role menus selected. Example: menus [role, plain] with the
                // toggle on; the click clears plain, isSelectAll becomes false, the toggle turns
                // off and the prompt appears. If every menu is a role menu, isSelectAll stays true
                // and the toggle stays on, but the prompt still appears.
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

        if (myVo.getMenus() != null) {
            // A new inner adapter is built on every bind. Its callback sets the toggle to
            // isSelectAll, so clearing any checkbox turns the toggle off and checking the last one
            // turns it on.
            final AuthorizeManagementSecondAdapter powerThirdAdapter = new AuthorizeManagementSecondAdapter(mContext, myVo.getMenus());
            powerThirdAdapter.setListener(new MyCheckedListener() {
                @Override
                public void checkedChanged() {
                    boolean isCheck = powerThirdAdapter.isSelectAll();
                    changeStatus(holder.ckSelectAll, isCheck);
                }
            });
            holder.mGridView.setAdapter(powerThirdAdapter);
        } else {
            holder.mGridView.setAdapter(null);
        }

        // The toggle starts on only if every menu is selected. A null or empty menu list leaves it
        // on, although isSelectAll returns false for an empty list.
        boolean isALlSelect = true;
        if (myVo.getMenus() != null) {
            for(AuthorizeManagementSecondVO item : myVo.getMenus()) {
                if (!item.isSelected()) {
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

    class ViewHolderSecond {
        MyCheckBoxView pmsName;
    }

    /**
     * Grid adapter for one group's menus. It passes each accepted checkbox change to the listener,
     * which may be null.
     */
    public class AuthorizeManagementSecondAdapter extends MyBaseAdapter {
        MyCheckedListener listener;

        public AuthorizeManagementSecondAdapter(Context context, ArrayList<AuthorizeManagementSecondVO> mList) {
            super(context, mList);
        }

        public void setListener(MyCheckedListener listener) {
            this.listener = listener;
        }

        /**
         * Gives true only for a non-empty list in which every item is selected. The scan stops at
         * the first unselected item.
         */
        public boolean isSelectAll() {
            boolean res = true;
            for(BaseVO vo : mListData) {
                AuthorizeManagementSecondVO myVo = (AuthorizeManagementSecondVO) vo;
                if (!myVo.isSelected()) {
                    res = false;
                    break;
                }
            }
            if (mListData.size() == 0) res = false;
            return res;
        }

        /**
         * Gives true as soon as one role menu is found, and false for an empty list.
         */
        public boolean hasRole() {
            boolean res = false;
            for(BaseVO vo : mListData) {
                AuthorizeManagementSecondVO myVo = (AuthorizeManagementSecondVO) vo;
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
            final AuthorizeManagementSecondVO myVo = (AuthorizeManagementSecondVO) vo;
            final ViewHolderSecond holder;
            if (convertView == null) {
                holder = new ViewHolderSecond();

                convertView = mLif.inflate(R.layout.fragment_power_management_third_item, null);
                holder.pmsName = (MyCheckBoxView) convertView.findViewById(R.id.cbName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderSecond) convertView.getTag();
            }

            holder.pmsName.setText(myVo.getMenuName());
            holder.pmsName.setChecked(myVo.isSelected());
            // Unchecking a role menu is refused: its flag stays true and notifyDataSetChanged
            // redraws the checkbox as checked. Any other change is stored in the item first, so
            // the listener's isSelectAll sees the new value.
            holder.pmsName.setOnCheckedChangeListener(new MyCheckBoxView.MyCheckedChangeListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    // 注意取消勾选的时候的职位V的限制
                    if (myVo.isIs_role() && !isChecked) {
                        PromptUtil.getInstance().showPrompts(mContext,"不能取消该员工所属职位上的权限：" + myVo.getMenuName());
                        notifyDataSetChanged();
                    } else {
                        myVo.setSelected(isChecked);
                        if (listener != null)
                            listener.checkedChanged();
                    }
                }
            });
            return convertView;
        }
    }

    public interface MyCheckedListener {
        void checkedChanged();
    }

    /**
     * The tag and the background always change together here. The tag is the value the toggle's
     * click handler negates.
     */
    private void changeStatus(MyTypefaceTextView view, boolean isChecked) {
        view.setTag(isChecked);
        if (isChecked)
            view.setBackgroundResource(R.drawable.checkbox_press2);
        else
            view.setBackgroundResource(R.drawable.checkbox_normal2);
    }
}
