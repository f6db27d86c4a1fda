/*
 * Rx success callback that forwards each received DataList of CardBindBean to the view model's
 * orgCodeListResult through the postDataListEvent extension.
 */
package app.bindcard.viewmodel

import app.util.postDataListEvent
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.CardBindBean
import io.reactivex.functions.Consumer

internal class OrgCodeListConsumer<T> internal constructor(
    private val viewModel: BindCardReadCardViewModel
) : Consumer<DataList<CardBindBean>> {

    override fun accept(result: DataList<CardBindBean>) =
        viewModel.orgCodeListResult.postDataListEvent(result)
}
