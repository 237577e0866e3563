/*
 * Lists piece-change entries in three row layouts chosen from each PieceChangeVO's type: a title
 * row, a new-versus-old pair row and a detail row. getItemViewType maps the type string to a view
 * type, and generalView inflates or reuses that layout's holder and fills it. For detail rows it
 * parses the same type again to choose the labels and values of tvSeiko and tvWeight. Amounts are
 * prefixed with "￥" and passed through OtherUtil.formatDoubleKeep2.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.custom.view.MyTypefaceTextView;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.PieceChangeVO;

import java.util.ArrayList;

public class PieceChangeAdapter extends MyBaseAdapter {

	public PieceChangeAdapter(Context context, ArrayList<PieceChangeVO> list) {
		super(context, list);
	}

	@Override
	public int getItemViewType(int position) {
		PieceChangeVO vo = (PieceChangeVO) getItem(position);
		// Type "-1" gives a title row (0) and "0" a pair row (2). Any other string, null included,
		// gives a detail row (1); for example "3" gives 1.
		if ("-1".equals(vo.getType())) {
			return 0;
		} else if ("0".equals(vo.getType())) {
			return 2;
		} else {
			return 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	protected View generalView(Object item, View convertView, ViewGroup parent) {
		// Read through mPos, not item, so mPos must refer to the same row as item, or the holder
		// casts below would meet another layout's holder.
		int itemType = getItemViewType(mPos);
		ViewHolder holder = null;
		NewOldViewHolder holder2 = null;
		TitleViewHolder holder3 = null;
		switch (itemType) {
		case 0:
			if (null == convertView) {
				holder3 = new TitleViewHolder();
				convertView = mLif.inflate(R.layout.fragment_piece_change_item_title, null);
				holder3.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
				convertView.setTag(holder3);
			} else {
				holder3 = (TitleViewHolder) convertView.getTag();
			}
			break;
		case 1:
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = mLif.inflate(R.layout.fragment_piece_change_item, null);
				holder.tvMoney = (MyTypefaceTextView) convertView.findViewById(R.id.tvMoney);
				holder.tvWeight = (MyTitleTextView) convertView.findViewById(R.id.tvWeight);
				holder.tvSeiko = (MyTitleTextView) convertView.findViewById(R.id.tvSeiko);
				holder.tvTitle = (MyTypefaceTextView) convertView.findViewById(R.id.tvTitle);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			break;
		case 2:
			if (null == convertView) {
				holder2 = new NewOldViewHolder();
				convertView = mLif.inflate(R.layout.fragment_piece_change_new_item, null);
				holder2.tvNewMoney = (MyTypefaceTextView) convertView.findViewById(R.id.tvNewMoney);
				holder2.tvNewTitle = (MyTypefaceTextView) convertView.findViewById(R.id.tvNewTitle);
				holder2.tvNewBarcode = (MyTitleTextView) convertView.findViewById(R.id.tvNewBarcode);
				holder2.tvOldMoney = (MyTypefaceTextView) convertView.findViewById(R.id.tvOldMoney);
				holder2.tvOldTitle = (MyTypefaceTextView) convertView.findViewById(R.id.tvOldTitle);
				holder2.tvOldBarcode = (MyTitleTextView) convertView.findViewById(R.id.tvOldBarcode);
				convertView.setTag(holder2);
			} else {
				holder2 = (NewOldViewHolder) convertView.getTag();
			}
			break;
		}

		PieceChangeVO vo = (PieceChangeVO) item;
		switch (itemType) {
		case 0:
			holder3.tvTitle.setText(vo.getOld_name());
			break;
		case 1:
			// When money is empty the text is cleared, so a reused row never shows an earlier
			// row's amount.
			if (!TextUtils.isEmpty(vo.getMoney())) {
				holder.tvMoney.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getMoney()));
			} else {
				holder.tvMoney.setText("");
			}
			holder.tvTitle.setText(vo.getOld_name());

			// Only types other than "-1" and "0" reach here. Parsing the same string picks the
			// detail variant; for example "2" leads to the added-value ratio case.
			int oldtype = OtherUtil.parseInt(vo.getType());
			switch (oldtype) {
			// Type 1 shows the original marked price when the unit equals "rdx0" in any letter
			// case, otherwise the original sale price. tvWeight shows the labour fee ratio, with
			// "%" after the formatted value.
			case 1:
				// 原标价或者原售价
				if ("rdx0".equalsIgnoreCase(vo.getUnit())) {
					holder.tvSeiko.setInputTitle("原标价:");
					if (!TextUtils.isEmpty(vo.getOld_original_smoney())) {
						holder.tvSeiko.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getOld_original_smoney()));
					} else {
						holder.tvSeiko.setInputValue("");
					}
				} else {
					holder.tvSeiko.setInputTitle("原售价:");
					if (!TextUtils.isEmpty(vo.getOld_original_money())) {
						holder.tvSeiko.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getOld_original_money()));
					} else {
						holder.tvSeiko.setInputValue("");
					}
				}
				// Made visible again because types 3 and 4 hide this field, and this row may be
				// reused from one of them.
				holder.tvWeight.setVisibility(View.VISIBLE);
				holder.tvWeight.setInputTitle("工费比率:");
				if (!TextUtils.isEmpty(vo.getPrice())) {
					holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep2(vo.getPrice()) + "%");
				} else {
					holder.tvWeight.setInputValue("");
				}
				break;
			// Fills tvSeiko as type 1 does; only the percentage label differs, naming the
			// added-value ratio.
			case 2:
				if ("rdx0".equalsIgnoreCase(vo.getUnit())) {
					holder.tvSeiko.setInputTitle("原标价:");
					if (!TextUtils.isEmpty(vo.getOld_original_smoney())) {
						holder.tvSeiko.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getOld_original_smoney()));
					} else {
						holder.tvSeiko.setInputValue("");
					}
				} else {
					holder.tvSeiko.setInputTitle("原售价:");
					if (!TextUtils.isEmpty(vo.getOld_original_money())) {
						holder.tvSeiko.setInputValue("￥" + OtherUtil.formatDoubleKeep2(vo.getOld_original_money()));
					} else {
						holder.tvSeiko.setInputValue("");
					}
				}
				holder.tvWeight.setVisibility(View.VISIBLE);
				holder.tvWeight.setInputTitle("增值比率:");
				if (!TextUtils.isEmpty(vo.getPrice())) {
					holder.tvWeight.setInputValue(OtherUtil.formatDoubleKeep2(vo.getPrice()) + "%");
				} else {
					holder.tvWeight.setInputValue("");
				}
				break;
			// Replaces the old-name title set above with the goods name, or clears it when that is
			// empty. tvSeiko shows the barcode and tvWeight is hidden.
			case 3:
				if (!TextUtils.isEmpty(vo.getGoods_name())) {
					holder.tvTitle.setText(vo.getGoods_name());
				} else {
					holder.tvTitle.setText("");
				}
				holder.tvSeiko.setInputTitle("条码:");
				if (!TextUtils.isEmpty(vo.getGoods_bar())) {
					holder.tvSeiko.setInputValue(vo.getGoods_bar());
				} else {
					holder.tvSeiko.setInputValue("");
				}
				holder.tvWeight.setVisibility(View.GONE);
				break;
			// Keeps the old name as title, shows the certificate in tvSeiko and hides tvWeight.
			case 4:
				holder.tvSeiko.setInputTitle("证书:");
				if (!TextUtils.isEmpty(vo.getOld_certificate())) {
					holder.tvSeiko.setInputValue(vo.getOld_certificate());
				} else {
					holder.tvSeiko.setInputValue("");
				}
				holder.tvWeight.setVisibility(View.GONE);
				break;
			}
			break;
		// The new side is filled from getnPrice, getnName and getnCode, and the old side from
		// getoPrice, getoName and getoCode. Each field is cleared when its value is empty.
		case 2:
			if (!TextUtils.isEmpty(vo.getnPrice())) {
				holder2.tvNewMoney.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getnPrice()));
			} else {
				holder2.tvNewMoney.setText("");
			}
			if (!TextUtils.isEmpty(vo.getoPrice())) {
				holder2.tvOldMoney.setText("￥" + OtherUtil.formatDoubleKeep2(vo.getoPrice()));
			} else {
				holder2.tvOldMoney.setText("");
			}
			if (!TextUtils.isEmpty(vo.getnName())) {
				holder2.tvNewTitle.setText(vo.getnName());
			} else {
				holder2.tvNewTitle.setText("");
			}
			if (!TextUtils.isEmpty(vo.getnCode())) {
				holder2.tvNewBarcode.setInputValue(vo.getnCode());
			} else {
				holder2.tvNewBarcode.setInputValue("");
			}
			if (!TextUtils.isEmpty(vo.getoName())) {
				holder2.tvOldTitle.setText(vo.getoName());
			} else {
				holder2.tvOldTitle.setText("");
			}
			if (!TextUtils.isEmpty(vo.getoCode())) {
				holder2.tvOldBarcode.setInputValue(vo.getoCode());
			} else {
				holder2.tvOldBarcode.setInputValue("");
			}
			break;
		}
		return convertView;
	}

	static class TitleViewHolder {
		TextView tvTitle;
	}

	static class ViewHolder {
		MyTypefaceTextView tvMoney;
		MyTypefaceTextView tvTitle;
		MyTitleTextView tvWeight;
		MyTitleTextView tvSeiko;
	}

	static class NewOldViewHolder {
		MyTypefaceTextView tvNewMoney;
		MyTypefaceTextView tvNewTitle;
		MyTitleTextView tvNewBarcode;
		MyTypefaceTextView tvOldMoney;
		MyTypefaceTextView tvOldTitle;
		MyTitleTextView tvOldBarcode;
	}
}
