/*
 * Packs one goods detail result as a main info object and two lists of layout items: regular
 * attributes and extended attributes. Each part is set and read separately. Nothing links the
 * lists to the main object.
 */
package com.jalreria.erp.vo.response;

import com.jalreria.erp.vo.BaseGoodInfoVO;
import com.jalreria.erp.vo.SearchItemDetailLayoutVO;

import java.util.ArrayList;

public class ResponseSearchGoodsDetailVO {
    private BaseGoodInfoVO main; // 商品主要信息
    private ArrayList<SearchItemDetailLayoutVO> normal; // 常规属性
    private ArrayList<SearchItemDetailLayoutVO> extend; // 扩展属性

    public BaseGoodInfoVO getMain() {
        return main;
    }

    public void setMain(BaseGoodInfoVO main) {
        this.main = main;
    }

    /**
     * Returns the stored list itself, not a copy, so callers that modify it change this object's
     * contents.
     */
    public ArrayList<SearchItemDetailLayoutVO> getNormal() {
        return normal;
    }

    public void setNormal(ArrayList<SearchItemDetailLayoutVO> normal) {
        this.normal = normal;
    }

    public ArrayList<SearchItemDetailLayoutVO> getExtend() {
        return extend;
    }

    public void setExtend(ArrayList<SearchItemDetailLayoutVO> extend) {
        this.extend = extend;
    }
}
