/*
 * Renders stock-check lines for review, comparing the counted quantity against stock and flagging
 * lines with inbound, allot or sale movements. Three rounded background drawables are built once
 * in the constructor and shared by every row to mark the result as more, equal or less. Each bind
 * fills a recycled or new row and picks the marker. It uses hasError to decide whether the
 * movement button appears and which background it gets, and sets the row background and memo from
 * the entry's error flag. Row taps go to onClickItem; button taps reach onClickError only for
 * entries whose error flag is "1".
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.CheckHandleVO;

import java.util.ArrayList;

/**
 * @declaration : 审核处理的适配器
 */
public class CheckHandleAdapter extends MyBaseAdapter {
    /**
     * Called from both click handlers without a null check, so it must be supplied to the
     * constructor.
     */
    private ICheckHandleAdapterListener mListener;

    public interface ICheckHandleAdapterListener {
        //点击了适配器item
        void onClickItem(CheckHandleVO vo);

        //点击了异常按钮
        void onClickError(CheckHandleVO vo);
    }

    public CheckHandleAdapter(Context context, ArrayList<CheckHandleVO> list, ICheckHandleAdapterListener listener) {
        super(context, list);
        mListener = listener;
        // Created once here rather than on each bind; all rows reference these same three
        // instances.
        drawableMore = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#00aded"));
        drawableLess = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#ff0000"));
        drawableEqual = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#58bd32"));
    }

    private Drawable drawableMore, drawableLess, drawableEqual;

    @Override
    protected View generalView(final Object item, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = mLif.inflate(R.layout.fragment_check_handle_item, null);
            viewHolder.tvBarcode = (MyTitleTextView) convertView.findViewById(R.id.tvBarcode);
            viewHolder.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvCertificate = (MyTitleTextView) convertView.findViewById(R.id.tvCertificate);
            viewHolder.tvPrice = (MyTitleTextView) convertView.findViewById(R.id.tvPrice);
            viewHolder.tvCheckIn = (MyTitleTextView) convertView.findViewById(R.id.tvCheckIn);
            viewHolder.tvCheckOut = (MyTitleTextView) convertView.findViewById(R.id.tvCheckOut);
            viewHolder.tvStock = (MyTitleTextView) convertView.findViewById(R.id.tvStock);
            viewHolder.tvCheckUser = (MyTitleTextView) convertView.findViewById(R.id.tvCheckUser);
            viewHolder.tvError = (MyTypefaceTextView) convertView.findViewById(R.id.tvError);
            viewHolder.tvMemo = (MyTypefaceTextView) convertView.findViewById(R.id.tvMemo);
            viewHolder.btnError = (Button) convertView.findViewById(R.id.btnError);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Cast without a check, so each item must be a CheckHandleVO.
        final CheckHandleVO vo = (CheckHandleVO) item;
        viewHolder.tvBarcode.setInputValue(vo.getGoods_bar());
        viewHolder.tvName.setInputValue(vo.getGoods_name());
        // TextUtils.isEmpty treats null and empty alike, so either shows the placeholder instead
        // of a blank field.
        if (!TextUtils.isEmpty(vo.getGoods_certificate())) {
            viewHolder.tvCertificate.setInputValue(vo.getGoods_certificate());
        } else {
            viewHolder.tvCertificate.setInputValue("无录入");
        }
        viewHolder.tvPrice.setInputValue(OtherUtil.formatDoubleKeep2(vo.getPriceValueOffer()));
        // The counted quantity comes from goods_number; zero or below shows the placeholder text,
        // but the parsed number still feeds the comparison with stock below.
        int checkOut = OtherUtil.parseInt(vo.getGoods_number());
        if (checkOut > 0) {
            viewHolder.tvCheckOut.setInputValue(checkOut + "件/" + vo.getGoods_weights() + vo.getGoods_weights_unit());
        } else {
            viewHolder.tvCheckOut.setInputValue("无录入");
        }
        int stock = OtherUtil.parseInt(vo.getGoods_cnumber());
        if (stock > 0) {
            // Stock weight always gets a g suffix, while the counted text above uses the entry's
            // own weight unit.
            viewHolder.tvStock.setInputValue(stock + "件/" + vo.getGoods_cweights() + "g");
        } else {
            viewHolder.tvStock.setInputValue("无库存");
        }
        // Example: checkOut 3 and stock 2 show 多 on drawableMore and reveal the check user; 2 and
        // 2 show = on drawableEqual and hide it; 1 and 2 show 少 on drawableLess. Each branch sets
        // visibility, so a recycled row never keeps the previous row's user field.
        if (checkOut > stock) {
            viewHolder.tvError.setText("多");
            viewHolder.tvError.setBackground(drawableMore);
            viewHolder.tvCheckUser.setVisibility(View.VISIBLE);
            viewHolder.tvCheckUser.setInputValue(vo.getCheck_user());
        } else if (checkOut == stock) {
            viewHolder.tvError.setText("=");
            viewHolder.tvError.setBackground(drawableEqual);
            viewHolder.tvCheckUser.setVisibility(View.GONE);
        } else {
            viewHolder.tvError.setText("少");
            viewHolder.tvError.setBackground(drawableLess);
            viewHolder.tvCheckUser.setVisibility(View.GONE);
        }
        viewHolder.tvCheckIn.setInputValue(vo.getGoods_bnumber() + "件/" + vo.getGoods_bweights() + "g");
        // hasError sets the button background as a side effect and its result decides visibility.
        // A visible button is clickable whatever the flag, but a tap only forwards when the error
        // flag is "1".
        viewHolder.btnError.setVisibility(hasError(vo, viewHolder.btnError) ? View.VISIBLE : View.GONE);
        viewHolder.btnError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(vo.getError())) {
                    mListener.onClickError(vo);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClickItem(vo);
            }
        });
        // Error flag "0" rows get the app background color and show their memo when it is
        // non-empty; any other flag, null included, gets white and hides the memo. Both branches
        // set visibility and color, so recycled rows are fully reset.
        if ("0".equals(vo.getError())) {
            if (!TextUtils.isEmpty(vo.getMemo())) {
                viewHolder.tvMemo.setVisibility(View.VISIBLE);
                viewHolder.tvMemo.setText(vo.getMemo());
            } else {
                viewHolder.tvMemo.setVisibility(View.GONE);
            }
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.app_all_blackground));
        } else {
            viewHolder.tvMemo.setVisibility(View.GONE);
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    /**
     * Checks run in a fixed order and the first match sets the background and returns true.
     * Inbound and allot counts apply only while the sale count is zero, so any nonzero sale count
     * picks a sell background instead. Example: inumber 2, snumber 0 gives stockin; inumber 0,
     * mnumber -1, snumber 0 gives allotout; inumber 2, snumber 1 gives sellin.
     */
    private boolean hasError(CheckHandleVO vo, Button btn) {

        double dinumber = OtherUtil.parseDouble(vo.getGoods_inumber());
        double snumber = OtherUtil.parseDouble(vo.getGoods_snumber());
        if (dinumber > 0 && snumber == 0) {
            btn.setBackgroundResource(R.drawable.btn_checkhandle_stockin_normal);
            return true;
        }
        if (dinumber < 0 && snumber == 0) {
            btn.setBackgroundResource(R.drawable.btn_checkhandle_stockout_normal);
            return true;
        }
        double mjnumber = OtherUtil.parseDouble(vo.getGoods_mnumber());
        if (mjnumber > 0 && snumber == 0) {
            btn.setBackgroundResource(R.drawable.btn_checkhandle_allotin_normal);
            return true;
        }
        if (mjnumber < 0 && snumber == 0) {
            btn.setBackgroundResource(R.drawable.btn_checkhandle_allotout_normal);
            return true;
        }
        if (snumber > 0) {
            btn.setBackgroundResource(R.drawable.btn_checkhandle_sellin_normal);
            return true;
        }
        if (snumber < 0) {
            btn.setBackgroundResource(R.drawable.btn_checkhandle_sellout_normal);
            return true;
        }
        // Reaching here means the inbound, allot and sale counts all parsed to zero.
        String goodsType = vo.getGoods_type();
        String goodsSeilMode = vo.getGoods_sale_mode();
        // Only type "M" goods with sale mode "1" are checked by weight; any nonzero inbound, allot
        // or sale weight shows the error background. All other goods with zero counts return
        // false, and the button is hidden.
        if (!TextUtils.isEmpty(goodsType) && goodsType.equals("M") &&
                !TextUtils.isEmpty(goodsSeilMode) && goodsSeilMode.equals("1")) {
            double iWgt = OtherUtil.parseDouble(vo.getGoods_iweights());
            double mWgt = OtherUtil.parseDouble(vo.getGoods_mweights());
            double sWgt = OtherUtil.parseDouble(vo.getGoods_sweights());
            if (iWgt != 0 || mWgt != 0 || sWgt != 0) {
                btn.setBackgroundResource(R.drawable.btn_checkhandle_error_normal);
                return true;
            }
        }
        return false;
    }

    class ViewHolder {
        MyTitleTextView tvBarcode, tvName, tvCertificate, tvPrice, tvCheckIn, tvCheckOut, tvStock, tvCheckUser;
        MyTypefaceTextView tvError, tvMemo;
        Button btnError;
    }
}
