/*
 * Shows a message for AfterSaleOrderApplyOperationFragment. It uses HintDialogs on API 25 and
 * below, and on API 26 to 28 when notifications are disabled; in every other case it shows a short
 * Toast.
 */
package app.aftersale.recordapply

import android.os.Build
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import app.hintdialog.HintDialogs
import com.app.features.mine.operation.aftersaleorder.AfterSaleOrderApplyOperationFragment

internal class ApplyToastMessageHandler(
    private val fragment: AfterSaleOrderApplyOperationFragment
) : (String) -> Unit {

    override fun invoke(message: String) = fragment.run {
        val targetContext = requireContext()
        val noNotificationAction = { _: String -> HintDialogs.showMessage(this, message) }
        val notificationEnabled = NotificationManagerCompat.from(targetContext).areNotificationsEnabled()
        // Up to API 25, and on API 26–28 with notifications disabled, the message is not shown as a Toast
        when (Build.VERSION.SDK_INT) {
            in 25 downTo 0 -> noNotificationAction(message)
            in 26..28 -> when (notificationEnabled) {
                false -> noNotificationAction(message)
                else -> Toast.makeText(targetContext, message, Toast.LENGTH_SHORT).show()
            }
            else -> Toast.makeText(targetContext, message, Toast.LENGTH_SHORT).show()
        }
        Unit
    }
}
