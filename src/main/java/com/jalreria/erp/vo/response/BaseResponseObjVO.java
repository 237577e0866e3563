package com.jalreria.erp.vo.response;


public class BaseResponseObjVO {
}
