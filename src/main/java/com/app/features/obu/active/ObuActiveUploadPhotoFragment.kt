package com.app.features.obu.active

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.api.ApiConstants
import app.attrs.ApiRepository
import app.base.ui.HintFragment
import app.bluetooth.protocol.ErrorMapper
import app.bluetooth.protocol.GlobalErrorLogger
import app.bluetooth.protocol.ResponseMapper
import app.bluetooth.protocol.RetryOnAuthError
import app.bluetooth.scan.model.ObuBleViewModel
import app.features.obu.active.callbacks.ActiveUploadPhotoObserver
import app.features.obu.active.callbacks.ActiveUploadPhotoResultHandler
import app.features.obu.active.callbacks.IssueViewModelFactories
import app.features.obu.active.callbacks.PhotoResultListener
import app.obu.connect.BaseUnitErrorConsumer
import app.obu.connect.BaseUnitSuccessConsumer
import app.obu.connect.ObuCardConnectViewModel
import app.remote.request.PipelineTransformer
import com.app.library.remote.data.api.ApiStrategy
import com.app.library.tools.components.utils.EventObserver
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.privevia.nmairrecharge.R
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * OBU激活: 上传OBU安装照片 (obuHandle/uploadPic with the card holder, coefficient and the OBU's
 * vehicle), then the activation page.
 */
class ObuActiveUploadPhotoFragment : HintFragment() {

    val photoViewModel by viewModels<ObuCardConnectViewModel>(factoryProducer = {
        IssueViewModelFactories.createViewModelFactory(this)
    })
    val obuBleViewModelActivity by activityViewModels<ObuBleViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_obu_active_upload_photo, container, false)
    }

    override fun onResume() {
        super.onResume()
        viewModelActivity.setTitle(getString(R.string.tv_mine_obu))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        addDisposable(view.findViewById<AppCompatImageView>(R.id.iv_select_photo).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .maxSelectNum(1)
                    .isCamera(true)
                    .isCompress(true)
                    .forResult(PhotoResultListener(this))
            })
        addDisposable(view.findViewById<MaterialButton>(R.id.btn_upload).clicks()
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { uploadPhoto() })
        photoViewModel.stringResultLive.observe(viewLifecycleOwner, ActiveUploadPhotoObserver(this))
        photoViewModel.unitResultLive.observe(viewLifecycleOwner, EventObserver(ActiveUploadPhotoResultHandler(this)))
    }

    private fun uploadPhoto() {
        val photoPath = photoViewModel.stringResult.value
        if (TextUtils.isEmpty(photoPath)) {
            ToastUtils.showShort("请先拍摄蓝牙OBU安装照片")
            return
        }
        val info = obuBleViewModelActivity.cardEventData.value?.peekContent() ?: return
        val vehicle = info.vehicleInfo ?: return
        val repository = ApiRepository.getInstance()
        val context = requireContext()
        val upload = ApiStrategy.getInstance().provideApiService(context).uploadPicActivationOBU(
            repository.createFormField("srcUser", ApiConstants.REQUEST_CHANNEL),
            repository.createFormField("custName", info.cardInfo?.owerName),
            repository.createFormField("coefficient", info.cardInfo?.coefficient),
            repository.createFormField("vehiclePlate", vehicle.plateNumber),
            repository.createFormField("vehiclePlateColor", "${vehicle.plateColor}"),
            repository.createFormField("vehicleType", "${vehicle.vehicleType}"),
            repository.createFilePart("pic", File(photoPath!!))!!
        ).compose(PipelineTransformer(ResponseMapper, ErrorMapper, RetryOnAuthError(context as FragmentActivity), GlobalErrorLogger))
        photoViewModel.addDisposable(repository.applySchedulersWithLoading(context, upload)
            .subscribe(BaseUnitSuccessConsumer(photoViewModel), BaseUnitErrorConsumer(photoViewModel)))
    }
}
