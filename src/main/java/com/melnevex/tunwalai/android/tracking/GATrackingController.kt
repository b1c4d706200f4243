/*
 * Sends screen views and events to three analytics backends: Google Analytics through a lazily
 * created Tracker, Firebase Analytics, and AppsFlyer. One shared instance holds the Tracker, which
 * getTracker builds on first use from the R.xml.global_tracker configuration and reuses
 * afterwards. tagScreenAnalytic reports to Firebase and then Google Analytics. tagEventAnalytics
 * fans one category and action pair out to all three backends, with AppsFlyer reached by
 * converting the Firebase Bundle into a map. The nested enums supply the screen names and category
 * and event strings that callers pass in.
 */
package com.melnevex.tunwalai.android.tracking

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.melnevex.tunwalai.android.dev.ezy.R

/**
 * Example to use:
 * GATrackingController.Instant.tagEventAnalytics(context ,"try read", "5555" )
 *
 */
class GATrackingController {

    /**
     * Instant, instantValue and obtainInstant all return the same object, so every access path
     * shares one Tracker.
     */
    companion object {
        val Instant = GATrackingController()

        @get:JvmName("instantValue")
        val instant: GATrackingController
            get() = Instant

        @JvmName("obtainInstant")
        fun getInstant(): GATrackingController = Instant
    }

    /**
     * Stays null until the first getTracker call and is then kept for the life of this instance.
     */
    var mTracker: Tracker? = null

    fun getTracker(context: Context): Tracker? {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.global_tracker)
        }
        return mTracker
    }


    /**
     * Each constant maps to the display name reported as the screen. CATEGORY and EBOOK_CATEGORY
     * contain a %s placeholder, so their values are format patterns that need filling before use.
     */
    enum class SCREEN_NAME(val screenName: String) {
        HOME_ACTIVITY("Home"),
        READER_ACTIVITY("Chapter"),
        SUPPORT_CHAPTER_ACTIVITY("Access Chapter"),
        STORY_DETAIL_ACTIVITY("Story"),
        COMMENT_ACTIVITY("Comment"),
        PROFILE_ACTIVITY("Profile"),
        KEY_REMAINING("User key"),
        WRITER_PROFILE("WriterProfile"),
        SEARCH("Search"),
        WHEEL_HUNZA("Wheel Hunza"),
        STORY_CATEGORIES("Categories"),
        LOGIN("Login"),
        SELECT_PAYMENT("Select Payment"),
        SIGNIN("Sign In"),
        TOP_CHART_MOST_VIEW("TopChart MostView"),
        MEMBER_PROFILE("Member profile"),
        SETTING("Settings"),
        FAVORITE("Favorite"),
        MY_COIN("My Coin"),
        USER_FOLLOWING("User following"),
        TOP_CHART_CATEGORY("Top Chart Category list"),
        LOCK_SCREEN("Lock Screen"),
        BLOG("Blog"),
        AIS_SMS_PAYMENT("AIS Sms Payment"),
        REPORT_STORY("แจ้งนิยายไม่เหมาะสม"),
        REPORT_EBOOK("แจ้งอีบุ๊กไม่เหมาะสม"),
        REPORT_COMIC("แจ้งการ์ตูนไม่เหมาะสม"),
        SIGNUP("Sign Up"),
        TRUE_MOVE_PAYMENT("TrueMove Payment"),
        TOP_VIEW("Top view"),
        USER_FOLLOWER("User follower"),
        COIN_EXCHANGE_VIP("coin_exchange_vip"),
        EDIT_PROFILE("Edit profile"),
        COIN_HISTORY("Coin history"),
        GOLDEN_WRITER("นักเขียนเหรียญทอง"),
        FORGET_PASSWORD("Forgot Password"),
        COUPON("Coupon"),
        TOP_STORY_COIN("Top story coin"),
        TOP_WRITER_COIN("Top writer coin"),
        SEE_ALL_TOP_WRITER_COIN("See All Top writer coin"),
        TRUE_MONEY_PAYMENT("TrueMoney Payment"),
        BLOG_LIST("Blog list"),
        TOP_STAR("Top star"),
        MY_HISTORY("History"),
        WRITER_STORY("Writer story"),
        WRITER_EBOOK("Writer ebook"),
        REGISTER_SUPPORT_WRITER("Register support writer"),
        CONTACT_TUN("Contact tunwalai"),
        EBOOK_DETAIL("Ebook detail"),
        EBOOK_CATEGORIES("Ebook categories"),
        EDIT_EBOOK_DETAIL("Edit ebook details"),
        IMPORT_EBOOK("Import ebook"),
        PUBLISH_EBOOK("Publish ebook"),
        CREATE_EBOOK("Create ebook"),
        REVIEW_EBOOK("Review ebook"),
        PURCHASE_HISTORY("Purchase history"),
        WRITER_REPORT("Writer report"),
        WISHLIST("Wish list"),
        MY_LIB("My library"),
        PROMOTION_EBOOK("Promotion ebook"),
        TOP_UP_COIN("Coin topup"),
        TOP_UP_GOOGLEPLAY("GooglePlay topup"),
        CATEGORY_LIST("Category list"),
        EBOOK_PAYMENT("Ebook Payment"),
        NEW_SEE_ALL("New Rank See All"),
        CATEGORY("Category %s"),
        EBOOK_CATEGORY("Ebook Category %s"),
        PREVIEW_EBOOK("Preview Ebook"),
        READER_EBOOK("Reader Ebook"),
        READER_SAMPLE_EBOOK("Reader Sample Ebook"),
        TOC_EBOOK("TOC Ebook"),
        RESTORE_PURCHASE("Restore Purchase"),
        MYSTORY("My Story"),
        STORY_OF_WRITER("Story of Writer"),
        PURCHASED_EBOOK("Purchased Ebook"),
        ALL_MY_STORY("All My Story"),
        TOC_NOVEL("TOC Novel"),
        EbookStoryListActivity("EbookStoryListActivity"),
        NOVEL_RECOMMEND("Novel Recommend"),
        VERIFY_EMAIL("Verify Email"),
        REVENUE("REVENUE DETAIL"),
        MISSON_EVENT_VIEW("Misson Event WebView"),
        PINTO_DESC("PINTO_DESC")

    }

    /**
     * Pairs a category with an event name. Several constants share the literal event name
     * "undefined", so only their category tells them apart.
     */
    enum class EVENT_NAME(val categoryName: String, val eventName: String) {
        PURCHASE_EBOOK("ebook", "purchase ebook"),
        ADD_TO_WISHLIST_EBOOK("ebook", "add to wishlist"),
        TRY_READ_EBOOK("ebook", "try read"),

        PURCHASE_STORY("story", "purchase story"),
        ADD_TO_MY_LIB("story", "add to library"),
        START_TO_READ("story", "start to read"),

        STORY_SEE_ALL("story", "undefined"),
        EBOOK_SEE_ALL("ebook", "undefined"),

        STORY_WIDGET_SECTION("story_section", "undefined"),
        EBOOK_WIDGET_SECTION("ebook_section", "undefined"),

        MODE_LOCK("mode_lock", "undefined"),
        MODE_UNLOCK("mode_unlock", "undefined"),

        READ_NOVEL("reader", "open_read_style_novel"),
        READ_NOVEL_TAP("reader", "open_read_style_noveltap"),
    }

    /**
     * Copies every Bundle entry into a map, turning null values into "" because the map holds
     * non-null values. For example, {"try read": "5555"} is sent to AppsFlyer unchanged.
     */
    fun trackingAppsFlyer(bundle: Bundle, context: Context, eventName: String) {
        var params = mutableMapOf<String, Any>()

        bundle.keySet().forEach { key ->
            params[key] = bundle.get(key) ?: ""
        }
        AppsFlyerLib.getInstance().trackEvent(context, eventName, params)
    }

    /**
     * Reports to Firebase first. The Activity cast throws for a non-Activity context, but any
     * exception is swallowed, so Google Analytics is still tried.
     */
    fun tagScreenAnalytic(context: Context, screenName: String?) {
        try {
            FirebaseAnalytics.getInstance(context).setCurrentScreen(context as Activity, screenName, null /* class override */)
        } catch (e: Exception) {
        }
        // A null or empty name stops only the Google Analytics part; Firebase has already been
        // called with it.
        if (screenName.isNullOrEmpty())
            return

        val tracker = getTracker(context)

        if (tracker != null) {
            // The screen name is set on the shared tracker before the hit is sent, so the hit
            // carries it and later hits from this tracker inherit it too.
            tracker?.setScreenName(screenName)
        }

        if (tracker != null) {
            // Every screen view hit carries custom dimension 1 with the same fixed string.
            tracker?.send(HitBuilders.ScreenViewBuilder().setCustomDimension(1, "TUNWALAI_222").build())
        }
    }

    /**
     * Sends one category and action pair to all three backends. For example, ("try read", "5555")
     * logs the Firebase event "try read" with parameter "try read" set to "5555". It sends the
     * same pair to AppsFlyer and sends a Google Analytics event with category "try read" and
     * action "5555".
     */
    fun tagEventAnalytics(context: Context, categoryName: String, actionName: String) {
        val param = Bundle()
        param.putString(categoryName, actionName)
        FirebaseAnalytics.getInstance(context).logEvent(categoryName, param)
        // Reuses the Bundle built for Firebase, so AppsFlyer receives exactly the same key and
        // value.
        trackingAppsFlyer(param, context, categoryName)
        val trackerC = getTracker(context)
        if (trackerC != null) {
            trackerC.send(HitBuilders.EventBuilder()
                    .setCategory(categoryName)
                    .setAction(actionName).build())
        }
    }


}
