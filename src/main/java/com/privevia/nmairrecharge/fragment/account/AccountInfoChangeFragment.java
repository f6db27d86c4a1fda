/*
 * Lets the user edit an account's agent details and submit them together with an SMS verification
 * code. The AccountInfo passed to newInstance is read in onCreate and shown in populateFields. On
 * submit it is overwritten from the form and sent through ApiClient.modifyAccountInfo. Requesting
 * a code starts a 120-second countdown on the code button and stores the response's module string,
 * which submit later sends as the version number. Results reach the host through
 * AccountChangeListener: code 1 with null for back, and code 0 with the updated info on success.
 * Loading, dimming and dialog calls cast the host to ModificationInfoChangeActivity, so the
 * fragment must live in that activity.
 */
package com.privevia.nmairrecharge.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.activity.mine.ModificationInfoChangeActivity;
import com.app.library.remote.data.model.bean.AccountInfo;
import com.privevia.nmairrecharge.bean.CardType;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.app.library.tools.components.utils.PopupWindowUtil;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.app.library.remote.data.model.BaseModel;
import com.app.library.remote.data.model.DataObjectModel;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class AccountInfoChangeFragment extends Fragment {
    /**
     * ButterKnife fills these view fields in onCreateView and sets them back to null when
     * onDestroyView unbinds, so they may only be touched while the view exists.
     */
    @BindView(R.id.et_account_name)
    EditText mEtAccountName;
    @BindView(R.id.et_account_phone)
    EditText mEtAccountPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_account_sector)
    EditText mEtAccoutSector;
    @BindView(R.id.ed_account_card_number)
    EditText mEtAccountCardNumber;
    @BindView(R.id.btn_get_phone_code)
    Button mBtnGetPhoneCode;
    @BindView(R.id.btn_back)
    Button mBtnBack;
    @BindView(R.id.btn_account_submit)
    Button mBtnAccountSubmit;
    @BindView(R.id.sp_select_certificates_type)
    AppCompatSpinner mSelectCardType;
    @BindView(R.id.ll_content)
    LinearLayout mainConetnt;

    /**
     * Filled by initCardTypes: the item at position i has id i, so a spinner position can be
     * looked up here to get the id.
     */
    private List<CardType> cardTypes = new ArrayList<>();
    /**
     * These two fields are declared above countDownTimer because instance initializers run in
     * order. If they were moved below it, the timer would be built with 0 and 0. With 120000 ms
     * and 1000 ms ticks, the timer counts down for two minutes and updates once per second.
     */
    private long timeoutMillis = 120000;
    private long intervalMillis = 1000;
    /**
     * Starts at 0 and is changed only by the spinner listener; submit copies it into agentIdType.
     */
    private int cardTypeId = 0;
    private AccountInfo accountInfo;
    private Unbinder unbinder;
    private CountDownTimer countDownTimer = new CountDownTimer(timeoutMillis, intervalMillis) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 119600 ms left shows "119S". Disabling the
            // button on every tick keeps it locked while the countdown runs.
            mBtnGetPhoneCode.setText(millisUntilFinished / 1000 + "S");
            mBtnGetPhoneCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            resetCodeButton();
        }
    };

    /**
     * Stays empty until requestPhoneCode succeeds. Submit sends it as the version number, so a
     * submit without a successful code request sends an empty string.
     */
    private String moduleCode = "";

    @OnClick(R.id.btn_back)
    public void btnBackOnClick() {
        // Back is reported as code 1 with no account info; success in submitModification uses code
        // 0.
        notifyResult(1, null);
    }

    private AccountChangeListener listener;

    @OnClick(R.id.btn_account_submit)
    public void btnSubmitOnClick() {
        ((ModificationInfoChangeActivity) requireActivity()).showLoadingDialog("正在请求修改信息，请稍后...");
        String nickname = mEtAccountName.getText().toString().trim();
        String phone = mEtAccountPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();
        String de = mEtAccoutSector.getText().toString().trim();
        int cardType = cardTypeId;
        String cardId = mEtAccountCardNumber.getText().toString().trim();
        // Every text field must be non-empty after trimming. The card type is an int and is not
        // checked. If any field fails, nothing is sent and accountInfo is left unchanged.
        if (isValidInput(nickname) && isValidInput(phone) && isValidInput(code)
                && isValidInput(de) && isValidInput(cardId)) {
            accountInfo.setAgentName(nickname);
            accountInfo.setAgentTel(phone);
            accountInfo.setSecurityCode(code);
            accountInfo.setDepartment(de);
            accountInfo.setAgentIdType(cardType);
            accountInfo.setAgentIdNum(cardId);
            // This is the module string from the last successful code request.
            accountInfo.setVersionNo(moduleCode);
            submitModification();
        } else {
            ((ModificationInfoChangeActivity) requireActivity()).dismissLoadingDialog();
            ToastUtil.showToast(requireActivity(), "请填写所有数据!");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement AccountChangeListener, or attaching fails with a
        // RuntimeException.
        if (context instanceof AccountChangeListener) {
            listener = (AccountChangeListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key "param1" matches the one newInstance writes. Without arguments accountInfo stays
        // null, and populateFields would then fail.
        if (getArguments() != null) {
            accountInfo = getArguments().getParcelable("param1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_info_change, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run before populateFields, because the spinner listener set up there reads
        // positions from cardTypes.
        initCardTypes();
        populateFields();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not hold onto its destroyed views.
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once the listener is cleared, notifyResult calls after detach do nothing.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ModificationInfoChangeActivity) requireActivity()).dismissLoadingDialog();
        // Asks ApiClient to cancel its requests with ids 27 and 28 when the fragment pauses, after
        // the loading dialog has been closed.
        ApiClient.getInstance().cancelRequest(27);
        ApiClient.getInstance().cancelRequest(28);
    }

    @Override
    public void onStop() {
        // Stops the countdown and resets the code button, so the user can ask for a new code.
        if (countDownTimer != null) {
            resetCodeButton();
        }
        super.onStop();
    }

    private void submitModification() {
        // Sends the values stored into accountInfo by btnSubmitOnClick, including the type from
        // the spinner and the module string as the version number.
        ApiClient.getInstance().modifyAccountInfo(accountInfo.getOrgCode(), accountInfo.getUserNo(), accountInfo.getAgentIdType(), accountInfo.getAgentIdNum(), accountInfo.getAgentTel(),
                accountInfo.getDepartment(), accountInfo.getAgentName(), accountInfo.getSecurityCode(), accountInfo.getVersionNo(), new HttpCallback<BaseModel>() {
                    @Override
                    public void onSuccess(Response<BaseModel> response) {
                        LogUtil.d("InfoChangeFragment", "修改信息成功");
                        ((ModificationInfoChangeActivity)requireActivity()).dismissLoadingDialog();
                        // The same accountInfo, now updated, is handed to the host with code 0.
                        notifyResult(0, accountInfo);
                    }

                    @Override
                    public void onFailure(Response<BaseModel> response, String errorCode, String errorMessage) {
                        LogUtil.d("InfoChangeFragment", "修改信息失败:" + errorMessage);
                        ((ModificationInfoChangeActivity)requireActivity()).dismissLoadingDialog();
                        // A failure reported by the server shows its own message plus a retry
                        // hint. onError below shows a fixed network message instead.
                        showFailedDialog(errorMessage + "\n请重新输入正确信息修改!");
                    }

                    @Override
                    public void onError(int code, String message) {
                        LogUtil.d("InfoChangeFragment", "修改信息失败:" + message);
                        ((ModificationInfoChangeActivity)requireActivity()).dismissLoadingDialog();
                        showFailedDialog("网络或服务器异常，请重新提交！");
                    }
                });
    }

    /**
     * Used by onFinish, by both failure callbacks of requestCode, by the empty-phone path and by
     * onStop. Cancelling first stops a running countdown from writing "nS" over the restored
     * label.
     */
    private void resetCodeButton() {
        countDownTimer.cancel();
        mBtnGetPhoneCode.setText(requireActivity().getString(R.string.change_phone_get_check_code));
        mBtnGetPhoneCode.setEnabled(true);
    }

    @OnClick(R.id.btn_get_phone_code)
    public void requestCode() {
        ((ModificationInfoChangeActivity) requireActivity()).showLoadingDialog(requireActivity().getString(R.string.account_loading_hint));
        // The countdown starts before the phone is checked. Each path that does not succeed calls
        // resetCodeButton to undo it.
        countDownTimer.start();
        String phone = mEtAccountPhone.getText().toString().trim();
        if (isValidInput(phone)) {
            ApiClient.getInstance().requestPhoneCode(phone, new HttpCallback<DataObjectModel<String>>() {
                @Override
                public void onSuccess(Response<DataObjectModel<String>> response) {
                    ((ModificationInfoChangeActivity) requireActivity()).dismissLoadingDialog();
                    LogUtil.d("InfoChangeFragment", "请求验证码成功");
                    // Only this path fills moduleCode; a later successful request replaces it.
                    moduleCode = response.body().getModule();
                }

                @Override
                public void onFailure(Response<DataObjectModel<String>> response, String errorCode, String errorMessage) {
                    ((ModificationInfoChangeActivity) requireActivity()).dismissLoadingDialog();
                    LogUtil.d("InfoChangeFragment", "请求验证码失败:" + errorMessage);
                    ToastUtil.showToast(requireActivity(), requireActivity().getString(R.string.account_network_error_1) + errorMessage);
                    resetCodeButton();
                }

                @Override
                public void onError(int code, String message) {
                    ((ModificationInfoChangeActivity) requireActivity()).dismissLoadingDialog();
                    LogUtil.d("InfoChangeFragment", "请求验证码失败:" + message);
                    ToastUtil.showToast(requireActivity(), requireActivity().getString(R.string.account_network_error_2));
                    resetCodeButton();
                }
            });
        } else {
            ((ModificationInfoChangeActivity) requireActivity()).dismissLoadingDialog();
            ToastUtil.showToast(requireActivity(), "请填写手机号码");
            resetCodeButton();
        }
    }

    /**
     * The adapter must be set before setSelection. The stored agentIdType is used directly as the
     * position, which works because ids 0 to 3 sit at positions 0 to 3.
     */
    private void populateFields(){
        setupCardTypeSpinner(cardTypes);
        mEtAccountName.setText(accountInfo.getAgentName());
        mEtAccountPhone.setText(accountInfo.getAgentTel());
        mEtAccoutSector.setText(accountInfo.getDepartment());
        mSelectCardType.setSelection(accountInfo.getAgentIdType());
        mEtAccountCardNumber.setText(accountInfo.getAgentIdNum());
        accountInfo.getOrgCode();
    }

    /**
     * Wraps the info in the arguments under "param1", where onCreate reads it back.
     */
    public static AccountInfoChangeFragment newInstance(AccountInfo param) {
        AccountInfoChangeFragment fragment = new AccountInfoChangeFragment();
        Bundle args = new Bundle();
        args.putParcelable("param1", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each call appends four entries; the position of each entry matches its id.
     */
    private void initCardTypes() {
        cardTypes.add(new CardType(requireActivity().getString(R.string.account_card_type_1), 0));
        cardTypes.add(new CardType(requireActivity().getString(R.string.account_card_type_2), 1));
        cardTypes.add(new CardType(requireActivity().getString(R.string.account_card_type_3), 2));
        cardTypes.add(new CardType(requireActivity().getString(R.string.account_card_type_4), 3));
    }

    /**
     * Dims the activity window to 0.5 while the popup is shown centred 100 px above the middle of
     * mainConetnt. The dismiss listener restores full opacity.
     */
    private void showFailedDialog(String int_hint) {
        View dialogView = LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_account_failed, null);
        TextView failedHintTv = dialogView.findViewById(R.id.tv_failed_hint);
        failedHintTv.setText(int_hint);
        PopupWindow pw = PopupWindowUtil.createPopupWindow(requireActivity(), dialogView);
        ((ModificationInfoChangeActivity) requireActivity()).setWindowAlpha(0.5F);
        pw.showAtLocation(mainConetnt, Gravity.CENTER, 0, -100);
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ((ModificationInfoChangeActivity) requireActivity()).setWindowAlpha(1.0F);
            }
        });
    }

    private void setupCardTypeSpinner(final List<CardType> cardTypes) {
        // The labels come from R.array.cardtype, not from cardTypes. The listener maps a position
        // into cardTypes, so the array must have at most as many items as the list, in the same
        // order.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(requireActivity(), R.array.cardtype, R.layout.custom_spinner);
        mSelectCardType.setAdapter(adapter);
        // Shifts the drop-down 120 px down from the spinner.
        mSelectCardType.setDropDownVerticalOffset(120);
        mSelectCardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, picking position 2 sets cardTypeId to 2.
                cardTypeId = cardTypes.get(position).getIdNumber();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Callers pass trimmed text, so "  " becomes "" and fails here.
     */
    private boolean isValidInput(String value) {
        return value != null && value.length() > 0;
    }

    /**
     * Does nothing when no listener is attached, for example after onDetach.
     */
    public void notifyResult(final int code, final AccountInfo accountInfo) {
        if (listener != null) {
            listener.onInfoChanged(code, accountInfo);
        }
    }

    /**
     * The host implements this to receive the result: code 0 with the saved info, or code 1 with
     * null.
     */
    public interface AccountChangeListener {
        void onInfoChanged(int code, AccountInfo accountInfo);
    }
}
