package app.pay.ui2;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ArrowClickListener implements View.OnClickListener {
   public final ExpandableRow owner;

   public ArrowClickListener(ExpandableRow owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      // Switches between GONE (8) and VISIBLE (0) and shows the matching icon: expandedIcon when
      // shown, collapsedIcon when hidden.
      int visibility = 8;
      if (this.owner.detailLayout.getVisibility() == 8) {
         visibility = 0;
      }

      this.owner.detailLayout.setVisibility(visibility);
      Drawable icon = visibility == 0 ? this.owner.expandedIcon : this.owner.collapsedIcon;
      this.owner.arrowView.setBackgroundDrawable(icon);
   }
}
