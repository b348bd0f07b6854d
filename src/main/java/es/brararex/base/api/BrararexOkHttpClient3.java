/*
 * Creates an OkHttp 3 client builder whose TLS setup trusts only the X.509 certificate in an
 * Android raw resource. readCert parses the certificate and buildKeyStore stores it under one
 * alias. getSafeOkHttpClient then derives an SSLContext and the single X509TrustManager that
 * OkHttp 3 requires alongside the socket factory. It returns the builder unbuilt, so callers can
 * add more settings before calling build().
 */
package es.brararex.base.api;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class BrararexOkHttpClient3 {

    // OkHttp
    private static final long HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024; // 10MB

    public static OkHttpClient.Builder getSafeOkHttpClient(Context ctx, int certificateResId) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        try {
            KeyStore keyStore = buildKeyStore(ctx, certificateResId);
            SSLContext sslContext = SSLContext.getInstance("SSL");
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Because the key store holds one entry, the resource certificate becomes the only
            // trust anchor.
            trustManagerFactory.init(keyStore);
            KeyManagerFactory keyManagerFactory =
                    KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, "keystore_pass".toCharArray());
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());

            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // OkHttp 3's sslSocketFactory(factory, trustManager) takes one X509TrustManager, so
            // anything but exactly one such manager is rejected; this IllegalStateException is not
            // in the catch list and propagates unwrapped.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }

            X509TrustManager trustManager = (X509TrustManager)trustManagers[0];
            // This new builder, carrying the socket factory and its matching trust manager,
            // replaces the one created at the start of the method and is what gets returned.
            builder = new OkHttpClient.Builder().sslSocketFactory(sslSocketFactory, trustManager);
        } catch (UnrecoverableKeyException | CertificateException | NoSuchAlgorithmException
                | IOException | KeyManagementException | KeyStoreException e) {
            // Checked failures, such as a resource that does not parse as a certificate, are
            // rethrown unchecked.
            throw new RuntimeException(e);
        }

        return builder;
    }

    private static KeyStore buildKeyStore(Context ctx, int certificateResId)
            throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // load(null, null) initialises an empty in-memory store, which must happen before any
        // entry is added.
        keyStore.load(null, null);

        keyStore.setCertificateEntry("ca", readCert(ctx, certificateResId));

        return keyStore;
    }

    private static Certificate readCert(Context ctx, int certificateResId)
            throws CertificateException, IOException {
        // An unknown resource id throws Resources.NotFoundException here, before the try, so no
        // stream is left open.
        InputStream caInput = ctx.getResources().openRawResource(certificateResId);

        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // The finally below closes the stream whether parsing succeeds or throws.
            return cf.generateCertificate(caInput);
        } finally {
            caInput.close();
        }
    }

}
