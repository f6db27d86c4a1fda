/*
 * Hands any click to the activity's backListener and ignores the clicked view.
 */
package app.mine.etcorder.ui

import android.view.View
import com.app.features.mine.operation.etcorder.EtcOrderRecordActivity

class BackClickListener3(val activity: EtcOrderRecordActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.backListener()
    }
}
