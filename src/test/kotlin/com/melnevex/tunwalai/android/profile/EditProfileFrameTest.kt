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
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.profile_frame.EditProfileFrameActivity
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
import java.io.File
import java.time.Duration

/** Job 35: a signed-in user picks an owned profile frame on EditProfileFrameActivity and saves it. */
@RunWith(RobolectricTestRunner::class)
class EditProfileFrameTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun savesChosenFrame() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val profile = UserProfileModel().apply { id = "m-4000350"; melnevexNumericId = "4000350" }
        val user = UserInfoModel(AuthorizeModel("4000350", "test-access")).apply { setIsNotBan(true); userProfileModel = profile }
        Util.saveUserInfo(RuntimeEnvironment.getApplication(), user)
        // The stand-in gets a new port per test class; these API objects keep the client first built.
        MemberAPI.initOrReInit()

        val activity = Robolectric.buildActivity(EditProfileFrameActivity::class.java).setup().get()
        val frames = activity.supportFragmentManager.fragments.filterIsInstance<EditProfileFrameFragment>().single()
        val list = frames.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The owned frames follow the "no frame" entry the app puts first.
        assertTrue("frames listed", waitFor { list.childCount == 3 })
        list.getChildAt(2).performClick()
        assertTrue(waitFor {
            activity.findViewById<TextView>(R.id.text_view_item_title)!!.text.toString() == "กรอบพระจันทร์"
        })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_confirm_frame)!!.visibility)

        activity.findViewById<View>(R.id.button_confirm_frame)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the app waits 1 s before sending
        assertTrue("closed after saving", waitFor { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val request = BackendStandIn.requests().single { it.path.endsWith("/update/profileassets") }
        assertEquals("PUT", request.method)
        assertTrue(request.path, request.path.contains("/user/4000350/"))
        assertTrue(request.body, request.body.replace(Regex("\\s"), "").contains("\"profileFrameId\":4036"))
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
