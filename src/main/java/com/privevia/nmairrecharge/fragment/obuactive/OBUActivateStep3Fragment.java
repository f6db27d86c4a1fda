/*
 * Captures a photo of the installed unit, uploads it with the customer and vehicle details, and
 * then switches to a second panel with a connect button that asks the host activity to start
 * activation with the flag true. onCreateView reads, once, the vehicle record, the coefficient
 * string and the card number from the host activity, shows panel one and builds the loading
 * dialog. A photo tap opens the camera via PictureSelector with request code 909. onActivityResult
 * stores the compressed image path and previews it with Glide. uploadPhoto requires that path,
 * wraps the request in the loading dialog, and on success calls showStep(2).
 */
package com.privevia.nmairrecharge.fragment.obuactive;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.activity.obu.ObuActiveActivity;
import com.app.library.remote.data.model.bean.VehilceInfo;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.privevia.nmairrecharge.util.CameraPermissionUtil;
import com.privevia.nmairrecharge.util.CardNoFormatter;
import com.privevia.nmairrecharge.util.DialogUtil;
import com.app.library.tools.components.utils.RomUtils;
import com.privevia.nmairrecharge.util.SpUtil;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.app.library.remote.data.model.BaseModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import retrofit2.Response;

public class OBUActivateStep3Fragment extends Fragment {
    @BindView(R.id.iv_obu_vehicle_photo)
    ImageView mIvObuVehiclePhoto;
    @BindView(R.id.btn_upload_photo)
    Button mBtnUploadPhoto;
    @BindView(R.id.layout_first)
    LinearLayout mLayoutFirst;
    @BindView(R.id.tv_vehicle_plate1)
    TextView mTvVehiclePlate1;
    @BindView(R.id.btn_connect_activate)
    Button mBtnConnectActivate;
    @BindView(R.id.layout_second)
    LinearLayout mLayoutSecond;
    @BindView(R.id.tv_card_num)
    TextView mTvCardNum;
    private ObuActiveActivity activity;
    /**
     * Stays null until a camera result arrives; uploadPhoto refuses to send while it is null.
     */
    private String photoPath = null;
    private VehilceInfo vehicleInfo;
    /**
     * Read from getCoefficient on the object returned by the host's isGpsEnabled. It is sent with
     * the upload.
     */
    private String coefficient;
    /**
     * Shown with a "1501" prefix on panel two.
     */
    private String cardNo;
    Unbinder binder;
    /**
     * Built in initLoadingDialog; showLoading returns without effect while it is still null.
     */
    protected Dialog loadingDialog;

    private void initLoadingDialog() {
        loadingDialog = DialogUtil.createLoadingDialog(activity, "正在加载，请稍侯...");
        // The back key can close the dialog, but touching outside it cannot.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_obu_activate_step3, container, false);
        binder = ButterKnife.bind(this, view);

        // The activity is resolved here because the three values below, and the dialog, need it
        // before the view is returned.
        activity = (ObuActiveActivity) requireActivity();
        // Each value is read only once per view creation, so later changes on the activity side
        // are not reflected in the upload or the labels.
        vehicleInfo = activity.hideDialogLayouts();
        coefficient = activity.isGpsEnabled().getCoefficient();
        cardNo = activity.checkBluetoothAvailable().getCardNo();

        // showStep touches bound layouts, so it must run after ButterKnife.bind. initLoadingDialog
        // must run after activity is set, because the dialog is created on it.
        showStep(1);
        initLoadingDialog();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @OnClick({R.id.btn_connect_activate, R.id.btn_upload_photo, R.id.iv_obu_vehicle_photo})
    public void onViewClicked(View view) {
        // All three views share this handler, and the switch on the clicked view's id picks the
        // action.
        switch (view.getId()) {
            case R.id.btn_connect_activate:
                activity.startActivation(true);
                break;
            case R.id.btn_upload_photo:
                this.uploadPhoto();
                break;
            case R.id.iv_obu_vehicle_photo:
                // The camera-permission check runs only on ROMs that RomUtils reports as special
                // and on API 19 or lower. On all other devices the camera is opened without it.
                if (RomUtils.isSpecialRom() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    //判断相机权限是否授予
                    if (CameraPermissionUtil.isCameraPermissionGranted()) {
                        //打开相机
                        openCamera2();
                    } else {
                        ToastUtil.showToast(getContext(), "没相机权限，请到应用程序权限管理开启权限");
                    }
                } else {
                    openCamera2();
                }
                break;

        }
    }

    /**
     * Safe to call from a worker thread because the work is posted to the UI thread. A null
     * message keeps the dialog's previous text. Calling it while the dialog is already showing
     * only updates the text.
     */
    public void showLoading(final String message) {
        if (requireActivity().isFinishing() || loadingDialog == null) {
            return;
        }
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView tipsTextView = loadingDialog.findViewById(R.id.tv_message);
                if (tipsTextView != null && message != null) {
                    tipsTextView.setText("" + message);
                }
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    /**
     * Uses the cached activity rather than requireActivity. cancel() is used, so any cancel
     * listener on the dialog also fires.
     */
    public void dismissLoading() {
        if (activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.cancel();
                }
            }
        });
    }

    /**
     * Step 1 shows the photo panel and hides the result panel. Step 2 swaps them and fills the
     * plate line as plate, two spaces, then colour. The card line is the formatted "1501" plus
     * cardNo. Other values do nothing.
     */
    private void showStep(int step) {
        switch (step) {
            case 1:
                mLayoutFirst.setVisibility(View.VISIBLE);
                mLayoutSecond.setVisibility(View.GONE);
                break;
            case 2:
                // If the upload finishes after onDestroyView, the unbinder has nulled this layout
                // and step 2 returns here instead of throwing.
                if (mLayoutFirst == null) {
                    return;
                }
                mLayoutFirst.setVisibility(View.GONE);
                mLayoutSecond.setVisibility(View.VISIBLE);
                mTvVehiclePlate1.setText((vehicleInfo.getPlateNumber() + "  " + vehicleInfo.getPalteColorString()));
                mTvCardNum.setText("蒙通卡：" + CardNoFormatter.formatCardNo("1501" + cardNo));
                break;
        }
    }

    private void openCamera2() {
        // create(this) targets the fragment, so the result comes back to this fragment's
        // onActivityResult under code 909. Only images are allowed, with free cropping and
        // compression enabled.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .compress(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .showCropGrid(true)
                .circleDimmedLayer(false)
                .previewImage(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(909);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed capture leaves photoPath and the preview unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 909:
                // Takes the first item's compressed path, which exists because compress(true) was
                // requested. An empty result list would make get(0) throw.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                photoPath = result.get(0).getCompressPath();
                LogUtil.e("OBUActivateStep3Fragmen", "onActivityResult: " + photoPath);
                RequestManager requestManager = Glide.with(getContext());
                // The placeholder drawable is shown while Glide loads the captured file.
                requestManager.applyDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.img_photograph));
                requestManager.load(photoPath).into(mIvObuVehiclePhoto);
                break;
        }
    }

    private void uploadPhoto() {
        // Without a captured photo the user only gets a toast and nothing is sent.
        if (photoPath == null) {
            ToastUtil.showToast(getContext(), "请先拍摄蓝牙OBU安装照片");
            return;
        }
        // Reads the stored string under the key "2", falling back to an empty string when nothing
        // is stored.
        String custName = SpUtil.getString("2", "");
       showLoading("正在上传...");
        // Plate colour and vehicle type are turned into strings by concatenating with "", so a
        // colour of 0 is sent as "0".
        ApiClient.getInstance().uploadActivationPhoto(
                custName,
                coefficient,
                vehicleInfo.getPlateNumber(),
                vehicleInfo.getPlateColor() + "",
                vehicleInfo.getVehicleType() + "",
                photoPath,
                new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        LogUtil.e("OBUActivateStep3Fragmen", "doOnSuccess: ");
                        dismissLoading();
                        ToastUtil.showToast(activity, "上传成功");
                        showStep(2);
                    }

                    @Override
                    public void onError(Response<BaseModel> response, String errorCode, String errorMessage) {
                        dismissLoading();
                        ToastUtil.showToast(activity, errorMessage);
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMessage) {
                        dismissLoading();
                        ToastUtil.showToast(activity, errorMessage);
                    }
                }
        );
    }
}
