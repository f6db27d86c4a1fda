/*
 * Logs each hostname checked, then returns the platform default HostnameVerifier's verdict
 * unchanged, so this class adds no rule of its own.
 */
package app.net.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import app.util.CommonUtils;

/**
 * 主机名交给系统默认验证器校验，证书与主机名不符时拒绝.
 */
public final class AcceptAllHostnameVerifier implements  HostnameVerifier{
    public static final AcceptAllHostnameVerifier INSTANCE = new AcceptAllHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        CommonUtils.logInfoConcat("hostname:",hostname,"setHostnameVerifier");
        // The default verifier is fetched on every call, so a later
        // HttpsURLConnection.setDefaultHostnameVerifier change takes effect here.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
