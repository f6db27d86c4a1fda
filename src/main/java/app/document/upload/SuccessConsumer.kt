/*
 * Rx success handler for the plate request: stores the response module as currentPlate, then posts
 * the whole response as a success Event.
 */
package app.document.upload

import io.reactivex.functions.Consumer

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event

class SuccessConsumer<T>(private val viewModel: ParamViewModel) : Consumer<DataObjectModel<*>> {
  override fun accept(result: DataObjectModel<*>) {
    // A null module is allowed and clears currentPlate.
    viewModel.currentPlate = result.module as String?
    viewModel.resultSource.postValue(Event(Result.success(result as DataObjectModel<String>)))
  }
}
