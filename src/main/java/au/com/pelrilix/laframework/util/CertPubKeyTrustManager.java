/*
 * Validates a server certificate chain in three stages. It first rejects null or empty chains and
 * auth types other than RSA or ECDHE_RSA. It then runs every platform default X509 trust manager
 * over the chain. Finally it pins: the leaf certificate's public key must equal the public key of
 * one of the certificates given to the constructor. Passing all stages returns normally, and any
 * failure throws.
 */
package au.com.pelrilix.laframework.util;

import android.util.Log;

import java.security.KeyStore;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CertPubKeyTrustManager implements X509TrustManager {

    private static final String TAG = "CertManager";

    private final Certificate[] mCerts;

    /**
     * Every entry must be an X509Certificate, because the logging in the pin loop casts each one.
     */
    public CertPubKeyTrustManager(Certificate[] certs) {
        mCerts = certs;
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }

        if (chain.length <= 0) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }

        // The comparison ignores case; a null or any other auth type fails before the platform
        // checks run.
        if (!(authType != null && (authType.equalsIgnoreCase("RSA") || authType.equalsIgnoreCase("ECDHE_RSA")))) {
            throw new CertificateException("checkServerTrusted: AuthType is not RSA: " + authType);
        }

        // Perform customary SSL/TLS checks
        try {
            TrustManagerFactory tmf = TrustManagerFactory.
                    getInstance("X509");
            // A null KeyStore makes the factory use the platform's default trusted CA store.
            tmf.init((KeyStore)null);

            for (TrustManager trustManager : tmf.getTrustManagers()) {
                ((X509TrustManager)trustManager).checkServerTrusted(chain, authType);
            }
        } catch (Exception e) {
            // Any failure in the default checks, including a ClassCastException from the cast
            // above, is rethrown as CertificateException with the original as its cause.
            throw new CertificateException(e);
        }

        // Pin: the server's public key must match one of the known certificates
        Log.d(TAG, "Checking cert: " + chain[0].getSubjectDN());
        // Only the first chain entry, the server's own certificate in TLS order, is pinned.
        PublicKey serverPubKey = chain[0].getPublicKey();
        for (Certificate cert : mCerts) {
            Log.d(TAG, "Checking Pubkeys trusted against: " + ((X509Certificate) cert).getSubjectDN() + " - " + cert.getPublicKey().equals(serverPubKey));
            // Public keys are compared rather than whole certificates, so a reissued certificate
            // with the same key still matches.
            if (cert.getPublicKey().equals(serverPubKey)) {
                return;
            }
        }
        // Reached when no pinned key matches, including when the constructor was given an empty
        // array.
        throw new CertificateException(
                "checkServerTrusted: Unexpected public key: " + serverPubKey);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
