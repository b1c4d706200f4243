/*
 * Room access for chat chapters: one info row per chapter in chat_chapter_info, its content rows
 * in room_chat_content and social comment rows in room_chat_social_comment_info. Inserts replace
 * any row with the same primary key, so saving again overwrites instead of failing. The content
 * reads return RoomChatContentWithSocial under @Transaction, either observed through LiveData or
 * read once.
 */
package com.melnevex.tunwalai.android.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.melnevex.shared.models.chatwriter.RoomChatContentEvent
import com.melnevex.shared.models.chatwriter.RoomChatContentWithSocial
import com.melnevex.shared.models.chatwriter.RoomChatSocialCommentInfo
import com.melnevex.shared.models.novel.ReqUpdateNovelBody

@Dao
interface ChatDao {

    /**
     * The LiveData emits again whenever chat_chapter_info changes, and holds null while no row has
     * this chatId.
     */
    @Query("SELECT * FROM chat_chapter_info where chatId =:chapterId")
    fun getChatChapterInfo(chapterId: String): LiveData<ReqUpdateNovelBody>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatChapterInfo(body: ReqUpdateNovelBody)

    /**
     * Each row is keyed by its own primary key, so a list holding two rows with the same key keeps
     * only the last one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatContent(outlines: List<RoomChatContentEvent>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertChatSocialCommentInfo(infos: List<RoomChatSocialCommentInfo>)

    /**
     * Removes only the chapter info row; its content in room_chat_content stays until
     * deleteChapterContent runs.
     */
    @Query("DELETE FROM chat_chapter_info WHERE chatId =:chapterId")
    fun deleteChapter(chapterId: String)

    @Query("DELETE FROM room_chat_content where chatId =:chatId")
    fun deleteChapterContent(chatId: String)

    /**
     * The argument is compared with bubbleId, so this removes the content rows of one bubble, not
     * a whole chat.
     */
    @Query("DELETE FROM room_chat_content where bubbleId =:chatId")
    fun deleteBubbleContent(chatId: String)

    /**
     * The id is matched against bubbleId, so every social comment row stored under that bubble is
     * removed.
     */
    @Query("DELETE FROM room_chat_social_comment_info where bubbleId=:commentId")
    fun deleteChatSocialComment(commentId: String)

    @Transaction
    @Query("SELECT * FROM room_chat_content where chatId =:chatId")
    fun getChatContentLiveData(chatId: String): LiveData<List<RoomChatContentWithSocial>>

    /**
     * Blocking form of the read above; by default Room refuses to run it on the main thread.
     */
    @Transaction
    @Query("SELECT * FROM room_chat_content where chatId=:chatId")
    fun getChatContent(chatId: String): List<RoomChatContentWithSocial>


}
