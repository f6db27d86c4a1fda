/*
 * Turns a failed request result into a hint dialog on the query fragment, choosing the text, the
 * button label and a numbered pair of MonthBillQueryAction objects by model.type; any other type
 * shows nothing.
 */
package app.monthbill.listener

import com.app.features.monthbill.MonthBillQueryFragment
import com.app.library.remote.data.model.BaseModel
import unnamed.MonthBillQueryAction

class ResultHandler(val fragment: MonthBillQueryFragment): (BaseModel) -> Unit{
    override fun invoke(model: BaseModel) {
        fragment.apply {
            when(model.type) {
                // Card list request failed
                1 -> {
                    // ERR_NOT_FOUND gets its own message and a 确定 button with actions 0 and 1;
                    // other card-list errors append model.msg to the failure text and offer 重试
                    // with actions 2 and 3.
                    if ("ERR_NOT_FOUND" == model.code) {
                        fragment.showHintDialog("你没有绑定卡片，请先绑卡！",
                            "确定", MonthBillQueryAction(0, fragment), MonthBillQueryAction(1, fragment))
                    }else {
                        fragment.showHintDialog(
                            StringBuilder("获取卡列表失败").append(model.msg).toString(),
                            "重试", MonthBillQueryAction(2, fragment), MonthBillQueryAction(3, fragment)
                        )
                    }
                }
                // Bill request failed
                2 -> {
                    fragment.showHintDialog(
                        StringBuilder("获取账单失败").append(model.msg).toString(),
                        "重试", MonthBillQueryAction(4, fragment), MonthBillQueryAction(5, fragment)
                    )
                }
            }
        }
    }

}
