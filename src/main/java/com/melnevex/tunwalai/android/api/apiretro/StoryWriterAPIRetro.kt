/*
 * Retrofit declarations for a writer's stories, chapters, characters and images, all under
 * app/{appCode}/user/{userId}/writer. Paths have no leading slash, so they resolve relative to the
 * base URL's path. Apart from the one suspend call, each method returns an RxJava Single that
 * sends nothing until subscribed, and each subscription makes a new request. Ids are Long path
 * segments except in getChapterOptionAsync, where they are strings.
 */
package com.melnevex.tunwalai.android.api.apiretro

import com.melnevex.shared.models.BaseCreateStory
import com.melnevex.shared.models.BaseResultListModel
import com.melnevex.shared.models.BaseUploadImageResponseModel
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ListCharacterChat
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.shared.models.novel.MetaDataNovelContentV1
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.shared.models.writer.BaseChapterOptionInfo
import com.melnevex.shared.models.writer.WriterStoryInfo
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface StoryWriterAPIRetro {

    /**
     * A suspend call with a non-null result, so a failed response is thrown rather than returned
     * as null.
     */
    @GET("app/{appCode}/user/{userId}/writer/story/{storyId}/chapter/{chapterId}/option")
    suspend fun getChapterOptionAsync(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("storyId") storyId: String,
        @Path("chapterId") chapterId: String
    ): BaseChapterOptionInfo

    /**
     * The DELETE verb on a path ending in edit selects removal; chapterId 5 gives
     * .../writer/chapter/5/edit.
     */
    @DELETE("app/{appCode}/user/{userId}/writer/chapter/{chapterId}/edit")
    fun deleteNovelChapter(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("chapterId") chapterId: Long
    ): Single<CoreBooleanModel>

    /**
     * Chat and plain chapters share the MetaDataNovelContentV1 body and reply type and differ only
     * in the final segment, addchat here and addsegment in addNovelChapter.
     */
    @POST("app/{appCode}/user/{userId}/writer/story/{storyId}/chapter/addchat")
    fun addChatChapter(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("storyId") storyId: Long,
        @Body data: MetaDataNovelContentV1
    ): Single<BaseMetaDataNovelContent>

    /**
     * The three image uploads take an OkHttp RequestBody, which Retrofit sends unchanged with its
     * own content type instead of passing it through a converter; this one and uploadChatImage
     * include storyId, while uploadImage does not.
     */
    @POST("app/{appCode}/user/{userId}/writer/story/{storyId}/character/uploadimage")
    fun uploadCharacterImage(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("storyId") storyId: Long,
        @Body image: RequestBody
    ): Single<BaseUploadImageResponseModel>

    @POST("app/{appCode}/user/{userId}/writer/UploadImage")
    fun uploadImage(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Body image: RequestBody
    ): Single<BaseUploadImageResponseModel>

    @POST("app/{appCode}/user/{userId}/writer/story/{storyId}/uploadChatImage")
    fun uploadChatImage(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("storyId") storyId: Long,
        @Body image: RequestBody
    ): Single<BaseUploadImageResponseModel>

    /**
     * PUT sends the ListCharacterChat body, and the reply is read as a BaseResultListModel of
     * CharacterChat.
     */
    @PUT("app/{appCode}/user/{userId}/writer/story/{storyId}/character")
    fun uploadStoryCharacterList(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("storyId") storyId: Long,
        @Body list: ListCharacterChat
    ): Single<BaseResultListModel<CharacterChat>>

    /**
     * Reads a chapter by its id alone, with no storyId in the path, unlike the add calls.
     */
    @GET("app/{appCode}/user/{userId}/writer/chapter/{chapterId}/segment")
    fun getNovelChapterDetail(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("chapterId") chapterId: Long
    ): Single<BaseMetaDataNovelContent>

    @POST("app/{appCode}/user/{userId}/writer/story/{storyId}/chapter/addsegment")
    fun addNovelChapter(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("storyId") storyId: Long,
        @Body data: MetaDataNovelContentV1
    ): Single<BaseMetaDataNovelContent>

    @PUT("app/{appCode}/user/{userId}/writer/chapter/{chapterId}/editsegment")
    fun editNovelChapter(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("chapterId") chapterId: Long,
        @Body data: MetaDataNovelContentV1
    ): Single<BaseMetaDataNovelContent>

    @PUT("app/{appCode}/user/{userId}/writer/chapter/{chapterId}/editchat")
    fun editChatChapter(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("chapterId") chapterId: Long,
        @Body data: MetaDataNovelContentV1
    ): Single<BaseMetaDataNovelContent>

    /**
     * Creation uses POST without a storyId, while editStory PUTs and deleteStory DELETEs the same
     * story/{storyId}/editsegment path, so the verb alone chooses the operation.
     */
    @POST("app/{appCode}/user/{userId}/writer/story/addsegment")
    fun addStory(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Body body: WriterStoryInfo
    ): Single<BaseCreateStory>

    @PUT("app/{appCode}/user/{userId}/writer/story/{storyId}/editsegment")
    fun editStory(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("storyId") storyId: Long,
        @Body body: WriterStoryInfo
    ): Single<BaseCreateStory>

    /**
     * status is written as a decimal path segment, e.g. chapterId 5 and status 1 give
     * .../chapter/5/editstatus/1.
     */
    @PUT("app/{appCode}/user/{userId}/writer/chapter/{chapterId}/editstatus/{status}")
    fun editChapterStatus(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("chapterId") chapterId: Long,
        @Path("status") status: Int
    ): Single<BaseMetaDataNovelContent>

    @DELETE("app/{appCode}/user/{userId}/writer/story/{storyId}/editsegment")
    fun deleteStory(
        @Path("appCode") appCode: String,
        @Path("userId") userId: String,
        @Path("storyId") storyId: Long
    ): Single<BaseCreateStory>

    /**
     * Each constant holds a scheme and host; DEV uses plain http, STAGING and PRODUCTION use
     * https, and no method here reads these values.
     */
    enum class Environment(val authority: String) {
        DEV("http://writer-dev.example"),
        STAGING("https://writer-staging.example"),
        PRODUCTION("https://writer.example");
    }
}
