/*
 * Handles the result of SMS code verification on an SmsCodeDialog; the two cases differ only in
 * navigation destination. On success it copies channel, phone, list number, face card number,
 * serial number and business type from the ObuDropActiveBean into the dialog's arguments Bundle
 * under fixed keys. It then dismisses the dialog and navigates with those arguments: case 0 goes
 * to obuIssuedObuDropConnectFragment and case 1 to rewriteObuConnectFragment. On failure, a
 * ServerCallbackError's message is toasted depending on API level and notification state, and any
 * other exception shows a fixed short toast.
 */
package unnamed

import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.fragment.findNavController
import app.bluetooth.protocol.ApiError
import app.obu.issue.ui.SmsCodeDialog
import com.app.library.remote.data.model.bean.ObuDropActiveBean
import com.blankj.utilcode.util.ToastUtils

class VerifyCodeResultLambda(val caseIndex: Int, val fragment: Any) : (Result<ObuDropActiveBean>) -> kotlin.Unit {
    /**
     * A Result is either a success or a failure, so for any call only one of the two blocks below
     * does work.
     */
    override fun invoke(p1: Result<ObuDropActiveBean>): kotlin.Unit = when (caseIndex) {
                0 -> {
                    val dialog = fragment as SmsCodeDialog
                    if (p1.isSuccess) {
                        // getOrThrow cannot throw here because isSuccess was checked just above.
                        val success = p1.getOrThrow()
                        // If the dialog has no arguments Bundle, every put is skipped and
                        // navigation receives null arguments.
                        dialog.arguments?.putString("IssueChannel", success.getChannel())
                        dialog.arguments?.putString("Phone", success.getTel())
                        dialog.arguments?.putString("ListNo", success.getListNo())
                        dialog.arguments?.putString("CardNo", success.getFaceCardNum())
                        dialog.arguments?.putString("SerialNumber", success.getSerialNumber())
                        dialog.arguments?.putString("ObuDropActive_BussType", success.getBussType())
                        dialog.dismiss()
                        // Navigates with the same Bundle just filled, so the destination receives
                        // all six keys.
                        dialog.findNavController().navigate(com.privevia.nmairrecharge.R.id.obuIssuedObuDropConnectFragment, dialog.arguments)
                    }
                    p1.exceptionOrNull()?.let {
                        when (it) {
                            is ApiError.ServerCallbackError -> {
                                Log.e("SmscodeVerifyDialogTAG", "setObserve: error.errorMessage")
                                val context = dialog.requireContext()
                                val message = it.errorMessage
                                val noNotificationAction: () -> kotlin.Unit = {}
                                // The notification state is read even on API levels where the
                                // branches below ignore it.
                                val areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
                                val sdkInt = Build.VERSION.SDK_INT
                                // Below API 26 nothing is shown; on API 26-28 the toast needs notifications enabled
                                if (25 >= sdkInt) {
                                    // For example, SDK 24 shows nothing whatever the notification
                                    // state.
                                    noNotificationAction()
                                } else if (26 > sdkInt || 28 < sdkInt) {
                                    // Reached for API 29 and above; for example, SDK 30 toasts the
                                    // server message even with notifications turned off.
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                                } else if (areNotificationsEnabled) {
                                    // For example, SDK 27 toasts only when notifications are
                                    // enabled and otherwise falls through to the empty action.
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                                } else {
                                    noNotificationAction()
                                }
                            }
                            else -> {
                                // Any exception other than ServerCallbackError gets this fixed
                                // message instead of its own text.
                                ToastUtils.showShort("验证码验证失败")
                            }
                        }
                    }
                    // Makes the branch evaluate to Unit, matching the lambda's return type.
                    Unit
                }
                1 -> {
                    val dialog = fragment as SmsCodeDialog
                    // Same handling as case 0, apart from the navigation destination below.
                    if (p1.isSuccess) {
                        val success = p1.getOrThrow()
                        dialog.arguments?.putString("IssueChannel", success.getChannel())
                        dialog.arguments?.putString("Phone", success.getTel())
                        dialog.arguments?.putString("ListNo", success.getListNo())
                        dialog.arguments?.putString("CardNo", success.getFaceCardNum())
                        dialog.arguments?.putString("SerialNumber", success.getSerialNumber())
                        dialog.arguments?.putString("ObuDropActive_BussType", success.getBussType())
                        dialog.dismiss()
                        // Destination for the rewrite flow, receiving the same argument keys as
                        // case 0.
                        dialog.findNavController().navigate(com.privevia.nmairrecharge.R.id.rewriteObuConnectFragment, dialog.arguments)
                    }
                    p1.exceptionOrNull()?.let {
                        when (it) {
                            is ApiError.ServerCallbackError -> {
                                val context = dialog.requireContext()
                                val message = it.errorMessage
                                val noNotificationAction: () -> kotlin.Unit = {}
                                val areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
                                val sdkInt = Build.VERSION.SDK_INT
                                // Below API 26 nothing is shown; on API 26-28 the toast needs notifications enabled
                                if (25 >= sdkInt) {
                                    noNotificationAction()
                                } else if (26 > sdkInt || 28 < sdkInt) {
                                    // For example, SDK 31 toasts the message regardless of
                                    // notification state.
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                                } else if (areNotificationsEnabled) {
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                                } else {
                                    noNotificationAction()
                                }
                            }
                            else -> {
                                // Non-server errors get the same fixed message as in case 0.
                                ToastUtils.showShort("验证码验证失败")
                            }
                        }
                    }
                    Unit
                }
                else -> throw NullPointerException()
            }
}
