package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Declares no fields of its own; all it holds comes from BaseVO.
 */
public class GoodsTagVO extends BaseVO implements Serializable {
}
