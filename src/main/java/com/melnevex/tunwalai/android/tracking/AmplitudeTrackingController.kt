/*
 * Defines the app's analytics vocabulary and sends events to two back ends. The enums turn flags,
 * status codes and entry points into fixed lowercase strings. The data classes hold event
 * properties, and their Gson @SerializedName annotations fix the snake_case keys. trackEvent is
 * the single send path: it logs the event name and JSONObject through Timber, passes the object to
 * the default Amplitude instance, then passes a string-only Bundle copy to Firebase Analytics. The
 * object keeps no state of its own and relies on the Amplitude and Firebase singletons and on the
 * context from Contextor.
 */
package com.melnevex.tunwalai.android.tracking

import android.os.Bundle
import com.amplitude.api.Amplitude
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.annotations.SerializedName
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.JSONModel
import org.json.JSONObject
import timber.log.Timber

/**
 * A Kotlin object has a single shared instance, so callers reach the enums, event classes and
 * trackEvent without creating anything.
 */
object AmplitudeTrackingController {

    /**
     * Each constant's type string is the exact text used as a content type, and CHAT_NOVEL's value
     * contains a space.
     */
    enum class ContentType(val type: String) {
        CHAT("chat"), NOVEL("novel"), CHAT_NOVEL("chat novel"), COMIC("comic");

        companion object {
            /**
             * The branch order settles overlapping flags. isChat=true with isNovel=true matches
             * the first branch and gives "chat novel". isChat=true alone gives "chat", and
             * isNovel=true alone gives "novel". When neither chat nor novel is set the result
             * falls through to "comic".
             */
            fun getContentType(isNovel: Boolean, isChat: Boolean, isComic: Boolean): String {
                return when {
                    isChat && isNovel -> CHAT_NOVEL.type
                    isChat -> CHAT.type
                    isNovel -> NOVEL.type
                    else -> COMIC.type
                }
            }
        }
    }

    /**
     * Maps the integer chapter status codes 0 to 4 to tracking strings. status is declared
     * nullable, but every constant has a number.
     */
    enum class ChapterStatus(val status: Int?, val value: String) {
        HIDDEN(0, "hidden"), PUBLISHED(1, "published"), BANNED(2, "banned"), DELETED(3, "deleted"), SCHEDULED(4, "scheduled");

        companion object {
            fun getValue(integer: Int?): String {
                // Takes the first constant whose code equals the argument, so 1 gives "published".
                // A null argument or an unknown code such as 7 matches nothing and falls back to
                // JSONObject.NULL.toString(), the text "null". The result is therefore never a
                // Kotlin null.
                return ChapterStatus.values().firstOrNull { it.status == integer }?.value
                    ?: JSONObject.NULL.toString()
            }
        }
    }

    /**
     * Each constant pairs a screen or entry point with the fixed lowercase snake_case string that
     * identifies it.
     */
    enum class EventSource(val source: String) {
        HOME("home"),
        SEARCH("search"),
        LIBRARY("library"),
        USER_PROFILE("user_profile"),
        NOTIFICATION("notification"),
        EBOOK_DETAIL("ebook_detail"),
        READ_HISTORY("read_history"),
        INBOX("inbox"),
        CATEGORY_LIST("category_list"),
        SECTION("section"),
        RANKING("ranking"),
        NOVEL_DETAIL("novel_detail"),
        EXTERNAL("external"),
        READER("reader"),
        TUNLIST_LANDING("tunlist_landing"),
        TUNLIST_RECOMMEND("tunlist_recommend"),
        TUNLIST_SEEMORE("tunlist_seemore"),
        TUNLIST_USER_LIST("tunlist_user_list"),
        COMIC_DETAIL("comic_detail"),
        EXCLUSIVE_ONLYAT("exclusive_onlyat"),
        EXCLUSIVE_LEADTIME("exclusive_leadtime")
    }

    /**
     * Each recommendation kind carries a lowercase string with no separators, for example
     * SAMEWRITER gives "samewriter".
     */
    enum class Recommend(val value: String) {
        JUSTFORYOU("justforyou"), POPUP("popup"), SAMEWRITER("samewriter"), RELATEDEBOOK("relatedebook"), SIMILARSTORY("similarstory"), COMPLETESTORY("completestory")
    }

    /**
     * Chapter-read properties. Every field except comicReading is non-null, so a caller must
     * supply all ids, the chapter number and the four flags. contentType is a plain String of the
     * kind ContentType.getContentType returns.
     */
    data class AmplitudeReadChapterEvent(
        @SerializedName("chapter_id")
        val chapterId: String,
        @SerializedName("chapter_number")
        val chapterNumber: Int,
        @SerializedName("story_id")
        val storyId: String,
        @SerializedName("writer_user_id")
        val writerUserId: String,
        @SerializedName("content_type")
        val contentType: String,
        @SerializedName("category")
        val category: Int,
        @SerializedName("is_book_completed")
        val isBookCompleted: Boolean,
        @SerializedName("is_coin_only")
        val isCoinOnly: Boolean,
        @SerializedName("is_paid_chapter")
        val isPaidChapter: Boolean,
        @SerializedName("is_autopurchased")
        val isAutoPurchased: Boolean,
        @SerializedName("comic_reading")
        val comicReading: String?
    ) : JSONModel

    /**
     * Chapter purchase properties. Unlike the read event, chapterNumber may be null, isEarlyAccess
     * takes the place of isPaidChapter, and price is a whole Int.
     */
    data class AmplitudePurchaseChapterEvent(
        @SerializedName("purchase_type")
        val purchaseType: String,
        @SerializedName("chapter_id")
        val chapterId: String,
        @SerializedName("chapter_number")
        val chapterNumber: Int?,
        @SerializedName("price")
        val price: Int,
        @SerializedName("story_id")
        val storyId: String,
        @SerializedName("writer_user_id")
        val writerUserId: String,
        @SerializedName("content_type")
        val contentType: String,
        @SerializedName("category")
        val category: Int,
        @SerializedName("is_book_completed")
        val isBookCompleted: Boolean,
        @SerializedName("is_coin_only")
        val isCoinOnly: Boolean,
        @SerializedName("is_early_access")
        val isEarlyAccess: Boolean,
        @SerializedName("is_autopurchased")
        val isAutoPurchased: Boolean
    ) : JSONModel

    /**
     * Package purchase properties. storyId is the only nullable field, and discountPercentage is
     * stored as given rather than computed from price and fullPrice in this class.
     */
    data class AmplitudePurchasePackage(
        @SerializedName("price")
        val price: Int,
        @SerializedName("full_price")
        val fullPrice: Int,
        @SerializedName("discount_percentage")
        val discountPercentage: Double,
        @SerializedName("story_id")
        val storyId: String?,
        @SerializedName("writer_user_id")
        val writerUserId: String,
        @SerializedName("category")
        val category: Int,
        @SerializedName("num_of_chapters")
        val numOfChapters: Int,
        @SerializedName("is_comic")
        val isComic: Boolean
    ) : JSONModel

    /**
     * Story-detail view properties. hasPaidChapters, source, recommend and profileSectionType are
     * nullable, so a caller may leave them null.
     */
    data class AmplitudeViewStoryDetail(
        @SerializedName("story_id")
        val storyId: String,
        @SerializedName("writer_user_id")
        val writerUserId: String,
        @SerializedName("story_type")
        val storyType: String,
        @SerializedName("category")
        val category: Int,
        @SerializedName("num_of_chapters")
        val numOfChapters: Int,
        @SerializedName("has_paid_chapters")
        val hasPaidChapters: Boolean?,
        @SerializedName("is_book_completed")
        val isBookCompleted: Boolean,
        @SerializedName("source")
        val source: String?,
        @SerializedName("recommend")
        val recommend: String?,
        @SerializedName("profile_section_type")
        val profileSectionType: Int?
    ) : JSONModel

    /**
     * Chapter publish properties recording a status change. chapterStatusBefore is nullable while
     * chapterStatusAfter is required, both as strings such as those ChapterStatus.getValue
     * returns.
     */
    data class AmplitudePublishChapter(
        @SerializedName("chapter_id")
        val chapterId: String,
        @SerializedName("chapter_number")
        val chapterNumber: Int,
        @SerializedName("chapter_status_before")
        val chapterStatusBefore: String?,
        @SerializedName("chapter_status_after")
        val chapterStatusAfter: String,
        @SerializedName("is_premiere")
        val isPremiere: Boolean,
        @SerializedName("price")
        val price: Int,
        @SerializedName("story_id")
        val storyId: String,
        @SerializedName("writer_user_id")
        val writerUserId: String,
        @SerializedName("content_type")
        val contentType: String,
        @SerializedName("category")
        val category: Int,
        @SerializedName("is_coin_only")
        val isCoinOnly: Boolean
    ) : JSONModel

    /**
     * Story creation properties. defaultComicReading defaults to null and isComic to false, so a
     * caller may pass only the first three values.
     */
    data class AmplitudeCreateStory(
        @SerializedName("story_id")
        val storyId: String,
        @SerializedName("writer_user_id")
        val writerUserId: String,
        @SerializedName("category")
        val category: Int,
        @SerializedName("default_comic_reading")
        val defaultComicReading: String? = null,
        @SerializedName("is_comic")
        val isComic: Boolean? = false,
    ) : JSONModel

    /**
     * Library-add properties for a story. It has the same nullable source and recommend fields as
     * the story-detail view, but no storyType or profileSectionType.
     */
    data class AmplitudeAddBookToLibrary(
        @SerializedName("story_id")
        val storyId: String,
        @SerializedName("writer_user_id")
        val writerUserId: String,
        @SerializedName("content_type")
        val contentType: String,
        @SerializedName("category")
        val category: Int,
        @SerializedName("num_of_chapters")
        val numOfChapters: Int,
        @SerializedName("has_paid_chapters")
        val hasPaidChapters: Boolean?,
        @SerializedName("is_book_completed")
        val isBookCompleted: Boolean,
        @SerializedName("source")
        val source: String?,
        @SerializedName("recommend")
        val recommend: String?
    ) : JSONModel

    /**
     * Ebook publish properties in which every field is required, including storyId and the page
     * count.
     */
    data class AmplitudePublishEbook(
        @SerializedName("ebook_id")
        val ebookId: String,
        @SerializedName("writer_user_id")
        val writerUserId: String,
        @SerializedName("category")
        val category: Int,
        @SerializedName("content_type")
        val contentType: String,
        @SerializedName("story_id")
        val storyId: String,
        @SerializedName("full_price")
        val fullPrice: Int,
        @SerializedName("number_of_page")
        val numberOfPage: Int,
        @SerializedName("file_type")
        val fileType: String
    ) : JSONModel

    /**
     * Ebook-detail view properties, where contentType is nullable, unlike in the publish event.
     */
    data class AmplitudeViewEbookDetail(
        @SerializedName("ebook_id")
        val ebookId: String,
        @SerializedName("writer_user_id")
        val writerUserId: String,
        @SerializedName("content_type")
        val contentType: String?,
        @SerializedName("category")
        val category: Int,
        @SerializedName("file_type")
        val fileType: String,
        @SerializedName("source")
        val source: String?,
        @SerializedName("recommend")
        val recommend: String?,
        @SerializedName("story_id")
        val storyId: String,
        @SerializedName("profile_section_type")
        val profileSectionType: Int?,
    ) : JSONModel

    /**
     * Tunlist view properties. section_seq and profileSectionType default to null, so a caller may
     * omit them.
     */
    data class AmplitudeViewTunlistDetail(
        @SerializedName("tunlist_id")
        val tunlistId: String,
        @SerializedName("writer_user_id")
        val writerUserId: String,
        @SerializedName("tunlist_content_type")
        val tunlistContentType: Int,
        @SerializedName("source")
        val source: String?,
        @SerializedName("section_seq")
        val section_seq: Int? = null,
        @SerializedName("profile_section_type")
        val profileSectionType: Int? = null
    ) : JSONModel

    /**
     * Has the same identity fields as the tunlist view, with section_seq as the only optional
     * value.
     */
    data class AmplitudeAddTunlistToLibrary(
        @SerializedName("tunlist_id")
        val tunlistId: String,
        @SerializedName("writer_user_id")
        val writerUserId: String,
        @SerializedName("tunlist_content_type")
        val tunlistContentType: Int,
        @SerializedName("source")
        val source: String?,
        @SerializedName("section_seq")
        val section_seq: Int? = null
    ) : JSONModel

    /**
     * Wish-list properties for an ebook, with a nullable source but no recommend field.
     */
    data class AmplitudeAddEbookToWishList(
        @SerializedName("ebook_id")
        val ebookId: String,
        @SerializedName("writer_user_id")
        val writerUserId: String,
        @SerializedName("content_type")
        val contentType: String?,
        @SerializedName("category")
        val category: Int,
        @SerializedName("file_type")
        val fileType: String,
        @SerializedName("source")
        val source: String?,
        @SerializedName("story_id")
        val storyId: String
    ) : JSONModel

    /**
     * Ebook read properties. writerUserId, contentType and category may be null, while ebookId,
     * fileType and storyId are required.
     */
    data class AmplitudeReadEbook(
        @SerializedName("ebook_id")
        val ebookId: String,
        @SerializedName("writer_user_id")
        val writerUserId: String?,
        @SerializedName("content_type")
        val contentType: String?,
        @SerializedName("category")
        val category: Int?,
        @SerializedName("file_type")
        val fileType: String,
        @SerializedName("story_id")
        val storyId: String
    ) : JSONModel

    /**
     * Matches AmplitudeReadEbook field for field and key for key, but as a separate type.
     */
    data class AmplitudeReadEbookSample(
        @SerializedName("ebook_id")
        val ebookId: String,
        @SerializedName("writer_user_id")
        val writerUserId: String?,
        @SerializedName("content_type")
        val contentType: String?,
        @SerializedName("category")
        val category: Int?,
        @SerializedName("file_type")
        val fileType: String,
        @SerializedName("story_id")
        val storyId: String
    ) : JSONModel

    /**
     * Search properties that carry only the keyword text.
     */
    data class AmplitudeSearch(
        @SerializedName("keyword")
        val keyword: String
    ) : JSONModel

    /**
     * Check-in properties holding a streak count and a popup flag.
     */
    data class AmplitudeDailyCheckIn(
        @SerializedName("streak")
        val streak: Int,
        @SerializedName("is_popup")
        val isPopup: Boolean,
    ) : JSONModel

    /**
     * Pinto view properties that share the first four fields and keys of the story-detail view.
     */
    data class AmplitudeViewPinto(
        @SerializedName("story_id")
        val storyId: String,
        @SerializedName("writer_user_id")
        val writerUserId: String,
        @SerializedName("story_type")
        val storyType: String,
        @SerializedName("category")
        val category: Int
    ) : JSONModel

    /**
     * Sends one event in a fixed order: log, then Amplitude, then Firebase. Nothing is caught
     * here, so an exception from either SDK call or from toBundle reaches the caller. If the
     * Amplitude call throws, Firebase is never reached.
     */
    fun trackEvent(eventName: String, eventValue: JSONObject) {
        // Writes the whole property object at info level, so every value appears in the log
        // wherever a Timber tree is planted.
        Timber.i("Amplitude: eventName = $eventName, eventValue = $eventValue")
        Amplitude.getInstance().logEvent(eventName, eventValue)
        // Firebase gets the same event name but a Bundle built by toBundle instead of the
        // JSONObject, and its context comes from Contextor.getInstance(). Example: properties
        // {"category": 3} reach Firebase as the string "3", not the number 3.
        FirebaseAnalytics.getInstance(Contextor.getInstance().context).logEvent(
            eventName,
            eventValue.toBundle()
        )
    }

    // Copies every top-level value of the JSON object into the bundle as a string
    fun JSONObject.toBundle(): Bundle {
        val bundle = Bundle()
        for (key in this.keys()) {
            // getString turns non-string values into text, so booleans become "true" or "false"
            // and a nested object or array becomes its JSON text. Every key comes from keys(), so
            // the lookup always finds its key.
            bundle.putString(key, getString(key))
        }
        // The bundle holds only string entries, one per top-level key, and an empty JSONObject
        // gives an empty Bundle.
        return bundle
    }
}
