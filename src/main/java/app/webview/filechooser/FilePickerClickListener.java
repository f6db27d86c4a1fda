package app.webview.filechooser;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.api.ApiConstants;
import b.d0.a.d.a.e;

import com.app.features.webview.AdvancedWebView;
import com.app.features.webview.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zhihu.matisse.ui.MatisseActivity;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

/**
 * Take-picture button handler. It launches MatisseActivity through the hosting fragment when one
 * is alive, otherwise through the activity.
 */
public final class FilePickerClickListener implements View.OnClickListener {
    public final AdvancedWebView webView;
    public final BottomSheetDialog dialog;

    public FilePickerClickListener(AdvancedWebView webView, BottomSheetDialog dialog) {
        this.webView = webView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // This must be set before dismiss(), so the dismiss listener sees a chosen action and does
        // not cancel the pending upload callback with null.
        webView.isOnclickDismiss = true;
        dialog.dismiss();
        webView.selectFileType = 2;
        // The fragment path comes first so the result arrives in the fragment's onActivityResult
        // rather than the activity's.
        if (webView.mFragment != null && webView.mFragment.get() != null) {
            Fragment fragment = webView.mFragment.get();
            // getActivity() is null for a detached fragment. In that case the check below skips
            // the launch and nothing opens.
            WeakReference<Activity> activityRef = new WeakReference<>(fragment.getActivity());
            WeakReference<Fragment> fragmentRef = new WeakReference<>(fragment);
            EnumSet<b.d0.a.a> mimeTypes = EnumSet.allOf(b.d0.a.a.class);
            // 先重置选择配置，再设置单选、可拍照
            e spec = e.b_2.a;
            // The settings object comes from a static field and keeps values between launches, so
            // every field is written here.
            spec.a = null;
            spec.b = true;
            spec.c = R.style.Matisse_Zhihu;
            spec.d = 0;
            spec.e = false;
            spec.f = 1;
            spec.g = false;
            spec.h = null;
            spec.i = 3;
            spec.j = 0.5F;
            spec.k = new b.d0.a.c.a.a();
            spec.l = true;
            spec.m = Integer.MAX_VALUE;
            spec.n = true;
            spec.a = mimeTypes;
            spec.b = true;
            spec.d = -1;
            spec.e = true;
            spec.f = 1;
            spec.d = -1;
            spec.j = 0.85F;
            spec.k = new b.d0.a.c.a.a();
            spec.g = true;
            spec.h = new b.d0.a.d.a.b_2(true, ApiConstants.fileProviderAuthority);
            // The picker's result comes back to onActivityResult under this code.
            int requestCode = webView.mRequestCodeFilePicker;
            Activity pickerActivity = activityRef.get();
            if (pickerActivity != null) {
                Intent intent = new Intent(pickerActivity, MatisseActivity.class);
                Fragment pickerFragment = fragmentRef.get();
                if (pickerFragment != null) {
                    pickerFragment.startActivityForResult(intent, requestCode);
                } else {
                    pickerActivity.startActivityForResult(intent, requestCode);
                }
            }
        } else if (webView.mActivity != null && webView.mActivity.get() != null) {
            Activity activity = webView.mActivity.get();
            WeakReference<Activity> activityRef = new WeakReference<>(activity);
            WeakReference<Fragment> fragmentRef = new WeakReference<>(null);
            EnumSet<b.d0.a.a> mimeTypes = EnumSet.allOf(b.d0.a.a.class);
            // 先重置选择配置，再设置单选、可拍照
            e spec = e.b_2.a;
            spec.a = null;
            spec.b = true;
            spec.c = R.style.Matisse_Zhihu;
            spec.d = 0;
            spec.e = false;
            spec.f = 1;
            spec.g = false;
            spec.h = null;
            spec.i = 3;
            spec.j = 0.5F;
            spec.k = new b.d0.a.c.a.a();
            spec.l = true;
            spec.m = Integer.MAX_VALUE;
            spec.n = true;
            spec.a = mimeTypes;
            spec.b = true;
            spec.d = -1;
            spec.e = true;
            spec.f = 1;
            spec.d = -1;
            spec.j = 0.85F;
            spec.k = new b.d0.a.c.a.a();
            spec.g = true;
            spec.h = new b.d0.a.d.a.b_2(true, ApiConstants.fileProviderAuthority);
            int requestCode = webView.mRequestCodeFilePicker;
            Activity pickerActivity = activityRef.get();
            if (pickerActivity != null) {
                Intent intent = new Intent(pickerActivity, MatisseActivity.class);
                Fragment pickerFragment = fragmentRef.get();
                if (pickerFragment != null) {
                    pickerFragment.startActivityForResult(intent, requestCode);
                } else {
                    pickerActivity.startActivityForResult(intent, requestCode);
                }
            }
        }
    }
}
