/*
 * Success consumer that casts each result to DataObjectModel<String> and posts its module on
 * accountInfoEvents, which LiveData requires on the main thread.
 */
package app.feature.viewmodel

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class AccountInfoConsumer2<T>(private val viewModel: IndexFeaturesViewModel) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        val model = t as DataObjectModel<String>
        viewModel.accountInfoEvents.value = Event(model.module)
    }
}
