/*
 * Declares the HTTP endpoints that a Retrofit instance turns into calls for one user's account,
 * writer tools, charts, purchases, top-ups, stars, follows and comments. Every method except
 * getChapterDetail puts the user id into the path. All paths except the follow and unfollow calls
 * resolve relative to the base URL. Single and Observable methods send a request each time they
 * are subscribed to, while suspend functions send it when called. Most responses are wrapped in
 * ApiResult, but some return a bare model or a Response, so callers must handle each return type
 * on its own terms.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BalanceModel
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.BasePaymentListModel
import com.melnevex.shared.models.BooleanModel
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ChartStatModel
import com.melnevex.shared.models.ChartStoriesModel
import com.melnevex.shared.models.ClaimOtpTopupResponseModel
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.DefaultTransactionModel
import com.melnevex.shared.models.DefaultValueModel
import com.melnevex.shared.models.ImportTransactionModel
import com.melnevex.shared.models.ItemPriceListInfo
import com.melnevex.shared.models.ListCategoryModel
import com.melnevex.shared.models.PaywallInfo
import com.melnevex.shared.models.RegisterWriterModel
import com.melnevex.shared.models.RequestOtpResultModel
import com.melnevex.shared.models.SortedChapterIdModel
import com.melnevex.shared.models.SubmitReportReq
import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.shared.models.UserCoinModel
import com.melnevex.shared.models.VIPModel
import com.melnevex.shared.models.WheelThemeInfo
import com.melnevex.shared.models.writer.CoreWriterStoryInfo
import com.melnevex.shared.models.writer.DiscountTierInfo
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.api.data.CouponCodeRequestBody
import com.melnevex.tunwalai.android.api.data.OtpRequestBody
import com.melnevex.tunwalai.android.api.data.ProductCodeRequestBody
import com.melnevex.tunwalai.android.api.data.SubmitCommentRequestBody
import com.melnevex.tunwalai.android.api.data.UpdateImageProfileRequestBody
import com.melnevex.tunwalai.android.api.data.UpdateProfileRequestBody

import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations at runtime, so the interface holds no
 * state and its calls may run in any order. The Single and Observable return types work only when
 * an RxJava 2 call adapter is registered on the Retrofit builder. A Single emits the decoded body
 * on a 2xx status and errors otherwise.
 */
interface UserApiService {

    @GET("app/TUNWALAI_222/user/{userId}/account/balance")
    fun inquiryUserBalance(@Path("userId") userId: String): Single<ApiResult<BalanceModel>>

    @GET("app/TUNWALAI_222/user/{userId}/writer/status")
    fun inquiryWriterStatus(@Path("userId") userId: String): Single<ApiResult<SupportWriterStatusModel>>

    @GET("app/TUNWALAI_222/user/{userId}/writer/register")
    fun inquiryRegisterWriter(@Path("userId") userId: String): Single<ApiResult<RegisterWriterModel>>

    @GET("app/TUNWALAI_222/user/{userId}/writer/detail")
    fun inquiryWriterDetail(@Path("userId") userId: String): Single<ApiResult<RegisterWriterModel>>

    /**
     * This is the only Observable here. Retrofit's adapter emits one value and then completes.
     * getStoryWriterList hits this same URL but decodes the body differently, so a change to this
     * path or its response affects both methods.
     */
    @GET("app/TUNWALAI_222/user/{userId}/writer/story")
    fun inquiryWriterStoryList(@Path("userId") userId: String): Observable<ApiResult<BaseListModel<WriterStoryInfo>>>

    /**
     * This shares its URL with getDiscountTierAsync. This version waits for a subscription, while
     * the suspend version runs when called.
     */
    @GET("app/TUNWALAI_222/user/{userId}/writer/story/{storyId}/option")
    fun inquiryWriterStoryDiscount(@Path("userId") userId: String, @Path("storyId") storyId: String): Single<ApiResult<DiscountTierInfo>>

    @GET("app/TUNWALAI_222/user/{userId}/story/{storyId}/package/paywall")
    fun inquiryPaywall(@Path("userId") userId: String, @Path("storyId") storyId: String): Single<ApiResult<PaywallInfo>>

    @GET("app/TUNWALAI_222/user/{userId}/chart/stories")
    fun inquiryChartStoryList(@Path("userId") userId: String): Single<ApiResult<ChartStoriesModel>>

    /**
     * Paging goes in the query string, so start=0 and length=20 produce
     * .../story/favorites?start=0&length=20.
     */
    @GET("app/TUNWALAI_222/user/{userId}/story/favorites")
    fun inquiryFavoriteStoryList(
        @Path("userId") userId: String, @Query("start") start: Int, @Query("length") length: Int
    ): Single<ApiResult<ListCategoryModel>>

    @GET("app/TUNWALAI_222/user/{userId}/promotion/mcircle/theme")
    fun inquiryWheelThemeList(@Path("userId") userId: String): Single<ApiResult<WheelThemeInfo>>

    /**
     * The four chart endpoints differ only in their last path segment. They share the month,
     * storyId and year query parameters, which are appended in declaration order as decimal text.
     * For example, month=3 and storyId=7 give ?month=3&storyId=7 followed by the year.
     */
    @GET("app/TUNWALAI_222/user/{userId}/chart/new/view")
    fun inquiryNewViewChart(@Path("userId") userId: String, @Query("month") month: Int, @Query("storyId") storyId: Int, @Query("year") year: Int): Single<ApiResult<ChartStatModel>>

    /**
     * This is the only chart call with an extra flag. Retrofit writes isUserData as the text true
     * or false.
     */
    @GET("app/TUNWALAI_222/user/{userId}/chart/new/star")
    fun inquiryNewStarChart(@Path("userId") userId: String, @Query("month") month: Int, @Query("storyId") storyId: Int, @Query("year") year: Int, @Query("isUserData") isUserData: Boolean): Single<ApiResult<ChartStatModel>>

    @GET("app/TUNWALAI_222/user/{userId}/chart/new/coin")
    fun inquiryNewCoinChart(@Path("userId") userId: String, @Query("month") month: Int, @Query("storyId") storyId: Int, @Query("year") year: Int): Single<ApiResult<ChartStatModel>>

    @GET("app/TUNWALAI_222/user/{userId}/chart/new/key")
    fun inquiryNewKeyChart(@Path("userId") userId: String, @Query("month") month: Int, @Query("storyId") storyId: Int, @Query("year") year: Int): Single<ApiResult<ChartStatModel>>

    @GET("app/TUNWALAI_222/user/{userId}/account/coins")
    fun inquiryUserCoin(@Path("userId") userId: String): Single<ApiResult<UserCoinModel>>

    @GET("app/TUNWALAI_222/user/{userId}/vip/pricelist")
    fun inquiryVipPriceList(@Path("userId") userId: String): Single<ApiResult<ItemPriceListInfo>>

    /**
     * This POST sends no body; the user id in the path is all it carries.
     */
    @POST("app/TUNWALAI_222/user/{userId}/account/register")
    fun registerTunwalaiAccount(@Path("userId") userId: String): Single<ApiResult<DefaultValueModel>>

    /**
     * Request bodies in this interface are serialized by whichever converter the Retrofit instance
     * has, so their field names must match what the server expects.
     */
    @POST("app/TUNWALAI_222/user/{userId}/vip/submit")
    fun submitVip(@Path("userId") userId: String, @Body body: ProductCodeRequestBody): Single<ApiResult<BooleanModel>>

    @POST("app/TUNWALAI_222/user/{userId}/coupon/apply")
    fun applyCouponCode(@Path("userId") userId: String, @Body body: CouponCodeRequestBody): Single<ApiResult<DefaultTransactionModel>>

    @POST("app/TUNWALAI_222/user/{userId}/app/reportForm/submit")
    fun submitFormReport(@Path("userId") userId: String, @Body body: SubmitReportReq): Single<ApiResult<BooleanModel>>

    /**
     * Sponsor activity and sponsor view post to sibling paths with identical parameters. Swapping
     * the two methods would hit the other endpoint without any compile error.
     */
    @POST("app/TUNWALAI_222/user/{userId}/promotion/mcircle/submitsponsoractivity/{campaignId}")
    fun submitSponsorActivity(@Path("userId") userId: String, @Path("campaignId") campaignId: String): Single<ApiResult<BooleanModel>>

    @POST("app/TUNWALAI_222/user/{userId}/promotion/mcircle/submitsponsorview/{campaignId}")
    fun submitSponsorView(@Path("userId") userId: String, @Path("campaignId") campaignId: String): Single<ApiResult<BooleanModel>>

    /**
     * This uses the same URL as purchasePaywallPackage. It returns CoreBooleanModel directly with
     * no ApiResult wrapper, so a non-2xx status is thrown from the call as an HttpException.
     */
    @POST("app/TUNWALAI_222/user/{userId}/story/{storyId}/package/purchase")
    suspend fun purchasePackageAsync(@Path("userId") userId: String, @Path("storyId") storyId: String): CoreBooleanModel

    /**
     * All four values are path segments, so any reserved characters in the msisdn or short code
     * are percent-encoded.
     */
    @POST("app/TUNWALAI_222/user/{userId}/smsotp/operator/{mobileOperator}/msisdn/{msisdn}/shortcode/{shortCode}/request")
    fun requestOtp(
        @Path("userId") userId: String, @Path("mobileOperator") operator: String, @Path("msisdn") msisdn: String, @Path("shortCode") shortCode: String
    ): Single<ApiResult<RequestOtpResultModel>>

    @POST("app/TUNWALAI_222/user/{userId}/smsotp/operator/{operator}/transaction/{transactionId}/claim")
    fun claimOtpTopUp(
        @Path("userId") userId: String, @Path("operator") operator: String, @Path("transactionId") transactionId: String, @Body body: OtpRequestBody
    ): Single<ApiResult<ClaimOtpTopupResponseModel>>

    /**
     * This decodes straight into BasePaymentListModel with no ApiResult wrapper, so the usual
     * ApiResult handling does not apply.
     */
    @GET("app/TUNWALAI_222/user/{userId}/payment")
    fun getPaymentChannelList(@Path("userId") userId: String): Single<BasePaymentListModel>

    /**
     * Paging here uses take and skip rather than start and length, so take=10 and skip=20 produce
     * ?take=10&skip=20.
     */
    @GET("app/TUNWALAI_222/user/{userId}/writer/import/list")
    fun getImportedTransaction(@Path("userId") userId: String, @Query("take") take: Int, @Query("skip") skip: Int): Single<ApiResult<BaseListModel<ImportTransactionModel>>>

    @POST("app/TUNWALAI_222/user/{userId}/chapter/{chapterId}/purchase")
    fun purchaseChapterWithCoin(@Path("userId") userId: String, @Path("chapterId") chapterId: String): Single<ApiResult<BooleanModel>>

    @POST("app/TUNWALAI_222/user/{userId}/story/{storyId}/package/purchase")
    fun purchasePaywallPackage(@Path("userId") userId: String, @Path("storyId") storyId: String): Single<ApiResult<BooleanModel>>

    @POST("app/TUNWALAI_222/user/{userId}/chapter/{chapterId}/redeemkey")
    fun redeemChapterFromKey(@Path("userId") userId: String, @Path("chapterId") chapterId: String): Single<ApiResult<BooleanModel>>

    @POST("app/TUNWALAI_222/user/{userId}/topup/truemoney/{code}")
    fun topupTrueMoney(@Path("userId") userId: String, @Path("code") code: String): Single<ApiResult<BooleanModel>>

    /**
     * This is the suspend twin of inquiryWriterStoryDiscount. Unlike purchasePackageAsync, it
     * keeps the ApiResult wrapper.
     */
    @GET("app/TUNWALAI_222/user/{userId}/writer/story/{storyId}/option")
    suspend fun getDiscountTierAsync(@Path("userId") userId: String, @Path("storyId") storyId: String) : ApiResult<DiscountTierInfo>

    @GET("app/TUNWALAI_222/user/{userId}/vip/check")
    fun checkVIP(@Path("userId") userId: String): Single<ApiResult<VIPModel>>

    /**
     * The discount is an Int written into the path, so 15 becomes .../editdiscount/15. No request
     * body is sent.
     */
    @PUT("app/TUNWALAI_222/user/{userId}/writer/story/{storyId}/editdiscount/{discount}")
    fun editWriterStoryDiscount(@Path("userId") userId: String, @Path("storyId") storyId: String, @Path("discount") discount: Int): Single<ApiResult<WriterStoryInfo>>

    /**
     * The status Int goes into the path as-is, with no range check on this side.
     */
    @PUT("app/TUNWALAI_222/user/{userId}/writer/story/{storyId}/editstatus/{status}")
    fun editWriterStoryStatus(@Path("userId") userId: String, @Path("storyId") storyId: String, @Path("status") status: Int): Single<ApiResult<WriterStoryInfo>>

    /**
     * This PUTs the whole WriterStoryInfo as the body and decodes the same type back. That type is
     * also the response of the discount and status edits.
     */
    @PUT("app/TUNWALAI_222/user/{userId}/writer/story/{storyId}/editsegment")
    fun editWriterStory(@Path("userId") userId: String, @Path("storyId") storyId: String, @Body body: WriterStoryInfo): Single<ApiResult<WriterStoryInfo>>

    @PUT("app/TUNWALAI_222/user/{userId}/writer/story/{storyId}/promote")
    fun promoteWriterStory(@Path("userId") userId: String, @Path("storyId") storyId: String): Single<ApiResult<BooleanModel>>

    /**
     * The three profile updates are suspend functions that return ApiResult directly. A non-2xx
     * status throws HttpException from the call instead of yielding an ApiResult.
     */
    @POST("app/TUNWALAI_222/user/{userId}/account/image/update")
    suspend fun updateImageProfile(@Path("userId") userId: String, @Body body: UpdateImageProfileRequestBody): ApiResult<DefaultTransactionModel>

    @POST("app/TUNWALAI_222/user/{userId}/account/coverimage/update")
    suspend fun updateCoverImageProfile(@Path("userId") userId: String, @Body body: UpdateImageProfileRequestBody): ApiResult<DefaultTransactionModel>

    @POST("app/TUNWALAI_222/user/{userId}/account/profile/update")
    suspend fun updateProfile(@Path("userId") userId: String, @Body body: UpdateProfileRequestBody): ApiResult<DefaultTransactionModel>

    /**
     * This uses the same URL as inquiryWriterStoryList but decodes into CoreWriterStoryInfo as a
     * Single, without ApiResult.
     */
    @GET("app/TUNWALAI_222/user/{userId}/writer/story")
    fun getStoryWriterList(@Path("userId") userId: String): Single<CoreWriterStoryInfo>

    /**
     * The new chapter order travels as a SortedChapterIdModel body. The reply is a bare
     * CoreBooleanModel.
     */
    @PUT("app/TUNWALAI_222/user/{userId}/writer/story/{storyId}/sortChapter")
    fun sortChapter(@Path("userId") userId: String, @Path("storyId") storyId: String, @Body body: SortedChapterIdModel): Single<CoreBooleanModel>

    /**
     * This POSTs to the path that inquiryRegisterWriter reads with GET, sending the same
     * RegisterWriterModel type that the GET returns.
     */
    @POST("app/TUNWALAI_222/user/{userId}/writer/register")
    fun registerWriter(@Path("userId") userId: String, @Body body: RegisterWriterModel): Single<ApiResult<BooleanModel>>

    /**
     * This is the only endpoint without a userId in its path.
     */
    @GET("app/TUNWALAI_222/chapter/{chapterId}/detail")
    fun getChapterDetail(@Path("chapterId") chapterId: String): Single<ApiResult<ChapterDetailModel>>


    /** ============================= Stars and follow ========================*/

    @POST("app/TUNWALAI_222/user/{userId}/give/story/{storyId}/star/{amount}")
    fun giveStoryStar(@Path("userId") userId: String,@Path("storyId") storyId: String,@Path("amount") amount : Int): Single<ApiResult<DefaultTransactionModel>>

    /**
     * Star calls put the amount in the path, so 5 stars for author "a1" posts to
     * .../give/obauthor/a1/star/5 with no body.
     */
    @POST("app/TUNWALAI_222/user/{userId}/give/obauthor/{authorId}/star/{amount}")
    fun giveAuthorStar(@Path("userId") userId: String,@Path("authorId") authorId: String,@Path("amount") amount : Int): Single<ApiResult<DefaultTransactionModel>>

    /**
     * This has the same shape as the story and author star calls; only the target segment changes.
     */
    @POST("app/TUNWALAI_222/user/{userId}/give/chapter/{chapterId}/star/{amount}")
    fun giveChapterStar(@Path("userId") userId: String,@Path("chapterId") chapterId: String,@Path("amount") amount : Int): Single<ApiResult<DefaultTransactionModel>>

    /**
     * The leading slash makes Retrofit resolve this path against the host root, which drops any
     * path the base URL carries. If the base URL ever gets a path prefix, only this call and
     * unfollowAuthorWithMelnevexId will stop sharing it.
     */
    @POST("/app/TUNWALAI_222/user/{userId}/follow/obauthor/{authorId}")
    fun followAuthorWithMelnevexId(@Path("userId") userId: String,@Path("authorId") authorId: String): Single<ApiResult<DefaultTransactionModel>>

    @POST("/app/TUNWALAI_222/user/{userId}/unfollow/obauthor/{authorId}")
    fun unfollowAuthorWithMelnevexId(@Path("userId") userId: String,@Path("authorId") authorId: String): Single<ApiResult<DefaultTransactionModel>>


    /** ============================= Comment ========================*/
    @POST("app/TUNWALAI_222/user/{userId}/story/comment/{commentId}/reply")
    fun replyStoryComment(
        @Path("userId") userId: String,
        @Path("commentId") commentId: String,
        @Body body: SubmitCommentRequestBody
    ): Single<ApiResult<DefaultTransactionModel>>

    /**
     * This returns Response<Unit>, so an HTTP error status does not throw. The caller must check
     * isSuccessful, and any body is discarded. It shares its URL with replyStoryComment.
     */
    @POST("app/TUNWALAI_222/user/{userId}/story/comment/{commentId}/reply")
    suspend fun submitStoryReplyComment(
        @Path("userId") userId: String,
        @Path("commentId") commentId: String,
        @Body body: SubmitCommentRequestBody
    ): Response<Unit>

    /**
     * The storyId picks the target story, and the comment itself travels in the body.
     */
    @POST("app/TUNWALAI_222/user/{userId}/story/{storyId}/comment/submit")
    fun submitStoryComment(
        @Path("userId") userId: String, @Path("storyId") storyId: String, @Body body: SubmitCommentRequestBody
    ): Single<ApiResult<DefaultTransactionModel>>

    /**
     * This is the Rx twin of submitChapterReplyComment, at the same URL.
     */
    @POST("app/TUNWALAI_222/user/{userId}/chapter/comment/{commentId}/reply")
    fun replyChapterComment(
        @Path("userId") userId: String,
        @Path("commentId") commentId: String,
        @Body body: SubmitCommentRequestBody
    ): Single<ApiResult<DefaultTransactionModel>>

    /**
     * Like submitStoryReplyComment, this returns Response<Unit>, so failures show only through
     * isSuccessful and the status code.
     */
    @POST("app/TUNWALAI_222/user/{userId}/chapter/comment/{commentId}/reply")
    suspend fun submitChapterReplyComment(
        @Path("userId") userId: String,
        @Path("commentId") commentId: String,
        @Body body: SubmitCommentRequestBody
    ): Response<Unit>

    @POST("app/TUNWALAI_222/user/{userId}/chapter/{chapterId}/comment/submit")
    fun submitChapterComment(
        @Path("userId") userId: String, @Path("chapterId") chapterId: String, @Body body: SubmitCommentRequestBody
    ): Single<ApiResult<DefaultTransactionModel>>

    /**
     * Blog replies have only this Rx form, with no suspend twin.
     */
    @POST("app/TUNWALAI_222/user/{userId}/blog/comment/{commentId}/reply")
    fun replyBlogComment(
        @Path("userId") userId: String,
        @Path("commentId") commentId: String,
        @Body body: SubmitCommentRequestBody
    ): Single<ApiResult<DefaultTransactionModel>>

    /**
     * The story, chapter and blog submit calls differ only in their id segment and all send a
     * SubmitCommentRequestBody.
     */
    @POST("app/TUNWALAI_222/user/{userId}/blog/{blogId}/comment/submit")
    fun submitBlogComment(
        @Path("userId") userId: String, @Path("blogId") blogId: String, @Body body: SubmitCommentRequestBody
    ): Single<ApiResult<DefaultTransactionModel>>
}
