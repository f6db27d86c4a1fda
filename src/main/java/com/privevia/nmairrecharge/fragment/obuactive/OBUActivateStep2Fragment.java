/*
 * Shows the vehicle record supplied by the host activity as read-only text, then hands control
 * back to the activity when the user confirms. onCreateView inflates and binds the views.
 * onViewCreated resolves the host and fills every field, so the bound views always exist before
 * they are written. The confirm button is wired in the generated binding class and calls the
 * activity's initBtHelper. The fragment keeps no state beyond the record and the host reference.
 */
package com.privevia.nmairrecharge.fragment.obuactive;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.app.library.remote.data.model.bean.VehilceInfo;

public class OBUActivateStep2Fragment extends Fragment {
    @BindView(R.id.tv_plate_number)
    TextView mTvPlateNumber;
    @BindView(R.id.tv_plate_color)
    TextView mTvPlateColor;
    @BindView(R.id.tv_vehicle_type)
    TextView mTvVehicleType;
    @BindView(R.id.tv_using_nature)
    TextView mTvUsingNature;
    @BindView(R.id.tv_brand_model)
    TextView mTvBrandModel;
    @BindView(R.id.tv_engine_number)
    TextView mTvEngineNumber;
    @BindView(R.id.tv_seating_count)
    TextView mTvSeatingCount;
    @BindView(R.id.tv_car_length)
    TextView mTvCarLength;
    @BindView(R.id.tv_car_width)
    TextView mTvCarWidth;
    @BindView(R.id.tv_car_height)
    TextView mTvCarHeight;
    @BindView(R.id.tv_car_shaft_number)
    TextView mTvCarShaftNumber;
    @BindView(R.id.tv_car_wheel_number)
    TextView mTvCarWheelNumber;
    private ObuActiveActivity activity;
    /**
     * Holds the record returned by the host's hideDialogLayouts. It is read only while filling the
     * views.
     */
    private VehilceInfo vehicleInfo;
    Unbinder binder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_obu_activate_step2, container, false);
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host is resolved here rather than in onCreate. onViewClicked relies on it, which
        // holds because the button can only be clicked after the view exists.
        activity = (ObuActiveActivity) requireActivity();
        fillVehicleInfo();
    }

    @SuppressLint("DefaultLocale")
    private void fillVehicleInfo() {
        // Assumes the activity hands back a non-null record; a null would throw at the first
        // getter below.
        vehicleInfo = activity.hideDialogLayouts();

        // The text fields are copied as returned. TextView shows an empty line when given null
        // text.
        mTvPlateNumber.setText(vehicleInfo.getPlateNumber());
        mTvPlateColor.setText(vehicleInfo.getPalteColorString());
        mTvVehicleType.setText(vehicleInfo.getVehicleTypeString());
        mTvUsingNature.setText(vehicleInfo.getUserTypeString());
        mTvBrandModel.setText(vehicleInfo.getVehicleSpecificInformation());
        mTvEngineNumber.setText(vehicleInfo.getVehicleEngineNumber());
        // The "%d" pattern renders each numeric getter as a plain decimal with no grouping and no
        // unit conversion, so a length of 45 shows as "45". The missing Locale argument is why the
        // DefaultLocale lint warning is suppressed.
        mTvSeatingCount.setText(String.format("%d", vehicleInfo.getVehicleWeightLimits_kg()));
        mTvCarLength.setText(String.format("%d", vehicleInfo.getVehicleLong_dm()));
        mTvCarWidth.setText(String.format("%d", vehicleInfo.getVehicleWidth_dm()));
        mTvCarHeight.setText(String.format("%d", vehicleInfo.getVehicleHeight_dm()));
        mTvCarWheelNumber.setText(String.format("%d", vehicleInfo.getVehicleWheels()));
        mTvCarShaftNumber.setText(String.format("%d", vehicleInfo.getVehicleAxles()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound views; code that reads them after this point would throw
        // NullPointerException.
        binder.unbind();
    }

    @OnClick(R.id.btn_confirm_vehicle)
    public void onViewClicked() {
        // Confirmation does no validation here. It only asks the activity to set up its Bluetooth
        // helper, which drives the next step.
        activity.initBtHelper();
    }
}
