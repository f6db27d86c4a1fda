/*
 * Lets the user add a vehicle for invoicing from driving-licence photos, or shows an already bound
 * vehicle read-only when the arguments mark the page as a detail page. The view model holds the
 * shared state: plate colour index, plate number, vehicle type and the two picture paths. The
 * fragment only fills those fields, observes their LiveData and reacts to events from them.
 * Picture picks go through handlers built on the view model, and a non-empty picture path starts
 * OCR in add mode. The bind button sends a bind request once plate number and vehicle type are
 * filled, and the view model's result events either close the page or show a toast.
 */
package com.privevia.invoiceservice.vehcle

import com.utility.view.setSafeOnClickListener
import app.hintdialog.setFullScreenToolBarAndStatusBar
import app.hintdialog.showHintOne
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope

import app.attrs.ApiRepository
import app.ble.scan.selectPictureFromFragment
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.util.CommonUtils
import app.invoice.vehicle.BackPagesPicHandler
import app.invoice.vehicle.EmptyAction
import app.invoice.vehicle.FrontPagesPicHandler
import app.invoice.vehicle.QueryVehicleAction
import app.invoice.vehicle.TipDialogBinder
import app.invoice.viewmodel.VehicleOcrErrorConsumer
import app.invoice.viewmodel.VehicleOcrSuccessConsumer
import app.invoice.viewmodel.VehicleOcrViewModel
import app.invoice.title.ComplaintConstants
import app.remote.request.PipelineTransformer

import com.app.features.base.base.BaseArchitectureFragment
import com.app.features.base.dialog.InvoiceVehiclePlateColorSelectDialog
import com.app.features.base.dsl.CommonEditViewCompose
import app.features.webview.compose.SelectBoxView
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.remote.data.model.bean.InvoiceVehcle
import com.app.library.tools.components.utils.EventObserver
import com.app.library.tools.components.utils.StringUtil
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.privevia.architecture.ext.FragmentViewBindingDelegate
import com.privevia.invoiceservice.InvoiceServiceActivity
import com.privevia.invoiceservice.databinding.FragmentInvoiceVehcleAddBinding
import com.privevia.nmairrecharge.R

import com.kongzue.dialog.util.BaseDialog
import com.kongzue.dialog.v3.CustomDialog

class AddInvoiceVehcleFragment :
    BaseArchitectureFragment(R.layout.fragment_invoice_vehcle_add) {

    /**
     * Binds to the view that the base class inflates from fragment_invoice_vehcle_add, so it is
     * only usable while that view exists.
     */
    private val viewBinding by FragmentViewBindingDelegate(FragmentInvoiceVehcleAddBinding::bind)
    val viewModel by viewModels<VehicleOcrViewModel>()

    /**
     * Created once per fragment on first use and reused for every colour pick. Observing it in
     * initLiveData already creates it.
     */
    private val plateColorDialog by lazy { InvoiceVehiclePlateColorSelectDialog() }

    //页面是详情页面
    private val isDetail: Boolean
        get() = arguments?.getBoolean(EXTRA_IS_DETAIL) ?: false

    companion object {
        private const val EXTRA_DATA = "extra_data"
        private const val EXTRA_IS_DETAIL = "extra_isDetail"

        /**
         * Builds the arguments that isDetail and initLiveData read back. The vehicle is read with
         * getParcelable, so it must be stored as a Parcelable.
         */
        fun newArguments(
            data: InvoiceVehcle,
            isDetail: Boolean,
        ): Bundle {
            return bundleOf(
                EXTRA_DATA to data,
                EXTRA_IS_DETAIL to isDetail
            )
        }
    }

    override fun initLiveData() {
        // Only detail mode seeds the view model from the passed vehicle. In add mode the fields
        // keep whatever the view model starts with.
        if (isDetail) {
            // 已绑定车辆时填充界面数据
            with(viewModel) {

                // If the arguments or the parcelable are missing, this is null and every field
                // below is set to null.
                val bundle = arguments?.getParcelable<InvoiceVehcle>(
                    EXTRA_DATA
                )

                colorIndex.value = bundle?.plateColor

                plateNumber.value = bundle?.plateNum

                carType.value = bundle?.carType

                pic1Path.value = bundle?.drivingPicUrl1

                pic2Path.value = bundle?.drivingPicUrl2

            }
        }

        // Each selection arrives wrapped in an Event and is handled once. The index is only
        // assigned when it differs: with a current value of 2, picking 2 changes nothing and
        // picking 1 sets 1.
        plateColorDialog.vehiclePlateColor.observe(viewLifecycleOwner, EventObserver {
            viewModel.apply {
                Log.e(
                    ComplaintConstants.TAG,
                    "changeVehiclePlateColor: ${StringUtil.getVehPlateColorString(it)}"
                )
                if (colorIndex.value == null || colorIndex.value != it) {
                    colorIndex.value = it
                }
            }
        })
        // In add mode each non-empty path starts recognition, so choosing both sides runs
        // recognizeVehicle twice, once per picture. In detail mode the paths come from the stored
        // vehicle and are only displayed. A null or empty path shows the front-page placeholder
        // image.
        viewModel.pic1PathLive.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty().not()) {
                if (isDetail.not())
                    viewModel.recognizeVehicle(requireContext())
                Glide.with(requireContext()).asDrawable().load(it).into(viewBinding.ivPicLeft)
            } else {
                Glide.with(requireContext())
                    .load(com.app.features.webview.R.mipmap.img_xszzm)
                    .into(viewBinding.ivPicLeft)
            }
        }

        // Same flow as the front picture, but for the back page, with its own placeholder.
        viewModel.pic2PathLive.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty().not()) {
                if (isDetail.not())
                    viewModel.recognizeVehicle(requireContext())
                Glide.with(requireContext()).asDrawable().load(it).into(viewBinding.ivPicRight)
            } else {
                Glide.with(requireContext())
                    .load(com.app.features.webview.R.mipmap.img_xszbm)
                    .into(viewBinding.ivPicRight)
            }
        }

        // Success needs no action here. On failure a RuntimeException shows its own message, and
        // any other error shows a generic "recognition failed, please choose the picture again"
        // toast.
        viewModel.ocrResultLive.observe(viewLifecycleOwner, EventObserver {
            it.onSuccess {
                Unit
            }
            it.onFailure { e ->
                if (e is RuntimeException) {
                    ToastUtils.showShort(e.message)
                } else {
                    ToastUtils.showShort("识别失败请重新选择图片")
                }
            }
        })

        // A successful bind leaves the page through the activity's back handling. Failures follow
        // the same RuntimeException-or-generic rule as OCR.
        viewModel.requestResultLive.observe(viewLifecycleOwner, EventObserver {
            it.onSuccess {
                requireActivity().onBackPressed()
            }
            it.onFailure { e ->
                if (e is RuntimeException) {
                    ToastUtils.showShort(e.message)
                } else{
                    ToastUtils.showShort("添加失败")
                }
            }
        })
    }

    override fun initView() {
        // Detail mode swaps the section titles and shows the per-picture hints instead of the top
        // hint.
        if (isDetail) {
            viewBinding.run {
                tvInfoTitile.text = "车辆信息"
                tvPictitile.text = "行驶证证件"
                tvTitleHint.visibility = View.GONE
                tvLeftHint.visibility = View.VISIBLE
                tvRightHint.visibility = View.VISIBLE
            }
        }
        // Adds three rows to llContent in this order: plate number, plate colour and vehicle type.
        viewBinding.llContent.run {
            val contentCompose = CommonEditViewCompose().apply {
                title = (getString(R.string.plateno_title))
                hint = ("")
                titleWidth =
                    Utils.getApp().resources.getDimensionPixelSize(com.app.features.webview.R.dimen.dp_90)
                requiredMark = true
                // The text is read from plateNumberLive while edits go to plateNumber through
                // postValue, so the edited value reaches the view model on a later main-thread
                // pass.
                textLiveData = viewModel.plateNumberLive
                onTextChanged = {
                    viewModel.plateNumber.postValue(it)
                }
                maxLength = 25
                rightIconVisible = false
                // The field is always disabled, so its text can only come from OCR or from the
                // detail seed. Because apply runs in order, the later hint assignment is the one
                // that stays.
                enabledLiveData2 = MutableLiveData(false)
                showHintWhenDisabled = true
                hint = ("OCR自动识别")
            }
            contentCompose.inflate2(this, viewLifecycleOwner).run {
                addView(this)
            }

            val selectVehTypeComposeBox =
                SelectBoxView().apply {
                    placeholder = (getString(R.string.platecolor_title))
                    titleWidth =
                        Utils.getApp().resources.getDimensionPixelSize(com.app.features.webview.R.dimen.dp_90)
                    required = true
                    textLiveData = viewModel.plateColorText
                    // Opens the colour dialog preselected with the current index (0 when unset).
                    // When no plate number exists yet, the sample plate is passed instead.
                    clickListener = {
                        this@AddInvoiceVehcleFragment.plateColorDialog.refreshSelectedColor(
                            viewModel.colorIndexLive.value ?: 0,
                            viewModel.plateNumberLive.value ?: "蒙X12345"
                        ).show(childFragmentManager, "VehiclePlateColorSelectDialog")
                    }
                    // Colour selection is enabled only in add mode.
                    stateLiveData = MutableLiveData(!isDetail)
                }

            selectVehTypeComposeBox.createView(this, viewLifecycleOwner).run {
                addView(this)
            }


            val vehTypeComposeBox =
                CommonEditViewCompose().apply {
                    title = (getString(R.string.vehtype_title))
                    hint = ("系统自动填充")
                    titleWidth =
                        Utils.getApp().resources.getDimensionPixelSize(com.app.features.webview.R.dimen.dp_90)
                    requiredMark = true

                    // Like the plate number row, it reads carTypeLive and writes carType, and it
                    // stays disabled so the value is filled in, not typed.
                    textLiveData = viewModel.carTypeLive

                    onTextChanged = { viewModel.carType.postValue(it) }

                    maxLength = 25
                    rightIconVisible = false
                    enabledLiveData2 = MutableLiveData(false)
                    showHintWhenDisabled = true
                }
            vehTypeComposeBox.inflate2(this, viewLifecycleOwner).run {
                addView(this)
            }
        }

        // The same button binds in add mode and unbinds in detail mode; its click handler branches
        // on isDetail the same way.
        if (isDetail) {
            viewBinding.bind.text = getString(R.string.unbind)
        } else {
            viewBinding.bind.text = getString(R.string.bind_btn)
        }


    }

    override fun initArguments() {
        // requireView means this must run after the view exists. The safe call tolerates a layout
        // without abl_layout.
        requireView().findViewById<AppBarLayout>(com.app.features.webview.R.id.abl_layout).apply {
            this?.setBackgroundColor(Color.TRANSPARENT)
        }

        val titleText = getString(R.string.invoice_vehcle_add)
        setFullScreenToolBarAndStatusBar(
            titleText,
            com.app.features.webview.R.color.color_3c93ff
        )
        // Detail mode calls the toolbar setup a second time with the detail title, replacing the
        // add title set just above.
        if (isDetail) {
            val detailTitle = getString(R.string.invoice_vehcle_deatil)
            setFullScreenToolBarAndStatusBar(
                detailTitle,
                com.app.features.webview.R.color.color_3c93ff
            )
        }

        val window = requireActivity().window
        // This changes the host activity's window, so it affects the whole activity, and
        // onDestroyView does not restore it.
        window.navigationBarColor = Color.WHITE   // 设置导航栏颜色为白色
    }

    override fun initListeners() {

        // Shows every message event as a toast, including the "please upload valid licence OCR
        // data first" message posted by the bind button.
        viewModel.messageEventLive
            .observe(
                viewLifecycleOwner,
                EventObserver {
                    ToastUtils.showShort(it)
                }
            )
    }

    override fun initObservers() {

        with(viewBinding) {

            //根据页面来判断是否打开点击功能
            ivPicLeft.isEnabled = !isDetail
            // Pictures can be picked only in add mode; in detail mode both images are
            // display-only.
            ivPicRight.isEnabled = !isDetail

            ivPicLeft.setSafeOnClickListener(lifecycleScope) {
                selectPictureFromFragment(
                    getString(com.app.features.webview.R.string.front_pages_driving_license),
                    FrontPagesPicHandler(viewModel),
                    500L,
                )
            }

            ivPicRight.setSafeOnClickListener(lifecycleScope) {
                selectPictureFromFragment(
                    getString(com.app.features.webview.R.string.back_pages_driving_license),
                    BackPagesPicHandler(viewModel),
                    500L,
                )
            }

            tvSample.setSafeOnClickListener(lifecycleScope) {
                // The cast requires the host activity to be InvoiceServiceActivity; any other host
                // throws ClassCastException.
                val customDialog = CustomDialog.show(
                    requireActivity() as InvoiceServiceActivity,
                    R.layout.dialog_veh_sample,
                    TipDialogBinder
                )

                // The sample dialog spans the full width at the bottom.
                customDialog.setCustomLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
                customDialog.setAlign(BaseDialog.ALIGN.BOTTOM)
            }

            bind.setSafeOnClickListener(lifecycleScope) {
                if (isDetail) {
                    // Detail mode asks the user to confirm the unbind and passes this fragment to
                    // QueryVehicleAction.
                    showHintOne(
                        "确定要解绑吗?",
                        EmptyAction,
                        QueryVehicleAction(this@AddInvoiceVehcleFragment)
                    )
                } else {
                    val context = requireContext()
                    with(viewModel) {
                        // An unset colour is sent as 0. Only plate number and vehicle type are
                        // checked, so a request with no chosen colour still goes out with index 0.
                        val plateColor = colorIndex.value ?: 0
                        val plateNum = plateNumber.value
                        val vehicleType = carType.value
                        Log.e(ComplaintConstants.TAG, "bindVehcle:${plateColor}plateno:$plateNum ")
                        // Both OCR-filled values must be non-empty; otherwise no request is made
                        // and a message event is posted instead.
                        if (!plateNumber.value.isNullOrEmpty() && !carType.value.isNullOrEmpty()) {
                            val repository = ApiRepository.getInstance()
                            // The subscription is kept in the view model's disposables
                            // rather than being tied to this view.
                            disposables.add(
                                CommonUtils.composeRequest(
                                    ApiStrategy.getInstance().provideApiService(context)
                                        .bindVehcle(vehicleType, plateNum, plateColor),
                                    PipelineTransformer(
                                        ResponseMapper,
                                        ErrorMapper,
                                        RetryOnAuthError(context as FragmentActivity),
                                        GlobalErrorLogger
                                    ),
                                    "bindVehcle",
                                    repository,
                                    context
                                ).subscribe(
                                    VehicleOcrSuccessConsumer(this),
                                    VehicleOcrErrorConsumer(this)
                                )
                            )
                        } else {
                            messageEvent.postValue(com.app.library.tools.components.utils.Event("请先正确上传行驶证识别数据"))
                        }
                    }
                }
            }


        }


    }

    /**
     * Adds nothing beyond the base class teardown; the view model's disposables outlive this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }

}
