/*
 * Room access for novel drafts: story rows in novel_story, chapter rows in novel_chapter keyed by
 * id and linked to a story by rawStoryId, and intro rows in novel_intro_story. The same chapter
 * query comes in several forms (LiveData, blocking and suspend). Inserts replace rows with the
 * same key, while updates change only rows that already exist.
 */
package com.melnevex.tunwalai.android.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.melnevex.shared.models.novel.NovelIntroInfo
import com.melnevex.shared.models.novel.ReqUpdateNovelBody
import com.melnevex.shared.models.novel.StoryDetailInfo
import io.reactivex.Observable

@Dao
interface StoryDao {

    /**
     * The Observable emits the whole story list again on every change to novel_story.
     */
    @Query("SELECT * FROM novel_story")
    fun getStoryListObservable(): Observable<List<StoryDetailInfo>>

    @Query("SELECT * FROM novel_story WHERE rawStoryId = :id")
    fun getStoryDetail(id: String): LiveData<StoryDetailInfo>

    /**
     * Every chapter of one story, re-emitted on any change to novel_chapter.
     */
    @Query("SELECT * FROM novel_chapter WHERE rawStoryId = :id")
    fun getStoryChapter(id: String): LiveData<List<ReqUpdateNovelBody>>

    @Query("SELECT * FROM novel_chapter WHERE id = :id")
    fun getChapterLiveData(id: String): LiveData<ReqUpdateNovelBody>

    /**
     * Blocking read; by default Room refuses to run it on the main thread.
     */
    @Query("SELECT * FROM novel_chapter WHERE id = :id")
    fun getChapterInfoSync(id: String): ReqUpdateNovelBody

    /**
     * Returns null when no chapter has this id.
     */
    @Query("SELECT * FROM novel_chapter WHERE id =:id")
    suspend fun getChapterInfo(id: String): ReqUpdateNovelBody?

    @Query("SELECT * FROM novel_intro_story WHERE rawStoryId = :id")
    fun getIntroStory(id: String): LiveData<NovelIntroInfo>

    /**
     * Matches by primary key; a chapter that was never inserted is not created.
     */
    @Update
    fun updateChapter(info: ReqUpdateNovelBody)

    @Update
    suspend fun updateChapterAsync(info: ReqUpdateNovelBody)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStory(info: StoryDetailInfo)

    /**
     * Creates the chapter or overwrites the row that has the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChapter(info: ReqUpdateNovelBody)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChapterAsync(info: ReqUpdateNovelBody)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createIntro(info: NovelIntroInfo)

    /**
     * Deletes from novel_story by activeNovelId; rows in novel_intro_story are left untouched.
     */
    @Query("DELETE FROM novel_story WHERE activeNovelId = :id")
    fun deleteIntroStory(id: String)

    /**
     * Writes only the three draft coin fields of story rows whose activeNovelId matches; the id is
     * a Long here but a String in deleteIntroStory.
     */
    @Query("UPDATE novel_story SET coinAmountDraft=:coinAmountDraft, isEnabledDraft=:isEnabledDraft,isChangeAmountDraft=:isChangeAmountDraft WHERE activeNovelId = :id")
    fun setCoinDraft(id: Long, isChangeAmountDraft: Boolean, coinAmountDraft: Int, isEnabledDraft: Boolean)

    /**
     * Removes one chapter row by its id.
     */
    @Query("DELETE FROM novel_chapter WHERE id = :chapterId")
    fun deleteChapter(chapterId: String)

}
