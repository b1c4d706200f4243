/*
 * Declares the Retrofit catalog endpoints: app settings, home and category widgets, filtered and
 * ranked story lists, profiles and follow lists, search, blogs, comments, price lists, build
 * checks and ad placement order. Every path sits under the same fixed app segment, and paged calls
 * take start and length query values. Most methods return an RxJava Single, one is a suspend
 * function and one returns a Call, so callers must use the matching execution style. Base URL and
 * client come from whatever builds this interface with Retrofit.
 */
package com.melnevex.tunwalai.android.api.apiretro

import androidx.annotation.Keep

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BasePaymentListModel
import com.melnevex.shared.models.CoreAppVersionModel
import com.melnevex.shared.models.CoreBaseCommentModel
import com.melnevex.shared.models.CoreBlogDetailModel
import com.melnevex.shared.models.CoreBlogSeeAllModel
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.CoreCategoryModel
import com.melnevex.shared.models.CoreCategoryWidgetModel
import com.melnevex.shared.models.CoreGoldenWriter
import com.melnevex.shared.models.CoreOtpPriceModel
import com.melnevex.shared.models.CorePaymentPriceModel
import com.melnevex.shared.models.CorePlacementPriorityModel
import com.melnevex.shared.models.CoreStoryDetailModel
import com.melnevex.shared.models.CoreTopStoryModel
import com.melnevex.shared.models.CoreWriterProfileModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.shared.models.ReportListModel
import com.melnevex.shared.models.UserFollowModel
import com.melnevex.shared.models.novel.NovelPriceModel
import com.melnevex.shared.models.writer.BaseAppSettingInfo
import com.melnevex.tunwalai.android.api.data.ItemResult
import com.melnevex.tunwalai.android.api.req.ReqLogPurchase

import io.reactivex.Single

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Keep stops shrinking from removing or renaming this interface, whose method annotations Retrofit
 * reads at runtime.
 */
@Keep
interface CatalogApiRetro {
    @GET("app/TUNWALAI_222/setting")
    fun getAppSetting(): Single<BaseAppSettingInfo>

    /**
     * ar defaults to null; Retrofit leaves null query values out of the URL, so a call without ar
     * or lastestReadStoryIds sends no such parameter.
     */
    @GET("app/TUNWALAI_222/home/widget/v2")
    fun getHomeWidget(
        @Query("melnevexNumericId") melnevexNumericId: String,
        @Query("lastestReadStoryIds") lastestReadStoryIds: String?,
        @Query("ar") ar: String? = null,
    ): Single<CoreCategoryWidgetModel?>

    /**
     * Shares its path with the overload below; this one sends no storyId query.
     */
    @GET("app/TUNWALAI_222/category/{categoryId}/items")
    fun getCategoryItems(
        @Path("categoryId") categoryId: Int,
        @Query("start") start: Int,
        @Query("length") length: Int
    ): Single<CoreCategoryModel>

    /**
     * The only suspend method here: it runs inside a coroutine instead of returning a Single, and
     * both the result and its data may be null.
     */
    @GET("app/TUNWALAI_222/chapter/{chapterId}/price")
    suspend fun getChapterPrice(@Path("chapterId") chapterId: String): ApiResult<NovelPriceModel?>?

    @GET("app/TUNWALAI_222/profile/{profileId}/follower")
    fun getFollower(
        @Path("profileId") profileId: String,
        @Query("start") start: Int,
        @Query("length") length: Int
    ): Single<ApiResult<ItemResult<UserFollowModel>>?>

    /**
     * Same endpoint as the first getCategoryItems, plus a storyId query value.
     */
    @GET("app/TUNWALAI_222/category/{categoryId}/items")
    fun getCategoryItems(
        @Path("categoryId") categoryId: Int,
        @Query("storyId") storyId: String,
        @Query("start") start: Int,
        @Query("length") length: Int
    ): Single<CoreCategoryModel>

    /**
     * The categoryId argument is sent as the groupId query value. Null isEnd or isCoin is left out
     * of the URL, so the server sees no filter for it. Items are typed Any, so callers must
     * interpret each element themselves.
     */
    @GET("app/TUNWALAI_222/filter/update")
    fun getUpdateFilter(
        @Query("start")
        start: Int,
        @Query("length")
        length: Int,
        @Query("groupId")
        categoryId: Int,
        @Query("isEnd")
        isEnd: Boolean?,
        @Query("isCoin")
        isCoin: Boolean?
    ): Single<ApiResult<ItemResult<Any>>?>

    /**
     * Same parameters and result shape as the update filter, on the new path.
     */
    @GET("app/TUNWALAI_222/filter/new")
    fun getNewFilter(
        @Query("start")
        start: Int,
        @Query("length")
        length: Int,
        @Query("groupId")
        categoryId: Int,
        @Query("isEnd")
        isEnd: Boolean?,
        @Query("isCoin")
        isCoin: Boolean?
    ): Single<ApiResult<ItemResult<Any>>?>

    /**
     * Same parameters and result shape as the update filter, on the promote path.
     */
    @GET("app/TUNWALAI_222/filter/promote")
    fun getPromoteFilter(
        @Query("start")
        start: Int,
        @Query("length")
        length: Int,
        @Query("groupId")
        categoryId: Int,
        @Query("isEnd")
        isEnd: Boolean?,
        @Query("isCoin")
        isCoin: Boolean?
    ): Single<ApiResult<ItemResult<Any>>?>

    /**
     * Takes only paging and groupId; there are no end or coin flags.
     */
    @GET("app/TUNWALAI_222/filter/trending")
    fun getTopTrendingFilter(
        @Query("start")
        start: Int,
        @Query("length")
        length: Int,
        @Query("groupId")
        categoryId: Int

    ): Single<ApiResult<ItemResult<Any>>?>

    /**
     * period is a non-null Int, so it is sent on every call, while a null isEnd is left out.
     */
    @GET("app/TUNWALAI_222/filter/topcoin")
    fun getTopCoinFilter(
        @Query("start")
        start: Int,
        @Query("length")
        length: Int,
        @Query("groupId")
        categoryId: Int,
        @Query("isEnd")
        isEnd: Boolean?,
        @Query("period")
        period: Int
    ): Single<ApiResult<ItemResult<Any>>?>

    /**
     * Takes both period and the nullable end and coin flags, each null flag being left out of the
     * URL.
     */
    @GET("app/TUNWALAI_222/filter/topview")
    fun getTopViewFilter(
        @Query("start") start: Int,
        @Query("length") length: Int,
        @Query("groupId") categoryId: Int,
        @Query("period") period: Int,
        @Query("isEnd") isEnd: Boolean?,
        @Query("isCoin") isCoin: Boolean?,
    ): Single<ApiResult<ItemResult<Any>>?>

    /**
     * categoryId is a String in this path, unlike the Int used by getCategoryItems.
     */
    @GET("app/TUNWALAI_222/category/{categoryId}/topupdate/items")
    fun getTopUpdateCategoryItems(
        @Path("categoryId") categoryId: String,
        @Query("start") start: Int,
        @Query("length") length: Int,
        @Query("sortDirection") sortDirection: Int
    ): Single<CoreCategoryModel>

    /**
     * scope and sortDirection are both required query values here.
     */
    @GET("app/TUNWALAI_222/category/{categoryId}/topview/items")
    fun getTopViewCategoryItems(
        @Path("categoryId") categoryId: String,
        @Query("start") start: Int,
        @Query("length") length: Int,
        @Query("scope") scope: String,
        @Query("sortDirection") sortDirection: Int
    ): Single<CoreCategoryModel>

    /**
     * Same parameters as the top view category call, on the topsupport path.
     */
    @GET("app/TUNWALAI_222/category/{categoryId}/topsupport/items")
    fun getTopSupportCategoryItems(
        @Path("categoryId") categoryId: String,
        @Query("start") start: Int,
        @Query("length") length: Int,
        @Query("scope") scope: String,
        @Query("sortDirection") sortDirection: Int
    ): Single<CoreCategoryModel>

    /**
     * This and the next three ranking calls share start, length and type and all return
     * CoreTopStoryModel.
     */
    @GET("app/TUNWALAI_222/story/topcoin")
    fun getTopCoinStory(
        @Query("start") start: Int,
        @Query("length") length: Int,
        @Query("type") type: Int,
    ): Single<CoreTopStoryModel>

    @GET("app/TUNWALAI_222/story/topview")
    fun getTopViewStory(
        @Query("start") start: Int,
        @Query("length") length: Int,
        @Query("type") type: Int,
    ): Single<CoreTopStoryModel>

    @GET("app/TUNWALAI_222/author/topstar")
    fun getTopAuthorStar(
        @Query("start") start: Int,
        @Query("length") length: Int,
        @Query("type") type: Int,
    ): Single<CoreTopStoryModel>

    @GET("app/TUNWALAI_222/author/topcoin")
    fun getTopCoinAuthor(
        @Query("start") start: Int,
        @Query("length") length: Int,
        @Query("type") type: Int,
    ): Single<CoreTopStoryModel>

    /**
     * The length is fixed inside the path annotation, so the whole list comes back in one request
     * with no paging arguments.
     */
    @GET("app/TUNWALAI_222/author/goldmedal?length=999")
    fun getGoldenWriterList(): Single<CoreGoldenWriter>

    @GET("app/TUNWALAI_222/categories/widget/{widgetType}")
    fun getWidgetCategories(@Path("widgetType") widgetType: String): Single<CoreCategoryWidgetModel>

    /**
     * currentMemberId is sent beside the profile ID, so the detail is fetched relative to the
     * viewing member.
     */
    @GET("app/TUNWALAI_222/profile/{profileId}/detail")
    fun getProfileDetail(
        @Path("profileId") profileId: String,
        @Query("currentMemberId") currentMemberId: String
    ): Single<CoreWriterProfileModel>

    @GET("/app/TUNWALAI_222/obprofile/{profileMelnevexNumericId}/follower")
    fun getObProfileFollower(
        @Path("profileMelnevexNumericId") profileMelnevexNumericId: String,
        @Query("start") start: Int,
        @Query("length") length: Int,
    ): Single<ApiResult<ItemResult<UserFollowModel>>?>

    /**
     * length is a Long here, while the other paged calls take Int.
     */
    @GET("app/TUNWALAI_222/obprofile/{melnevexId}/stories")
    fun getProfileStoryList(
        @Path("melnevexId") melnevexId: String,
        @Query("start") start: Int,
        @Query("length") length: Long
    ): Single<ApiResult<ItemResult<ProfileStoryInfo>>?>

    /**
     * Also starts with a slash, so it resolves from the host root like the follower call above.
     */
    @GET("/app/TUNWALAI_222/obprofile/{profileMelnevexNumericId}/following/writer")
    fun getObProfileFollowingWriter(
        @Path("profileMelnevexNumericId") profileMelnevexNumericId: String,
        @Query("start") start: Int,
        @Query("length") length: Int,
    ): Single<ApiResult<ItemResult<UserFollowModel>>?>

    /**
     * Looks up the profile by melnevexId and passes the viewer's numeric ID as
     * currentMelnevexNumericId.
     */
    @GET("app/TUNWALAI_222/obprofile/{melnevexId}/detail")
    fun getProfileDetailFromMelnevexId(
        @Path("melnevexId") melnevexId: String,
        @Query("currentMelnevexNumericId") currentMelnevexNumericId: String
    ): Single<CoreWriterProfileModel>

    @GET("app/TUNWALAI_222/profile/{profileId}/following/writer")
    fun getWriterFollowing(
        @Path("profileId") profileId: String,
        @Query("start") start: Int,
        @Query("length") length: Int
    ): Single<ApiResult<ItemResult<UserFollowModel>>?>

    /**
     * Same request as getProfileDetail but returns a Call, which the caller runs with execute or
     * enqueue instead of subscribing.
     */
    @GET("app/TUNWALAI_222/profile/{profileId}/detail")
    fun getProfileDetailSynce(
        @Path("profileId") profileId: String,
        @Query("currentMemberId") currentMemberId: String
    ): Call<CoreWriterProfileModel>

    /**
     * searchCondition becomes a path segment, so it picks the search endpoint, while the other
     * values are query parameters.
     */
    @GET("app/TUNWALAI_222/search/{searchCondition}")
    fun searchCategory(
        @Path("searchCondition") searchCondition: String,
        @Query("keyword") keyword: String,
        @Query("categoryId") categoryId: String,
        @Query("sortType") sortType: String,
        @Query("storyType") storyType: String,
        @Query("start") start: Int,
        @Query("length") length: Int,
    ): Single<CoreCategoryModel>

    /**
     * The Single may carry null, so subscribers must handle a missing blog.
     */
    @GET("app/TUNWALAI_222/blog/{blogId}")
    fun getBlog(@Path("blogId") blogId: String): Single<CoreBlogDetailModel?>

    @GET("app/TUNWALAI_222/blog/{blogId}/comments")
    fun getBlogComment(
        @Path("blogId") blogId: String,
        @Query("start") start: Int,
        @Query("length") length: Int
    ): Single<CoreBaseCommentModel>

    @GET("app/TUNWALAI_222/blog/lists")
    fun getBlogList(
        @Query("start") start: Int,
        @Query("length") length: Int
    ): Single<CoreBlogSeeAllModel>


    @GET("app/TUNWALAI_222/story/{storyId}")
    fun getStory(
        @Path("storyId") storyId: String,
        @Query("userId") userId: String
    ): Single<CoreStoryDetailModel?>

    @GET("app/TUNWALAI_222/chapter/{chapterId}/comments")
    fun getChapterComment(
        @Path("chapterId") chapterId: String,
        @Query("start") start: Int,
        @Query("length") length: Int
    ): Single<CoreBaseCommentModel>

    @GET("app/TUNWALAI_222/story/{storyId}/comments")
    fun getStoryComment(
        @Path("storyId") storyId: String,
        @Query("start") start: Int,
        @Query("length") length: Int
    ): Single<CoreBaseCommentModel>

    /**
     * method and type are both path segments, so each pair addresses a separate price list.
     */
    @GET("app/TUNWALAI_222/purchase/{method}/pricelist/{type}")
    fun getPaymentPriceListV2(
        @Path("method") method: String,
        @Path("type") type: String
    ): Single<CorePaymentPriceModel>

    /**
     * This and the next two calls check the given versionCode against per-variant build paths;
     * only these first two allow a null result.
     */
    @GET("app/TUNWALAI_222/setting/obsolete/appbuild/{versionCode}/v2")
    fun checkBuild(
        @Path("versionCode") versionCode: String
    ): Single<CoreAppVersionModel?>

    @GET("app/TUNWALAI_222/setting/obsolete/huawei/appbuild/{versionCode}/v2")
    fun checkBuildHuawei(
        @Path("versionCode") versionCode: String
    ): Single<CoreAppVersionModel?>

    /**
     * Starts with a slash, so it resolves from the host root, and its result is not nullable,
     * unlike the other two build checks.
     */
    @GET("/app/TUNWALAI_222/setting/obsolete/tunwalai-ezy/appbuild/{versionCode}")
    fun checkBuildTunwalaiEzy(
        @Path("versionCode") versionCode: String
    ): Single<CoreAppVersionModel>

    /**
     * The only POST here: the purchase log travels as the request body.
     */
    @POST("app/TUNWALAI_222/purchase/inapp/log")
    fun logPurchase(@Body reqLogPurchase: ReqLogPurchase): Single<CoreBooleanModel?>

    @GET("app/TUNWALAI_222/profile/{profileID}/favorites")
    fun getProfileFavorite(
        @Path("profileID") profileId: String,
        @Query("start") start: Int,
        @Query("length") length: Int
    ): Single<CoreCategoryModel>

    /**
     * The mobile operator is a path segment, so each operator has its own OTP price list.
     */
    @GET("app/TUNWALAI_222/smsotp/pricelist/{mobileOperator}")
    fun getOtpPriceList(@Path("mobileOperator") mobileOperator: String): Single<CoreOtpPriceModel?>

    @GET("app/TUNWALAI_222/reportFormMeta")
    fun getReportList(): Single<ReportListModel>

    @GET("app/TUNWALAI_222/payment")
    fun getPaymentChannelListForLockedUser(): Single<BasePaymentListModel?>

    /**
     * Same result type as the general placement call below, on the Huawei-specific path.
     */
    @GET("app/TUNWALAI_222/ad/huawei/placement/priority")
    fun getHuaweiListPlacementPriorityOrder(): Single<CorePlacementPriorityModel?>

    @GET("app/TUNWALAI_222/ad/placement/priority")
    fun getListPlacementPriorityOrder(): Single<CorePlacementPriorityModel?>

}
