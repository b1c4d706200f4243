package com.melnevex.tunwalai.android.search

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.SearchAllActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URLDecoder

/** Job 12: a reader searches stories by keyword and sees the backend's matches. */
@RunWith(RobolectricTestRunner::class)
class SearchStoryTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun keywordSearchShowsMatchingStories() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // As SearchAllActivity.launch(context, SearchType.NOVEL_ALL) from the home toolbar.
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchAllActivity::class.java)
            .putExtra("EXTRA_SEARCH_TYPE", SearchAllActivity.SearchType.NOVEL_ALL)
        val activity = Robolectric.buildActivity(SearchAllActivity::class.java, intent).setup().get()
        val field = activity.findViewById<EditText>(R.id.edit_text_tool_bar_search)!!
        field.setText("มังกร")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        val root = activity.window.decorView
        assertTrue("match shown", waitFor { texts(root).any { it.contains("มังกรเพลิงแห่งบูรพา") } })
        assertTrue(texts(root).contains("หมอกเช้า"))
        val request = BackendStandIn.requests().first { it.path == "/api/search/story" }
        assertTrue(request.query, URLDecoder.decode(request.query, "UTF-8").contains("keyword=มังกร"))
    }

    @Test
    fun comicTypeSearchAsksForComics() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchAllActivity::class.java)
            .putExtra("EXTRA_SEARCH_TYPE", SearchAllActivity.SearchType.NOVEL_ALL)
        val activity = Robolectric.buildActivity(SearchAllActivity::class.java, intent).setup().get()
        val field = activity.findViewById<EditText>(R.id.edit_text_tool_bar_search)!!
        field.setText("ป่า")
        // The type sheet's comic choice relabels the type button and searches again.
        activity.findViewById<View>(R.id.button_type)!!.performClick()
        val sheet = { activity.supportFragmentManager.findFragmentByTag("TypeNovelSelectorDialogFragment") as DialogFragment? }
        assertTrue("type sheet open", waitFor { sheet()?.dialog?.isShowing == true })
        sheet()!!.dialog!!.findViewById<View>(R.id.radioButtonComic)!!.performClick()

        val root = activity.window.decorView
        assertTrue("comic shown", waitFor { texts(root).any { it.contains("ป่าต้องห้าม") } })
        assertTrue(texts(root).contains("การ์ตูน"))
        assertTrue(BackendStandIn.requests().none { it.path == "/api/search/story" })
        val request = BackendStandIn.requests().first { it.path == "/api/search/comic" }
        assertTrue(request.query, URLDecoder.decode(request.query, "UTF-8").contains("keyword=ป่า"))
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
