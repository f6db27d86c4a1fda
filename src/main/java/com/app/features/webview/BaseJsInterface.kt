/*
 * Lets pages in an AdvancedWebView call into the app through JavascriptInterface methods: reading
 * and writing values in the store from MmkvPreference.getExitClearStore(), showing toasts,
 * handling back and logout, and opening bottom-sheet pickers for a year, year-quarter, year-month
 * or year-month-day. Bridge calls that touch views or dialogs are posted to the UI thread with
 * runOnUiThread. Each picker keeps its current choice in the shared select* fields: wheel
 * listeners update them, and the confirm button reads them to call the page's setSelectValue
 * function through evaluateJavascript. htmlCallJava is a separate, overridable dispatcher that
 * maps string commands to navigation, session reset and finishing the host activity.
 */
package com.app.features.webview

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api.ApiConstants
import app.preference.MmkvPreference
import app.core.bootstrap.ActivityStack
import app.webview.filechooser.DialogCancelClickListener
import app.webview.filechooser.DialogCloseClickListener
import app.webview.filechooser.DialogDismissClickListener
import app.webview.filechooser.DialogHideClickListener
import app.webview.filechooser.JsCallbackLogger
import app.webview.filechooser.JsEvalLogger
import app.webview.filechooser.JsResultLogger
import app.webview.filechooser.JsReturnLogger
import app.webview.intent.createUrlIntent
import com.app.library.tools.components.utils.DateUtil
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privevia.log.LogUtil
import com.zyyoona7.picker.ex.DayWheelView
import com.zyyoona7.picker.ex.MonthWheelView
import com.zyyoona7.picker.ex.YearWheelView
import com.zyyoona7.wheel.WheelView
import androidx.core.text.isDigitsOnly as isNumeric
import java.util.ArrayList
import java.util.Calendar

/**
 * Holds the web view that picker results are sent back to and the activity used for UI-thread
 * posting, dialogs, starting activities and finishing; open so subclasses can extend htmlCallJava.
 */
open class BaseJsInterface(
    private val webView: AdvancedWebView,
    private val fragmentActivity: FragmentActivity
) {
    /**
     * Picker state shared by all four dialogs, so only the most recently opened dialog's values
     * mean anything. These are lateinit, so each show...Dialog method assigns the ones it uses
     * before any wheel or button reads them.
     */
    private lateinit var selectYear: String
    private lateinit var selectMonth: String
    private lateinit var selectDay: String
    private lateinit var selectQuarter: String
    /**
     * Zero-based position in the quarter label list, kept in step with selectQuarter by the
     * quarter wheel listener.
     */
    private var selectQuarterPostion = 0

    @JavascriptInterface
    fun backLogin() {
        LogUtil.i(TAG, "backLogin")
        // JavascriptInterface methods are invoked on a bridge thread rather than the UI thread, so
        // the session reset and screen change are posted to the UI thread.
        fragmentActivity.runOnUiThread {
            clearSessionAndReturnToLogin()
        }
    }

    @JavascriptInterface
    fun onBackPressed() {
        LogUtil.i(TAG, "onBackPressed")
        fragmentActivity.runOnUiThread {
            // The host activity is finished only when webView.onBackPressed() returns true.
            if (webView.onBackPressed()) {
                fragmentActivity.finish()
            }
        }
    }

    @JavascriptInterface
    fun showMessage(msg: String) {
        // A toast needs the UI thread, so it is posted there rather than shown from the bridge
        // thread.
        fragmentActivity.runOnUiThread { ToastUtils.showLong(msg) }
    }

    @JavascriptInterface
    fun getMessage(param: String): String? {
        LogUtil.i(TAG, "getMessage->param->$param")
        // This is the same store that setMoney, setType, setUserEmail and setOrderNo write, and
        // that clearSessionAndReturnToLogin empties.
        val store = MmkvPreference.getExitClearStore().store
        // Unrecognised params give an empty string, and store reads fall back to their defaults,
        // so getMessage("lastmoney") before any setMoney call returns "".
        val message = when (param) {
            "tel" -> {
                store.getString("account_tel", "")
            }

            "channe_no" -> {
                "YOUR_CHANNEL_NO"
            }

            "access_no" -> {
                "YOUR_ACCESS_NO"
            }

            "sigkey" -> {
                "YOUR_SIGN_KEY"
            }

            "clientKey" -> {
                ApiConstants.clientKey
            }

            "token" -> {
                store.getString("access_token", "")
            }

            "srcUser" -> {
                store.getString("0", "0")
            }

            "lastmoney" -> {
                // lastmoney and lasttype read back what setMoney and setType stored under
                // recharge_money and recharge_type.
                store.getString("recharge_money", "")
            }
            "chooseCardListStr" -> {
                store.getString("billdetail_select_card_account", "")
            }
            "lasttype" -> {
                store.getString("recharge_type", "")
            }
            else -> {
                ""
            }
        }
        // The value may be a token or key, so only its length is logged
        LogUtil.i(TAG, "getMessage->message length->${message?.length}")
        return message
    }

    @JavascriptInterface
    fun getToken(): String? {
        LogUtil.i(TAG, "getToken")
        // Reads ApiConstants.token, not the access_token entry in the store that
        // getMessage("token") returns.
        return ApiConstants.token
    }

    @JavascriptInterface
    fun setMoney(money: String) {
        val store = MmkvPreference.getExitClearStore().store
        // Only writes the store, so it runs directly on the bridge thread with no UI-thread hop;
        // the page can read it back through getMessage("lastmoney").
        store.putString("recharge_money", money)
    }

    @JavascriptInterface
    fun setType(type: String) {
        val store = MmkvPreference.getExitClearStore().store
        store.putString("recharge_type", type)

    }

    @JavascriptInterface
    fun setUserEmail(userEmail: String) {
        val store = MmkvPreference.getExitClearStore().store
        store.putString("user_email", userEmail)
    }

    @JavascriptInterface
    fun getUserEmail(): String {
        val store = MmkvPreference.getExitClearStore().store
        // Returns "" until setUserEmail has stored a value, and again after a logout clears the
        // store.
        return store.getString("user_email", "")
    }

    @JavascriptInterface
    fun setOrderNo(orderNo: String) {
        val store = MmkvPreference.getExitClearStore().store
        // Stored under recharge_order; like the other values here, it is removed by clearAll on
        // logout.
        store.putString("recharge_order", orderNo)
    }

    @JavascriptInterface
    fun showSelectYearQuarterDialog(defaultYear: String, defaultQuarter: String) {
        fragmentActivity.runOnUiThread {
            // The four quarter labels, in order, both fill the quarter wheel and are returned to
            // the page as the chosen quarter text.
            val quarters = ArrayList<String>()
            quarters.add("一季度")
            quarters.add("二季度")
            quarters.add("三季度")
            quarters.add("四季度")
            selectYear = Calendar.getInstance().get(Calendar.YEAR).toString()
            // Without a usable default, the current year is used and the quarter index from
            // DateUtil is shifted down by one to index the label list, the same shift applied to
            // defaultQuarter below.
            selectQuarterPostion = DateUtil.getYeartQuarterIndex() - 1
            if (!TextUtils.isEmpty(defaultYear) && defaultYear.isNumeric()) {
                selectYear = defaultYear
            }
            if (!TextUtils.isEmpty(defaultQuarter) && defaultQuarter.isNumeric()) {
                // Example: defaultQuarter "3" gives position 2, so the third label is preselected
                // and sent unless the user scrolls.
                selectQuarterPostion = defaultQuarter.toInt() - 1
            }
            selectQuarter = quarters[selectQuarterPostion]
            BottomSheetDialog(fragmentActivity).apply {
                val view =
                    View.inflate(fragmentActivity, R.layout.dialog_select_year_quarter, null)
                val tvYear = view.findViewById<TextView>(R.id.tv_cancel)
                val tvQuarter = view.findViewById<TextView>(R.id.tv_confirm)
                val wvYear = view.findViewById<YearWheelView>(R.id.wv_year)
                val wvQuarter = view.findViewById<WheelView<String>>(R.id.wv_quarter)
                setContentView(view)
                tvYear.setOnClickListener(DialogDismissClickListener(this))
                tvQuarter.setOnClickListener {
                    this.dismiss()
                    // Built from the fields at click time, so it reflects the last wheel
                    // selections, e.g. "javascript:setSelectValue(Y-" followed by the chosen label
                    // and ")".
                    val url =
                        "javascript:setSelectValue(" + "$selectYear-" + "$selectQuarter)"
                    webView.evaluateJavascript(
                        url, JsEvalLogger.INSTANCE
                    )
                }
                // The year wheel spans 2020 to five years past the current year. Its bounds are
                // set before setSelectedYear so the preselected year falls inside the configured
                // range.
                wvYear.maxYear = Calendar.getInstance().get(Calendar.YEAR) + 5
                wvYear.minYear = 2020
                wvYear.setSelectedYear(selectYear.toInt())
                wvQuarter.setData(quarters)
                wvQuarter.setSelectedItemPosition(selectQuarterPostion)
                // Wheel callbacks overwrite the shared fields as the user scrolls; cancelling
                // leaves them changed but sends nothing to the page.
                wvYear.setOnItemSelectedListener { _, data, _ ->
                    selectYear = data.toString()
                }
                wvQuarter.setOnItemSelectedListener { _, data, position ->
                    selectQuarterPostion = position
                    selectQuarter = data as String
                }
                show()
            }
        }
    }

    @JavascriptInterface
    fun showSelectYearMonthDialog(defaultYear: String, defaultMonth: String) {
        fragmentActivity.runOnUiThread {
            selectYear = Calendar.getInstance().get(Calendar.YEAR).toString()
            // Calendar.MONTH is zero-based, so January (0) becomes "1", matching the one-based
            // values the month wheel takes.
            selectMonth = (Calendar.getInstance().get(Calendar.MONTH) + 1).toString()
            if (!TextUtils.isEmpty(defaultYear) && defaultYear.isNumeric()) {
                selectYear = defaultYear
            }
            if (!TextUtils.isEmpty(defaultMonth) && defaultMonth.isNumeric()) {
                // A leading zero is dropped so the wheel gets a plain month number
                selectMonth = if (defaultMonth.startsWith("0") && defaultMonth.length >= 2) {
                    // Example: "05" becomes "5" via substring(1, 2); "5" and "12" pass through
                    // unchanged because they are one digit long or don't start with 0.
                    defaultMonth.substring(1, 2)
                } else {
                    defaultMonth
                }
            }
            BottomSheetDialog(fragmentActivity).apply {
                val view = View.inflate(fragmentActivity, R.layout.dialog_select_year_month, null)
                val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
                val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
                val wvYear = view.findViewById<YearWheelView>(R.id.wv_year)
                val wvMonth = view.findViewById<MonthWheelView>(R.id.wv_month)
                setContentView(view)
                tvCancel.setOnClickListener(DialogCancelClickListener(this))
                tvConfirm.setOnClickListener {
                    this.dismiss()
                    // Padding is restored only for the page, e.g. month "5" becomes "05" and the
                    // script is "javascript:setSelectValue(Y-05)". selectMonth keeps the padded
                    // value afterwards.
                    if (selectMonth.length < 2) {
                        selectMonth = "0$selectMonth"
                    }
                    val url =
                        "javascript:setSelectValue(" + "$selectYear-" + "$selectMonth)"
                    webView.evaluateJavascript(
                        url, JsCallbackLogger.INSTANCE
                    )
                }
                wvYear.maxYear = Calendar.getInstance().get(Calendar.YEAR) + 5
                wvYear.minYear = 2020
                wvYear.setSelectedYear(selectYear.toInt())
                // selectMonth is a plain number string here, either from Calendar or the stripped
                // default, so toInt gives the wheel's one-based month.
                wvMonth.setSelectedMonth(selectMonth.toInt())
                wvYear.setOnItemSelectedListener { _, data, _ ->
                    selectYear = data.toString()
                }
                wvMonth.setOnItemSelectedListener { _, data, _ ->
                    selectMonth = data.toString()
                }
                show()
            }
        }
    }

    @JavascriptInterface
    fun showSelectYearMonthDayDialog(defaultYear: String, defaultMonth: String, defaultDay: String) {
        fragmentActivity.runOnUiThread {
            selectYear = Calendar.getInstance().get(Calendar.YEAR).toString()
            selectMonth = (Calendar.getInstance().get(Calendar.MONTH) + 1).toString()
            // Calendar.DATE is the day of the month, e.g. the 7th gives "7".
            selectDay = Calendar.getInstance().get(Calendar.DATE).toString()
            if (!TextUtils.isEmpty(defaultYear) && defaultYear.isNumeric()) {
                selectYear = defaultYear
            }
            if (!TextUtils.isEmpty(defaultMonth) && defaultMonth.isNumeric()) {
                selectMonth = if (defaultMonth.startsWith("0") && defaultMonth.length >= 2) {
                    defaultMonth.substring(1, 2)
                } else {
                    defaultMonth
                }
            }
            if (!TextUtils.isEmpty(defaultDay) && defaultDay.isNumeric()) {
                // Same stripping as the month: "07" becomes "7" before the day wheel is
                // positioned.
                selectDay = if (defaultDay.startsWith("0") && defaultDay.length >= 2) {
                    defaultDay.substring(1, 2)
                } else {
                    defaultDay
                }
            }
            BottomSheetDialog(fragmentActivity).apply {
                val view = View.inflate(
                    fragmentActivity,
                    R.layout.dialog_select_year_month_day,
                    null
                )
                val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
                val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
                val wvYear = view.findViewById<YearWheelView>(R.id.wv_year)
                val wvMonth = view.findViewById<MonthWheelView>(R.id.wv_month)
                val wvDay = view.findViewById<DayWheelView>(R.id.wv_day)
                setContentView(view)
                tvCancel.setOnClickListener(DialogHideClickListener(this))
                tvConfirm.setOnClickListener {
                    this.dismiss()
                    if (selectMonth.length < 2) {
                        selectMonth = "0$selectMonth"
                    }
                    // Example: month "5" and day "7" become "05" and "07", so the script is
                    // "javascript:setSelectValue(Y-05-07)".
                    if (selectDay.length < 2) {
                        selectDay = "0$selectDay"
                    }
                    val url =
                        "javascript:setSelectValue(" + "$selectYear-" + "$selectMonth-" + "$selectDay)"
                    webView.evaluateJavascript(
                        url, JsResultLogger.INSTANCE
                    )
                }
                wvYear.maxYear = Calendar.getInstance().get(Calendar.YEAR) + 5
                wvYear.minYear = 2020
                wvYear.setSelectedYear(selectYear.toInt())
                wvMonth.setSelectedMonth(selectMonth.toInt())
                // The day is applied after the year and month, which were set on their own wheels
                // just above.
                wvDay.setSelectedDay(selectDay.toInt())
                // Each wheel writes only its own field; the confirm handler combines all three at
                // click time.
                wvYear.setOnItemSelectedListener { picker, data, index ->
                    selectYear = data.toString()
                }
                wvMonth.setOnItemSelectedListener { picker, data, index ->
                    selectMonth = data.toString()
                }
                wvDay.setOnItemSelectedListener { picker, data, index ->
                    selectDay = data.toString()
                }
                show()
            }
        }
    }

    @JavascriptInterface
    fun showSelectYearDialog(defaultYear: String) {
        fragmentActivity.runOnUiThread {
            selectYear = Calendar.getInstance().get(Calendar.YEAR).toString()
            if (!TextUtils.isEmpty(defaultYear) && defaultYear.isNumeric()) {
                selectYear = defaultYear
            }
            BottomSheetDialog(fragmentActivity).apply {
                val view = View.inflate(fragmentActivity, R.layout.dialog_select_year, null)
                val tvYear = view.findViewById<TextView>(R.id.tv_cancel)
                val tvQuarter = view.findViewById<TextView>(R.id.tv_confirm)
                val wvYear =
                    view.findViewById<YearWheelView>(R.id.wv_year)
                setContentView(view)
                tvYear.setOnClickListener(DialogCloseClickListener(this))
                tvQuarter.setOnClickListener {
                    this.dismiss()
                    // Only the bare year goes into the call, e.g. "javascript:setSelectValue(Y)",
                    // with no month or quarter part.
                    val url = "javascript:setSelectValue($selectYear)"
                    webView.evaluateJavascript(
                        url, JsReturnLogger.INSTANCE
                    )
                }
                wvYear.maxYear = Calendar.getInstance().get(Calendar.YEAR) + 5
                wvYear.minYear = 2020
                wvYear.setSelectedYear(selectYear.toInt())
                wvYear.setOnItemSelectedListener { picker, data, index ->
                    selectYear = data.toString()
                }
                show()
            }
        }
    }

    @JavascriptInterface
    fun go_choose_card() {
    }

    /**
     * Not annotated with JavascriptInterface, so it runs on whatever thread its caller uses. A
     * null or unlisted type matches no branch and does nothing.
     */
    open fun htmlCallJava(type: String?) {
        when (type) {
            "back_pager" -> {
                fragmentActivity.finish()
            }

            "stored_steps" -> {
                fragmentActivity.startActivity(
                    createUrlIntent(
                        fragmentActivity,
                        "https://h5.example:8443/h5/stored_steps.html",
                        "充值步骤"
                    )
                )
            }

            "recharge_agreement" -> {
                fragmentActivity.startActivity(
                    createUrlIntent(
                        fragmentActivity,
                        "https://h5.example:8443/h5/recharge_agreement.html",
                        "充值协议"
                    )
                )
            }

            "login_expiretime" -> {
                // backLogin posts the reset to the UI thread, whereas login_again and back_login
                // run clearSessionAndReturnToLogin directly on the current thread.
                backLogin()
            }

            "login_again" -> {
                clearSessionAndReturnToLogin()
            }

            "back_login" -> {
                clearSessionAndReturnToLogin()
            }

            "go_stored" -> {
                val uri = Uri.parse("http://www.card.com/card/recharge")
                // setPackage limits intent resolution to components in this app's own package. The
                // web screen is then finished so it does not stay behind the new screen.
                fragmentActivity.startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
                    setPackage(fragmentActivity.packageName)
                })
                fragmentActivity.finish()
            }

            "go_balance" -> {
                val uri = Uri.parse("http://www.card.com/card/balance")
                fragmentActivity.startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
                    setPackage(fragmentActivity.packageName)
                })
                fragmentActivity.finish()
            }

            "go_bind" -> {
                // Custom action resolved only inside this app's package. go_bind finishes the web
                // screen afterwards, while go_bind_nofinish leaves it on the back stack.
                fragmentActivity.startActivity(Intent("com.app.features.etc.binding.open").apply {
                    setPackage(fragmentActivity.packageName)
                })
                fragmentActivity.finish()
            }

            "go_bind_nofinish" -> {
                fragmentActivity.startActivity(Intent("com.app.features.etc.binding.open").apply {
                    setPackage(fragmentActivity.packageName)
                })
            }

            "go_choose_card" -> {
                // Unlike go_stored and go_balance, this branch and go_black_list leave the web
                // screen open under the started activity.
                val uri = Uri.parse("http://www.query.com/monthbill")
                fragmentActivity.startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
                    setPackage(fragmentActivity.packageName)
                })
            }

            "go_black_list" -> {
                val uri = Uri.parse("http://www.query.com/black/list")
                fragmentActivity.startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
                    setPackage(fragmentActivity.packageName)
                })
            }

            "go_month_bill" -> {
                // Shows a toast only; there is no navigation for this command.
                ToastUtils.showLong("敬请期待")
            }

            "feedback_success" -> {
                fragmentActivity.finish()
            }
        }
    }

    // Clears the stored session and sends the user back to the login screen
    private fun clearSessionAndReturnToLogin() {
        val store = MmkvPreference.getExitClearStore().store
        // clearAll removes every key, including the recharge values, email, access token and
        // account phone that getMessage reads, before the login screen is shown.
        store.clearAll()
        ActivityStack.getInstance()
            .returnToLogin(fragmentActivity)
    }

    companion object {
        /**
         * Log tag used by the bridge methods' LogUtil calls.
         */
        private const val TAG = "BaseJsInterface"
    }
}
