/*
 * Wires the views of the plate-license fragment into its fields. Each of the seven colour buttons
 * gets a debounced listener that calls target.onClick, and the submit button calls target.submit.
 * Every button view is also kept here, so that unbind can detach its listener before dropping it.
 * unbind clears the target's fields and may run only once; a second call throws.
 */
package com.privevia.nmairrecharge.fragment.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.privevia.nmairrecharge.R;

public class PlateLicenseFragment_ViewBinding implements Unbinder {
  /**
   * The target is set to null by unbind, and that null marks the bindings as already cleared.
   */
  private PlateLicenseFragment target;

  /**
   * These button views are kept only so that unbind can remove their click listeners.
   */
  private View viewBtnBlue;

  private View viewBtnBlack;

  private View viewBtnGradualGreen;

  private View viewBtnYellowGreen;

  private View viewBtnWhite;

  private View viewBtnBlueAndWhite;

  private View viewBtnYellow;

  private View viewBtnSubmit;

  /**
   * Must run on the UI thread. The description strings name the field or method in the error
   * raised when a required view is missing from source.
   */
  @UiThread
  public PlateLicenseFragment_ViewBinding(final PlateLicenseFragment target, View source) {
    this.target = target;

    // The same local variable is reused for each button in turn.
    View view;
    target.mOrganizationSelect = Utils.findRequiredViewAsType(source, R.id.sp_select_mechanism, "field 'mOrganizationSelect'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.btn_blue, "field 'btn_blue' and method 'onClick'");
    target.btn_blue = Utils.castView(view, R.id.btn_blue, "field 'btn_blue'", Button.class);
    viewBtnBlue = view;
    // The debouncing listener drops further clicks until it re-enables itself, which stops quick
    // double taps from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All colour buttons share onClick, so the target tells them apart by the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yellow, "field 'btn_yellow' and method 'onClick'");
    target.btn_yellow = Utils.castView(view, R.id.btn_yellow, "field 'btn_yellow'", Button.class);
    viewBtnYellow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_black, "field 'btn_black' and method 'onClick'");
    target.btn_black = Utils.castView(view, R.id.btn_black, "field 'btn_black'", Button.class);
    viewBtnBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_white, "field 'btn_white' and method 'onClick'");
    target.btn_white = Utils.castView(view, R.id.btn_white, "field 'btn_white'", Button.class);
    viewBtnWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gradual_green, "field 'btn_gradual_green' and method 'onClick'");
    target.btn_gradual_green = Utils.castView(view, R.id.btn_gradual_green, "field 'btn_gradual_green'", Button.class);
    viewBtnGradualGreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yellow_green, "field 'btn_yellow_green' and method 'onClick'");
    target.btn_yellow_green = Utils.castView(view, R.id.btn_yellow_green, "field 'btn_yellow_green'", Button.class);
    viewBtnYellowGreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_blue_and_white, "field 'btn_blue_and_white' and method 'onClick'");
    target.btn_blue_and_white = Utils.castView(view, R.id.btn_blue_and_white, "field 'btn_blue_and_white'", Button.class);
    viewBtnBlueAndWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Submit is routed to its own method rather than the shared onClick.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submit'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
    // The text field has no listener, so no view is kept for it.
    target.et_plate_number = Utils.findRequiredViewAsType(source, R.id.et_plate_number, "field 'et_plate_number'", EditText.class);
  }

  /**
   * The target reference is taken and nulled first, then its fields are cleared, then the
   * listeners are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlateLicenseFragment target = this.target;
    // A second call, or a call after clearing, throws here before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrganizationSelect = null;
    target.btn_blue = null;
    target.btn_yellow = null;
    target.btn_black = null;
    target.btn_white = null;
    target.btn_gradual_green = null;
    target.btn_yellow_green = null;
    target.btn_blue_and_white = null;
    target.btn_submit = null;
    target.et_plate_number = null;

    // Removing each listener drops the anonymous listener that captures the target, so the views
    // no longer reference the fragment.
    viewBtnBlue.setOnClickListener(null);
    viewBtnBlue = null;
    viewBtnYellow.setOnClickListener(null);
    viewBtnYellow = null;
    viewBtnBlack.setOnClickListener(null);
    viewBtnBlack = null;
    viewBtnWhite.setOnClickListener(null);
    viewBtnWhite = null;
    viewBtnGradualGreen.setOnClickListener(null);
    viewBtnGradualGreen = null;
    viewBtnYellowGreen.setOnClickListener(null);
    viewBtnYellowGreen = null;
    viewBtnBlueAndWhite.setOnClickListener(null);
    viewBtnBlueAndWhite = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
