/*
 * Reacts to RxJava emissions on the report-loss screen, and the kind picks one of four steps. Kind
 * 0 loads the card list through the repository and hands the subscription to the view model. Kind
 * 1 shows the plate-colour picker. Kind 2 opens the SMS code dialog for the card in the current
 * termination result. Kind 3 checks the plate input and submits the termination.
 */
package unnamed

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.os.bundleOf
import app.aftersales.detail.SmsCodeDialogFragment
import app.ui.viewmodel.TerminationErrorConsumer
import app.ui.viewmodel.TerminationListConsumer
import com.app.features.base.dialog.VehiclePlateColorSelectDialog
import com.app.features.etc.after.sales.KOBUUnReportLossFragment
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R

class KOBUUnReportLossConsumer<T>(private val kind: Int, private val owner: KOBUUnReportLossFragment) : io.reactivex.functions.Consumer<T> {

    override fun accept(item: T) {
        when (kind) {
            0 -> {
                val it = item as Unit
                // state holds the id of the checked radio button, and for any other id nothing is
                // loaded.
                if (owner.viewModel.state.value == R.id.rb_card) {
                    val viewModel = owner.viewModel
                    val disposable = viewModel.repository.getCardList(viewModel.context)
                        .subscribe(TerminationListConsumer<Any>(viewModel), TerminationErrorConsumer<Any>(viewModel), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                    viewModel.addDisposable(disposable)
                }
            }
            1 -> {
                val it = item as Unit
                (owner.vehicleColorDialogLazy.value as VehiclePlateColorSelectDialog).show(owner.childFragmentManager, VehiclePlateColorSelectDialog::class.java.simpleName)
            }
            2 -> {
                val it = item as Unit
                // Nothing is shown when the termination value, its content or its module is null.
                owner.viewModel.termination.value?.peekContent()?.module?.let { cardInfo ->
                    (owner.helperLazy.value as SmsCodeDialogFragment)
                        .apply {
                            withCardAndPhone(cardInfo.tel, cardInfo.faceCardNum)
                            // The dialog instance comes from helperLazy and is reused. If it
                            // already has arguments, Type is overwritten with 2; on the first show
                            // a new bundle is created with Type 1.
                            if (arguments != null) {
                                arguments?.putInt("Type", 2)
                            } else {
                                arguments = bundleOf("Type" to 1)
                            }
                        }.show(owner.childFragmentManager, "SmscodeVerifyDialog")
                }
            }
            3 -> {
                val it = item as Unit
                // The typed plate is upper-cased, so "ab123" becomes "AB123". A missing view or
                // empty field fails the check below and shows a toast.
                val mPlateNum = owner.view?.findViewById<AppCompatEditText>(R.id.ed_car_number)?.text?.toString()?.toUpperCase()
                if (mPlateNum.isNullOrEmpty()) {
                    ToastUtils.showShort(com.app.features.webview.R.string.tv_input_veh_plate_hint)
                    return
                }
                // code holds the chosen plate colour, and null means none was picked, so
                // submission stops with a toast.
                val plateColor = owner.viewModel.code.value
                if (plateColor == null) {
                    ToastUtils.showShort(com.app.features.webview.R.string.tv_select_vehicle_plate_color)
                    return
                }
                // The submitted plate is the first-character field's text followed by the typed
                // part, so "X" and "AB123" give "XAB123".
                mPlateNum.let { plateNum ->
                    val mVehiclePlate = owner.view?.findViewById<AppCompatEditText>(R.id.tv_car_number_firstchar)?.text?.toString()
                        .plus(plateNum)
                    owner.viewModel.submitTermination(null, mVehiclePlate, plateColor)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
