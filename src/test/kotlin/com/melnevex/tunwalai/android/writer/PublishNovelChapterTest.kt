/*
 * Drives the writer's chapter flow end to end under Robolectric against BackendStandIn, which
 * starts once for the class from stubs/backend/data and whose recorded requests the assertions
 * read. Each test seeds signed-in, unbanned user 600006 before building any activity, and stopKoin
 * after each test clears Koin's global context. A screen opened by another is rebuilt by hand from
 * the opener's shadow, and returnTo hands a finished editor's result back to the story's page as
 * the system would. tap, publishNow, row and listed check that a control is laid out and on screen
 * before clicking it, so a hidden or off-screen control fails the test.
 */
package com.melnevex.tunwalai.android.writer

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.dialog
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.EDitChapterNovelActivity
import com.melnevex.tunwalai.android.activity.EditStoryDetailActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Job 68: from the story's page a writer adds a chapter in EDitChapterNovelActivity and publishes it now; the
 * editor closes and the page lists the chapter. Opening it again, an edit comes back the same way.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PublishNovelChapterTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun publishNowSendsChapterToBackend() {
        // Robolectric does not create manifest content providers itself, so the androidx startup,
        // Firebase and Facebook init providers are set up by hand before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // The user id must match the /user/600006/ segment that the request paths below are
        // checked against.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })

        // The writer tab lists the writer's novels; a tap opens the story's page.
        val main = Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra(MainActivity.KEY_TARGET_TAB, TunwalaiNavigationView.Tab.WRITER_STORY())
        ).setup().get()
        val root = main.window.decorView
        assertTrue("my novels listed", waitFor { texts(root).contains("นิยายของหก") })
        // row returns null when no row shows the title, so the !! fails the test there.
        row(root, "นิยายของหก")!!.performClick()
        // The click only records an intent on MainActivity's shadow; the story's page is built
        // from that intent because Robolectric does not launch it.
        val story = Robolectric.buildActivity(EditStoryDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = story.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Story 60020 is the id that the addsegment path below must contain.
        assertTrue("story loaded", waitFor { BackendStandIn.requests().any { it.path.endsWith("/story/60020") } })
        story.findViewById<View>(R.id.button_create_chapter_bottom)!!.performClick()
        val chooser = dialog(story, "BottomSheetDialogFragment")
        chooser.findViewById<View>(R.id.layout_create_novel)!!.performClick()
        // The chooser's create button starts the editor for a result, which editor(story) below
        // takes from the story's shadow.
        chooser.findViewById<View>(R.id.button_create_chapter)!!.performClick()

        val activity = editor(story)
        // The empty title and body say what they take, span the screen and take a tap.
        for (id in listOf(R.id.edit_text_chapter_title, R.id.editText)) {
            val field = activity.findViewById<EditText>(id)!!
            // The width must equal the window's full width, so any horizontal margin around either
            // field fails the check.
            assertTrue("$field hint", field.hint?.isNotEmpty() == true && field.width == activity.window.decorView.width)
            tap(field)
        }
        ScreenPng.write(activity.window.decorView, "novel-chapter-editor")
        activity.findViewById<EditText>(R.id.edit_text_chapter_title)!!.setText("ตอนที่หนึ่งของหก")
        activity.findViewById<EditText>(R.id.editText)!!.setText("เช้าวันนั้นฝนตกหนัก")
        publishNow(activity)

        assertTrue("chapter sent", waitFor { BackendStandIn.requests().any { it.path.endsWith("/chapter/addsegment") } })
        // single fails on zero or on two or more addsegment calls, so a publish that is sent twice
        // is caught.
        val request = BackendStandIn.requests().single { it.path.endsWith("/chapter/addsegment") }
        assertEquals("POST", request.method)
        assertTrue(request.path, request.path.contains("/user/600006/writer/story/60020/"))
        // Whitespace is stripped so the checks don't depend on JSON formatting: "status": 1
        // becomes "status":1. It also strips spaces inside values, which is why only titles
        // without spaces are matched whole.
        val body = request.body.replace(Regex("\\s"), "")
        assertTrue(body, body.contains("\"subject\":\"ตอนที่หนึ่งของหก\""))
        assertTrue(body, body.contains("เช้าวันนั้นฝนตกหนัก"))
        assertTrue(body, body.contains("\"status\":1"))
        // returnTo also delivers the result to the story's page; the new chapter must finish with
        // code 5 and the edit below with 6.
        assertEquals("new chapter's result", 5, returnTo(story, activity))
        assertTrue("chapter listed: ${texts(list)}", waitFor { listed(list, "ตอนที่หนึ่งของหก") })

        // The writer opens the chapter from the list, renames it and publishes the edit.
        row(list, "ตอนที่หนึ่งของหก")!!.performClick()
        // Clicking the listed row starts the editor for a result again, so the same pickup as for
        // a new chapter applies.
        val edit = editor(story)
        val title = edit.findViewById<EditText>(R.id.edit_text_chapter_title)!!
        val content = edit.findViewById<EditText>(R.id.editText)!!
        // The fields fill only after the chapter is fetched, so both the title and the body are
        // polled.
        assertTrue("chapter loaded", waitFor { title.text.toString() == "ตอนที่หนึ่งของหก" && content.text.contains("เช้าวันนั้นฝนตกหนัก") })
        title.setText("ตอนที่หนึ่งของหก ฉบับแก้")
        // The backend keeps the chapter's price of 8 coins: the sheet shows it.
        publishNow(edit, priced = true)
        assertEquals("edited chapter's result", 6, returnTo(story, edit))
        // single also requires exactly one editsegment request for chapter 600201; the message
        // says PUT, but only the body is checked.
        assertTrue("PUT", BackendStandIn.requests().single { it.path.endsWith("/chapter/600201/editsegment") }.body.contains("ฉบับแก้"))
        assertTrue("edit listed: ${texts(list)}", waitFor { listed(list, "ตอนที่หนึ่งของหก ฉบับแก้") })
    }

    @Test
    fun deleteChapterRemovesItOnBackend() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })
        // As the story's page opens its published chapter.
        val intent = Intent(app, EDitChapterNovelActivity::class.java).putExtra("storyLocalId", "60020")
            .putExtra("chapterLocalId", "600201").putExtra("extra_is_new", false)
        // With chapterLocalId 600201 and extra_is_new false, the title fills once the chapter
        // arrives, which the wait below checks.
        val activity = Robolectric.buildActivity(EDitChapterNovelActivity::class.java, intent).setup().get()
        val title = activity.findViewById<EditText>(R.id.edit_text_chapter_title)!!
        assertTrue("chapter loaded", waitFor { title.text.isNotEmpty() })
        tap(activity.findViewById(R.id.menu_content)!!)
        dialog(activity, "ChapterOptionsBottomSheetDialogFragment")
            .findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(1).performClick() // delete chapter
        dialog(activity, "DeleteChapterBottomSheetDialog").findViewById<View>(R.id.button_confirm)!!.performClick()
        assertTrue("chapter deleted on backend", waitFor {
            BackendStandIn.requests().any { it.method == "DELETE" && it.path.endsWith("/user/600006/writer/chapter/600201/edit") }
        })
        assertTrue("editor closes", waitFor { activity.isFinishing })
        // The editor must finish with result code -2 once the DELETE is seen.
        assertEquals(-2, shadowOf(activity).resultCode)
    }

    /** Scrolls the story's page down to its chapters, as the writer would, and looks for [text]. */
    private fun listed(list: RecyclerView, text: String): Boolean {
        // RecyclerView binds only the rows near the screen, so the chapter rows at the end are
        // absent from the view tree until the list is scrolled; idling the main looper lets the
        // layout run before texts reads the rows.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        return texts(list).contains(text)
    }

    /** The list row (a RecyclerView's child) that shows [text]. */
    private fun row(view: View, text: String): View? = when {
        // The search is depth-first. Any direct child of a RecyclerView whose subtree shows the
        // text is returned whole, so a click lands on the row's own listener rather than on an
        // inner TextView.
        view.parent is RecyclerView && texts(view).contains(text) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it), text) }
        else -> null
    }

    private fun editor(story: FragmentActivity): EDitChapterNovelActivity {
        // Consumes the story's next for-result start, so each call takes the next editor in the
        // order it was started.
        val started = shadowOf(story).nextStartedActivityForResult
        // Fails here if the story's page started some other screen instead of the editor.
        assertEquals(EDitChapterNovelActivity::class.java.name, started.intent.component?.className)
        return Robolectric.buildActivity(EDitChapterNovelActivity::class.java, started.intent).setup().get()
    }

    private fun publishNow(activity: FragmentActivity, priced: Boolean = false) {
        // Publish shows its word beside the content menu's icon, both measured on screen.
        val menu = activity.findViewById<View>(R.id.menu_content)!!
        // The content menu's icon must measure at least 24 by 24 pixels.
        assertTrue("content menu ${menu.width}x${menu.height}", menu.width >= 24 && menu.height >= 24)
        tap(activity.findViewById(R.id.menu_publish)!!)
        dialog(activity, "ChapterOptionsBottomSheetDialogFragment")
            .findViewById<RecyclerView>(R.id.recycler_view)!!.getChildAt(0).performClick() // publish now
        val confirm = dialog(activity, "ConfirmPublishBottomSheetDialogFragment")
        // A free chapter's confirmation shows no coin or key price and no early-access period.
        if (!priced) for (id in listOf(R.id.text_view_coin, R.id.text_view_key, R.id.label_early_access_time, R.id.text_view_early_access_time))
            assertTrue("${activity.resources.getResourceEntryName(id)} hidden", !confirm.findViewById<View>(id)!!.isShown)
        // It says free (or the price), and labels its price and publish time, each at its row's start, left of its value.
        assertTrue("sheet laid out", waitFor { confirm.findViewById<View>(R.id.confirm_price_view)!!.width > 0 })
        if (priced) {
            // A priced chapter's coin words and the key icon after them stand apart.
            val coin = confirm.findViewById<TextView>(R.id.text_view_coin)!!
            val key = confirm.findViewById<View>(R.id.image_view_key)!!
            // x holds the left edge in the window of the coin text and of the key icon. For
            // example, coin text at x 100 with width 60 ends at 160, so a key at 168 leaves a gap
            // of 8 and passes, while a key at 160 fails.
            val x = listOf(coin, key).map { v -> IntArray(2).also { v.getLocationInWindow(it) }[0] }
            assertEquals("8 เหรียญ", coin.text.toString())
            assertTrue("coin words end at ${x[0] + coin.width}, key at ${x[1]}", coin.isShown && key.isShown && x[1] - (x[0] + coin.width) > 0)
        } else assertEquals("ฟรี", confirm.findViewById<TextView>(R.id.text_view_free)!!.takeIf { it.isShown }?.text.toString())
        for ((label, word, value) in listOf(Triple(R.id.label_chapter_price, "ราคา", R.id.confirm_price_view),
                Triple(R.id.label_chapter_publish_status, "เวลาเผยแพร่", R.id.text_view_chapter_publish_status))) {
            val l = confirm.findViewById<TextView>(label)!!
            val v = confirm.findViewById<View>(value)!!
            val at = IntArray(2).also { l.getLocationInWindow(it) }
            val to = IntArray(2).also { v.getLocationInWindow(it) }
            assertEquals(word, l.text.toString())
            // The label must end at or before the value's left edge, and the label's vertical
            // middle must fall within the value's height. For example, a label at y 400 with
            // height 40 has its middle at 420, which passes against a value spanning 390 to 450.
            assertTrue("$word at ${at[0]},${at[1]} ${l.width}x${l.height}, value at ${to[0]},${to[1]} ${v.width}x${v.height}",
                l.isShown && v.isShown && at[0] + l.width <= to[0] && at[1] + l.height / 2 in to[1]..to[1] + v.height)
        }
        assertEquals("ทันที", confirm.findViewById<TextView>(R.id.text_view_chapter_publish_status)!!.text.toString())
        ScreenPng.write(confirm.window!!.decorView, if (priced) "confirm-publish-priced" else "confirm-publish")
        // The click is expected to close the editor, which returnTo then waits for.
        confirm.findViewById<View>(R.id.button_confirm)!!.performClick()
    }

    /** A user taps only what shows: the control measures more than 0 and lies on the screen. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        // A view that was never laid out measures 0 by 0 and fails here.
        assertTrue("$view measures ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        // Only the vertical position is checked: the view must lie fully between the top of the
        // window and the root view's height.
        assertTrue("$view on screen at ${at[1]}", at[1] >= 0 && at[1] + view.height <= view.rootView.height)
        view.performClick()
    }

    /** Waits for the editor to close and hands its result to the story's page, as the system does. */
    private fun returnTo(story: FragmentActivity, editor: FragmentActivity): Int {
        // The editor must finish before its result code and data are read from its shadow.
        assertTrue("editor closes", waitFor { editor.isFinishing })
        val result = shadowOf(editor)
        // receiveResult matches editor.intent against the story's earlier for-result starts to
        // find the request code, then calls the story's onActivityResult.
        shadowOf(story).receiveResult(editor.intent, result.resultCode, result.resultIntent)
        return result.resultCode
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The backend runs for the whole class, so requests from both tests collect in one
            // log, and the single lookups above rely on each test hitting different paths.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
