/*
 * Shows the details of one recharge record, looked up by the "OrderNo" string in the fragment
 * arguments. onViewCreated sends that number to the view model's getRechargeRecordDetail.
 * onActivityCreated attaches observers for the record, error and latest-record data, and the
 * record and latest-record observers get this fragment so they can update its views. onViewCreated
 * runs before onActivityCreated, so the request goes out before the observers are attached.
 * LiveData still gives an observer the current value when it attaches. The back button's clicks
 * are passed to RecordDetailBackConsumer.
 */
package com.app.features.card.recharge

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.base.ui.HintFragment
import app.card.menu.MenuUtils
import app.card.recharge.callbacks.RechargeRecordObserver
import app.card.recharge.callbacks.RecordDetailBackConsumer
import app.card.recharge.callbacks.RecordDetailSubjectLambda
import app.card.viewmodel.CardRechargeViewModel
import com.app.library.tools.components.utils.EventObserver
import com.privevia.nmairrecharge.R
import com.jakewharton.rxbinding3.view.clicks
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class CardRechargeRecordDetailFragment : HintFragment() {

    val viewModel: CardRechargeViewModel by viewModels {
        MenuUtils.createViewModelFactory(this)
    }

    /**
     * Both branches put orderState in the same text view, and only the icon differs. A null
     * orderState leaves the text empty. Before the view exists or after it is destroyed, the safe
     * calls make this method do nothing.
     */
    fun showRechargeResult(
        isSuccess: Boolean,
        orderState: String?
    ) {
        if (isSuccess) {
            view?.findViewById<AppCompatImageView>(R.id.iv_recharge_result)
                ?.setImageResource(R.mipmap.icon_seccess)
            view?.findViewById<AppCompatTextView>(R.id.tv_recharge_result)
                ?.text =
                orderState
        } else {
            view?.findViewById<AppCompatImageView>(R.id.iv_recharge_result)
                ?.setImageResource(R.mipmap.icon_error)
            view?.findViewById<AppCompatTextView>(R.id.tv_recharge_result)
                ?.text =
                orderState
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_card_recharge_record_detail, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and is not added twice when the view is rebuilt.
        viewModel.let {
            // The record goes to the latest-record holder, whose observer fills the screen.
            it.getRecordData().observe(viewLifecycleOwner, EventObserver(RecordDetailSubjectLambda(this)))
            it.getErrorData().observe(viewLifecycleOwner, EventObserver { error ->
                toastMessage(error.msg)
            })
            // A plain Observer, unlike the EventObserver calls above, so the latest record is
            // delivered again whenever the view is recreated.
            it.getLatestRecordData().observe(viewLifecycleOwner, RechargeRecordObserver(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // The title is set on every resume, so it comes back after the user returns from another
        // screen.
        viewModelActivity.setTitle(getString(R.string.card_record_record))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Repeated taps within one second are ignored
        addDisposable(
            view.findViewById<AppCompatButton>(R.id.btn_back).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(RecordDetailBackConsumer(this))
        )

        // With no arguments, or no "OrderNo" entry, no detail request is made.
        arguments?.let { recordBundle ->
            recordBundle.getString("OrderNo")?.let {
                viewModel.getRechargeRecordDetail(it)
            }
        }
    }
}
