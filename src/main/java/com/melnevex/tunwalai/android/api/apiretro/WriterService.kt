/*
 * Declares the Retrofit endpoints behind the writer screens. They cover reading and editing a
 * writer's comic stories and chapters, chapter ordering, status, scheduled posting and price,
 * report charts, and the ebook IDs linked to a story. Retrofit builds the implementation at
 * runtime from these annotations. Path and query values come from the parameters, and bodies are
 * serialized by whatever converter the Retrofit instance was built with. Two call styles are
 * mixed. Methods returning Single are cold and send nothing until subscribed, so they need an
 * RxJava call adapter. Suspend methods run when awaited inside a coroutine. Nothing here holds
 * state, and no method depends on another having been called first.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.BaseListModel
import com.melnevex.shared.models.PagedWriterModel
import com.melnevex.shared.models.comic.ComicMetaDataModel
import com.melnevex.shared.models.comic.EditComicDetailChapterResponseModel
import com.melnevex.shared.models.comic.EditComicDetailResponseModel
import com.melnevex.shared.models.comic.MyComicStoryModel
import com.melnevex.shared.models.pintoebooks.PintoEbookIdModel
import com.melnevex.shared.models.pintoebooks.PintoEbookReq
import com.melnevex.shared.models.writer.BaseChapterOptionInfo
import com.melnevex.shared.models.writer.ChapterPriceModel
import com.melnevex.shared.models.writer.ChapterSchedulePostModel
import com.melnevex.shared.models.writer.ComicEditorModel
import com.melnevex.shared.models.writer.WriterStoryCategoryModel
import com.melnevex.shared.models.writer.WriterStoryData
import com.melnevex.shared.models.writer.comic.ComicChapterResponseModel
import com.melnevex.shared.models.writer.comic.ComicStoryStatResponseModel
import com.melnevex.shared.models.writer.comic.CreateComicChapterBody
import com.melnevex.shared.models.writer.comic.PublishComicChapterResponseModel
import com.melnevex.shared.models.writer_report.WriterReportChartModel
import com.melnevex.shared.models.writer_report.WriterReportStoryInfo
import com.melnevex.tunwalai.android.api.data.ItemResult
import com.melnevex.tunwalai.android.api.data.writer.ChapterPurchaseOptionNetwork
import com.melnevex.tunwalai.android.flow.writer.preview.ChapterPreviewInfo

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths that begin with a slash resolve from the host root, dropping any path in the base URL.
 * Paths without one, such as the legacy, schedule, price, ebook and purchase-option routes,
 * resolve under the base URL's path. The two forms reach the same place only when the base URL
 * ends at the host. Keep this in mind before adding or removing a leading slash. Most routes fix
 * the app segment in the string; only the two chapter-option calls take it as the appCode
 * parameter.
 */
interface WriterService {

    /**
     * This is the only route under the legacy prefix, and it is one of the Single-returning calls,
     * so the request fires on subscription. It is keyed by melnevexId rather than the numeric id
     * that most other methods use. Callers must pass the identifier form this route expects.
     */
    @GET("legacy/app/TUNWALAI_222/user/{melnevexId}/story/{storyId}")
    fun getWriterStoryLegacy(
        @Path(value = "melnevexId") melnevexId: String,
        @Path(value = "storyId") storyId: String
    ): Single<ApiResult<WriterStoryData>>

    /**
     * The t parameter is a non-null String, so it is always appended as ?t=value. Retrofit skips a
     * query only when its value is null. The whole result is nullable, so callers have to handle a
     * null ApiResult as well as a failed one.
     */
    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/category/lists")
    suspend fun getStoryCategoryList(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Query(value = "t") t: String
    ): ApiResult<BaseListModel<WriterStoryCategoryModel>>?

    @GET("/app/{appCode}/user/{melnevexNumericId}/comic/{storyId}/chapter-option")
    suspend fun getComicNewChapterOption(
        @Path(value = "appCode") appCode: String,
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "storyId") storyId: String
    ): BaseChapterOptionInfo?

    @POST("/app/TUNWALAI_222/user/{melnevexNumericId}/comic")
    suspend fun createComicStory(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Body model: ComicEditorModel
    ): Response<Unit?>?

    @PUT("/app/TUNWALAI_222/user/{melnevexNumericId}/comic/{storyId}")
    suspend fun editComicStory(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "storyId") storyId: String,
        @Body model: ComicEditorModel
    ): Response<Unit?>?

    @PUT("/app/TUNWALAI_222/user/{melnevexNumericId}/comic/{storyId}/promote")
    suspend fun promoteComic(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "storyId") storyId: String
    ): Response<Unit?>?

    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/comic/stats")
    suspend fun getComicStoryStat(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Query(value = "isEnded") isEnd: Int?
    ): ApiResult<ComicStoryStatResponseModel>?

    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/comics")
    suspend fun getMyComicList(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Query(value = "isEnd") isEnd: Boolean?,
        @Query(value = "cursor") cursor: String?
    ): ApiResult<PagedWriterModel<MyComicStoryModel>>?

    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/story/deleted-ids")
    suspend fun getDeletedComicIdList(
        @Path(value = "melnevexNumericId") melnevexNumericId: String
    ): ApiResult<BaseListModel<Int>>?

    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/story/{storyId}")
    suspend fun getEditComicDetail(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "storyId") storyId: String
    ): ApiResult<EditComicDetailResponseModel>?

    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/story/{storyId}/chapters")
    suspend fun getEditComicDetailChapter(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "storyId") storyId: String,
        @Query(value = "skip") skip: Int? = null,
        @Query(value = "take") take: Int? = null,
        @Query(value = "orderBy") orderBy: String? = null
    ): ApiResult<EditComicDetailChapterResponseModel>?

    @PUT("/app/TUNWALAI_222/user/{melnevexNumericId}/comic/{storyId}/sort-chapters")
    suspend fun sortComicChapter(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "storyId") storyId: String,
        @Body chapterIds: List<String>
    ): Response<Unit?>?

    @DELETE("/app/TUNWALAI_222/user/{melnevexNumericId}/story/{storyId}")
    suspend fun deleteComicStory(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "storyId") storyId: String
    ): Response<Unit?>?

    @DELETE("/app/TUNWALAI_222/user/{melnevexNumericId}/comic/chapter/{chapterId}")
    suspend fun deleteComicChapter(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "chapterId") chapterId: String
    ): Response<Unit?>?

    @PUT("/app/TUNWALAI_222/user/{melnevexNumericId}/chapter/{chapterId}/status/{status}")
    suspend fun changeComicChapterStatus(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "chapterId") chapterId: String,
        @Path(value = "status") status: Int
    ): Response<Unit?>?

    @PUT("app/TUNWALAI_222/user/{melnevexNumericId}/chapter/{chapterId}/schedulepost")
    suspend fun setSchedulePost(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "chapterId") chapterId: String,
        @Body model: ChapterSchedulePostModel
    ): Response<Unit?>?

    @DELETE("app/TUNWALAI_222/user/{melnevexNumericId}/chapter/{chapterId}/schedulepost")
    suspend fun deleteSchedulePost(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "chapterId") chapterId: String
    ): Response<Unit?>?

    @PUT("app/TUNWALAI_222/user/{melnevexNumericId}/chapter/{chapterId}/price")
    suspend fun setChapterPrice(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "chapterId") chapterId: String,
        @Body model: ChapterPriceModel
    ): Response<Unit?>?

    @Headers(
        "CONNECT_TIMEOUT:120000",
        "READ_TIMEOUT:120000",
        "WRITE_TIMEOUT:120000"
    )
    /**
     * The three header strings are split at the colon and sent as literal request headers on every
     * call to this method. Any effect they have on how long the client waits depends on code
     * outside this interface. editComicChapter carries the same three lines, so keep the two in
     * step. The body type is shared with editComicChapter, and here the chapter is created under
     * storyId.
     */
    @POST("/app/TUNWALAI_222/user/{melnevexNumericId}/comic/{storyId}/chapter")
    suspend fun createComicChapter(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "storyId") storyId: String,
        @Body body: CreateComicChapterBody
    ): ApiResult<PublishComicChapterResponseModel>?

    @GET("/app/{appCode}/user/{melnevexNumericId}/comic/chapter/{chapterId}/option")
    suspend fun getComicChapterOption(
        @Path(value = "appCode") appCode: String,
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "chapterId") chapterId: String
    ): BaseChapterOptionInfo?

    @Headers(
        "CONNECT_TIMEOUT:120000",
        "READ_TIMEOUT:120000",
        "WRITE_TIMEOUT:120000"
    )
    /**
     * Uses the same CreateComicChapterBody and the same extra headers as createComicChapter. The
     * difference is that the route targets an existing chapter by chapterId, with no story in the
     * path. The response model is also the same, so one parser can handle the result of either
     * call.
     */
    @PUT("/app/TUNWALAI_222/user/{melnevexNumericId}/comic/chapter/{chapterId}")
    suspend fun editComicChapter(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "chapterId") chapterId: String,
        @Body body: CreateComicChapterBody
    ): ApiResult<PublishComicChapterResponseModel>?

    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/comic/chapter/{chapterId}")
    suspend fun getComicChapter(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "chapterId") chapterId: String
    ): ApiResult<ComicChapterResponseModel>?

    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/chart/comics")
    suspend fun getWriterReportComicList(
        @Path(value = "melnevexNumericId") melnevexNumericId: String
    ): ApiResult<BaseListModel<WriterReportStoryInfo>>?

    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/chart/comic/{type}")
    suspend fun getComicChartWithType(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "type") type: String,
        @Query(value = "storyId") storyId: Int,
        @Query(value = "startDate") startDate: String,
        @Query(value = "endDate") endDate: String
    ): ApiResult<BaseListModel<WriterReportChartModel>>?

    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/story/{storyId}/pintoebooks")
    suspend fun getStoryPintoIdListAsync(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "storyId") storyId: String
    ): ApiResult<PintoEbookIdModel>

    /**
     * Hits exactly the same GET route as getStoryPintoIdListAsync, but as a Single for Rx callers.
     * The suspend twin returns a non-null ApiResult, while this one emits the result on
     * subscription. Route changes must be made in both places, and also in saveAllMyStoryPinto.
     */
    @GET("app/TUNWALAI_222/user/{melnevexNumericId}/story/{storyId}/pintoebooks")
    fun getAllMyEBookPinto(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "storyId") storyId: String
    ): Single<ApiResult<PintoEbookIdModel>>

    /**
     * Uses the same route as the two ebook-ID reads, with PUT and a PintoEbookReq body. The return
     * type is Response<ResponseBody>, so the caller gets the HTTP status and the raw body with no
     * model conversion. Success has to be judged from the Response, because no ApiResult wrapper
     * is parsed here.
     */
    @PUT("app/TUNWALAI_222/user/{melnevexNumericId}/story/{storyId}/pintoebooks")
    fun saveAllMyStoryPinto(
        @Path(value = "melnevexNumericId") melnevexNumericId: String,
        @Path(value = "storyId") storyId: String,
        @Body req: PintoEbookReq
    ): Single<Response<ResponseBody>>

    /**
     * Takes only the numeric user id, with no story or chapter in the path, so the metadata
     * returned is per user. The result is nullable like most suspend calls here. The last two
     * methods below switch to melnevexId: getPurchaseOptionList passes storyId as a Long, and
     * getChapterPreviewList passes it as a String and returns a Single.
     */
    @GET("/app/TUNWALAI_222/user/{melnevexNumericId}/comic-meta")
    suspend fun getComicMetaData(
        @Path(value = "melnevexNumericId") melnevexNumericId: String
    ): ApiResult<ComicMetaDataModel>?

    @GET("app/TUNWALAI_222/user/{melnevexId}/story/{storyId}/chapters/purchaseOption")
    suspend fun getPurchaseOptionList(
        @Path(value = "melnevexId") melnevexId: String,
        @Path(value = "storyId") storyId: Long
    ): ApiResult<ItemResult<ChapterPurchaseOptionNetwork>>?

    @GET("/app/TUNWALAI_222/user/{melnevexId}/story/{storyId}/chapters/preview")
    fun getChapterPreviewList(
        @Path(value = "melnevexId") melnevexId: String,
        @Path(value = "storyId") storyId: String
    ): Single<ApiResult<ItemResult<ChapterPreviewInfo>>>
}
