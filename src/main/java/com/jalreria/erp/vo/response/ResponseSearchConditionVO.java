/*
 * Extends a search condition header with its list of child values. getChildren keeps every child's
 * id equal to the condition's id, and getSearchCondtionMainVO strips the children to give back a
 * bare header object.
 */
package com.jalreria.erp.vo.response;

import com.jalreria.erp.vo.db.SearchConditionMainVO;
import com.jalreria.erp.vo.db.SearchConditionValueVO;

import java.util.ArrayList;
import java.util.List;

public class ResponseSearchConditionVO extends SearchConditionMainVO {
    private List<SearchConditionValueVO> children;

    /**
     * Writes the inherited header fields directly, so they must be visible from this subclass.
     * children may be null here; getChildren replaces null later.
     */
    public ResponseSearchConditionVO(int id, String title,
                                     int type, int mode, int multiple, int required, List<SearchConditionValueVO> children) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.mode = mode;
        this.multiple = multiple;
        this.required = required;
        this.children = children;
    }

    /**
     * Runs on every call, not once. It turns null into a new empty list, and otherwise overwrites
     * each child's id with this condition's id. Example: a condition with id 7 and two children
     * makes both children report id 7 afterwards, whatever ids they had.
     */
    public ArrayList<SearchConditionValueVO> getChildren() {

        if (children == null) {
            children = new ArrayList<>();
        } else {
            // 子项的id统一设置为所属条件的id
            for (SearchConditionValueVO searchConditionValueVO : children) {
                searchConditionValueVO.setId(id);
            }
        }
        // The stored list must really be an ArrayList. A List of another type passed to the
        // constructor or setChildren fails this cast with ClassCastException.
        return (ArrayList<SearchConditionValueVO>) children;
    }

    public void setChildren(List<SearchConditionValueVO> children) {
        this.children = children;
    }


    /**
     * Builds a new SearchConditionMainVO from the six header fields only; the children are left
     * out.
     */
    public SearchConditionMainVO getSearchCondtionMainVO() {
        SearchConditionMainVO searchConditionMainVO = new SearchConditionMainVO();
        searchConditionMainVO.setId(id);
        searchConditionMainVO.setType(type);
        searchConditionMainVO.setMode(mode);
        searchConditionMainVO.setTitle(title);
        searchConditionMainVO.setMultiple(multiple);
        searchConditionMainVO.setRequired(required);
        return searchConditionMainVO;
    }
}
