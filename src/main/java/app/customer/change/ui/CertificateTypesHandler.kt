/*
 * Turns a certificate-type response into a wheel picker on the phone change screen. On SUCCESS it
 * gathers each CertificatesType's paramName for display. It also records paramName to paramValue,
 * as an Int, in the activity's fieldIndexes map, which ChangePhoneSubmitHandler reads to turn the
 * chosen label back into a code. The picker's wheel and confirm button share a Ref.IntRef holding
 * the selected position. An empty result or a non-SUCCESS code only shows the message as a toast.
 */
package app.customer.change.ui

import android.view.View
import android.widget.TextView
import com.app.features.customer.service.CustomerPhoneChangeActivity
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.CertificatesType
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zyyoona7.wheel.WheelView
import kotlin.jvm.internal.Ref

class CertificateTypesHandler(
    private val activity: CustomerPhoneChangeActivity
) : (DataList<*>) -> Unit {
    override fun invoke(resp: DataList<*>) {
        when (resp.code) {
            "SUCCESS" -> {
                val strings = ArrayList<String?>()
                val selectedIndex = Ref.IntRef()
                selectedIndex.element = 0
                if (resp.module is List<*> && (resp.module as List<*>).size > 0) {
                    // fieldIndexes is replaced on every non-empty response, so codes from an
                    // earlier load do not remain.
                    activity.fieldIndexes = hashMapOf()
                    for (item in resp.module as List<CertificatesType>) {
                        strings.add(item.paramName)
                        // toInt throws NumberFormatException if paramValue is not numeric. A
                        // repeated paramName keeps the last value: two entries named A with values
                        // 1 and 2 map A to 2, while both labels still appear in the wheel.
                        activity.fieldIndexes!![item.paramName] = item.paramValue.toInt()
                    }
                }
                if (strings.size > 0) {
                    val dialog = BottomSheetDialog(activity)
                    val dialogView = View.inflate(activity, com.app.features.webview.R.layout.dialog_normal_selector, null)
                    dialog.setContentView(dialogView)
                    val tvCancel = dialogView.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_cancel)
                    val tvConfirm = dialogView.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_confirm)
                    val wvSelector = dialogView.findViewById<WheelView<String>>(com.app.features.webview.R.id.wv_selector)
                    tvCancel.setOnClickListener(DialogCloseListener(dialog))
                    tvConfirm.setOnClickListener(CertificateTypeConfirmListener(activity, strings, selectedIndex, dialog))
                    // This listener writes each scrolled position into selectedIndex, which
                    // CertificateTypeConfirmListener reads on tap.
                    wvSelector.setOnItemSelectedListener(PlateWheelSelectListener<String>(selectedIndex))
                    wvSelector.setData(strings)
                    // Position 0 matches the initial selectedIndex of 0, so an untouched wheel
                    // confirms the first type.
                    wvSelector.setSelectedItemPosition(0)
                    dialog.show()
                } else {
                    ToastUtils.showShort(resp.msg)
                }
            }
            else -> ToastUtils.showShort(resp.msg)
        }
    }
}
