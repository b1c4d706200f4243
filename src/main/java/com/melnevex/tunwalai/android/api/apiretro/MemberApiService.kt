/*
 * Declares the Retrofit HTTP endpoints through which the Android app reads and changes one
 * member's server-side data, including the wheel, inventory, daily check-in, library and history,
 * inbox, chapter purchase, bookmarks, lists, reviews, profile, notification and reward-ad data.
 * Each path puts the member's id after user/, and the other ids go into further path segments,
 * nullable query parameters or a JSON body. Methods come in two call styles: RxJava Single or
 * Completable, and Kotlin suspend functions. The return type decides how failures reach the
 * caller: a decoded body or Completable signals non-2xx statuses as errors, while Response<Unit>
 * hands the status back to be checked. The interface holds no state, so any order between calls
 * comes only from the callers.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ListCircleWheelInfo
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.RecommendNavLinkModel
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.shared.models.StringValueModel
import com.melnevex.shared.models.UserMainProfileModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.shared.models.ad.ClaimRewardAdsRequestModel
import com.melnevex.shared.models.inbox.InboxBadgeCountModel
import com.melnevex.shared.models.inbox.InboxPagedListModel
import com.melnevex.shared.models.inbox.item_inbox.detail.ItemInboxDetailModel
import com.melnevex.shared.models.inbox.item_inbox.history.ClaimedItemHistoryModel
import com.melnevex.shared.models.inventory.ClaimedInventoryRequestModel
import com.melnevex.shared.models.inventory.ClaimedInventoryResponseModel
import com.melnevex.shared.models.inventory.InventoryHistoryItemModel
import com.melnevex.shared.models.inventory.InventoryItemDetailModel
import com.melnevex.shared.models.novel.StoryBookmarkModel
import com.melnevex.shared.models.profile_frame.OwnedProfileFrameResponseModel
import com.melnevex.shared.models.profile_frame.UpdateProfileFrameRequestModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.models.review.UserLikeReviewResponseModel
import com.melnevex.shared.models.review.WriteReviewRequestBody
import com.melnevex.shared.models.review.reply.ReplyReviewMessageRequestBody
import com.melnevex.shared.models.tunlist.ChangeTunListVisibilityRequestModel
import com.melnevex.shared.models.tunlist.SortedTunListRequestModel
import com.melnevex.shared.models.tunlist.TunListCommentRequestModel
import com.melnevex.shared.models.tunlist.TunListDetailModel
import com.melnevex.shared.models.tunlist.TunListLibraryResponseModel
import com.melnevex.shared.models.tunlist.TunListMemberInfoResponseModel
import com.melnevex.shared.models.tunlist.TunListRecommendResponseModel
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.shared.models.v2.chapter.ReqAutoPurchaseToggle
import com.melnevex.shared.models.v2.chapter.ReqPurchaseChapter
import com.melnevex.shared.models.v2.inventory.InventoryDeleteItemModel
import com.melnevex.shared.models.v2.inventory.InventoryItemCountModel
import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.shared.models.v2.library.LastReadTimeInfo
import com.melnevex.shared.models.v2.library.LibraryFavModel
import com.melnevex.shared.models.v2.library.ListLibraryFavoriteModel
import com.melnevex.shared.models.v2.story.LocalReadHistoryRequestModel
import com.melnevex.shared.models.v2.story.PurchaseOptionsInfo
import com.melnevex.shared.models.v2.story.StoryBookmarkRequestModel
import com.melnevex.shared.models.v2.story.StoryUserStateInfo
import com.melnevex.shared.models.vip.VipPriceTierResponseModel
import com.melnevex.tunwalai.android.api.data.ItemResult
import com.melnevex.tunwalai.android.api.data.ItemResultPagination
import com.melnevex.tunwalai.android.api.data.ItemResultRecommend
import com.melnevex.tunwalai.android.api.data.ReaderAccessNetwork
import com.melnevex.tunwalai.android.api.data.TokenBody
import com.melnevex.tunwalai.android.api.data.WheelCircleRequestBody
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemModel
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemNavLinkModel
import com.melnevex.tunwalai.android.daily_checkin.model.DailyModel
import com.melnevex.tunwalai.android.flow.inventory.InventoryNavLinkModel
import com.melnevex.tunwalai.android.flow.inventory.InventoryResultModel
import com.melnevex.tunwalai.android.flow.tunlist.create.TunResponseSuccessModel
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistCreateModel
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistEditModel
import com.melnevex.tunwalai.android.flow.tunlist.edit.TunlistInformationModel
import com.melnevex.tunwalai.android.flow.tunlist.edit.TunlistUploadModel
import com.melnevex.tunwalai.android.model.NotificationSettingResponse
import com.melnevex.tunwalai.android.model.SingleNotificationSettingRequest

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation of this interface at runtime from the annotations. Paths
 * without a leading slash are appended to the base URL's path, while paths starting with "/"
 * replace that path. The two forms resolve to the same URL only when the base URL has no path of
 * its own.
 */
interface MemberApiService {

    /**
     * This is a POST with no body even though it only fetches the wheel items. The Single emits
     * the decoded ApiResult once, or fails with an HttpException when the status is not 2xx.
     */
    @POST("app/TUNWALAI_222/user/{userId}/circle/items")
    fun getCircleItemList(@Path("userId") userId: String): Single<ApiResult<ListCircleWheelInfo>>

    /**
     * Both ids are path values, which Retrofit URL-encodes by default. A "/" inside transactionId
     * is therefore escaped rather than adding a path level.
     */
    @POST("app/TUNWALAI_222/user/{userId}/circle/submit/{transactionId}")
    fun submitCircleItem(
        @Path("userId") userId: String,
        @Path("transactionId") transactionId: String
    ): Single<ApiResult<BooleanModel>>


    /**
     * This path has a leading slash, unlike the sibling wheel calls above, so it resolves from the
     * host root rather than under the base URL's path. The request body is serialized from
     * WheelCircleRequestBody.
     */
    @POST("/app/TUNWALAI_222/user/{userId}/circle/promotion")
    fun submitWheelCirclePromotion(
        @Path("userId") userId: String,
        @Body wheelCircleRequestBody: WheelCircleRequestBody
    ): Single<ApiResult<BooleanModel>>


    /**
     * This is the promotion counterpart of submitCircleItem. It has the same path shape under
     * circle/promotion and the same leading-slash resolution as submitWheelCirclePromotion.
     */
    @POST("/app/TUNWALAI_222/user/{userId}/circle/promotion/submit/{transactionId}")
    fun submitCircleItemPromotion(
        @Path("userId") userId: String,
        @Path("transactionId") transactionId: String
    ): Single<ApiResult<BooleanModel>>

    /**
     * Fetches chapter detail for this member and chapter. The user id is in the path, so the
     * response is tied to that member.
     */
    @GET("app/TUNWALAI_222/user/{userId}/chapter/{chapterId}/detail")
    fun getChapterComicDetail(
        @Path("userId") userId: String,
        @Path("chapterId") chapterId: String
    ): Single<ApiResult<ChapterDetailModel>>

    /**
     * The delete is sent as a PUT with a body to an .../delete path. Because the result is
     * Response<Unit>, a non-2xx status does not throw and the caller must check isSuccessful. The
     * path key melnevexId is filled from the parameter named id.
     */
    @PUT("app/TUNWALAI_222/user/{melnevexId}/inventory/item/{itemId}/delete")
    suspend fun deleteInventoryItem(
        @Path("melnevexId") id: String,
        @Path("itemId") itemId: String,
        @Body inventoryDeleteItemModel: InventoryDeleteItemModel
    ): Response<Unit>

    /**
     * When cursor is null, Retrofit leaves the cursor parameter out of the query string. A
     * non-null cursor is sent as ?cursor=value.
     */
    @GET("app/TUNWALAI_222/user/{melnevexId}/inventory/items")
    fun getInventoryPage(
        @Path("melnevexId") userId: String,
        @Query("cursor") cursor: String?
    ): Single<ApiResult<InventoryResultModel<InventoryItemModel, InventoryNavLinkModel>>>

    /**
     * This suspend function returns the decoded body directly. A non-2xx status throws
     * HttpException, and a transport failure throws an IOException from the call site.
     */
    @GET("app/TUNWALAI_222/user/{melnevexId}/inventory/item/count")
    suspend fun getInventoryItemCount(
        @Path("melnevexId") id: String
    ): ApiResult<InventoryItemCountModel>

    /**
     * Fetches detail for one inventory item. The path key melnevexId takes the same member id as
     * the other inventory calls.
     */
    @GET("app/TUNWALAI_222/user/{melnevexId}/inventory/item/{itemId}")
    fun getInventoryItemDetail(
        @Path("melnevexId") melnevexId: String,
        @Path("itemId") itemId: String
    ): Single<ApiResult<InventoryItemDetailModel>>

    /**
     * Shares its path with checkinToday and differs only in method: this GET reads the check-in
     * state.
     */
    @GET("app/TUNWALAI_222/user/{userId}/daily/check-in")
    fun getDailyCheckin(@Path("userId") userId: String): Single<ApiResult<DailyModel>>

    /**
     * This POST on the same path performs the check-in and discards the body. The HTTP status is
     * available only through the returned Response.
     */
    @POST("app/TUNWALAI_222/user/{userId}/daily/check-in")
    suspend fun checkinToday(@Path("userId") userId: String): Response<Unit>

    /**
     * Hits the same GET favorites endpoint as inquiryFavoriteStoryList, but through RxJava and
     * decoded as ListLibraryFavoriteModel instead of a BaseListModel. A null type omits the t
     * parameter.
     */
    @GET("app/TUNWALAI_222/user/{userId}/favorites")
    fun inquiryLibraryFavoriteStoryList(
        @Path("userId") userId: String,
        @Query("t") type: String?
    ): Single<ApiResult<ListLibraryFavoriteModel>>

    /**
     * This is the updatetime variant of the favorites list. It decodes LastReadTimeInfo entries
     * instead of LibraryFavModel, with the same optional t filter.
     */
    @GET("app/TUNWALAI_222/user/{userId}/favorites/updatetime")
    suspend fun inquiryFavoriteStoryListUpdateTime(
        @Path("userId") userId: String, @Query("t") type: String?
    ): ApiResult<BaseListModel<LastReadTimeInfo>>

    /**
     * This is the suspend form of the favorites request. A non-2xx status throws instead of
     * reaching the caller as a value.
     */
    @GET("app/TUNWALAI_222/user/{userId}/favorites")
    suspend fun inquiryFavoriteStoryList(
        @Path("userId") userId: String, @Query("t") type: String?
    ): ApiResult<BaseListModel<LibraryFavModel>>

    /**
     * Kotlin resolves the defaults before Retrofit sees the call. For example,
     * inquiryLibraryHistoryStoryList("42") requests histories?t=a, and passing start = 0 and
     * length = 20 adds &start=0&length=20. Passing type = null explicitly drops t.
     */
    @GET("app/TUNWALAI_222/user/{userId}/histories")
    suspend fun inquiryLibraryHistoryStoryList(
        @Path("userId") userId: String,
        @Query("t") type: String? = "a",
        @Query("start") start: Int? = null,
        @Query("length") length: Int? = null
    ): ApiResult<BaseListModel<LibraryFavModel>>

    /**
     * Takes the same defaults and query rules as inquiryLibraryHistoryStoryList, but decodes
     * LastReadTimeInfo entries from the updatetime path.
     */
    @GET("app/TUNWALAI_222/user/{userId}/histories/updatetime")
    suspend fun inquiryLibraryHistoryStoryListUpdateTime(
        @Path("userId") userId: String,
        @Query("t") type: String? = "a",
        @Query("start") start: Int? = null,
        @Query("length") length: Int? = null
    ): ApiResult<BaseListModel<LastReadTimeInfo>>

    //region InBox Feature
    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/inbox/messages")
    suspend fun getInbox(
        @Path("melnevexNumericId") id: Int,
        @Query("cursor") cursor: String?
    ): ApiResult<InboxPagedListModel>

    /**
     * The Int ids are written into the path as their decimal text, so 7 becomes
     * .../message/7/markasread.
     */
    @POST("app/TUNWALAI_222/user/{melnevexNumericId}/inbox/message/{inboxId}/markasread")
    suspend fun markInboxAsRead(
        @Path("melnevexNumericId") id: Int,
        @Path("inboxId") inboxId: Int
    ): ApiResult<BooleanModel>

    /**
     * Takes the member id as a String, whereas the per-feed inbox calls take an Int. Both end up
     * as the same path text.
     */
    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/inbox/all/new/count")
    suspend fun getAllInboxBadgeCount(
        @Path("melnevexNumericId") id: String
    ): ApiResult<InboxBadgeCountModel>

    /**
     * Resets the new-message counter and returns the raw Response, so a failed reset is visible
     * only through its status code.
     */
    @POST("app/TUNWALAI_222/user/{melnevexNumericId}/inbox/messages/new/count/reset")
    suspend fun resetMessageCount(
        @Path("melnevexNumericId") id: String
    ): Response<Unit>

    /**
     * Decodes into the same InboxPagedListModel as getInbox, paged by an optional cursor under
     * inbox/items.
     */
    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/inbox/items")
    suspend fun getItemInbox(
        @Path("melnevexNumericId") id: Int,
        @Query("cursor") cursor: String?
    ): ApiResult<InboxPagedListModel>

    /**
     * This is the item-inbox counterpart of markInboxAsRead. The message id fills the
     * inboxMessageId segment.
     */
    @POST("app/TUNWALAI_222/user/{melnevexNumericId}/inbox/item/{inboxMessageId}/markasread")
    suspend fun markItemAsRead(
        @Path("melnevexNumericId") id: Int,
        @Path("inboxMessageId") inboxMessageId: Int
    ): ApiResult<BooleanModel>

    /**
     * Resets the item-inbox counter. As with resetMessageCount, the caller must check the Response
     * status.
     */
    @POST("app/TUNWALAI_222/user/{melnevexNumericId}/inbox/items/new/count/reset")
    suspend fun resetItemCount(
        @Path("melnevexNumericId") id: String
    ): Response<Unit>

    /**
     * This is the announcement feed. It uses the same cursor rule and result model as the message
     * and item feeds.
     */
    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/inbox/announcements")
    suspend fun getAnnounce(
        @Path("melnevexNumericId") id: Int,
        @Query("cursor") cursor: String?
    ): ApiResult<InboxPagedListModel>

    /**
     * The parameter announcementId fills the path key announceId.
     */
    @POST("app/TUNWALAI_222/user/{melnevexNumericId}/inbox/announcement/{announceId}/markasread")
    suspend fun markAnnounceAsRead(
        @Path("melnevexNumericId") id: Int,
        @Path("announceId") announcementId: Int
    ): ApiResult<BooleanModel>

    /**
     * Resets the announcement counter, the third of the three per-feed resets.
     */
    @POST("app/TUNWALAI_222/user/{melnevexNumericId}/inbox/announcements/new/count/reset")
    suspend fun resetAnnouncementCount(
        @Path("melnevexNumericId") id: String
    ): Response<Unit>
    //endregion

    //region New Order
    @GET("app/{appCode}/user/{melnevexNumericId}/chapter/{chapterId}/price")
    fun getChapterPrice(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") userId: String,
        @Path("chapterId") chapterId: String
    ): Single<ApiResult<PurchaseOptionsInfo>>


    /**
     * The appCode segment comes from the caller here instead of being fixed in the path. The body
     * is returned raw and undecoded, and an OkHttp ResponseBody holds a connection until it is
     * read or closed.
     */
    @PUT("app/{appCode}/user/{melnevexNumericId}/favorite/story/{storyId}")
    fun favStory(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") userId: String,
        @Path("storyId") storyId: String
    ): Single<ResponseBody>

    /**
     * This uses the same path as favStory with DELETE. Unlike favStory, it decodes the reply into
     * ApiResult<BooleanModel>.
     */
    @DELETE("app/{appCode}/user/{melnevexNumericId}/favorite/story/{storyId}")
    fun unfavStory(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") userId: String,
        @Path("storyId") storyId: String
    ): Single<ApiResult<BooleanModel>>

    /**
     * This is the same DELETE route with the app segment fixed in the path and the reply left as a
     * raw ResponseBody.
     */
    @DELETE("app/TUNWALAI_222/user/{userId}/favorite/story/{storyId}")
    fun deleteStoryFavorite(
        @Path("userId") userId: String,
        @Path("storyId") storyId: String
    ): Single<ResponseBody>

    /**
     * Like favStory, this puts appCode in the path and returns the raw body undecoded.
     */
    @PUT("app/{appCode}/user/{melnevexNumericId}/like/story/{storyId}")
    fun likeStory(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") userId: String,
        @Path("storyId") storyId: String
    ): Single<ResponseBody>

    /**
     * Reads this member's state for one story, with the app segment chosen by the caller.
     */
    @GET("app/{appCode}/user/{melnevexNumericId}/story/{storyId}/info")
    fun getStoryUserStateInfo(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") userId: String,
        @Path("storyId") storyId: String
    ): Single<ApiResult<StoryUserStateInfo>>

    /**
     * Fetches paywall information for one story, scoped to this member.
     */
    @GET("app/TUNWALAI_222/user/{userId}/story/{storyId}/package/paywall")
    fun inquiryPaywall(
        @Path("userId") userId: String,
        @Path("storyId") storyId: String
    ): Single<ApiResult<PaywallInfo>>

    @POST("app/{appCode}/user/{melnevexNumericId}/purchasechapter/{chapterId}")
    fun purchaseChapter(
        @Body reqPurchaseChapter: ReqPurchaseChapter,
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") userId: String,
        @Path("chapterId") chapterId: String
    ): Completable

    /**
     * This follows the same Completable contract as purchaseChapter. The on/off choice travels in
     * ReqAutoPurchaseToggle rather than in the path or the method.
     */
    @POST("app/{appCode}/user/{melnevexNumericId}/autopurchase/story/{storyId}")
    fun autoPurchaseToggle(
        @Body reqAutoPurchaseToggle: ReqAutoPurchaseToggle,
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") userId: String,
        @Path("storyId") storyId: String
    ): Completable
    //endregion

    @GET("app/TUNWALAI_222/user/{userId}/story/{storyId}/permissions/access")
    fun getReadAccessPermission(
        @Path("userId") userId: String,
        @Path("storyId") storyId: String
    ): Single<ApiResult<ReaderAccessNetwork>>

    /**
     * Decodes the read permission as ItemResult<Int>. What the Int values mean is not defined
     * here.
     */
    @GET("app/TUNWALAI_222/user/{userId}/story/{storyId}/permissions/read")
    fun getReadPermission(
        @Path("userId") userId: String,
        @Path("storyId") storyId: String
    ): Single<ApiResult<ItemResult<Int>>>

    /**
     * The parameter named page is sent as the cursor query parameter. Both it and type are dropped
     * from the URL when null.
     */
    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/profile/purchasestoryhistory")
    fun getNovelPurchasedHistory(
        @Path("melnevexNumericId") userId: String,
        @Query("t") type: String?,
        @Query("cursor") page: String?
    ): Single<ApiResult<ItemResultPagination<PurchasedItemModel, PurchasedItemNavLinkModel>>>

    /**
     * This is the suspend counterpart of purchaseChapter, with the app segment fixed. The body is
     * decoded straight into CoreBooleanModel with no ApiResult wrapper, and a non-2xx status
     * throws.
     */
    @POST("app/TUNWALAI_222/user/{melnevexNumericId}/purchasechapter/{chapterId}")
    suspend fun purchaseChapterAsync(
        @Body reqPurchaseChapter: ReqPurchaseChapter,
        @Path("melnevexNumericId") userId: String,
        @Path("chapterId") chapterId: String
    ): CoreBooleanModel


    // TUNWALAI API

    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/profile")
    fun getMainPageProfileFromMelnevexId(@Path("melnevexNumericId") melnevexNumericId: String): Single<ApiResult<UserMainProfileModel>>

    /**
     * Reads account/profile, which is a different path from the profile endpoint of
     * getMainPageProfileFromMelnevexId and yields UserProfileModel.
     */
    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/account/profile")
    fun getUserProfile(@Path("melnevexNumericId") melnevexNumericId: String): Single<ApiResult<UserProfileModel>>

    /**
     * Pages the member's lists from tunlists/mini by an optional cursor.
     */
    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/tunlists/mini")
    fun getUserTunlist(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("cursor") cursor: String?
    ): Single<ApiResult<PagedListModel<TunlistInformationModel>>>

    /**
     * This GET has the same path as getTunListDetail, apart from the leading slash. It decodes
     * TunlistInformationModel instead of TunListDetailModel.
     */
    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/tunlist/{tunlistId}")
    fun getTunListInf(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String
    ): Single<ApiResult<TunlistInformationModel>>

    /**
     * Saves edits with a PUT to the same list path and returns the raw body.
     */
    @PUT("app/TUNWALAI_222/user/{melnevexNumericId}/tunlist/{tunlistId}")
    fun saveTunListInf(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String,
        @Body tunlistEditModel: TunlistEditModel
    ): Single<ResponseBody>


    /**
     * Wrapping in Response keeps non-2xx statuses from throwing. body() is decoded only for 2xx,
     * and for other statuses the reply is in errorBody().
     */
    @POST("app/TUNWALAI_222/user/{melnevexNumericId}/tunlists")
    suspend fun createTunlist(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body tunlistCreateModel: TunlistCreateModel
    ): Response<ApiResult<TunResponseSuccessModel>>

    /**
     * Shares its POST endpoint with getPresignUrl but decodes TunlistUploadModel through RxJava. A
     * null subject omits the query parameter.
     */
    @POST("app/TUNWALAI_222/user/{melnevexNumericId}/uploadurl")
    fun uploadUrl(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("subject") subject: String?
    ): Single<ApiResult<TunlistUploadModel>>

    /**
     * Register and unregister send the same TokenBody shape to sibling paths and report only the
     * status.
     */
    @POST("app/TUNWALAI_222/user/{melnevexNumericId}/notification/registertoken")
    suspend fun registerTokenAsync(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body tokenBody: TokenBody
    ): Response<Unit>

    @POST("app/TUNWALAI_222/user/{melnevexNumericId}/notification/unregistertoken")
    suspend fun unregisterTokenAsync(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body tokenBody: TokenBody
    ): Response<Unit>

    //Cache novel

    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/chapterbookmarks")
    suspend fun getAllStoryBookmarks(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("type") type: Int,
        @Query("start") start: Int,
        @Query("length") length: Int
    ): ApiResult<BaseListModel<StoryBookmarkModel>>

    /**
     * Fetches the bookmark of a single story. The list form is getAllStoryBookmarks, whose type,
     * start and length are non-null and so always sent.
     */
    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/story/{storyId}/chapterbookmark")
    suspend fun getStoryBookmark(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): ApiResult<StoryBookmarkModel>

    /**
     * Writes the single-story bookmark with PUT. The same path is read by getStoryBookmark and
     * removed by deleteStoryBookmark.
     */
    @PUT("/app/TUNWALAI_222/user/{melnevexNumericId}/story/{storyId}/chapterbookmark")
    suspend fun saveStoryBookmark(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String,
        @Body storyBookmarkRequestModel: StoryBookmarkRequestModel
    ): Response<Unit>

    /**
     * Unlike the suspend bookmark calls around it, this DELETE uses RxJava and returns the raw
     * body.
     */
    @DELETE("/app/TUNWALAI_222/user/{melnevexNumericId}/story/{storyId}/chapterbookmark")
    fun deleteStoryBookmark(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): Single<ResponseBody>

    @HTTP(method = "DELETE", path = "/app/TUNWALAI_222/user/{melnevexNumericId}/chapterbookmarks", hasBody = true)
    suspend fun deleteStoryBookmarks(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body baseList: BaseListModel<Int>
    ): Response<Unit>

    /**
     * A PUT on the chapterbookmarks collection uploads local read history. The DELETE on the same
     * path removes the ids in its body, and the chapterbookmarks/all path below clears everything.
     */
    @PUT("/app/TUNWALAI_222/user/{melnevexNumericId}/chapterbookmarks")
    suspend fun uploadLocalReadHistory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body baseList: BaseListModel<LocalReadHistoryRequestModel>
    ): Response<Unit>

    /**
     * This DELETE has no body and targets chapterbookmarks/all, so it needs no id list.
     */
    @DELETE("/app/TUNWALAI_222/user/{melnevexNumericId}/chapterbookmarks/all")
    suspend fun deleteAllStoryBookmarks(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): Response<Unit>

    /**
     * Returns the whole list library at once, with no cursor or paging parameters.
     */
    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/tunlist-library")
    suspend fun getTunListLibrary(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): ApiResult<BaseListModel<TunListLibraryResponseModel>>

    /**
     * The reasons are serialized as a bare JSON list of strings rather than wrapped in a model.
     */
    @POST("/app/TUNWALAI_222/user/{melnevexNumericId}/tunlist/{tunlistId}/report")
    suspend fun reportTunList(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String,
        @Body reason: List<String>
    ): Response<Unit>

    /**
     * This path has no leading slash, unlike the other list DELETE calls, and so resolves under
     * the base URL's path.
     */
    @DELETE("app/TUNWALAI_222/user/{melnevexNumericId}/tunlist/{tunlistId}")
    suspend fun deleteTunlist(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String
    ): Response<Unit>

    /**
     * Paired with addTunListToFavorite, which sends a PUT to the same favorite path.
     */
    @DELETE("/app/TUNWALAI_222/user/{melnevexNumericId}/tunlist/{tunlistId}/favorite")
    suspend fun removeTunListFromFavorite(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String
    ): Response<Unit>

    /**
     * Like and unlike share one path and differ only in PUT versus DELETE. Neither sends a body.
     */
    @PUT("/app/TUNWALAI_222/user/{melnevexNumericId}/tunlist/{tunlistId}/like")
    suspend fun likeTunList(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String
    ): Response<Unit>

    @DELETE("/app/TUNWALAI_222/user/{melnevexNumericId}/tunlist/{tunlistId}/like")
    suspend fun unlikeTunList(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String
    ): Response<Unit>

    /**
     * The suspend counterpart on the list path decodes TunListDetailModel.
     */
    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/tunlist/{tunlistId}")
    suspend fun getTunListDetail(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String
    ): ApiResult<TunListDetailModel>


    /**
     * Reads member-related info for one list from its member-info sub-path.
     */
    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/tunlist/{tunlistId}/member-info")
    suspend fun getTunListMemberInfo(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String
    ): ApiResult<TunListMemberInfoResponseModel>

    /**
     * Uses the same uploadurl endpoint as uploadUrl but decodes the result as StringValueModel.
     */
    @POST("app/TUNWALAI_222/user/{melnevexNumericId}/uploadurl")
    suspend fun getPresignUrl(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("subject") subject: String?
    ): ApiResult<StringValueModel>


    /**
     * A reply is posted under comment/{commentId}/replies and is not scoped to a list. It uses the
     * same TunListCommentRequestModel body as a top-level list comment.
     */
    @POST("/app/TUNWALAI_222/user/{melnevexNumericId}/comment/{commentId}/replies")
    suspend fun submitReplyComment(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("commentId") commentId: String,
        @Body commentRequestModel: TunListCommentRequestModel
    ): Response<Unit>

    /**
     * Posts a top-level comment on a list, with the same body type as submitReplyComment.
     */
    @POST("/app/TUNWALAI_222/user/{melnevexNumericId}/tunlist/{tunlistId}/comments")
    suspend fun submitTunListComment(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String,
        @Body commentRequestModel: TunListCommentRequestModel
    ): Response<Unit>

    /**
     * Updates the profile frame by PUT to update/profileassets. The change is described entirely
     * by UpdateProfileFrameRequestModel.
     */
    @PUT("app/TUNWALAI_222/user/{melnevexNumericId}/update/profileassets")
    suspend fun updateProfileFrame(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body updateProfileFrameRequestModel: UpdateProfileFrameRequestModel
    ): Response<Unit>

    /**
     * Story-based recommendations for the reader, decoded as ItemResult<StoryRecommendationModel>.
     */
    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/story-recommendation/story/{storyId}")
    fun getStoryRecommendReader(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: String
    ): Single<ApiResult<ItemResult<StoryRecommendationModel>>>

    /**
     * Uses the same path as getHomeRecommend, but adds an optional cursor and decodes
     * ItemResultRecommend with nav links.
     */
    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/story-recommendation")
    fun getHomeRecommendSeeMore(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("cursor") cursor: String?
    ): Single<ApiResult<ItemResultRecommend<StoryRecommendationModel, RecommendNavLinkModel>>>

    /**
     * The suspend form sends no cursor and decodes a plain ItemResult.
     */
    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/story-recommendation")
    suspend fun getHomeRecommend(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): ApiResult<ItemResult<StoryRecommendationModel>>


    /**
     * Fetches recommendations keyed by writer instead of by story, with the same result shape as
     * getStoryRecommendReader.
     */
    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/story-recommendation/writer/{writerId}")
    fun getWriterRecommendReader(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("writerId") writerId: String
    ): Single<ApiResult<ItemResult<StoryRecommendationModel>>>

    /**
     * Pages list recommendations by an optional cursor into PagedListModel.
     */
    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/tunlist-recommendation")
    suspend fun getTunListRecommend(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<TunListRecommendResponseModel>>

    //Notification
    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/notification")
    suspend fun getNotificationSettings(@Path("melnevexNumericId") id: Int): ApiResult<NotificationSettingResponse>

    /**
     * With no declared return type the function returns Unit. Retrofit discards the body, but a
     * non-2xx status still throws HttpException.
     */
    @POST("/app/TUNWALAI_222/user/{melnevexNumericId}/notification/{messageTypeId}")
    suspend fun updateNotificationSettingById(
        @Path("melnevexNumericId") id: Int,
        @Path("messageTypeId") messageTypeId: Int,
        @Body body: SingleNotificationSettingRequest
    )

    /**
     * Frames and badges both decode into OwnedProfileFrameResponseModel and differ only in the
     * inventory sub-path.
     */
    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/inventory/profileframes")
    suspend fun getOwnedProfileFrameList(@Path("melnevexNumericId") melnevexNumericId: String): ApiResult<OwnedProfileFrameResponseModel>

    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/inventory/profilebadges")
    suspend fun getOwnedProfileBadgeList(@Path("melnevexNumericId") melnevexNumericId: String): ApiResult<OwnedProfileFrameResponseModel>

    /**
     * The claim is a POST with no body. The outcome is known only from the Response status.
     */
    @POST("app/TUNWALAI_222/user/{melnevexNumericId}/inbox/item/{itemInboxMessageId}/claim")
    suspend fun claimItemInbox(
        @Path("melnevexNumericId") id: String,
        @Path("itemInboxMessageId") itemInboxMessageId: String
    ): Response<Unit>

    /**
     * Reads an inbox item's detail with String ids, where markItemAsRead uses Int ids for the same
     * kind of message.
     */
    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/inbox/item/{itemInboxMessageId}")
    suspend fun getItemInboxDetail(
        @Path("melnevexNumericId") id: String,
        @Path("itemInboxMessageId") itemInboxMessageId: String
    ): ApiResult<ItemInboxDetailModel>

    /**
     * Posts ClaimedInventoryRequestModel to the item's use path. Here the item id is an Int,
     * formatted as decimal text in the URL.
     */
    @POST("app/TUNWALAI_222/user/{melnevexNumericId}/inventory/item/{itemId}/use")
    suspend fun claimInventoryItem(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("itemId") itemId: Int,
        @Body body: ClaimedInventoryRequestModel
    ): ApiResult<ClaimedInventoryResponseModel>

    /**
     * Deletes the member's account with a bodyless DELETE and returns only the status.
     */
    @DELETE("/app/TUNWALAI_222/user/{melnevexNumericId}/account")
    suspend fun deleteAccountAsync(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): Response<Unit>

    /**
     * The parameter melnevexNumericIdOther fills the tunlistId segment. The new order is sent as a
     * JSON list of SortedTunListRequestModel.
     */
    @PUT("/app/TUNWALAI_222/user/{melnevexNumericId}/tunlist/{tunlistId}/stories/sorted")
    suspend fun setSortedTunList(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") melnevexNumericIdOther: String,
        @Body body: List<SortedTunListRequestModel>
    ): Response<Unit>

    /**
     * Again melnevexNumericIdOther fills tunlistId. The visibility change travels in the body.
     */
    @PUT("/app/TUNWALAI_222/user/{melnevexNumericId}/tunlist/{tunlistId}/visibility")
    suspend fun changeTunListVisibility(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") melnevexNumericIdOther: String,
        @Body body: ChangeTunListVisibilityRequestModel
    ): Response<Unit>

    /**
     * ownerId fills the profileId segment, so this reads another profile as seen by the member in
     * the first segment.
     */
    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/account/profile/{profileId}")
    suspend fun getUserProfileByProfileId(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("profileId") ownerId: String,
    ): ApiResult<UserProfileModel>

    /**
     * ownerId fills tunlistId, and the stories come back as a BaseListModel with no paging
     * parameters.
     */
    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/tunlist/{tunlistId}/stories")
    suspend fun getTunListStory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") ownerId: String,
    ): ApiResult<BaseListModel<TunListStoryResponseModel>>

    /**
     * ownerId fills reviewId. The report reasons are sent as a bare JSON string list, as in
     * reportTunList.
     */
    @POST("/app/TUNWALAI_222/user/{melnevexNumericId}/story-review/{reviewId}/report")
    suspend fun reportReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") ownerId: String,
        @Body reason: List<String>,
    ): Response<Unit>

    /**
     * Reports a reply rather than a review. The reason format is the same as in reportReviewNovel.
     */
    @POST("/app/TUNWALAI_222/user/{melnevexNumericId}/story-review-reply/{replyId}/report")
    suspend fun reportReplyReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("replyId") id: String,
        @Body reason: List<String>,
    ): Response<Unit>

    /**
     * ownerId fills storyId, and the response is this member's own review of that story.
     */
    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/story/{storyId}/my-review")
    suspend fun getMyReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") ownerId: String,
    ): ApiResult<ReviewInfoResponseModel>

    /**
     * Returns this member's review likes for the story whose id is passed as ownerId.
     */
    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/story/{storyId}/review/likes")
    suspend fun getUserLikeReviews(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") ownerId: String,
    ): ApiResult<UserLikeReviewResponseModel>

    /**
     * Like and unlike share the story-review/{reviewId}/like path and differ only in PUT versus
     * DELETE.
     */
    @PUT("/app/TUNWALAI_222/user/{melnevexNumericId}/story-review/{reviewId}/like")
    suspend fun likeReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") ownerId: String,
    ): Response<Unit>

    @DELETE("/app/TUNWALAI_222/user/{melnevexNumericId}/story-review/{reviewId}/like")
    suspend fun unlikeReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") ownerId: String,
    ): Response<Unit>

    /**
     * A new review is created by POST under the story's reviews path. The parameter named reason
     * carries the WriteReviewRequestBody.
     */
    @POST("/app/TUNWALAI_222/user/{melnevexNumericId}/story/{storyId}/reviews")
    suspend fun addReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") ownerId: String,
        @Body reason: WriteReviewRequestBody,
    ): Response<Unit>

    /**
     * Editing sends the same body type by PUT to the review's own path, keyed by reviewId instead
     * of storyId.
     */
    @PUT("/app/TUNWALAI_222/user/{melnevexNumericId}/story-review/{reviewId}")
    suspend fun updateReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") ownerId: String,
        @Body reason: WriteReviewRequestBody,
    ): Response<Unit>

    /**
     * ownerId fills the reviewId segment, which sits under story-review-reply here. The reply text
     * goes in ReplyReviewMessageRequestBody.
     */
    @POST("/app/TUNWALAI_222/user/{melnevexNumericId}/story-review-reply/{reviewId}/replies")
    suspend fun addReplyReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") ownerId: String,
        @Body reason: ReplyReviewMessageRequestBody,
    ): Response<Unit>

    /**
     * Edits a reply by PUT with the same body type used to create it.
     */
    @PUT("/app/TUNWALAI_222/user/{melnevexNumericId}/story-review-reply/{replyId}")
    suspend fun updateReplyReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("replyId") ownerId: String,
        @Body reason: ReplyReviewMessageRequestBody,
    ): Response<Unit>

    /**
     * The reply delete and the review delete below are bodyless DELETEs on the matching item
     * paths.
     */
    @DELETE("/app/TUNWALAI_222/user/{melnevexNumericId}/story-review-reply/{replyId}")
    suspend fun deleteReplyReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("replyId") ownerId: String,
    ): Response<Unit>

    @DELETE("/app/TUNWALAI_222/user/{melnevexNumericId}/story-review/{reviewId}")
    suspend fun deleteReviewNovel(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") ownerId: String,
    ): Response<Unit>


    /**
     * Adds a story to a list through RxJava with a raw body. The removal in removeStoryFromTunList
     * uses the same path shape as a suspend DELETE.
     */
    @PUT("app/TUNWALAI_222/user/{melnevexNumericId}/tunlist/{tunlistId}/story/{storyId}")
    fun addNovelToTunList(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String,
        @Path("storyId") storyId: String
    ): Single<ResponseBody>

    /**
     * ownerId fills the tunlistId segment of the removal path.
     */
    @DELETE("/app/TUNWALAI_222/user/{melnevexNumericId}/tunlist/{tunlistId}/story/{storyId}")
    suspend fun removeStoryFromTunList(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") ownerId: String,
        @Path("storyId") storyId: String,
    ): Response<Unit>

    /**
     * Fetches the VIP price tiers as a BaseListModel of VipPriceTierResponseModel.
     */
    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/topup/vipbaht/pricelist")
    suspend fun getVipTierList(@Path("melnevexNumericId") melnevexNumericId: String): ApiResult<BaseListModel<VipPriceTierResponseModel>>

    /**
     * Redeems an ad reward described by ClaimRewardAdsRequestModel. Success or failure is read
     * from the Response status.
     */
    @POST("/app/TUNWALAI_222/user/{melnevexNumericId}/ads/adsserver/client/redeem")
    suspend fun claimRewardAd(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body body: ClaimRewardAdsRequestModel
    ): Response<Unit>

    /**
     * Pages the claimed-item history by an optional cursor into PagedListModel.
     */
    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/inbox/claimed/items")
    suspend fun getClaimedItemHistory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("cursor") cursor: String?,
    ): ApiResult<PagedListModel<ClaimedItemHistoryModel>>

    /**
     * Pages inventory history with the same cursor rule and result shape as getClaimedItemHistory.
     */
    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/inventory/history/items")
    suspend fun getInventoryHistory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("cursor") cursor: String?,
    ): ApiResult<PagedListModel<InventoryHistoryItemModel>>

    /**
     * Adds a list to favorites by PUT. It is the counterpart of removeTunListFromFavorite, which
     * sends a DELETE to the same path.
     */
    @PUT("/app/TUNWALAI_222/user/{melnevexNumericId}/tunlist/{tunlistId}/favorite")
    suspend fun addTunListToFavorite(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("tunlistId") tunlistId: String
    ): Response<Unit>
}
