package app.features.mine.operation.handlers

import androidx.appcompat.widget.AppCompatTextView
import com.app.features.mine.operation.EtcCardListFragment
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.tools.components.utils.AdapterHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privevia.nmairrecharge.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

class CardListItemConverter(
    internal val fragment: EtcCardListFragment
) : AdapterHelper.ViewHolderConverter<Any> {
    override fun convert(helper: BaseViewHolder, item: Any) {
        val cardBind = item as CardBindBean
        helper.setText(R.id.tv_vehicle_plate, cardBind.vehiclePlate)
        helper.setText(R.id.tv_card_no, cardBind.cardNo)
        fragment.addDisposable(helper.getView<AppCompatTextView>(R.id.tv_query_order).clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(CardQueryClickAction(this, cardBind), Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer()))
        helper.itemView.setOnLongClickListener(CardUnbindLongClickListener(this, cardBind))
    }
}
