/*
 * Drives ImportTransactionActivity under Robolectric against BackendStandIn, which is started once
 * for the class and whose request log the tests read. Each test sets up the same startup providers
 * and saves a signed-in user 600006 before building the activity. Each test then polls the
 * RecyclerView's texts with waitFor, because the list fills in later. The first test checks the
 * titles, chapter count and status labels, and the method, path and skip value of the list
 * request. The second test clears the log, refreshes the paging adapter, and waits for a new list
 * request and the rows to return.
 */
package com.melnevex.tunwalai.android.writer

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.import_transaction.ImportTransactionActivity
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
import java.io.File

/** Job 76: a writer opens the list of novels imported into e-books and sees each import's result. */
@RunWith(RobolectricTestRunner::class)
class ImportedNovelsTest {

    /**
     * Stops the global Koin context after every test, so the next test's application does not find
     * one already running.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun listsImportsWithTheirStatus() {
        // The providers are set up by hand, so their initialisation runs before the activity is
        // built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        // The activity reads this saved session. The id 600006 is what the request path is later
        // checked for, and setIsNotBan(true) marks the account as not banned.
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })

        // Opened from the writer tab's menu (MyStoryFragment, "import").
        val activity = Robolectric.buildActivity(ImportTransactionActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The second import's title is the gate, so the assertion below runs only after the later
        // rows have been bound.
        assertTrue("imports listed", waitFor { texts(list).contains("นิยายนำเข้าหกสอง") })
        val shown = texts(list)
        assertTrue(shown.toString(), shown.containsAll(listOf("นิยายนำเข้าหกหนึ่ง", "12 ตอน", "สำเร็จ", "ไม่สำเร็จ")))
        // first() takes the earliest logged list request. skip=0 shows that it asked for the first
        // page.
        val request = BackendStandIn.requests().first { it.path.endsWith("/writer/import/list") }
        assertEquals("GET", request.method)
        assertTrue(request.path, request.path.contains("/user/600006/"))
        assertTrue(request.query, request.query.contains("skip=0"))
    }

    @Test
    fun reloadsTheListOnRefresh() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), UserInfoModel(AuthorizeModel("600006", "test-access")).apply { setIsNotBan(true) })
        val activity = Robolectric.buildActivity(ImportTransactionActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue("imports listed", waitFor { texts(list).contains("นิยายนำเข้าหกสอง") })
        // After the log is cleared, a list request found below can only come from the refresh.
        BackendStandIn.clear()

        (list.adapter as ConcatAdapter).adapters.filterIsInstance<PagingDataAdapter<*, *>>().single().refresh()
        assertTrue("list reloaded", waitFor { BackendStandIn.requests().any { it.path.endsWith("/writer/import/list") } })
        assertTrue("imports listed again", waitFor { texts(list).contains("นิยายนำเข้าหกสอง") })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Both tests share the one started backend, so its request log carries entries across
            // tests unless it is cleared.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
