/*
 * Stores per-user and app-wide settings, flags and small records in Android SharedPreferences,
 * spread over several preference files: one named by the user id (read progress keyed by story id
 * plus many boolean flags), files built from the user id with a suffix or a prefix, fixed-name
 * files shared by all users, and files named by the id from AppConfig or UserStorage. Each method
 * opens its file on every call and writes through apply(). When a value is absent, each method
 * falls back to a default such as false, 0, null, an empty string or an empty ListReadedInfo. Read
 * progress is stored as JSON built by ListReadedInfo, while the support-writer status and the
 * bundled feature description go through Gson. Several "already shown" checks compare a stored day
 * of month or date with today's, so their answers change when the day changes.
 */
package com.melnevex.tunwalai.android.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.shared.models.exception.SaveReadInformationException
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.kotlin.getUtcServerFormat
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.kotlin.parseToUtcTimeZone
import com.melnevex.tunwalai.android.model.intro_features.DataNewFeatureModel
import java.io.IOException
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import model.NovelMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own beyond SETUP_NIGHT_MODE and the held read-info listener.
 * SharedPreferences instances are cached per name by the platform, and apply() updates that
 * in-memory copy at once, so a read right after a write in another method already sees the new
 * value.
 */
object UserPref {
    /**
     * Used as a file name, not a key: this file holds one boolean per user id.
     */
    private const val PREF_NAME_NOTI_ACTIVE = "_notify"
    /**
     * Suffix joined to the user id to name the last-read file, e.g. user "u1" gives file
     * "u1_last_read".
     */
    private const val PREF_NAME_LAST_READ = "_last_read"
     /**
      * Kept only in memory and written to no preference file, so it starts as false in each new
      * process.
      */
     var SETUP_NIGHT_MODE: Boolean = false

    /**
     * The constants below are keys inside a preference file, except where a method passes one as
     * the file name, as the maintenance, ebook-promotion and intro-features methods do.
     */
    private const val KEY_IS_DISABLE_MATURE = "disable_mature"
    private const val KEY_NOTIFY_NEW_STORY = "notify_update_new_story"
    private const val KEY_FREE_READ_SHOWED = "free_read_showed"
    private const val KEY_IS_MODAL_MAINTENACE = "key_is_modal_maintenance"
    private const val DISPLAY_MODAL_MAINTENACE = "display_modal_maintenance"
    private const val KEY_PURCHASED_EBOOK = "purchased_ebook"
    private const val KEY_REFRESH_FAVORITE = "refresh_favorite"
    private const val KEY_EBOOK_PROMOTION = "ebook_promotion"
    private const val KEY_REFRESH_EBOOK_PROMOTION = "refresh_ebook_promotion"
    private const val KEY_ORIGINAL_EMAIL = "key_original_email"
    private const val KEY_IS_MODAL_ABOUTME = "key_is_modal_aboutme"
    private const val DISPLAY_MODAL_ABOUTME = "display_modal_aboutme"
    private const val KEY_DAYLY_CHECKIN = "key_daily_checkin"
    private const val KEY_LATEST_DAILY_CHECKIN = "key_latest_daily_checkin"
    private const val KEY_INBOX_COUNT = "key_inbox_count"
    private const val KEY_IS_CURRENT_TIME_READ = "key_is_current_time_read"
    private const val DISPLAY_AUTO_PURCHASE = "display_modal_autopurchase"
    private const val KEY_IS_MODAL_INTRO_FEATURES = "key_is_modal_intro_features"
    private const val DISPLAY_MODAL_INTRO_FEATURES = "display_modal_intro_features"
    private const val KEY_STACK_KEY_COUNT = "key_stack_key_count"
    private const val KEY_SUPPORT_WRITER_STATUS = "support_writer_status"
    /**
     * Prefix for per-user files named as prefix, underscore, user id, e.g. "pref_tuntap_count_u1";
     * the imported-transaction and novel-mode prefixes follow the same pattern.
     */
    private const val PREF_TUNTAP_COUNT = "pref_tuntap_count"
    private const val KEY_HAS_IMPORTED_TRANSACTION = "has_imported_transaction"
    private const val PREF_IMPORTED_TRANSACTION = "pref_imported_transaction"
    private const val KEY_NOVEL_MODE = "key_novel_mode"
    private const val PREF_NOVEL_MODE = "pref_novel_mode"
    private const val KEY_IS_NOVEL_TAP_DIALOG_SHOWED = "key_is_novel_tap_dialog_showed"
    private const val KEY_IS_NOVEL_TAP_SHARE_QUOTE_TUTORIAL_SHOWED = "key_is_novel_tap_share_quote_tutorial_showed"
    private const val KEY_IS_NOVEL_SHARE_QUOTE_TUTORIAL_SHOWED = "key_is_novel_share_quote_tutorial_showed"
    private const val KEY_HAS_SHOWED_TUTORIAL = "key_has_showed_tutorial"
    /**
     * These two keys are public, unlike the rest. isAlreadyShown and setIsAlreadyShown accept any
     * key from the caller, and the unlocker key is also used by the per-user tutorial-unlocker
     * methods.
     */
    const val KEY_IS_WRITER_TUTORIAL_SHOWN = "is_writer_tutorial_shown"
    const val KEY_TUTORIAL_UNLOCKER_SHOWED = "tutorial_unlocker_showed"
    private const val KEY_IS_ALREADY_SHOW_COUNTDOWN_TOOLTIP = "key_is_already_show_countdown_tooltip"
    /**
     * Holds the feature asset's version next to the intro-features flag; when absent it is read
     * with a default of 25.
     */
    private const val DISPLAY_MODAL_VERSION_NUMBER = "display_intro_feature_version_number"
    private const val KEY_IS_VERSION_NUMBER = "key_is_modal_version_number"

    fun saveReadInformation(
        context: Context?,
        userId: String?,
        storyId: String?,
        info: ListReadedInfo?
    ) {
        // A missing argument is recorded to Crashlytics as a non-fatal
        // SaveReadInformationException and the write is skipped, so the caller gets no error back.
        if (context == null) {
            FirebaseCrashlytics.getInstance().recordException(SaveReadInformationException("context == null"))
            return
        }

        if (userId == null) {
            FirebaseCrashlytics.getInstance().recordException(SaveReadInformationException("userId == null"))
            return
        }

        if (storyId == null) {
            FirebaseCrashlytics.getInstance()
                .recordException(SaveReadInformationException("storyId == null"))
            return
        }

        // A null info is stored as an empty ListReadedInfo, so any earlier progress for this story
        // is overwritten rather than left in place.
        val listReadWrapper: ListReadedInfo = info ?: ListReadedInfo()
        // Read info shares the user's own file with that user's boolean flags, keyed by story id;
        // apply() updates memory at once and writes to disk in the background.
        context.getSharedPreferences(userId, Context.MODE_PRIVATE).edit()
            .putString(storyId, listReadWrapper.parseToJson().toString())
            .apply()
    }

    /**
     * Preferences keep their change listeners only weakly, so the read-info listener is held here
     * to keep it from being collected.
     */
    private var readInfoChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    fun getReadInformationListener(
        context: Context?,
        userId: String,
        storyId: String,
        listener: OnListReadListener?
    ) {
        if (context == null) {
            FirebaseCrashlytics.getInstance()
                .recordException(SaveReadInformationException("context == null"))
            return
        }

        val prefs: SharedPreferences =
            context.getSharedPreferences(userId, Context.MODE_PRIVATE)
        val stringJson: String? = prefs.getString(storyId, null)
        var listReadWrapper = ListReadedInfo()
        // The first callback fires only when an entry already exists; with no entry, the listener
        // hears nothing until some write happens. Malformed JSON is recorded, and the listener
        // still receives an empty ListReadedInfo.
        if (stringJson != null) {
            try {
                val json = JSONObject(stringJson)
                listReadWrapper = ListReadedInfo(json)
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }

            listener?.onListReadInfo(listReadWrapper)
        }

        // The lambda ignores the changed key. Any write to this user's file, flag writes included,
        // re-reads the story entry and calls back again when the entry exists. Parse failures here
        // are only printed, not recorded.
        readInfoChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            val sharedPreStoryId: String? = sharedPreferences.getString(storyId, null)
            var info: ListReadedInfo = ListReadedInfo()
            if (sharedPreStoryId != null) {
                try {
                    val json: JSONObject = JSONObject(sharedPreStoryId)
                    info = ListReadedInfo(json)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                listener?.onListReadInfo(info)
            }
        }
        // Each call replaces the held field, so this object references only the most recent
        // listener.
        prefs.registerOnSharedPreferenceChangeListener(readInfoChangeListener)
    }

    fun getReadInformation(
        context: Context?,
        userId: String,
        storyId: String
    ): ListReadedInfo {
        // Never returns null: a null context, an absent entry and malformed JSON all yield an
        // empty ListReadedInfo. Of these, only the null context is recorded to Crashlytics.
        if (context == null) {
            FirebaseCrashlytics.getInstance()
                .recordException(SaveReadInformationException("context == null"))
            return ListReadedInfo()
        }

        val prefs = context.getSharedPreferences(userId, Context.MODE_PRIVATE)
        val stringJson: String? = prefs.getString(storyId, null)
        var listReadWrapper = ListReadedInfo()
        if (stringJson != null) {
            try {
                val json: JSONObject = JSONObject(stringJson)
                listReadWrapper = ListReadedInfo(json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return listReadWrapper
    }

    fun saveLastRead(
        context: Context?,
        userId: String,
        storyId: String,
        chapterId: String
    ) {
        // An empty user id or a null context skips the write silently. Otherwise the entry maps
        // story id to chapter id in the user's last-read file, where getLastRead reads it back.
        if (userId == "") return
        if (context == null) return
        context.getSharedPreferences(
            "$userId$PREF_NAME_LAST_READ",
            Context.MODE_PRIVATE
        ).edit()
            .putString(storyId, chapterId)
            .apply()
    }

    /**
     * Only ever stores true; no method here clears it, and getIsActive reports false for any user
     * never marked.
     */
    fun setIsActive(context: Context, userId: String) {
        context.getSharedPreferences(PREF_NAME_NOTI_ACTIVE, Context.MODE_PRIVATE).edit()
            .putBoolean(userId, true)
            .apply()
    }

    fun getIsActive(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(PREF_NAME_NOTI_ACTIVE, Context.MODE_PRIVATE)
            .getBoolean(userId, false)
    }

    /**
     * Returns null when no chapter has been saved for this story.
     */
    fun getLastRead(context: Context, userId: String, storyId: String): String? {
        return context.getSharedPreferences(userId + PREF_NAME_LAST_READ, Context.MODE_PRIVATE)
            .getString(storyId, null)
    }

    /**
     * This pair and the flag pairs after it store one boolean in the user's own file and read it
     * back with a default of false, so an unset flag and an explicit false look the same.
     */
    fun setDisableMature(context: Context, userId: String, value: Boolean) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_IS_DISABLE_MATURE, value)
            .apply()
    }

    fun isDisableMature(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .getBoolean(KEY_IS_DISABLE_MATURE, false)
    }

    fun setNotifyUpdateNewStory(context: Context, userId: String, value: Boolean) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_NOTIFY_NEW_STORY, value)
            .apply()
    }

    fun isNotifyUpdateNewStory(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .getBoolean(KEY_NOTIFY_NEW_STORY, false)
    }

    fun setFreeReadShowed(context: Context, userId: String, value: Boolean) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_FREE_READ_SHOWED, value)
            .apply()
    }

    fun isFreeReadShowed(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .getBoolean(KEY_FREE_READ_SHOWED, false)
    }

    fun setTutorialUnlockerShowed(context: Context, userId: String, value: Boolean) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_TUTORIAL_UNLOCKER_SHOWED, value)
            .apply()
    }

    fun isTutorialUnlockerShowed(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .getBoolean(KEY_TUTORIAL_UNLOCKER_SHOWED, false)
    }

    /**
     * The key joins the constant and the bundle id with no separator, e.g. bundle "pack1" is kept
     * under "purchased_ebookpack1"; the purchase JSON is stored as given.
     */
    fun setPurchasedEbook(
        context: Context,
        userId: String,
        skuBundle: String,
        purchaseJson: String
    ) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE).edit()
            .putString(KEY_PURCHASED_EBOOK + skuBundle, purchaseJson)
            .apply()
    }

    fun removePurchasedEbook(context: Context, userId: String, skuBundle: String) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE).edit()
            .remove(KEY_PURCHASED_EBOOK + skuBundle)
            .apply()
    }

    /**
     * Returns an empty string, never null, when nothing is stored for the bundle.
     */
    fun getPurchasedEbook(
        context: Context,
        userId: String,
        skuBundle: String
    ): String {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .getString(KEY_PURCHASED_EBOOK + skuBundle, "") ?: ""
    }

    fun setShouldRefreshFavorite(context: Context, userId: String, value: Boolean) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_REFRESH_FAVORITE, value)
            .apply()
    }

    fun shouldRefreshFavorite(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .getBoolean(KEY_REFRESH_FAVORITE, false)
    }

    /**
     * The value is force-unwrapped, so passing null throws NullPointerException before anything is
     * written. The flag lives in a fixed file shared by all users.
     */
    fun setShouldRefreshEbookPromotion(context: Context, b: Boolean?) {
        context.getSharedPreferences(KEY_EBOOK_PROMOTION, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_REFRESH_EBOOK_PROMOTION, b!!)
            .apply()
    }

    fun shouldRefreshEbookPromotion(context: Context): Boolean {
        return context.getSharedPreferences(KEY_EBOOK_PROMOTION, Context.MODE_PRIVATE)
            .getBoolean(KEY_REFRESH_EBOOK_PROMOTION, false)
    }

    /**
     * Serialized with Gson and overwritten whole on each call.
     */
    fun setSupportWriterStatus(context: Context, userId: String, data: SupportWriterStatusModel) {
        val dataSupportStr = Gson().toJson(data)
        context.getSharedPreferences(userId, Context.MODE_PRIVATE).edit()
            .putString(KEY_SUPPORT_WRITER_STATUS, dataSupportStr)
            .apply()
    }

    fun getSupportWriterStatus(
        context: Context,
        userId: String
    ): SupportWriterStatusModel? {
        val supportWriterStatusStr = context
            .getSharedPreferences(userId, Context.MODE_PRIVATE)
            .getString(KEY_SUPPORT_WRITER_STATUS, "")
        // When nothing is stored, the default empty string reaches Gson, which returns null for
        // empty input; this is why the result is nullable.
        return Gson().fromJson(supportWriterStatusStr, SupportWriterStatusModel::class.java)
    }

    fun saveTuntapCount(context: Context, userId: String, chapterId: String, count: Int) {
        // A count of zero removes the chapter entry instead of storing 0. Because getTuntapCount
        // defaults to 0, both cases read the same, and getAllTuntapCount then lists only chapters
        // with non-zero counts.
        if (count == 0) {
            removeTuntapCount(context, userId, chapterId)
        } else {
            getPrefTuntapCount(context, userId).edit()
                .putInt(chapterId, count)
                .apply()
        }
    }

    fun getTuntapCount(context: Context, userId: String, chapterId: String): Int {
        return getPrefTuntapCount(context, userId).getInt(chapterId, 0)
    }

    private fun removeTuntapCount(context: Context, userId: String, chapterId: String) {
        getPrefTuntapCount(context, userId).edit()
            .remove(chapterId)
            .apply()
    }

    fun getAllTuntapCount(context: Context, userId: String): Map<String, Int>? {
        // The unchecked cast relies on every value in this file being an Int, which holds while
        // saveTuntapCount is its only writer; the result maps chapter id to count.
        return getPrefTuntapCount(context, userId).all as MutableMap<String, Int>?
    }

    private fun getPrefTuntapCount(context: Context, userId: String): SharedPreferences {
        // Each user gets a separate file, e.g. user "u1" uses "pref_tuntap_count_u1".
        return context.getSharedPreferences("${PREF_TUNTAP_COUNT}_${userId}", Context.MODE_PRIVATE)
    }

    /**
     * Kept in its own per-user file rather than in the user's main file.
     */
    fun hasImportedTransaction(context: Context, userId: String): Boolean {
        return context.getSharedPreferences("${PREF_IMPORTED_TRANSACTION}_${userId}", Context.MODE_PRIVATE)
            .getBoolean(KEY_HAS_IMPORTED_TRANSACTION, false)
    }

    fun setHasImportedTransaction(context: Context, userId: String, value: Boolean) {
        context.getSharedPreferences("${PREF_IMPORTED_TRANSACTION}_${userId}", Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_HAS_IMPORTED_TRANSACTION, value)
            .apply()
    }

    /**
     * Stores the mode's position number, not its name. getNovelMode maps it back through
     * NovelMode.getNovelMode and reads 0 when nothing was saved.
     */
    fun setNovelMode(context: Context, userId: String, novelMode: NovelMode) {
        context.getSharedPreferences("${PREF_NOVEL_MODE}_${userId}", Context.MODE_PRIVATE).edit()
            .putInt(KEY_NOVEL_MODE, novelMode.position)
            .apply()
    }

    fun getNovelMode(context: Context, userId: String): NovelMode {
        val mode = context.getSharedPreferences("${PREF_NOVEL_MODE}_${userId}", Context.MODE_PRIVATE)
            .getInt(KEY_NOVEL_MODE, 0)
        return NovelMode.getNovelMode(mode)
    }

    fun isNovelTapDialogShowed(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .getBoolean(KEY_IS_NOVEL_TAP_DIALOG_SHOWED, false)
    }

    /**
     * Unlike isNovelTapDialogShowed, this checks only whether the key exists, so it returns true
     * once any value has been written, even false.
     */
    fun hasNovelTapDialogShowed(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .contains(KEY_IS_NOVEL_TAP_DIALOG_SHOWED)
    }

    fun setNovelTapDialogShowed(context: Context, userId: String) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_IS_NOVEL_TAP_DIALOG_SHOWED, true)
            .apply()
    }

    /**
     * Takes an explicit value, so unlike the other tutorial setters it can also reset the flag to
     * false.
     */
    fun setNovelTapTutorialShowed(context: Context, userId: String, value: Boolean) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_HAS_SHOWED_TUTORIAL, value)
            .apply()
    }

    fun isNovelTapTutorialShowed(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .getBoolean(KEY_HAS_SHOWED_TUTORIAL, false)
    }

    fun setNovelTapShareQuoteTutorialShowed(context: Context, userId: String) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_IS_NOVEL_TAP_SHARE_QUOTE_TUTORIAL_SHOWED, true)
            .apply()
    }

    fun isNovelTapShareQuoteTutorialShowed(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .getBoolean(KEY_IS_NOVEL_TAP_SHARE_QUOTE_TUTORIAL_SHOWED, false)
    }

    fun setNovelShareQuoteTutorialShowed(context: Context, userId: String) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_IS_NOVEL_SHARE_QUOTE_TUTORIAL_SHOWED, true)
            .apply()
    }

    fun isNovelShareQuoteTutorialShowed(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .getBoolean(KEY_IS_NOVEL_SHARE_QUOTE_TUTORIAL_SHOWED, false)
    }

    fun isAlreadyShowCountdownTooltip(context: Context, userId: String): Boolean {
        return context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .getBoolean(KEY_IS_ALREADY_SHOW_COUNTDOWN_TOOLTIP, false)
    }

    fun setAlreadyShowCountdownTooltip(context: Context, userId: String) {
        context.getSharedPreferences(userId, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_IS_ALREADY_SHOW_COUNTDOWN_TOOLTIP, true)
            .apply()
    }

    /**
     * Uses the file named by the id from AppConfig instead of a user-id argument, with the key
     * supplied by the caller.
     */
    fun isAlreadyShown(context: Context, forKey: String): Boolean {
        return context.getSharedPreferences(AppConfig.getInstance().getMelnevexId(), Context.MODE_PRIVATE)
            .getBoolean(forKey, false)
    }

    fun setIsAlreadyShown(context: Context, forKey: String) {
        context.getSharedPreferences(AppConfig.getInstance().getMelnevexId(), Context.MODE_PRIVATE)
            .edit()
            .putBoolean(forKey, true)
            .apply()
    }

    fun setModalIsAlreadyShown(context: Context, forKey: String) {
        // Stamps the two-digit day of month at the current local offset, e.g. "07". It goes under
        // one key shared by every modal flag in this file, so marking any modal moves the stored
        // day for all of them.
        val currentTime = DateTimeFormatter.ofPattern("dd").format(OffsetDateTime.now())
        val sharedPrefs = context.getSharedPreferences(
            AppConfig.getInstance().getMelnevexId(),
            Context.MODE_PRIVATE
        )
        if (sharedPrefs == null) return
        val editor = sharedPrefs.edit()
        editor.putBoolean(forKey, true)
        editor.putString(KEY_IS_CURRENT_TIME_READ, currentTime)
        editor.apply()
    }

    /**
     * The flag only counts on the stored day of the month; any other day returns false. A missing or
     * non-numeric stored day returns false before the flag is read.
     */
    fun isModalAlreadyShown(context: Context, forKey: String): Boolean {
        val sharedPrefs = context.getSharedPreferences(
            AppConfig.getInstance().getMelnevexId(),
            Context.MODE_PRIVATE
        )
        val lastTimeAlert = sharedPrefs.getString(KEY_IS_CURRENT_TIME_READ, "")
        // For example, a stored "07" becomes 7 and matches getCurrentDate only on a 7th, in this
        // month or any other.
        val lastTimeAlertInt = lastTimeAlert?.toIntOrNull() ?: return false
        return if (getCurrentDate() != lastTimeAlertInt) {
            false
        } else {
            sharedPrefs.getBoolean(forKey, false)
        }
    }

    /**
     * Returns a day of month from 1 to 31, taken after the getUtcToZoneDefault conversion. It is
     * compared with the days stored by setModalIsAlreadyShown and setDailyCheckinIsAlreadyShown.
     */
    fun getCurrentDate(): Int {
        val currentTime = OffsetDateTime.now()
        return currentTime.getUtcToZoneDefault().dayOfMonth
    }

    fun setIsEditEmail(context: Context, value: Boolean) {
        context.getSharedPreferences(AppConfig.getInstance().getMelnevexId(), Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KEY_ORIGINAL_EMAIL, value)
            .apply()
    }

    fun isEditEmail(context: Context): Boolean {
        return context.getSharedPreferences(AppConfig.getInstance().getMelnevexId(), Context.MODE_PRIVATE)
            .getBoolean(KEY_ORIGINAL_EMAIL, false)
    }

    fun isMaintainAlreadyShown(context: Context): Boolean {
        return context.getSharedPreferences(KEY_IS_MODAL_MAINTENACE, Context.MODE_PRIVATE)
            .getBoolean(DISPLAY_MODAL_MAINTENACE, false)
    }

    /**
     * Writes to a fixed file shared by all users rather than a per-user one; passing false clears
     * the flag.
     */
    fun setIsMaintainAlreadyShown(context: Context, value: Boolean = true) {
        val sharedPrefs = context.getSharedPreferences(KEY_IS_MODAL_MAINTENACE, Context.MODE_PRIVATE)
        if (sharedPrefs == null) return
        val editor = sharedPrefs.edit()
        editor.putBoolean(DISPLAY_MODAL_MAINTENACE, value)
        editor.apply()
    }

    /**
     * Stores today's two-digit day of month under its own key, separate from the day shared by the
     * modal flags.
     */
    fun setDailyCheckinIsAlreadyShown(context: Context) {
        val currentTime = DateTimeFormatter.ofPattern("dd").format(OffsetDateTime.now())
        val sharedPrefs = context.getSharedPreferences(
            AppConfig.getInstance().getMelnevexId(),
            Context.MODE_PRIVATE
        )
        if (sharedPrefs == null) return
        val editor = sharedPrefs.edit()
        editor.putString(KEY_DAYLY_CHECKIN, currentTime)
        editor.apply()
    }

    fun isDailyCheckinAlreadyShown(context: Context): Boolean {
        val sharedPrefs = context.getSharedPreferences(
            AppConfig.getInstance().getMelnevexId(),
            Context.MODE_PRIVATE
        )
        val lastTimeAlert = sharedPrefs.getString(KEY_DAYLY_CHECKIN, "0")
        val lastTimeAlertInt = lastTimeAlert?.toIntOrNull() ?: return false
        // Returns false on the stored day itself; on any other day the answer comes from
        // delayCheckIn. On first run the default "0" parses to 0, which no day of month equals, so
        // delayCheckIn decides. A stored value that fails to parse returns false.
        return if (getCurrentDate() == lastTimeAlertInt) {
            false
        } else {
            delayCheckIn()
        }
    }

    private fun delayCheckIn(): Boolean {
        // The cutoff is a per-id minute offset after local midnight: a numeric id modulo 120, e.g.
        // id 1234567 gives 7, so the result turns true after 00:07. A null, non-numeric or
        // beyond-Int id gives 0. A negative id gives a negative remainder, which puts the cutoff
        // before midnight.
        val delay = (AppConfig.getInstance().getMelnevexId()?.toIntOrNull() ?: 0) % 120
        // Midnight is built from today's local date and the current offset, so the cutoff follows
        // the device clock and zone.
        val time = OffsetDateTime.of(LocalDate.now(), LocalTime.of(0, 0, 0), OffsetDateTime.now().offset).plusMinutes(delay.toLong())
        return OffsetDateTime.now().isAfter(time)
    }

    fun isAboutMeAlertAlreadyShown(context: Context): Boolean {
        return context.getSharedPreferences(AppConfig.getInstance().getMelnevexId(), Context.MODE_PRIVATE)
            .getBoolean(DISPLAY_MODAL_ABOUTME, false)
    }

    fun setIsAboutMeAlertAlreadyShown(context: Context, value: Boolean = true) {
        val sharedPrefs = context.getSharedPreferences(AppConfig.getInstance().getMelnevexId(), Context.MODE_PRIVATE)
        if (sharedPrefs == null) return
        val editor = sharedPrefs.edit()
        editor.putBoolean(DISPLAY_MODAL_ABOUTME, value)
        editor.apply()
    }

    fun setCheckedIn(context: Context) {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        val prefs = context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)
        if (prefs == null) return

        val currentTime = OffsetDateTime.now()

        // Stores the full current time in the getUtcServerFormat format rather than just a day, so
        // isCheckedInToday can compare whole calendar dates. Without a UserStorage id, nothing is
        // written.
        prefs.edit {
            putString(
                KEY_LATEST_DAILY_CHECKIN,
                currentTime.getUtcServerFormat()
            )
        }
    }

    fun isCheckedInToday(context: Context): Boolean {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return false
        val prefs = context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)
        if (prefs == null) return false

        val latestCheckInTime = prefs.getString(KEY_LATEST_DAILY_CHECKIN, "")
        if (latestCheckInTime.isNullOrEmpty()) return false
        val passedDate =
            latestCheckInTime.parseToUtcTimeZone().toLocalDate()
        val currentDate = OffsetDateTime.now().toLocalDate()
        // True when today's local date is not after the stored date, i.e. the same day or a stored
        // date in the future. For example, a check-in stored on the 6th reads true that day and
        // false on every later date.
        return currentDate.isAfter(passedDate).not()
    }

    fun saveItemInboxCount(context: Context, count: Int) {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        val prefs = context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)
        if (prefs == null) return

        // Skipped when UserStorage has no id; hasItemInbox only tests this count against zero.
        prefs.edit { putInt(KEY_INBOX_COUNT, count) }
    }

    fun hasItemInbox(context: Context): Boolean {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return false
        val prefs = context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)
        if (prefs == null) return false
        return prefs.getInt(KEY_INBOX_COUNT, 0) > 0
    }

    fun isAutoPurchaseAlreadyShown(context: Context): Boolean {
        return context.getSharedPreferences(AppConfig.getInstance().getMelnevexId(), Context.MODE_PRIVATE)
            .getBoolean(DISPLAY_AUTO_PURCHASE, false)
    }

    /**
     * The default argument sets the flag; passing false clears it.
     */
    fun setIsAutoPurchaseShown(context: Context, value: Boolean = true) {
        val sharedPrefs = context.getSharedPreferences(
            AppConfig.getInstance().getMelnevexId(),
            Context.MODE_PRIVATE
        )
        if (sharedPrefs == null) return
        val editor = sharedPrefs.edit()
        editor.putBoolean(DISPLAY_AUTO_PURCHASE, value)
        editor.apply()
    }

    fun isIntroFeaturesAlreadyShow(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences(KEY_IS_MODAL_INTRO_FEATURES, Context.MODE_PRIVATE)
        val alertDialogDisplay = sharedPreferences.getBoolean(DISPLAY_MODAL_INTRO_FEATURES, false)
        // The version in the bundled newfeature.json is compared with the version saved by
        // setIsIntroFeaturesAlreadyShow. For example, asset version 27 with nothing saved reads
        // the default 25, so the result is false. After the setter saves 27, the stored flag is
        // returned until the asset's version rises to 28.
        val jsonData = getJsonDataFromAsset(context, "newfeature.json")
        val model = Gson().fromJson(jsonData, DataNewFeatureModel::class.java)
        val currentVersion = model.version
        val oldVersion = sharedPreferences.getInt(DISPLAY_MODAL_VERSION_NUMBER, 25)
        return if (currentVersion > oldVersion) { // It means new version of NewFeatures modal dialog is released
            false
        } else {
            alertDialogDisplay
        }
    }

    private fun getJsonDataFromAsset(context: Context, fileName: String): String? {
        return try {
            // Reads the whole asset as text; an IOException, such as a missing file, is printed
            // and yields null.
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch ( ioException: IOException) {
            ioException.printStackTrace()
            null
        }
    }

    fun setIsIntroFeaturesAlreadyShow(context: Context, value: Boolean = true) {
        val sharedPrefs = context.getSharedPreferences(KEY_IS_MODAL_INTRO_FEATURES, Context.MODE_PRIVATE)
        if (sharedPrefs == null) return
        val editor = sharedPrefs.edit()
        editor.putBoolean(DISPLAY_MODAL_INTRO_FEATURES, value)
        val jsonData = getJsonDataFromAsset(context, "newfeature.json")
        val model = Gson().fromJson(jsonData, DataNewFeatureModel::class.java)
        // Saves the current asset version in the same edit as the flag, so one apply() writes both
        // together.
        editor.putInt(DISPLAY_MODAL_VERSION_NUMBER, model.version)
        editor.apply()
    }

    fun resetStackKeyUsageCount(context: Context) {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return
        val prefs = context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)
        if (prefs == null) return

        // Sets the count to 0 instead of removing the key, so the next getStackKeyUsageCount
        // returns 1 whatever default it is given.
        prefs.edit { putInt(KEY_STACK_KEY_COUNT, 0) }
    }

    fun getStackKeyUsageCount(context: Context, default: Int = 0): Int {
        val melnevexId = UserStorage.getMelnevexIdOrNull() ?: return 0
        val prefs = context.getSharedPreferences(melnevexId, Context.MODE_PRIVATE)
        if (prefs == null) return 0

        // Reading also increments: each call stores and returns one more than the last, so two
        // calls after a reset return 1 and then 2. The default applies only when the key is
        // absent, e.g. default 5 gives 6 on first use. Without a UserStorage id, the method
        // returns 0 and writes nothing.
        val count = prefs.getInt(KEY_STACK_KEY_COUNT, default) + 1
        prefs.edit { putInt(KEY_STACK_KEY_COUNT, count) }

        return count
    }

    /**
     * Callback for getReadInformationListener: it can be called once at registration and again
     * after each later change to the user's preference file.
     */
    interface OnListReadListener {
        fun onListReadInfo(info: ListReadedInfo)
    }
}
