/*
 * Null-tolerant accessors over org.json: they return a default instead of throwing when the object
 * or array is null, the key is missing, the index is out of range or the conversion fails. Strings
 * default to empty, ints to 0, objects and arrays to null.
 */
package app.pay.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
   public static String getStringAt(JSONArray array, int index) {
      if(array != null && index >= 0 && index < array.length()) {
         try {
            return array.getString(index);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      return "";
   }

   public static String optString(JSONObject object, String key) {
      if(hasKey(object, key)) {
         try {
            return object.getString(key);
         } catch (JSONException e) {
            // Conversion failures are swallowed and fall through to the empty-string default.
            JsonUtils.class.toString();
         }
      }

      return "";
   }

   public static int optInt(JSONObject object, String key) {
      if(hasKey(object, key)) {
         try {
            return object.getInt(key);
         } catch (JSONException e) {
            JsonUtils.class.toString();
         }
      }

      return 0;
   }

   public static Object getObjectAt(JSONArray array, int index) {
      if(array != null && index < array.length() && index >= 0) {
         try {
            return array.get(index);
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      return null;
   }

   public static JSONObject optJsonObject(JSONObject object, String key) {
      if(hasKey(object, key)) {
         try {
            return object.getJSONObject(key);
         } catch (JSONException e) {
            JsonUtils.class.toString();
         }
      }

      return null;
   }

   public static JSONArray optJsonArray(JSONObject object, String key) {
      if(hasKey(object, key)) {
         try {
            return object.getJSONArray(key);
         } catch (JSONException e) {
            JsonUtils.class.toString();
         }
      }

      return null;
   }

   public static List<JSONArray> optJsonArrayList(JSONObject object, String key) {
      // A missing key yields an empty list, never null.
      ArrayList<JSONArray> list = new ArrayList<>(1);
      JSONArray array = optJsonArray(object, key);

      for(int index = 0; array != null && index < array.length(); ++index) {
         // Each element is cast to JSONArray, so the value is expected to be an array of arrays.
         list.add((JSONArray)getObjectAt(array, index));
      }

      return list;
   }

   public static boolean hasKey(JSONObject object, String key) {
      // A null object counts as absent, which lets every opt method skip its own null check.
      return object != null && object.has(key);
   }
}
