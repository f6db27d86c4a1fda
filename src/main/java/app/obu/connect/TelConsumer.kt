/*
 * RxJava success callback for verification. It casts the emission to DataObjectModel and sets
 * verifyResult to the Result that CommonUtils.boxModuleResult builds from it with the label tel.
 */
package app.obu.connect

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import app.util.CommonUtils

class TelConsumer<T> (private val viewModel: VerifyViewModel) :
    io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        t.run {
            t as DataObjectModel<*>
        }.also {
            viewModel.verifyResult.value = Event(CommonUtils.boxModuleResult(it, "tel"))
        }
    }
}
