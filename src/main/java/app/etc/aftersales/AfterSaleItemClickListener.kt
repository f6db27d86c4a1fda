/*
 * Routes a tapped after-sales tile by its type. Types 0, 1 and 3 open a view intent limited to the
 * app's own package through the fragment's launcher, types 2 and 4 show a short toast, and any
 * other type does nothing.
 */
package app.etc.aftersales

import android.content.Intent
import android.net.Uri
import app.index.adapter.FeaturesAdapter
import com.app.features.index.bean.IndexFeaturesDataBean
import com.blankj.utilcode.util.ToastUtils

class AfterSaleItemClickListener(
    private val fragment: EtcAfterSalesFragment
) : FeaturesAdapter.OnFeatureClickListener {

    override fun onFeatureClick(data: IndexFeaturesDataBean) {
        // The type is the third argument given to each tile in
        // EtcAfterSalesFragment.onViewCreated, so tile order and these branches must stay in step.
        when(data.type) {
            // 挂失补卡
            0 -> fragment.toStartNewAtcityThisNoFinish(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.service.example/reportloss")).setPackage(fragment.requireContext().packageName))
            // 取消挂失
            1 -> fragment.toStartNewAtcityThisNoFinish(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.service.example/unreportloss")).setPackage(fragment.requireContext().packageName))
            // 暂未开发
            2, 4 -> ToastUtils.showShort("敬请期待")
            // 续期
            3 -> fragment.toStartNewAtcityThisNoFinish(Intent(Intent.ACTION_VIEW, Uri.parse("http://www.service.example/renewal")).setPackage(fragment.requireContext().packageName))
        }
    }
}
