/*
 * Handles the outcome of the fee-rate query for the fragment. On success it dismisses loading and
 * navigates to the result fragment. On failure it shows the exception message only if that message
 * is non-empty, and dismisses loading in every failure case.
 */
package app.feerate.query

import androidx.navigation.fragment.findNavController
import com.app.features.query.service.feerate.FeerateQueryFragment
import com.app.library.remote.data.model.DataObjectModel
import app.hintdialog.HintDialogs
import com.privevia.nmairrecharge.R
import kotlin.jvm.internal.Lambda

class QueryResultHandler(private val fragment: FeerateQueryFragment) :
    Lambda<Unit>(1), Function1<Result<DataObjectModel<*>>, Unit> {

    override fun invoke(p1: Result<DataObjectModel<*>>) {
        // A Result is either a success or a failure, so exactly one of the two blocks runs.
        if (p1.isSuccess) {
            fragment.dismissLoading()
            fragment.findNavController().navigate(R.id.action_feerateQueryFragment_to_feerateQueryResultFragment)
        }
        p1.exceptionOrNull()?.also {
            val message = it.message
            if (!message.isNullOrEmpty()) {
                HintDialogs.showMessage(fragment, message)
            }
            fragment.dismissLoading()
        }
    }

}
