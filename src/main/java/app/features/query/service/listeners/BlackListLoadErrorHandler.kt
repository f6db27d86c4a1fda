/*
 * When loading the blacklist fails, ends the pull-to-refresh with a failed status; the failed
 * result itself is not inspected or shown.
 */
package app.features.query.service.listeners

import com.app.library.remote.data.model.bean.BlackListInfoBean

import com.app.features.query.service.BlackListQueryFragment

class BlackListLoadErrorHandler(
    val fragment: BlackListQueryFragment
) : Function1<Result<List<BlackListInfoBean?>?>, Unit> {
    override fun invoke(result: Result<List<BlackListInfoBean?>?>) {
        fragment.viewBinding.refreshLayout.finishRefresh(false)
    }
}
