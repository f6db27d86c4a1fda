/*
 * Loads and shows the details of one card transfer record, named by the "ListNo" argument. When
 * that argument is present, onViewCreated starts a detail request through a pipeline of response
 * mapping, error mapping, auth retry and logging. Its success and error consumers report back into
 * the view model. The view model's failure, recordDetail and selectedRecord streams, observed from
 * onActivityCreated, then update this screen. showResult shows a success or error icon together
 * with a message.
 */
package com.app.features.card.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.base.ui.HintFragment
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.card.menu.MenuUtils
import app.card.recharge.callbacks.ToastMessageLambda
import app.card.recharge.callbacks.TransferDetailCallback
import app.card.recharge.callbacks.CardTransferRecordDetailObserver
import app.card.viewmodel.CardBindSuccessConsumer
import app.card.viewmodel.CardTransferErrorConsumer
import app.card.viewmodel.CardTransferRecordDetailViewModel
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.features.webview.R
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.tools.components.utils.EventObserver
import com.privevia.nmairrecharge.R as AppR
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit
import unnamed.CardRepairNavConsumer

class CardTransferRecordDetailFragment : HintFragment() {
    /**
     * The view model comes from MenuUtils' factory and belongs to this fragment.
     */
    val viewModel by viewModels<CardTransferRecordDetailViewModel> {
        MenuUtils.createViewModelFactory(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(AppR.layout.fragment_card_transfer_record_detail, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(R.string.card_record_record))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // ToastMessageLambda is passed as a single shared object with no reference to this
        // fragment. The other two observers receive the fragment.
        viewModel.failure.observe(viewLifecycleOwner, EventObserver(ToastMessageLambda))
        viewModel.recordDetail.observe(viewLifecycleOwner, EventObserver(TransferDetailCallback(this)))
        viewModel.selectedRecord.observe(viewLifecycleOwner, CardTransferRecordDetailObserver(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both buttons feed CardRepairNavConsumer and differ only in the 0/1 code. throttleFirst
        // ignores repeat taps within one second.
        requireView().findViewById<AppCompatButton>(AppR.id.btn_back).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe(CardRepairNavConsumer(0, this@CardTransferRecordDetailFragment)).let(::addDisposable)
        requireView().findViewById<AppCompatButton>(AppR.id.btn_handle_error).clicks().throttleFirst(1L, TimeUnit.SECONDS).subscribe(
            CardRepairNavConsumer(1, this@CardTransferRecordDetailFragment)
        ).let(::addDisposable)
        // Without a "ListNo" argument, no request is made and the screen relies only on its
        // observers.
        arguments?.getString("ListNo")?.let { transferRecordNo ->
            val repository = viewModel.remoteRepository
            val context = viewModel.context
            CommonUtils.applyContextFirst(
                ApiStrategy.getInstance().provideApiService(context).getTransferRecordDetail(transferRecordNo),
                PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger),
                "ApiStrategy.getInstance(\u2026      )\n                )",
                repository,
                context
            ).subscribe(CardBindSuccessConsumer(viewModel), CardTransferErrorConsumer(viewModel)).let(viewModel::addDisposable)
        }
    }

    companion object {
        const val defaultTabIndex = 0

        @JvmStatic
        fun showResult(fragment: CardTransferRecordDetailFragment, status: Boolean, message: String?) {
            if (status) {
                fragment.view?.findViewById<AppCompatImageView>(AppR.id.iv_recharge_result)?.setImageResource(R.mipmap.icon_seccess)
                fragment.view?.findViewById<AppCompatTextView>(AppR.id.tv_recharge_result)?.text = message
            } else {
                fragment.view?.findViewById<AppCompatImageView>(AppR.id.iv_recharge_result)?.setImageResource(R.mipmap.icon_error)
                fragment.view?.findViewById<AppCompatTextView>(AppR.id.tv_recharge_result)?.text = message
            }
        }
    }
}
