package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * This holds a start and end range with an index; nothing here checks that start <= end or that
 * the values are non-negative.
 */
public class TextPositionVO extends BaseVO implements Serializable {
    private int end;
    private int start;
    private int index;

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
