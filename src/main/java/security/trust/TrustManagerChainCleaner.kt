/*
 * Lets OkHttp verify a server certificate chain through the platform's X509TrustManagerExtensions.
 * clean() returns the chain as the platform verified it and converts a trust failure into
 * SSLPeerUnverifiedException. Equality and hashing depend only on the identity of the trust
 * manager.
 */
package security.trust

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

/**
 * Validates a server chain through the platform trust manager extensions and returns the trusted chain.
 */
class TrustManagerChainCleaner(
    @JvmField val trustManager: X509TrustManager,
    @JvmField val extensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        // Each entry must be an X509Certificate; any other type throws ClassCastException before
        // verification starts.
        val certificates = chain.map { it as X509Certificate }.toTypedArray()
        try {
            // Verification always passes the auth type RSA and the hostname, and returns the chain
            // built by the platform rather than the input list.
            return extensions.checkServerTrusted(certificates, "RSA", hostname)
        } catch (exception: CertificateException) {
            // The message and cause of the original exception are kept, so callers see a
            // peer-verification error with the underlying reason attached.
            val sslPeerUnverifiedException = SSLPeerUnverifiedException(exception.message)
            sslPeerUnverifiedException.initCause(exception)
            throw sslPeerUnverifiedException
        }
    }

    override fun equals(other: Any?): Boolean {
        // Uses reference equality on the trust manager and ignores the extensions, which matches
        // the identity hash below.
        return other is TrustManagerChainCleaner && other.trustManager === trustManager
    }

    override fun hashCode(): Int {
        return System.identityHashCode(trustManager)
    }

}
