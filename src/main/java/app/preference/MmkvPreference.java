/*
 * Keeps named MMKV stores behind cached wrappers and saves any Serializable object in them as
 * Base64 text. The two store getters build one wrapper per key from the shared mmkvs map on first
 * use and cache it in instances, and getInstance returns the exit-clear store. putObject turns an
 * object into Java serialization bytes, Base64-encodes them and writes the string; getObject reads
 * the string back and reverses each step.
 */
package app.preference;

import android.util.Base64;

import com.privevia.log.LogUtil;
import com.tencent.mmkv.MMKV;

import org.apache.commons.lang3.exception.ExceptionUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MmkvPreference {
    /**
     * Unlike the final aliases below, this can be reassigned, and doing so leaves mmkv and storage
     * pointing at the store given to the constructor.
     */
    public MMKV store;
    /** Other names callers use for the same store. */
    public final MMKV mmkv, storage;
    /**
     * Each getter reads its key here only once, when it first builds its wrapper. If the key is
     * not filled before that call, the cached wrapper holds a null store and every later get or
     * put throws NullPointerException.
     */
    public final static Map<String, MMKV> mmkvs = new HashMap<>();
    public final static Map<String, MmkvPreference> instances = Collections.synchronizedMap(new HashMap<>());

    public MmkvPreference(MMKV store) {
        this.store = store;
        this.mmkv = store;
        this.storage = store;
    }

    /** The default store: the one cleared on sign-out. */
    public static MmkvPreference getInstance() {
        return getExitClearStore();
    }

    public static MmkvPreference getExitClearStore() {
        String key = "exit_clear_key";

        // The unlocked read handles the common case. The second read under the class lock keeps
        // two threads that both saw null from creating two wrappers.
        MmkvPreference instance = instances.get(key);
        if (instance == null) {
            synchronized (MmkvPreference.class) {
                instance = instances.get(key);
                if (instance == null) {
                    instance = new MmkvPreference(mmkvs.get(key));
                    instances.put(key, instance);
                }
            }
        }

        return instance;
    }

    public static MmkvPreference getPerpetualSaveStore() {
        String key = "perpetual_save_key";

        MmkvPreference instance = instances.get(key);
        if (instance == null) {
            synchronized (MmkvPreference.class) {
                instance = instances.get(key);
                if (instance == null) {
                    instance = new MmkvPreference(mmkvs.get(key));
                    instances.put(key, instance);
                }
            }
        }

        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T getObject(String preferenceName) {
        // An absent key ends in null, the same result as a failed read or a stored null, so
        // callers cannot tell these apart.
        boolean containsValue = store.contains(preferenceName);
        if (containsValue) {
            Object storePerson;
            String loginPreference = store.decodeString(preferenceName, null);
            byte[] base64Bytes = Base64.decode(loginPreference, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                storePerson = ois.readObject();
                // The cast is unchecked, so an object of another type fails with
                // ClassCastException where the caller uses the result, not here.
                return (T) storePerson;
            } catch (ClassNotFoundException | IOException e) {
                LogUtil.e("PreferenceUtil", "异常信息:" + ExceptionUtils.getStackTrace(e));
                return null;
            } finally {
                try {
                    bais.close();
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    LogUtil.e("PreferenceUtil", "异常信息:" + ExceptionUtils.getStackTrace(e));
                }
            }
        }
        return null;
    }

    /**
     * Any IOException, including one for an object that does not implement Serializable, is logged
     * and gives false.
     */
    public boolean putObject(String preferenceName, Object objectClass) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(objectClass);
            String saveStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            store.encode(preferenceName, saveStr);
            return true;
        } catch (IOException e) {
            LogUtil.e("PreferenceUtil", "异常信息:" + ExceptionUtils.getStackTrace(e));
            return false;
        } finally {
            try {
                baos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                LogUtil.e("PreferenceUtil", "异常信息:" + ExceptionUtils.getStackTrace(e));
            }
        }
    }
}
