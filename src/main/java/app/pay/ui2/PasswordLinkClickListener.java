package app.pay.ui2;

import android.view.View;

import app.pay.ui.BaseStep;

public final class PasswordLinkClickListener implements View.OnClickListener {
   public final AccountPanel owner;

   public PasswordLinkClickListener(AccountPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      AccountPanel panel = this.owner;
      // Does nothing without a selectOwner. Otherwise it sends passwordItem's "label" and "href",
      // and the owner must be a BaseStep.PayPageListener.
      if (panel.selectOwner != null) {
         String label = BaseSelectView.getStringOrNull(panel.passwordItem, "label");
         String href = BaseSelectView.getStringOrNull(this.owner.passwordItem, "href");
         ((BaseStep.PayPageListener) panel.selectOwner).onLink(label, href);
      }

   }
}
