package com.privevia.nmairrecharge.util;

import android.util.Base64;

import app.preference.MmkvPreference;

import com.tencent.mmkv.MMKV;

/**
 * Key/value settings of the old screens, kept in the app's MMKV store (the store the current
 * screens and the login write), so both read the same values.
 */
public class SpUtil
{
private static MMKV store() { return MmkvPreference.getInstance().store; }

/** Value of key, or def when absent; the type follows def (String, Boolean, Integer, Long, Float). */
@SuppressWarnings("unchecked")
public static <T> T get(String key, T def)
{
    MMKV s = store();
    if (!s.contains(key)) return def;
    if (def instanceof Boolean) return (T) Boolean.valueOf(s.decodeBool(key, (Boolean) def));
    if (def instanceof Integer) return (T) Integer.valueOf(s.decodeInt(key, (Integer) def));
    if (def instanceof Long) return (T) Long.valueOf(s.decodeLong(key, (Long) def));
    if (def instanceof Float) return (T) Float.valueOf(s.getFloat(key, (Float) def));
    return (T) s.decodeString(key, (String) def);
}

/** Bytes stored under key (kept as Base64 text; null when absent). */
public static Object get(String key)
{
    String text = store().decodeString(key, null);
    return text == null ? null : Base64.decode(text, Base64.DEFAULT);
}

public static void put(String key, Object value)
{
    MMKV s = store();
    if (value == null) s.removeValueForKey(key);
    else if (value instanceof Boolean) s.encode(key, (Boolean) value);
    else if (value instanceof Integer) s.encode(key, (Integer) value);
    else if (value instanceof Long) s.encode(key, (Long) value);
    else if (value instanceof Float) s.putFloat(key, (Float) value);
    else if (value instanceof byte[]) s.encode(key, Base64.encodeToString((byte[]) value, Base64.DEFAULT));
    else s.encode(key, value.toString());
}

public static String getString(String key, String def) { return get(key, def); }

public static void putString(String key, String value) { put(key, value); }

public static String getValue(String key, String def) { return getString(key, def); }

public static boolean getBoolean(String key, boolean def) { return get(key, def); }

public static void putBoolean(String key, boolean value) { put(key, value); }

public static int getInt(String key, int def) { return get(key, def); }

public static void putInt(String key, int value) { put(key, value); }

public static Object getObject(String key) { return get(key); }

public static void putObject(String key, Object value) { put(key, value); }
}
