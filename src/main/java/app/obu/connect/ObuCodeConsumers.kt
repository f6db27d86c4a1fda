package app.obu.connect

import android.util.Log
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.ObuDropActiveBean
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

// Results of the SMS-code requests of SmsCodeDialog, posted to the LiveData its observers watch:
// a sent code starts the countdown (codeSubmitResult), a verified card-issue code moves on
// (submitResult), a verified drop-active / rewrite code carries the order (activeResult / dropResult).

/** A code was sent: starts the countdown. */
open class CodeSentConsumer(private val viewModel: ObuCodeViewModel) : Consumer<Any> {
    override fun accept(t: Any) = viewModel.codeSubmitResult.postValue(Event(Result.success(Unit)))
}

/** Sending failed: the dialog shows the message and resets the code button. */
open class CodeSendErrorConsumer(private val viewModel: ObuCodeViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.e(viewModel.tag, "异常信息:" + t.message)
        viewModel.codeSubmitResult.postValue(Event(Result.failure(t)))
    }
}

class CardIssueCodeSentConsumer(viewModel: ObuCodeViewModel) : CodeSentConsumer(viewModel)
class CardIssueCodeSendErrorConsumer(viewModel: ObuCodeViewModel) : CodeSendErrorConsumer(viewModel)
class DropActiveCodeSentConsumer(viewModel: ObuCodeViewModel) : CodeSentConsumer(viewModel)
class DropActiveCodeSendErrorConsumer(viewModel: ObuCodeViewModel) : CodeSendErrorConsumer(viewModel)
class RewriteCodeSentConsumer(viewModel: ObuCodeViewModel) : CodeSentConsumer(viewModel)
class RewriteCodeSendErrorConsumer(viewModel: ObuCodeViewModel) : CodeSendErrorConsumer(viewModel)

/** Card-issue code not accepted. */
class CardIssueCodeVerifyErrorConsumer(private val viewModel: ObuCodeViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.e(viewModel.tag, "异常信息:" + t.message)
        viewModel.submitResult.postValue(Event(Result.failure(t)))
    }
}

/** Drop-active code verified: the order found for the OBU goes on to the connect page. */
class DropActiveCodeVerifiedConsumer(private val viewModel: ObuCodeViewModel) : Consumer<DataObjectModel<ObuDropActiveBean>> {
    override fun accept(t: DataObjectModel<ObuDropActiveBean>) = viewModel.activeResult.postValue(Event(Result.success(t.module)))
}

class DropActiveCodeVerifyErrorConsumer(private val viewModel: ObuCodeViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.e(viewModel.tag, "异常信息:" + t.message)
        viewModel.activeResult.postValue(Event(Result.failure(t)))
    }
}

/** Rewrite code verified: the order found for the OBU goes on to the rewrite connect page. */
class RewriteCodeVerifiedConsumer(private val viewModel: ObuCodeViewModel) : Consumer<DataObjectModel<ObuDropActiveBean>> {
    override fun accept(t: DataObjectModel<ObuDropActiveBean>) = viewModel.dropResult.postValue(Event(Result.success(t.module)))
}

class RewriteCodeVerifyErrorConsumer(private val viewModel: ObuCodeViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.e(viewModel.tag, "异常信息:" + t.message)
        viewModel.dropResult.postValue(Event(Result.failure(t)))
    }
}
