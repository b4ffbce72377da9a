/*
 * Builds the app's shared HTTP stack: a Koin module that binds API and repository types, an OkHttp
 * client with four interceptors, an authenticator and custom TLS, and a Retrofit service built
 * lazily on that client. Every call made through apiService, including the token refresh in
 * doRefreshToken, passes through the same client and all of its interceptors. addCommonHeaders
 * sets the headers that requests share, and it adds a device id only when a push token is stored.
 */
@file:JvmName("ApiModule")

package app.di2

import ai.telvabex.vito.App
import ai.telvabex.vito.api.model.AuthRequest
import ai.telvabex.vito.data.model.Token
import app.api.error.IoFailureException
import app.api.error.VitoApi
import app.auth.AppInfo
import app.auth.logDebug
import app.auth.logError
import app.data.remote.ArticleRepository
import app.data.remote.HistoryRepository
import app.data.remote.PartnerRemoteDataSource
import app.data.remote.RemoteDataSource
import app.data.remote.ShopRepository
import app.data.remote.UserRepository
import app.local.prefs.AppConfig
import app.local.prefs.SecureLocalUserPrefs
import app.logging.AppLogger.INSTANCE as AppLogger
import app.logging.JsonProvider
import app.logging.SslCertUtil
import app.util.sha256
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import javax.net.ssl.X509TrustManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Each binding is a Koin single, so its definition object builds the type once per Koin container,
 * the first time that type is requested.
 */
val diModule = module {
    single<VitoApi>(definition = TimerFactory.INSTANCE)
    single<RemoteDataSource>(definition = RemoteRecordSourceFactory.INSTANCE)
    single<ShopRepository>(definition = LocalSettingsSourceFactory.INSTANCE)
    single<UserRepository>(definition = RepositoryFactory.INSTANCE)
    single<PartnerRemoteDataSource>(definition = PartnerRemoteDataSourceFactory.INSTANCE)
    single<ArticleRepository>(definition = ProviderFactory.INSTANCE)
    single<HistoryRepository>(definition = RemoteSourceFactory.INSTANCE)
}

val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        // Lines that start with Content- or Date: are dropped, and every other line goes to the
        // debug log under the OkHttp tag.
        if (message.startsWith("Content-")) return
        if (message.startsWith("Date:")) return

        AppLogger.logDebug("OkHttp", message)
    }
}).apply { level = HttpLoggingInterceptor.Level.BASIC }

/**
 * Interceptors run in the order they are added, for every request. The authenticator is consulted
 * only when a response asks for authentication, such as a 401.
 */
val okHttpClient: OkHttpClient = OkHttpClient().newBuilder().apply {
    addInterceptor(loggingInterceptor)
    addInterceptor(AuthInterceptor2())
    addInterceptor(ApiErrorReportingInterceptor())
    addInterceptor(RefreshServiceInterceptor())

    authenticator(AuthInterceptor())

    connectTimeout(10, TimeUnit.SECONDS)
    writeTimeout(10, TimeUnit.SECONDS)
    readTimeout(10, TimeUnit.SECONDS)

    // The trust manager is the first one from the factory, cast to X509TrustManager. If that entry
    // has a different type, building this client throws.
    sslSocketFactory(
        SslCertUtil.getSocketFactory(App.appContext),
        SslCertUtil.getTrustManagerFactory(App.appContext).trustManagers[0] as X509TrustManager
    )
    // With retries turned off, a failed connection reaches the caller instead of being retried
    // silently.
    retryOnConnectionFailure(false)
}.build()

@JvmField
val tokenLock = ReentrantLock()

// Built on first use, so the host_url setting is read by the first call, not when Koin starts.
val retrofit: Retrofit by lazy { Retrofit.Builder()
    .client(okHttpClient)
    .baseUrl(AppConfig.INSTANCE.hostUrl)
    .addConverterFactory(JsonProvider.json.asConverterFactory("application/json".toMediaType()))
    .addCallAdapterFactory(CoroutineCallAdapterFactory())
    .build() }

/**
 * Reading apiService is what triggers the lazy retrofit build, and both are created once and then
 * reused.
 */
val apiService: VitoApi by lazy { retrofit.create(VitoApi::class.java) }

/**
 * Blocks the calling thread until the refresh call returns, then saves the new token and returns
 * it. Network exceptions and any non-success response end in an exception, which getOrThrow
 * rethrows to the caller.
 */
fun doRefreshToken(refreshToken: String): Token {
    AppLogger.logError("api_module", "토큰 갱신을 시도합니다.")
    return runCatching {
        runBlocking {
            suspendCoroutine<Token> { continuation ->
                val result = runCatching {
                    apiService.requestTokenCall(AuthRequest(
                        grantType = "refresh_token",
                        refreshToken = refreshToken
                    )).execute()
                }
                // If execute threw, the coroutine resumes with that exception. The success branch
                // below is then skipped because getOrNull is null.
                result.exceptionOrNull()?.let { continuation.resumeWithException(it) }
                result.getOrNull()?.let { response ->
                    if (response.isSuccessful) {
                        val token = response.body()!!.token
                        SecureLocalUserPrefs.token = token
                        continuation.resume(token)
                    } else {
                        // Only a 401 removes the saved token. For example, a 500 keeps it but
                        // still throws IoFailureException.
                        if (response.code() == 401) {
                            SecureLocalUserPrefs.token = null
                        }
                        continuation.resumeWithException(IoFailureException("토큰갱신 실패"))
                    }
                }
            }
        }
    }.getOrThrow()
}

fun addCommonHeaders(builder: Request.Builder) {
    builder.apply {
        header("User-Agent", AppInfo.userAgent)
        header("Accept", "application/json")
        // Sends the background state as the text true or false.
        header("background", App.isInBackground.toString())

        // Without a push token, no device-id header is set.
        AppConfig.INSTANCE.pushToken?.let { pushToken ->
            // 푸시 토큰으로부터 기기 식별 값을 만듭니다.
            val uniqueKey = (pushToken + "RENEWKD").sha256()
            // header() replaces any earlier value with the same name. The hash is lowercased so
            // the header text does not depend on the case the hash comes in.
            header("X-Header-DeviceId", uniqueKey.lowercase())
        }
    }
}
