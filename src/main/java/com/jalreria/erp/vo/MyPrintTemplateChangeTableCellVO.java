package com.jalreria.erp.vo;


/**
 * Unlike most VOs here it does not implement Serializable. It is the element type of the
 * childColumn and childRow lists in MyPrintTemplateObjectVO.
 */
public class MyPrintTemplateChangeTableCellVO extends BaseVO {
    private float width;
    private String name;
    private String text;
    private String font;
    /**
     * left and top are floats that read 0 until set.
     */
    private float left;
    private float top;

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        this.top = top;
    }
}
