package com.melnevex.tunwalai.android.ebook

import android.app.Activity
import androidx.startup.InitializationProvider
import backend.BackendStandIn
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.melnevex.tunwalai.android.AppStartTest.Companion.texts
import com.melnevex.tunwalai.android.AppStartTest.Companion.waitFor
import com.melnevex.tunwalai.android.activity.ebook.flashsale.EBookFlashSaleActivity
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

/** Job 14: the e-book flash-sale link opens the store's flash-sale list with its sale prices. */
@RunWith(RobolectricTestRunner::class)
class EbookFlashSaleTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun flashSaleLinkListsDiscountedEbooks() {
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ActivityNavigate.getInstance().onOpenActivityByScheme(host, "tunwalai://ebook/flashsale", null)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(EBookFlashSaleActivity::class.java.name, intent?.component?.className)

        val activity = Robolectric.buildActivity(EBookFlashSaleActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        // The test waits for the first title because the list fills in only after loading; the
        // later checks then read one snapshot of the texts.
        assertTrue("flash-sale e-book shown", waitFor { texts(root).contains("ตำราลับนักปรุงยา") })
        val shown = texts(root)
        assertTrue(shown.toString(), shown.contains("ใบไม้ฤดูฝน"))
        // The label is compared as the exact shown string, so both the minus sign and the rounding
        // to one decimal place are checked.
        assertTrue(shown.toString(), shown.contains("-33.3%"))
        // The path is matched exactly, and single fails on zero or several calls, so the screen
        // must ask once for a first page of 10.
        val request = BackendStandIn.requests().single { it.path == "/Store/flashsale" }
        assertTrue(request.query, request.query.contains("take=10") && request.query.contains("skip=0"))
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
