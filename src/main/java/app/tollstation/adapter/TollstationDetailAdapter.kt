/*
 * Shows a list of plain strings in rows of the toll-station detail layout. ListAdapter diffs each
 * new list by string equality. Each bind writes the string into the row's name view.
 */
package app.tollstation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privevia.nmairrecharge.R

class TollstationDetailAdapter :
    ListAdapter<String, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * The cast holds because only TollstationDetailViewHolder is created. A null item is shown as
     * empty text.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as TollstationDetailViewHolder).let {
            getItem(position).let { item ->
                it.viewBinding.tollstationName.let { text ->
                    text.text = item ?: ""
                }
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TollstationDetailViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tollstation_detail, parent, false)
        )

    companion object {
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<String> =
            object : DiffUtil.ItemCallback<String>() {
                // Equal strings count as the same item. Two equal entries in one list can't be
                // told apart by the diff.
                override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
                    oldItem == newItem

                override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
                    oldItem == newItem
            }
    }
}
