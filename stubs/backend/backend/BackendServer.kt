// Stand-in for the app's backend: the HTTP API that app/api/error/VitoApi.java and
// app/api/error/OrderApi.java call (all /v2 paths), plus the tus 1.0.0 upload endpoints that
// app/upload/RecordUploader.kt targets (/v2/record/{id}/file and /v2/record/{id}/cloud/file).
// In memory, on loopback (127.0.0.1, port 0 = any free port); tests and the run command use it.
// JSON keys are snake_case as in ai.telvabex.vito.api.model; the fields of models that name their
// keys by their camelCase properties (Record, Partner, Transcript, RecordExtra, ...) go out under
// both spellings and are read under either. Enums travel as their int codes and dates as epoch
// milliseconds (app/logging/*Serializer).
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import java.util.zip.CRC32

class BackendServer @JvmOverloads constructor(port: Int = 0) {
    private val server: HttpServer =
        HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Base URL to put into AppConfig `host_url`. */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    // Flags a test's own call sets; while set every /v2 request answers 503 / 500 A0002.
    @Volatile var underMaintenance = false
    @Volatile var updateRequired = false
    /** Lifetime of new access tokens in ms. */
    @Volatile var tokenLifetimeMs = 60 * 60 * 1000L
    /** Largest upload accepted by tus creation; larger ones get 413. */
    @Volatile var maxUploadSize = 200L * 1024 * 1024

    private val lock = Any()
    private var seq = 0L
    private val users = mutableListOf<Account>()
    private val sessions = mutableListOf<Session>()
    private val records = mutableListOf<RecordRow>()
    private val partners = mutableListOf<PartnerRow>()
    private val extras = mutableListOf<ExtraRow>()
    private val transcripts = mutableListOf<TranscriptRow>()
    private val uploads = mutableMapOf<String, Upload>()
    private val orders = mutableListOf<OrderRow>()
    private val coinHistory = mutableListOf<CoinEntry>()
    private val rewards = mutableListOf<RewardEntry>()
    private val coupons = mutableMapOf<String, CouponRow>()
    private val webTokens = mutableMapOf<String, Int>()
    private val popups = mutableListOf<JsonObject>()
    private val banners = mutableListOf<JsonObject>()

    private val terms = listOf(
        Term(1, "service", "服务协议", true, "# 服务协议\n\n使用本服务即表示同意本协议。"),
        Term(2, "privacy", "隐私政策", true, "# 隐私政策\n\n我们仅为转写保存您上传的录音。"),
        Term(3, "marketing", "营销信息", false, "# 营销信息\n\n接收活动与优惠通知。"),
    )
    private val settings = buildJsonObject {
        put("min_code", 1); put("fine_code", 1); put("latest_version", "2.1.0")
        put("default_service_coin", DEFAULT_COINS); put("default_service_call", 0)
        put("coin_per_record", COIN_PER_RECORD); put("record_display_delay_second", 0)
        put("host_increase_coin", HOST_INCREASE_COIN); put("max_service_coin", MAX_SERVICE_COIN)
        put("record_duration_max", "3h"); put("record_duration_min", "${FREE_SECONDS}s")
        put("invite_count", MAX_SERVICE_COIN / HOST_INCREASE_COIN); put("invite_max", MAX_SERVICE_COIN / HOST_INCREASE_COIN)
        put("payback_duration", "10s"); put("join_present_coins", DEFAULT_COINS)
    }
    private val specs = listOf(
        spec(FREE_PLAN, "免费版", "free", false),
        spec(PREMIUM_PLAN, "会员版", "basic", true),
    )
    private val items = listOf(
        item(1, "coin_10", null, "10 金币", COIN, 6000, 6000, coinCount = 10),
        item(2, "trans_10", null, "10 次转写", TRANS, 12000, 9000, callCount = 10),
        item(3, "premium_month", PREMIUM_PLAN, "会员月卡", MEMBERSHIP, 30000, 25000, period = "P1M"),
        item(4, "premium_6month", PREMIUM_PLAN, "会员半年卡", MEMBERSHIP, 180000, 120000, period = "P6M"),
    )

    // ---- a test's own calls -------------------------------------------------------------

    fun start(): BackendServer {
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend").apply { isDaemon = true } }
        server.createContext("/") { ex -> handle(ex) }
        server.start()
        return this
    }

    fun stop() = server.stop(0)

    /** Pays an order as the payment platform would; coins/plan are granted on the next confirm. */
    fun pay(orderId: Int) = synchronized(lock) {
        val order = orders.first { it.id == orderId }
        if (order.status == WAITING_PAYMENT) order.status = SUCCEED
    }

    /** Makes every issued access token expired, so the next call answers 401. */
    fun expireAccessTokens() = synchronized(lock) { sessions.replaceAll { it.copy(issuedAt = 0L) } }

    fun addCoupon(code: String, coins: Int) = synchronized(lock) { coupons[code.uppercase()] = CouponRow(coupons.size + 1, code, coins) }

    fun addPopup(popup: JsonObject) = synchronized(lock) { popups += popup }

    fun addBanner(banner: JsonObject) = synchronized(lock) { banners += banner }

    /**
     * Publishes the guide [key] (a sample partner's chat): its voice, served at
     * /v2/guide/{key}/voice, and its transcripts ({startAt, duration, dialogs: [{text, isMine,
     * imageUrl, isStandalone}]}); [uncheckable] makes leaving it ask first. Unpublished keys answer 404.
     */
    fun setGuide(key: String, voice: ByteArray, transcripts: JsonArray, uncheckable: Boolean = false) =
        synchronized(lock) { guides[key] = Triple(voice, transcripts, uncheckable) }

    fun removeGuide(key: String) = synchronized(lock) { guides.remove(key) }

    private val guides = mutableMapOf<String, Triple<ByteArray, JsonArray, Boolean>>()

    /** Coins the user signed in with [identity] ("qq:<openid>" / "wechat:<code>") has left. */
    fun coinsOf(identity: String): Int = synchronized(lock) { users.first { it.identity == identity }.coins }

    /**
     * Payloads the app's analytics SDK (app/analytics/event/EventUploader, MetaUploader) posted to
     * the collector's /event/{userId} or /meta/{userId} ([kind] "event" or "meta"), oldest first.
     */
    fun collected(kind: String, userId: String): List<JsonObject> =
        synchronized(lock) { collector["$kind/$userId"].orEmpty().toList() }

    // ---- analytics collector (the SDK's own host; tests route it here) ---------------------

    private val collector = mutableMapOf<String, MutableList<JsonObject>>()

    private fun collect(c: Call): Reply? {
        val m = Regex("/(event|meta)/([^/]+)").matchEntire(c.path) ?: return null
        if (c.method != "POST") throw ApiError(405, "H0001", "POST only")
        // The SDK sends its payloads gzipped and says so in Content-Encoding.
        val body = if (c.ex.requestHeaders.getFirst("Content-Encoding") == "gzip")
            java.util.zip.GZIPInputStream(c.body.inputStream()).readBytes() else c.body
        collector.getOrPut("${m.groupValues[1]}/${m.groupValues[2]}") { mutableListOf() } +=
            Json.parseToJsonElement(String(body)) as JsonObject
        // No body: the SDK posts with doInput off and only reads the status.
        return Reply(200)
    }

    // ---- in-app message server (the SDK's own host; tests route it here) -------------------

    private val campaigns = mutableListOf<JsonObject>()
    private var campaignsChanged = 0L

    /** Adds an in-app message campaign ({"id", "event", "content", ...}, as MessageTrigger reads it) to what the fetch serves. */
    fun addCampaign(campaign: JsonObject) = synchronized(lock) {
        campaigns += campaign
        campaignsChanged = maxOf(System.currentTimeMillis() / 1000 * 1000, campaignsChanged + 1000)
    }

    /** GET /message/v1/fetch/{appKey}/{package} (app/message/trigger/MessageFetcher): the campaigns, 304 when unchanged. */
    private fun fetchMessages(c: Call): Reply? {
        Regex("/message/v1/fetch/[^/]+/[^/]+").matchEntire(c.path) ?: return null
        if (c.method != "GET") throw ApiError(405, "H0001", "GET only")
        val lastModified = java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME
            .format(java.time.Instant.ofEpochMilli(campaignsChanged).atZone(java.time.ZoneOffset.UTC))
        if (c.ex.requestHeaders.getFirst("If-Modified-Since") == lastModified) return Reply(304)
        val reply = ok(obj("campaigns" to JsonArray(campaigns.toList())))
        return Reply(reply.code, reply.body, reply.headers + ("Last-Modified" to lastModified))
    }

    // ---- HTTP plumbing --------------------------------------------------------------------

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val body = ex.requestBody.readBytes()
            var method = ex.requestMethod
            ex.requestHeaders.getFirst("X-HTTP-Method-Override")?.let { if (method == "POST") method = it }
            val path = ex.requestURI.rawPath.trimEnd('/')
            val call = Call(ex, method, path, parseQuery(ex.requestURI.rawQuery), body)
            synchronized(lock) { dispatch(call) }
        } catch (e: ApiError) {
            json(e.status, buildJsonObject { put("code", e.code); put("message", e.message ?: e.code) })
        } catch (e: Exception) {
            json(400, buildJsonObject { put("code", "H0001"); put("message", e.toString()) })
        }
        reply.headers.forEach { (k, v) -> ex.responseHeaders.set(k, v) }
        if (reply.body.isEmpty() || ex.requestMethod == "HEAD") {
            ex.sendResponseHeaders(reply.code, -1)
        } else {
            ex.sendResponseHeaders(reply.code, reply.body.size.toLong())
            ex.responseBody.write(reply.body)
        }
        ex.close()
    }

    private fun dispatch(c: Call): Reply {
        collect(c)?.let { return it }
        fetchMessages(c)?.let { return it }
        if (!c.path.startsWith("/v2/")) throw ApiError(404, "H0001", "no such path")
        if (underMaintenance) throw ApiError(503, "M0001", "under maintenance")
        if (updateRequired) throw ApiError(500, "A0002", "update required")
        // No route takes OPTIONS, so a tus discovery request on an upload path gets 404 in this
        // stub, unlike a tus 1.0.0 server, which answers it with its Tus-Version header.
        for (r in routes) {
            if (r.method != c.method) continue
            val m = r.pattern.matchEntire(c.path) ?: continue
            c.args = m.groupValues.drop(1)
            if (r.auth) c.user = authenticate(c)
            return r.handler(c)
        }
        throw ApiError(404, "H0001", "no such path")
    }

    private fun authenticate(c: Call): Account {
        val header = c.ex.requestHeaders.getFirst("Authorization") ?: throw ApiError(401, "A0000", "no token")
        val session = sessions.firstOrNull { "Bearer " + it.access == header }
            ?: throw ApiError(401, "A0000", "unknown token")
        if (session.issuedAt + session.expiresIn <= System.currentTimeMillis()) throw ApiError(401, "A0000", "expired token")
        val user = users.first { it.id == session.userId }
        if (user.status == WITHDRAWN) throw ApiError(401, "A9999", "withdrawn user")
        return user
    }

    private val routes = listOf(
        Route("POST", "/v2/auth/token", false) { requestToken(it) },
        Route("GET", "/v2/service", false) { ok(service()) },
        Route("GET", "/v2/terms/(\\d+)", false) { c ->
            val term = terms.firstOrNull { it.id == c.int(0) } ?: throw ApiError(404, "H0001", "no such term")
            ok(obj("term" to term.json(true)))
        },
        Route("POST", "/v2/user/pushtoken") { c -> c.user!!.pushToken = c.json.str("token"); empty() },
        Route("GET", "/v2/user") { c -> ok(obj("user" to userJson(c.user!!), "terms_ids" to ints(c.user!!.agreedTermIds))) },
        Route("PATCH", "/v2/user/invite_code") { c -> ok(obj("user" to userJson(applyInviteCode(c.user!!, c.json)))) },
        Route("PATCH", "/v2/user/extras") { c -> ok(obj("user" to userJson(applyExtras(c.user!!, c.json)))) },
        Route("PATCH", "/v2/user/acceptance/(\\d+)") { c -> updateAcceptance(c.user!!, c.int(0), c.json); empty() },
        Route("GET", "/v2/user/membership") { c -> ok(membershipJson(c.user!!)) },
        // A withdrawn account answers 401 A9999 from then on; signing in again opens a new one.
        Route("POST", "/v2/user/withdraw") { c -> c.user!!.status = WITHDRAWN; empty() },
        Route("POST", "/v2/user/logout") { c ->
            sessions.removeAll { "Bearer " + it.access == c.ex.requestHeaders.getFirst("Authorization") }
            ok(obj("result" to JsonPrimitive("ok")))
        },
        Route("GET", "/v2/record") { c -> ok(changedRecords(c.user!!, c.long("last_updated_at"))) },
        Route("POST", "/v2/record") { c -> ok(postRecords(c.user!!, c.json)) },
        Route("GET", "/v2/records/extras") { c -> ok(changedExtras(c.user!!, c.long("last_updated_at"))) },
        Route("POST", "/v2/record/(\\d+)/extra") { c -> postExtra(c.user!!, record(c), c.json); empty() },
        Route("PATCH", "/v2/record/(\\d+)/free") { c -> openForFree(record(c)); empty() },
        Route("PATCH", "/v2/records/buy_type/membership") { c -> buyWithMembership(c.user!!, c.json.ids()); empty() },
        Route("POST", "/v2/records/delete") { c -> deleteRecords(c.user!!, c.json.ids()); empty() },
        Route("DELETE", "/v2/record/(\\d+)/file") { c -> deleteRecordFile(record(c)); empty() },
        Route("POST", "/v2/record/(\\d+)/cloud/transcribe") { c -> transcribeFromCloud(record(c)); empty() },
        Route("GET", "/v2/record/(\\d+)/cloud") { c ->
            val r = record(c)
            val cloud = r.cloud?.takeIf { it.done } ?: throw ApiError(404, "H0001", "no cloud file")
            ok(obj("url" to JsonPrimitive("$url/v2/record/${r.id}/cloud/file/${cloud.id}")))
        },
        Route("DELETE", "/v2/record/(\\d+)/cloud") { c -> record(c).also { it.cloud = null; touch(it) }; empty() },
        // tus 1.0.0: creation, offset and append, for transcription and for the cloud copy.
        Route("POST", "/v2/record/(\\d+)/(cloud/)?file") { c -> createUpload(c, record(c), c.args[1].isNotEmpty()) },
        // The creation address also names the record's current upload: the app resumes there when
        // it kept no upload address (RecordUploader.performUpload, FingerprintNotFoundException).
        Route("HEAD", "/v2/record/(\\d+)/(cloud/)?file/?([0-9a-f-]*)") { c -> uploadOffset(upload(c)) },
        Route("PATCH", "/v2/record/(\\d+)/(cloud/)?file/?([0-9a-f-]*)") { c -> appendUpload(c, upload(c)) },
        Route("GET", "/v2/record/(\\d+)/(cloud/)?file/([0-9a-f-]+)") { c ->
            Reply(200, upload(c).data.toByteArray(), mapOf("Content-Type" to "application/octet-stream"))
        },
        Route("GET", "/v2/transcript") { c -> ok(transcriptPage(c.user!!, c.query["last_token"], c.int("limit", 100), c.query["exclude"])) },
        Route("PATCH", "/v2/transcript") { c -> editTranscripts(c.user!!, c.json); empty() },
        Route("GET", "/v2/partner") { c -> ok(changedPartners(c.user!!, c.long("last_updated_at"))) },
        Route("POST", "/v2/partner") { c -> ok(postPartners(c.user!!, c.json)) },
        Route("PATCH", "/v2/partner/(\\d+)") { c -> ok(obj("partner" to patchPartner(partner(c), c.json).json())) },
        Route("POST", "/v2/partners/delete") { c -> deletePartners(c.user!!, c.json.ids()); empty() },
        Route("POST", "/v2/record_bill/coin") { c -> billWithCoins(c.user!!, c.json); empty() },
        Route("POST", "/v2/record_bill/order") { c -> billWithOrder(c.user!!, c.json); empty() },
        Route("GET", "/v2/coin/history") { c -> ok(coinHistoryPage(c.user!!, c.query["type"], c.query["last_timestamp"]?.toLong())) },
        Route("GET", "/v2/reward/history") { c ->
            val type = c.int("reward_type", 0)
            ok(obj("histories" to JsonArray(rewards.filter { it.userId == c.user!!.id && it.type == type }.map { it.json() })))
        },
        Route("POST", "/v2/coupon") { c -> ok(redeemCoupon(c.user!!, c.json.str("code") ?: "")) },
        Route("GET", "/v2/plan") { c -> ok(obj("specs" to JsonArray(specs), "membership_specs" to JsonArray(specs))) },
        Route("DELETE", "/v2/order/(\\d+)") { c -> refund(order(c)); empty() },
        Route("POST", "/v2/order") { c -> ok(preorder(c.user!!, c.json)) },
        Route("POST", "/v2/order/(\\d+)/confirm") { c -> ok(obj("order" to confirm(order(c)).json())) },
        Route("GET", "/v2/in_app_item") { ok(obj("in_app_items" to JsonArray(items))) },
        Route("GET", "/v2/in_app_item/(\\d+)") { c ->
            val item = items.firstOrNull { it.long("id") == c.long(0) } ?: throw ApiError(404, "H0001", "no such item")
            // the channels the item can be paid with: WeChat Pay and Alipay for every item
            ok(obj("in_app_item" to item, "wxpay" to JsonPrimitive(true), "alipay" to JsonPrimitive(true)))
        },
        Route("GET", "/v2/guide/([^/]+)") { c -> ok(obj("guide" to guide(c.args[0]))) },
        // The voice is fetched by a plain download, with no token.
        Route("GET", "/v2/guide/([^/]+)/voice", false) { c ->
            val voice = guides[c.args[0]]?.first ?: throw ApiError(404, "H0001", "no such guide")
            Reply(200, voice, mapOf("Content-Type" to "application/octet-stream"))
        },
        Route("POST", "/v2/inweb/token") { c ->
            val token = UUID.randomUUID().toString()
            webTokens[token] = c.user!!.id
            ok(obj("token" to JsonPrimitive(token)))
        },
    )

    // ---- accounts and tokens --------------------------------------------------------------

    private fun requestToken(c: Call): Reply {
        val body = c.json
        val grant = body.str("grant_type", "provider", "type") ?: throw ApiError(400, "H0001", "no grant")
        val user = when (grant) {
            "refresh_token" -> {
                val refresh = body.str("refresh_token")
                val old = sessions.firstOrNull { it.refresh == refresh } ?: throw ApiError(401, "A0001", "unknown refresh token")
                sessions.remove(old)
                users.first { it.id == old.userId }.also { if (it.status == WITHDRAWN) throw ApiError(401, "A9999", "withdrawn user") }
            }
            // The QQ SDK gives an access token and an openid; the openid names the account.
            "qq" -> {
                body.str("access_token") ?: throw ApiError(400, "H0001", "no access token")
                signIn("qq:" + (body.str("open_id", "openid") ?: throw ApiError(400, "H0001", "no openid")))
            }
            // WeChat's SendAuth code names the account (the harness plays WeChat).
            "wechat" -> signIn("wechat:" + (body.str("auth_code", "code") ?: throw ApiError(400, "H0001", "no code")))
            else -> throw ApiError(400, "H0001", "unsupported grant $grant")
        }
        val name = if (grant == "refresh_token") user.identity.substringBefore(':') else grant
        val session = Session(++seq, user.id, UUID.randomUUID().toString(), UUID.randomUUID().toString(),
            name, System.currentTimeMillis(), tokenLifetimeMs)
        sessions += session
        return ok(obj("token" to session.json()))
    }

    private fun signIn(identity: String): Account {
        users.firstOrNull { it.identity == identity && it.status != WITHDRAWN }?.let { return it }
        val id = users.size + 1
        return Account(id, identity, "用户$id", "V%05d".format(id)).also {
            it.coins = DEFAULT_COINS
            users += it
        }
    }

    private fun updateAcceptance(user: Account, termId: Int, body: JsonObject) {
        if (terms.none { it.id == termId }) throw ApiError(500, "U0001", "no such term")
        val agreed = body["status"]?.let { (it as? JsonPrimitive)?.let { p -> p.booleanOrNull ?: (p.longOrNull != 0L) } } ?: true
        if (agreed) user.agreedTermIds += termId else user.agreedTermIds -= termId
        if (user.status == CREATED && terms.filter { it.required }.all { it.id in user.agreedTermIds }) user.status = TERM_AGREED
    }

    private fun applyExtras(user: Account, body: JsonObject): Account {
        body.bool("provide_data")?.let { user.provideData = it }
        body.num("gender")?.let { user.gender = it.toInt() }
        body.num("birth")?.let { user.birth = it.toInt() }
        (body["extras"] as? JsonObject)?.let { user.extras = JsonObject((user.extras ?: JsonObject(emptyMap())) + it) }
        body.str("host_invite_code")?.let { joinHost(user, it) }
        if (user.status == TERM_AGREED) user.status = PROVIDE_DATA
        return user
    }

    private fun applyInviteCode(user: Account, body: JsonObject): Account {
        if (body.bool("skip") != true) joinHost(user, body.str("host_invite_code", "code") ?: "")
        if (user.status == PROVIDE_DATA) user.status = NORMAL
        return user
    }

    // The host gets host_increase_coin per invitee, up to max_service_coin from invites in all.
    private fun joinHost(user: Account, code: String) {
        val host = users.firstOrNull { it.inviteCode == code && it.id != user.id && it.status != WITHDRAWN }
            ?: throw ApiError(500, "H0001", "invalid invite code")
        if (user.hostUserId != null) throw ApiError(500, "H0001", "invite code already entered")
        user.hostUserId = host.id
        val earned = rewards.filter { it.userId == host.id && it.type == REWARD_INVITE }.sumOf { it.coin }
        val coin = minOf(HOST_INCREASE_COIN, MAX_SERVICE_COIN - earned)
        if (coin > 0) {
            host.coins += coin
            rewards += RewardEntry(rewards.size + 1, host.id, REWARD_INVITE, coin, user.id, System.currentTimeMillis())
            coinHistory += CoinEntry(coinHistory.size + 1, host.id, HISTORY_REWARD, "邀请奖励", coin, 0, System.currentTimeMillis())
        }
    }

    // ---- service ----------------------------------------------------------------------------

    private fun service() = buildJsonObject {
        put("terms", JsonArray(terms.map { it.json(false) }))
        put("settings", settings)
        put("banners", JsonArray(banners))
        put("popups", JsonArray(popups))
        put("expire_at", System.currentTimeMillis() + 10 * 60 * 1000L)
    }

    // ---- records ----------------------------------------------------------------------------

    private fun postRecords(user: Account, body: JsonObject): JsonObject {
        val list = (body["records"] ?: body.values.firstOrNull { it is JsonArray }) as? JsonArray ?: JsonArray(emptyList())
        val saved = list.map { element ->
            val o = element as JsonObject
            val uid = o.str("uid", "media_uid", "record_uid") ?: UUID.randomUUID().toString()
            val row = records.firstOrNull { it.userId == user.id && it.uid == uid }
                ?: RecordRow(1000L + records.size + 1, user.id, uid).also { records += it }
            row.fields = o
            row.partnerId = o.num("partner_id")?.toLong() ?: row.partnerId
            row.duration = o.num("duration")?.toLong() ?: row.duration
            row.recDate = o.num("rec_date", "created_at")?.toLong() ?: row.recDate
            touch(row)
            row.json()
        }
        return obj("records" to JsonArray(saved), "ids" to JsonArray(saved))
    }

    private fun changedRecords(user: Account, since: Long) = buildJsonObject {
        put("records", JsonArray(records.filter { it.userId == user.id && it.updatedAt > since }.map { it.json() }))
        // RecordCloud: 1 while the cloud upload runs, 2 once its file is in
        put("record_clouds", JsonArray(records.filter { it.userId == user.id && it.updatedAt > since && it.cloud != null }.map { r ->
            val cloud = r.cloud!!
            buildJsonObject { both("record_id", r.id); both("file_size", cloud.length); put("status", if (cloud.done) 2 else 1)
                put("extension", cloud.metadata["extension"] ?: ""); both("updated_at", r.updatedAt) }
        }))
        put("updated_at", records.filter { it.userId == user.id }.maxOfOrNull { it.updatedAt } ?: since)
    }

    private fun touch(row: RecordRow) { row.updatedAt = stamp() }

    private fun stamp(): Long = maxOf(System.currentTimeMillis(), lastStamp + 1).also { lastStamp = it }
    private var lastStamp = 0L

    private fun postExtra(user: Account, row: RecordRow, body: JsonObject) {
        val extra = (body["extra"] ?: body["record_extra"] ?: body.values.firstOrNull { it is JsonObject }) as? JsonObject ?: body
        extras.removeAll { it.recordId == row.id }
        extras += ExtraRow(row.id, user.id, extra.num("partner_id", "extra_id")?.toLong() ?: row.partnerId,
            extra.num("feedback", "extra_type")?.toInt() ?: 0, stamp())
    }

    private fun changedExtras(user: Account, since: Long) = buildJsonObject {
        put("extras", JsonArray(extras.filter { it.userId == user.id && it.updatedAt > since }.map { it.json() }))
        put("updated_at", extras.filter { it.userId == user.id }.maxOfOrNull { it.updatedAt } ?: since)
    }

    private fun deleteRecords(user: Account, ids: List<Long>) {
        records.filter { it.userId == user.id && it.id in ids }.forEach { row ->
            row.status = DELETED
            row.file = null
            transcripts.filter { it.recordId == row.id }.forEach { it.status = T_DELETED; it.seq = ++seq }
            touch(row)
        }
    }

    private fun deleteRecordFile(row: RecordRow) {
        row.file?.let { uploads.remove(it.id) }
        row.file = null
        if (row.status == UPLOADING || row.status == UPLOADED) row.status = NEW
        touch(row)
    }

    // Short records (under record_duration_min seconds of audio) open without coins.
    private fun openForFree(row: RecordRow) {
        if (row.buyType != BUY_NONE) throw ApiError(500, "B0003", "already purchased")
        val seconds = row.file?.takeIf { it.done }?.let { audioDurationMs(it) / 1000 } ?: row.duration
        if (seconds >= FREE_SECONDS) throw ApiError(500, "B0001", "not a short record")
        buy(row, BUY)
    }

    private fun buyWithMembership(user: Account, ids: List<Long>) {
        if (!membershipActive(user)) throw ApiError(500, "S0003", "no active membership")
        records.filter { it.userId == user.id && it.id in ids && it.buyType == BUY_NONE }.forEach { buy(it, REWARD) }
    }

    private fun buy(row: RecordRow, type: Int) {
        row.buyType = type
        touch(row)
        transcribe(row)
    }

    private fun transcribeFromCloud(row: RecordRow) {
        val cloud = row.cloud?.takeIf { it.done } ?: throw ApiError(404, "H0001", "no cloud file")
        if (row.file?.done != true) row.file = cloud
        if (row.status < UPLOADED) row.status = UPLOADED
        touch(row)
        transcribe(row)
    }

    // ---- tus uploads ------------------------------------------------------------------------

    private fun createUpload(c: Call, row: RecordRow, cloud: Boolean): Reply {
        // The request's Tus-Resumable header is never read, so this stub accepts any protocol
        // version or none, unlike a tus 1.0.0 server, which answers 412 Precondition Failed to a
        // version it does not support.
        val length = c.ex.requestHeaders.getFirst("Upload-Length")?.toLongOrNull() ?: throw ApiError(400, "H0001", "no Upload-Length")
        if (length > maxUploadSize) return Reply(413, headers = TUS)
        // a failed record takes a new upload (the app's retry), any other uploaded one none
        if (!cloud && row.status >= UPLOADED && row.status != FAILED) throw ApiError(500, "H0001", "record already uploaded")
        val metadata = (c.ex.requestHeaders.getFirst("Upload-Metadata") ?: "").split(',').filter { it.isNotBlank() }.associate {
            val (k, v) = (it.trim().split(' ') + "").take(2)
            k to String(Base64.getDecoder().decode(v))
        }
        val upload = Upload(UUID.randomUUID().toString(), row.id, cloud, length, metadata)
        uploads[upload.id] = upload
        if (cloud) row.cloud = upload else {
            row.file = upload
            row.status = UPLOADING
        }
        touch(row)
        val location = "${c.path}/${upload.id}"
        return Reply(201, headers = TUS + ("Location" to location))
    }

    private fun uploadOffset(upload: Upload) =
        Reply(200, headers = TUS + mapOf("Upload-Offset" to "${upload.offset}", "Upload-Length" to "${upload.length}", "Cache-Control" to "no-store"))

    private fun appendUpload(c: Call, upload: Upload): Reply {
        if (c.ex.requestHeaders.getFirst("Content-Type") != "application/offset+octet-stream") return Reply(415, headers = TUS)
        val offset = c.ex.requestHeaders.getFirst("Upload-Offset")?.toLongOrNull() ?: throw ApiError(400, "H0001", "no Upload-Offset")
        if (offset != upload.offset) return Reply(409, headers = TUS)
        if (offset + c.body.size > upload.length) return Reply(413, headers = TUS)
        upload.data.write(c.body)
        if (upload.done) uploadFinished(upload)
        return Reply(204, headers = TUS + ("Upload-Offset" to "${upload.offset}"))
    }

    private fun uploadFinished(upload: Upload) {
        val row = records.first { it.id == upload.recordId }
        if (upload.cloud || upload.metadata["cloud"] == "true") row.cloud = upload
        if (!upload.cloud) {
            row.status = UPLOADED
            transcribe(row)
        }
        touch(row)
    }

    /**
     * Makes the transcript once the file is in, paid for or not: the app keeps a record not bought
     * locked (Record.remainLockSeconds) and posts its waiting coin bill once the record is COMPLETE.
     */
    private fun transcribe(row: RecordRow) {
        val file = row.file?.takeIf { it.done } ?: return
        if (row.status == DELETED || transcripts.any { it.recordId == row.id }) return
        val data = file.data.toByteArray()
        val durationMs = audioDurationMs(file)
        if (data.isEmpty() || durationMs <= 0) {
            row.status = FAILED
            touch(row)
            return
        }
        // A record's transcript comes as its segments: one per 15 s of audio, speakers taking turns,
        // each with its start and length in the record and one line naming that span and the bytes
        // it covers, with their CRC-32.
        val count = ((durationMs + SEGMENT_MS - 1) / SEGMENT_MS).toInt()
        for (i in 0 until count) {
            val start = i * SEGMENT_MS
            val end = minOf(durationMs, start + SEGMENT_MS)
            val from = (data.size.toLong() * start / durationMs).toInt()
            val to = (data.size.toLong() * end / durationMs).toInt()
            val crc = CRC32().apply { update(data, from, to - from) }.value
            val dialogs = buildJsonArray {
                add(buildJsonObject {
                    put("speaker", i % 2)
                    put("text", "[%s-%s] %d bytes (%s), crc %08x".format(clock(start), clock(end), to - from,
                        file.metadata["extension"] ?: "audio", crc))
                })
            }
            transcripts += TranscriptRow(row.id * 1000 + i, row.userId, row.id, row.partnerId, start, end - start, dialogs, ++seq, row.recDate)
        }
        row.status = COMPLETE
        touch(row)
    }

    // WAV: from its header; AMR-NB: 32-byte frames of 20 ms; anything else: 64 kbit/s.
    private fun audioDurationMs(upload: Upload): Long {
        val data = upload.data.toByteArray()
        if (data.size >= 44 && String(data, 0, 4) == "RIFF" && String(data, 8, 4) == "WAVE") {
            val byteRate = ByteBuffer.wrap(data, 28, 4).order(ByteOrder.LITTLE_ENDIAN).int
            if (byteRate > 0) return (data.size - 44) * 1000L / byteRate
        }
        if (data.size >= 6 && String(data, 0, 6) == "#!AMR\n") return (data.size - 6) / 32 * 20L
        return data.size * 8L / 64
    }

    private fun clock(ms: Long) = "%02d:%02d".format(ms / 60000, ms / 1000 % 60)

    // ---- transcripts ------------------------------------------------------------------------

    private fun transcriptPage(user: Account, lastToken: String?, limit: Int, exclude: String?): JsonObject {
        val after = lastToken?.toLongOrNull() ?: 0L
        val page = transcripts.filter { it.userId == user.id && it.seq > after }
            .filter { exclude != "deleted" || it.status != T_DELETED }
            .sortedBy { it.seq }.take(limit)
        return obj("transcripts" to JsonArray(page.map { it.json() }),
            "token" to JsonPrimitive((page.lastOrNull()?.seq ?: after).toString()))
    }

    private fun editTranscripts(user: Account, body: JsonObject) {
        (body["modified"] as? JsonArray)?.forEach { element ->
            val o = element as JsonObject
            val t = transcripts.firstOrNull { it.userId == user.id && it.id == o.num("id")?.toLong() } ?: return@forEach
            (o["dialogs"] as? JsonArray)?.let { t.dialogs = it }
            o.num("duration")?.let { t.duration = it.toLong() }
            t.status = if (o.num("operation")?.toInt() == T_DELETED) T_DELETED else T_MODIFIED
            t.seq = ++seq
        }
        (body["removed"] as? JsonArray)?.forEach { element ->
            val id = (element as? JsonPrimitive)?.longOrNull ?: (element as? JsonObject)?.num("id")?.toLong()
            transcripts.firstOrNull { it.userId == user.id && it.id == id }?.let { it.status = T_DELETED; it.seq = ++seq }
        }
    }

    // ---- partners ---------------------------------------------------------------------------

    private fun postPartners(user: Account, body: JsonObject): JsonObject {
        val arrays = body.values.filterIsInstance<JsonArray>()
        val names = (body["names"] as? JsonArray ?: arrays.getOrNull(0))?.map { (it as? JsonPrimitive)?.contentOrNull } ?: emptyList()
        val numbers = (body["phone_numbers"] as? JsonArray ?: body["numbers"] as? JsonArray ?: arrays.getOrNull(1))
            ?.map { (it as? JsonPrimitive)?.contentOrNull } ?: emptyList()
        val saved = names.indices.map { i ->
            val number = numbers.getOrNull(i)
            val row = partners.firstOrNull { it.userId == user.id && it.number == number && it.status != P_DELETED }
                ?: PartnerRow(partners.size + 1L, user.id, number).also { partners += it }
            names[i]?.let { row.name = it }
            row.updatedAt = stamp()
            row.json()
        }
        return obj("partners" to JsonArray(saved))
    }

    private fun changedPartners(user: Account, since: Long) = buildJsonObject {
        put("partners", JsonArray(partners.filter { it.userId == user.id && it.updatedAt > since }.map { it.json() }))
        put("updated_at", partners.filter { it.userId == user.id }.maxOfOrNull { it.updatedAt } ?: since)
    }

    // One path, three bodies: whichever of name / memos / status(+note) the body holds changes.
    private fun patchPartner(row: PartnerRow, body: JsonObject): PartnerRow {
        body.str("name")?.let { row.name = it }
        (body["memos"] as? JsonArray)?.let { row.memos = it }
        body.num("status", "state")?.let {
            if (it.toInt() !in PARTNER_STATUSES) throw ApiError(400, "H0001", "bad partner status")
            row.status = it.toInt()
        }
        body.str("note")?.let { row.note = it }
        row.updatedAt = stamp()
        return row
    }

    private fun deletePartners(user: Account, ids: List<Long>) {
        partners.filter { it.userId == user.id && it.id in ids && it.status != P_DELETED }.forEach { it.status = P_DELETED; it.updatedAt = stamp() }
        deleteRecords(user, records.filter { it.userId == user.id && it.partnerId in ids }.map { it.id })
    }

    // ---- coins, bills, orders, coupons ------------------------------------------------------

    private fun billWithCoins(user: Account, body: JsonObject) {
        val ids = body.ids()
        val total = body.num("total_coin", "coin", "bill_id")?.toInt() ?: throw ApiError(400, "H0001", "no coin total")
        val rows = records.filter { it.userId == user.id && it.id in ids }
        if (rows.size != ids.toSet().size || rows.isEmpty()) throw ApiError(500, "B0001", "unknown records")
        if (rows.any { it.buyType != BUY_NONE }) throw ApiError(500, "B0003", "already purchased")
        if (total != rows.size * COIN_PER_RECORD) throw ApiError(500, "O0001", "coin per record changed")
        if (user.coins < total) throw ApiError(500, "B0002", "not enough coins")
        user.coins -= total
        coinHistory += CoinEntry(coinHistory.size + 1, user.id, HISTORY_USE, "转写 ${rows.size} 条录音", -total, 0, System.currentTimeMillis(),
            recordIds = rows.map { it.id })
        rows.forEach { buy(it, BUY) }
    }

    private fun billWithOrder(user: Account, body: JsonObject) {
        val ids = body.ids()
        val orderId = body.num("order_id", "pack_id")?.toInt() ?: throw ApiError(400, "H0001", "no order")
        val order = orders.firstOrNull { it.id == orderId && it.userId == user.id } ?: throw ApiError(500, "H0001", "no such order")
        val rows = records.filter { it.userId == user.id && it.id in ids }
        if (rows.any { it.buyType != BUY_NONE }) throw ApiError(500, "B0003", "already purchased")
        val calls = order.item.props().num("call_count")!!.toInt() * order.quantity
        if (!order.fulfilled || order.status != SUCCEED || order.usedCalls + rows.size > calls) throw ApiError(500, "B0001", "order cannot pay these records")
        order.usedCalls += rows.size
        rows.forEach { buy(it, BUY) }
    }

    private fun coinHistoryPage(user: Account, type: String?, before: Long?): JsonObject {
        val list = coinHistory.filter { it.userId == user.id && (before == null || it.date < before) }
            .filter { type == null || (type == "use") == (it.type == HISTORY_USE) }
            .sortedByDescending { it.date }.take(20)
        return obj("coin_histories" to JsonArray(list.map { e -> e.json(orders.firstOrNull { it.id == e.orderId }, user) }))
    }

    private fun redeemCoupon(user: Account, code: String): JsonObject {
        // codes are taken in any case, as typed
        val coupon = coupons[code.uppercase()] ?: throw ApiError(500, "C0002", "invalid coupon")
        if (user.id in coupon.usedBy) throw ApiError(500, "C0003", "coupon already used")
        coupon.usedBy += user.id
        user.coins += coupon.coins
        val now = System.currentTimeMillis()
        coinHistory += CoinEntry(coinHistory.size + 1, user.id, HISTORY_COUPON, "优惠码 $code", coupon.coins, 0, now)
        return obj(
            "coupon" to buildJsonObject {
                put("id", coupon.usedBy.size); put("coupon_info_id", coupon.id); put("code", code)
                put("start_at", now); put("end_at", now + 30L * 24 * 3600 * 1000); put("status", 1)
            },
            "coupon_info" to buildJsonObject { put("id", coupon.id); put("code", code); put("title", "$code"); put("coin_count", coupon.coins) },
            "user" to userJson(user),
        )
    }

    private fun preorder(user: Account, body: JsonObject): JsonObject {
        val itemId = body.num("in_app_item_id", "item_id", "id", "order_id")?.toLong() ?: throw ApiError(400, "H0001", "no item")
        val item = items.firstOrNull { it.long("id") == itemId } ?: throw ApiError(500, "S0002", "no such item")
        val quantity = body.num("quantity")?.toInt()?.takeIf { it > 0 } ?: 1
        val platform = body.str("platform") ?: "wxpay"
        val order = OrderRow(orders.size + 1, user.id, item, quantity, platform)
        orders += order
        val total = item.long("discounted_price_milli") * quantity
        val tradeNo = "T%08d".format(order.id)
        return buildJsonObject {
            put("order", order.json())
            if (platform.startsWith("ali")) {
                put("alipay", buildJsonObject {
                    put("encoded", "out_trade_no=$tradeNo&total_amount=${total / 1000.0}&subject=${item.str("title")}")
                    put("PayInfo", buildJsonObject { put("out_trade_no", tradeNo); put("total_amount", total) })
                })
            } else {
                put("wxpay", buildJsonObject {
                    both("app_id", "wx-standin"); both("partner_id", "standin"); both("prepay_id", tradeNo)
                    both("nonce_str", UUID.randomUUID().toString().take(16)); both("time_stamp", "${System.currentTimeMillis() / 1000}")
                    both("package_value", "Sign=WXPay"); put("sign", "%08x".format(tradeNo.hashCode()))
                })
            }
        }
    }

    // A paid order is fulfilled once: coins or trans calls or the plan, then it reads SUCCEED.
    private fun confirm(order: OrderRow): OrderRow {
        if (order.status == SUCCEED && !order.fulfilled) {
            val user = users.first { it.id == order.userId }
            val props = order.item.props()
            val coins = props.num("coin_count")!!.toInt() * order.quantity
            user.coins += coins
            if (props.num("plan_id")!!.toInt() > 0) {
                val now = System.currentTimeMillis()
                user.planId = props.num("plan_id")!!.toInt()
                user.planStartAt = if (membershipActive(user)) user.planStartAt else now
                val months = props.str("period")!!.removePrefix("P").removeSuffix("M").toInt()
                user.planEndAt = maxOf(now, user.planEndAt) + 30L * 24 * 3600 * 1000 * months * order.quantity
                user.planItem = order.item
            }
            coinHistory += CoinEntry(coinHistory.size + 1, user.id, HISTORY_CHARGE, order.item.str("title")!!, coins, 0,
                System.currentTimeMillis(), order.id)
            order.fulfilled = true
        }
        return order
    }

    // Refund: an unpaid order closes; a paid one returns its coins (if still unspent) and plan.
    private fun refund(order: OrderRow) {
        when (order.status) {
            WAITING_PAYMENT, CREATED_ORDER -> order.status = CLOSED
            SUCCEED, FINISHED -> {
                val user = users.first { it.id == order.userId }
                if (order.fulfilled) {
                    val coins = order.item.props().num("coin_count")!!.toInt() * order.quantity
                    if (user.coins < coins || order.usedCalls > 0) throw ApiError(500, "B0001", "already used")
                    user.coins -= coins
                    if (order.item.props().num("plan_id")!!.toInt() > 0) { user.planId = null; user.planEndAt = 0; user.planItem = null }
                    coinHistory.filter { it.orderId == order.id }.forEach { it.refundStatus = REFUND_DONE }
                }
                order.status = REFUNDED
            }
            else -> throw ApiError(500, "H0001", "order cannot be refunded")
        }
    }

    private fun membershipActive(user: Account) = user.planId != null && user.planEndAt > System.currentTimeMillis()

    private fun membershipJson(user: Account): JsonObject {
        val active = membershipActive(user)
        val plan = specs.first { it.long("id").toInt() == if (active) user.planId else FREE_PLAN }
        return buildJsonObject {
            put("user", userJson(user))
            put("plan", plan); both("membership_spec", plan); put("spec", plan)
            both("is_active", active); both("is_paid", active); both("has_cloud", active)
            both("start_at", if (active) user.planStartAt else 0L)
            both("end_at", if (active) user.planEndAt else 0L)
            if (active) user.planItem?.let { both("in_app_item", it) }
        }
    }

    private fun guide(key: String) = buildJsonObject {
        val (_, transcripts, uncheckable) = guides[key] ?: throw ApiError(404, "H0001", "no such guide")
        put("key", key); put("type", 0); put("status", 0); both("voice_url", "$url/v2/guide/$key/voice")
        put("transcripts", transcripts)
        both("sample_detail", buildJsonObject { put("uncheckable", uncheckable) })
    }

    // ---- JSON of the rows -------------------------------------------------------------------

    private fun userJson(u: Account) = buildJsonObject {
        put("id", u.id); put("name", u.name); put("email", u.identity.substringAfter(':') + "@"); put("photo", "")
        u.gender?.let { put("gender", it) }
        u.birth?.let { put("birth", it) }
        u.extras?.let { put("extras", it) }
        put("status", u.status)
        put("budget", buildJsonObject { put("coin", u.coins) })
        val used = records.filter { it.userId == u.id }.sumOf { it.cloud?.takeIf { c -> c.done }?.length ?: 0L }
        put("cloud_info", buildJsonObject { both("total_size", if (membershipActive(u)) CLOUD_BYTES else 0L); both("used_size", used) })
        put("provide_data", u.provideData)
        put("invite_code", u.inviteCode)
        u.hostUserId?.let { put("host_user_id", it) }
        if (membershipActive(u)) put("plan_id", u.planId)
    }

    private fun Session.json() = buildJsonObject {
        put("id", id); both("access_token", access); both("refresh_token", refresh); put("name", name)
        both("issued_at", issuedAt); both("expires_in", expiresIn)
    }

    private fun RecordRow.json() = JsonObject(fields + buildJsonObject {
        put("id", id); put("uid", uid); both("partner_id", partnerId); put("status", status); both("buy_type", buyType)
        both("updated_at", updatedAt)
        file?.takeIf { it.done }?.let { put("size", it.length); both("file_size", it.length) }
    })

    private fun ExtraRow.json() = buildJsonObject {
        both("record_id", recordId); both("partner_id", partnerId); put("feedback", type)
    }

    private fun TranscriptRow.json() = buildJsonObject {
        put("id", id); both("partner_id", partnerId); both("record_id", recordId); both("start_at", startAt); put("duration", duration)
        put("status", status); put("dialogs", dialogs); both("rec_date", recDate)
    }

    private fun PartnerRow.json() = buildJsonObject {
        put("id", id); put("uid", number?.let { partnerUid(userId, it) } ?: "p$id"); put("name", name); put("number", number); put("status", status)
        put("memos", memos); note?.let { put("note", it) }; both("updated_at", updatedAt)
    }

    // The app keys a partner by makePartnerUID (app/util/UtilsKt.kt): SHA-256 in hex of the user's
    // id, the number and the app's constant; the server gives each partner that same uid.
    private fun partnerUid(userId: Int, number: String) =
        java.security.MessageDigest.getInstance("SHA-256").digest("$userId${number}GKDHKDLRKRHTLVEK".toByteArray())
            .joinToString("") { "%02x".format(it) }

    private fun OrderRow.json() = buildJsonObject {
        put("id", id); put("coin_count", item.props().num("coin_count")!!.toInt() * quantity); put("status", status); put("platform", platform)
    }

    // A paid charge whose coins are still unspent can be refunded (refund_status 1); price in yuan.
    private fun CoinEntry.json(order: OrderRow?, user: Account) = buildJsonObject {
        put("id", id); put("type", type); put("title", title); put("count", count); both("free_count", freeCount)
        put("price", order?.let { it.item.long("discounted_price_milli") * it.quantity / 1000 } ?: 0L); put("date", date)
        val refundable = refundStatus == REFUND_NONE && order != null && order.status == SUCCEED && order.fulfilled &&
            order.usedCalls == 0 && user.coins >= count
        both("refund_status", if (refundable) REFUND_TRUE else refundStatus); put("order", order?.json() ?: JsonNull)
        // a use of coins names the records it paid for
        recordIds?.let { ids -> both("bill_summary", buildJsonObject { both("record_ids", JsonArray(ids.map { JsonPrimitive(it) })) }) }
    }

    private fun RewardEntry.json() = buildJsonObject {
        put("id", id); both("reward_type", type); put("amount", coin); both("invitee_id", inviteeId); put("date", date)
    }

    private fun Term.json(content: Boolean) = buildJsonObject {
        put("id", id); put("type", type); put("title", title); put("required", required)
        if (content) put("markdown", markdown)
    }

    private fun spec(id: Int, title: String, type: String, cloud: Boolean) = buildJsonObject {
        put("id", id); put("title", title); put("description", title); put("sub_title", ""); put("sub_description", "")
        put("properties", buildJsonObject {
            put("type", buildJsonObject { put("text", type); put("value", type) })
            put("cloud", buildJsonObject { put("text", "cloud"); put("value", cloud.toString()) })
        })
    }

    private fun item(id: Int, sku: String, planId: Int?, title: String, type: Int, price: Long, discounted: Long,
                     coinCount: Int = 0, callCount: Int = 0, period: String = "") = buildJsonObject {
        put("id", id); put("sku", sku); planId?.let { put("plan_id", it) }; put("title", title); put("description", title)
        put("type", type); put("price_milli", price); put("discounted_price_milli", discounted)
        put("discount_percent", ((price - discounted) * 100 / price).toInt())
        put("sale_price", discounted / 1000); put("currency", "CNY")
        put("properties", buildJsonObject {
            put("is_hidden", false); put("coin_count", coinCount); put("call_count", callCount)
            put("buy_once", false); put("period", period); put("plan_id", planId ?: 0)
        })
    }

    // ---- lookups ----------------------------------------------------------------------------

    private fun record(c: Call) = records.firstOrNull { it.id == c.long(0) && it.userId == c.user!!.id }
        ?: throw ApiError(404, "H0001", "no such record")
    private fun partner(c: Call) = partners.firstOrNull { it.id == c.long(0) && it.userId == c.user!!.id }
        ?: throw ApiError(404, "H0001", "no such partner")
    private fun order(c: Call) = orders.firstOrNull { it.id == c.int(0) && it.userId == c.user!!.id }
        ?: throw ApiError(404, "H0001", "no such order")
    private fun upload(c: Call): Upload {
        val row = record(c)
        val current = if (c.args[1].isEmpty()) row.file else row.cloud
        return (if (c.args[2].isEmpty()) current else uploads[c.args[2]])?.takeIf { it.recordId == row.id }
            ?: throw ApiError(404, "H0001", "no such upload")
    }

    // ---- rows -------------------------------------------------------------------------------

    private class Account(val id: Int, val identity: String, val name: String, val inviteCode: String) {
        var status = CREATED
        var provideData = false
        var gender: Int? = null
        var birth: Int? = null
        var extras: JsonObject? = null
        var hostUserId: Int? = null
        var coins = 0
        val agreedTermIds = sortedSetOf<Int>()
        var pushToken: String? = null
        var planId: Int? = null
        var planStartAt = 0L
        var planEndAt = 0L
        var planItem: JsonObject? = null
    }

    private data class Session(val id: Long, val userId: Int, val access: String, val refresh: String, val name: String,
                               val issuedAt: Long, val expiresIn: Long)

    private class RecordRow(val id: Long, val userId: Int, val uid: String) {
        var fields = JsonObject(emptyMap())
        var partnerId = 0L
        var duration = 0L
        var recDate = 0L
        var status = NEW
        var buyType = BUY_NONE
        var updatedAt = 0L
        var file: Upload? = null
        var cloud: Upload? = null
    }

    private class Upload(val id: String, val recordId: Long, val cloud: Boolean, val length: Long, val metadata: Map<String, String>) {
        val data = ByteArrayOutputStream()
        val offset get() = data.size().toLong()
        val done get() = offset == length
    }

    private class ExtraRow(val recordId: Long, val userId: Int, val partnerId: Long, val type: Int, val updatedAt: Long)

    private class TranscriptRow(val id: Long, val userId: Int, val recordId: Long, val partnerId: Long, val startAt: Long, var duration: Long,
                                var dialogs: JsonArray, var seq: Long, val recDate: Long) {
        var status = T_NORMAL
    }

    private class PartnerRow(val id: Long, val userId: Int, val number: String?) {
        var name: String? = null
        var status = P_NORMAL
        var memos = JsonArray(emptyList())
        var note: String? = null
        var updatedAt = 0L
    }

    private class OrderRow(val id: Int, val userId: Int, val item: JsonObject, val quantity: Int, val platform: String) {
        var status = WAITING_PAYMENT
        var fulfilled = false
        var usedCalls = 0
    }

    private class CoinEntry(val id: Int, val userId: Int, val type: Int, val title: String, val count: Int, val freeCount: Int,
                            val date: Long, val orderId: Int? = null, val recordIds: List<Long>? = null) {
        var refundStatus = REFUND_NONE
    }

    private class RewardEntry(val id: Int, val userId: Int, val type: Int, val coin: Int, val inviteeId: Int, val date: Long)
    private class CouponRow(val id: Int, val code: String, val coins: Int) { val usedBy = mutableSetOf<Int>() }
    private class Term(val id: Int, val type: String, val title: String, val required: Boolean, val markdown: String)

    private class Call(val ex: HttpExchange, val method: String, val path: String, val query: Map<String, String>, val body: ByteArray) {
        var args: List<String> = emptyList()
        var user: Account? = null
        val json: JsonObject by lazy {
            if (body.isEmpty()) JsonObject(emptyMap()) else Json.parseToJsonElement(String(body)) as JsonObject
        }
        fun long(i: Int) = args[i].toLong()
        fun int(i: Int) = args[i].toInt()
        fun long(name: String) = query[name]?.toLongOrNull() ?: 0L
        fun int(name: String, default: Int) = query[name]?.toIntOrNull() ?: default
    }

    private class Route(val method: String, path: String, val auth: Boolean = true, val handler: (Call) -> Reply) {
        val pattern = Regex(path)
    }

    private class Reply(val code: Int, val body: ByteArray = ByteArray(0), val headers: Map<String, String> = emptyMap())

    private class ApiError(val status: Int, val code: String, message: String) : Exception(message)

    companion object {
        // Record.RecordStatus, Record.BuyType, Transcript / Partner status, Order.OrderStatus codes.
        const val NEW = 0
        const val UPLOADING = 1
        const val UPLOADED = 2
        const val COMPLETE = 3
        const val DELETED = 4
        const val FAILED = 5
        const val BUY_NONE = 0
        const val BUY = 1
        const val REWARD = 2
        const val T_NORMAL = 0
        const val T_MODIFIED = 1
        const val T_DELETED = 2
        // Partner.PartnerStatus: BLOCKED 0, NORMAL 1, DELETED 99; a deleted partner is kept and
        // pulled as DELETED, so the phone learns of the delete.
        const val P_NORMAL = 1
        const val P_DELETED = 99
        private val PARTNER_STATUSES = setOf(0, 1, 99)
        const val CREATED_ORDER = 0
        const val WAITING_PAYMENT = 1
        const val CLOSED = 2
        const val SUCCEED = 3
        const val FINISHED = 4
        const val REFUNDED = 5
        // User.UserStatus codes.
        const val NORMAL = 0
        const val PROVIDE_DATA = 1
        const val TERM_AGREED = 2
        const val CREATED = 3
        const val WITHDRAWN = 127
        // InAppItem.ItemType codes.
        const val COIN = 1
        const val TRANS = 2
        const val MEMBERSHIP = 3
        const val HISTORY_CHARGE = 0
        const val HISTORY_USE = 1
        const val HISTORY_REWARD = 2
        const val HISTORY_COUPON = 3
        const val REFUND_NONE = 0
        const val REFUND_TRUE = 1
        const val REFUND_DONE = 2
        const val REWARD_INVITE = 1
        const val FREE_PLAN = 1
        const val PREMIUM_PLAN = 2
        const val DEFAULT_COINS = 3
        const val COIN_PER_RECORD = 1
        const val HOST_INCREASE_COIN = 2
        const val MAX_SERVICE_COIN = 20
        const val FREE_SECONDS = 30
        const val SEGMENT_MS = 15_000L
        const val CLOUD_BYTES = 1L shl 30

        private val TUS = mapOf("Tus-Resumable" to "1.0.0", "Tus-Version" to "1.0.0")

        private fun obj(vararg pairs: Pair<String, JsonElement>) = JsonObject(mapOf(*pairs))
        private fun ints(values: Collection<Int>) = JsonArray(values.map { JsonPrimitive(it) })
        private fun ok(body: JsonElement) = json(200, body)
        private fun empty() = ok(JsonObject(emptyMap()))
        private fun json(code: Int, body: JsonElement) =
            Reply(code, body.toString().toByteArray(), mapOf("Content-Type" to "application/json; charset=utf-8"))

        private fun parseQuery(raw: String?): Map<String, String> = raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        } ?: emptyMap()

        private fun camel(key: String) = key.replace(Regex("_([a-z])")) { it.groupValues[1].uppercase() }
        // Each key is looked up as written and in its camelCase spelling.
        private fun JsonObject.prim(keys: Array<out String>) =
            keys.flatMap { listOf(it, camel(it)) }.mapNotNull { (this[it] as? JsonPrimitive)?.takeIf { p -> p !is JsonNull } }
        private fun JsonObject.str(vararg keys: String) = prim(keys).firstOrNull()?.contentOrNull
        private fun JsonObject.num(vararg keys: String) = prim(keys).firstNotNullOfOrNull { it.contentOrNull?.toDoubleOrNull() }
        private fun JsonObject.bool(vararg keys: String) = prim(keys).firstNotNullOfOrNull { it.booleanOrNull }
        private fun JsonObjectBuilder.both(key: String, value: JsonElement) { put(key, value); put(camel(key), value) }
        private fun JsonObjectBuilder.both(key: String, value: Number) = both(key, JsonPrimitive(value))
        private fun JsonObjectBuilder.both(key: String, value: String) = both(key, JsonPrimitive(value))
        private fun JsonObjectBuilder.both(key: String, value: Boolean) = both(key, JsonPrimitive(value))
        private fun JsonObject.long(key: String) = num(key)!!.toLong()
        private fun JsonObject.props() = this["properties"] as JsonObject
        // The id list of a body: under one of its usual keys, else its first array of numbers.
        private fun JsonObject.ids(): List<Long> =
            ((listOf("record_ids", "partner_ids", "items", "ids").firstNotNullOfOrNull { this[it] as? JsonArray })
                ?: values.filterIsInstance<JsonArray>().firstOrNull())
                ?.mapNotNull { (it as? JsonPrimitive)?.longOrNull } ?: emptyList()

        /**
         * One server for all the tests of a Robolectric sandbox: the app's Retrofit client lives as
         * long as the sandbox and keeps the host_url it read first.
         */
        @JvmStatic
        val shared: BackendServer by lazy { BackendServer().start() }

        /** Starts the stand-in on 127.0.0.1 (port from the first argument, else any free port) and prints its URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = BackendServer(args.firstOrNull()?.toIntOrNull() ?: 0).start()
            println(server.url)
            System.out.flush()
            Thread.currentThread().join()
        }
    }
}
