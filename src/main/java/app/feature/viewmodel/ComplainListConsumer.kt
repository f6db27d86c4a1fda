/*
 * Handles a successful complain-type request: the whole response model is wrapped in an Event and
 * set on the owner's complainTypeData.
 */
package app.feature.viewmodel

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.ComplainTypeBean
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class ComplainListConsumer(private val owner: ComplainViewModel) : Consumer<DataObjectModel<ComplainTypeBean>> {
    override fun accept(data: DataObjectModel<ComplainTypeBean>) {
        owner.complainTypeData.value = Event(data)!!
    }
}
