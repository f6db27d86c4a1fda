/*
 * Shows the outcome of a plate authentication request. newInstance packs the request flag, result
 * code, server message, color code and plate number into the arguments. onCreate unpacks them and
 * turns the color code into a display name, and onCreateView binds the views and lets
 * updateResultView choose the image, hint and button label. The button forwards to the host's
 * OnConfirmListener, which onAttach requires and onDetach clears, while the static canSubmit flag
 * is recomputed every time the view is built.
 */
package com.privevia.nmairrecharge.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privevia.nmairrecharge.R;

/**
 * 确认结果页面
 * <p/>
 * 传入参数: Boolean request, String errorCode, String message, int plateColor, String plateNumber
 * 或调用静态函数方法
 * 回调接口: Interface OnConfirmListener
 */
public class ConfirmResultFragment extends Fragment {

    /**
     * Argument keys must match between newInstance and onCreate; the message uses the literal key
     * "message" in both places instead of a constant.
     */
    private static final String PARAM_REQUEST = "request";
    private static final String PARAM_ERROR_CODE = "errorCode";
    private static final String PARAM_PLATE_COLOR = "plateColor";
    private static final String PARAM_PLATE_NUMBER = "PlateNumber";


    /**
     * Shared by every instance and readable from other classes; updateResultView sets it true and
     * lowers it only in its generic failure branches, so it reflects the most recently built
     * result view.
     */
    public static boolean canSubmit = true;

    private boolean requestSucceeded;   // 请求是否成功
    private String errorCode;           // 错误码
    /**
     * Stays null when the color code is outside 0 to 6, because the switch in onCreate has no
     * default.
     */
    private String plateColorName;      // 车牌颜色
    private String plateNumber;         // 车牌号

    private String message;             // 消息


    private Unbinder unbinder;

    @BindView(R.id.iv_confirm_image)
    ImageView iv_confirm_image;
    @BindView(R.id.tv_hint)
    TextView tv_hint;            // 提示信息
    @BindView(R.id.btn_submit)
    Button btn_submit;

    private OnConfirmListener listener;

    public ConfirmResultFragment() {

    }


    /**
     * Values go into the arguments bundle so they survive fragment recreation and are read back in
     * onCreate.
     */
    public static ConfirmResultFragment newInstance(boolean request, String errorCode, String message, int plateColor, String plateNumber) {
        ConfirmResultFragment fragment = new ConfirmResultFragment();
        Bundle args = new Bundle();
        args.putBoolean(PARAM_REQUEST, request);
        args.putString(PARAM_ERROR_CODE, errorCode);
        args.putInt(PARAM_PLATE_COLOR, plateColor);
        args.putString(PARAM_PLATE_NUMBER, plateNumber);
        args.putString("message", message);
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host context that does not implement OnConfirmListener fails at attach time with a
        // RuntimeException.
        if (context instanceof OnConfirmListener) {
            listener = (OnConfirmListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @OnClick(R.id.btn_submit)
    public void onButtonPressed() {
        // The listener is null after onDetach, so a late click is ignored.
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep false and null, which updateResultView renders as the
        // failure screen.
        if (getArguments() != null) {
            requestSucceeded = getArguments().getBoolean(PARAM_REQUEST);
            errorCode = getArguments().getString(PARAM_ERROR_CODE);
            int colorCode = getArguments().getInt(PARAM_PLATE_COLOR);
            message = getArguments().getString("message");
            // Maps the same 0 to 6 codes that PlateLicenseFragment assigns to its color buttons;
            // for example 1 gives the yellow plate name.
            switch (colorCode) {
                case 0:
                    plateColorName = "蓝色车牌";
                    break;
                case 1:
                    plateColorName = "黄色车牌";
                    break;
                case 2:
                    plateColorName = "黑色车牌";
                    break;
                case 3:
                    plateColorName = "白色车牌";
                    break;
                case 4:
                    plateColorName = "渐变绿色车牌";
                    break;
                case 5:
                    plateColorName = "黄绿双拼色车牌";
                    break;
                case 6:
                    plateColorName = "蓝白渐变色车牌";
                    break;
            }
            plateNumber = getArguments().getString(PARAM_PLATE_NUMBER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_confirm_result, container, false);
        // Views must be bound before updateResultView touches them; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        updateResultView();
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

    /**
     * SUCCESS, 1007, 1008, 1009 and 1030 keep the success image and complete label and format a
     * code-specific hint from plate number and color name, with 1007 also inserting the server
     * message. For example request true with code 1007 shows the 1007 hint, while request false
     * with code -1 lands in the last branch.
     */
    private void updateResultView() {
        // Reset first so a rebuilt view does not keep a false value from an earlier result.
        canSubmit = true;
        if (requestSucceeded) {
            iv_confirm_image.setImageResource(R.drawable.rzjieguo_pic_chenggong);
            btn_submit.setText(getResources().getString(R.string.complete));
            if ("SUCCESS".equals(errorCode)) {
                String hint = String.format(getResources().getString(R.string.confirm_result_hint_0000), plateNumber, plateColorName);
                tv_hint.setText(hint);
            } else if ("1007".equals(errorCode)) {
                String hint = String.format(getResources().getString(R.string.confirm_result_hint_1007), plateNumber, plateColorName, message);
                tv_hint.setText(hint);
            } else if ("1008".equals(errorCode)) {
                String hint = String.format(getResources().getString(R.string.confirm_result_hint_1008), plateNumber, plateColorName);
                tv_hint.setText(hint);
            } else if ("1009".equals(errorCode)) {
                String hint = String.format(getResources().getString(R.string.confirm_result_hint_1009), plateNumber, plateColorName);
                tv_hint.setText(hint);
            } else if ("1030".equals(errorCode)) {
                String hint = String.format(getResources().getString(R.string.confirm_result_hint_1030), plateNumber, plateColorName);
                tv_hint.setText(hint);
            } else if ("0201".equals(errorCode)) {
                iv_confirm_image.setImageResource(R.drawable.rzjieguo_pic_shibai);
                tv_hint.setText(getResources().getString(R.string.plate_error_repeat_submit));
                btn_submit.setText(getResources().getString(R.string.repeat_submit));
            } else {
                iv_confirm_image.setImageResource(R.drawable.rzjieguo_pic_shibai);
                tv_hint.setText(getResources().getString(R.string.please_repeat_submit));
                btn_submit.setText(getResources().getString(R.string.repeat_submit));
                canSubmit = false;
            }
        } else {
            iv_confirm_image.setImageResource(R.drawable.rzjieguo_pic_shibai);
            tv_hint.setText(getResources().getString(R.string.please_repeat_submit));
            btn_submit.setText(getResources().getString(R.string.repeat_submit));
            canSubmit = false;
        }
    }


    /**
     * 确认结果页面回调接口
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

}
