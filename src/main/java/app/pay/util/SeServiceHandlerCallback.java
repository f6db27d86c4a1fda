/*
 * Handler callback owned by a SeServiceListener; messages 1 and 2 only require a non-null owner,
 * and every message is reported as handled.
 */
package app.pay.util;

import android.os.Handler;
import android.os.Message;

import java.util.Objects;

public final class SeServiceHandlerCallback implements Handler.Callback {
   public final SeServiceListener owner;

   @Override
   public final boolean handleMessage(Message message) {
      int what = message.what;
      if(what == 1 || what == 2) {
         Objects.requireNonNull(this.owner);
      }

      return true;
   }

   public SeServiceHandlerCallback(SeServiceListener owner) {
      this.owner = owner;
   }
}
