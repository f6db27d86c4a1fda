/*
 * Handles a failed recharge-record page request for CardRechargeRecordFragment, choosing what to
 * do from model.type.
 */
package app.card.recharge.callbacks

import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils

class RechargeErrorCallback(
    private val fragment: CardRechargeRecordFragment
) : Function1<BaseModel, Unit> {

    override operator fun invoke(model: BaseModel) {
        when (model.type) {
            1 -> {
                // ERR_NOT_FOUND counts as an empty list only while pageNum is 1: the count becomes
                // 0, an empty list is added and the refresh ends as successful. On a later page,
                // or with any other code, model.msg is shown and the refresh ends as failed.
                if (model.code == "ERR_NOT_FOUND") {

                    if (fragment.viewModel.pageNum == 1) {
                        fragment.viewModel.loadingEvent.value = true
                        fragment.viewModel.setCount(0)
                        fragment.viewModel.addSubjects(emptyList())
                        CardRechargeRecordFragment.finishRefreshLoad(fragment, true)
                    } else {
                        ToastUtils.showShort(model.msg)
                        CardRechargeRecordFragment.finishRefreshLoad(fragment, false)
                    }
                } else {
                    ToastUtils.showShort(model.msg)
                    CardRechargeRecordFragment.finishRefreshLoad(fragment, false)
                }
            }
            // Type 2 only shows the message and does not finish the refresh or load-more. Any
            // other type is ignored.
            2 -> ToastUtils.showShort(model.msg)
        }
    }
}
