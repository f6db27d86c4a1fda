package app.pay.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet holding a choice list: a tap on a row goes to itemClickListeners, a tap on the
 * dimmed area above it to clickListeners.
 */
public final class Dialog2 extends LinearLayout {
    public final List<AdapterView.OnItemClickListener> itemClickListeners = new ArrayList<>();
    public final List<View.OnClickListener> clickListeners = new ArrayList<>();
    public final ListView listView;

    public Dialog2(Context context, PayListAdapter adapter) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (OnClickListener listener : clickListeners) listener.onClick(v);
            }
        });
        listView = new ListView(context);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (AdapterView.OnItemClickListener listener : itemClickListeners) listener.onItemClick(parent, view, position, id);
            }
        });
        addView(listView, new LayoutParams(-1, -2));
    }
}
