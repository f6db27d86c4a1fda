package com.privevia.nmairrecharge.activity.card;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.library.remote.data.model.BaseModel;
import com.app.library.remote.data.model.DataList;
import com.app.library.remote.data.model.DataObjectModel;
import com.app.library.remote.data.model.bean.CardPhoneResult;
import com.app.library.remote.data.model.bean.OrgCodeInfo;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.base.BaseActivity;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.privevia.nmairrecharge.util.CardNoFormatter;
import com.privevia.nmairrecharge.util.SpUtil;
import com.privevia.nmairrecharge.util.ToastUtil;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a card by the vehicle it was issued for: plate, plate colour and issuer find the card and
 * its phone, an SMS code to that phone confirms the bind.
 */
public class InputCardNoBindActivity extends BaseActivity {
    /** Plate colour codes offered, shown by name. */
    private static final int[] PLATE_COLORS = {0, 1, 2, 3, 4, 5, 6, 11, 12};

    @BindView(R.id.vv_line_one)
    View vvLineOne;
    @BindView(R.id.vv_line_two)
    View vvLineTwo;
    @BindView(R.id.iv_read_hint_one)
    AppCompatTextView ivReadHintOne;
    @BindView(R.id.tv_plate_hint)
    AppCompatTextView tvPlateHint;
    @BindView(R.id.ed_input_province)
    AppCompatEditText edInputProvince;
    @BindView(R.id.ed_input_plate)
    AppCompatEditText edInputPlate;
    @BindView(R.id.rl_vehicle_plate)
    RelativeLayout rlVehiclePlate;
    @BindView(R.id.vv_line_three)
    View vvLineThree;
    @BindView(R.id.iv_read_hint_two)
    AppCompatTextView ivReadHintTwo;
    @BindView(R.id.tv_plate_color_hint)
    AppCompatTextView tvPlateColorHint;
    @BindView(R.id.tv_input_plate_color)
    AppCompatTextView tvInputPlateColor;
    @BindView(R.id.iv_select_plate_color)
    AppCompatImageView ivSelectPlateColor;
    @BindView(R.id.rl_vehicle_plate_color)
    RelativeLayout rlVehiclePlateColor;
    @BindView(R.id.vv_line_four)
    View vvLineFour;
    @BindView(R.id.iv_read_hint_three)
    AppCompatTextView ivReadHintThree;
    @BindView(R.id.tv_vehicle_type_hint)
    AppCompatTextView tvVehicleTypeHint;
    @BindView(R.id.tv_input_org_code)
    AppCompatTextView tvInputOrgCode;
    @BindView(R.id.iv_select_org_code)
    AppCompatImageView ivSelectOrgCode;
    @BindView(R.id.rl_vehicle_type)
    RelativeLayout rlVehicleType;
    @BindView(R.id.ll_vehicle_info)
    LinearLayout llVehicleInfo;
    @BindView(R.id.vv_line_five)
    View vvLineFive;
    @BindView(R.id.vv_line_six)
    View vvLineSix;
    @BindView(R.id.iv_phone_num_hint)
    AppCompatTextView ivPhoneNumHint;
    @BindView(R.id.tv_input_phone_num_hint)
    AppCompatTextView tvInputPhoneNumHint;
    @BindView(R.id.tv_input_phone_number)
    AppCompatTextView tvInputPhoneNumber;
    @BindView(R.id.rl_phone_info)
    RelativeLayout rlPhoneInfo;
    @BindView(R.id.iv_phone_check_code_hint)
    AppCompatTextView ivPhoneCheckCodeHint;
    @BindView(R.id.tv_input_phone_check_code_hint)
    AppCompatTextView tvInputPhoneCheckCodeHint;
    @BindView(R.id.ed_input_phone_check_code)
    AppCompatEditText edInputPhoneCheckCode;
    @BindView(R.id.btn_get_phone_code)
    AppCompatButton btnGetPhoneCode;
    @BindView(R.id.rl_phone_check_code_info)
    RelativeLayout rlPhoneCheckCodeInfo;
    @BindView(R.id.ll_check_info)
    LinearLayout llCheckInfo;
    @BindView(R.id.btn_check_info)
    AppCompatButton btnCheckInfo;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.ll_check_layout)
    LinearLayout llCheckLayout;
    @BindView(R.id.fl_check_box)
    FrameLayout flCheckBox;

    private final List<OrgCodeInfo> orgCodes = new ArrayList<>();
    private int plateColor = -1;
    private OrgCodeInfo selectedOrg;
    /** Card and phone found for the vehicle; set once the vehicle check succeeds. */
    private CardPhoneResult cardPhone;
    private String moduleCode = "";
    /** Vehicle entries that {@link #cardPhone} was found for. */
    private String checkedVehicle;

    /** The code button stays locked for 120 s after a request, its label counting down. */
    private final CountDownTimer countDownTimer = new CountDownTimer(120 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnGetPhoneCode.setText((millisUntilFinished / 1000) + "S");
            btnGetPhoneCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            btnGetPhoneCode.setText("获取验证码");
            btnGetPhoneCode.setEnabled(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_card_no_bind);
        ButterKnife.bind(this);
        setTitle2("绑定蒙通卡");
        setGreenTitleStyle();
        tvRead.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        edInputProvince.setText("蒙");
        llCheckInfo.setVisibility(View.GONE);
        loadOrgCodes();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApiClient.getInstance().cancelRequest(ApiClient.REQUEST_ORG_CODES);
        ApiClient.getInstance().cancelRequest(ApiClient.REQUEST_PLATE_CARD_TEL);
        ApiClient.getInstance().cancelRequest(ApiClient.REQUEST_CARD_VERIFY_CODE);
        ApiClient.getInstance().cancelRequest(ApiClient.REQUEST_BIND_CARD);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_select_plate_color:
                selectPlateColor();
                break;
            case R.id.iv_select_org_code:
                if (orgCodes.isEmpty()) {
                    loadOrgCodes();
                } else {
                    selectOrg();
                }
                break;
            case R.id.btn_get_phone_code:
                getPhoneCode();
                break;
            case R.id.btn_check_info:
                // First the vehicle is checked; once its card and phone are known for the entered vehicle, the same button binds.
                if (cardPhone == null || !vehicleKey().equals(checkedVehicle)) {
                    checkVehicle();
                } else {
                    bindCard();
                }
                break;
            case R.id.tv_read:
                openWebView("https://agreement.example:8443/bind_agreement.html", "蒙通卡绑定协议");
                break;
            default:
                break;
        }
    }

    private String vehicleKey() {
        return edInputProvince.getText().toString().trim() + edInputPlate.getText().toString().trim().toUpperCase()
                + "|" + plateColor + "|" + (selectedOrg == null ? "" : selectedOrg.getOrgCode());
    }

    private void selectPlateColor() {
        String[] names = new String[PLATE_COLORS.length];
        for (int i = 0; i < PLATE_COLORS.length; i++) {
            names[i] = CardNoFormatter.format(PLATE_COLORS[i]);
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            plateColor = PLATE_COLORS[which];
            tvInputPlateColor.setText(names[which]);
        }).show();
    }

    private void selectOrg() {
        String[] names = new String[orgCodes.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = orgCodes.get(i).getOrgDesc();
        }
        new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            selectedOrg = orgCodes.get(which);
            tvInputOrgCode.setText(names[which]);
        }).show();
    }

    private void loadOrgCodes() {
        ApiClient.getInstance().getOrgCodes(new HttpCallback<DataList<OrgCodeInfo>>() {
            @Override
            public void onSuccess(Response<DataList<OrgCodeInfo>> response) {
                orgCodes.clear();
                if (response.body().getModule() != null) {
                    orgCodes.addAll(response.body().getModule());
                }
            }

            @Override
            public void onError(Response<DataList<OrgCodeInfo>> response, String code, String message) {
                ToastUtil.show(context, message);
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtil.show(context, "获取发卡机构失败");
            }
        });
    }

    /**
     * 根据车牌、车牌颜色和发卡机构查询卡号与手机号
     */
    private void checkVehicle() {
        String plate = edInputPlate.getText().toString().trim().toUpperCase();
        if (TextUtils.isEmpty(plate)) {
            ToastUtil.show(context, "请输入车牌号码");
            return;
        } else if (plateColor < 0) {
            ToastUtil.show(context, "请选择车牌颜色");
            return;
        } else if (selectedOrg == null) {
            ToastUtil.show(context, "请选择发卡机构");
            return;
        } else if (!cbAgree.isChecked()) {
            ToastUtil.show(context, getString(R.string.bind_agree));
            return;
        }
        String vehPlate = edInputProvince.getText().toString().trim() + plate;
        showLoadingDialog("正在查询卡片信息");
        final String key = vehicleKey();
        ApiClient.getInstance().queryCardPhone(vehPlate, String.valueOf(plateColor), selectedOrg.getOrgCode(), new HttpCallback<DataObjectModel<CardPhoneResult>>() {
            @Override
            public void onSuccess(Response<DataObjectModel<CardPhoneResult>> response) {
                dismissLoadingDialog();
                cardPhone = response.body().getModule();
                checkedVehicle = key;
                String tel = cardPhone.getTel() == null ? "" : cardPhone.getTel();
                tvInputPhoneNumber.setText(tel.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                llCheckInfo.setVisibility(View.VISIBLE);
                btnCheckInfo.setText("绑定");
            }

            @Override
            public void onError(Response<DataObjectModel<CardPhoneResult>> response, String code, String message) {
                dismissLoadingDialog();
                ToastUtil.show(context, message);
            }

            @Override
            public void onFailure(int code, String message) {
                dismissLoadingDialog();
                ToastUtil.show(context, message);
            }
        });
    }

    /**
     * 向卡预留手机号发送验证码
     */
    private void getPhoneCode() {
        countDownTimer.start();
        ApiClient.getInstance().getVerifyCode(cardPhone.getTel(), new HttpCallback<DataObjectModel<String>>() {
            @Override
            public void onSuccess(Response<DataObjectModel<String>> response) {
                ToastUtil.show(context, "验证码发送成功,请注意查收");
                moduleCode = response.body().getModule();
            }

            @Override
            public void onError(Response<DataObjectModel<String>> response, String code, String message) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
                ToastUtil.show(context, message);
            }

            @Override
            public void onFailure(int code, String message) {
                countDownTimer.cancel();
                countDownTimer.onFinish();
                ToastUtil.show(context, message);
            }
        });
    }

    /**
     * 校验验证码并提交绑定
     */
    private void bindCard() {
        String verificationCode = edInputPhoneCheckCode.getText().toString().trim();
        if (verificationCode.length() != 6) {
            ToastUtil.show(context, "请输入正确的验证码");
            return;
        }
        String srcUser = SpUtil.getValue("2", "");
        showLoadingDialog("绑定中，请稍后...");
        ApiClient.getInstance().sendBind(srcUser, cardPhone.getTel(), verificationCode, moduleCode, cardPhone.getCardNo(), new HttpCallback<BaseModel>() {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                dismissLoadingDialog();
                ToastUtil.show(context, "绑定成功");
                finish();
            }

            @Override
            public void onError(Response<BaseModel> response, String code, String message) {
                dismissLoadingDialog();
                ToastUtil.show(context, message);
            }

            @Override
            public void onFailure(int code, String message) {
                dismissLoadingDialog();
                ToastUtil.show(context, message);
            }
        });
    }
}
