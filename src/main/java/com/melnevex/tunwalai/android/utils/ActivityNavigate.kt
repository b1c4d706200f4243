/*
 * Central navigation helper for the app's screens. Each method builds an explicit Intent for one
 * screen, puts in the string-keyed extras that screen takes, and starts it, or shows a dialog or
 * bottom sheet. onOpenActivityByScheme is the main entry for links. It parses a tunwalai URI,
 * picks a branch from the authority, path and query, and forwards to the other open and navigate
 * methods; other schemes go to a custom tab or the system viewer. The two position-based online
 * readers first write the story model to a file in filesDir, so their intents carry only ids and
 * flags. Any method given a request code, or that casts to Activity, needs an Activity context.
 */
package com.melnevex.tunwalai.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import android.widget.Toast

import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.library.writer.novel.utils.SharePrefNovelUtils
import com.melnevex.shared.models.EBookPaymentResult
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.review.ReviewInfoDisplayedModel
import com.melnevex.tunwalai.android.activity.BlogDetailActivity
import com.melnevex.tunwalai.android.activity.BookDisplayInfo
import com.melnevex.tunwalai.android.activity.BlogSeeAllActivity
import com.melnevex.tunwalai.android.activity.CategoryActivity
import com.melnevex.tunwalai.android.activity.ComicCategoryActivity
import com.melnevex.tunwalai.android.activity.ComicDetailActivity
import com.melnevex.tunwalai.android.activity.ComicReaderActivity
import com.melnevex.tunwalai.android.activity.CommentActivity
import com.melnevex.tunwalai.android.activity.CouponActivity
import com.melnevex.tunwalai.android.activity.EBookCategoryActivity
import com.melnevex.tunwalai.android.activity.EbookAllListActivity
import com.melnevex.tunwalai.android.activity.EbookReaderActivity
import com.melnevex.tunwalai.android.activity.FavoriteWriterActivity
import com.melnevex.tunwalai.android.activity.GoldenWriterActivity
import com.melnevex.tunwalai.android.activity.InventoryActivity
import com.melnevex.tunwalai.android.activity.MainCategoryActivity
import com.melnevex.tunwalai.android.activity.MyProfileActivity
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.activity.RecommendHomeActivity
import com.melnevex.tunwalai.android.activity.SearchAllActivity
import com.melnevex.tunwalai.android.activity.StoryDetailActivityV3
import com.melnevex.tunwalai.android.activity.UserFollowerActivity
import com.melnevex.tunwalai.android.activity.UserFollowingActivity
import com.melnevex.tunwalai.android.activity.WebViewActivity
import com.melnevex.tunwalai.android.activity.WriterProfileActivity
import com.melnevex.tunwalai.android.activity.WriterTopProfitActivity
import com.melnevex.tunwalai.android.activity.ebook.EbookDetailActivityV2
import com.melnevex.tunwalai.android.activity.ebook.flashsale.EBookFlashSaleActivity
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.activity.payment.PaymentActivityV2
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.TopUpStoreActivity
import com.melnevex.tunwalai.android.ebook.EbookNovelTapReaderActivity
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.category.comic.CategoryComicItemActivity
import com.melnevex.tunwalai.android.flow.fanboard.FanBoardChatActivity
import com.melnevex.tunwalai.android.flow.review.AllReviewEBookActivity
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.WriteReviewEBookDialog
import com.melnevex.shared.models.review.database.ReviewInfoModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.tunwalai.android.flow.review.reply.ReplyReviewDialog
import com.melnevex.tunwalai.android.flow.section.SectionSeeAllActivity
import com.melnevex.tunwalai.android.flow.tunlist.detail.TunListDetailActivity
import com.melnevex.tunwalai.android.flow.tunlist.seemore.TunListSeeMoreActivity
import com.melnevex.tunwalai.android.fragment.BaseCommentFragment
import com.melnevex.tunwalai.android.fragment.CreateChapterBottomSheetDialogFragment
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.listener.ActivityNavigateListener
import com.melnevex.tunwalai.android.offline.ui.OfflineComicDetailV2Activity
import com.melnevex.tunwalai.android.offline.ui.OfflineComicReaderActivity
import com.melnevex.tunwalai.android.offline.ui.OfflineReaderActivity
import com.melnevex.tunwalai.android.offline.ui.OfflineStoryDetailV2Activity
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController.EventSource
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle

import java.io.File
import java.io.IOException
import java.nio.charset.Charset

import model.NovelMode

import org.apache.commons.io.FileUtils

/**
 * Implements ActivityNavigateListener. The constructor is private, so the companion's instance is
 * the only way to get an object, and every caller shares that one object. The class keeps no
 * fields of its own, so calls do not depend on each other's order.
 */
class ActivityNavigate private constructor() : ActivityNavigateListener {
    override fun onOpenSearchAllActivity(context: Context, searchType: SearchAllActivity.SearchType) {
        // Building the intent for this screen is left entirely to SearchAllActivity.launch; the
        // search type is forwarded unchanged.
        SearchAllActivity.launch(context, searchType)
    }

    override fun onOpenCommentActivity(
        context: Activity,
        currentId: String?,
        commentType: BaseCommentFragment.CommentType,
        comment_request_code: Int
    ) {
        // A null id is turned into an empty string first, so null and empty ids both take the
        // toast path. Only a non-empty id opens the comment screen.
        if (!TextUtils.isEmpty(currentId ?: "")) {
            val commentIntent = Intent(context, CommentActivity::class.java)
            // The id and the comment type travel under CURRENT_ID_KEY and CURRENT_TYPE_KEY. Any
            // change to these keys must be made on the CommentActivity side as well.
            commentIntent.putExtra("CURRENT_ID_KEY", currentId)
            commentIntent.putExtra("CURRENT_TYPE_KEY", commentType)
            // The screen is started for a result, so the caller's onActivityResult receives
            // comment_request_code. This is why the parameter is an Activity rather than any
            // Context.
            context.startActivityForResult(commentIntent, comment_request_code)
        } else {
            Toast.makeText(context, context.getString(R.string.error_comment), Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onOpenMyProfileActivity(context: Context) {
        val myProfileIntent = Intent(context, MyProfileActivity::class.java)
        context.startActivity(myProfileIntent)
    }

    override fun onOpenWriterActivity(context: Context, writerID: String) {
        val writerProfileIntent = Intent(context, WriterProfileActivity::class.java)
        writerProfileIntent.putExtra("WRITER_ID_KEY", writerID)
        context.startActivity(writerProfileIntent)
    }

    /**
     * Opens the novel reader for an already loaded story. ReaderActivity.getIntent builds the
     * extras from storyDetail.id, isPurchased is always passed as false, and the result comes back
     * to the activity under requestCodeUpdate.
     */
    fun onOpenReaderActivity(
        activity: Activity,
        requestCodeUpdate: Int,
        storyDetail: StoryDetailModel,
        chapterID: String?,
        isPreview: Boolean = false,
        showAllChapter: Boolean,
        shouldNavigateToComment: Boolean = false,
        shouldShowAskReadToNewChapterDialog: Boolean = false
    ) {
        // Only the story id, the chapter and the flags are handed to getIntent. The rest of the
        // model is not passed on by this overload.
        activity.startActivityForResult(
            ReaderActivity.getIntent(
                activity, storyDetail.id, chapterID, isPreview, showAllChapter,
                isPurchased = false, shouldNavigateToComment = shouldNavigateToComment
            ), requestCodeUpdate
        )
    }

    /**
     * Opens the comic detail screen. chapterID and the optional tracking values (source,
     * eventRecommend, amplitudeBundle) are added only when non-null, so the receiving screen finds
     * them absent rather than null. The two boolean flags are always put.
     */
    fun onOpenComicStoryDetailActivity(
        context: Context,
        storyID: String,
        title: String,
        chapterID: String? = null,
        shouldNavigateToComment: Boolean = false,
        shouldShowAskReadToNewChapterDialog: Boolean = false,
        requestCode: Int? = null,
        source: EventSource? = null,
        eventRecommend: String? = null,
        amplitudeBundle: AmplitudeBundle? = null
    ) {
        // An empty id stops here with the story error toast, before any Crashlytics key or intent
        // is made.
        if (TextUtils.isEmpty(storyID)) {
            Toast.makeText(context, context.getString(R.string.error_story), Toast.LENGTH_SHORT).show()
            return
        }
        // Records the story and chapter being opened as a Crashlytics custom key, so a later crash
        // report shows the last detail opened. A null chapter is written as the text null by
        // string interpolation.
        FirebaseCrashlytics.getInstance()
            .setCustomKey("ClickComicStoryDetail", "$storyID chapter $chapterID")
        val storyDetailIntent = Intent(context, ComicDetailActivity::class.java)
        // STORY_ID_KEY, STORY_TITLE_KEY and CHAPTER_ID_KEY are the same keys the novel detail
        // screen receives in onOpenStoryDetailActivity.
        storyDetailIntent.putExtra("STORY_ID_KEY", storyID)
        storyDetailIntent.putExtra("STORY_TITLE_KEY", title)
        if (chapterID != null) {
            storyDetailIntent.putExtra("CHAPTER_ID_KEY", chapterID)
        }
        source?.let {
            // Only the source string of the EventSource is sent, not the object itself.
            storyDetailIntent.putExtra("extra_event_source", it.source)
        }
        eventRecommend?.let {
            storyDetailIntent.putExtra("extra_event_recommend", it)
        }
        amplitudeBundle?.let {
            storyDetailIntent.putExtra("extra_amplitude_bundle", it)
        }
        // The comment flag and the new-chapter-dialog flag go under fully qualified key names
        // shared with the novel detail and reader screens.
        storyDetailIntent.putExtra(
            "com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT",
            shouldNavigateToComment
        )
        storyDetailIntent.putExtra(
            "com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG",
            shouldShowAskReadToNewChapterDialog
        )

        // Without a request code any Context works. With one, the context is cast to Activity, and
        // a non-Activity context throws ClassCastException here.
        if (requestCode == null) {
            context.startActivity(storyDetailIntent)
        } else {
            (context as Activity).startActivityForResult(storyDetailIntent, requestCode)
        }
    }

    /* MANGA */

    fun onOpenComicReaderActivity(
        activity: Activity,
        requestCodeUpdate: Int,
        storyDetail: StoryDetailModel,
        chapterID: String?,
        isPreview: Boolean = false,
        showAllChapter: Boolean,
        shouldNavigateToComment: Boolean = false,
        shouldShowAskReadToNewChapterDialog: Boolean = false
    ) {
        // Comic version of the first novel reader overload. It targets ComicReaderActivity with
        // isPurchased fixed to false and the id taken from storyDetail.
        activity.startActivityForResult(
            ComicReaderActivity.getIntent(
                activity, storyDetail.id, chapterID, isPreview, showAllChapter,
                isPurchased = false, shouldNavigateToComment = shouldNavigateToComment
            ), requestCodeUpdate
        )
    }

    /**
     * Comic reader entry used when only a list position is known. The work runs in this order: log
     * to Crashlytics, serialize the whole model to filesDir/<id>.ob, clamp the position, then
     * start the reader for a result. The intent itself carries only the id, position, chapter and
     * flags.
     */
    fun onOpenComicReaderActivity(
        context: Context?,
        requestCodeUpdate: Int,
        storyDetailModel: StoryDetailModel?,
        selectPosition: Int,
        isPreview: Boolean = false,
        showAllChapter: Boolean,
        shouldNavigateToComment: Boolean = false,
        chapterId: String? = null
    ) {

        // A null context ends the call at once, with nothing logged, written or shown.
        if (context == null) return

        val readerIntent = Intent(context, ComicReaderActivity::class.java)
        // The same custom key is overwritten on each open. A crash report therefore shows the
        // story of the most recent open attempt, or a note that the model was null.
        if (storyDetailModel == null) {
            FirebaseCrashlytics.getInstance()
                .setCustomKey("Track:OpenReading", "some one push null storyDetailModel to Reader ")
        } else {
            FirebaseCrashlytics.getInstance()
                .setCustomKey("Track:OpenReading", "storyId = ${storyDetailModel.id}")
        }

        // Serialization runs even for a null model. The file write below is then skipped, because
        // there is no id to name the file with.
        val gson = StoryGsonBuilder().create()
        val json = gson.toJson(storyDetailModel)
        try {
            storyDetailModel?.id?.let {
                // One file per story id in app-private storage. Deleting any existing file and
                // then writing leaves only this call's JSON in it, encoded as UTF-8.
                val filePath = File(context.filesDir, it + ".ob")
                if (filePath.exists()) filePath.delete()
                FileUtils.write(filePath, json, Charset.forName("utf-8"))
            }

            // Two clamping rules apply. A new-key story whose loaded chapter list is shorter than
            // numChapter is clamped to the full count: with 10 items and 50 chapters, 30 stays 30
            // and 70 becomes 49; since size < numChapter, the range is never empty. Otherwise the
            // position is clamped to the loaded list: with 10 items, 30 becomes 9 and -3 becomes
            // 0. With no list the bound is 0; with an empty list lastIndex is -1, which gives -1.
            val readPosition =
                if (storyDetailModel?.isNewKeySystem == true && (storyDetailModel.listChaptersModel?.items?.size ?: 0) < (storyDetailModel.numChapter
                        ?: 0)
                ) selectPosition.coerceIn(0 until (storyDetailModel.numChapter ?: 0))
                else selectPosition.coerceAtLeast(0)
                    .coerceAtMost((storyDetailModel?.listChaptersModel?.items?.lastIndex ?: 0))

            // The clamped index is what the reader receives, never the raw selectPosition.
            readerIntent.putExtra("READER_SELECTED_POSITION_KEY", readPosition)
            // A null model still starts the reader, with an empty string as the story id and no
            // .ob file written.
            val storyId = storyDetailModel?.id ?: ""
            readerIntent.putExtra("ComicReaderActivity.EXTRA_STORY_ID", storyId)
            readerIntent.putExtra("ComicReaderActivity.IS_PREVIEW", isPreview)
            readerIntent.putExtra("ComicReaderActivity.KEY_SHOW_ALL_CHAPTER", showAllChapter)
            readerIntent.putExtra(
                "com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT", shouldNavigateToComment
            )
            // The chapter id is put even when null, unlike the detail screens, which leave a null
            // chapter out.
            readerIntent.putExtra("ComicReaderActivity.EXTRA_CHAPTER_ID", chapterId)
            (context as Activity).startActivityForResult(readerIntent, requestCodeUpdate)
        } catch (e: IOException) {
            e.printStackTrace()
            // Only an IOException from the file write is caught. It skips the launch and shows the
            // story error toast. Other exceptions, such as a failed Activity cast, are not caught
            // here.
            Toast.makeText(context, context.getString(R.string.error_story), Toast.LENGTH_SHORT)
                .show()
        }


    }
    /* MANGA */

    /* NOVEL */
    fun onOpenReaderActivity(
        context: Context?,
        requestCodeUpdate: Int,
        storyDetailModel: StoryDetailModel?,
        selectPosition: Int,
        isPreview: Boolean = false,
        showAllChapter: Boolean,
        shouldNavigateToComment: Boolean = false,
        chapterId: String? = null
    ) {

        if (context == null) return

        // Mirrors the comic overload step for step, including the .ob file and the position
        // clamping, but targets ReaderActivity with the ReaderActivity.* key names.
        val readerIntent = Intent(context, ReaderActivity::class.java)
        if (storyDetailModel == null) {
            FirebaseCrashlytics.getInstance()
                .setCustomKey("Track:OpenReading", "some one push null storyDetailModel to Reader ")
        } else {
            FirebaseCrashlytics.getInstance()
                .setCustomKey("Track:OpenReading", "storyId = ${storyDetailModel.id}")
        }

        val gson = StoryGsonBuilder().create()
        val json = gson.toJson(storyDetailModel)
        try {
            storyDetailModel?.id?.let {
                val filePath = File(context.filesDir, it + ".ob")
                if (filePath.exists()) filePath.delete()
                FileUtils.write(filePath, json, Charset.forName("utf-8"))
            }

            val readPosition =
                if (storyDetailModel?.isNewKeySystem == true && (storyDetailModel.listChaptersModel?.items?.size ?: 0) < (storyDetailModel.numChapter
                        ?: 0)
                ) selectPosition.coerceIn(0 until (storyDetailModel.numChapter ?: 0))
                else selectPosition.coerceAtLeast(0)
                    .coerceAtMost((storyDetailModel?.listChaptersModel?.items?.lastIndex ?: 0))

            // The position key READER_SELECTED_POSITION_KEY is shared with the comic reader; the
            // other keys carry the ReaderActivity prefix.
            readerIntent.putExtra("READER_SELECTED_POSITION_KEY", readPosition)
            val storyId = storyDetailModel?.id ?: ""
            readerIntent.putExtra("ReaderActivity.EXTRA_STORY_ID", storyId)
            readerIntent.putExtra("ReaderActivity.IS_PREVIEW", isPreview)
            readerIntent.putExtra("ReaderActivity.KEY_SHOW_ALL_CHAPTER", showAllChapter)
            readerIntent.putExtra(
                "com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT", shouldNavigateToComment
            )
            readerIntent.putExtra("ReaderActivity.EXTRA_CHAPTER_ID", chapterId)
            (context as Activity).startActivityForResult(readerIntent, requestCodeUpdate)
        } catch (e: IOException) {
            // Unlike the comic overload, a failed write here only prints the stack trace. No toast
            // is shown and the reader is not started.
            e.printStackTrace()
        }


    }
    /* NOVEL */

    fun onOpenOfflineReaderActivity(
        context: Context,
        requestCodeUpdate: Int,
        storyId: String?,
        chapterId: String,
        showAllChapter: Boolean
    ) {
        // The offline reader takes ids directly and writes no file. Its keys are the plain names
        // storyId, chapterId and show_all_chapter, which differ from the online reader keys.
        val readerIntent = Intent(context, OfflineReaderActivity::class.java)
        try {
            // storyId may be null and is put as is; chapterId is non-null by its type.
            readerIntent.putExtra("storyId", storyId)
            readerIntent.putExtra("chapterId", chapterId)
            readerIntent.putExtra("show_all_chapter", showAllChapter)
            (context as Activity).startActivityForResult(readerIntent, requestCodeUpdate)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun onOpenOfflineComicReaderActivity(
        context: Context,
        requestCodeUpdate: Int,
        storyId: String?,
        chapterId: String,
        showAllChapter: Boolean
    ) {
        // Uses the same three extras as the offline novel reader, so the two offline readers
        // differ only in the activity class.
        val readerIntent = Intent(context, OfflineComicReaderActivity::class.java)
        try {
            readerIntent.putExtra("storyId", storyId)
            readerIntent.putExtra("chapterId", chapterId)
            readerIntent.putExtra("show_all_chapter", showAllChapter)
            (context as Activity).startActivityForResult(readerIntent, requestCodeUpdate)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun onOpenOfflineComicDetailActivity(
        context: Context,
        storyId: String,
        title: String
    ) {
        // Offline detail screens use key_storyId and key_title, not the STORY_ID_KEY and
        // STORY_TITLE_KEY pair used online.
        val offlineDetailIntent = Intent(context, OfflineComicDetailV2Activity::class.java)
        offlineDetailIntent.putExtra("key_storyId", storyId)
        offlineDetailIntent.putExtra("key_title", title)
        context.startActivity(offlineDetailIntent)
    }

    override fun onOpenBlogSeeAllActivity(context: Context) {
        val blogSeeAllIntent = Intent(context, BlogSeeAllActivity::class.java)
        context.startActivity(blogSeeAllIntent)
    }

    override fun onOpenBlogDetailActivity(context: Context, blogID: String, blogTitle: String) {
        // An empty blog id shows the blog error toast instead of opening. The title is passed as
        // given, even when empty.
        if (!TextUtils.isEmpty(blogID)) {
            val blogDetailIntent = Intent(context, BlogDetailActivity::class.java)
            blogDetailIntent.putExtra("BLOG_DETAIL_ID_KEY", blogID)
            blogDetailIntent.putExtra("BLOG_DETAIL_TITLE_KEY", blogTitle)
            context.startActivity(blogDetailIntent)
        } else {
            Toast.makeText(context, context.getString(R.string.error_blog), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Opens the novel category screen. storyId and amplitudeBundle are added only when non-null.
     * defaultTab is always put under Key_select_defualtTab, with that spelling.
     */
    override fun onOpenCategoryActivity(
        context: Context,
        categoryID: String,
        storyId: String?,
        categoryTitle: String,
        defaultTab: Int,
        amplitudeBundle: AmplitudeBundle?
    ) {
        // An empty category id leads to the category error toast and no screen.
        if (!TextUtils.isEmpty(categoryID)) {
            val categoryIntent = Intent(context, CategoryActivity::class.java)
            categoryIntent.putExtra("CATEGORY_ID_KEY", categoryID)
            if (storyId != null) {
                categoryIntent.putExtra("STORY_ID", storyId)
            }
            categoryIntent.putExtra("CATEGORY_TITLE_KEY", categoryTitle)
            // Links from onOpenActivityByScheme always pass 2 for this tab.
            categoryIntent.putExtra("Key_select_defualtTab", defaultTab)
            amplitudeBundle?.let {
                categoryIntent.putExtra("extra_amplitude_bundle", it)
            }
            context.startActivity(categoryIntent)
        } else {
            Toast.makeText(context, context.getString(R.string.error_category), Toast.LENGTH_SHORT)
                .show()
        }
    }

    fun onOpenCatFilterActivity(
        context: Context,
        type: Int,
        filterID: Int,
        filterTitle: String?,
        amplitudeBundle: AmplitudeBundle?
    ) {
        // Building the intent for the main category screen is left to MainCategoryActivity.launch.
        // All five values are forwarded unchanged.
        MainCategoryActivity.launch(context, type, filterID, filterTitle, amplitudeBundle)
    }

    fun onOpenCatFilterEbookActivity(
        context: Context,
        filterID: Int,
        filterTitle: String,
        defaultTab: Int = 0
    ) {
        // The ebook category screen uses the short keys id, cat_name and default_tab. defaultTab
        // is 0 unless the caller sets it.
        val categoryIntent = Intent(context, EBookCategoryActivity::class.java)
        categoryIntent.putExtra("id", filterID)
        categoryIntent.putExtra("cat_name", filterTitle)
        categoryIntent.putExtra("default_tab", defaultTab)
        context.startActivity(categoryIntent)
    }

    fun onOpenCatFilterComicActivity(
        context: Context,
        type: Int,
        filterID: Int,
        filterTitle: String?,
        amplitudeBundle: AmplitudeBundle?
    ) {
        // The comic category screen uses the same short keys as the ebook one. Here the type
        // argument is what lands under default_tab.
        val categoryIntent = Intent(context, ComicCategoryActivity::class.java)
        categoryIntent.putExtra("id", filterID)
        categoryIntent.putExtra("cat_name", filterTitle)
        categoryIntent.putExtra("default_tab", type)
        context.startActivity(categoryIntent)
    }

    override fun onOpenFollowingActivity(context: Context, userID: String) {
        val followingIntent = Intent(context, UserFollowingActivity::class.java)
        followingIntent.putExtra("USER_FOLLOW_ID_KEY", userID)
        context.startActivity(followingIntent)
    }

    /**
     * Following and follower screens share the USER_FOLLOW_ID_KEY key; only the activity class
     * differs.
     */
    override fun onOpenFollowerActivity(context: Context, userID: String) {
        val followerIntent = Intent(context, UserFollowerActivity::class.java)
        followerIntent.putExtra("USER_FOLLOW_ID_KEY", userID)
        context.startActivity(followerIntent)
    }

    /**
     * profileID may be null and is put as is; the favorite screen gets it under PROFILE_ID_KEY.
     */
    override fun onOpenMyFavoriteActivity(context: Context, profileID: String?) {
        val myFavoriteIntent = Intent(context, FavoriteWriterActivity::class.java)
        myFavoriteIntent.putExtra("PROFILE_ID_KEY", profileID)
        context.startActivity(myFavoriteIntent)
    }

    /**
     * Opens the same screen as onOpenMyFavoriteActivity. Setting the IS_WIRTER flag to true is the
     * only difference.
     */
    override fun onOpenWriterFavoriteActivity(context: Context, profileID: String?) {
        val favoriteWriterIntent = Intent(context, FavoriteWriterActivity::class.java)
        favoriteWriterIntent.putExtra("PROFILE_ID_KEY", profileID)
        favoriteWriterIntent.putExtra(FavoriteWriterActivity.IS_WIRTER, true)
        context.startActivity(favoriteWriterIntent)
    }

    /**
     * Shows the top-up bottom sheet with argument 2. The tag is the same one
     * onOpenPaymentTopUpStore uses, but that method passes 0.
     */
    fun onOpenCloseAdsActivity(fm: FragmentManager) {
        val topUpStoreBottomSheet = TopUpStoreBottomSheet.newInstance(2)
        topUpStoreBottomSheet.show(fm, "TopUpStoreBottomSheet")
    }

    /**
     * An empty link shows the web view error toast. The title may be empty and is passed through.
     */
    override fun onOpenWebViewActivity(context: Context, linkURL: String, title: String) {
        if (!TextUtils.isEmpty(linkURL)) {
            val webViewIntent = Intent(context, WebViewActivity::class.java)
            webViewIntent.putExtra("LINK_URL_KEY", linkURL)
            webViewIntent.putExtra("TITLE_KEY", title)
            context.startActivity(webViewIntent)
        } else {
            Toast.makeText(context, context.getString(R.string.error_web_view), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Delegates with toolbarIcon set to null. The remaining arguments of the long overload take
     * their default values.
     */
    override fun onOpenActivityByScheme(context: Context, scheme: String?, title: String?) {
        onOpenActivityByScheme(context, scheme, title, null)
    }

    /**
     * Turns a link string into navigation. A tunwalai-scheme link is dispatched on its authority,
     * with path and query values picking the target. Any other scheme goes to a custom tab or the
     * system viewer. Every exception is caught at the end and sent to Crashlytics, for example a
     * non-numeric id passed to toLong or toInt, so a bad link opens nothing and shows no message.
     */
    override fun onOpenActivityByScheme(
        context: Context,
        scheme: String?,
        title: String?,
        toolbarIcon: ImageView?,
        source: EventSource?,
        amplitudeBundle: AmplitudeBundle?,
        activity: Activity?,
        fm: FragmentManager?,
    ) {
        // A null or empty link returns before anything is parsed.
        if (TextUtils.isEmpty(scheme)) return
        try {
            // Uri.parse does not validate the text. Problems show up later, as null parts or
            // failed number conversions.
            val uri = Uri.parse(scheme)
            val uriScheme = uri.scheme
            val authority = uri.authority
            // The id query value is read once and reused as the story, blog, category, writer,
            // coupon, tunlist, member or fanboard id, depending on the authority.
            val storyID = uri.getQueryParameter("id")
            val currentSelectdTab = uri.getQueryParameter("tab")
            val chapterId = uri.getQueryParameter("chapterid")
            // storyId (capital I) is a different query value from id. It is only used by category
            // links to narrow a category to a story.
            val storyIdOfFilterScheme = uri.getQueryParameter("storyId")
            val isComicStr = uri.getQueryParameter("isComic")
            // toBoolean is true only for the text true, in any case. A missing or other value
            // gives false.
            val isComicScheme = isComicStr?.toBoolean() ?: false
            // A non-blank title argument wins over the title query value. For example, an empty
            // title argument with title=Top in the query falls back to Top.
            val titleScheme =
                if (!title.isNullOrBlank()) title else uri.getQueryParameter("title")

            // The scheme match ignores case, so an upper-case scheme also enters this branch.
            if (uriScheme.equals("tunwalai", ignoreCase = true)) {
                when {
                    authority.equals("section", ignoreCase = true) -> {
                        // For a section link with the single path segment explore, the type is
                        // explore. Reading index 1 then throws, and the catch supplies story as
                        // the parent. With no segments at all, the type becomes home.
                        val segmentType = uri.pathSegments.firstOrNull() ?: "home"
                        val segmentTypeParent = try {
                            uri.pathSegments[1]
                        } catch (exception: Exception) {
                            "story"
                        }
                        // Passes the raw title argument, not titleScheme, so a title that exists
                        // only in the query is not used for sections.
                        onOpenSectionSeeAllActivity(
                            context,
                            storyID ?: "",
                            segmentType,
                            segmentTypeParent,
                            title,
                            amplitudeBundle
                        )
                    }

                    // A blog link goes through onOpenBlogDetailActivity, so a missing id ends in
                    // the blog error toast.
                    authority.equals("blog", ignoreCase = true)
                    -> onOpenBlogDetailActivity(
                        context,
                        storyID ?: "",
                        titleScheme ?: ""
                    )

                    // A comic link always opens the comic detail screen. The last path segment
                    // comment or newchapter becomes one of the two detail flags.
                    authority.equals("comic", ignoreCase = true) -> handleComicStoryAuthority(
                        context,
                        uri,
                        storyID,
                        titleScheme,
                        chapterId,
                        source,
                        amplitudeBundle
                    )


                    // A story link is checked in this order: review path, comment path, isComic
                    // flag, then plain story detail. Only the first match runs.
                    authority.equals("story", ignoreCase = true) -> {
                        /* IF story scheme has isComic query
                     it will open the new detail.
                      */
                        val isComic = uri.getQueryParameter("isComic")?.toBoolean() ?: false

                        // contains matches anywhere in the path, so any path that includes the
                        // word review takes this branch.
                        if (uri.path?.contains("review") == true) {
                            val reviewId = uri.getQueryParameter("review_id")
                            if (reviewId != null) {
                                // The dialog gets a model holding only the review id. A
                                // non-numeric review_id throws here and ends in the outer catch.
                                val mockModel = ReviewInfoDisplayedModel(id = reviewId.toLong())
                                // Without a FragmentManager, a reply link shows nothing.
                                fm?.let { fragment ->
                                    ReplyReviewDialog.newInstance(
                                        reviewInfo = mockModel,
                                        storyId = storyID ?: "",
                                        reviewType = if (isComic) ReviewType.Comic else ReviewType.Novel,
                                        isFromInbox = true
                                    ).show(fragment, "ReplyReviewDialog")
                                }
                            } else {
                                // Without review_id, the full review list opens, marked with
                                // IS_STORY_OWNER set to true. The review type follows the isComic
                                // flag.
                                val intent = Intent(context, AllReviewEBookActivity::class.java)
                                intent.putExtra("EXTRA_STORY_ID", storyID)
                                intent.putExtra("IS_STORY_OWNER", true)
                                intent.putExtra("EXTRA_REVIEW_TYPE", if (isComic) ReviewType.Comic else ReviewType.Novel)
                                context.startActivity(intent)
                            }
                        }
                        else if (uri.path?.contains("comment") == true) {
                            // Needs an Activity for startActivityForResult, so with activity null
                            // nothing opens. The fixed request code 3232 is what that activity
                            // receives back.
                            activity?.let {
                                onOpenCommentActivity(
                                    it,
                                    storyID,
                                    BaseCommentFragment.CommentType.STORY,
                                    3232
                                )
                            }
                        } else if (isComic) {
                            handleComicStoryAuthority(
                                context,
                                uri,
                                storyID,
                                titleScheme,
                                chapterId,
                                source,
                                amplitudeBundle
                            )
                        } else {
                            // A plain story link, for example id 123 with chapterid 9, opens the
                            // novel story detail at chapter 9.
                            handleStoryAuthority(
                                context,
                                uri,
                                storyID,
                                titleScheme,
                                chapterId,
                                source,
                                amplitudeBundle
                            )
                        }

                    }

                    else -> {
                        // These checks run one after another; only some of them end the handling.
                        if (authority.equals("tunlists", ignoreCase = true)) {
                            // The plural tunlists opens the see-all list, with the id as section
                            // id and the raw title. The singular tunlist below opens the detail of
                            // one list. Neither returns.
                            openTunlistSeeAllActivity(context, storyID, title, source, amplitudeBundle)
                        }

                        if (authority.equals("tunlist", ignoreCase = true)) {
                            openTunlistDetailActivity(context, storyID, source = source, amplitudeBundle = amplitudeBundle)
                        }

                        if (authority.equals("category", ignoreCase = true)) {
                            // Category links pick one of three targets. isComic true opens the
                            // comic items screen. A non-empty storyId opens the novel category
                            // narrowed to that story. Otherwise the plain novel category opens.
                            // Both novel targets use default tab 2.
                            if (isComicScheme) {
                                onOpenCategoryComicActivity(context, storyID, titleScheme, amplitudeBundle)
                            } else if (!TextUtils.isEmpty(storyIdOfFilterScheme)) {
                                onOpenCategoryActivity(
                                    context, storyID ?: "", storyIdOfFilterScheme ?: "",
                                    titleScheme ?: "", 2, amplitudeBundle
                                )
                            } else {
                                onOpenCategoryActivity(
                                    context, storyID ?: "",
                                    categoryTitle = titleScheme ?: "", defaultTab = 2,
                                    amplitudeBundle = amplitudeBundle
                                )
                            }
                            // Returning here ends the handling, so no later check runs for a
                            // category link.
                            return
                        }

                        if (uri.authority.equals("favorite", ignoreCase = true)) {
                            // A user with no profile, such as one who is logged out, makes the
                            // whole method return here, not just this block.
                            val userInfo = AppConfig.getInstance().userInfoModel?.userProfileModel ?: return
                            instance.onOpenMyFavoriteActivity(context, userInfo.id)
                        }

                        if (uri.authority.equals("filter", ignoreCase = true)) {
                            // Filter links read groupId and tab as integers. toIntOrNull turns
                            // missing or non-numeric values into 0 instead of throwing.
                            val groupId = uri.getQueryParameter("groupId")
                            val isComic = uri.getQueryParameter("isComic")
                            val tabInt = currentSelectdTab?.toIntOrNull() ?: 0
                            val groupIdInt = groupId?.toIntOrNull() ?: 0
                            // isComic=true opens the comic filter and anything else opens the main
                            // category filter. Both get the raw title argument.
                            if (isComic != null && isComic.toBoolean()) {
                                onOpenCatFilterComicActivity(context, tabInt, groupIdInt, title, amplitudeBundle)
                            } else {
                                onOpenCatFilterActivity(context, tabInt, groupIdInt, title, amplitudeBundle)
                            }
                            return
                        }

                        if (uri.authority.equals("writer", ignoreCase = true)) {
                            // Writer links always open WriterProfileActivity, without the
                            // self-check that member links do.
                            onOpenWriterActivity(
                                context,
                                storyID ?: ""
                            )
                            return
                        }

                        if (uri.authority.equals("favorites", ignoreCase = true)) {
                            // Differs from favorite. It returns only when user info is null; a
                            // null profile inside it throws at !! and lands in the outer catch.
                            val userInfo = AppConfig.getInstance().userInfoModel ?: return
                            onOpenMyFavoriteActivity(context, userInfo.userProfileModel!!.id)
                        }

                        if (uri.authority.equals("member", ignoreCase = true)) {
                            val userInfo = AppConfig.getInstance().userInfoModel
                            val id = userInfo?.userProfileModel?.id

                            // Compares the logged-in id with the link id: equal opens the user's
                            // own profile, anything else the writer profile. Two nulls also count
                            // as equal, so a member link without an id, opened without a login,
                            // shows MyProfileActivity.
                            if (id == storyID) {
                                onOpenMyProfileActivity(context)
                            } else {
                                onOpenWriterActivity(
                                    context,
                                    storyID ?: ""
                                )
                            }
                            return
                        }

                        if (uri.authority.equals("author", ignoreCase = true)) {
                            // goldmedal is matched case-sensitively here, unlike the authorities.
                            // Any other author link opens WriterTopProfitActivity with the whole
                            // link as its URL.
                            if (uri.lastPathSegment.equals(
                                    "goldmedal",
                                    ignoreCase = false
                                )
                            ) {
                                onOpenGoldenWriterActivity(context)
                            } else {
                                onOpenWriterTopProfileActivity(
                                    context,
                                    uri.toString(),
                                    titleScheme ?: ""
                                )
                            }
                            return
                        }

                        if (uri.authority.equals("kplus", ignoreCase = true)) {
                            // Only a path containing payment opens anything, and every kplus link
                            // returns afterwards.
                            if (uri.path?.contains("payment") == true) {
                                val intent = Intent(context, PaymentActivityV2::class.java)
                                val segment = uri.lastPathSegment
                                segment?.let {
                                    // With a non-blank last segment, the kplus tab is selected and
                                    // the whole link is attached as the intent data. With a blank
                                    // one, the payment screen opens without extras.
                                    if (it.isNotBlank()) {
                                        intent.putExtra("key_tab", "kplus")
                                        intent.data = uri
                                    }
                                }
                                context.startActivity(intent)
                            }
                            return
                        }

                        if (authority.equals("ebook", ignoreCase = true)) {
                            // Ebook links follow three routes. A last segment of flashsale opens
                            // the flash sale list. A review path goes to the reply dialog or the
                            // review list, as for stories but typed Ebook. Anything else opens the
                            // ebook detail with payment info read from the link.
                            if (uri.lastPathSegment.equals("flashsale", ignoreCase = true)) {
                                val intent = Intent(context, EBookFlashSaleActivity::class.java)
                                context.startActivity(intent)
                            } else if (uri.path?.contains("review") == true) {
                                val reviewId = uri.getQueryParameter("review_id")
                                if (reviewId != null) {
                                    val mockModel = ReviewInfoDisplayedModel(id = reviewId.toLong())
                                    fm?.let { fragment ->
                                        ReplyReviewDialog.newInstance(
                                            reviewInfo = mockModel,
                                            storyId = storyID ?: "",
                                            reviewType = ReviewType.Ebook,
                                            isFromInbox = true
                                        ).show(fragment, "ReplyReviewDialog")
                                    }
                                } else {
                                    // Unlike the story route, this review list is opened without
                                    // the IS_STORY_OWNER flag.
                                    val intent = Intent(context, AllReviewEBookActivity::class.java)
                                    intent.putExtra("EXTRA_STORY_ID", storyID)
                                    intent.putExtra("EXTRA_REVIEW_TYPE", ReviewType.Ebook)
                                    context.startActivity(intent)
                                }
                            } else {
                                // EBookPaymentResult.create reads the payment values from the
                                // link. onOpenEbookDetailActivity then converts the id with
                                // toLong: a missing id becomes 0, and a non-numeric one throws
                                // into the outer catch.
                                val payment = EBookPaymentResult.create(uri)
                                onOpenEbookDetailActivity(
                                    context,
                                    storyID,
                                    payment,
                                    source = source,
                                    amplitudeBundle = amplitudeBundle
                                )
                            }
                        }

                        if (authority.equals("ebookcategory", ignoreCase = true)) {
                            // The saved category list decides the screen. An id found in it opens
                            // EBookCategoryActivity; otherwise EbookAllListActivity opens. A
                            // missing id is compared as -1 and then sent as 0. For example, id 7
                            // not in the list opens the all-list screen with id 7.
                            val coreCategoryMain = SharePrefUtil.getCategoryList(context)
                            val checkContain = coreCategoryMain.data.items.any { it.id == (storyID?.toInt() ?: -1) }
                            if (checkContain) {
                                val intent = Intent(context, EBookCategoryActivity::class.java)
                                intent.putExtra("id", storyID?.toInt() ?: 0)
                                intent.putExtra("cat_name", titleScheme ?: "")
                                context.startActivity(intent)
                            } else {
                                val intent = Intent(context, EbookAllListActivity::class.java)
                                intent.putExtra("id", storyID?.toInt() ?: 0)
                                intent.putExtra("title", titleScheme ?: "")
                                context.startActivity(intent)
                            }
                        }


                        if (authority.equals("ebookfilter", ignoreCase = true)) {
                            // Unlike filter, toInt here throws on a non-numeric tab, which ends in
                            // the outer catch. A missing tab gives 0, and the category id is fixed
                            // at 0.
                            val selectTab = currentSelectdTab?.toInt() ?: 0
                            val intent = Intent(context, EBookCategoryActivity::class.java)
                            intent.putExtra("id", 0)
                            intent.putExtra("default_tab", selectTab)
                            context.startActivity(intent)
                        }

                        if (authority.equals("payment", ignoreCase = true)) {
                            // A non-blank last path segment becomes the key_tab of the payment
                            // screen. Otherwise the screen opens with no tab extra.
                            val intent = Intent(context, PaymentActivityV2::class.java)
                            val segment = uri.lastPathSegment
                            segment?.let {
                                if (it.isNotBlank()) {
                                    intent.putExtra("key_tab", uri.lastPathSegment)
                                }
                            }
                            context.startActivity(intent)
                        }

                        if (authority.equals("login", ignoreCase = true)) {
                            context.startActivity(Intent(context, LoginActivity::class.java))
                        }

                        if (authority.equals("coupon", ignoreCase = true)) {
                            val couponIntent = Intent(context, CouponActivity::class.java)
                            // The id query value doubles as the coupon code and is added only when
                            // present.
                            if (storyID != null) {
                                couponIntent.putExtra("extra_coupon_code", storyID)
                            }
                            context.startActivity(couponIntent)
                        }

                        when {
                            // The first two cases test the full link string, query included, so
                            // goldmedal or topup anywhere selects them. Only the first true case
                            // runs. Links handled by the blocks above that did not return also
                            // reach this when.
                            scheme?.contains("goldmedal") == true -> {
                                onOpenGoldenWriterActivity(context)
                            }

                            scheme?.contains("topup") == true -> {
                                // Needs an Activity context. Any other Context throws at the cast,
                                // and the outer catch records it.
                                onOpenPaymentActivity(context as Activity)
                            }

                            // This is an exact, case-sensitive match on authority v2 and path
                            // /writer. Nothing opens when there is no id.
                            authority == "v2" && uri.path == "/writer" -> {
                                storyID?.let { onOpenWriterActivity(context, it) }
                            }

                            // The fanboard chat needs a numeric id; navigateToFanboardChat drops
                            // anything else.
                            authority.equals("fanboard", ignoreCase = true) -> navigateToFanboardChat(
                                context,
                                storyID
                            )

                            // The followers authority uses the companion constant and opens the
                            // current user's followers, ignoring any id in the link.
                            authority.equals(AUTHORITY_FOLLOWER, ignoreCase = true) -> navigateToMyFollowers(
                                context
                            )

                            authority.equals("category", ignoreCase = true) -> {
                                onOpenCategoryActivity(
                                    context,
                                    storyID ?: "", categoryTitle = titleScheme ?: "", defaultTab = 2,
                                    amplitudeBundle = amplitudeBundle
                                )
                            }
                        }
                    }
                }

            } else {
                // Non-tunwalai schemes take one of two routes. A link whose host contains
                // tunwalai, such as an https link, opens in a custom tab through Util. Any other
                // link goes to the system ACTION_VIEW handler; when no app handles it, the
                // exception ends in the catch.
                if (authority?.contains("tunwalai") == true) {
                    Util.launchChromeCustomTabIfSupported(context, scheme)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(scheme))
                    context.startActivity(intent)
                }
            }
        } catch (e: Exception) {
            // Catches every Exception from parsing and dispatch and only records it, so the caller
            // never sees a failure.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    private fun navigateToFanboardChat(context: Context, storyId: String?) {
        // A null or non-numeric id opens nothing. For example, 42 opens FanBoardChatActivity with
        // 42L.
        storyId?.toLongOrNull()?.let {
            val intent = FanBoardChatActivity.getIntent(context, it)
            context.startActivity(intent)
        }
    }

    /*
    Navigate to my followers page
     */
    private fun navigateToMyFollowers(context: Context) {
        // Takes the id from AppConfig through getMelnevexId, so this always shows the current
        // user's followers, not anyone named in a link.
        val melnevexId = AppConfig.getInstance().getMelnevexId()
        onOpenFollowerActivity(context, melnevexId)
    }

    /**
     * Null values become empty strings, except segmentTypeParent, which is passed on as is.
     * amplitudeBundle is null unless the caller passes one.
     */
    private fun onOpenSectionSeeAllActivity(
        context: Context,
        sectionId: String?,
        sectionTitle: String?,
        segmentType: String?,
        segmentTypeParent: String?,
        amplitudeBundle: AmplitudeBundle? = null
    ) {
        // By position as the section scheme passes them: explore page (first path segment), type name, then title.
        SectionSeeAllActivity.launch(context, sectionId ?: "", sectionTitle ?: "", segmentType ?: "", segmentTypeParent, amplitudeBundle)
    }

    /**
     * Comic category items screen. amplitudeBundle is put under EXTRA_AMPLITUDE_BUNDLE even when
     * null, while the other screens use extra_amplitude_bundle and only when it is set.
     */
    private fun onOpenCategoryComicActivity(
        context: Context,
        categoryId: String?,
        title: String?,
        amplitudeBundle: AmplitudeBundle? = null
    ) {
        val itemIntent = Intent(context, CategoryComicItemActivity::class.java)
        itemIntent.putExtra("EXTRA_CATEGORY_ID", categoryId)
        itemIntent.putExtra("EXTRA_TITLE", title)
        itemIntent.putExtra("EXTRA_AMPLITUDE_BUNDLE", amplitudeBundle)
        context.startActivity(itemIntent)
    }

    /**
     * isOwner is false unless the caller sets it. The link handler above never passes it, so links
     * always open a list as non-owner.
     */
    fun openTunlistDetailActivity(
        context: Context,
        tunlistId: String?,
        isOwner: Boolean = false,
        source: EventSource? = null,
        amplitudeBundle: AmplitudeBundle? = null
    ) {
        val detailIntent = Intent(context, TunListDetailActivity::class.java)
        detailIntent.putExtra("EXTRA_TUNLIST_ID", tunlistId)
        detailIntent.putExtra("EXTRA_IS_OWNER", isOwner)
        source?.let {
            detailIntent.putExtra("extra_event_source", it.source)
        }
        amplitudeBundle?.let {
            detailIntent.putExtra("extra_amplitude_bundle", it)
        }
        context.startActivity(detailIntent)
    }

    /**
     * The section id and title are put even when null; only source and amplitudeBundle are left
     * out when absent.
     */
    fun openTunlistSeeAllActivity(
        context: Context,
        sectionId: String?,
        sectionTitle: String? = null,
        source: EventSource? = null,
        amplitudeBundle: AmplitudeBundle? = null
    ) {
        val seeAllIntent = Intent(context, TunListSeeMoreActivity::class.java)
        seeAllIntent.putExtra("EXTRA_SECTION_ID", sectionId)
        seeAllIntent.putExtra("EXTRA_SECTION_TITLE", sectionTitle)
        source?.let {
            seeAllIntent.putExtra("extra_event_source", it.source)
        }
        amplitudeBundle?.let {
            seeAllIntent.putExtra("extra_amplitude_bundle", it)
        }
        context.startActivity(seeAllIntent)
    }

    /**
     * JvmOverloads generates Java overloads that take the parameters in order, with the rest
     * defaulted.
     */
    @JvmOverloads
    fun onOpenEbookDetailActivity(
        context: Context,
        storyID: String?,
        paymentResult: EBookPaymentResult? = null,
        cardThumbnailImage: String? = null,
        options: ActivityOptionsCompat? = null,
        source: EventSource? = null,
        requestCode: Int? = null,
        eventRecommend: String? = null,
        amplitudeBundle: AmplitudeBundle? = null,
        intentMatcher: (Intent.() -> Intent)? = null
    ) {
        val storyDetailIntent = Intent(context, EbookDetailActivityV2::class.java)
        // The id is sent as a Long. A null id gives 0L, and a non-numeric string throws
        // NumberFormatException to the caller.
        storyDetailIntent.putExtra("id", storyID?.toLong() ?: 0L)
        storyDetailIntent.putExtra(
            "com.melnevex.tunwalai.android.activity.EXTRA_PAYMENT_RESULT",
            paymentResult
        )
        // The thumbnail is put even when null.
        storyDetailIntent.putExtra("thumbnailImage", cardThumbnailImage)
        source?.let {
            storyDetailIntent.putExtra("extra_event_source", it.source)
        }
        eventRecommend?.let {
            storyDetailIntent.putExtra("extra_event_recommend", it)
        }
        amplitudeBundle?.let {
            storyDetailIntent.putExtra("extra_amplitude_bundle", it)
        }
        // Runs after all extras are set, so it can change or replace them. Its returned Intent is
        // discarded, so it must edit the receiver it is given.
        intentMatcher?.invoke(storyDetailIntent)
        // options, when given, become the activity options bundle. A request code requires an
        // Activity context; otherwise the cast throws.
        if (requestCode != null) {
            (context as Activity).startActivityForResult(
                storyDetailIntent,
                requestCode,
                options?.toBundle()
            )
        } else {
            context.startActivity(storyDetailIntent, options?.toBundle())
        }
    }

    /**
     * The title and the full link go under the keys Title and Url.
     */
    private fun onOpenWriterTopProfileActivity(context: Context, linkURL: String, title: String) {
        val writerTopProfitIntent = Intent(context, WriterTopProfitActivity::class.java)
        writerTopProfitIntent.putExtra("Title", title)
        writerTopProfitIntent.putExtra("Url", linkURL)
        context.startActivity(writerTopProfitIntent)
    }

    /**
     * Novel counterpart of onOpenComicStoryDetailActivity, with the same keys, the same empty-id
     * check and the same launch rule, targeting StoryDetailActivityV3.
     */
    @JvmOverloads
    fun onOpenStoryDetailActivity(
        context: Context,
        storyID: String,
        title: String,
        chapterID: String? = null,
        shouldNavigateToComment: Boolean = false,
        shouldShowAskReadToNewChapterDialog: Boolean = false,
        requestCode: Int? = null,
        source: EventSource? = null,
        eventRecommend: String? = null,
        amplitudeBundle: AmplitudeBundle? = null
    ) {
        if (TextUtils.isEmpty(storyID)) {
            Toast.makeText(context, context.getString(R.string.error_story), Toast.LENGTH_SHORT)
                .show()
            return
        }
        // Uses the ClickStoryDetail key, separate from the comic key, so a crash report shows the
        // last novel and the last comic detail independently.
        FirebaseCrashlytics.getInstance()
            .setCustomKey("ClickStoryDetail", "$storyID chapter $chapterID")
        val storyDetailIntent = Intent(context, StoryDetailActivityV3::class.java)
        storyDetailIntent.putExtra("STORY_ID_KEY", storyID)
        storyDetailIntent.putExtra("STORY_TITLE_KEY", title)
        if (chapterID != null) {
            storyDetailIntent.putExtra("CHAPTER_ID_KEY", chapterID)
        }
        source?.let {
            storyDetailIntent.putExtra("extra_event_source", it.source)
        }
        eventRecommend?.let {
            storyDetailIntent.putExtra("extra_event_recommend", it)
        }
        amplitudeBundle?.let {
            storyDetailIntent.putExtra("extra_amplitude_bundle", it)
        }
        storyDetailIntent.putExtra(
            "com.melnevex.tunwalai.android.EXTRA_SHOULD_NAVIGATE_TO_COMMENT",
            shouldNavigateToComment
        )
        storyDetailIntent.putExtra(
            "com.melnevex.tunwalai.android.EXTRA_SHOULD_SHOW_ASK_READ_NEW_CHAPTER_DIALOG",
            shouldShowAskReadToNewChapterDialog
        )

        // A request code means a result for the caller and requires an Activity context.
        if (requestCode == null) {
            context.startActivity(storyDetailIntent)
        } else {
            (context as Activity).startActivityForResult(storyDetailIntent, requestCode)
        }
    }

    fun onOpenOfflineStoryDetailActivity(
        context: Context,
        storyId: String,
        title: String
    ) {

        // Uses the same keys as the offline comic detail screen.
        val offlineDetailIntent = Intent(context, OfflineStoryDetailV2Activity::class.java)
        offlineDetailIntent.putExtra("key_storyId", storyId)
        offlineDetailIntent.putExtra("key_title", title)
        context.startActivity(offlineDetailIntent)
    }

    fun onOpenCouponActivity(context: Context) {
        context.startActivity(Intent(context, CouponActivity::class.java))
    }

    fun onOpenGoldenWriterActivity(context: Context) {
        context.startActivity(Intent(context, GoldenWriterActivity::class.java))
    }

    /**
     * Unlike onOpenPaymentActivity, this accepts any Context and never asks for a result.
     */
    fun onOpenPaymentActivityByContext(context: Context) {
        context.startActivity(Intent(context, PaymentActivityV2::class.java))
    }

    @JvmOverloads
    fun onOpenPaymentActivity(context: Activity?, requestCode: Int? = null) {
        // With a null activity nothing happens. A request code switches to startActivityForResult.
        context?.apply {
            val topUpIntent = Intent(context, PaymentActivityV2::class.java)
            if (requestCode == null) {
                context.startActivity(topUpIntent)
            } else {
                context.startActivityForResult(topUpIntent, requestCode)
            }
        }
    }

    /**
     * Opens the coin top-up screen (PaymentActivityV2), as onOpenPaymentActivity does. userId is
     * accepted for the reader screens' call shape but is not passed on: the payment screen is
     * opened with no extras.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onOpenTopupActivity(context: Activity?, userId: String?) {
        onOpenPaymentActivity(context)
    }

    /**
     * With a null manager nothing is shown. Argument 0 differs from the 2 used by
     * onOpenCloseAdsActivity.
     */
    fun onOpenPaymentTopUpStore(manager: FragmentManager?) {
        if (manager != null) {
            val topUpStoreBottomSheet = TopUpStoreBottomSheet.newInstance(0)
            topUpStoreBottomSheet.show(manager, "TopUpStoreBottomSheet")
        }
    }

    fun onOpenPaymentTopUpStoreActivity(context: Context) {
        context.startActivity(Intent(context, TopUpStoreActivity::class.java))
    }

    fun onOpenCreateChapterNovelActivity(
        fragmentManager: FragmentManager,
        activity: Activity?,
        chapterID: String?,
        onCreateChapter: (type: DisplayContent.ContentType) -> Unit
    ) {
        // The activity only gates the call: when it is null, no dialog is shown. The dialog itself
        // is shown on the given fragmentManager.
        activity?.apply {
            val chooseDialog = CreateChapterBottomSheetDialogFragment()
            chooseDialog.isCancelable = true
            // Choice 0 maps to NOVEL and any other value to CHAT. The dialog is dismissed before
            // onCreateChapter runs.
            chooseDialog.setOnClickListener { dialog, which ->
                dialog.dismiss()
                if (which == 0) {
                    onCreateChapter.invoke(DisplayContent.ContentType.NOVEL)
                } else {
                    onCreateChapter.invoke(DisplayContent.ContentType.CHAT)
                }
            }
            chooseDialog.show(fragmentManager, "BottomSheetDialogFragment");
        }
    }

    fun onOpenEbookReaderActivity(
        context: Context,
        filePath: String,
        ebookIds: String,
        ebookTitleName: String,
        ebookImgUrl: String,
        ebookWriter: String? = null,
        ebookCategory: Int? = null,
        firstOpen: Boolean = false,
        storyId: String?,
        exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive
    ) {
        // The reading mode saved for the current user chooses the reader. NOVEL_TAP opens the tap
        // reader; every other mode opens the standard ebook reader. Both receive the same
        // arguments.
        when (SharePrefNovelUtils.getNovelMode(context, UserStorage.melnevexId ?: "")) {
            NovelMode.NOVEL_TAP -> {
                navigateToEbookNovelTapReader(
                    context,
                    filePath,
                    ebookIds,
                    ebookTitleName,
                    ebookImgUrl,
                    ebookWriter,
                    ebookCategory,
                    firstOpen,
                    storyId,
                    exclusiveType
                )
            }

            else -> {
                navigateToEbookNovelReader(
                    context,
                    filePath,
                    ebookIds,
                    ebookTitleName,
                    ebookImgUrl,
                    ebookWriter,
                    ebookCategory,
                    firstOpen,
                    storyId,
                    exclusiveType
                )
            }
        }
    }

    /**
     * Builds the intent through getEbookNovelTapIntent and starts it without a result.
     */
    fun navigateToEbookNovelTapReader(
        context: Context,
        filePath: String,
        ebookIds: String,
        ebookTitleName: String,
        ebookImgUrl: String,
        ebookWriter: String? = null,
        ebookCategory: Int? = null,
        firstOpen: Boolean = false,
        storyId: String?,
        exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive
    ) {
        context.startActivity(
            getEbookNovelTapIntent(
                context,
                filePath,
                ebookIds,
                ebookTitleName,
                ebookImgUrl,
                ebookWriter,
                ebookCategory,
                firstOpen,
                storyId,
                exclusiveType
            )
        )
    }

    /**
     * Sample mode of the tap reader. exclusiveType stays at its NoneExclusive default,
     * key_is_sample is set to true, and key_current_chapter is added only when given.
     */
    fun navigateToSampleEbookNovelTabReader(
        context: Context,
        filePath: String,
        ebookIds: String,
        ebookTitleName: String,
        ebookImgUrl: String,
        ebookWriter: String? = null,
        ebookCategory: Int? = null,
        firstOpen: Boolean = false,
        storyId: String?,
        currentChapter: Int? = null
    ) {
        val intent = getEbookNovelTapIntent(
            context,
            filePath,
            ebookIds,
            ebookTitleName,
            ebookImgUrl,
            ebookWriter,
            ebookCategory,
            firstOpen,
            storyId
        )
        intent.putExtra("key_is_sample", true)
        currentChapter?.let {
            intent.putExtra("key_current_chapter", it)
        }
        context.startActivity(intent)
    }

    /**
     * Shared by the full and the sample tap reader paths, so their common extras are set in one
     * place. exclusiveType is put even when null; storyId goes under story_id and only when
     * non-null.
     */
    private fun getEbookNovelTapIntent(
        context: Context,
        filePath: String,
        ebookIds: String,
        ebookTitleName: String,
        ebookImgUrl: String,
        ebookWriter: String? = null,
        ebookCategory: Int? = null,
        firstOpen: Boolean = false,
        storyId: String?,
        exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive
    ): Intent {
        val ebookIntent = Intent(context, EbookNovelTapReaderActivity::class.java)
        ebookIntent.putExtra("ebook_file_path", filePath)
        ebookIntent.putExtra("ebook_id", ebookIds)
        ebookIntent.putExtra("ebook_online_title_name", ebookTitleName)
        ebookIntent.putExtra("ebook_online_image_url", ebookImgUrl)
        ebookIntent.putExtra("ebook_writer_id", ebookWriter)
        ebookIntent.putExtra("ebook_category", ebookCategory)
        ebookIntent.putExtra("first_open", firstOpen)
        ebookIntent.putExtra("exclusive_type", exclusiveType)
        storyId?.let {
            ebookIntent.putExtra("story_id", it)
        }
        return ebookIntent
    }

    fun navigateToEbookNovelReader(
        context: Context,
        filePath: String,
        ebookIds: String,
        ebookTitleName: String,
        ebookImgUrl: String,
        ebookWriter: String? = null,
        ebookCategory: Int? = null,
        firstOpen: Boolean = false,
        storyId: String?,
        exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive
    ) {
        // The standard reader uses different keys from the tap reader for two values:
        // ebook_exclusive_Type instead of exclusive_type, and storyId instead of story_id. The
        // other keys match.
        val ebookIntent = Intent(context, EbookReaderActivity::class.java)
        ebookIntent.putExtra("ebook_file_path", filePath)
        ebookIntent.putExtra("ebook_id", ebookIds)
        ebookIntent.putExtra("ebook_online_title_name", ebookTitleName)
        ebookIntent.putExtra("ebook_online_image_url", ebookImgUrl)
        ebookIntent.putExtra("ebook_writer_id", ebookWriter)
        ebookIntent.putExtra("ebook_category", ebookCategory)
        ebookIntent.putExtra("first_open", firstOpen)
        ebookIntent.putExtra("ebook_exclusive_Type", exclusiveType)
        storyId?.let {
            ebookIntent.putExtra("storyId", it)
        }
        context.startActivity(ebookIntent)
    }

    private fun handleStoryAuthority(
        context: Context,
        uri: Uri,
        storyID: String?,
        titleScheme: String?,
        chapterId: String?,
        source: EventSource? = null,
        amplitudeBundle: AmplitudeBundle? = null
    ) {
        // Maps link parts to story detail arguments. A missing id becomes an empty string, which
        // makes onOpenStoryDetailActivity show the error toast. A last segment of exactly comment
        // sets the comment flag, and newchapter in any case sets the new chapter dialog flag.
        onOpenStoryDetailActivity(
            context,
            storyID ?: "",
            title = titleScheme ?: "",
            chapterID = chapterId,
            shouldNavigateToComment = (uri.lastPathSegment?.let { it == "comment" } ?: false),
            shouldShowAskReadToNewChapterDialog = uri.lastPathSegment?.equals(
                "newchapter",
                ignoreCase = true
            ) ?: false,
            amplitudeBundle = amplitudeBundle,
            source = source
        )
    }

    private fun handleComicStoryAuthority(
        context: Context,
        uri: Uri,
        storyID: String?,
        titleScheme: String?,
        chapterId: String?,
        source: EventSource? = null,
        amplitudeBundle: AmplitudeBundle? = null
    ) {
        // Same mapping as handleStoryAuthority, but it opens the comic detail screen. For example,
        // a last segment of NewChapter sets the dialog flag, while Comment does not set the
        // comment flag.
        onOpenComicStoryDetailActivity(
            context,
            storyID ?: "",
            title = titleScheme ?: "",
            chapterID = chapterId,
            shouldNavigateToComment = (uri.lastPathSegment?.let { it == "comment" } ?: false),
            shouldShowAskReadToNewChapterDialog = uri.lastPathSegment?.equals(
                "newchapter",
                ignoreCase = true
            ) ?: false,
            amplitudeBundle = amplitudeBundle,
            source = source
        )
    }

    fun onOpenRecommendActivity(context: Context, title: String) {
        // The title travels under the companion's RECOMMEND_TITILE key.
        context.startActivity(
            Intent(context, RecommendHomeActivity::class.java).putExtra(
                RECOMMEND_TITILE,
                title
            )
        )
    }

    fun onOpenInventoryActivity(context: Context) {
        context.startActivity(
            Intent(context, InventoryActivity::class.java)
        )
    }

    @JvmOverloads
    fun onPaymentAutoPurchase(context: Activity?, chapterPrice: Int, requestCode: Int? = null) {
        context?.apply {
            // Opens the top-up store in auto-purchase mode with the chapter price. A null activity
            // does nothing, and a request code switches to startActivityForResult.
            val topUpIntent = Intent(context, TopUpStoreActivity::class.java)
            topUpIntent.putExtra("auto_purchase", true)
            topUpIntent.putExtra("chapter_price", chapterPrice)
            if (requestCode == null) {
                context.startActivity(topUpIntent)
            } else {
                context.startActivityForResult(topUpIntent, requestCode)
            }
        }
    }

    /**
     * Opens the review editor for bookId; with editReviewId it edits that review. A successful
     * review sets RESULT_OK on the calling activity.
     */
    fun openReviewWriteDetailActivityForResult(
        fragment: FragmentActivity,
        bookId: String,
        typeReview: ReviewType,
        displayInfo: BookDisplayInfo,
        editReviewId: Long? = null
    ) {
        // With editReviewId, the dialog gets a minimal model carrying that id, the title and the
        // cover; without it, the dialog gets null.
        val myReview = editReviewId?.let { ReviewInfoModel(id = it, name = displayInfo.title, imageUrl = displayInfo.cover) }
        WriteReviewEBookDialog(bookId, object : WriteReviewEBookDialog.OnReviewListener {
            override fun onReviewSuccess(message: String) {
                // setResult only sets the result delivered when the activity finishes; it does not
                // close the activity.
                fragment.setResult(Activity.RESULT_OK)
            }

            override fun onReviewFailed(errorInfo: ErrorInfo) {
                // A failure shows errorInfo.message as a short toast and leaves the activity
                // result unchanged.
                Toast.makeText(fragment, errorInfo.message, Toast.LENGTH_SHORT).show()
            }
        }, myReview, typeReview).show(fragment.supportFragmentManager, "RatingAndReviewDialog")
    }

    companion object {
        const val AUTHORITY_FANBOARD = "fanboard"
        const val AUTHORITY_FOLLOWER = "followers"
        const val PATH_SEGMENT_NEW_CHAPTER = "newchapter"
        const val PATH_SEGMENT_COMMENT = "comment"
        /**
         * Holds the single shared navigator, created on the first access to instance.
         */
        private var mInstance: ActivityNavigate? = null
        const val RECOMMEND_TITILE = "recommend_title"
        val instance: ActivityNavigate
            get() {
                // Created on first use and reused afterwards. The !! cannot fail, because the line
                // above has just set the value.
                if (mInstance == null) mInstance = ActivityNavigate()
                return mInstance!!
            }

        /**
         * Java sees this as obtainInstance(), which returns the same object as instance.
         */
        @JvmName("obtainInstance")
        fun getInstance(): ActivityNavigate = instance
    }
}
