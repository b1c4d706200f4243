/*
 * Builds one writer HTTP service and sends every writer call through it. The init block calls
 * initOrReInit, which reads AppConfig's environment through buildAuthority and stores a service
 * that uses the bearer-token client. Calling initOrReInit again swaps in a new service for all
 * later calls. Each public method asks the service for a request, pairs a path template string
 * with the caller's listener in a TunwalaiSingleObserver, and subscribes. Apart from service, the
 * methods share no state.
 */
package com.melnevex.tunwalai.android.api

import com.melnevex.shared.models.BaseCreateStory
import com.melnevex.shared.models.BaseResultListModel
import com.melnevex.shared.models.BaseUploadImageResponseModel
import com.melnevex.shared.models.CoreBooleanModel
import com.melnevex.shared.models.ListCharacterChat
import com.melnevex.shared.models.novel.BaseMetaDataNovelContent
import com.melnevex.shared.models.novel.MetaDataNovelContentV1
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.api.apiretro.StoryWriterAPIRetro
import com.melnevex.tunwalai.android.api.engine.Environment
import com.melnevex.tunwalai.android.api.engine.HttpManager
import com.melnevex.tunwalai.android.api.engine.OkHttpClientFactory
import com.melnevex.tunwalai.android.api.engine.TunwalaiAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserver
import com.melnevex.tunwalai.android.utils.AppConfig

import okhttp3.RequestBody

/**
 * Writer-side story and chapter calls. Each call passes the app code "TUNWALAI_222" and the
 * caller's melnevexNumericId first. Each runs on the IO scheduler and delivers to the callback on
 * the main scheduler.
 */
object StoryWriterAPI : TunwalaiAPI{

    /**
     * Public and mutable, so code outside this object can read or replace it, and whatever was
     * assigned last is what every method here uses for its next call.
     */
    lateinit var service: StoryWriterAPIRetro

    init {
        // Runs once on first access to the object, so service is set before any method here can
        // read it.
        initOrReInit()
    }

    /**
     * Calling this again rebuilds the service from the bearer-token client and from the
     * environment as it is read at that moment, for example after AppConfig's environment has
     * changed.
     */
    override fun initOrReInit() {
        val client = OkHttpClientFactory.bearerTokenOkHttpClient
        service = HttpManager.createHttpService(client, buildAuthority(), StoryWriterAPIRetro::class.java)
    }

    override fun buildAuthority(): String {
        // Unlike the payment hosts, STAGING gets its own authority here. PRODUCTION and STAGING
        // map by name onto StoryWriterAPIRetro's environments, and any other value falls back to
        // DEV.
        return when (AppConfig.getInstance().environment) {
            Environment.PRODUCTION -> StoryWriterAPIRetro.Environment.PRODUCTION.authority

            Environment.STAGING -> StoryWriterAPIRetro.Environment.STAGING.authority

            else -> StoryWriterAPIRetro.Environment.DEV.authority
        }
    }

    fun getChapterDetail(
        melnevexNumericId: String,
        chapterId: Long,
        callback: IRequestListener<BaseMetaDataNovelContent>
    ) {
        // Only chapterId identifies the chapter, so this read takes no story id.
        val request = service.getNovelChapterDetail("TUNWALAI_222", melnevexNumericId, chapterId)
        // This template is only passed to TunwalaiSingleObserver with the callback. The request
        // itself comes from service above, so changing the string does not change where the call
        // goes.
        val path = "app/{appCode}/user/{userId}/writer/chapter/{chapterId}/segment"
        val scheduler = TunwalaiScheduler
        // Without observeOn the callback would run on an IO thread, so any view updates in the
        // listener would happen off the main thread. Every method below repeats this same chain.
        request.subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(path, callback))
    }

    fun addNovelChapter(
        melnevexNumericId: String, storyId: Long,
        body: MetaDataNovelContentV1,
        callback: IRequestListener<BaseMetaDataNovelContent>
    ) {
        // New chapters are attached to a story by storyId, whereas the edit calls below address a
        // chapter directly by chapterId.
        val request = service.addNovelChapter("TUNWALAI_222", melnevexNumericId, storyId, body)
        val path = "app/{appCode}/user/{userId}/writer/story/{storyId}/chapter/addsegment"
        val scheduler = TunwalaiScheduler
        request.subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(path, callback))
    }

    fun editNovelChapter(
        melnevexNumericId: String,
        chapterId: Long,
        body: MetaDataNovelContentV1,
        callback: IRequestListener<BaseMetaDataNovelContent>
    ) {
        // Takes the same MetaDataNovelContentV1 body type as addNovelChapter but is keyed by
        // chapterId instead of storyId.
        val request = service.editNovelChapter(
            "TUNWALAI_222",
            melnevexNumericId,
            chapterId,
            body
        )
        val path = "app/{appCode}/user/{userId}/writer/chapter/{chapterId}/editsegment"
        val scheduler = TunwalaiScheduler
        request.subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(path, callback))
    }

    fun editChapterStatus(
        melnevexNumericId: String,
        chapterId: Long,
        status: Int,
        callback: IRequestListener<BaseMetaDataNovelContent>
    ) {
        // status is passed through unchecked, and any range or meaning of the Int is left to the
        // service.
        val request = service.editChapterStatus("TUNWALAI_222", melnevexNumericId, chapterId, status)
        val path = "app/{appCode}/user/{userId}/writer/chapter/{chapterId}/editstatus/{status}"
        val scheduler = TunwalaiScheduler

        request.subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(path, callback))
    }

    fun deleteNovelChapter(
        melnevexNumericId: String,
        chapterId: Long,
        callback: IRequestListener<CoreBooleanModel>
    ) {
        // Unlike the other chapter calls, the result is a CoreBooleanModel rather than chapter
        // content.
        val request = service.deleteNovelChapter("TUNWALAI_222", melnevexNumericId, chapterId)
        val path = "app/{appCode}/user/{userId}/writer/chapter/{chapterId}/edit"
        val scheduler = TunwalaiScheduler
        request.subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(path, callback))
    }

    fun addStory(
        melnevexNumericId: String,
        body: WriterStoryInfo,
        callback: IRequestListener<BaseCreateStory>
    ) {
        // Takes no storyId, only the user and the WriterStoryInfo body. The reply is a
        // BaseCreateStory, the same type that editStory and deleteStory return.
        val request = service.addStory("TUNWALAI_222", melnevexNumericId, body)
        val path = "app/{appCode}/user/{userId}/writer/story/addsegment"
        val scheduler = TunwalaiScheduler
        request.subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(path, callback))
    }

    fun editStory(
        melnevexNumericId: String,
        storyId: Long,
        body: WriterStoryInfo,
        callback: IRequestListener<BaseCreateStory>
    ) {
        // Same body type as addStory, keyed by storyId.
        val request = service.editStory("TUNWALAI_222", melnevexNumericId, storyId, body)
        val path = "app/{appCode}/user/{userId}/writer/story/{storyId}/editsegment"
        val scheduler = TunwalaiScheduler
        request.subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(path, callback))
    }

    fun deleteStory(
        melnevexNumericId: String,
        storyId: Long,
        callback: IRequestListener<BaseCreateStory>
    ) {
        // Sends only ids and no body, and the listener receives a BaseCreateStory like the add and
        // edit calls.
        val request = service.deleteStory("TUNWALAI_222", melnevexNumericId, storyId)
        val path = "app/{appCode}/user/{userId}/writer/story/{storyId}/editsegment"
        val scheduler = TunwalaiScheduler
        request.subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(path, callback))
    }

    fun uploadImage(
        melnevexNumericId: String,
        file: RequestBody,
        callback: IRequestListener<BaseUploadImageResponseModel>
    ) {
        // The RequestBody is forwarded unchanged, so its content type and bytes are whatever the
        // caller built.
        val request = service.uploadImage("TUNWALAI_222", melnevexNumericId, file)
        val path = "app/{appCode}/user/{userId}/writer/UploadImage"
        val scheduler = TunwalaiScheduler
        request.subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(path, callback))
    }

    fun uploadStoryCharacter(
        melnevexNumericId: String,
        storyId: Long,
        characters: ListCharacterChat,
        callback: IRequestListener<BaseResultListModel<CharacterChat>>
    ) {
        // The whole ListCharacterChat goes in one request, and the listener gets back a
        // BaseResultListModel of CharacterChat entries.
        val request = service.uploadStoryCharacterList(
            "TUNWALAI_222",
            melnevexNumericId,
            storyId,
            characters
        )
        val path = "app/{appCode}/user/{userId}/writer/story/{storyId}/character"
        val scheduler = TunwalaiScheduler
        request.subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(path, callback))
    }

    fun uploadCharacterImage(
        melnevexNumericId: String,
        storyId: Long,
        file: RequestBody,
        callback: IRequestListener<BaseUploadImageResponseModel>
    ) {
        // Same upload shape as uploadImage, but tied to a story through storyId.
        val request = service.uploadCharacterImage("TUNWALAI_222", melnevexNumericId, storyId, file)
        val path = "app/{appCode}/user/{userId}/writer/story/{storyId}/character/uploadimage"
        val scheduler = TunwalaiScheduler
        request.subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(path, callback))
    }

    fun addChatChapter(
        melnevexNumericId: String,
        storyId: Long,
        body: MetaDataNovelContentV1,
        callback: IRequestListener<BaseMetaDataNovelContent>
    ) {
        // Chat chapters use the same MetaDataNovelContentV1 body and result type as novel
        // chapters, and only the service method differs.
        val request = service.addChatChapter("TUNWALAI_222", melnevexNumericId, storyId, body)
        val path = "app/{appCode}/user/{userId}/writer/story/{storyId}/chapter/addchat"
        val scheduler = TunwalaiScheduler
        request.subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(path, callback))
    }

    fun editChatChapter(
        melnevexNumericId: String,
        chapterId: Long,
        body: MetaDataNovelContentV1,
        callback: IRequestListener<BaseMetaDataNovelContent>
    ) {
        // Like editNovelChapter, keyed by chapterId rather than storyId.
        val request = service.editChatChapter("TUNWALAI_222", melnevexNumericId, chapterId, body)
        val path = "app/{appCode}/user/{userId}/writer/chapter/{chapterId}/editchat"
        val scheduler = TunwalaiScheduler
        request.subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(path, callback))
    }

    fun uploadChatImage(
        melnevexNumericId: String,
        storyId: Long,
        file: RequestBody,
        callback: IRequestListener<BaseUploadImageResponseModel>
    ) {
        // Chat images are uploaded per story, like character images, with the caller's RequestBody
        // passed through unchanged.
        val request = service.uploadChatImage("TUNWALAI_222", melnevexNumericId, storyId, file)
        val path = "app/{appCode}/user/{userId}/writer/story/{storyId}/uploadChatImage"
        val scheduler = TunwalaiScheduler
        request.subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainScheduler())
            .subscribe(TunwalaiSingleObserver(path, callback))
    }
}
