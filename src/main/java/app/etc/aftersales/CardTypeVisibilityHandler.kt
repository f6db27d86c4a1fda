/*
 * Maps a BaseModel's type onto the three card panels. Types 1, 2 and 3 all have the same effect:
 * the no-card panel is shown and the one-card and many-card panels are hidden. A model with any
 * other type leaves all three panels as they were.
 */
package app.etc.aftersales

import android.view.View
import android.widget.RelativeLayout
import com.app.library.remote.data.model.BaseModel
import com.privevia.nmairrecharge.R

class CardTypeVisibilityHandler(private val fragment: EtcRechargeFragment) : (BaseModel) -> Unit {
    override fun invoke(model: BaseModel) {
        // The when has no else branch, so a type outside 1 to 3 changes nothing on screen.
        when (model.type) {
            1 -> {
                fragment.requireView().findViewById<RelativeLayout>(R.id.rl_no_card).apply {
                    visibility = View.VISIBLE
                }
                fragment.requireView().findViewById<RelativeLayout>(R.id.rl_one_card_info).apply {
                    visibility = View.GONE
                }
                fragment.requireView().findViewById<RelativeLayout>(R.id.rl_many_card_info).apply {
                    visibility = View.GONE
                }
            }
            // This branch does the same as type 1, so changing what one of these types shows means
            // editing its branch separately.
            2 -> {
                fragment.requireView().findViewById<RelativeLayout>(R.id.rl_no_card).apply {
                    visibility = View.VISIBLE
                }
                fragment.requireView().findViewById<RelativeLayout>(R.id.rl_one_card_info).apply {
                    visibility = View.GONE
                }
                fragment.requireView().findViewById<RelativeLayout>(R.id.rl_many_card_info).apply {
                    visibility = View.GONE
                }
            }
            3 -> {
                fragment.requireView().findViewById<RelativeLayout>(R.id.rl_no_card).apply {
                    visibility = View.VISIBLE
                }
                fragment.requireView().findViewById<RelativeLayout>(R.id.rl_one_card_info).apply {
                    visibility = View.GONE
                }
                fragment.requireView().findViewById<RelativeLayout>(R.id.rl_many_card_info).apply {
                    visibility = View.GONE
                }
            }
        }
    }
}
