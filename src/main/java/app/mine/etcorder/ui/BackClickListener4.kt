/*
 * Sends any click on to the detail fragment's host activity as a back press.
 */
package app.mine.etcorder.ui

import android.view.View
import com.app.features.mine.operation.etcorder.EtcOrderRecordDetailFragment

class BackClickListener4(private val fragment: EtcOrderRecordDetailFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.requireActivity().onBackPressed()
    }
}
