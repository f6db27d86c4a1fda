package app.features.query.service.listeners

import androidx.navigation.fragment.findNavController
import app.preference.MmkvPreference
import app.json.JsonUtils
import com.app.features.query.service.BillSelectCardAccountFragment
import com.app.library.remote.data.model.bean.CardBindBean

//选中卡账户
class CardSelectionRestoreHandler(
    private val fragment: BillSelectCardAccountFragment
) : Function1<Result<List<CardBindBean>>, Unit> {
    override fun invoke(cards: Result<List<CardBindBean>>) {
        // Runs on both success and failure. A failed result stops here.
        fragment.viewBinding.refreshLayout.finishRefresh()
        if (cards.isSuccess) {
            // Restore runs only while selectAllEnabled is true. The flag is cleared below, so it
            // runs once. Only the bill-detail link (this page first) restores its saved choice: the
            // blacklist query keeps its own.
            if (fragment.viewModel.selectAllEnabled && fragment.findNavController().previousBackStackEntry == null) {
                val select_card_account  = MmkvPreference.getExitClearStore().store.getString("billdetail_select_card_account", "")
                // Nothing stored yet (blank text parses to null) counts as an empty saved list.
                val cardBindBeans = JsonUtils.fromJson(
                    select_card_account, CardBindListTypeToken().type
                ) as List<CardBindBean>? ?: emptyList()
                val listInfos = fragment.viewModel.allCards
                // An empty saved list clears every selection.
                if (cardBindBeans.isEmpty()) {
                    for (cardBindBean in listInfos) {
                        cardBindBean.isSelected = false
                    }
                } else {
                    for (listInfo in listInfos) {

                        // A card ends up selected only if some saved card matches cardNo,
                        // vehiclePlate and vehicleColor. Mismatches before a match are overwritten
                        // by the break.
                        for (cardBindBean in cardBindBeans) {
                            if (cardBindBean.cardNo == listInfo.cardNo && cardBindBean.vehiclePlate == listInfo.vehiclePlate && cardBindBean.vehicleColor == listInfo.vehicleColor) {
                                listInfo.isSelected = true
                                break
                            } else {
                                listInfo.isSelected = false
                            }
                        }
                    }
                }
                fragment.viewModel.selectAllEnabled = false
                fragment.viewModel.allCards = listInfos
                // Re-filter after restoring so the shown list reflects the restored selection.
                fragment.viewModel.applyFilter()
            }
        }
    }
}
