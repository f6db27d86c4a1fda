/*
 * Holds the form state for an invoice order screen. Each field sits in a private MutableLiveData,
 * exposed as read-only LiveData, and the set* methods write with postValue, so updates reach
 * observers later on the main thread. companyType is true exactly when type is 2, and personalType
 * is its negation through NegateBooleanFunction. fillFields loads every field from one
 * InvoiceOrder. selectTitle toggles which title in the repository's list is selected and
 * republishes that list. SuccessConsumer and ErrorConsumer report submit outcomes through
 * submitResult.
 */
package app.invoice.order

import android.app.Application
import android.content.Context
import app.base.ui.ActivityStackViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.ble.scan.getAppContext
import app.invoice.title.ComplaintConstants
import com.app.library.remote.data.model.bean.InvoiceOrder
import com.app.library.remote.data.model.bean.InvoiceTitle
import com.app.library.tools.components.utils.Event

class InvoiceOrderViewModel(application: Application) : ActivityStackViewModel(application) {

    val toastEvent = MutableLiveData<Event<String>>()

    // Event-based for messages

    val toast: LiveData<Event<String>> = toastEvent

    /**
     * Built with the application context and this ViewModel's disposables, so the repository's
     * subscriptions join the same container.
     */
    val repository = ComplaintConstants(getAppContext().applicationContext, disposables)

    /**
     * Starts at 2 to match companyTypeData's initial true; setType keeps the two in step.
     */
    private val typeData = MutableLiveData<Int?>(2)
    val type: LiveData<Int?> = typeData

    /**
     * Public and mutable because SuccessConsumer and ErrorConsumer assign it directly; a success
     * carries an empty string.
     */
    val submitResult = MutableLiveData<Event<Result<String?>>>()

    val submitResultLive: LiveData<Event<Result<String?>>> = submitResult

    private val companyTypeData = MutableLiveData(true)

    val companyType: LiveData<Boolean> = companyTypeData

    /**
     * Recomputed whenever companyType changes while observed, e.g. companyType true gives
     * personalType false.
     */
    val personalType: LiveData<Boolean> = Transformations.map(
        companyType,
        NegateBooleanFunction()
    )

    /**
     * Independent of companyType and personalType; nothing in this class writes it.
     */
    val personalTypeData = MutableLiveData(true)
    val personalTypeFlag: LiveData<Boolean> = personalTypeData

    private val personNameData = MutableLiveData<String>()
    val personName: LiveData<String> = personNameData

    private val companyNameData = MutableLiveData<String>()
    val companyName: LiveData<String> = companyNameData

    private val tanNumData = MutableLiveData<String>()
    val taxNum: LiveData<String> = tanNumData

    private val addressData = MutableLiveData<String>()
    val address: LiveData<String> = addressData

    private val telData = MutableLiveData<String>()
    val tel: LiveData<String> = telData

    private val bankNameData = MutableLiveData<String>()
    val bankName: LiveData<String> = bankNameData

    val bankNoData = MutableLiveData<String>()
    val bankNo: LiveData<String> = bankNoData

    val emailData = MutableLiveData<String>()
    val email: LiveData<String> = emailData
    private val invoiceTypeFlagData = MutableLiveData(true)

    val submitState = MutableLiveData<Event<Result<String?>>>()

    val submitStateLive: LiveData<Event<Result<String?>>> = submitState
    val orderListData = MutableLiveData<List<InvoiceOrder>>()

    val orderList: LiveData<List<InvoiceOrder>> = orderListData

    fun setAddress(address: String) {
        addressData.postValue(address)
    }

    fun setBankName(bankName: String) {
        bankNameData.postValue(bankName)
    }
    fun setBankNo(bankNo: String) {
        bankNoData.postValue(bankNo)
    }

    /**
     * Example: setType(1) posts type 1 and companyType false, which makes personalType true.
     */
    fun setType(type: Int) {
        typeData.postValue(type)
        companyTypeData.postValue(type == 2)
    }

    fun setCompanyName(name: String) {
        companyNameData.postValue(name)
    }

    fun setTaxNum(name: String) {
        tanNumData.postValue(name)
    }

    fun setTel(tel: String) {
        telData.postValue(tel)
    }

    fun setPersonName(name: String) {
        personNameData.postValue(name)
    }

    /**
     * Returns the Application, which lives as long as the process rather than an Activity.
     */
    val appContext: Context
        get() = getApplication<Application>()

    val errorData = MutableLiveData<String>()
    val error: LiveData<String> = errorData

    /**
     * A null or empty taxNum takes the first branch, setting type 1 and companyType false;
     * otherwise type and companyType keep their current values. A null invoiceTitle also takes the
     * first branch.
     */
    fun fillFields(invoiceTitle :InvoiceOrder?) {
        val isPerson = invoiceTitle?.taxNum.isNullOrEmpty()
        if (isPerson) {
            typeData.postValue(1)
            companyTypeData.postValue(false)

            companyNameData.postValue(invoiceTitle?.name ?: "")
        } else {

            personNameData.postValue(invoiceTitle?.name ?: "")
        }

        // Every field falls back to an empty string, so a null order clears any earlier input
        // instead of leaving it.
        tanNumData.postValue(invoiceTitle?.taxNum ?: "")
        addressData.postValue(invoiceTitle?.address ?: "")
        telData.postValue(invoiceTitle?.tel ?: "")
        bankNameData.postValue(invoiceTitle?.bank ?: "")
        bankNoData.postValue(invoiceTitle?.bankAccount ?: "")
        emailData.postValue(invoiceTitle?.email ?: "")
    }

    fun selectTitle(title: InvoiceTitle) {
        // orEmpty makes a null list behave as empty, so no match is found and the selection
        // clears.
        val currentList = repository.titles.value.orEmpty()
        // Matches on titleId plus all billing fields; indexOfLast picks the final match among
        // duplicates, and takeIf turns -1 into null.
        val indexToSelect =
            currentList.indexOfLast { it.titleId == title.titleId && it.taxNumber == title.taxNumber && it.address == title.address && it.tel == title.tel && it.bank == title.bank && it.bankAccount == title.bankAccount }.takeIf { it != -1 }
        val currentIndex = repository.selectedIndex

        // If the index is valid and different from the current selection, proceed
        if (indexToSelect != null && indexToSelect != currentIndex) {
            // A new match becomes the selection; clicking the already selected title falls through
            // to the else branch and deselects everything, so a click toggles.
            repository.selectedIndex = indexToSelect

            // Flags are changed in place on the same objects, so each item's isSelected agrees
            // with selectedIndex.
            currentList.forEachIndexed { index, titleWrapper ->
                titleWrapper.isSelected = index == indexToSelect
            }

            (repository.titles as MutableLiveData<List<InvoiceTitle>>).postValue(currentList)
        } else {
            // Clear selection if no match is found or the same item is clicked
            repository.selectedIndex = -1

            // After clearing, the same list instance is posted again; postValue notifies observers
            // without comparing against the old value.
            currentList.forEach { it.isSelected = false
            }

            (repository.titles as MutableLiveData<List<InvoiceTitle>>).postValue(currentList)
        }
    }
}
