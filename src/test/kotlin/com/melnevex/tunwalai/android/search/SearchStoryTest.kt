/*
 * Tests the story search screens against BackendStandIn: keyword search, the sort and type sheets
 * of SearchAllActivity, the sort sheet of TunlistAddStoryActivity, and the search bars of home's
 * tabs. Each test builds its screen from an Intent, acts on the views, waits with waitFor for the
 * UI to change, and then reads the requests the server logged. The log is cleared before every
 * test and Koin is stopped after each one. The server, with its edited copy of the stub data, runs
 * for the whole class. param and sent turn logged query strings into the sortby values the tests
 * compare.
 */
package com.melnevex.tunwalai.android.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.SearchAllActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.tunlist.addstory.TunlistAddStoryActivity
import com.melnevex.tunwalai.android.utils.Util
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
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
import java.net.URLDecoder
import java.time.Duration

/**
 * Job 12: a reader searches stories by keyword and sees the backend's matches; the search and the
 * Tunlist add-story search send the ranking's sort values (update, topview, promote) as sortby;
 * from home's E-book tab the e-book search field spans its row and finds e-books.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchStoryTest {

    @After
    fun tearDown() = stopKoin()

    /** Each test reads only the requests it made. */
    @Before
    fun clearLog() = BackendStandIn.clear()

    @Test
    fun keywordSearchShowsMatchingStories() {
        // The providers must be set up before the activity is built, because the screen relies on
        // the libraries they start.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // As SearchAllActivity.launch(context, SearchType.NOVEL_ALL) from the home toolbar.
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchAllActivity::class.java)
            .putExtra("EXTRA_SEARCH_TYPE", SearchAllActivity.SearchType.NOVEL_ALL)
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be found and measured.
        val activity = Robolectric.buildActivity(SearchAllActivity::class.java, intent).setup().get()
        val field = activity.findViewById<EditText>(R.id.edit_text_tool_bar_search)!!
        field.setText("มังกร")
        // IME_ACTION_SEARCH is the keyboard's search action; it starts the search without any
        // button being tapped.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val root = activity.window.decorView
        // The results arrive after an asynchronous request, so the text is polled rather than read
        // once.
        assertTrue("match shown", waitFor { texts(root).any { it.contains("มังกรเพลิงแห่งบูรพา") } })
        assertTrue(texts(root).contains("หมอกเช้า"))
        // first takes the earliest logged story search, which is the one started by the typed
        // keyword.
        val request = BackendStandIn.requests().first { it.path == "/api/search/story" }
        // The query is decoded first, because the Thai keyword is percent-encoded in the raw query
        // string.
        assertTrue(request.query, URLDecoder.decode(request.query, "UTF-8").contains("keyword=มังกร"))
        // The default sort (latest update) goes out as the ranking's own "update" value.
        assertEquals("update", param(request.query, "sortby"))
    }

    @Test
    fun statSortSendsRankingSortValues() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchAllActivity::class.java)
            .putExtra("EXTRA_SEARCH_TYPE", SearchAllActivity.SearchType.NOVEL_ALL)
        val activity = Robolectric.buildActivity(SearchAllActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.edit_text_tool_bar_search)!!.setText("มังกร")
        val filter = activity.findViewById<TextView>(R.id.button_story_filter)!!
        // The fragment is looked up again on each call, because the sheet is added when the filter
        // opens and removed when it closes; the lambda returns null while no sheet is attached.
        val sheet = { activity.supportFragmentManager.findFragmentByTag("TypeStatSelectorDialogFragment") as DialogFragment? }
        // Each choice in the sort sheet searches again; the button takes the label the sheet shows.
        for ((radio, sortby) in listOf(R.id.radioButtonViewed to "topview", R.id.radioButtonRecommend to "promote", R.id.radioButtonLatest to "update")) {
            filter.performClick()
            assertTrue("sort sheet open", waitFor { sheet()?.dialog?.isShowing == true })
            val choice = sheet()!!.dialog!!.findViewById<RadioButton>(radio)!!
            val shown = choice.text.toString()
            choice.performClick()
            assertTrue("search sent with sortby=$sortby, sent: ${sent("/api/search/story")}",
                waitFor { sent("/api/search/story").lastOrNull() == sortby })
            // The button label is checked only for the viewed choice.
            if (radio == R.id.radioButtonViewed) assertEquals(shown, filter.text.toString())
            // Waiting for the sheet to go means the next pass opens a fresh sheet and does not
            // find the old one.
            assertTrue("sort sheet closed", waitFor { sheet() == null })
        }
        // Every search logged during the loop must carry one of the three values; a request
        // without sortby maps to null and fails the check.
        assertTrue(sent("/api/search/story").all { it in setOf("update", "topview", "promote") })
    }

    @Test
    fun tunlistAddStorySearchSendsRankingSortValues() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), TunlistAddStoryActivity::class.java)
            .putExtra(TunlistAddStoryActivity.EXTRA_TUNLIST_ID, "t1")
        // The controller is kept so the activity can be paused, stopped and destroyed at the end.
        val controller = Robolectric.buildActivity(TunlistAddStoryActivity::class.java, intent).setup()
        val activity = controller.get()
        val field = activity.findViewById<EditText>(R.id.edit_text_tool_bar_search)!!
        // The equality check runs once, right after the width becomes positive.
        assertTrue("empty search field spans its row", waitFor { field.width > 0 } && field.width == (field.parent as View).width)
        ScreenPng.write(activity.window.decorView, "tunlist-add-story")
        field.setText("มังกร")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue("first search with the update sort, sent: ${sent("/api/search/story")}",
            waitFor { sent("/api/search/story").lastOrNull() == "update" })

        // The sort sheet lists the labels matchStatFilter compares; picking one searches again.
        val dropdown = activity.findViewById<TextView>(R.id.dropdown_update)!!
        // The sheet is found by its fragment tag and is null while closed.
        val sheet = { activity.supportFragmentManager.findFragmentByTag("RadioListBottomSheet") as DialogFragment? }
        // "update" is not in this loop because the first search has already sent it.
        for ((label, sortby) in listOf(R.string.search_show_sort_views_novel to "topview", R.string.search_show_sort_recommend_novel to "promote")) {
            dropdown.performClick()
            val text = activity.getString(label)
            // Looks only at the recycler's attached rows and returns the radio whose text equals
            // the label, or null while the sheet or its rows are missing.
            val row = {
                sheet()?.dialog?.findViewById<RecyclerView>(R.id.recycler_view)?.let { rows ->
                    (0 until rows.childCount).map { rows.getChildAt(it).findViewById<RadioButton>(R.id.radio_button)!! }
                        .firstOrNull { it.text.toString() == text }
                }
            }
            // Waits for both the open dialog and the matching row, because the rows bind after the
            // dialog shows.
            assertTrue("sort sheet lists $text", waitFor { sheet()?.dialog?.isShowing == true && row() != null })
            row()!!.performClick()
            assertTrue("search sent with sortby=$sortby, sent: ${sent("/api/search/story")}",
                waitFor { sent("/api/search/story").lastOrNull() == sortby })
            assertEquals(text, dropdown.text.toString())
            // The sheet closes itself 300 ms after a choice.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue("sort sheet closed", waitFor { sheet() == null })
        }
        assertTrue(sent("/api/search/story").all { it in setOf("update", "topview", "promote") })
        // Its endless scroll may load again on a later layout pass: the screen closes with the test.
        controller.pause().stop().destroy()
    }

    /**
     * Example: "keyword=x&sortby=update" splits into [keyword,x] and [sortby,update], so name
     * "sortby" gives "update". A null query, a missing name or a name without "=" gives null.
     * limit = 2 keeps any "=" inside the value.
     */
    private fun param(query: String?, name: String): String? =
        query.orEmpty().split("&").map { it.split("=", limit = 2) }
            .firstOrNull { it[0] == name }?.getOrNull(1)?.let { URLDecoder.decode(it, "UTF-8") }

    /**
     * Gives one entry per logged request to exactly this path, in logged order, with null where
     * sortby is absent.
     */
    private fun sent(path: String): List<String?> =
        BackendStandIn.requests().filter { it.path == path }.map { param(it.query, "sortby") }

    @Test
    fun comicTypeSearchAsksForComics() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchAllActivity::class.java)
            .putExtra("EXTRA_SEARCH_TYPE", SearchAllActivity.SearchType.NOVEL_ALL)
        val activity = Robolectric.buildActivity(SearchAllActivity::class.java, intent).setup().get()
        val field = activity.findViewById<EditText>(R.id.edit_text_tool_bar_search)!!
        // The keyword is typed but not submitted; choosing the comic type starts the search.
        field.setText("ป่า")
        // The type sheet's comic choice relabels the type button and searches again.
        activity.findViewById<View>(R.id.button_type)!!.performClick()
        val sheet = { activity.supportFragmentManager.findFragmentByTag("TypeNovelSelectorDialogFragment") as DialogFragment? }
        assertTrue("type sheet open", waitFor { sheet()?.dialog?.isShowing == true })
        sheet()!!.dialog!!.findViewById<View>(R.id.radioButtonComic)!!.performClick()

        val root = activity.window.decorView
        assertTrue("comic shown", waitFor { texts(root).any { it.contains("ป่าต้องห้าม") } })
        assertTrue(texts(root).contains("การ์ตูน"))
        // Even though the screen opened with NOVEL_ALL, the comic choice sends no story search at
        // all, only the comic one.
        assertTrue(BackendStandIn.requests().none { it.path == "/api/search/story" })
        val request = BackendStandIn.requests().first { it.path == "/api/search/comic" }
        assertTrue(request.query, URLDecoder.decode(request.query, "UTF-8").contains("keyword=ป่า"))
        // The comic search also starts with the "update" sort.
        assertEquals("update", param(request.query, "sortby"))
    }

    @Test
    fun ebookSearchFromHomeTypesAtFullWidth() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // The reader is saved before MainActivity is built.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("200123", "test-access")).apply { setIsNotBan(true) })
        // Home's E-book tab, then its search bar, opens the e-book search.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val ebookTab = { main.findViewById<View>(R.id.btn_ebook) }
        assertTrue("e-book tab present", waitFor { ebookTab() != null })
        tapShown(ebookTab()!!)
        tapShown(main.findViewById<View>(R.id.f_control_search)!!)
        // nextStartedActivity takes the latest intent started by main; it is null if none was
        // started, which the safe calls below allow for.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SearchAllActivity::class.java.name, intent?.component?.className)
        // A null intent has already failed the previous assertion, so it is read directly here.
        assertEquals(SearchAllActivity.SearchType.EBOOK, intent.getSerializableExtra("EXTRA_SEARCH_TYPE"))
        val activity = Robolectric.buildActivity(SearchAllActivity::class.java, intent).setup().get()
        val field = activity.findViewById<EditText>(R.id.edit_text_tool_bar_search)!!
        // The empty field spans its row and says what it searches.
        assertTrue("field laid out", waitFor { field.width > 0 })
        // With the field still empty, it must span the full width of its parent.
        assertEquals((field.parent as View).width, field.width)
        assertEquals("ค้นหาอีบุ๊ก", field.hint?.toString())
        ScreenPng.write(activity.window.decorView, "ebook-search")
        tapShown(field)
        field.setText("ดาว")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val root = activity.window.decorView
        assertTrue("e-book match shown", waitFor { texts(root).any { it.contains("บันทึกนักเดินทางข้ามดวงดาว") } })
        // E-book search goes to /Search, not to the story endpoint, and is answered from the file
        // written in startBackend.
        val request = BackendStandIn.requests().first { it.path == "/Search" }
        // param decodes the value, so it is compared with the Thai keyword as typed.
        assertEquals("ดาว", param(request.query, "keyword"))
    }

    @Test
    fun novelAndComicSearchFromHomeHintTheirType() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        // Home's novel tab, then its search bar, opens the novel search; the comic tab's opens the comic search.
        for ((tab, hint) in listOf(R.id.btn_novel to "ค้นหานิยาย", R.id.btn_comic to "ค้นหาการ์ตูน")) {
            assertTrue("tab present", waitFor { main.findViewById<View>(tab) != null })
            tapShown(main.findViewById<View>(tab)!!)
            tapShown(main.findViewById<View>(R.id.f_control_search)!!)
            // Each pass takes the intent started by its own tab's search bar.
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(SearchAllActivity::class.java.name, intent?.component?.className)
            val activity = Robolectric.buildActivity(SearchAllActivity::class.java, intent).setup().get()
            val field = activity.findViewById<EditText>(R.id.edit_text_tool_bar_search)!!
            tapShown(field)
            assertEquals(hint, field.hint?.toString())
            // The hint becomes part of the screenshot name, so each tab writes its own file.
            ScreenPng.write(activity.window.decorView, "search-hint-$hint")
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // The e-book search answers "ดาว" with one e-book.
            val data = File("target/search-story-data")
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            // Its file path names the request it answers: a GET to /Search with keyword ดาว, which
            // is what the e-book test sends.
            File(data, "api.example/GET/Search[keyword=ดาว].json").writeText(
                """{"apiVersion":"1","data":{"items":[{"id":20051,"title":"บันทึกนักเดินทางข้ามดวงดาว","description":"","coverImageUrl":"",
                "authorId":2501,"authorName":"ดาวเหนือ","authorImageUrl":"","isPurchased":false,"tag":"","fullPrice":{"id":3,"price":59.0,"androidBundle":"tier3"},
                "flashSale":null,"chapterCount":20,"size":1024,"downloadCount":80,"reviewCount":5,"rating":0.0,"groupId":7,"sampleChapterCount":2,
                "publishAt":"2026-11-02T10:00:00","firstPublishAt":"2026-11-02T10:00:00","exclusiveType":"0"}]}}""")
            // The server starts on the edited copy.
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
