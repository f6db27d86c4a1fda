/*
 * Posts the given text to the view model's search text LiveData, replacing null with an empty
 * string so that this path never posts null.
 */
package app.feerate.query

import app.blacklist.query.TollStationViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

// kotlin: viewModel::changeSearchText
class SearchTextFunction(private val receiver: TollStationViewModel) : Function1<String?, Unit> {
    override fun invoke(text: String?) {
        (this.receiver as TollStationViewModel).mutableSearchText.postValue(text ?: "")
    }
}
