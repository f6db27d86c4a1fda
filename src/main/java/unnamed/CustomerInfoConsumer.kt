/*
 * Handles clicks on the customer-info change screen by the numeric type it was built with. Type 0
 * checks the form and requests account info, 1 loads the org-code list, and 2 loads the
 * certificate-type list. Each branch reads state from the CustomerInfoChangeActivity passed as
 * target and from its view model. It then builds an RxJava stream and sends success and error to
 * observers bound to that view model. Each subscription's Disposable is handed to the view model's
 * addDisposable.
 */
package unnamed

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.customerservice.viewmodel.AccountInfoErrorObserver
import app.customerservice.viewmodel.AccountInfoSuccessObserver
import app.customerservice.viewmodel.CertificateListErrorObserver
import app.customerservice.viewmodel.CertificateListSuccessObserver
import app.customerservice.viewmodel.OrgCodeListErrorObserver
import app.customerservice.viewmodel.OrgCodeListSuccessObserver
import app.remote.request.PipelineTransformer
import com.app.features.customer.service.CustomerInfoChangeActivity
import com.app.library.remote.data.api.ApiStrategy
import com.blankj.utilcode.util.ToastUtils
import com.privevia.nmairrecharge.R
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

// Shared click consumer for CustomerInfoChangeActivity; [type] selects the action, [target] is the activity.
class CustomerInfoConsumer(val type: Int, val target: Any) : Consumer<Unit> {

    /**
     * The Unit value is not used; behaviour depends only on type. The cast throws
     * ClassCastException when target is not a CustomerInfoChangeActivity.
     */
    override fun accept(value: Unit) {
        val selector = type
        val activity = target as CustomerInfoChangeActivity
        // Any type other than 0, 1 or 2 ends in a thrown NullPointerException.
        when (selector) {
            0 -> {
                val agencyView = activity.findViewById<AppCompatTextView>(R.id.ed_issue_agency_hint)
                val agencyName = agencyView.getText()?.toString()
                val orgCodes = activity.stringValues
                // The agency view shows a display name, and the code sent to the server is looked
                // up in activity.stringValues by that name. A name absent from the map, or a null
                // map, gives null and fails the check below.
                val orgCode = orgCodes?.get(agencyName)
                val certificateTypeView = activity.findViewById<AppCompatTextView>(R.id.ed_account_certificate_type_hint)
                val certificateTypeName = certificateTypeView.getText()?.toString()
                val certificateTypes = activity.fieldValues
                // The certificate type is also found by its displayed name, in
                // activity.fieldValues. It only has to be non-null; it is not tested for blank.
                val certificateType = certificateTypes?.get(certificateTypeName)
                val certificateNoView = activity.findViewById<AppCompatEditText>(R.id.ed_account_certificate_no_hint)
                val idNum = certificateNoView.getText()?.toString()
                val plateView = activity.findViewById<AppCompatEditText>(R.id.ed_veh_plate_hint)
                val plate = plateView.getText()?.toString()
                // Org code, ID number and plate must be non-blank, certificate type non-null, and
                // a selection made. Otherwise the incomplete-info toast is shown and no request is
                // sent.
                if (!orgCode.isNullOrBlank() && certificateType != null && !idNum.isNullOrBlank() && !plate.isNullOrBlank() && activity.selectedIndex != null) {
                    val plateRegionView = activity.findViewById<AppCompatEditText>(R.id.sv_meng)
                    val plateRegion = plateRegionView.getText().toString().trim()
                    val plateNumberView = activity.findViewById<AppCompatEditText>(R.id.ed_veh_plate_hint)
                    val plateNumber = plateNumberView.getText().toString().trim()
                    // The plate is the region text plus the plate text, each trimmed. For example,
                    // " A " and " 123 " give "A123".
                    val vehiclePlate = plateRegion + plateNumber
                    val viewModel = activity.viewModel
                    val trimmedOrgCode = orgCode.trim()
                    val idType = certificateType
                    val trimmedIdNum = idNum.trim()
                    // The !! relies on the null check of selectedIndex in the condition above.
                    val selected = activity.selectedIndex!!
                    val remoteRepository = viewModel.remoteRepository
                    val context = viewModel.appContext
                    val apiStrategy = ApiStrategy.getInstance()
                    val apiService = apiStrategy.provideApiService(context)
                    val accountInfo = apiService.getAccountInfo(trimmedOrgCode, idType, trimmedIdNum, vehiclePlate, selected)
                    // The raw request goes through PipelineTransformer with the response mapper,
                    // error mapper, auth-error retry and global logger. It is then wrapped by
                    // applySchedulersWithLoading, and nothing runs until the subscribe below.
                    val composed = accountInfo.compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger))
                    val scheduled = remoteRepository.applySchedulersWithLoading(context, composed)
                    val onSuccess = AccountInfoSuccessObserver<Any>(viewModel)
                    val onError = AccountInfoErrorObserver<Any>(viewModel)
                    val onComplete = Functions.EMPTY_ACTION
                    val onSubscribe = Functions.emptyConsumer<io.reactivex.disposables.Disposable>()
                    // RxJava's four-argument subscribe sends each value to
                    // AccountInfoSuccessObserver and any error to AccountInfoErrorObserver. The
                    // completion and subscription callbacks do nothing.
                    val disposable = scheduled.subscribe(onSuccess, onError, onComplete, onSubscribe)
                    viewModel.addDisposable(disposable)
                } else {
                    ToastUtils.showShort(com.app.features.webview.R.string.tv_incomplete_info)
                }
            }
            1 -> {
                val viewModel = activity.viewModel
                val remoteRepository = viewModel.remoteRepository
                val context = viewModel.appContext
                // Case 1 needs no form input and subscribes to the repository's own
                // getCardOrgCode2 stream instead of building one from ApiStrategy.
                val orgCodeList = remoteRepository.getCardOrgCode2(context)
                val onSuccess = OrgCodeListSuccessObserver<Any>(viewModel)
                val onError = OrgCodeListErrorObserver<Any>(viewModel)
                val onComplete = Functions.EMPTY_ACTION
                val onSubscribe = Functions.emptyConsumer<io.reactivex.disposables.Disposable>()
                val disposable = orgCodeList.subscribe(onSuccess, onError, onComplete, onSubscribe)
                viewModel.addDisposable(disposable)
            }
            2 -> {
                val viewModel = activity.viewModel
                val remoteRepository = viewModel.remoteRepository
                val context = viewModel.appContext
                // Case 2 works like case 1 for the certificate-type list, with its own observer
                // pair.
                val certificateList = remoteRepository.getCertificatesType(context)
                val onSuccess = CertificateListSuccessObserver<Any>(viewModel)
                val onError = CertificateListErrorObserver<Any>(viewModel)
                val onComplete = Functions.EMPTY_ACTION
                val onSubscribe = Functions.emptyConsumer<io.reactivex.disposables.Disposable>()
                val disposable = certificateList.subscribe(onSuccess, onError, onComplete, onSubscribe)
                viewModel.addDisposable(disposable)
            }
            else -> throw NullPointerException()
        }
    }
}
