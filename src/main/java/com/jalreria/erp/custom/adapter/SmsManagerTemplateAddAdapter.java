/*
 * Shows SMS templates as rows with a left content area and a right area holding copy and delete
 * actions. generalView builds or reuses the outer row and delegates the template's text and status
 * icon to generateChildView, which keeps its own ViewHolder on the nested view. Copy and delete
 * taps are forwarded to the listener given at construction, together with that row's template.
 * Delete is shown only when the template's client id matches the company in the cached auth info.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.module.common.SpCacheUtils;
import com.jalreria.erp.vo.SmsManagerTemplateBodyVO;

import java.util.ArrayList;

public class SmsManagerTemplateAddAdapter extends MyBaseAdapter {

    /**
     * Receives copy and delete taps; when null, taps do nothing.
     */
    private ISmsTplAdapterListener mListener;

    public SmsManagerTemplateAddAdapter(Context context, ArrayList<SmsManagerTemplateBodyVO> mList, ISmsTplAdapterListener l) {
        super(context, mList);
        mListener = l;
    }

    @Override
    protected View generalView(Object vo, View convertView, ViewGroup parent) {
        ViewHolderChild childVH;
        SmsManagerTemplateBodyVO tplVO = (SmsManagerTemplateBodyVO) vo;
        if (convertView == null) {
            // Inflating with the parent but without attaching gives the row layout params from the
            // list while the list still adds the row itself.
            convertView = mLif.inflate(R.layout.fragment_sms_tpl_item, parent, false);
            childVH = new ViewHolderChild();
            childVH.item_left = convertView.findViewById(R.id.item_left);
            childVH.item_right = convertView.findViewById(R.id.item_right);
            childVH.item_right_copy = (TextView) convertView.findViewById(R.id.item_right_copy);
            childVH.item_right_del = (TextView) convertView.findViewById(R.id.item_right_del);

            // The nested template view is created and added only while the left area is empty, and
            // both it and the left area are stretched to fill the row.
            if (((ViewGroup) childVH.item_left).getChildCount() == 0) {
                childVH.childView = generateChildView(tplVO, childVH.childView);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                childVH.item_left.setLayoutParams(lp);
                childVH.childView.setLayoutParams(lp);
                ((ViewGroup) childVH.item_left).addView(childVH.childView);
            }
            convertView.setTag(childVH);
        } else {
            childVH = (ViewHolderChild) convertView.getTag();
            // A recycled row passes its existing nested view, so generateChildView rebinds it
            // through its tag instead of inflating a new one.
            generateChildView(tplVO, childVH.childView);
        }

        // Visibility is set on both branches because a recycled row may still show the delete
        // state of the template it held before.
        if (SpCacheUtils.getAuthInfo().getCompany().getId() == tplVO.getClient_id()) {
            childVH.item_right_del.setVisibility(View.VISIBLE);
        } else {
            // 非当前企业创建的模板不可删除
            childVH.item_right_del.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind so a recycled row acts on the template it now
        // shows, not the one it was created for.
        childVH.item_right_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCopy(tplVO);
                }
            }
        });
        childVH.item_right_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDelete(tplVO);
                }
            }
        });
        return convertView;
    }

    /**
     * Fills name, id and description into convertView, inflating a new template item when it is
     * null, and returns the view used. Status 1 shows the checking icon; any other status hides
     * it. Example: a template with id 42 and status 1 shows "(编号: 42)" with the icon visible.
     */
    protected View generateChildView(SmsManagerTemplateBodyVO temp, View convertView) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLif.inflate(R.layout.window_sms_template_add_item, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.smsId = (TextView) convertView.findViewById(R.id.sms_id);
            holder.tvBody = (TextView) convertView.findViewById(R.id.tvBody);
            holder.imgView = (ImageView) convertView.findViewById(R.id.imgView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        temp.getStatus();
        holder.tvName.setText(temp.getName());
        holder.smsId.setText("(编号: " + temp.getId() + ")");
        holder.tvBody.setText(temp.getDesription());
        if(temp.getStatus()==1){
            holder.imgView.setVisibility(View.VISIBLE);
            holder.imgView.setBackgroundResource(R.drawable.sms_checking);
        }else{
            holder.imgView.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView smsId;
        TextView tvBody;
        ImageView imgView;
    }

    private class ViewHolderChild {
        View item_left;
        View item_right;
        TextView item_right_copy;
        TextView item_right_del;
        View childView;
    }

    public interface ISmsTplAdapterListener {
        public void onCopy(SmsManagerTemplateBodyVO smsTplVO);

        public void onDelete(SmsManagerTemplateBodyVO smsTplVO);
    }
}
