/*
 * Routes four click kinds on the report-loss screen: loading the bound cards, picking a plate
 * colour, opening the SMS code dialog and submitting the loss report. Every branch works through
 * the fragment given as target and its view model. The LiveData values state, reportLoss and code
 * decide whether anything happens, and a missing value makes the branch do nothing or show a
 * toast. Network work goes through the view model repository, and the subscription is handed back
 * to addDisposable.
 */
package unnamed

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import app.aftersales.detail.SmsCodeDialogFragment
import app.ui.viewmodel.CardBindListConsumer
import app.ui.viewmodel.ReportLossErrorConsumer
import com.app.features.base.dialog.VehiclePlateColorSelectDialog
import com.app.features.etc.after.sales.KOBUReportLossFragment
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.CardBindInfoBean
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R
import io.reactivex.functions.Consumer

class KobuReportLossConsumer(@JvmField val kind: Int, @JvmField val target: Any?) : Consumer<Any> {
    override fun accept(it: Any) {
        val fragment = target as KOBUReportLossFragment
        when (kind) {
            0 -> {
                val selected = fragment.viewModel.state.value
                // The card list is fetched only while the radio id held in state is rb_card; any
                // other choice or a null state leaves kind 0 without effect.
                if (selected != null && selected == R.id.rb_card) {
                    val viewModel = fragment.viewModel
                    val disposable = viewModel.repository.getCardList(viewModel.context)
                        .subscribe(CardBindListConsumer<Any>(viewModel), ReportLossErrorConsumer<Any>(viewModel), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                    viewModel.addDisposable(disposable)
                }
            }
            1 -> {
                (fragment.vehiclePlateDialogLazy.value as VehiclePlateColorSelectDialog).show(fragment.childFragmentManager, "VehiclePlateColorSelectDialog")
            }
            2 -> {
                val reportLoss = fragment.viewModel.reportLoss.value
                val peekContent: DataObjectModel<CardBindInfoBean>? = reportLoss?.peekContent()
                if (peekContent != null) {
                    val module = peekContent.module
                    if (module != null) {
                        // The dialog comes from a Kotlin Lazy, so repeated clicks reuse one
                        // instance, which receives the module's tel and faceCardNum before it is
                        // shown.
                        val attr1 = fragment.helperLazy.value as SmsCodeDialogFragment
                        val tel: String = module.tel
                        val faceCardNum: String = module.faceCardNum
                        attr1.withCardAndPhone(tel, faceCardNum)
                        val arguments = attr1.arguments
                        // When the dialog already has arguments, Type is set to 1 in that bundle
                        // and its other entries are kept; otherwise a new bundle holds only Type.
                        if (arguments != null) {
                            arguments.putInt("Type", 1)
                        } else {
                            attr1.arguments = bundleOf("Type" to 1)
                        }
                        attr1.show(fragment.childFragmentManager, "SmscodeVerifyDialog")
                    }
                }
            }
            3 -> {
                val edCarNumberw: AppCompatEditText? = fragment.view?.findViewById<AppCompatEditText>(R.id.ed_car_number)
                // The plate number is upper-cased, so 'a12345' becomes 'A12345'; a missing view or
                // empty text shows the plate-input hint toast instead.
                val upperCase: String? = edCarNumberw?.text?.toString()?.toUpperCase()
                if (upperCase == null || upperCase.isEmpty()) {
                    ToastUtils.showShort(com.app.features.webview.R.string.tv_input_veh_plate_hint)
                } else {
                    val code = fragment.viewModel.code.value
                    if (code == null) {
                        ToastUtils.showShort(com.app.features.webview.R.string.tv_select_vehicle_plate_color)
                    } else {
                        val tvCarNumberFirstchar: AppCompatEditText? = fragment.view?.findViewById<AppCompatEditText>(R.id.tv_car_number_firstchar)
                        // The submitted plate is the first-character field text followed by the
                        // upper-cased number, so 'X' and 'A12345' give 'XA12345'; it is sent
                        // together with the chosen colour code.
                        val nowPlate: String = tvCarNumberFirstchar?.text?.toString() + upperCase
                        fragment.viewModel.submitReportLoss(null, nowPlate, code)
                    }
                }
            }
        }
    }
}
