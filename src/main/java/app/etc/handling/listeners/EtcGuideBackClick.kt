/*
 * Click listener that sends a back press to the activity hosting the guide fragment.
 */
package app.etc.handling.listeners

import android.view.View
import com.app.features.etc.handling.EtcHandlingGuideFragment

internal class EtcGuideBackClick(private val fragment: EtcHandlingGuideFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached.
        fragment.requireActivity().onBackPressed()
    }
}
