package app.obu.issue.rewrite

import app.obu.connect.VerifyViewModel
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/** Posts the rewrite-check answer (the OBU card id) to the view model's result stream. */
class RewriteCheckResultConsumer(private val viewModel: VerifyViewModel) : Consumer<Any> {
    override fun accept(model: Any) {
        viewModel.verifyResult.value = Event(Result.success((model as DataObjectModel<*>).module as String))
    }
}

/** Posts a failed rewrite check to the same stream, so the page shows the error. */
class RewriteCheckErrorConsumer(private val viewModel: VerifyViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        viewModel.verifyResult.value = Event(Result.failure(error))
    }
}
