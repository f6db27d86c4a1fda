/*
 * Opens the area-code picker when its view is clicked. The first click builds everything on the
 * owning OptionField: one row map per label, a PayListAdapter over those rows, a Dialog2 wired to
 * the field's item and click listeners, and a PopupWindow holding that dialog. Later clicks reuse
 * the stored popup and only show it again.
 */
package app.keypad;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

import app.pay.config.PayConfig;
import app.pay.widget.Dialog2;
import app.pay.widget.PayListAdapter;

public final class AreaCodeOpenListener implements View.OnClickListener {
    public final OptionField owner;

    public AreaCodeOpenListener(OptionField optionField) {
        this.owner = optionField;
    }

    @Override
    public final void onClick(View view) {
        // The popup is stored on the owner, so the rows and listeners are built once; labels
        // changed after the first click are not shown.
        if (this.owner.popup == null) {
            this.owner.hint = PayConfig.PayStatus.defaultHint;
            ArrayList arrayList = null;
            // Each label becomes a non-editable row with empty secondary text; with null or empty
            // labels, entries stays null.
            if (this.owner.labels != null && this.owner.labels.size() > 0) {
                arrayList = new ArrayList(this.owner.labels.size());
                for (int i = 0; i < this.owner.labels.size(); i++) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("text1", this.owner.labels.get(i));
                    hashMap.put("text2", "");
                    hashMap.put("editable", Boolean.valueOf(false));
                    arrayList.add(hashMap);
                }
            }
            this.owner.entries = arrayList;
            // The current selection is passed in so the reopened list marks the row chosen last
            // time.
            this.owner.selector = new PayListAdapter(this.owner.context, this.owner.entries, this.owner.hint, "", "", this.owner.selected, 0);
            this.owner.dialog = new Dialog2(this.owner.context, this.owner.selector);
            this.owner.dialog.itemClickListeners.add(this.owner.itemClickListener);
            this.owner.dialog.clickListeners.add(this.owner.clickListener);
            // Sized -1 by -1 (match parent) and focusable.
            this.owner.popup = new PopupWindow(this.owner.dialog, -1, -1, true);
            ColorDrawable colorDrawable = new ColorDrawable(-1342177280);
            this.owner.popup.setBackgroundDrawable(colorDrawable);
            this.owner.popup.update();
        }
        this.owner.popup.showAtLocation(view, 80, 0, 0);
    }
}
