/*
 * Card account view model: each request method builds an API call, runs it through a
 * PipelineTransformer of ResponseMapper, ErrorMapper, RetryOnAuthError and GlobalErrorLogger,
 * subscribes, and registers the Disposable with addDisposable. Successes are wrapped in Event and
 * set on the LiveData for that call, while ApiError.ServerCallbackError failures all land on the
 * shared errorLiveData, told apart by the third BaseModel argument. Each LiveData is a public
 * mutable field plus a read-only getter; the mutable fields let the Consumer classes in this
 * package write balance, bind-list, transfer and error results. Context must be a FragmentActivity
 * for the pipeline-based calls.
 */
package app.card.viewmodel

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
import app.remote.request.PipelineTransformer
import app.util.CommonUtils
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.BaseModel
import com.app.library.remote.data.model.DataList
import com.app.library.remote.data.model.bean.AvailableTransferAmountDTO
import com.app.library.remote.data.model.bean.CardAccountInfo
import com.app.library.remote.data.model.bean.CardBindBean
import com.app.library.remote.data.model.bean.QueryUserBalance
import com.app.library.tools.components.utils.Event

class CardCommonViewModel constructor(val context: Context, val remoteRepository: ApiRepository) : ToolbarViewModel() {
	/**
	 * Log tag passed to logStackTraceBuilder here and by the error consumers that hold this view
	 * model.
	 */
	val tag = "CardCommonOperator"

	/**
	 * Shared by every failure path: the third BaseModel argument is 2 from queryCardNo, 5 from the
	 * two account queries, 6 from transferBalance, and 1, 3 or 4 from the ErrorConsumerCode
	 * classes.
	 */
	val errorLiveData = MutableLiveData<Event<BaseModel>>()
	fun getErrorData(): LiveData<Event<BaseModel>> = errorLiveData

	val cardBindListLiveData = MutableLiveData<Event<DataList<CardBindBean>>>()
	fun getCardBindListData(): LiveData<Event<DataList<CardBindBean>>> = cardBindListLiveData

	val cardNoLiveData = MutableLiveData<Event<String>>()
	fun getCardNoData(): LiveData<Event<String>> = cardNoLiveData

	val balanceLiveData = MutableLiveData<Event<String>>()
	fun getBalanceData(): LiveData<Event<String>> = balanceLiveData

	val transferLiveData = MutableLiveData<Event<BaseModel>>()
	fun getTransferData(): LiveData<Event<BaseModel>> = transferLiveData

	val accountInfoLiveData = MutableLiveData<Event<CardAccountInfo?>>()
	fun getAccountInfoData(): LiveData<Event<CardAccountInfo?>> = accountInfoLiveData

	val rechargeLiveData = MutableLiveData<Event<QueryUserBalance?>>()
	fun getRechargeData(): LiveData<Event<QueryUserBalance?>> = rechargeLiveData

	val availableLiveData = MutableLiveData<Event<AvailableTransferAmountDTO?>>()
	fun getAvailableData(): LiveData<Event<AvailableTransferAmountDTO?>> = availableLiveData

	/**
	 * 查询卡可转账金额
	 *
	 * @param cardNo 卡号
	 * @param lastCredit 上次上分余额
	 */
	fun queryAvailableAmount(cardNo: String, lastCredit: String) {
		val request = ApiStrategy.getInstance().provideApiService(context)
			.calAvailableTransferAmount(cardNo, lastCredit)
		// RetryOnAuthError needs a FragmentActivity; any other Context throws ClassCastException
		// here, before the request is subscribed.
		val activity = context as FragmentActivity
		// The subscriber lambdas assign LiveData.value, which throws off the main thread, so the
		// composed stream must emit on the main thread.
		val listener = CommonUtils.composeRequest(request,
			PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
			"ApiStrategy.getInstance(\u2026      )\n                )", remoteRepository, context)
			.subscribe({ accountInfo ->
				availableLiveData.value = Event(accountInfo.module)
			}, { error ->
				CommonUtils.logStackTraceBuilder(error, CommonUtils.newBuilderWith("异常信息:"), tag)
				// Only server callback errors reach observers; any other Throwable is just logged.
				if (error is ApiError.ServerCallbackError) {
					errorLiveData.value = Event(BaseModel(error.status, error.message, 5))
				}
			})
		// Hands the subscription to the base class's addDisposable, the only place this method
		// keeps a reference to it.
		addDisposable(listener)
	}

	/**
	 * 获取卡账户信息
	 *
	 * @param cardNo 卡号
	 */
	fun queryAccountInfo(cardNo: String) {
		val request = ApiStrategy.getInstance().provideApiService(context)
			.getCardAccountInfo(cardNo)
		val activity = context as FragmentActivity
		// Uses composeRemoteRequest where queryAvailableAmount uses composeRequest; the pipeline
		// and error handling are otherwise the same.
		val listener = CommonUtils.composeRemoteRequest(request,
			PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
			"ApiStrategy.getInstance(\u2026      )\n                )", remoteRepository, context)
			.subscribe({ accountInfo ->
				accountInfoLiveData.value = Event(accountInfo.module)
			}, { error ->
				CommonUtils.logStackTraceBuilder(error, CommonUtils.newBuilderWith("异常信息:"), tag)
				if (error is ApiError.ServerCallbackError) {
					errorLiveData.value = Event(BaseModel(error.status, error.message, 5))
				}
			})
		addDisposable(listener)
	}

	/**
	 * @param cardNo 卡号
	 */
	fun queryCardNo(cardNo: String) {
		// Goes through ApiRepository.queryTel2 instead of the PipelineTransformer chain, so no
		// FragmentActivity cast is needed here.
		val listener = remoteRepository.queryTel2(context, cardNo).subscribe({ result ->
			cardNoLiveData.value = Event(result.module)
		}, { error ->
			CommonUtils.logStackTraceBuilder(error, CommonUtils.newBuilderWith("异常信息:"), tag)
			if (error is ApiError.ServerCallbackError) {
				errorLiveData.value = Event(BaseModel(error.status, error.message, 2))
			}
		})
		addDisposable(listener)
	}

	/**
	 * 卡转账
	 *
	 * @param cardNo 卡号
	 * @param instructions 上分指令
	 */
	fun transferBalance(cardNo: String, instructions: String) {
		val request = ApiStrategy.getInstance().provideApiService(context)
			.transferUserBalance(cardNo, instructions)
		val activity = context as FragmentActivity
		val listener = CommonUtils.composeRemoteRequest(request,
			PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(activity), GlobalErrorLogger),
			"ApiStrategy.getInstance(\u2026      )\n                )", remoteRepository, context)
			.subscribe({ rechargeInfo ->
				rechargeLiveData.value = Event(rechargeInfo.module)
			}, { error ->
				CommonUtils.logStackTraceBuilder(error, CommonUtils.newBuilderWith("异常信息:"), tag)
				// A failed transfer posts 6, separate from the 5 of the two queries, so an error
				// observer can tell which call failed.
				if (error is ApiError.ServerCallbackError) {
					errorLiveData.value = Event(BaseModel(error.status, error.message, 6))
				}
			})
		addDisposable(listener)
	}

}
