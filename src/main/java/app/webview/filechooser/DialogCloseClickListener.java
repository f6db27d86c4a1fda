/*
 * Dismisses the bottom sheet dialog given at construction on click, which also triggers any
 * dismiss listener registered on that dialog.
 */
package app.webview.filechooser;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogCloseClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DialogCloseClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
