/*
 * Builds a grid that matches new items against old items. A left column lists each new item with
 * its weight; the right part has a header row of old items, then one row of MyTableButton cells
 * per new item, with one cell per old item. setData fills the lists, sizes the cells and builds
 * both halves, and each cell is prefilled from the trade record with matching keys. A click
 * reports the cell along with the weight still free in its column and row. getRequestConfig turns
 * each cell with a positive weight into a request record.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.jalreria.erp.R;
import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BuyBackGoodsChangeNewConfrigVO;
import com.jalreria.erp.vo.BuyBackGoodsChangeNewTableVO;
import com.jalreria.erp.vo.BuyBackGoodsChangeNewTradeVO;

import java.util.ArrayList;

public class MyTableView extends LinearLayout {
	
	private TableLayout mLayoutLeft;// 左侧竖向布局
	private TableLayout mLayoutRight;// 右侧主体布局
	
	/**
	 * Static, so every instance shares them; setData overwrites both before building.
	 */
	private static int WIDTH = 140;// 表格物品每一列宽度
	private static int HEIGHT = 70;// 表格每一行高度
	
	private Context mContext;
	/**
	 * Old items are the columns and new items the rows; a cell's row and column index into
	 * mListNew and mListOld.
	 */
	private ArrayList<BuyBackGoodsChangeNewTableVO> mListOld = new ArrayList<BuyBackGoodsChangeNewTableVO>();
	private ArrayList<BuyBackGoodsChangeNewTableVO> mListNew = new ArrayList<BuyBackGoodsChangeNewTableVO>();
	private ArrayList<BuyBackGoodsChangeNewTradeVO> mListTrade = new ArrayList<BuyBackGoodsChangeNewTradeVO>();

	/**
	 * Every cell in creation order, used for the weight budgets and for the request list.
	 */
	private ArrayList<MyTableButton> mListTableButton = new ArrayList<MyTableButton>();

	private TableRow.LayoutParams mParams;
	private IMyTableViewListener mListener;
	
	public MyTableView(Context context) {
		super(context);
		init(context, null);
	}
	
	public MyTableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	public MyTableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	private void init(Context context, AttributeSet attrs) {
		this.mContext = context;
		// The inflated layout must contain two TableLayouts with these ids.
		View inflateView = LayoutInflater.from(context).inflate(R.layout.custom_my_table, null);
		mLayoutLeft = (TableLayout) inflateView.findViewById(R.id.layoutLeft);
		mLayoutRight = (TableLayout) inflateView.findViewById(R.id.layoutRight);
		this.addView(inflateView);
	}

	public void setListener(IMyTableViewListener mListener) {
		this.mListener = mListener;
	}
	
	public void setData(ArrayList<BuyBackGoodsChangeNewTableVO> listOld, ArrayList<BuyBackGoodsChangeNewTableVO> listNew, ArrayList<BuyBackGoodsChangeNewTradeVO> listTrade, int windowWidth) {
		// Lists are appended to, not replaced, and a null input leaves that list as it was.
		if (listOld != null) {
			mListOld.addAll(listOld);
		}
		if (listNew != null) {
			mListNew.addAll(listNew);
		}
		if (listTrade != null) {
			mListTrade.addAll(listTrade);
		}
		
		// The cell width fits the left column plus up to two old columns: windowWidth 1080 gives
		// 540 with 1 old item, and 360 with 2 or with 5.
		int temp = mListOld.size();
		if (temp < 3) {
			WIDTH = windowWidth / (temp + 1);
		} else {
			WIDTH = windowWidth / 3;
		}
		
		HEIGHT = OtherUtil.dip2px(mContext, 40);// 表格每一行高度

		mParams = new TableRow.LayoutParams(WIDTH, HEIGHT);
		// Both halves start with a header row of the same height, so the left rows line up with
		// the right rows.
		generLeftTable();// 生成左侧竖向布局
		generRightTableRowTitle();// 生成旧件表格右侧横向标题
		generRightTable();// 生成表格中新件/旧件对应数据
	}

	private void setTableButtonValue(MyTableButton view) {
		String newCondition = view.getNewVO().getCondition();
		String newBrand = view.getNewVO().getBrand();
		String titleOld = view.getOldVO().getOld();

		// Without an old id, a new condition and a new brand, the cell stays empty.
		if (TextUtils.isEmpty(titleOld) || TextUtils.isEmpty(newCondition) || TextUtils.isEmpty(newBrand)) {
			return;
		}
		
		for (BuyBackGoodsChangeNewTradeVO vo : mListTrade) {
			// The first trade record matching all three keys fills the cell; later matches are
			// ignored.
			if (titleOld.equals(vo.getOld_id()) && newCondition.equals(vo.getNew_condition()) &&newBrand.equals(vo.getNew_brand())) {
				view.setWeightAndSeiko(vo.getWeight(), vo.getLabor());
				break;
			}
		}
	}

	public ArrayList<BuyBackGoodsChangeNewConfrigVO> getRequestConfig() {
		ArrayList<BuyBackGoodsChangeNewConfrigVO> list = new ArrayList<BuyBackGoodsChangeNewConfrigVO>();
		for (MyTableButton view : mListTableButton) {
			// Only cells with a positive weight become records; weight and labor are turned back
			// into strings, so 2.5 becomes "2.5".
			if (view.getWeight() > 0) {
				BuyBackGoodsChangeNewConfrigVO configVO = new BuyBackGoodsChangeNewConfrigVO();
				configVO.setOld_id(view.getOldVO().getOld());
				configVO.setLabor("" + view.getSeiko());
				configVO.setNew_brand(view.getNewVO().getBrand());
				configVO.setNew_condition(view.getNewVO().getCondition());
				configVO.setOld_condition(view.getOldVO().getCondition());
				configVO.setWeight("" + view.getWeight());
				
				list.add(configVO);
			}
		}
		return list;
	}

	private void generLeftTable() {// 生成左侧竖向列表
		generLeftTableTitle();
		for (BuyBackGoodsChangeNewTableVO temp: mListNew) {
			mLayoutLeft.addView(generLeftTableRow(temp));
		}
	}
	
	private void generLeftTableTitle() {
		// 获取标题的view
		LinearLayout layout = new LinearLayout(mContext);
		layout.setLayoutParams(mParams);
		layout.setBackgroundColor(Color.parseColor("#f3f3f3"));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(WIDTH, HEIGHT);
		params.weight = 1;
		
		TextView tv = new TextView(mContext);
		tv.setBackground(null);
		tv.setText("新的/旧的");
		tv.setTextSize(13);
		tv.setGravity(Gravity.CENTER);
		tv.setLayoutParams(params);
		layout.addView(tv);
		
		mLayoutLeft.addView(layout);
	}
	
	/**
	 * Each row holds one text cell as wide as a grid column, showing the item's title and weight.
	 */
	private TableRow generLeftTableRow(BuyBackGoodsChangeNewTableVO btnTitle) {// 生成左侧竖向列表每一项
		TableLayout.LayoutParams params = new TableLayout.LayoutParams(WIDTH, HEIGHT);
		TableRow tableRow = new TableRow(mContext);
		tableRow.setLayoutParams(params);
		TextView tv = new TextView(mContext);
		tv.setBackgroundResource(R.drawable.table_btn);
		tv.setLayoutParams(mParams);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(13);
		if (btnTitle != null) {
			tv.setText(btnTitle.getTitle() + "(" + btnTitle.getWgt() + "g)");
		}
		tableRow.addView(tv);
		
		return tableRow;
	}

	private void generRightTableRowTitle() {
		// The header row is one cell wide per old item.
		int width =mParams.width * mListOld.size();
		TableRow.LayoutParams params1 = new TableRow.LayoutParams(width, HEIGHT);
		TableRow linear = new TableRow(mContext);
		linear.setLayoutParams(params1);
		TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		for (BuyBackGoodsChangeNewTableVO temp: mListOld) {
			LinearLayout layout = new LinearLayout(mContext);
			layout.setLayoutParams(mParams);
			
			TextView tv = new TextView(mContext);
			tv.setBackgroundResource(R.drawable.table_btn);
			tv.setGravity(Gravity.CENTER);
			tv.setTextSize(13);
			tv.setLayoutParams(params);
			tv.setText(temp.getTitle() + "(" + temp.getRealWgt() + "g)");
			layout.addView(tv);
			
			linear.addView(layout);
		}
		
		mLayoutRight.addView(linear);
	}
	

	/**
	 * 生成表格中新件/旧件对应数据
	 */
	private void generRightTable() {
		
		int width =mParams.width * mListOld.size();
		TableRow.LayoutParams tableParams = new TableRow.LayoutParams(width, HEIGHT);
		int rowCount = mListNew.size();
		int columnCount = mListOld.size();
		
		TableRow mTableRow;
		LinearLayout mLinearLayout;
		
		// Row i is the new item at index i and column j is the old item at index j; each cell
		// links both records and is prefilled before it is stored.
		for (int i = 0; i < rowCount; i++) {
			mTableRow = new TableRow(mContext);
			mTableRow.setLayoutParams(tableParams);
			mTableRow.setBackgroundColor(Color.RED);
			BuyBackGoodsChangeNewTableVO newBtnData = mListNew.get(i);
			
			for (int j = 0; j < columnCount; j++) {
				BuyBackGoodsChangeNewTableVO oldBtnData = mListOld.get(j);
				mLinearLayout = new LinearLayout(mContext);
				mLinearLayout.setLayoutParams(mParams);
				mLinearLayout.setBackgroundResource(R.drawable.table_btn);
				
				final MyTableButton button = new MyTableButton(mContext);
				TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				button.setLayoutParams(params);
				button.setRowAndColumn(i, j);
				button.setBackground(null);
				button.setOldVO(oldBtnData);
				button.setNewVO(newBtnData);
				
				// The captured button tells the listener which cell was clicked; the budgets are
				// computed at click time from the current weights.
				button.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onMyTableViewClick(button, calOldMaxWeight(button), calNewMaxWeight(button));
						}
					}
				});
				
				setTableButtonValue(button);
				
				mListTableButton.add(button);
				mLinearLayout.addView(button);
				mTableRow.addView(mLinearLayout);
			}
			
			mLayoutRight.addView(mTableRow);
		}
	}

	private double calOldMaxWeight(MyTableButton currentButton) {
		// 更新之前判断是否超过最大数
		int currentColumn = currentButton.getColumn();
		// Free weight in a column is the old item's real weight minus the weights of the other
		// cells in that column; a real weight of 10 with 3 and 2 used elsewhere leaves 5.
		double maxWeightOld = OtherUtil.parseDouble(mListOld.get(currentColumn).getRealWgt());
		int currentRow = currentButton.getRow();
		for (MyTableButton temp : mListTableButton) {
			if (temp.getColumn() == currentColumn && temp.getRow() != currentRow) {
				maxWeightOld -= temp.getWeight();
			}
		}
		return maxWeightOld;
	}
	
	private double calNewMaxWeight(MyTableButton currentButton) {
		int currentColumn = currentButton.getColumn();
		int currentRow = currentButton.getRow();
		// The same rule applies across a row, starting from the new item's weight.
		double maxWeightNew = OtherUtil.parseDouble(mListNew.get(currentRow).getWgt());
		for (MyTableButton temp : mListTableButton) {
			if (temp.getRow() == currentRow && temp.getColumn() != currentColumn) {
				maxWeightNew -= temp.getWeight();
			}
		}
		return maxWeightNew;
	}

	/**
	 * Receives the clicked cell and how much weight its old item and its new item still allow.
	 */
	public interface IMyTableViewListener {
		void onMyTableViewClick(MyTableButton view, double oldMaxWeight, double newMaxWeight);
	}
}
