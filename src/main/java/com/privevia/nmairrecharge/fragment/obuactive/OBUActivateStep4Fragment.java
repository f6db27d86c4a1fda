/*
 * Final summary screen that shows three values read from the host activity once the view exists:
 * the coefficient string, the card number with a "1501" prefix, and the formatted plate. The
 * finish button closes the current ObuActiveActivity and launches a fresh one, so the activation
 * flow starts again from the first step.
 */
package com.privevia.nmairrecharge.fragment.obuactive;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.activity.obu.ObuActiveActivity;
import com.privevia.nmairrecharge.util.CardNoFormatter;

public class OBUActivateStep4Fragment extends Fragment {
    @BindView(R.id.tv_equipment_number)
    TextView mTvEquipmentNumber;
    @BindView(R.id.tv_longtong_card_number)
    TextView mTvLongtongCardNumber;
    @BindView(R.id.tv_binding_plate_number)
    TextView mTvBindingPlateNumber;
    @BindView(R.id.btn_finish)
    Button mBtnFinish;
    private ObuActiveActivity activity;
    Unbinder binder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_obu_activate_step4, container, false);
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Values are read here, after binding, because they are written straight into the bound
        // views.
        activity = (ObuActiveActivity) requireActivity();
        mTvEquipmentNumber.setText(activity.isGpsEnabled().getCoefficient());
        // The formatter's output is trimmed, so leading and trailing spaces never reach the label.
        mTvLongtongCardNumber.setText(CardNoFormatter.formatCardNo("1501" + activity.checkBluetoothAvailable().getCardNo()).trim());
        // The plate comes from getVehPlane on the object returned by checkBluetoothAvailable and
        // passes through formatPlate.
        mTvBindingPlateNumber.setText((CardNoFormatter.formatPlate(activity.checkBluetoothAvailable().getVehPlane())));
    }

    @OnClick(R.id.btn_finish)
    public void onViewClicked() {
        // finish() only schedules the activity's end, so requireActivity() on the next line still
        // returns it and can launch the new instance.
        activity.finish();
        startActivity(new Intent(requireActivity(), ObuActiveActivity.class));
    }
}
