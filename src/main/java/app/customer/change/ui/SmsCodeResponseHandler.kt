/*
 * Handles the SMS-code request result for the confirm screen: success stores the returned phone,
 * disables the get-code button and starts codeTimer; failure enables the button again, restores
 * its label and toasts the message.
 */
package app.customer.change.ui

import android.widget.Button
import com.app.features.customer.service.CustomerInfoChangeConfirmActivity
import com.app.features.webview.R
import com.app.library.remote.data.model.DataObjectModel
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.button.MaterialButton

class SmsCodeResponseHandler(private val activity: CustomerInfoChangeConfirmActivity) : (DataObjectModel<String>) -> Unit {

    override fun invoke(smsPhone: DataObjectModel<String>) {
        when (smsPhone.code) {
            "SUCCESS" -> {
                // After this, the get-code button is disabled before codeTimer starts, so nothing
                // on the success path lets it send another request.
                this.activity.phoneNumber = smsPhone.module
                (this.activity.findViewById<MaterialButton>(R.id.btn_get_code) as? Button)?.isEnabled = false
                this.activity.codeTimer.start()
                ToastUtils.showShort(R.string.tv_smscode_send_success)
            }
            else -> {
                (activity.findViewById<MaterialButton>(R.id.btn_get_code))?.isEnabled = true
                (activity.findViewById<MaterialButton>(R.id.btn_get_code))?.text = activity.applicationContext?.getString(R.string.btn_code_text)
                // At this point the button is enabled again with its default label, so the user
                // can retry.
                ToastUtils.showShort(smsPhone.msg)
            }
        }
    }
}
