/*
 * Holds the state of a vehicle-parameter form as LiveData fields, each a mutable source paired
 * with a read-only view. Changes to the inputs run range validators, which post an error text to a
 * matching error field. Changes to the mode, the two load/seat inputs, length, axle count and
 * total mass also rerun refreshResult, which resolves a fee type code and its name into
 * plateCheckCode and plateCheckMessage. Every observer is registered with observeForever in the
 * init blocks. resetInputs and clearCategory write values back with postValue, which fires the
 * same observers again.
 */
package app.document.upload

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.ble.scan.resolveFeeType
import app.order.labels.InstallState
import app.order.labels.OperatingStatus
import app.order.labels.PlateColor
import app.order.labels.VehicleCategory
import app.order.labels.VehicleClass
import app.order.labels.VehicleType
import com.app.library.remote.data.model.DataObjectModel
import com.app.library.remote.data.model.bean.PlateCheckVo
import com.app.library.tools.components.utils.Event
import io.reactivex.disposables.CompositeDisposable

class ParamViewModel(
    context: Context,
    compositeDisposable: io.reactivex.disposables.CompositeDisposable
) {

    val appContext = context
    val disposables = compositeDisposable
    /**
     * Mutable source with a read-only view, written from outside this class; checkResultSource
     * below follows the same pattern for the plate check.
     */
    val resultSource = MutableLiveData<Event<Result<DataObjectModel<String>>>>()
    val result: LiveData<Event<Result<DataObjectModel<String>>>> = resultSource

    val categoryCode = MutableLiveData<Int?>()
    val categoryCodeLive: LiveData<Int?> = categoryCode
    /**
     * When PlateColor.colorName returns null, the label falls back to an empty string, so a
     * cleared category never maps to null text.
     */
    val categoryName = Transformations.map(categoryCode) { PlateColor.colorName(it) ?: "" }
    val categoryText = MutableLiveData<String>()
    val categoryTextLive: LiveData<String> = categoryText


    /**
     * Starts at 0 and resetInputs sets it back to 0; the modeCode observer in init may set it to
     * null when the current code is not allowed for the new mode.
     */
    val kindCode = MutableLiveData<Int?>(0)
    val kindCodeLive: LiveData<Int?> = kindCode
    val kindName = Transformations.map(kindCode) { VehicleClass.typeName(it) }
    val kindText = MutableLiveData<String>()
    val kindTextLive: LiveData<String> = kindText

    val subtypeCode = MutableLiveData<Int?>(0)
    val subtypeCodeLive: LiveData<Int?> = subtypeCode
    val subtypeName = Transformations.map(subtypeCode) { OperatingStatus.statusName(it) }

    val inputR = MutableLiveData<String>()
    val inputRLive: LiveData<String> = inputR
    val inputT = MutableLiveData<String>()
    val inputTLive: LiveData<String> = inputT
    val inputV = MutableLiveData<String>()
    val inputVLive: LiveData<String> = inputV

    /**
     * Starts at 1, and clearCategory puts it back to 1. The flags below split on it: typeOneFlag
     * is true only for 1, notTypeOneFlag for anything else including null, and typeTwoOrThreeFlag
     * for 2 or 3 only, so mode 4 gives notTypeOne true and twoOrThree false.
     */
    val modeCode = MutableLiveData<Int?>(1)
    val modeCodeLive: LiveData<Int?> = modeCode
    val modeNameLive = Transformations.map(modeCode) { code ->
        VehicleType.getLabel(code)
    }
    val notTypeOneFlag: LiveData<Boolean> = Transformations.map(modeCode) {
        it == null || it != 1
    }
    val seatCountInput = MutableLiveData<String>()
    val seatCountInputLive: LiveData<String> = seatCountInput
    val typeTwoOrThreeFlag: LiveData<Boolean> = Transformations.map(modeCode) {
        2 == it || 3 == it
    }
    val approvedLoadInput = MutableLiveData<String>()
    val approvedLoadInputLive: LiveData<String> = approvedLoadInput
    val typeOneFlag: LiveData<Boolean> = Transformations.map(modeCode) {
        it == 1
    }
    val lengthInput = MutableLiveData<String>() //车长
    val lengthInputLive: LiveData<String> = lengthInput
    val widthInput = MutableLiveData<String>() // 车宽
    val widthInputLive: LiveData<String> = widthInput
    val heightInput = MutableLiveData<String>() //车高
    val heightInputLive: LiveData<String> = heightInput
    val axleCountInput = MutableLiveData<String>() // 轴数
    val axleCountInputLive: LiveData<String> = axleCountInput
    val axleDistanceInput = MutableLiveData<String>() // 轴距
    val wheelCountInput = MutableLiveData<String>() // 轮数
    val wheelCountInputLive: LiveData<String> = wheelCountInput
    /**
     * Receives the fee type from refreshResult, or null when it cannot be resolved;
     * plateCheckMessage is the mediator whose sources drive that recalculation.
     */
    val plateCheckCode = MediatorLiveData<Int?>()
    val plateCheckMessage = MediatorLiveData<String>()
    val plateCheckMessageLive: LiveData<String> = plateCheckMessage

    val axleTypeCode = MutableLiveData<Int?>(1)

    init {
        // The mapped label is built but not kept
        Transformations.map(axleTypeCode) { code ->
            if (code == null) ""
            else InstallState.labels.firstOrNull { it.first == code }?.second ?: ""
        }
    }

    val tractionMassInput = MutableLiveData<String>() // 准牵引总质量
    val totalMassInput = MutableLiveData<String>() // 总质量
    val totalMassInputLive: LiveData<String> = totalMassInput
    val curbMassInput = MutableLiveData<String>() // 整备质量
    val curbMassInputLive: LiveData<String> = curbMassInput

    val loadInput = MutableLiveData<String>()
    val loadInputLive: LiveData<String> = loadInput
    val rearAxleInput = MutableLiveData<String>()
    val rearAxleInputLive: LiveData<String> = rearAxleInput
    val stepInput = MutableLiveData<String>()
    val stepInputLive: LiveData<String> = stepInput
    val clearanceInput = MutableLiveData<String>()
    val clearanceInputLive: LiveData<String> = clearanceInput
    val remarkInput = MutableLiveData<String>()


    val busyFlag = MutableLiveData(false)
    val submitEvent = MutableLiveData<Event<Unit>>()

    val approvedLoadError = MutableLiveData<String>()
    val approvedLoadErrorLive: LiveData<String> = approvedLoadError
    val seatCountError = MutableLiveData<String>()
    val seatCountErrorLive: LiveData<String> = seatCountError
    val lengthError = MutableLiveData<String>()
    val lengthErrorLive: LiveData<String> = lengthError
    val widthError = MutableLiveData<String>()
    val widthErrorLive: LiveData<String> = widthError
    val heightError = MutableLiveData<String>()
    val heightErrorLive: LiveData<String> = heightError
    val axleCountError = MutableLiveData<String>()
    val axleCountErrorLive: LiveData<String> = axleCountError
    val axleDistanceError = MutableLiveData<String>()
    val wheelCountError = MutableLiveData<String>()
    val wheelCountErrorLive: LiveData<String> = wheelCountError
    val tractionMassError = MutableLiveData<String>()
    val totalMassError = MutableLiveData<String>()
    val totalMassErrorLive: LiveData<String> = totalMassError
    val curbMassError = MutableLiveData<String>()
    val curbMassErrorLive: LiveData<String> = curbMassError

    var currentPlate: String? = null
    var pendingValue: String? = null

    val checkResultSource = MutableLiveData<Event<Result<DataObjectModel<PlateCheckVo>>>>()
    val checkResult: LiveData<Event<Result<DataObjectModel<PlateCheckVo>>>> = checkResultSource

    init {
        // Only these six fields trigger refreshResult, and they match the values it passes to
        // resolveFeeType; width, height, wheel count and the mass fields other than total mass do
        // not trigger it.
        plateCheckMessage.addSource(modeCodeLive) { refreshResult() }
        plateCheckMessage.addSource(approvedLoadInputLive) { refreshResult() }
        plateCheckMessage.addSource(seatCountInputLive) { refreshResult() }
        plateCheckMessage.addSource(lengthInputLive) { refreshResult() }
        plateCheckMessage.addSource(axleCountInputLive) { refreshResult() }
        plateCheckMessage.addSource(totalMassInputLive) { refreshResult() }

        // Keeps kindCode consistent with the mode. A null kindCode is left alone. Otherwise it is
        // cleared when it is not among the first elements of VehicleClass.subTypesFor for the new
        // mode. The clear goes through postValue, so it arrives after this callback returns.
        modeCodeLive.observeForever {
            val current = kindCode.value ?: return@observeForever
            val allowed = VehicleClass.subTypesFor(it).map { pair -> pair.first }
            if (current !in allowed) {
                kindCode.postValue(null)
            }
        }

        // Each observer validates the field it watches. approvedLoadInput is checked by
        // validateSeatCount, with its error posted to seatCountError. seatCountInput is checked by
        // validateApprovedLoad, with its error posted to approvedLoadError.
        approvedLoadInputLive.observeForever {
            validateSeatCount()
        }
        seatCountInputLive.observeForever {
            validateApprovedLoad()
        }

        lengthInputLive.observeForever {
            validateLength()
        }
        widthInputLive.observeForever {
            validateWidth()
        }
        heightInputLive.observeForever {
            validateHeight()
        }
        axleCountInputLive.observeForever {
            validateAxleCount()
        }
        // Axle distance and traction mass are validated inline and return no Boolean. When the
        // observer runs, reading .value gives the same value the callback receives.
        axleDistanceInput.observeForever {
            // This local shadows the class property of the same name and leaves the property
            // unchanged.
            val pendingValue = axleDistanceInput.value?.toIntOrNull()
            if (pendingValue == null) {
                axleDistanceError.postValue("")
            } else if (pendingValue !in 0..65535) {
                axleDistanceError.postValue("轴距取值范围为0~65535")
            } else {
                axleDistanceError.postValue("")
            }
        }
        wheelCountInputLive.observeForever {
            validateWheelCount()
        }
        tractionMassInput.observeForever {
            val pendingValue = tractionMassInput.value?.toIntOrNull()
            if (pendingValue == null) {
                tractionMassError.postValue("")
            } else if (pendingValue !in 0..16777215) {
                tractionMassError.postValue("准牵引总质量取值范围为0~16777215")
            } else {
                tractionMassError.postValue("")
            }
        }
        totalMassInputLive.observeForever {
            validateTotalMass()
        }
        curbMassInputLive.observeForever {
            validateCurbMass()
        }
    }

    /**
     * Recomputes the fee type from the mode, the active load/seat input (see getActiveInput),
     * length, axle count and total mass. It posts the code and its name even when they come out
     * null or empty, so a stale result is always cleared.
     */
    fun refreshResult() {
        val fee = runCatching {
            // Each !! throws when its field is empty or not an integer, and runCatching turns that
            // into a null fee. For example, mode 1 with approvedLoadInput "" gives fee null,
            // whatever the other fields hold.
            resolveFeeType(
                modeCode.value!!, getActiveInput()?.toIntOrNull()!!,
                lengthInputLive.value?.toIntOrNull()!!,
                axleCountInput.value?.toIntOrNull()!!,
                totalMassInput.value?.toIntOrNull()!!
            )
        }.getOrNull()
        // findName is also called with a null fee; if it throws or returns null, the message
        // becomes an empty string.
        val titleText = runCatching { VehicleCategory.findName(fee) }.getOrNull() ?: ""
        // postValue hands the value to the main thread later. Only the last value posted before
        // that dispatch is delivered.
        plateCheckCode.postValue(fee)
        plateCheckMessage.postValue(titleText)
    }


    /*** form validate */

    fun validateAxleCount(): Boolean {
        // All validators share one scheme. A missing, non-numeric or beyond-Int value is null
        // after toIntOrNull, so the error clears but the method returns false. An out-of-range
        // value posts the range message and returns false. For example, 7 axles fails against 2..6
        // and 4 passes.
        val pendingValue = axleCountInput.value?.toIntOrNull()
        return if (pendingValue == null) {
            axleCountError.postValue("")
            false
        } else if (pendingValue !in 2..6) {
            axleCountError.postValue("轴数取值范围为2~6")
            false
        } else {
            axleCountError.postValue("")
            true
        }
    }

    fun validateWheelCount(): Boolean {
        val pendingValue = wheelCountInput.value?.toIntOrNull()
        return if (pendingValue == null) {
            wheelCountError.postValue("")
            false
        } else if (pendingValue !in 0..255) {
            wheelCountError.postValue("轮数取值范围为0~255")
            false
        } else {
            wheelCountError.postValue("")
            true
        }
    }

    /**
     * Reads approvedLoadInput, not seatCountInput, and accepts 1..99 inclusive.
     */
    fun validateSeatCount(): Boolean {
        val pendingValue = approvedLoadInput.value?.toIntOrNull()
        return if (pendingValue == null) {
            seatCountError.postValue("")
            false
        } else if (pendingValue !in 1..99) {
            seatCountError.postValue("座位数取值范围为1~99")
            false
        } else {
            seatCountError.postValue("")
            true
        }
    }

    /**
     * Zero is rejected here (range starts at 1), while curb mass below accepts 0.
     */
    fun validateTotalMass(): Boolean {
        val pendingValue = totalMassInput.value?.toIntOrNull()
        return if (pendingValue == null) {
            totalMassError.postValue("")
            false
        } else if (pendingValue !in 1..16777215) {
            totalMassError.postValue("总质量取值范围为1~16777215")
            false
        } else {
            totalMassError.postValue("")
            true
        }
    }

    fun validateCurbMass(): Boolean {
        val pendingValue = curbMassInput.value?.toIntOrNull()
        return if (pendingValue == null) {
            curbMassError.postValue("")
            false
        } else if (pendingValue !in 0..16777215) {
            curbMassError.postValue("整备质量取值范围为0~16777215")
            false
        } else {
            curbMassError.postValue("")
            true
        }
    }

    /**
     * Length accepts 1000..6553500, while width and height below accept only 1000..25500.
     */
    fun validateLength(): Boolean {
        val pendingValue = lengthInput.value?.toIntOrNull()
        return if (pendingValue == null) {
            lengthError.postValue("")
            false
        } else if (pendingValue !in 1000..6553500) {
            lengthError.postValue("车长取值范围为1000~6553500")
            false
        } else {
            lengthError.postValue("")
            true
        }
    }

    fun validateWidth(): Boolean {
        val pendingValue = widthInput.value?.toIntOrNull()
        return if (pendingValue == null) {
            widthError.postValue("")
            false
        } else if (pendingValue !in 1000..25500) {
            widthError.postValue("车宽取值范围为1000~25500")
            false
        } else {
            widthError.postValue("")
            true
        }
    }

    fun validateHeight(): Boolean {
        val pendingValue = heightInput.value?.toIntOrNull()
        return if (pendingValue == null) {
            heightError.postValue("")
            false
        } else if (pendingValue !in 1000..25500) {
            heightError.postValue("车高取值范围为1000~25500")
            false
        } else {
            heightError.postValue("")
            true
        }
    }

    /**
     * Reads seatCountInput and accepts 1..16777215 inclusive. That is the field getActiveInput
     * returns when the mode is not 1.
     */
    fun validateApprovedLoad(): Boolean {
        val pendingValue = seatCountInput.value?.toIntOrNull()
        return if (pendingValue == null) {
            approvedLoadError.postValue("")
            false
        } else if (pendingValue !in 1..16777215) {
            approvedLoadError.postValue("核定载质量取值范围为1~16777215")
            false
        } else {
            approvedLoadError.postValue("")
            true
        }
    }


    /*** utils */
    fun resetInputs() {
        // Each posted value fires the observers above when it is delivered. The numeric fields are
        // posted as "", which clears their error texts and makes refreshResult post a null fee and
        // an empty message.
        this.kindCode.postValue(0)
        this.kindText.postValue("")
        this.subtypeCode.postValue(0)
        this.inputR.postValue("")
        this.inputT.postValue("")
        this.inputV.postValue("")
        this.seatCountInput.postValue("")
        this.approvedLoadInput.postValue("")
        this.lengthInput.postValue("")
        this.widthInput.postValue("")
        this.heightInput.postValue("")
        this.axleCountInput.postValue("")
        this.axleDistanceInput.postValue("")
        this.wheelCountInput.postValue("")
        // The explicit empty message is also replaced by whatever refreshResult posts once the
        // reset inputs reach it.
        this.plateCheckMessage.postValue("")
        // Restores the same default of 1 that axleTypeCode starts with.
        this.axleTypeCode.postValue(1)
        this.tractionMassInput.postValue("")
        this.totalMassInput.postValue("")
        this.curbMassInput.postValue("")
        this.loadInput.postValue("")
        this.rearAxleInput.postValue("")
        this.stepInput.postValue("")
        this.clearanceInput.postValue("")
        this.remarkInput.postValue("")
        // Assigning value is synchronous and must run on the main thread. It takes effect before
        // any of the posted values above are delivered.
        this.busyFlag.value = false
    }

    fun clearCategory() {
        // Clearing the category also posts mode 1, which runs the modeCode observer that may null
        // kindCode, and reruns refreshResult.
        categoryCode.postValue(null)
        categoryText.postValue("")
        modeCode.postValue(1)
    }

    /**
     * Picks the field that refreshResult passes to resolveFeeType. Mode 1 uses approvedLoadInput,
     * and any other mode, including null, uses seatCountInput.
     */
    fun getActiveInput(): String? {
        val modeType = this.modeCode.value
        return if (modeType == null || modeType != 1) {
            seatCountInput.value
        } else {
            approvedLoadInput.value
        }
    }

    companion object {
        const val TAG = "a"
    }
}
