/*
 * Lets the user pick a card top-up amount and a payment route, then either goes on to the next
 * step with a stored amount or starts an account recharge. On view creation it reads the stored
 * card, restores the last amount, wires the preset buttons and payment entries, and fires the
 * account-balance and refund-amount queries. Each payment click goes through checkRechargeMoney,
 * which turns the yuan text into cents, and then doRecharge, which picks the branch by payment
 * code. Results come back through observers built with this fragment, which read and write its
 * public fields such as isRegistered, accountBalance, refundMoney and isLoading.
 */
package com.app.features.card.recharge

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import app.base.ui.IndexFeaturesFragment
import app.bluetooth.scan.model.ObuBleViewModel
import app.card.menu.MenuUtils
import app.card.recharge.callbacks.AccountBalanceLambda
import app.card.recharge.callbacks.AccountBalanceQueryFailCallback
import app.card.recharge.callbacks.AccountRechargeResultHandler
import app.card.recharge.callbacks.BalanceSelectionObserver
import app.card.recharge.callbacks.BluetoothStateObserver
import unnamed.CardRechargeClickListener
import unnamed.RechargeInputConsumer
import app.card.recharge.callbacks.RechargeMoneyTouchListener
import app.card.recharge.callbacks.MoneyInputWatcher
import app.card.recharge.callbacks.RechargeQueryResultLambda
import app.card.recharge.callbacks.RefundBalanceShowHandler
import app.card.recharge.callbacks.RechargeResultCallback
import app.card.recharge.callbacks.PayUnsupportedObserver
import app.card.viewmodel.CardCommonViewModel
import app.card.viewmodel.CardRechargeViewModel2
import app.card.viewmodel.ResultViewModel
import app.protocol.card.CardInfoGuoBiao
import app.preference.MmkvPreference

import com.app.library.tools.components.utils.EventObserver
import com.app.library.tools.components.utils.StringUtil
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.button.MaterialButton
import com.privevia.nmairrecharge.R
import com.jakewharton.rxbinding3.view.clicks

import java.util.concurrent.TimeUnit

/**
 * Amounts in the fields and MMKV keys are in cents, while the edit text shows yuan.
 */
class CardRechargeStepTwoStepOneFragment : IndexFeaturesFragment() {

    /**
     * Fragment-scoped. Its isStatusOne and isStatusTwo flags decide which balance funds the
     * default payment, and its statusLive value is stored as the amount type.
     */
    val cardViewModel: CardRechargeViewModel2 by viewModels {
        MenuUtils.createViewModelFactory(this)
    }

    val paymentViewModel: CardCommonViewModel by viewModels {
        MenuUtils.createViewModelFactory(this)
    }

    /**
     * Activity-scoped and so shared with other screens of the same activity. Only bleManager.state
     * is observed here.
     */
    val sharedViewModel: ObuBleViewModel by activityViewModels {
        MenuUtils.createViewModelFactory(this)
    }

    /**
     * Activity-scoped. Its scanResult, cardNo and messages streams feed RechargeInputConsumer with
     * codes 0, 1 and 2.
     */
    private val refundViewModel: ResultViewModel by activityViewModels {
        MenuUtils.createViewModelFactory(this)
    }

    val logTag = "StepTwoStepOne"

    /**
     * Assigned first thing in onViewCreated. amountClickListener looks buttons up through it, so
     * clicks must not arrive earlier.
     */
    private lateinit var contentView: View
    var cardInfo: CardInfoGuoBiao? = null
    /**
     * selectedButtonId 0 means no preset is highlighted. The listener keeps this pair in step.
     */
    var selectedButton: View? = null
    var selectedButtonId = 0
    var isRegistered = false //为true时直接跳转，否则先查询余额
    /**
     * Compared with the cents amount in doRecharge, so it is in cents as well.
     */
    var accountBalance = 0 //账户余额
    /**
     * Stored under the refund key, and in status-two mode also used as the recharge amount.
     */
    var refundMoney = 0 //可退款金额
    var isLoading = false //是否已发起余额查询

    // 点击金额按钮：再次点击已选中的按钮则取消选择并清空输入
    private val amountClickListener = View.OnClickListener { view ->
        if (cardViewModel.isStatusTwo) {
            // In status-two mode the amount is fixed to the refund total, so the presets stay
            // locked.
            ToastUtils.showShort(com.app.features.webview.R.string.refundmoney_unedit_hint)
        } else {
            // Tapping the highlighted preset again clears both the selection and the input.
            if (selectedButtonId == view.id) {
                selectedButtonId = 0
                selectedButton?.isSelected = false
                requireView().findViewById<AppCompatEditText>(R.id.ed_recharge_money)?.setText("")
            } else {
                // Drops the old highlight first, so at most one preset is selected at a time.
                selectedButton?.isSelected = false
                val button = contentView.findViewById<AppCompatButton>(view.id)
                // Cuts the last character off the label, so a five-character label yields its
                // first four characters as the amount.
                val money = button.text.toString().substring(0, button.length() - 1)
                button.isSelected = true
                // Moves focus from the edit text to the tapped button.
                button.requestFocus()
                button.requestFocusFromTouch()
                if (!TextUtils.isEmpty(money)) {
                    // This setText also fires the MoneyInputWatcher added in onViewCreated.
                    requireView().findViewById<AppCompatEditText>(R.id.ed_recharge_money).setText(money)
                }
                selectedButton = button
                selectedButtonId = view.id
            }
        }
    }

    /**
     * The order looked up by handlePayResult on success. It starts empty, so it must hold the real
     * order by the time "success" arrives.
     */
    var orderNo = ""

    /**
     * The last code passed to doRecharge, kept after the call returns.
     */
    var payType = 1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        contentView = view
        // Is null when nothing is stored under "card_info". The later cardInfo!! calls then throw,
        // so a stored card is a precondition.
        cardInfo = MmkvPreference.getInstance().getObject("card_info") as CardInfoGuoBiao?
        // 恢复上次的充值金额，没有则默认选中 btn_money_two_hundred
        val lastMoney = MmkvPreference.getInstance().mmkv.decodeString("write_card_recharge_money", "")
        // With no saved amount, the 200 preset is highlighted and its label fills the input.
        if (TextUtils.isEmpty(lastMoney)) {
            selectedButton = requireView().findViewById(R.id.btn_money_two_hundred)
            selectedButtonId = R.id.btn_money_two_hundred
            selectedButton?.isSelected = true
            val button = requireView().findViewById<AppCompatButton>(R.id.btn_money_two_hundred)
            val money = button.text.toString().substring(0, button.length() - 1)
            if (!TextUtils.isEmpty(money)) {
                requireView().findViewById<AppCompatEditText>(R.id.ed_recharge_money).setText(money)
            }
        } else {
            // Saved values under 100 cents give 0 here. For example, "50" falls back to the 200
            // preset's label, but no preset is highlighted in this case.
            if (lastMoney.toInt() / 100 == 0) {
                val button = requireView().findViewById<AppCompatButton>(R.id.btn_money_two_hundred)
                val money = button.text.toString().substring(0, button.length() - 1)
                if (!TextUtils.isEmpty(money)) {
                    requireView().findViewById<AppCompatEditText>(R.id.ed_recharge_money).setText(money)
                }
            } else if (!TextUtils.isEmpty(lastMoney.toString())) {
                // Converts cents to yuan text: 20000 gives "200", 12350 gives "123.50", and 12305
                // gives "123.05" thanks to the zero padding.
                val cents = lastMoney.toInt()
                val yuan = if (cents % 100 == 0) (cents / 100).toString()
                else "${cents / 100}." + (cents % 100).toString().padStart(2, '0')
                requireView().findViewById<AppCompatEditText>(R.id.ed_recharge_money).setText(yuan)
            }
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_card_no).text =
            StringUtil.formatCardNumber(cardInfo?.cardNo)
        requireView().findViewById<AppCompatTextView>(R.id.tv_veh_plate).text = cardInfo?.baseVehPlate

        // All six presets share one listener, which tells them apart by view id.
        requireView().findViewById<AppCompatButton>(R.id.btn_money_two_hundred).setOnClickListener(amountClickListener)
        requireView().findViewById<AppCompatButton>(R.id.btn_money_five_hundred).setOnClickListener(amountClickListener)
        requireView().findViewById<AppCompatButton>(R.id.btn_money_ten_hundred).setOnClickListener(amountClickListener)
        requireView().findViewById<AppCompatButton>(R.id.btn_money_two_thousand).setOnClickListener(amountClickListener)
        requireView().findViewById<AppCompatButton>(R.id.btn_money_five_thousand).setOnClickListener(amountClickListener)
        requireView().findViewById<AppCompatButton>(R.id.btn_money_ten_thousand).setOnClickListener(amountClickListener)

        requireView().findViewById<AppCompatEditText>(R.id.ed_recharge_money)
            .setOnTouchListener(RechargeMoneyTouchListener(this))

        requireView().findViewById<AppCompatEditText>(R.id.ed_recharge_money)
            .addTextChangedListener(MoneyInputWatcher(this))

        // throttleFirst lets the first click in each 2-second window through and drops the rest.
        // This keeps repeated taps from starting several payments. Code 0 is the balance path.
        addDisposable(
            requireView().findViewById<MaterialButton>(R.id.btn_to_card_recharge).clicks()
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe { checkRechargeMoney(0) })

        addDisposable(
            requireView().findViewById<ConstraintLayout>(R.id.cl_youzheng).clicks()
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe { checkRechargeMoney(1) })

        // Code 2 is not wired here; this entry goes through PayUnsupportedObserver instead.
        addDisposable(
            requireView().findViewById<ConstraintLayout>(R.id.cl_zhifubao).clicks()
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(PayUnsupportedObserver))

        // Codes 1, 3 and 4 all end in cardViewModel.rechargeAccount with that code.
        addDisposable(
            requireView().findViewById<ConstraintLayout>(R.id.cl_weixin).clicks()
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe { checkRechargeMoney(3) })

        addDisposable(
            requireView().findViewById<ConstraintLayout>(R.id.cl_yinlian).clicks()
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe { checkRechargeMoney(4) })
        // Both queries start on open. Their observers are registered later in onActivityCreated,
        // but LiveData hands a new observer its latest value, so the results still arrive.
        paymentViewModel.queryAccountInfo(cardInfo!!.cardNo)
        paymentViewModel.queryAvailableAmount(cardInfo!!.cardNo, cardInfo?.balance?.toString() ?: "")
        //账户金额
        requireView().findViewById<ConstraintLayout>(R.id.cl_account_money)
            ?.setOnClickListener(CardRechargeClickListener(0, this))
        //退款金额
        requireView().findViewById<ConstraintLayout>(R.id.cl_refund_money)
            ?.setOnClickListener(CardRechargeClickListener(1, this))
    }

    /**
     * Turns the input into cents and rejects amounts below 1 cent. For example, "5" gives 500,
     * "12.34" gives 1234, and "12.345" or "0.00" only show a toast.
     */
    fun checkRechargeMoney(payType: Int) {
        if (cardViewModel.isStatusTwo) {
            // In status-two mode the typed text is ignored and the whole refund amount is used.
            doRecharge(refundMoney, payType)
        } else {
            val money = requireView().findViewById<AppCompatEditText>(R.id.ed_recharge_money).text.toString()
            if (TextUtils.isEmpty(money))
                ToastUtils.showShort("你没有输入充值金额！")
            else {
                val account = requireView().findViewById<AppCompatEditText>(R.id.ed_recharge_money).text.toString()
                val rcgMoney = if (account.contains(".")) {
                    val strings = account.split(".")
                    // More than two decimal places would mean less than a cent, so it is rejected
                    // before any conversion.
                    if (strings.size == 2 && strings[1].length > 2) {
                        ToastUtils.showShort("最小充值金额为1分！")
                        return
                    }
                    // Rounding absorbs floating-point error. 0.29 * 100 is 28.999999999999996, and
                    // a plain toInt would give 28 instead of 29.
                    Math.round(account.toDouble() * 100).toInt()
                } else {
                    account.toInt() * 100
                }
                // Reached by inputs such as "0" or "0.00".
                if (rcgMoney < 1) {
                    ToastUtils.showShort("最小充值金额为1分！")
                } else {
                    doRecharge(rcgMoney, payType)
                }
            }
        }
    }

    /**
     * For code 0 it either stores the amount and navigates, or starts the needed query. Other
     * codes call a recharge on the view model or show a toast.
     */
    fun doRecharge(inputMoney: Int, payType: Int) {
        // The parameter shadows the field, so the field has to be updated explicitly.
        this.payType = payType
        when (payType) {
            DEFAULT_TAG -> { // 余额充值
                // Account-balance funding: the amount must not exceed accountBalance, both in
                // cents.
                if (cardViewModel.isStatusOne) { //账户余额
                    //判读是否已经查询过可用金额了
                    if (isRegistered) {
                        if (inputMoney > accountBalance) {
                            ToastUtils.showShort("账户余额不足！请点击充值。")
                        } else {
                            // The same key is restored in onViewCreated the next time this screen
                            // opens.
                            MmkvPreference.getInstance().mmkv.encode("write_card_recharge_money", inputMoney.toString()) //充值金额 单位：分
                            MmkvPreference.getInstance().mmkv.encode("write_card_refund_money", refundMoney.toString()) //可退款金额
                            MmkvPreference.getInstance().mmkv.encode(
                                "write_card_recharge_money_type",
                                cardViewModel.statusLive.value?.toString() ?: ""
                            ) //充值金额类型
                            findNavController().navigate(R.id.action_fragmentCardRechargeStepTwoStepOne_to_fragmentCardRechargeStepTwoStepTwo)
                        }
                    } else {
                        // Marks a query as in flight and shows the requesting text in the balance
                        // label.
                        isLoading = true
                        requireView().findViewById<AppCompatTextView>(R.id.tv_account_balance_money)
                            .text = getString(com.app.features.webview.R.string.tv_account_balance_request)
                        paymentViewModel.queryAccountInfo(cardInfo!!.cardNo)
                    }
                } else if (cardViewModel.isStatusTwo) { //可退款金额
                    //判读是否已经查询过可退款金额了
                    if (isRegistered) {
                        // Here the recharge amount and the refund amount are both refundMoney,
                        // because checkRechargeMoney passed refundMoney in this mode.
                        MmkvPreference.getInstance().mmkv.encode("write_card_recharge_money", refundMoney.toString()) //充值金额 单位：分
                        MmkvPreference.getInstance().mmkv.encode("write_card_refund_money", refundMoney.toString()) //可退款金额
                        MmkvPreference.getInstance().mmkv.encode(
                            "write_card_recharge_money_type",
                            cardViewModel.statusLive.value?.toString() ?: ""
                        ) //充值金额类型
                        findNavController().navigate(R.id.action_fragmentCardRechargeStepTwoStepOne_to_fragmentCardRechargeStepTwoStepTwo)
                    } else {
                        // Same as the account branch, except that it re-queries the refundable
                        // amount and updates the refund label.
                        isLoading = true
                        requireView().findViewById<AppCompatTextView>(R.id.tv_refund_balance_money).text =
                            getString(com.app.features.webview.R.string.tv_account_balance_request)
                        paymentViewModel.queryAvailableAmount(
                            cardInfo!!.cardNo,
                            cardInfo?.balance?.toString() ?: ""
                        )
                    }
                }
            }
            // The outcome arrives through the accountRecharges observer set up in
            // onActivityCreated.
            1 -> cardViewModel.rechargeAccount(cardInfo!!.cardNo, inputMoney, 1)
            2 -> {
                // No click in this file passes 2, because the cl_zhifubao entry subscribes
                // PayUnsupportedObserver instead.
                ToastUtils.showShort("暂不支持支付宝充值")
            }
            3 -> cardViewModel.rechargeAccount(cardInfo!!.cardNo, inputMoney, 3)
            4 -> cardViewModel.rechargeAccount(cardInfo!!.cardNo, inputMoney, 4)
        }
    }

    /**
     * On "success" it confirms the order on the server side. "fail" and "cancel" only show a
     * toast, and any other string is ignored.
     */
    fun handlePayResult(result: String) {
        when (result) {
            "success" -> {
                cardViewModel.queryAccountRecharge(orderNo)
            }
            "fail" -> {
                ToastUtils.showShort("支付失败")
            }
            "cancel" -> {
                ToastUtils.showShort("用户取消了支付")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_recharge_step_two_step_one, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added again if the view is recreated.
        sharedViewModel.bleManager.state.observe(viewLifecycleOwner, BluetoothStateObserver(this))
        cardViewModel.statusLive.observe(viewLifecycleOwner, BalanceSelectionObserver(this))

        //查询账户余额结果回调
        paymentViewModel.getAccountInfoData().observe(viewLifecycleOwner, EventObserver { it?.let(AccountBalanceLambda(this)) })
        // Null event payloads are skipped, so the handler only ever sees a value.
        paymentViewModel.getAvailableData().observe(viewLifecycleOwner, EventObserver { it?.let(RefundBalanceShowHandler(this)) })

        //异常提示
        paymentViewModel.getErrorData().observe(viewLifecycleOwner, EventObserver(AccountBalanceQueryFailCallback(this)))

        // Recharge start results and the later query results come back on separate streams of
        // cardViewModel, each with its own handler.
        cardViewModel.accountRecharges.observe(viewLifecycleOwner, EventObserver(AccountRechargeResultHandler(this)))
        // One consumer class serves three streams, with the first argument telling them apart.
        refundViewModel.scanResult.observe(viewLifecycleOwner, EventObserver(RechargeInputConsumer(0, this)))
        refundViewModel.cardNo.observe(viewLifecycleOwner, EventObserver(RechargeInputConsumer(1, this)))
        refundViewModel.messages.observe(viewLifecycleOwner, EventObserver(RechargeInputConsumer(2, this)))

        /**
         * 查询充值结果回调
         */
        cardViewModel.accountRechargeResults.observe(viewLifecycleOwner, EventObserver(RechargeResultCallback(this)))
        // Failures from cardViewModel are handled separately from the paymentViewModel errors
        // above.
        cardViewModel.failures.observe(viewLifecycleOwner, EventObserver(RechargeQueryResultLambda(this)))

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is set again after returning from another screen.
        viewModelActivity.setTitle(getString(com.app.features.webview.R.string.card_recharge))
    }


    companion object {
        /**
         * The payment code of the main recharge button, handled as the balance branch in
         * doRecharge.
         */
        const val DEFAULT_TAG = 0
    }
}
