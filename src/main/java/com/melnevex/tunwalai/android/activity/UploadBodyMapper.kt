/*
 * Maps an update body to an observable for a reactive chain. In create mode it first rejects a
 * body without a subject. It then fills the body's chats with events converted from the chapter's
 * chat content in the view model.
 */
package com.melnevex.tunwalai.android.activity

import com.melnevex.shared.models.exception.TunwalaiErrorException
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.services.model.ContentEvent
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class UploadBodyMapper(
    private val uploadMode: EditStoryDetailActivity.UploadMode,
    private val activity: EditStoryDetailActivity,
    private val chapterId: Long
) : (ReqUpdateNovelBody) -> ObservableSource<out ReqUpdateNovelBody> {
    override fun invoke(it: ReqUpdateNovelBody):ObservableSource<out ReqUpdateNovelBody> {
        // Only create mode requires a subject; a null or blank one ends the stream with an error
        // instead of uploading.
        if(uploadMode == EditStoryDetailActivity.UploadMode.CREATE) {
            if(it.subject.isNullOrBlank())
                return Observable.error(
                    TunwalaiErrorException(
                        "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e23\u0e30\u0e1a\u0e38\u0e0a\u0e37\u0e48\u0e2d\u0e15\u0e2d\u0e19"
                    )
                )
        }

        // fromCallable delays reading the view model until subscription and turns any thrown
        // exception into onError.
        return Observable.fromCallable {
            val chatContent = activity.mViewModel.getChatContent(chapterId.toString())
            val listEvent = arrayListOf<ContentEvent>()
            // Messages are ordered by positionIndex, and sortedBy puts null indexes first.
            chatContent.sortedBy { it.chatContent?.positionIndex }
                .forEach {
                    // Social comments are merged into the content before conversion so the event
                    // carries them. Entries whose conversion gives null are dropped.
                    it.chatContent?.content?.contentSocial?.comments?.addAll(it.socialCommentList ?: arrayListOf())
                    it.chatContent?.convertToContentEvent()?.let { it1 -> listEvent.add(it1) }
                }
            it.chats = listEvent
            it
        }
    }
}
