/*
 * Collects a plate number, plate color and issuing organization and submits them for
 * authentication. onCreateView binds the views, restores the last submitted plate from SpUtil and
 * attaches the plate keyboard, then requests the organization list, which fills the spinner and
 * sets mechanismLoaded. The color buttons act as a single-choice group that keeps plateColorType
 * in step with the highlighted button, and the spinner keeps orgCode in step with the chosen
 * organization. Submitting validates the plate, saves it, sends the request and passes each
 * outcome to the host through notifyResult.
 */
package com.privevia.nmairrecharge.fragment.account;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privevia.license_plate_keyboard.KeyboardTouchListener;
import com.privevia.license_plate_keyboard.KeyboardUtil;
import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.adapter.CustomSpinnerAdapter;
import com.privevia.nmairrecharge.activity.index.LicensePlateAuthenticationActivity;
import com.app.library.remote.data.model.bean.Mechanism;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.util.SpUtil;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.app.library.remote.data.model.BaseModel;
import com.app.library.remote.data.model.DataList;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 车牌认证页面
 * <p/>
 * 回调接口： Interface OnPlateResultListener
 */
public class PlateLicenseFragment extends Fragment {


    @BindView(R.id.sp_select_mechanism)
    AppCompatSpinner mOrganizationSelect;

    @BindView(R.id.et_plate_number)
    EditText et_plate_number;
    @BindView(R.id.btn_blue)
    Button btn_blue;
    /**
     * The highlighted color button and its id; onClick uses the id to restore that button's
     * inactive background before highlighting another.
     */
    private Button selectedButton;
    private int selectedButtonId;
    @BindView(R.id.btn_yellow)
    Button btn_yellow;
    @BindView(R.id.btn_black)
    Button btn_black;
    @BindView(R.id.btn_white)
    Button btn_white;
    @BindView(R.id.btn_gradual_green)
    Button btn_gradual_green;
    @BindView(R.id.btn_yellow_green)
    Button btn_yellow_green;
    @BindView(R.id.btn_blue_and_white)
    Button btn_blue_and_white;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    private Unbinder unbinder;

    private OnPlateResultListener listener;


    /**
     * Sent as is unless the spinner's selection listener replaces it with a chosen organization's
     * code.
     */
    private String orgCode = "01";        // 机构代码，默认为01
    private int plateColorType = 0;       // 车牌颜色，默认为 0 蓝色车牌

    /**
     * Gates submit: loadMechanisms clears it when a load starts, and only a successful response
     * sets it.
     */
    boolean mechanismLoaded = false;      // 机构代码是否加载完成


    private void initData() {
        loadMechanisms();
    }

    /**
     * Every new view starts with blue selected, whatever was chosen before, and prefills the last
     * plate saved by submit, or an empty string if none.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initPlateInput() {
        selectedButton = btn_blue;
        selectedButtonId = R.id.btn_blue;
        plateColorType = 0;
        String plate_number = SpUtil.getString("plate_number", "");
        et_plate_number.setText(plate_number);
        btn_blue.setBackgroundResource(R.drawable.cprenzheng_bg_btn1_active);
        // The plate field opens this custom plate keyboard through the touch listener set below.
        KeyboardUtil privDeviceManager = new KeyboardUtil(requireContext());
        privDeviceManager.setOtherEdittext(new EditText[0]);
        privDeviceManager.setKeyBoardStateChangeListener(new KeyboardUtil.KeyBoardStateChangeListener() {
            @Override
            public void keyBoardStateChange(int index, EditText text) {
            }
        });
        privDeviceManager.setInputOverListener(new KeyboardUtil.InputFinishListener() {
            @Override
            public void inputHasOver(int index, EditText text) {
            }
        });
        et_plate_number.setOnTouchListener(new KeyboardTouchListener(privDeviceManager, 9, -1));
    }

    public static PlateLicenseFragment newInstance() {
        PlateLicenseFragment fragment = new PlateLicenseFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnPlateResultListener makes attach fail with a
        // RuntimeException.
        if (context instanceof OnPlateResultListener) {
            listener = (OnPlateResultListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }


    /**
     * Clicking the current button returns at once; otherwise the previous button's inactive
     * drawable is restored by its stored id, the clicked button becomes current, and the second
     * switch sets plateColorType and the active drawable. For example, from blue, clicking black
     * resets blue to bg_btn1, applies bg_btn4_active and sets plateColorType to 2. Each button's
     * drawable pair must match across both switches.
     */
    @OnClick({R.id.btn_blue, R.id.btn_yellow, R.id.btn_black, R.id.btn_white, R.id.btn_gradual_green, R.id.btn_yellow_green, R.id.btn_blue_and_white})
    public void onClick (View v) {
        int id = v.getId();

        // Null only before initPlateInput first runs; then the clicked button becomes current
        // without a reset.
        if (selectedButton == null) {
            selectedButton = (Button) v;
            selectedButtonId = id;
        } else {
            if (selectedButtonId == id) return;
            switch (selectedButtonId) {
                case R.id.btn_blue:
                    selectedButton.setBackgroundResource(R.drawable.cprenzheng_bg_btn1);
                    break;
                case R.id.btn_yellow:
                    selectedButton.setBackgroundResource(R.drawable.cprenzheng_bg_btn2);
                    break;
                case R.id.btn_black:
                    selectedButton.setBackgroundResource(R.drawable.cprenzheng_bg_btn4);
                    break;
                case R.id.btn_white:
                    selectedButton.setBackgroundResource(R.drawable.cprenzheng_bg_btn3);
                    break;
                case R.id.btn_gradual_green:
                    selectedButton.setBackgroundResource(R.drawable.cprenzheng_bg_btn5);
                    break;
                case R.id.btn_yellow_green:
                    selectedButton.setBackgroundResource(R.drawable.cprenzheng_bg_btn7);
                    break;
                case R.id.btn_blue_and_white:
                    selectedButton.setBackgroundResource(R.drawable.cprenzheng_bg_btn6);
                    break;
            }
            selectedButtonId = id;
            selectedButton = (Button) v;
        }
        switch (id) {
            case R.id.btn_blue:
                plateColorType = 0;
                btn_blue.setBackgroundResource(R.drawable.cprenzheng_bg_btn1_active);
                break;
            case R.id.btn_yellow:
                plateColorType = 1;
                btn_yellow.setBackgroundResource(R.drawable.cprenzheng_bg_btn2_active);
                break;
            case R.id.btn_black:
                plateColorType = 2;
                btn_black.setBackgroundResource(R.drawable.cprenzheng_bg_btn4_active);
                break;
            case R.id.btn_white:
                plateColorType = 3;
                btn_white.setBackgroundResource(R.drawable.cprenzheng_bg_btn3_active);
                break;
            case R.id.btn_gradual_green:
                plateColorType = 4;
                btn_gradual_green.setBackgroundResource(R.drawable.cprenzheng_bg_btn5_active);
                break;
            case R.id.btn_yellow_green:
                plateColorType = 5;
                btn_yellow_green.setBackgroundResource(R.drawable.cprenzheng_bg_btn7_active);
                break;
            case R.id.btn_blue_and_white:
                plateColorType = 6;
                btn_blue_and_white.setBackgroundResource(R.drawable.cprenzheng_bg_btn6_active);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initPlateInput and initData, since both use the bound views.
        View view = inflater.inflate(R.layout.fragment_plate_license, container, false);
        unbinder = ButterKnife.bind(this, view);
        initPlateInput();
        initData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // 取消请求
        ApiClient.getInstance().cancelRequest(25);
        // Requests 25 and 24 are cancelled on every pause.
        ApiClient.getInstance().cancelRequest(24);
    }

    @OnClick(R.id.btn_submit)
    public void submit(View v) {
        if (!mechanismLoaded) {
            showErrorDialog("获取机构列表失败");
        } else {
            String plateNumber = getPlateNumber();
            if (isValidPlate(plateNumber)) {
                SpUtil.putString("plate_number",plateNumber);
                submitAuth(plateNumber, plateColorType, orgCode);
            } else {
                ToastUtil.show(requireActivity(), "车牌号码不符合规则");
            }
        }
    }

    // 显示错误操作对话框
    private void showErrorDialog(String message) {
        // Modal dialog: retry reloads the organization list, while cancel or the back key finishes
        // the host activity; touches outside are ignored.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage(message);
        builder.setTitle("请求卡机构信息");
        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                loadMechanisms();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                requireActivity().finish();
            }
        });
        Dialog mErrorDialog = builder.create();
        mErrorDialog.setCanceledOnTouchOutside(false);
        mErrorDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    requireActivity().finish();
                    // Returning true consumes the back key so the dialog's default cancel does not
                    // also run.
                    return true;
                }
                return false;
            }
        });
        mErrorDialog.show();
    }

    //请求机构列表
    private void loadMechanisms() {
        // Cleared first so submit stays blocked while a reload is in flight. The host must be a
        // LicensePlateAuthenticationActivity, since the loading dialog is reached through a cast.
        mechanismLoaded = false;
        ((LicensePlateAuthenticationActivity) requireActivity()).showLoadingDialog("正在请求机构信息，请稍后...");
        ApiClient.getInstance().requestMechanismList("empty", new HttpCallback<DataList<Mechanism>>() {
            @Override
            public void onSuccess(Response<DataList<Mechanism>> retData) {
                LogUtil.d("PlateLicenseFragment", "成功");
                mechanismLoaded = true;
                ((LicensePlateAuthenticationActivity) requireActivity()).dismissLoadingDialog();
                // The order of this list defines the spinner positions that later map back to
                // orgCode.
                List<Mechanism> module = retData.body().getModule();
                setupMechanismSpinner(module);
            }

            // A server failure and a network error both reopen the error dialog, so the user can
            // only retry or leave.
            @Override
            public void onFailure(Response<DataList<Mechanism>> obj, String code, String errorCode) {
                LogUtil.d("PlateLicenseFragment", "失败");
                mechanismLoaded = false;
                ((LicensePlateAuthenticationActivity) requireActivity()).dismissLoadingDialog();
                showErrorDialog("获取机构列表失败");
            }

            @Override
            public void onNetworkError(int code, String errorMsg) {
                LogUtil.d("PlateLicenseFragment", "网络请求失败");
                mechanismLoaded = false;
                ((LicensePlateAuthenticationActivity) requireActivity()).dismissLoadingDialog();
                showErrorDialog("获取机构列表失败");
            }
        });
    }

    // 填充机构列表
    private void setupMechanismSpinner(final List<Mechanism> mechanisms) {
        // Names are added in list order, so spinner position i maps back to mechanisms.get(i).
        List<String> mechanismsName = new ArrayList<>();
        for (Mechanism mechanism : mechanisms) {
            mechanismsName.add(mechanism.getOrgName());
        }

        CustomSpinnerAdapter customAdapter = new CustomSpinnerAdapter(requireActivity(),
                R.layout.custom_spinner, R.id.textViewCustom, mechanismsName);
        mOrganizationSelect.setAdapter(customAdapter);
        mOrganizationSelect.setDropDownVerticalOffset(120);

        mOrganizationSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, picking the second name sets orgCode to the second mechanism's
                // code.
                orgCode = mechanisms.get(position).getOrgCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    // 获取车牌号码
    private String getPlateNumber() {
        // An empty field becomes null, which isValidPlate rejects.
        String plateNumber = et_plate_number.getText().toString().trim();
        if (plateNumber == null || plateNumber.length() <= 0) {
            plateNumber = null;
        }
        return plateNumber;
    }

    // 提交认证
    private void submitAuth(final String plateNumber, final int plateColorType, String orgCode) {
        ((LicensePlateAuthenticationActivity) requireActivity()).showLoadingDialog("正在提交认证，请稍后...");
        // Every outcome goes through notifyResult. A server response, successful or not, is passed
        // with request true and the server's code and message, so ConfirmResultFragment decides by
        // code. A network error is passed with request false, code -1 and a blank message, which
        // ConfirmResultFragment shows as its retry screen.
        ApiClient.getInstance().submitPlateAuth(plateNumber, plateColorType, orgCode, new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                LogUtil.d("PlateLicenseFragment", "成功, code: "
                        + response.code() + ", errorCode: " + response.body().getCode() +
                        ", getSuccess: " + "SUCCESS".equals(response.body().getCode()));
                ((LicensePlateAuthenticationActivity) requireActivity()).dismissLoadingDialog();
                notifyResult(true, response.body().getCode(), response.body().getMsg(), plateColorType, plateNumber);
            }

            @Override
            public void onFailure(Response<BaseModel> obj, String code, String message) {
                LogUtil.d("PlateLicenseFragment", "成功:errorCode:" + code);
                ((LicensePlateAuthenticationActivity) requireActivity()).dismissLoadingDialog();
                notifyResult(true, code, obj.body().getMsg(), plateColorType, plateNumber);
            }

            @Override
            public void onNetworkError(int code, String errorMsg) {
                LogUtil.d("PlateLicenseFragment", "失败:httpCode:" + code);
                ((LicensePlateAuthenticationActivity) requireActivity()).dismissLoadingDialog();
                notifyResult(false, "-1" , " ", plateColorType, plateNumber);
            }
        });
    }

    private boolean isValidPlate(String plateNumber) {
        if (plateNumber == null || plateNumber.length() <= 0) {
            return false;
        } else {
            Pattern pattern = Pattern.compile("(^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{0,1}[A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]{1}$)|(^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{1}[A-Z]{1}[A-HJ-NP-Z0-9]{6}$)");
            return pattern.matcher(plateNumber).matches();
        }
    }

    /**
     * 回调认证结果
     *
     * @param request     请求是否成功
     * @param errorCode   错误码
     * @param message     结果描述
     * @param plateColor  车牌号颜色
     * @param plateNumber 车牌号
     */
    public void notifyResult(boolean request, String errorCode, String message, int plateColor, String plateNumber) {
        // Does nothing once onDetach has cleared the listener.
        if (listener != null) {
            listener.onResult(request, errorCode, message, plateColor, plateNumber);
        }
    }


    /**
     * 车牌认证页面回调接口
     * <p/>
     * 参数:
     * Boolean request, String errorCode, String message, int plateColor, String plateNumber
     */
    public interface OnPlateResultListener {
        /**
         * The arguments come in the same order as ConfirmResultFragment.newInstance, with the
         * color as a code from 0 to 6.
         */
        void onResult(boolean request, String errorCode, String message, int plateColor, String plateNumber);
    }

}
