/*
 * Opens one of the selection or date dialogs held by a VehicleInfoInputFragment, chosen by kind,
 * after loading it with values from the view model's formStore. The refresh calls are chained, and
 * each chain ends in show on the fragment's child fragment manager.
 */
package unnamed

import app.order.labels.OperatingStatus
import app.order.labels.VehicleClass
import com.app.features.etc.handling.VehicleInfoInputFragment
import com.app.features.webview.R
import java.text.SimpleDateFormat
import java.util.Calendar

class VehicleInfoDialogAction(private val kind: Int, private val fragment: Any) : () -> Unit {
     override operator fun invoke() {
         when (kind) {
             0 -> {
                 val targetFragment = fragment as VehicleInfoInputFragment
                 // The options depend on the current modeCode. Each pair keeps its first element
                 // and turns a null second element into an empty string, and the default is
                 // kindCode, or 0 when it is unset.
                 targetFragment.firstSelectDialog
                     .refreshSelectedData(
                         VehicleClass.subTypesFor(
                             targetFragment.viewModel.formStore.modeCode.value
                         ).map { it.first to it.second.orEmpty() }
                     )
                     .refreshDefaultValue(
                         targetFragment.viewModel.formStore.kindCode.value ?: 0
                     )
                     .refreshTitle(targetFragment.getString(R.string.user_type_hint))
                     .show(targetFragment.childFragmentManager,"CommonSelectDialog")
             }
             1 -> {
                 val targetFragment = fragment as VehicleInfoInputFragment
                 // Uses the fixed OperatingStatus.statuses list, with subtypeCode, or 0 when it is
                 // unset, as the preselected value.
                 targetFragment.secondSelectDialog
                     .refreshSelectedData(OperatingStatus.statuses.map { it.first to it.second.orEmpty() })
                     .refreshDefaultValue(
                         targetFragment.viewModel.formStore.subtypeCode.value ?: 0
                     )
                     .refreshTitle(targetFragment.getString(R.string.using_properties_hint))
                     .show(targetFragment.childFragmentManager,"CommonSelectDialog")
             }
             2 -> {
                 val targetFragment = fragment as VehicleInfoInputFragment
                 // A null or unparseable stepInput throws inside runCatching, and the dialog then
                 // opens on the current time; DateFormat.parse reads from the start of the text
                 // and may ignore trailing characters.
                 val curDate = runCatching {
                     SimpleDateFormat("yyyy-MM-dd").parse(targetFragment.viewModel.formStore.stepInput.value)
                 }.getOrNull() ?: Calendar.getInstance().time
                 targetFragment.firstDateDialog.refreshsSelectedDate(curDate).show(targetFragment.childFragmentManager,"DateSelectDialog")
             }
             // Uses the same parsing and fallback as kind 2, also from stepInput, but shows
             // secondDateDialog.
             3 -> {
                 val targetFragment = fragment as VehicleInfoInputFragment
                 val curDate = runCatching {
                     SimpleDateFormat("yyyy-MM-dd").parse(targetFragment.viewModel.formStore.stepInput.value)
                 }.getOrNull() ?: Calendar.getInstance().time
                 targetFragment.secondDateDialog.refreshsSelectedDate(curDate).show(targetFragment.childFragmentManager,"DateSelectDialog")
             }
         }
     }
}
