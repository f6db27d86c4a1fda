/*
 * Shows the given view only for true; false or null sets it to GONE, freeing its layout space.
 */
package app.features.webview.compose

import android.view.View
import androidx.lifecycle.Observer

internal class ShowTextVisibilityObserver(private val view: View) : Observer<Boolean> {

    override fun onChanged(isShow: Boolean?) {
        view.visibility = when (isShow) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

}
