/*
 * Unpacks a card-issue response: the module is cast to CardIssueBean, its nextInterface becomes
 * the view model's step, the bean goes out as a success on cardIssueLive, and doneLive fires only
 * when notifyDone is true.
 */
package app.obu.connect

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.CardIssueBean
import com.app.library.tools.components.utils.Event
import io.reactivex.functions.Consumer

/**
 * app.obu.connect.CardBeansSuccessConsumer
 *
 */
class CardBeansSuccessConsumer constructor(
    private val viewModel: ObuIssuedConnectViewModel2,
    private val notifyDone: Boolean
) : Consumer<Any> {
    override fun accept(it: Any?) {
        val dataObjectModel = it as DataObjectModel<*>
        val cardIssueBean = dataObjectModel.module as CardIssueBean
        // Assigned before publishing, so observers run synchronously by the setValue below already
        // read the new step.
        viewModel.step = cardIssueBean.nextInterface
        viewModel.cardIssueLive.value = Event(
            content = Result.success(
                cardIssueBean
            )
        )
        if (notifyDone) {
            viewModel.doneLive.postValue(Event(Unit))
        }
    }
}
