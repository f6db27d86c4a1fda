/*
 * Handles clicks on the month bill query screen: choosing a bound card from a bottom-sheet wheel,
 * opening the card binding screen, and expanding or collapsing two detail lists. Card selection
 * first checks the fragment's cached cardBinds; when none are cached, it asks the view model to
 * load them instead of showing the picker. The confirm listener receives the same list, wheel and
 * dialog the sheet uses.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.monthbill.listener.CardSelectListener
import app.monthbill.listener.DismissClickListener
import com.app.features.monthbill.MonthBillQueryFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.privevia.nmairrecharge.R
import com.zyyoona7.wheel.WheelView
import io.reactivex.functions.Consumer

// kind selects which click handler of the month bill screen runs
class MonthBillQueryConsumer(@JvmField val kind: Int, @JvmField val target: Any?) : Consumer<Any> {
    override fun accept(it: Any) {
        val fragment = target as MonthBillQueryFragment
        when (kind) {
            0 -> {
                // takeIf turns an empty list into null, so a missing cardBinds and an empty one
                // both fall through to loadCardBinds rather than showing an empty picker.
                val cardBinds = fragment.cardBinds?.takeIf { listData -> listData.size > 0 }
                if (cardBinds != null) {
                    val highlightedValues = cardBinds
                    val normalBottomSheetDialog = BottomSheetDialog(fragment.requireContext())
                    val inflate = View.inflate(fragment.requireContext(), com.app.features.webview.R.layout.dialog_normal_selector, null)
                    val `btnCancel` = inflate.findViewById<TextView>(R.id.tv_cancel)
                    val `tvSave` = inflate.findViewById<TextView>(R.id.tv_confirm)
                    val `wheelView`: WheelView<Any> = inflate.findViewById(com.app.features.webview.R.id.wv_selector)
                    normalBottomSheetDialog.setContentView(inflate)
                    btnCancel.setOnClickListener(DismissClickListener(normalBottomSheetDialog))
                    val obj: View.OnClickListener = CardSelectListener(fragment, highlightedValues, `wheelView`, normalBottomSheetDialog)
                    tvSave.setOnClickListener(obj)
                    wheelView.data = highlightedValues
                    // The wheel opens at selectedTab, used as an index into cardBinds; with three
                    // cards the positions that match an item are 0 to 2.
                    wheelView.selectedItemPosition = fragment.selectedTab
                    normalBottomSheetDialog.show()
                    // Returning here keeps the load call below for the case with no cached cards.
                    return
                }
                fragment.viewModel.loadCardBinds(fragment.requireContext())
            }
            1 -> {
                val context: Context = fragment.requireContext()
                // setPackage limits the implicit action to this app's own package, so only an
                // activity of this app that declares that action can receive it.
                val addNavigationIntentService = Intent("com.app.features.etc.binding.open").setPackage(context.packageName)
                fragment.toStartNewAtcityThisNoFinish(addNavigationIntentService)
            }
            2 -> {
                // Only View.GONE counts as collapsed below, so a list set to INVISIBLE elsewhere
                // would be switched to GONE by this click.
                val rlPassInfo = fragment.requireView().findViewById<RecyclerView>(R.id.rl_pass_info)
                // A hidden list is shown with its arrow turned to 0 degrees, and a shown list is
                // hidden with its arrow turned to 180.
                if (rlPassInfo.visibility == View.GONE) {
                    fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_pass_expand).animate().rotation(0.0f)
                    fragment.requireView().findViewById<RecyclerView>(R.id.rl_pass_info).visibility = View.VISIBLE
                    return
                }
                fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_pass_expand).animate().rotation(180.0f)
                fragment.requireView().findViewById<RecyclerView>(R.id.rl_pass_info).visibility = View.GONE
            }
            3 -> {
                // The expand list uses the same toggle with its own arrow, iv_expand_expand, and
                // the two lists open and close independently of each other.
                val rlExpandInfo = fragment.requireView().findViewById<RecyclerView>(R.id.rl_expand_info)
                if (rlExpandInfo.visibility == View.GONE) {
                    fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_expand_expand).animate().rotation(0.0f)
                    fragment.requireView().findViewById<RecyclerView>(R.id.rl_expand_info).visibility = View.VISIBLE
                    return
                }
                fragment.requireView().findViewById<AppCompatImageView>(R.id.iv_expand_expand).animate().rotation(180.0f)
                fragment.requireView().findViewById<RecyclerView>(R.id.rl_expand_info).visibility = View.GONE
            }
        }
    }
}
