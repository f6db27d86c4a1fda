/*
 * Builds and shows the file chooser bottom sheet with two buttons, select a file and take a
 * picture. The select button forwards to onSelectFileClick with the multiSelect flag given at
 * construction. The picture button goes through FilePickerClickListener, which sets
 * isOnclickDismiss before closing the sheet. UploadDismissListener runs on every dismissal and
 * uses that flag to decide whether to answer the pending upload callback with null.
 */
package app.webview.filechooser;

import android.view.View;
import android.widget.Button;

import com.app.features.webview.AdvancedWebView;
import com.app.features.webview.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

public final class FileDialogRunnable implements Runnable {

    public final AdvancedWebView webView;
    public final boolean multiSelect;

    public FileDialogRunnable(AdvancedWebView webView, boolean multiSelect) {
        this.webView = webView;
        this.multiSelect = multiSelect;
    }


    @Override
    public final void run() {
        // Reset before each show, because a true left from an earlier picker launch would stop the
        // dismiss listener from clearing the pending callback.
        webView.isOnclickDismiss = false;
        BottomSheetDialog dialog = new BottomSheetDialog(webView.mActivity.get());
        View view = View.inflate(webView.mActivity.get(), R.layout.dialog_select_file, null);
        Button selectFileButton = (MaterialButton) view.findViewById(R.id.btn_select_file);
        Button takePictureButton = (MaterialButton) view.findViewById(R.id.btn_select_photo_take_picture);
        dialog.setContentView(view);
        selectFileButton.setOnClickListener((clickedView) -> webView.onSelectFileClick(dialog, multiSelect, clickedView));
        takePictureButton.setOnClickListener(new FilePickerClickListener(webView, dialog));
        // Covers every way the sheet closes, whether a button dismisses it or the user cancels it.
        dialog.setOnDismissListener(new UploadDismissListener(webView));
        dialog.show();
    }
}
