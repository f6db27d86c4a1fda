/*
 * Routes a back button click to the activity's backListener, ignoring which view was clicked.
 */
package app.features.query.service.listeners

import android.view.View
import com.app.features.query.service.QueryServiceActivity

class QueryBackClickListener(
    val activity: QueryServiceActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.backListener()
    }
}
