/*
 * A shared touch listener that shows a short stay-tuned toast on each press.
 */
package app.etc.aftersales.obu

import android.view.MotionEvent
import android.view.View
import com.app.features.webview.R
import com.blankj.utilcode.util.ToastUtils

object ComingSoonTouchListener : View.OnTouchListener{
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN){
            ToastUtils.showShort(R.string.stay_tuned)
        }
        // Returning true consumes every event, so the view's own click handling never runs.
        return true
    }

}
