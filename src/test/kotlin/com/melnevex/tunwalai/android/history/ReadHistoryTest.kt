/*
 * Adds NavMyHistoryChapterFragment to a bare FragmentActivity for a saved user and checks the
 * reading history it loads from the backend. openHistory starts the providers and saves the user
 * with a profile ID. It then commits the fragment with argument "n" and waits until two rows are
 * both in the adapter and laid out. One test reads the rows' titles and last chapter and checks
 * the request's query. The other removes a story through its row menu and a confirm dialog, checks
 * that re-sorting keeps it gone and checks the DELETE body. Each test uses its own user ID, so
 * their requests have different paths.
 */
package com.melnevex.tunwalai.android.history

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.NavMyHistoryChapterFragment
import com.melnevex.tunwalai.android.utils.Util
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 22: the shelf's reading-history tab lists the reader's stories from the backend and removes them there. */
@RunWith(RobolectricTestRunner::class)
class ReadHistoryTest {

    @After
    fun tearDown() = stopKoin()

    /** Signed in as [userId], opens the history tab as MyShelfPagerAdapter creates it and waits for the served list. */
    private fun openHistory(userId: String): Pair<NavMyHistoryChapterFragment, RecyclerView> {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val user = UserInfoModel(AuthorizeModel(userId, "test-access")).apply {
            setIsNotBan(true)
            // Both the authorize ID and the profile ID are set to userId.
            userProfileModel = UserProfileModel().apply { id = userId }
        }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NavMyHistoryChapterFragment.newInstance("n")
        // commitNow attaches the fragment and creates its view immediately, so the list can be
        // looked up on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.recyclerViewNovelReadHistoryList)!!
        // Both counts must be 2, because the adapter holding two items is not enough until the
        // RecyclerView has laid out two children whose texts can be read.
        assertTrue("history listed", waitFor { list.adapter?.itemCount == 2 && list.childCount == 2 })
        return fragment to list
    }

    @Test
    fun historyTabListsServedStoriesWithLastChapter() {
        val (_, list) = openHistory("700307")
        val shown = texts(list)
        assertTrue(shown.toString(), shown.contains("ดาบแห่งสายลม") && shown.contains("บ้านริมคลอง"))
        // The last chapter appears within a longer text, so this test matches by contains rather
        // than by equality.
        assertTrue(shown.toString(), shown.any { it.contains("บทที่ 7 ลมเปลี่ยนทิศ") })
        // first() takes the earliest request whose path ends with this user's histories path.
        val request = BackendStandIn.requests().first { it.path.endsWith("/user/700307/histories") }
        // The "n" passed to newInstance in openHistory is expected to reach the backend as the
        // query t=n.
        assertEquals("t=n", request.query)
    }

    @Test
    fun removingAnEntryDeletesItsBookmarkOnBackend() {
        val (fragment, list) = openHistory("700317")
        // Exactly one laid-out row may show this title; its three-dot icon opens that row's action
        // sheet.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { texts(it).contains("ดาบแห่งสายลม") }
        row.findViewById<View>(R.id.img_3_dot_item)!!.performClick()
        // The row's action sheet: its last entry removes the story from the history.
        val options = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerviewOption)!!
        waitFor { options.childCount == 3 }
        // Index 2 is the third option, the last one of the three the sheet holds.
        options.getChildAt(2).performClick()
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) // the sheet answers 10 ms after a tap
        // A lambda, so each check looks the dialog up again under the tag confirmDelete in the
        // fragment's child manager; it gives null until the dialog has been added.
        val confirm = { fragment.childFragmentManager.findFragmentByTag("confirmDelete") as DialogFragment? }
        assertTrue("asked to confirm", waitFor { confirm()?.dialog?.isShowing == true })
        confirm()!!.dialog!!.findViewById<View>(R.id.btn_delete)!!.performClick()

        // itemCount falls from 2 to 1 once the removal has gone through.
        assertTrue("entry removed", waitFor { list.adapter?.itemCount == 1 })
        assertTrue(texts(list).toString(), texts(list).contains("บ้านริมคลอง"))
        // Turning the sort round sorts the list again, and the removed story stays away.
        fragment.requireView().findViewById<View>(R.id.layout_sear_and_sort)!!.findViewById<View>(R.id.img_sort)!!.performClick()
        ShadowLooper.idleMainLooper()
        // After re-sorting, the count is still 1, so the sort works on the list without the
        // removed story.
        assertEquals(texts(list).toString(), 1, list.adapter?.itemCount)
        // Exactly one DELETE to a path ending in chapterbookmarks must have been sent.
        val delete = BackendStandIn.requests().single { it.method == "DELETE" && it.path.endsWith("/chapterbookmarks") }
        assertTrue(delete.path, delete.path.contains("/user/700317/"))
        // The request body is JSON whose items array holds only the value 300007.
        assertEquals("[300007]", JSONObject(delete.body).getJSONArray("items").toString())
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
