/*
 * Draws its own text on top of the TextView, breaking it into lines by measured pixel width
 * instead of at word boundaries. onDraw lets the superclass draw, fills the whole canvas with
 * white, and then splits the text with autoSplit to a width of getWidth()-10. It draws each piece
 * with its own paint, which init gives the current text color and a fixed size of 14dp. Each
 * following line moves down by the font height plus its leading.
 */
package com.jalreria.erp.custom.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自动换行的文本显示
 */
public class AutoText extends AppCompatTextView {
    
	/**
	 * This paint is separate from the TextView's own paint, so textSize set on the view does not
	 * change how the lines below are measured or drawn.
	 */
	private Paint mPaint;
    private Context mContext;
    
	public AutoText(Context context) {
		this(context, null);
		mContext = context;
	}

	public AutoText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		mContext = context;
	}
	
	public AutoText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The paint must exist before init configures it. The three constructors chain to this
		// one, so every instance gets it.
		mPaint = new Paint();
		init();
		mContext = context;
	}
	
	private void init(){
		mPaint.setAntiAlias(true);
		mPaint.setColor(getCurrentTextColor());
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setTextSize(getRawSize(TypedValue.COMPLEX_UNIT_DIP, 14));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The opaque white fill covers whatever super.onDraw painted, so only the hand-drawn lines
		// remain visible.
		canvas.drawColor(0xffffffff);
		//得到FontMetrics对象
	    Paint.FontMetrics fm = mPaint.getFontMetrics();
	    //计算行高
	    float lineHeight = fm.descent - fm.ascent;
	    // The first baseline sits one full line height down, which keeps the ascent of the first
	    // line inside the view.
	    float y = lineHeight;    
	    String content = getText().toString();
	   
	    //对字符串进行切割
	    String[] lines = autoSplit(content, mPaint, getWidth()-10);
	    
	    System.out.printf("line indexs: %s\n", Arrays.toString(lines));
	    //遍历每一行字符串
	    for(String line : lines){
	        //绘制一行
	        canvas.drawText(line, 0, y, mPaint);
	        //重新设置y坐标
	        y+=lineHeight + fm.leading;        
	    }
	}
	
	/**
	 * 对字符串进行分割，使其大小范围为[0, maxWidth]。
	 */
	private String[] autoSplit(String content,Paint p,float maxWidth){
	    
		int length = content.length();
	    
	    float wordWidth = p.measureText(content);
	    int start = 0, end = 1, i = 0; 
	    
	    // Text that fits the width is returned as one line without scanning character by
	    // character.
	    if(wordWidth <= maxWidth){
	        return new String[]{content};
	    }
	    else{
	        // Grows as lines are cut, since breaks fall where widths overflow and the line count
	        // cannot be known from the total width.
	        List<String> lines = new ArrayList<>();
	        
	        while(start < length){
	            // A piece is cut once it exceeds maxWidth, leaving out the character that overflowed.
	            if (p.measureText(content, start, end) > maxWidth) {    //文本宽度超出控件宽度时  
                    // The cut drops the character that overflowed. If a single character is wider
                    // than maxWidth, it is kept anyway, so start always moves forward. For
                    // example, if three characters fit and "abcdef" is measured, the first cut at
                    // end=4 gives "abc" and the final fragment is "def".
                    int cut = end - 1 > start ? end - 1 : end;
                    lines.add((String) content.subSequence(start, cut));
                    start = cut;
                }  
                // Whatever remains once end reaches the length becomes the last line, even when it
                // is shorter than the width.
                if (end == length) {    //不足一行的文本  
                    lines.add((String) content.subSequence(start, end));
                    break;  
                }
                end += 1;
	        }
	        //最终结果
	        return lines.toArray(new String[0]);
	    }
	}
	
	/**
	 * 将值转换为在某制定单位中的值
	 */
	public float getRawSize(int unit, float value) {   
        // Falls back to the system resources when there is no context, so the conversion still
        // uses some display metrics.
        Context c = getContext();  
        Resources r = c == null ? Resources.getSystem() : c.getResources();  
          
        return TypedValue.applyDimension(unit, value, r.getDisplayMetrics());   
    } 

}
