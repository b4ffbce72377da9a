/*
 * Builds and caches a TLS socket factory whose trust comes from a root certificate bundled as an
 * encrypted raw resource. getSocketFactory calls getTrustManagerFactory, which calls
 * loadRootStore, and each result is kept in a field so later calls reuse it. If the root store
 * cannot be built, the error is logged and the trust manager factory is initialised with a null
 * key store.
 */
package app.logging

import android.content.Context
import android.util.Log
import com.mingchuangyi.sujibao.R
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory

object SslCertUtil {
    private var trustStore: KeyStore? = null
    private var trustManagerFactory: TrustManagerFactory? = null
    private var socketFactory: SSLSocketFactory? = null

    @Suppress("MemberVisibilityCanBePrivate")
    fun getSocketFactory(context: Context): SSLSocketFactory = socketFactory ?: run {
        val tmf = getTrustManagerFactory(context)
        val sslContext = SSLContext.getInstance("TLS")
        // Only trust managers are supplied; key managers and the random source are left null for
        // the provider defaults.
        sslContext.init(null, tmf.trustManagers, null)
        val sockFactory = sslContext.socketFactory
        socketFactory = sockFactory
        sockFactory
    }

    fun getTrustManagerFactory(context: Context): TrustManagerFactory = trustManagerFactory ?: run {
        // The lambda runs immediately, and only a non-null store is kept in trustStore.
        val rootStore = trustStore ?: {
            try {
                loadRootStore(context)
            } catch (e: Throwable) {
                Log.e("CertUtil", e.toString())
                null
            }
        }() ?.also { trustStore = it }

        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // With a null rootStore the factory falls back to the platform's default trust source.
        tmf.init(rootStore)
        trustManagerFactory = tmf
        tmf
    }

    private fun loadRootStore(context: Context): KeyStore {
        val certFactory = CertificateFactory.getInstance("X.509")
        val rootStream = context.resources.openRawResource(R.raw.root)
        val aesCipher = AesCipher()
        val encryptedRoot = rootStream.readBytes()
        // The bundled root certificate is stored encrypted; a failed decryption yields null.
        val root = try {
            aesCipher.decryptCipher.doFinal(encryptedRoot)
        } catch (e: Exception) {
            null
        }
        // A failed decryption surfaces here as a NullPointerException, which
        // getTrustManagerFactory catches and logs.
        val rootCert = root!!.inputStream().use { certFactory.generateCertificate(it) as X509Certificate }
        val rootStore = KeyStore.getInstance(KeyStore.getDefaultType())
        // Loading with null creates an empty store to hold the single "ca" entry.
        rootStore.load(null, null)
        rootStore.setCertificateEntry("ca", rootCert)
        return rootStore
    }
}
