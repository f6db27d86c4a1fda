package app.pay.ui2;

import android.view.View;

/**
 * Forwards clicks on the adapter's toggle control to toggleSelectionMode.
 */
public final class ToggleClickListener implements View.OnClickListener {
   public final PayMethodPanel owner;

   public ToggleClickListener(PayMethodPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      this.owner.toggleSelectionMode();
   }
}
