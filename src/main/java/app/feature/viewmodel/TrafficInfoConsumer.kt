/*
 * Success consumer for the traffic-notice request: it casts the result to
 * DataObjectModel<TrafficInfoNew> and posts only its module on trafficInfoEvents, dropping code
 * and msg.
 */
package app.feature.viewmodel

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.TrafficInfoNew
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class TrafficInfoConsumer<T>(private val viewModel: IndexFeaturesExtendedViewModel) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        val model = t as DataObjectModel<TrafficInfoNew>
        viewModel.trafficInfoEvents.value = Event(model.module)

    }
}
