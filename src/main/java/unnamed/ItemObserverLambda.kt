/*
 * Takes an amount string and updates the EtcRechargeFragment held in target by variant: 0 starts
 * the transfer total request and sets tv_account_all_money, 1 sets tv_recharge_all_money and
 * switches to the many-card layout, and 2 reloads the card bindings. Variants 0 and 1 convert the
 * string with toLong and StringUtil.fenToYuanStr, so a non-numeric amount throws
 * NumberFormatException. The fragment's view must exist, because requireView throws otherwise.
 */
package unnamed

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.feature.viewmodel.AccountInfoConsumer2 as TransferTotalAmountConsumer
import app.feature.viewmodel.AccountErrorConsumer as TransferTotalAmountErrorConsumer
import app.etc.aftersales.EtcRechargeFragment
import app.api.ApiConstants
import app.remote.request.PipelineTransformer
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.tools.components.utils.StringUtil
import com.privevia.nmairrecharge.R

/**
 * Handles the amount strings of the recharge page; [variant] selects which amount is shown.
 */
class ItemObserverLambda(@JvmField val variant: Int, @JvmField val target: Any) : (String) -> Unit {

    override fun invoke(amount: String) {
        val variant = this.variant
        if (variant != 0) {
            if (variant != 1) {
                if (variant != 2) {
                    // Only variants 0 to 2 are valid; any other value throws NullPointerException.
                    throw NullPointerException()
                }

                (target as EtcRechargeFragment).viewModel.loadCardBinds()
            } else {
                val fragment = target as EtcRechargeFragment
                fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_recharge_all_money).text =
                    "圈存总金额\n" + StringUtil.fenToYuanStr(amount.toLong()) + "元"
                // The parsed amount is also stored in lastRefreshTime. For "1500" this field gets
                // 1500 as a Long, while the text shows the result of fenToYuanStr(1500).
                fragment.lastRefreshTime = amount.toLong()
                // The no-card and one-card layouts are hidden, and the many-card layout is shown.
                fragment.requireView().findViewById<RelativeLayout>(R.id.rl_no_card).visibility = View.GONE
                fragment.requireView().findViewById<RelativeLayout>(R.id.rl_one_card_info).visibility = View.GONE
                fragment.requireView().findViewById<RelativeLayout>(R.id.rl_many_card_info).visibility = View.VISIBLE
            }
        } else {
            val fragment = target as EtcRechargeFragment
            val viewModel = fragment.viewModel
            val remoteRepository = viewModel.remoteRepository
            val context = viewModel.context
            // The call passes an empty string and ApiConstants.TRANSFER_AMOUNT_PARAM. The view
            // model's context is cast to FragmentActivity below, so a non-activity context throws
            // ClassCastException.
            val transferTotalAmount = ApiStrategy.getInstance().provideApiService(context)
                .getTransferTotalAmount("", ApiConstants.TRANSFER_AMOUNT_PARAM)
            val activity = context as FragmentActivity
            // The observable is composed through PipelineTransformer with ResponseMapper,
            // ErrorMapper, a RetryOnAuthError bound to the activity, and GlobalErrorLogger.
            val observable = transferTotalAmount.compose(
                PipelineTransformer(
                    ResponseMapper,
                    ErrorMapper,
                    RetryOnAuthError(activity),
                    GlobalErrorLogger
                )
            )
            // Results go to TransferTotalAmountConsumer and errors go to
            // TransferTotalAmountErrorConsumer, and both hold the view model. remoteRepository
            // applies the schedulers before the subscription.
            val disposable = remoteRepository.applySchedulers(context, observable)
                .subscribe(TransferTotalAmountConsumer(viewModel), TransferTotalAmountErrorConsumer(viewModel))
            // The view model keeps the disposable through addDisposable; without it, nothing here
            // holds a reference to the running request.
            viewModel.addDisposable(disposable)

            // The amount is parsed only after the request is subscribed. A non-numeric string
            // therefore throws with the request already running and the text left unset.
            fragment.lastTransferTime = amount.toLong()
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_account_all_money).text =
                "充值总金额\n" + StringUtil.fenToYuanStr(amount.toLong()) + "元"
        }
    }
}
