package com.melnevex.tunwalai.android.section

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.section.SectionSeeAllActivity
import com.melnevex.tunwalai.android.utils.ActivityNavigate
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
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 9: a home widget's "see all" link opens the section list filled from the backend. */
@RunWith(RobolectricTestRunner::class)
class SectionSeeAllTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun seeAllLinkOpensSectionList() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As the home feed's widget header passes its link and display name.
        ActivityNavigate.getInstance().onOpenActivityByScheme(host, "tunwalai://section/home/story?id=20001", "นิยายมาแรง")
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SectionSeeAllActivity::class.java.name, intent?.component?.className)

        val activity = Robolectric.buildActivity(SectionSeeAllActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        assertTrue("section story shown", waitFor { texts(root).contains("จันทราเหนือหุบเขา") })
        assertEquals("นิยายมาแรง", activity.findViewById<Toolbar>(R.id.toolbar)!!.title)
        val request = BackendStandIn.requests().single { it.path.contains("/type/") }
        assertEquals("/api/app/TUNWALAI_222/home/type/story", request.path)
        assertTrue(request.query, request.query.contains("sectionId=20001"))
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
