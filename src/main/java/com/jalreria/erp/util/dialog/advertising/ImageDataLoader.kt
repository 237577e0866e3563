/*
 * Puts DATA into an ImageView and returns a RESULT, taking DATA in and giving RESULT out.
 */
package com.jalreria.erp.util.dialog.advertising

import android.widget.ImageView

interface ImageDataLoader<in DATA, out RESULT> {
    fun load(target: ImageView, data: DATA): RESULT
}
