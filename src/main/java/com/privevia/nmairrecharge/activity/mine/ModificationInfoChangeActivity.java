/*
 * Runs a three-step flow for changing an account holder's details: a form, then an editing
 * fragment, then a result fragment. In the form, the user picks a card-issuing organization from a
 * server-loaded list, a certificate type from a fixed list, a certificate number, a plate number
 * and a plate colour. On submit, the plate is checked against a regex and a lookup request is
 * sent. A successful lookup saves the inputs to preferences and shows the editing fragment. Its
 * callback either moves on to the result fragment or offers to go back. The `step` field records
 * which stage is shown and drives both back paths.
 */
package com.privevia.nmairrecharge.activity.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privevia.license_plate_keyboard.KeyboardTouchListener;
import com.privevia.license_plate_keyboard.KeyboardUtil;
import com.privevia.log.LogUtil;
import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.adapter.CustomSpinnerAdapter;
import com.privevia.nmairrecharge.base.BaseActivity;
import com.app.library.remote.data.model.bean.AccountInfo;
import com.privevia.nmairrecharge.bean.CardType;
import com.app.library.remote.data.model.bean.Mechanism;
import com.privevia.nmairrecharge.network.api.HttpCallback;
import com.privevia.nmairrecharge.network.api.ApiClient;
import com.app.library.tools.components.utils.PopupWindowUtil;
import com.privevia.nmairrecharge.util.SpUtil;
import com.privevia.nmairrecharge.util.ToastUtil;
import com.privevia.nmairrecharge.fragment.account.AccountInfoChangeFragment;
import com.privevia.nmairrecharge.fragment.account.AccountInfoResultShowFragment;
import com.app.library.remote.data.model.DataList;
import com.app.library.remote.data.model.DataObjectModel;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the listener for both hosted fragments, so the whole flow is driven from here.
 */
public class ModificationInfoChangeActivity extends BaseActivity implements AccountInfoChangeFragment.AccountChangeListener,
        AccountInfoResultShowFragment.ResultListener {
    @BindView(R.id.sp_select_mechanism)
    AppCompatSpinner mOrganizationSelect;
    @BindView(R.id.sp_select_account_type)
    AppCompatSpinner mSelectAccoutType;
    @BindView(R.id.et_plate_number)
    EditText mEtPlateNumber;
    @BindView(R.id.et_account_id)
    EditText mEtAccountId;
    /**
     * Set in onCreate before any dialog, popup or spinner adapter is built, since they all take it
     * as their context.
     */
    private Context context3;
    private List<CardType> cardTypes = new ArrayList<>();
    private List<Mechanism> mechanisms = new ArrayList<>();
    /**
     * 1 means the form is shown, 2 means the editing fragment is shown, and 3 means the result
     * fragment is shown; both the title-bar back button and the hardware back key branch on it.
     */
    private int step = 1;
    /**
     * Starts at 5, the first entry in cardTypes and the default read by restoreSavedState; the
     * card-type spinner listener overwrites it.
     */
    private int cardType = 5;
    /**
     * Gates submission; it is false until the organization list arrives, and false again whenever
     * a reload starts or fails.
     */
    boolean mechanismsLoaded = false;
    /**
     * Same default as restoreSavedState uses; replaced by the organization spinner listener once
     * the list is loaded.
     */
    private String orgCode = "01";
    /**
     * Colour code sent with the request: 0 blue, 1 yellow, 2 black, 3 white, 4 gradual green, 5
     * yellow-green, 6 blue-and-white, as assigned in onClick and restoreSavedState.
     */
    private int plateColor = 0;
    /**
     * Filled from the form in btnSumbit and later written out by saveState.
     */
    String accountId;
    String plateNumber;
    /**
     * The colour button currently shown as active, together with its id, so the next tap can
     * restore that button's normal background; null until a colour is restored or tapped.
     */
    private Button currentButton;
    private int selectedButtonId;
    @BindView(R.id.btn_blue)
    Button btn_blue;
    @BindView(R.id.btn_yellow)
    Button btn_yellow;
    @BindView(R.id.btn_black)
    Button btn_black;
    @BindView(R.id.btn_white)
    Button btn_white;
    @BindView(R.id.btn_gradual_green)
    Button btn_gradual_green;
    @BindView(R.id.btn_blue_and_white)
    Button btn_blue_and_white;
    @BindView(R.id.btn_yellow_green)
    Button btn_yellow_green;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.sllv_main)
    ScrollView sllv_main;
    @BindView(R.id.ll_account_base_info)
    LinearLayout accountBaseInfo;
    /**
     * Kept so showBackConfirmDialog can remove it when returning to the form.
     */
    private AccountInfoChangeFragment infoChangeFragment;

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {

        // Attaches the library's custom plate keyboard; the account-id field is passed in as
        // another edit text, and both listeners are left empty.
        KeyboardUtil btDeviceManagerHolder = new KeyboardUtil(this);
        btDeviceManagerHolder.setOtherEdittext(new EditText[]{mEtAccountId});
        // 车牌合法校验监听
        btDeviceManagerHolder.setInputOverListener((start, count) -> {

        });
        // 车牌改变监听
        btDeviceManagerHolder.setKeyBoardStateChangeListener((start, count) -> {

        });
        // 自定义键盘监听
        mEtPlateNumber.setOnTouchListener(new KeyboardTouchListener(btDeviceManagerHolder, 9, -1));
    }

    private String getAccountId() {
        // Never null, only possibly empty, which is why btnSumbit also checks the length.
        return mEtAccountId.getText().toString().trim();
    }

    private void loadMechanisms() {
        // Cleared before the request so submit stays blocked while the list is in flight.
        mechanismsLoaded = false;
        showLoadingDialog("正在请求机构信息，请稍后...");
        HttpCallback<DataList<Mechanism>> callback = new HttpCallback<DataList<Mechanism>>() {


            @Override
            public void onSuccess(Response<DataList<Mechanism>> response) {

                LogUtil.d("InfoChangeActivity", "成功");
                mechanismsLoaded = true;
                dismissLoadingDialog();
                // The new list replaces the field; the spinner listener reads the list passed to
                // setupMechanismSpinner, which is this same instance.
                mechanisms = response.body().getModule();
                setupMechanismSpinner(mechanisms);
                // Must follow the spinner setup, because restoring a selection needs the adapter
                // to be in place.
                restoreSavedState();
            }

            @Override
            public void onFailure(Response<DataList<Mechanism>> response, String errorCode, String errorMsg) {
                LogUtil.d("InfoChangeActivity", "失败");
                mechanismsLoaded = false;
                dismissLoadingDialog();
                // On both failure paths the user must retry or leave, because the retry dialog
                // finishes the activity on cancel or back.
                showRetryDialog(errorMsg);
            }

            @Override
            public void onError(int statusCode, String errorMsg) {
                LogUtil.d("InfoChangeActivity", "网络请求失败");
                mechanismsLoaded = false;
                dismissLoadingDialog();
                showRetryDialog("网络或服务器异常，请重试！");
            }

        };
        // The response comes back through the callback above; "empty" is passed as the request
        // argument.
        ApiClient.getInstance().getMechanisms("empty", callback);
    }

    private String getPlateNumber() {
        String pl = mEtPlateNumber.getText().toString().trim();
        // The trimmed text is never null, so only the length check matters; empty input becomes
        // null, which checkPlateNumber rejects.
        if (pl != null && pl.length() > 0) {
            return pl;
        } else {
            return null;
        }
    }

    private void showFailureDialog(String content) {
        View contentView = LayoutInflater.from(context3).inflate(R.layout.dialog_account_failed, null);
        TextView textView = contentView.findViewById(R.id.tv_failed_hint);
        textView.setText(content);
        ImageView imageView = contentView.findViewById(R.id.iv_failed_image);
        imageView.setImageResource(R.drawable.jbrbulu_img_chaxunshibai);
        PopupWindow popupWindow = PopupWindowUtil.createPopupWindow(context3, contentView);
        // Dims the activity to half opacity while the popup is shown; the dismiss listener
        // restores full opacity.
        setWindowAlpha(0.5f);
        // Centred on the form container and shifted up by 100 pixels.
        popupWindow.showAtLocation(accountBaseInfo, Gravity.CENTER, 0, -100);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //添加pop窗口关闭事件
                setWindowAlpha(1.0f);
            }
        });
    }

    private void initData() {
        // The order here fixes the spinner positions: position 0 is code 5, 1 is 6 and 2 is 7, and
        // restoreSavedState converts a saved code back to a position by walking this list.
        cardTypes.add(new CardType("营业执照（信用代码）", 5));
        cardTypes.add(new CardType("组织机构代码证", 6));
        cardTypes.add(new CardType("社会团体法人", 7));
        setupCardTypeSpinner(cardTypes);
        // Called after the card-type spinner is filled so that restoreSavedState, run when the
        // organization list arrives, finds both spinners populated.
        loadMechanisms();
    }

    private void showRetryDialog(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context3);
        builder.setMessage(content);
        builder.setTitle("请求卡机构信息");
        builder.setPositiveButton("重试", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Dismisses first, then starts a fresh load, which shows the loading dialog again
                // and clears mechanismsLoaded.
                loadMechanisms();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        // Outside taps are ignored, and the key listener below turns back into leaving the
        // activity, so the dialog can only end in a retry or in finishing.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    finish();
                    return true;
                }
                return false;
            }
        });
        dialog.show();
    }

    private void initTitleBar() {
        // Must come first, because loadingDialog is used a few lines below and by the request
        // started in initData.
        initLoadingDialog();
        setTitle2("经办人信息修改");
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onKeyDown: finishes on the form, asks for confirmation on the editing
                // step, and finishes on the result step.
                if (step == 1) {
                    finish();
                } else if (step == 2) {
                    ModificationInfoChangeActivity.this.showBackConfirmDialog();
                } else {
                    finish();
                }
            }
        });
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    // Pressing back on the loading dialog closes it and cancels the requests with
                    // ids 27 and 28 instead of leaving the activity.
                    ApiClient.getInstance().cancelRequest(27);
                    ApiClient.getInstance().cancelRequest(28);
                    return true;
                }
                return false;
            }
        });
    }

    private void showBackConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context3);
        builder.setMessage("是否确认返回上一页?");
        builder.setTitle("返回");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Shows the form again and resets step before removing the editing fragment,
                // returning the screen to step 1.
                accountBaseInfo.setVisibility(View.VISIBLE);
                step = 1;
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft;
                ft = fm.beginTransaction();
                // Removed directly instead of popping the back stack.
                ft.remove(infoChangeFragment);
                ft.commit();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void restoreSavedState() {
        // Each saved value falls back to the same default that the fields start with.
        String savedOrgCode = SpUtil.getString("account_orgcode", "01");
        // 未找到时停在最后一项
        int mechanismOrder = 0;
        // Counts up to and including the matching entry. For example, if the saved code matches
        // the third organization, mechanismOrder ends at 3 and the selection is index 2. If
        // nothing matches, the count equals the list size and the last item is selected.
        for (Mechanism mer : mechanisms) {
            mechanismOrder++;
            if (mer.getOrgCode().equals(savedOrgCode)) {
                break;
            }
        }
        // Same walk over the fixed list: a saved 6 stops at the second entry, giving cardTypeOrder
        // 2 and selection index 1.
        int savedCardType = SpUtil.getInt("account_card_type", 5);
        int cardTypeOrder = 0;
        for (CardType cardType : cardTypes) {
            cardTypeOrder++;
            if (cardType.getIdNumber() == savedCardType) {
                break;
            }
        }
        String savedCardNum = SpUtil.getString("account_card_num", "");
        String savedPlateNum = SpUtil.getString("account_plate_num", "");
        int PlateColor = SpUtil.getInt("account_plate_color", 0);

        // Setting a selection lets the spinners' item listeners update orgCode and cardType to
        // match.
        mOrganizationSelect.setSelection(mechanismOrder - 1);
        mSelectAccoutType.setSelection(cardTypeOrder - 1);
        mEtAccountId.setText(savedCardNum);
        mEtPlateNumber.setText(savedPlateNum);

        // Sets the colour code, the current button and its active background in one place, so a
        // later tap in onClick can restore this button. A saved value outside 0 to 6 leaves no
        // button active and currentButton unchanged.
        switch (PlateColor) {
            case 0:
                plateColor = 0;
                currentButton = btn_blue;
                selectedButtonId = R.id.btn_blue;
                btn_blue.setBackgroundResource(R.drawable.cprenzheng_bg_btn1_active);
                break;
            case 1:
                plateColor = 1;
                currentButton = btn_yellow;
                selectedButtonId = R.id.btn_yellow;
                btn_yellow.setBackgroundResource(R.drawable.cprenzheng_bg_btn2_active);
                break;
            case 2:
                plateColor = 2;
                currentButton = btn_black;
                selectedButtonId = R.id.btn_black;
                btn_black.setBackgroundResource(R.drawable.cprenzheng_bg_btn4_active);
                break;
            case 3:
                plateColor = 3;
                currentButton = btn_white;
                selectedButtonId = R.id.btn_white;
                btn_white.setBackgroundResource(R.drawable.cprenzheng_bg_btn3_active);
                break;
            case 4:
                plateColor = 4;
                currentButton = btn_gradual_green;
                selectedButtonId = R.id.btn_gradual_green;
                btn_gradual_green.setBackgroundResource(R.drawable.cprenzheng_bg_btn5_active);
                break;
            case 5:
                plateColor = 5;
                currentButton = btn_yellow_green;
                selectedButtonId = R.id.btn_yellow_green;
                btn_yellow_green.setBackgroundResource(R.drawable.cprenzheng_bg_btn7_active);
                break;
            case 6:
                plateColor = 6;
                currentButton = btn_blue_and_white;
                selectedButtonId = R.id.btn_blue_and_white;
                btn_blue_and_white.setBackgroundResource(R.drawable.cprenzheng_bg_btn6_active);
                break;
            default:
                break;
        }
    }

    private void saveState() {
        // Called only after a successful lookup, so the saved values are ones the server accepted,
        // and the form is pre-filled with them next time.
        SpUtil.putString("account_orgcode", orgCode);
        SpUtil.putInt("account_card_type", cardType);
        SpUtil.putString("account_card_num", accountId);
        SpUtil.putString("account_plate_num", plateNumber);
        SpUtil.putInt("account_plate_color", plateColor);

    }

    @OnClick(R.id.btn_submit)
    public void btnSumbit() {
        // Without the organization list orgCode may still be the default, so the request is not
        // sent and the user is offered a reload.
        if (mechanismsLoaded) {
            showLoadingDialog("获取信息中,请稍后!");
            // Disabled to block double submission; each failure path re-enables it, and so do
            // showChangeFragment and onResume.
            btn_submit.setEnabled(false);
            plateNumber = getPlateNumber();
            accountId = getAccountId();
            if (accountId == null || accountId.length() <= 0) {
                btn_submit.setEnabled(true);
                dismissLoadingDialog();
                ToastUtil.showToast(context3,"证件号码不能为空");
            } else if (!checkPlateNumber(plateNumber)) {
                btn_submit.setEnabled(true);
                dismissLoadingDialog();
                ToastUtil.showToast(context3,"车牌号码不符合规则");
            } else {
                // The loading dialog and disabled button stay as they are until a callback of this
                // request clears them.
                submitChangeRequest(orgCode, cardType, accountId, plateNumber, plateColor);
            }

        } else {
            showRetryDialog("获取机构列表失败");
        }
    }
    //营业执照（信用代码）cardType5
    //组织机构代码证 cardType6
    //社会团体法人 cardType7

    @OnClick({R.id.btn_blue, R.id.btn_yellow, R.id.btn_black, R.id.btn_white, R.id.btn_gradual_green,
            R.id.btn_blue_and_white, R.id.btn_yellow_green})
    public void onClick(View view) {
        // The first tap with no active button just records that button; a tap on the already
        // active button returns early with nothing changed. Otherwise the old button gets its
        // plain background back before the new one is recorded.
        int newButtonId = view.getId();
        if (currentButton == null) {
            currentButton = (Button) view;
            selectedButtonId = newButtonId;
        } else {
            if (selectedButtonId == newButtonId) {
                return;
            } else {
                switch (selectedButtonId) {
                    case R.id.btn_blue:  //蓝牌
                        currentButton.setBackgroundResource(R.drawable.cprenzheng_bg_btn1);
                        break;
                    case R.id.btn_yellow:  //黄牌
                        currentButton.setBackgroundResource(R.drawable.cprenzheng_bg_btn2);
                        break;
                    case R.id.btn_black:  //黑牌
                        currentButton.setBackgroundResource(R.drawable.cprenzheng_bg_btn4);
                        break;
                    case R.id.btn_white:  //白牌
                        currentButton.setBackgroundResource(R.drawable.cprenzheng_bg_btn3);
                        break;
                    case R.id.btn_gradual_green:  //渐变绿牌
                        currentButton.setBackgroundResource(R.drawable.cprenzheng_bg_btn5);
                        break;
                    case R.id.btn_blue_and_white:  //蓝白
                        currentButton.setBackgroundResource(R.drawable.cprenzheng_bg_btn6);
                        break;
                    case R.id.btn_yellow_green:  //黄绿牌
                        currentButton.setBackgroundResource(R.drawable.cprenzheng_bg_btn7);
                        break;
                    default:
                        break;
                }
                selectedButtonId = newButtonId;
                currentButton = (Button) view;
            }
        }
        // Sets the code and active background for the tapped button. For example, with blue
        // active, tapping yellow restores blue's plain background, sets plateColor to 1 and makes
        // yellow active. The drawable numbers do not follow the codes: yellow-green is code 5 but
        // uses the btn7 drawable.
        switch (newButtonId) {
            case R.id.btn_blue: //蓝牌
                plateColor = 0;
                btn_blue.setBackgroundResource(R.drawable.cprenzheng_bg_btn1_active);
                break;
            case R.id.btn_yellow:  //黄牌
                plateColor = 1;
                btn_yellow.setBackgroundResource(R.drawable.cprenzheng_bg_btn2_active);
                break;
            case R.id.btn_black:  //黑牌
                plateColor = 2;
                btn_black.setBackgroundResource(R.drawable.cprenzheng_bg_btn4_active);
                break;
            case R.id.btn_white:  //白牌
                plateColor = 3;
                btn_white.setBackgroundResource(R.drawable.cprenzheng_bg_btn3_active);
                break;
            case R.id.btn_gradual_green:  //渐变绿牌
                plateColor = 4;
                btn_gradual_green.setBackgroundResource(R.drawable.cprenzheng_bg_btn5_active);
                break;
            case R.id.btn_blue_and_white: //蓝白
                plateColor = 6;
                btn_blue_and_white.setBackgroundResource(R.drawable.cprenzheng_bg_btn6_active);
                break;
            case R.id.btn_yellow_green:  //黄绿牌
                plateColor = 5;
                btn_yellow_green.setBackgroundResource(R.drawable.cprenzheng_bg_btn7_active);
                break;
            default:
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modification_info_change);
        ButterKnife.bind(this);
        // The context must be set before initTitleBar, initView and initData, which build dialogs
        // and adapters with it.
        context3 = this;
        initTitleBar();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event is handled, and true is returned so the default back handling does
        // not run and the fragment back stack is not popped by this key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (step == 1) {
                finish();
            } else if (step == 2) {
                ModificationInfoChangeActivity.this.showBackConfirmDialog();
            } else {
                // Result step: step is reset before finishing.
                step = 1;
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void onPause() {
        super.onPause();
        // Leaving the screen cancels the requests with ids 25 and 26.
        ApiClient.getInstance().cancelRequest(25);
        ApiClient.getInstance().cancelRequest(26);
    }

    protected void onResume() {
        super.onResume();
        // Re-enabled on every return to the screen, so the button cannot stay disabled after the
        // activity was paused mid-request.
        btn_submit.setEnabled(true);
    }

    private boolean checkPlateNumber(String number) {
        // Null or empty input is rejected before the pattern is compiled.
        if (number != null && number.length() > 0) {
            String regex = "(^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{0,1}[A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]{1}$)"
                    + "|(^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼]{1}[A-Z]{1}[A-HJ-NP-Z0-9]{6}$)";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(number);
            // matches() requires the whole string to fit, so extra characters before or after a
            // valid plate fail.
            if (m.matches()) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    private void setupCardTypeSpinner(final List<CardType> cardTypes) {
        List<String> cardTypeNames = new ArrayList<>();
        for (CardType cardType : cardTypes) {
            // The display names are built in list order, so a spinner position maps straight back
            // to an index in cardTypes.
            cardTypeNames.add(cardType.getErtificatecType());
        }
        mSelectAccoutType.setAdapter(new CustomSpinnerAdapter(context3,
                R.layout.custom_spinner, R.id.textViewCustom, cardTypeNames));
        // Both spinners drop their list 120 pixels below the anchor.
        mSelectAccoutType.setDropDownVerticalOffset(120);
        mSelectAccoutType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Converts the chosen position back to the certificate code sent in the request.
                cardType = cardTypes.get(position).getIdNumber();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setupMechanismSpinner(final List<Mechanism> mechanisms) {
        List<String> mechanismNames = new ArrayList<>();
        for (Mechanism mechanism : mechanisms) {
            mechanismNames.add(mechanism.getOrgName());
        }
        mOrganizationSelect.setAdapter(new CustomSpinnerAdapter(context3,
                R.layout.custom_spinner, R.id.textViewCustom, mechanismNames));
        mOrganizationSelect.setDropDownVerticalOffset(120);
        mOrganizationSelect.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads from the list captured here, which is the one loadMechanisms stored, so
                // positions line up with the displayed names.
                orgCode = mechanisms.get(position).getOrgCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onConfirm() {
        // Result fragment's confirm ends the whole flow.
        finish();
    }

    private void submitChangeRequest(final String orgCode, final int cardType, final String accountId,
                                     final String plateNumber, final int plateColor) {
        HttpCallback<DataObjectModel<AccountInfo>> callback = new  HttpCallback<DataObjectModel<AccountInfo>>() {

            @Override
            public void onSuccess(Response<DataObjectModel<AccountInfo>> response) {
                LogUtil.d("InfoChangeActivity","成功");
                dismissLoadingDialog();
                // The organization code from the request is stamped onto the returned account, so
                // the editing fragment receives it as well.
                AccountInfo accountInfo = response.body().getModule();
                accountInfo.setOrgCode(orgCode);
                // Saved before the fragment is shown; the fields saveState reads were set in
                // btnSumbit to the same values as this request.
                saveState();
                showChangeFragment(accountInfo);
            }

            @Override
            public void onFailure(Response<DataObjectModel<AccountInfo>> response, String errorCode, String errorMsg) {
                LogUtil.d("InfoChangeActivity",errorMsg);
                btn_submit.setEnabled(true);
                dismissLoadingDialog();
                // A server-side rejection is shown with its own message, and the button is
                // re-enabled so the user can edit and resubmit.
                showFailureDialog(errorMsg + "\n请重新输入正确信息！");
            }

            @Override
            public void onError(int statusCode, String errorMsg) {
                LogUtil.d("InfoChangeActivity",errorMsg);
                btn_submit.setEnabled(true);
                dismissLoadingDialog();
                showFailureDialog("网络或服务器异常，请重新提交！");
            }
        };
        ApiClient.getInstance().modifyAccountInfo(orgCode, cardType, accountId, plateNumber, plateColor, callback);
    }

    private void showChangeFragment(AccountInfo accountInfo) {
        infoChangeFragment = AccountInfoChangeFragment.newInstance(accountInfo);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Added over the container and the form is hidden, not removed, so showBackConfirmDialog
        // can simply make it visible again.
        ft.add(R.id.account_info_change, infoChangeFragment);
        accountBaseInfo.setVisibility(View.GONE);
        btn_submit.setEnabled(true);
        ft.addToBackStack(null);
        ft.commit();
        // Entering step 2 makes both back paths ask for confirmation.
        step = 2;
    }

    @Override
    public void onInfoChanged(int result, AccountInfo accountInfo) {
        // A result of 0 replaces the editing fragment with the result view and moves to step 3,
        // where back simply finishes. Any other result offers to return to the form.
        if (result == 0) {
            AccountInfoResultShowFragment resultShowFragment = AccountInfoResultShowFragment.newInstance(accountInfo);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.account_info_change, resultShowFragment);
            ft.commit();
            step = 3;
        } else {
            showBackConfirmDialog();
        }
    }

}
