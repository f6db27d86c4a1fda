/*
 * Handles RxJava emissions for a query-service fragment, and the kind fixed at construction picks
 * the action. Kind 2 disables the pass-info hint label, sets its text to a string resource and
 * asks the view model to query deduction records. Kinds 0 and 1 reset the stored card-account
 * selection to an empty JSON list, then open the card spend page in the in-app web view. They do
 * this by sending an implicit intent, limited to this app's package, whose bundle carries the URL
 * and title flags. Any other kind throws NullPointerException.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import app.etc.aftersales.QueryServiceFragment
import app.preference.MmkvPreference
import com.blankj.utilcode.util.GsonUtils
import com.privevia.nmairrecharge.R

class BillDetailCardSpendConsumer<T>(private val kind: Int, private val owner: QueryServiceFragment) : io.reactivex.functions.Consumer<T> {

    override fun accept(item: T) {
        when (kind) {
            2 -> {
                val it = item as kotlin.Unit
                // The !! throws if the fragment has no view or the label is missing, so kind 2
                // must only be emitted while the fragment's view exists.
                owner.view?.findViewById<AppCompatTextView>(R.id.tv_loading_pass_info_hint)!!.isEnabled = false
                owner.view?.findViewById<AppCompatTextView>(R.id.tv_loading_pass_info_hint)!!.text = owner.getString(com.app.features.webview.R.string.index_query_pass_first_info)
                owner.viewModel.queryDeductionRecord()
            }
            0, 1 -> {
                val it = item as kotlin.Unit
                MmkvPreference.getExitClearStore().store.encode("billdetail_select_card_account", GsonUtils.toJson(emptyList<Any>()))
                val context = owner.requireContext()
                val url = "https://mtk.tollservice.example:8443/h5/web58/cardInfo_spend.html"
                val bundle = Bundle()
                bundle.putString("com.app.features.webview.open.url", url)
                bundle.putString("com.app.features.webview.open.title", "")
                bundle.putBoolean("com.app.features.webview.open.webtitle", true)
                bundle.putBoolean("com.app.features.webview.open.bluegradient_title", true)
                val intent = Intent("com.app.features.webview.activity.open").setPackage(context.packageName)
                    .putExtra("com.app.features.webview.open.info", bundle)
                owner.toStartNewAtcityThisNoFinish(intent)
            }
            else -> throw NullPointerException()
        }
    }
}
