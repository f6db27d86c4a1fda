/*
 * Click listener that passes any click to the hosting activity's onBackPressed, like the system
 * back key.
 */
package app.etc.handling.listeners

import android.view.View
import com.app.features.etc.handling.SelectProductFragment

class SelectProductBackClickListener(val fragment: SelectProductFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        fragment.requireActivity().onBackPressed()
    }
}
