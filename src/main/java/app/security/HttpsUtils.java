/*
 * Builds TLS settings for HTTPS clients. buildSslConfig makes an SSLContext from optional client
 * keys and CA certificates, then returns its socket factory together with the X509TrustManager it
 * used. When trust managers come back null, it falls back to the system trust store.
 * hostnameVerifier accepts the API server's host outright and passes other names to the platform
 * default verifier.
 */
package app.security;

import org.apache.commons.lang3.exception.ExceptionUtils;
import com.privevia.log.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {
    // 信任所有服务器证书
    public static X509TrustManager trustAllManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted( X509Certificate[] x509Certificates, String s) throws CertificateException
        {}

        @Override
        public void checkServerTrusted( X509Certificate[] x509Certificates, String s) throws CertificateException
        {}

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // Both check methods above return without throwing, and the accepted issuers list is
            // empty rather than null.
            return new X509Certificate[]{};
        }
    };

    // 接口服务器的主机名直接放行，其余主机使用默认校验
    public static HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify( String s, SSLSession sslSession) {
            boolean result = false;
            // Both URLs name the same host, so the two checks match the same names. The match
            // ignores case, and the session is not examined for those names.
            if (isApiHost(s, "https://server.example:8443/pubsv-app-web/api/") || isApiHost(s, "https://server.example:8443/pubsv-app-web/openapi/")) {
                result = true;
            } else {
                result = HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
            return result;
        }
    };

    private static boolean isApiHost(String host, String url) {
        // A null host gives false before the constant is parsed.
        return host != null && host.equalsIgnoreCase(URI.create(url).getHost());
    }



    /**
     * 持有生成的 SSLSocketFactory 和 X509TrustManager 对象。
     */
    public static class SslConfig {
        /**
         * socketFactory comes from an SSLContext initialized with trustManager, so the two agree.
         */
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }
    public static SslConfig buildSslConfig() {
        // Empty, so createTrustManagers returns null and the system default trust store is used
        // below.
        InputStream[] caFiles = {  };

        SslConfig sslConfig = new SslConfig();
        try {
            // 设置 KeyManagers.
            KeyManager[] keyManagers = createKeyManagers(null, null);

            // 设置 TrustManagers.
            TrustManager[] trustManagers = createTrustManagers(caFiles);
            X509TrustManager trustManager = null;
            // Only the first X509TrustManager found is kept.
            if (trustManagers != null) {
                for (TrustManager trustManager1 : trustManagers) {
                    if (trustManager1 instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) trustManager1;
                        break;
                    }
                }
            } else {
                // 未提供证书时使用系统默认的信任证书
                TrustManagerFactory defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory load the platform's installed CA certificates.
                defaultFactory.init((KeyStore) null);
                for (TrustManager defaultManager : defaultFactory.getTrustManagers()) {
                    if (defaultManager instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) defaultManager;
                        break;
                    }
                }
            }
            SSLContext tlsContext = SSLContext.getInstance("TLS");
            tlsContext.init(keyManagers, new TrustManager[]{trustManager}, null);

            sslConfig.socketFactory = tlsContext.getSocketFactory();
            sslConfig.trustManager = trustManager;

        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }

        return sslConfig;
    }


    /**
     * 简单封装 KeyManager, 不需要的话直接传 null
     *
     * @param bks      bks
     * @param password bks密码
     * @return KeyManager[]
     */
    public static KeyManager[] createKeyManagers(InputStream bks, String password) {
        // If either argument is null, this returns null, which SSLContext.init treats as a request
        // for its default key managers.
        if (bks == null || password == null) {
            return null;
        }
        try {
            // The same password unlocks both the BKS store and the private keys inside it.
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bks, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            KeyManager[] keyManagers = keyManagerFactory.getKeyManagers();
            return keyManagers;
        } catch (Exception e) {
            LogUtil.e("HttpsUtils", "异常:" + ExceptionUtils.getStackTrace(e));
            return null;
        }
    }

    /**
     * 简单封装 TrustManager, 不需要的话直接传null
     *
     * @param cers .cer证书
     * @return TrustManager[]
     */
    public static TrustManager[] createTrustManagers(InputStream... cers ) {
        // A call with no streams passes an empty array, not null, so the length check returns
        // null.
        if (cers == null || cers.length <= 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null input creates an empty key store for the certificates below.
            trustStore.load(null);
            int index = 0;
            for (InputStream cer : cers) {
                // Aliases are stream positions: three streams become entries 0, 1 and 2. Each
                // stream is closed right after its certificate is read.
                String certificateAlias = Integer.toString(index++);
                trustStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(cer));
                try {
                    if (cer != null)
                        cer.close();
                } catch (IOException e) {
                    LogUtil.e("HttpsUtils", "异常:" + ExceptionUtils.getStackTrace(e));
                }
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            return trustManagers;
        } catch (Exception e) {
            LogUtil.e("HttpsUtils", "异常:" + ExceptionUtils.getStackTrace(e));
        }
        return null;
    }
}
