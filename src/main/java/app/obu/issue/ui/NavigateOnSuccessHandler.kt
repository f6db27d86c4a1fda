/*
 * On success, closes SmsCodeDialog and navigates along the given action, forwarding the dialog's
 * arguments. On an ApiError.ServerCallbackError, it chooses by API level how to show the server
 * message.
 */
package app.obu.issue.ui

import android.os.Build
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.fragment.findNavController
import app.bluetooth.protocol.ApiError

class NavigateOnSuccessHandler(private val fragment: SmsCodeDialog) : (Result<Unit>) -> Unit {
    override fun invoke(p1: Result<Unit>) {
        // The let block yields exceptionOrNull, so a success gives null and stops the chain, and
        // takeIf drops other exception types with nothing shown.
        p1.let {
            if (it.isSuccess) {
                it.getOrThrow()
                fragment.dismiss()
                fragment.findNavController().navigate(
                    com.privevia.nmairrecharge.R.id.action_obuIssuedOneFragment_to_obuIssuedUploadPhotoFragment,
                    fragment.arguments
                )
            }
            it.exceptionOrNull()
        }?.takeIf { it is ApiError.ServerCallbackError }?.let { e ->
            val playonNotEnabled = NoOpStringAction
            fragment.requireContext().apply {
                val message = (e as ApiError.ServerCallbackError).message.orEmpty()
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
}
