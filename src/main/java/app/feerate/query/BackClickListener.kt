/*
 * Sends every click to the activity's backListener and ignores which view was clicked.
 */
package app.feerate.query

import android.view.View
import com.app.features.query.service.feerate.FeerateQueryActivity

class BackClickListener(private val activity: FeerateQueryActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.backListener()
    }
}
