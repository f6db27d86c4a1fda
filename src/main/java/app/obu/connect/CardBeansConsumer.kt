/*
 * RxJava success callback that casts each emission to DataObjectModel, throwing if it is not one.
 * It passes the value with the label cardBeans to CommonUtils.boxModuleResult and sets the wrapped
 * result on issueResultValue.
 */
package app.obu.connect

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event
import app.util.CommonUtils

class CardBeansConsumer<T>(private val viewModel: CardIssueViewModel) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        t.let { t as DataObjectModel<*> }
            .also { viewModel.issueResultValue.value = Event(CommonUtils.boxModuleResult(it, "cardBeans")) }
    }
}
