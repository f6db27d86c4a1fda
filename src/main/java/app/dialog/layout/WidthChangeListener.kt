/*
 * Global-layout listener that reports each new nonzero width of a view to the callback, then
 * unregisters itself once a layout pass repeats the last reported width.
 */
package app.dialog.layout

import android.view.View
import android.view.ViewTreeObserver

internal class WidthChangeListener(
        private val view: View,
        private val callback: (View) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {
  private var lastWidth: Int? = null
  override fun onGlobalLayout() {
    // An unchanged width means layout has settled, so listening stops here.
    if (lastWidth != null && lastWidth == view.measuredWidth) {
      val observer = view.viewTreeObserver
      observer.removeOnGlobalLayoutListener(this)
      return
    }
    if (view.measuredWidth > 0 && view.measuredHeight > 0 && (lastWidth == null || lastWidth != view.measuredWidth)) {
      lastWidth = view.measuredWidth
      callback.invoke(view)
    }
  }
}
