/*
 * On a successful response, opens the info-change confirm screen through an implicit intent
 * limited to this app's package, carrying the response module and the issuing agency's code in a
 * bundle; otherwise it toasts the message.
 */
package app.customer.change.ui

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.widget.AppCompatTextView
import com.app.features.customer.service.CustomerInfoChangeActivity
import com.app.library.remote.data.model.DataObjectModel
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R

class ConfirmNavigator(private val activity: CustomerInfoChangeActivity) : (DataObjectModel<*>) -> Unit {

    override fun invoke(result: DataObjectModel<*>) {
        when (result.code) {
            "SUCCESS" -> {
                val intent = Intent("com.app.features.customer.service.change.info.confirm.open").setPackage(this.activity.getPackageName())
                val bundle = Bundle()
                // The visible agency text is the key into stringValues, the description-to-code
                // map OrgCodeResponseHandler fills; a null map or unknown text yields a null
                // OrgCode.
                val orgCode = this.activity.stringValues?.get(this.activity.findViewById<AppCompatTextView>(R.id.ed_issue_agency_hint).text?.toString())
                bundle.putParcelable("data", result.module as Parcelable?)
                bundle.putString("OrgCode", orgCode)
                intent.putExtra("bundle", bundle)
                this.activity.toStartNewAtcityThisNoFinish(intent)
            }
            else -> {
                ToastUtils.showShort(result.msg)
            }
        }
    }
}
