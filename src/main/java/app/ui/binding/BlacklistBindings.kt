package app.ui.binding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of item_blacklist_query, in the order BlackListViewHolder passes them. */
class ItemBlacklistQueryBinding(
    private val rootView: ConstraintLayout,
    @JvmField val blackHandle: AppCompatTextView, @JvmField val blackHandleTitle: AppCompatTextView,
    @JvmField val blackReason: AppCompatTextView, @JvmField val blackReasonTitle: AppCompatTextView,
    @JvmField val blackState: AppCompatTextView, @JvmField val blackStateIcon: AppCompatImageView,
    @JvmField val blackStateTitle: AppCompatTextView, @JvmField val blackTime: AppCompatTextView,
    @JvmField val blackTimeTitle: AppCompatTextView, @JvmField val blackType: AppCompatTextView,
    @JvmField val blackTypeTitle: AppCompatTextView, @JvmField val cardNo: AppCompatTextView,
    @JvmField val cardType: AppCompatTextView, @JvmField val line1: View
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}

/** Views of item_black_bank, in the order BlackBankViewHolder passes them. */
class ItemBlackBankBinding(
    private val rootView: LinearLayout,
    @JvmField val tvEnstation: AppCompatTextView, @JvmField val tvEntime: AppCompatTextView,
    @JvmField val tvExstation: AppCompatTextView, @JvmField val tvExtime: AppCompatTextView,
    @JvmField val tvId: AppCompatTextView, @JvmField val tvMoney: AppCompatTextView,
    @JvmField val tvNum: AppCompatTextView, @JvmField val tvPlate: AppCompatTextView,
    @JvmField val tvReason: AppCompatTextView, @JvmField val tvType: AppCompatTextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
