/*
 * Shows a list of BaseSpinnerVO rows in a popup window and keeps exactly one of them marked when
 * the user taps. generalView inflates or reuses a row, shows the item's name, and shows the check
 * image only for the item whose select flag is set. A tap clears the flag on every item in
 * mListData, sets it on the tapped one, and redraws the list. It then hands the item and the type
 * code given to the constructor to the listener. The integer constants are the codes that callers
 * pass as that type.
 */
package com.jalreria.erp.custom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalreria.erp.R;
import com.jalreria.erp.custom.view.MyTitleTextView;
import com.jalreria.erp.vo.BaseSpinnerVO;

import java.util.ArrayList;

/**
 * Uses the inflater mLif and the row list mListData that it inherits from MyBaseAdapter; every row
 * in that list must be a BaseSpinnerVO, because the click handler casts each one.
 */
public class WindowManagerSpinnerAdapter extends MyBaseAdapter {

	/**
	 * Called on every row tap without a null check, so the constructor must receive a non-null
	 * listener.
	 */
	private IWMSpinnerAdapterListener mListener;
	/**
	 * Never read by the adapter itself and passed back unchanged with each click, so one listener
	 * can serve several lists and tell them apart.
	 */
	private int mType;
	/**
	 * These codes are plain ints with gaps between them; only their values are compared, so a new
	 * code must not reuse one the same listener already checks for.
	 */
	public static final int SPINER_ADAPTER_TYPE_BRANCH = 1;
	public static final int SPINER_ADAPTER_TYPE_JOB = 2;
	public static final int SPINER_ADAPTER_TYPE_SHOP = 3;
	public static final int SPINER_ADAPTER_TYPE_NOTE = 4;
	public static final int SPINER_ADAPTER_TYPE_CLASS = 5;
	public static final int SPINER_ADAPTER_TYPE_DISCOUNT = 6;
	public static final int SPINER_ADAPTER_TYPE_BRAND = 7;
	public static final int SPINER_ADAPTER_TYPE_QUALITY = 8;
	public static final int SPINER_ADAPTER_TYPE_COLOR = 9;
	public static final int SPINER_ADAPTER_TYPE_LABLE = 17;

	public static final int SPINER_ADAPTER_TYPE_BRAND_STYLE = 18;

	public static final int SPINER_ADAPTER_TYPE_INTEGRAL = 19;
	
	public static final int SPINER_ADAPTER_TYPE_STYLE = 16;
	
	public static final int SPINER_ADAPTER_TYPE_GOODS_CLEAR = 20;
	
	public static final int SPINER_ADAPTER_TYPE_FINISH_SEIKO = 21;

	public static final int SPINER_ADAPTER_TYPE_MATERIAL_SEIKO = 22;
	
	public static final int SPINER_ADAPTER_TYPE_GOODS_COLOR = 23;

	public static final int SPINER_ADAPTER_TYPE_EMPLOYEE = 24;
	
	public static final int SPINER_ADAPTER_TYPE_REPORT_SHOP =25;
	
	public static final int SPINER_ADAPTER_TYPE_REPORT_DEPOT =32;
	
	public static final int SPINER_ADAPTER_TYPE_REPORT_EMPLOYEE =35;
	
	public static final int SPINER_ADAPTER_TYPE_REPORT_GOODS_STYLE =36;

	public static final int SPINER_ADAPTER_TYPE_REPORT_RANKING_1 =69;

	public static final int SPINER_ADAPTER_TYPE_REPORT_RANKING_2 =70;

	public static final int SPINER_ADAPTER_TYPE_REPORT_PRICE_LABEL =37;
	
	public static final int SPINER_ADAPTER_TYPE_REPORT_SHOP_SELECT =38;

	public static final int SPINER_ADAPTER_TYPE_REPORT_SALE_SHOP =41;

	public static final int SPINER_ADAPTER_TYPE_SUPPLIERS =34;
	
	public static final int SPINER_ADAPTER_TYPE_SMS_TEMPLATE=56;
	
	public static final int SPINER_ADAPTER_TYPE_DEPOT = 33;
	
	public static final int SPINER_ADAPTER_TYPE_UNIT = 51;
	
	public static final int SPINER_ADAPTER_TYPE_DEPOT_SHOP = 40;
	
	public static final int SPINER_ADAPTER_TYPE_DEPT = 52;

	public static final int SPINER_ADAPTER_TYPE_WIFI = 50;
	
	public static final int SPINER_ADAPTER_TYPE_GRADE=54;
	
	/**
	 * 报表货品导出form
	 */
	public static final int SPINER_ADAPTER_TYPE_GOODS_EMPLOYEE=53;
	
	/**
	 * 货品尺寸
	 */
	public static final int SPINER_ADAPTER_TYPE_GOODS_CUT=56;

	/**
	 * 尺寸形状
	 */
	public static final int SPINER_ADAPTER_TYPE_GOODS_SHAPE=57;

	public static final int SPINER_ADAPTER_TYPE_DATE=48;
	public static final int SPINER_ADAPTER_TYPE_PRINT = 49;
	public static final int SPINER_ADAPTER_TYPE_PRICE=55;
	public static final int SPINER_ADAPTER_TYPE_GOODS_TYPE=64;

	/**
	 * 配货调整员工
	 */
	public static final int SPINER_ADAPTER_TYPE_ALLOCATION_EMPLOYEE=65;
	
	
	/**
	 * 配货调整重量单位
	 */
	public static final int SPINER_ADAPTER_TYPE_ALLOCATION_WEIGHT_UNIT=66;

	public static final int SPINER_ADAPTER_TYPE_LABEL_PRINT=67;

	public static final int SPINER_ADAPTER_TYPE_LABEL_PRINT_TEMPLATE=68;

	public static final int SPINER_ADAPTER_TYPE_CHECK_INTEGRAL=69;

	//勾选似有商店
	public static final int SPINER_ADAPTER_TYPE_PUBLIC =153;
	//其它所有项
	public static final int SPINER_ADAPTER_TYPE_OTHER =152;

	//vip 途径
	public static final int SPINER_ADAPTER_TYPE_PURCHASE_TYPE=86;
	//vip 年龄
	public static final int SPINER_ADAPTER_TYPE_AGE=87;
	//vip 兴趣
	public static final int SPINER_ADAPTER_TYPE_INTEREST=88;
	//vip 职业
	public static final int SPINER_ADAPTER_TYPE_OCCUPTION=89;

	//vip 区间
	public static final int SPINER_ADAPTER_TYPE_SEARCH_STONE_WEIGHT=82;
	//vip 区间
	public static final int SPINER_ADAPTER_TYPE_SEARCH_PRICE=83;
	//vip 设置区间
	public static final int SPINER_ADAPTER_TYPE_SET_RANGE=84;
	//vip 类别
	public static final int SPINER_ADAPTER_TYPE_TYPE=85;
	//单据类型
	public static final int SPINER_ADAPTER_TYPE_DOCUMENT_TYPE=73;
	//实时动态-时间段
	public static final int SPINER_ADAPTER_TYPE_TIME_RANGE=72;

	//单据-商店
	public static final int SPINER_ADAPTER_TYPE_DOCUMENT_SHOP=80;
	//单据-员工
	public static final int SPINER_ADAPTER_TYPE_DOCUMENT_EMPLOYEE=81;
	//vip状态
	public static final int SPINER_ADAPTER_TYPE_VIP_STATE=71;

	public static final int SPINER_ADAPTER_TYPE_ADDRESSS=96;

	//价格浮动 方式
	public static final int SPINER_ADAPTER_TYPE_PRICE_TYPE=97;
	//类型-成本价调整
	public static final int SPINER_ADAPTER_TYPE_SHOP_TYPE=98;

	//盘点差异报表 -入库
	public static final int SPINER_ADAPTER_TYPE_SHOP_IN=305;
	//盘点差异报表 -出库
	public static final int SPINER_ADAPTER_TYPE_SHOP_OUT=306;
	//盘点差异报表 -类型(入/出)
	public static final int SPINER_ADAPTER_TYPE_DEPT_IN=308;
	public static final int SPINER_ADAPTER_TYPE_DEPT_OUT=309;


	/**
	 * Callback for the spinner window: the row picked and the adapter's type.
	 */
	public interface IWMSpinnerAdapterListener {
		void onWindowSpinnerClick(BaseSpinnerVO spnVO,int spnType);
	}
	 
	/**
	 * The list passed in is handed to the superclass, and the click handler changes the select
	 * flags of its items in place.
	 */
	public WindowManagerSpinnerAdapter(Context context, ArrayList<BaseSpinnerVO> objs, int type, IWMSpinnerAdapterListener listener) {
		super(context, objs);
		mListener = listener;
		mType = type;
	}

	@Override
	protected View generalView(final Object obj, View convertView, ViewGroup parent) {
		// A recycled convertView already carries its ViewHolder as a tag, so the findViewById
		// lookups run only once for each inflated row.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mLif.inflate(R.layout.fragment_window_manager_base_item, null);
			holder = new ViewHolder();
			holder.tvName = (MyTitleTextView)convertView.findViewById(R.id.tvName);
			holder.windowSelected = (ImageView)convertView.findViewById(R.id.windowSelected);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		final BaseSpinnerVO vo = (BaseSpinnerVO)obj;
		holder.tvName.setInputValue(vo.getName());
		// Both branches set the visibility, because a recycled row may still show the check mark
		// from the item it displayed before.
		if (vo.isSelect()) {
			holder.windowSelected.setVisibility(View.VISIBLE);
		} else {
			holder.windowSelected.setVisibility(View.GONE);
		}
		
		// A new listener is attached on every bind, so a recycled row always reports the item it
		// currently shows rather than an earlier one.
		convertView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Every item is cleared before the tapped one is set, which keeps at most one item
				// selected. For example, tapping row 2 while row 0 is marked leaves only row 2
				// marked.
				for (int i=0; i<mListData.size(); i++) {
					BaseSpinnerVO spnVO = (BaseSpinnerVO)mListData.get(i);
					spnVO.setSelect(false);
				}
				vo.setSelect(true);
				// Without this redraw the old check mark would stay visible until the list
				// scrolled.
				notifyDataSetChanged();
				// The listener runs after the flags are updated, so a listener that reads the list
				// sees the new selection.
				mListener.onWindowSpinnerClick(vo,mType);
			}});
		return convertView;
	}
	
	/**
	 * Caches the two child views of a row layout so they are not looked up again on each bind.
	 */
	class ViewHolder {
		MyTitleTextView tvName;
		ImageView windowSelected;
	}

}
