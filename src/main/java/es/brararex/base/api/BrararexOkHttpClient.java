/*
 * Builds OkHttp 2 clients whose TLS socket factory trusts one of two sources: the device's default
 * trust store, or a single X.509 certificate read from an Android raw resource. For the resource
 * path, readCert parses the certificate, buildKeyStore puts it into a fresh in-memory key store,
 * and each getSafeOkHttpClient overload turns that store into trust and key managers for an
 * SSLContext. Checked setup failures reach callers as a RuntimeException that wraps the cause.
 */
package es.brararex.base.api;

import android.content.Context;

import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.internal.tls.OkHostnameVerifier;

import java.io.File;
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

public class BrararexOkHttpClient {

    // OkHttp
    private static final long HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024; // 10MB

    /**
     * Needs no context or resource: the client trusts what the platform trust store trusts, speaks
     * only HTTP/1.1 and checks host names with OkHttp's own verifier.
     */
    public static OkHttpClient getUnsafeOkHttpClient() {
        try {
            // The platform's trust managers check the server's certificate chain
            final TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The cast selects init(KeyStore) over init(ManagerFactoryParameters); a null key
            // store makes the factory use the platform's default trust anchors.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // Install the platform's trust managers
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            // Create an ssl socket factory with them
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient okHttpClient = new OkHttpClient();
            okHttpClient.setSslSocketFactory(sslSocketFactory);
            // With HTTP/1.1 as the only protocol, the client does not negotiate HTTP/2 or SPDY.
            okHttpClient.setProtocols(Arrays.asList(Protocol.HTTP_1_1));
            // The certificate must be issued for the host that is called
            okHttpClient.setHostnameVerifier(OkHostnameVerifier.INSTANCE);
            return okHttpClient;
        } catch (Exception e) {
            // Every failure, checked or not, is rethrown wrapped in an unchecked exception.
            throw new RuntimeException(e);
        }
    }


    /**
     * The resource is read again on each call, so each client gets its own key store; no cache is
     * attached.
     */
    public static OkHttpClient getSafeOkHttpClient(Context ctx, int certificateResId) {
        OkHttpClient okHttpClient = new OkHttpClient();
        try {
            KeyStore keyStore = buildKeyStore(ctx, certificateResId);
            SSLContext sslContext = SSLContext.getInstance("SSL");
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising from the one-entry key store makes the resource certificate the sole
            // trust anchor in place of the platform defaults.
            trustManagerFactory.init(keyStore);
            KeyManagerFactory keyManagerFactory =
                    KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, "keystore_pass".toCharArray());
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());
            okHttpClient.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (UnrecoverableKeyException | CertificateException | NoSuchAlgorithmException
                | IOException | KeyManagementException | KeyStoreException e) {
            // Only the listed checked exceptions are wrapped; runtime exceptions, such as
            // Resources.NotFoundException for an unknown id, pass through unchanged.
            throw new RuntimeException(e);
        }
        return okHttpClient;
    }

    /**
     * The TLS setup matches the two-argument overload; when caching is true, a response disk cache
     * is attached afterwards.
     */
    public static OkHttpClient getSafeOkHttpClient(Context ctx, int certificateResId, boolean caching) {
        OkHttpClient okHttpClient = new OkHttpClient();
        try {
            KeyStore keyStore = buildKeyStore(ctx, certificateResId);
            SSLContext sslContext = SSLContext.getInstance("SSL");
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            KeyManagerFactory keyManagerFactory =
                    KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, "keystore_pass".toCharArray());
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());
            okHttpClient.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (UnrecoverableKeyException | CertificateException | NoSuchAlgorithmException
                | IOException | KeyManagementException | KeyStoreException e) {
            throw new RuntimeException(e);
        }
        if (caching) {
            // Cache Picasso Request
            File cacheDir = ctx.getCacheDir();
            // If getCacheDir() yields null, the client is returned without a cache rather than
            // failing.
            if (cacheDir != null) {
                // Responses are stored in a PicassoCache subdirectory of the app cache, limited to
                // HTTP_RESPONSE_DISK_CACHE_MAX_SIZE bytes.
                cacheDir = new File(cacheDir, "PicassoCache");
                Cache cache = new Cache(cacheDir, HTTP_RESPONSE_DISK_CACHE_MAX_SIZE);
                okHttpClient.setCache(cache);
            }
        }
        return okHttpClient;
    }

    private static KeyStore buildKeyStore(Context ctx, int certificateResId)
            throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // load(null, null) initialises an empty store; without it, setCertificateEntry throws
        // KeyStoreException.
        keyStore.load(null, null);

        // The store holds just this one trusted certificate, under alias "ca".
        keyStore.setCertificateEntry("ca", readCert(ctx, certificateResId));

        return keyStore;
    }

    private static Certificate readCert(Context ctx, int certificateResId)
            throws CertificateException, IOException {
        // An unknown id throws before the try block, so in that case there is no stream to close.
        InputStream caInput = ctx.getResources().openRawResource(certificateResId);

        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // generateCertificate reads one certificate from the stream and accepts DER or PEM
            // encoding; the finally closes the stream even when parsing throws.
            return cf.generateCertificate(caInput);
        } finally {
            caInput.close();
        }
    }

}
