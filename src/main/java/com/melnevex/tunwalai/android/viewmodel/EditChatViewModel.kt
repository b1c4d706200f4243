/*
 * Provides reads and writes for editing a chat-style chapter: its characters, its chapter info,
 * its ordered content bubbles and the social comments attached to them. Reads return LiveData
 * straight from the DAOs. Writes either return a Single that does nothing until the caller
 * subscribes, or subscribe internally on the io scheduler and report back through callbacks on the
 * main scheduler. The internal subscriptions are collected in one CompositeDisposable.
 */
package com.melnevex.tunwalai.android.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.chatwriter.RoomChatContentEvent
import com.melnevex.shared.models.chatwriter.RoomChatContentWithSocial
import com.melnevex.shared.models.chatwriter.RoomChatSocialCommentInfo
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.services.model.CharacterChat
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.dao.CharacterDao
import com.melnevex.tunwalai.android.dao.ChatDao
import com.melnevex.tunwalai.android.dao.StoryDao
import com.melnevex.tunwalai.android.database.NovelDatabase
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action

class EditChatViewModel(application: Application) : AndroidViewModel(application) {
    private val compositeDisposable = CompositeDisposable()
    private val characterDao: CharacterDao =
        NovelDatabase.getDatabase(application).characterDao()
    private val storyDao : StoryDao = NovelDatabase.getDatabase(application.applicationContext).storyDao()
    private val chatDao : ChatDao =
        NovelDatabase.getDatabase(application).chatDao()

    fun addChatInfo(chapterInfo: ReqUpdateNovelBody): Single<Unit> {
        // The insert is deferred: it runs only when the returned Single is subscribed, on whatever
        // scheduler the caller chooses.
        return Single.fromCallable {
            chatDao.insertChatChapterInfo(chapterInfo)
        }
    }

    fun getCharacters(storyId : String) : LiveData<List<CharacterChat>>{
        return characterDao.getAllCharactersLiveData(storyId)
    }

    fun addChatContent(chapterId: String, contentEventList: List<ContentEvent>) : Single<Unit> {
        // An empty list returns at once without touching the database, so any content already
        // stored for the chapter is left as it is.
        if (contentEventList.isEmpty()) {
            return Single.just(Unit)
        }
        return Single.fromCallable {
            val roomSocialComments = arrayListOf<RoomChatSocialCommentInfo>()
            val roomChatContents = ArrayList<RoomChatContentEvent>(contentEventList.size)
            contentEventList.forEachIndexed { index, contentEvent ->
                val roomChatContent = RoomChatContentEvent(chapterId, contentEvent, index.toLong())
                roomChatContent.content?.contentSocial?.comments?.let {
                    roomSocialComments.addAll(
                        it
                    )
                }
                roomChatContents.add(roomChatContent)
            }

            // Several bubbles can carry comments with the same social id, so distinct keeps each
            // delete to one call; null ids are skipped below.
            val ids = roomSocialComments.map { it.socialId }.distinct()

            ids.forEach {
                it?.let { it1 -> chatDao.deleteChatSocialComment(it1) }
            }
            // The chapter's old content and the matching comments are deleted before the inserts,
            // so saving the chapter again does not add a second copy of each row.
            chatDao.deleteChapterContent(chapterId)
            chatDao.insertChatSocialCommentInfo(roomSocialComments)
            chatDao.insertChatContent(roomChatContents)
        }
    }

    fun getChatContent(chapterId: String): LiveData<List<RoomChatContentWithSocial>> =
        chatDao.getChatContentLiveData(chapterId)

    fun getChatDetail(chapterId: String): LiveData<ReqUpdateNovelBody> =
        chatDao.getChatChapterInfo(chapterId)

    fun deleteChatChapter(chapterId: String, function: (() -> Unit)?) {
        compositeDisposable.add(
            Observable.fromCallable {
                val chapterContents = chatDao.getChatContent(chapterId)
                val socialComments =
                    chapterContents.filter { it.socialCommentList != null }.flatMap {
                        it.socialCommentList ?: arrayListOf()
                    }
                val ids = socialComments.map { it.socialId }
                // Unlike addChatContent, these ids are not deduplicated, and a null id is passed
                // as an empty string.
                ids.forEach { chatDao.deleteChatSocialComment(it ?: "") }
                chatDao.deleteChapterContent(chapterId)
                // The content rows and their comments are removed before the chapter row itself.
                chatDao.deleteChapter(chapterId)
            }

                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe {
                    // Runs on the main scheduler after all three delete steps return, and a null
                    // function is simply skipped.
                    function?.invoke()
                }
        )
    }

    fun deleteBubbleContent(contentEventList: List<ContentEvent>, function: (() -> Unit)?) {
        compositeDisposable.add(
            Observable.fromIterable(contentEventList).filter { it.eventId != null }
                .flatMap {
                    return@flatMap Observable.fromCallable {
                        chatDao.deleteBubbleContent(it.eventId)
                    }
                }
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({

                }, {
                    // A failure is sent to Crashlytics instead of to the completion Action, so
                    // function runs only when every deletion succeeded.
                    FirebaseCrashlytics.getInstance().recordException(it)
                }, Action { function?.invoke() })

        )
    }

    fun deleteChapter(
        chapterId: String,
        callback: () -> Unit,
        function: ((Throwable) -> Unit)? = null
    ) {
        // Only storyDao.deleteChapter is called here. On success, callback runs on the main
        // scheduler. On failure, the optional function receives the error, and if it is null the
        // error is ignored.
        compositeDisposable.add(
            Observable.fromCallable { storyDao.deleteChapter(chapterId) }.subscribeOn(
                TunwalaiScheduler.ioScheduler()
            )
                .observeOn(TunwalaiScheduler.mainScheduler()).subscribe({
                    callback()
                }, {
                    function?.invoke(it)
                })
        )
    }



}
