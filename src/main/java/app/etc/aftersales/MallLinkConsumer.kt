/*
 * Rx consumer that ignores the emitted item and opens the mall web page, titled from
 * R.string.info_detail, through the fragment.
 */
package app.etc.aftersales

import com.app.features.webview.R
import app.webview.intent.createUrlIntent

class MallLinkConsumer<T>(private val fragment: IndexFeaturesFragment) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        createUrlIntent(fragment.requireContext(), "https://h5.service.example:8443/nmH5/shoppingMall.html", fragment.getString(R.string.info_detail)).also {
            fragment.toStartNewAtcityThisNoFinish(it)
        }
    }
}
