/*
 * RxJava consumer that reads the recharge total from a response and stores it on the view model's
 * amountEvent as a Float.
 */
package app.card.viewmodel

import com.app.library.tools.components.utils.StringUtil
import app.util.CommonUtils
import com.app.library.remote.data.model.DataObjectModel
import io.reactivex.functions.Consumer

class CardTransferAccept<T>(private val viewModel: CardRechargeRecordViewModel) : Consumer<Any> {
    override fun accept(t: Any?) {
        // Any value that is not a DataObjectModel makes this cast throw.
        val result = t as DataObjectModel<*>
        //充值总额
        viewModel.amountEvent.value = (CommonUtils.getModule(result, "cardBeans", "cardBeans.module") as Number).toInt().let {
            // The integer amount goes through a string conversion and is then parsed back into a
            // Float.
            StringUtil.fenIntToYuanStr(it).toFloat()
        }
    }
}
