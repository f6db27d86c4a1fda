package app.net.ssl;

import com.privevia.log.LogUtil;

import java.net.URI;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 主机名验证器：主机名与指定接口地址的主机一致时同样交给系统默认验证器校验，其余交给系统默认验证器
 */
public final class SelectiveHostnameVerifier implements HostnameVerifier {

    public static final SelectiveHostnameVerifier INSTANCE = new SelectiveHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        LogUtil.i("setHostnameVerifier", "hostname:" + hostname);
        if (isHostOf(hostname, "https://service.example:8443/pubsv-app-web/api/")
                || isHostOf(hostname, "https://service.example:8443/pubsv-app-web/openapi/")){
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    private static boolean isHostOf(String hostname, String url) {
        String host = URI.create(url).getHost();
        return hostname != null && host != null && host.equalsIgnoreCase(hostname);
    }
}
