package com.melnevex.tunwalai.android.wheel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.shared.models.AuthorizeModel
import com.melnevex.shared.models.UserInfoModel
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.TunwalaiActivitiesActivity
import com.melnevex.tunwalai.android.activity.WheelActivity
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.Util
import com.melnevex.tunwalai.android.utils.WheelDataUtil
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.io.File

/** Job 55: a signed-in user with spins left opens the lucky wheel from the activities page and spins; the backend's draw is submitted. */
@RunWith(RobolectricTestRunner::class)
class LuckyWheelTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun spinSubmitsBackendDraw() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        Util.saveUserInfo(app, UserInfoModel(AuthorizeModel("500155", "test-access")).apply { setIsNotBan(true); setIsActivate(true) })

        // The activities page's wheel entry opens the wheel once the quota it asks for is known to be left.
        val activities = Robolectric.buildActivity(TunwalaiActivitiesActivity::class.java).setup().get()
        assertTrue("quota checked", waitFor { WheelDataUtil.getInstance().getHasQuota() })
        val entry = activities.findViewById<View>(R.id.cl_tun_circle)!!
        assertTrue("wheel entry shows", entry.width > 0 && entry.height > 0)
        entry.performClick()
        val next = shadowOf(activities).nextStartedActivity
        assertEquals(WheelActivity::class.java.name, next?.component?.className)

        val activity = Robolectric.buildActivity(WheelActivity::class.java, next).setup().get()
        val spin = activity.findViewById<ImageView>(R.id.btn_spin)!!
        val count = activity.findViewById<TextView>(R.id.txt_spin_display_count)!!
        assertTrue("spins shown, was ${count.text}", waitFor { count.text.toString() == "2" && spin.isEnabled })

        assertTrue("spin button shows", spin.width > 0 && spin.height > 0)
        spin.performClick()
        assertFalse("no second spin while turning", spin.isEnabled)
        // The spin is timed on the clock: move it past the spin's length, then let the wheel stop.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30))

        // The draw (slot and transaction) is the backend's; the wheel lands on it and submits it.
        val dialog = { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textView1)?.text?.toString() }
        assertTrue("prize shown, was ${dialog()}", waitFor { dialog() == "5 เหรียญ" })
        assertTrue("draw submitted", waitFor { BackendStandIn.requests().any { it.method == "POST" && it.path.endsWith("/user/500155/circle/submit/5550155") } })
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
