/*
 * UPPayEngine subclass that sends one encrypted request over a reused NetConnection and returns
 * the decrypted reply. Failures are not thrown to the caller: sendRequest returns null and posts
 * message 2 to the engine's handler, carrying the status in arg1 or the exception as obj.
 */
package app.pay.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.unionpay.mobile.android.nocard.utils.UPPayEngine;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.pay.net.NetConnection;
import app.pay.net.NetRequest;
import app.pay.request.RequestSender;

public final class SecureRequestEngine extends UPPayEngine implements RequestSender {
   public Context context;

   public SecureRequestEngine(Context context) {
      super(context);
      this.context = context;
   }

   @Override
   public final String sendRequest(String message) {
      try {
         // A reqtm field is added when the message is JSON; other text is sent unchanged.
         JSONObject json = new JSONObject(message);
         json.put("reqtm", UPPayEngine.f());
         message = json.toString();
      } catch (JSONException e) {
      }

      String encrypted = this.encryptMessage(this.i, message);
      NetRequest request = this.a_4;
      // Without a request object nothing is sent and null is returned.
      if(request != null) {
         try {
            request.setBody(encrypted);
            HashMap<String, String> headers = new HashMap<>(1);
            headers.put("sid", this.b_4);
            request.headers = headers;
            this.d();
            // A NetConnection is created only when none is held, so later calls reuse it.
            if(this.h == null) {
               this.h = new NetConnection(request, this.context);
            }

            int status = this.h.execute();
            String response = this.h.response;
            // Status 0 is success; any other value skips decryption.
            if(status == 0) {
               return this.decryptResponse(this.i, response);
            }

            // report the failed status to the UI handler
            Handler handler = this.e;
            if(handler != null) {
               Message failure = handler.obtainMessage(2);
               failure.arg1 = status;
               handler.sendMessage(failure);
            }
         } catch (Exception e) {
            Handler handler = this.e;
            if(handler != null) {
               handler.sendMessage(handler.obtainMessage(2, e));
            }
         }
      }

      return null;
   }
}
