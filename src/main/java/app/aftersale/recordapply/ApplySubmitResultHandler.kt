/*
 * Handles the result of the after-sale apply submission for AfterSaleOrderApplyOperationFragment
 * and is used as a plain function from Result to Unit. On success it shows the short toast 提交申请成功,
 * hides the loading indicator and pops the back stack. On failure it hides the loading indicator
 * and reports the exception message as a Toast or through HintDialogs, chosen by SDK level and
 * notification permission.
 */
package app.aftersale.recordapply

import android.os.Build
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.navigation.fragment.findNavController
import app.hintdialog.HintDialogs
import com.app.features.mine.operation.aftersaleorder.AfterSaleOrderApplyOperationFragment
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils

internal class ApplySubmitResultHandler(
    private val fragment: AfterSaleOrderApplyOperationFragment
) : (Result<BaseModel>) -> Unit {

    override fun invoke(result: Result<BaseModel>) = fragment.run {
        if (result.isSuccess) {
            result.getOrNull()
            ToastUtils.showShort("提交申请成功")
            dismissLoading()
            findNavController().popBackStack()
        }

        // A Result is either a success or a failure, so only one of the two blocks runs. Inside
        // this block, message is the Throwable's own message, or an empty string when it has none.
        result.exceptionOrNull()?.run {
            dismissLoading()
            val message = message ?: ""
            val targetContext = requireContext()
            val noNotificationAction = { _: String -> HintDialogs.showMessage(fragment, message) }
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
        }
        // Returning Unit explicitly makes invoke match the (Result<BaseModel>) -> Unit function
        // type, because run returns its last expression.
        Unit
    }
}
