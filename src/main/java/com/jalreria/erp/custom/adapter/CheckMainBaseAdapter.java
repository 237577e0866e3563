/*
 * Binds a stock-check master bill to a summary row showing the bill code, the formatted
 * bill_time1, and the depot, user, material, variety, shop, brand and class names. Subclasses
 * choose the layout through getResourceLayoutId and may wrap the returned view, as the swipe
 * adapter does. The listener is stored here for those subclasses to use. Row views are reused
 * through a ViewHolder kept in the view tag.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.DateUtils;
import com.jalreria.erp.vo.db.DbCheckMainVO;

import java.util.ArrayList;

/**
 * 盘点主单基础适配器
 */
public abstract class CheckMainBaseAdapter extends MyBaseAdapter {

    /**
     * Listener shared with subclasses. It is set only in the constructor and may be null.
     */
    protected ICheckMainAdapterListener mListener;

    /**
     * Callbacks for actions on a single bill. Each receives the bill bound to the row that raised
     * it.
     */
    public interface ICheckMainAdapterListener {
        void onItemDetail(DbCheckMainVO vo);

        void onItemGiveUp(DbCheckMainVO vo);

        void onItemAdd(DbCheckMainVO vo);

        void onItemDelete(DbCheckMainVO vo);

        void onItemHandle(DbCheckMainVO vo);
    }

    public CheckMainBaseAdapter(Context context, ArrayList<DbCheckMainVO> vos, ICheckMainAdapterListener listener) {
        super(context, vos);
        this.mListener = listener;
    }

    /**
     * A null convertView makes this inflate a new row from the subclass layout. A non-null one
     * must carry this class's ViewHolder in its tag, or the cast fails.
     */
    @Override
    protected View generalView(Object obj, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The row is inflated with no parent, so the layout's root parameters are not applied
            // here. A wrapping subclass sets its own parameters.
            convertView = mLif.inflate(getResourceLayoutId(), null);
            holder.tvBillNo = (MyTitleTextView) convertView.findViewById(R.id.tvBillNo);
            holder.tvShop = (MyTitleTextView) convertView.findViewById(R.id.tvShop);
            holder.tvTime = (MyTitleTextView) convertView.findViewById(R.id.tvTime);
            holder.tvUser = (MyTitleTextView) convertView.findViewById(R.id.tvUser);
            holder.tvQuality = (MyTitleTextView) convertView.findViewById(R.id.tvQuality);
            holder.tvStyle = (MyTitleTextView) convertView.findViewById(R.id.tvStyle);
            holder.tvClasses = (MyTitleTextView) convertView.findViewById(R.id.tvClasses);
            holder.tvBrand = (MyTitleTextView) convertView.findViewById(R.id.tvBrand);
            holder.tvDepot = (MyTitleTextView) convertView.findViewById(R.id.tvDepot);
            holder.tvStatus = (MyTypefaceTextView) convertView.findViewById(R.id.tvStatus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final DbCheckMainVO vo = (DbCheckMainVO) obj;
        holder.tvBillNo.setInputValue(vo.getBill_code());
        holder.tvTime.setInputValue(DateUtils.getFormatTime(vo.getBill_time1()));
        // Each name field falls back to "全部" when it is null or empty. Every field is set on each
        // bind so that text from a recycled row is replaced.
        if (TextUtils.isEmpty(vo.getBill_depot_name())) {
            holder.tvDepot.setInputValue("全部");
        } else {
            holder.tvDepot.setInputValue(vo.getBill_depot_name());
        }
        if (TextUtils.isEmpty(vo.getBill_user1_name())) {
            holder.tvUser.setInputValue("全部");
        } else {
            holder.tvUser.setInputValue(vo.getBill_user1_name());
        }
        if (TextUtils.isEmpty(vo.getBill_material_name())) {
            holder.tvQuality.setInputValue("全部");
        } else {
            holder.tvQuality.setInputValue(vo.getBill_material_name());
        }
        if (TextUtils.isEmpty(vo.getBill_variety_name())) {
            holder.tvStyle.setInputValue("全部");
        } else {
            holder.tvStyle.setInputValue(vo.getBill_variety_name());
        }
        if (TextUtils.isEmpty(vo.getBill_shop_name())) {
            holder.tvShop.setInputValue("全部");
        } else {
            holder.tvShop.setInputValue(vo.getBill_shop_name());
        }
        if (TextUtils.isEmpty(vo.getBill_brand_name())) {
            holder.tvBrand.setInputValue("全部");
        } else {
            holder.tvBrand.setInputValue(vo.getBill_brand_name());
        }
        if (TextUtils.isEmpty(vo.getBill_class_name())) {
            holder.tvClasses.setInputValue("全部");
        } else {
            holder.tvClasses.setInputValue(vo.getBill_class_name());
        }
        return convertView;
    }

    /**
     * The returned layout must contain every id looked up above, because the findViewById results
     * are cast and used without null checks.
     */
    protected abstract int getResourceLayoutId();

    class ViewHolder {
        MyTitleTextView tvBillNo, tvShop, tvTime, tvUser, tvQuality, tvStyle, tvClasses, tvBrand, tvDepot;
        MyTypefaceTextView tvStatus;
    }
}
