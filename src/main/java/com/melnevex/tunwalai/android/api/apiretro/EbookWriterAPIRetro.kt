/*
 * Maps the app's ebook HTTP endpoints onto Kotlin methods that Retrofit implements at runtime:
 * library, store browsing, search, pricing, purchase and payment, sales reports, reviews and
 * replies, wishlist, and writer-side ebook and chapter editing. Each annotation gives the HTTP
 * verb and a path template. @Path arguments fill the template and @Query arguments are appended by
 * name. Methods returning Single send nothing until subscribed, while suspend methods run the
 * request when called inside a coroutine. The interface holds no state, and several endpoints are
 * declared twice, once per calling style or with a different id type.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BaseDoubleResultModel
import com.melnevex.shared.models.BaseEBookLibrary
import com.melnevex.shared.models.BaseIntResultModel
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.BasePurchaseHistoryEbook
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ClaimPostDataModel
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.CoreCreateOrderEbookModel
import com.melnevex.shared.models.CoreDefaultTransactionModel
import com.melnevex.shared.models.CoreTopStoryModel
import com.melnevex.shared.models.CreateEBookReq
import com.melnevex.shared.models.CreateOrderModel
import com.melnevex.shared.models.CreateOrderRequestBody
import com.melnevex.shared.models.EBookFlashSalePromotionList
import com.melnevex.shared.models.PaymentChannelItemModel
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.SortEBookChapterRes
import com.melnevex.shared.models.SortEBookReq
import com.melnevex.shared.models.SubmitReportEbookReq
import com.melnevex.shared.models.ebook.BaseChapterModel
import com.melnevex.shared.models.ebook.BaseEBookPriceForUser
import com.melnevex.shared.models.ebook.BaseEBookZipFile
import com.melnevex.shared.models.ebook.BaseEbookCategoryInfo
import com.melnevex.shared.models.ebook.BaseEbookInStoryList
import com.melnevex.shared.models.ebook.BaseMyEBookInfo
import com.melnevex.shared.models.ebook.BasePriceTierInfo
import com.melnevex.shared.models.ebook.BaseStatEbookItemModel
import com.melnevex.shared.models.ebook.BaseUpdateChapterInfo
import com.melnevex.shared.models.ebook.BaseWishlistEBookList
import com.melnevex.shared.models.ebook.CoreEBookDetail
import com.melnevex.shared.models.ebook.CoreTierCoinRate
import com.melnevex.shared.models.ebook.EBookPublicInfo
import com.melnevex.shared.models.ebook.EditTitleAndDescriptionReq
import com.melnevex.shared.models.ebook.ImportEBookInfo
import com.melnevex.shared.models.ebook.MyEBookInfo
import com.melnevex.shared.models.ebook.ProfileEbookInfo
import com.melnevex.shared.models.pintoebooks.PintoEbookIdModel
import com.melnevex.shared.models.pintoebooks.PintoEbookReq
import com.melnevex.shared.models.pintoebooks.PintoListModel
import com.melnevex.shared.models.review.AllReviewInfoResponseModel
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.models.review.WriteReviewRequestBody
import com.melnevex.shared.models.review.reply.PagedReviewRepliedModel
import com.melnevex.shared.models.review.reply.ReplyReviewMessageRequestBody
import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.tunwalai.android.api.data.ItemResultPagination
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemEbookModel
import com.melnevex.tunwalai.android.api.data.purchasedhistory.PurchasedItemNavLinkModel
import com.melnevex.tunwalai.android.ebook.model.CoreEbookContentInfo
import com.melnevex.tunwalai.android.ebook.model.CoreEbookSample
import com.melnevex.tunwalai.android.ebook.model.CoreSingleImageEbookInfo
import com.melnevex.tunwalai.android.ebook.model.EbookContentInfo
import com.melnevex.tunwalai.android.ebook.model.ListImageEbookInfo
import com.melnevex.tunwalai.android.ebook.req.ReqUpdateEbookBody

import io.reactivex.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths starting with "/" resolve against the host root of the Retrofit base URL and drop any path
 * the base URL has. The others are appended to that path, so the two kinds only point at the same
 * place when the base URL has no path.
 */
interface EbookWriterAPIRetro {

    /**
     * melnevexNumericId is a String here, so any text passed goes into the path URL-encoded and is
     * not checked to be a number.
     */
    @GET("Library/user/{melnevexNumericId}/ebooks")
    fun getLibrary(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): Single<BaseEBookLibrary>

    /**
     * Offset paging: the server skips skip items and returns at most take, so take 20 with skip 40
     * asks for the third page of twenty.
     */
    @GET("Ebook/member/{memberId}")
    fun getUserPublishedEbooks(
        @Path("memberId") memberId: Int,
        @Query("take") take: Int,
        @Query("skip") skip: Int
    ): Single<BaseEbookCategoryInfo>

    /**
     * Same endpoint as getUserPublishedEbooks, but it takes the member id as text and returns a
     * list model wrapped in ApiResult instead of a Single of the category model.
     */
    @GET("Ebook/member/{memberId}")
    suspend fun getUserPublishedEbooksAsync(
        @Path("memberId") memberId: String,
        @Query("take") take: Int,
        @Query("skip") skip: Int
    ): ApiResult<BaseListModel<ProfileEbookInfo>>

    /**
     * The category id fills the path, and paging uses the same take/skip pair as the other listing
     * calls.
     */
    @GET("Store/category/{id}")
    fun getEbookCategoryFromId(
        @Path("id") id: Int,
        @Query("take") take: Int,
        @Query("skip") skip: Int
    ): Single<BaseEbookCategoryInfo>

    /**
     * period is nullable; when it is null, Retrofit leaves the period parameter out of the query
     * string entirely rather than sending an empty value.
     */
    @GET("Store/filter")
    fun getEbookStoreFilter(
        @Query("groupId") groupId: Int,
        @Query("take") take: Int,
        @Query("skip") skip: Int,
        @Query("filter") filter: Int,
        @Query("period") period: Int?
    ): Single<BaseEbookCategoryInfo>

    /**
     * skip is declared before take here, the reverse of most listing calls, so positional callers
     * must pass them in this order or the two values swap silently.
     */
    @GET("Search")
    fun searchEBook(
        @Query("keyword") keyword: String,
        @Query("skip") skip: Int,
        @Query("take") take: Int,
        @Query("sort") sort: Int,
        @Query("type") type: Int,
        @Query("groupId") groupId: Int
    ): Single<BaseEbookCategoryInfo>

    /**
     * Takes no arguments, so every caller requests the same fixed URL.
     */
    @GET("Purchase/tiercoinrate")
    fun getTierCoinRate(): Single<CoreTierCoinRate>

    /**
     * Also argument-free; the price tiers are not tied to a user or an ebook in the request.
     */
    @GET("Purchase/pricetier")
    fun getPriceTier(): Single<BasePriceTierInfo>

    /**
     * ebookId is a Long, matching getEBook and the create-order calls, while the wishlist and
     * delete calls take an Int for the same kind of segment.
     */
    @GET("Purchase/user/{melnevexNumericId}/ebook/{ebookId}")
    fun getPriceEBookForUser(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long
    ): Single<BaseEBookPriceForUser>

    /**
     * melnevexNumericId is an Int here but a String in getLibrary. Either way it reaches the path as
     * decimal text.
     */
    @GET("Library/user/{melnevexNumericId}/ebook/{ebookId}/getZipSignedUrl")
    fun getEBookZipFile(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Long
    ): Single<BaseEBookZipFile>

    /**
     * Takes the ebook id as a String, so callers holding a numeric id must convert it first.
     */
    @GET("Ebook/{ebookId}/sampletoc")
    fun getEbookSample(
        @Path("ebookId") ebookId: String
    ): Single<CoreEbookSample>

    /**
     * The user id travels as a query parameter here rather than as a path segment, unlike the
     * library and purchase calls.
     */
    @GET("Ebook/story/{storyId}")
    fun getEbookInStory(
        @Path("storyId") storyId: Int,
        @Query("melnevexNumericId") melnevexNumericId: Int,
        @Query("skip") skip: Int,
        @Query("take") take: Int
    ): Single<BaseEbookInStoryList>

    /**
     * appCode fills a path segment. This history is paged by take/skip, unlike
     * getEbookItemPurchased, which pages by cursor.
     */
    @GET("Purchase/appcode/{appCode}/user/{melnevexNumericId}/history")
    fun getEbookPurchaseHistory(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Query("take") take: Int,
        @Query("skip") skip: Int
    ): Single<BasePurchaseHistoryEbook>

    /**
     * The amount comes back in the double result model, while the sale count below uses the int
     * model.
     */
    @GET("Report/user/{melnevexNumericId}/SaleAmount")
    fun getEbookSaleAmount(
        @Path("melnevexNumericId") melnevexNumericId: Int
    ): Single<BaseDoubleResultModel>

    /**
     * Keyed by memberId rather than melnevexNumericId, like getUserPublishedEbooks.
     */
    @GET("Report/member/{memberId}/SaleCount")
    fun getMemberEbookSaleCount(
        @Path("memberId") memberId: Int
    ): Single<BaseIntResultModel>

    /**
     * year and month share one path segment joined by a hyphen. Ints are written without padding,
     * so month 3 is sent as 3, not 03.
     */
    @GET("Report/user/{melnevexNumericId}/{year}-{month}")
    fun getReportEbookInYearMonth(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("year") year: Int,
        @Path("month") month: Int
    ): Single<BaseStatEbookItemModel>

    /**
     * Uses the same year-month segment as getReportEbookInYearMonth, plus an ebook segment that
     * narrows the report to one ebook.
     */
    @GET("Report/user/{melnevexNumericId}/{year}-{month}/ebook/{ebookId}")
    fun getReportEbookInYearMonthByEbookId(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("year") year: Int,
        @Path("month") month: Int,
        @Path("ebookId") ebookId: Int
    ): Single<BaseStatEbookItemModel>

    /**
     * Same endpoint as getEbookInStory, but the placeholder is named story_id, the id is a String,
     * and no user id is sent.
     */
    @GET("Ebook/story/{story_id}")
    fun getEbookFromNovel(
        @Path("story_id") storyId: String,
        @Query("take") take: Int,
        @Query("skip") skip: Int
    ): Single<BaseEbookCategoryInfo>

    /**
     * The Single's success value is the ApiResult wrapper itself, so the caller must unwrap it to
     * reach the promotion list.
     */
    @GET("Store/flashsale")
    fun getEbookFlashSaleAll(
        @Query("take") take: Int,
        @Query("skip") skip: Int,
        @Query("sort") sort: Int,
        @Query("melnevexNumericId") melnevexNumericId: Int
    ): Single<ApiResult<EBookFlashSalePromotionList>>

    /**
     * authorFilter goes out as a bare Int query value next to the take/skip paging pair.
     */
    @GET("Store/author")
    fun getAuthorTopSeller(
        @Query("authorFilter") authorFilter: Int,
        @Query("take") take: Int,
        @Query("skip") skip: Int
    ): Single<CoreTopStoryModel>

    /**
     * Cursor paging: a null cursor omits the parameter from the URL, and later requests pass a
     * cursor string back.
     */
    @GET("Library/user/{melnevexNumericId}/purchasedhistory")
    fun getEbookItemPurchased(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Query("cursor") cursor: String?
    ): Single<ApiResult<ItemResultPagination<PurchasedItemEbookModel, PurchasedItemNavLinkModel>>>

    /**
     * Looks up payment channels for a known user. inquiryPaymentChannelListForLockedUser reaches a
     * different path that carries only the app code.
     */
    @GET("Purchase/appcode/{appCode}/user/{melnevexNumericId}/paymentv2")
    fun inquiryPaymentChannelList(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String
    ): Single<ApiResult<PaymentChannelItemModel>>

    /**
     * The path has neither a user segment nor the appcode/ literal, so its shape differs from the
     * per-user variant by more than the missing id.
     */
    @GET("Purchase/{appCode}/paymentv2")
    fun inquiryPaymentChannelListForLockedUser(
        @Path("appCode") appCode: String
    ): Single<ApiResult<PaymentChannelItemModel>>

    /**
     * Order creation tied to a chosen payment channel: all four ids go into the path, and the
     * request body is serialized by the configured converter.
     */
    @POST("Purchase/appcode/{appCode}/user/{melnevexId}/createorder/ebook/{ebookId}/paymentChannel/{paymentChannelId}")
    fun createOrderWithPaymentChannel(
        @Path("appCode") appCode: String,
        @Path("melnevexId") melnevexId: String,
        @Path("ebookId") ebookId: Long,
        @Path("paymentChannelId") paymentChannelId: String,
        @Body body: CreateOrderRequestBody
    ): Single<ApiResult<CreateOrderModel>>

    /* begin region ebook reviews */
    @GET("/Review/v2/ebook/{ebookId}/{orderBy}")
    suspend fun getAllReviewEbook(
        @Path("ebookId") ebookId: String,
        @Path("orderBy") sortBy: String,
        @Query("take") take: Int,
        @Query("skip") skip: Int
    ): ApiResult<AllReviewInfoResponseModel>

    /**
     * Unlike the other review calls, this path has no leading slash, so it is appended to the base
     * URL's path instead of the host root.
     */
    @GET("Review/user/{melnevexNumericId}/ebook/{ebookId}")
    suspend fun getMyReviewEbookAsync(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String
    ): ApiResult<ReviewInfoResponseModel>

    /**
     * Returns Response<Unit>, so the suspend call does not throw on an error status; the caller
     * must check isSuccessful or code() itself.
     */
    @DELETE("/Review/user/{melnevexNumericId}/ebook-review/{reviewId}")
    suspend fun deleteReviewEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") reviewId: String
    ):Response<Unit>

    /**
     * Posting a review targets the ebook, while editing and deleting target the review id under
     * ebook-review.
     */
    @POST("/Review/user/{melnevexNumericId}/ebook/{ebookId}")
    suspend fun addReviewEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String,
        @Body writeReviewRequestBody: WriteReviewRequestBody
    ):Response<Unit>

    /**
     * Replaces the review identified by reviewId, using the same request body type as
     * addReviewEbook.
     */
    @PUT("/Review/user/{melnevexNumericId}/ebook-review/{reviewId}")
    suspend fun updateReviewEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") reviewId: String,
        @Body writeReviewRequestBody: WriteReviewRequestBody
    ):Response<Unit>

    /**
     * Fetches the review by its id alone, with no user segment, and returns it wrapped in
     * ApiResult.
     */
    @GET("/Review/{reviewId}")
    suspend fun getEbookReviewHeader(
        @Path("reviewId") reviewId: String
    ):ApiResult<ReviewInfoDisplayedModel>

    /**
     * Liking and unliking share one path and differ only by verb: PUT sets the like and DELETE
     * clears it.
     */
    @PUT("/Review/user/{melnevexNumericId}/ebook-review/{reviewId}/like")
    suspend fun likeReviewEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") reviewId: String
    ):Response<Unit>

    /**
     * Counterpart of likeReviewEbook on the same path; it also returns the raw Response, so
     * failures do not throw.
     */
    @DELETE("/Review/user/{melnevexNumericId}/ebook-review/{reviewId}/like")
    suspend fun unlikeReviewEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") reviewId: String
    ):Response<Unit>

    /**
     * The app code is fixed in the path text here instead of coming from an appCode parameter as
     * in the purchase calls. The reasons list is serialized by the converter as the request body.
     */
    @POST("/Review/appcode/TUNWALAI_222/user/{melnevexNumericId}/ebook-review/{reviewId}/report")
    suspend fun reportReviewEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") reviewId: String,
        @Body listReason: List<String>
    ):Response<Unit>

    /**
     * Same shape as reportReviewEbook, but it is aimed at a reply through the ebook-review-reply
     * segment.
     */
    @POST("/Review/appcode/TUNWALAI_222/user/{melnevexNumericId}/ebook-review-reply/{replyId}/report")
    suspend fun reportReplyReviewEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("replyId") replyId: String,
        @Body listReason: List<String>
    ):Response<Unit>

    /**
     * Replies are created under their review, but they are updated and deleted under a separate
     * reply/{replyId} path.
     */
    @POST("/Review/user/{melnevexNumericId}/ebook-review/{reviewId}/replies")
    suspend fun addReplyReviewEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("reviewId") reviewId: String,
        @Body replyReviewMessageRequestBody: ReplyReviewMessageRequestBody
    ):Response<Unit>

    /**
     * Uses the same body type as addReplyReviewEbook, addressed by reply id instead of review id.
     */
    @PUT("/Review/user/{melnevexNumericId}/reply/{replyId}")
    suspend fun updateReplyReviewEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("replyId") replyId: String,
        @Body replyReviewMessageRequestBody: ReplyReviewMessageRequestBody
    ):Response<Unit>

    /**
     * Paged by a page number plus take, rather than by the skip offset used by getAllReviewEbook.
     */
    @GET("/Review/{reviewId}/replies")
    suspend fun getReviewReplied(
        @Path("reviewId") reviewId: String,
        @Query("take") take: Int,
        @Query("page") page:Int
    ):ApiResult<PagedReviewRepliedModel>

    /**
     * Deletes the reply under the reply path and returns the raw Response, so an error status does
     * not throw.
     */
    @DELETE("/Review/user/{melnevexNumericId}/reply/{replyId}")
    suspend fun deleteReplyReviewEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("replyId") replyId: String
    ):Response<Unit>

    /**
     * Sits in the review region but reads writer category lists for the given user.
     */
    @GET("/Writer/user/{melnevexNumericId}/category/lists")
    suspend fun getWriterEbookCategoryList(
        @Path("melnevexNumericId") melnevexNumericId: String
    ):ApiResult<BaseListModel<WriterStoryCategoryModel>>

    /**
     * Returns a plain list of Ints wrapped in ApiResult, scoped to one user and one ebook.
     */
    @GET("/Review/user/{melnevexNumericId}/ebook/{ebookId}/review/likes")
    suspend fun getUserLikeReviews(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId:String
    ):ApiResult<List<Int>>
    /* end region ebook reviews  */


    /* begin region wishlist*/
    @GET("Library/user/{melnevexNumericId}/wishlist")
    fun getUserWishlist(
        @Path("melnevexNumericId") melnevexNumericId: Int
    ): Single<BaseWishlistEBookList>

    /**
     * Same return type as getUserWishlist, requested under an extra /price segment.
     */
    @GET("Library/user/{melnevexNumericId}/wishlist/price")
    fun getUserWishlistPrice(
        @Path("melnevexNumericId") melnevexNumericId: Int
    ): Single<BaseWishlistEBookList>

    /**
     * The add, check and remove calls live under Wishlist/ and take Int ids, while getEBook takes
     * a Long. Ebook ids beyond Int range cannot be passed through these calls.
     */
    @POST("Wishlist/user/{melnevexNumericId}/add/ebook/{ebookId}")
    fun addWishlist(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Int
    ): Single<CoreBooleanModel>

    /**
     * A GET that answers with a boolean model for one user and ebook pair.
     */
    @GET("Wishlist/user/{melnevexNumericId}/ebook/{ebookId}/inwishlist")
    fun isInWishlist(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Int
    ): Single<CoreBooleanModel>

    /**
     * Removes by DELETE under Wishlist/. removeWishlistV2 below reaches a different Library path
     * and returns the raw body.
     */
    @DELETE("Wishlist/user/{melnevexNumericId}/remove/ebook/{ebookId}")
    fun removeWishlist(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Int
    ): Single<CoreBooleanModel>

    /**
     * The ResponseBody is returned unparsed, and OkHttp response bodies hold connection resources
     * until they are read or closed.
     */
    @DELETE("/Library/user/{melnevexNumericId}/wishlist/{ebookId}/delete")
    fun removeWishlistV2(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Int
    ): Single<ResponseBody>
    /* end region wishlist*/

    /* begin region Get ebook type */
    @GET("Ebook/{ebookId}")
    fun getEBook(
        @Path("ebookId") ebookId: Long
    ): Single<CoreEBookDetail>

    /**
     * Plain return type: the suspend call returns the parsed body and throws on an error status or
     * a network failure.
     */
    @GET("Ebook/{ebookId}")
    suspend fun getEbookDetailAsync(
        @Path("ebookId") ebookId: String
    ): CoreEBookDetail
    /* endregion Get ebook type */


    @POST("Purchase/appcode/{appCode}/user/{melnevexNumericId}/createorder/ebook/{ebookId}")
    fun createOrderEbook(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long
    ): Single<CoreCreateOrderEbookModel>

    /**
     * Same POST as createOrderEbook, but as a suspend call that throws instead of emitting an
     * error.
     */
    @POST("Purchase/appcode/{appCode}/user/{melnevexNumericId}/createorder/ebook/{ebookId}")
    suspend fun createOrderEbookAsync(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long
    ): CoreCreateOrderEbookModel

    @POST("Purchase/appcode/{appCode}/user/{melnevexNumericId}/claimorder/order/{orderId}/free")
    fun claimFreeEbook(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("orderId") orderId: Long
    ): Single<CoreDefaultTransactionModel>

    /**
     * Claims an existing order by its id, sending claim data in the body. Being a suspend call
     * with a plain return type, it throws on failure.
     */
    @POST("Purchase/appcode/{appCode}/user/{melnevexNumericId}/claimorder/order/{orderId}")
    suspend fun claimOrderEbookAsync(
        @Path("appCode") appCode: String,
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("orderId") orderId: String,
        @Body claimPostDataModel: ClaimPostDataModel
    ): CoreDefaultTransactionModel

    /*Writer Ebook*/
    @GET("Writer/user/{melnevexNumericId}/edit/ebook/all")
    fun getAllMyEBookStory(
        @Path("melnevexNumericId") melnevexNumericId: String
    ): Single<BaseMyEBookInfo>

    /**
     * Reads the linked ebooks for one ebook; saveAllMyEBookStory writes to the same path via PUT.
     */
    @GET("Writer/user/{melnevexNumericId}/ebook/{ebookId}/pintoebooks")
    fun getAllMyEBookPinto(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String
    ): Single<ApiResult<PintoEbookIdModel>>

    /**
     * The Single carries a Response, so an error status arrives as a normal success emission. The
     * caller must check isSuccessful before treating the save as done.
     */
    @PUT("Writer/user/{melnevexNumericId}/ebook/{ebookId}/pintoebooks")
    fun saveAllMyEBookStory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String,
        @Body pintoEbookReq: PintoEbookReq
    ): Single<Response<ResponseBody>>

    /**
     * Returns a BooleanModel, while the publish and unpublish calls return BaseMyEBookInfo.
     */
    @POST("Writer/user/{melnevexNumericId}/create/ebook")
    fun createNewEBook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Body creatEBookReq: CreateEBookReq
    ): Single<BooleanModel>

    /**
     * Shares the edit/ebook/{ebookId} path with updateTitleAndDescriptionEBook: GET reads the
     * ebook there and PUT writes title and description.
     */
    @GET("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}")
    fun getListChapterInEBook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long
    ): Single<MyEBookInfo>

    /**
     * publishEBook and updateFlaseSaleEBook send the same EBookPublicInfo body. They differ only
     * in path: publish/ebook versus edit/ebook/.../publishdata.
     */
    @PUT("Writer/user/{melnevexNumericId}/publish/ebook/{ebookId}")
    fun publishEBook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long,
        @Body body: EBookPublicInfo
    ): Single<BaseMyEBookInfo>

    /**
     * Writes publish data through the edit path and returns the same info model as publishEBook.
     */
    @PUT("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/publishdata")
    fun updateFlaseSaleEBook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long,
        @Body body: EBookPublicInfo
    ): Single<BaseMyEBookInfo>

    /**
     * melnevexNumericId is an Int here, while the sibling publish and edit calls take a String.
     */
    @PUT("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/unpublish")
    fun unpublishEBook(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Long
    ): Single<BaseMyEBookInfo>

    /**
     * GET and POST share the importstory path: GET reads a story's chapters, and POST sends the
     * import selection.
     */
    @GET("Writer/user/{melnevexNumericId}/importstory/{storyId}")
    fun getImportStory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: Int
    ): Single<BaseChapterModel>

    /**
     * Returns the update-chapter info model, like updateTitleAndDescriptionEBook and
     * rePublishEBook.
     */
    @POST("Writer/user/{melnevexNumericId}/importstory/{storyId}")
    fun postImportStory(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("storyId") storyId: Int,
        @Body body: ImportEBookInfo
    ): Single<BaseUpdateChapterInfo>

    @PUT("Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/{ebookChapterId}/delete")
    fun deleteEbookChapter(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Int,
        @Path("ebookChapterId") ebookChapterId: Int
    ): Single<CoreBooleanModel>

    /**
     * Same PUT-with-empty-body shape as deleteEbookChapter, with the /delete segment directly
     * under the ebook.
     */
    @PUT("Writer/user/{melnevexNumericId}/ebook/{ebookId}/delete")
    fun deleteEbook(
        @Path("melnevexNumericId") melnevexNumericId: Int,
        @Path("ebookId") ebookId: Int
    ): Single<CoreBooleanModel>

    /**
     * The complaint goes under Complain/, not Writer/. Both ids are Strings, and the result is
     * wrapped in ApiResult.
     */
    @POST("Complain/user/{melnevexNumericId}/ebook/{ebookId}")
    fun postComplainEbook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String,
        @Body body: SubmitReportEbookReq
    ): Single<ApiResult<BooleanModel>>

    /**
     * Shares its path with getListChapterInEBook and returns update-chapter info rather than the
     * ebook info.
     */
    @PUT("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}")
    fun updateTitleAndDescriptionEBook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long,
        @Body body: EditTitleAndDescriptionReq
    ): Single<BaseUpdateChapterInfo>

    /**
     * All ids are Strings here, while deleteEbookChapter takes Ints for the same segments.
     */
    @GET("Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/{ebookChapterId}/Image")
    fun getAllImageInChapter(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String,
        @Path("ebookChapterId") ebookChapterId: String
    ): Single<ApiResult<ListImageEbookInfo>>

    @POST("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/chapter/{ebookChapterId}/uploadImage")
    fun uploadImageForEditEbookChapter(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String,
        @Path("ebookChapterId") ebookChapterId: String,
        @Body body: RequestBody
    ): Single<CoreSingleImageEbookInfo>

    /**
     * Takes a caller-built RequestBody like the chapter image uploads, but returns only a boolean
     * model.
     */
    @POST("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/uploadcover")
    fun uploadImageCover(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String,
        @Body body: RequestBody
    ): Single<CoreBooleanModel>

    /**
     * Uploads before the chapter exists, so the path has no chapter id, unlike
     * uploadImageForEditEbookChapter.
     */
    @POST("Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/create/uploadImage")
    fun uploadImageForCreateNewEbooKChapter(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String,
        @Body body: RequestBody
    ): Single<CoreSingleImageEbookInfo>

    /**
     * Read counterpart of updateEditDataEBookChapter on the same path, with the content wrapped in
     * ApiResult.
     */
    @GET("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/chapter/{ebookChapterId}")
    fun getEditDataEBookChapter(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String,
        @Path("ebookChapterId") ebookChapterId: String
    ): Single<ApiResult<EbookContentInfo>>

    /**
     * ebookId is an Int here, while updateEditDataEBookChapter takes it as a String.
     */
    @POST("Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/create")
    fun postCreateNewChapterEBook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Int,
        @Body body: ReqUpdateEbookBody
    ): Single<CoreEbookContentInfo>

    /**
     * A PUT with the same ReqUpdateEbookBody used to create a chapter, addressed by chapter id.
     */
    @PUT("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/chapter/{ebookChapterId}")
    fun updateEditDataEBookChapter(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: String,
        @Path("ebookChapterId") ebookChapterId: String,
        @Body body: ReqUpdateEbookBody
    ): Single<CoreEbookContentInfo>

    /**
     * The new chapter order travels in the SortEBookReq body, and the result comes back wrapped in
     * ApiResult.
     */
    @PUT("Writer/user/{melnevexNumericId}/ebook/{ebookId}/chapter/sort")
    fun sortChapterEBook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long,
        @Body body: SortEBookReq
    ): Single<ApiResult<SortEBookChapterRes>>

    /**
     * Reader-side listing of linked ebooks, paged by page and take rather than by skip.
     */
    @GET("Ebook/{ebookId}/pintoebooks")
    fun getEBookPinto(
        @Path("ebookId") ebookId: String,
        @Query("page") page: Int,
        @Query("take") take: Int
    ): Single<ApiResult<PintoListModel>>

    /**
     * No leading slash, so unlike most review-region paths it resolves under the base URL's path.
     */
    @GET("Review/ebook/{ebookId}/stat")
    fun getEBookReviewStat(
        @Path("ebookId") ebookId: Long
    ): Single<ApiResult<RatingStatsModel>>

    @PUT("Writer/user/{melnevexNumericId}/edit/ebook/{ebookId}/republishfile")
    fun rePublishEBook(
        @Path("melnevexNumericId") melnevexNumericId: String,
        @Path("ebookId") ebookId: Long
    ): Single<BaseUpdateChapterInfo>
}
