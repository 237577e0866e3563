package com.jalreria.erp.vo;

import java.io.Serializable;

/**
 * Declares no members of its own; all state comes from BaseVO.
 */
public class PosVO extends BaseVO implements Serializable {
}
