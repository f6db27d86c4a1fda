/*
 * Holds the state of a card-selection screen: the full card list from the repository, a
 * search-filtered subset, per-card selection flags and a page state chosen from the filtered
 * result. loadCards fills allCards, and applyFilter derives filteredCards from allCards and the
 * current search text. The paths that change the list or the selection end in refreshSelection, so
 * hasSelection tracks whether any card is marked. Search text flows from searchText through a
 * SharedFlow into a debounced collector. Selection lives on the CardBindBean objects themselves,
 * which allCards and filteredCards share.
 */
package app.selectcard

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.attrs.ApiRepository
import app.base.ui.ToolbarViewModel
import app.bluetooth.protocol.ApiError
import app.ui.state.EmptyState
import app.ui.state.ErrorState
import app.ui.state.LoadingState
import app.ui.state.UiState
import com.app.library.remote.data.model.bean.BlackListInfoBean
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.tools.components.utils.Event
import com.blankj.utilcode.util.GsonUtils
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.Result
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SelectCardAccountViewModel(
    private val context: Context,
    private val remoteRepository: ApiRepository
) : ToolbarViewModel() {

    private val tag = "SelectCardAccountViewModel"

    var selectAllEnabled: Boolean = true
    var cardListJson: String = GsonUtils.toJson(emptyList<CardBindBean>())

    /**
     * Starts out holding an Event, so an observer gets a value as soon as it subscribes.
     */
    private val clearEvent = MutableLiveData(Event(Unit))
    val clearEventLive: LiveData<Event<Unit>> = clearEvent

    private val cardsResult = MutableLiveData<Event<Result<List<CardBindBean>>>>()
    val cardsResultLive: LiveData<Event<Result<List<CardBindBean>>>> = cardsResult

    val blackListInfo = MutableLiveData<BlackListInfoBean>()
    val blackListInfoLive: LiveData<BlackListInfoBean> = blackListInfo

    private val hasSelection = MutableLiveData(false)
    val hasSelectionLive: LiveData<Boolean> = hasSelection

    private val searchText = MutableLiveData<String>()
    val searchTextLive: LiveData<String> = searchText

    private val pageState = MutableLiveData<UiState>()
    val pageStateLive: LiveData<UiState> = pageState

    private val searchFlow = MutableSharedFlow<String>()
    val searchFlowShared: SharedFlow<String> = searchFlow

    private val filteredCards = MutableLiveData(emptyList<CardBindBean>())
    val filteredCardsLive: LiveData<List<CardBindBean>> = filteredCards

    /**
     * Unfiltered source list, replaced wholesale by loadCards and read by applyFilter, selectAll
     * and refreshSelection.
     */
    var allCards: List<CardBindBean> = emptyList()

    val selectEvent = MutableLiveData<Event<Unit>>()
    val selectEventLive: LiveData<Event<Unit>> = selectEvent

    var initialized = true

    // 在viewModel初始化时就自动订阅搜索文本的变化并执行过滤
    init {
        // 监听搜索文本的变化并发送到搜索流
        searchTextLive.observeForever { text ->
            viewModelScope.launch {
                // Emitting happens in a coroutine because emit suspends; a null text is sent as an
                // empty string.
                searchFlow.emit(text ?: "")
            }
        }

        // 搜索防抖：延时1秒后只对最新的搜索文本执行过滤
        viewModelScope.launch {
            searchFlowShared
                .collectLatest {
                    // collectLatest cancels this block whenever newer text arrives, so typing "A"
                    // then "AB" within one second runs a single filter one second after "AB".
                    // applyFilter reads searchText.value rather than the emitted value.
                    delay(1000)
                    applyFilter()
                }
        }
    }


    fun setSearchText(searchStr: String) {
        // Setting identical text is skipped, so it neither restarts the debounce nor re-filters.
        if (searchText.value != searchStr) {
            searchText.value = searchStr
        }
    }

    fun toggleCardSelection(item: CardBindBean) {
        //先取旧集合
        val selPage = filteredCards.value ?: emptyList()
        // A card matches only when its number, plate and colour all equal the item's. A matching
        // card is flipped in place, and because it is the same object held in allCards,
        // refreshSelection sees the change.
        for (child in selPage) {
            if (child.cardNo != item.cardNo) continue
            if (child.vehiclePlate != item.vehiclePlate) continue
            if (child.vehicleColor != item.vehicleColor) continue
            child.isSelected = !child.isSelected
            refreshSelection()
            filteredCards.postValue(selPage)
        }
    }

    /** 加载车牌信息 */
    fun loadCards() {
        val disposable: Disposable = remoteRepository.getCardListNoLoading(context)
            .subscribe(Consumer { response ->
                val cardList: List<CardBindBean> = response.module ?: emptyList()
                allCards = cardList
                // An empty result is handled here because applyFilter returns at once when
                // allCards is empty and would leave the previous list and page state in place.
                if (cardList.isEmpty()) {
                    filteredCards.postValue(emptyList())
                    pageState.postValue(LoadingState)
                    refreshSelection()
                }
                applyFilter()
                cardsResult.value = Event(kotlin.Result.success(cardList))
            }, Consumer { error: Throwable ->
                Log.e(tag, "异常信息:${error.message}")
                // Only ServerCallbackError clears the lists and publishes a failure; other errors
                // are only logged. The ERR_NOT_FOUND status is shown as LoadingState rather than
                // ErrorState.
                if (error is ApiError.ServerCallbackError) {
                    allCards = emptyList()
                    filteredCards.postValue(emptyList())
                    if ("ERR_NOT_FOUND" == error.status) {
                        pageState.postValue(LoadingState)
                    } else {
                        pageState.postValue(ErrorState(error.message))
                    }
                    cardsResult.value = Event(kotlin.Result.failure(error))
                }
            })
        addDisposable(disposable)
    }

    private fun refreshSelection() {
        // Checks allCards rather than the filtered list, so cards hidden by the search still count
        // as selected.
        val selectedAny = allCards.any { it.isSelected }
        hasSelection.postValue(selectedAny)
    }

    /** Marks every card selected, then shows the list again with the selection. */
    fun selectAll() {
        // Flags are set even on cards the current search hides.
        allCards.forEach { it.isSelected = true }
        applyFilter()
    }

    fun applyFilter() {
        if (allCards.isEmpty()) return
        val findText = searchText.value
        val filteredList = if (findText.isNullOrEmpty()) {
            allCards
        } else {
            // Matching is a case-sensitive substring test on card number or plate. For example,
            // the text "12" keeps a card numbered "3312" and drops one whose number and plate both
            // lack "12".
            allCards.filter { item ->
                item.cardNo.contains(findText) ||
                        item.vehiclePlate.contains(findText)
            }
        }
        filteredCards.postValue(filteredList)
        // An empty filtered list is reported as LoadingState and a non-empty one as EmptyState.
        if (filteredList.isEmpty()) {
            pageState.postValue(LoadingState)
        } else {
            pageState.postValue(EmptyState)
        }
        refreshSelection()
    }

}
