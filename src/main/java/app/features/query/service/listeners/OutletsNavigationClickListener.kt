/*
 * Starts driving directions to an outlet in the map app chosen on the wheel, closing the bottom
 * sheet first. Index 0 means Baidu Map, opened through its URI scheme; any other index uses the
 * AMap SDK's navigation.
 */
package app.features.query.service.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import app.util.CommonUtils
import com.amap.api.maps.AMapException
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.NaviPara
import com.app.features.query.service.OutletsQueryFragment
import com.app.library.tools.components.utils.CommonUtil
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog

class OutletsNavigationClickListener(
    val fragment: OutletsQueryFragment,
    val dialog: BottomSheetDialog,
    val location: LatLng
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if (fragment.selectedIndex == 0) {
            // Without Baidu Map installed, the user only gets a toast asking them to install it;
            // there is no fallback to AMap.
            if (CommonUtil.isPkgInstalled("com.baidu.BaiduMap", fragment.requireContext())) {
                val intent2 = Intent()
                intent2.data = Uri.parse(
                    CommonUtils.newBuilderWith("baidumap://map/direction?destination=")
                        .append(location.latitude)
                        .append(',')
                        .append(location.longitude)
                        .append("&coord_type=gcj02&mode=driving&src=com.example.app")
                        .toString()
                )
                fragment.startActivity(intent2)
                return
            } else {
                ToastUtils.showShort("请先安装百度地图")
                return
            }
        }
        val mNaviPara = NaviPara()
        mNaviPara.targetPoint = location
        mNaviPara.naviStyle = 2
        try {
            AMapUtils.openAMapNavi(mNaviPara, fragment.requireContext())
        } catch (e: AMapException) {
            ToastUtils.showShort(e.errorMessage)
        }
    }
}
