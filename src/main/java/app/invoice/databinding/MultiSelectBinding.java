/*
 * Binds a selection form: a root LinearLayout with a content layout, multiLayout and singleLayout,
 * each of those two paired with two text views, plus a submit button. bind builds it from an
 * inflated View. It resolves all eight children by id in a fixed order and stops at the first one
 * that is absent, reporting it; otherwise it passes every view to the constructor. The resulting
 * fields are final and non-null, so callers can read them without checks.
 */
package app.invoice.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.privevia.nmairrecharge.R;

public final class MultiSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout multiLayout;

  @NonNull
  public final LinearLayout singleLayout;

  @NonNull
  public final AppCompatTextView mulSelect;

  @NonNull
  public final AppCompatTextView mulSelectText;

  @NonNull
  public final AppCompatTextView singleSelect;

  @NonNull
  public final AppCompatTextView singleSelectText;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * The constructor does no checking and takes views in the same order as the field declarations.
   * bind reaches it only after every lookup has returned non-null.
   */
  public MultiSelectBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout multiLayout, @NonNull LinearLayout singleLayout, @NonNull
      AppCompatTextView mulSelect, @NonNull AppCompatTextView mulSelectText, @NonNull
      AppCompatTextView singleSelect, @NonNull AppCompatTextView singleSelectText, @NonNull
      MaterialButton submitButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.multiLayout = multiLayout;
    this.singleLayout = singleLayout;
    this.mulSelect = mulSelect;
    this.mulSelectText = mulSelectText;
    this.singleSelect = singleSelect;
    this.singleSelectText = singleSelectText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * findViewById searches rootView and its descendants, so each id must exist somewhere in that
   * tree. For example, if ll_content and ll_mul are found but ll_single is not, id is left at
   * R.id.ll_single and the break skips the return. The exception then names that id, and the later
   * ids are never looked up.
   */
  @NonNull
  public static MultiSelectBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // The labelled block replaces eight nested ifs. Any break jumps past the return to the error
    // code below, with id still holding the last id tried.
    missingId: {
      id = R.id.ll_content;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ll_mul;
      LinearLayout multiLayout = (LinearLayout) rootView.findViewById(id);
      if (multiLayout == null) {
        break missingId;
      }

      id = R.id.ll_single;
      LinearLayout singleLayout = (LinearLayout) rootView.findViewById(id);
      if (singleLayout == null) {
        break missingId;
      }

      id = R.id.mul_select;
      AppCompatTextView mulSelect = (AppCompatTextView) rootView.findViewById(id);
      if (mulSelect == null) {
        break missingId;
      }

      id = R.id.mul_select_text;
      AppCompatTextView mulSelectText = (AppCompatTextView) rootView.findViewById(id);
      if (mulSelectText == null) {
        break missingId;
      }

      id = R.id.single_select;
      AppCompatTextView singleSelect = (AppCompatTextView) rootView.findViewById(id);
      if (singleSelect == null) {
        break missingId;
      }

      id = R.id.single_select_text;
      AppCompatTextView singleSelectText = (AppCompatTextView) rootView.findViewById(id);
      if (singleSelectText == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submitButton = (MaterialButton) rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast requires the passed root itself to be a LinearLayout. Any other root type throws
      // ClassCastException here, even after all eight children were found.
      return new MultiSelectBinding((LinearLayout) rootView, contentLayout, multiLayout,
          singleLayout, mulSelect, mulSelectText, singleSelect, singleSelectText, submitButton);
    }
    // Reached only through a break, so id is always the one whose lookup returned null.
    // getResourceName turns it into its readable package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
