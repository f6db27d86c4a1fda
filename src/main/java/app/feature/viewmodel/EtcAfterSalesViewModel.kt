/*
 * Fetches after-sales records once, at construction, when the stored is_login flag is true. The
 * request goes through CommonUtils.applyContextFirst with a PipelineTransformer of ResponseMapper,
 * ErrorMapper, RetryOnAuthError and GlobalErrorLogger. AfterSalesListConsumer puts successful
 * lists into afterSalesListData, and AfterSalesErrorConsumer puts server callback errors into
 * afterSalesErrorData. Nothing here reloads the list later.
 */
package app.feature.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.preference.MmkvPreference
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataListModel
import com.app.library.remote.data.model.bean.AfterSaleRecord
import com.app.library.tools.components.utils.Event
import io.reactivex.internal.functions.Functions

class EtcAfterSalesViewModel(private val context: Context, private val remoteRepository: ApiRepository) : ToolbarViewModel() {
    val tag: String = EtcAfterSalesViewModel::class.java.simpleName


    /**
     * This is internal because AfterSalesListConsumer, a separate class in this package, writes to
     * it; the UI reads afterSalesList.
     */
    internal val afterSalesListData = MutableLiveData<Event<DataListModel<AfterSaleRecord>>>()
    val afterSalesList: LiveData<Event<DataListModel<AfterSaleRecord>>> = afterSalesListData

    internal val afterSalesErrorData = MutableLiveData<Event<BaseModel>>()
    val afterSalesError: LiveData<Event<BaseModel>> = afterSalesErrorData

    /**
     * This block runs after the fields above exist, and without the login flag no request is made.
     * Both getAfterSalesRecordList arguments are passed as null.
     */
    init {
        if (MmkvPreference.getExitClearStore().store.getBoolean("is_login", false)) {
            // context must be a FragmentActivity, or the cast for RetryOnAuthError throws during
            // construction. The four-argument subscribe adds an empty completion action and an
            // empty subscription consumer.
            addDisposable(
                CommonUtils.applyContextFirst(
                    ApiStrategy.getInstance()
                        .provideApiService(context)
                        .getAfterSalesRecordList(null, null),
                    PipelineTransformer(
                        ResponseMapper,
                        ErrorMapper,
                        RetryOnAuthError(context as FragmentActivity),
                        GlobalErrorLogger
                    ),
                    tag,
                    remoteRepository,
                    context
                )
                    .subscribe(
                        AfterSalesListConsumer(this),  // 成功
                        AfterSalesErrorConsumer(this),  // 错误
                        Functions.EMPTY_ACTION,                            // 完成
                        Functions.emptyConsumer()                       // 绑定
                    )
            )
        }
    }
}
