/*
 * Declares an empty public utility class with no fields or methods.
 */
package com.jalreria.erp.mvp.base.util;

public class ApiUtil
{
}
