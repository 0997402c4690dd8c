package com.lzy.okgo.https;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Stand-in for OkGo's HttpsUtils (com.lzy.okgo, served by no registry): builds the SSL socket factory and trust
 * manager for OkHttp, either trusting every server or trusting the given certificates with an optional client key.
 */
public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /** Accepts every host name. */
    public static final HostnameVerifier UnSafeHostnameVerifier = (hostname, session) -> true;

    /** Trusts every server certificate. */
    private static final X509TrustManager UnSafeTrustManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

    /** Trusts every server. */
    public static SSLParams getSslSocketFactory() {
        return build(null, UnSafeTrustManager);
    }

    /** Trusts the servers that the given trust manager trusts. */
    public static SSLParams getSslSocketFactory(X509TrustManager trustManager) {
        return build(null, trustManager);
    }

    /**
     * Trusts the servers whose chain ends in one of the given X.509 certificates (the platform's trust when none
     * can be read) and presents the client key of the BKS key store, when there is one.
     */
    public static SSLParams getSslSocketFactory(InputStream bksFile, String password, InputStream... certificates) {
        X509TrustManager trustManager = null;
        try {
            trustManager = trustManager(certificatesStore(certificates));
        } catch (Exception e) {
            e.printStackTrace();
        }
        KeyManager[] keyManagers = null;
        if (bksFile != null && password != null) {
            try {
                KeyStore clientStore = KeyStore.getInstance("BKS");
                clientStore.load(bksFile, password.toCharArray());
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(clientStore, password.toCharArray());
                keyManagers = kmf.getKeyManagers();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // When no certificate can be read this uses the platform's trust, whereas OkGo's falls
            // back to trusting every server.
            return build(keyManagers, trustManager != null ? trustManager : trustManager(null));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static X509Certificate readCrtToPublicKey(InputStream crt) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(crt);
    }

    private static KeyStore certificatesStore(InputStream... certificates) throws Exception {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        store.load(null);
        int index = 0;
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        for (InputStream in : certificates) {
            if (in == null) continue;
            for (Certificate c : factory.generateCertificates(in)) {
                store.setCertificateEntry("certificate" + index++, c);
            }
        }
        if (index == 0) throw new IllegalArgumentException("no certificate");
        return store;
    }

    /** The X.509 trust manager for the store, or the platform's for null. */
    private static X509TrustManager trustManager(KeyStore store) throws GeneralSecurityException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        for (TrustManager tm : tmf.getTrustManagers()) {
            if (tm instanceof X509TrustManager) return (X509TrustManager) tm;
        }
        throw new GeneralSecurityException("no X509TrustManager");
    }

    private static SSLParams build(KeyManager[] keyManagers, X509TrustManager trustManager) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers, new TrustManager[]{trustManager}, null);
            SSLParams params = new SSLParams();
            params.sSLSocketFactory = context.getSocketFactory();
            params.trustManager = trustManager;
            return params;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
