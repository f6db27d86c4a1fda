/*
 * Handles a tap on a blacklist row by sharing the tapped item through the fragment's view model
 * and opening the bank blacklist screen. postValue applies the item asynchronously.
 */
package app.features.query.service.listeners

import androidx.navigation.fragment.findNavController
import com.app.features.query.service.BlackListQueryFragment
import com.app.library.remote.data.model.bean.BlackListInfoBean
import com.privevia.nmairrecharge.R

class BlackListItemClick(
    val fragment: BlackListQueryFragment
) : Function1<BlackListInfoBean, Unit> {
    override fun invoke(item: BlackListInfoBean) {
        fragment.serviceViewModel.blackListInfo.postValue(item)
        fragment.findNavController()
            .navigate(R.id.action_blackListQueryFragment_to_bankBlackFragment)
    }
}
