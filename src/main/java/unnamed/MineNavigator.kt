/*
 * Ignores the emitted value and starts one of four pages from the MineFragment held in target,
 * chosen by variant: 0 and 3 use VIEW intents with links, and 1 and 2 use custom actions. Every
 * intent is restricted to the app's own package and passed to the fragment's
 * toStartNewAtcityThisNoFinish. Variants outside 0 to 3 throw NullPointerException, and a target
 * other than MineFragment throws ClassCastException.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import com.app.features.index.MineFragment
import io.reactivex.functions.Consumer

/**
 * Click handlers of the mine page; [variant] selects the page that is opened.
 */
class MineNavigator<T>(@JvmField val variant: Int, @JvmField val target: Any) : Consumer<T> {

    override fun accept(o: T) {
        val variant = this.variant
        if (variant != 0) {
            if (variant != 1) {
                if (variant != 2) {
                    if (variant != 3) {
                        throw NullPointerException()
                    } else {
                        val context = (target as MineFragment).requireContext()
                        // requireContext throws IllegalStateException if the fragment is not
                        // attached when the value arrives.
                        val intent = Intent("android.intent.action.VIEW", Uri.parse("http://www.mine.com/card/list"))
                            .setPackage(context.packageName)
                        (target as MineFragment).toStartNewAtcityThisNoFinish(intent)
                    }
                } else {
                    val context = (target as MineFragment).requireContext()
                    // RefundQueryAction variant 1 starts this same binding action.
                    val intent = Intent("com.app.features.etc.binding.open").setPackage(context.packageName)
                    (target as MineFragment).toStartNewAtcityThisNoFinish(intent)
                }
            } else {
                val context = (target as MineFragment).requireContext()
                val intent = Intent("com.app.features.mine.operation.open").setPackage(context.packageName)
                (target as MineFragment).toStartNewAtcityThisNoFinish(intent)
            }
        } else {
            val context = (target as MineFragment).requireContext()
            val intent = Intent("android.intent.action.VIEW", Uri.parse("http://www.mine.com/setting/view"))
                .setPackage(context.packageName)
            (target as MineFragment).toStartNewAtcityThisNoFinish(intent)
        }
    }
}
