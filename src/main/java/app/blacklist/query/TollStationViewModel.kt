/*
 * Backs a toll-fee query screen. It loads the toll-station list, filters it by debounced search
 * text, holds the chosen start station, terminal station and vehicle class, checks that all three
 * are set, and sums the cached fee rate. Search text flows from mutableSearchText into a shared
 * flow whose collector waits one second before filtering. Filtering acts only once the latest
 * station-list result is a success, so loadStations must have succeeded first. The fee rate is
 * filled in by FeeRateSuccessHandler and FeeRateErrorHandler.
 */
package app.blacklist.query

import io.reactivex.internal.functions.Functions

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.order.labels.VehicleCategory
import app.api.ApiConstants
import app.remote.request.PipelineTransformer
import app.ui.state.EmptyState
import app.ui.state.LoadingState
import app.ui.state.UiState
import app.util.CommonUtils
import com.app.library.remote.data.model.DataListModel
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.FeeRateRespDto
import com.app.library.remote.data.model.bean.TollstationDto
import com.app.library.tools.components.utils.Event
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TollStationViewModel : ToolbarViewModel() {
    private val toastEvent = MutableLiveData<Event<String>>()  // 内部使用的 MutableLiveData（私有）
    val toastEventLiveData: LiveData<Event<String>> get() = toastEvent  // 外部可以访问的 LiveData（公开）

    /**
     * Also used as the log tag by the fee-rate handlers.
     */
    val tag: String = javaClass.simpleName
    val mutableSearchText = MutableLiveData<String>()
    val searchText: LiveData<String> = mutableSearchText
    /**
     * Carries search text from the LiveData observer to the coroutine collector in init.
     */
    private val searchFlow = MutableSharedFlow<String>()

    private val refreshEvent = MutableLiveData<Event<Unit>>()
    val refreshEventLiveData: LiveData<Event<Unit>> get() = refreshEvent

    private val pageState = MutableLiveData<UiState>()
    val pageStateLiveData: LiveData<UiState> = pageState

    val mutableStartStation = MutableLiveData<TollstationDto>()
    val startStation: LiveData<TollstationDto> = mutableStartStation

    val mutableTerminalStation = MutableLiveData<TollstationDto>()
    val terminalStation: LiveData<TollstationDto> = mutableTerminalStation

    /**
     * Holds options in a fixed order: passenger types, then goods types, then special working
     * vehicle types, built once per view model.
     */
    val vehicleClassPairs = ArrayList<Pair<Int, String?>>().apply {
        addAll(VehicleCategory.passengerCarTypes)
        addAll(VehicleCategory.goodsVehicleTypes)
        addAll(VehicleCategory.specialWorkingVehicleTypes)
    }
    /**
     * Lines up index for index with vehicleClassPairs.
     */
    val vehicleClassIds: List<Int> = vehicleClassPairs.map { it.first }

    val mutableSelectedVehicleClass = MutableLiveData<Int>()
    val selectedVehicleClass: LiveData<Int> = mutableSelectedVehicleClass

    /**
     * Recomputed through VehicleCategory.findName whenever the selected class changes while
     * observed.
     */
    val vehicleClassName: LiveData<String?> = mutableSelectedVehicleClass.map { classNumber ->
        VehicleCategory.findName(classNumber)
    }

    private val mutableStationList = MutableLiveData<List<TollstationDto>>()
    /**
     * Mirrors mutableStationList, so each new full list replaces the filtered list until
     * filterStations narrows it again.
     */
    private val mutableFilteredStations = MutableLiveData<List<TollstationDto>>().apply {
        mutableStationList.observeForever {
            value = it
        }
    }
    val filteredStations: LiveData<List<TollstationDto>> = mutableFilteredStations

    val mutableStationListResult = MutableLiveData<Event<Result<DataListModel<TollstationDto>>>>()
    val stationListResult: LiveData<Event<Result<DataListModel<TollstationDto>>>> =
        mutableStationListResult

    /**
     * Written by FeeRateSuccessHandler, cleared by FeeRateErrorHandler and read by
     * calculateTotalFee.
     */
    var feeRate: FeeRateRespDto? = null

    val mutableFeeRateResult = MutableLiveData<Event<Result<DataObjectModel<FeeRateRespDto>>>>()
    val feeRateResult: LiveData<Event<Result<DataObjectModel<FeeRateRespDto>>>> = mutableFeeRateResult

    private val mutableLoading = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> = mutableLoading

    init {
        // Posts one refresh event at construction, so an observer attached later still receives
        // the pending value.
        refreshEvent.postValue(Event(Unit))
        // Each search-text change, with null turned into an empty string, is emitted into
        // searchFlow from its own coroutine.
        mutableSearchText.observeForever {
            viewModelScope.launch {
                searchFlow.emit(it ?: "")
            }
        }

        viewModelScope.launch {
            // collectLatest cancels a pending delay when newer text arrives. Typing a, ab and abc
            // within a second therefore filters once, for abc, one second after the last change.
            searchFlow.collectLatest { query ->
                delay(1000) // 防抖延迟
                filterStations()
            }
        }
    }

    /**
     * Checks the start station, terminal station and vehicle class in that order and toasts only
     * the first one missing. The result is true only when all three are set.
     */
    fun validateSelection(context: Context): Boolean {
        when {
            mutableStartStation.value == null -> {
                toastEvent.postValue(Event(context.getString(com.app.features.webview.R.string.starting_toll_station_hint)))
                return false
            }

            mutableTerminalStation.value == null -> {
                toastEvent.postValue(Event(context.getString(com.app.features.webview.R.string.terminal_toll_station_hint)))
                return false
            }

            mutableSelectedVehicleClass.value == null -> {
                toastEvent.postValue(Event(context.getString(com.app.features.webview.R.string.vehicle_class_hint)))
                return false
            }

            else -> return true
        }
    }


    /**
     * Sums the '|'-separated parts of the cached fee group and counts parts that don't parse as 0.
     * For example, "10|20|x" gives 10 + 20 + 0 = 30.
     */
    fun calculateTotalFee(): Int {
        return (feeRate?.feeGroup
            ?.split('|')
            ?: emptyList())
            .map { it.toIntOrNull() ?: 0 }
            .reduce { sum, i -> sum + i }
    }

    /**
     * Requests the station list through a pipeline built from the response mapper, error mapper,
     * auth-error retry and global error logger. The context must be a FragmentActivity, because it
     * is cast to one for the retry step.
     */
    fun loadStations(context: Context) {
        compositeDisposable.add(
            CommonUtils.applyContextFirst(
                CommonUtils.provideApiService2(
                    context,
                    "context",
                    context
                ).getStationList(ApiConstants.STATION_LIST),
                PipelineTransformer(
                    ResponseMapper,
                    ErrorMapper,
                    RetryOnAuthError(context as FragmentActivity),
                    GlobalErrorLogger
                ),
                "ApiStrategy.getInstance(\u2026ext as FragmentActivity))",
                ApiRepository.getInstance(),
                context
            )
                .subscribe(
                    { result ->
                        val currentStationList = result?.module ?: emptyList()
                        // A null response or module is stored as an empty list, and the
                        // filtered-list mirror copies it at once.
                        mutableStationList.value = currentStationList
                        if (currentStationList.isEmpty()) {
                            pageState.postValue(LoadingState)
                        } else {
                            pageState.postValue(EmptyState)
                        }
                        // The success result is set synchronously before filtering, because
                        // filterStations does nothing unless the latest result is a success.
                        mutableStationListResult.value = Event(Result.success(result))
                        // 执行搜索更新
                        mutableSearchText.value?.let {
                            if (it.isNotEmpty()) {
                                filterStations()
                            }
                        }
                    },
                    { throwable ->
                        CommonUtils.logStackTraceBuilder(
                            throwable,
                            CommonUtils.newBuilderWith("异常信息:"),
                            tag
                        )
                        // Only server callback errors reset the list and record a failure. Other
                        // errors are logged and leave earlier state as it was.
                        if (throwable is ApiError.ServerCallbackError) {
                            mutableStationList.postValue(emptyList())
                            // An ERR_NOT_FOUND status sets the page state directly. Every other
                            // server status is shown as a message through pageState.
                            if (throwable.status != "ERR_NOT_FOUND") {
                                CommonUtils.postMessage(throwable.message, pageState)
                            } else {
                                pageState.postValue(LoadingState)
                            }
                            // Recording a failure makes later filterStations calls skip filtering
                            // until a reload succeeds.
                            mutableStationListResult.postValue(
                                Event(
                                    Result.failure(RuntimeException(throwable.message))
                                )
                            )
                        }
                    },
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )
    }

    /**
     * Called by the debounced search collector and after a successful load. An empty query keeps
     * the full list. Otherwise names are matched by case-sensitive substring, and stations with a
     * null name are dropped.
     */
    fun filterStations() {
        val currentStationList = mutableStationList.value ?: emptyList()
        val query = mutableSearchText.value ?: ""

        val stationListResult = mutableStationListResult.value?.peekContent()
        if (stationListResult?.isSuccess == true) {
            val filteredList = if (query.isEmpty()) {
                currentStationList
            } else {
                currentStationList.filter {
                    it.name?.contains(query) ?: false
                }
            }
            mutableFilteredStations.postValue(filteredList)
            if (filteredList.isEmpty()) {
                pageState.postValue(LoadingState)
            } else {
                pageState.postValue(EmptyState)
            }
        }
    }

}
