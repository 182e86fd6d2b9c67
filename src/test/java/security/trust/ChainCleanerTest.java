/*
 * Robolectric test of TrustManagerChainCleaner, a CertificateChainCleaner that gets the validated
 * chain from X509TrustManagerExtensions. Three certificates, embedded as base64 bodies, are parsed
 * with a MIME decoder. A KeyStore that holds only the test root backs RootTrust, which builds the
 * path with the JDK's PKIX builder. The test expects a leaf sent with an unrelated certificate to
 * come back as leaf then root. It also expects a chain with no path to the root to fail with
 * SSLPeerUnverifiedException, carrying the underlying CertificateException.
 */
package security.trust;

import static org.junit.Assert.*;

import android.net.http.X509TrustManagerExtensions;
import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.*;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;
import okhttp3.internal.tls.CertificateChainCleaner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chain cleaner hands a server chain to the platform's trust manager extensions and returns the trusted chain. */
@RunWith(RobolectricTestRunner.class)
public class ChainCleanerTest {
    // A test root, a "localhost" certificate it signed, and a self-signed "localhost" one (valid 2000-2099).
    private static final String CA = """
            MIIBTjCB9aADAgECAhQgRHWpT6labkZYUSoULbh555n6tDAKBggqhkjOPQQDAjAU
            MRIwEAYDVQQDDAlUZXN0IFJvb3QwIBcNMDAwMTAxMDAwMDAwWhgPMjA5OTEyMzEw
            MDAwMDBaMBQxEjAQBgNVBAMMCVRlc3QgUm9vdDBZMBMGByqGSM49AgEGCCqGSM49
            AwEHA0IABBqkX1n/KcG3+zjxiZJ17VEFoJT2AtPUvIfbHpwgLZQnAUp7sar5dRe0
            F6OUN2SB0bwuabiZ8Qf44DM9cB8xJ2KjIzAhMA8GA1UdEwEB/wQFMAMBAf8wDgYD
            VR0PAQH/BAQDAgIEMAoGCCqGSM49BAMCA0gAMEUCIQCWjsevNqwWI0lfeY6d7AV5
            uv4v+NpUUPfDqq0KNKH0fQIgUSZ11utHIxSLlBcAP0EEn0WzmE7e4NZjP9IK1F0L
            h8M=
            """;
    private static final String LEAF = """
            MIIBZzCCAQ2gAwIBAgIUK13MGquFWQ+Hzyfk57dJ0JTZ82QwCgYIKoZIzj0EAwIw
            FDESMBAGA1UEAwwJVGVzdCBSb290MCAXDTAwMDEwMTAwMDAwMFoYDzIwOTkxMjMx
            MDAwMDAwWjAUMRIwEAYDVQQDDAlsb2NhbGhvc3QwWTATBgcqhkjOPQIBBggqhkjO
            PQMBBwNCAASFOlsIVO4ong8MYLCmN84nY3tYoeih8a3s4/+CtctS5bvCHjHXcRc/
            3LlOBHgU1cEPYROl1h0z3F9VhFnDRGtJozswOTAMBgNVHRMBAf8EAjAAMBQGA1Ud
            EQQNMAuCCWxvY2FsaG9zdDATBgNVHSUEDDAKBggrBgEFBQcDATAKBggqhkjOPQQD
            AgNIADBFAiBIWnv6usnSG17T3Jgp4UHPl2JZ4CP1S8Fj1aUGJK21UgIhANeOSygr
            cO7xiFsWKz66EYgijmJajKPlImtLJbOb5WWM
            """;
    private static final String OTHER = """
            MIIBZzCCAQ2gAwIBAgIUa/SlK+42PEMFDSiGYQEDxb458PYwCgYIKoZIzj0EAwIw
            FDESMBAGA1UEAwwJbG9jYWxob3N0MCAXDTAwMDEwMTAwMDAwMFoYDzIwOTkxMjMx
            MDAwMDAwWjAUMRIwEAYDVQQDDAlsb2NhbGhvc3QwWTATBgcqhkjOPQIBBggqhkjO
            PQMBBwNCAARXoVWLEZfdhyAkB37wcuBIC7Wbf3Fg42mSSIcV3/zzeoPgMDqYbk+Z
            u2aFyUIc4jWrpeUj9St0tDkaQCQJZQGOozswOTAMBgNVHRMBAf8EAjAAMBQGA1Ud
            EQQNMAuCCWxvY2FsaG9zdDATBgNVHSUEDDAKBggrBgEFBQcDATAKBggqhkjOPQQD
            AgNIADBFAiEA7g9xlZrw7zGx5PUDXRiPAPkfNU56Hgg+d10sPKRrbWcCIBLSvyhn
            cQ1gtXRxIe1YwXy+vypL+F3BzJPZieHbYrqD
            """;

    // Trusts the test root, in the form X509TrustManagerExtensions takes from a trust manager other than Conscrypt's
    // (whose native code does not load here): checkServerTrusted with a host answers the validated chain.
    public static final class RootTrust implements X509TrustManager {
        /**
         * Every trusted-certificate entry in this store is a possible root. A store with none
         * makes the PKIXBuilderParameters constructor throw, which then comes out as
         * CertificateException.
         */
        final KeyStore anchors;

        RootTrust(KeyStore anchors) {
            this.anchors = anchors;
        }

        /**
         * authType and host are never read, so the chain alone decides. The result lists the built
         * path from leaf upward, followed by the anchor's certificate.
         */
        public List<X509Certificate> checkServerTrusted(X509Certificate[] chain, String authType, String host)
                throws CertificateException {
            try {
                X509CertSelector target = new X509CertSelector();
                // The chain must hold at least one certificate, and its first one is the end
                // entity that the path has to reach.
                target.setCertificate(chain[0]);
                PKIXBuilderParameters params = new PKIXBuilderParameters(anchors, target);
                // With revocation checking on, the PKIX builder would ask for CRLs or OCSP answers
                // for each certificate and, finding none, reject the path.
                params.setRevocationEnabled(false);
                // The chain that was presented is the only pool of intermediates. Certificates in
                // it that lie on no path, like OTHER in the test, are left out of the result.
                params.addCertStore(CertStore.getInstance("Collection", new CollectionCertStoreParameters(Arrays.asList(chain))));
                // This throws CertPathBuilderException when nothing links chain[0] to an anchor,
                // as with the self-signed OTHER on its own.
                PKIXCertPathBuilderResult path = (PKIXCertPathBuilderResult) CertPathBuilder.getInstance("PKIX").build(params);
                List<X509Certificate> trusted = new ArrayList<>();
                path.getCertPath().getCertificates().forEach(c -> trusted.add((X509Certificate) c));
                // A PKIX CertPath leaves out the trust anchor, so the root is added here, which
                // makes the trusted case come out as leaf, root.
                trusted.add(path.getTrustAnchor().getTrustedCert());
                return trusted;
            } catch (java.security.GeneralSecurityException e) {
                // Wrapping keeps the builder's failure as the cause of the CertificateException
                // that the cleaner gets.
                throw new CertificateException(e);
            }
        }

        @Override public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // The host is passed as null, which the three-argument form ignores anyway.
            checkServerTrusted(chain, authType, null);
        }

        @Override public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            throw new CertificateException("no clients");
        }

        @Override public X509Certificate[] getAcceptedIssuers() {
            // The accepted-issuer list is empty, because path building reads the KeyStore
            // directly.
            return new X509Certificate[0];
        }
    }

    private static Certificate cert(String base64) throws Exception {
        // The MIME decoder skips the line breaks left in the text blocks, which the basic decoder
        // would reject.
        return CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
    }

    @Test
    public void cleansATrustedChainAndRejectsAnUntrustedOne() throws Exception {
        Certificate root = cert(CA);
        Certificate leaf = cert(LEAF);
        Certificate other = cert(OTHER);
        KeyStore anchors = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null, null) starts an empty store. Adding an entry before this call throws
        // KeyStoreException.
        anchors.load(null, null);
        anchors.setCertificateEntry("root", root);
        X509TrustManager platform = new RootTrust(anchors);
        // One RootTrust instance serves both as the plain trust manager and as the one that the
        // extensions wrap.
        CertificateChainCleaner cleaner = new TrustManagerChainCleaner(platform, new X509TrustManagerExtensions(platform));

        // the unrelated certificate is dropped and the root added
        assertEquals(Arrays.asList(leaf, root), cleaner.clean(Arrays.asList(leaf, other), "localhost"));
        try {
            // OTHER on its own has no path to the test root, so the cleaner has to throw instead
            // of returning a chain.
            cleaner.clean(Arrays.asList(other), "localhost");
            fail("an untrusted chain is refused");
        } catch (SSLPeerUnverifiedException e) {
            // The cleaner is expected to keep the trust manager's CertificateException as the
            // cause and to reuse its message.
            assertTrue(e.getCause() instanceof CertificateException);
            assertEquals(e.getCause().getMessage(), e.getMessage());
        }
    }
}
