/*
 * Shows the stay-tuned toast when a touch starts and consumes every touch event, so the view's own
 * click handling never runs.
 */
package app.etc.aftersales.obu

import android.view.MotionEvent
import android.view.View
import com.app.features.webview.R
import com.blankj.utilcode.util.ToastUtils

object StayTunedTouchListener : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // event is force-unwrapped, so a null event throws NullPointerException.
        if (event!!.action == MotionEvent.ACTION_DOWN)
            ToastUtils.showShort(R.string.stay_tuned)
        return true
    }
}
