/*
 * On each emission, logs the click and starts the activity answering the
 * "com.app.features.classify" action. A setPackage call limits the intent to this app's own
 * package, and the fragment's toStartNewAtcityThisNoFinish starts it.
 */
package app.features.index.mine

import android.content.Intent
import com.app.features.index.IndexFragment
import com.privevia.log.LogUtil
import io.reactivex.functions.Consumer

class IndexMenuClickConsumer<T>(private val indexFragment: IndexFragment) : Consumer<T> {
    override fun accept(value: T) {
        LogUtil.i(indexFragment.logTag, "iv_app_menu")
        val intent = Intent("com.app.features.classify").setPackage(
            indexFragment.requireContext().packageName)
        indexFragment.toStartNewAtcityThisNoFinish(intent)
    }

}
