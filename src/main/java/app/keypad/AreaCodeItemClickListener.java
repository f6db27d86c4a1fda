/*
 * Handles a tap on a row of the area-code list by storing the tapped position on the owning
 * OptionField and its list adapter, showing the matching label in the value view, and closing the
 * popup.
 */
package app.keypad;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

public final class AreaCodeItemClickListener implements AdapterView.OnItemClickListener {
    public final OptionField owner;

    public AreaCodeItemClickListener(OptionField optionField) {
        this.owner = optionField;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        new StringBuilder().append(this.owner.key).append("_select_areacode");
        this.owner.selected = i;
        // The adapter position includes header rows, so the label index is the position minus the
        // header count; with one header row, tapping position 1 shows labels.get(0).
        int headerCount = i - this.owner.selector.getHeaderCount();
        this.owner.selector.selectedPosition = this.owner.selected;
        if (this.owner.valueView != null) {
            List<String> labels = this.owner.labels;
            if (labels != null) {
                this.owner.valueView.setText(labels.get(headerCount));
            }
        }
        if (this.owner.popup != null) {
            this.owner.popup.dismiss();
        }
    }
}
