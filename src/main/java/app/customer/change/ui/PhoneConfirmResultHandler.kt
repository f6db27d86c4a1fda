/*
 * Handles the phone confirmation lookup response. On SUCCESS it stores the returned module, cast
 * to a nullable String, as the activity's phoneNum and shows the message as a toast. Other codes
 * only show the toast.
 */
package app.customer.change.ui

import com.app.features.customer.service.CustomerPhoneChangeConfirmActivity
import com.app.library.remote.data.model.DataObjectModel
import com.blankj.utilcode.util.ToastUtils

class PhoneConfirmResultHandler(
    private val activity: CustomerPhoneChangeConfirmActivity
) : (DataObjectModel<*>) -> Unit {
    override fun invoke(resp: DataObjectModel<*>) {
        when (resp.code) {
            "SUCCESS" -> {
                // A module that is neither null nor a String makes this cast throw
                // ClassCastException.
                activity.phoneNum = resp.module as String?
                ToastUtils.showShort(resp.msg)
            }
            else -> ToastUtils.showShort(resp.msg)
        }
    }
}
