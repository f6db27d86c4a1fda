/*
 * Shows and dismisses one blocking loading dialog built by the loading extension. The dialog
 * reference lives in the companion object, so every DialogHelp object returned by instance reads
 * and replaces the same dialog. showLoading always closes the previous dialog first, and
 * dismissLoading clears the reference.
 */
package com.app.features.base.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog

class DialogHelp {


    companion object {

        val instance: DialogHelp
            get() = INSTANCE ?: synchronized(this) {
                INSTANCE ?: DialogHelp()
            }

        @Volatile
        private var INSTANCE: DialogHelp? = null
        @SuppressLint("StaticFieldLeak")
        private var loadingDialog: MaterialDialog? = null
        @SuppressLint("StaticFieldLeak")
        private var loadingDialogTwo: MaterialDialog? = null
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * False when no dialog has been shown or it was already dismissed through dismissLoading.
     */
    val loadingShowStatus:Boolean
        get() {
            return loadingDialog?.isShowing ?: false
        }

    fun showLoading(
        context: Context,
        hint: String? = null,
        @StringRes hintRes: Int? = null,
        listener: DialogInterface.OnDismissListener? = null
    ) {
        this.dismissLoading()
        val builder = MaterialDialog(context).loading(hint, hintRes)
        builder.cancelable(false)
        builder.cancelOnTouchOutside(false)
        builder.setOnDismissListener(listener)
        builder.show()
        loadingDialog = builder
    }
}
