/*
 * Binds one row of the ETC card list. It fills in the plate and card number, sends a click on the
 * query label to CardQueryClickAction, and sends a long click on the row to
 * CardUnbindLongClickListener. Both get this converter and reach the fragment through its internal
 * fragment field.
 */
package app.features.mine.operation.handlers

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.app.features.mine.operation.EtcCardListFragment
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.tools.components.utils.AdapterHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privevia.nmairrecharge.R
import com.utility.view.setSafeOnClickListener

class CardListItemConverter(
    internal val fragment: EtcCardListFragment
) : AdapterHelper.ViewHolderConverter<Any> {
    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items must be CardBindBean; any other type throws ClassCastException here.
        val cardBind = item as CardBindBean
        helper.setText(R.id.tv_vehicle_plate, cardBind.vehiclePlate)
        helper.setText(R.id.tv_card_no, cardBind.cardNo)
        // The click listener gets the fragment's view lifecycle scope, not the fragment's own
        // scope.
        helper.getView<AppCompatTextView>(R.id.tv_query_order).setSafeOnClickListener(fragment.viewLifecycleOwner.lifecycleScope) {
            CardQueryClickAction<Unit>(this, cardBind).accept(Unit)
        }
        helper.itemView.setOnLongClickListener(CardUnbindLongClickListener(this, cardBind))
    }
}
