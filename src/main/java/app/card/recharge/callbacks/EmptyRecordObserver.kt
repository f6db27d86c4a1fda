/*
 * Switches between the empty state panel and the record list of CardRechargeRecordFragment based
 * on an emitted Boolean. In the empty state the message quotes the view model's current start and
 * end dates. Kotlin's toString on an unset LiveData value puts the text null into the message.
 */
package app.card.recharge.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.privevia.nmairrecharge.R

/**
 * 是否显示空视图
 */
class EmptyRecordObserver<T : Any>(val host: CardRechargeRecordFragment) : Observer<T> {

    override fun onChanged(data: T) {
        val isShow = data as Boolean
        // true shows the panel and hides the list. false does the reverse and leaves the panel
        // texts untouched.
        if (isShow) {
            (host.requireView().findViewById<android.view.View>(R.id.cl_no_message) as ConstraintLayout?)?.visibility =
                View.VISIBLE
            (host.requireView().findViewById<android.view.View>(R.id.tv_no_message) as AppCompatTextView?)?.text =
                host.viewModel.startDateLive.value.toString() + " 至 " + host.viewModel.endDateLive.value.toString() + " 时间段内暂无充值记录"
            (host.requireView().findViewById<android.view.View>(R.id.tv_no_message_2) as AppCompatTextView?)?.text =
                host.getString(com.app.features.webview.R.string.recharge_record_empty_message)
            (host.requireView().findViewById<android.view.View>(R.id.rl_view) as RecyclerView?)?.visibility =
                View.GONE
        } else {
            (host.requireView().findViewById<android.view.View>(R.id.cl_no_message) as ConstraintLayout?)?.visibility =
                View.GONE
            (host.requireView().findViewById<android.view.View>(R.id.rl_view) as RecyclerView?)?.visibility =
                View.VISIBLE
        }
    }

}
