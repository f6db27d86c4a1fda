/*
 * Opens a bottom sheet that lets the user pick a map app for navigating to an outlet's
 * coordinates. The wheel shows two options and starts at the fragment's flags value.
 * WheelItemSelectedListener writes each new pick back to flags. On confirm, MapNavigationClick
 * reads flags to choose the app, while cancel just dismisses the sheet.
 */
package app.features.query.service.listeners

import android.view.View
import android.widget.TextView
import com.amap.api.maps.model.LatLng
import com.app.features.query.service.OutletsQueryDetailsFragment
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.Npoint
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zyyoona7.wheel.WheelView

class MapChooserAction(
    private val fragment: OutletsQueryDetailsFragment,
    private val npoint: Npoint
) : io.reactivex.functions.Consumer<Unit> {
    override fun accept(t: Unit?) {
        val latLng = LatLng(npoint.latitude.toDouble(), npoint.longitude.toDouble())
        val bottomSheetDialog = BottomSheetDialog(fragment.requireContext())
        val view = View.inflate(fragment.requireContext(), R.layout.dialog_normal_selector, null)
        val cancelTV = view.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_cancel)
        val confirmTV = view.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_confirm)
        val selector = view.findViewById<WheelView<String>>(R.id.wv_selector)
        bottomSheetDialog.setContentView(view)
        cancelTV.setOnClickListener(DismissClickListener(bottomSheetDialog))
        confirmTV.setOnClickListener(
            MapNavigationClick(
                fragment,
                bottomSheetDialog,
                latLng
            )
        )

        // Order matters: MapNavigationClick treats position 0 as Baidu Map and any other position
        // as AMap.
        val options = arrayListOf("百度地图", "高德地图")
        selector.setData(options)
        // Restores the last pick, so reopening the sheet starts on the same app.
        selector.selectedItemPosition = fragment.flags
        selector.setOnItemSelectedListener(
            WheelItemSelectedListener(
                fragment
            )
        )
        bottomSheetDialog.show()
    }
}
