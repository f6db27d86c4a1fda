/*
 * Rx click consumer that builds an intent for the index-open action, limited to this app's
 * package, and passes it to toStartNewAtcityThisFinishTwo.
 */
package app.logo

import android.content.Intent
import com.app.GuideFragment

class GuideStartConsumer(private val guideFragment: GuideFragment) : io.reactivex.functions.Consumer<Unit> {
    // 点击后打开首页
    override fun accept(t: Unit) {
        val requireContext = guideFragment.requireContext()

        val intent = Intent("com.app.features.index.open").setPackage(requireContext.packageName)

        guideFragment.apply {
            intent.toStartNewAtcityThisFinishTwo()
        }
    }
}
