/*
 * Sends each click to the host activity's onBackPressed. requireActivity throws if the fragment is
 * detached.
 */
package app.feerate.query

import android.view.View
import com.app.features.query.service.feerate.FeerateQueryFragment

class BackPressClickListener(private val fragment: FeerateQueryFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.requireActivity().onBackPressed()
    }
}
