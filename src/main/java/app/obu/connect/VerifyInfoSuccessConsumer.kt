/*
 * Success handler for an RxJava stream. It casts the item to DataObjectModel, converts it with
 * boxModuleResult and posts that Result to verifyInfoLive on ObuIssuedConnectViewModel2.
 */
package app.obu.connect

import app.util.CommonUtils.boxModuleResult
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event

class VerifyInfoSuccessConsumer<T>(val viewModel: ObuIssuedConnectViewModel2) :
    io.reactivex.functions.Consumer<T> {

    @Throws(Exception::class)
    override fun accept(it: T) {
        val model = it as DataObjectModel<*>
        viewModel.verifyInfoLive.value = Event(boxModuleResult(model, "it"))
    }
}
