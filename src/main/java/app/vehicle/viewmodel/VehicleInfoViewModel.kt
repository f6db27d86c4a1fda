/*
 * Holds the state of the vehicle-information form. It validates the form in a fixed order, stops
 * at the first failure and reports it as a toast event. Form fields live in formStore. The
 * plate-image state lives in plateStore, which like plateRepository is tied to viewModelScope. The
 * product-list result, product list and selectedType are written by ProductListObserver and
 * ProductListErrorObserver. formStore and plateService share one CompositeDisposable, which is
 * disposed in onCleared.
 */
package app.vehicle.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.document.upload.DataViewModel
import app.document.upload.DrivingLicenseViewModel
import app.document.upload.HandlingViewModel
import app.document.upload.ParamViewModel
import app.util.CommonUtils
import com.app.features.webview.R
import com.app.library.remote.data.model.DataListModel
import com.app.library.remote.data.model.bean.ProdCustInfoVo
import com.app.library.tools.components.utils.Event
import io.reactivex.disposables.CompositeDisposable

/**
 * 车辆信息ViewModel
 */
class VehicleInfoViewModel(application: Application) :
    AndroidViewModel(application) {

    // 创建CompositeDisposable用于管理订阅
    val disposables = CompositeDisposable()
    /**
     * The validators write with postValue, so they may run off the main thread, but the toast
     * reaches observers asynchronously.
     */
    val toastLiveData = MutableLiveData<Event<String>>()
    // Toast消息
    val toast: LiveData<Event<String>> = toastLiveData
    /**
     * 记录当前类的简单名称作为标签。
     */
    val tag: String = this::class.java.simpleName
    /**
     * Helpers built with viewModelScope have their coroutines cancelled automatically when this
     * view model is cleared.
     */
    val plateRepository = HandlingViewModel(
        application.applicationContext,
        viewModelScope
    )
    internal val plateStore = DrivingLicenseViewModel(
        application.applicationContext,
        viewModelScope
    )
    /**
     * This helper shares disposables with formStore, so clearing the view model stops
     * subscriptions from both.
     */
    internal val plateService = DataViewModel(
        application.applicationContext,
        disposables
    )
    // 表单仓库
    val formStore: ParamViewModel =
        ParamViewModel(application.applicationContext, disposables)

    // 选中的类型
    var selectedType = -1
    val errorLiveData = MutableLiveData<Event<Unit>>()
    /**
     * 获取事件的LiveData对象。
     * 当事件发生时，此LiveData会被更新。
     */
    val error: LiveData<Event<Unit>> = errorLiveData
    // 产品列表的LiveData
    val productLiveData = MutableLiveData<List<ProdCustInfoVo>>()
    // 供UI观察的产品列表
    val products: LiveData<List<ProdCustInfoVo>> = productLiveData
    /**
     * Both product observers set this with value, so it carries either a success holding the whole
     * model or a failure wrapping a RuntimeException.
     */
    val resultLiveData = MutableLiveData<Event<Result<DataListModel<ProdCustInfoVo>>>>()
    val result: LiveData<Event<Result<DataListModel<ProdCustInfoVo>>>> = resultLiveData

    /**
     * 设置车辆类型
     *
     * @param typeValue 需要设置的车辆类型值
     */
    fun setVehicleType(typeValue: Int) {
        // Because postValue is asynchronous, a validateForm call made right after this on the main
        // thread may still read the previous modeCode.
        formStore.modeCode.postValue(typeValue)
    }

    /**
     * 切换车牌颜色值
     *
     * @param licencePlateColorValue 传入的车牌颜色值
     */
    fun toggleLicencePlateColor(licencePlateColorValue: Int) {
        // The toggle works like this: with current value 1, passing 2 selects 2; with current
        // value 2, passing 2 clears it to null; with null, passing 2 selects 2. It uses value
        // directly, so it must be called on the main thread.
        val value = formStore.categoryCode.value
        if (value == null || value != licencePlateColorValue)
        // 如果value不等于licencePlateColorValue，则设置licencePlateColorValue为value的新值
            formStore.categoryCode.value = licencePlateColorValue
        else
            // 如果value等于licencePlateColorValue，则将value的值设置为null
            formStore.categoryCode.value = null
    }

    /**
     * 验证表单数据的完整性和正确性
     *
     * 该方法会依次验证各个字段，如果验证失败，会通过LiveData发送相应的错误消息
     *
     * @return 返回验证结果，如果所有字段都有效则返回true，否则返回false
     */
    fun validateForm(): Boolean {
        // 将表单数据存储到局部变量中
        val store = formStore

        // 将 toastLiveData 存储到局部变量中
        val toastMessage = toastLiveData

        // 验证用户类型代码
        store.kindCode.value ?: run {
            // Checks run in the order kind code, kind text, subtype, brand/model, engine number,
            // VIN, mode, load mass, then seats, and only the first failure's toast is posted.
            toastMessage.postValue(Event(store.appContext.getString(R.string.user_type_hint)))
            return false
        }
        // 验证车辆类型
        store.kindText.value.isNullOrEmpty().let {
            // isNullOrEmpty treats an empty string the same as a missing value.
            if (it) {
                toastMessage.postValue(Event(CommonUtils.appendResourceString(
                    store.appContext, R.string.vehicle_type, CommonUtils.newBuilderWith("请输入")
                )))
                return false
            }
        }

		// 验证所用性质
		store.subtypeCode.value ?: run {
			toastMessage.postValue(Event(store.appContext.getString(R.string.using_properties_hint)))
			return false
		}

        // 验证品牌型号
        store.inputR.value.isNullOrEmpty().let {
            if (it) {
                toastMessage.postValue(Event(
                    CommonUtils.appendResourceString(store.appContext, R.string.vehicle_brand_model,
                    CommonUtils.newBuilderWith("请输入"))
                ))
                return false
            }
        }
        
        // 验证发动机号
        store.inputT.value.isNullOrEmpty().let {
            if (it) {
                toastMessage.postValue(Event(
                    CommonUtils.appendResourceString(store.appContext, R.string.engine_num,
                    CommonUtils.newBuilderWith("请输入")))
                )
                return false
            }
        }
        
        // 验证车辆识别号
        store.inputV.value.isNullOrEmpty().let {
            if (it) {
                toastMessage.postValue(Event(CommonUtils.appendResourceString(
                    store.appContext, R.string.vehicle_identification_num, CommonUtils.newBuilderWith("请输入")
                )))
                return false
            }
        }

        // 验证载人汽车及载货汽车类型
        store.modeCode.value ?: run {
            toastMessage.postValue(Event(CommonUtils.appendResourceString(
                store.appContext, R.string.passenger_car_and_trucks_type, CommonUtils.newBuilderWith("请选择")
            )))
            return false
        }

        // 验证载货限重量
        val verifyLoadMassVisible = store.typeTwoOrThreeFlag.value ?: false
        // The load-mass checks apply only when typeTwoOrThreeFlag is true, and a null flag counts
        // as false. An empty input gets the "请输入" prefix.
        if (verifyLoadMassVisible && store.seatCountInput.value.isNullOrEmpty()) {
            toastMessage.postValue(Event(CommonUtils.appendResourceString(
                store.appContext, R.string.verify_load_mass, CommonUtils.newBuilderWith("请输入")
            )))
            return false
        }
        // validateApprovedLoad is reached only after the input is known to be non-empty, and a
        // rejected value gets the "请输入正确的" prefix.
        if (verifyLoadMassVisible && !store.validateApprovedLoad()) {
            toastMessage.postValue(Event(CommonUtils.appendResourceString(
                store.appContext, R.string.verify_load_mass, CommonUtils.newBuilderWith("请输入正确的")
            )))
            return false
        }

        // 验证核定载客人数
        val seatNumVisible = store.typeOneFlag.value ?: false
        // The seat checks mirror the load-mass ones but are gated by typeOneFlag.
        if (seatNumVisible && store.approvedLoadInput.value.isNullOrEmpty()) {
            toastMessage.postValue(Event(CommonUtils.appendResourceString(
                store.appContext, R.string.seat_num, CommonUtils.newBuilderWith("请输入")
            )))
            return false
        }
        // This returns true when the seat section is hidden (for example, typeOneFlag null),
        // without calling validateSeatCount, or when the count is valid.
        if (!seatNumVisible || store.validateSeatCount()) {
            return true
        }
        // This is reached only when the seat section is visible and validateSeatCount rejects the
        // value.
        toastMessage.postValue(Event(CommonUtils.appendResourceString(
            store.appContext, R.string.seat_num, CommonUtils.newBuilderWith("请输入正确的")
        )))
        return false
    }

    /**
     * 验证车辆尺寸及参数
     *
     * 此函数用于检查车辆尺寸等输入是否有效，并在输入无效时显示相应的错误消息。
     *
     * @return 返回布尔值，如果所有输入都有效，则返回true，否则返回false。
     */
    fun validateSize(): Boolean {
        // The if/else chain posts at most one toast and then falls through to return false. Only
        // the final when branch returns true.
        val ts = formStore
        val us = toastLiveData
        // Each numeric field is first checked for emptiness and then for validity, in the order
        // length, width, height, axles, wheels, total mass, curb mass. The two date inputs are
        // only checked for emptiness.
        if (ts.lengthInput.value.isNullOrEmpty()) us.postValue(Event(CommonUtils.appendResourceString(ts.appContext, R.string.vehicle_length, CommonUtils.newBuilderWith("请输入"))))
        else if (!ts.validateLength()) us.postValue(Event(CommonUtils.appendResourceString(ts.appContext, R.string.vehicle_length, CommonUtils.newBuilderWith("请输入正确的"))))
        else if (ts.widthInput.value.isNullOrEmpty()) us.postValue(Event(CommonUtils.appendResourceString(ts.appContext, R.string.vehicle_width, CommonUtils.newBuilderWith("请输入"))))
        else if (!ts.validateWidth()) us.postValue(Event(CommonUtils.appendResourceString(ts.appContext, R.string.vehicle_width, CommonUtils.newBuilderWith("请输入正确的"))))
        else if (ts.heightInputLive.value.isNullOrEmpty()) us.postValue(Event(CommonUtils.appendResourceString(ts.appContext, R.string.vehicle_height, CommonUtils.newBuilderWith("请输入"))))
        else if (!ts.validateHeight()) us.postValue(Event(CommonUtils.appendResourceString(ts.appContext, R.string.vehicle_height, CommonUtils.newBuilderWith("请输入正确的"))))
        else if (ts.axleCountInputLive.value.isNullOrEmpty()) us.postValue(Event(CommonUtils.appendResourceString(ts.appContext, R.string.number_of_axles, CommonUtils.newBuilderWith("请输入"))))
        else if (!ts.validateAxleCount()) us.postValue(Event(CommonUtils.appendResourceString(ts.appContext, R.string.number_of_axles, CommonUtils.newBuilderWith("请输入正确的"))))
        else if (ts.wheelCountInput.value.isNullOrEmpty()) us.postValue(Event(CommonUtils.appendResourceString(ts.appContext, R.string.number_of_sheaves, CommonUtils.newBuilderWith("请输入"))))
        else if (!ts.validateWheelCount()) us.postValue(Event(CommonUtils.appendResourceString(ts.appContext, R.string.number_of_sheaves, CommonUtils.newBuilderWith("请输入正常的"))))
        else if (ts.totalMassInput.value.isNullOrEmpty()) us.postValue(Event(CommonUtils.appendResourceString(ts.appContext, R.string.total_mass, CommonUtils.newBuilderWith("请输入"))))
        else if (!ts.validateTotalMass()) us.postValue(Event(CommonUtils.appendResourceString(ts.appContext, R.string.total_mass, CommonUtils.newBuilderWith("请输入正确的"))))
        else if (ts.curbMassInput.value.isNullOrEmpty()) us.postValue(Event(CommonUtils.appendResourceString(ts.appContext, R.string.curb_weight, CommonUtils.newBuilderWith("请输入"))))
        else if (!ts.validateCurbMass()) us.postValue(Event(CommonUtils.appendResourceString(ts.appContext, R.string.curb_weight, CommonUtils.newBuilderWith("请输入正确的"))))
        else if (ts.stepInput.value.isNullOrEmpty()) us.postValue(Event(CommonUtils.appendResourceString(ts.appContext, R.string.registration_date, CommonUtils.newBuilderWith("请选择"))))
        else if (ts.clearanceInput.value.isNullOrEmpty()) us.postValue(Event(CommonUtils.appendResourceString(ts.appContext, R.string.opening_date, CommonUtils.newBuilderWith("请选择"))))
        else {
            // 验证车辆类别
            when (ts.plateCheckCode.value) {
                // A missing plate check code gets the class-error message, 0 gets its own message,
                // and any other value, such as 3, passes validation.
                null -> {
                    us.postValue(
                        Event(ts.appContext.getString(R.string.vehicleclass_error))
                    )
                }
                0 -> {
                    us.postValue(
                        Event(ts.appContext.getString(R.string.passengercar_0))
                    )
                }
                else -> return true
            }
        }
        // This is reached after any branch that posted a toast.
        return false
    }

    /**
     * 清除车牌数据并重置输入框。
     *
     * @param isClearVehiclePalteData 是否清除车牌类别数据
     */
    fun clearPlateData(isClearVehiclePalteData: Boolean) {
        // combinedPath is cleared synchronously, while the path, status and message updates are
        // posted and land later.
        plateStore.let {
            it.combinedPath = null
            it.mutablePath.postValue("")
            it.mutableStatus.postValue("")
            it.mutableMessage.postValue("")
        }
        // Inputs are always reset, but the category is cleared only when the flag is true.
        formStore.resetInputs()
        if (isClearVehiclePalteData) {
            formStore.clearCategory()
        }
    }

    /**
     * 获取应用上下文
     */
    fun getContext(): Context {
        // This returns the application context, which outlives any activity.
        return getApplication<Application>()
    }

    override fun onCleared() {
        super.onCleared()
        // This disposes subscriptions made by formStore and plateService through the shared
        // container, and viewModelScope is cancelled by the framework.
        disposables.dispose()
    }
}
