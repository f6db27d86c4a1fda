package app.pay.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.common.CryptoUtil;

/**
 * Row with a vertical content column and an arrow at the bottom right. Tapping anywhere on the row
 * toggles detailLayout.
 */
public final class ExpandableRow extends RelativeLayout {
   public Context context;
   public LinearLayout contentLayout;
   public ImageView arrowView;
   public Drawable expandedIcon;
   public Drawable collapsedIcon;
   public LinearLayout detailLayout;

    public ExpandableRow(Context context) {
      super(context);
      this.context = context;
      int padding = CryptoUtil.dpToPx(context, 10.0F);
      this.setPadding(padding, padding, padding, padding);
      this.setBackgroundColor(-1);
      // detailLayout must be set before the first tap, because the listener reads it unchecked.
      this.setOnClickListener(new ArrowClickListener(this));
      int arrowSize = CryptoUtil.dpToPx(context, 15.0F);
      this.arrowView = new ImageView(context);
      // The id lets contentLayout be placed LEFT_OF the arrow.
      this.arrowView.setId(this.arrowView.hashCode());
      RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(arrowSize, arrowSize);
      arrowParams.addRule(11, -1);
      arrowParams.addRule(12, -1);
      this.addView(this.arrowView, arrowParams);
      this.contentLayout = new LinearLayout(context);
      this.contentLayout.setOrientation(1);
      RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -2);
      // The right margin keeps a padding-sized gap between the content and the arrow.
      contentParams.rightMargin = padding;
      contentParams.addRule(9, -1);
      contentParams.addRule(15, -1);
      contentParams.addRule(0, this.arrowView.getId());
      this.addView(this.contentLayout, contentParams);
   }
}
