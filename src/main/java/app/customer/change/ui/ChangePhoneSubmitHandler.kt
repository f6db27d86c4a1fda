/*
 * Handles the response to a phone change submission. On SUCCESS it reads the card number, the
 * certificate type label and the certificate number from the screen. It converts the label back to
 * its numeric code through the activity's fieldIndexes map. It then opens the confirmation screen
 * with these values in a Bundle under the extra "data" and finishes the current activity. Other
 * codes only show the message as a toast.
 */
package app.customer.change.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.app.features.customer.service.CustomerPhoneChangeActivity
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R

class ChangePhoneSubmitHandler(
    private val activity: CustomerPhoneChangeActivity
) : (BaseModel) -> Unit {
    override fun invoke(resp: BaseModel) {
        when (resp.code) {
            "SUCCESS" -> {
                val cardId = activity.findViewById<AppCompatEditText>(R.id.ed_card_no_hint)
                val cardIdString = cardId.text?.toString()
                val certificateType = activity.findViewById<AppCompatTextView>(R.id.ed_certificate_type_hint)
                val certificateTypeString = certificateType.text?.toString()
                // The lookup yields null when fieldIndexes was never filled or when the label's
                // text is not one of the loaded type names.
                val certificateTypeIndex = activity.fieldIndexes?.get(certificateTypeString)
                val certificateNo = activity.findViewById<AppCompatEditText>(R.id.ed_certificate_no_hint)
                val certificateNoString = certificateNo.text?.toString()
                // The implicit action is restricted to this app's package, so only a component of
                // this app can receive it.
                val intent = Intent("com.app.features.customer.service.change.phone.confirm.open").setPackage(activity.packageName)
                val bundle = Bundle()
                bundle.putString("cardNo", cardIdString)
                // Without a code, the idType key is left out of the bundle entirely rather than
                // written as a default value.
                if (certificateTypeIndex != null) {
                    bundle.putInt("idType", certificateTypeIndex)
                }
                bundle.putString("idNum", certificateNoString)
                intent.putExtra("data", bundle)
                // The confirmation screen is started before this activity finishes itself, which
                // removes this activity from the back stack.
                activity.toStartNewAtcityThisNoFinish(intent)
                activity.finish()
            }
            else -> ToastUtils.showShort(resp.msg)
        }
    }
}
