/*
 * Handles RxJava events for a VehiclePlateAuthFragment, with the behaviour chosen by classId: 0
 * deals with the issuer list, and 1 validates the form and submits the plate. Branch 0 shows the
 * selector from the fragment's cached orgList when it has entries, and otherwise requests the list
 * through the view model's remote repository. Branch 1 checks the organisation code and then the
 * plate text. It saves the plate and colour name to the exit-clear MMKV store, then sends plate,
 * numeric colour and organisation code through the API service. Both requests go to addDisposable
 * on the view model, and an unknown classId throws NullPointerException.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.blacklist.query.BaseModelErrorConsumer
import app.blacklist.query.BaseModelErrorConsumerAlt
import app.blacklist.query.BaseModelResultConsumer
import app.blacklist.query.DataListResultConsumer
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.remote.request.PipelineTransformer
import app.preference.MmkvPreference
import com.app.features.query.service.VehiclePlateAuthFragment
import com.app.features.query.service.view.VehiclePlateNoTextView
import com.app.library.remote.data.api.ApiStrategy
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R

/**
 * Event handlers of the plate authentication screen: 0 shows or loads the issuer list, 1 confirms the plate.
 */
class VehiclePlateAuthConsumer<T>(
    @JvmField val classId: Int,
    @JvmField val target: Any
) : io.reactivex.functions.Consumer<T> {

    override fun accept(o: T) {
        when (classId) {
            0 -> {
                val fragment = target as VehiclePlateAuthFragment
                val orgList = fragment.orgList
                // A null or empty cached list falls through to a network request; a list with
                // entries opens the selector and returns without any request.
                if (orgList != null && orgList.size > 0) {
                    VehiclePlateAuthFragment.showOrgSelector(fragment, fragment.orgList!!)
                    return
                }
                val viewModel = fragment.viewModel
                // Results go to DataListResultConsumer and errors to BaseModelErrorConsumer, both
                // built on the view model; no selector is opened from this branch.
                val disposable = viewModel.remoteRepository.getCardOrgCode2(viewModel.context)
                    .subscribe(DataListResultConsumer(viewModel), BaseModelErrorConsumer(viewModel), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                viewModel.addDisposable(disposable)
            }
            1 -> {
                val fragment = target as VehiclePlateAuthFragment
                // Validation runs in order: an empty orgCode shows a toast and stops before the
                // plate field is read, and an empty plate text shows another toast. Only when both
                // are filled is anything saved or sent.
                if (TextUtils.isEmpty(fragment.orgCode)) {
                    ToastUtils.showShort("请选择发卡机构")
                } else {
                    // The plate field is looked up from the fragment's view each time it is used;
                    // if the view is null, the cast to VehiclePlateNoTextView fails.
                    val plateEdit =
                        fragment.view?.findViewById<View>(R.id.custom_vehicle_plate_edit) as VehiclePlateNoTextView
                    if (TextUtils.isEmpty(plateEdit.text.toString())) {
                        ToastUtils.showShort("请输入车牌号码")
                    } else {
                        val platePreferences = MmkvPreference.getExitClearStore()
                        val plateInput =
                            fragment.view?.findViewById<View>(R.id.custom_vehicle_plate_edit) as VehiclePlateNoTextView
                        platePreferences.store.putString("vehicle_plate_auth_plate", plateInput.text.toString())
                        val colorPreferences = MmkvPreference.getExitClearStore()
                        // Display name of the selected plate colour
                        val colorName = when (fragment.plateColor) {
                            0 -> "蓝色"
                            1 -> "黄色"
                            2 -> "黑色"
                            3 -> "白色"
                            4 -> "渐变绿色"
                            5 -> "黄绿双拼色"
                            6 -> "蓝白渐变色"
                            7 -> "临时牌照"
                            9 -> "未确定"
                            11 -> "绿色"
                            12 -> "红色"
                            else -> "其它"
                        }
                        // Both values are written before the request is made, so they stay in the
                        // store even if confirmPlate later fails.
                        colorPreferences.store.putString("vehicle_plate_auth_plate_color", colorName)
                        val viewModel = fragment.viewModel
                        val plateView =
                            fragment.view?.findViewById<View>(R.id.custom_vehicle_plate_edit) as VehiclePlateNoTextView
                        val plateNo = plateView.text.toString()
                        val plateColor = fragment.plateColor
                        val orgCode = fragment.orgCode
                        val repository = viewModel.remoteRepository
                        val context = viewModel.context
                        val source = ApiStrategy.getInstance().provideApiService(context)
                            .confirmPlate(plateNo, plateColor, orgCode)
                        val activity = context as FragmentActivity
                        val composed = source.compose(
                            PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger)
                        )
                        // Unlike branch 0, this request goes through PipelineTransformer and
                        // applySchedulersWithLoading. The context must be a FragmentActivity for
                        // RetryOnAuthError, or the cast above throws ClassCastException.
                        val disposable = repository.applySchedulersWithLoading(context, composed)
                            .subscribe(
                                BaseModelResultConsumer(viewModel),
                                BaseModelErrorConsumerAlt(viewModel),
                                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                                io.reactivex.internal.functions.Functions.emptyConsumer()
                            )
                        viewModel.addDisposable(disposable)
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
