/*
 * Tests the shelf's Tunlist views and the add-to-Tunlist screen against BackendStandIn. The first
 * test hosts MyShelfFragment, opens the lists tab and checks that two lists appear. It then
 * switches to the grid and checks the first card's layout. The other two tests reach
 * AddToMyTunListActivity through openAddToTunList, which walks from a story link through the
 * launcher, home and story page, taking each next intent with started(). One of their users has
 * lists and one has none. The class setup copies the backend data and adds an empty list response
 * for the second user.
 */
package com.melnevex.tunwalai.android.shelf

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.tapShown
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.ScreenPng
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.StoryDetailActivityV3
import com.melnevex.tunwalai.android.activity.launcher.DefaultLauncherActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.tunlist.create.AddToMyTunListActivity
import com.melnevex.tunwalai.android.flow.tunlist.create.TunlistCreateActivity
import com.melnevex.tunwalai.android.flow.myshelf.MyShelfTunListAdapter
import com.melnevex.tunwalai.android.fragment.MyShelfFragment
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

/** Job 39: the shelf's lists tab shows the Tunlists the signed-in user keeps. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyShelfTunListTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun listsTabShowsTunLists() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // User 700741 owns the lists in the backend data, and the id reappears in the request path
        // checked last.
        val user = UserInfoModel(AuthorizeModel("700741", "test-access")).apply {
            setIsNotBan(true)
            userProfileModel = UserProfileModel().apply { id = "m-700741" }
        }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // The shelf as the home screen's shelf tab adds it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously; the posted first-tab call still needs the
        // looper idle below.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MyShelfFragment.newInstance(), "shelf").commitNow()
        shadowOf(Looper.getMainLooper()).idle() // the shelf opens its first tab in a posted call
        val tab = host.findViewById<View>(R.id.text_view_title_tunlist)!!
        // getLocationOnScreen fills x then y. The tab's y plus its height must not pass the root's
        // height, so the tab is not pushed off the bottom.
        val at = IntArray(2).also { tab.getLocationOnScreen(it) }
        assertTrue("lists tab on screen", tab.isShown && tab.width > 0 && tab.height > 0 && at[1] + tab.height <= tab.rootView.height)
        tab.performClick()

        val lists = listOf("ลิสต์นิยายแฟนตาซีของฉัน", "ลิสต์สืบสวนที่เพื่อนแนะนำ")
        // containsAll ignores any other text on screen, but both titles must show at the same
        // time.
        assertTrue("two lists shown", waitFor { texts(host.window.decorView).containsAll(lists) })
        ScreenPng.write(host.window.decorView, "shelf_lists")

        // The grid switch shows each list as a cover collage: the first list's covers stand side by side in a card that fits the screen.
        tapShown(host.findViewById<View>(R.id.img_action_list)!!)
        // One RecyclerView id serves both list and grid, so the view holder's type tells which
        // layout is bound.
        val recycler = host.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Position 0 is looked up again on each try, since switching layout rebinds the holders.
        assertTrue("grid card", waitFor { recycler.findViewHolderForAdapterPosition(0) is MyShelfTunListAdapter.MyShelfTunListGridViewHolder })
        val card = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        // Each pair is a cover view and its screen position. For example, if the first cover is at
        // x 16 and 100 wide, the second must start at x 116 or more, on the same y.
        val (one, two) = listOf(R.id.image_view1, R.id.image_view2).map { id -> card.findViewById<View>(id)!!.let { it to IntArray(2).also(it::getLocationOnScreen) } }
        assertTrue("covers side by side", one.first.width > 0 && one.first.height > 0 && two.second[1] == one.second[1] && two.second[0] >= one.second[0] + one.first.width)
        val cardAt = IntArray(2).also { card.getLocationOnScreen(it) }
        // card.width * 2 <= root width means at least two cards fit across; on a 1080-wide root, a
        // card may be at most 540 wide.
        assertTrue("card fits the screen width", cardAt[0] >= 0 && cardAt[0] + card.width <= card.rootView.width && card.width * 2 <= card.rootView.width)
        ScreenPng.write(host.window.decorView, "shelf_lists_grid")
        // Checked last, so the assertion covers requests made while showing either the list or the
        // grid.
        assertTrue(BackendStandIn.requests().any { it.path == "/app/TUNWALAI_222/user/700741/tunlist-library" })
    }

    @Test
    fun addToTunListOffersCreateOnce() {
        // Opens the screen for 700741, who has lists in the backend data, and returns it already
        // set up.
        val activity = openAddToTunList("700741")
        val root = activity.window.decorView
        assertTrue("lists shown", waitFor { texts(root).contains("ลิสต์นิยายแฟนตาซีของฉัน") })
        // The empty-state's create button stays with its group: the create word shows once, on a button on screen.
        val create = activity.getString(R.string.lf_create_new_tunlist)
        // FIND_VIEWS_WITH_TEXT collects every view whose text contains the word, hidden ones too.
        // Filtering by isShown keeps only the visible ones, and exactly one must remain.
        val shown = ArrayList<View>().also { root.findViewsWithText(it, create, View.FIND_VIEWS_WITH_TEXT) }.filter { it.isShown }
        assertEquals(1, shown.size)
        ScreenPng.write(root, "add-to-tunlist")
        tapShown(shown.single())
        // started() takes the intent this tap produced, and only the target class name is
        // compared.
        assertEquals(TunlistCreateActivity::class.java.name, started(activity).component?.className)
    }

    @Test
    fun readerWithoutTunListsReadsEmptyState() {
        // 700742 is the user given an empty list response in startBackend.
        val activity = openAddToTunList("700742")
        val root = activity.window.decorView
        // The empty layout shows only after the empty response is loaded, hence the wait.
        assertTrue("empty state shown", waitFor { activity.findViewById<View>(R.id.layout_empty_tunlist)!!.isShown })
        for (id in listOf(R.id.text_view_header, R.id.text_view_no_tunlist_title, R.id.text_view_no_tunlist_description)) {
            val text = activity.findViewById<TextView>(id)!!
            // A blank or zero-width text would still pass isShown while showing nothing, so all
            // three conditions are checked. The message names the text that failed.
            assertTrue("'${text.text}' reads", text.isShown && text.text.isNotBlank() && text.width > 0)
        }
        val picture = activity.findViewById<View>(R.id.image_view_empty)!!
        // The measured size goes into the message, so a failure shows what was found.
        assertTrue("picture ${picture.width}x${picture.height}", picture.isShown && picture.width > 0 && picture.height > 0)
        ScreenPng.write(root, "add-to-tunlist-empty")
    }

    /**
     * Signs in the given user, follows the app from a story link to the story page, and opens its
     * more sheet. It then taps the Tunlist item and builds the add screen from the intent that tap
     * starts. Each screen is built from the intent the previous one started, so any change in the
     * app's navigation order breaks this helper first.
     */
    private fun openAddToTunList(id: String): AddToMyTunListActivity {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The user is saved before the launcher is built, so every screen that follows is created
        // with a signed-in user.
        val user = UserInfoModel(AuthorizeModel(id, "test-access")).apply { setIsNotBan(true); setIsActivate(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // From the app's start: a story link through the launcher, then the story page's "more" sheet and its Tunlist item.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("tunwalai://story?id=51001"))
        // The launcher receives the link as its intent. started() returns the intent it starts
        // next, which builds MainActivity, and so on to the story page.
        val launcher = Robolectric.buildActivity(DefaultLauncherActivity::class.java, link).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, started(launcher)).setup().get()
        val story = Robolectric.buildActivity(StoryDetailActivityV3::class.java, started(main)).setup().get()
        // The more button is looked up on each try, since it appears only once the story page has
        // loaded.
        assertTrue("more shown", waitFor { story.findViewById<View>(R.id.menu_show_more) != null })
        tapShown(story.findViewById<View>(R.id.menu_show_more)!!)
        // options finds the sheet by its tag and reaches its list through the dialog. Every step
        // is null-safe, so the wait simply retries while the sheet is not yet shown.
        val options = { (story.supportFragmentManager.findFragmentByTag("OptionListBottomSheetDialogFragment") as DialogFragment?)?.dialog?.findViewById<RecyclerView>(R.id.recycler_view) }
        // item returns the first laid-out row whose text includes the Tunlist label, or null if
        // there is none.
        val item = { options()?.let { o -> (0 until o.childCount).map { o.getChildAt(it) }.firstOrNull { texts(it).contains(story.getString(R.string.fav_novel_tunlist)) } } }
        assertTrue("Tunlist item listed", waitFor { item() != null })
        tapShown(item()!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // the sheet answers 10 ms after a tap
        // The story page must have started the add screen by now, or started() fails its
        // assertion.
        return Robolectric.buildActivity(AddToMyTunListActivity::class.java, started(story)).setup().get()
    }

    /**
     * Waits until the activity has a started intent and returns it. nextStartedActivity removes
     * the intent from the shadow's queue, so each started screen is taken only once.
     */
    private fun started(from: Activity): Intent {
        var next: Intent? = null
        // The lambda stores the found intent in next as a side effect, since waitFor only reports
        // whether the check came true.
        assertTrue("${from.javaClass.simpleName} starts a screen", waitFor { next = shadowOf(from).nextStartedActivity; next != null })
        return next!!
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // A second reader keeps no Tunlists.
            val data = File("target/shelf-tunlist-data")
            // Deleting first clears files from an earlier run, since copyRecursively throws on
            // existing files by default.
            data.deleteRecursively()
            File("stubs/backend/data").copyRecursively(data)
            // Written in the same folder layout as the copied data, a GET folder followed by the
            // request path. It gives user 700742 a page with no items, isEnd true and total 0.
            File(data, "reader-access.example/GET/app/TUNWALAI_222/user/700742/tunlists/mini.json").apply { parentFile.mkdirs() }
                .writeText("""{"apiVersion":"1","data":{"items":[],"links":{"next":null,"prev":null,"isEnd":true,"total":0}}}""")
            BackendStandIn.start(0, data)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
