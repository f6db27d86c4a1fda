/*
 * Opens a clicked product's URL in the detail screen of an external app when its package is
 * installed, and otherwise shows a toast asking the user to install that app.
 */
package app.etc.aftersales

import android.content.Intent
import android.net.Uri
import app.index.adapter.EtcProductAdapter
import com.app.library.remote.data.model.bean.BtBoxInfoSubject
import com.app.library.tools.components.utils.CommonUtil
import com.blankj.utilcode.util.ToastUtils

internal class TaobaoJumpListener(
    private val fragment: IndexFeaturesFragment
) : EtcProductAdapter.OnEtcProductClickListener {

    override fun onProductClick(subject: BtBoxInfoSubject) {
        // 跳转淘宝
        if (CommonUtil.isPkgInstalled("com.taobao.taobao", fragment.requireContext())) {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            // NEW_TASK starts the external activity in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The product URL becomes the intent data, which the detail activity receives.
            intent.data = Uri.parse(subject.url)
            // The explicit component sends the VIEW intent straight to that package's detail
            // activity, not to a chooser or a browser.
            intent.setClassName(
                "com.taobao.taobao",
                "com.taobao.tao.detail.activity.DetailActivity"
            )
            fragment.startActivity(intent)
        } else {
            ToastUtils.showShort("请先安装淘宝")
        }
    }
}
