/*
 * Binds a mixed list of title, detail and total rows, picking one of three row layouts from the
 * runtime class of each item. Title rows show only a caption. Detail rows show name, weight, money
 * and certificate, a checkbox, and a tank button that appears only when the user has authorization
 * 322 and the item has original goods. Total rows show a title, a weight in grams and an editable
 * pay weight. Row, picture and tank clicks go to the listener, while pay-weight edits are written
 * into the item and into hashMap under the row position, and hashMap takes priority when the row
 * is bound again.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.CacheStaticUtil;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BaseVO;
import com.jalreria.erp.vo.PayMaterialMainDetailVO;
import com.jalreria.erp.vo.PayMaterialMainTitleVO;
import com.jalreria.erp.vo.PayMaterialMainTotalVO;

import java.util.ArrayList;
import java.util.HashMap;

public class PayMaterialMainAdapter extends MyBaseAdapter {

    /**
     * Views of a detail row (type 1), found once when the layout is inflated and kept as the row
     * view's tag for reuse.
     */
    class ViewHolderNumber {
        MyTitleTextView tvName;

        MyTitleTextView tvWeight;

        MyTitleTextView tvMoney;

        MyTitleTextView tvCertificate;

        ImageView imgView;

        TextView btnTank;

    }

    /**
     * Views of a total row (type 2); etPayWeight3 carries as its tag the list position it was last
     * bound to.
     */
    class ViewHolderWeight {
        MyTitleTextView tvName3;

        MyTitleTextView tvWeight3;

        EditText etPayWeight3;

        ImageView imgView3;

    }

    /**
     * Holds the caption view of a title row (type 0).
     */
    class ViewHolderTitle {
        MyTitleTextView tvName1;
    }

    /**
     * Row callbacks; the adapter never changes isChoose itself, so a checkbox image only changes
     * after the listener updates the item and the row is bound again.
     */
    public interface IPayMaterialMainTotalAdapterListener {
        /**
         * Overloads are chosen by the static type of the captured item, so detail rows and total
         * rows reach different methods.
         */
        void onChoose(PayMaterialMainDetailVO vo);

        void onChoose(PayMaterialMainTotalVO vo);

        void onPictureClick(PayMaterialMainDetailVO vo);

        /**
         * 做坩埚
         */
        void onTank(PayMaterialMainDetailVO vo);
    }

    private IPayMaterialMainTotalAdapterListener mListener;

    private Drawable drawableYellow;

    /**
     * Read once in the constructor, so a later change in the user's authorization shows only in a
     * newly built adapter.
     */
    private boolean mCanTank = false;

    /**
     * Formatted pay weights typed into total rows, keyed by list position; an entry belongs to
     * whatever item sits at that position.
     */
    private HashMap<Integer, String> hashMap = new HashMap<>();

    public PayMaterialMainAdapter(Context context, ArrayList<BaseVO> arrayList, IPayMaterialMainTotalAdapterListener listener) {
        super(context, arrayList);

        mCanTank = CacheStaticUtil.getInstall().hasAuthorize(322);
        mListener = listener;

        // One drawable instance is set as the background of the tank button on every detail row.
        drawableYellow = OtherUtil.createRoundCornerShapeDrawable(Color.parseColor("#b58c20"));
    }

    @Override
    protected View generalView(Object objItem, View convertView, ViewGroup parent) {
        // The type is recomputed for the item at mPos; it matches the layout of convertView
        // because list views recycle views only within one type, and getViewTypeCount declares
        // three.
        int type = getItemViewType(mPos);

        switch (type) {
            case 0: {
                // 区分标题
                ViewHolderTitle viewHolder;

                if (convertView == null) {
                    viewHolder = new ViewHolderTitle();

                    convertView = mLif.inflate(R.layout.fragment_set_gold_and_labor_gold_item_tag, null);
                    viewHolder.tvName1 = (MyTitleTextView) convertView.findViewById(R.id.tvTag);

                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolderTitle) convertView.getTag();
                }

                final PayMaterialMainTitleVO vo = (PayMaterialMainTitleVO) objItem;
                viewHolder.tvName1.setInputValue(vo.getTitle());
                break;
            }
            case 1: {
                ViewHolderNumber viewHolder1;

                if (convertView == null) {
                    viewHolder1 = new ViewHolderNumber();

                    convertView = mLif.inflate(R.layout.fragment_pay_material_main_item, null);
                    viewHolder1.tvName = (MyTitleTextView) convertView.findViewById(R.id.tvName);
                    viewHolder1.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
                    viewHolder1.tvMoney = (MyTitleTextView) convertView.findViewById(R.id.tvMoney);
                    viewHolder1.tvCertificate = (MyTitleTextView) convertView.findViewById(R.id.tvCertificate);
                    viewHolder1.imgView = (ImageView) convertView.findViewById(R.id.imgView);
                    viewHolder1.btnTank = (TextView) convertView.findViewById(R.id.btnTank);

                    convertView.setTag(viewHolder1);
                } else {
                    viewHolder1 = (ViewHolderNumber) convertView.getTag();
                }

                final PayMaterialMainDetailVO vo1 = (PayMaterialMainDetailVO) objItem;
                viewHolder1.tvName.setInputValue(vo1.getOld_name());
                viewHolder1.tvName.setPromotionImageView(R.drawable.set_user_report);
                viewHolder1.tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onPictureClick(vo1);
                    }
                });
                // A blank unit falls back to grams, so weight 12.5 with an empty unit shows as
                // 12.5g.
                String weightUnit = vo1.getOld_weight_unit();
                if (TextUtils.isEmpty(weightUnit)) {
                    weightUnit = "g";
                }
                viewHolder1.tvWeight.setInputValue(vo1.getOld_weight() + weightUnit);
                viewHolder1.tvMoney.setInputValue(vo1.getOld_money());
                viewHolder1.tvCertificate.setInputValue(vo1.getOld_certificate());

                // Visibility and image are set on every bind because a recycled view may carry
                // state from another item.
                viewHolder1.imgView.setVisibility(View.VISIBLE);
                viewHolder1.imgView.setBackgroundResource(vo1.isChoose() ? R.drawable.checkbox_press : R.drawable.checkbox_normal);
                // The click only reports the item; no state changes here.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onChoose(vo1);
                    }
                });

                viewHolder1.btnTank.setBackground(drawableYellow);
                // INVISIBLE rather than GONE keeps the button's space, so row layout stays the
                // same whether or not it shows; it is shown only for original goods that are
                // neither empty nor "0".
                if (mCanTank) {
                    String originalGoods = vo1.getOld_original_goods();
                    if (TextUtils.isEmpty(originalGoods) || originalGoods.equals("0")) {
                        // 没有原料 隐藏
                        viewHolder1.btnTank.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder1.btnTank.setVisibility(View.VISIBLE);
                        viewHolder1.btnTank.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mListener != null) {
                                    mListener.onTank(vo1);
                                }
                            }
                        });
                    }
                } else {
                    viewHolder1.btnTank.setVisibility(View.INVISIBLE);
                }

                break;

            }
            case 2: {
                // 分柜
                ViewHolderWeight viewHolder2;
                // Cast before the view is created, because both the bind and the row click need
                // the item.
                final PayMaterialMainTotalVO vo2 = (PayMaterialMainTotalVO) objItem;

                if (convertView == null) {
                    viewHolder2 = new ViewHolderWeight();

                    convertView = mLif.inflate(R.layout.fragment_pay_material_main_branch_item, null);
                    viewHolder2.tvName3 = (MyTitleTextView) convertView.findViewById(R.id.tvName);
                    viewHolder2.tvWeight3 = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
                    viewHolder2.etPayWeight3 = (EditText) convertView.findViewById(R.id.tvPayWeight);
                    // The position is stored on the EditText so the watcher can look up the item
                    // at edit time instead of holding one fixed item.
                    viewHolder2.etPayWeight3.setTag(mPos);
                    viewHolder2.imgView3 = (ImageView) convertView.findViewById(R.id.imgView);

                    convertView.setTag(viewHolder2);
                } else {
                    viewHolder2 = (ViewHolderWeight) convertView.getTag();
                    // 只是修改了位置
                    viewHolder2.etPayWeight3.setTag(mPos);
                }


                viewHolder2.tvName3.setInputValue(vo2.getTitle());
                // Weight here always carries a g suffix, with no unit taken from the item.
                viewHolder2.tvWeight3.setInputValue(vo2.getWeight() + "g");

                final ViewHolderWeight finalViewHolder2 = viewHolder2;

                // The watcher reads the EditText's tag on each change, so an edit goes to the item
                // at the position the view was last bound to.
                viewHolder2.etPayWeight3.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        int tag = (int) finalViewHolder2.etPayWeight3.getTag();
                        PayMaterialMainTotalVO vo = (PayMaterialMainTotalVO) getItem(tag);

                        // The same formatDoubleKeep3 result of the raw text is stored in both the
                        // item and hashMap, so the two stay equal.
                        vo.setPayWeight(OtherUtil.formatDoubleKeep3(s.toString()));
                        hashMap.put(tag, OtherUtil.formatDoubleKeep3(s.toString()));

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                viewHolder2.imgView3.setBackgroundResource(vo2.isChoose() ? R.drawable.checkbox_press : R.drawable.checkbox_normal);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onChoose(vo2);
                    }
                });

                // Text typed earlier wins over the item's full weight. This setText also fires the
                // watcher, so after a row's first bind its default weight is already in the item
                // and in hashMap.
                if (hashMap.get(mPos) != null) {
                    viewHolder2.etPayWeight3.setText(hashMap.get(mPos));
                } else {
                    viewHolder2.etPayWeight3.setText(OtherUtil.formatDoubleKeep3(vo2.getWeight()));
                }

                break;

            }
            default:
                break;

        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three values getItemViewType returns.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the item's runtime class; any other class falls back to 0, the title
        // layout.
        BaseVO vo = (BaseVO) getItem(position);

        if (vo instanceof PayMaterialMainTitleVO) {
            return 0;
        }

        if (vo instanceof PayMaterialMainDetailVO) {
            return 1;
        }

        if (vo instanceof PayMaterialMainTotalVO) {
            return 2;
        }

        return 0;
    }
}
