package app.pay.ui2;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupClickListener implements View.OnClickListener {
   public final PayMethodPanel owner;

   public PopupClickListener(PayMethodPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      PayMethodPanel panel = this.owner;
      // Built once and reused on later taps. The -1 sizes fill the screen, and focusable lets it
      // take touches outside.
      if (panel.popupWindow == null) {
         panel.popupWindow = new PopupWindow(panel.popupContent, -1, -1, true);
         // ARGB 0xB0000000 is a translucent black backdrop.
         ColorDrawable background = new ColorDrawable(-1342177280);
         panel.popupWindow.setBackgroundDrawable(background);
         panel.popupWindow.update();
      }

      // 80 is Gravity.BOTTOM.
      panel.popupWindow.showAtLocation(view, 80, 0, 0);
   }
}
