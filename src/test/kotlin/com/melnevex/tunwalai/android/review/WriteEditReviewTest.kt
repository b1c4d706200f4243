/*
 * Writes and edits reviews from a novel's, a comic's and an e-book's detail page, and writes one
 * from the e-book's full review list. Each Page bundles a link, the activity class it should open,
 * a title to wait for, and the own-review, write and edit paths. open saves a user, follows the
 * link through ActivityNavigate from a plain activity, builds the recorded activity and waits for
 * the own-review request. writeAndEdit has user 700291 write a review (a POST) and user 700292
 * edit theirs after a confirm sheet (a PUT). Two more tests cover the e-book reviews tab leading
 * to all reviews, and the write dialog's removal when its screen is recreated.
 */
package com.melnevex.tunwalai.android.review

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.ComicDetailActivity
import com.melnevex.tunwalai.android.activity.StoryDetailActivityV3
import com.melnevex.tunwalai.android.activity.ebook.EbookDetailActivityV2
import com.melnevex.tunwalai.android.flow.review.AllReviewEBookActivity
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.bottomsheet.ConfirmOptionBottomSheet
import com.melnevex.tunwalai.android.flow.review.ReviewType
import com.melnevex.tunwalai.android.flow.review.WriteReviewEBookDialog
import com.melnevex.tunwalai.android.utils.ActivityNavigate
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
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Jobs 29 and 30: on a novel's, a comic's and an e-book's page a reader writes a review; another reader edits theirs; on the e-book's page the reviews tab leads to all reviews, where a reader writes one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WriteEditReviewTest {

    /**
     * Koin is stopped after each test, since every test builds its screens afresh.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun writeAndEditOnNovelPage() = writeAndEdit(Page("tunwalai://story?id=51001", StoryDetailActivityV3::class.java, "เงาจันทร์ริมธาร",
        "/app/TUNWALAI_222/user/%s/story/51001/my-review", "/app/TUNWALAI_222/user/700291/story/51001/reviews", "/app/TUNWALAI_222/user/700292/story-review/88291"))

    @Test
    fun writeAndEditOnComicPage() = writeAndEdit(Page("tunwalai://comic?id=51001", ComicDetailActivity::class.java, "เงาจันทร์ริมธาร",
        "/app/TUNWALAI_222/user/%s/story/51001/my-review", "/app/TUNWALAI_222/user/700291/story/51001/reviews", "/app/TUNWALAI_222/user/700292/story-review/88291"))

    @Test
    fun writeAndEditOnEbookPage() = writeAndEdit(ebookPage)

    /**
     * The myReview path keeps %s for the user id, which open fills in. The write and edit paths
     * name users 700291 and 700292 directly, matching the ids writeAndEdit passes to open.
     */
    private val ebookPage = Page("tunwalai://ebook?id=20051", EbookDetailActivityV2::class.java, "บันทึกนักเดินทางข้ามดวงดาว",
        "/Review/user/%s/ebook/20051", "/Review/user/700291/ebook/20051", "/Review/user/700292/ebook-review/88291")

    @Test
    fun ebookReviewsTabSeeAllAndWrite() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Cleared so the single() lookup below sees only this test's write.
        BackendStandIn.clear()
        // verifiedEmail is true here and in writeDialogClosesWhenRecreated, while writeAndEdit
        // keeps the default of false.
        val ebook = open(ebookPage, "700291", verifiedEmail = true)
        // The "รีวิว" tab scrolls the page to its reviews, whose "ดูทั้งหมด" then shows.
        val tabs = ebook.findViewById<RecyclerView>(R.id.recycler_view_tab)!!
        // Four tabs are expected before one is picked by its label.
        assertTrue(waitFor { tabs.childCount == 4 })
        tapShown((0 until tabs.childCount).map { tabs.getChildAt(it) }.single { texts(it).contains("รีวิว") })
        val scroll = ebook.findViewById<NestedScrollView>(R.id.nested_scroll_view)!!
        val reviews = ebook.findViewById<View>(R.id.layout_review)!!
        // The scroll cannot pass its maximum, which is content height minus viewport height, so
        // the target is the smaller of that and the section's top. For example, a content height
        // of 3000, a viewport of 2000 and a section top of 1500 give a target of 1000.
        val target = { minOf(reviews.top, scroll.getChildAt(0).height - scroll.height) }
        assertTrue("scrolled to the reviews: ${scroll.scrollY} of ${target()}", waitFor {
            // The page scrolls smoothly: each drawn frame (none are drawn here) moves it on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            scroll.computeScroll()
            scroll.scrollY == target()
        })
        tapShown(ebook.findViewById(R.id.review_see_more)!!)
        ScreenPng.write(ebook.window.decorView, "job30-ebook-reviews")
        // Under Robolectric the see-more tap only records the started intent. The next screen is
        // built from that intent, so it keeps the extras the detail page put in it.
        val next = shadowOf(ebook).nextStartedActivity
        assertEquals(AllReviewEBookActivity::class.java.name, next?.component?.className)

        val all = Robolectric.buildActivity(AllReviewEBookActivity::class.java, next).setup().get()
        tapShown(all.findViewById(R.id.button_write_review)!!)
        // dialog waits until the fragment has a view before its fields are touched.
        val view = dialog<WriteReviewEBookDialog>(all.supportFragmentManager).requireView()
        tapShown(view.findViewById(R.id.chip_worth_reading)!!)
        view.findViewById<EditText>(R.id.edit_text_description)!!.setText("คุ้มค่าทุกหน้า")
        ScreenPng.write(view.rootView, "job30-write-review")
        tapShown(view.findViewById(R.id.button_send_review)!!)
        // Waits for a POST to user 700291's e-book write path; single() on the next line also
        // fails if more than one was sent.
        assertTrue("review sent", waitFor { BackendStandIn.requests().any { it.path == ebookPage.write && it.method == "POST" } })
        val body = BackendStandIn.requests().single { it.path == ebookPage.write && it.method == "POST" }.body
        assertTrue(body, body.contains("คุ้มค่าทุกหน้า"))
    }

    @Test
    fun writeDialogClosesWhenRecreated() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        open(ebookPage, "700291", verifiedEmail = true)
        val intent = Intent(RuntimeEnvironment.getApplication(), AllReviewEBookActivity::class.java)
            .putExtra("EXTRA_STORY_ID", "20051").putExtra("EXTRA_REVIEW_TYPE", ReviewType.Ebook)
        // The controller is kept, not just the activity, so recreate can be called on it;
        // all.get() then returns the new instance.
        val all = Robolectric.buildActivity(AllReviewEBookActivity::class.java, intent).setup()
        tapShown(all.get().findViewById(R.id.button_write_review)!!)
        dialog<WriteReviewEBookDialog>(all.get().supportFragmentManager)
        // Rotating the device recreates the screen and the dialog.
        all.recreate()
        // After recreation, the new activity's fragment manager must hold no write dialog.
        assertTrue(waitFor { all.get().supportFragmentManager.fragments.none { it is WriteReviewEBookDialog } })
    }

    /** A detail page: its link, the screen, a text it shows, the reader's own review (per user id), the write and edit paths. */
    class Page(val link: String, val screen: Class<out AppCompatActivity>, val title: String, val myReview: String, val write: String, val edit: String)

    private fun writeAndEdit(page: Page) {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        BackendStandIn.clear()
        // A reader without a review writes one.
        var story = open(page, "700291")
        /**
         * User 700291 has no review yet, so this tap is expected to open the write dialog
         * directly, with no confirm sheet.
         */
        story.findViewById<View>(R.id.txt_edit_review)!!.performClick()
        send(dialog<WriteReviewEBookDialog>(story.supportFragmentManager), "ภาษาสวย อ่านเพลิน")
        /**
         * Filtering on non-GET skips loads of the same path; single() fails on zero writes or on
         * more than one.
         */
        val written = BackendStandIn.requests().single { it.path == page.write && it.method != "GET" }
        assertEquals("POST", written.method)
        assertTrue(written.body, written.body.contains("ภาษาสวย อ่านเพลิน"))
        /**
         * The success message from the string resource must appear on the page.
         */
        assertTrue(waitFor { texts(story.window.decorView).contains(story.getString(R.string.text_add_review_success)) })

        // A reader with a review edits it after confirming.
        story = open(page, "700292")
        story.findViewById<View>(R.id.txt_edit_review)!!.performClick()
        dialog<ConfirmOptionBottomSheet>(story.supportFragmentManager).binding.buttonConfirm.performClick()
        val edit = dialog<WriteReviewEBookDialog>(story.supportFragmentManager)
        /**
         * The edit dialog is expected to open prefilled with user 700292's existing review text.
         */
        assertEquals("อ่านแล้วคิดถึงบ้าน", edit.requireView().findViewById<EditText>(R.id.edit_text_description)!!.text.toString())
        send(edit, "อ่านรอบสองยังสนุก")
        /**
         * An edit is a PUT to the edit path naming review 88291.
         */
        val edited = BackendStandIn.requests().single { it.path == page.edit && it.method != "GET" }
        assertEquals("PUT", edited.method)
        assertTrue(edited.body, edited.body.contains("อ่านรอบสองยังสนุก"))
    }

    private fun open(page: Page, userId: String, verifiedEmail: Boolean = false): AppCompatActivity {
        val user = UserInfoModel(AuthorizeModel(userId, "test-access")).apply {
            setIsNotBan(true)
            // The profile id is the authorize id with an "m-" prefix; verifiedEmail is passed
            // through to the profile unchanged.
            userProfileModel = UserProfileModel().apply { id = "m-$userId"; isVerifiedEmail = verifiedEmail }
        }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        MemberAPI.initOrReInit()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // ActivityNavigate only starts an intent from the plain activity. The page is then built
        // from that recorded intent, so page.screen must match the intent's target.
        ActivityNavigate.instance.onOpenActivityByScheme(from, page.link, null)
        val story = Robolectric.buildActivity(page.screen, shadowOf(from).nextStartedActivity).setup().get()
        assertTrue(waitFor { texts(story.window.decorView).any { it.contains(page.title) } })
        // The page asks for the reader's own review after the story; its answer decides write or edit.
        assertTrue(waitFor { BackendStandIn.requests().any { it.path == page.myReview.format(userId) } })
        // Ten idle passes with 30 ms sleeps give the own-review answer time to arrive and be
        // handled on the main thread. A recorded request does not mean its answer has been applied
        // yet.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(30) }
        return story
    }

    private inline fun <reified T : androidx.fragment.app.Fragment> dialog(fm: FragmentManager): T {
        var found: T? = null
        // Polls the manager for the first fragment of type T that has a view; on timeout the
        // assertion fails with T's simple name.
        assertTrue(T::class.java.simpleName, waitFor { found = fm.fragments.filterIsInstance<T>().firstOrNull { it.view != null }; found != null })
        return found!!
    }

    private fun send(dialog: WriteReviewEBookDialog, text: String) {
        val view = dialog.requireView()
        view.findViewById<EditText>(R.id.edit_text_description)!!.setText(text)
        view.findViewById<View>(R.id.button_send_review)!!.performClick()
        // The result of waitFor is not asserted here; callers check with single(), which fails
        // when no matching request came.
        waitFor { BackendStandIn.requests().any { it.method != "GET" && it.body.contains(text) } }
    }

    companion object {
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
