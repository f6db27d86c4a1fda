/*
 * On each emission, switches the host fragment's view model to the query-service tab.
 */
package app.etc.aftersales

import app.home.service.ServiceTab
import io.reactivex.functions.Consumer

class QueryServiceConsumer(
    private val fragment: IndexFeaturesFragment
) : Consumer<Unit> {

    override fun accept(t: Unit?) {
        fragment.viewModel.selectIndex(ServiceTab.QUERY_SERVICE)
    }
}
