/*
 * Serves as both the row data and the row binder for the pending list. provideData returns the
 * object itself, provideView inflates the row layout into a Holder, and bind copies the three
 * provide* texts into that holder's views. All three texts are fixed strings, so every row looks
 * the same.
 */
package com.jalreria.erp.module.business.home.own.lease.account.repayment.pending.impl;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.databinding.LayoutIsoscelesPositionTextItemBinding;
import com.jalreria.erp.module.business.home.own.lease.account.repayment.pending.provider.ItemProvider;
import com.jalreria.erp.util.attacher.ViewHolderDataBinder;

public class ItemProviderImpl implements ViewHolderDataBinder<ItemProviderImpl.Holder, ItemProviderImpl>, ItemProvider {
    @Override
    public void bind(Holder holder, ItemProviderImpl data) {
        holder.tvRight.setText(data.provideRight());
        holder.tvLeftTop.setText(data.provideLeftTop());
        holder.tvLeftBottom.setText(data.provideLeftBottom());
    }

    @Override
    public Holder provideView(Context context, ViewGroup parent) {
        // Passing false keeps the inflated row detached so the caller can add it; parent only
        // supplies layout parameters.
        LayoutIsoscelesPositionTextItemBinding mBinding = LayoutIsoscelesPositionTextItemBinding.inflate(LayoutInflater.from(context), parent, false);
        Holder holder = new Holder(mBinding.getRoot());

        holder.tvLeftBottom = mBinding.tvLeftBottom;
        holder.tvLeftTop = mBinding.tvLeftTop;
        holder.tvRight = mBinding.tvRight;
        return holder;
    }

    @Override
    public ItemProviderImpl provideData() {
        return this;
    }

    public void init(Context context) {
    }

    @Override
    public CharSequence provideLeftBottom() {
        return "还款日：2月8日";
    }

    @Override
    public CharSequence provideLeftTop() {
        return "成都金企店";
    }

    @Override
    public CharSequence provideRight() {
        return "￥3000";
    }

    /**
     * The fields are private, but the outer class fills and reads them, which Java allows for
     * nested classes.
     */
    public static class Holder extends RecyclerView.ViewHolder{
        private TextView tvLeftTop;
        private TextView tvLeftBottom;
        private TextView tvRight;

        public Holder(View itemView) {
            super(itemView);
        }
    }
}
