/*
 * Switches the recharge screen between its no-card, one-card and many-card layouts once the list
 * of bound cards arrives. The fragment calls it as a function with the loaded DataList, and it
 * first stores the list size in the fragment's pendingCount. With exactly one entry it makes that
 * entry the fragment's cardBindBean, binds the card views and shows only the one-card panel. With
 * more than one it writes the card count and starts an account request whose results go to
 * AccountInfoConsumer or AccountErrorConsumer. With an empty list it shows only the no-card panel.
 */
package app.etc.aftersales

import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.feature.viewmodel.AccountErrorConsumer
import app.feature.viewmodel.AccountInfoConsumer
import app.api.ApiConstants
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.CardBindBean
import com.privevia.nmairrecharge.R

class CardListLoadedHandler(private val fragment: EtcRechargeFragment) : (DataList<*>) -> Unit {
    override fun invoke(list: DataList<*>) {
        val itemList = list.module
        // This is set before branching, so an empty list leaves pendingCount at 0.
        fragment.pendingCount = itemList.size
        if (itemList.size == 1) { //一张etc卡
            // The cast is unchecked, so an element of another type throws ClassCastException here,
            // before any view changes.
            fragment.cardBindBean = itemList[0] as CardBindBean
            // The card fields are bound before the panels are toggled, so the one-card panel
            // already shows this card's data when it becomes visible.
            EtcRechargeFragment.bindCardViews(fragment)
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_no_card).apply {
                visibility = View.GONE
            }
            fragment.requireView()
                .findViewById<RelativeLayout>(R.id.rl_one_card_info)
                .apply {
                    visibility = View.VISIBLE
                }
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_many_card_info).apply {
                visibility = View.GONE
            }
        } else if (itemList.size > 1) { //多张ETC卡
            fragment.requireView().findViewById<AppCompatTextView>(R.id.tv_card_number)
                .apply {
                    // The count is built as a label, for example 3 cards gives "数量：3张". This
                    // branch leaves panel visibility as it was.
                    text = CommonUtils.newBuilderWith("数量：").append(itemList.size).append('张')
                        .toString()
                }
            val viewModel = fragment.viewModel
            val remoteRepository = viewModel.remoteRepository
            val context = viewModel.context
            // This only builds the request. Nothing is sent until the subscribe call below.
            val cardAccountRechargeAllMoney = ApiStrategy.getInstance().provideApiService(context)
                .getCardAccountRechargeAllMoney("", "", "", ApiConstants.accountParam)
            // The view model's context must be a FragmentActivity, otherwise this cast throws
            // ClassCastException. The activity is needed to build RetryOnAuthError.
            val activity = context as FragmentActivity
            // Responses pass through the pipeline in the order given: response mapping, error
            // mapping, retry on auth error and global logging. Values then go to
            // AccountInfoConsumer and errors to AccountErrorConsumer, while completion and
            // subscription are ignored.
            val disposable = CommonUtils.applyTransformer(
                cardAccountRechargeAllMoney,
                PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
                "ApiStrategy.getInstance(\u2026ext as FragmentActivity))",
                remoteRepository,
                context
            ).subscribe(AccountInfoConsumer(viewModel), AccountErrorConsumer(viewModel), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            // The subscription is handed to the view model so it can be disposed together with the
            // view model's other work.
            viewModel.addDisposable(disposable)
        } else {
            // This branch is reached only for an empty list, because a size is never negative.
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_no_card).apply {
                visibility = View.VISIBLE
            }
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_one_card_info).apply {
                visibility = View.GONE
            }
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_many_card_info).apply {
                visibility = View.GONE
            }
        }
    }
}
