/*
 * Empty base type with no members, extended by several value classes.
 */
package com.jalreria.erp.vo;

public class BaseVO {
}
