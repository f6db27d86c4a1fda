/*
 * Forwards a successful account response to the owner's stringEvents; module must be a non-null
 * String, or the cast throws.
 */
package app.feature.viewmodel

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class AccountInfoConsumer(private val owner: IndexFeaturesViewModel) : Consumer<DataObjectModel<*>> {
    override fun accept(data: DataObjectModel<*>) {
        owner.stringEvents.value = Event(data.module as String)
    }
}
