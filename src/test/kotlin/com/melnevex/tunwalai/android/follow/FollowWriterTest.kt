/*
 * Signs a reader in by saving a UserInfoModel, opens WriterProfileActivity for writer 4000321 and
 * taps follow. It checks that the button switches to its following text and that one POST names
 * the reader and then the writer. The test then taps the follower count, takes the started intent
 * and launches UserFollowerActivity with it to find a follower's name. The backend is started once
 * for the class from stubs/backend/data, and its request log is read after the taps. The waitFor
 * and texts helpers come from AppStartTest.
 */
package com.melnevex.tunwalai.android.follow

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.UserFollowerActivity
import com.melnevex.tunwalai.android.activity.WriterProfileActivity
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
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
import java.time.Duration

/** Job 32: a signed-in reader follows a writer on the writer's profile, then opens the writer's follower list. */
@RunWith(RobolectricTestRunner::class)
class FollowWriterTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun followsWriterAndListsFollowers() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // setIsNotBan(true) marks the account as not banned; the reader ID 4000320 and the writer
        // ID 4000321 reappear in the path asserted below.
        val user = UserInfoModel(AuthorizeModel("4000320", "test-access")).apply { setIsNotBan(true) }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // The stand-in gets a new port per test class; these API objects keep the client first built.
        MemberAPI.initOrReInit()
        val app = RuntimeEnvironment.getApplication()

        val intent = Intent(app, WriterProfileActivity::class.java).putExtra(WriterProfileActivity.WRITER_ID_KEY, "4000321")
        val profile = Robolectric.buildActivity(WriterProfileActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // ProfileFragment observes 300 ms after its view
        val follow = profile.findViewById<Button>(R.id.button_follow)!!
        // The button showing its follow text is what tells the test the profile has loaded; a
        // timeout makes waitFor return false and the assertion fail.
        assertTrue("profile loaded", waitFor { follow.text.toString() == app.getString(R.string.text_button_follow) })
        // performClick works on a view with no size, so this check makes sure the button was laid
        // out before it is tapped.
        assertTrue("follow button shows", follow.width > 0 && follow.height > 0)
        follow.performClick()

        assertTrue("now following", waitFor { follow.text.toString() == app.getString(R.string.text_button_following) })
        // single() requires exactly one follow request, so a repeated or doubled call fails here.
        val request = BackendStandIn.requests().single { it.path.contains("/follow/obauthor/") }
        assertEquals("POST", request.method)
        // The path holds the reader's ID before the writer's, so swapping the two fails this
        // check.
        assertTrue(request.path, request.path.endsWith("/user/4000320/follow/obauthor/4000321"))

        // The follower count opens the writer's follower list.
        profile.findViewById<TextView>(R.id.text_view_follower)!!.performClick()
        // Robolectric records started activities instead of running them, so the intent is taken
        // from the shadow and used to build the list activity.
        val next = shadowOf(profile).nextStartedActivity
        assertEquals(UserFollowerActivity::class.java.name, next.component?.className)
        val list = Robolectric.buildActivity(UserFollowerActivity::class.java, next).setup().get()
        assertTrue("follower shown", waitFor { texts(list.window.decorView).contains("แฟนพันธุ์แท้ริมน้ำ") })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once per class with 0 and the shared data directory; stopBackend ends it
            // after the last test of the class.
            BackendStandIn.start(0, File("stubs/backend/data"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = BackendStandIn.stop()
    }
}
