/*
 * On each click, dismisses the bottom sheet dialog it was built with; the dialog's dismiss
 * listener, if one is set, then fires.
 */
package app.webview.filechooser;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DialogDismissClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
