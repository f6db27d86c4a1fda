/*
 * Retries the blacklist load by having the refresh layout start a refresh in code, as if the user
 * had pulled.
 */
package app.features.query.service.listeners

import com.app.features.query.service.BlackListQueryFragment

class BlackListRetryHandler(
    val fragment: BlackListQueryFragment
) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        fragment.viewBinding.refreshLayout.autoRefresh()
    }
}
