package app.pay.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import app.common.CryptoUtil;
import app.pay.util.JsonUtils;

/**
 * The account the card will be bound to ("account_info": "label", "name", optional "link_label"
 * and "link_url"), with a check icon and a "learn more" link.
 */
public final class AccountInfoView extends LinearLayout {
    public String detailUrl;
    public LinkButton learnMoreButton;

    private AccountInfoView(Context context) {
        super(context);
    }

    /** null when there is no account info. */
    public static AccountInfoView create(Context context, JSONObject info, Drawable icon) {
        if (info == null) return null;
        AccountInfoView view = new AccountInfoView(context);
        view.setOrientation(HORIZONTAL);
        ImageView check = new ImageView(context);
        check.setImageDrawable(icon);
        int size = CryptoUtil.dpToPx(context, 16.0f);
        view.addView(check, new LayoutParams(size, size));
        TextView text = new TextView(context);
        String label = JsonUtils.optString(info, "label");
        String name = JsonUtils.optString(info, "name");
        text.setText((label == null ? "" : label) + (name == null ? "" : name));
        view.addView(text);
        String linkLabel = JsonUtils.optString(info, "link_label");
        view.detailUrl = JsonUtils.optString(info, "link_url");
        if (linkLabel != null && linkLabel.length() > 0) {
            view.learnMoreButton = new LinkButton(context, linkLabel);
            view.addView(view.learnMoreButton);
        }
        return view;
    }
}
