/*
 * Logs each hostname under the tag setHostnameVerifier, then returns the platform default
 * HostnameVerifier's decision; INSTANCE lets callers share one object, since the class keeps no
 * state.
 */
package app.net.ssl;

import com.privevia.log.LogUtil;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 主机名验证器：记录主机名后，所有主机名都交给系统默认验证器校验
 */
public final class SelectiveHostnameVerifier implements HostnameVerifier {

    public static final SelectiveHostnameVerifier INSTANCE = new SelectiveHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        LogUtil.i("setHostnameVerifier", "hostname:" + hostname);
        // Every hostname goes to the default verifier, and this method never accepts a host on its
        // own.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
