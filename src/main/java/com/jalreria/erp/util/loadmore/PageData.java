package com.jalreria.erp.util.loadmore;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页的加载结果：页码（从 1 开始）、数据、是否还有下一页
 */
public class PageData<T> {

    private final int page;
    private final boolean success;
    private final List<T> data;
    private final boolean hasMore;

    private PageData(int page, boolean success, List<T> data, boolean hasMore) {
        this.page = page;
        this.success = success;
        // Null data becomes an empty list, so getData never returns null.
        this.data = data == null ? new ArrayList<T>() : data;
        this.hasMore = hasMore;
    }

    public static <T> PageData<T> createSuccess(int page, List<T> data, boolean hasMore) {
        return new PageData<>(page, true, data, hasMore);
    }

    public static <T> PageData<T> createFailed(int page) {
        // Failed pages report hasMore as true; LoadMoreHelper never stores a failed page as
        // lastPage.
        return new PageData<>(page, false, null, true);
    }

    public int getPage() {
        return page;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<T> getData() {
        return data;
    }

    public boolean hasMore() {
        return hasMore;
    }
}
