/*
 * Stops the card account list's pull-to-refresh with a failed status when loading fails; the
 * result value is ignored.
 */
package app.features.query.service.listeners

import com.app.features.query.service.BillSelectCardAccountFragment

class CardAccountLoadErrorHandler(
    val fragment: BillSelectCardAccountFragment
) : Function1<Result<Any?>, Unit> {
    override fun invoke(result: Result<Any?>) {
        fragment.viewBinding.refreshLayout.finishRefresh(false)
    }
}
