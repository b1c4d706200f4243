/*
 * Keeps a signed-in user's offline comic data as JSON strings in SecurePreferences files, each
 * named from a base name plus the current user's numeric id and, for chapter content and
 * characters, also the story id. Story details share one file per user, keyed by story id. Chapter
 * content gets one file per user and story, keyed by chapter id. Every method opens a fresh
 * SecurePreferences instance, so a file written by one method is read or cleared by another only
 * when both build the identical name. Each load uses the same serializer as its matching save.
 */
package com.melnevex.tunwalai.android.offline

import android.content.Context

import com.google.gson.Gson
import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.securepreferences.SecurePreferences

class PrefsComicOfflineContent {

    val PREF_NAME = "pref_comic_offline.xml"
    val PREF_NAME_CHAPTER = "pref_comic_offline_chapter.xml"
    val PREF_NAME_CONTENT_OFFLINE = "pref_comic_offline_content.xml"
    val PREF_COVER_WRITER_NAME = "pref_comic_cover_writer.xml"
    val PREF_NAME_CHARACTOR = "pref_comic_charactor"

    /**
     * Writes under the story's own id, so saving the same story again replaces its earlier JSON.
     */
    fun saveStoryDetail(context: Context, storyInfo: StoryDetailModel) {
        // When no user is signed in, the safe-call chain yields null and the name becomes
        // "pref_comic_offline.xml_null". With user id 42 it is "pref_comic_offline.xml_42".
        val prefsName =
            "${PREF_NAME}_${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}"
        val prefs = SecurePreferences(
            context,
            "PLACEHOLDER_PASSWORD",
            prefsName
        )
        // The same StoryGsonBuilder settings are used in loadStoryDetail, so the JSON round-trips
        // consistently.
        val gson = StoryGsonBuilder().create()
        prefs.edit()
            .putString(storyInfo.id, gson.toJson(storyInfo))
            .apply()
    }

    fun loadStoryDetail(context: Context, storyId: String): StoryDetailModel? {
        val prefsName =
            "${PREF_NAME}_${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}"
        val prefs = SecurePreferences(
            context,
            "PLACEHOLDER_PASSWORD",
            prefsName
        )
        // A missing key gives null, which Gson turns into a null result rather than an exception.
        val dataString = prefs.getString(storyId, null)
        return StoryGsonBuilder().create().fromJson(
            dataString,
            StoryDetailModel::class.java
        )
    }

    fun loadNovelContent(context: Context, storyId: String, chapterId: String): ChapterDetailModel? {
        // There is no separator here, unlike story details: user 42 and story "s1" give
        // "pref_comic_offline_content.xml42s1".
        val prefsName = "$PREF_NAME_CONTENT_OFFLINE${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}$storyId"
        val dataChapter = SecurePreferences(
            context,
            "PLACEHOLDER_PASSWORD",
            prefsName
        ).getString(chapterId, null)
        // Plain Gson matches saveNovelContent; a chapter that was never saved returns null.
        return Gson().fromJson(dataChapter, ChapterDetailModel::class.java)
    }

    fun saveNovelContent(context: Context, storyId: String, chapterId: String, novelInfo: ChapterDetailModel) {
        val prefsName = "$PREF_NAME_CONTENT_OFFLINE${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}$storyId"
        val prefs = SecurePreferences(
            context,
            "PLACEHOLDER_PASSWORD",
            prefsName
        )
        prefs.edit().putString(chapterId, Gson().toJson(novelInfo))
            .apply()
    }

    fun saveCharactor(context: Context, storyId: String, list: ListCharactorChat) {
        val prefsName =
            "$PREF_NAME_CHARACTOR${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}$storyId"
        val prefs = SecurePreferences(
            context,
            "PLACEHOLDER_PASSWORD",
            prefsName
        )
        // The file is already per story and its single entry is also keyed by storyId, so each
        // save overwrites the previous list.
        prefs.edit().putString(storyId, Gson().toJson(list))
            .apply()
    }

    fun deleteCharactor(context: Context, storyId: String) {
        val prefsName =
            "$PREF_NAME_CHARACTOR${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}$storyId"
        val prefs = SecurePreferences(
            context,
            "PLACEHOLDER_PASSWORD",
            prefsName
        )
        // Clears the whole per-story character file rather than one key.
        prefs.edit().clear().apply()
    }

    fun deleteContent(context: Context, storyId: String, chapterId: String) {
        val prefsName = "$PREF_NAME_CONTENT_OFFLINE${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}$storyId"
        val prefs = SecurePreferences(
            context,
            "PLACEHOLDER_PASSWORD",
            prefsName
        )
        // Edits only when the chapter is stored; other chapters of the story stay.
        if(prefs.contains(chapterId)) {
            prefs.edit().remove(chapterId).apply()
        }
    }

    fun deleteStory(context: Context, storyId: String) {
        val prefsName =
            "${PREF_NAME}_${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}"
        val prefs = SecurePreferences(
            context,
            "PLACEHOLDER_PASSWORD",
            prefsName
        )
        // Removes only the story detail; its chapter content file is cleared separately by
        // deleteStoryAllContent.
        prefs.edit().remove(storyId).apply()
    }

    fun deleteStoryAllContent(context: Context, storyId: String) {
        val prefsName = "$PREF_NAME_CONTENT_OFFLINE${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}$storyId"
        val prefs = SecurePreferences(
            context,
            "PLACEHOLDER_PASSWORD",
            prefsName
        )
        // Clearing the per-story content file drops every saved chapter of that story for the
        // current user.
        prefs.edit().clear().apply()
    }

    fun deleteAllChapterList(context: Context, storyId: String) {
        // The name uses only the user id, with an underscore, so this one file holds entries for
        // many stories keyed by story id.
        val prefsName = "${PREF_NAME_CHAPTER}_${AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId}"
        val prefs = SecurePreferences(
            context,
            "PLACEHOLDER_PASSWORD",
            prefsName
        )
        prefs.edit().remove(storyId).apply()
    }

    fun saveProfileWriterImage(context: Context, memberId: String, memberProfileImageUrl: String) {
        // Uses plain SharedPreferences rather than SecurePreferences. The file name has no user
        // id, so a member's image URL is shared across signed-in users and overwritten on each
        // save.
        context.getSharedPreferences(PREF_COVER_WRITER_NAME, Context.MODE_PRIVATE).edit()
            .putString(memberId, memberProfileImageUrl).apply()
    }
}
