/*
 * Builds click handlers for a row of the outlets list, using the OutletsAdapter in target to reach
 * its fragment and the Npoint in item for the outlet data. The map choice opens a bottom sheet
 * whose wheel lists two map apps and starts at the fragment's selectedIndex. Wheel changes are
 * reported through OutletsWheelSelectListener, and confirming hands the outlet's coordinates to
 * OutletsNavigationClickListener.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import app.features.query.service.listeners.BottomSheetDismissListener
import app.features.query.service.listeners.OutletsNavigationClickListener
import app.features.query.service.listeners.OutletsWheelSelectListener
import com.amap.api.maps.model.LatLng
import com.app.features.query.service.OutletsQueryFragment
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.Npoint
import com.app.library.tools.components.utils.SystemUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zyyoona7.wheel.WheelView
import io.reactivex.functions.Consumer

// kind 0 opens the map app picker for an outlet, kind 1 dials its phone number
class OutletsItemClickConsumer(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val item: Any?) : Consumer<Any> {
    /**
     * Each kind casts target and item itself, and kinds other than 0 and 1 do nothing.
     */
    override fun accept(it: Any) {
        when (kind) {
            0 -> {
                val it2 = (target as OutletsQueryFragment.OutletsAdapter).fragment
                val destination = LatLng((item as Npoint).latitude.toDouble(), item.longitude.toDouble())
                val context = it2.requireContext()
                val normalBottomSheetDialog = BottomSheetDialog(context)
                val inflate = View.inflate(it2.requireContext(), R.layout.dialog_normal_selector, null)
                val `btnCancel` = inflate.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_cancel)
                val `tvSave` = inflate.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_confirm)
                val `wheelView`: WheelView<String> = inflate.findViewById(R.id.wv_selector)
                normalBottomSheetDialog.setContentView(inflate)
                btnCancel.setOnClickListener(BottomSheetDismissListener(normalBottomSheetDialog))
                val obj: View.OnClickListener = OutletsNavigationClickListener(it2, normalBottomSheetDialog, destination)
                tvSave.setOnClickListener(obj)
                // The list order fixes the wheel positions: index 0 is the first name and 1 the
                // second, so selectedIndex and the listener's positions follow this order.
                val items = listOf("百度地图", "高德地图")
                wheelView.setData(ArrayList(items))
                wheelView.setSelectedItemPosition(it2.selectedIndex)
                wheelView.setOnItemSelectedListener(OutletsWheelSelectListener<String>(it2))
                normalBottomSheetDialog.show()
            }
            1 -> {
                val context3: Context = (target as OutletsQueryFragment.OutletsAdapter).fragment.requireContext()
                SystemUtil.callPhoneView(context3, (item as Npoint).mobile)
            }
        }
    }
}
