/*
 * Turns a bound-card list response into a wheel picker on the phone change screen. On a SUCCESS
 * code it collects each CardBindBean's cardNo and builds a bottom sheet. The sheet's wheel writes
 * the scrolled position into a Ref.IntRef that the confirm listener reads when tapped. An empty
 * list or any other code only shows the response message as a toast.
 */
package app.customer.change.ui

import android.view.View
import android.widget.TextView
import com.app.features.customer.service.CustomerPhoneChangeActivity
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.CardBindBean
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zyyoona7.wheel.WheelView
import kotlin.jvm.internal.Ref

class CardBindResultHandler(
    private val activity: CustomerPhoneChangeActivity
) : (DataList<*>) -> Unit {
    override fun invoke(resp: DataList<*>) {
        when (resp.code) {
            "SUCCESS" -> {
                val strings = ArrayList<String?>()
                val selectedIndex = Ref.IntRef()
                selectedIndex.element = 0
                // The module must be a non-empty List; otherwise strings stays empty and the else
                // branch below shows the toast.
                if (resp.module is List<*> && (resp.module as List<*>).size > 0) {
                    for (item in resp.module as List<CardBindBean>) {
                        strings.add(item.cardNo)
                    }
                }
                if (strings.size > 0) {
                    val dialog = BottomSheetDialog(activity)
                    val dialogView = View.inflate(activity, com.app.features.webview.R.layout.dialog_normal_selector, null)
                    dialog.setContentView(dialogView)
                    val tvCancel = dialogView.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_cancel)
                    val tvConfirm = dialogView.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_confirm)
                    val wvSelector = dialogView.findViewById<WheelView<String>>(com.app.features.webview.R.id.wv_selector)
                    tvCancel.setOnClickListener(DialogDismissListener2(dialog))
                    tvConfirm.setOnClickListener(CardNoConfirmListener(activity, strings, selectedIndex, dialog))
                    // The wheel listener and CardNoConfirmListener share selectedIndex, so
                    // confirming uses the last scrolled position.
                    wvSelector.setOnItemSelectedListener(WheelSelectionListener(selectedIndex))
                    wvSelector.setData(strings)
                    // Starting at position 0 matches the initial selectedIndex value of 0, so
                    // confirming without scrolling picks the first card.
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
