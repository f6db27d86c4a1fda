/*
 * Runs when the map choice is confirmed: it closes the sheet, then starts navigation in the app
 * picked by fragment.flags. A flags value of 0 launches Baidu Map through a URI intent if that app
 * is installed, and otherwise shows a toast asking for it. Any other value opens AMap navigation
 * to the point.
 */
package app.features.query.service.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import com.amap.api.maps.AMapException
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.NaviPara
import com.app.features.query.service.OutletsQueryDetailsFragment
import com.app.library.tools.components.utils.CommonUtil
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

class MapNavigationClick(
    private val fragment: OutletsQueryDetailsFragment,
    private val dialog: BottomSheetDialog, val latLng: LatLng
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Dismissed first so the sheet is gone whichever branch runs, including the branches that
        // only show a toast.
        dialog.dismiss()
        if (fragment.flags == 0) {
            if (CommonUtil.isPkgInstalled("com.baidu.BaiduMap", fragment.requireContext())) {
                val intent = Intent()
                intent.data =
                    Uri.parse("baidumap://map/direction?origin=" + latLng.latitude + "," + latLng.longitude + "&coord_type=gcj02&mode=driving&src=com.example.app")
                fragment.startActivity(intent)
            } else {
                ToastUtils.showShort("请先安装百度地图")
            }
        } else {
            val para = NaviPara()
            para.targetPoint = latLng
            para.naviStyle = 2
            // Failures from AMap are shown to the user as a toast instead of propagating.
            try {
                AMapUtils.openAMapNavi(para, fragment.requireContext())
            } catch (e: AMapException) {
                ToastUtils.showShort(e.errorMessage)
            }
        }
    }
}
