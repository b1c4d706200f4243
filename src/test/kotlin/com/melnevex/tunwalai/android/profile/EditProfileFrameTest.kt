/*
 * Checks that choosing a profile frame and badge saves both in a single request, starting from the
 * edit-profile screen's picture menu. The frame screen is built from the intent the menu started
 * for a result. Its frame list comes from EditProfileFrameFragment and its badge list from
 * EditProfileBadgeFragment under the second tab. Each tap updates the shared title view, and the
 * confirm button sends one PUT and finishes the activity with RESULT_OK. The row counts, names and
 * ids checked here come from BackendStandIn's canned files.
 */
package com.melnevex.tunwalai.android.profile

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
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
import com.melnevex.tunwalai.android.activity.EditMyProfileActivity
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.profile_frame.EditProfileFrameActivity
import com.melnevex.tunwalai.android.flow.profile_frame.EditProfileBadgeFragment
import com.melnevex.tunwalai.android.flow.profile_frame.EditProfileFrameFragment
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

/** Job 35: from the edit-profile screen's picture, a signed-in user opens EditProfileFrameActivity, picks an owned frame and badge and saves them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditProfileFrameTest {

    /**
     * Koin's global context is stopped so the next test's application can start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun savesChosenFrame() {
        // These manifest initialisers are set up before any activity that relies on them is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Every request for this user carries the numeric id 4000350 in its path, which the final
        // check relies on.
        val profile = UserProfileModel().apply { id = "m-4000350"; melnevexNumericId = "4000350" }
        val user = UserInfoModel(AuthorizeModel("4000350", "test-access")).apply { setIsNotBan(true); userProfileModel = profile }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // The stand-in gets a new port per test class; these API objects keep the client first built.
        MemberAPI.initOrReInit()

        // The edit-profile screen's picture opens its menu; "change frame" opens the frame and badge screen.
        val edit = Robolectric.buildActivity(EditMyProfileActivity::class.java).setup().get()
        // The picture opens the same option sheet that is used for changing the picture.
        tapShown(edit.findViewById(R.id.image_view_profile_detail)!!)
        val label = edit.getString(R.string.text_edit_profile_frame)
        var option: View? = null
        // The sheet and its rows appear only after posted work runs, so the search is repeated
        // inside waitFor until a row with the frame label exists.
        assertTrue(label, waitFor {
            val list = edit.supportFragmentManager.fragments.mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recycler_view) }.lastOrNull()
            option = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { texts(it).contains(label) } }
            option != null
        })
        tapShown(option!!)
        // The frame screen is started for a result, and the check below confirms it is the
        // intended class.
        val intent = shadowOf(edit).nextStartedActivityForResult.intent
        assertEquals(EditProfileFrameActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(EditProfileFrameActivity::class.java, intent).setup().get()
        // single fails unless exactly one frame fragment is attached, so a doubled fragment would
        // fail the test here.
        val frames = activity.supportFragmentManager.fragments.filterIsInstance<EditProfileFrameFragment>().single()
        val list = frames.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The owned frames follow the "no frame" entry the app puts first.
        assertTrue("frames listed", waitFor { list.childCount == 3 })
        // Index 2 is the last of the three rows, which is an owned frame and not the "no frame"
        // entry.
        tapShown(list.getChildAt(2))
        // The shared title view shows the name of the frame tapped last.
        assertTrue(waitFor {
            activity.findViewById<TextView>(R.id.text_view_item_title)!!.text.toString() == "กรอบพระจันทร์"
        })
        // The confirm bar must be visible once a frame is picked, since the save is started from
        // it.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_confirm_frame)!!.visibility)

        // The badge tab: its owned badge follows the "no badge" entry.
        tapShown(activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.view)
        // The badge fragment is created only when its tab is selected, so it is searched for again
        // on each poll.
        var badges: RecyclerView? = null
        assertTrue("badges listed", waitFor {
            badges = activity.supportFragmentManager.fragments.filterIsInstance<EditProfileBadgeFragment>().firstOrNull()?.view?.findViewById(R.id.recycler_view)
            (badges?.childCount ?: 0) == 2
        })
        // Index 1 skips the "no badge" entry and picks the owned badge.
        tapShown(badges!!.getChildAt(1))
        assertTrue(waitFor {
            activity.findViewById<TextView>(R.id.text_view_item_title)!!.text.toString() == "เหรียญนักอ่านตัวยง"
        })
        ScreenPng.write(activity.window.decorView, "job35-frame-badge")

        tapShown(activity.findViewById(R.id.button_confirm_frame)!!)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the app waits 1 s before sending
        // After the one-second delay the activity must finish by itself and report RESULT_OK to
        // the screen that opened it.
        assertTrue("closed after saving", waitFor { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // single also proves that the frame and the badge are saved together in one request and
        // not one each.
        val request = BackendStandIn.requests().single { it.path.endsWith("/update/profileassets") }
        assertEquals("PUT", request.method)
        assertTrue(request.path, request.path.contains("/user/4000350/"))
        val body = request.body.replace(Regex("\\s"), "")
        // 4036 and 5021 must be the canned ids of the frame and badge tapped above.
        assertTrue(body, body.contains("\"profileFrameId\":4036"))
        assertTrue(body, body.contains("\"profileBadgeId\":5021"))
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
