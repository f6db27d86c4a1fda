/*
 * Checks that a row view contains the four child views the binding needs before creating
 * ItemBlacklistSelectaccountBinding from it.
 */
package app.blacklist.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.blacklist.databinding.ItemBlacklistSelectaccountBinding
import com.privevia.nmairrecharge.R

class CardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: ItemBlacklistSelectaccountBinding = bind(view)

    @Throws(
        NullPointerException::class
    )
    /**
     * The IDs are looked up in a fixed order: card_no, card_type, select_state_img, vehicle_plate.
     * The variable i always holds the ID of the last lookup, so when the method falls through, i
     * is the first missing ID. Its resource name goes into the NullPointerException message. The
     * binding is created only when all four views are found.
     */
    private fun bind(view: View): ItemBlacklistSelectaccountBinding {
        var i = R.id.card_no
        val cardNo = view.findViewById<AppCompatTextView>(i)
        if (cardNo != null) {
            i = R.id.card_type
            val cardType = view.findViewById<AppCompatTextView>(i)
            if (cardType != null) {
                i = R.id.select_state_img
                val selectStateImg = view.findViewById<AppCompatImageView>(i)
                if (selectStateImg != null) {
                    i = R.id.vehicle_plate
                    val vehiclePlate = view.findViewById<AppCompatTextView>(i)
                    if (vehiclePlate != null) {
                        return ItemBlacklistSelectaccountBinding.bind(view)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
