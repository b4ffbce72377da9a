/*
 * Declares the Retrofit service for the app's v2 backend, covering auth and user, records and
 * their extras, transcripts, partners, billing, cloud copies, coins, rewards, membership, orders,
 * terms, in-app items, guides and web tokens. Every method except requestTokenCall uses the Kotlin
 * suspend convention: it takes a Continuation and returns Object, which is either the decoded
 * response or the coroutine suspension marker, so callers must run inside a coroutine.
 * requestTokenCall hits the same token endpoint but returns a retrofit2.Call, for code that
 * executes or enqueues the request without suspending. AuthExemptMethod tags exactly the two token
 * calls, getService and getTerm.
 */
package app.api.error;

public interface VitoApi {
    /**
     * Interface field, so it is implicitly public, static and final; it points at the single
     * CompanionHolder instance, and reading it forces CompanionHolder's class initialization.
     */
    app.api.error.VitoApi.CompanionHolder Companion = app.api.error.VitoApi.CompanionHolder.INSTANCE;

    // 인증
    @app.api.error.AuthExemptMethod
    @retrofit2.http.POST("/v2/auth/token")
    java.lang.Object requestToken(@retrofit2.http.Body ai.telvabex.vito.api.model.AuthRequest body,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.TokenResponse> $completion);

    // 인증
    @app.api.error.AuthExemptMethod
    @retrofit2.http.POST("/v2/auth/token")
    retrofit2.Call<ai.telvabex.vito.api.model.TokenResponse> requestTokenCall(
            @retrofit2.http.Body ai.telvabex.vito.api.model.AuthRequest body);

    /**
     * Unit result: the response body is not decoded into anything, so callers only see completion
     * or an exception.
     */
    @retrofit2.http.POST("/v2/user/pushtoken")
    java.lang.Object updatePushToken(@retrofit2.http.Body ai.telvabex.vito.api.model.PushTokenRequest body,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    /**
     * Carries no AuthExemptMethod tag and returns UserResponse, while the invite-code and extras
     * PATCH calls below answer with OnlyUserResponse instead.
     */
    @retrofit2.http.GET("/v2/user")
    java.lang.Object getUser(
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.UserResponse> $completion);

    @retrofit2.http.PATCH("/v2/user/invite_code")
    java.lang.Object updateInviteCode(@retrofit2.http.Body ai.telvabex.vito.api.model.UserInviteCodeRequest body,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.OnlyUserResponse> $completion);

    /**
     * Shares OnlyUserResponse with updateInviteCode, so both updates can feed the same result
     * handling.
     */
    @retrofit2.http.PATCH("/v2/user/extras")
    java.lang.Object updateUserExtras(@retrofit2.http.Body ai.telvabex.vito.api.model.UserExtrasRequest body,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.OnlyUserResponse> $completion);

    /**
     * Tagged AuthExemptMethod like the token calls; it takes no arguments and returns the Service
     * model directly.
     */
    @app.api.error.AuthExemptMethod
    @retrofit2.http.GET("/v2/service")
    java.lang.Object getService(
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.Service> $completion);

    /**
     * last_updated_at is a primitive long, so Retrofit always sends it; there is no way to omit
     * it, unlike the nullable queries further down.
     */
    @retrofit2.http.GET("/v2/record")
    java.lang.Object getRecords(@retrofit2.http.Query("last_updated_at") long lastUpdatedAt,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.RecordsResponse> $completion);

    /**
     * Posts to the same singular /v2/record path that getRecords reads; only the HTTP verb tells
     * them apart.
     */
    @retrofit2.http.POST("/v2/record")
    java.lang.Object postRecords(@retrofit2.http.Body ai.telvabex.vito.api.model.RecordsRequest body,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.PostRecordsResponse> $completion);

    /**
     * Note the plural /v2/records/extras here against the singular /v2/record/{id}/extra of
     * postRecordExtra; the paths are not interchangeable.
     */
    @retrofit2.http.GET("/v2/records/extras")
    java.lang.Object getRecordExtras(@retrofit2.http.Query("last_updated_at") long lastUpdatedAt,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.RecordExtrasResponse> $completion);

    /**
     * Record and partner ids in paths are long, whereas order, term, acceptance and in-app item
     * ids are int.
     */
    @retrofit2.http.POST("/v2/record/{id}/extra")
    java.lang.Object postRecordExtra(@retrofit2.http.Path("id") long id,
            @retrofit2.http.Body ai.telvabex.vito.api.model.RecordExtraRequest body,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    @retrofit2.http.PATCH("/v2/record/{id}/free")
    java.lang.Object freeRecord(@retrofit2.http.Path("id") long id,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    /**
     * Bulk path under the plural /v2/records prefix, with the membership buy type fixed in the
     * URL.
     */
    @retrofit2.http.PATCH("/v2/records/buy_type/membership")
    java.lang.Object updateMembershipRewards(
            @retrofit2.http.Body ai.telvabex.vito.api.model.MembershipRewardRequest body,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    /**
     * lastToken and exclude are Strings that may be null, and Retrofit leaves a null query
     * parameter out; limit is a primitive int and always sent, so limit 20 with both Strings null
     * sends only limit=20.
     */
    @retrofit2.http.GET("/v2/transcript")
    java.lang.Object getTranscripts(@retrofit2.http.Query("last_token") java.lang.String lastToken,
            @retrofit2.http.Query("limit") int limit,
            @retrofit2.http.Query("exclude") java.lang.String exclude,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.TranscriptsResponse> $completion);

    /**
     * Same path as getTranscripts; edits travel in a PATCH body and nothing comes back.
     */
    @retrofit2.http.PATCH("/v2/transcript")
    java.lang.Object editTranscripts(@retrofit2.http.Body ai.telvabex.vito.api.model.EditTranscriptsRequest body,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    /**
     * Bulk delete goes over POST to a /delete path with a request body, unlike deleteRecordFile,
     * which uses DELETE with the id in the path.
     */
    @retrofit2.http.POST("/v2/records/delete")
    java.lang.Object deleteRecords(@retrofit2.http.Body ai.telvabex.vito.api.model.DeleteRecordsRequest body,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    /**
     * Targets the /file sub-resource of one record; deleteCloudRecord uses /cloud for the same id
     * and deleteRecords works in bulk.
     */
    @retrofit2.http.DELETE("/v2/record/{id}/file")
    java.lang.Object deleteRecordFile(@retrofit2.http.Path("id") long id,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    /**
     * Mirrors getRecords: a singular path shared with postPartners and an always-sent long
     * last_updated_at.
     */
    @retrofit2.http.GET("/v2/partner")
    java.lang.Object getPartners(@retrofit2.http.Query("last_updated_at") long lastUpdatedAt,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.PartnersResponse> $completion);

    @retrofit2.http.POST("/v2/partner")
    java.lang.Object postPartners(@retrofit2.http.Body ai.telvabex.vito.api.model.PartnersRequest body,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.PostPartnersResponse> $completion);

    /**
     * patchPartnerName, patchPartnerMemos and patchPartnerStatus all PATCH the same
     * /v2/partner/{id} and all return PartnerResponse; only the body type differs between the
     * three requests.
     */
    @retrofit2.http.PATCH("/v2/partner/{id}")
    java.lang.Object patchPartnerName(@retrofit2.http.Path("id") long id,
            @retrofit2.http.Body ai.telvabex.vito.api.model.PatchPartnerNameRequest body,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.PartnerResponse> $completion);

    @retrofit2.http.PATCH("/v2/partner/{id}")
    java.lang.Object patchPartnerMemos(@retrofit2.http.Path("id") long id,
            @retrofit2.http.Body ai.telvabex.vito.api.model.PatchPartnerMemosRequest body,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.PartnerResponse> $completion);

    @retrofit2.http.PATCH("/v2/partner/{id}")
    java.lang.Object patchPartnerStatus(@retrofit2.http.Path("id") long id,
            @retrofit2.http.Body ai.telvabex.vito.api.model.PatchPartnerStatusRequest body,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.PartnerResponse> $completion);

    /**
     * POST bulk delete with a body, parallel to deleteRecords but under the plural /v2/partners
     * prefix.
     */
    @retrofit2.http.POST("/v2/partners/delete")
    java.lang.Object deletePartners(@retrofit2.http.Body ai.telvabex.vito.api.model.DeletePartnersRequest body,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    /**
     * The two record_bill calls differ by path suffix and body type: coin takes RecordBillRequest,
     * order takes BulkTransRequest.
     */
    @retrofit2.http.POST("/v2/record_bill/coin")
    java.lang.Object postRecordBillCoin(@retrofit2.http.Body ai.telvabex.vito.api.model.RecordBillRequest body,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    @retrofit2.http.POST("/v2/record_bill/order")
    java.lang.Object postRecordBillOrder(@retrofit2.http.Body ai.telvabex.vito.api.model.BulkTransRequest body,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    @retrofit2.http.POST("/v2/record/{id}/cloud/transcribe")
    java.lang.Object transcribeCloud(@retrofit2.http.Path("id") long id,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    /**
     * GET and DELETE share /v2/record/{id}/cloud, while transcribeCloud adds /transcribe to the
     * same base.
     */
    @retrofit2.http.GET("/v2/record/{id}/cloud")
    java.lang.Object getCloudDownload(@retrofit2.http.Path("id") long id,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.CloudDownloadResponse> $completion);

    @retrofit2.http.DELETE("/v2/record/{id}/cloud")
    java.lang.Object deleteCloudRecord(@retrofit2.http.Path("id") long id,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    /**
     * lastTimestamp is a boxed Long, so it can be null, and Retrofit then omits last_timestamp;
     * type follows the same rule, so a non-null type with a null lastTimestamp sends only type.
     */
    @retrofit2.http.GET("/v2/coin/history")
    java.lang.Object getCoinHistory(@retrofit2.http.Query("type") java.lang.String type,
            @retrofit2.http.Query("last_timestamp") java.lang.Long lastTimestamp,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.CoinHistoryResponse> $completion);

    /**
     * reward_type is a primitive int, so it is always present in the query.
     */
    @retrofit2.http.GET("/v2/reward/history")
    java.lang.Object getRewardHistory(@retrofit2.http.Query("reward_type") int rewardType,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.RewardHistoryResponse> $completion);

    /**
     * Returns a type from the data model package rather than the api model package used by the
     * other calls.
     */
    @retrofit2.http.GET("/v2/user/membership")
    java.lang.Object getUserMembership(
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.data.model.UserMembership> $completion);

    // 쿠폰
    @retrofit2.http.POST("/v2/coupon")
    java.lang.Object redeemCoupon(@retrofit2.http.Body ai.telvabex.vito.api.model.CouponCodeRequest body,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.CouponResponse> $completion);

    // 멤버십
    @retrofit2.http.GET("/v2/plan")
    java.lang.Object getMembershipSpecs(@retrofit2.http.Query("with_tag") boolean withTag,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.MembershipSpecsResponse> $completion);

    /**
     * Order ids here are int, matching the path id of OrderApi.confirm.
     */
    @retrofit2.http.DELETE("/v2/order/{id}")
    java.lang.Object deleteOrder(@retrofit2.http.Path("id") int id,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    /**
     * Withdraw sends a body and returns nothing; logout below sends no parameters and returns a
     * LogoutResponse.
     */
    @retrofit2.http.POST("/v2/user/withdraw")
    java.lang.Object withdraw(@retrofit2.http.Body ai.telvabex.vito.api.model.WithdrawRequest body,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    @retrofit2.http.POST("/v2/user/logout")
    java.lang.Object logout(
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.LogoutResponse> $completion);

    /**
     * Terms fetch tagged AuthExemptMethod; updateAgreementStatus below also takes an int id, under
     * /v2/user/acceptance.
     */
    @app.api.error.AuthExemptMethod
    @retrofit2.http.GET("/v2/terms/{id}")
    java.lang.Object getTerm(@retrofit2.http.Path("id") int id,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.TermResponse> $completion);

    @retrofit2.http.PATCH("/v2/user/acceptance/{id}")
    java.lang.Object updateAgreementStatus(@retrofit2.http.Path("id") int id,
            @retrofit2.http.Body ai.telvabex.vito.api.model.UpdateAgreementStatusRequest body,
            kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    /**
     * The list call returns InAppItemsResponse, while getInAppItem returns a single
     * InAppItemWithPayment for an int id.
     */
    @retrofit2.http.GET("/v2/in_app_item")
    java.lang.Object getInAppItems(
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.InAppItemsResponse> $completion);

    @retrofit2.http.GET("/v2/in_app_item/{id}")
    java.lang.Object getInAppItem(@retrofit2.http.Path("id") int id,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.InAppItemWithPayment> $completion);

    /**
     * key is a String path segment that Retrofit URL-encodes, so a slash inside key is escaped
     * rather than adding a path level.
     */
    @retrofit2.http.GET("/v2/guide/{key}")
    java.lang.Object getGuide(@retrofit2.http.Path("key") java.lang.String key,
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.GuideResponse> $completion);

    @retrofit2.http.POST("/v2/inweb/token")
    java.lang.Object getWebToken(
            kotlin.coroutines.Continuation<? super ai.telvabex.vito.api.model.WebTokenResponse> $completion);

    /**
     * Nested in an interface, so implicitly public and static; it holds one eagerly created
     * INSTANCE and no other members, and the Companion constant is its only use here.
     */
    final class CompanionHolder {
        public static final app.api.error.VitoApi.CompanionHolder INSTANCE = new app.api.error.VitoApi.CompanionHolder();
    }
}
