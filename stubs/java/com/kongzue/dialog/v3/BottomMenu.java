// Stand-in for Kongzue DialogV3 (not served on Maven Central): only the members this app calls.
package com.kongzue.dialog.v3;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

/** A list of texts at the bottom of the screen; a tap reports the item and closes the menu. */
public class BottomMenu extends BaseDialog {
    public static BottomMenu show(AppCompatActivity activity, String[] items, OnMenuItemClickListener listener) {
        BottomMenu d = new BottomMenu();
        d.activity = activity;
        d.align = ALIGN.BOTTOM;
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView item = new TextView(activity);
            item.setPadding(48, 36, 48, 36);
            item.setText(items[i]);
            item.setOnClickListener(v -> {
                d.doDismiss();
                if (listener != null) listener.onClick(items[index], index);
            });
            list.addView(item);
        }
        d.showView(list);
        return d;
    }
}
