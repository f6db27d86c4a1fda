package app.pay.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import app.common.CryptoUtil;

/**
 * A choice list: a title row, then one row per entry ("text1" label, "text2" note). The row at
 * selectedPosition is marked.
 */
public final class PayListAdapter extends BaseAdapter {
    public final Context context;
    public final List<Map<String, Object>> entries;
    public final String title;
    public int selectedPosition;

    public PayListAdapter(Context context, List<Map<String, Object>> entries, String title, String note, String footer, int selected, int mode) {
        this.context = context;
        this.entries = entries;
        this.title = title;
        this.selectedPosition = selected;
    }

    /** Rows before the entries: the title. */
    public int getHeaderCount() {
        return 1;
    }

    @Override
    public int getCount() {
        return getHeaderCount() + (entries == null ? 0 : entries.size());
    }

    @Override
    public Object getItem(int position) {
        return position < getHeaderCount() ? title : entries.get(position - getHeaderCount());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return position >= getHeaderCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = new TextView(context);
        int padding = CryptoUtil.dpToPx(context, 12.0f);
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(16.0f);
        if (position < getHeaderCount()) {
            row.setText(title);
            row.setTextColor(0xFF999999);
        } else {
            Map<String, Object> entry = entries.get(position - getHeaderCount());
            Object note = entry.get("text2");
            row.setText(entry.get("text1") + (note == null || "".equals(note) ? "" : "  " + note));
            row.setTextColor(position == selectedPosition ? 0xFF3D8FE0 : 0xFF333333);
        }
        return row;
    }
}
