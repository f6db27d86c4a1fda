/*
 * Writes a chosen card-bind bean into the view model's cardBindLive so its observers react.
 * Because it sets value, it must run on the main thread.
 */
package app.etc.aftersales.obu

import com.app.features.etc.after.sales.KOBUReportLossFragment
import com.app.library.remote.data.model.bean.CardBindBean

class CardBindSetter(
    private val fragment: KOBUReportLossFragment
) : (CardBindBean) -> Unit {
    override fun invoke(cardBind: CardBindBean) {
        fragment.viewModel.cardBindLive.value = cardBind
    }
}
