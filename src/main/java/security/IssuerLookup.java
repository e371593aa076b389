/*
 * Single-method contract turning one X509Certificate into another.
 */
package security;

import java.security.cert.X509Certificate;

public interface IssuerLookup {
    X509Certificate transform(X509Certificate cert);
}
