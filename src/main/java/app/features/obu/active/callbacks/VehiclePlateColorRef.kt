/*
 * Writes each received Int into the view model's countdownSeconds, and skips the assignment when
 * it already holds that value.
 */
package app.features.obu.active.callbacks

import app.obu.connect.VerifyViewModel

class VehiclePlateColorRef(private val receiver: VerifyViewModel) : (Int) -> Unit {
        override fun invoke(value: Int) {
            if (receiver.countdownSeconds.value != value) {
                receiver.countdownSeconds.value = value
            }
        }
    }
