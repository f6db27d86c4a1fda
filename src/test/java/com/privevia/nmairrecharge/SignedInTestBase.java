package com.privevia.nmairrecharge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Map;

import app.preference.MmkvPreference;
import stubs.backend.Store;

/** Signs the seeded user in at the backend stand-in and keeps the session where the app's login keeps it. */
public abstract class SignedInTestBase extends AppTestBase {

    @Before
    public void signIn() throws Exception {
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest(Store.SEED_PASSWORD.getBytes(StandardCharsets.UTF_8))));
        HttpURLConnection c = (HttpURLConnection) new URL(context.getString(R.string.api_base_url) + "user/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("tel=" + Store.SEED_TEL + "&password=" + md5).getBytes(StandardCharsets.UTF_8));
        }
        Map<?, ?> module = (Map<?, ?>) new com.google.gson.Gson()
                .fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), Map.class).get("module");
        MmkvPreference store = MmkvPreference.getExitClearStore();
        store.store.putString("0", (String) module.get("srcUser"));
        store.store.putString("access_token", (String) module.get("token"));
        store.store.putString("account_tel", Store.SEED_TEL);
        store.store.putBoolean("is_login", true);
        core.data.local.constants.CommonConstants.setSRCUSER((String) module.get("srcUser"));
        core.data.local.constants.CommonConstants.setTOKEN((String) module.get("token"));
    }

    /** Posts a form to the backend stand-in as the signed-in user and returns the answer's module. */
    protected Object post(String path, String form) throws Exception {
        return post(path, "application/x-www-form-urlencoded", form.getBytes(StandardCharsets.UTF_8));
    }

    /** Posts a body of the given type (a multipart upload, say) the same way. */
    protected Object post(String path, String contentType, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(context.getString(R.string.api_base_url) + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("token", MmkvPreference.getExitClearStore().store.getString("access_token", ""));
        c.setRequestProperty("Content-Type", contentType);
        c.getOutputStream().write(body);
        return new com.google.gson.Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), Map.class).get("module");
    }

    /** Lets the main looper's clock run on so that layout passes (RecyclerView items) happen. */
    protected static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
