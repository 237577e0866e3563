package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Adds no fields of its own; all of its state comes from BaseVO.
 */
public class CashierCollectSummarySalesVO extends BaseVO implements Serializable {
}
