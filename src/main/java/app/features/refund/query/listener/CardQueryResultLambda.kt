package app.features.refund.query.listener

import app.bluetooth.protocol.ApiError.ServerCallbackError
import com.app.features.refund.query.RefundQueryFragment
import com.app.library.remote.data.model.bean.CardBindBean
import com.blankj.utilcode.util.ToastUtils
import unnamed.BindingNavigationLambda

class CardQueryResultLambda(
    val fragment: RefundQueryFragment
) : Function1<Result<List<CardBindBean>>, Unit> {
    override fun invoke(t: Result<List<CardBindBean>>) {
        if (t.isSuccess) {
            val cards = t.getOrThrow()
            // Only the first card is selected automatically; an empty list changes nothing.
            if (cards.size > 0) {
                val cardNo = cards[0].cardNo
                fragment.viewModel.mutableMessage.value = cardNo
                RefundQueryFragment.queryRefundRecords(fragment, cardNo)
            }
        }
        val error = t.exceptionOrNull()
        // "ERR_NOT_FOUND" opens the bind-card dialog, and other server errors show a toast. Errors
        // of any other type are ignored.
        if (error != null && error is ServerCallbackError) {
            if (error.status == "ERR_NOT_FOUND") {
                fragment.showHintDialog(
                    "你没有绑定卡片，请先绑卡！",
                    "确定",
                    BindingNavigationLambda(0, this),
                    BindingNavigationLambda(1, this)
                )
            } else {
                ToastUtils.showShort(error.message)
            }
        }
    }
}
