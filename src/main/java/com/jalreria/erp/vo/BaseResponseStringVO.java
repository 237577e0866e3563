package com.jalreria.erp.vo;

import java.io.Serializable;

public class BaseResponseStringVO extends BaseVO implements Serializable {
}
