/*
 * Declares the GET endpoints the app uses for catalog data: stories, chapters and their
 * statistics, comments, reviews, categories, ranking and search lists, profiles, home feeds and
 * tunlists, plus maintenance and payment price lists. Retrofit generates the implementation,
 * filling each {name} path segment from its @Path argument and appending @Query arguments in
 * declaration order. Most methods use one of two calling styles. A method returning Single sends
 * nothing until it is subscribed and reports failure through onError, while a suspend method must
 * run inside a coroutine and throws on failure. Paged lists use either page/take numbers or a
 * cursor, and a null cursor leaves that parameter out of the URL.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.CatalogChapterInfo
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.shared.models.CoreCategoryModel
import com.melnevex.shared.models.CoreCategoryWidgetModel
import com.melnevex.shared.models.CoreInactiveHomeWidgetModel
import com.melnevex.shared.models.CorePaymentPriceModel
import com.melnevex.shared.models.CoreSmsPriceModel
import com.melnevex.shared.models.DefaultCommentResponseModel
import com.melnevex.shared.models.GoldenMedalInfo
import com.melnevex.shared.models.PagedListModel
import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.shared.models.RatingStatsModel
import com.melnevex.shared.models.RecommendNavLinkModel
import com.melnevex.shared.models.StatFavoriteTotalModel
import com.melnevex.shared.models.StoryFavoriteStatModel
import com.melnevex.shared.models.TopStoryModel
import com.melnevex.shared.models.blog.BlogPagingModel
import com.melnevex.shared.models.blog.BlogsListModel
import com.melnevex.shared.models.category.CoreCategoryMain
import com.melnevex.shared.models.comic.ComicAuthorBestSellerModel
import com.melnevex.shared.models.comic.ComicCategoryItemModel
import com.melnevex.shared.models.home.section.SectionEbookItemModel
import com.melnevex.shared.models.home.section.SectionStoryItemModel
import com.melnevex.shared.models.home.section.SectionTunlistItemModel
import com.melnevex.shared.models.maintenance.MaintenanceInfo
import com.melnevex.shared.models.pintoebooks.PintoListModel
import com.melnevex.shared.models.profile.CatalogProfileResponseModel
import com.melnevex.shared.models.profile.ProfileComicInfo
import com.melnevex.shared.models.profile.StoreFrontResponseModel
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.shared.models.review.ReviewInfoResponseModel
import com.melnevex.shared.models.review.reply.PagedReviewRepliedModel
import com.melnevex.shared.models.services.model.BaseResult
import com.melnevex.shared.models.tunlist.PagedCommentResponseModel
import com.melnevex.shared.models.tunlist.PagedReplyResponseModel
import com.melnevex.shared.models.tunlist.PagedTunListModel
import com.melnevex.shared.models.tunlist.ReaderTunListDetailModel
import com.melnevex.shared.models.tunlist.ReaderTunListStatModel
import com.melnevex.shared.models.tunlist.TunListResponseModel
import com.melnevex.shared.models.tunlist.TunListSectionMetaData
import com.melnevex.shared.models.tunlist.TunListStoryResponseModel
import com.melnevex.shared.models.v2.chapter.ListChapterStatistic
import com.melnevex.shared.models.v2.story.ListStoreChapterV2
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.shared.models.v2.story.StoryStatInfo
import com.melnevex.tunwalai.android.api.data.ItemResultRecommend
import com.melnevex.tunwalai.android.api.data.TunListFilter
import com.melnevex.tunwalai.android.flow.ranking.comic.ComicApiResult
import com.melnevex.tunwalai.android.flow.ranking.comic.RankingInfo
import com.melnevex.tunwalai.android.model.category.CategoryItemResult
import com.melnevex.tunwalai.android.model.category.CategoryNavLinkModel
import com.melnevex.tunwalai.android.model.category.CategorySearchModel
import com.melnevex.tunwalai.android.model.tunlist.TunlistStatProfileModel

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit builds this interface with create(). A path written without a leading slash is resolved
 * under the base URL's path, while a path starting with / replaces that path and keeps only the
 * scheme and host. The two forms therefore reach the same resource only when the base URL has no
 * path of its own.
 */
interface CatalogV2ApiRetro {

    /**
     * Takes no arguments. As with every Single here, the request is made on each subscription, so
     * resubscribing or retrying sends it again.
     */
    @GET("api/appCode/TUNWALAI_222/announcement/home")
    fun getMaintenance(): Single<ApiResult<MaintenanceInfo>>

    /**
     * memberId is URL-encoded before it is placed in the path, so a value containing / stays one
     * segment instead of adding a path level.
     */
    @GET("api/user/{memberId}/profile")
    suspend fun getCatalogProfile(@Path("memberId") memberId: String): ApiResult<CatalogProfileResponseModel>?
    /*********
     * Payment Price List
     */
    @GET("/api/purchase/truemoney/pricelist")
    fun getTrueMoneyPriceList(): Single<CoreSmsPriceModel>

    /**
     * Both arguments fill path segments; for example, method "m" and type "t" produce
     * …/purchase/m/pricelist/t. Unlike the ApiResult-wrapped methods, the body decodes straight
     * into CorePaymentPriceModel, as the argument-free TrueMoney price list above does with its
     * own model.
     */
    @GET("/api/app/TUNWALAI_222/purchase/{method}/pricelist/{type}")
    fun getPaymentPriceListV2(
        @Path("method") method: String,
        @Path("type") type: String
    ): Single<CorePaymentPriceModel>

    /*
    For /story/... related to story
     */
    @GET("/api/story/{storyId}/comments")
    suspend fun getStoryComment(
        @Path("storyId") storyId: String,
        @Query("page") page: Int,
        @Query("take") take: Int
    ): ApiResult<BlogPagingModel<DefaultCommentResponseModel>>?

    @GET("api/story/{storyId}/stat/review")
    fun getRatingInfront(@Path("storyId") storyId: String): Single<ApiResult<RatingStatsModel>>

    /**
     * Requests the same path as getRatingInfront just above and decodes into the same model. This
     * form returns the parsed value from a coroutine instead of a Single.
     */
    @GET("api/story/{storyId}/stat/review")
    suspend fun getStoryReviewStat(@Path("storyId") storyId: String): ApiResult<RatingStatsModel>?

    @GET("api/story/{storyId}")
    fun getInfomationStoryDetail(
        @Path("storyId") storyId: String
    ): Single<ApiResult<StoryInfo>>

    /**
     * Shares its path with getStoryStatInfoAsync below, and both decode the response into
     * StoryStatInfo.
     */
    @GET("api/story/{storyId}/stat")
    fun getStoryStatInfo(
        @Path("storyId") storyId: String
    ): Single<ApiResult<StoryStatInfo>>

    /**
     * Suspend twin of getStoryStatInfo: it sends the same request, but failure surfaces as a
     * thrown exception rather than an onError signal.
     */
    @GET("api/story/{storyId}/stat")
    suspend fun getStoryStatInfoAsync(
        @Path("storyId") storyId: String
    ): ApiResult<StoryStatInfo>?

    @GET("api/story/{storyId}/stat/favorite")
    suspend fun getStoryFavoriteStat(@Path("storyId") storyId: String): ApiResult<StoryFavoriteStatModel>?

    @GET("api/story/{storyId}/detail")
    fun getAboutStoryDetail(
        @Path("storyId") storyId: String
    ): Call<ResponseBody>

    /**
     * Fetches every chapter of the story in one response and has no paging parameters.
     * getTopStoryChaptersByDescending below returns the same model type from a different path.
     */
    @GET("api/story/{storyId}/chapters/all")
    fun getStoryChaptersV2All(
        @Path("storyId") storyId: String
    ): Single<ApiResult<ListStoreChapterV2>>

    /**
     * Takes no paging or count arguments, so the client cannot vary how many chapters come back or
     * their order; only the path sets them.
     */
    @GET("api/story/{storyId}/chapters/orderbydesc/index/top")
    fun getTopStoryChaptersByDescending(
        @Path("storyId") storyId: String
    ): Single<ApiResult<ListStoreChapterV2>>

    /**
     * Uses the same path as getStoryFavoriteStat above, but decodes into StatFavoriteTotalModel
     * and delivers it through a Single rather than a suspend call.
     */
    @GET("api/story/{storyId}/stat/favorite")
    fun getFavoriteTotal(
        @Path("storyId") storyId: String
    ): Single<ApiResult<StatFavoriteTotalModel>>

    /**
     * page and take are both required ints and appear in declaration order. For example, page 2
     * and take 20 give …/pintoebooks?page=2&take=20.
     */
    @GET("api/story/{storyId}/pintoebooks")
    fun getPintoStory(
        @Path("storyId") storyId: String,
        @Query("page") page: Int,
        @Query("take") take: Int
    ): Single<ApiResult<PintoListModel>>

    /**
     * Statistics counterpart of getStoryChaptersV2All. Its path has no leading slash, so it
     * resolves under the base URL path.
     */
    @GET("api/story/{storyId}/chaptersstat/all")
    fun getChapterAllStatistic(
        @Path("storyId") storyId: String
    ): Single<ApiResult<ListChapterStatistic>>

    /**
     * Unlike getChapterAllStatistic above, this path starts with /, so it is resolved from the
     * host root rather than under the base URL's path.
     */
    @GET("/api/story/{storyId}/chaptersstat/orderbydesc/index/top")
    fun getTopChapterStatisticByDescending(
        @Path("storyId") storyId: String
    ): Single<ApiResult<ListChapterStatistic>>

    /*
    api/chapter
     */
    @GET("api/chapter/{chapterId}/info")
    suspend fun getChapterInfo(@Path("chapterId") chapterId: String): BaseResult<CatalogChapterInfo>?

    @GET("/api/chapter/{chapterId}/comments")
    suspend fun getChapterComment(
        @Path("chapterId") chapterId: String,
        @Query("page") page: Int, @Query("take") take: Int
    ): ApiResult<BlogPagingModel<DefaultCommentResponseModel>>?

    @GET("/api/comment/{commentId}/replies/orderbydesc/index")
    suspend fun getReplyComment(
        @Path("commentId") commentId: String,
        @Query("page") page: Int, @Query("take") take: Int?
    ): ApiResult<PagedTunListModel<PagedReplyResponseModel>>?

    /*
    * BLOG API
    * */

    @GET("/api/blogs")
    suspend fun getBlogs(
        @Query("page") page: Int, @Query("take") take: Int
    ): ApiResult<BlogPagingModel<BlogsListModel>>?

    /*
     * Categories API
     * */
    @GET("api/app/TUNWALAI_222/category/inactivate/{categoryId}/items")
    fun getInActiveCategoryItems(
        @Path("categoryId") categoryId: Int,
        @Query("start") start: Int,
        @Query("length") length: Int
    ): Single<CoreCategoryModel>

    /**
     * Returns the story category list as a Single. The comic and ebook lists below decode into the
     * same CoreCategoryMain type but are suspend calls.
     */
    @GET("/api/categories")
    fun getCategoryList(): Single<CoreCategoryMain>

    /**
     * Returns the comic category list. The declared result type is nullable, so callers must
     * handle null as well as the exceptions a failed request throws.
     */
    @GET("/api/comic/categories")
    suspend fun getComicCategoryList(): CoreCategoryMain?

    @GET("/api/ebook/categories")
    suspend fun getEbookCategoryList(): CoreCategoryMain?


    /*
     * COMIC API
     * */
    @GET("/api/app/TUNWALAI_222/comic/type/homesection")
    suspend fun getComicCatagoryItemList(
        @Query("sectionId") sectionId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<ComicCategoryItemModel>>?

    @GET("/api/writer/type/paintertopcoin")
    suspend fun getComicAuthorBestSeller(
        @Query("period") period: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<ComicAuthorBestSellerModel>>?

    /*
    * Writer
    * */

    @GET("/api/writer/type/goldmedal")
    fun getGoldenWriterList(
        @Query("period") period: String? = null,
        @Query("cursor") cursor: String?
    ): Single<ApiResult<PagedListModel<GoldenMedalInfo>>>

    /**
     * period is always sent. cursor is nullable, and when it is null the parameter is omitted from
     * the URL entirely.
     */
    @GET("/api/writer/type/topcoin")
    fun getTopCoinAuthor(
        @Query("period") period: String,
        @Query("cursor") cursor: String?
    ): Single<ApiResult<CategoryItemResult<TopStoryModel, CategoryNavLinkModel>>>

    /**
     * Every nullable query argument is dropped when null, while groupId is a plain Int and is
     * always sent. For example, typeName "a", period "w", cursor null, isEnd true, isCoin null and
     * groupId 3 request /api/story/rank/type/a?period=w&isEnd=true&groupId=3.
     */
    @GET("/api/story/rank/type/{typeName}")
    fun getTopCoinFilter(
        @Path("typeName") typeName: String,
        @Query("period") period: String,
        @Query("cursor") cursor: String?,
        @Query("isEnd") isEnd: Boolean?,
        @Query("isCoin") isCoin: Boolean?,
        @Query("groupId") groupId: Int

    ): Single<ApiResult<ComicApiResult>>

    /**
     * Uses the same path as getTopCoinFilter, but every query argument is optional, including
     * groupId and period. Parameters are appended in this method's order: cursor, groupId, period,
     * isEnd, isCoin.
     */
    @GET("/api/story/rank/type/{typeName}")
    fun getTopViewFilter(
        @Path("typeName") typeName: String,
        @Query("cursor") cursor: String?,
        @Query("groupId") groupId: Int?,
        @Query("period") period: String?,
        @Query("isEnd") isEnd: Boolean?,
        @Query("isCoin") isCoin: Boolean?
    ): Single<ApiResult<ComicApiResult>>

    /**
     * getComicNewFilter, getComicUpdateFilter and getComicPromoteFilter share this path, parameter
     * list and result type, so equal arguments send identical requests. Only typeName chooses
     * which list comes back.
     */
    @GET("/api/app/TUNWALAI_222/comic/type/{typeName}")
    fun getComicNewFilter(
        @Path("typeName") typeName: String,
        @Query("cursor") cursor: String?,
        @Query("groupId") groupId: Int,
        @Query("isEnd") isEnd: Boolean?,
        @Query("isCoin") isCoin: Boolean?
    ): Single<ApiResult<ItemResultRecommend<RankingInfo, RecommendNavLinkModel>>>

    /**
     * Has the same request shape as getComicNewFilter. Because each of the three is declared
     * separately, changing one does not change the others.
     */
    @GET("/api/app/TUNWALAI_222/comic/type/{typeName}")
    fun getComicUpdateFilter(
        @Path("typeName") typeName: String,
        @Query("cursor") cursor: String?,
        @Query("groupId") groupId: Int,
        @Query("isEnd") isEnd: Boolean?,
        @Query("isCoin") isCoin: Boolean?
    ): Single<ApiResult<ItemResultRecommend<RankingInfo, RecommendNavLinkModel>>>

    /**
     * Third declaration of the same comic type request. When isEnd or isCoin is null, it is left
     * out of the query.
     */
    @GET("/api/app/TUNWALAI_222/comic/type/{typeName}")
    fun getComicPromoteFilter(
        @Path("typeName") typeName: String,
        @Query("cursor") cursor: String?,
        @Query("groupId") groupId: Int,
        @Query("isEnd") isEnd: Boolean?,
        @Query("isCoin") isCoin: Boolean?
    ): Single<ApiResult<ItemResultRecommend<RankingInfo, RecommendNavLinkModel>>>

    /*
    * NOVEL API
    * */
    @GET("/api/app/TUNWALAI_222/novel/type/{typeName}")
    fun getNovelTypeFilter(
        @Path("typeName") typeName: String,
        @Query("cursor") cursor: String?,
        @Query("groupId") groupId: Int,
        @Query("isEnd") isEnd: Boolean?,
        @Query("isCoin") isCoin: Boolean?
    ): Single<ApiResult<ItemResultRecommend<RankingInfo, RecommendNavLinkModel>>>

    /**
     * keyword, catId and sortby are required and are URL-encoded as query values, so spaces or
     * non-ASCII keywords travel as encoded text. cursor is omitted when null. searchComic below
     * takes the same arguments and result type and differs only in the story/comic path segment.
     */
    @GET("/api/search/story")
    fun searchCategory(
        @Query("keyword") keyword: String,
        @Query("catId") catId: String,
        @Query("sortby") sortby: String,
        @Query("cursor") cursor: String?
    ): Single<ApiResult<CategoryItemResult<CategorySearchModel, CategoryNavLinkModel>>>

    /**
     * Mirrors searchCategory against the comic search path and puts its arguments in the query
     * string in the same order.
     */
    @GET("/api/search/comic")
    fun searchComic(
        @Query("keyword") keyword: String,
        @Query("catId") catId: String,
        @Query("sortby") sortby: String,
        @Query("cursor") cursor: String?
    ): Single<ApiResult<CategoryItemResult<CategorySearchModel, CategoryNavLinkModel>>>

    /**
     * Third declaration on the story rank path. It matches getTopViewFilter argument for argument
     * and differs only in decoding the body into CategoryItemResult of TopStoryModel and
     * CategoryNavLinkModel.
     */
    @GET("/api/story/rank/type/{typeName}")
    fun getRankingTopViewFilter(
        @Path("typeName") typeName: String,
        @Query("cursor") cursor: String?,
        @Query("groupId") groupId: Int?,
        @Query("period") period: String?,
        @Query("isEnd") isEnd: Boolean?,
        @Query("isCoin") isCoin: Boolean?
    ): Single<ApiResult<CategoryItemResult<TopStoryModel, CategoryNavLinkModel>>>

    /**
     * Pages through a member's comics by cursor. getProfileNovelList below has the same shape for
     * stories.
     */
    @GET("/api/profile/{memberId}/comics")
    suspend fun getProfileComicList(
        @Path("memberId") memberId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<ProfileComicInfo>>?

    @GET("/api/profile/{memberId}/stories")
    suspend fun getProfileNovelList(
        @Path("memberId") memberId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<ProfileStoryInfo>>?

    /*
    * Home Widget
    * */
    @GET("/api/app/TUNWALAI_222/feed/home")
    suspend fun getHomeWidget(): ApiResult<BaseListModel<CategoryWidgetModel>>?

    @GET("/api/app/TUNWALAI_222/feed/comic")
    suspend fun getComicWidget(): ApiResult<BaseListModel<CategoryWidgetModel>>?

    @GET("/api/app/TUNWALAI_222/feed/novel")
    suspend fun getNovelWidget(): ApiResult<BaseListModel<CategoryWidgetModel>>?

    @GET("/api/app/TUNWALAI_222/feed/ebook")
    suspend fun getEbookWidget(): ApiResult<BaseListModel<CategoryWidgetModel>>?

    @GET("api/app/TUNWALAI_222/home/widget/inactivate/category")
    fun getWidgetCategoryInActive(): Single<CoreInactiveHomeWidgetModel>

    /**
     * Returns the inactive blog widget. It shares CoreCategoryWidgetModel with getWidgetNotLogin
     * below, while the inactive category widget above uses CoreInactiveHomeWidgetModel.
     */
    @GET("api/app/TUNWALAI_222/home/widget/inactivate/blog")
    fun getWidgetBlogInActive(): Single<CoreCategoryWidgetModel>

    /**
     * Takes no arguments and, like the other home widget paths, has no leading slash, so it is
     * resolved under the base URL path.
     */
    @GET("api/app/TUNWALAI_222/home/widget/notlogin")
    fun getWidgetNotLogin(): Single<CoreCategoryWidgetModel>


    /**
     * profileId fills one encoded path segment. The list comes back whole in a BaseListModel, with
     * no paging arguments.
     */
    @GET("/api/app/TUNWALAI_222/profile/{profileId}/store-front/lists")
    suspend fun getStoreFrontLists(@Path("profileId") profileId: String): ApiResult<BaseListModel<StoreFrontResponseModel>>?

    @GET("/api/app/TUNWALAI_222/{explorePage}/type/{typeName}")
    suspend fun getSectionTunlistList(
        @Path("explorePage") explorePage: String,
        @Path("typeName") typeName: String,
        @Query("sectionId") sectionId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<SectionTunlistItemModel>>?

    @GET("/api/app/TUNWALAI_222/{explorePage}/type/{typeName}")
    suspend fun getSectionStoryList(
        @Path("explorePage") explorePage: String,
        @Path("typeName") typeName: String,
        @Query("sectionId") sectionId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<SectionStoryItemModel>>?

    @GET("/api/app/TUNWALAI_222/{explorePage}/type/{typeName}")
    suspend fun getSectionEbookList(
        @Path("explorePage") explorePage: String,
        @Path("typeName") typeName: String,
        @Query("sectionId") sectionId: String,
        @Query("cursor") cursor: String?
    ): ApiResult<PagedListModel<SectionEbookItemModel>>?

    @GET("/api/tunlists/{filter}")
    suspend fun getTunListAllFilter(
        @Path("filter") filter: TunListFilter,
        @Query("page") page: Int,
        @Query("take") take: Int
    ): ApiResult<PagedTunListModel<TunListResponseModel>>?

    @GET("/api/tunlist-section/{sectionId}/tunlists")
    suspend fun getTunListSectionList(
        @Path("sectionId") sectionId: String, @Query("page") page: Int?,
        @Query("take") take: Int?
    ): ApiResult<PagedTunListModel<TunListResponseModel>>?

    @GET("/api/tunlist-section/{sectionId}")
    suspend fun getTunListSectionName(@Path("sectionId") sectionId: String): ApiResult<TunListSectionMetaData>?

    @GET("/api/profile/{memberId}/tunlists")
    suspend fun getProfileTunlistAsync(
        @Path("memberId") memberId: String, @Query("page") page: Int?,
        @Query("take") take: Int?
    ): ApiResult<PagedTunListModel<TunListResponseModel>>?


    @GET("/api/profile/{profileId}/tunlists")
    fun getProfileTunlist(
        @Path("profileId") profileId: String
    ): Single<ApiResult<PagedTunListModel<TunListResponseModel>>>

    /**
     * Shares the /api/profile/{profileId} prefix with getProfileTunlist above and, like it, takes
     * no paging arguments.
     */
    @GET("/api/profile/{profileId}/stats")
    fun getProfileTunlistStat(
        @Path("profileId") profileId: String
    ): Single<ApiResult<TunlistStatProfileModel>>

    /**
     * First of four suspend calls keyed by the same tunlistId: detail, stats, comments and
     * stories. Each is a separate request, so a screen needing all four issues four calls.
     */
    @GET("/api/tunlist/{tunlistId}")
    suspend fun getTunListDetail(@Path("tunlistId") tunlistId: String): ApiResult<ReaderTunListDetailModel>?

    @GET("/api/tunlist/{tunlistId}/stats")
    suspend fun getTunListStat(@Path("tunlistId") tunlistId: String): ApiResult<ReaderTunListStatModel>?

    @GET("/api/tunlist/{tunlistId}/comments")
    suspend fun getTunListComments(
        @Path("tunlistId") tunlistId: String, @Query("page") page: Int,
        @Query("take") take: Int?
    ): ApiResult<PagedTunListModel<PagedCommentResponseModel>>?

    @GET("/api/tunlist/{tunlistId}/stories")
    suspend fun getTunListStory(@Path("tunlistId") tunlistId: String): ApiResult<BaseListModel<TunListStoryResponseModel>>?

    @GET("/api/story-review/{reviewId}/replies")
    suspend fun getAllReplyReview(
        @Path("reviewId") reviewId: String, @Query("take") take: Int, @Query(
            "page"
        ) page: Int
    ): ApiResult<PagedReviewRepliedModel>?

    @GET("/api/story/{storyId}/reviews/{orderBy}")
    suspend fun getAllReviewNovel(
        @Path("storyId") storyId: String, @Path("orderBy") orderBy: String, @Query(
            "take"
        ) take: Int, @Query("page") page: Int
    ): ApiResult<PagedTunListModel<ReviewInfoResponseModel>>?

    @GET("/api/story-review/{id}")
    suspend fun getReviewHeader(@Path("id") reviewId: String): ApiResult<ReviewInfoDisplayedModel>?

}
