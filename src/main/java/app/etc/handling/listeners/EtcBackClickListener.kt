/*
 * Forwards each click, whatever view sent it, to the activity's backListener method.
 */
package app.etc.handling.listeners

import android.view.View
import com.app.features.etc.handling.EtcHandlingActivity

class EtcBackClickListener(
    private val activity: EtcHandlingActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.backListener()
    }
}
