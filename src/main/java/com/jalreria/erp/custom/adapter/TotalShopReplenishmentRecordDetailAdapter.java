package com.jalreria.erp.custom.adapter;

import android.content.Context;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.ShopReplenishmentRecordVO;

import java.util.ArrayList;

/**
 * Goods rows of one total replenishment bill, in the replenishment record row; a tap on the
 * picture goes to the listener.
 */
public class TotalShopReplenishmentRecordDetailAdapter extends ShopReplenishmentRecordAdapter {

    public TotalShopReplenishmentRecordDetailAdapter(Context context, ArrayList<ShopReplenishmentRecordVO> list,
            final IShopRepRecordDetailAdapterListener listener) {
        super(context, list, new IShopReplenishmentAdapterListener() {
            @Override
            public void onPictureClick(ShopReplenishmentRecordVO vo) {
                if (listener != null) {
                    listener.onPictureClick(vo);
                }
            }

            @Override
            public void onEdit(ShopReplenishmentRecordVO vo) {
            }

            @Override
            public void onDelete(ShopReplenishmentRecordVO vo) {
            }
        });
    }

    @Override
    protected int getResourceLayoutId() {
        return R.layout.fragment_shop_replenishment_record_item;
    }

    public interface IShopRepRecordDetailAdapterListener {
        void onPictureClick(ShopReplenishmentRecordVO vo);
    }
}
