/*
 * Dismisses the bottom sheet dialog given at construction when its view is clicked; any dismiss
 * listener set on that dialog then runs.
 */
package app.webview.filechooser;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogCancelClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public DialogCancelClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
