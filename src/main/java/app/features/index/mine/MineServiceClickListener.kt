/*
 * Routes a tap on a mine-screen service item by its index. Some indexes start activities through
 * intents limited to this app's package, some open pages through createUrlIntent with a
 * string-resource title, and some only show a toast. Indexes outside 0 to 7 do nothing.
 */
package app.features.index.mine

import android.content.Intent
import android.net.Uri
import app.index.adapter.MineServiceAdapter.OnMineServiceClickListener
import app.preference.MmkvPreference
import app.webview.intent.createUrlIntent
import com.app.features.index.MineFragment
import com.app.features.index.bean.MineServiceItemDataBean
import com.app.features.webview.R
import com.blankj.utilcode.util.ToastUtils

class MineServiceClickListener(private val mineFragment: MineFragment
) : OnMineServiceClickListener {
    override fun onServiceClick(bean: MineServiceItemDataBean) {
        when (bean.index) {
            0 -> mineFragment.toStartNewAtcityThisNoFinish(
                Intent("com.app.features.mine.etcorder.open").setPackage(
                    mineFragment.requireContext().packageName))

            // Uses ACTION_VIEW with a web address, but setPackage restricts resolution to this
            // app. Only one of its own activities with a matching intent filter can handle it.
            1 -> mineFragment.toStartNewAtcityThisNoFinish(
                Intent(Intent.ACTION_VIEW, Uri.parse("http://www.aftersales.com/recordlist")).setPackage(
                    mineFragment.requireContext().packageName))

            2 -> mineFragment.toStartNewAtcityThisNoFinish(
                createUrlIntent(mineFragment.requireContext(),
                    "https://portal.example:8443/h5/notice.html",
                    mineFragment.getString(R.string.index_notice)))

            // Starts the "com.app.features.obu.active.open" action only when the exit-clear store
            // holds true for "obu_active_auth". A missing key counts as false and shows the
            // no-permission toast.
            3 -> if (MmkvPreference.getExitClearStore().store.getBoolean("obu_active_auth", false)) mineFragment.toStartNewAtcityThisNoFinish(
                Intent("com.app.features.obu.active.open").setPackage(
                    mineFragment.requireContext().packageName))
            else ToastUtils.showShort("没有权限")

            4 -> ToastUtils.showShort("敬请期待")
            5 -> mineFragment.toStartNewAtcityThisNoFinish(createUrlIntent(
                mineFragment.requireContext(),
                "https://portal.example:8443/h5/compH5/web/complaint/complaintOrder.html",
                mineFragment.getString(R.string.tv_complaint_order)))
            6 -> ToastUtils.showShort("敬请期待")
            7 -> mineFragment.toStartNewAtcityThisNoFinish(
                Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mine.com/user/know"))
                    .setPackage(mineFragment.requireContext().packageName))
        }

    }
}
