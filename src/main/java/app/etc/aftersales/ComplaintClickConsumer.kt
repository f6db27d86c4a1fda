/*
 * Ignores the emitted value and selects the complaint service tab on the fragment's view model.
 */
package app.etc.aftersales

import app.home.service.ServiceTab
import io.reactivex.functions.Consumer

internal class ComplaintClickConsumer<T>(private val fragment: IndexFeaturesFragment) :
    Consumer<T> {

    override fun accept(t: T) {
        // 投诉建议
        fragment.viewModel.selectIndex(ServiceTab.COMPLAINT_SERVICE)
    }
}
