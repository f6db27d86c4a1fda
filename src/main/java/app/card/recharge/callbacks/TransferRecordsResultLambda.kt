/*
 * Error callback for the transfer record query that acts only on results of type 1. The codes
 * "500", "0002", "0021" and "ERR_NOT_FOUND" switch to the empty state. The pair becomes (true,
 * code) so the code travels with the flag, count and amount are zeroed, and refreshing is set to
 * true. Any other code shows the server message as a toast and sets refreshing to false, leaving
 * the pair, count and amount untouched.
 */
package app.card.recharge.callbacks

import com.app.library.remote.data.model.BaseModel
import com.blankj.utilcode.util.ToastUtils

class TransferRecordsResultLambda(
    private val fragment: CardTransferRecordFragment
) : Function1<BaseModel, Unit> {
    override fun invoke(baseModel: BaseModel) {
        // Results of any other type fall through with no change at all, including to the
        // refreshing state.
        if (baseModel.type == 1) {
            when (baseModel.code) {
                "500" -> {
                    this.fragment.transferRecordViewModel.setPair(true to baseModel.code)
                    this.fragment.transferRecordViewModel.setCount(0)
                    this.fragment.transferRecordViewModel.setAmount(0f)
                    CardTransferRecordFragment.setRefreshing(
                        this.fragment,
                        true
                    )
                }

                "0002" -> {
                    this.fragment.transferRecordViewModel.setPair(true to baseModel.code)
                    this.fragment.transferRecordViewModel.setCount(0)
                    this.fragment.transferRecordViewModel.setAmount(0f)
                    CardTransferRecordFragment.setRefreshing(
                        this.fragment,
                        true
                    )
                }

                "0021" -> {
                    this.fragment.transferRecordViewModel.setPair(true to baseModel.code)
                    this.fragment.transferRecordViewModel.setCount(0)
                    this.fragment.transferRecordViewModel.setAmount(0f)
                    CardTransferRecordFragment.setRefreshing(
                        this.fragment,
                        true
                    )
                }

                "ERR_NOT_FOUND" -> {
                    this.fragment.transferRecordViewModel.setPair(true to baseModel.code)
                    this.fragment.transferRecordViewModel.setCount(0)
                    this.fragment.transferRecordViewModel.setAmount(0f)
                    // Only this branch empties the list, so after the other three codes any
                    // previously loaded records stay in subjectsEvent.
                    this.fragment.transferRecordViewModel.subjectsEvent.value = mutableListOf()
                    CardTransferRecordFragment.setRefreshing(
                        this.fragment,
                        true
                    )
                }

                else -> {
                    // The unknown-code branch is the only one that passes false to setRefreshing.
                    ToastUtils.showShort(baseModel.msg)
                    CardTransferRecordFragment.setRefreshing(
                        this.fragment,
                        false
                    )
                }
            }
        }
    }
}
