package com.jalreria.erp.vo;

import android.graphics.Bitmap;
import com.jalreria.erp.custom.view.MyPrintTemplateChangeView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One element of a print template. It can nest further objects in childObjectList and table cells
 * in childColumn and childRow.
 */
public class MyPrintTemplateObjectVO extends BaseVO {
    /**
     * 每个缩放级别(MyPrintTemplateChangeView的级别)下相对所在格子的偏移
     */
    private HashMap<Integer, Float> changeX = new HashMap<Integer, Float>();
    /**
     * Uses the same per-level scheme as changeX, keyed by zoom level, and the two maps are read
     * and written separately.
     */
    private HashMap<Integer, Float> changeY = new HashMap<Integer, Float>();

    private int mode;
    private boolean background;
    /**
     * getTextSize scales sourceSize only; no method here reads fontPt.
     */
    private float fontPt;
    /**
     * Text size at MID_SCAN. getTextSize derives every other level from it.
     */
    private int sourceSize;
    private boolean bold;
    private String reportPage;
    private boolean choose;
    private String font;
    private int column;
    private int row;
    private String name;
    private float width;
    private float height;
    private float top;
    private float left;
    private int textAngle;
    private String text;
    private String color;
    private String style;
    private String image;
    /**
     * These three lists start empty, so their getters return a list on a new object unless a
     * setter was given null.
     */
    private ArrayList<MyPrintTemplateObjectVO> childObjectList = new ArrayList<MyPrintTemplateObjectVO>();
    private ArrayList<MyPrintTemplateChangeTableCellVO> childColumn = new ArrayList<MyPrintTemplateChangeTableCellVO>();
    private ArrayList<MyPrintTemplateChangeTableCellVO> childRow = new ArrayList<MyPrintTemplateChangeTableCellVO>();
    private Bitmap sourceBitmap;
    private boolean italic;
    private int textColor;
    /**
     * isInRect measures against this bitmap's pixel size, not the width and height fields. While
     * it is null the object can't be hit.
     */
    private Bitmap bitmap;
    /**
     * Base position. The per-level offset from changeX or changeY is added to it.
     */
    private float x;
    private float y;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isBackground() {
        return background;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    public float getFontPt() {
        return fontPt;
    }

    public void setFontPt(float fontPt) {
        this.fontPt = fontPt;
    }

    public int getSourceSize() {
        return sourceSize;
    }

    public void setSourceSize(int sourceSize) {
        this.sourceSize = sourceSize;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public String getReportPage() {
        return reportPage;
    }

    public void setReportPage(String reportPage) {
        this.reportPage = reportPage;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public int getTextAngle() {
        return textAngle;
    }

    public void setTextAngle(int textAngle) {
        this.textAngle = textAngle;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ArrayList<MyPrintTemplateObjectVO> getChildObjectList() {
        return childObjectList;
    }

    public void setChildObjectList(ArrayList<MyPrintTemplateObjectVO> childObjectList) {
        this.childObjectList = childObjectList;
    }

    public ArrayList<MyPrintTemplateChangeTableCellVO> getChildColumn() {
        return childColumn;
    }

    public void setChildColumn(ArrayList<MyPrintTemplateChangeTableCellVO> childColumn) {
        this.childColumn = childColumn;
    }

    public ArrayList<MyPrintTemplateChangeTableCellVO> getChildRow() {
        return childRow;
    }

    public void setChildRow(ArrayList<MyPrintTemplateChangeTableCellVO> childRow) {
        this.childRow = childRow;
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public void setSourceBitmap(Bitmap sourceBitmap) {
        this.sourceBitmap = sourceBitmap;
    }

    public boolean getItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    /**
     * The offset kept for this zoom level. A level that was never moved follows the MID_SCAN
     * offset, scaled by the view's RADIO per level, so the object keeps its place when zooming.
     */
    public float getChangeX(int level) {
        return getChange(changeX, level);
    }

    public void setChangeX(int level, float changeX) {
        this.changeX.put(level, changeX);
    }

    public float getChangeY(int level) {
        return getChange(changeY, level);
    }

    public void setChangeY(int level, float changeY) {
        this.changeY.put(level, changeY);
    }

    private static float getChange(HashMap<Integer, Float> change, int level) {
        // A value stored for this exact level always wins over the one derived from MID_SCAN, and
        // a stored 0 is returned as 0.
        Float value = change.get(level);
        if (value != null) {
            return value;
        }
        // Falls back to the MID_SCAN offset scaled to this level, or 0 if MID_SCAN has no entry.
        // For example, an offset of 10 at MID_SCAN with a ratio of 2 gives 40 two levels up and 5
        // one level down.
        Float mid = change.get(MyPrintTemplateChangeView.MID_SCAN);
        return mid == null ? 0 : mid * scanRadio(level, MyPrintTemplateChangeView.RADIO);
    }

    /**
     * Returns radio raised to (level - MID_SCAN). Only one loop runs: it multiplies above MID_SCAN
     * and divides below. At MID_SCAN neither loop runs and the result is 1.
     */
    private static float scanRadio(int level, float radio) {
        float scan = 1;
        for (int i = MyPrintTemplateChangeView.MID_SCAN; i < level; i++) {
            scan *= radio;
        }
        for (int i = MyPrintTemplateChangeView.MID_SCAN; i > level; i--) {
            scan /= radio;
        }
        return scan;
    }

    /**
     * 字体大小: sourceSize at MID_SCAN, grown or shrunk by TEXT_RADIO per zoom level.
     */
    public float getTextSize(int level) {
        // sourceSize is an int and the result a float. For example, 12 at two levels above
        // MID_SCAN with a ratio of 1.5 gives 27.
        return sourceSize * scanRadio(level, MyPrintTemplateChangeView.TEXT_RADIO);
    }

    /**
     * Whether the point (x, y) of the view falls on the bitmap drawn for this object at the given
     * zoom level. An object with no bitmap yet cannot be hit.
     */
    public boolean isInRect(float x, float y, int level) {
        if (bitmap == null) {
            return false;
        }
        // Here x and y are the touched point, so the object's own position must be read as this.x
        // and this.y.
        float left = this.x + getChangeX(level);
        float top = this.y + getChangeY(level);
        // Both edges count as inside, so a point exactly on the border is a hit.
        return x >= left && x <= left + bitmap.getWidth() && y >= top && y <= top + bitmap.getHeight();
    }
}
