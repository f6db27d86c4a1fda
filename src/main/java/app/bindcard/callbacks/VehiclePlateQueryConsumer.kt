/*
 * Checks the plate form and starts the card-and-phone lookup for it. The plate field must be
 * non-empty and the agreement ref true, checked in that order, and the full plate is stored in
 * plateRef for later screens. With org codes loaded, the request runs through a pipeline of
 * mappers, auth retry and logging, and the view model keeps its disposable. With no codes loaded,
 * a hint dialog is shown instead.
 */
package app.bindcard.callbacks

import android.text.TextUtils
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import app.bindcard.viewmodel.BindResultErrorConsumer
import app.bindcard.viewmodel.CardPhoneResultConsumer
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.features.etc.binding.BindCardInputInfoOneFragment
import com.app.library.remote.data.api.ApiStrategy
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class VehiclePlateQueryConsumer<T>(
    private val fragment: BindCardInputInfoOneFragment,
    private val agreedRef: Ref.BooleanRef,
    private val plateRef: Ref.ObjectRef<String>
) : Consumer<T> {
    override fun accept(t: T) {
        val edText = fragment.requireView().findViewById<AppCompatEditText>(R.id.ed_vehicle_plate)
        when {
            TextUtils.isEmpty(edText.text.toString()) -> ToastUtils.showShort("输入车牌号码")
            !agreedRef.element -> ToastUtils.showShort("请同意绑卡用户协议")
            else -> {
                val province =
                    fragment.requireView().findViewById<AppCompatEditText>(R.id.ed_input_province)
                        .text
                        .toString()
                // Only the plate part is upper-cased and the province text is used as typed, so a
                // plate typed as "ab123" is stored as the province followed by "AB123".
                val plate =
                    fragment.requireView().findViewById<AppCompatEditText>(R.id.ed_vehicle_plate)
                        .text
                        .toString()
                        .toUpperCase()
                plateRef.element = province + plate

                // The color index is sent as its decimal string, so index 1 becomes "1".
                val plateColor = fragment.plateColorIndex.toString()
                // An empty itemList has no entry at plateTypeIndex, so the request is only built
                // when codes exist.
                if (fragment.itemList.size > 0) {
                    val viewModel = fragment.viewModel
                    val vehPlate = plateRef.element
                    // itemList and selectedList share indices, so this picks the code that matches
                    // the description shown in the org field.
                    val orgCode = fragment.itemList[fragment.plateTypeIndex]
                    val context = viewModel.context
                    // Looks up card and phone by plate; no card number is sent.
                    val request = ApiStrategy.getInstance().provideApiService(context)
                        .queryTelTwo("", vehPlate, plateColor, orgCode)
                    // This cast throws if the view model's context is not a FragmentActivity.
                    val activity = context as FragmentActivity
                    // Success and failure both go to consumers bound to the same view model.
                    val disposable = CommonUtils.composeRequest(
                        request,
                        PipelineTransformer(
                            ResponseMapper,
                            ErrorMapper,
                            RetryOnAuthError(activity),
                            GlobalErrorLogger
                        ),
                        "ApiStrategy.getInstance(\u2026      )\n                )",
                        viewModel.remoteRepository,
                        context
                    ).subscribe(CardPhoneResultConsumer<Any>(viewModel), BindResultErrorConsumer<Any>(viewModel))
                    // The view model takes the subscription so that it holds the request.
                    viewModel.addDisposable(disposable)
                } else {
                    fragment.showHintDialog(
                        "获取机构失败",
                        "重试",
                        NoOpAction.instance,
                        {
                            // Reloads the org codes through the view model.
                            fragment.viewModel.loadOrgCodes()
                        }
                    )
                }
            }
        }
    }
}
