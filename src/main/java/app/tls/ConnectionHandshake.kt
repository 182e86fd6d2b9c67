/*
 * Holds an optional source that yields the peer certificate list when load() is called.
 */
package app.tls

import java.security.cert.Certificate

// okhttp3 Handshake: the peer certificates, read once from their source.
class ConnectionHandshake(val certificatesSource: CertificatesSource?) {
    fun interface CertificatesSource {
        fun load(): List<Certificate>
    }
}
