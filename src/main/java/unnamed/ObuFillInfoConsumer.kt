/*
 * Handles three Rx events for ObuIssuedFillInfoFragment. Mode 0 shows the channel dialog with the
 * current channel code in its arguments, mode 1 shows the plate color dialog preset to the current
 * color, and mode 2 advances the step and submits vehicle info. Any other mode throws
 * NullPointerException.
 */
package unnamed

import androidx.core.os.bundleOf
import app.obu.issue.ui.ChannelSelectDialog
import com.app.features.base.dialog.VehiclePlateColorSelectDialog
import com.app.features.obu.active.ObuIssuedFillInfoFragment
import io.reactivex.functions.Consumer

class ObuFillInfoConsumer<T>(val mode: Int, val owner: Any) : Consumer<T> {
    override fun accept(t: T) {
        when (mode) {
            0 -> {
                t as Unit
                val fragment = owner as ObuIssuedFillInfoFragment
                (fragment.stationDialogLazyDe.value as ChannelSelectDialog)
                    .apply {
                        // A null channel defaults to 0.
                        val channelCode = fragment.viewModel.transactChannel.value ?: 0
                        // Existing arguments are updated in place, so other keys already in the
                        // bundle are kept; a new bundle is created only when there are none.
                        if (arguments != null) {
                            arguments?.putInt("ChannelCode", channelCode)
                        } else {
                            arguments = bundleOf("ChannelCode" to channelCode)
                        }
                    }
                    .show(fragment.childFragmentManager, "TransactChannelDialog")
            }
            1 -> {
                t as Unit
                val fragment = owner as ObuIssuedFillInfoFragment
                (fragment.plateColorDialogLazy.value as VehiclePlateColorSelectDialog)
                    .refreshSelectedColor(fragment.viewModel.vehiclePlateColor.value ?: 0)
                    .show(fragment.childFragmentManager, "VehiclePlateColorSelectDialog")
            }
            2 -> {
                t as Unit
                val fragment = owner as ObuIssuedFillInfoFragment
                // updateStep(1) is called before submitVehicleInfo.
                fragment.viewModel.updateStep(1)
                fragment.submitVehicleInfo()
            }
            else -> throw NullPointerException()
        }
    }
}
