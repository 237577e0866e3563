/*
 * Lists sales per employee, with each employee's brands laid out three per row under a single
 * style label. generalView binds the fixed fields from a ReportGoodsSaleRankingEmployeeVO and
 * hides return weight and return money when they are empty. It then calls initBrandView, which
 * rebuilds the brand and style containers from vo.getBrands(). setCondition switches the sale
 * column between weight and money for rows bound after the call.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.vo.ReportGoodsSaleRankingEmployeeVO;
import com.jalreria.erp.vo.ReportGoodsSaleRankingVO;

import java.util.ArrayList;
import java.util.List;

public class ReportGoodsSaleRankingEmployeeAdapter extends MyBaseAdapter {
	private boolean queryByWeight;

	public ReportGoodsSaleRankingEmployeeAdapter(Context context, ArrayList<ReportGoodsSaleRankingEmployeeVO> list) {
		super(context, list);
	}

	public void setCondition(boolean queryByWeight) {
		this.queryByWeight = queryByWeight;
	}

	@Override
	protected View generalView(Object cell, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		View view = null;

		if (convertView == null) {
			holder = new ViewHolder();
			view = mLif.inflate(R.layout.report_goods_sale_ranking_employee_item, null);
			holder.tvEmployeeName = (TextView) view.findViewById(R.id.tvEmployeeName);
			holder.llBrand = (LinearLayout) view.findViewById(R.id.llBrand);
			holder.llStyle = (LinearLayout) view.findViewById(R.id.llStyle);
			holder.tvSaleNumber = (TextView) view.findViewById(R.id.tvSaleNumber);
			holder.tvSaleMoney = (TextView) view.findViewById(R.id.tvSaleMoney);
			holder.tvBackGoodsNumber = (TextView) view.findViewById(R.id.tvBackGoodsNumber);
			holder.tvBackGoodsWeight = (TextView) view.findViewById(R.id.tvBackGoodsWeight);
			holder.tvBackGoodsMoney = (TextView) view.findViewById(R.id.tvBackGoodsMoney);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}

		ReportGoodsSaleRankingEmployeeVO vo = (ReportGoodsSaleRankingEmployeeVO) cell;

		holder.tvEmployeeName.setText(vo.getuTitle());
		// An empty count string shows as blank rather than as a bare unit.
		holder.tvSaleNumber.setText(TextUtils.isEmpty(vo.getsNumber()) ? "" : vo.getsNumber() + "件");

		if (queryByWeight) {
			holder.tvSaleMoney.setText(vo.getsWeight() + "g");
		} else {
			holder.tvSaleMoney.setText("￥" + vo.getsMoney());
		}

		holder.tvBackGoodsNumber.setText(TextUtils.isEmpty(vo.getrNumber()) ? "" : vo.getrNumber() + "件");

		// Visibility is set in both branches because a recycled row may have been hidden for an
		// earlier employee.
		if (TextUtils.isEmpty(vo.getrWeight())) {
			holder.tvBackGoodsWeight.setVisibility(View.GONE);
		} else {
			holder.tvBackGoodsWeight.setVisibility(View.VISIBLE);
		}

		if (TextUtils.isEmpty(vo.getrMoney())) {
			holder.tvBackGoodsMoney.setVisibility(View.GONE);
		} else {
			holder.tvBackGoodsMoney.setVisibility(View.VISIBLE);
		}

		holder.tvBackGoodsWeight.setText(TextUtils.isEmpty(vo.getrWeight()) ? "" : vo.getrWeight() + "g");
		holder.tvBackGoodsMoney.setText("￥" + vo.getrMoney());

		// Runs on every bind, for new and recycled rows alike, because the brand rows belong to
		// the employee now shown.
		initBrandView(vo, holder.llBrand, holder.llStyle);

		return view;
	}

	private void initBrandView(ReportGoodsSaleRankingEmployeeVO vo, LinearLayout llBrand, LinearLayout llStyle) {
		// Both containers are cleared first so rows from the previously bound employee do not pile
		// up; with no brands they stay empty.
		llBrand.removeAllViews();
		llStyle.removeAllViews();

		List<ReportGoodsSaleRankingVO> brandAndStyles = vo.getBrands();
		if (brandAndStyles == null || brandAndStyles.size() <= 0)
			return;

		int total = brandAndStyles.size();
		// Rows needed at three brands per row, rounded up: 7 brands give 7/3 = 2, plus 1 for the
		// remainder, so 3 rows.
		int row = total % 3 > 0 ? total / 3 + 1 : total / 3;

		View tempView = null;
		TextView tvBrandName1 = null;
		TextView tvBrandName2 = null;
		TextView tvBrandName3 = null;

		View tempStyle = null;
		TextView tvStyleName = null;

		String brandTitle1 = "";
		String brandTitle2 = "";
		String brandTitle3 = "";

		String styleTitle = "";

		for (int i = 0; i < row; i++) {
			tempView = mLif.inflate(R.layout.report_goods_sale_ranking_employee_brand_item, null);
			tvBrandName1 = (TextView) tempView.findViewById(R.id.tvBrandName1);
			tvBrandName2 = (TextView) tempView.findViewById(R.id.tvBrandName2);
			tvBrandName3 = (TextView) tempView.findViewById(R.id.tvBrandName3);

			// The style label reuses the brand row layout and fills only its first text view.
			tempStyle = mLif.inflate(R.layout.report_goods_sale_ranking_employee_brand_item, null);
			tvStyleName = (TextView) tempStyle.findViewById(R.id.tvBrandName1);

			brandTitle1 = "";
			brandTitle2 = "";
			brandTitle3 = "";

			styleTitle = "";

			// Covers indices i*3 to i*3+2; the break ends the last row early, so with 7 brands row
			// 2 only visits index 6.
			for (int j = i * 3; j < (i + 1) * 3; j++) {
				if (j >= total)
					break;

				ReportGoodsSaleRankingVO rgsrVo = brandAndStyles.get(j);

				// Only the first row touches the style label. styleTitle changes only for entries
				// with a non-empty brand title and otherwise keeps its last value, so the label
				// ends with the cTitle of the last such entry among the first three.
				// String.valueOf turns a null cTitle into "null", which the replace then strips.
				// Clearing before adding keeps exactly one style view.
				if (i == 0) {// 第一行时创建StyleView
					if (!TextUtils.isEmpty(rgsrVo.getbTitle()))
						styleTitle = String.valueOf(rgsrVo.getcTitle()).replace("null", "");

					if (TextUtils.isEmpty(styleTitle)) {
						tvStyleName.setText("");
					} else {
						tvStyleName.setText(styleTitle);
					}

					llStyle.removeAllViews();
					llStyle.addView(tempStyle);
				}

				// An entry with no brand title leaves its column blank.
				if (TextUtils.isEmpty(rgsrVo.getbTitle()))
					continue;

				// The column within the row; any "null" inside the brand title is replaced by the
				// placeholder label.
				int pos = j % 3;
				if (pos == 0) {
					brandTitle1 = rgsrVo.getbTitle().replace("null", "未知品牌");
				} else if (pos == 1) {
					brandTitle2 = rgsrVo.getbTitle().replace("null", "未知品牌");
				} else if (pos == 2) {
					brandTitle3 = rgsrVo.getbTitle().replace("null", "未知品牌");
				}
			}

			// Each row view is freshly inflated, and all three columns are written even when
			// blank.
			if (TextUtils.isEmpty(brandTitle1)) {
				tvBrandName1.setText("");
			} else {
				tvBrandName1.setText(brandTitle1);
			}

			if (TextUtils.isEmpty(brandTitle2)) {
				tvBrandName2.setText("");
			} else {
				tvBrandName2.setText(brandTitle2);
			}

			if (TextUtils.isEmpty(brandTitle3)) {
				tvBrandName3.setText("");
			} else {
				tvBrandName3.setText(brandTitle3);
			}

			llBrand.addView(tempView);
		}
	}

	class ViewHolder {
		TextView tvEmployeeName;// 员工名字
		LinearLayout llBrand;// 品牌
		LinearLayout llStyle;// 样号
		TextView tvSaleNumber;// 销售数量
		TextView tvSaleMoney;// 销售金额
		TextView tvBackGoodsNumber;// 退货数量
		TextView tvBackGoodsWeight;// 退货重量
		TextView tvBackGoodsMoney;// 退货金额
	}

}
