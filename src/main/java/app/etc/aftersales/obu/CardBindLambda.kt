/*
 * Pushes the card the user picked into the fragment's view model, so anything observing
 * cardBindLive reacts to the new selection.
 */
package app.etc.aftersales.obu

import com.app.features.etc.after.sales.KOBUUnReportLossFragment
import com.app.library.remote.data.model.bean.CardBindBean

/**
 * 卡绑定选择
 */
class  CardBindLambda(val fragment:  KOBUUnReportLossFragment ):(CardBindBean) -> Unit {
    override fun invoke(it: CardBindBean) {
        fragment.viewModel.cardBindLive.value = it
    }
}
