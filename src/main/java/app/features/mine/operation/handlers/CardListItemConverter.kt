package app.features.mine.operation.handlers

import androidx.appcompat.widget.AppCompatTextView
import com.app.features.mine.operation.EtcCardListFragment
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.tools.components.utils.AdapterHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.privevia.nmairrecharge.R
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class CardListItemConverter(
    internal val fragment: EtcCardListFragment
) : AdapterHelper.ViewHolderConverter<Any> {
    private val queryActions = WeakHashMap<AppCompatTextView, CardQueryClickAction<Unit>>()

    override fun convert(helper: BaseViewHolder, item: Any) {
        val cardBind = item as CardBindBean
        helper.setText(R.id.tv_vehicle_plate, cardBind.vehiclePlate)
        helper.setText(R.id.tv_card_no, cardBind.cardNo)
        val queryView = helper.getView<AppCompatTextView>(R.id.tv_query_order)
        val subscribed = queryActions.containsKey(queryView)
        queryActions[queryView] = CardQueryClickAction(this, cardBind)
        if (!subscribed) fragment.addDisposable(queryView.clicks().throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(Consumer<Unit> { queryActions[queryView]?.accept(it) }, Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer()))
        helper.itemView.setOnLongClickListener(CardUnbindLongClickListener(this, cardBind))
    }
}
