package com.privevia.nmairrecharge.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privevia.nmairrecharge.R;
import com.privevia.nmairrecharge.base.UpdateBasicActivity;
import com.privevia.nmairrecharge.util.SpUtil;

import java.util.Map;

/**
 * The "new version" popup: version number and change list (map keys "version", "add"), an update
 * button that starts the download, an install button for an APK already downloaded ("install" flag)
 * and a close button. A forced update has no close button and is not dismissed by back or outside
 * touches.
 */
public class UpgradePopupWindow extends PopupWindow {

    private final Button updateButton;
    private final Button installButton;

    public UpgradePopupWindow(final UpdateBasicActivity activity, View view, Map<String, String> map, boolean forceUpdate, int operateKind) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, !forceUpdate);
        ((TextView) view.findViewById(R.id.tv_version)).setText(map.get("version"));
        ((TextView) view.findViewById(R.id.tv_update_info)).setText(map.get("add"));
        updateButton = view.findViewById(R.id.btn_update);
        installButton = view.findViewById(R.id.btn_install);
        boolean downloaded = SpUtil.getBoolean("install", false);
        updateButton.setVisibility(downloaded ? View.GONE : View.VISIBLE);
        installButton.setVisibility(downloaded ? View.VISIBLE : View.GONE);
        updateButton.setOnClickListener(v -> {
            updateButton.setEnabled(false);
            SpUtil.putBoolean("upgrade", true);
            activity.startUpdate();
        });
        installButton.setOnClickListener(v -> activity.initTitleViews());
        View closeView = view.findViewById(R.id.iv_close);
        closeView.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        closeView.setOnClickListener(v -> activity.initDialogs());
        setOutsideTouchable(!forceUpdate);
    }

    public Button getUpdateButton() {
        return updateButton;
    }

    public Button getInstallButton() {
        return installButton;
    }
}
