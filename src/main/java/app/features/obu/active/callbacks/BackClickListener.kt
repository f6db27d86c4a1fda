/*
 * Forwards clicks on the back button to the activity's backListener.
 */
package app.features.obu.active.callbacks

import android.view.View
import com.app.features.obu.active.ObuActiveActivity

/**
 * 点击返回按钮调用该监听器
 */
class BackClickListener(
        private val activity: ObuActiveActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.backListener()
    }

}
