/*
 * Room access for comic chapters: an overwriting insert, reads of a story's chapters as a Flow, a
 * suspend list or a single row, a delete by story id, and a count of unpublished drafts. The Flow
 * re-emits whenever the queried tables change.
 */
package com.melnevex.tunwalai.android.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.melnevex.tunwalai.android.database.model.ComicChapterEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ComicDao {

    /**
     * A chapter whose primary key already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertComicChapterData(chapter: ComicChapterEntity)

    @Query("select * from comic_chapter where rawStoryId =:storyId")
    fun getComicList(storyId: String): Flow<List<ComicChapterEntity>>

    /**
     * One-shot suspend form of getComicList; it does not track later changes.
     */
    @Query("select * from comic_chapter where rawStoryId =:storyId")
    suspend fun getComicListAsync(storyId: String): List<ComicChapterEntity>

    /**
     * Blocking read; when several chapters share the story id, Room returns the first row the
     * query yields.
     */
    @Query("select * from comic_chapter where rawStoryId =:storyId")
    fun getComicChapter(storyId: String): ComicChapterEntity

    /**
     * Deletes through the comic_chapter view, whose trigger deletes the drafts from
     * comic_chapter_info. SQLite counts no changed rows for a statement on a view, so this
     * returns 0.
     */
    @Query("DELETE FROM comic_chapter where rawStoryId =:storyId")
    fun deleteComicChapter(storyId: String): Int

    /**
     * Counts chapters with isPublish = 0 whose parent comic_story row has this rawStoryId; the
     * join goes through parentId instead of comic_chapter.rawStoryId, and the id is an Int here
     * but a String in the other queries.
     */
    @Query(
        "SELECT COUNT(c.id) " +
                "FROM comic_chapter as c " +
                "INNER JOIN comic_story as s ON c.parentId=s.id " +
                "where s.rawStoryId =:rawStoryId and c.isPublish =0"
    )
    fun getStoryLocalDraftCount(rawStoryId: Int): Int

}
