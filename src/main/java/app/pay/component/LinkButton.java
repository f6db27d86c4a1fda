package app.pay.component;

import android.content.Context;
import android.graphics.Paint;
import android.widget.TextView;

/** An underlined text link. */
public final class LinkButton extends TextView {
    public LinkButton(Context context, String text) {
        super(context);
        setText(text);
        setTextColor(0xFF3D8FE0);
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
