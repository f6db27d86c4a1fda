/*
 * Lists toll stations by name and reports taps through LiveData. ListAdapter diffs each new list
 * with DIFF_CALLBACK. Each bind attaches a TollstationClickListener, which posts the tapped item,
 * wrapped in an Event, to clickEvents. Observers read the same object through publicClickEvents.
 */
package app.tollstation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.library.remote.data.model.bean.TollstationDto
import com.app.library.tools.components.utils.Event
import com.privevia.nmairrecharge.R

class TollstationAdapter :
    ListAdapter<TollstationDto, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Because postValue is used, several taps posted before the main thread runs deliver only the
     * last one.
     */
    val clickEvents = MutableLiveData<Event<TollstationDto>>()

    /**
     * This is the same object as clickEvents, exposed as read-only LiveData.
     */
    val publicClickEvents: LiveData<Event<TollstationDto>> = this.clickEvents

    /**
     * The cast holds because onCreateViewHolder only creates TollstationViewHolder. A new listener
     * replaces the old one on each bind, so a recycled row reports its current item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as TollstationViewHolder).let {
            getItem(position).let { item ->
                it.viewBinding.stationName.let { text ->
                    text.text = item?.name
                }
                it.itemView.setOnClickListener(TollstationClickListener(this, item))
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TollstationViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_tollstation, parent, false)
        )

    companion object {
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<TollstationDto> =
            object : DiffUtil.ItemCallback<TollstationDto>() {
                // Plain equality is used for identity too, so an edited station counts as a
                // removal plus an insertion, not a change.
                override fun areItemsTheSame(oldItem: TollstationDto, newItem: TollstationDto): Boolean =
                    oldItem == newItem

                override fun areContentsTheSame(oldItem: TollstationDto, newItem: TollstationDto): Boolean =
                    oldItem == newItem
            }
    }
}
