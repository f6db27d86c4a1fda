/*
 * Mirrors a String value into the fragment's first plate field. It writes an empty string for null
 * and does nothing once the fragment has no view; a non-String value throws ClassCastException.
 */
package app.features.obu.active.callbacks

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import com.app.features.obu.active.ObuIssuedFillInfoFragment
import com.privevia.nmairrecharge.R

/**
 * Des : 车牌号码监听
 */
class ObuIssuedPlateObserver(private val fragment: ObuIssuedFillInfoFragment) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        val result = it as String?
        fragment.view?.findViewById<AppCompatEditText>(R.id.et_vehicleplate_first)
            ?.setText(result ?: "")
    }
}
