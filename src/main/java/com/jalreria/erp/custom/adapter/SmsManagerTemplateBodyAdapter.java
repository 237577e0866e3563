/*
 * Binds SMS template bodies to plain rows showing only the template name and its description. Each
 * row is inflated once and its two text views are cached in a ViewHolder stored as the row tag.
 * The adapter can be built with or without a listener for delete, edit and choose actions; the
 * binding code here registers no click handlers.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.SmsManagerTemplateBodyVO;

import java.util.ArrayList;

public class SmsManagerTemplateBodyAdapter extends MyBaseAdapter {

    private ISmsManagerTemplateBodyAdapterListener mListener;

    public SmsManagerTemplateBodyAdapter(Context context, ArrayList<SmsManagerTemplateBodyVO> mList) {
        super(context, mList);
    }

    /**
     * The listener is only stored; with the two-argument constructor it stays null.
     */
    public SmsManagerTemplateBodyAdapter(Context context, ArrayList<SmsManagerTemplateBodyVO> mList, ISmsManagerTemplateBodyAdapterListener l) {
        super(context, mList);
        this.mListener = l;
    }

    @Override
    protected View generalView(Object vo, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLif.inflate(R.layout.window_sms_template_body_item, null);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvBody = (TextView) convertView.findViewById(R.id.tvBody);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SmsManagerTemplateBodyVO temp = (SmsManagerTemplateBodyVO) vo;
        temp.getStatus();
        holder.tvName.setText(temp.getName());
        holder.tvBody.setText(temp.getDesription());
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvBody;
    }

    /**
     * Callbacks a host can implement for deleting, editing or choosing a template body.
     */
    public interface ISmsManagerTemplateBodyAdapterListener {
        public void onDelete(SmsManagerTemplateBodyVO temp);

        public void onEdit(SmsManagerTemplateBodyVO temp);

        public void onChoose(SmsManagerTemplateBodyVO temp);
    }
}
