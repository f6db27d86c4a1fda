/*
 * Updates the fragment's vehicleClassText view from the observed vehicle class text. Null or empty
 * text shows the vehicle_class_hint string colored with color_999999. Any other text is shown as
 * given, colored with color_333333. Both the text and the color depend on the same isNullOrEmpty
 * test, so the hint and its color always appear together.
 */
package app.feerate.query

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.app.features.query.service.feerate.FeerateQueryFragment
import com.app.features.webview.R

class VehicleClassObserver(private val fragment: FeerateQueryFragment) : Observer<String?> {
    override fun onChanged(text: String?) {
        fragment.viewBinding.vehicleClassText.apply {
            setText(if (text.isNullOrEmpty()) fragment.getString(R.string.vehicle_class_hint) else text)
            setTextColor(
                if (text.isNullOrEmpty()) {
                    ContextCompat.getColor(fragment.requireContext(), R.color.color_999999)
                } else {
                    ContextCompat.getColor(fragment.requireContext(), R.color.color_333333)
                }
            )
        }
    }
}
