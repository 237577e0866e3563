package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Declares no state of its own. Everything it carries comes from BaseVO.
 */
public class SearchItemDetailLayoutVO extends BaseVO implements Serializable {
}
