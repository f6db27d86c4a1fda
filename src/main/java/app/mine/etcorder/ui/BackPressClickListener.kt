/*
 * Turns a click into the host activity's back press; requireActivity throws if the fragment is no
 * longer attached.
 */
package app.mine.etcorder.ui

import android.view.View
import com.app.features.mine.operation.etcorder.EtcOrderAllRecordFragment

class BackPressClickListener(val fragment: EtcOrderAllRecordFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requireActivity().onBackPressed()
    }
}
