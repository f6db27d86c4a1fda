/*
 * Handles the certificate-type list response: on success it turns the returned entries into picker
 * labels, stores a label-to-number map on the activity, and opens a bottom-sheet wheel to choose
 * one. The wheel and confirm listeners share one Ref.IntRef, so the confirm listener reads the
 * position the wheel last reported. A non-success code, or a success with no entries, only shows
 * the response message as a toast.
 */
package app.customer.change.ui

import android.view.View
import android.widget.TextView
import com.app.features.customer.service.CustomerInfoChangeActivity
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.CertificatesType
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zyyoona7.wheel.WheelView
import kotlin.jvm.internal.Ref

class CertificateTypeResponseHandler(private val activity: CustomerInfoChangeActivity) : (DataList<CertificatesType>) -> Unit {

    override fun invoke(result: DataList<CertificatesType>) {
        when (result.code) {
            "SUCCESS" -> {
                val items = ArrayList<String?>()
                // Starts at 0 to match setSelectedItemPosition(0), so confirming without scrolling
                // picks the first label.
                var selectedIndex = Ref.IntRef().apply {
                    element = 0
                }
                if (result.module is List<*> && result.module?.isNotEmpty() == true) {
                    // A fresh map replaces fieldValues only when entries arrived; an empty or
                    // missing module leaves the previous map in place.
                    this.activity.fieldValues = HashMap()
                    for (item in result.module as List<CertificatesType>) {
                        items.add(item.paramName)
                        // Duplicate names each add a label, but the map keeps the last value; for
                        // example, entries A→1 then A→2 give two A labels, and A maps to 2.
                        this.activity.fieldValues!!.set(item.paramName, item.paramValue.toInt())
                    }
                }
                if (items.isNotEmpty()) {
                    val dialog = BottomSheetDialog(this.activity)
                    val sheetView = View.inflate(this.activity, com.app.features.webview.R.layout.dialog_normal_selector, null)
                    val tv_cancel = sheetView.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_cancel)
                    val tv_confirm = sheetView.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_confirm)
                    val wv = sheetView.findViewById<WheelView<String>>(com.app.features.webview.R.id.wv_selector)
                    dialog.setContentView(sheetView)
                    tv_cancel.setOnClickListener(DialogDismissListener(dialog))
                    tv_confirm.setOnClickListener(AccountCertificateConfirmListener(this.activity, items, selectedIndex, dialog))
                    wv.setOnItemSelectedListener(IdWheelSelectListener<String>(selectedIndex))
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
