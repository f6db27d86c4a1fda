/*
 * Fills in the pass details once a PassOrderInfo arrives. It swaps the loading hint for the
 * details panel, then writes the route and the fee of the first record only.
 */
package app.etc.aftersales

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.CommonUtils
import com.app.library.remote.data.model.bean.PassOrderInfo
import com.privevia.nmairrecharge.R

class PassOrderInfoHandler(private val fragment: QueryServiceFragment) : (PassOrderInfo) -> Unit {
    override fun invoke(info: PassOrderInfo) {
        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_loading_pass_info_hint).apply {
            visibility = View.GONE
        }
        fragment.requireView().findViewById<ConstraintLayout>(R.id.cl_pass_details).apply {
            visibility = View.VISIBLE
        }
        // Only list[0] is read, so an empty list throws IndexOutOfBoundsException after the panel
        // has already been made visible. The text is the builder's start, then the entry name, "-
        // " and the exit name, for example "A- B".
        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_station_name).apply {
            text = CommonUtils.newBuilderForText(this, "tv_station_name")
                .append(info.list[0].enStationName)
                .append('-')
                .append(' ')
                .append(info.list[0].exStationName)
                .toString()
        }
        fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_pass_bill_money).apply {
            // The fee is shown through plain toString, with no currency formatting.
            text = info.list[0].totalFee.toString()
        }
    }
}
