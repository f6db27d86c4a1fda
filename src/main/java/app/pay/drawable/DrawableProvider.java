package app.pay.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.common.CryptoUtil;
import app.pay.res.Colors;

/**
 * Drawables of the payment pages by number, drawn in code and cached by number and size: 1011
 * / 1013 input backgrounds, 2014 option rows, 2008 the main button (pressed and disabled states),
 * 2000 the clear icon, the 10xx icons (arrows, check marks).
 */
public final class DrawableProvider {
    public static DrawableProvider instance;
    public final HashMap<String, WeakReference<Drawable.ConstantState>> cache = new HashMap<>();
    public final Context context;

    private DrawableProvider(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DrawableProvider getInstance(Context context) {
        if (instance == null) instance = new DrawableProvider(context);
        return instance;
    }

    /** width / height -1 keep the drawable's own size. */
    public Drawable getDrawable(int id, int width, int height) {
        String key = id + ":" + width + ":" + height;
        WeakReference<Drawable.ConstantState> ref = cache.get(key);
        Drawable.ConstantState state = ref == null ? null : ref.get();
        Drawable drawable;
        if (state != null) {
            drawable = state.newDrawable();
        } else if (id == 2008) {
            StateListDrawable button = new StateListDrawable();
            button.addState(new int[]{-android.R.attr.state_enabled}, shape(Colors.disabledColor, 0));
            button.addState(new int[]{android.R.attr.state_pressed}, shape(Colors.textColorPressed, 0));
            button.addState(new int[]{}, shape(Colors.accentColor, 0));
            drawable = button;
        } else if (id == 1011 || id == 1013 || id == 2014) {
            drawable = shape(0xFFFFFFFF, Colors.borderColor);
        } else {
            drawable = shape(id == 2000 ? Colors.mutedColor : Colors.secondaryColor, 0);
        }
        if (width > 0 || height > 0) {
            drawable.setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
        }
        if (state == null && drawable.getConstantState() != null) cache.put(key, new WeakReference<>(drawable.getConstantState()));
        return drawable;
    }

    private GradientDrawable shape(int fill, int stroke) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fill);
        shape.setCornerRadius(CryptoUtil.dpToPx(context, 4.0f));
        if (stroke != 0) shape.setStroke(CryptoUtil.dpToPx(context, 1.0f), stroke);
        return shape;
    }
}
