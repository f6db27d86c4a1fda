package com.app.features.base.dialog

import android.annotation.SuppressLint
import androidx.annotation.CheckResult
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import b.a.a.a
import b.a.a.d
import b.a.a.e
import com.app.features.webview.R
import com.app.library.tools.components.utils.CommonUtil

/**
 * Returns the receiver so the call can be chained before show().
 */
@SuppressLint("CheckResult")
@CheckResult
fun d.loading(
    hint: String? = null,
    @StringRes hintRes: Int? = null
): d {
    a(R.layout.dialog_loading)
    val rs = this.j.resources
    // Background color and corner radius of the dialog
    this.k.a(
        this.e_3,
        ContextCompat.getColor(this.j, R.color.transparent),
        CommonUtil.dip2pxFloat(this.j, 12.5f)
    )
    val tvMessage = e().findViewById<AppCompatTextView>(R.id.text_message)
    // A non-null hint wins over hintRes; with neither given, the message text is set to null and
    // shows empty.
    val message = when {
        hint != null -> hint
        hintRes != null -> rs.getString(hintRes)
        else -> null
    }
    tvMessage.text = message
    tvMessage.setTextColor(ContextCompat.getColor(this.j, R.color.color_ffffff))
    return this
}
