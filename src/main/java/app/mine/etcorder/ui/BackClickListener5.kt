/*
 * Handles a back tap in EtcOrderRecordFragment by passing it to the host activity's back handling.
 */
package app.mine.etcorder.ui

import android.view.View
import com.app.features.mine.operation.etcorder.EtcOrderRecordFragment

class BackClickListener5(private val fragment: EtcOrderRecordFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.requireActivity().onBackPressed()
    }
}
