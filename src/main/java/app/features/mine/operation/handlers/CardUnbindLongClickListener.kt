/*
 * Handles a long press on a card row by asking the user whether to unbind the card. The lambda
 * passed after NoOpAction builds the unbind request for this card number. It runs that request
 * through the shared request pipeline and passes the result to the view model's
 * UnBindSuccessConsumer or UnBindErrorConsumer.
 */
package app.features.mine.operation.handlers

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.remote.request.PipelineTransformer
import app.api.ApiConstants
import app.account.bind.viewmodel.UnBindErrorConsumer
import app.account.bind.viewmodel.UnBindSuccessConsumer
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.bean.CardBindBean
import io.reactivex.internal.functions.Functions

class CardUnbindLongClickListener(
    private val converter: CardListItemConverter,
    private val cardBind: CardBindBean
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        converter.fragment.showHintDialog("是否解绑卡片?", "确定", NoOpAction, {
            val viewModel = converter.fragment.viewModel
            val cardNo = cardBind.cardNo
            val remoteRepository = viewModel.remoteRepository
            val context = viewModel.context
            val request = ApiStrategy.getInstance().provideApiService(context)
                .unBindCard(ApiConstants.UNBIND_CARDTYPE, cardNo)
            // The view model's context must be a FragmentActivity because RetryOnAuthError is
            // built from one; any other context throws ClassCastException.
            val activity = context as FragmentActivity
            // The completion and subscription callbacks are empty, so only the success and error
            // consumers react to the request.
            val disposable = CommonUtils.composeRequest(request,
                PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                "ApiStrategy.getInstance(\u2026ext as FragmentActivity))", remoteRepository, context)
                .subscribe(UnBindSuccessConsumer(viewModel), UnBindErrorConsumer(viewModel),
                    Functions.EMPTY_ACTION, Functions.emptyConsumer())
            // The subscription is handed to the view model, which keeps it with its other
            // disposables.
            viewModel.addDisposable(disposable)
        })
        // Returning true consumes the long click, so the row gets no ordinary click for this
        // press.
        return true
    }
}
