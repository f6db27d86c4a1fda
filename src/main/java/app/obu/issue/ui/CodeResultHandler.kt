/*
 * Handles a code-send Result for SmsCodeDialog. A success starts the dialog's countdownTimer. A
 * failure shows a message and re-enables getCodeButton with its default text.
 */
package app.obu.issue.ui

import android.os.Build
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import app.bluetooth.protocol.ApiError
import com.app.features.webview.R

// 验证码发送结果处理
internal class CodeResultHandler(val fragment: SmsCodeDialog) : (Result<Unit>) -> Unit {
    override fun invoke(result: Result<Unit>) {
        if (result.isSuccess) {
            result.getOrThrow()
            fragment.countDownTimer.start()
        }

        // A server error shows its own message, which may be empty, and any other error shows a
        // fixed fallback. On API 25 and below, and on 26–28 with notifications off, the text goes
        // to CodeFailureNoticeAction instead of a Toast. From API 29 a Toast is always used.
        result.exceptionOrNull()?.let { e ->
            val message = if (e is ApiError.ServerCallbackError) e.message.orEmpty() else "获取验证码失败。"
            val playonNotEnabled = CodeFailureNoticeAction(message, this)
            fragment.requireContext().apply {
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
            fragment.getCodeButton?.apply {
                isEnabled = true
            }
            fragment.getCodeButton?.apply {
                text = fragment.requireContext().getString(R.string.btn_code_text)
            }
        }
    }
}
