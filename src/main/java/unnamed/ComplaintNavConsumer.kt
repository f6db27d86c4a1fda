/*
 * Rx consumer that ignores its item and, by index, opens a web page from a
 * ComplaintServiceFragment: index 0 the complaint progress page, index 1 the complaint option
 * page, each titled with a string resource; any other index throws NullPointerException.
 */
package unnamed

import android.content.Context
import app.webview.intent.createUrlIntent
import app.etc.aftersales.ComplaintServiceFragment
import com.app.features.webview.R
import io.reactivex.functions.Consumer

// Opens the complaint progress page (index 0) or the complaint form (index 1).
class ComplaintNavConsumer<T>(val index: Int, val fragment: Any) : Consumer<T> {

    override fun accept(t: T) {
        val i = index
        if (i == 0) {
            val serviceFragment = fragment as ComplaintServiceFragment
            val context: Context = serviceFragment.requireContext()
            val string = serviceFragment.getString(R.string.index_complain_progress)
            // The resource string becomes the page title inside the intent, which is then started
            // through the fragment.
            serviceFragment.toStartNewAtcityThisNoFinish(createUrlIntent(context, "https://portal.example:8443/h5/comp/web/complaint/complaintOrder.html", string))
        } else if (i == 1) {
            val serviceFragment = fragment as ComplaintServiceFragment
            val context: Context = serviceFragment.requireContext()
            val string = serviceFragment.getString(R.string.index_my_complaint)
            serviceFragment.toStartNewAtcityThisNoFinish(createUrlIntent(context, "https://portal.example:8443/h5/comp/web/complaint/complaintOption.html", string))
        } else {
            throw NullPointerException()
        }
    }
}
