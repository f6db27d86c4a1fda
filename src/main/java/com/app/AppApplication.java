/*
 * Application entry point that fills the shared ApiConstants fields, runs the base application
 * setup, and then logs the SHA-1 fingerprint of the app's first signing certificate as
 * colon-separated upper-case hex.
 */
package com.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.core.bootstrap.BaseApplication;
import app.api.ApiConstants;

import app.util.CommonUtils;

import com.privevia.log.LogUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class AppApplication extends BaseApplication {
    public static AppApplication instance;
    @Override
    public void onCreate() {
        instance = this;
        //应用包名，描述文件contentAuthority，一致
        ApiConstants.packageName = "com.privevia.nmairrecharge";
        ApiConstants.fileProviderAuthority = "com.privevia.nmairrecharge.fileProvider";
        ApiConstants.appVersion = "1502.2505.10";
        super.onCreate();
        /* 获取签名 */
        StringBuilder msgBuilder = CommonUtils.newBuilderWith("sha1:");
        Context thisContext = getApplicationContext();
        String sha1sign = null;
        try {
            PackageInfo packageInfo = thisContext.getPackageManager().getPackageInfo(
                    thisContext.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = packageInfo.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF maps a negative byte into 0 to 255; a byte 0x0A gives "a",
                // upper-cased to "A" and padded below to "0A".
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the colon appended after the last byte, so "0A:FF:" becomes "0A:FF".
            sha1sign = result.substring(0, result.length()-1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // If either exception was caught, sha1sign is still null and the appended text is "null".
        LogUtil.i("AppApplication",msgBuilder.append(sha1sign).toString());
    }
}
