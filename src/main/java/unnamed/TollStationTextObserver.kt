/*
 * Keeps the start and end toll station fields of the fee-rate query in step with the observed
 * station value. A null station shows the field's hint text in color_999999. A non-null station
 * shows its name in color_333333.
 */
package unnamed

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.app.features.query.service.feerate.FeerateQueryFragment
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.TollstationDto

// kind 0 shows the starting toll station, kind 1 the terminal one
class TollStationTextObserver(@JvmField val kind: Int, @JvmField val target: Any?) : Observer<TollstationDto?> {
    /**
     * target must be a FeerateQueryFragment; any kind other than 0 or 1 leaves both fields
     * unchanged.
     */
    override fun onChanged(t: TollstationDto?) {
        // str starts empty, so a non-null station whose name is null leaves the field blank while
        // still using color_333333.
        var str = ""
        val fragment = target as FeerateQueryFragment
        when (kind) {
            0 -> {
                val text: TextView = fragment.viewBinding.startingTollStationText
                if (t != null) {
                    val name = t.name
                    if (name != null) {
                        str = name
                    }
                } else {
                    str = fragment.getString(R.string.starting_toll_station_hint)
                }
                text.text = str
                val color = if (t == null) {
                    ContextCompat.getColor(fragment.requireContext(), R.color.color_999999)
                } else {
                    ContextCompat.getColor(fragment.requireContext(), R.color.color_333333)
                }
                fragment.viewBinding.startingTollStationText.setTextColor(color)
            }
            1 -> {
                // Kind 1 applies the same rules to terminalTollStationText with its own hint
                // string.
                val text2: TextView = fragment.viewBinding.terminalTollStationText
                if (t != null) {
                    val name = t.name
                    if (name != null) {
                        str = name
                    }
                } else {
                    str = fragment.getString(R.string.terminal_toll_station_hint)
                }
                text2.text = str
                val color2 = if (t == null) {
                    ContextCompat.getColor(fragment.requireContext(), R.color.color_999999)
                } else {
                    ContextCompat.getColor(fragment.requireContext(), R.color.color_333333)
                }
                fragment.viewBinding.terminalTollStationText.setTextColor(color2)
            }
        }
    }
}
