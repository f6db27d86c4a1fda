package app.tollstation.adapter

import android.view.View
import com.app.library.remote.data.model.bean.TollstationDto
import com.app.library.tools.components.utils.Event

/**
 * Captures the item at bind time. postValue delivers on the main thread and keeps only the latest
 * pending value.
 */
class TollstationClickListener(
    adapter: TollstationAdapter,
    val item: TollstationDto?
) : View.OnClickListener {
    val adapter: TollstationAdapter

    init {
        this.adapter = adapter
    }

    // The bound item is posted as it is, even when it is missing
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) =
        this.adapter.clickEvents.postValue(Event(this.item) as Event<TollstationDto>)
}
