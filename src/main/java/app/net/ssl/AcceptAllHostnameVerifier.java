package app.net.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import app.util.CommonUtils;

/**
 * 接受所有主机名，不做任何校验。不建议使用，可能遭受中间人攻击.
 */
public final class AcceptAllHostnameVerifier implements  HostnameVerifier{
    public static final AcceptAllHostnameVerifier INSTANCE = new AcceptAllHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        CommonUtils.logInfoConcat("hostname:",hostname,"setHostnameVerifier");
        return true;
    }
}
