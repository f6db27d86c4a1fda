/*
 * Vertical LinearLayout that builds clickable option rows, each with a label on the left and an
 * icon on the right. addItem looks up the row's icon and HTML label by position in the icons and
 * labels maps and attaches a PayActionClickListener carrying the same position, so all three must
 * use matching indexes.
 */
package app.pay.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import app.common.CryptoUtil;
import app.pay.res.Colors;
import app.util.CommonUtils;

public class OptionListView extends LinearLayout {
   /**
    * Raw LayoutParams size values -1 and -2, kept boxed; ITEM_SPACING reuses Colors.margin as both
    * the icon's right margin and the label's left margin.
    */
   public static final Integer FILL_PARENT;
   public static final Integer WRAP_CONTENT;
   public static final int ITEM_SPACING;
   public Context context;
   public OptionListView.ItemClickListener clickListener;
   public Drawable itemBackground;
   public int currentState;
   public HashMap<Integer, Drawable> icons;
   public HashMap<Integer, String> labels;
   public String selectedKey;
   public TextView titleView;

   static {
      FILL_PARENT = Integer.valueOf(-1);
      WRAP_CONTENT = Integer.valueOf(-2);
      ITEM_SPACING = Colors.margin;
   }

   public OptionListView(Context context) {
      super(context);
      this.context = context;
      this.currentState = ActionCodes.TYPE_NONE;
      this.setOrientation(1);
   }

   public final void addItem(LinearLayout parent, int position) {
      RelativeLayout itemLayout = new RelativeLayout(this.context);
      itemLayout.setClickable(true);
      if(this.itemBackground != null) {
         // Each row gets a new Drawable from the shared constant state, so pressing one row does
         // not change the state drawn by another.
         itemLayout.setBackgroundDrawable(this.itemBackground.getConstantState().newDrawable());
      }

      itemLayout.setOnClickListener(new PayActionClickListener(this, position));
      Integer fillParent = FILL_PARENT;
      parent.addView(itemLayout, new LinearLayout.LayoutParams(fillParent.intValue(), Colors.itemHeight));
      ImageView iconView = new ImageView(this.context);
      // The id lets the label's layout rule reference this view; without it the full-width label
      // would cover the icon.
      iconView.setId(iconView.hashCode());
      // A missing map or a position without an entry leaves the icon blank rather than failing.
      if(this.icons != null) {
         Drawable icon = this.icons.get(Integer.valueOf(position));
         if(icon != null) {
            iconView.setBackgroundDrawable(icon);
         }
      }

      // The icon is a 15 dp square, converted to pixels and pinned to the row's right edge.
      int iconSize = CryptoUtil.dip2px(this.context, 15.0F);
      RelativeLayout.LayoutParams iconParams = CommonUtils.createRelativeParams(iconSize, iconSize, 15, -1);
      iconParams.addRule(11, -1);
      iconParams.rightMargin = ITEM_SPACING;
      itemLayout.addView(iconView, iconParams);
      TextView labelView = new TextView(this.context);
      labelView.setClickable(false);
      labelView.setTextSize(16.0F);
      labelView.setTextColor(-13421773);
      if(this.labels != null) {
         String label = this.labels.get(Integer.valueOf(position));
         if(label != null) {
            // Labels are parsed as HTML, so markup in the map text is rendered as styled text.
            labelView.setText(Html.fromHtml(label));
         }
      }

      // label fills the row left of the icon
      RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(fillParent.intValue(), WRAP_CONTENT.intValue());
      labelParams.addRule(15, -1);
      labelParams.addRule(9, -1);
      labelParams.addRule(0, iconView.getId());
      labelParams.leftMargin = ITEM_SPACING;
      itemLayout.addView(labelView, labelParams);
   }

   public interface ItemClickListener {
   }
}
