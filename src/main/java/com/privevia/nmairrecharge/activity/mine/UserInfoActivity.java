/*
 * Runs the user profile screen, which shows a masked phone number and an avatar and lets the user
 * change the avatar, open a password page, sign out or share the app logs. An avatar change starts
 * at a popup choice of camera or gallery and returns through onActivityResult. Gallery images are
 * then downscaled in the background, and the image is sent as a multipart upload. On success the
 * bitmap is shown and cached as PNG bytes under "user_photo". onResume reads that cache first and
 * asks the server for an image URL only when the cache is empty. The isVisible flag is set in
 * onResume and cleared in onPause, and it gates every avatar view update made from async
 * callbacks.
 */
package com.privevia.nmairrecharge.activity.mine;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.app.features.login.LoginActivity;
import com.privevia.nmairrecharge.app.AppManager;
import com.app.AppApplication;
import com.privevia.nmairrecharge.base.BaseActivity;
import com.app.library.remote.data.model.bean.UserInfo;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.privevia.nmairrecharge.util.DeviceUtil;
import com.privevia.nmairrecharge.util.FileUtil;
import com.privevia.nmairrecharge.utils.ImageUtil;
import com.app.library.tools.components.utils.PopupWindowUtil;
import com.privevia.nmairrecharge.util.SpUtil;
import com.app.library.tools.components.utils.MainThreadExecutor;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.app.library.remote.data.model.BaseModel;
import com.app.library.remote.data.model.DataObjectModel;
import com.privevia.nmairrecharge.view.CircleImageView;
import com.privevia.nmairrecharge.view.LoadingDialog;

import com.privevia.rechargesdk.util.TaskRunner;

import app.util.StackTraceUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import java.io.File;
import java.io.IOException;

public class UserInfoActivity extends BaseActivity {

    /**
     * True only between onResume and onPause. Network and Glide callbacks check it before touching
     * ivCircleImage, because they may finish after the screen has gone.
     */
    private boolean isVisible = false;
    @BindView(R.id.fl_user_info)
    FrameLayout rlUserInfo;
    @BindView(R.id.rl_change_user_pwd)
    RelativeLayout rlChangeUserPwd;
    @BindView(R.id.rl_sign_out_account)
    RelativeLayout rlSignOutAccount;
    @BindView(R.id.tv_user_account_tel)
    TextView tvUserAccountTel;
    @BindView(R.id.iv_user_img)
    CircleImageView ivCircleImage;
    @BindView(R.id.btn_share_log)
    Button btnShareLog;
    /**
     * A separate dialog used only while a gallery image is being compressed, kept apart from the
     * base class's loadingDialog so that each can be dismissed on its own.
     */
    private LoadingDialog loadingDialog3;
    private String mobileNumber;
    private String userId;
    private PopupWindow popupWindow;

    private void initView() {

        setTitle2(getResources().getString(R.string.user_tv_title));

        titleText.getPaint().setFakeBoldText(true);

        // The default is eleven zeros, so the masking below always has enough characters when
        // nothing is stored.
        mobileNumber = SpUtil.getString("3", "00000000000");
        // Keeps the first three and the last four characters of an 11-character number, for
        // example "12345678901" becomes "123****8901". The stored value needs at least 7
        // characters, or substring throws.
        mobileNumber = mobileNumber.substring(0, 3) + "****" + mobileNumber.substring(7);

        userId = SpUtil.getString("2", "0");

        tvUserAccountTel.setText(mobileNumber);

        initLoadingDialog();

        // Back on the shared loading dialog closes it and cancels the request tagged 17 in
        // ApiClient. Other keys return false and get the default handling.
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    arg0.dismiss();
                    ApiClient.getInstance().cancelRequest(17);
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 调用相机
     */
    private void openCamera(){
        // No output URI is supplied, so the camera returns only a thumbnail Bitmap in the "data"
        // extra. onActivityResult reads it under request code 1.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, 1);
    }

    /**
     * 调用相册
     */
    private void openGallery(){
        // Request code 2 is matched in onActivityResult, which resolves the picked URI to a file
        // path.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 2);
    }

    /**
     * 上传用户头像
     */
    private void uploadUserPhoto(final Bitmap bitmap) {
        try {
            // On IOException the error is logged, the user is told and no upload is made.
            FileUtil.saveBitmap(apkDirectory, "user.png", bitmap);
        } catch (IOException e){
            LogUtil.e("异常信息:"+ StackTraceUtils.getStackTrace(e));
            ToastUtil.showLong(context, getString(R.string.user_upload_image_error));
            return;
        }

        String clientKey = DeviceUtil.getClientKey(AppApplication.instance);

        // Together with srcUser, clientKey and image, these form the five parts that
        // uploadUserImage sends.
        MultipartBody.Part channelNo = MultipartBody.Part.createFormData("channelNo", "CHANNEL_NO_PLACEHOLDER");
        MultipartBody.Part accessNo = MultipartBody.Part.createFormData("accessNo", "ACCESS_NO_PLACEHOLDER");
        MultipartBody.Part srcUser = MultipartBody.Part.createFormData("srcUser", userId);
        MultipartBody.Part clientKeyB = MultipartBody.Part.createFormData("clientKey", clientKey);

        // Must name the same directory and file as the saveBitmap call above, or the upload would
        // read a different file.
        File file = new File(apkDirectory, "user.png");
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        showLoadingDialog(getString(R.string.user_upload_image));
        ApiClient.getInstance().uploadUserImage(accessNo, channelNo, srcUser, clientKeyB, image, new HttpCallback<BaseModel>() {

            @Override
            public void onSuccess(Response<BaseModel> response) {
                ToastUtil.showLong(context, getString(R.string.user_image_change_s));
                dismissLoadingDialog();

                // The upload may finish after onPause. In that case the view is left alone, but
                // the cache is still written so the next onResume shows the new avatar without a
                // network call.
                if (isVisible) {
                    ivCircleImage.setImageBitmap(bitmap);
                }
                SpUtil.putObject("user_photo", ImageUtil.bitmapToBytes(bitmap, Bitmap.CompressFormat.PNG));
            }

            @Override
            public void onError(Response<BaseModel> res, String statusCode, String message) {
                LogUtil.i(UserInfoActivity.class.getSimpleName(), "设置用户头像错误！statusCode:"+ statusCode + ",message:"+ message);
                ToastUtil.showLong(context, getString(R.string.user_upload_image_error));
                dismissLoadingDialog();
            }

            @Override
            public void onFailure(int httpCode, String message) {
                LogUtil.i(UserInfoActivity.class.getSimpleName(), "设置用户头像失败！httpCode:"+ httpCode + ",message:"+ message);
                ToastUtil.showLong(context, getString(R.string.user_upload_image_faiure));
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 设置用户头像
     */
    private void setUserPhoto(Bitmap bitmap) {
        // Single entry point for both the camera thumbnail and the downscaled gallery image.
        uploadUserPhoto(bitmap);
    }

    /**
     * 加载用户头像
     */
    private void loadUserPhoto(){
        boolean autoLoad = true;
        // Cached PNG bytes written by a successful upload or an earlier server load. Sign-out sets
        // this key to null.
        final byte[] images = (byte[]) SpUtil.getObject("user_photo");
        if (images != null) {
            if (isVisible) {
                ivCircleImage.setImageBitmap(ImageUtil.bytesToBitmap(images));
            }
            autoLoad = false;
        }

        //从接口中获取头像路径
        if (autoLoad){
            ApiClient.getInstance().getUserInfo(userId, new HttpCallback<DataObjectModel<UserInfo>>() {
                @Override
                public void onSuccess(Response<DataObjectModel<UserInfo>> response) {
                    String imageUrl = response.body().getModule().getImage();
                    LogUtil.d(UserInfoActivity.class.getSimpleName(), "imageUrl:" + imageUrl);
                    // Skips Glide when the server has no image or the screen has already paused.
                    if (!TextUtils.isEmpty(imageUrl) && isVisible) {
                        Glide.with(context).load(imageUrl)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> arg1) {
                                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                        if (isVisible) {
                                            ivCircleImage.setImageBitmap(bitmap);
                                        }
                                        // Caching the downloaded image means later resumes take
                                        // the local branch above.
                                        SpUtil.putObject("user_photo", ImageUtil.bitmapToBytes(bitmap, Bitmap.CompressFormat.PNG));
                                    }
                                });
                    }
                }

                @Override
                public void onError(Response<DataObjectModel<UserInfo>> response, String statusCode, String message) {
                    // Errors and failures are only logged, and the avatar view keeps whatever
                    // image the layout gave it.
                    LogUtil.d(UserInfoActivity.class.getSimpleName(), "获取头像错误!,statusCode:"+ statusCode + ",message:"+ message);
                }

                @Override
                public void onFailure(int httpCode, String message) {
                    LogUtil.d(UserInfoActivity.class.getSimpleName(), "获取头像失败!,httpcode:"+ httpCode + ",message:"+ message);
                }
            });
        }
    }
    /**
     * 显示头像选择弹出窗口
     */
    private void showPhotoPopup(){

        View popupWindowView = LayoutInflater.from(this)
                .inflate(R.layout.popup_window_user_photo_select, null);

        popupWindow = PopupWindowUtil.createPopupWindow(context, popupWindowView);

        Button btnPhotoSelect = findChildView(popupWindowView, R.id.btn_photo_select);
        Button btnCameraSelect = findChildView(popupWindowView, R.id.btn_camera_select);

        btnPhotoSelect.setOnClickListener(photoOptionClickListener);
        btnCameraSelect.setOnClickListener(photoOptionClickListener);

        // Dims the activity window to half opacity while the popup is open. The dismiss listener
        // restores full opacity however the popup closes.
        setWindowAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        // Anchored below the sign-out row.
        PopupWindowUtil.showPopWindowByPosi(popupWindow, rlSignOutAccount, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shared by both popup buttons. Any id other than the gallery button opens the camera.
     */
    View.OnClickListener photoOptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The popup is dismissed before the other activity is launched, so the dimmed window
            // is restored first.
            popupWindow.dismiss();
            if (id == R.id.btn_photo_select){
                openGallery();
            } else {
                openCamera();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Cancelled picks and results with no data are ignored.
        if(resultCode == -1 && null != data){
            if(requestCode == 1){
                // The camera thumbnail is uploaded as it is, with no compression step.
                Bitmap bitmap = (Bitmap)data.getExtras().get("data");
                setUserPhoto(bitmap);
            }
            if(requestCode == 2){
                // Gallery images go through a file path and background downscaling before upload.
                String path = getPathFromUri(data.getData());
                compressAndSetPhoto(path);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        // Runs on every resume, so returning from the camera or gallery reloads the avatar from
        // cache.
        loadUserPhoto();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before the dialogs close and requests are cancelled, so any callback that still
        // arrives skips its view updates.
        isVisible = false;
        if (loadingDialog3 != null) {
            loadingDialog3.dismiss();
        }
        dismissLoadingDialog();
        // Asks ApiClient to cancel the requests tagged 16 and 17, so no loading dialog outlives
        // the screen.
        ApiClient.getInstance().cancelRequest(16);
        ApiClient.getInstance().cancelRequest(17);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.fl_user_info, R.id.rl_change_user_pwd, R.id.rl_sign_out_account})
    public void setUserOperation(View view){
        int id = view.getId();
        if (id == R.id.fl_user_info){
            showPhotoPopup();
        } else if (id == R.id.rl_change_user_pwd){
            openWebView("https://recharge.example:8443/modifyPassword.html");
        } else if (id == R.id.rl_sign_out_account){
            // Cleared first so that any avatar callback still in flight leaves the views alone
            // during the switch to login.
            this.isVisible = false;
            // Dropping the cached avatar makes the next loadUserPhoto go back to the server.
            SpUtil.putObject("user_photo", null);
            SpUtil.putString("recharge_type", "");

            SpUtil.putBoolean("is_login", false);
            SpUtil.putString("webIds", "");
            SpUtil.putString("user_email", "");
            AppManager.getInstance().switchToActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.btn_share_log)
    public void shareLog(){
        showLoadingDialog("提取文件中");
        // The log zip is built off the main thread. Both outcomes return to the main thread
        // through MainThreadExecutor to dismiss the dialog and touch the UI.
        TaskRunner.execute(() -> {
            File appAllLogFileZip = LogUtil.getAppAllLogFileZip(context);
            if (appAllLogFileZip != null){
                MainThreadExecutor.getInstance().execute(() -> {
                    dismissLoadingDialog();
                    Uri uri = null;
                    // From API 23 the file is shared as a FileProvider content URI, whose
                    // authority must match a provider declared in the manifest. Older releases use
                    // a plain file URI.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        uri = FileProvider.getUriForFile(context, "com.privevia.nmairrecharge.fileProvider", appAllLogFileZip);
                    } else {
                        uri = Uri.fromFile(appAllLogFileZip);
                    }
                    if (uri != null){
                        Intent intent2 = new Intent(Intent.ACTION_SEND);
                        // The read-permission grant lets the receiving app open the content URI.
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent2.putExtra(Intent.EXTRA_STREAM, uri);
                        intent2.setType("*/*");//任意文件格式
                        startActivity(Intent.createChooser(intent2, "分享"));
                    } else {
                        ToastUtil.showShort(context, "获取文件失败!");
                    }
                });
            } else {
                MainThreadExecutor.getInstance().execute(() -> {
                    dismissLoadingDialog();
                    ToastUtil.showShort(context, "获取文件失败!");
                });
            }
        });
    }

    private void  compressAndSetPhoto(String path){
        // This dialog ignores the back key, so it stays open until onPostExecute dismisses it.
        showLoadingDialog2("压缩图片中");
        new AsyncTask<String, Void, Bitmap>(){
            @Override
            protected Bitmap doInBackground(String... params) {
                // Decodes the file with the size limited to 250 by 250 through ImageUtil. A null
                // result means decoding failed.
                return ImageUtil.decodeScaledBitmap(params[0], 250, 250);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                loadingDialog3.dismiss();
                if (bitmap != null){
                    setUserPhoto(bitmap);
                } else {
                    // No upload is attempted, and the user is asked to pick again.
                    ToastUtil.showLong(UserInfoActivity.this.context, "设置头像失败, 请重新设置");
                }
            }
        }.execute(path);
    }

    private void showLoadingDialog2(String msg){
        loadingDialog3 = new LoadingDialog(context, msg);
        loadingDialog3.setCanceledOnTouchOutside(false);
        loadingDialog3.setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Consuming back, together with ignoring outside touches, means the user
                    // cannot cancel the dialog while compression runs.
                    return true;
                }
                return false;
            }
        });
        loadingDialog3.show();
    }

    /**
     * Returns the URI path directly for file URIs or URIs with no scheme. For content URIs it
     * queries the MediaStore DATA column. It returns null for other schemes, a null cursor, an
     * empty result or a missing column.
     */
    public String getPathFromUri(Uri uri){
        String path = null;
        String scheme = uri.getScheme();
        if(scheme == null){
            path = uri.getPath();
        } else if(ContentResolver.SCHEME_FILE.equals(scheme)){
            path = uri.getPath();
        } else if(ContentResolver.SCHEME_CONTENT.equals(scheme)){
            Cursor cursor = context.getContentResolver().query(uri, new String[]{
                    MediaStore.Images.ImageColumns.DATA
            }, null, null, null);
            if(null != cursor){
                if(cursor.moveToFirst()){
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if(columnIndex > -1 ){
                        path = cursor.getString(columnIndex);
                    }
                }
                // Closed on every non-null cursor, whether or not a row was read.
                cursor.close();
            }
        }
        return path;
    }

    /**
     * T is inferred from the assignment, so a wrong target type throws ClassCastException at the
     * call site, not here.
     */
    public <T extends View> T findChildView(View parent, int id){
        return parent.findViewById(id);
    }


}
