/*
 * Runs one of two actions for the QueryServiceFragment held in target: variant 0 starts the
 * outlets page through a VIEW intent, and variant 1 opens the system location source settings.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import app.etc.aftersales.QueryServiceFragment

/**
 * Actions of the service query page; [variant] opens either the outlets page or the location settings.
 */
class LocationSettingsAction(@JvmField val variant: Int, @JvmField val target: Any) : () -> Unit {

    override fun invoke() {
        val variant = this.variant
        if (variant != 0) {
            if (variant != 1) {
                throw NullPointerException()
            } else {
                (target as QueryServiceFragment).startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS"))
            }
        } else {
            val fragment = target as QueryServiceFragment
            val context = fragment.requireContext()
            // setPackage limits the VIEW intent to this app's own package, so only an activity of
            // this app can handle the link.
            val intent = Intent("android.intent.action.VIEW", Uri.parse("http://www.query.com/etc/outlets"))
                .setPackage(context.packageName)
            fragment.toStartNewAtcityThisNoFinish(intent)
        }
    }
}
