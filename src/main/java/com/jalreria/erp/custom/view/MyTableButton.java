/*
 * A table cell button that shows a weight and labor line once a value is set; otherwise it draws a
 * rounded outline with a fixed two-character label centred in the view. onLayout captures the size
 * and computes the label position and outline rectangle, which onDraw then uses. The cell also
 * carries its row and column indexes and the old and new item records it links, which the
 * surrounding table reads back.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import com.jalreria.erp.utils.OtherUtil;
import com.jalreria.erp.vo.BuyBackGoodsChangeNewTableVO;

public class MyTableButton extends MyTypefaceTextView {

	private Paint paint;
	private int textColor;
	private int textAlign;

	private String text;
	private Paint.FontMetrics fm;
	private float textCenterX;
	private float textBaselineY;

	private int dp10;
	private int dp5;
	private int viewWidth;
	private int viewHeight;
	
	private RectF rect;
	
	public static final int TEXT_ALIGN_CENTER_VERTICAL = 0x0100;// 垂直居中
	public static final int TEXT_ALIGN_CENTER_HORIZONTAL = 0x1000; // 水平居中

	private int mRow, mColumn;
	private String mWeight, mSeiko;

	/**
	 * One stroke-style paint in a fixed colour draws both the outline and the label; sizes are
	 * converted from dp to px.
	 */
	public void init() {
		super.setTextSize(13);
		super.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		paint = new Paint();
		paint.setAntiAlias(true);// 设置画笔的锯齿效果 true是去除
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setStyle(Paint.Style.STROKE);
		paint.setTextSize(OtherUtil.dip2px(getContext(), 13));// 设置字体大小
		textColor = Color.parseColor("#b58c20");
		paint.setColor(textColor);
		textAlign = TEXT_ALIGN_CENTER_HORIZONTAL | TEXT_ALIGN_CENTER_VERTICAL;
		dp10 = OtherUtil.dip2px(getContext(), 10);
		dp5 = OtherUtil.dip2px(getContext(), 5);
		fm = paint.getFontMetrics();
	}

	public MyTableButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		init();
	}

	public MyTableButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}

	public MyTableButton(Context context) {
		super(context);
		
		init();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// The size is stored before setTextLocation runs, because that method positions everything
		// from viewWidth and viewHeight.
		viewWidth = this.getWidth();
		viewHeight = this.getHeight();
		super.onLayout(changed, left, top, right, bottom);
		setTextLocation();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		text = this.getText().toString();
		// The placeholder is drawn only while the text is empty; rect is built in onLayout, so
		// layout must happen before drawing.
		if(TextUtils.isEmpty(text)){
			canvas.drawRoundRect(rect, 5, 5, paint);
			canvas.drawText("兑换", textCenterX, textBaselineY, paint);
		}
		super.onDraw(canvas);
	}
	
	private void setTextLocation() {
		float textWidth = paint.measureText("兑换");
		// Centres the text box vertically: height 40 with ascent -12 and descent 3 gives a
		// baseline of 20 - 3 + 7.5 = 24.5.
		float textCenterVerticalBaselineY = viewHeight / 2 - fm.descent + (fm.descent - fm.ascent) / 2;
		if (textAlign == (TEXT_ALIGN_CENTER_VERTICAL | TEXT_ALIGN_CENTER_HORIZONTAL)) {// 垂直水平都居中
			textCenterX = viewWidth / 2.0f;
			textBaselineY = textCenterVerticalBaselineY;
		}
		// The outline pads the label by 10 dp on each side and by about 5 dp above and below.
		rect = new RectF(textCenterX - textWidth / 2 - dp10, textCenterVerticalBaselineY - fm.descent + fm.ascent - dp5, textCenterX + textWidth / 2 + dp10, textCenterVerticalBaselineY + fm.descent + dp5);
	}

	public void setRowAndColumn(int row, int column) {
		this.mRow = row;
		this.mColumn = column;
	}
	
	public void setWeightAndSeiko(String weight, String seiko) {
		this.mWeight = weight;
		this.mSeiko = seiko;
		// Setting non-empty text here also stops the placeholder outline from being drawn.
		this.setText("换" + OtherUtil.formatDoubleKeep3(mWeight) + "g工费￥" + OtherUtil.formatDoubleKeep2(seiko));
	}

	public double getWeight() {
		return OtherUtil.parseDouble(mWeight);
	}

	public double getSeiko() {
		return OtherUtil.parseDouble(mSeiko);
	}

	public int getRow() {
		return mRow;
	}

	public int getColumn() {
		return mColumn;
	}

	private BuyBackGoodsChangeNewTableVO mOldVO;
	private BuyBackGoodsChangeNewTableVO mNewVO;

	public void setOldVO(BuyBackGoodsChangeNewTableVO mOldVO) {
		this.mOldVO = mOldVO;
	}

	public BuyBackGoodsChangeNewTableVO getOldVO() {
		return mOldVO;
	}

	public void setNewVO(BuyBackGoodsChangeNewTableVO mNewVO) {
		this.mNewVO = mNewVO;
	}

	public BuyBackGoodsChangeNewTableVO getNewVO() {
		return mNewVO;
	}
}
