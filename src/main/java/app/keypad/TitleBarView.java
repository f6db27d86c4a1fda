/*
 * Builds a fixed-height title bar in code as a RelativeLayout with three parts: a clickable left
 * container holding one icon, a centered single-line title, and two image views that share one
 * spot on the right edge. Both constructors store the context, the listener and a 10 dp padding
 * before they call buildLayout, because buildLayout reads those fields. The second constructor
 * also sets a custom left icon and its width first. Later, switchRightIcon chooses which of the
 * right-side views is visible.
 */
package app.keypad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.pay.res.Dimens;
import app.pay.drawable.DrawableProvider;
import app.common.CryptoUtil;

public final class TitleBarView extends RelativeLayout {

    public interface TitleBarListener {
    }

    public Context context = null;

    public TitleBarListener listener;

    public TextView rightText = null;

    public LinearLayout leftContainer;

    public ImageView rightIcon;

    public ImageView rightImageView = null;

    public TextView titleText = null;

    /**
     * Optional drawable for the left icon; when it is null, buildLayout uses the provider's
     * drawable instead.
     */
    public Drawable background = null;

    /**
     * Left icon width in pixels; 0 means the 11 dp default is used.
     */
    public int iconWidth = 0;

    public int barHeight = 0;

    /**
     * 10 dp converted to pixels by dpToPx; it is set in both constructors before buildLayout
     * applies it to the left container and the right margins.
     */
    public int padding = 0;

    public TitleBarView(Context context, String title, TitleBarListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        padding = CryptoUtil.dpToPx(context, 10.0F);

        buildLayout(title);
    }

    public TitleBarView(Context context, String title, Drawable background, int iconWidth, TitleBarListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;

        padding = CryptoUtil.dpToPx(context, 10.0F);

        // These fields must be set before buildLayout runs, because it reads them when it creates
        // the left icon.
        this.background = background;
        this.iconWidth = iconWidth;

        buildLayout(title);
    }

    /**
     * Returns early if buildLayout has not created the right-side views. Index 0 hides both right
     * views; any other value hides rightImageView and shows rightIcon.
     */
    public final void switchRightIcon(int index) {
        if (null == rightImageView) {
            return;
        }
        if (index == 0) {
            rightIcon.setVisibility(View.GONE);
            rightImageView.setVisibility(View.GONE);
        } else {
            rightImageView.setVisibility(View.GONE);
            rightIcon.setVisibility(View.VISIBLE);
        }
        rightImageView.setVisibility(index);
    }

    public final void buildLayout(String title) {
        // The height comes from Dimens and is kept in barHeight so that the title and the right
        // text can use the same height.
        barHeight = Dimens.titleBarHeight;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
        setLayoutParams(params);
        setBackgroundColor(Dimens.titleBarColor);
        DrawableProvider dp = DrawableProvider.getInstance(this.context);
        leftContainer = new LinearLayout(this.context);
        leftContainer.setOnClickListener(new OptionClickListener(this));
        leftContainer.setPadding(padding, padding, padding, padding);
        leftContainer.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE; these rules pin the container to the left edge and center it
        // vertically.
        rlp.addRule(ALIGN_PARENT_LEFT, -1);
        rlp.addRule(CENTER_VERTICAL, -1);

        addView(leftContainer, rlp);
        // The left icon defaults to 11 dp wide and 20 dp high. A nonzero iconWidth replaces only
        // the width: for example, iconWidth 48 gives an icon 48 px wide and 20 dp high.
        int h = CryptoUtil.dpToPx(this.context, 20.0F);
        int w = CryptoUtil.dpToPx(this.context, 11.0F);
        if (iconWidth != 0) {
            w = iconWidth;
        }
        ImageView iv = new ImageView(this.context);
        Drawable leftBg = background;
        if (leftBg == null) {
            leftBg = dp.getDrawable(1029, -1, -1);
        }
        iv.setBackgroundDrawable(leftBg);
        // The icon is added to a LinearLayout, so the container's own CENTER_VERTICAL gravity is
        // what centers it vertically.
        rlp = new RelativeLayout.LayoutParams(w, h);
        rlp.addRule(CENTER_VERTICAL, -1);
        leftContainer.addView(iv, rlp);

        // The title box is a fixed 320 px wide, as tall as the bar, and centered in it; a longer
        // title stays on one line and ends with an ellipsis.
        int titleWidth = 320;
        rlp = new RelativeLayout.LayoutParams(titleWidth, barHeight);
        rlp.addRule(CENTER_IN_PARENT, -1);

        titleText = new TextView(this.context);

        titleText.setTextSize(20);
        titleText.setTextColor(Color.WHITE);
        titleText.setText(title);
        titleText.setGravity(Gravity.CENTER);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        addView(titleText, rlp);

        // no right-hand text is ever set, so this branch does not run
        String rightString = null;
        if (!TextUtils.isEmpty(rightString)) {
            int rightPadding = Dimens.titleMargin;
            rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, barHeight);
            rlp.addRule(ALIGN_PARENT_RIGHT, -1);
            rlp.addRule(CENTER_VERTICAL, -1);
            rlp.rightMargin = rightPadding;
            rightText = new TextView(this.context);
            rightText.setTextSize(16);
            rightText.setTextColor(Color.WHITE);
            rightText.setText(rightString);
            rightText.setGravity(Gravity.CENTER_VERTICAL);
            // The hash code is used as the view id so that the arrow can be placed LEFT_OF this
            // text.
            rightText.setId(rightText.hashCode());
            addView(rightText, rlp);
            h = Dimens.arrowHeight;
            w = Dimens.arrowWidth;
            rlp = new RelativeLayout.LayoutParams(w, h);
            rlp.addRule(LEFT_OF, rightText.getId());
            rlp.addRule(CENTER_VERTICAL, -1);
            rlp.rightMargin = rightPadding;
            IconView arrowView = new IconView(this.context, Dimens.arrowColor, 1);
            addView(arrowView, rlp);
        }

        // rightIcon is titleIconWidth by titleIconSize and gets a provider drawable;
        // rightImageView below is square and gets no drawable here. Both align to the right edge
        // with the same margin, so they overlap, and switchRightIcon decides which one shows.
        w = Dimens.titleIconWidth;
        h = Dimens.titleIconSize;
        rlp = new RelativeLayout.LayoutParams(w, h);
        rlp.addRule(ALIGN_PARENT_RIGHT, -1);
        rlp.addRule(CENTER_VERTICAL, -1);
        rlp.rightMargin = padding;
        Drawable normalBg = dp.getDrawable(1031, -1, -1);
        rightIcon = new ImageView(this.context);
        rightIcon.setBackgroundDrawable(normalBg);
        addView(rightIcon, rlp);

        w = h = Dimens.titleIconSize;
        rlp = new RelativeLayout.LayoutParams(w, h);
        rlp.addRule(ALIGN_PARENT_RIGHT, -1);
        rlp.addRule(CENTER_VERTICAL, -1);
        rlp.rightMargin = padding;
        rightImageView = new ImageView(this.context);
        addView(rightImageView, rlp);
    }
}
