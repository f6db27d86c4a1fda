/*
 * Renders a month bill result onto the query fragment's view: it fills the total, expand and pass
 * amount and count labels, plus a second set of hint labels with the same values, then binds the
 * pass and expand record lists to their RecyclerViews. Amounts go through StringUtil.fenToYuanStr
 * and get a ￥ prefix, and counts are formatted as a number followed by 笔. When the result carries
 * no records for a list, the fragment's own highwayTolls or expandTolls list is shown instead.
 */
package app.monthbill.listener

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.features.monthbill.MonthBillQueryFragment
import com.app.library.remote.data.model.bean.MonthBillInfo
import com.app.library.tools.components.utils.StringUtil
import com.privevia.log.LogUtil
import com.privevia.nmairrecharge.R
import app.monthbill.listener.adapter.ExpandBillAdapter
import app.monthbill.listener.adapter.PassBillAdapter
import java.util.Locale

class MonthBillInfoHandler(val fragment: MonthBillQueryFragment):(MonthBillInfo) -> Unit {
    override fun invoke(info: MonthBillInfo) {
        LogUtil.e(info.toString())
        fragment.apply {
            requireView().findViewById<TextView>(R.id.all_money).apply {
                // The two fees are summed before conversion, so for example expandFee 150 and
                // highFee 250 are converted once as 400.
                text = "￥${StringUtil.fenToYuanStr(info.expandFee + info.highFee)}"
            }
            requireView().findViewById<TextView>(R.id.all_money_number).apply {
                // Counts are summed the same way, so expandCount 2 and highCount 3 render as 5笔;
                // the fixed locale keeps the device's locale from changing how %d is formatted.
                text = String.format(
                    Locale.SIMPLIFIED_CHINESE,
                    "%d笔", info.expandCount + info.highCount
                )
            }
            requireView().findViewById<AppCompatTextView>(R.id.expand_money).apply {
                text = "￥${StringUtil.fenToYuanStr(info.expandFee)}"
            }
            requireView().findViewById<AppCompatTextView>(R.id.expand_money_number).apply {
                text = String.format(
                    Locale.SIMPLIFIED_CHINESE,
                    "%d笔", info.expandCount
                )
            }
            requireView().findViewById<AppCompatTextView>(R.id.pass_money).apply {
                text = "￥${StringUtil.fenToYuanStr(info.highFee)}"
            }
            requireView().findViewById<AppCompatTextView>(R.id.pass_money_number).apply {
                text = String.format(
                    Locale.SIMPLIFIED_CHINESE,
                    "%d笔", info.highCount
                )
            }
            // The hint labels repeat the expand and pass values shown above.
            requireView().findViewById<AppCompatTextView>(R.id.expand_hint_money).apply {
                text = "￥${StringUtil.fenToYuanStr(info.expandFee)}"
            }
            requireView().findViewById<AppCompatTextView>(R.id.expand_hint_money_number).apply {
                text = String.format(
                    Locale.SIMPLIFIED_CHINESE,
                    "%d笔", info.expandCount
                )
            }
            requireView().findViewById<AppCompatTextView>(R.id.pass_hint_money).apply {
                text = "￥${StringUtil.fenToYuanStr(info.highFee)}"
            }
            requireView().findViewById<AppCompatTextView>(R.id.pass_hint_money_number).apply {
                text = String.format(
                    Locale.SIMPLIFIED_CHINESE,
                    "%d笔", info.highCount
                )
            }
            // Each RecyclerView gets its own LinearLayoutManager, since one layout manager cannot
            // be attached to two RecyclerViews at once.
            val passLayoutManager = LinearLayoutManager(fragment.requireContext())
            requireView().findViewById<RecyclerView>(R.id.rl_pass_info).apply {
                layoutManager = passLayoutManager
                // A null or empty high list falls back to highwayTolls; a non-empty one is shown
                // for this render only, and the fragment's list is not modified here.
                if (info.high != null && info.high.size > 0) {
                    val passAdapter =  PassBillAdapter(info.high)
                    adapter = passAdapter

                }else {
                    val passAdapter =  PassBillAdapter(highwayTolls)
                    adapter = passAdapter
                }
            }
            val expandLayoutManager = LinearLayoutManager(fragment.requireContext())
            requireView().findViewById<RecyclerView>(R.id.rl_expand_info).apply {
                layoutManager = expandLayoutManager
                if (info.expand != null && info.expand.size > 0) {
                    val expandAdapter =  ExpandBillAdapter(info.expand)
                    adapter = expandAdapter
                }else {
                    val expandAdapter =  ExpandBillAdapter(expandTolls)
                    adapter = expandAdapter
                }
            }
        }
    }

}
