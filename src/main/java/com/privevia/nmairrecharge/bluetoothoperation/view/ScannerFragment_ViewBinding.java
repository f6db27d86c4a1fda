/*
 * Connects the annotated fields of ScannerFragment to views found inside a given root view, and
 * wires the start-scan button to onScannerBluetoothClick. The constructor looks up every id at
 * once and fails with an exception naming the field if a view is missing or has the wrong type.
 * unbind undoes this by nulling each field and detaching the button's click listener, and it can
 * run only once per binding.
 */
package com.privevia.nmairrecharge.bluetoothoperation.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.privevia.nmairrecharge.R;

public class ScannerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as cleared.
   */
  private ScannerFragment target;

  /**
   * Kept only so unbind can remove the click listener it installs.
   */
  private View viewBtnStartScanner;

  /**
   * Must run on the UI thread with the fragment's inflated root; every lookup searches inside that
   * root.
   */
  @UiThread
  public ScannerFragment_ViewBinding(final ScannerFragment target, View source) {
    this.target = target;

    View view;
    target.tvBluetoothOperationStatus = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_operation_status, "field 'tvBluetoothOperationStatus'", TextView.class);
    // The description names both the field and the click method, so a missing button is reported
    // for both.
    view = Utils.findRequiredView(source, R.id.btn_start_scanner, "field 'btnStartScanner' and method 'onScannerBluetoothClick'");
    target.btnStartScanner = Utils.castView(view, R.id.btn_start_scanner, "field 'btnStartScanner'", Button.class);
    viewBtnStartScanner = view;
    // The debouncing listener ignores clicks that arrive before its re-enable step has run on the
    // main thread, so a rapid double tap starts only one scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScannerBluetoothClick();
      }
    });
    target.cardOperationBluetooth = Utils.findRequiredViewAsType(source, R.id.card_operation_bluetooth, "field 'cardOperationBluetooth'", CircularRevealCardView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rvDeviceList'", RecyclerView.class);
    target.rlBluetoothDeviceOperation = Utils.findRequiredViewAsType(source, R.id.rl_bluetooth_device_operation, "field 'rlBluetoothDeviceOperation'", RelativeLayout.class);
    target.rlSendCodeHintView = Utils.findRequiredViewAsType(source, R.id.rl_send_code_hint_view, "field 'rlSendCodeHintView'", RelativeLayout.class);
    target.cardSendCodeHintView = Utils.findRequiredViewAsType(source, R.id.card_send_code_hint_view, "field 'cardSendCodeHintView'", CircularRevealCardView.class);
    target.tvBluetoothConnectStatus = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_connect_status, "field 'tvBluetoothConnectStatus'", TextView.class);
    target.ivBluetoothReadDataHint = Utils.findRequiredViewAsType(source, R.id.iv_bluetooth_read_data_hint, "field 'ivBluetoothReadDataHint'", ImageView.class);
    target.tvBluetoothDataOperation = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_data_operation, "field 'tvBluetoothDataOperation'", TextView.class);
    target.flBluetoothOperation = Utils.findRequiredViewAsType(source, R.id.fl_bluetooth_operation, "field 'flBluetoothOperation'", FrameLayout.class);
    target.tvBluetoothOperationHintInfo = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_operation_hint_info, "field 'tvBluetoothOperationHintInfo'", TextView.class);
    target.tvHintOne = Utils.findRequiredViewAsType(source, R.id.tv_hint_one, "field 'tvHintOne'", TextView.class);
    target.tvBluetoothOperationHintInfoOne = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_operation_hint_info_one, "field 'tvBluetoothOperationHintInfoOne'", TextView.class);
    target.tvHintTwo = Utils.findRequiredViewAsType(source, R.id.tv_hint_two, "field 'tvHintTwo'", TextView.class);
    target.tvBluetoothOperationHintInfoTwo = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_operation_hint_info_two, "field 'tvBluetoothOperationHintInfoTwo'", TextView.class);
    target.tvHintThree = Utils.findRequiredViewAsType(source, R.id.tv_hint_three, "field 'tvHintThree'", TextView.class);
    target.tvBluetoothOperationHintInfoThree = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_operation_hint_info_three, "field 'tvBluetoothOperationHintInfoThree'", TextView.class);
    // Kept as a plain View because the field is declared as View, so no type cast is needed.
    target.vvConnectHeadOff = Utils.findRequiredView(source, R.id.vv_connect_head_off, "field 'vvConnectHeadOff'");
  }

  /**
   * Subclasses overriding this must call it, since it clears the fields and the button listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScannerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails fast through the null check above.
    this.target = null;

    target.tvBluetoothOperationStatus = null;
    target.btnStartScanner = null;
    target.cardOperationBluetooth = null;
    target.tvListTitle = null;
    target.rvDeviceList = null;
    target.rlBluetoothDeviceOperation = null;
    target.rlSendCodeHintView = null;
    target.cardSendCodeHintView = null;
    target.tvBluetoothConnectStatus = null;
    target.ivBluetoothReadDataHint = null;
    target.tvBluetoothDataOperation = null;
    target.flBluetoothOperation = null;
    target.tvBluetoothOperationHintInfo = null;
    target.tvHintOne = null;
    target.tvBluetoothOperationHintInfoOne = null;
    target.tvHintTwo = null;
    target.tvBluetoothOperationHintInfoTwo = null;
    target.tvHintThree = null;
    target.tvBluetoothOperationHintInfoThree = null;
    target.vvConnectHeadOff = null;

    // Removing the listener stops the button from keeping the binding, and with it the fragment,
    // reachable after unbind.
    viewBtnStartScanner.setOnClickListener(null);
    viewBtnStartScanner = null;
  }
}
