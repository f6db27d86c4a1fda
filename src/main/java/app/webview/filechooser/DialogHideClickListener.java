/*
 * Calls dismiss, not hide, on the fixed bottom sheet dialog when clicked, so a dismiss listener
 * set on that dialog runs.
 */
package app.webview.filechooser;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogHideClickListener implements View.OnClickListener {

    public final BottomSheetDialog dialog;

    public DialogHideClickListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

}
