/*
 * Shows a list of bound cards as selectable rows and reports which card was tapped. Items arrive
 * through ListAdapter's submitList and are compared with DIFF_CALLBACK. onCreateViewHolder
 * inflates a row and records that row's initial text colors. onBindViewHolder fills in the plate,
 * the formatted number, the type label, the selection icon and a CardClickListener. A tap posts an
 * Event wrapping that card to mutableItemClick, and observers read it through itemClick.
 */
package app.blacklist.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.order.labels.CardType
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.tools.components.utils.Event
import com.app.library.tools.components.utils.StringUtil

class AccountCardAdapter :
    ListAdapter<CardBindBean, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Public so that CardClickListener can post to it; itemClick exposes the same object as
     * read-only LiveData.
     */
    val mutableItemClick = MutableLiveData<Event<CardBindBean>>()
    val itemClick: LiveData<Event<CardBindBean>> = mutableItemClick

    // Layout styling of the plate and label, read from a freshly inflated row.
    private var defaultPlateColors: ColorStateList? = null
    private var defaultTypeColors: ColorStateList? = null

    /**
     * The holder is cast without a check, which works because onCreateViewHolder only ever returns
     * CardViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as CardViewHolder
        val item = getItem(position)
        cardHolder.binding.vehiclePlate.text = item.vehiclePlate ?: ""
        cardHolder.binding.cardNo.text = StringUtil.formatCardNumber(item.cardNo ?: "")
        val cardNumber = item.cardNo
        // The card type code sits at a position that depends on the card number length
        val cardType = if (cardNumber.isNullOrEmpty()) {
            null
        } else {
            // For a 16-character number such as 1234225678901234, indices 4 and 5 give "22". A
            // 20-character number uses indices 8 and 9 instead. Non-digit characters at those
            // indices make toIntOrNull return null, and so does any other length.
            when (cardNumber.length) {
                16 -> cardNumber.substring(4..5).toIntOrNull()
                20 -> cardNumber.substring(8..9).toIntOrNull()
                else -> null
            }
        }
        // Takes the label from the first CardType.labels pair whose first value equals the code. A
        // null code or no matching pair leaves the label text empty.
        val label = cardType?.let { type ->
            CardType.labels.firstOrNull { it.first == type }?.second
        } ?: ""
        cardHolder.binding.cardType.text = label
        // Only codes 22 and 23 restyle the plate and label. Other codes restore the layout styling.
        when (cardType) {
            22 -> {
                cardHolder.binding.vehiclePlate.setTextColor(
                    ContextCompat.getColor(
                        cardHolder.itemView.context,
                        R.color.color_735639
                    )
                )
                cardHolder.binding.cardType.setTextColor(
                    ContextCompat.getColor(
                        cardHolder.itemView.context,
                        R.color.color_735639
                    )
                )
                cardHolder.binding.cardType.setBackgroundResource(R.drawable.bg_solid_e5cfb4_radius_5dp)
            }

            23 -> {
                cardHolder.binding.vehiclePlate.setTextColor(
                    ContextCompat.getColor(
                        cardHolder.itemView.context,
                        R.color.color_4d5eb5
                    )
                )
                cardHolder.binding.cardType.setTextColor(
                    ContextCompat.getColor(
                        cardHolder.itemView.context,
                        R.color.color_4d5eb5
                    )
                )
                cardHolder.binding.cardType.setBackgroundResource(R.drawable.bg_solid_d3def2_radius_5dp)
            }

            else -> {
                // Rows are recycled, so without this reset a row that once showed code 22 or 23
                // would keep that color and background for any other card. The saved colors are
                // set in onCreateViewHolder, which runs before any bind of its holder.
                defaultPlateColors?.let { cardHolder.binding.vehiclePlate.setTextColor(it) }
                defaultTypeColors?.let { cardHolder.binding.cardType.setTextColor(it) }
                cardHolder.binding.cardType.background = null
            }
        }

        // The icon comes only from item.isSelected. The adapter never changes that flag on click,
        // so the icon changes only when the row is bound again.
        val imgRes = if (item.isSelected) {
            R.mipmap.icon_slected_yes
        } else {
            R.mipmap.icon_slected_no
        }
        cardHolder.binding.selectStateImg.setImageResource(imgRes)
        // A new listener on each bind captures this item, so a reused row reports the card it
        // currently shows.
        cardHolder.binding.root.setOnClickListener(CardClickListener(this, item))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        // CardViewHolder throws NullPointerException if the layout lacks any of the four views it
        // checks.
        val binding = layoutInflater.inflate(
            com.privevia.nmairrecharge.R.layout.item_blacklist_selectaccount, parent, false
        )
        val holder = CardViewHolder(binding)
        // Overwritten on every creation, so these fields hold the colors of the most recently
        // inflated row.
        defaultPlateColors = holder.binding.vehiclePlate.textColors
        defaultTypeColors = holder.binding.cardType.textColors
        return holder
    }

    companion object {
        /**
         * Both checks use ==. DiffUtil only calls areContentsTheSame for pairs that
         * areItemsTheSame already accepted, so it returns true whenever it is called. Any
         * difference that equals detects therefore appears as a removal plus an insertion rather
         * than an in-place change.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CardBindBean>() {
            override fun areItemsTheSame(oldItem: CardBindBean, newItem: CardBindBean): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: CardBindBean, newItem: CardBindBean): Boolean {
                return oldItem == newItem
            }
        }
    }
}
