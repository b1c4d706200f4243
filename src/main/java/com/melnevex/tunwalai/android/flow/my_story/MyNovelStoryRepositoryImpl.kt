/*
 * Merges the writer's online stories with their local draft data each time a fetch is triggered.
 * `execute` pushes a value into a behavior subject, and `getData` switches each trigger to a fresh
 * `combineLatest` of both sources. Counts are copied from the matching drafts and the list is
 * sorted newest first.
 */
package com.melnevex.tunwalai.android.flow.my_story

import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.kotlin.getTime
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

class MyNovelStoryRepositoryImpl(
    private val remoteDataSource: MyNovelStoryDataSource,
    private val localDataSource: DraftNovelStoryDataSource
) : MyNovelStoryRepository {

    /**
     * Replays the latest trigger to new subscribers, so nothing is emitted before the first
     * `execute`, and a later subscriber fetches at once.
     */
    private val callSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()

    override fun getData(): Observable<List<WriterStoryInfo>> {
        // `switchMap` drops the previous combine on each new trigger, so only the latest fetch
        // emits.
        return callSubject.switchMap {
            Observable.combineLatest(
                remoteDataSource.getMyNovelStory(),
                localDataSource.getDraftNovelStory(),
                BiFunction { onlineStory, localStory ->
                    onlineStory.map { storyInfo ->
                        // find local story
                        val localStoryInfo = localStory.find { story -> story.storyId == storyInfo.storyId }
                        // Matches by `storyId`, and the first local match wins. Online stories
                        // with no draft keep their own counts and `isSynced` value.
                        localStoryInfo?.let { story ->
                            storyInfo.chapterCount = story.chapterCount
                            storyInfo.isSynced = true
                            storyInfo.draftChapterCount = story.draftChapterCount
                        }
                    }
                    // Unparseable dates count as 0. For example, times 300, null and 100 give the
                    // order 300, 100, null.
                    onlineStory.sortedByDescending { DateUtils.parseToDate(it.updateDate)?.getTime() ?: 0 }
                }
            )
        }
    }

    override fun execute() = callSubject.onNext(true)

}
