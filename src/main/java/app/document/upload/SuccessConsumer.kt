package app.document.upload

import com.app.library.remote.data.model.DataObjectModel
import com.app.library.tools.components.utils.Event

class SuccessConsumer<T>(private val viewModel: ParamViewModel) : k4.a.x.d<DataObjectModel> {
  override fun accept(result: DataObjectModel) {
    // The plate is updated before the success event is posted.
    viewModel.currentPlate = result.module as String?
    viewModel.resultSource.postValue(Event(Result.success(result)))
  }
}
