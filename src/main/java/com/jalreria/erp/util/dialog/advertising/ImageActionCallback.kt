/*
 * Callback that receives a data item of type T through onAction.
 */
package com.jalreria.erp.util.dialog.advertising

interface ImageActionCallback<T> {
    fun onAction(data: T)
}
