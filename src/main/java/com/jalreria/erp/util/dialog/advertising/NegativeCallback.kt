/*
 * Callback that receives the Dialog when its negative action is clicked.
 */
package com.jalreria.erp.util.dialog.advertising

import android.app.Dialog

interface NegativeCallback {
    fun onNegativeClick(dialog: Dialog)
}
