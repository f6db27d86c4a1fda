/*
 * Success consumer for the box-list request: it casts the result to DataObjectModel<BtBoxInfo> and
 * posts only its module on btBoxEvents, dropping code and msg.
 */
package app.feature.viewmodel

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.BtBoxInfo
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class EtcProduceInfoConsumer<T>(private val viewModel: IndexFeaturesExtendedViewModel) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        val model = t as DataObjectModel<BtBoxInfo>
        viewModel.btBoxEvents.value = Event(model.module)
    }
}
