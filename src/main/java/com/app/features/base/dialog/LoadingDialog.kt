/*
 * Adds a loading extension to MaterialDialog that swaps in the dialog_loading layout, makes the
 * dialog background transparent with 12.5dp rounded corners, and writes a white message into the
 * layout's text view.
 */
package com.app.features.base.dialog

import android.annotation.SuppressLint
import androidx.annotation.CheckResult
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.app.features.webview.R
import com.app.library.tools.components.utils.CommonUtil

@SuppressLint("CheckResult")
@CheckResult
fun MaterialDialog.loading(
    hint: String? = null,
    @StringRes hintRes: Int? = null
): MaterialDialog {
    // The custom view must be set before getCustomView is called below.
    customView(viewRes = R.layout.dialog_loading)
    val rs = this.windowContext.resources
    // Background color and corner radius of the dialog
    this.dialogBehavior.setBackgroundColor(
        this.view,
        ContextCompat.getColor(this.windowContext, R.color.transparent),
        CommonUtil.dip2pxFloat(this.windowContext, 12.5f)
    )
    val tvMessage = getCustomView().findViewById<AppCompatTextView>(R.id.text_message)
    // An explicit hint wins over hintRes; with neither, the text is set to null, so the message
    // view shows nothing.
    val message = when {
        hint != null -> hint
        hintRes != null -> rs.getString(hintRes)
        else -> null
    }
    tvMessage.text = message
    tvMessage.setTextColor(ContextCompat.getColor(this.windowContext, R.color.color_ffffff))
    return this
}
