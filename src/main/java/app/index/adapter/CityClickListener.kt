/*
 * Reports a tap on a city row by posting that row's PlaceInfo, wrapped in an Event, to the
 * adapter's shared selection LiveData.
 */
package app.index.adapter

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.app.library.remote.data.model.bean.PlaceInfo
import com.app.library.tools.components.utils.Event

class CityClickListener(
    private val selectClickEvent: MutableLiveData<Event<PlaceInfo>>,
    private val place: PlaceInfo
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // postValue delivers on the main thread. If several taps post before delivery, observers
        // get only the last.
        selectClickEvent.postValue(Event(place))
    }
}
