/*
 * Holds a bookmark position in a story (chapter, percentScroll, element, titles, dates and reading
 * time) and converts it to and from org.json objects. The JSON constructor and parseToJson use the
 * same private key constants, so each field is read and written under one key. Because it
 * implements Serializable, the whole object can also pass through Java serialization.
 */
package com.melnevex.shared.models.novel

import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

class EbookBookMarkInfo : Serializable {

    var storyId: String? = null
    var chapterId: String? = null
    /**
     * Read with getDouble, so a missing percentScroll key stops the JSON constructor before any
     * element or title field is read.
     */
    var percentScroll: Double = 0.toDouble()
    var elementId: String? = null
    var elementType: String? = null
    var elementText: String? = null
    var chapterTitle: String? = null
    var storyTitle: String? = null
    var coverUrl: String? = null
    var startDate: String? = null
    var updateDate: String? = null
    /**
     * Stays 0 when durationSec is absent, and every field read after it in the constructor then
     * keeps its default.
     */
    var timeDurationSec: Long = 0
    var authorName: String? = null
    var lastAccessTime: String? = null
    var authorId: String? = null
    var categoryId: Int? = null
    /**
     * Unlike categoryId, exclusiveType and chapterIndex start at 0, so a failed parse leaves them
     * at 0 rather than null.
     */
    var exclusiveType: Int? = 0
    var chapterIndex: Int? = 0

    /**
     * Leaves every field at the defaults declared above.
     */
    constructor() {
    }

    /**
     * Keys are read in this order. Missing text keys read as null. The first missing or mistyped
     * numeric key throws JSONException, which is only logged. Fields read before it keep their
     * parsed values, and later fields keep their defaults.
     */
    constructor(json: JSONObject) {
        try {
            storyId = json.optString(KEY_STORYID, null)
            chapterId = json.optString(KEY_CHAPTERID, null)
            percentScroll = json.getDouble(KEY_PERCENT_SCROLL)
            elementId = json.optString(KEY_ELEMENT_ID, null)
            elementType = json.optString(KEY_ELEMENT_TYPE, null)
            elementText = json.optString(KEY_ELEMENT_Text, null)
            chapterTitle = json.optString(KEY_CHAPTER_TITLE, null)
            storyTitle = json.optString(KEY_STORY_TITLE, null)
            coverUrl = json.optString(KEY_STORY_IMAGE_URL, null)
            startDate = json.optString(KEY_START_DATE, null)
            updateDate = json.optString(KEY_UPDATE_DATE, null)
            timeDurationSec = json.getLong(KEY_DURATION_SEC)
            authorName = json.optString(KEY_AUTHOR_NAME, null)
            lastAccessTime = json.optString(KEY_LAST_ACCESS_TIME, null)
            // chapterIndex is read before authorId, so if chapterIndex is missing, authorId,
            // categoryId and exclusiveType stay null, null and 0.
            chapterIndex = json.getInt(KEY_CHAPTER_INDEX)
            authorId = json.optString(KEY_AUTHOR_ID, null)
            categoryId = json.getInt(KEY_CATEGORY_ID)
            exclusiveType = json.getInt(KEY_EXCLUSIVE_TYPE)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Writes each field under the key the JSON constructor reads. Putting a null value leaves that
     * key out. Because the constructor reads absent text keys as null, null text fields come back
     * as null.
     */
    fun parseToJson(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put(KEY_STORYID, this.storyId)
            jsonObject.put(KEY_CHAPTERID, this.chapterId)
            // put rejects NaN and infinite doubles with JSONException, so such a percentScroll
            // leaves this key and every later key out of the result.
            jsonObject.put(KEY_PERCENT_SCROLL, this.percentScroll)
            jsonObject.put(KEY_ELEMENT_ID, this.elementId)
            jsonObject.put(KEY_ELEMENT_Text, this.elementText)
            jsonObject.put(KEY_ELEMENT_TYPE, this.elementType)
            jsonObject.put(KEY_CHAPTER_TITLE, this.chapterTitle)
            jsonObject.put(KEY_STORY_TITLE, this.storyTitle)
            jsonObject.put(KEY_STORY_IMAGE_URL, coverUrl)
            jsonObject.put(KEY_START_DATE, this.startDate)
            jsonObject.put(KEY_UPDATE_DATE, this.updateDate)
            jsonObject.put(KEY_DURATION_SEC, timeDurationSec)
            jsonObject.put(KEY_AUTHOR_NAME, this.authorName)
            jsonObject.put(KEY_LAST_ACCESS_TIME, this.lastAccessTime)
            jsonObject.put(KEY_CHAPTER_INDEX, this.chapterIndex)
            jsonObject.put(KEY_AUTHOR_ID, this.authorId)
            jsonObject.put(KEY_CATEGORY_ID, this.categoryId)
            jsonObject.put(KEY_EXCLUSIVE_TYPE, this.exclusiveType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return jsonObject
    }

    /**
     * These strings are the JSON key names. coverUrl's key is coverUrl and timeDurationSec's key
     * is durationSec, so changing a value here breaks reading JSON written with the old key.
     */
    companion object {
        private const val KEY_STORYID = "storyId"
        private const val KEY_CHAPTERID = "chapterId"
        private const val KEY_PERCENT_SCROLL = "percentScroll"
        private const val KEY_ELEMENT_ID = "elementId"
        private const val KEY_ELEMENT_TYPE = "elementType"
        private const val KEY_ELEMENT_Text = "elementText"
        private const val KEY_CHAPTER_TITLE = "chapterTitle"
        private const val KEY_STORY_TITLE = "storyTitle"
        private const val KEY_STORY_IMAGE_URL = "coverUrl"
        private const val KEY_START_DATE = "startDate"
        private const val KEY_UPDATE_DATE = "updateDate"
        private const val KEY_DURATION_SEC = "durationSec"
        private const val KEY_AUTHOR_NAME = "authorName"
        private const val KEY_LAST_ACCESS_TIME = "lastAccessTime"
        private const val KEY_CHAPTER_INDEX = "chapterIndex"
        private const val KEY_AUTHOR_ID = "authorId"
        private const val KEY_CATEGORY_ID = "categoryId"
        private const val KEY_EXCLUSIVE_TYPE = "exclusiveType"
    }
}
