/*
 * Shows a message for SmsCodeDialog, choosing by API level. From API 29 it always uses a Toast,
 * and on 26–28 it uses a Toast only when notifications are enabled. Otherwise it uses
 * ShowNoticeAction, which opens a hint dialog on the fragment.
 */
package app.obu.issue.ui

import android.os.Build
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat

class ShowMessageHandler(val fragment: SmsCodeDialog) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.requireContext().apply {
            // The action receives this handler so that it can reach the fragment when invoked.
            val playonNotEnabled = ShowNoticeAction(this@ShowMessageHandler, message)
            val notificationManagerCompat = NotificationManagerCompat.from(this)
            val notificationEnabled = notificationManagerCompat.areNotificationsEnabled()
            when (Build.VERSION.SDK_INT) {
                in 1..25 -> playonNotEnabled(message)
                in 26..28 -> if (notificationEnabled) {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                } else {
                    playonNotEnabled(message)
                }

                else -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
