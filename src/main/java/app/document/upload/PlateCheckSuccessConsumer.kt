/*
 * Rx success handler for the plate check: posts the response as a success Event, then stores the
 * checked vehicle's id in pendingValue.
 */
package app.document.upload

import io.reactivex.functions.Consumer

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.PlateCheckVo
import com.app.library.tools.components.utils.Event

class PlateCheckSuccessConsumer<T>(private val viewModel: ParamViewModel) :
  Consumer<DataObjectModel<*>> {
  override fun accept(result: DataObjectModel<*>) {
    viewModel.checkResultSource.postValue(Event(Result.success(result as DataObjectModel<PlateCheckVo>)))
    // A null module, or one that is not a PlateCheckVo, makes this cast throw after the Event is
    // already posted.
    viewModel.pendingValue = (result.module as PlateCheckVo).vehicleId
  }
}
