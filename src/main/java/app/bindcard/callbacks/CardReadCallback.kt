/*
 * Once a card has been read, saves its number on the fragment before any request starts, since
 * later steps read fragment.cardNumber. It then requests the card list from the view model's
 * remote repository. Results go to OrgCodeListConsumer and errors go to BindCardErrorConsumer. The
 * subscription is handed to the view model through addDisposable.
 */
package app.bindcard.callbacks

import io.reactivex.internal.functions.Functions

import com.app.features.etc.binding.BindCardReadCardFragment
import app.protocol.card.CardInfoGuoBiao
import app.bindcard.viewmodel.OrgCodeListConsumer
import app.bindcard.viewmodel.BindCardErrorConsumer
import com.privevia.log.LogUtil

class CardReadCallback (
    private val fragment: BindCardReadCardFragment
) : (CardInfoGuoBiao) -> Unit {

    override fun invoke(cardInfo: CardInfoGuoBiao) {
        LogUtil.i(fragment.TAG, "cardInfo:" + cardInfo)

        // 保存卡号到 Fragment
        fragment.cardNumber = cardInfo.cardNo

        // 订阅远程仓库请求，并交给 ViewModel 管理订阅
        val viewModel = fragment.getCardViewModel()
        val disposable = viewModel.remoteRepository.getCardList(viewModel.context)
            .subscribe(OrgCodeListConsumer<Any>(viewModel), BindCardErrorConsumer<Any>(viewModel), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        viewModel.addDisposable(disposable)
    }
}
