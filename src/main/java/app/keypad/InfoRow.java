/*
 * Builds one read-only label/value row of a form from the label and value parsed by BaseField. The
 * four-argument constructor puts a horizontal row split 30/70 into the inherited container, and
 * colours the value from a ';'-separated hex list in the JSON "style" key. The three-argument
 * constructor simply appends grey label and value views when they are non-empty. The row always
 * reports itself single-line and submittable and yields no value, so it only displays data.
 */
package app.keypad;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

import app.pay.res.Dimens;
import app.pay.sdk.core.text.StringUtils;
import app.pay.util.JsonUtils;

public final class InfoRow extends BaseField {
  /**
   * Raw "style" string from the JSON. It stays null when obj is null, which leaves the value in
   * the default grey.
   */
  public String style;
  public TextView labelView;
  public TextView valueView;

  // CONSTRUCTOR
  public InfoRow(final Context context, final int ii, final JSONObject obj, final String imei) {
    super(context, obj, imei);
    if (obj != null) {
      this.style = JsonUtils.optString(obj, "style");
    }
    final RelativeLayout wrap = container;
    final LinearLayout rowView = new LinearLayout(this.context);
    final RelativeLayout.LayoutParams style =
        new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    wrap.addView(rowView, style);
    rowView.setOrientation(LinearLayout.HORIZONTAL);

    {
      labelView = new TextView(this.context);
      labelView.setTextSize(16);
      labelView.setText(label);
      labelView.setGravity(Gravity.LEFT);
      labelView.setTextColor(0xff333333);
      final LinearLayout.LayoutParams layLeft =
          new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.3f);
      layLeft.gravity = Gravity.LEFT;
      rowView.addView(labelView, layLeft);
    }

    {
      valueView = new TextView(this.context);
      valueView.setGravity(Gravity.CENTER_VERTICAL);
      valueView.setTextSize(16);
      final String text = value;
      final String colors = this.style;
      final int placeholder = StringUtils.DEFAULT_PLACEHOLDER;
      // value must be non-null here because its length bounds the span. The default grey span goes
      // on first so the text is still coloured when no style is given.
      final SpannableString spanned = new SpannableString(text);
      int color = 0xff666666;
      spanned.setSpan(new ForegroundColorSpan(0xff666666), 0, text.length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // the last parsable color of the ';'-separated style wins
      if (colors != null) {
        // Each part gets a '#' prefix and parts that fail to parse are skipped, but the first
        // empty part stops the scan: "ff0000;zz;00ff00" ends with 00ff00, "ff0000;;00ff00" ends
        // with ff0000, and "" keeps 0xff666666.
        for (final String part : colors.split(";")) {
          if (StringUtils.isEmpty(part)) {
            break;
          }
          try {
            color = Color.parseColor("#" + part);
          } catch (Exception ignored) {
          }
        }
        spanned.setSpan(new ForegroundColorSpan(color), 0, text.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      valueView.setText(spanned);
      valueView.setPadding(0, 0, Dimens.PADDING_END, 0);
      final LinearLayout.LayoutParams layRight =
          new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.7f);
      layRight.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
      rowView.addView(valueView, layRight);
    }
  }

  // CONSTRUCTOR
  public InfoRow(final Context context, final JSONObject obj, final String imei) {
    super(context, obj, imei);

    // These views go straight into this field through addView, not into container. An empty label
    // or value creates no view, leaving labelView or valueView null.
    if (label != null && label.length() > 0) {
      labelView = new TextView(this.context);
      labelView.setTextSize(16);
      labelView.setText(label);
      labelView.setTextColor(0xff888888);
      addView(labelView);
    }

    if (value != null && value.length() > 0) {
      valueView = new TextView(this.context);
      valueView.setTextSize(16);
      valueView.setTextColor(0xff888888);
      valueView.setText(value);
      addView(valueView);
    }
  }

  // IMPLEMENT BaseField
  @Override
  public final boolean isSingleLine() {
    return true;
  }

  // IMPLEMENT BaseField
  @Override
  public final boolean canSubmit() {
    // A display-only row never blocks submission.
    return true;
  }

  // IMPLEMENT BaseField
  @Override
  public final String currentValue() {
    // The row contributes no input value.
    return null;
  }

}
