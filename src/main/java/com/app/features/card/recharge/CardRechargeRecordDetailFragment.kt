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
import app.card.viewmodel.CardRechargeViewModel
import com.app.library.tools.components.utils.EventObserver
import com.privevia.nmairrecharge.R
import com.jakewharton.rxbinding3.view.clicks
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

/**
 * Shows one recharge record, requested by the "OrderNo" argument; every field comes from the first
 * entry of the record's subject list.
 */
class CardRechargeRecordDetailFragment : HintFragment() {

    val viewModel: CardRechargeViewModel by viewModels {
        MenuUtils.createViewModelFactory(this)
    }

    /**
     * Success and failure differ only in the icon; both show statusName. The safe calls on view
     * make this a no-op once the view is gone.
     */
    private fun showRechargeResult(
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
        return inflater.inflate(R.layout.fragment_card_recharge_record_detail, container, false)
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they are removed when the view is destroyed
     * and added again when it is recreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.let {
            // Expects subject to hold at least one entry; an empty list throws on the first [0]
            // access.
            it.recordData.observe(viewLifecycleOwner, EventObserver { record ->
                val rechargeRecordSubject = record.subject
                requireView().findViewById<AppCompatTextView>(R.id.tv_plate_number)
                    .text = rechargeRecordSubject[0].plateNo
                val amount = rechargeRecordSubject[0].amount
                // The amount is in cents: "12345" gives "￥123.45" and "100" gives "￥1.00". With
                // "#.00" a value below one yuan has no leading zero, so "5" gives "￥.05". A null
                // or empty amount leaves the text blank. A non-numeric amount throws.
                val convertAmount = if (!TextUtils.isEmpty(rechargeRecordSubject[0].amount)) {
                    "￥" + DecimalFormat("#.00").format(amount!!.toDouble() / 100)
                } else {
                    ""
                }
                requireView().findViewById<AppCompatTextView>(R.id.tv_amount).text = convertAmount
                // Order creation time and transaction initiation time both come from orderTimer.
                requireView().findViewById<AppCompatTextView>(R.id.tv_order_create_time)
                    .text = rechargeRecordSubject[0].orderTimer
                requireView().findViewById<AppCompatTextView>(R.id.tv_transaction_initiation_time)
                    .text = rechargeRecordSubject[0].orderTimer
                requireView().findViewById<AppCompatTextView>(R.id.tv_creator_account)
                    .text = rechargeRecordSubject[0].accountId
                requireView().findViewById<AppCompatTextView>(R.id.tv_recharge_payment_method)
                    .text = rechargeRecordSubject[0].receivables
                requireView().findViewById<AppCompatTextView>(R.id.tv_recharge_order_number)
                    .text = rechargeRecordSubject[0].orderId
                requireView().findViewById<AppCompatTextView>(R.id.tv_recharge_order_channel_number)
                    .text = rechargeRecordSubject[0].outOrderId
                // The account amount uses the same amount field and format as tv_amount.
                val amountOfAccount = rechargeRecordSubject[0].amount
                val convertAmountOfAccount =
                    if (!TextUtils.isEmpty(rechargeRecordSubject[0].amount)) {
                        "￥" + DecimalFormat("#.00").format(amountOfAccount!!.toDouble() / 100)
                    } else {
                        ""
                    }
                requireView().findViewById<AppCompatTextView>(R.id.tv_amount_of_account)
                    .text = convertAmountOfAccount

                requireView().findViewById<AppCompatTextView>(R.id.tv_order_state).text =
                    rechargeRecordSubject[0].statusName
                // Only status "3" counts as success. Any other value, including null, shows the
                // error icon.
                showRechargeResult(
                    rechargeRecordSubject[0].status == "3",
                    rechargeRecordSubject[0].statusName
                )

                // The card lookup runs only after a record arrives, because it needs that record's
                // vObuId.
                viewModel.getCardDetail(rechargeRecordSubject[0].vObuId.toString())
            })
            it.errorData.observe(viewLifecycleOwner, EventObserver { error ->
                toastMessage(error.message)
            })
            // A plain Observer, unlike the EventObserver calls above, so the latest card info is
            // delivered again whenever the view is recreated.
            it.latestRecordData.observe(viewLifecycleOwner, Observer { cardInfo ->
                when (cardInfo.plateNumber) {
                    "" -> {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_obu_code).text =
                            cardInfo.qrCode

                        val imgbase64 = cardInfo.imgNo
                        // A null imgNo becomes an empty array. decodeByteArray returns null for
                        // that, which clears the image. Malformed Base64 makes Base64.decode
                        // throw.
                        val decodedBytes = if (imgbase64 != null) {
                            Base64.decode(imgbase64, Base64.DEFAULT)
                        } else {
                            ByteArray(0)
                        }
                        val decodedBitmap =
                            BitmapFactory.decodeByteArray(
                                decodedBytes,
                                0,
                                decodedBytes.size
                            )
                        requireView().findViewById<AppCompatImageView>(R.id.iv_card_img)
                            .setImageBitmap(decodedBitmap)
                    }

                    else -> {
                        requireView().findViewById<AppCompatTextView>(R.id.tv_obu_code).text =
                            cardInfo.obuSerialNo

                        val imgbase64 = cardInfo.imgNo
                        val decodedBytes = if (imgbase64 != null) {
                            Base64.decode(imgbase64, Base64.DEFAULT)
                        } else {
                            ByteArray(0)
                        }
                        val decodedBitmap =
                            BitmapFactory.decodeByteArray(
                                decodedBytes,
                                0,
                                decodedBytes.size
                            )
                        requireView().findViewById<AppCompatImageView>(R.id.iv_card_img)
                            .setImageBitmap(decodedBitmap)
                    }
                }

            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Set in onResume so the title is restored when this fragment becomes visible again after
        // the back stack pops.
        viewModelActivity.setTitle(getString(R.string.card_record_record))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Repeated taps within one second are ignored
        addDisposable(
            view.findViewById<AppCompatButton>(R.id.btn_back).clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    parentFragmentManager.popBackStack()
                }
        )

        // Without an "OrderNo" argument no request is made and the screen stays empty.
        arguments?.let { recordBundle ->
            recordBundle.getString("OrderNo")?.let {
                viewModel.getRechargeRecordDetail(it)
            }
        }
    }
}
