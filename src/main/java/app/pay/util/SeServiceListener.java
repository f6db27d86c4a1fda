/*
 * SEService callback that creates its handler callback with itself as owner and wraps it in a
 * Handler on construction.
 */
package app.pay.util;

import android.os.Handler;

import org.simalliance.openmobileapi.SEService;

public final class SeServiceListener implements SEService.CallBack {
   public static final int STATE_NONE = 0;
   public Handler.Callback handlerCallback = new SeServiceHandlerCallback(this);

   public SeServiceListener() {
      new Handler(this.handlerCallback);
   }
}
