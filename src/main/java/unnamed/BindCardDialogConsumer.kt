/*
 * Turns an Rx emission into one of three screen actions on a BindCardInputInfoOneFragment, chosen
 * by mode; the emitted value itself is never read. Modes 0 and 1 inflate the same selector layout
 * into a bottom sheet. They give the cancel and confirm views and the wheel listener the fragment
 * and the dialog, fill the wheel from a fragment list, preselect a fragment index and show the
 * sheet. Mode 2 navigates to the protocol web view with the agreement address in a bundle, then
 * retitles the host activity.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.bindcard.callbacks.CancelDialogClickListener
import app.bindcard.callbacks.PlateColorConfirmListener
import app.bindcard.callbacks.PlateColorWheelListener
import app.bindcard.callbacks.OrgSelectConfirmListener
import app.bindcard.callbacks.OrgWheelListener
import com.app.features.etc.binding.BindCardInputInfoOneFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privevia.nmairrecharge.R
import com.zyyoona7.wheel.WheelView
import io.reactivex.functions.Consumer

/**
 * mode and target are fixed per instance, and target is cast on every call. A target that is not a
 * BindCardInputInfoOneFragment fails with ClassCastException, and any mode other than 0 to 2
 * throws NullPointerException.
 */
class BindCardDialogConsumer<T>(@JvmField val mode: Int, @JvmField val target: Any) : Consumer<T> {

    override fun accept(t: T) {
        when (mode) {
            0 -> {
                val f = target as BindCardInputInfoOneFragment
                BottomSheetDialog(f.requireContext()).apply {
                    val contentView =
                        View.inflate(f.requireContext(), com.app.features.webview.R.layout.dialog_normal_selector, null)
                    val titleView = contentView.findViewById<TextView>(R.id.tv_cancel)
                    val confirmView = contentView.findViewById<TextView>(R.id.tv_confirm)
                    val wheelView = contentView.findViewById<WheelView<String>>(com.app.features.webview.R.id.wv_selector)
                    setContentView(contentView)
                    titleView.setOnClickListener(CancelDialogClickListener(this))
                    confirmView.setOnClickListener(PlateColorConfirmListener(f, this))
                    // The data goes in before the position is set, and selectedIndex must lie
                    // within vehicleColorList.
                    wheelView.setData(f.vehicleColorList)
                    wheelView.setSelectedItemPosition(f.selectedIndex)
                    wheelView.setOnItemSelectedListener(PlateColorWheelListener<String>(f))
                    show()
                }
            }
            // Mode 1 builds the same dialog as mode 0, but confirm and wheel selection go to the
            // organization listeners, and the wheel is filled from selectedList.
            1 -> {
                val f = target as BindCardInputInfoOneFragment
                BottomSheetDialog(f.requireContext()).apply {
                    val contentView =
                        View.inflate(f.requireContext(), com.app.features.webview.R.layout.dialog_normal_selector, null)
                    val titleView = contentView.findViewById<TextView>(R.id.tv_cancel)
                    val confirmView = contentView.findViewById<TextView>(R.id.tv_confirm)
                    val wheelView = contentView.findViewById<WheelView<String>>(com.app.features.webview.R.id.wv_selector)
                    setContentView(contentView)
                    titleView.setOnClickListener(CancelDialogClickListener(this))
                    confirmView.setOnClickListener(OrgSelectConfirmListener(f, this))
                    // Likewise, plateTypeIndex must lie within selectedItems.
                    wheelView.setData(f.selectedList)
                    wheelView.setSelectedItemPosition(f.plateTypeIndex)
                    wheelView.setOnItemSelectedListener(OrgWheelListener<String>(f))
                    show()
                }
            }
            2 -> {
                val bundle = Bundle()
                // The web view destination receives the agreement address in this bundle under the
                // key show_url.
                bundle.putString("show_url", "https://h5.example:8443/h5/bind_agreement.html")
                val f = target as BindCardInputInfoOneFragment
                f.findNavController()
                    .navigate(R.id.action_bindCardInputInfoOneFragment_to_protocolWebViewFragment, bundle)
                f.viewModelActivity.setTitle(f.getString(com.app.features.webview.R.string.tv_user_agreement))
            }
            else -> throw NullPointerException()
        }
    }
}
