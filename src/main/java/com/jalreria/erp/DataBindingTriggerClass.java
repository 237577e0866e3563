/*
 * An empty public class with no fields, methods or behaviour.
 */
package com.jalreria.erp;

public class DataBindingTriggerClass {
}
