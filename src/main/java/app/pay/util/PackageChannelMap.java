/*
 * Fixed package-name to channel-id table; ConfigUtils.getChannelId returns 1000 for packages not
 * listed.
 */
package app.pay.util;

import java.util.HashMap;

public final class PackageChannelMap extends HashMap<String, String> {
   public PackageChannelMap() {
      this.put("com.unionpay.uppay", "1");
      this.put("com.unionpay", "2");
      this.put("com.unionpay.tsmservice", "3");
   }
}
