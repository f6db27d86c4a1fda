/*
 * Builds the personal-info screen: it inflates the layout, shows the stored account number and the
 * device brand, model and system version, and sends clicks on the setting, gender, age, area and
 * save controls to UserInfoActionConsumer with codes 0 to 4. When the stored login flag is true,
 * it asks the view model's repository for the user's info. The view model's userInfo, message and
 * toast events are routed to handlers that receive this fragment. The public mutable fields let
 * those handlers and consumers reach the picker and the chosen values.
 */
package com.app.features.mine.operation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import app.preference.MmkvPreference
import app.base.ui.HintFragment
import app.features.mine.operation.handlers.AvatarSaveHandler
import app.features.mine.operation.handlers.BaseResultToastHandler
import app.features.mine.operation.handlers.NoOpConsumer
import app.features.mine.operation.handlers.UserInfoLoadHandler
import app.features.mine.operation.handlers.getViewModelFactory
import app.account.bind.viewmodel.BindDataErrorConsumer
import app.account.bind.viewmodel.SettingViewModel
import app.account.bind.viewmodel.UpdateModelConsumer
import app.click.ClickObservable
import app.util.CommonUtils
import app.widget.dialog.listener.DialogConfirmListener
import com.app.library.tools.components.utils.EventObserver
import com.app.library.tools.components.utils.SystemUtil
import com.google.android.material.button.MaterialButton
import com.privevia.nmairrecharge.R
import com.lljjcoder.style.citypickerview.CityPickerView
import java.io.File
import java.util.concurrent.TimeUnit
import unnamed.UserInfoActionConsumer

/**
 * 个人信息
 */
class UserInfoFragment : HintFragment() {

    companion object {
        /**
         * Used both as the start value of selectedType and as the action code for the setting
         * entry.
         */
        const val STATE_NONE = 0
    }


    /**
     * Nullable and never assigned in this class, so any user must check for null first.
     */
    var presenter: com.bigkoo.pickerview.view.TimePickerView? = null
    var photoFile: File? = null
    var selectedType = STATE_NONE
    var genderText: String? = null
    var ageText: String? = null
    var areaText: String? = null


    /**
     * Scoped to this fragment through viewModels, with the factory supplied by
     * getViewModelFactory.
     */
    val viewModel: SettingViewModel by viewModels { getViewModelFactory() }
    val requestCode = 2233

    /**
     * Created with the fragment but unusable until init receives a context in onViewCreated.
     */
    var cityPickerView: CityPickerView = CityPickerView()

    /**
     * Empty strings rather than null, so they can be joined into text before any area is picked.
     */
    var provinceText = ""
    var cityText = ""
    var districtText = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // they never touch a dead view.
        viewModel.userInfo.observe(
            viewLifecycleOwner,
            EventObserver(UserInfoLoadHandler(this))
        )

        viewModel.message.observe(viewLifecycleOwner, EventObserver(BaseResultToastHandler))

        viewModel.toast.observe(viewLifecycleOwner, EventObserver(AvatarSaveHandler(this)))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_info, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the host's title is restored whenever this screen becomes visible
        // again.
        this.viewModelActivity.setTitle(getString(com.app.features.webview.R.string.tv_user_info))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Must run before any click can reach the picker, so it comes first.
        cityPickerView.init(this.requireContext())

        /**
         * 账号
         */
        requireView().findViewById<AppCompatTextView>(R.id.tv_account_no).text = MmkvPreference.getExitClearStore().store.getString("account_tel", "")

        // The three values are joined with no separator between brand and model; a brand "X",
        // model "Y" and version "13" give "XY 版本13".
        val etcBrandType = SystemUtil.getDeviceBrand()
        val etcModel = SystemUtil.getSystemModel()
        val systemVersion = SystemUtil.getSystemVersion()
        requireView().findViewById<AppCompatTextView>(R.id.tv_phone_model_hint).text =
            "$etcBrandType$etcModel 版本$systemVersion"


        /**
         * 个人中心，头像点击
         */
        addDisposable(
            ClickObservable(requireView().findViewById<AppCompatImageView>(R.id.iv_user_icon))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(NoOpConsumer)
        )


        /**
         * 个人中心，设置
         */
        val tvSettingIcon = requireView().findViewById<AppCompatTextView>(R.id.tv_setting_icon)
        // The second argument of UserInfoActionConsumer picks the action: 0 for setting, 1 for
        // gender, 2 for age, 3 for area and 4 for save.
        val settingDisposable =
            CommonUtils.timeoutWrapperText(tvSettingIcon, "tv_setting_icon", tvSettingIcon, 1L, TimeUnit.SECONDS)
                .subscribe(UserInfoActionConsumer(STATE_NONE, this))

        addDisposable(settingDisposable)


        val tvGenderHint = requireView().findViewById<AppCompatTextView>(R.id.tv_gender_hint)
        val genderDisposable =
            CommonUtils.timeoutWrapperText(tvGenderHint, "tv_gender_hint", tvGenderHint, 1L, TimeUnit.SECONDS)
                .subscribe(UserInfoActionConsumer(1, this))

        addDisposable(genderDisposable)


        val tvAgeHint = requireView().findViewById<AppCompatTextView>(R.id.tv_age_hint)
        val ageDisposable =
            CommonUtils.timeoutWrapperText(tvAgeHint, "tv_age_hint", tvAgeHint, 1L, TimeUnit.SECONDS)
                .subscribe(UserInfoActionConsumer(2, this))

        addDisposable(ageDisposable)


        val tvAreaHint = requireView().findViewById<AppCompatTextView>(R.id.tv_area_hint)
        val areaDisposable =
            CommonUtils.timeoutWrapperText(tvAreaHint, "tv_area_hint", tvAreaHint, 1L, TimeUnit.SECONDS)
                .subscribe(UserInfoActionConsumer(3, this))

        addDisposable(areaDisposable)


        /**
         * 保存
         */
        val saveDisposable =
            ClickObservable(requireView().findViewById<MaterialButton>(R.id.btn_save))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(UserInfoActionConsumer(4, this))

        // throttleFirst passes the first tap and drops any further taps within one second, so a
        // double tap saves only once.
        addDisposable(saveDisposable)

        /**
         * 已登录时拉取用户信息
         */
        if (MmkvPreference.getExitClearStore().store.getBoolean("is_login", false)) {
            // This request is held in the view model's disposables, not the fragment's, so its
            // lifetime follows the view model. UpdateModelConsumer receives the result and
            // BindDataErrorConsumer receives any error. If the "is_login" key is missing, the
            // default false means no request is made.
            viewModel.addDisposable(
                viewModel.remoteRepository.getUserInfo(viewModel.context)
                    .subscribe(UpdateModelConsumer(viewModel), BindDataErrorConsumer(viewModel))
            )
        }
    }
}
