/*
 * Turns a click on a card row into an Event for that card, posted to the adapter's click LiveData.
 */
package app.blacklist.adapter

import android.view.View
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.tools.components.utils.Event

class CardClickListener(
    private val adapter: AccountCardAdapter,
    private val card: CardBindBean
) : View.OnClickListener {
    override fun onClick(view: View) {
        // postValue delivers on the main thread later. If several posts happen before delivery,
        // only the last one reaches observers.
        adapter.mutableItemClick.postValue(Event(card))
    }
}
