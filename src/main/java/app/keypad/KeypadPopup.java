/*
 * Builds a non-focusable popup holding a shuffled numeric keypad, and remembers the nearest
 * enclosing ScrollView so its layout can be reset when the popup closes. The constructor first
 * walks up from the parent view, then builds a KeypadView, an icon bar over a 3-column GridView.
 * Building that view shuffles the shared static digits list, which KeypadAdapter reads to label
 * each cell and give it an id. Every cell sends clicks to the single listener passed in, and the
 * cell id carries the key. PopupDismissListener2, created with the instance, reads scrollView and
 * savedScrollHeight back on dismiss.
 */
package app.keypad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.common.CryptoUtil;
import app.pay.res.Dimens;
import app.pay.drawable.DrawableProvider;
import app.pay.util.DrawableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class KeypadPopup {
  // key pad size
  public static int cellHeight = Dimens.KEYPAD_CELL_HEIGHT;
  /**
   * Both sizes are static, and every constructor overwrites them with 55dp and 40dp converted to
   * pixels, so the latest instance's density applies to all.
   */
  public static int gapSize = 40;

  // digits 0-9
  public static List<Integer> digits = new ArrayList<Integer>(10);
  static {
    // Static and shared: the list starts as 0..9 in order. Each new KeypadView shuffles it in
    // place, which changes the layout for any adapter that renders afterwards.
    for (int kk = 0; kk < 10; kk++) {
      digits.add(kk);
    }
  }

  public Context context = null;
  public View.OnClickListener clickListener = null;
  public PopupWindow popup = null;
  public View scrollChild = null;
  public ScrollView scrollView = null;
  /**
   * Height given back to the ScrollView on dismiss; the initial -1 equals
   * ViewGroup.LayoutParams.MATCH_PARENT.
   */
  public int savedScrollHeight = -1;

  // POPUP DISMISS LISTENER
  public PopupWindow.OnDismissListener dismissListener = new PopupDismissListener2(this);

  // ADAPTER for keypad grid view
  public final class KeypadAdapter extends BaseAdapter {
    @Override
    public final long getItemId(final int val) {
      return val;
    }

    @Override
    public final Object getItem(final int val) {
      return null;
    }

    @Override
    public final int getCount() {
      // Twelve cells fill four rows of three: ten digits plus the two icon keys.
      return digits.size() + 2; // +2 for the two icon keys
    }

    @Override
    public final View getView(final int pos, final View arg1, final ViewGroup arg2) {
      // 1. BACKGROUND
      final LinearLayout pnl = new LinearLayout(context);

      // Each call builds a fresh cell instead of reusing the recycled view, so its id and listener
      // are set every time.
      final Drawable stateNormal =
          DrawableProvider.getInstance(context).getDrawable(1022, -1, -1);
      final Drawable statePressed =
          DrawableProvider.getInstance(context).getDrawable(1022, -1, -1);
      final Drawable drawable = DrawableUtils.createStateDrawable(stateNormal, statePressed,
          statePressed, stateNormal);
      pnl.setBackgroundDrawable(drawable);
      pnl.setMinimumHeight(CryptoUtil.dpToPx(context, 55));


      pnl.setClickable(true);
      pnl.setOnClickListener(clickListener);

      final LinearLayout.LayoutParams alignCenter =
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.MATCH_PARENT);
      alignCenter.gravity = Gravity.CENTER;

      // Positions 0–8 take digits[0..8], positions 9 and 11 are icon keys, and position 10 takes
      // digits[9], so the bottom row is icon, digit, icon. For example, if the shuffle leaves 4
      // last, position 10 shows 4 with id 4.
      if (pos == 9 || pos == 11) {
        // icon keys at positions 9 and 11
        final ImageView img = new ImageView(context);
        // Ids 10 and 20 lie outside the digit range 0–9, so the shared click listener can tell the
        // icon keys from the digits.
        pnl.setId(pos != 9 ? 20 : 10); // id 10 at position 9, 20 at position 11
        final int iconId =
            pos == 9 ? 1024 : 1025;
        img.setImageDrawable(DrawableProvider.getInstance(context).getDrawable(iconId, -1,
            CryptoUtil.dpToPx(context, 20)));
        pnl.addView(img, alignCenter);
      } else {
        final TextView btnView = new TextView(context);
        btnView.setTextColor(Color.WHITE);
        btnView.getPaint().setFakeBoldText(true);
        btnView.setTextSize(30.0F);
        btnView.setGravity(Gravity.CENTER);
        final int digit = digits.get(pos == 10 ? 9 : pos);
        pnl.setId(digit); // set id to digit value
        btnView.setText(String.valueOf(digit));
        pnl.addView(btnView, alignCenter);
      }
      return pnl;
    }
  }

  // top line and keypad grid
  public final class KeypadView extends LinearLayout {
    public KeypadView(final Context ctx) {
      super(ctx);
      setOrientation(LinearLayout.VERTICAL);
      setBackgroundColor(0xff535353);

      final LayoutParams wrapMatch =
          new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
      wrapMatch.gravity = Gravity.CENTER;
      // 0. Padding view (top)
      {
        final LinearLayout padPanel = new LinearLayout(ctx);
        final int imgPaddingHeight = CryptoUtil.dpToPx(ctx, 5);
        padPanel.setPadding(0, imgPaddingHeight, 0, imgPaddingHeight);
        padPanel.setGravity(Gravity.CENTER);
        padPanel.setBackgroundColor(0xff2d2d2d);
        padPanel.setOrientation(LinearLayout.HORIZONTAL);
        final int logoSize = CryptoUtil.dpToPx(ctx, 24);
        final Drawable icon =
            DrawableProvider.getInstance(ctx).getDrawable(1020, -1, logoSize);
        final ImageView logoView = new ImageView(ctx);
        logoView.setImageDrawable(icon);
        padPanel.addView(logoView);
        addView(padPanel, wrapMatch);
      }

      // 1. GRID VIEW
      {
        // The shuffle runs before the adapter is attached, so each keypad built gets a new random
        // digit order.
        Collections.shuffle(digits);
        final LayoutParams gridParams =
            new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        gridParams.gravity = Gravity.CENTER;
        final GridView gridView = new GridView(ctx);
        gridView.setNumColumns(3);
        gridView.setAdapter(new KeypadAdapter());
        gridView.setGravity(Gravity.CENTER);
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setHorizontalScrollBarEnabled(false);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setEnabled(true);
        final int dpGap = CryptoUtil.dpToPx(context, 1);
        gridView.setHorizontalSpacing(dpGap);
        gridView.setVerticalSpacing(dpGap);
        // The 1dp spacing lets the 0xff535353 background show between cells as lines. The negative
        // side and bottom padding pull the outer cells to the edges, while the top padding keeps a
        // line below the icon bar.
        gridView.setPadding(-dpGap, dpGap, -dpGap, -dpGap);
        addView(gridView, gridParams);
      }
    }
  }

  // POPUP
  public KeypadPopup(final Context ctx, final View.OnClickListener listener, final View parent) {
    this.context = ctx;
    this.clickListener = listener;

    cellHeight = CryptoUtil.dpToPx(ctx, 55);
    gapSize = CryptoUtil.dpToPx(context, 40);

    {
      // parent must be a ViewParent such as a ViewGroup, or this cast throws. The search starts at
      // parent itself and stops at the nearest ScrollView. If there is none, scrollView and
      // scrollChild stay null and dismissal changes nothing.
      ViewParent guessedScroll = (ViewParent) parent;
      while (guessedScroll != null) {
        // search if scrollable view
        if (guessedScroll instanceof ScrollView) {
          scrollView = (ScrollView) guessedScroll;
          scrollView.toString();
          scrollView.getHeight();
          // Only the first child is kept, because a ScrollView holds a single direct child.
          scrollChild = scrollView.getChildAt(0);
          // found!
          break;
        }
        guessedScroll = guessedScroll.getParent();
      }
    }

    {
      // POPUP CONTENT VIEW
      final RelativeLayout popView = new RelativeLayout(ctx);
      final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      params.setMargins(0, 0, 0, 0);
      popView.setBackgroundColor(0xb0000000);

      // RELATIVE LAYOUT TOP
      {
        final RelativeLayout topPanel = new RelativeLayout(ctx);
        topPanel.setBackgroundColor(0xff353534);
        final RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        topParams.setMargins(0, 0, 0, 0);
        popView.addView(topPanel, topParams);
        // KEYPAD POPUP
        topPanel.addView(new KeypadView(context), topParams);
      }

      // The popup is created focusable and then switched to non-focusable with outside touches
      // off, so the window beneath keeps input focus.
      popup = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT, true);
      final RelativeLayout.LayoutParams menuPopupLayParams = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      popup.setBackgroundDrawable(new BitmapDrawable());
      popup.setOutsideTouchable(false);
      popup.setFocusable(false);
      // dismissListener is set by a field initialiser, so it already exists here and points back
      // to this instance.
      popup.setOnDismissListener(dismissListener); // SET ON DISMISS
    }
  }
}
