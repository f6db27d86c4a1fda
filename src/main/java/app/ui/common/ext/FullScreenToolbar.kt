package app.ui.common.ext

import androidx.annotation.ColorRes
import app.hintdialog.setFullScreenToolBarAndStatusBar
import com.app.features.base.base.BaseArchitectureFragment
import com.app.features.webview.R

/** Toolbar drawn under a transparent status bar: title, bar colour, title colour, status-bar icon mode. */
fun BaseArchitectureFragment.setupFullScreenToolbar(
    title: String,
    @ColorRes bgColor: Int = android.R.color.transparent,
    @ColorRes titleColor: Int = R.color.color_ffffff,
    isLightMode: Boolean = false
) = setFullScreenToolBarAndStatusBar(title, bgColor, titleColor, isDarkIcon = isLightMode)
