/*
 * Handles the take-picture button of the file bottom sheet by launching the Matisse media picker.
 * It sets isOnclickDismiss before dismissing, so UploadDismissListener leaves the pending upload
 * callback alone, and it sets selectFileType to 2. The picker starts from the fragment when one is
 * held and still present, otherwise from the activity. With neither, nothing launches and the
 * callback stays pending. Both branches use the same options: all MIME types, a single counted
 * item and capture through the app's file provider authority.
 */
package app.webview.filechooser;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.api.ApiConstants;

import com.app.features.webview.AdvancedWebView;
import com.app.features.webview.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;


public final class FilePickerClickListener implements View.OnClickListener {
    public final AdvancedWebView webView;
    public final BottomSheetDialog dialog;

    public FilePickerClickListener(AdvancedWebView webView, BottomSheetDialog dialog) {
        this.webView = webView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Must be true before dismiss so that the dismiss listener sees it when it runs and does
        // not reply null to the web page.
        webView.isOnclickDismiss = true;
        dialog.dismiss();
        webView.selectFileType = 2;
        if (webView.mFragment != null && webView.mFragment.get() != null) {
            Fragment fragment = webView.mFragment.get();
            // getActivity() is null for a detached fragment. In that case the check below skips
            // the launch and nothing opens.
            // 先重置选择配置，再设置单选、可拍照; the result comes back to onActivityResult under
            // mRequestCodeFilePicker.
            Matisse.from(fragment)
                    .choose(MimeType.ofAll())
                    .theme(R.style.Matisse_Zhihu)
                    .restrictOrientation(-1)
                    .countable(true)
                    .maxSelectable(1)
                    .thumbnailScale(0.85F)
                    .imageEngine(new GlideEngine())
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, ApiConstants.fileProviderAuthority))
                    .forResult(webView.mRequestCodeFilePicker);
        } else if (webView.mActivity != null && webView.mActivity.get() != null) {
            // Fallback when no fragment is held or it has been cleared; the picker result then
            // returns to the activity instead of the fragment.
            Activity activity = webView.mActivity.get();
            // 先重置选择配置，再设置单选、可拍照; the result comes back to onActivityResult under
            // mRequestCodeFilePicker.
            Matisse.from(activity)
                    .choose(MimeType.ofAll())
                    .theme(R.style.Matisse_Zhihu)
                    .restrictOrientation(-1)
                    .countable(true)
                    .maxSelectable(1)
                    .thumbnailScale(0.85F)
                    .imageEngine(new GlideEngine())
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, ApiConstants.fileProviderAuthority))
                    .forResult(webView.mRequestCodeFilePicker);
        }
    }
}
