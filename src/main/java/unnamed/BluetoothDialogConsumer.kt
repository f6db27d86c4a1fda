/*
 * Runs one of five Bluetooth-scan screen actions each time an RxJava stream emits into it, with
 * the action picked by the kind given at construction and the emitted value ignored. Kind 0 builds
 * a bottom-sheet hint dialog, stores it on the fragment and wires its close icon to
 * DialogDismissConsumer. Kinds 1 and 3 open the location settings or the enable-Bluetooth request,
 * and kinds 2 and 4 start a scan. Any other kind throws NullPointerException.
 */
package unnamed

import com.jakewharton.rxbinding3.view.clicks
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.provider.Settings
import android.text.Html
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.ble.scan.BaseBleFragment
import app.ble.scan.DialogDismissConsumer
import com.app.features.webview.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.concurrent.TimeUnit

/** 蓝牙扫描页的点击处理 */
class BluetoothDialogConsumer<T>(
    private val kind: Int,
    private val fragment: BaseBleFragment,
) : io.reactivex.functions.Consumer<T> {
    
    override fun accept(t: T) {
        when(kind) {
            0 -> {
                // Overwrites any dialog the fragment already references, so each kind-0 emission
                // creates a fresh sheet.
                fragment.dialog = BottomSheetDialog(fragment.requireContext())
                val dialogView = View.inflate(fragment.requireContext(), R.layout.dialog_open_bluetooth_hint, null)
                val tvOpenHintOne: AppCompatTextView = dialogView.findViewById(R.id.tv_open_hint_one)
                val tvOpenHintTwo: AppCompatTextView = dialogView.findViewById(R.id.tv_open_hint_two)
                val tvOpenHintThree: AppCompatTextView = dialogView.findViewById(R.id.tv_open_hint_three)
                val ivClose: AppCompatImageView = dialogView.findViewById(R.id.iv_close)
                // The one-argument Html.fromHtml overload parses each resource string as HTML, so
                // tags in it become styling.
                tvOpenHintOne.text = Html.fromHtml(fragment.getString(R.string.open_bluetooth_hint_one))
                tvOpenHintTwo.text = Html.fromHtml(fragment.getString(R.string.open_bluetooth_hint_two))
                tvOpenHintThree.text = Html.fromHtml(fragment.getString(R.string.open_bluetooth_hint_three))
    
                // Only the first close click in any 3-second window reaches DialogDismissConsumer.
                // With ON_ERROR_MISSING, a stream error goes to RxJava's global error handler, and
                // the subscription is registered through addDisposable.
                fragment.addDisposable(ivClose.clicks().throttleFirst(3L, TimeUnit.SECONDS).subscribe(
                    DialogDismissConsumer(fragment), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
    
                // The content view is set before show so the sheet opens with the inflated hint
                // layout.
                fragment.dialog?.setContentView(dialogView)
                fragment.dialog?.show()
            }
            1 -> {
                fragment.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            2 -> {
                fragment.startScan()
            }
            3 -> {
                fragment.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
            }
            4 -> {
                // Unlike kind 2, this path disables the scan button before the scan starts.
                fragment.btnBluetoothScanOperation.isEnabled = false
                fragment.startScan()
            }
            else -> throw NullPointerException()
        }
    }
}
