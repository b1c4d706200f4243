/*
 * Covers liking a story and the favourites shelf for user 4000271, whose saved user carries a
 * profile with id m-4000271. The first test opens a story by scheme link, taps its like icon and
 * checks the PUT. It then hosts NavFavoriteStoryFragment with type n in a bare activity, checks
 * the listed titles and the t=n query, and removes one favourite through the row menu and a
 * confirm fragment. The second test follows the favourites link from the launcher through
 * MainActivity to FavoriteWriterActivity and checks where rows sit and what the back button does.
 * The third starts a batch delete, removes the fragment before the answers are handled and expects
 * RxJava to report no errors. The started and tap helpers poll for a started intent and for a view
 * that shows in full.
 */
package com.melnevex.tunwalai.android.favorite

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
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
import com.melnevex.tunwalai.android.activity.FavoriteWriterActivity
import com.melnevex.tunwalai.android.activity.MainActivity
import com.melnevex.tunwalai.android.activity.StoryDetailActivityV3
import com.melnevex.tunwalai.android.activity.launcher.DefaultLauncherActivity
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.DeleteSelectedFavoritesConfirmListener
import com.melnevex.tunwalai.android.fragment.NavFavoriteStoryFragment
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.Util
import io.reactivex.plugins.RxJavaPlugins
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
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Job 27: a signed-in user likes a story on its page; the favourite novels shelf (MyShelfPagerAdapter tab 0) lists the backend's favourites and removes one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FavoriteShelfTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun listsAndRemovesFavorite() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // As sign-in stores it: the account profile (its id is the shelf's profile id) comes with it.
        val profile = UserProfileModel().apply { id = "m-4000271"; melnevexNumericId = "4000271" }
        val user = UserInfoModel(AuthorizeModel("4000271", "test-access")).apply { setIsNotBan(true); userProfileModel = profile }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // The stand-in gets a new port per test class; these API objects keep the client first built.
        MemberAPI.initOrReInit()

        // Like a story from its page: the heart shows on screen and is tapped.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Under Robolectric the scheme link only records the intent started from this plain
        // activity; the next line builds that intent as the story screen.
        ActivityNavigate.instance.onOpenActivityByScheme(from, "tunwalai://story?id=51001", null)
        val story = Robolectric.buildActivity(StoryDetailActivityV3::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val like = story.findViewById<View>(R.id.icon_like)!!
        // Waits for the title and for a click listener on the like icon, since clicking before the
        // listener is set would send nothing.
        assertTrue("story loaded", waitFor { texts(story.window.decorView).any { it.contains("เงาจันทร์ริมธาร") } && like.hasOnClickListeners() })
        tap(like)
        // Both method and path must match: a PUT to the like path for user 4000271 and story
        // 51001.
        assertTrue("like sent", waitFor { BackendStandIn.requests().any { it.method == "PUT" && it.path.endsWith("/user/4000271/like/story/51001") } })
        ScreenPng.write(story.window.decorView, "job27-story-like")

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The n given here shows up as t=n in the query of the favourites request checked below.
        val fragment = NavFavoriteStoryFragment.newInstance("n")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val root = fragment.requireView()
        assertTrue("favourites shown", waitFor { texts(root).any { it == "เงาในหมอก" } })
        assertTrue(texts(root).any { it == "ลำนำจันทร์เสี้ยว" })
        // first takes the earliest recorded favourites request, which is the one this fragment's
        // load made in this test.
        val request = BackendStandIn.requests().first { it.path.endsWith("/user/4000271/favorites") }
        assertTrue(request.query, request.query.contains("t=n"))

        // Unfavourite one story: row menu → "delete from favourites" → confirm.
        val list = root.findViewById<RecyclerView>(R.id.recycle_view_favorite)!!
        // Only children the RecyclerView has attached are searched, so the target row must be laid
        // out on screen.
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { texts(it).contains("เงาในหมอก") }
        row.findViewById<View>(R.id.img_3_dot_item)!!.performClick()
        // The row menu is the latest dialog, and it holds the options RecyclerView.
        val sheet = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerviewOption)!!
        // The result is not asserted; if no option ever shows, first() on the next lines throws
        // instead.
        waitFor { sheet.childCount > 0 }
        // The option is matched by its string resource, so the test does not depend on the order
        // of the options.
        val deleteText = host.getString(R.string.action_delete_from_fav)
        (0 until sheet.childCount).map { sheet.getChildAt(it) }.first { texts(it).contains(deleteText) }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // the sheet answers 10 ms after the tap
        // The confirm step is a child fragment tagged confirmDelete, polled until its view exists.
        assertTrue(waitFor { fragment.childFragmentManager.findFragmentByTag("confirmDelete")?.view != null })
        val confirm = fragment.childFragmentManager.findFragmentByTag("confirmDelete")!!.requireView()
        confirm.findViewById<View>(R.id.btn_delete)!!.performClick()
        // Passes only on a DELETE to the favourite path for story 40002, a different id from the
        // liked story 51001.
        assertTrue("DELETE sent", waitFor {
            BackendStandIn.requests().any { it.method == "DELETE" && it.path.endsWith("/user/4000271/favorite/story/40002") }
        })
    }

    @Test
    fun favoritesLinkListsAcrossTheScreenAndGoesBack() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val profile = UserProfileModel().apply { id = "m-4000271"; melnevexNumericId = "4000271" }
        // Unlike the other tests, this user is also marked as activated before the launcher runs.
        val user = UserInfoModel(AuthorizeModel("4000271", "test-access")).apply { setIsNotBan(true); setIsActivate(true); userProfileModel = profile }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // From the app's start: tunwalai://favorites through the launcher opens the user's favourites.
        val launcher = Robolectric.buildActivity(DefaultLauncherActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("tunwalai://favorites"))).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, started(launcher)).setup().get()
        val intent = started(main)
        assertEquals(FavoriteWriterActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(FavoriteWriterActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycle_view_favorite)!!
        assertTrue("favourites shown", waitFor { texts(list).containsAll(listOf("เงาจันทร์ริมธาร", "เงาในหมอก")) })
        // Each story row spans the screen from its left edge.
        val screen = activity.window.decorView.width
        for (row in (0 until list.childCount).map { list.getChildAt(it) }) {
            val at = IntArray(2).also { row.getLocationOnScreen(it) }
            assertTrue("row at ${at[0]}, ${row.width} px of $screen", at[0] == 0 && row.width == screen)
        }
        ScreenPng.write(activity.window.decorView, "favorites-link")
        tapShown(activity.findViewById<View>(R.id.image_view_favorite_back)!!)
        // Tapping back must have called finish() on the screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingDuringBatchDeleteDoesNotTouchTheGoneScreen() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val profile = UserProfileModel().apply { id = "m-4000271"; melnevexNumericId = "4000271" }
        val user = UserInfoModel(AuthorizeModel("4000271", "test-access")).apply { setIsNotBan(true); userProfileModel = profile }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        MemberAPI.initOrReInit()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = NavFavoriteStoryFragment.newInstance("n")
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue("favourites shown", waitFor { texts(fragment.requireView()).any { it == "เงาในหมอก" } })
        // RxJava's global error handler collects errors that cannot reach a subscriber, such as
        // those that arrive after the subscriber is disposed; the finally block resets it so later
        // tests get the default handler.
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        try {
            // The batch delete starts, and the user leaves the shelf before its answers arrive.
            assertTrue(fragment.originalList.isNotEmpty())
            // Counts every DELETE recorded so far, earlier tests in the class included, so the
            // loop compares against the count taken just before the batch starts.
            val deletes = { BackendStandIn.requests().count { it.method == "DELETE" } }
            val before = deletes()
            // Starts the batch delete on a copy of every listed favourite, with the fragment as
            // its target.
            DeleteSelectedFavoritesConfirmListener(fragment.originalList.toList(), fragment).confrimDelete()
            // Polls every 20 ms, for at most 10 s, until at least one new DELETE is recorded, so
            // the fragment is removed while the batch is still running.
            val end = System.currentTimeMillis() + 10_000
            while (deletes() == before && System.currentTimeMillis() < end) Thread.sleep(20)
            // commitNow removes the fragment and its view at once, before the remaining answers
            // are handled.
            host.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
            // The sleep gives the remaining answers time to arrive on other threads, and idle then
            // runs whatever they posted to the main looper.
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("errors: $errors", errors.isEmpty())
        } finally {
            RxJavaPlugins.reset()
        }
    }

    /**
     * Polls the activity's shadow for its next started intent; nextStartedActivity takes the
     * intent off the queue, so each intent is returned only once.
     */
    private fun started(from: Activity): Intent {
        var next: Intent? = null
        assertTrue("${from.javaClass.simpleName} starts a screen", waitFor { next = shadowOf(from).nextStartedActivity; next != null })
        return next!!
    }

    /**
     * Waits until the view has a size and its visible rect on screen is as tall as the view,
     * meaning it is not clipped top or bottom, and then clicks it; a 120 px icon that shows only
     * 80 px fails.
     */
    private fun tap(view: View) {
        val shown = Rect()
        assertTrue("${view.resources.getResourceEntryName(view.id)} shown", waitFor {
            view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(shown) && shown.height() == view.height
        })
        view.performClick()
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
