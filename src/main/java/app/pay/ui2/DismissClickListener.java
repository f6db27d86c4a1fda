package app.pay.ui2;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
   public final PayMethodPanel owner;

   public DismissClickListener(PayMethodPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      // The window is created only on first open, so it can still be null.
      if (this.owner.popupWindow != null) {
         this.owner.popupWindow.dismiss();
      }

   }
}
