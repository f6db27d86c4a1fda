package unnamed

import app.features.obu.active.callbacks.VehicleInfoDecryptHandler
import com.app.features.obu.active.ObuActiveConnectFragment

// even kinds close the screen, odd kinds go back to the device scan
class ObuActiveConnectAction(@JvmField val kind: Int, @JvmField val target: Any?) : Function0<Unit> {
    /**
     * The cast runs before the kind check, so target must be a VehicleInfoDecryptHandler for every
     * kind. Kinds outside 0 to 5 still cast, then do nothing.
     */
    override fun invoke() {
        val it = (target as VehicleInfoDecryptHandler).fragment
        when (kind) {
            0 -> it.requireActivity().finish()
            1 -> it.showBluetoothOffHint()
            2 -> it.requireActivity().finish()
            3 -> it.showBluetoothOffHint()
            4 -> it.requireActivity().finish()
            5 -> it.showBluetoothOffHint()
        }
    }
}
