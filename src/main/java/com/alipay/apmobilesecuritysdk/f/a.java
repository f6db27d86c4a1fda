/*
 * Stores and reads single string values encrypted with the key from CryptoHelper.getKey(), either
 * in a named SharedPreferences file or as entries of a JSON object kept in a file at a given path.
 * A value can only be read back through the read overload that matches the store it was written
 * to. Every method swallows all failures, so reads return null and writes simply do nothing. The
 * two file overloads lock on the class, so their read-modify-write of the file does not interleave
 * across threads.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.content.SharedPreferences;

import app.security.SecurityUtils;
import app.security.core.crypto.CryptoHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class a {
	public static String a(Context context, String prefsName, String key) {
		if (context == null || SecurityUtils.isBlank(prefsName) || SecurityUtils.isBlank(key)) {
			return null;
		} else {
			try {
				SharedPreferences prefs = context.getSharedPreferences(prefsName, 0);
				String str = prefs.getString(key, "");
				// An empty or missing entry yields null without calling decrypt; mode 0 is
				// Context.MODE_PRIVATE.
				return SecurityUtils.isBlank(str) ? null : CryptoHelper.decrypt(CryptoHelper.getKey(), str);
			} catch (Throwable e) {
				return null;
			}
		}
	}

	public static String a(String f, String key) {
		synchronized (a.class) {
			if (SecurityUtils.isBlank(f) || SecurityUtils.isBlank(key)) {
				return null;
			}
			try {
				String data = SecurityUtils.readFile(f);
				if (SecurityUtils.isBlank(data)) {
					return null;
				}
				// getString throws when the key is absent, and the catch below turns that into
				// null.
				String data_re = new JSONObject(data).getString(key);
				if (SecurityUtils.isBlank(data_re)) {
					return null;
				}
				return CryptoHelper.decrypt(CryptoHelper.getKey(), data_re);
			} catch (Throwable e) {
				return null;
			}
		}
	}

	public static void a(Context context, String prefsName, String key, String data) {

		if (SecurityUtils.isBlank(prefsName) || SecurityUtils.isBlank(key) || context == null) {
			return;
		}
		try {
			String str = CryptoHelper.encrypt(CryptoHelper.getKey(), data);
			Map<String, String> map = new HashMap<>();
			map.put(key, str);
			SecurityUtils.writePrefs(context, prefsName, map);
		} catch (Throwable localThrowable) {
			return;
		}
	}

	public static void a(String f, String key, String value) {
		synchronized (a.class) {
			if ((SecurityUtils.isBlank(f)) || (SecurityUtils.isBlank(key))) {
				return;
			}
			try {
				String data = SecurityUtils.readFile(f);
				// If the file is blank or not valid JSON, a fresh object is used, so the rewrite
				// replaces the old contents with just this key.
				JSONObject jsonObject = new JSONObject();
				if (SecurityUtils.isNotBlank(data)) {
					try {
						jsonObject = new JSONObject(data);
					} catch (Exception localThrowable) {
						jsonObject = new JSONObject();
					}
				}
				jsonObject.put(key, CryptoHelper.encrypt(CryptoHelper.getKey(), value));
				SecurityUtils.writeFile(f, jsonObject.toString());
			} catch (Throwable localThrowable) {
				return;
			}
		}
	}
}
