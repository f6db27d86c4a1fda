/*
 * Copies a String? plate value into RewriteCheckFragment's first plate field. It uses an empty
 * string for null and skips the write when the fragment has no view.
 */
package app.features.obu.active.callbacks

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import com.app.features.obu.active.RewriteCheckFragment
import com.privevia.nmairrecharge.R

/**
 * Des : 车牌号码监听
 */
class RewriteCheckPlateObserver(private val fragment: RewriteCheckFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        val result = it as String?
        fragment.view?.findViewById<AppCompatEditText>(R.id.et_vehicleplate_first)
            ?.setText(result ?: "")
    }
}
