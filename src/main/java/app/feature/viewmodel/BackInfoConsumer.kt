/*
 * Success consumer for the user-info request that posts a fresh DataObjectModel built from the
 * response's code, msg and module to userInfoEvents, so observers also see the status fields.
 */
package app.feature.viewmodel

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.UserInfo
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

class BackInfoConsumer<T>(private val viewModel: IndexFeaturesExtendedViewModel) : Consumer<T> {
    @Throws(Exception::class)
    override fun accept(t: T) {
        val model = t as DataObjectModel<UserInfo>
        viewModel.userInfoEvents.value = Event(DataObjectModel(model.code,model.msg,model.module))
    }
}
