package com.jalreria.erp.vo;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

public class MyPrintTemplateObjectVO extends BaseVO implements Serializable {
    private int mode;

    private boolean background;

    private float fontPt;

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

    private ArrayList<MyPrintTemplateObjectVO> childObjectList;

    private ArrayList<MyPrintTemplateChangeTableCellVO> childColumn;

    private ArrayList<MyPrintTemplateChangeTableCellVO> childRow;

    private Bitmap sourceBitmap;

    private boolean italic;

    private int textColor;

    private Bitmap bitmap;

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
}
