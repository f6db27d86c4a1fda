package app.etc.aftersales

import android.content.Intent
import android.provider.Settings

/** Buttons of the "GPS is off" hint: 0 opens the system location settings, 1 only closes the hint. */
class GpsDialogAction(private val index: Int, private val fragment: QueryServiceFragment) : () -> Unit {
    override fun invoke() {
        if (index == 0) fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
