/*
 * Consumer that ignores the emitted value and opens a fixed notice H5 page in a URL intent started
 * over an IndexFeaturesFragment, titled with the index_notice string. Cases 0 and 1 do the same
 * thing; any other caseIndex throws NullPointerException.
 */
package unnamed

import app.etc.aftersales.IndexFeaturesFragment
import app.webview.intent.createUrlIntent
import com.app.features.webview.R
import io.reactivex.functions.Consumer

class IndexNoticeConsumer<T>(val caseIndex: Int, val fragment: Any) : Consumer<T> {
    /**
     * Only caseIndex decides what happens; p1 is never read.
     */
    override fun accept(p1: T): Unit = when (caseIndex) {
                0 -> {
                    val indexFragment = fragment as IndexFeaturesFragment
                    val noticeH5: kotlin.String = "https://portal.example:8443/h5/notice.html"
                    indexFragment.toStartNewAtcityThisNoFinish(createUrlIntent(indexFragment.requireContext(), noticeH5, indexFragment.getString(R.string.index_notice)))
                }
                1 -> {
                    val indexFragment = fragment as IndexFeaturesFragment
                    val noticeH5: kotlin.String = "https://portal.example:8443/h5/notice.html"
                    indexFragment.toStartNewAtcityThisNoFinish(createUrlIntent(indexFragment.requireContext(), noticeH5, indexFragment.getString(R.string.index_notice)))
                }
                else -> throw NullPointerException()
            }

}
