/*
 * Records how far a reader got in one chapter of one story and converts that record to and from an
 * org.json JSONObject. It stores both a scroll mark with its related heights and a percentage;
 * progress and max pick one of the two so callers get a value and its matching upper bound. The
 * JSON constructor and parseToJson share the same key constants, so output of one can be read by
 * the other.
 */
package com.melnevex.shared.models

import android.util.Log
import com.melnevex.tunwalai.android.common.getDouble
import com.melnevex.tunwalai.android.common.getInt
import com.melnevex.tunwalai.android.common.getString
import com.melnevex.tunwalai.android.kotlin.isNullOrZero
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable
import kotlin.math.roundToInt

class ReadedInfo : Serializable {

    companion object {
        private const val KEY_BUBBLE_POSITION = "bubblePosition"

        private const val KEY_CHAPTER_ID = "chapterId"

        private const val KEY_MARK_SCROLL = "marlScrol"

        private const val KEY_MARK_SCROLL_WITH_CONTENT_HEIGHT = "markScrollPlusHight"

        private const val KEY_MAX_HEIGHT_SCROLL = "maxheightScroll"

        private const val KEY_SCROLL_PERCENT = "scrollPercent"

        private const val KEY_SCROLL_PERCENT_PLUS_VIEW_SIZE = "scrollPercentPlusSize"

        private const val KEY_STORY_ID = "storyId"
    }

    var storyId: String = ""

    var chapterId: String = ""

    var maxHeightScroll: Int? = null

    var markScroll: Int? = null

    var markScrollPlusHeight: Int? = null

    var scrollPercent: Double = 0.0

    var scrollPercentPlusView: Double = 0.0

    var bubblePosition: Int = 0

    /**
     * Joins story and chapter: storyId "12" and chapterId "5" give "12|5".
     */
    val key: String
        get() = "$storyId|$chapterId"

    val progress: Int
        get() {
            // When markScroll.isNullOrZero() holds, progress is on a 0 to 100 scale; scrollPercent
            // only gates the branch while scrollPercentPlusView supplies the value, e.g. 0.456 ×
            // 100 = 45.6 rounds to 46.
            return if (markScroll.isNullOrZero()) {
                if (scrollPercent != 0.0) {
                    // roundToInt throws IllegalArgumentException for NaN, so a NaN value yields 0.
                    try {
                        (scrollPercentPlusView * 100).roundToInt()
                    } catch (e: IllegalArgumentException) {
                        0
                    }
                } else {
                    0
                }
            } else if (markScroll != 0) {
                // Scroll-mark mode returns markScrollPlusHeight, which max pairs with
                // maxHeightScroll; null gives 0.
                markScrollPlusHeight ?: 0
            } else {
                0
            }
        }

    /**
     * A null markScroll is not equal to 0, so it takes the first branch too; 100 matches the
     * percentage scale of progress.
     */
    val max: Int
        get() = if (markScroll != 0) {
            maxHeightScroll ?: 100
        } else {
            100
        }

    constructor(json: JSONObject) {
        try {
            storyId = json.getString(KEY_STORY_ID, "")
            chapterId = json.getString(KEY_CHAPTER_ID, "")
            maxHeightScroll = json.getInt(KEY_MAX_HEIGHT_SCROLL, 0)
            markScroll = json.getInt(KEY_MARK_SCROLL, 0)
            markScrollPlusHeight = json.getInt(KEY_MARK_SCROLL_WITH_CONTENT_HEIGHT, 0)
            scrollPercent = json.getDouble(KEY_SCROLL_PERCENT, 0.0)
            scrollPercentPlusView = json.getDouble(KEY_SCROLL_PERCENT_PLUS_VIEW_SIZE, 0.0)
            bubblePosition = json.getInt(KEY_BUBBLE_POSITION, 0)
        } catch (e: JSONException) {
            // Fields read before the exception keep their values and the rest keep their initial
            // defaults, so the object is still built.
            Log.e("ReadedInfo", "Failed to initialize ReadedInfo, initialize from default constructor instead.")
        }
    }

    constructor(storyId: String, chapterId: String) {
        this.storyId = storyId
        this.chapterId = chapterId
    }

    override fun toString(): String {
        return "ReadedInfo[storyId=$storyId, chapterId=$chapterId, maxHeightScroll=$maxHeightScroll, markScroll=$markScroll, markScrollPlusHeight=$markScrollPlusHeight, scrollPercent=$scrollPercent, scrollPercentPlusView=$scrollPercentPlusView, bubblePosition=$bubblePosition]"
    }

    fun parseToJson(): JSONObject {
        val jsonObject = JSONObject()
        try {
            jsonObject.put(KEY_STORY_ID, storyId)
            jsonObject.put(KEY_CHAPTER_ID, chapterId)
            // org.json's put drops the key for a null value, so null mark fields are left out; a
            // NaN or infinite double makes put throw, leaving later keys unwritten.
            jsonObject.put(KEY_MAX_HEIGHT_SCROLL, maxHeightScroll)
            jsonObject.put(KEY_MARK_SCROLL, markScroll)
            jsonObject.put(KEY_MARK_SCROLL_WITH_CONTENT_HEIGHT, markScrollPlusHeight)
            jsonObject.put(KEY_SCROLL_PERCENT, scrollPercent)
            jsonObject.put(KEY_SCROLL_PERCENT_PLUS_VIEW_SIZE, scrollPercentPlusView)
            jsonObject.put(KEY_BUBBLE_POSITION, bubblePosition)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return jsonObject
    }
}
