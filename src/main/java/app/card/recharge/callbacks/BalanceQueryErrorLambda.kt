/*
 * Handles a failed balance query on a CardAbnormalRepairStepThreeFragment. It shows a short toast
 * and replaces the balance text with a failure string resource; the BaseModel argument is not
 * read.
 */
package app.card.recharge.callbacks

import androidx.appcompat.widget.AppCompatTextView
import com.app.features.card.recharge.CardAbnormalRepairStepThreeFragment
import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R

/**
 * 余额查询错误
 */
class BalanceQueryErrorLambda(val fragment: CardAbnormalRepairStepThreeFragment) : Function1<BaseModel, Unit> {

    override fun invoke(p1: BaseModel) {
        ToastUtils.showShort("查询账户余额失败")
        (fragment.requireView().findViewById<android.view.View>(R.id.tv_account_balance) as AppCompatTextView)
            .text = fragment.getString(com.app.features.webview.R.string.tv_card_query_account_balance_fail)
    }

}
