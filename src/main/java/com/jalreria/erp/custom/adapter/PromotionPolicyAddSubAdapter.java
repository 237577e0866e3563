package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyInputButton;
import com.jalreria.erp.module.user.promotion.entity.PolicyData;

import java.util.List;

/**
 * Rows of the promotion policy form: section headers (view type 2, with "添加" while policy rows
 * may be added), form rows (view type 1: title and chosen value) and policy rows (the PolicyConfig
 * types: up to four conditions with their units, and "删除").
 */
public class PromotionPolicyAddSubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FORM = 1;
    private static final int TYPE_HEADER = 2;

    private final LayoutInflater mInflater;
    private final List<PolicyData> mListData;
    private final IPolicyAdapterListener mListener;

    public PromotionPolicyAddSubAdapter(Context context, List<PolicyData> listData, IPolicyAdapterListener listener) {
        mInflater = LayoutInflater.from(context);
        mListData = listData;
        mListener = listener;
    }

    public List<PolicyData> getData() {
        return mListData;
    }

    @Override
    public int getItemViewType(int position) {
        return mListData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(mInflater.inflate(R.layout.custom_promotion_policy_sub_header_item, parent, false));
        } else if (viewType == TYPE_FORM) {
            return new FormHolder(mInflater.inflate(R.layout.custom_promotion_policy_sub_form_item, parent, false));
        }
        return new DetailHolder(mInflater.inflate(R.layout.custom_promotion_policy_sub_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PolicyData data = mListData.get(position);
        if (holder instanceof HeaderHolder) {
            HeaderHolder h = (HeaderHolder) holder;
            h.tvTitle.setText(data.getHeader());
            h.btnAdd.setVisibility(data.isAdd() ? View.VISIBLE : View.GONE);
        } else if (holder instanceof FormHolder) {
            FormHolder h = (FormHolder) holder;
            PolicyData.PolicyInfo info = data.getData();
            h.mibPolicy.setTitle(info.getTitle());
            h.mibPolicy.setHint(info.getHint());
            h.mibPolicy.setInputValue(info.getValue());
        } else {
            ((DetailHolder) holder).bind(data.getData());
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView btnAdd;

        HeaderHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            btnAdd = (TextView) view.findViewById(R.id.btnAdd);
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onPolicyAdd();
                }
            });
        }
    }

    private class FormHolder extends RecyclerView.ViewHolder {
        MyInputButton mibPolicy;

        FormHolder(View view) {
            super(view);
            mibPolicy = (MyInputButton) view.findViewById(R.id.mibPolicy);
            mibPolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mListener.onPolicySelect(position, mListData.get(position).getData());
                    }
                }
            });
        }
    }

    private class DetailHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        View[] layouts = new View[4];
        TextView[] subTitles = new TextView[4];
        EditText[] conditions = new EditText[4];
        TextView[] units = new TextView[4];
        /** The terms shown now; the text watchers write into them. */
        PolicyData.PolicyInfo.Details details;
        boolean binding;

        DetailHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            int[] layoutIds = {R.id.layoutCondition1, R.id.layoutCondition2, R.id.layoutCondition3, R.id.layoutCondition4};
            int[] subTitleIds = {R.id.tvSubTitle1, R.id.tvSubTitle2, R.id.tvSubTitle3, R.id.tvSubTitle4};
            int[] conditionIds = {R.id.etCondition1, R.id.etCondition2, R.id.etCondition3, R.id.etCondition4};
            int[] unitIds = {R.id.tvUnit1, R.id.tvUnit2, R.id.tvUnit3, R.id.tvUnit4};
            for (int i = 0; i < 4; i++) {
                layouts[i] = view.findViewById(layoutIds[i]);
                subTitles[i] = (TextView) view.findViewById(subTitleIds[i]);
                conditions[i] = (EditText) view.findViewById(conditionIds[i]);
                units[i] = (TextView) view.findViewById(unitIds[i]);
                final int index = i;
                conditions[i].addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (!binding && details != null) {
                            setCondition(details, index, s.toString());
                        }
                    }
                });
            }
            view.findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mListener.onPolicyRemove(position);
                    }
                }
            });
        }

        void bind(PolicyData.PolicyInfo info) {
            binding = true;
            details = info.getDetails();
            tvTitle.setText(info.getTitle());
            String[] conds = {details.getCondition1(), details.getCondition2(), details.getCondition3(), details.getCondition4()};
            String[] hints = {details.getHint1(), details.getHint2(), details.getHint3(), details.getHint4()};
            String[] unitTexts = {details.getUnit1(), details.getUnit2(), details.getUnit3(), details.getUnit4()};
            String[] subs = {null, details.getSubTitle2(), null, details.getSubTitle4()};
            for (int i = 0; i < 4; i++) {
                // A term the template leaves null is not part of this policy.
                layouts[i].setVisibility(conds[i] == null ? View.GONE : View.VISIBLE);
                subTitles[i].setText(subs[i]);
                subTitles[i].setVisibility(TextUtils.isEmpty(subs[i]) ? View.GONE : View.VISIBLE);
                conditions[i].setText(conds[i]);
                conditions[i].setHint(hints[i]);
                units[i].setText(unitTexts[i]);
            }
            binding = false;
        }
    }

    private static void setCondition(PolicyData.PolicyInfo.Details details, int index, String value) {
        switch (index) {
            case 0:
                details.setCondition1(value);
                break;
            case 1:
                details.setCondition2(value);
                break;
            case 2:
                details.setCondition3(value);
                break;
            default:
                details.setCondition4(value);
                break;
        }
    }

    public interface IPolicyAdapterListener {
        /** A form row was tapped. */
        void onPolicySelect(int position, PolicyData.PolicyInfo info);

        /** "添加" of the policy header. */
        void onPolicyAdd();

        /** "删除" of a policy row. */
        void onPolicyRemove(int position);
    }
}
