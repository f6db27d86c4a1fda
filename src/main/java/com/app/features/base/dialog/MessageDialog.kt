/*
 * Provides two MaterialDialog extensions that fill custom hint layouts: infoHint for an icon, two
 * text lines and a confirm button, and successHint for one text line and a button. Both give the
 * dialog a transparent background with dp_5 corners. Each text is taken from the explicit string,
 * then the string resource, then a default resource. Both return the same dialog for chaining.
 */
package com.app.features.base.dialog

import android.annotation.SuppressLint
import android.view.View
import androidx.annotation.CheckResult
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.app.features.webview.R
import com.google.android.material.button.MaterialButton

/**
 * Icon and colors are only applied when their resource is passed, so omitted ones keep what the
 * layout defines.
 */
@SuppressLint("CheckResult")
@CheckResult
fun MaterialDialog.infoHint(
    @DrawableRes ivHintRes: Int? = null,
    hint: String? = null,
    @StringRes hintRes: Int? = null,
    @ColorRes hintColorRes: Int? = null,
    hintTwo: String? = null,
    @StringRes hintTwoRes: Int? = null,
    @ColorRes hintTwoColorRes: Int? = null,
    hintTwoVisibilityState: Boolean = true,
    bthText: String? = null,
    @StringRes bthTextRes: Int? = null,
    @ColorRes bthBgColorRes: Int? = null
): MaterialDialog {
    // The lookups below expect iv_hint, tv_info, tv_info_two and btn_confirm in this layout.
    customView(viewRes = R.layout.dialog_select_hint_confirm)
    val rs = this.windowContext.resources
    // Background color and corner radius of the dialog
    this.dialogBehavior.setBackgroundColor(
        this.view,
        ContextCompat.getColor(this.windowContext, R.color.color_00ffffff),
        this.context.resources.getDimension(R.dimen.dp_5)
    )
    val ivHint = getCustomView().findViewById<AppCompatImageView>(R.id.iv_hint)
    val tvInfo = getCustomView().findViewById<AppCompatTextView>(R.id.tv_info)
    val tvInfoTwo = getCustomView().findViewById<AppCompatTextView>(R.id.tv_info_two)
    val btnConfirm = getCustomView().findViewById<MaterialButton>(R.id.btn_confirm)


    ivHintRes?.let {
        ivHint.setImageResource(it)
    }

    hintColorRes?.let {
        tvInfo.setTextColor(
            ContextCompat.getColor(this.context, it)
        )
    }

    hintTwoColorRes?.let {
        tvInfoTwo.setTextColor(
            ContextCompat.getColor(this.context, it)
        )
    }

    bthBgColorRes?.let {
        btnConfirm.setBackgroundColor(
            ContextCompat.getColor(this.context, it)
        )
    }

    // Button text falls back to bthTextRes, then to select_year_quarter_month_day_confirm; passing
    // bthText skips both lookups.
    btnConfirm.setText(
        bthText
            ?: rs.getString(
                bthTextRes
                    ?: R.string.select_year_quarter_month_day_confirm
            )
    )

    tvInfo.setText(
        when {
            hint != null -> hint
            hintRes != null -> rs.getString(hintRes)
            else -> rs.getString(R.string.info_hint)
        }
    )

    // With no hintTwo and no hintTwoRes, this line shows info_hint, the same default as the first
    // line.
    tvInfoTwo.setText(
        when {
            hintTwo != null -> hintTwo
            else -> rs.getString(hintTwoRes ?: R.string.info_hint)
        }
    )

    // Only hides the second line; passing true leaves whatever visibility the layout gives it.
    if (hintTwoVisibilityState.not()) {
        tvInfoTwo.visibility = View.GONE
    }

    return this
}

/**
 * Uses the same transparent, dp_5-cornered background but no icon or colors; the button defaults
 * to btn_text_confirm_one and the text to tv_bind_card_success.
 */
@SuppressLint("CheckResult")
@CheckResult
fun MaterialDialog.successHint(
    hint: String? = null,
    @StringRes hintRes: Int? = null,
    bthText: String? = null,
    @StringRes bthTextRes: Int? = null,
): MaterialDialog {
    customView(viewRes = R.layout.dialog_success_hint)
    val rs = this.windowContext.resources
    // Background color and corner radius of the dialog
    this.dialogBehavior.setBackgroundColor(
        this.view,
        ContextCompat.getColor(this.windowContext, R.color.color_00ffffff),
        this.context.resources.getDimension(R.dimen.dp_5)
    )
    val tvInfo = getCustomView().findViewById<AppCompatTextView>(R.id.tv_info)
    val btnConfirm = getCustomView().findViewById<MaterialButton>(R.id.btn_confirm)
    btnConfirm.setText(
        if (bthText == null) rs.getString(
            bthTextRes
                ?: R.string.btn_text_confirm_one
        ) else bthText
    )
    tvInfo.setText(
        if (hint == null) rs.getString(
            hintRes
                ?: R.string.tv_bind_card_success
        ) else hint
    )
    return this
}
