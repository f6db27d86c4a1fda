/*
 * Shows a list of PlaceInfo cities, each row holding a name and a selection icon. Tapping a row's
 * icon creates a CityClickListener, which posts that row's city into selectClickEvent. Observers
 * read it through the read-only selectEvent. The adapter never changes isSelect itself; to move
 * the highlight, callers submit a new list.
 */
package app.index.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.app.features.webview.R
import com.app.library.remote.data.model.bean.PlaceInfo
import com.app.library.tools.components.utils.Event

class CityAdapter : ListAdapter<PlaceInfo, RecyclerView.ViewHolder>(
    diffCallback
) {


    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<PlaceInfo>() {
            override fun areItemsTheSame(oldItem: PlaceInfo, newItem: PlaceInfo): Boolean {
                // Both callbacks need full equality plus the same name and code. So an edited city
                // counts as a different item, and ListAdapter removes and reinserts its row
                // instead of rebinding it in place.
                return oldItem == newItem && (oldItem.name == newItem.name && (oldItem.code == newItem.code))
            }

            override fun areContentsTheSame(oldItem: PlaceInfo, newItem: PlaceInfo): Boolean {
                return oldItem == newItem && (oldItem.name == newItem.name && (oldItem.code == newItem.code))
            }
        }
    }

    /**
     * Kept private and mutable so that only this adapter's listeners post to it. selectEvent
     * exposes the same object typed as LiveData.
     */
    private val selectClickEvent = MutableLiveData<Event<PlaceInfo>>()
    val selectEvent: LiveData<Event<PlaceInfo>>
        get() = selectClickEvent

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CityViewHolder(
            LayoutInflater.from(parent.context).inflate(
                com.privevia.nmairrecharge.R.layout.layout_item_city,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CityViewHolder).apply {
            val city = getItem(position)
            binding.tvCityName.text = city.name
            // isSelect alone picks the icon: true shows city_select, false shows city_unselect.
            binding.ivSelect.setBackgroundResource(
                if (city.isSelect) R.mipmap.city_select else R.mipmap.city_unselect
            )
            // A new listener is attached on every bind, so a recycled holder reports the city it
            // shows now, not an earlier one.
            binding.ivSelect.setOnClickListener(CityClickListener(selectClickEvent, city))
        }
    }

}
