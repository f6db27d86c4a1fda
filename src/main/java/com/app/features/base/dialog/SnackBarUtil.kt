/*
 * Shows one custom top-aligned Snackbar at a time. show first dismisses whatever currentSnackbar
 * holds. It then turns a new Snackbar's own view into a transparent, padding-free container pinned
 * under the status bar and fills it with snack_bar_layout. Finally it stores the bar so the next
 * show or dismiss can close it.
 */
package com.app.features.base.dialog

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.features.webview.R
import com.google.android.material.snackbar.Snackbar

object SnackBarUtil {

    private var currentSnackbar: Snackbar? = null

    /**
     * Reads the platform status_bar_height dimension by name; when the lookup finds no such
     * resource the id is 0 and the height stays 0, so the bar sits at the very top.
     */
    private fun getStatusBarHeight(activity: Activity): Int {
        var result = 0
        val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = activity.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    fun dismiss() {
        if (currentSnackbar != null) {
            currentSnackbar!!.dismiss()
        }
        currentSnackbar = null
    }

    fun show(
        activity: Activity, view: View, msg: String,
        tip: String,
        duration: Int = Snackbar.LENGTH_INDEFINITE,
        imageResId: Int = 0
    ) {
        try {
            dismiss()
            // The message is left empty because the visible text comes from the inflated layout
            // added below.
            val snackbar = Snackbar.make(view, "", duration)
            val parent = snackbar.view
            parent.elevation = 0f
            parent.setBackgroundColor(
                ContextCompat.getColor(
                    activity,
                    android.R.color.transparent
                )
            )
            parent.setPadding(0, 0, 0, 0)
            val statusBarHeight = getStatusBarHeight(activity)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            layoutParams.topMargin = statusBarHeight
            parent.layoutParams = layoutParams

            val layoutInflater = LayoutInflater.from(activity)
            val mView = layoutInflater.inflate(R.layout.snack_bar_layout, null)
            val textView = mView.findViewById<TextView>(R.id.snacl_bar_title)
            textView.text = msg
            val textView2 = mView.findViewById<TextView>(R.id.snacl_bar_tip)
            textView2.text = tip
            val imageView = mView.findViewById<ImageView>(R.id.snacl_bar_image)
            // An imageResId of 0, the default, hides the icon instead of loading a resource.
            if (imageResId != 0) {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(imageResId)
            } else {
                imageView.visibility = View.GONE
            }
            (parent as ViewGroup).addView(mView)
            snackbar.show()
            currentSnackbar = snackbar
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
