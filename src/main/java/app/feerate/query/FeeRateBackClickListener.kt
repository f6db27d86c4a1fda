/*
 * Click handler that forwards a click to the activity's back handling, as if the system back key
 * had been pressed.
 */
package app.feerate.query

import android.view.View
import com.app.features.query.service.feerate.FeerateQueryResultFragment

class FeeRateBackClickListener(private val fragment: FeerateQueryResultFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireActivity().onBackPressed()
    }
}
