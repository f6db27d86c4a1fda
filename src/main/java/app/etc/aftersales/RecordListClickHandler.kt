/*
 * Handles each emitted click by opening a view intent, limited to the app's own package, through
 * the after-sales fragment's launcher.
 */
package app.etc.aftersales

import android.content.Intent
import android.net.Uri
import io.reactivex.functions.Consumer

class RecordListClickHandler(
    private val fragment: EtcAfterSalesFragment
) : Consumer<Unit> {

    override fun accept(data: Unit) {
        fragment.run {
            // Inside run, requireContext resolves on the fragment and throws if it is not
            // attached.
            val appContext = requireContext()
            fragment.toStartNewAtcityThisNoFinish(
                Intent(Intent.ACTION_VIEW, Uri.parse("http://www.service.example/recordlist"))
                    .setPackage(appContext.packageName)
            )
        }
    }
}
