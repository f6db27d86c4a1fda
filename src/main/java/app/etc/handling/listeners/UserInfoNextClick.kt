/*
 * Checks the user form fields in a fixed order, posts one toast Event for the first field that
 * fails, and stops there. When every check passes, it shows loading and starts combining the front
 * and back images on the IO dispatcher. The combined result is later read from cachedValue by
 * UserInfoSubmitHandler.
 */
package app.etc.handling.listeners

import android.view.View
import app.document.upload.CombineIdentityCardTask
import app.util.CommonUtils
import com.app.features.etc.handling.UserInfoInputFragment
import com.app.features.webview.R
import com.app.library.tools.components.utils.Event
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UserInfoNextClick(private val fragment: UserInfoInputFragment) : View.OnClickListener {
    override fun onClick(it: View?) {
        val viewModel = fragment.viewModel
        val plateService = viewModel.plateService
        val plateRepository = viewModel.plateRepository
        val toast = viewModel.toastLiveData
        // The order of these checks sets which hint the user sees when several fields are wrong at
        // once.
        if (plateService.mutableFirstStep.value.isNullOrEmpty()) {        //        用户名称
            toast.postValue(Event(plateService.context.getString(R.string.name_hint)))
            return
        }
        if (plateService.mutableFourthStep.value.isNullOrEmpty()) {        //        用户地址
            toast.postValue(Event(plateService.context.getString(R.string.address_info_hint)))
            return
        }
        if (plateService.mutableSecondStep.value.isNullOrEmpty()) {        //        身份证号码
            toast.postValue(Event(plateService.context.getString(R.string.identity_card_hint)))
            return
        }
        // A null value gives a null length, which never equals requestCode, so this check also
        // fails then.
        if (plateService.mutableSecondStep.value?.length != plateService.requestCode) {        //        身份证号码
            toast.postValue(Event(plateService.context.getString(R.string.certificate_id_input_length_hint)))
            return
        }
        // The pattern takes one listed two-digit prefix, then 15 digits, then a digit or an
        // uppercase X, which is 18 characters in all. For example "11" followed by 15 digits and
        // "X" matches, but the same value ending in a lowercase "x" does not.
        if (!Pattern.matches(
                "^(11|12|13|14|15|21|22|23|31|32|33|34|35|36|37|41|42|43|44|45|46|50|51|52|53|54|61|62|63|64|65)\\d{15}(\\d{1}|X)\$",
                plateService.mutableSecondStep.value
            )
        ) {                                //        身份证号码合理性验证
            toast.postValue(Event(plateService.context.getString(R.string.identity_card_input_error_hint)))
            return
        }
        if (plateService.mutableThirdStep.value.isNullOrEmpty()) {//        手机号
            toast.postValue(Event(plateService.context.getString(R.string.phone_hint)))
            return
        }
        // Only lengths below 11 fail here. A 12-digit value passes this check.
        if ((plateService.mutableThirdStep.value?.length ?: 0) < 11) { //        手机号长度
            // The message is a fixed prefix joined to R.string.phone_num by
            // CommonUtils.appendString.
            val builder = CommonUtils.newStringBuilder("\u8bf7\u8f93\u516511\u4f4d")
            toast.postValue(Event(CommonUtils.appendString(plateService.context, R.string.phone_num, builder)))
            return
        }
        fragment.showLoading()
        // The front path comes from mutableStatus and the back path from mutableMessage. A null
        // path is passed on as an empty string.
        val frontImagePath = plateRepository.mutableStatus.value
        val backImagePath = plateRepository.mutableMessage.value
        // Drop the previous result before combining the images again
        plateRepository.cachedValue = null
        // The task runs in plateRepository's viewModelScope, so it is cancelled when that scope is
        // cleared.
        plateRepository.viewModelScope.launch(Dispatchers.IO) { CombineIdentityCardTask(plateRepository, frontImagePath.orEmpty(), backImagePath.orEmpty(), 300L).run() }
    }
}
