/*
 * Routes a click to the hosting activity's back handling; requireActivity throws if the fragment
 * is no longer attached.
 */
package app.mine.etcorder.ui

import android.view.View
import com.app.features.mine.operation.etcorder.EtcOrderRecordUserDetailFragment

class BackClickListener(private val fragment: EtcOrderRecordUserDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireActivity().onBackPressed()
    }
}
