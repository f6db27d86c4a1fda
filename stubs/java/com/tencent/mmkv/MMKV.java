// Stand-in for MMKV (its native library cannot load on the JVM that runs the app here): only the members this app
// calls. Each store is a properties file under the root directory, written through on every change.
package com.tencent.mmkv;

import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static String rootDir;
    private static MMKVHandler handler;
    private static final Map<String, MMKV> STORES = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException e) {
                if (handler != null) {
                    handler.onMMKVFileLengthError(file.getName());
                }
            }
        }
    }

    /** No native library to load here: the loader is not called. */
    public static String initialize(String root, LibLoader loader) {
        rootDir = root;
        new File(root).mkdirs();
        return root;
    }

    public static void setLogLevel(MMKVLogLevel level) {
    }

    public static void registerHandler(MMKVHandler mmkvHandler) {
        handler = mmkvHandler;
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV store = STORES.get(mmapID);
        if (store == null) {
            store = new MMKV(new File(rootDir, mmapID));
            STORES.put(mmapID, store);
        }
        return store;
    }

    private synchronized boolean set(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.setProperty(key, value instanceof Set ? String.join("\u0000", (Set<String>) value) : value.toString());
        }
        try (OutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean encode(String key, String value) {
        return set(key, value);
    }

    public boolean encode(String key, boolean value) {
        return set(key, value);
    }

    public boolean encode(String key, int value) {
        return set(key, value);
    }

    public boolean encode(String key, long value) {
        return set(key, value);
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public int decodeInt(String key, int defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public long decodeLong(String key, long defaultValue) {
        String value = values.getProperty(key);
        return value == null ? defaultValue : Long.parseLong(value);
    }

    public void removeValueForKey(String key) {
        set(key, null);
    }

    public synchronized void clearAll() {
        values.clear();
        set("", null);
    }

    @Override
    public boolean contains(String key) {
        return values.containsKey(key);
    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, String> all = new HashMap<>();
        for (String key : values.stringPropertyNames()) {
            all.put(key, values.getProperty(key));
        }
        return all;
    }

    @Override
    public String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        String value = values.getProperty(key);
        if (value == null) {
            return defValues;
        }
        Set<String> set = new HashSet<>();
        for (String item : value.split("\u0000")) {
            if (!item.isEmpty()) {
                set.add(item);
            }
        }
        return set;
    }

    @Override
    public int getInt(String key, int defValue) {
        return decodeInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return decodeLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        String value = values.getProperty(key);
        return value == null ? defValue : Float.parseFloat(value);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return decodeBool(key, defValue);
    }

    @Override
    public Editor edit() {
        return this;
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        throw new UnsupportedOperationException("Not implement in MMKV");
    }

    @Override
    public Editor putString(String key, String value) {
        set(key, value);
        return this;
    }

    @Override
    public Editor putStringSet(String key, Set<String> value) {
        set(key, value);
        return this;
    }

    @Override
    public Editor putInt(String key, int value) {
        set(key, value);
        return this;
    }

    @Override
    public Editor putLong(String key, long value) {
        set(key, value);
        return this;
    }

    @Override
    public Editor putFloat(String key, float value) {
        set(key, value);
        return this;
    }

    @Override
    public Editor putBoolean(String key, boolean value) {
        set(key, value);
        return this;
    }

    @Override
    public Editor remove(String key) {
        set(key, null);
        return this;
    }

    @Override
    public Editor clear() {
        clearAll();
        return this;
    }

    @Override
    public boolean commit() {
        return true;
    }

    @Override
    public void apply() {
    }
}
