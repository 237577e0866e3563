/*
 * Renders an old-stock-by-material report whose rows are either headings or data rows, and passes
 * the value object of a tapped data row to a listener. getViewTypeCount and getItemViewType split
 * rows by countType: 0 and 1 use the title layout and every other value uses the detail layout, so
 * the list only hands back a recycled row of the same kind. generalView picks the layout and
 * holder for that kind. For data rows it then restyles the shared detail layout according to
 * countType. A recycled row keeps whatever its last bind set, so each case resets the background,
 * image visibility, text sizes and number block.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.ReportStockOldMaterialVO;

import java.util.ArrayList;

public class ReportGoodsOldByMaterialMainAdapter extends MyBaseAdapter {
	/**
	 * Holds the views of the detail layout. tvCertificate and tvWeight are title-and-value views
	 * whose title text and sizes are set for each countType.
	 */
	class ViewHolder {
        LinearLayout layoutNumber;
		TextView tvName;
		TextView tvMoney;
		MyTitleTextView tvCertificate;
		MyTitleTextView tvWeight;
        ImageView tvImage;
        LinearLayout layoutGoods;
	}
    /**
     * Holds the single heading text of the title layout, which is used for countType 0 and 1.
     */
    class TitleViewHolder{
        TextView tvTitle;
    }
    private IReportGoodsOutStockMainAdapterListener mListener;
    public interface IReportGoodsOutStockMainAdapterListener{
	    void onChoose(ReportStockOldMaterialVO vo);
    }

	public ReportGoodsOldByMaterialMainAdapter(Context context,
			ArrayList<ReportStockOldMaterialVO> models, IReportGoodsOutStockMainAdapterListener listener) {
		super(context, models);
		mListener = listener;
	}

    @Override
    public int getViewTypeCount() {
        // There are two layouts, title and detail, so getItemViewType must return only 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, countType 1 maps to type 0 (heading) and countType 4 maps to type 1
        // (detail). Any value other than 0 or 1, negatives included, falls to the detail layout.
        int type = ((ReportStockOldMaterialVO) getItem(position)).getCountType();
        switch(type){
            case 0:
            case 1:
                return 0;
            default:
                return 1;
        }
    }

    @Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		// The type is computed from the inherited mPos rather than from the item argument, with
		// the same countType rule the list uses when it picks a recycled row.
		int type = getItemViewType(mPos);
		final ReportStockOldMaterialVO vo = (ReportStockOldMaterialVO) item;
		
		ViewHolder viewHolder = null;
        TitleViewHolder titleViewHolder = null;
        // A recycled convertView of a given type was inflated by the same branch, so its tag holds
        // the matching holder class and the casts below hold.
        if (type == 0) {
            if (convertView == null) {
                titleViewHolder = new TitleViewHolder();
                convertView = mLif.inflate(
                        R.layout.report_goods_old_by_material_item_title,
                        null);
                titleViewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
                convertView.setTag(titleViewHolder);
            } else {
                titleViewHolder = (TitleViewHolder) convertView.getTag();
            }
        }
        else {
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mLif.inflate(
                        R.layout.report_goods_old_by_material_item,
                        null);
                viewHolder.tvImage = (ImageView) convertView.findViewById(R.id.tvImage);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                viewHolder.tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
                viewHolder.tvCertificate = (MyTitleTextView) convertView.findViewById(R.id.tvCertificate);
                viewHolder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
                viewHolder.layoutGoods = (LinearLayout) convertView.findViewById(R.id.layoutGoods);
                viewHolder.layoutNumber = (LinearLayout) convertView.findViewById(R.id.layoutNumber);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
        }


        // Headings get only their text. No click listener is set on them here.
        if(type == 0){
            titleViewHolder.tvTitle.setText(vo.getmTitle());
        }else{
            viewHolder.tvName.setText(vo.getmTitle());
            switch(vo.getCountType()){
                // countType 5 is the most detailed row: shaded background, visible image, 12sp
                // name and money, money with a ￥ prefix, and the certificate field showing the
                // certificate with a left indent.
                case 5:
                    convertView.setBackgroundResource(R.color.fragment_report_item_bg);
                    viewHolder.tvImage.setVisibility(View.VISIBLE);
                    //款式名称
                    viewHolder.tvName.setTextColor(Color.BLACK);
                    viewHolder.tvName.setTextSize(12);
                    //款式金额
                    viewHolder.tvMoney.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getMoney()));
                    viewHolder.tvMoney.setTextColor(Color.RED);
                    viewHolder.tvMoney.setTextSize(12);
                    //证书
                    viewHolder.tvCertificate.setTitleSize(12);
                    viewHolder.tvCertificate.setBodySize(12);
                    //数量及重量
                    viewHolder.tvWeight.setTitleSize(12);
                    viewHolder.tvWeight.setBodySize(12);
                    // The margin is 13 run through OtherUtil.dip2px and written back with
                    // setLayoutParams so it takes effect. Case 4 sets it back to 0, so a recycled
                    // row loses the indent.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.tvCertificate.getLayoutParams();
                    params.leftMargin = OtherUtil.dip2px(mContext,13);
                    viewHolder.tvCertificate.setLayoutParams(params);
                    viewHolder.tvCertificate.setInputTitle("证书：");
                    viewHolder.tvCertificate.setInputValue(vo.getCertificate());
                    viewHolder.tvWeight.setInputValue(
                            OtherUtil.formatDoubleKeep3(vo.getWeight()) + "g");
                    viewHolder.layoutNumber.setVisibility(View.VISIBLE);

                    break;
                // countType 4 reuses the certificate field as a quantity field. Its title becomes
                // 数量： and it shows the number with a 件 suffix, on a white background with 14sp
                // text and no image.
                case 4:
                    convertView.setBackgroundResource(R.color.white);
                    viewHolder.tvImage.setVisibility(View.GONE);
                    viewHolder.tvName.setTextColor(Color.BLACK);
                    viewHolder.tvMoney.setText("￥" +
                            OtherUtil.formatDoubleKeep2(vo.getMoney()));
                    viewHolder.tvMoney.setTextColor(Color.RED);
                    viewHolder.tvName.setTextSize(14);
                    viewHolder.tvMoney.setTextSize(14);
                    //证书
                    viewHolder.tvCertificate.setTitleSize(14);
                    viewHolder.tvCertificate.setBodySize(14);
                    //数量及重量
                    viewHolder.tvWeight.setTitleSize(14);
                    viewHolder.tvWeight.setBodySize(14);
                    LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) viewHolder.tvCertificate.getLayoutParams();
                    params1.leftMargin = 0;
                    viewHolder.tvCertificate.setLayoutParams(params1);
                    viewHolder.tvCertificate.setInputTitle("数量：");
                    viewHolder.tvCertificate.setInputValue(
                            OtherUtil.formatDoubleKeep0(vo.getNumber()) + "件");
                    viewHolder.tvWeight.setInputValue(
                            OtherUtil.formatDoubleKeep3(vo.getWeight()) + "g");
                    viewHolder.layoutNumber.setVisibility(View.VISIBLE);
                    break;
                // countTypes 3 and 2 show the weight in tvMoney in gray instead of money, and hide
                // the number block. Type 3 is the shaded 12sp variant with the image; type 2 is
                // the white 14sp variant without it.
                case 3:
                    convertView.setBackgroundResource(R.color.fragment_report_item_bg);
                    viewHolder.tvImage.setVisibility(View.VISIBLE);
                    viewHolder.tvName.setTextColor(Color.BLACK);
                    viewHolder.tvName.setTextSize(12);
                    viewHolder.tvMoney.setText(
                            OtherUtil.formatDoubleKeep3(vo.getWeight()) + "g");
                    viewHolder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.lightslategray));
                    viewHolder.tvMoney.setTextSize(12);
                    viewHolder.layoutNumber.setVisibility(View.GONE);
                    break;
                case 2:
                    convertView.setBackgroundResource(R.color.white);
                    viewHolder.tvImage.setVisibility(View.GONE);
                    viewHolder.tvName.setTextColor(Color.BLACK);
                    viewHolder.tvMoney.setText(
                            OtherUtil.formatDoubleKeep3(vo.getWeight()) + "g");
                    viewHolder.tvMoney.setTextColor(mContext.getResources().getColor(R.color.lightslategray));
                    viewHolder.tvName.setTextSize(14);
                    viewHolder.tvMoney.setTextSize(14);
                    viewHolder.layoutNumber.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.tvMoney.setText("");
                    viewHolder.layoutNumber.setVisibility(View.GONE);
                    break;
                // Any other countType sets only the name, so the rest of the row stays as the
                // previous bind left it.
                default:
                    break;
            }

            /**
             * 设置select
             */
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // This is called without a null check, so a listener must be supplied whenever
                    // data rows can be tapped.
                    mListener.onChoose(vo);
                }

            });
        }
		
		return convertView;
	}

}
