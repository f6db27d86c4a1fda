/*
 * Static helpers for the stored payment configuration: loadAppConfig reads three stored
 * preferences, checks a SHA-1 based signature over the decoded configuration and returns the
 * Base64-decoded ca of the first entry typed app. The rest turns bytes or text into hex strings,
 * maps the package name to a channel id through PackageChannelMap, and builds a CRC lookup table
 * when the class loads.
 */
package app.pay.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.unionpay.mobile.android.utils.PreferenceUtils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.CryptoUtil;
import app.util.CommonUtils;

public final class ConfigUtils {
   public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
   public static HashMap<String, String> channelMap = new PackageChannelMap();
   public static long[] CRC_TABLE = new long[256];

   // CRC lookup table for the reflected 64-bit polynomial
   static {
      for(int index = 0; index < 256; ++index) {
         long value = index;
         for(int bit = 0; bit < 8; ++bit) {
            // Each entry is its index shifted right eight times, XORed with the polynomial
            // whenever the dropped low bit was 1.
            value = value >>> 1 ^ (((int)value & 1) != 0 ? -7661587058870466123L : 0L);
         }
         CRC_TABLE[index] = value;
      }
   }

   public static String loadAppConfig(Context context) {
      String stored = PreferenceUtils.b(context, "configs");
      String mode = PreferenceUtils.b(context, "mode");
      String signSuffix = PreferenceUtils.b(context, "or");
      String configs;
      // If any of the three preferences is empty, configs stays empty and the method ends with an
      // empty result.
      if(!TextUtils.isEmpty(stored) && !TextUtils.isEmpty(mode) && !TextUtils.isEmpty(signSuffix)) {
         try {
            JSONObject root = new JSONObject(stored);
            String sign = JsonUtils.optString(root, "sign");
            int modeValue = 0;

            try {
               // A mode that is not a number falls back to 0.
               modeValue = Integer.parseInt(mode);
            } catch (NumberFormatException e) {
            }

            configs = new String(Base64.decode(root.getString("configs"), 2));
            String sePayConf;
            if(root.has("sePayConf")) {
               sePayConf = new String(Base64.decode(root.getString("sePayConf"), 2));
            } else {
               sePayConf = "";
            }

            // The signed text is the decoded configs, then sePayConf when present, then the stored
            // suffix.
            String signedData = configs + (TextUtils.isEmpty(sePayConf) ? "" : sePayConf) + signSuffix;
            String digestHex = null;

            try {
               byte[] bytes = signedData.getBytes();
               MessageDigest digest = MessageDigest.getInstance("SHA-1");
               digest.reset();
               digest.update(bytes);
               digestHex = CryptoUtil.bytesToHex(digest.digest());
            } catch (Exception e) {
            }

            // Hex-encodes the hex digest again, one pair per character: digest hex a1 gives 6131.
            // If SHA-1 failed, digestHex is null and this yields an empty string.
            String expected = toHexUpper(digestHex);
            // stored configs are only used when their signature matches
            if(!PreferenceUtils.forConfig(modeValue, sign).equals(expected)) {
               configs = "";
            }
         } catch (Exception e) {
            configs = "";
         }
      } else {
         configs = "";
      }

      JSONArray entries;
      try {
         // Empty or rejected configs fail to parse here, so the method returns an empty string.
         entries = new JSONArray(configs);
      } catch (JSONException e) {
         return "";
      }

      int length = entries.length();

      for(int index = 0; index < length; ++index) {
         Object entry = JsonUtils.getObjectAt(entries, index);
         if(entry != null) {
            // Each non-null entry is cast to JSONObject, so the array is expected to hold objects.
            JSONObject entryObject = (JSONObject)entry;
            if("app".equals(JsonUtils.optString(entryObject, "type"))) {
               String ca = JsonUtils.optString(entryObject, "ca");
               return new String(Base64.decode(ca, 2));
            }
         }
      }

      return "";
   }

   public static String toColonHex(byte[] bytes) {
      StringBuilder builder = new StringBuilder(bytes.length * 2);

      for(int index = 0; index < bytes.length; ++index) {
         // toHexString sign-extends negative bytes, so -1 gives ffffffff and only the last two
         // digits are kept; 10 gives a and is padded to 0A. Bytes {10, -1} give 0A:FF.
         String hex = Integer.toHexString(bytes[index]);
         int length = hex.length();
         if(length == 1) {
            hex = CommonUtils.concat("0", hex);
         }

         if(length > 2) {
            hex = hex.substring(length - 2, length);
         }

         builder.append(hex.toUpperCase());
         if(index < bytes.length - 1) {
            builder.append(':');
         }
      }

      return builder.toString();
   }

   /**
    * Unknown packages and packages mapped to an empty value both give 1000.
    */
   public static String getChannelId(Context context) {
      String packageName = CryptoUtil.getPackageName(context);
      String channel = channelMap.get(packageName);
      if(!TextUtils.isEmpty(channel)) {
         return channel;
      } else {
         return "1000";
      }
   }

   public static String toHexUpper(String text) {
      if(text == null) {
         return "";
      } else {
         char[] digits = "0123456789ABCDEF".toCharArray();
         StringBuilder builder = new StringBuilder("");
         // Uses the platform default charset; each byte becomes two uppercase hex digits, high
         // nibble first.
         byte[] bytes = text.getBytes();

         for(int index = 0; index < bytes.length; ++index) {
            builder.append(digits[(bytes[index] & 240) >> 4]);
            builder.append(digits[bytes[index] & 15]);
         }

         return builder.toString().trim();
      }
   }
}
