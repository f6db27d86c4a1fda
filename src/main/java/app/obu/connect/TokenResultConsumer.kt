/*
 * RxJava success callback that casts the emission to DataObjectModel. It sets queryStringLive on
 * ObuIssuedConnectViewModel2 to the Result that CommonUtils.boxModuleResult returns for it.
 */
package app.obu.connect

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import app.util.CommonUtils

class TokenResultConsumer<T> (private val viewModel: ObuIssuedConnectViewModel2) :
    io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        t.run {
            t as DataObjectModel<*>
        }.let {
            viewModel.queryStringLive.value = Event(CommonUtils.boxModuleResult(it, "it"))
        }
    }

}
