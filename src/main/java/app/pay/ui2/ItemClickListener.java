package app.pay.ui2;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
   public final PayMethodPanel owner;

   public ItemClickListener(PayMethodPanel owner) {
      this.owner = owner;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // Passes the raw list position, header rows included; onItemSelected subtracts them itself.
      this.owner.onItemSelected(position);
   }
}
