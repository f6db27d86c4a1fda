/*
 * Handles the issuing-agency list response: on success it collects each agency description as a
 * picker label, maps descriptions to codes on the activity, and opens a bottom-sheet wheel to
 * choose one. The wheel and confirm listeners share one Ref.IntRef, so the confirm listener reads
 * the position the wheel last reported. A non-success code, or a success without entries, only
 * toasts the message.
 */
package app.customer.change.ui

import android.view.View
import android.widget.TextView
import com.app.features.customer.service.CustomerInfoChangeActivity
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.OrgCodeInfo
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zyyoona7.wheel.WheelView
import kotlin.jvm.internal.Ref

class OrgCodeResponseHandler(private val activity: CustomerInfoChangeActivity) : (DataList<OrgCodeInfo>) -> Unit {

    override fun invoke(result: DataList<OrgCodeInfo>) {
        when (result.code) {
            "SUCCESS" -> {
                val items = ArrayList<String>()
                // Begins at 0, matching setSelectedItemPosition(0), so confirming without
                // scrolling takes the first description.
                val currentSelectedIndex = Ref.IntRef().apply {
                    element = 0
                }
                if (result.module is List<*> && result.module?.isNotEmpty() == true) {
                    // stringValues is replaced only when entries arrived; ConfirmNavigator later
                    // looks up the code by the description shown in the agency field.
                    this.activity.stringValues = HashMap()
                    for (orgCodeInfo in result.module as List<OrgCodeInfo>) {
                        items.add(orgCodeInfo.orgDesc)
                        // Repeated descriptions appear twice in the wheel but map to the last
                        // code; for example, X→01 then X→02 leaves X mapped to 02.
                        this.activity.stringValues!!.put(orgCodeInfo.orgDesc, orgCodeInfo.orgCode)
                    }
                }
                if (items.isNotEmpty()) {
                    val dialog = BottomSheetDialog(this.activity)
                    val sheetView = View.inflate(this.activity, com.app.features.webview.R.layout.dialog_normal_selector, null)
                    val tv_cancel = sheetView.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_cancel)
                    val tv_confirm = sheetView.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_confirm)
                    val wv = sheetView.findViewById<WheelView<String>>(com.app.features.webview.R.id.wv_selector)
                    dialog.setContentView(sheetView)
                    tv_cancel.setOnClickListener(PhoneDialogDismissListener(dialog))
                    tv_confirm.setOnClickListener(IssueAgencyConfirmListener(this.activity, items, currentSelectedIndex, dialog))
                    wv.setOnItemSelectedListener(CertWheelSelectListener<String>(currentSelectedIndex))
                    wv.data = items
                    wv.setSelectedItemPosition(0)
                    dialog.show()
                } else {
                    ToastUtils.showShort(result.msg)
                }
            }
            else -> {
                ToastUtils.showShort(result.msg)
            }
        }
    }
}
