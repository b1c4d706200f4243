/*
 * Stores the signed-in user's offline reading data as JSON strings in SecurePreferences files,
 * with save, load and delete methods for each kind of data. Story details live in one file per
 * user, keyed by story id. Chapter bodies, novel or chat, live in one file per user and story,
 * keyed by chapter id. Character lists live in a separate per-user, per-story file. Every method
 * rebuilds its file name from the current user id in AppConfig, so data is split by whoever is
 * signed in at call time. Writes use apply(), so they are queued rather than finished when the
 * method returns.
 */
package com.melnevex.tunwalai.android.offline

import android.content.Context

import com.google.gson.Gson
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ListBubbleOfflineInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.securepreferences.SecurePreferences

class PrefsOfflineContent {

    /**
     * These are file-name prefixes: the user id and, for per-story files, the story id are
     * appended to them. PREF_COVER_WRITER_NAME is the exception and is used as is.
     */
    @JvmField val PREF_NAME = "pref_offline.xml"
    @JvmField val PREF_COVER_WRITER_NAME = "pref_cover_writer.xml"
    @JvmField val PREF_NAME_CHAPTER = "pref_offline_chapter.xml"
    @JvmField val PREF_NAME_CONTENT_OFFLINE = "pref_offline_content.xml"
    @JvmField val PREF_NAME_CHARACTOR = "pref_charactor"

    fun saveStoryDetail(context: Context, storyInfo: StoryDetailModel) {
        // The file name is PREF_NAME, an underscore and the user id, e.g. "pref_offline.xml_42".
        // When no user is loaded, the template renders "null" for the id, so that data goes to a
        // "..._null" file.
        val prefs = SecurePreferences(
            context,
            "melnevex",
            "${PREF_NAME}_${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}"
        )

        // StoryGsonBuilder is used both here and in loadStoryDetail, so story JSON is written and
        // read with the same configuration; the other data kinds use a default Gson.
        val gson = StoryGsonBuilder().create()
        // The story id is the key, so saving the same story again replaces the earlier snapshot.
        prefs.edit().putString(storyInfo.id, gson.toJson(storyInfo)).apply()
    }

    fun loadStoryDetail(context: Context, storyId: String): StoryDetailModel? {
        val prefs = SecurePreferences(
            context,
            "melnevex",
            "${PREF_NAME}_${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}"
        )

        val string = prefs.getString(storyId, null)
        val gson = StoryGsonBuilder().create()

        // A missing key gives a null string, and Gson returns null for null input, so an unsaved
        // story yields null instead of throwing.
        return gson.fromJson(string, StoryDetailModel::class.java)
    }

    fun loadNovelContent(context: Context, storyId: String, chapterId: String): ChapterDetailModel? {
        // The content file name joins prefix, user id and story id with no separator, e.g. user 42
        // and story "s1" give "pref_offline_content.xml42s1".
        val prefs = SecurePreferences(
            context,
            "melnevex",
            "${PREF_NAME_CONTENT_OFFLINE}${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}${storyId}"
        )

        val string = prefs.getString(chapterId, null)
        // Returns null when the chapter was never saved, as in loadStoryDetail.
        return Gson().fromJson(string, ChapterDetailModel::class.java)
    }

    fun saveNovelContent(context: Context, storyId: String, chapterId: String, novelInfo: ChapterDetailModel) {
        val prefs = SecurePreferences(
            context,
            "melnevex",
            "${PREF_NAME_CONTENT_OFFLINE}${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}${storyId}"
        )

        // Novel and chat content share this file and the chapter-id key, so saving one kind of
        // content for a chapter replaces the other.
        prefs.edit().putString(chapterId, Gson().toJson(novelInfo)).apply()
    }

    fun loadChatContent(context: Context, storyId: String, chapterId: String): ListBubbleOfflineInfo? {
        val prefs = SecurePreferences(
            context,
            "melnevex",
            "${PREF_NAME_CONTENT_OFFLINE}${AppConfig.getInstance().userInfoModel ?.authorizeModel ?.melnevexNumericId}${storyId}"
        )

        val string = prefs.getString(chapterId, null)
        return Gson().fromJson(string, ListBubbleOfflineInfo::class.java)
    }

    fun saveChatContent(context: Context, storyId: String, chapterId: String, listBubble: ListBubbleOfflineInfo) {
        val prefs = SecurePreferences(
            context,
            "melnevex",
            "${PREF_NAME_CONTENT_OFFLINE}${AppConfig.getInstance().userInfoModel ?.authorizeModel ?.melnevexNumericId}${storyId}"
        )

        prefs.edit().putString(chapterId, Gson().toJson(listBubble)).apply()
    }


    fun loadCharactor(context: Context, storyId: String): ListCharactorChat? {
        // One file per user and story, holding a single entry keyed by the story id itself.
        val prefs = SecurePreferences(context,
            "melnevex",
            "${PREF_NAME_CHARACTOR}${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}${storyId}"
        )

        val string =  prefs.getString(storyId, null)
        return Gson().fromJson(string, ListCharactorChat::class.java)
    }

    fun saveCharactor(context: Context, storyId: String, list: ListCharactorChat){
        val prefs = SecurePreferences(context,
            "melnevex",
            "${PREF_NAME_CHARACTOR}${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}${storyId}"
        )
        prefs.edit().putString(storyId, Gson().toJson(list)).apply()
    }

    fun deleteCharactor(context: Context, storyId: String){
        val prefs = SecurePreferences(context,
            "melnevex",
            "${PREF_NAME_CHARACTOR}${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}${storyId}"
        )
        // Clearing wipes the whole per-story file, which holds only that one entry.
        prefs.edit().clear().apply()
    }

    fun deleteContent(context: Context, storyId: String, chapterId: String) {
        val prefs = SecurePreferences(
            context,
            "melnevex",
            "${PREF_NAME_CONTENT_OFFLINE}${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}${storyId}"
        )
        // Only this chapter's entry is removed; the story's other chapters stay.
        if (prefs.contains(chapterId)) prefs.edit().remove(chapterId).apply()
    }

    fun deleteStory(context: Context, storyId: String) {
        val prefs = SecurePreferences(
            context,
            "melnevex",
            "${PREF_NAME}_${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}"
        )
        // Removes only the story-detail entry; chapter content and characters live in other files
        // and are removed by deleteStoryAllContent and deleteCharactor.
        prefs.edit().remove(storyId).apply()
    }

    fun deleteStoryAllContent(context: Context, storyId: String) {
        val prefs = SecurePreferences(
            context,
            "melnevex",
            "${PREF_NAME_CONTENT_OFFLINE}${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}${storyId}"
        )
        // Removes every chapter of this story for the current user in one step, both novel and
        // chat entries.
        prefs.edit().clear().apply()
    }

    fun deleteAllChapterList(context: Context, storyId: String) {
        // Unlike the content files, the chapter-list file is per user only, with an underscore,
        // and holds one entry per story id.
        val prefs = SecurePreferences(
            context,
            "melnevex",
            "${PREF_NAME_CHAPTER}_${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}"
        )
        prefs.edit().remove(storyId).apply()
    }

    fun saveProfileWriterImage(context: Context, memberId: String, memberProfileImageUrl: String) {
        // Uses plain SharedPreferences, not SecurePreferences, and the file name has no user id,
        // so these entries are shared by every user on the device.
        context.getSharedPreferences(PREF_COVER_WRITER_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(memberId, memberProfileImageUrl)
            .apply()
    }
}
