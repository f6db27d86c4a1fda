/*
 * Runs one of five actions of the user info screen on UserInfoFragment, chosen by type. Type 0
 * picks an avatar, 1 shows a two-item gender wheel, 2 a date picker, 3 a province, city and
 * district picker, and 4 uploads the edited profile. Branches 0 to 3 only open pickers and pass
 * results to listener objects that hold the fragment. Branch 4 reads the fragment's fields and
 * sends them as a multipart form. Any other type throws NullPointerException.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.features.mine.operation.handlers.AvatarPickResultListener
import app.features.mine.operation.handlers.BirthDatePickListener
import app.features.mine.operation.handlers.CityPickListener
import app.features.mine.operation.handlers.DismissDialogClickListener
import app.features.mine.operation.handlers.GenderSelectClickListener
import app.features.mine.operation.handlers.UserInfoViewBinder
import app.features.mine.operation.handlers.WheelItemSelectedListener
import app.account.bind.viewmodel.BindBaseModelErrorConsumer as UserInfoUpdateErrorConsumer
import app.account.bind.viewmodel.BindResultConsumer as UserInfoUpdateResultConsumer
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.remote.request.PipelineTransformer
import core.data.local.constants.CommonConstants
import com.app.features.mine.operation.UserInfoFragment
import com.app.features.webview.R
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.tools.components.utils.GlideEngine
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.lljjcoder.citywheel.CityConfig
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.zyyoona7.wheel.WheelView
import kotlin.jvm.internal.Ref

class UserInfoActionConsumer<T : Any>(val type: Int, val target: Any) : io.reactivex.functions.Consumer<T> {

    override fun accept(it: T) {
        when (type) {
            0 -> {
                val data = it as Unit
                target as UserInfoFragment
                target.run {
                    // One image is picked from the camera or gallery with free-style cropping and
                    // compression, and the result goes to AvatarPickResultListener, not back here.
                    PictureSelector.create(this@run)//主体
                        .openGallery(PictureMimeType.ofImage())//图片还是视频
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)
                        .isCamera(true)
                        .isEnableCrop(true)
                        .cutOutQuality(100)
                        .isDragFrame(true)
                        .isCompress(true)
                        .minimumCompressSize(200)
                        .freeStyleCropEnabled(true)
                        .compressQuality(50)
                        .forResult(
                            AvatarPickResultListener(this@run)
                        )
                }
            }
            1 -> {
                val data = it as Unit
                target as UserInfoFragment
                target.run {
                    val genderList: ArrayList<String> = arrayListOf()
                    // The labels are inserted at indices 0 and 1, so a wheel position is also an
                    // index into this list.
                    genderList.add(0, "女")
                    genderList.add(1, "男")
                    // A mutable int box handed to both the wheel listener and the confirm
                    // listener, so both work on one selected position; it starts at 0, the first
                    // label.
                    val selectedIndexRef = Ref.IntRef()
                    selectedIndexRef.element = 0
                    val dialog = BottomSheetDialog(requireContext())
                    val inflate = View.inflate(requireContext(), R.layout.dialog_normal_selector, null)
                    val cancelButton =
                        inflate.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_cancel)
                    val doneButton =
                        inflate.findViewById<TextView>(com.privevia.nmairrecharge.R.id.tv_confirm)
                    val gender: WheelView<String> = inflate.findViewById(R.id.wv_selector)
                    dialog.setContentView(inflate)
                    // Cancel only dismisses the dialog, while the confirm listener receives the
                    // list, the shared index and the dialog.
                    cancelButton.setOnClickListener(DismissDialogClickListener(dialog))
                    doneButton.setOnClickListener(
                        GenderSelectClickListener(
                            this@run, genderList, selectedIndexRef,
                            dialog
                        )
                    )
                    gender.setOnItemSelectedListener(
                        WheelItemSelectedListener(
                            selectedIndexRef
                        )
                    )
                    gender.setData(genderList)
                    // The position is set after setData so that it indexes the loaded list, and 0
                    // matches the starting value in selectedIndexRef.
                    gender.setSelectedItemPosition(selectedIndexRef.element)
                    dialog.show()
                }
            }
            2 -> {
                val data = it as Unit
                target as UserInfoFragment
                target.run {
                    val context = requireContext()
                    val birthDatePicerListener =
                        BirthDatePickListener(this@run)
                    val options = TimePickerBuilder(context, birthDatePicerListener)
                    options.setItemVisibleCount(5)
                    val viewBinder = UserInfoViewBinder(this@run)
                    options.setLayoutRes(R.layout.pickerview_custom_time, viewBinder)
                    options.setContentTextSize(18)
                    // The flags follow the picker's order of year, month, day, hour, minute and
                    // second, so only the year and month wheels are shown.
                    options.setType(booleanArrayOf(true, true, false, false, false, false))
                    options.setLineSpacingMultiplier(1.2f)
                    options.setDividerColor(-14373475)
                    val picker = options.build()
                    // The picker is kept in presenter so its confirm and cancel buttons
                    // (UserInfoViewBinder) can still reach it after this branch returns.
                    presenter = picker
                    // Attach the picker to the decor view unless it is already showing
                    if (!picker.isShowing()) {
                        picker.show()
                    }
                }
            }
            3 -> {
                val data = it as Unit
                target as UserInfoFragment
                target.run {
                    val customItemLayout = R.layout.item_city
                    val customItemTextViewId = R.id.item_city_name_tv
                    val cityData = CityConfig.Builder()
                    cityData.title(getString(R.string.tv_area))
                    // Only non-empty values are preset, so the wheels open at what genderText,
                    // ageText and areaText hold, and a null or empty field leaves that wheel at
                    // the picker's default.
                    if (!genderText.isNullOrEmpty()) {
                        cityData.province(genderText)//省份
                    }
                    if (!ageText.isNullOrEmpty()) {
                        cityData.city(ageText)
                    }
                    if (!areaText.isNullOrEmpty()) {
                        cityData.district(areaText)
                    }
                    cityData.titleTextSize(16)//标题字体大小
                    cityData.titleTextColor("#333333")//标题字体颜色
                    cityData.titleBackgroundColor("#F2F3F7") //标题背景色
                    cityData.confirTextColor("#333333");
                    cityData.confirmText(getString(R.string.select_year_quarter_month_day_confirm)) //确认按钮文字
                    cityData.confirmTextSize(15); //字体大小
                    cityData.cancelTextColor("#333333")
                    cityData.cancelText(getString(R.string.select_year_quarter_month_day_cancel)) //取消按钮文字
                    cityData.cancelTextSize(15)//字体大小
                    // Three linked wheels for province, city and district, and the three cyclic
                    // flags below make each of them wrap around at its ends.
                    cityData.setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS);
                    cityData.showBackground(true) //是否显示半透明背景
                    cityData.visibleItemsCount(5)
                    cityData.provinceCyclic(true)
                    cityData.cityCyclic(true)
                    cityData.districtCyclic(true)
                    cityData.drawShadows(false)
                    cityData.setCustomItemLayout(customItemLayout)
                    cityData.setCustomItemTextViewId(customItemTextViewId)
                    cityData.setLineColor("#016BFF")
                    cityData.setLineHeigh(3)
                    cityData.setShowGAT(true)
                    val cityConfig = cityData.build()
                    // The one cityPickerView gets a fresh config on every call, and the chosen
                    // item goes to CityPickListener.
                    cityPickerView.setConfig(cityConfig)
                    cityPickerView.setOnCityItemClickListener(
                        CityPickListener(this@run)
                    )
                    cityPickerView.showCityPicker()
                }
            }
            4 -> {
                val data = it as Unit
                target as UserInfoFragment
                target.run {
                    val userInfoViewModel = viewModel
                    val repository = userInfoViewModel.remoteRepository
                    // This context serves the API service, the auth retry and the loading wrapper,
                    // and the cast below needs it to be a FragmentActivity.
                    val context = userInfoViewModel.context
                    val service = ApiStrategy.getInstance().provideApiService(context)
                    // The fields come straight from the fragment: address from provinceText,
                    // birthday from cityText, sex from selectedType as text, the fixed srcUser
                    // constant, and photoFile as the image part.
                    val observable = service.updateUserInfo(
                        repository.createFormField("address", provinceText),
                        repository.createFormField("birthday", cityText),
                        repository.createFormField("sex", selectedType.toString()),
                        repository.createFormField("srcUser", CommonConstants.SRCUSER),
                        repository.createFilePart("image", photoFile)
                    ).compose(
                        PipelineTransformer(
                            ResponseMapper,
                            ErrorMapper,
                            RetryOnAuthError(context as FragmentActivity),
                            GlobalErrorLogger
                        )
                    )
                    // Success and failure go to the result and error consumers bound to this view
                    // model, which also keeps the disposable.
                    val disposable = repository.applySchedulersWithLoading(context, observable).subscribe(
                        UserInfoUpdateResultConsumer(userInfoViewModel),
                        UserInfoUpdateErrorConsumer(userInfoViewModel),
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
                    userInfoViewModel.addDisposable(disposable)
                }
            }
            else -> throw NullPointerException()
        }
    }

}
