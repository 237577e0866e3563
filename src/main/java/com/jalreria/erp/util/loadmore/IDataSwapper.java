package com.jalreria.erp.util.loadmore;

import java.util.List;

/**
 * 列表数据的替换（第一页）与追加（后续页）
 */
public interface IDataSwapper<T> {

    /**
     * Replaces the whole list; LoadMoreHelper calls this only for page 1.
     */
    void swapData(List<? extends T> list);

    /**
     * Adds to the end of the list; called for every page after the first.
     */
    void appendData(List<? extends T> list);
}
