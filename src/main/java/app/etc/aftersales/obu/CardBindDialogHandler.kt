/*
 * Shows the fragment's card-selection dialog, filled with the bound cards from a list response, by
 * reading cardBindDialogLazy.value and attaching the dialog to the child fragment manager.
 */
package app.etc.aftersales.obu

import com.app.features.base.dialog.CardBindSelectDialog
import com.app.features.etc.after.sales.KOBUUnReportLossFragment
import com.app.library.remote.data.model.DataList

/**
 * 显示已绑定卡的选择框
 */
class  CardBindDialogHandler(val fragment:  KOBUUnReportLossFragment ): (DataList<com.app.library.remote.data.model.bean.CardBindBean>) -> Unit {
    /**
     * module is force-unwrapped, so a response with a null module throws a NullPointerException
     * instead of opening the dialog, and the cast throws if the lazy value is not a
     * CardBindSelectDialog.
     */
    override fun invoke(model: DataList<com.app.library.remote.data.model.bean.CardBindBean>) {
        (fragment.cardBindDialogLazy.value as CardBindSelectDialog)
            .refreshWheelViewData(model.module!!)
            .show(fragment.childFragmentManager, "CardBindSelectDialog")
    }
}
