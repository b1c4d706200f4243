/*
 * Checks two ways the purchase of a paid chapter is refused. Both tests go through
 * openUnlockSheet, which stores a user, opens the reader on a one-chapter story and waits until
 * the unlock sheet shows the price 25. The coin test then picks coins and expects the top-up
 * store. The key test picks keys and expects an activity start to TunwalaiActivitiesActivity. Both
 * read the backend's request log to check the code in the purchase body and that the chapter
 * detail was fetched only once.
 */
package com.melnevex.tunwalai.android.reader

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.ReaderActivity
import com.melnevex.tunwalai.android.activity.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.bottomsheet.TopUpStoreBottomSheet
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.reader.unlock.UnlockChapterDialogFragment
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.StoryGsonBuilder
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 20: a paid chapter opens the unlock sheet; a purchase the backend refuses (too few coins 412, too few keys 400/1) leads to top-up, never to the text. */
@RunWith(RobolectricTestRunner::class)
class UnlockPaidChapterTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Flattens a fragment tree depth first, each fragment followed by its children, so a sheet is
     * found at any nesting depth.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /** Opens the reader on the story's only chapter, which the backend refuses (403), and waits for the unlock sheet. */
    private fun openUnlockSheet(story: String, userId: String): Pair<ReaderActivity, UnlockChapterDialogFragment> {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel(userId, "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        val toc = Robolectric.buildActivity(Activity::class.java).setup().get()
        val model = StoryGsonBuilder().create().fromJson(story, StoryDetailModel::class.java)
        ActivityNavigate.getInstance().onOpenReaderActivity(toc, 8, model, 0, showAllChapter = true)
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, shadowOf(toc).nextStartedActivity).setup().get()
        // Searches the reader's whole fragment tree and returns the first unlock sheet, or null
        // before one is added.
        val unlock = { all(reader.supportFragmentManager.fragments).filterIsInstance<UnlockChapterDialogFragment>().firstOrNull() }
        // The sheet shows the coin price the backend serves.
        val price = { unlock()?.dialog?.findViewById<TextView>(R.id.text_view_unlock_coin)?.text?.toString() }
        // The price is read off the sheet's dialog, so this wait also needs the dialog to exist.
        assertTrue("unlock sheet shows the price", waitFor { price() == "25" })
        // unlock() is read again here, and the wait above guarantees it is not null.
        return reader to unlock()!!
    }

    /** Laid out with a size, its icon and word (or price) inside. */
    private fun shows(view: View) = view.isShown && view.width > 0 && view.height > 0

    /**
     * single fails unless exactly one purchase request ends with this chapter id.
     */
    private fun purchase(chapterId: String) = BackendStandIn.requests().single { it.path.endsWith("/purchasechapter/$chapterId") }

    @Test
    fun coinPurchaseRefusedWith412OpensTopUp() {
        val (reader, unlock) = openUnlockSheet(STORY, "700304")
        // The choice must be shown and have a size before it is clicked.
        assertTrue("coin choice shows", waitFor { shows(unlock.dialog!!.findViewById(R.id.unlockWithCoin)!!) })
        unlock.dialog!!.findViewById<View>(R.id.unlockWithCoin)!!.performClick()
        unlock.dialog!!.findViewById<View>(R.id.button_unlock)!!.performClick()

        // Searches the reader's whole fragment tree, so the top-up sheet is found wherever it is
        // attached.
        assertTrue("top-up offered", waitFor { all(reader.supportFragmentManager.fragments).any { it is TopUpStoreBottomSheet } })
        val purchase = purchase("300041")
        assertEquals("POST", purchase.method)
        assertTrue(purchase.path, purchase.path.contains("/user/700304/"))
        // The body must contain CH300041-C25, which carries the chapter id and the coin cost of 25
        // given in STORY.
        assertTrue(purchase.body, purchase.body.contains("CH300041-C25"))
        // Refused purchase: the sheet stays, and the chapter is not fetched again as if unlocked.
        assertTrue(unlock.isAdded)
        // The count matches paths ending with the detail path, so only the single refused first
        // load is allowed.
        assertEquals(1, BackendStandIn.requests().count { it.path.endsWith("/chapter/300041/detail") })
    }

    @Test
    fun keyPurchaseRefusedForTooFewKeysOpensEarnKeysPage() {
        val (reader, unlock) = openUnlockSheet(STORY_KEY, "700314")
        assertTrue("key choice shows", waitFor { shows(unlock.dialog!!.findViewById(R.id.unlockWithKey)!!) })
        unlock.dialog!!.findViewById<View>(R.id.unlockWithKey)!!.performClick()
        unlock.dialog!!.findViewById<View>(R.id.button_unlock)!!.performClick()

        // HTTP 400 with errorNumber 1: not enough keys, so the page where keys are earned opens.
        assertTrue("earn-keys page opened", waitFor { shadowOf(reader).peekNextStartedActivity() != null })
        assertEquals(TunwalaiActivitiesActivity::class.java.name, shadowOf(reader).nextStartedActivity.component?.className)
        // The key purchase carries K1 for chapter 300042 in place of the coin code.
        assertTrue(purchase("300042").body, purchase("300042").body.contains("CH300042-K1"))
        assertEquals(1, BackendStandIn.requests().count { it.path.endsWith("/chapter/300042/detail") })
    }

    companion object {
        private const val STORY = """{"id":"300004","subject":"เหรียญทองคำ","numChapter":1,"isNovel":true,
            "writer":{"displayName":"นักเขียนสาม"},
            "listChaptersModel":{"items":[{"id":"300041","name":"ตอนพิเศษ","contentType":"novel","isCoin":true,"coinCost":25}]}}"""
        /**
         * Swaps both ids so the key test runs on story 300009, chapter 300042. Everything else
         * stays the same, including the price 25 that openUnlockSheet waits for.
         */
        private val STORY_KEY = STORY.replace("300004", "300009").replace("300041", "300042")

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
