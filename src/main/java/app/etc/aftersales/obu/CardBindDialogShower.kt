/*
 * Shows the fragment's card-bind selection dialog, filled with the beans from a received data list
 * and attached to the fragment's child fragment manager.
 */
package app.etc.aftersales.obu

import com.app.features.base.dialog.CardBindSelectDialog
import com.app.features.etc.after.sales.KOBUReportLossFragment
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.CardBindBean

class CardBindDialogShower(
    private val fragment: KOBUReportLossFragment
) : (DataList<*>) -> Unit {
    override fun invoke(dataList: DataList<*>) {
        val dialog: CardBindSelectDialog = fragment.cardBindDialogLazy.value
        // module must be a MutableList. The cast checks only the list type, so a different module
        // type throws here.
        dialog.refreshWheelViewData(dataList.module as MutableList<CardBindBean>)
            .show(fragment.childFragmentManager, "CardBindSelectDialog")
    }
}
