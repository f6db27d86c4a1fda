/*
 * Loads complaint data for a complaint screen and exposes it as LiveData. When the stored is_login
 * flag is true, init fires two requests, both through CommonUtils.applyContextFirst with the same
 * PipelineTransformer stages and both registered with addDisposable. The complain-type list goes
 * to ComplainListConsumer and ComplainErrorConsumer, and the complain list goes through
 * loadComplainList. Both requests share errorData, where the third BaseModel argument is 2 from
 * the type request and 1 from the list request. Subjects and the loading flag change only through
 * their setters.
 */
package app.feature.viewmodel

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.api.ApiConstants
import app.preference.MmkvPreference
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.ComplainList
import com.app.library.remote.data.model.bean.ComplainListSubject
import com.app.library.remote.data.model.bean.ComplainTypeBean
import com.app.library.tools.components.utils.Event

class ComplainViewModel(val context: Context, private val remoteRepository: ApiRepository) : ToolbarViewModel() {
    /**
     * ComplainErrorConsumer reads this as its log tag.
     */
    internal val tag = ComplainViewModel::class.java.simpleName


    private val complainListData = MutableLiveData<Event<DataList<ComplainList>>>()
    val complainList: LiveData<Event<DataList<ComplainList>>> = complainListData


    /**
     * ComplainListConsumer writes this; observers read it through complainType.
     */
    internal val complainTypeData = MutableLiveData<Event<DataObjectModel<ComplainTypeBean>>>()
    val complainType: LiveData<Event<DataObjectModel<ComplainTypeBean>>> = complainTypeData

    private val subjectsData = MutableLiveData<List<ComplainListSubject>>()
    val subjects: LiveData<List<ComplainListSubject>> = subjectsData

    fun setSubjects(list: List<ComplainListSubject>) {
        subjectsData.value = list
    }

    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingData

    /**
     * Equal values are skipped, so observers are not notified again for an unchanged state; the
     * first call always sets the value because it starts as null.
     */
    fun setLoading(isShow: Boolean) {
        if (loadingData.value != isShow) {
            loadingData.value = isShow
        }
    }

    /**
     * Both requests write here, and only server callback errors reach it.
     */
    internal val errorData = MutableLiveData<Event<BaseModel>>()
    val error: LiveData<Event<BaseModel>> = errorData

    /**
     * This block runs after the property initializers above, so every LiveData the requests write
     * to already exists. When is_login is absent or false, nothing is requested and all LiveData
     * stay unset.
     */
    init {
        if (MmkvPreference.getExitClearStore().store.getBoolean("is_login", false)) {
            // context must be a FragmentActivity for RetryOnAuthError, or the cast throws while
            // the view model is being built.
            addDisposable(
                CommonUtils.applyContextFirst(
                    ApiStrategy.getInstance()
                        .provideApiService(context)
                        .getComplainTypeList(ApiConstants.COMPLAIN_QUERY),
                    PipelineTransformer(
                        ResponseMapper,
                        ErrorMapper,
                        RetryOnAuthError(context as FragmentActivity),
                        GlobalErrorLogger
                    ),
                    tag,
                    remoteRepository,
                    context,
                )
                    .subscribe(
                        ComplainListConsumer(this),
                        ComplainErrorConsumer(this)
                    )
            )

            loadComplainList()
        }
    }
    /**
     * init also calls this once when logged in; successes reach complainListData through
     * CommonUtils.postDataListEvent.
     */
    fun loadComplainList() {
        addDisposable(
            CommonUtils.applyContextFirst(
                ApiStrategy.getInstance()
                    .provideApiService(context)
                    .getComplainList(ApiConstants.COMPLAIN_QUERY),
                PipelineTransformer(
                    ResponseMapper,
                    ErrorMapper,
                    RetryOnAuthError(context as FragmentActivity),
                    GlobalErrorLogger
                ),
                tag,
                remoteRepository,
                context,
            )
                .subscribe(
                    {
                        CommonUtils.postDataListEvent(it, complainListData)
                    },
                    {
                        CommonUtils.logStackTraceBuilder(
                            it,
                            CommonUtils.newBuilderWith("异常信息:"),
                            tag
                        )

                        // Only server callback errors become an Event, marked with 1 for the list
                        // request; other errors end after logging.
                        if (it is ApiError.ServerCallbackError) {
                            errorData.value =
                                Event(
                                    BaseModel(
                                        it.status,
                                        it.message, 1
                                    )
                                )
                        }
                    }
                )
        )
    }
}
