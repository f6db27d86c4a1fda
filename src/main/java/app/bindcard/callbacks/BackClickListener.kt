/*
 * Forwards any click on its view to the binding activity's backListener, whichever view was
 * clicked.
 */
package app.bindcard.callbacks

import android.view.View
import com.app.features.etc.binding.EtcBindingActivity

class BackClickListener(
    private val activity: EtcBindingActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.backListener()
    }
}
